/*
 * Runs a sign-in screen whose form depends on the credential route held by the LoginManger
 * singleton: an account ID and password, a phone number that is looked up first and then asks for
 * a password, or a password for an account reached through SNS. initLayout rebuilds the visible
 * sections whenever that route or the login level changes, so the phone lookup, the account-check
 * result and the switch back to the ID form all end by calling it again. Sending credentials is
 * two-step: a button press first asks the push helper for a registration token, and only the
 * onPushRegistrationForQPS callback runs the real login. Login data leaves through LoginManger,
 * DeviceInfo and SharedPreferenceManager, which other screens read later.
 */
package net.sytador.qpost.ui.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.MemberSignInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.service.push.OnPushServiceEventListener;
import net.sytador.qpost.service.push.PushServiceHelper;
import net.sytador.qpost.ui.PickCountryListActivity;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Implements the text, focus and touch listeners itself so both credential fields share one
 * clear-button behaviour, and receives push-registration and nation-change callbacks from the
 * helper and popups.
 */
public class LoginActivity extends CommonActivity implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener, OnPushServiceEventListener, ChangeNationListener, LinkedNationPopupListener {
    /**
     * Message code that handleMessage turns into a refresh of the site flag and label; it is
     * posted on resume and after the login request is sent.
     */
    public static final int ACTION_TIME_NUMBER = 9;
    TextView nationNameView;
    TextView nationNumberView;
    EditText mobileNumberEdit;
    Button btnOtherLeft;
    Button btnOtherRight;
    EditText editLoginID;
    /**
     * Cleared when the ID field is already filled from saved preferences or a member's email;
     * while true, initLayout overwrites the ID field with LoginManger's ID.
     */
    boolean isSetIdText = true;
    EditText editLoginPW;
    CheckBox saveCheckBox;
    Drawable editTextDelButtonDrawable;
    BroadcastReceiver mReceiver;
    /**
     * Becomes true only in onPushRegistrationForQPS; until then every login attempt first requests
     * a push registration token instead of sending credentials.
     */
    boolean enableRegToken = false;
    /**
     * Last credential field that gained focus; onTextChanged updates the clear icon on this field,
     * because the shared TextWatcher is not told which field changed.
     */
    EditText currentFocusEditText;
    private String certNo;
    private String login_info_save;
    private int prevScrollX = 0;
    private Handler mHandler = new Handler();
    private RelativeLayout famillySiteSelectLayout;
    private NationSelectDialog nationSelectDialog;
    private LinkedNationPopup linkedNationPopup;
    private ImageView selectNation;
    private TextView selectNationText;
    private InputMethodManager imm;
    private String nextUrl = null;
    private String msg = null;
    private String closeAction = null;
    /**
     * Gates login so that a push-registration callback only sends credentials when a button press
     * or a returned phone number asked for it.
     */
    private boolean isLoginBtnClick = false;
    private PushServiceHelper _pushServiceHelper;
    /**
     * Read once when the activity object is built; after that only ChangeNation updates it, so
     * onFamillySiteSelect changes LoginManger's code without changing this field.
     */
    private String nationCd = LoginManger.getInstance().getNationCd();
    private boolean isJoin = false;

    /**
     * Views are looked up and listeners attached before the credential route is read, because the
     * route branches below write into these views and initLayout then decides which ones are
     * visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize layout
        setContentView(R.layout.login_sub);

        // initialize push service
        _pushServiceHelper = new PushServiceHelper();
        // Set before any registration request so that token results come back to this activity's
        // callbacks.
        _pushServiceHelper.setOnPushServiceEventListener(this);

        // initialize nation select component
        famillySiteSelectLayout = (RelativeLayout) findViewById(R.id.familly_site_select_layout);
        // Opens the nation select dialog through siteOnClickListener.
        famillySiteSelectLayout.setOnClickListener(siteOnClickListener);
        selectNation = (ImageView) findViewById(R.id.select_nation_image);
        selectNationText = (TextView) findViewById(R.id.select_nation_text);

        // initialize button component
        btnOtherLeft = (Button) findViewById(R.id.btn_other_left);
        btnOtherRight = (Button) findViewById(R.id.btn_other_right);

        // initialize member input layout component
        editLoginID = (EditText) findViewById(R.id.member_main_info_key_edit);
        // Touch handling clears the field when the tap lands on the clear icon, focus handling
        // records which field onTextChanged should update, and text watching toggles that icon.
        editLoginID.setOnTouchListener(this);
        editLoginID.setOnFocusChangeListener(this);
        editLoginID.addTextChangedListener(this);

        editLoginPW = (EditText) findViewById(R.id.member_main_info_value_edit);
        editLoginPW.setOnTouchListener(this);
        editLoginPW.setOnFocusChangeListener(this);
        editLoginPW.addTextChangedListener(this);

        saveCheckBox = (CheckBox) findViewById(R.id.login_save_check_box);

        editTextDelButtonDrawable = getResources().getDrawable(R.drawable.text_del);
        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set once
        // here to the intrinsic size; without this the clear icon would have zero size.
        editTextDelButtonDrawable.setBounds(0, 0, editTextDelButtonDrawable.getIntrinsicWidth(), editTextDelButtonDrawable.getIntrinsicHeight());

        TextView saveTextView = (TextView) findViewById(R.id.login_save_text_view);
        // The label next to the checkbox toggles it, so a tap on either the box or its text
        // changes the save-login choice.
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveCheckBox.isChecked()) {
                    saveCheckBox.setChecked(false);
                } else {
                    saveCheckBox.setChecked(true);
                }
            }
        });

        if (getIntent().hasExtra(LoginMainActivity.nextUrlStr)) {
            nextUrl = getIntent().getExtras().getString(LoginMainActivity.nextUrlStr);
        }
        if (getIntent().hasExtra(LoginMainActivity.closeActionStr)) {
            closeAction = getIntent().getExtras().getString(LoginMainActivity.closeActionStr);
        }
        if (getIntent().hasExtra("is_join")) {
            isJoin = getIntent().getExtras().getBoolean("is_join", false);
        }

        // Y/N flag written by login(); a null value takes the restore branch below, the same as
        // "Y".
        login_info_save = SharedPreferenceManager.getInstance().getSaveLoginYn();

        nationNameView = (TextView) findViewById(R.id.nation_name_text);
        nationNumberView = (TextView) findViewById(R.id.nation_number_text);
        mobileNumberEdit = (EditText) findViewById(R.id.mobile_number_edit);

        if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.ID) {
            // Only an explicit value other than "Y" empties the form; otherwise the saved ID and
            // password are restored and isSetIdText is cleared so initLayout keeps the restored
            // ID.
            if (login_info_save != null && !login_info_save.equals("Y")) {
                saveCheckBox.setChecked(false);
                editLoginID.setText("");
                editLoginPW.setText("");
            } else {
                isSetIdText = false;
                String id = SharedPreferenceManager.getInstance().getSaveLoginId();
                editLoginID.setText(id);
                editLoginPW.setText(SharedPreferenceManager.getInstance().getSaveLoginPwd());
                saveCheckBox.setChecked(true);
            }
        } else if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.PHONE) {
            // The phone route starts without a password; the password step shown later fills it
            // in.
            LoginManger.getInstance().Password("");

            CountryNumberData nationData = PhoneNumberUtils.getDeviceNationData();

            nationNameView.setText(nationData.getCountryName());
            // The calling code is shown with a leading plus only when one exists, e.g. "65"
            // becomes "+65" and an empty code shows nothing; onLoginBtnClick refuses to continue
            // while this view is empty.
            nationNumberView.setText(TextUtils.isEmpty(nationData.getCountryNumber()) ? "" : "+" + nationData.getCountryNumber());

            // If the phone permission is granted later, the device number is filled in then; a
            // denial leaves the field as set below.
            Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                @Override
                public void onGranted() {
                    mobileNumberEdit.setText(PhoneNumberUtils.getDeviceNumber());
                }

                @Override
                public void onDenied() {

                }
            };

            // When the check passes immediately the number is filled now, otherwise the field is
            // left empty for manual entry.
            if (Veldaren.PERMISSION.PHONE.isCheck(this, listener)) {
                mobileNumberEdit.setText(PhoneNumberUtils.getDeviceNumber());
            } else {
                mobileNumberEdit.setText("");
            }
        }

        // Gives LoginManger this activity as its context before any login or lookup call is made
        // through it.
        LoginManger.getInstance().Context(this);

        initLayout();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Callback - handle message
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Only ACTION_TIME_NUMBER is handled here; every message, handled or not, is still passed
        // to CommonActivity.
        if (msg != null) {
            switch (msg.what) {
                case ACTION_TIME_NUMBER:
                    checkFamillySiteSelectData();
                    break;
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * Initialize Layout
     */
    private void initLayout() {
        // Any exception while switching sections is printed and swallowed, and the field-filling
        // and clear-icon steps after the try still run.
        try {
            TextView loginLayoutTitle = (TextView) findViewById(R.id.title_text);
            Button nextBtn = (Button) findViewById(R.id.main_signin_button);

            TextView memberInfoTabTitle = (TextView) findViewById(R.id.member_sign_info_tab);
            switch (LoginManger.getInstance().getCertWay()) {
                // ID route: site selector, ID/password fields and save options are shown, the
                // phone section is hidden, and the title depends on whether the screen was opened
                // from the join flow.
                case ID:
                    memberInfoTabTitle.setVisibility(View.GONE);
                    findViewById(R.id.member_sign_info_notice).setVisibility(View.GONE);
                    findViewById(R.id.login_member_info_sub_notice).setVisibility(View.GONE);

                    findViewById(R.id.familly_site_select_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.login_member_info_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.login_member_info_number_layout).setVisibility(View.GONE);
                    findViewById(R.id.login_info_save_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.login_info_save_layout_2).setVisibility(View.VISIBLE);

                    if (isJoin) {
                        loginLayoutTitle.setText(R.string.join_choose_qoo10_title);
                    } else {
                        loginLayoutTitle.setText(R.string.sign_in_with_qoo10);
                    }

                    nextBtn.setText(R.string.sign_in);

                    findViewById(R.id.login_mobile_change_id_view).setVisibility(View.GONE);

                    break;
                // Phone route has two stages chosen by login level: MEMBER_CHECK asks for the
                // phone number, any other level is the password step after the number was found.
                case PHONE:
                    nextBtn.setText(R.string.next_btn);

                    findViewById(R.id.login_info_save_layout).setVisibility(View.GONE);
                    findViewById(R.id.login_info_save_layout_2).setVisibility(View.GONE);

                    // Number-entry stage: the phone-number section replaces the ID/password fields
                    // and the save options stay hidden.
                    if (LoginManger.getInstance().getLoginLevel() == LoginManger.LOGIN_LEVEL.MEMBER_CHECK) {
                        memberInfoTabTitle.setVisibility(View.VISIBLE);
                        memberInfoTabTitle.setText(getString(R.string.your_mobile_phone_number));
                        findViewById(R.id.member_sign_info_notice).setVisibility(View.GONE);
                        findViewById(R.id.login_member_info_sub_notice).setVisibility(View.GONE);

                        findViewById(R.id.familly_site_select_layout).setVisibility(View.VISIBLE);

                        findViewById(R.id.login_mobile_change_id_view).setVisibility(View.GONE);

                        findViewById(R.id.login_member_info_layout).setVisibility(View.GONE);
                        findViewById(R.id.login_member_info_number_layout).setVisibility(View.VISIBLE);

                        if (isJoin) {
                            loginLayoutTitle.setText(R.string.join_choose_phone_title);
                        } else {
                            loginLayoutTitle.setText(R.string.sign_in_with_mobile_number);
                        }
                    } else {
                        // Password stage: the site selector is hidden and the ID field is filled
                        // from the member found by the lookup and locked, so only the password can
                        // be entered.
                        findViewById(R.id.familly_site_select_layout).setVisibility(View.GONE);

                        loginLayoutTitle.setText(R.string.signin_enter_password);
                        memberInfoTabTitle.setVisibility(View.VISIBLE);
                        memberInfoTabTitle.setText(getString(R.string.enter_the_password));
                        findViewById(R.id.login_member_info_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.login_member_info_number_layout).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.login_member_info_sub_notice)).setVisibility(View.VISIBLE);

                        // The change-ID link appears only when the found member has a login phone
                        // number.
                        if (LoginManger.getInstance().getMemberSignInfo() != null && !TextUtils.isEmpty(LoginManger.getInstance().getMemberSignInfo().loginHpNo)) {
                            findViewById(R.id.login_mobile_change_id_view).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.login_mobile_change_id_view).setVisibility(View.GONE);
                        }

                        // The locked ID field prefers the member's phone number, then the email
                        // (which also clears isSetIdText), then LoginManger's ID.
                        if (LoginManger.getInstance().getMemberSignInfo() != null && !TextUtils.isEmpty(LoginManger.getInstance().getMemberSignInfo().loginHpNo)) {
                            editLoginID.setText(LoginManger.getInstance().getMemberSignInfo().loginHpNo);
                        } else if (LoginManger.getInstance().getMemberSignInfo() != null && !TextUtils.isEmpty(LoginManger.getInstance().getMemberSignInfo().email)) {
                            editLoginID.setText(LoginManger.getInstance().getMemberSignInfo().email);
                            isSetIdText = false;
                        } else {
                            editLoginID.setText(LoginManger.getInstance().getID());
                        }
                        editLoginID.setEnabled(false);
                        editLoginPW.setText("");
                    }

                    break;
                // SNS route always shows the password step, using the member's email as the locked
                // ID.
                case SNS:
                    nextBtn.setText(R.string.next_btn);

                    findViewById(R.id.login_info_save_layout).setVisibility(View.GONE);
                    findViewById(R.id.login_info_save_layout_2).setVisibility(View.GONE);

                    findViewById(R.id.familly_site_select_layout).setVisibility(View.GONE);

                    loginLayoutTitle.setText(R.string.signin_enter_password);
                    memberInfoTabTitle.setVisibility(View.VISIBLE);
                    memberInfoTabTitle.setText(getString(R.string.enter_the_password));
                    findViewById(R.id.login_member_info_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.login_member_info_number_layout).setVisibility(View.GONE);
                    TextView subNoticeText = (TextView) findViewById(R.id.login_member_info_sub_notice);
                    subNoticeText.setVisibility(View.VISIBLE);
                    subNoticeText.setText(R.string.enter_the_password_notice_qoo10_account);

                    editLoginID.setText(LoginManger.getInstance().getMemberSignInfo().email);
                    editLoginID.setEnabled(false);
                    editLoginPW.setText("");

                    findViewById(R.id.login_mobile_change_id_view).setVisibility(View.GONE);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unless isSetIdText was cleared, LoginManger's ID replaces whatever the branches above
        // put in the ID field, with null giving an empty field.
        if (isSetIdText) {
            editLoginID.setText(LoginManger.getInstance().getID() != null ? LoginManger.getInstance().getID() : "");
        }

        // The clear icon is shown only on a field that has text and is editable, so locked ID
        // fields never show it.
        if (!TextUtils.isEmpty(editLoginID.getText().toString()) && editLoginID.isEnabled()) {
            editLoginID.setCompoundDrawables(null, null, editTextDelButtonDrawable, null);
        } else {
            editLoginID.setCompoundDrawables(null, null, null, null);
        }

        if (!TextUtils.isEmpty(editLoginPW.getText().toString()) && editLoginPW.isEnabled()) {
            editLoginPW.setCompoundDrawables(null, null, editTextDelButtonDrawable, null);
        } else {
            editLoginPW.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Request Push Registration ID
     */
    public void requestPushRegistraionID() {
        // The progress dialog stays up until onPushRegistrationForQPS hides it and continues the
        // login.
        QProgressDialog.getInstance().show(this, getString(R.string.signin_ing));

        if (_pushServiceHelper != null) {
            _pushServiceHelper.registrationIDForGCM();
        }
    }

    /**
     * Override - OnDestroy functon
     */
    @Override
    protected void onDestroy() {
        if (_pushServiceHelper != null) {
            _pushServiceHelper.destroy();
        }
        super.onDestroy();
    }

    /**
     * Override - OnResume functon
     */
    @Override
    protected void onResume() {
        // The receiver registered here is unregistered in onPause, so registration results are
        // received only while the screen is in the foreground.
        overridePendingTransition(R.anim.hold, R.anim.hold);

        if (_pushServiceHelper != null) {
            _pushServiceHelper.registerGCMRegistrationReceiver();
        }

        // Refreshes the site flag and label each time the screen returns to the foreground.
        useLastCallBack(true).sendPost(ACTION_TIME_NUMBER, 200);
        super.onResume();
    }

    /**
     * Override - OnPause functon
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.hold, R.anim.hold);

        if (_pushServiceHelper != null) {
            _pushServiceHelper.unregisterGCMRegistrationReceiver();
        }
        super.onPause();
    }

    /**
     * Override - OnBackPressed functon
     */
    @Override
    public void onBackPressed() {
        // getCurrentFocus can return null when nothing is focused; the exception is caught so the
        // back handling below still runs.
        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Back first closes the nation select dialog if it is showing; only a second back leaves
        // the screen.
        if (nationSelectDialog != null && nationSelectDialog.getVisibility() == View.VISIBLE) {
            nationSelectDialog.setVisibility(View.GONE);
        } else {
            Logger.getInstance().log(true, true, 4, "Veldaren", "LoginActivity", "LoginActivity onBackPressed()");
            // When QUtil.emptyCheck accepts closeAction it is forwarded to LoginMainActivity;
            // FLAG_ACTIVITY_FORWARD_RESULT passes any result this screen was expected to return on
            // to that activity.
            if (QUtil.emptyCheck(closeAction)) {
                StartActivityManager.getInstance(LoginActivity.this).activity(LoginMainActivity.class)
                        .putExtra(LoginMainActivity.closeActionStr, closeAction)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        .start();
            } else {
                StartActivityManager.getInstance(LoginActivity.this).activity(LoginMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        .start();
            }
            finish();

            super.onBackPressed();
        }
    }

    /**
     * Login Btn Click event
     *
     * @param view
     */
    public void onLoginBtnClick(View view) {
        // ID route, or phone route at LOGIN level, sends credentials; phone route at MEMBER_CHECK
        // needs both a number and a calling code before the lookup, otherwise a toast asks for the
        // number.
        isLoginBtnClick = true;
        if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.ID || LoginManger.getInstance().getLoginLevel() == LoginManger.LOGIN_LEVEL.LOGIN) {
            login();
        } else if (!TextUtils.isEmpty(mobileNumberEdit.getText().toString()) && !TextUtils.isEmpty(nationNumberView.getText().toString())) {
            checkMemberInfoByPhoneNumber();
        } else {
            ToastUtil.showToastCenter(getString(R.string.m_num_vr_txt2));
        }
    }

    /**
     * Do Login
     */
    private void login() {
        // Called twice per press: the first call, without a token, only starts push registration;
        // onPushRegistrationForQPS then sets enableRegToken and calls again, and that call
        // validates the fields and sends the request.
        if (isLoginBtnClick) {
            if (enableRegToken == false) {
                requestPushRegistraionID();
            } else {
                String strID = editLoginID.getText().toString();
                String strPwd = editLoginPW.getText().toString();

                // The ID is checked before the password, so with both empty only the ID error
                // toast appears and nothing is sent.
                if (strID.length() == 0) {
                    ToastUtil.showToastCenter(getString(R.string.signin_id_error));
                } else if (strPwd.length() == 0) {
                    ToastUtil.showToastCenter(getString(R.string.signin_pw_error));
                } else {
                    if (!TextUtils.isEmpty(nextUrl)) {
                        LoginManger.getInstance().setNextUrl(nextUrl);
                    }

                    LoginManger.getInstance().ID(strID);
                    LoginManger.getInstance().Password(strPwd);

                    // Stores the entered ID as the device's cert key with login-keep on, read back
                    // from DeviceInfo's shared model.
                    DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
                    deviceInfo.setCert_key(strID);
                    deviceInfo.setLoginKeep("Y");
                    deviceInfo.setSharedModel();

                    // The save flag is recorded only on the ID route; the phone and SNS routes
                    // never change it.
                    if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.ID) {
                        if (saveCheckBox.isChecked()) {
                            SharedPreferenceManager.getInstance().setSaveLoginYn("Y");
                        } else {
                            SharedPreferenceManager.getInstance().setSaveLoginYn("N");
                        }
                    }

                    SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

                    // The request runs with a progress dialog; when the response is processed in
                    // the background the site label refresh is queued, and the post-result hook is
                    // left empty.
                    LoginManger.getInstance().isProgressShow(this, true).doLogin(new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            useLastCallBack(true).sendPost(ACTION_TIME_NUMBER, 200);
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel result) {

                        }
                    });

                    // ID and password are written on the ID route whether or not the box is
                    // checked; the Y/N flag decides whether onCreate restores them next time.
                    if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.ID) {
                        SharedPreferenceManager.getInstance().setSaveLoginId(strID);
                        SharedPreferenceManager.getInstance().setSaveLoginPwd(strPwd);
                    }
                }
            }
        }
    }

    /**
     * Select phone set nation
     *
     * @param view
     */
    public void onPhoneNumberNactionSelect(View view) {
        // Opens the country list preselected with the current nation code; the chosen calling code
        // and name arrive in onActivityResult under the pick-country request code.
        StartActivityManager.getInstance(LoginActivity.this).activity(PickCountryListActivity.class)
                .putExtra("hasQpost", false)
                .putExtra("countryIsoCode", LoginManger.getInstance().getNationCd())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal())
                .start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes this activity starts with are ordinals of SET_REQUEST_CODE, so the code is
        // mapped back by index into values(); a code outside that range cannot be mapped.
        StartActivityManager.SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];

        switch (managerResultCode) {
            case ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY:
                if (data != null && data.getExtras() != null && data.getExtras().getString("nation_num") != null) {
                    // The returned number is shown with a plus, e.g. "81" becomes "+81", matching
                    // the format onCreate uses.
                    nationNumberView.setText("+" + data.getExtras().getString("nation_num"));
                    nationNameView.setText(data.getExtras().getString("nation_name"));
                }
                break;

            // Returning from the account check started by checkMemberInfoByPhoneNumber puts the
            // phone route back to number entry and rebuilds the layout.
            case ACTIVITY_REQUEST_CODE:
                LoginManger.getInstance().LoginLevel(LoginManger.LOGIN_LEVEL.MEMBER_CHECK);
                initLayout();
                break;

            case INTENT_LOGIN_CONFIRM_LOGIN_HP_NO:
                if (data != null && data.getExtras() != null) {
                    // A returned phone number becomes the ID and the login runs at once as if the
                    // button had been pressed; a "goToLoginVeldaren" flag of Y instead closes this
                    // screen and reopens LoginMainActivity.
                    if (data.hasExtra("pnum")) {
                        editLoginID.setText(data.getStringExtra("pnum"));

                        isLoginBtnClick = true;
                        login();
                    } else if (QUtil.safeEqualYn(data.getExtras().getString("goToLoginVeldaren"))) {
                        finish();
                        StartActivityManager.getInstance(LoginActivity.this).activity(LoginMainActivity.class).start();
                    }
                } else {
                    // Returning with no data only clears the password.
                    editLoginPW.setText("");
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Look up the member registered with the entered phone number
     */
    private void checkMemberInfoByPhoneNumber() {
        // Combines calling code and number with a dash, e.g. "+65" and "91234567" give
        // "+65-91234567", and hands it to LoginManger before the lookup sends LoginManger's ID.
        LoginManger.getInstance().phoneNumber(nationNumberView.getText().toString() + "-" + mobileNumberEdit.getText().toString());

        VeldarenAddrAPI.requestToServerGetMemberInfoByHpNo(this, LoginManger.getInstance().getID(), new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                // Negative return codes other than -2003 show a developer toast but still fall
                // through to the parsing below.
                int returnCd = QUtil.getReturnCd(response.getResultStr());
                if (returnCd < 0 && returnCd != -2003) {
                    ToastUtil.showToastDeveloper(QUtil.getErrorMsg(returnCd));
                }

                MemberSignInfo info = (MemberSignInfo) APIManager.getDataArray(response.getResultData(), MemberSignInfo.class);

                // Uses only the first member in the result: a phone number moves to the password
                // step on this screen, an email alone opens the account check, and neither starts
                // registration.
                if (info != null && info.data != null && info.data.size() > 0) {
                    if (!TextUtils.isEmpty(info.data.get(0).loginHpNo)) {
                        // Here the first entry, not the wrapper, is stored, and the level becomes
                        // LOGIN with an empty password so initLayout shows the password step with
                        // that number as ID.
                        info = info.data.get(0);
                        LoginManger.getInstance().MemberSignInfo(info);

                        LoginManger.getInstance().LoginLevel(LoginManger.LOGIN_LEVEL.LOGIN)
                                .phoneNumber(info.loginHpNo)
                                .Password("");

                        initLayout();
                    } else if (!TextUtils.isEmpty(info.data.get(0).email)) {
                        // This branch stores the whole parsed result and the nation name, then
                        // opens the account check whose return is handled under
                        // ACTIVITY_REQUEST_CODE.
                        LoginManger.getInstance().MemberSignInfo(info);
                        LoginManger.getInstance().NationName(nationNameView.getText().toString());
                        StartActivityManager.getInstance(LoginActivity.this).activity(CheckAccountActivity.class)
                                .putExtra(CheckAccountActivity.regiFrom, "number")
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_REQUEST_CODE.ordinal())
                                .start();
                    } else {
                        onRegist();
                    }
                } else {
                    // With no member data, only a failure flag of N together with code -2003 leads
                    // to registration; any other empty result shows a network error.
                    if (QUtil.safeEqual(response.getSuccessYN(), "N") && returnCd == -2003) {
                        onRegist();
                    } else {
                        ToastUtil.showToastDeveloper(getString(R.string.network_error));
                    }
                }
            }
        });
    }

    /**
     * OnClick Registration Btn function
     */
    public void onRegist() {
        // The nation name is passed on only for the phone route, where the nation views were
        // filled in onCreate or by the country picker.
        if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.PHONE) {
            LoginManger.getInstance().NationName(nationNameView.getText().toString());
        }

        StartActivityManager.getInstance(LoginActivity.this).activity(RegistAgreementActivity.class)
                .putExtra("next_view", true)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .start();

        if (LoginManger.finishList == null) {
            LoginManger.finishList = new HashMap<>();
        }
        // Registers this activity in LoginManger's shared finish list keyed by class name,
        // creating the map on first use; a later registration replaces the earlier entry for this
        // class.
        LoginManger.finishList.put(getComponentName().getClassName(), this);
    }

    /**
     * The reset-password page is chosen by LoginManger's current nation code and has the alliance
     * code added by QUtil before it opens in the in-app web page.
     */
    public void onForgotBtnClick(View view) {
        Uri url = Uri.parse(QUtil.getForgotSiteUrl(LoginManger.getInstance().getNationCd()));

        String urlToString = QUtil.getAddAllianceCode(url.toString());

        WebPageActivity.openPage(this, urlToString, "2", 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Both credential fields share this watcher, so the icon change goes to the field that last
     * gained focus; before any field has focus nothing is updated, and initLayout sets the icons
     * instead.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (currentFocusEditText != null) {
            Drawable drawable = currentFocusEditText.getText().toString().equals("") ? null : editTextDelButtonDrawable;
            currentFocusEditText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * OnFocusChangeListener interface method
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus loss is ignored, so currentFocusEditText keeps pointing at the last focused field.
        if (hasFocus) {
            currentFocusEditText = (EditText) v;
        }
    }

    /**
     * OnTouchListener interface method
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the two credential fields register this listener, so the cast holds.
        EditText editText = (EditText) v;
        // A tap counts as hitting the clear icon when it lands in the right-hand strip as wide as
        // the icon, e.g. width 600, right padding 20 and icon width 48 clear the field for x above
        // 532.
        if (event.getX() > editText.getWidth() - editText.getPaddingRight() - editTextDelButtonDrawable.getIntrinsicWidth()) {
            editText.setText("");
            editText.setCompoundDrawables(null, null, null, null);
        }
        // Returning false lets the field still handle the touch normally, so focus and cursor
        // placement keep working after a clear.
        return false;
    }

    /**
     * PushServiceEventListener interface method
     */
    @Override
    public void onPushRegistrationForGCM(String pushRegistrationID) {
    }

    /**
     * The token result is what resumes a pending login: the flag is set before login() so the
     * second pass sends credentials, and the click flag is cleared after it so later registrations
     * do not log in alone.
     */
    @Override
    public void onPushRegistrationForQPS(String pushRegistrationID) {
        enableRegToken = true;
        QProgressDialog.getInstance().hideProgressDialog();
        login();
        isLoginBtnClick = false;
    }

    /**
     * 파밀리사이트 선택 클릭 이벤트
     *
     * @param view
     */
    public void onFamillySiteSelect(View view) {
        // All site buttons are reset to the normal background before the tapped one is
        // highlighted, so only one stays selected.
        LinearLayout famillyBtnLayout = (LinearLayout) findViewById(R.id.familly_site_btn_layout);
        for (int i = 0; i < famillyBtnLayout.getChildCount(); i++) {
            famillyBtnLayout.getChildAt(i).setBackgroundResource(R.drawable.btn_sites_selector);
        }

        view.setBackgroundResource(R.drawable.btn_site_s);

        // The tapped view's tag carries the nation code; an untagged view only changes the
        // highlight.
        if (view.getTag() != null) {
            LoginManger.getInstance().NationCd(view.getTag().toString());
        }
    }

    /**
     * Shows the flag and label for the stored nation code and returns it; any accepted code not
     * matched below gets the global flag, and a code QUtil.emptyCheck rejects leaves the views
     * unchanged.
     */
    public String checkFamillySiteSelectData() {
        if (QUtil.emptyCheck(nationCd)) {
            if (QUtil.safeEqual(nationCd, "SG")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_sg));
                selectNationText.setText("Qoo10 SG");
            } else if (QUtil.safeEqual(nationCd, "JP")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_jp));
                selectNationText.setText("Qoo10 JP");
            } else if (QUtil.safeEqual(nationCd, "ID")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_id));
                selectNationText.setText("Qoo10 ID");
            } else if (QUtil.safeEqual(nationCd, "MY")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_my));
                selectNationText.setText("Qoo10 MY");
            } else if (QUtil.safeEqual(nationCd, "CN")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_cn));
                selectNationText.setText("Qoo10 CN");
            } else if (QUtil.safeEqual(nationCd, "HK")) {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_hk));
                selectNationText.setText("Qoo10 HK");
            } else {
                selectNation.setImageDrawable(getResources().getDrawable(R.drawable.img_qbox_nationflag_global));
                selectNationText.setText("Qoo10 GLOBAL");
            }
        }
        return nationCd;
    }

    public void onSendCertCode(View view) {

    }

    public void onCertByCertSeq(View view) {

    }

    /**
     * The popup is looked up each time and its setup is posted to the view's queue, so callers on
     * any thread get the work run on the UI thread.
     */
    @Override
    public void showLinkedNationPopup(final String nation) {
        linkedNationPopup = null;
        linkedNationPopup = (LinkedNationPopup) findViewById(R.id.linked_nation_popup);
        linkedNationPopup.post(new Runnable() {
            @Override
            public void run() {
                try {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hides the progress dialog left from login before the popup appears.
                QProgressDialog.getInstance().hideProgressDialog();

                linkedNationPopup.unchecked();

                // Shows the linked nation next to the device's nation code, with a different popup
                // type on the phone route.
                linkedNationPopup.setNation(nation, DeviceInfo.getNationCode());

                if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.PHONE) {
                    linkedNationPopup.changeType();
                }

                linkedNationPopup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The only place besides construction that changes the nationCd field; it also updates
     * LoginManger and redraws the site label so all three stay in step.
     */
    @Override
    public void ChangeNation(String nationCd) {
        this.nationCd = nationCd;
        LoginManger.getInstance().NationCd(nationCd);
        checkFamillySiteSelectData();
    }

    //-----------------------------------------------------------
    // nation select click listener
    //-----------------------------------------------------------
    View.OnClickListener siteOnClickListener = new View.OnClickListener() {
        // Hiding the keyboard may fail when nothing has focus; the failure is caught so the dialog
        // still opens.
        @Override
        public void onClick(View v) {
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The dialog view is looked up on first use and kept, so onBackPressed can check
                // and hide the same instance.
                if (nationSelectDialog == null) {
                    nationSelectDialog = (NationSelectDialog) findViewById(R.id.nation_select_dialog);
                }

                // The dialog opens with this activity's current nation code; a selection comes
                // back through ChangeNation.
                nationSelectDialog.loginChangeSite(nationCd);
                nationSelectDialog.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The "new" button goes straight to registration without a phone lookup.
     */
    public void onLoginNewBtnClick(View view) {
        onRegist();
    }

    /**
     * Unlocks and empties the fields left by the phone or SNS password step, then resets
     * LoginManger to the ID route so initLayout shows the ID/password form.
     */
    public void onSigninQoo10BtnClick(View view) {
        editLoginID.setEnabled(true);
        editLoginID.setText("");
        editLoginPW.setText("");

        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginManger.getInstance().init(this).CertWay(LoginManger.CERT_WAY.ID);
        initLayout();
    }

}
