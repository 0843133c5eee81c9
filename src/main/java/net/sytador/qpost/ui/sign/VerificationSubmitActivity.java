/*
 * Runs the screen where a user requests an SMS code and submits it. The phone number, password and
 * flags arrive as Intent extras. onSendCertCode asks the server to send a code and, for direct
 * requests, keeps the returned sequence in the shared LoginManager. requestQpostCertProc later
 * sends that sequence back with the typed code. On success, requestQpostCertSuccessAction picks
 * the next step from VerificationMobileNoActivity's current case type, so that type must be set
 * before this screen runs; the success paths reset it to ELSE. Requests registered under this
 * component name are cancelled in onPause.
 */
package net.sytador.qpost.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.FileInstallManger;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostCertInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.databinding.SubmitSmsVerificationBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class VerificationSubmitActivity extends ViewModelActivity {

    private static final String TAG = "VerificationSubmitActivity";

    /**
     * Holds the savedCertHpNo extra. It stays null when the extra is absent and becomes an empty
     * string when the extra is present but null.
     */
    private String mobileNumber;
    /**
     * Holds the password extra, with the same null handling as mobileNumber. It is sent only with
     * the code check in requestQpostCertProc.
     */
    private String password;
    private Button submitBtn;

    private EditText editSubmitNumber;

    /**
     * Keeps the text the user last submitted with the button.
     */
    String submitNumber;
    /**
     * Only the value "Y" counts in the MYPROFILE case: it opens the profile screen at once. Any
     * other value, including null, shows a dialog first.
     */
    String hpAuthYn;
    /**
     * When true, the cert sequence from a successful send is stored in loginManager. It defaults
     * to false when the extra is missing.
     */
    private boolean isDirectRequest;

    /**
     * Set while the nested result listener runs and cleared at the end of its onPostExcute. While
     * it is set, another response returns without being handled.
     */
    private boolean isExcuteListener;

    /**
     * Watches the code field and sets the button state. Exactly four characters enable it, for
     * example "1234", while "123" or "12345" disable it. The stored phone-verify flag enables it
     * for any non-empty text.
     */
    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An empty field changes nothing, so the button keeps the state it had for the
            // previous text.
            if (TextUtils.isEmpty(editSubmitNumber.getText().toString())) ;
            else {
                if (editSubmitNumber.getText().toString().length() == 4) {
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.btn_login_sns_confirm_selector);
                } else if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy()) {
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.btn_login_sns_confirm_selector);
                } else {
                    submitBtn.setEnabled(false);
                    submitBtn.setBackgroundResource(R.drawable.btn_login_snsconfirm_d);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private String msg = null;

    /**
     * Shared across the send and submit calls: it holds the cert sequence and the enc key read by
     * later steps.
     */
    LoginManager loginManager = new LoginManager(this);

    @Override
    public void onCreate() {

        // viewModel comes from createViewModel with TempViewModel.class, which is what this cast
        // relies on.
        final SubmitSmsVerificationBinding binding = setContentLayout(R.layout.submit_sms_verification);
        binding.setViewModel((TempViewModel) viewModel);

        editSubmitNumber = findViewById(R.id.edit_submit_number);
        editSubmitNumber.addTextChangedListener(tWatcher);
        submitBtn = findViewById(R.id.button_submit);
        // The button starts disabled until the watcher sees four characters or the flag check
        // below passes.
        submitBtn.setEnabled(false);

        if (getIntent().hasExtra("hp_auth_yn")) {
            hpAuthYn = getIntent().getStringExtra("hp_auth_yn");
        }

        if (getIntent().hasExtra("isDirectRequest"))
            isDirectRequest = getIntent().getExtras().getBoolean("isDirectRequest", false);

        if (getIntent().hasExtra("savedCertHpNo")) {
            mobileNumber = getIntent().getStringExtra("savedCertHpNo");
            if (mobileNumber == null) {
                mobileNumber = "";
            }
        }
        if (getIntent().hasExtra("password")) {
            password = getIntent().getStringExtra("password");
            if (password == null) {
                password = "";
            }
        }

        // Only the enabled state changes here; the button's background stays as the layout set it.
        if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy()) {
            submitBtn.setEnabled(true);
        }

        // Registers this component so APIManager can cancel its requests by the same name in
        // onPause.
        APIManager.getInstance().setCurrentComponentName(getComponentName());
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Sends an SMS-type code request for mobileNumber and hides progress when the reply arrives.
     * The View argument is not read, so onResendBtnClick passes null. A null reply only hides
     * progress and shows no dialog.
     */
    public void onSendCertCode(View video) {
        viewModel.showProgress();
        VeldarenAPI.requestToServerCertRequest(mobileNumber, "", "SMS", new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                viewModel.hideProgress();
                if (response != null) {
                    QUtil.getReturnCd(response.getResultStr());
                    QpostCertInfo qpostCertInfos = APIManager.getDataArray(response.getResultStr(), QpostCertInfo.class);
                    // Success needs both a parsed cert info and a success flag of "Y"; anything
                    // else goes to the error dialogs.
                    if (qpostCertInfos != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {

                        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                        // When the number has a hyphen, only the part after the first hyphen is
                        // shown. For example, "010-1234-5678" displays "1234"; a number without a
                        // hyphen is shown whole.
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(String.format(MultilangUtil.getMultiLang(R.string.sms_auth_code_info1_txt), QUtil.safeContains(mobileNumber, "-") ? mobileNumber.split("-")[1] : mobileNumber));

                        viewModel.showCustomDialog(dialogBuilder);
                        // Requests that are not direct keep whatever sequence loginManager already
                        // holds, and requestQpostCertProc sends that sequence.
                        if (isDirectRequest)
                            loginManager.CertSeq(qpostCertInfos.getCertSeq());
                    } else {
                        // Result codes from -4114 to -4111, inclusive, show the server's own
                        // message when it is not empty. For example, -4112 with a message shows
                        // that message, while -4110, or -4112 with an empty message, shows the
                        // generic error.
                        if (-4114 <= response.getResultCd() && response.getResultCd() <= -4111 && !TextUtils.isEmpty(response.getResultMsg())) {
                            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(response.getResultMsg());
                            viewModel.showCustomDialog(dialogBuilder);
                        } else {
                            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.error_cd_4100));
                            viewModel.showCustomDialog(dialogBuilder);
                        }
                    }
                }
            }
        });
    }

    /**
     * Branches on the current case type. MYPROFILE stores the number and goes to the profile
     * screen. MAIN returns RESULT_OK to the caller. Any other type stores the number and then
     * registers through loginManager.
     */
    private void requestQpostCertSuccessAction(String qphoneNo) {
        // 여기서 프로파일인지 구분해서 종료시키거나, 홈을 띄워야 한다.
        if (VerificationMobileNoActivity.getCurrentType() == VerificationMobileNoActivity.CASE_TYPE.MYPROFILE) { // type이 ProfileMyActivity 경우
            // The fixed value sent on the phone-verify path is never stored as the user's number.
            // Any other value is stored, and one containing a hyphen is logged before it is saved.
            if (!QUtil.safeEqual(qphoneNo, "76052213")) {
                if (QUtil.safeContains(qphoneNo, "-")) {
                    Logger.getInstance().log(true, true, 4, "Veldaren", "qphone_no setter error",
                            "BASIC_INFO_KEY_QPHONE_NO set error value = " + qphoneNo + "\n where >>>>>>>> requestQpostCertSuccessAction(String qphoneNo)");
                }
                Veldaren.instance.getMyInfo().setQphoneNo(qphoneNo);
            }

            if (QUtil.safeEqual(hpAuthYn, "Y")) {
                StartActivityManager manager = new StartActivityManager(this);
                manager.activity(ProfileMyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
            } else {
                CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                // Shows the new number in a custom layout with a timer of 3000. Tapping the
                // positive button opens the profile screen with the same flags as the direct path.
                dialogBuilder.Type(CustomDialog.TYPE.CUSTOM)
                        .LayoutId(R.layout.qphone_number_changed_dialog)
                        .Timer(3000)
                        .BindDialog(dialog -> {
                            // The text view is only filled when the dialog instance exists.
                            if (dialog != null) {
                                TextView text = dialog.findViewById(R.id.qphone_number_changed_text_number);
                                text.setText("(Qnumber : " + qphoneNo + ")");
                            }
                        })
                        .PositiveClick(view -> {
                            StartActivityManager manager = new StartActivityManager(this);
                            manager.activity(ProfileMyActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .start();
                        });
                viewModel.showCustomDialog(dialogBuilder);
            }
        } else if (VerificationMobileNoActivity.getCurrentType() == VerificationMobileNoActivity.CASE_TYPE.MAIN) {
            // No number is stored in this case; the caller only gets RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else {
            if (!QUtil.safeEqual(qphoneNo, "76052213")) {
                if (QUtil.safeContains(qphoneNo, "-")) {
                    Logger.getInstance().log(true, true, 4, "Veldaren", "qphone_no setter error",
                            "BASIC_INFO_KEY_QPHONE_NO set error value = " + qphoneNo + "\n where >>>>>>>> requestQpostCertSuccessAction(String qphoneNo)");
                }
                Veldaren.instance.getMyInfo().setQphoneNo(qphoneNo);
            }
            // Progress stays visible until the registration reply reaches onPostExcute.
            viewModel.showProgress();
            loginManager.registerByPhoneNumber(new APIListener<SignInInfo>() {
                @Override
                protected SignInInfo inBackground(APIModel response) {
                    // A null response, a negative return code or a success flag other than "Y"
                    // each give null, and null leads to the error dialog.
                    if (response == null)
                        return null;
                    int returnCode = QUtil.getReturnCd(response.getResultStr());
                    if (returnCode < 0)
                        return null;
                    else if (response.getSuccessYN().equals("Y")) {
                        return APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                    }
                    return null;
                }

                @Override
                protected void onPostExcute(SignInInfo data) {
                    viewModel.hideProgress();
                    // Registration counts as done only when the first data entry has return code
                    // 0.
                    if (data == null || data.data == null || data.data.size() <= 0 || data.data.get(0).getRetCode() != 0) {
                        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(MultilangUtil.getMultiLang(R.string.error_cd_4400));
                        viewModel.showCustomDialog(dialogBuilder);
                        return;
                    }

                    // Runs the raw data check with an empty completion callback.
                    FileInstallManger.getInstance().checkRawData(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    VeldarenAddrAPI.checkDisableTokenRegToken(VerificationSubmitActivity.this, true,
                            true, true, true);
                    // finishList is created on first use. This activity is added under its class
                    // name so the list cleanup can finish it later.
                    if (LoginManager.finishList == null) {
                        LoginManager.finishList = new HashMap<String, Activity>();
                    }
                    LoginManager.finishList.put(VerificationSubmitActivity.this.getComponentName().getClassName(), VerificationSubmitActivity.this);
                    loginManager.Context(VerificationSubmitActivity.this).loginSuccessPageMove(false);
                    // Resets the case type so the next entry into the flow has to set it again.
                    VerificationMobileNoActivity.setCurrentType(VerificationMobileNoActivity.CASE_TYPE.ELSE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Cancels pending requests for the name registered in onCreate before the screen goes to
        // the background.
        APIManager.getInstance().cancel(getComponentName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackButtonClick(View sender) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onSubmitBtnClick(View view) {
        submitNumber = editSubmitNumber.getText().toString();
        //인증번호 체크
        requestQpostCertProc(submitNumber);
    }

    /**
     * Sends the number, the typed code, loginManager's cert sequence and the password. The reply
     * is handed to a nested listener through execute, and isExcuteListener keeps overlapping
     * replies out while that listener runs.
     */
    public void requestQpostCertProc(String _submitNumber) {
        viewModel.showProgress();
        VeldarenAPI.requestToServerCertProcByCertSeq(mobileNumber, _submitNumber, loginManager.getCertSeq(), password, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                viewModel.hideProgress();
                try {
                    if (isExcuteListener)
                        return;
                    new APIListener<APIModel>() {

                        @Override
                        protected APIModel inBackground(APIModel response) {
                            isExcuteListener = true;
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel response) {
                            // With the phone-verify flag set, the reply is not parsed at all. The
                            // success action runs with the fixed value, even when the reply is
                            // null.
                            if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy()) {
                                requestQpostCertSuccessAction("76052213");
                            } else if (response != null) {
                                SignInInfo signInInfos = APIManager.getDataArray(response.getResultStr(), SignInInfo.class);

                                // Success needs at least one SignInInfo entry and a success flag
                                // of "Y".
                                if (signInInfos != null && signInInfos.data != null && signInInfos.data.size() > 0 && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                    // The enc key is kept only outside the MAIN case, because in
                                    // MAIN the success action just returns a result.
                                    if (VerificationMobileNoActivity.getCurrentType() != VerificationMobileNoActivity.CASE_TYPE.MAIN) {
                                        QpostCertInfo qpostCertInfos = APIManager.getDataArray(response.getResultStr(), QpostCertInfo.class);

                                        if (qpostCertInfos != null && qpostCertInfos.data != null && qpostCertInfos.data.size() > 0) {
                                            loginManager.EncKey(qpostCertInfos.data.get(0).getEncKey());
                                        }
                                    }
                                    if (Veldaren.instance.getMyInfo() != null) {
                                        Veldaren.instance.getMyInfo().setIsPhoneNumVeryfy(true);
                                    }

                                    // Uses the number from the first entry. The type reset after
                                    // this call still runs in the MAIN case, because finish() does
                                    // not stop this method.
                                    requestQpostCertSuccessAction(signInInfos.data.get(0).getQphoneNo());
                                    VerificationMobileNoActivity.setCurrentType(VerificationMobileNoActivity.CASE_TYPE.ELSE);
                                } else {

                                    // There are three outcomes. Parsed data with "Y" but no
                                    // entries repeats the code-sent message with the full number.
                                    // Parsed data with "N" and code -4500 shows the
                                    // account-creation error with the app name and returns to
                                    // login. Anything else shows the generic error.
                                    CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();

                                    if (signInInfos != null && QUtil.safeEqual(response.getSuccessYN(), "Y"))
                                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                                .Message(String.format(MultilangUtil.getMultiLang(R.string.sms_auth_code_info1_txt), mobileNumber));
                                    else if (signInInfos != null && QUtil.safeEqual(response.getSuccessYN(), "N")
                                            && response.getResultCd() == -4500)
                                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                                .Message(String.format(MultilangUtil.getMultiLang(R.string.error_not_create_account),
                                                        MultilangUtil.getMultiLang(R.string.app_name)))
                                                .PositiveClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(final View v) {

                                                        // Posting with zero delay runs the cleanup after the
                                                        // click handler has returned.
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Finishes every activity registered in finishList,
                                                                // then drops the list so it starts empty next time.
                                                                if (LoginManager.finishList != null) {
                                                                    for (Activity activity : LoginManager.finishList.values())
                                                                        activity.finish();
                                                                    LoginManager.finishList = null;
                                                                }
                                                                // FLAG_ACTIVITY_FORWARD_RESULT passes this
                                                                // activity's result target on to the login screen.
                                                                StartActivityManager activityManager = new StartActivityManager(v.getContext());
                                                                activityManager.activity(LoginMainActivity.class)
                                                                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                                                        .start();
                                                                finish();
                                                            }
                                                        }, 0);
                                                    }
                                                });
                                    else
                                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                                .Message(MultilangUtil.getMultiLang(R.string.error_cd_4400));

                                    viewModel.showCustomDialog(dialogBuilder);
                                }
                            } else {
                                // Logs the raw result string, or a null marker when there was no
                                // reply.
                                Logger.getInstance().log(false, true, 3, "Veldaren", TAG, "requestQpostCertProc() >> " + (response != null ? response.getResultStr() : "resopnse == null"));
                            }
                            // Clears the guard so a later reply is handled again.
                            isExcuteListener = false;
                        }
                    }.execute(response);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Resending uses the same request as the first send. With a direct request, a successful
     * resend replaces the stored sequence.
     */
    public void onResendBtnClick(View v) {
        onSendCertCode(null);
    }
}
