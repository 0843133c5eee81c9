/*
 * Confirmation popup asking whether to sign in with the app that sent a login key. onCreate reads
 * the "authKey" extra, splits it into raw pairs and uses the app_code to pick the title, icon and
 * app name shown. Unrecognised codes get a generic title, logo and name. The positive button
 * forwards the key to LoginLoadingActivity, and back and close both reset SchemeInfo before
 * leaving.
 */
package net.sytador.qpost.ui.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.databinding.LoginQoo10AppPopupLayoutBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class LoginQoo10AppPopupActivity extends ViewModelActivity {

    /**
     * Kept as a field so onPositiveButtonClick can forward the same string.
     */
    private String authKey = null;

    @Override
    public void onCreate() {
        LoginQoo10AppPopupLayoutBinding binding = (LoginQoo10AppPopupLayoutBinding) setContentLayout(R.layout.login_qoo10_app_popup_layout);
        binding.setViewModel((TempViewModel) viewModel);

        TextView popupTitle = (TextView) findViewById(R.id.login_qoo10_popup_title);
        ImageView qoo10Icon = (ImageView) findViewById(R.id.qoo10_app_image);
        TextView qoo10AppName = (TextView) findViewById(R.id.qoo10_app_name);

        HashMap<String, String> authKeyParameters = new HashMap<>();

        String nationCd = "";
        String appCode = "";
        // Missing extras make getExtras throw here; the exception is swallowed and authKey stays
        // null.
        try {
            authKey = getIntent().getExtras().getString("authKey");
        } catch (Exception e) {
        }

        // finish() does not end this method. With an empty key the map stays empty but not null,
        // so the generic branch below still fills the views before the activity closes.
        if (QUtil.isSafeEmptyCheck(authKey)) {
            authKeyParameters = getDataHashMap(authKey);
        } else {
            finish();
        }

        // Null when the key string has no "auth_key" text anywhere; the popup then just finishes.
        if (authKeyParameters != null) {
            nationCd = authKeyParameters.get("svc_nation_cd");
            appCode = authKeyParameters.get("app_code");
            // A missing app_code is null and fails this check, so it takes the generic branch.
            if (qoo10AppCodeCheck(appCode)) {

                // A061 gets its own title; every other recognised code shares the default popup
                // title.
                if (QUtil.safeEqual(appCode, "A061")) {
                    popupTitle.setText(R.string.Member_SignIn__desc_sign_in_with_quube);
                } else
                    popupTitle.setText(R.string.qoo10app_login_popup_title);
                qoo10Icon.setImageResource(qoo10ImageFromAppCode(appCode));
                qoo10AppName.setText(qoo10AppNameFromAppCode(appCode));
            } else {
                popupTitle.setText(R.string.qoo10_login_popup_title);
                qoo10Icon.setImageResource(R.drawable.qoo10logo_img);
                qoo10AppName.setText("Qoo10");
            }
        } else {
            finish();
        }
    }

    @Override
    public void createViewModel() {
        super.createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        super.createDataBindingComponent(new CommonBindingComponent());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Forwards the key under the extra name "auth_key" and closes the popup so that back does not
     * return to it.
     */
    public void onPositiveButtonClick(View view) {
        new StartActivityManager(view.getContext())
                .activity(LoginLoadingActivity.class)
                .putExtra("auth_key", authKey)
                .start();

        finish();
    }

    @Override
    public void onBackPressed() {
        // Resets the scheme data before the normal back handling so the pending key is not kept.
        new SchemeInfo().init(this);
        super.onBackPressed();
    }

    @Override
    public void onCloseButtonClick(View view) {
        // Routed through onBackPressed so closing also performs the reset.
        onBackPressed();
    }

    /**
     * Same pair splitting as LoginLoadingActivity.processLogin, but values are kept raw without
     * URL decoding. For example "auth_key=x&app_code=A001" gives auth_key mapped to "x" and
     * app_code mapped to "A001". Any string without the text "auth_key" returns null.
     */
    private HashMap<String, String> getDataHashMap(String hashData) {
        if (QUtil.safeContains(hashData, "auth_key")) {
            HashMap<String, String> values = new HashMap<>();
            String[] params = hashData.split("&");
            for (String param : params) {
                if (param.contains("=")) {
                    String value = param.substring(param.indexOf("=") + 1, param.length());
                    if (!TextUtils.isEmpty(value)) {
                        values.put(param.split("=")[0], value);
                    }
                }
            }
            return values;
        } else {
            return null;
        }
    }

    /**
     * True for exactly twelve codes; only these get an app-specific icon and name in onCreate.
     */
    private boolean qoo10AppCodeCheck(String appCode) {
        if (QUtil.safeEqual(appCode, "A001")
                || QUtil.safeEqual(appCode, "A003")
                || QUtil.safeEqual(appCode, "A004")
                || QUtil.safeEqual(appCode, "A007")
                || QUtil.safeEqual(appCode, "A015")
                || QUtil.safeEqual(appCode, "A008")
                || QUtil.safeEqual(appCode, "A009")
                || QUtil.safeEqual(appCode, "A010")
                || QUtil.safeEqual(appCode, "A011")
                || QUtil.safeEqual(appCode, "A016")
                || QUtil.safeEqual(appCode, "A017")
                || QUtil.safeEqual(appCode, "A061")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A010, A011 and A017 share one image; A016, A015 and A061 each have their own; any other code
     * gets the default list image.
     */
    private int qoo10ImageFromAppCode(String appCode) {
        if (QUtil.safeEqual(appCode, "A010")
                || QUtil.safeEqual(appCode, "A011")
                || QUtil.safeEqual(appCode, "A017")) {
            return R.drawable.shoppingtalk_img;
        } else if (QUtil.safeEqual(appCode, "A016")) {
            return R.drawable.qsquare_cn_img;
        } else if (QUtil.safeEqual(appCode, "A015")) {
            return R.drawable.m18_img;
        } else if (QUtil.safeEqual(appCode, "A061")) {
            return R.drawable.live10_login_quubex2;
        } else {
            return R.drawable.qoo10_img_list;
        }
    }

    /**
     * The fallback name equals the A009 name. onCreate only calls this for codes that passed
     * qoo10AppCodeCheck, and each of those has its own entry.
     */
    private String qoo10AppNameFromAppCode(String appCode) {
        String qoo10AppName = "";
        if (QUtil.safeEqual(appCode, "A001")) {
            qoo10AppName = "Qoo10";
        } else if (QUtil.safeEqual(appCode, "A003")) {
            qoo10AppName = "Qoo10 MY";
        } else if (QUtil.safeEqual(appCode, "A004")) {
            qoo10AppName = "Qoo10 ID";
        } else if (QUtil.safeEqual(appCode, "A007")) {
            qoo10AppName = "Qoo10 CN";
        } else if (QUtil.safeEqual(appCode, "A015")) {
            qoo10AppName = "M18";
        } else if (QUtil.safeEqual(appCode, "A008")) {
            qoo10AppName = "Qoo10 HK";
        } else if (QUtil.safeEqual(appCode, "A009")) {
            qoo10AppName = "Qoo10 Global";
        } else if (QUtil.safeEqual(appCode, "A010")) {
            qoo10AppName = "Qstype SG";
        } else if (QUtil.safeEqual(appCode, "A011")) {
            qoo10AppName = "Qstype JP";
        } else if (QUtil.safeEqual(appCode, "A016")) {
            qoo10AppName = "Qstype CN";
        } else if (QUtil.safeEqual(appCode, "A017")) {
            qoo10AppName = "Qstype Global";
        } else if (QUtil.safeEqual(appCode, "A061")) {
            qoo10AppName = "Quube";
        } else {
            qoo10AppName = "Qoo10 Global";
        }
        return qoo10AppName;
    }

}
