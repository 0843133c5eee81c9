/*
 * Asks the user for a display name and sends it to the server as the SNS_NAME profile field. The
 * next button is enabled only while the text field holds text, and a tap sends the name. On a
 * successful response, LoginManager moves to the post-login page and the cached customer name is
 * updated. The back key is swallowed, so this screen cannot be left with the back key.
 */
package net.sytador.qpost.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostSetMyGroupMemberInfo;
import net.sytador.qpost.databinding.NameInputBinding;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class NameInputActivity extends ViewModelActivity {

    LoginManager loginManager;
    private EditText nameInputEdittext;
    private Button nextButton;

    /**
     * LoginManager is built in the constructor, before onCreate, and gets this activity as its
     * argument.
     */
    public NameInputActivity() {
        loginManager = new LoginManager(this);
    }

    @Override
    public void onCreate() {
        NameInputBinding binding = (NameInputBinding) setContentLayout(R.layout.name_input);
        binding.setViewModel((TempViewModel) viewModel);
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The text watcher uses nextButton, which is only assigned in the second call. This works
        // because the watcher fires only on later edits, after both calls have run. Both calls run
        // on every resume and look the views up again.
        initEditTextListener();
        initCompletedButtonListener();
    }

    private void initEditTextListener() {
        nameInputEdittext = (EditText) findViewById(R.id.nameinput_name_edittext);

        nameInputEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, including text made only of spaces.
                if (s != null && s.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initCompletedButtonListener() {
        nextButton = (Button) findViewById(R.id.nameinput_next_button);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameInputEdittext.getText().toString();

                // An empty name sends nothing, a second guard next to the disabled button.
                if (!TextUtils.isEmpty(name)) {
                    VeldarenAddrAPI.requestToServerUpdateMyProfile("SNS_NAME", name, new APIListener<QpostSetMyGroupMemberInfo>() {
                        @Override
                        protected QpostSetMyGroupMemberInfo inBackground(APIModel result) {
                            // The page move and the name update happen in inBackground on a "Y"
                            // success. onPostExcute does nothing, so a failed response leaves the
                            // user on this screen.
                            if (result != null && result.getSuccessYN().equals("Y")) {
                                QpostSetMyGroupMemberInfo groupInfo = APIManager.getDataArray(result.getResultData(), QpostSetMyGroupMemberInfo.class);
                                loginManager.loginSuccessPageMove(true);
                                Veldaren.instance.getMyInfo().setCustNm(name);
                                return groupInfo;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExcute(QpostSetMyGroupMemberInfo groupInfo) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity is not closed by it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
