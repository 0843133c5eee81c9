/*
 * Runs the phone-number verification screen. The screen pairs a number entry form with an embedded
 * captcha web page, and it also manages which verified number is primary when opened from the
 * profile. On resume it fills the country and number from the locale and, when the phone
 * permission allows, from the SIM. Submitting sends the number, captcha request number and answer
 * to the server, then opens VerificationSubmitActivity for result. A static case type set by the
 * caller chooses what back navigation and success do. Results go back to the caller through
 * setResult, and chosen country data is saved in shared preferences.
 */
package net.sytador.qpost.ui.sign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CheckedCountryNumberData;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.MyIQPhoneNumberListViewWrapper;
import net.sytador.qpost.data.QpostMemRegInfo;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.databinding.MobileNumberVerificationBinding;
import net.sytador.qpost.databinding.WebviewBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.PickCountryListActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.WebViewModel;

/**
 * Registered only as the click listener of the SMS tab in onCreate, so the my-phone branch of
 * onClick is reached only if another listener setup routes clicks here.
 */
public class VerificationMobileNoActivity extends ViewModelActivity implements View.OnClickListener {
    private final static String TAG = "VerificationMobileNoActivity";
    private final static String API_METHOD_CERT_REQUEST_PROC = "QpostCertRequestProc";
    /**
     * Compared with the typed number in both request paths; a match sets the pass flag, and the
     * response handlers then take the success path whatever the server returns.
     */
    public final static String PHONE_NUM_VARIFY_PASS_KEY = "76052213";

    /**
     * Static, so the value survives across instances; callers set it with setCurrentType before
     * starting this activity, and it stays until changed.
     */
    private static CASE_TYPE currentType = CASE_TYPE.ELSE;
    public static CASE_TYPE getCurrentType() {
        return currentType;
    }
    public static void setCurrentType(CASE_TYPE type) {
        currentType = type;
    }

    /**
     * When true, onBackPressed finishes even for case types other than MYPROFILE and MAIN after an
     * update, and the MAIN success dialog sets it before going back.
     */
    boolean isForceBack = false;

    private LayoutInflater inflater;
    /**
     * Holds the most recently tapped number row so the confirmation dialog's dismiss handler can
     * uncheck it again.
     */
    private MyIQPhoneNumberListViewWrapper wrapper;
    /**
     * Sized to one less than the number count; each entry is a row child after the layout's first
     * child, which is kept as it is.
     */
    private View[] selectRow;
    /**
     * Backup of the primary number taken before a change request, restored if the server does not
     * answer success.
     */
    private String tempHpNo;
    private String primaryHpNo;
    /**
     * Comma-separated list of verified numbers; initCallerIdLayout splits it and builds the
     * primary-number picker only when it holds two or more entries.
     */
    private String certHpNoList;
    private String myQid;
    private String strNation;
    private String strEmail;
    private String strPwd;
    private String strUuid;
    /**
     * Set to "N" by requestToServerGetMyInfo and then to the server's value; it decides the
     * MYPROFILE success branch and is passed to VerificationSubmitActivity.
     */
    private String hpAuthYn;

    /**
     * Country calling code without the plus sign, joined into "+code-number" strings such as
     * "+82-01012345678".
     */
    private String nationNumber;
    private RelativeLayout btnNation;
    private ImageView nationImage;
    private TextView nationName;
    /**
     * Two-letter country ISO code matching the flag and name on the country button.
     */
    private String nationCd;
    private EditText myPhoneNumberEditText;
    private EditText captchaVerifyNumberEdittext;
    private Button myPhoneSubmitButton;
    private TextView nonSMSTextView;
    private TextView myPhoneVerifyRadioButton;
    private TextView smsNumberVerifyRadioButton;
    private Button loginMobileNumberOnetimePass;

    private WebViewModel webViewModel;

    @Override
    public void createViewModel() {
        createViewModel(WebViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onCreate() {
        // The WebView layout is inflated straight into the web container of this binding, so the
        // captcha page shows inside the verification form.
        MobileNumberVerificationBinding dataBinding = (MobileNumberVerificationBinding)setContentLayout(R.layout.mobile_number_verification);
        dataBinding.setViewModel((WebViewModel) viewModel);

        //WebViewModel용 WebView DataBinding
        WebviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.webview, dataBinding.webContainer, true, getBindingComponent());

        ImageButton backButton = (ImageButton) findViewById(R.id.back_btn);
        backButton.setVisibility(View.VISIBLE);

        // Nation, site id and password are read only when a UserInfo exists; otherwise they stay
        // null and the my-phone request would send "null,null".
        UserInfo userInfo = UserInfo.getUserInfo();
        if (userInfo != null) {
            strNation = DeviceInfo.getNationCode();
            strEmail = DeviceInfo.getSiteID();
            strPwd = userInfo.getPWD();
        }
        strUuid = QUtil.getUuidByAndroidId();

        checkedItemData = new CheckedCountryNumberData();
        btnNation = (RelativeLayout) findViewById(R.id.button_verification_site);
        nationImage = (ImageView) findViewById(R.id.select_nation_image);
        nationName = (TextView) findViewById(R.id.select_nation_text);

        myPhoneNumberEditText = (EditText) findViewById(R.id.myphone_verify_number_edittext);
        captchaVerifyNumberEdittext = (EditText) findViewById(R.id.captcha_verify_number_edittext);

        myPhoneSubmitButton = (Button) findViewById(R.id.myphone_verify_auth_button);
        myPhoneSubmitButton.setText(getResources().getString(R.string.verify_phone_number));

        nonSMSTextView = (TextView) findViewById(R.id.myphone_verify_header_textview);
        myPhoneVerifyRadioButton = (TextView) findViewById(R.id.verification_button_myphone);
        smsNumberVerifyRadioButton = (TextView) findViewById(R.id.verification_button_sms);
        // Only the SMS tab gets this activity as listener, and the tab layout is hidden below, so
        // the SMS mode set in onResumeSetView is the usual state.
        myPhoneVerifyRadioButton.setOnClickListener(null);
        smsNumberVerifyRadioButton.setOnClickListener(this);

        loginMobileNumberOnetimePass = (Button) findViewById(R.id.login_mobile_number_onetime_pass);

        // The one-time pass button is shown only for auth-key logins whose stored pass time is
        // still valid; an expired pass is cleared to null here.
        if(SharedPreferenceManager.getInstance().getAuthKeyLogin()) {
            //true일 경우 통과 시간이 지났는지 여부 판단
            if (!SharedPreferenceManager.getInstance().getCheckPassOneTimePassTime()) {
                SharedPreferenceManager.getInstance().setPassOneTimePass(null);
                loginMobileNumberOnetimePass.setVisibility(View.GONE);
            }
            else {
                loginMobileNumberOnetimePass.setVisibility(View.VISIBLE);
            }
        }
        else {
            loginMobileNumberOnetimePass.setVisibility(View.GONE);
        }

        // Primary number as known locally; initCallerIdLayout hides the row equal to it, and a
        // primary change replaces it.
        primaryHpNo = Veldaren.instance.getMyInfo().getHpNo();

        LinearLayout layoutTab = (LinearLayout) findViewById(R.id.verification_layout_tab);
        layoutTab.setVisibility(View.GONE);

        myQid = Veldaren.instance.getMyInfo().getqIDNoneDevice();
        // The profile path asks the server for the phone auth flag, which fills hpAuthYn later;
        // the caller-id layout is built only if a number list is already present.
        if (currentType == CASE_TYPE.MYPROFILE) {
            requestToServerGetMyInfo();
            if (!TextUtils.isEmpty(certHpNoList)) {
                try {
                    initCallerIdLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Tags requests with this component so onPause can cancel those still in flight.
        APIManager.getInstance().setCurrentComponentName(getComponentName());
        // Reset so the next onResume runs the permission and country setup once more for this
        // instance.
        checkPermission = false;

        //WebViewModel용 WebView 초기화
        webViewModel = (WebViewModel) viewModel;
        webViewModel.init(this, viewModel, false);
        webViewModel.initWebView(null, null);
        binding.setVariable(27, webViewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();

        // The captcha control page is loaded through an auto-login URL and kept as the root URL so
        // failed requests and the refresh button can reload it.
        String url = QUtil.getAutoLoginAfterUrl("/gmkt.inc/login/qcaptchacontrol.aspx", true, false);
        webViewModel.setRootWebUrl(url);
        webViewModel.loadUrl(webViewModel.getRootWebUrl());
        // Pull-to-refresh is turned off; reloading goes only through the refresh button or a
        // failed submission.
        webViewModel.swipeRefreshEnable(binding.webSwipe, false);

        mediaPicker.setWebViewController(webViewModel);

        //새로고침 버튼
        dataBinding.webRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewModel.loadUrl(webViewModel.getRootWebUrl());
            }
        });
    }

    //AuthKeyLogin인 경우 통과 시간이 지났는지 여부 판단
    public boolean checkOneTimePass() {
        if(!SharedPreferenceManager.getInstance().getCheckPassOneTimePassTime()) {
            SharedPreferenceManager.getInstance().setPassOneTimePass(null);
            return false;
        }
        else {
            return true;
        }
    }

    private void initCallerIdLayout() throws Exception {
        // For example "+82-0101,+82-0102,+82-0103" gives three entries; with one entry nothing is
        // built, since there is no other number to choose.
        String[] phoneNumList = certHpNoList.split(",");
        //대표 번호 변경 레이아웃.
        if (phoneNumList.length > 1) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout medalLayout = (LinearLayout) findViewById(R.id.primary_phone_set_layout);
            medalLayout.setVisibility(View.VISIBLE);

            int layoutChildCount = medalLayout.getChildCount();
            // Children from index 1 onward are removed by always taking index 1 until only the
            // first child remains, so a rebuild does not pile up old rows.
            if (layoutChildCount > 1) {
                for (int i = 1; i < layoutChildCount; i++) {
                    medalLayout.removeViewAt(1);
                }
            }

            selectRow = new View[phoneNumList.length - 1];
            // Each number gets a row tagged with the raw number string; the tag is what the dialog
            // later sends as the new primary number.
            for (String phoneNum : phoneNumList) {
                View alertItemView = inflater.inflate(R.layout.my_iqphone_number_list_row, medalLayout, false);
                alertItemView.setTag(phoneNum);

                boolean isPrimary = false;
                if (primaryHpNo != null && primaryHpNo.equals(phoneNum)) {
                    isPrimary = true;
                }
                alertItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wrapper = new MyIQPhoneNumberListViewWrapper(view);
                        CheckBox checkBox = wrapper.getCheckBox();

                        // Tapping a row already checked does nothing; otherwise every row is reset
                        // to the unchecked dark colour before this one is checked and highlighted.
                        if (!checkBox.isChecked()) {
                            for (View row : selectRow) {
                                MyIQPhoneNumberListViewWrapper viewWrapper = new MyIQPhoneNumberListViewWrapper(row);
                                viewWrapper.getCheckBox().setChecked(false);
                                viewWrapper.getMainTextView().setTextColor(Color.parseColor("#0f0f0f"));
                            }
                            checkBox.setChecked(true);
                            wrapper.getMainTextView().setTextColor(Color.parseColor("#009bce"));

                            // A row without a tag cannot name a number, so it stays checked
                            // without a dialog.
                            if (view.getTag() == null)
                                return;

                            String formatedPhoneNumber = QUtil.getCountryIsoCodeAndPhoneNumber((String) view.getTag());
                            String displayText = StringUtil.INSTANCE.replaceReplaceSpecialChar(formatedPhoneNumber);
                            String displayMessage = String.format(getString(R.string.set_caller_id_select_dialog_check_msg), displayText);

                            CustomDialog.Builder builder = new CustomDialog.Builder();
                            builder.Type(CustomDialog.TYPE.CHECK)
                                    .Message(displayMessage)
                                    .Tag(view.getTag())
                                    .PositiveClick(view1 -> {
                                        // The old primary is kept so the background callback can
                                        // roll back when the server response is not "Y".
                                        tempHpNo = primaryHpNo;
                                        primaryHpNo = (String) view1.getTag();

                                        //서버로 바꾸라고 요청.
                                        viewModel.showProgress();
                                        VeldarenAPI.requestServerSetPrimaryPhoneNo(primaryHpNo, new APIListener<Void>() {

                                            @Override
                                            protected Void inBackground(APIModel response) {
                                                // On success the shared profile gets the new number
                                                // and isUpdate makes onBackPressed return RESULT_OK
                                                // to the caller.
                                                if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                                    Veldaren.instance.getMyInfo().setHpNo(primaryHpNo);
                                                    isUpdate = true;
                                                } else {
                                                    primaryHpNo = tempHpNo;
                                                }
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExcute(Void result) {
                                                viewModel.hideProgress();
                                                // Leaves the screen after the request whatever the
                                                // outcome; with isUpdate still false, onBackPressed
                                                // finishes without setting a result unless the case
                                                // type is MAIN.
                                                onBackPressed();
                                            }
                                        });
                                        // The dialog is closed at once, while the request is still
                                        // running, and the progress indicator stays shown until
                                        // the callback.
                                        viewModel.hideCustomDialog();
                                    })
                                    .dissmissEvent(dialog -> {
                                        // Dismissing the dialog, by confirm or cancel, unchecks
                                        // the row that opened it, so a later tap can open the
                                        // dialog again.
                                        if (wrapper != null) {
                                            try {
                                                wrapper.getCheckBox().setChecked(false);
                                                wrapper.getMainTextView().setTextColor(Color.parseColor("#0f0f0f"));
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                            viewModel.showCustomDialog(builder);
                        }
                    }
                });

                String formatedPhoneNumber = QUtil.getCountryIsoCodeAndPhoneNumber(phoneNum);
                MyIQPhoneNumberListViewWrapper wrapper = new MyIQPhoneNumberListViewWrapper(alertItemView);
                wrapper.getMainTextView().setText(formatedPhoneNumber);
                // The current primary number gets no row, so the rows list only the numbers it can
                // be switched to.
                if (!isPrimary)
                    medalLayout.addView(alertItemView);
            }

            // Copies the added rows, which follow the first child, into selectRow so the click
            // handler can reset all of them.
            for (int i = 0; i < phoneNumList.length - 1; i++) {
                selectRow[i] = medalLayout.getChildAt(i + 1);
            }
        }
    }

    @Override
    public void onBackButtonClick(View button_back) {
        // Backing out of the join flow undoes the sign-up. It unregisters the member, logs out
        // locally, closes the message socket, clears contacts, returns to the login screen and
        // logs out of the Facebook SDK.
        if (currentType == CASE_TYPE.JOIN) {
            //회원탈퇴
            requestASUnRegistration(VeldarenAddrAPI.getRegstrationIDToken());

            //로그아웃
            SharedPreferenceManager.getInstance().logout();

            //소켓 끊기.
            Veldaren.instance.getMessageManager().disconnectQMSServer();
            Veldaren.Companion.clearContacts();

            new StartActivityManager(button_back.getContext())
                    .activity(LoginMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();

            com.facebook.login.LoginManager.getInstance().logOut();

            onBackPressed();
        } else if (currentType == CASE_TYPE.MAIN) {
            onBackPressed();
        } else {
            onBackPressed();
        }
    }

    public void requestASUnRegistration(String regstrationIDToken) {
        // The same "04" that is sent as device_cd in the cert request is appended to the qid here.
        VeldarenAddrAPI.requestASUnRegistration(myQid + "04", regstrationIDToken, null);
    }

    boolean checkPermission = false;
    @Override
    protected void onResume() {
        super.onResume();

        // doNotResume is set after a country is picked, so coming back from the picker keeps that
        // choice instead of detecting the country again.
        if (!doNotResume) {
            Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                @Override
                public void onGranted() {
                    onResumePhoneCheck();
                }

                @Override
                public void onDenied() {
                }
            };

            //화면 띄울 때 한 번만 하기 위함
            if (!checkPermission) {
                checkPermission = true;
                Veldaren.PERMISSION.PHONE.setListener(listener);
                ArrayList<Veldaren.PERMISSION> permission_list = new ArrayList<>();
                permission_list.add(Veldaren.PERMISSION.PHONE);

                // Runs before the phone check so the locale-based country and text watchers are in
                // place even if the phone permission is denied; onResumePhoneCheck then overwrites
                // them when it can.
                onResumeAfterCheck();

                if (Veldaren.PERMISSION.Companion.isCheckMultiPermission(this, permission_list)) { //이미 권한 승인 되어 있으면 바로 진행
                    onResumePhoneCheck();
                }
            }
        }
        // Pairs with pauseTimers in onPause so the captcha page's timers run only while the screen
        // is in the foreground.
        if (webViewModel.getWebview() != null) { //webview resume
            webViewModel.getWebview().resumeTimers();
        }
    }

    private void onResumePhoneCheck() {
        // Any failure, such as no country found for both the network and the locale, is caught
        // here; the number is cleared and the form is still switched to SMS mode.
        try {
            String language = Veldaren.instance.getResources().getConfiguration().locale.getCountry();
            CountryNumberData countryNumberData = CountryCallCodeManager.getInstance().getByNationCd(language);
            if (Veldaren.PERMISSION.PHONE.isCheck()) {
                tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The SIM's network country, in upper case, is preferred; the locale's country is
                // used when the SIM is absent, the ISO is empty or no entry matches it.
                if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) { //simcard 있을 때
                    if (tm.getNetworkCountryIso() != null && tm.getNetworkCountryIso().length() > 0) {
                        String codeNation = tm.getNetworkCountryIso().toUpperCase(); //nation code 2 digit
                        countryNumberData = CountryCallCodeManager.getInstance().getByNationCd(codeNation);
                        if (countryNumberData == null)
                            countryNumberData = CountryCallCodeManager.getInstance().getByNationCd(language);

                        nationNumber = countryNumberData.getCountryNumber();

                        // Checked again against the platform because getLine1Number needs
                        // READ_PHONE_STATE even when the app's own permission flag says the phone
                        // permission is granted.
                        if (ActivityCompat.checkSelfPermission(Veldaren.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            mobileNumber = tm.getLine1Number();
                        }
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            // A Singapore number such as "+6591234567" becomes "91234567"; any
                            // other plus form loses its first three characters and gets a leading
                            // zero, so "+821012345678" becomes "01012345678".
                            if (mobileNumber.startsWith("+65")) {
                                mobileNumber = mobileNumber.substring(3, mobileNumber.length());
                            } else if (mobileNumber.charAt(0) == '+') {
                                mobileNumber = mobileNumber.substring(3, mobileNumber.length());
                                mobileNumber = "0" + mobileNumber;
                            }
                        }
                        myPhoneNumberEditText.setText(mobileNumber);

                        // A found number is saved as "+code-number" and enables submit at once;
                        // with no number, submit stays disabled until the text watcher accepts
                        // typed input.
                        if (mobileNumber != null && mobileNumber.length() > 0) { //nationNumber + "-" + phoneNumber
                            SharedPreferenceManager.getInstance().setCertMobileNo("+" + nationNumber + "-" + mobileNumber);
                            this.myPhoneSubmitButton.setEnabled(true);
                        } else {
                            this.myPhoneSubmitButton.setEnabled(false);
                        }
                    }
                }
            }
            // These steps run even without the phone permission, so the button always shows the
            // chosen country and the call code is saved to preferences.
            nationCd = countryNumberData.getCountryIsoCode();

            if (!TextUtils.isEmpty(countryNumberData.getImageResName())) {
                nationImage.setImageResource(Veldaren.instance.getResources().getIdentifier(countryNumberData.getImageResName(), "drawable", Veldaren.instance.getPackageName()));
            } else {
                nationImage.setImageResource(0);
            }
            nationName.setText(countryNumberData.getCountryName());
            btnNation.setTag(countryNumberData.getCountryNumber());
            setCallNationCode(countryNumberData);
        } catch (Exception e) {
            mobileNumber = "";
            e.printStackTrace();
        }

        onResumeSetView();
    }

    private void onResumeSetView() {
        myPhoneVerifyRadioButton.setSelected(false);
        smsNumberVerifyRadioButton.setSelected(true);
        myPhoneNumberEditText.setEnabled(true);
        nonSMSTextView.setVisibility(View.GONE);
        btnNation.setVisibility(View.VISIBLE);

        // Puts the detected number back in the field after the mode switch; an empty value leaves
        // the field as it is.
        if (!TextUtils.isEmpty(mobileNumber))
            myPhoneNumberEditText.setText(mobileNumber);
    }

    /**
     * Enables submit only when the number is 6 to 19 digits and the captcha answer has at least 4
     * characters. For example, "0101234" with "abcd" enables it, and "0101234" with "abc" does
     * not.
     */
    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (myPhoneNumberEditText.getText().toString() != null
                    && myPhoneNumberEditText.getText().toString().length() > 5
                    && myPhoneNumberEditText.getText().toString().length() < 20
                    && TextUtils.isDigitsOnly(myPhoneNumberEditText.getText().toString())
                    && captchaVerifyNumberEdittext.getText().toString().length() > 3) {
                myPhoneSubmitButton.setEnabled(true);
            } else {
                myPhoneSubmitButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };

    private void onResumeAfterCheck() {
        // The locale's country is the default; watchers are added only when a matching country
        // exists, and only once per instance because this runs behind the checkPermission guard.
        String language = getResources().getConfiguration().locale.getCountry();
        CountryNumberData countryNumberData = CountryCallCodeManager.getInstance().getByNationCd(language);
        try {
            if (countryNumberData != null) {
                nationNumber = countryNumberData.getCountryNumber();
                mobileNumber = "";
                myPhoneNumberEditText.addTextChangedListener(tWatcher);
                captchaVerifyNumberEdittext.addTextChangedListener(tWatcher);
                nationCd = countryNumberData.getCountryIsoCode();
                if (!TextUtils.isEmpty(countryNumberData.getImageResName())) {
                    nationImage.setImageResource(Veldaren.instance.getResources().getIdentifier(countryNumberData.getImageResName(), "drawable", Veldaren.instance.getPackageName()));
                } else {
                    nationImage.setImageResource(0);
                }
                nationName.setText(countryNumberData.getCountryName());
                btnNation.setTag(countryNumberData.getCountryNumber());
                setCallNationCode(countryNumberData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        onResumeSetView();

        // A stored pass flag lets back finish the screen after an update in any case type and
        // makes the back button visible.
        if(SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy()) {
            isForceBack = true;

            ImageButton backButton = (ImageButton) findViewById(R.id.back_btn);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean isUpdate = false;

    @Override
    public void onBackPressed() {
        // After a primary-number update the caller gets RESULT_OK, but the screen closes only for
        // MYPROFILE, MAIN or a forced back; otherwise it stays open.
        if (isUpdate) {
            setResult(Activity.RESULT_OK);
            if (currentType == CASE_TYPE.MYPROFILE || currentType == CASE_TYPE.MAIN || isForceBack) {
                finish();
            }
        } else {
            // Without an update only MAIN returns RESULT_OK; every case type finishes.
            if (VerificationMobileNoActivity.getCurrentType() == CASE_TYPE.MAIN) {
                setResult(Activity.RESULT_OK);
            } else if (currentType == CASE_TYPE.MYPROFILE) {
            }
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any request still running for this screen, so its callbacks do not run while the
        // screen is in the background.
        APIManager.getInstance().cancel(getComponentName());

        if (webViewModel.getWebview() != null) {//webview pause
            webViewModel.getWebview().pauseTimers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The mode the screen was opened in, read from the static currentType to choose back and
     * success handling.
     */
    public enum CASE_TYPE {
        MYPROFILE,
        MAIN,
        JOIN,
        ELSE
    }

    public void requestToServerGetMyInfo() {
        VeldarenAddrAPI.requestToServerGetMyInfo(new APIListener<Void>() {

            @Override
            protected Void inBackground(APIModel response) {
                // hpAuthYn becomes "N" whenever there is a response, and is replaced only by the
                // first entry of a parsed data list; with a null response it keeps its old value.
                if (response != null) {
                    hpAuthYn = "N";
                    if (response.getResultData() != null) {
                        VeldarenMyInfo veldarenMyInfo = new Gson().fromJson(response.getResultData(), VeldarenMyInfo.class);
                        if (veldarenMyInfo.data != null && veldarenMyInfo.data.size() > 0) {
                            hpAuthYn = veldarenMyInfo.data.get(0).getHpAuthYn();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExcute(Void result) {
            }
        });
    }

    // Nation List
    private boolean doNotResume = false;
    public void onNationListClick(View view) {
        if (view.getId() == R.id.button_verification_site) {
            // The picker is opened for result; its answer comes back to onActivityResult with
            // "nation_num" and "nation_cd" extras.
            new StartActivityManager(view.getContext())
                    .activity(PickCountryListActivity.class)
                    .putExtra("hasQpost", false)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal())
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK from the submit screen means verification finished, so it is passed on to
            // the caller and this screen closes too.
            if (StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_VERIFYCATION_REQUEST_CODE.ordinal() == requestCode) {
                setResult(Activity.RESULT_OK);
                finish();

            } else {
                if (data != null) {
                    doNotResume = true;

                    nationNumber = data.getExtras().getString("nation_num");
                    nationCd = data.getExtras().getString("nation_cd");

                    // The picked country is stored as the temporary nation code and shown on the
                    // button; the number is read again and the call code saved only when the phone
                    // permission is granted.
                    SharedPreferenceManager.getInstance().setTempNationCd(nationCd);
                    setNationBtn(nationCd);
                    if (Veldaren.PERMISSION.PHONE.isCheck()) {
                        try {
                            if (tm == null)
                                tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                mobileNumber = tm.getLine1Number();
                            }
                            if (!TextUtils.isEmpty(mobileNumber)) {
                                // Strips the country prefix in the same way as onResumePhoneCheck;
                                // a failed read leaves the field empty.
                                if (QUtil.safeSubString(mobileNumber, 2).equals("+65")) {
                                    mobileNumber = mobileNumber.substring(3, mobileNumber.length());
                                } else if (mobileNumber.charAt(0) == '+') {
                                    mobileNumber = mobileNumber.substring(3, mobileNumber.length());
                                    mobileNumber = "0" + mobileNumber;
                                }
                            }
                        } catch (Exception e) {
                            mobileNumber = "";
                            e.printStackTrace();
                        }
                        myPhoneNumberEditText.setText(mobileNumber);

                        setCallNationCode(CountryCallCodeManager.getInstance().getByNationCd(nationCd));
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setNationBtn(String nationCd) {
        CountryNumberData data = CountryCallCodeManager.getInstance().getByNationCd(nationCd);

        // Assumes the code has a matching country entry; the drawable is looked up by name, and an
        // empty name clears the image.
        if (!TextUtils.isEmpty(data.getImageResName())) {
            nationImage.setImageResource(Veldaren.instance.getResources().getIdentifier(data.getImageResName(), "drawable", Veldaren.instance.getPackageName()));
        } else {
            nationImage.setImageResource(0);
        }
        nationName.setText(data.getCountryName());

        btnNation.setTag(data.getCountryNumber());
    }

    public void setCallNationCode(CountryNumberData data) {
        // Saves the calling code, name, ISO code and flag resource name under fixed keys; commit
        // writes them at once, before later reads of the same preferences.
        SharedPreferences.Editor editor = SharedPreferenceManager.getInstance().getPreference().edit();

        editor.putString("call_nation_code", data.getCountryNumber());
        editor.putString("nation_name", data.getCountryName());
        editor.putString("country_iso", data.getCountryIsoCode());
        editor.putString("country_flag_image_res", data.getImageResName());

        editor.commit();
    }

    public void onVerifyPhoneNumberBtnClick(View view) {
        // The my-phone mode sends site id and password with the "GMKT" marker; SMS mode stores the
        // "+code-number" value and sends the captcha request, and only when UserInfo exists.
        if (myPhoneVerifyRadioButton.isSelected()) {
            requestQpostCertProc(strEmail + "," + strPwd, "GMKT");
        } else {
            mobileNumber = myPhoneNumberEditText.getText().toString();
            UserInfo userInfo = UserInfo.getUserInfo();
            if (userInfo != null) {
                SharedPreferenceManager.getInstance().setCertMobileNo("+" + nationNumber + "-" + mobileNumber);
                strEmail = DeviceInfo.getSiteID();
                strPwd = userInfo.getPWD();
                requestQpostCert();
            }
        }
    }

    /**
     * Holds checked-country data; it is created in onCreate.
     */
    CheckedCountryNumberData checkedItemData;
    /**
     * Reused between onResumePhoneCheck and onActivityResult; fetched on demand when still null.
     */
    TelephonyManager tm;
    /**
     * Last number detected from the SIM or typed for SMS submission; the my-phone tab copies it
     * into the field.
     */
    private String mobileNumber;

    public void requestQpostCertProc(String data, final String submitNumber) {
        String phoneNumber = myPhoneNumberEditText.getText().toString();
        // For example nation "82" and field "01012345678" give "+82-01012345678", which is also
        // saved as the profile number on success.
        String certMobileNo = "+" + nationNumber + "-" + phoneNumber;

        String tempCertMobileNo = "+" + nationNumber + "-" + phoneNumber;
        String certMobileNoForServer = tempCertMobileNo;

        // Only the "GMKT" path sends the number DES-encrypted; if encryption throws, the plain
        // "+code-number" value is sent.
        if (submitNumber.equals("GMKT")) {
            try {
                certMobileNoForServer = CryptDES.encrypt(Veldaren.instance, certMobileNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(QUtil.safeEqual(phoneNumber, PHONE_NUM_VARIFY_PASS_KEY)) {
            SharedPreferenceManager.getInstance().setPassPhoneNumVeryfy(true);
        }

        viewModel.showProgress();
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CERT_REQUEST_PROC)
                .addParam("data", "")
                .addParam("uuid", strUuid)
                .addParam("cert_mobile_no", certMobileNoForServer)
                .addParam("device_cd", "04")
                .addParam("cert_no", submitNumber)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        viewModel.hideProgress();
                        APIModel apiModel = response;
                        // With the pass flag set, success runs using the profile's current call
                        // points and the server result is not inspected.
                        boolean isPass = SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy();
                        if(isPass) {
                            String myCallPoint = (Veldaren.instance.getMyInfo() != null) ? Veldaren.instance.getMyInfo().getCallPoints() : "";
                            requestQpostCertProcSuccessAction(PHONE_NUM_VARIFY_PASS_KEY, myCallPoint);
                        }
                        else {
                            // -4302, -4101 and -4304 show the app-named message and any other
                            // negative code shows the generic error. Zero or more goes on to parse
                            // the sign-in data.
                            int returnCode = QUtil.getReturnCd(apiModel.getResultStr());
                            String alertMessage = "";
                            if (returnCode == -4302) {
                                alertMessage = String.format(MultilangUtil.getMultiLang(R.string.error_cd_4101), MultilangUtil.getMultiLang(R.string.app_name));
                                ToastUtil.Companion.showToastCenter(alertMessage);
                            } else if (returnCode < 0) {
                                if (returnCode == -4101 || returnCode == -4304) {
                                    alertMessage = String.format(MultilangUtil.getMultiLang(R.string.error_cd_4101), MultilangUtil.getMultiLang(R.string.app_name));
                                } else {
                                    alertMessage = getResources().getString(R.string.error_cd_2201);
                                }
                                ToastUtil.Companion.showToastCenter(alertMessage);
                            } else {
                                if (response == null || response.getResultData() == null) {
                                    Logger.getInstance().log(false, true, Log.DEBUG, "Veldaren", TAG,
                                            "requestQpostCertProc() >> " + ((response != null) ? response.getResultStr() : "resopnse == null"));
                                    return;
                                }

                                SignInInfo signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);

                                // Success needs a non-empty data list and success flag "Y";
                                // otherwise nothing is shown and the progress indicator is already
                                // hidden.
                                if (signInInfo != null && signInInfo.data != null && signInInfo.data.size() > 0 && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                    SignInInfo info = signInInfo.data.get(0);

                                    String qphoneNo = info.getQphoneNo();
                                    // A q-number containing "-" is logged as an error value when
                                    // the case type is not ELSE, unless it equals the pass key.
                                    if (!QUtil.safeEqual(qphoneNo, PHONE_NUM_VARIFY_PASS_KEY)) {
                                        //log
                                        if (VerificationMobileNoActivity.getCurrentType() != CASE_TYPE.ELSE && QUtil.safeContains(info.getQphoneNo(), "-")) {
                                            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "qphone_no setter error", "BASIC_INFO_KEY_QPHONE_NO set error value = " +
                                                    info.getQphoneNo() +
                                                    "\n where >>>>>>>> " + "requestQpostCertProc(String data, String submitNumber)");
                                        }
                                    }
                                    // The shared profile is marked verified and given the new
                                    // q-number and the unencrypted "+code-number" form.
                                    if (Veldaren.instance.getMyInfo() != null) {
                                        Veldaren.instance.getMyInfo().setIsPhoneNumVeryfy(true);
                                        Veldaren.instance.getMyInfo().setQphoneNo(qphoneNo);
                                        Veldaren.instance.getMyInfo().setHpNo(certMobileNo);
                                    }
                                    requestQpostCertProcSuccessAction(qphoneNo, info.getMyCallPoint() + "");
                                }
                            }
                        }
                    }
                }).request();
    }

    private void requestQpostCertProcSuccessAction(String qphoneNo, String serverMyCallPoint) {
        Context context = this;
        if (currentType == CASE_TYPE.MYPROFILE) {
            // With "Y" the profile screen is reopened at once; otherwise a custom dialog shows the
            // new q-number and reopens the profile on confirm. Other case types besides MAIN get
            // no action.
            if (QUtil.safeEqual(hpAuthYn, "Y")) {
                new StartActivityManager(context)
                        .activity(ProfileMyActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.Type(CustomDialog.TYPE.CUSTOM)
                        .LayoutId(R.layout.qphone_number_changed_dialog)
                        .Timer(3000)
                        .BindDialog(dialog -> {
                            if (dialog != null) {
                                TextView qphoneNumberText = dialog.findViewById(R.id.qphone_number_changed_text_number);
                                qphoneNumberText.setText("(Qnumber : " + qphoneNo + ")");
                            }
                        })
                        .PositiveClick(positiveView -> {
                            new StartActivityManager(positiveView.getContext())
                                    .activity(ProfileMyActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .start();
                        });
                viewModel.showCustomDialog(builder);
            }
        } else if (currentType == CASE_TYPE.MAIN) {
            String qphoneMsg = "";
            String myCallPoint = (Veldaren.instance.getMyInfo() != null) ? Veldaren.instance.getMyInfo().getCallPoints() : "";
            // Equal, non-empty call points from the profile and the server mean the reward was
            // already received, so the already-verified message is shown instead of the gift
            // message.
            boolean alreadyReceive = (!TextUtils.isEmpty(serverMyCallPoint) && !TextUtils.isEmpty(myCallPoint) && QUtil.safeEqual(myCallPoint, serverMyCallPoint)) ? true : false;
            if (alreadyReceive) {
                qphoneMsg = getString(R.string.already_verified);
            } else {
                qphoneMsg = String.format(MultilangUtil.getMultiLang(R.string.validation_phone_number_gift), MultilangUtil.getMultiLang(R.string.app_name));
            }
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder
                    .Type(CustomDialog.TYPE.ALERT)
                    .Message(qphoneMsg)
                    .PositiveClick(positiveView -> {
                        // Forces onBackPressed to finish even if no primary-number update
                        // happened.
                        isForceBack = true;
                        onBackPressed();
                    });

            viewModel.showCustomDialog(builder);
        }
    }

    /**
     * Written on the background thread and read in onPostExcute to build the failure alert.
     */
    String resultMsg = "";
    public void requestQpostCert() {
        String phoneNumber = myPhoneNumberEditText.getText().toString();
        String certMobileNo = "+" + nationNumber + "-" + phoneNumber;

        // A match sets the pass flag, so onPostExcute goes to the submit screen whatever the
        // server answers.
        if(QUtil.safeEqual(phoneNumber, PHONE_NUM_VARIFY_PASS_KEY)) {
            SharedPreferenceManager.getInstance().setPassPhoneNumVeryfy(true);
        }

        // An empty device code and the fixed "SMS" method are sent; the request number comes from
        // the captcha page, or is empty when it has none yet.
        String deviceCode = "";
        String callMethod = "SMS";
        String requestNo = (webViewModel != null && !TextUtils.isEmpty(webViewModel.getCaptchaReqNo())) ? webViewModel.getCaptchaReqNo() : "";
        String answer = captchaVerifyNumberEdittext.getText().toString();

        viewModel.showProgress();
        VeldarenAPI.requestToServerCertRequest(certMobileNo, deviceCode, callMethod, requestNo, answer, new APIListener<QpostMemRegInfo>() {
            @Override
            protected QpostMemRegInfo inBackground(APIModel response) {
                resultMsg = "";
                // Result data is parsed only when the response reports success; failure text is
                // "Fail" plus the server message, or the app-named -4101 message for that code.
                QpostMemRegInfo memInfo = (response != null && response.isSuccessYN()) ? (QpostMemRegInfo) APIManager.getDataArray(response.getResultStr(), QpostMemRegInfo.class) : null;

                int resultCode = QUtil.getReturnCd(response.getResultStr());//파싱 값

                if (memInfo == null || memInfo.certNO == null) {
                    resultMsg = "Fail";
                    if (response != null && response.getResultMsg() != null) {
                        resultMsg += " - " + response.getResultMsg();
                    }

                    if (resultCode == -4101) {
                        resultMsg = String.format(MultilangUtil.getMultiLang(R.string.error_cd_4101), MultilangUtil.getMultiLang(R.string.app_name));
                    }
                } else {
                    resultMsg = getResources().getString(R.string.success);
                }

                return memInfo;
            }

            @Override
            protected void onPostExcute(QpostMemRegInfo response) {

                viewModel.hideProgress();
                boolean isPass = SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy();
                if(isPass) {
                    requestQpostCertSuccessAction(certMobileNo);
                }
                else if (response == null || response.certNO == null) {
                    // After a failure the alert shows resultMsg and the captcha page is reloaded,
                    // so the user answers a new captcha before retrying.
                    if(!TextUtils.isEmpty(resultMsg)) {
                        CustomDialog.Builder builder = new CustomDialog.Builder();
                        builder.Type(CustomDialog.TYPE.ALERT)
                                .Message(resultMsg);
                        viewModel.showCustomDialog(builder);
                    }

                    //webview refresh
                    if(webViewModel != null) {
                        webViewModel.loadUrl(webViewModel.getRootWebUrl());
                    }
                } else {
                    requestQpostCertSuccessAction(certMobileNo);
                }
            }
        });
    }

    private void requestQpostCertSuccessAction(String certMobileNo) {
        // The submit screen gets the "+code-number" value and is started for result, so its
        // RESULT_OK finishes this screen through onActivityResult.
        StartActivityManager manager = new StartActivityManager((Context)this);
        manager.activity(VerificationSubmitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        manager.putExtra("savedCertHpNo", certMobileNo);
        manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_VERIFYCATION_REQUEST_CODE.ordinal());

        // Only the profile path passes hpAuthYn, since only that path has fetched it.
        if (currentType == CASE_TYPE.MYPROFILE) {
            manager.putExtra("hp_auth_yn", hpAuthYn);
        }
        manager.start();
    }

    /*************MY Phone/sms number의 라디오 버튼 클릭 이벤트****************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_button_myphone:
                // The my-phone mode locks the field to the detected number and shows the non-SMS
                // header; submit stays disabled when no number was detected.
                myPhoneVerifyRadioButton.setSelected(true);
                smsNumberVerifyRadioButton.setSelected(false);
                myPhoneNumberEditText.setEnabled(false);
                myPhoneNumberEditText.setText(mobileNumber);

                if (TextUtils.isEmpty(myPhoneNumberEditText.getText())) {
                    myPhoneNumberEditText.setEnabled(false);
                    myPhoneSubmitButton.setEnabled(false);
                } else {
                    myPhoneSubmitButton.setEnabled(true);
                }
                nonSMSTextView.setVisibility(View.VISIBLE);
                btnNation.setVisibility(View.GONE);
                break;

            case R.id.verification_button_sms:
                // The SMS mode makes the field editable again and shows the country picker.
                myPhoneVerifyRadioButton.setSelected(false);
                smsNumberVerifyRadioButton.setSelected(true);
                myPhoneNumberEditText.setEnabled(true);
                nonSMSTextView.setVisibility(View.GONE);
                btnNation.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the WebView destroyed before super.onDestroy, while the view
        // model they use is still reachable.
        viewModel.hideCustomDialog();
        webViewModel.destroyWebview();

        super.onDestroy();
    }

    //회원가입 인증을 일시적으로 패스하기 위한 함수
    public void onMobileNumberOnetimePass(View view) {
        Long time = System.currentTimeMillis();

        // Sets the pass flag and stores the current time in milliseconds as text; checkOneTimePass
        // and onCreate later test that stored time and clear it once it is no longer valid.
        SharedPreferenceManager.getInstance().setPassPhoneNumVeryfy(true);
        SharedPreferenceManager.getInstance().setPassOneTimePass(time.toString());

        viewModel.hideCustomDialog();

        finish();
    }
}
