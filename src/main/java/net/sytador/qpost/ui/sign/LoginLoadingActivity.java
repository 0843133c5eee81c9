/*
 * Finishes a login handed in from another app through a stored key string. onCreate reads the key
 * saved in SchemeInfo, clears it from storage, shows a loading animation and passes the key to
 * processLogin. processLogin parses the key's query-style pairs and starts
 * LoginManager.doLoginByApp. If no key is stored, the screen goes to the login screen or the main
 * screen depending on login state. If the key lacks the needed fields, it goes back to the login
 * screen with an error toast.
 */
package net.sytador.qpost.ui.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.net.URLDecoder;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.LoginLoadingLayoutBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class LoginLoadingActivity extends ViewModelActivity {

    /**
     * Created in the constructor with this activity, so it already exists when onCreate runs.
     */
    LoginManager loginManager;

    public LoginLoadingActivity() {
        loginManager = new LoginManager(this);
    }

    @Override
    public void onCreate() {
        LoginLoadingLayoutBinding binding = (LoginLoadingLayoutBinding) setContentLayout(R.layout.login_loading_layout);
        binding.setViewModel((TempViewModel) viewModel);

        SchemeInfo schemeInfo = new SchemeInfo().getSharedModel();
        String authKey = schemeInfo.getAuthKey();

        // Only keys that pass this check are processed; otherwise the else branch routes by login
        // state.
        if (QUtil.isSafeEmptyCheck(authKey)) {
            // 처리 전에 저장된 키값을 삭제한다.
            schemeInfo.setAuthKey(null);
            schemeInfo.setSharedModel();
            ImageView loadingImageView = (ImageView) findViewById(R.id.loading_image_view);
            Glide.with(this).load(R.drawable.loading).into(loadingImageView);

            // Returns false when the key lacks auth_key or svc_nation_cd or when either value is
            // empty after parsing.
            boolean loginResult = processLogin(authKey);

            if (!loginResult) { //로그인이x 키값이 null 이거나 값이 이상한게 들어왔을때
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "LoginLoadingActivity", "LoginLoadingActivity !processLogin(authKey)");
                // Resets the scheme data before leaving so the failed key is not used again.
                schemeInfo.init(this);

                // CLEAR_TOP brings an existing login screen to the front and drops anything
                // stacked above it.
                new StartActivityManager(this)
                        .activity(LoginMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();

                finish();
                ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.signin_not_match_error));
            }
        } else {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "LoginLoadingActivity", "LoginLoadingActivity !QUtil.isSafeEmptyCheck(localAuthKey)");
            StartActivityManager startActivityManager = new StartActivityManager(this);
            // Without a login the user lands on the login screen; otherwise on the main screen.
            // This activity finishes in both cases.
            if (!DeviceInfo.isLogin()) {
                startActivityManager.activity(LoginMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                startActivityManager.activity(MainActivity.class);
            }
            startActivityManager.start();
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

    /**
     * Parses a query-style string into a map and starts the login request. For example
     * "auth_key=ab%3D&svc_nation_cd=SG" gives auth_key mapped to "ab=" and svc_nation_cd mapped to
     * "SG". The result is true once the request is issued, not once it succeeds.
     */
    private boolean processLogin(String authKey) {
        if (QUtil.isSafeEmptyCheck(authKey)
                && QUtil.safeContains(authKey, "auth_key")
                && QUtil.safeContains(authKey, "svc_nation_cd")) {
            HashMap<String, String> values = new HashMap<>();
            String[] params = authKey.split("&");
            for (String param : params) {
                if (param.contains("=")) {
                    // Takes everything after the first '=', so values that themselves contain '='
                    // stay whole.
                    String value = param.substring(param.indexOf("=") + 1, param.length());
                    // Pairs with an empty value are skipped, so their keys are absent from the
                    // map.
                    if (!TextUtils.isEmpty(value)) {
                        String decodedValue = URLDecoder.decode(value);
                        // The key is the text before the first '='. A repeated key overwrites the
                        // earlier entry, so the last one wins.
                        values.put(param.split("=")[0], decodedValue);
                    }
                }

            }

            String nationCd = values.get("svc_nation_cd");
            String externalToken = values.get("auth_key");
            String orderQuery = null;
            // login_info_text is optional; when it is missing or fails the check, a null order
            // query is sent.
            if (QUtil.isSafeEmptyCheck(values.get("login_info_text"))) {
                orderQuery = values.get("login_info_text");
            }

            if (QUtil.isSafeEmptyCheck(nationCd)
                    && QUtil.isSafeEmptyCheck(externalToken)) {

                // The flag is set before the request starts, whatever the request's outcome.
                MainActivity.isHaveToLoginCheck = true;
                // The listener hands the model through unchanged and does nothing afterwards, so
                // this activity reacts to no result here.
                loginManager.init(this).doLoginByApp(nationCd, orderQuery, externalToken, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel apiModel) {
                        return apiModel;
                    }

                    @Override
                    protected void onPostExcute(APIModel model) {
                    }
                });
                return true;
            }
        }
        return false;
    }
}
