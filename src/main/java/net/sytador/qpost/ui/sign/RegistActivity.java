/*
 * Runs the first registration step: the user chooses a country code, enters a phone number and an
 * answer to a captcha page shown in an embedded web view, and types a password twice that is
 * checked on every keystroke. Verifying the number first asks the server whether it is free; a
 * free number gets an SMS code request, while a number already in use leads to a dialog for
 * logging in or registering anyway. The SMS code is typed by the user or filled from an SMS
 * Retriever broadcast, and it is submitted once it has 4 characters; a success marks the phone
 * verified. A shared loginManager carries the number, password and certification values between
 * these calls. The next button passes them on to the second step, whose success result also closes
 * this screen.
 */
package net.sytador.qpost.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.SmsReceiver;
import net.sytador.qpost.common.OnKeybordEventListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.QpostCertInfo;
import net.sytador.qpost.data.RegistCheckHpInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.databinding.RegistrationBinding;
import net.sytador.qpost.databinding.WebviewBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.PickCountryListActivity;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.RegistHistoryCheckDialog;
import net.sytador.qpost.ui.dialog.RegistMobileCertDialog;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.RegistFirstModel;
import net.sytador.qpost.viewmodel.WebViewModel;

public class RegistActivity extends ViewModelActivity {

    private static final int MAX_CERT_TIME = 180;

    /**
     * Boolean extra key read back in onActivityResult: when the second registration step returns
     * under the REGIST_STEP_RESULTS request code with this extra set to true, this activity
     * finishes as well.
     */
    public static final String REGIST_SUCCESS_STATE = "regist_success_state";

    /**
     * Accumulates login and certification values across the flow: the combined phone string,
     * password, nation code, certification way, certification sequence and encryption key are
     * written into it here and read back by later calls, such as getID() for the SMS requests and
     * getCertSeq() when a code is submitted.
     */
    private LoginManager loginManager = new LoginManager(this);
    RegistrationBinding binding;
    /**
     * Filled only when a submitted SMS code is accepted with data; onNextRegistClick then adds the
     * isSignInInfoNotNull extra for the second step.
     */
    SignInInfo signInInfo;               // 인증이후 데이터

    /**
     * A single receiver instance is registered in onResume and unregistered in onPause. The
     * certification dialogs swap its listener in and out, so whichever dialog set it last receives
     * incoming codes.
     */
    SmsReceiver smsReceiver = new SmsReceiver( );
    /**
     * ISO country code of the chosen country. checkNation sets it and the picker result replaces
     * it. It is handed to the picker as countryIsoCode, and the flag lookup uses it before the
     * calling number.
     */
    private String nationCode = null;
    /**
     * Guard read by login(). It is set to true right after login() is started from
     * onActivityResult and reset in the login callback, so a second trigger in between returns
     * early instead of sending another request.
     */
    private boolean isLoginBtnClick = false; // 버튼 이벤트 막기위한 처리

    /**
     * Local part of the phone number, without the country code. It is taken from the phone_num
     * extra or from the field when checkPhoneNumber runs, and it is joined with the country code
     * text whenever the login ID is built.
     */
    private String strNumber;
    /**
     * Gate for the two SMS request methods. Each flips it to false before sending and back to true
     * in the response callback, so taps while a request is in flight do nothing. The
     * dialog-opening methods also force it back to true.
     */
    boolean isAvailableSms = true;  // 인증번호 발송 막기

    /**
     * Sent as the password argument of the certification requests. It stays empty unless the
     * availability check answers -4400, which sets it to "1".
     */
    String password = "";

    /**
     * Created in initview. onResume, onPause and onDestroy dereference it, so initview must keep
     * running from onCreate before any of them.
     */
    private WebViewModel webViewModel;

    private InputMethodManager imm;

    /**
     * Holds form values for the later registration steps. It is created in onCreate and cleared in
     * onDestroy, so it is null while no instance of this activity is alive. Because the field is
     * static, a second instance replaces the first instance's object.
     */
    public static RegistSaveData registSaveData;

    //비밀번호 체크 상태
    private static final int INPUT_PASSWORD_CHECK_CONTAIN = 0;
    /**
     * Result codes of checkPwdValidation4. 0 means the last character scanned was one of the
     * listed symbols. 1 means a character outside letters, digits and those symbols was found. -1
     * means the string was empty or ended in a letter or digit.
     */
    private static final int INPUT_PASSWORD_CHECK_CONTAIN_NOT = 1;
    private static final int INPUT_PASSWORD_ALL = -1;

    /**
     * Order matters here. The model is bound and initValue resets it before initview writes
     * country, phone and captcha state into it. The component name registered with APIManager is
     * the same name that onPause passes to cancel.
     */
    @Override
    public void onCreate() {
        binding = (RegistrationBinding) setContentLayout(R.layout.registration);
        binding.setViewModel(getRegistModel());

        Log.i("DeviceLog", "DeviceLog RegistActivity onCreate() call!");

        getRegistModel().initValue();
        initview();
        APIManager.getInstance().setCurrentComponentName(getComponentName());

        // Runs after initview, so the nation code is stored in loginManager only after initview
        // has read the nation name from it.
        checkNation();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        registSaveData = new RegistSaveData();
    }

    /**
     * Makes the shared viewModel a RegistFirstModel, which getRegistModel relies on when it casts.
     */
    @Override
    public void createViewModel() {
        createViewModel(RegistFirstModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Stores the saved device nation code in loginManager. nationCode then takes the ISO code from
     * the device's own country data when that is available. Otherwise it falls back to
     * loginManager.getNationCd(), which is read right after NationCd stored the saved value.
     */
    private void checkNation() {
        String nation_cd = DeviceInfo.instance.getNation_cd();
        loginManager.NationCd(nation_cd);

        CountryNumberData data = PhoneNumberUtils.Companion.getDeviceNationData();

        if(data != null) {
            nationCode = data.getCountryIsoCode();
        }else{
            nationCode = loginManager.getNationCd();
        }
    }

    @Override
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and released in onPause, so the receiver only listens while the screen
        // is in the foreground. The two calls must stay paired, because Android throws when asked
        // to unregister a receiver that is not registered. The web view's timers resume here and
        // pause in onPause.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);
        if(webViewModel.getWebview() != null) {
            webViewModel.getWebview().resumeTimers();
        }
    }

    @Override
    public void onPause() {
        // Asks APIManager to cancel calls registered under this component name, then hides any
        // progress indicator those calls left on screen.
        APIManager.getInstance().cancel(getComponentName());
        viewModel.hideProgress();
        // Hiding the keyboard is wrapped in try/catch so a failure there does not stop the rest of
        // onPause. The receiver unregister that follows must still run to balance onResume.
        try {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(smsReceiver);
        if(webViewModel.getWebview() != null){
            webViewModel.getWebview().pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Exceptions from hiding the keyboard are ignored so that registSaveData is still cleared
        // and the web view is still destroyed before super.onDestroy.
        try {
            if(getCurrentFocus() != null) {
                if(getCurrentFocus().getWindowToken() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

        registSaveData = null;

        webViewModel.destroyWebview();
        super.onDestroy();
    }

    /**
     * Builds the whole first-step form: country and flag, phone number, input watchers, password
     * watchers, the header button and the embedded captcha page. It is called once, from onCreate.
     */
    public void initview(){

        // With a nation_num extra the number is displayed as given, and the "+" is stripped only
        // for the lookup. For example, "+44" is shown as is and looked up as "44". The flag
        // resource id comes from getIdentifier and is 0 when the country has no image name.
        if(getIntent().hasExtra("nation_num")) {
            getRegistModel().setNationNameStr(loginManager.getNationName());
            getRegistModel().setNationNumberStr(getIntent().getStringExtra("nation_num"));

            String nation_num = getIntent().getStringExtra("nation_num").replace("+", "");
            CountryNumberData countryNumberData = CountryCallCodeManager.getInstance().getByNationNum(nation_num);
            if(countryNumberData != null && !TextUtils.isEmpty(countryNumberData.getImageResName())){
                String drawableName = countryNumberData.getImageResName();
                if (!TextUtils.isEmpty(drawableName))
                    getRegistModel().setNationImgRes(Veldaren.instance.getResources().getIdentifier(drawableName, "drawable", Veldaren.instance.getPackageName()));
                else
                    getRegistModel().setNationImgRes(0);
            }
        }else{

            // Without the extra, the device's country supplies the name and calling code, and the
            // code is prefixed with "+" for display.
            CountryNumberData data = PhoneNumberUtils.Companion.getDeviceNationData();

            getRegistModel().setNationNameStr(data.getCountryName());
            getRegistModel().setNationNumberStr("+"+data.getCountryNumber());
            CountryNumberData countryNumberData = CountryCallCodeManager.getInstance().getByNationNum(data.getCountryNumber());
            String drawableName = countryNumberData.getImageResName();

            if (!TextUtils.isEmpty(drawableName))
                getRegistModel().setNationImgRes(Veldaren.instance.getResources().getIdentifier(drawableName, "drawable", Veldaren.instance.getPackageName()));
            else
                getRegistModel().setNationImgRes(0);
        }

        // A phone_num extra wins. Otherwise the device's own number is filled in: at once when
        // isCheck reports the PHONE permission as granted, or later from onGranted once the user
        // allows it. On denial the field is left as it is.
        if(getIntent().hasExtra("phone_num")){
            Log.i("phone numb", getIntent().getStringExtra("phone_num"));

                strNumber = getIntent().getStringExtra("phone_num");
                binding.phoneNumInputEdit.setText(strNumber);

        }else {

            Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                @Override
                public void onGranted() {
                    binding.phoneNumInputEdit.setText(PhoneNumberUtils.Companion.getDeviceNumber());
                }

                @Override
                public void onDenied() {
                }
            };

            if(Veldaren.PERMISSION.PHONE.isCheck(this, listener)) {
                binding.phoneNumInputEdit.setText(PhoneNumberUtils.Companion.getDeviceNumber());
            }
        }

        // Shared by the phone field and the captcha field, so editing either one re-evaluates
        // whether the verify button is enabled and undoes a completed phone verification.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The button is enabled only when the phone text is 7 to 19 characters, all digits,
            // and the captcha answer has at least 4 characters. For example, a 10-digit number
            // with a 3-character answer stays disabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 전화번호 7자 이상일떄만 Verigy 버튼 활성화
                 */
                if (binding.phoneNumInputEdit.getText().toString() != null && (
                        binding.phoneNumInputEdit.getText().toString().length() > 6
                                && binding.phoneNumInputEdit.getText().toString().length() < 20
                                && TextUtils.isDigitsOnly(binding.phoneNumInputEdit.getText().toString()))
                                && (binding.captchaVerifyNumberEdittext.getText().toString().length() > 3)) {
                    getRegistModel().setIsCheckNumberLength(true);
                }else {
                    getRegistModel().setIsCheckNumberLength(false);
                }

                // Any edit after a successful verification cancels it: the flag is cleared, the
                // captcha page is reloaded and the captcha answer is emptied. The flag must be
                // cleared first, because setText("") re-enters this watcher, which then skips this
                // block instead of reloading again.
                if (getRegistModel().getIsVerifyPhone()) {
                    getRegistModel().setIsVerifyPhone(false);
                    binding.webRefreshBtn.callOnClick();
                    binding.captchaVerifyNumberEdittext.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        binding.phoneNumInputEdit.addTextChangedListener(textWatcher);

        binding.captchaVerifyNumberEdittext.addTextChangedListener(textWatcher);

        // Sets the initial state for prefilled text, since the watchers only fire on later
        // changes. This check looks only at the two lengths, not at digits-only or the upper limit
        // of 19.
        getRegistModel().setIsCheckNumberLength(
                ((binding.phoneNumInputEdit.getText().length() > 6) && (binding.captchaVerifyNumberEdittext.getText().length() > 3))
        );

        setEditTextFocusByKeyboard();

        // Re-checks both password fields after any change to either, so the mismatch message also
        // updates when only the confirmation field is edited.
        TextWatcher passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPassState();
            }
        };

        binding.passwordInputEdit.addTextChangedListener(passwordTextWatcher);
        binding.passwordInputCheckEdit.addTextChangedListener(passwordTextWatcher);

        binding.passwordInputEdit.setOnFocusChangeListener((v, hasFocus) -> getRegistModel().setIsFocusPassStatus(hasFocus));
        binding.passwordInputCheckEdit.setOnFocusChangeListener((v, hasFocus) -> getRegistModel().setIsFocusChkPassStatus(hasFocus));

        binding.headerLayout.setRightDoneBtn(getResources().getString(R.string.next_btn));

        // Inflates the web view layout directly into webContainer and ties it to this activity's
        // lifecycle before any URL is loaded.
        WebviewBinding webviewBinding = DataBindingUtil.inflate(LayoutInflater.from(RegistActivity.this), R.layout.webview, binding.webContainer, true, getBindingComponent());

        webViewModel = new WebViewModel();
        webViewModel.init(this, viewModel, false);
        webViewModel.initWebView(null, null);
        webviewBinding.setVariable(27, webViewModel);
        webviewBinding.setLifecycleOwner(RegistActivity.this);
        webviewBinding.executePendingBindings();

        // The captcha page is stored as the root URL so the refresh button and failed SMS requests
        // can reload that same page. Swipe-to-refresh is turned off, so only those paths reload
        // it. requestSms reads the captcha request number from this web view model.
        String rootUrl = QUtil.getAutoLoginAfterUrl("/gmkt.inc/login/qcaptchacontrol.aspx", true, false);

        webViewModel.setRootWebUrl(rootUrl);
        webViewModel.loadUrl(webViewModel.getRootWebUrl());
        webViewModel.swipeRefreshEnable(webviewBinding.webSwipe, false);
        mediaPicker.setWebViewController(webViewModel);

        // Also fired through callOnClick from the input watcher when a verified number or captcha
        // is edited.
        binding.webRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegistActivity.this.webViewModel != null) {
                    RegistActivity.this.webViewModel.loadUrl(webViewModel.getRootWebUrl());
                }
            }
        });
    }

    /**
     * Evaluates the rules in a fixed order and reports the first failure: both fields empty, a
     * disallowed character, three identical word characters in a row, a missing
     * letter/digit/symbol mix, a length outside 8 to 20, and finally a mismatch with the
     * confirmation. The second-field flag starts true and is cleared by every failure before the
     * four results go to the model.
     */
    public void checkPassState() {
        String inputFirstPass = binding.passwordInputEdit.getText().toString();
        String inputSecPass = binding.passwordInputCheckEdit.getText().toString();

        int passState = checkPwdValidation4(inputFirstPass);

        String checkStatus = "";
        boolean isFirstPasswordFineState = false;
        boolean isSecondPasswordFineState = true;
        boolean isVerifyAll = true;

        // This branch applies only when both fields are empty. An empty first field with a filled
        // second gives passState -1, passes the repeat check, then fails the mix check and shows
        // reg_pw_mix_error.
        if (TextUtils.isEmpty(inputFirstPass) && TextUtils.isEmpty(inputSecPass)) {
            checkStatus = getResources().getString(R.string.input_password);
            isVerifyAll = false;
            isSecondPasswordFineState = false;
        } else if (passState > INPUT_PASSWORD_ALL && passState != INPUT_PASSWORD_CHECK_CONTAIN) {
            if (passState == INPUT_PASSWORD_CHECK_CONTAIN_NOT) {
                checkStatus = getResources().getString(R.string.reg_pw_input_error);
            }
            isVerifyAll = false;
            isSecondPasswordFineState = false;
        } else {
            if (!checkPwdValidation3(inputFirstPass)) {
                checkStatus = getResources().getString(R.string.reg_pw_same_input_error);
                isVerifyAll = false;
                isSecondPasswordFineState = false;
            } else if (!checkPwdValidation2(inputFirstPass)) {
                checkStatus = getResources().getString(R.string.reg_pw_mix_error);
                isVerifyAll = false;
                isSecondPasswordFineState = false;
            } else if (checkPwdValidation(inputFirstPass)) {
                isFirstPasswordFineState = true;
                if (inputFirstPass.compareTo(inputSecPass) != 0) {
                    checkStatus = getResources().getString(R.string.reg_pw_error2);
                    isSecondPasswordFineState = false;
                    isVerifyAll = false;
                }
            } else {
                checkStatus = getResources().getString(R.string.reg_pw_error);
                isVerifyAll = false;
                isSecondPasswordFineState = false;
            }
        }

        // isFirstPasswordFineState is true for a password that passed all of its own rules, even
        // when the confirmation differs; isVerifyAll also requires the two fields to match.
        getRegistModel().setFirstPassChkStatus(isFirstPasswordFineState);
        getRegistModel().setSecondPassChkStatus(isSecondPasswordFineState);
        getRegistModel().setPasswordStatusStr(checkStatus);
        getRegistModel().getPassword().setIsVerify(isVerifyAll);
    }

    /**
     * Only the keyboard-hidden callback does anything: closing the keyboard drops focus from the
     * phone field. The other callbacks are left empty.
     */
    private void setEditTextFocusByKeyboard() {
        QUtil.setKeyboardShowHideEventListner(this, binding.container, new OnKeybordEventListener() {
            @Override
            public void hideKeyboard(View v) {

            }

            @Override
            public void showKeyboard(View v) {

            }

            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                if(binding.phoneNumInputEdit.hasFocus()){
                    binding.phoneNumInputEdit.clearFocus();
                }
            }

            @Override
            public void onMessageOptionLayoutShown() {

            }
        });
    }

    /**
     * 해당 문자열이 영문, 숫자, 특수문자가 모두 포함된 20자 이하 문자열인지 체크한다.
     * @param strPwd
     * @return
     */
    public static boolean checkPwdValidation2(String strPwd) {
        // 영문, 숫자, 특수문자가 모두 포함된 20글자 이하 문자열
        Pattern  pattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[\\[\\{\\}#%\\^[*][+]=.,?!'\\-/:;\\(\\)₩&@\\]\"[$]~’`])[a-zA-Z[0-9]\\[\\{\\}#%\\^[*][+]=.,?!'\\-/:;\\(\\)₩&@\\]\"[$]~’`]{0,20}$");

        // The lookaheads require at least one letter, one digit and one listed symbol anywhere in
        // the string. The main class then limits the whole string, at most 20 characters, to those
        // kinds. Because the pattern is anchored at both ends, find() acts as a full match:
        // "abc123" fails for lack of a symbol and "abc12!" passes. The pattern is compiled on each
        // call, and checkPassState calls it on each keystroke.
        Matcher matcher = pattern.matcher(strPwd);
        return matcher.find();
    }

    /**
     * 해당 문자열이 3개이상 동일한 단어 체크한다.
     * @param strPwd
     * @return
     */
    public static boolean checkPwdValidation3(String strPwd) {
        // 3개이상 같은 단어가 연속으로 나오는 경우
        Pattern pattern = Pattern.compile("(\\w)\\1\\1");
        // \w matches letters, digits and underscore only, so "aaa1!" fails while "!!!a1" passes.
        // The method returns true when no such run exists, including for an empty string.
        Matcher matcher = pattern.matcher(strPwd);
        return !matcher.find();
    }

    /**
     * 영문 숫자 특수 문자 체크
     * @param strPwd
     */
    public static int checkPwdValidation4(String strPwd) {
        // Each character overwrites count, so the result reflects the last character unless a
        // foreign character stops the loop. "Abc1!" returns 0, "Abc!1" returns -1, and "Ab c1"
        // returns 1 at the space. An empty string returns -1.
        int count = -1;
        int strLen = strPwd.length();
        if(strLen > 0){
            for(int i=0; i < strPwd.length(); i++) {
                char str = strPwd.charAt(i);

                // 'A' up to but not including '[' covers exactly A to Z.
                if(str >= 'A'	&& str < '[' ||
                        str >= 'a'	&& str <= 'z' ||
                        "1234567890".contains(String.valueOf(str))) {
                    count = INPUT_PASSWORD_ALL;
                } else	if("\\[\\{\\}#%\\^[*][+]=.,?!'\\-/:;\\(\\)\u20A9&@\\]\"[$]~’`".contains(String.valueOf(str))){
                    count = INPUT_PASSWORD_CHECK_CONTAIN;
                }else {
                    count = INPUT_PASSWORD_CHECK_CONTAIN_NOT;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * 비밀번호 글자 수 체크
     * @param strPwd
     * @return
     */
    public boolean checkPwdValidation(String strPwd) {
        // Length is counted in UTF-16 units and both ends are inclusive: 8 and 20 pass, 7 and 21
        // fail.
        return ((strPwd.length() >= 8) && strPwd.length() <= 20);
    }

    /**
     * Dispatches on request codes taken from enum ordinals. Each one must equal the code used when
     * the picker, the second step or the login confirmation screen was started for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal()) {
            // Country picker result. A missing nation_num means the result is ignored. The flag is
            // looked up by ISO code when one is known and otherwise by calling number. Any earlier
            // phone verification is reset, because the full number has changed.
            if(data != null && data.getExtras() != null) {
                if(data.getExtras().getString("nation_num") != null) {
                    String strNationName = data.getExtras().getString("nation_name");
                    String strNationNumber = data.getExtras().getString("nation_num");
                    if (data.getExtras().getString("nation_cd") != null) {
                        nationCode = data.getExtras().getString("nation_cd");
                    }
                    getRegistModel().setNationNameStr(strNationName);
                    getRegistModel().setNationNumberStr("+"+strNationNumber);

                    String drawableName = "";
                    if(nationCode != null && !nationCode.isEmpty()) {
                        drawableName = CountryCallCodeManager.getInstance().getByNationCd(nationCode).getImageResName();
                    } else {
                        drawableName = CountryCallCodeManager.getInstance().getByNationNum(strNationNumber).getImageResName();
                    }

                    if (!TextUtils.isEmpty(drawableName))
                        getRegistModel().setNationImgRes(Veldaren.instance.getResources().getIdentifier(drawableName, "drawable", Veldaren.instance.getPackageName()));
                    else
                        getRegistModel().setNationImgRes(0);

                    getRegistModel().setIsVerifyPhone(false);
                }
            }
        }else if(requestCode == StartActivityManager.SET_REQUEST_CODE.REGIST_STEP_RESULTS.ordinal()) {
            // A true REGIST_SUCCESS_STATE from the second step ends this step too; a missing or
            // false extra keeps the user here.
            if(data != null && data.hasExtra(REGIST_SUCCESS_STATE) && data.getBooleanExtra(REGIST_SUCCESS_STATE, false)) {
                finish();
            }
        }else if(requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_LOGIN_CONFIRM_LOGIN_HP_NO.ordinal()) {

            // With a non-empty pnum, the number is stored and login() runs before isLoginBtnClick
            // is set. The guard inside login() therefore does not block this call, but it does
            // block repeats until the login callback clears the flag.
            if(data != null && data.getExtras() != null) {

                if (data.hasExtra("pnum")) {
                    if (!TextUtils.isEmpty(data.getStringExtra("pnum"))) {
                        loginManager.phoneNumber(data.getStringExtra("pnum"));
                        login();
                        isLoginBtnClick = true;
                    }
                } else {
                    QUtil.safeEqualYn(data.getExtras().getString("goToLoginVeldaren"));
                }
            }
        }
    }

    /**
     * Logs in with the password saved by the history dialog. An empty password shows a toast and
     * sends nothing. Before the request, it stores login-keep and no-check-device as "Y". The
     * callback only hides the progress indicator and releases isLoginBtnClick; it inspects nothing
     * in the result.
     */
    public void login() {
        if (isLoginBtnClick) {
            return;        // 중복 로그인에 방지를 위해 return 처리.
        }

        String strPassword = getRegistModel().getRegistJoinHistoryModel().getSavePassword();
        if(strPassword.length() == 0){
            ToastUtil.Companion.showToastCenter(getString(R.string.signin_pw_error));
            return;
        }else{
            loginManager.Password(strPassword);
        }

        DeviceInfo.instance.setLoginKeep("Y");
        DeviceInfo.instance.setSharedModel();
        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");


        viewModel.showProgress();

        loginManager.doLogin(new APIListener<APIModel>() {
            @Override
            protected void onPostExcute(APIModel result) {
                viewModel.hideProgress();
                isLoginBtnClick = false;
            }

            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }
        });
    }


    //hp 체크 후 결과
    public void checkPhoneNumber(View view) {
        // The length message is assigned after the format message, so it wins when both apply:
        // "12345" fails both checks and shows m_num_vr_txt2. The server availability check runs
        // only when neither check fails.
        strNumber = binding.phoneNumInputEdit.getText().toString();

        String message = null;
        if(!PhoneNumberUtils.Companion.isMobileNumberCheckPhone(strNumber)){
            message = getResources().getString(R.string.wrong_number);
        }

        if(strNumber.length() < 7)
            message = getResources().getString(R.string.m_num_vr_txt2);

        if(!TextUtils.isEmpty(message)){
            ToastUtil.Companion.showToastCenter(message);
            return;
        }

        checkAvailableCheckHpNo();
    }

    /**
     * The login ID is the country code text, a hyphen and the number; for example, "+1" and
     * "5550100" give "+1-5550100". The server answer decides the next step. Success sends the SMS,
     * -4400 and -4500 open the existing-account dialog, and -4501 offers the password screen. Any
     * other code does nothing beyond hiding the progress indicator.
     */
    private void checkAvailableCheckHpNo() {

        loginManager.phoneNumber(binding.phoneNumNationSelectText.getText().toString()+"-"+strNumber);

        viewModel.showProgress();

        VeldarenAddrAPI.requestToServerAvailableCheckHpNo(loginManager.getID(), new APIListener<APIModel>() {
            @Override
            protected void onPostExcute(APIModel apiModel) {
                viewModel.hideProgress();
                if (apiModel != null) {
                    if (QUtil.safeEqualYn(apiModel.getSuccessYN())) {
                        requestSms();
                    }else if(apiModel.getResultCd() == -4400) {
                        // The customer name from the first data entry, when present, is shown in
                        // the dialog. -4400 differs from -4500 only in setting password to "1",
                        // which later certification requests send.
                        RegistCheckHpInfo registCheckHpInfo = new Gson().fromJson(apiModel.getResultData(), RegistCheckHpInfo.class);
                        if(registCheckHpInfo != null && registCheckHpInfo.getData() != null && registCheckHpInfo.getData().size() > 0 && !TextUtils.isEmpty(registCheckHpInfo.getData().get(0).getCustNm())) {
                            getRegistModel().getRegistJoinHistoryModel().setJoinNameText(registCheckHpInfo.getData().get(0).getCustNm());
                        }
                        showRegistHistoryCheckDialog();
                        password = "1";
                    }else if(apiModel.getResultCd() == -4500) {
                        RegistCheckHpInfo registCheckHpInfo = new Gson().fromJson(apiModel.getResultData(), RegistCheckHpInfo.class);
                        if(registCheckHpInfo != null && registCheckHpInfo.getData() != null && registCheckHpInfo.getData().size() > 0 && !TextUtils.isEmpty(registCheckHpInfo.getData().get(0).getCustNm())) {
                            getRegistModel().getRegistJoinHistoryModel().setJoinNameText(registCheckHpInfo.getData().get(0).getCustNm());
                        }
                        showRegistHistoryCheckDialog();
                    }else if(apiModel.getResultCd() == -4501) {
                        // The positive button forwards the country code and number to
                        // PasswordEnterActivity and closes this screen.
                        CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                        customBuilder
                                .Type(CustomDialog.TYPE.CHECK)
                                .Message(getString(R.string.registed_info))
                                .PositiveClick(view -> {
                                    new StartActivityManager(view.getContext()).activity(PasswordEnterActivity.class)
                                            .putExtra("nation_num", binding.phoneNumNationSelectText.getText().toString())
                                            .putExtra("phone_num",  binding.phoneNumInputEdit.getText().toString())
                                            .putExtra("select_layout_visible", true)
                                            .start();
                                    finish();
                                });
                        viewModel.showCustomDialog(customBuilder);
                    }
                }
                else
                    ToastUtil.Companion.showToastDeveloper(getString(R.string.network_error));
            }

            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }
        });
    }

   // 사용자 가입내역 확인 하는 다이얼로그 오픈
    private void openRegistHistoryCheckDialog() {

        // The full number is captured once, when the sheet is built, so later edits to the fields
        // do not change what the login button sends.
        String totalPnum = binding.phoneNumNationSelectText.getText().toString() + "-" + binding.phoneNumInputEdit.getText().toString();

        CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(
                R.layout.regist_join_history_check_sheet_dialog
                , R.style.transparent_bottom_sheet_dialog_adjustresize);

        customBottomSheetDialog.addVariable(27, getRegistModel());

        customBottomSheetDialog.setBindListener(commonBindingDialog -> {
            WindowManager.LayoutParams windowLayoutParams = commonBindingDialog.getWindow().getAttributes();
            windowLayoutParams.windowAnimations = R.style.dialog_show_hide_animation;

            // The peek height comes from a dimension resource, so the sheet opens at that fixed
            // height.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) commonBindingDialog.findViewById(R.id.root_view).getParent());
            bottomSheetBehavior.setPeekHeight(Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.regist_join_history_check_dialog_height));

            EditText exist_join_user_input_password = (EditText) commonBindingDialog.findViewById(R.id.exist_join_user_input_password);
            TextView exist_join_login_btn = (TextView) commonBindingDialog.findViewById(R.id.exist_join_login_btn);
            // The typed password is saved to the model before the empty check, so login() later
            // reads the same value. A -2001 failure closes the sheet, and any other failure flags
            // a password mismatch for display. A success only hides the progress indicator.
            exist_join_login_btn.setOnClickListener(bottomView -> {
                getRegistModel().getRegistJoinHistoryModel().setSavePassword(exist_join_user_input_password.getText().toString());
                if(exist_join_user_input_password.getText().toString().length() == 0){
                    ToastUtil.Companion.showToastCenter(getString(R.string.signin_pw_error));
                    return;
                }

                loginManager.CertWay(LoginManager.CERT_WAY.PHONE);
                loginManager.phoneNumber(totalPnum);
                loginManager.Password(exist_join_user_input_password.getText().toString());

                DeviceInfo.instance.setLoginKeep("Y");
                DeviceInfo.instance.setSharedModel();
                SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

                viewModel.showProgress();
                loginManager.doLogin(new APIListener<APIModel>() {
                    @Override
                    protected void onPostExcute(APIModel result) {
                        if (!result.isSuccessYN()) {
                            if(result.getResultCd() == -2001){
                                //cancel dialog
                                commonBindingDialog.cancel();
                            }else{
                                getRegistModel().getRegistJoinHistoryModel().setIsPassMissMatch(true);
                            }
                        }
                        viewModel.hideProgress();
                    }

                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }
                });
            });

            TextView additional_join_btn = (TextView) commonBindingDialog.findViewById(R.id.additional_join_btn);
            // Choosing a new account closes the sheet and sends the SMS through requestSms, which
            // still honours isAvailableSms.
            additional_join_btn.setOnClickListener(bottomView -> {
                commonBindingDialog.cancel();
                requestSms(); // SMS 재전송
            });

        });
        viewModel.showBottomSheetDialog(customBottomSheetDialog);
    }

    // sms 전송
    private void requestSms() {
        // Starts the SMS Retriever before sending the request, so the incoming message can reach
        // smsReceiver. The request carries the login ID, the password field, the first app
        // signature as device key (empty when QUtil returns none), and the captcha request number
        // and answer from the embedded page.
        if(isAvailableSms) {
            isAvailableSms = false;
            String strHpNumber = loginManager.getID();

            viewModel.showProgress();

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            // Starts SmsRetriever, which waits for ONE matching SMS message until timeout
            // (5 minutes). The matching SMS message will be sent via a Broadcast Intent with
            // action SmsRetriever#SMS_RETRIEVED_ACTION.
            client.startSmsRetriever();

            String strDeviceKey = "";

            if(QUtil.getAppSignatures().size() > 0) {
                strDeviceKey = QUtil.getAppSignatures().get(0);
            }
            String captchaReqNo = "";
            if (webViewModel != null && !TextUtils.isEmpty(webViewModel.getCaptchaReqNo())) {
                captchaReqNo = webViewModel.getCaptchaReqNo();
            }

            String verifyNumber = binding.captchaVerifyNumberEdittext.getText().toString();
            VeldarenAPI.requestToServerCertRequest(strHpNumber, password, "SMS", strDeviceKey, captchaReqNo, verifyNumber, new APIListener<APIModel>() {
                @Override
                protected void onPostExcute(APIModel apiModel) {

                    viewModel.hideProgress();

                    isAvailableSms = true;

                    // On success with certificate data, the code-entry dialog opens and the
                    // returned certification sequence is stored for the code submission. On
                    // failure, the server message is shown (or error_cd_4100 when it is empty) and
                    // the captcha page is reloaded, so a fresh captcha appears. A null response
                    // only re-enables sending.
                    if (apiModel != null) {
                        QpostCertInfo certInfo = APIManager.getDataArray(apiModel.getResultStr(), QpostCertInfo.class);
                        if (certInfo != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                            showMobileCenterCertDialog();
                            loginManager.CertSeq(certInfo.getCertSeq());
                        } else {
                            if (!TextUtils.isEmpty(apiModel.getResultMsg())) {
                                CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                customBuilder.Type(CustomDialog.TYPE.ALERT)
                                        .Message(apiModel.getResultMsg());
                                viewModel.showCustomDialog(customBuilder);

                                if (webViewModel != null) {
                                    webViewModel.loadUrl(webViewModel.getRootWebUrl());
                                }
                            } else {
                                CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                customBuilder.Type(CustomDialog.TYPE.ALERT)
                                        .Message(getString(R.string.error_cd_4100));
                                viewModel.showCustomDialog(customBuilder);

                                if (webViewModel != null) {
                                    webViewModel.loadUrl(webViewModel.getRootWebUrl());
                                }
                            }
                        }
                    }
                }

                @Override
                protected APIModel inBackground(APIModel apiModel) {
                    return apiModel;
                }
            });

            // Runs right after the request is issued, not in its callback, so the phone counts as
            // unverified from the moment a new code is requested.
            getRegistModel().setIsVerifyPhone(false);
        }
    }

    // 휴대폰 인증 다이얼로그 오픈
    private void openMobileCertDialog(){
        // Bottom-sheet variant of the code-entry step. Cancelling the sheet detaches the SMS
        // listener, and four typed characters trigger the submission. isAvailableSms is reset
        // before the sheet is shown.
        CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(R.layout.regist_mobile_cert_sheet_dialog, R.style.transparent_bottom_sheet_dialog_adjustresize);

        customBottomSheetDialog.addVariable(27, getRegistModel());

        customBottomSheetDialog.setBindListener(commonBindingDialog -> {
            WindowManager.LayoutParams windowLayoutParams = commonBindingDialog.getWindow().getAttributes();
            windowLayoutParams.windowAnimations = R.style.dialog_show_hide_animation;

            commonBindingDialog.setOnCancelListener(v -> {
                smsReceiver.setReceiverListener(null);
            });

            EditText certCodeEditText = (EditText) commonBindingDialog.findViewById(R.id.cert_code_input_edit); //휴대폰 인증번호 입력하는 Edit 텍스트 뷰

            certCodeEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Submission fires exactly when the text reaches 4 characters; a shorter or
                    // longer code never triggers it. toggleSoftInput flips the keyboard's current
                    // visibility.
                    if(s.length() == 4){
                        String certCode = s.toString(); //휴대폰 인증번호
                        String mobileNumber = loginManager.getID();
                        //키보드 감추기
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                        viewModel.showProgress();
                        VeldarenAPI.requestToServerCertProcByCertSeq(mobileNumber, certCode, loginManager.getCertSeq(), password, new APIListener<APIModel>() {
                            @Override
                            protected void onPostExcute(APIModel apiModel) {
                                // The sheet is cancelled before the result is examined, which also
                                // detaches the SMS listener through the cancel listener set above.
                                commonBindingDialog.cancel();

                                viewModel.hideProgress();

                                // Any exception while parsing the result or building a dialog is
                                // caught and dropped; the progress indicator is already hidden at
                                // that point.
                                try {
                                    if (apiModel != null) {
                                        // There are four outcomes. Success with data stores
                                        // signInInfo; outside the MAIN case, it also stores the
                                        // encryption key, marks the phone verified and shows a
                                        // confirmation. Success without data shows the
                                        // number-specific notice. "N" with -4500 ends registration
                                        // through finishRegistAcitivity. Anything else shows
                                        // error_cd_4400 and requests a fresh SMS when that alert
                                        // is cancelled.
                                        SignInInfo info = APIManager.getDataArray(apiModel.getResultStr(), SignInInfo.class);

                                        //성공여부 수신 데이터에 따른 분기 처리
                                        if (info != null && info.data != null && info.data.size() > 0 && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                                            signInInfo = info.data.get(0);

                                            // Case Main 이 아닐때만 타고 들어옴.
                                            if (VerificationMobileNoActivity.getCurrentType() != VerificationMobileNoActivity.CASE_TYPE.MAIN) {
                                                // 인증 성공후 설정값 Save 한다.
                                                QpostCertInfo certInfo = APIManager.getDataArray(apiModel.getResultStr(), QpostCertInfo.class);
                                                if (certInfo != null && certInfo.data != null && certInfo.data.size() > 0) {
                                                    loginManager.EncKey(certInfo.data.get(0).getEncKey());
                                                    getRegistModel().setIsVerifyPhone(true);

                                                    CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                                    customBuilder
                                                            .Type(CustomDialog.TYPE.CUSTOM)
                                                            .LayoutId(R.layout.basic_dialog_alert_layout)
                                                            .BindDialog(dialog -> {
                                                                if(dialog != null) {
                                                                    ((TextView) dialog.findViewById(R.id.basic_title_text)).setText(R.string.success_cert_code_check);
                                                                    ((TextView) dialog.findViewById(R.id.basic_btn)).setOnClickListener(closeBtnView -> {
                                                                        viewModel.hideCustomDialog();
                                                                    });
                                                                }
                                                            });
                                                    viewModel.showCustomDialog(customBuilder);
                                                }
                                            }
                                        } else if (info != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(String.format(getString(R.string.sms_auth_code_info1_txt), mobileNumber));

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                        else if(info != null && QUtil.safeEqual(apiModel.getSuccessYN(), "N") && apiModel.getResultCd() == -4500) {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(String.format(MultilangUtil.getMultiLang(R.string.error_not_create_account), MultilangUtil.getMultiLang(R.string.app_name)))
                                                    .PositiveClick(view -> {
                                                        finishRegistAcitivity();
                                                    });

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                        else {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(getString(R.string.error_cd_4400))
                                                    .cancelEvent(v -> {
                                                        requestSms();
                                                    });

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                    } else {
                                        Logger.getInstance().log(false, true, 3, "Veldaren", "RegistActivity",
                                                "requestQpostCertProc() >> "+ (apiModel != null ? apiModel.getResultStr() : "resopnse == null"));
                                    }
                                }catch (Exception e) {

                                }
                            }

                            @Override
                            protected APIModel inBackground(APIModel apiModel) {
                                return apiModel;
                            }
                        });
                    }
                }
            });

            // An SMS arriving while this sheet is open is reduced to its digits and written into
            // the code field. That fires the watcher above, which submits the code if it is 4
            // characters long.
            smsReceiver.setReceiverListener(new SmsReceiver.SmsReceiverListener() {
                @Override
                public void onSuccess(String message) {
                    if(!TextUtils.isEmpty(message)) {
                        certCodeEditText.setText(filterCodeInSms(message));
                    }
                }

                @Override
                public void onTimeOut() {

                }
            });

        });
        isAvailableSms = true;
        viewModel.showBottomSheetDialog(customBottomSheetDialog);
    }

    // 인증번호 다시받기 버튼 클릭
    public void onRequestCertCodeClick(View v){
        // Resend path with the same gate and retriever start as requestSms, but the request
        // carries no captcha values. It neither reloads the captcha nor opens a dialog. On success
        // it only replaces the stored certification sequence, so the next submission uses the new
        // one.
        if(isAvailableSms) {
            isAvailableSms = false;
            String strHpNumber = loginManager.getID();

            viewModel.showProgress();

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            // Starts SmsRetriever, which waits for ONE matching SMS message until timeout
            // (5 minutes). The matching SMS message will be sent via a Broadcast Intent with
            // action SmsRetriever#SMS_RETRIEVED_ACTION.
            client.startSmsRetriever();

            String strDeviceKey = "";

            if(QUtil.getAppSignatures().size() > 0) {
                strDeviceKey = QUtil.getAppSignatures().get(0);
            }


            VeldarenAPI.requestToServerCertRequest(strHpNumber, password, "SMS", strDeviceKey, new APIListener<APIModel>() {
                @Override
                protected void onPostExcute(APIModel apiModel) {

                    viewModel.hideProgress();

                    isAvailableSms = true;

                    if (apiModel != null) {
                        QpostCertInfo certInfo = APIManager.getDataArray(apiModel.getResultStr(), QpostCertInfo.class);
                        if (certInfo != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                            loginManager.CertSeq(certInfo.getCertSeq());

                        }else if (-4114 <= apiModel.getResultCd() && apiModel.getResultCd() <= -4111 && !TextUtils.isEmpty(apiModel.getResultMsg())) {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                            customBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(apiModel.getResultMsg());
                            viewModel.showCustomDialog(customBuilder);
                        } else {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                            customBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(getString(R.string.error_cd_4100));
                            viewModel.showCustomDialog(customBuilder);
                        }
                    }
                }

                @Override
                protected APIModel inBackground(APIModel apiModel) {
                    return apiModel;
                }
            });

            getRegistModel().setIsVerifyPhone(false);
        }

    }

    // 국가번호 선택 클릭
    public void onPhoneNumberNationSelect(View v) {
        // Opens the country list with the current ISO code. The choice comes back in
        // onActivityResult under the same request code.
        new StartActivityManager(v.getContext()).activity(PickCountryListActivity.class)
                .putExtra("hasQpost", false)
                .putExtra("countryIsoCode", nationCode)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal())
                .start();
    }

    // 비밀번호 찾기 클릭
    public void onForgotPassClick(View v) {
        // The forgot-password address depends on loginManager's nation code, and the referrer is
        // added before the page opens in the in-app browser.
        String strForgotPass = QUtil.getForgotSiteUrl(loginManager.getNationCd());

        Uri uri = Uri.parse(strForgotPass);
        strForgotPass = QUtil.getAddInflowReferer(uri.toString());

        WebPageContents.openPage(v.getContext(), strForgotPass, "2", 0);
    }

    /**
     * The cast holds only because createViewModel supplies a RegistFirstModel.
     */
    public RegistFirstModel getRegistModel(){
        return (RegistFirstModel) viewModel;
    }

    /**
     * Finishes every activity registered in LoginManager.finishList and then drops the map, so a
     * second call skips the loop. LoginMainActivity is started with FLAG_ACTIVITY_FORWARD_RESULT,
     * so this activity's result target passes to it before this activity finishes.
     */
    private void finishRegistAcitivity() {
        if(LoginManager.finishList != null) {
            for (Activity activity : LoginManager.finishList.values()) {
                activity.finish();
            }
            LoginManager.finishList = null;
        }

        new StartActivityManager(this).activity(LoginMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).start();
        finish();
    }

    /**
     * The header's done button takes the same path as the next button.
     */
    public void onDone(View v) {
        onNextRegistClick(v);
    }

    // 다음으로 클릭
    // 휴대폰 인증 값 좀 체크 후 2단계 뷰로 넘어감.
    public void onNextRegistClick(View v) {
        // Proceeds only when the model reports everything verified. The ID is rebuilt from
        // strNumber, the value last captured from the intent or checkPhoneNumber, not from the
        // field's live text. The second step is started for a result, so its success can close
        // this step via onActivityResult.
        if(getRegistModel().getIsVerifyAll()) {
            loginManager.phoneNumber(binding.phoneNumNationSelectText.getText().toString()+"-"+strNumber);
            loginManager.Password(binding.passwordInputEdit.getText().toString());

            StartActivityManager startActivityManager = new StartActivityManager(v.getContext());
            startActivityManager.activity(RegistSecondActivity.class).setRequestCode(StartActivityManager.SET_REQUEST_CODE.REGIST_STEP_RESULTS.ordinal());
            if(signInInfo != null)
                startActivityManager.putExtra("isSignInInfoNotNull", true);

            startActivityManager.start();
        }
    }

    /**
     * The clicked view's id selects which field's visibility toggles; other ids are ignored.
     */
    public void onPasswordHideClick(View v) {
        switch (v.getId()) {
            case R.id.password_input_hide_img: {
                getRegistModel().changePasswordHideType();
                break;
            }
            case R.id.password_input_check_hide_img: {
                getRegistModel().changePasswordChkHideType();
                break;
            }
        }
    }


    /**
     * 문자 내 포함된 Veldaren 인증번호 제거 - 숫자만 파싱
     * @param msg
     * @return
     */
    public String filterCodeInSms(String msg){

        // Only messages mentioning Veldaren or Live10 are cleaned; any other message comes back
        // unchanged. "<#> Veldaren code 4821" loses the marker and every non-digit and becomes
        // "4821". The app signature is removed first so that its characters do not mix into the
        // code. Other digits in the text remain, which makes the result longer than 4, so the
        // code-entry fields do not auto-submit it.
        if(!TextUtils.isEmpty(msg)) {
            if (msg.contains("Veldaren") || msg.contains("Live10")) {
                msg = msg.replaceAll("Live10", "").replaceAll("<#>", "");

                if (QUtil.getAppSignatures().size() > 0) {
                    msg = msg.replaceAll(QUtil.getAppSignatures().get(0), "");
                }

                msg = msg.replaceAll("[^0-9]", "");
            }
        }

        return msg;
    }

    /**
     * Dialog opened by the availability check for -4400 and -4500. Logging in as the existing
     * account repeats the login setup with the typed password: -2001 dismisses the dialog and any
     * other failure flags a mismatch. The new-account choice dismisses the dialog and sends the
     * SMS. The number is fixed when the dialog is built.
     */
    private void showRegistHistoryCheckDialog() {

        String totalPnum = binding.phoneNumNationSelectText.getText().toString() + "-" + binding.phoneNumInputEdit.getText().toString();
        RegistHistoryCheckDialog registHistoryCheckDialog = new RegistHistoryCheckDialog(this);
        registHistoryCheckDialog.setRegistHistoryClickListener(new RegistHistoryCheckDialog.RegistHistoryClickListener() {
            @Override
            public void onClickExistJoinBtn(EditText esitText) {
                if (esitText != null) {
                    getRegistModel().getRegistJoinHistoryModel().setSavePassword(esitText.getText().toString());
                    if(esitText.getText().toString().length() == 0){
                        ToastUtil.Companion.showToastCenter(getString(R.string.signin_pw_error));
                        return;
                    }

                    loginManager.CertWay(LoginManager.CERT_WAY.PHONE);
                    loginManager.phoneNumber(totalPnum);
                    loginManager.Password(esitText.getText().toString());

                    DeviceInfo.instance.setLoginKeep("Y");
                    DeviceInfo.instance.setSharedModel();
                    SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

                    viewModel.showProgress();
                    loginManager.doLogin(new APIListener<APIModel>() {
                        @Override
                        protected void onPostExcute(APIModel result) {
                            if (!result.isSuccessYN()) {
                                if(result.getResultCd() == -2001){
                                    //cancel dialog
                                    registHistoryCheckDialog.onDismiss();
                                }else{
                                    getRegistModel().getRegistJoinHistoryModel().setIsPassMissMatch(true);
                                }
                            }
                            viewModel.hideProgress();
                        }

                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }
                    });
                }
            }

            @Override
            public void onClickNewJoinBtn() {
                registHistoryCheckDialog.onDismiss();
                requestSms(); // SMS 재전송
            }
        });

        registHistoryCheckDialog.show(getRegistModel());
    }

    /**
     * Plain holder with non-null defaults (empty strings and false), so readers need no null
     * checks on first use. As an inner class, each instance belongs to one instance of this
     * activity.
     */
    public class RegistSaveData {
        public String name = "";
        public String live10Name = "";
        public Boolean isCheckedLive10Name = false;
        public String gender = "";
        public Boolean isAgree = false;
        public String inviteCode = "";
    }

    /**
     * Dialog opened after a successful SMS request. Its changeEditText callback mirrors the
     * bottom-sheet watcher: exactly 4 characters submit the code with the stored certification
     * sequence, the dialog is dismissed, and the same four outcomes are handled.
     */
    private void showMobileCenterCertDialog(){
        RegistMobileCertDialog registMobileCertDialog = new RegistMobileCertDialog(R.layout.regist_mobile_cert_sheet_dialog, this);

        registMobileCertDialog.addVariable(27, getRegistModel());

        registMobileCertDialog.setMobileCertListener(new RegistMobileCertDialog.MobileCertListener() {
            @Override
            public void timerCancel() {
                // Stopping the timer detaches the SMS listener, so later messages no longer fill
                // this dialog's field.
                smsReceiver.setReceiverListener(null);
            }

            @Override
            public void changeEditText(Editable s) {
                if(s != null) {
                    if (s.length() == 4) {
                        String certCode = s.toString(); //휴대폰 인증번호
                        String mobileNumber = loginManager.getID();
                        //키보드 감추기
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                        viewModel.showProgress();
                        VeldarenAPI.requestToServerCertProcByCertSeq(mobileNumber, certCode, loginManager.getCertSeq(), password, new APIListener<APIModel>() {
                            @Override
                            protected void onPostExcute(APIModel apiModel) {
                                // The dialog is dismissed before the result is examined, so every
                                // outcome below shows its own dialog after the code dialog is
                                // gone.
                                registMobileCertDialog.dismiss();

                                viewModel.hideProgress();

                                try {
                                    if (apiModel != null) {
                                        SignInInfo info = APIManager.getDataArray(apiModel.getResultStr(), SignInInfo.class);

                                        //성공여부 수신 데이터에 따른 분기 처리
                                        if (info != null && info.data != null && info.data.size() > 0 && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                                            signInInfo = info.data.get(0);

                                            // Case Main 이 아닐때만 타고 들어옴.
                                            if (VerificationMobileNoActivity.getCurrentType() != VerificationMobileNoActivity.CASE_TYPE.MAIN) {
                                                // 인증 성공후 설정값 Save 한다.
                                                QpostCertInfo certInfo = APIManager.getDataArray(apiModel.getResultStr(), QpostCertInfo.class);
                                                if (certInfo != null && certInfo.data != null && certInfo.data.size() > 0) {
                                                    loginManager.EncKey(certInfo.data.get(0).getEncKey());
                                                    getRegistModel().setIsVerifyPhone(true);

                                                    CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                                    customBuilder
                                                            .Type(CustomDialog.TYPE.CUSTOM)
                                                            .LayoutId(R.layout.basic_dialog_alert_layout)
                                                            .BindDialog(dialog -> {
                                                                if(dialog != null) {
                                                                    ((TextView) dialog.findViewById(R.id.basic_title_text)).setText(R.string.success_cert_code_check);
                                                                    ((TextView) dialog.findViewById(R.id.basic_btn)).setOnClickListener(closeBtnView -> {
                                                                        viewModel.hideCustomDialog();
                                                                    });
                                                                }
                                                            });
                                                    viewModel.showCustomDialog(customBuilder);
                                                }
                                            }
                                        } else if (info != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(String.format(getString(R.string.sms_auth_code_info1_txt), mobileNumber));

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                        else if(info != null && QUtil.safeEqual(apiModel.getSuccessYN(), "N") && apiModel.getResultCd() == -4500) {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(String.format(MultilangUtil.getMultiLang(R.string.error_not_create_account), MultilangUtil.getMultiLang(R.string.app_name)))
                                                    .PositiveClick(view -> {
                                                        finishRegistAcitivity();
                                                    });

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                        else {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder();
                                            customBuilder
                                                    .Type(CustomDialog.TYPE.ALERT)
                                                    .Message(getString(R.string.error_cd_4400))
                                                    .cancelEvent(v -> {
                                                        requestSms();
                                                    });

                                            viewModel.showCustomDialog(customBuilder);
                                        }
                                    } else {
                                        Logger.getInstance().log(false, true, 3, "Veldaren", "RegistActivity",
                                                "requestQpostCertProc() >> "+ (apiModel != null ? apiModel.getResultStr() : "resopnse == null"));
                                    }
                                }catch (Exception e) {

                                }
                            }

                            @Override
                            protected APIModel inBackground(APIModel apiModel) {
                                return apiModel;
                            }
                        });
                    }
                }
            }
        });

        // Replaces any listener set by an earlier dialog. A received message is reduced to digits
        // and written into the dialog's field only when that field exists.
        smsReceiver.setReceiverListener(new SmsReceiver.SmsReceiverListener() {
            @Override
            public void onSuccess(String message) {
                if(!TextUtils.isEmpty(message)) {
                    if(registMobileCertDialog.getEditText() != null)
                        registMobileCertDialog.getEditText().setText(filterCodeInSms(message));
                }
            }

            @Override
            public void onTimeOut() {

            }
        });


        isAvailableSms = true;
    }

    public void initCertification() {
    }
}
