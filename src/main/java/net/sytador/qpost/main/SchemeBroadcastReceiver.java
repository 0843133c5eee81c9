/*
 * Turns internal broadcasts from the scheme relay into screen launches. onReceive maps each of
 * three actions to the extra key it carries and reads that string extra. It passes the key and
 * value on only when both are non-empty. startActivity then picks a target: MainActivity when the
 * app is on top and logged in, otherwise the login-loading screen for auth keys and the intro
 * screen for everything else.
 */
package net.sytador.qpost.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.sign.LoginLoadingActivity;
import net.sytador.qpost.util.QUtil;

public class SchemeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent is ignored. An empty or unrecognised action leaves intentKey empty, so no
        // extra is read and nothing is launched.
        if (intent != null) {
            String action = intent.getAction();
            String intentName = ""; // extra value
            String intentKey = ""; // extra key (param)
            if (!TextUtils.isEmpty(action)) {
                // Action to key: ACTION_SHARED_APP_LOGIN reads "auth_key", ACTION_SCHEME_INFO_SEND
                // reads "scheme_info_param", ACTION_SHARED_DATA reads "shared_data_param". For
                // example, a shared text sent by SchemeRelayActivity arrives as ACTION_SHARED_DATA
                // with "text&..." under "shared_data_param".
                if (action.equals(SchemeRelayActivity.ACTION_SHARED_APP_LOGIN))
                    intentKey = SchemeRelayActivity.INTENT_APP_AUTH_KEY;
                else if (action.equals(SchemeRelayActivity.ACTION_SCHEME_INFO_SEND))
                    intentKey = SchemeRelayActivity.INTENT_MESSAGE_SCHEME_INFO_PARAM;
                else if (action.equals(SchemeRelayActivity.ACTION_SHARED_DATA))
                    intentKey = SchemeRelayActivity.INTENT_SHARED_DATA_PARAM;
                if (!TextUtils.isEmpty(intentKey)) {
                    intentName = intent.getStringExtra(intentKey);
                }
            }

            if (!TextUtils.isEmpty(intentName) && !TextUtils.isEmpty(intentKey)) {
                startActivity(context, intentName, intentKey);
            }
        }
    }

    private void startActivity(Context context, String intentName, String intentKey) {
        if (!TextUtils.isEmpty(intentName)) {
            // MainActivity is chosen only when both hold. Otherwise the value goes to login
            // loading or to the intro screen instead.
            if (QUtil.isTopRunningApplication(context, context.getPackageName()) && DeviceInfo.isLogin()) {
                gotoMainActivity(context, intentKey, intentName);
            } else {
                // Only the auth-key route matches here. "auth_key" is not contained in
                // "scheme_info_param" or "shared_data_param", so those two go to the intro screen.
                if (intentKey.contains(SchemeRelayActivity.INTENT_APP_AUTH_KEY)) {
                    // When the nation code equals "JP", an auth-key broadcast launches nothing at
                    // all.
                    if (!QUtil.safeEqual(DeviceInfo.getNationCode(), "JP"))
                        gotoLoginLoadingActivity(context, intentKey, intentName);
                } else {
                    gotoIntroActivity(context, intentKey, intentName);
                }
            }
        }
    }

    private void gotoMainActivity(Context context, String intentKey, String intentName) {
        new StartActivityManager(context)
                .activity(MainActivity.class)
                .putExtra(intentKey, intentName)
                .start();
    }

    private void gotoIntroActivity(Context context, String intentKey, String intentName) {
        // FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_SINGLE_TOP lets an IntroActivity
        // already in the task receive this intent, instead of a second copy being stacked on top.
        new StartActivityManager(context)
                .activity(IntroActivity.class)
                .putExtra(intentKey, intentName)
                .addFlags(Intent.FLAG_FROM_BACKGROUND)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addNewTaskFlag()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    private void gotoLoginLoadingActivity(Context context, String intentKey, String intentName) {
        // LoginLoadingActivity is started without extras, so the auth key reaches it only through
        // the SchemeInfo model. The key is set on the model returned by getSharedModel and saved
        // back with setSharedModel before the launch.
        SchemeInfo schemeInfo = new SchemeInfo().getSharedModel();
        schemeInfo.setAuthKey(intentName);
        schemeInfo.setSharedModel();

        new StartActivityManager(context)
                .activity(LoginLoadingActivity.class)
                .addNewTaskFlag()
                .start();
    }
}
