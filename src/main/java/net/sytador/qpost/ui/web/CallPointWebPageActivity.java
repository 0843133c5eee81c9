/*
 * Shows a single point-charging web page inside the shared pager activity. onCreate wraps a new
 * sub-web-view controller as the only root view, so the pager holds that page at index 0 and the
 * shared controller at index 1. init() then builds the charge URL from the stored nation code and
 * saved locale, wraps it with the auto-login URL helper and loads it.
 */
package net.sytador.qpost.ui.web;

import android.os.Bundle;
import android.view.View;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class CallPointWebPageActivity extends CommonNewWebViewActivity {

    private final static String TAG = "CallPointWebPageActivity";

    private String nationCode;
    private String apiKey;

    private boolean isShowNavigator;
    private CommonNewWebViewController mRootWebviewController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true, so the navigator bar shows unless the caller passes false.
        isShowNavigator = getIntent().getBooleanExtra("is_show_navigator", true);
        mRootWebviewController = new CommonNewWebViewController(this);
        mRootWebviewController.setIsSubWebView(true);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.setTitle(getString(R.string.charge_callpoint));
        mRootWebviewController.initNavigatorLayout(isShowNavigator);
        View[] addViews = {mRootWebviewController};
        addRootView(addViews);

        // Must be read before init(), which puts this nation code into the site URL.
        nationCode = UserTable.getBasicInfo("nation_cd");
        init();


    }

    @Override
    public void onBackPressed() {
        // Set before calling super so the flag is already true when the inherited back handling
        // runs.
        this.isBackAnimation = true;
        super.onBackPressed();
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    private void init() {
        apiKey = DeviceInfo.getOauthKey();
        String langCode = SharedPreferenceManager.getInstance().getLocale();
        // For example a locale of en gives the nation's site URL, then the charge page path, then
        // ?__langcd=en.
        String callPointChargeURL = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nationCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", langCode);
        String serverURL = QUtil.getAutoLoginAfterUrl(callPointChargeURL, true, false);

        mRootWebviewController.mRootWebUrl = serverURL;

        Logger.getInstance().log(false, true, 4, "Veldaren", TAG, "URL  :   >>>>>>>>>>> \n " + mRootWebviewController.mRootWebUrl);
        mRootWebviewController.loadUrl(mRootWebviewController.mRootWebUrl);
    }

    @Override
    protected void onDestroy() {
        if (mCommonWebViewController != null) {
            mCommonWebViewController.destroyWebview();
        }
        super.onDestroy();
    }
}
