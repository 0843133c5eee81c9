/*
 * Lets the user change their Q number. The current number comes from the "qnumber" intent extra
 * and is prefilled into the text field. The button sends the new value to the server only when it
 * differs from the old one. Each server result code is mapped to a toast or an alert dialog. On
 * success the cached user info is updated and the screen returns RESULT_OK with "postQNumber" to
 * its caller.
 */
package net.sytador.qpost.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.MyQnumberBinding;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class ProfileQnumberEditActivity extends ViewModelActivity {
    int CHANGE_QNUMBER = 1;
    /**
     * Result codes compared against getResultCd. Only success, used, limit-over and digit-over
     * have their own branch; every other code, including -6 and -10, ends in the generic DB toast.
     */
    int ErrorCode_isSuccess = 0;
    int ErrorCode_isUsed = -1;
    int ErrorCode_isOver = -5;//Q번호 자리수 초과
    int ErrorCode_isImpossible = -6; // 사용 불가능한 번호
    int ErrorCode_isLimitOver = -7; // Q번호 정책에 따라 변경 가능한 회수 초과
    int ErrorCode_isDB = -10; // 에러

    EditText qnumber;
    Button edit_btn;

    String beforeQnumber;
    String postQnumber;


    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onCreate() {

        MyQnumberBinding binding = (MyQnumberBinding) setContentLayout(R.layout.my_qnumber);
        binding.setViewModel((TempViewModel) viewModel);

        // finishActivity only schedules closing, so without the extra the rest of onCreate still
        // runs with beforeQnumber null.
        if (getIntent().hasExtra("qnumber")) {
            beforeQnumber = getIntent().getStringExtra("qnumber");
        } else {
            finishActivity();
        }

        qnumber = (EditText) findViewById(R.id.qnumber_edit_text);
        qnumber.setText(beforeQnumber);


        edit_btn = (Button) findViewById(R.id.qnumber_edit_btn);

        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored so finishActivity can return it to the caller.
                postQnumber = qnumber.getText().toString();

                // An unchanged number is rejected locally with the "impossible" message and no
                // server call.
                if (!QUtil.safeEqual(ProfileQnumberEditActivity.this.postQnumber, beforeQnumber)) {
                    getQnumberInfo();
                } else {
                    String errorMessage = MultilangUtil.getMultiLang(R.string.qphone_error_Impossible);
                    showAlert(errorMessage);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void getQnumberInfo() {
        // Re-reads the field at call time rather than using postQnumber.
        final String text = qnumber.getText().toString();
        VeldarenAPI.requestToserverChangeUserCode(text, new APIListener<APIModel>() {
            @Override
            protected void onPostExcute(APIModel outData) {
                if (outData != null) {
                    // Success needs both code 0 and the success flag; code 0 with the flag false
                    // falls to the DB toast. A null response shows nothing.
                    if (outData.getResultCd() == ErrorCode_isSuccess && outData.isSuccessYN()) {
                        ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.qphone_error_Success));
                        // The cache takes the field's current text, which may have been edited
                        // while the request was pending.
                        Veldaren.instance.getMyInfo().setQphoneNo(qnumber.getText().toString());
                        finishActivity();
                    } else if (outData.getResultCd() == ErrorCode_isUsed) {
                        String errorMessage = MultilangUtil.getMultiLang(R.string.qphone_error_Used);
                        showAlert(errorMessage);
                    } else if (outData.getResultCd() == ErrorCode_isLimitOver) {
                        String errorMessage = MultilangUtil.getMultiLang(R.string.qphone_error_Limit);
                        showAlert(errorMessage);
                    } else if (outData.getResultCd() == ErrorCode_isOver) {
                        String errorMessage = MultilangUtil.getMultiLang(R.string.qphone_error_NumberOver);
                        showAlert(errorMessage);
                    } else {
                        ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.qphone_error_DB));
                    }
                }
            }

            // The model passes through unchanged; all handling happens in onPostExcute.
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }
        });
    }

    public void showAlert(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.Type(CustomDialog.TYPE.ALERT)
                .Message(message);
        viewModel.showCustomDialog(builder);
    }

    /**
     * Always reports RESULT_OK, including the missing-extra path, where postQnumber is still null.
     */
    public void finishActivity() {
        Intent i = new Intent(this, ProfileMyActivity.class);
        i.putExtra("postQNumber", postQnumber);
        setResult(RESULT_OK, i);
        finish();
    }
}
