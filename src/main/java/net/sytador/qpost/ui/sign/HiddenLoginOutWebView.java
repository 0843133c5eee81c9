/*
 * Loads the site's auto-login and logout pages into a CommonNewWebViewController so the web
 * session follows the app's login state. setLogin builds a URL carrying the stored OAuth key and
 * locale and shows a progress dialog. setLogout builds the logout URL with noalert and locale
 * parameters. Both URLs start from the site URL for the stored nation code.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.util.Log;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class HiddenLoginOutWebView {

    private static String TAG = HiddenLoginOutWebView.class.getSimpleName();

    /**
     * Created in the constructor, so each instance owns one controller that both methods reuse.
     */
    private CommonNewWebViewController mRootWebviewController;
    private Context context;
    private static String logoutUrl = "/gmkt.inc/Login/Logout.aspx";

    public HiddenLoginOutWebView(Context context) {
        this.context = context;
        mRootWebviewController = new CommonNewWebViewController(context);
    }

    public void setLogin() {
        String loadurl = getAutoLoginAfterUrl();
        // the query carries the oauth key, so only the part before it is logged
        Log.i(TAG, "loadurl = " + loadurl.split("\\?")[0]);
        mRootWebviewController.loadUrl(loadurl);
        // The dialog is shown here and is not dismissed anywhere in this class.
        QProgressDialog.getInstance().show(context, "");
    }

    public String getAutoLoginAfterUrl() {
        String nationCode = DeviceInfo.getNationCode();
        String apiKey = DeviceInfo.getOauthKey();
        String siteUrl = QUtil.getSiteUrlWithProtocol(true, nationCode);
        String appAutoLogin = String.format("%s%s?oauth_key=%s&next_url=close&__langcd=%s", siteUrl, "/gmkt.inc/Mobile/MobilePass.aspx", apiKey, SharedPreferenceManager.getInstance().getLocale());

        return appAutoLogin;
    }

    public void setLogout() {
        String strNation = DeviceInfo.getNationCode();
        UriHelper uriHelper = new UriHelper(QUtil.getSiteUrlWithProtocol(true, strNation) + logoutUrl);
        // noalert=Y and the locale are appended to the logout path as query parameters.
        uriHelper.addParameter("noalert", "Y", true);
        uriHelper.addParameter("__langcd", SharedPreferenceManager.getInstance().getLocale(), true);
        String loadurl = uriHelper.getUri().toString();
        Log.i(TAG, "loadurl = " + loadurl);
        mRootWebviewController.loadUrl(loadurl);
    }
}
