/*
 * Holds one web view controller and loads the site's today's-view page into it with tracking and
 * language parameters, then passes stored view data to the page's script once loading ends.
 * loadAffiliateClear chooses between loading that page and running the page's cookie-clearing
 * script, based on the static isFinish and schemeUrl flags. A pending schemeUrl is used up by
 * whichever path sees it first.
 */
package net.sytador.qpost.main;

import android.content.Context;
import android.os.Handler;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class AffiliateCodeWebView {
    /**
     * Created once with the first context given; that context also builds the controller, which
     * the instance keeps for its lifetime.
     */
    private static AffiliateCodeWebView sInstance;
    public static String TAG = "AffiliateCode";
    /**
     * Path appended to the site URL for the device nation to form the loaded page.
     */
    public static String initVeldarenWebView = "/gmkt.inc/Mobile/My/AppViewToday.aspx";
    /**
     * isFinish and schemeUrl are static flags set from outside; schemeUrl is consumed once, either
     * by loadAffiliateClear or initVeldarenWebView.
     */
    public static boolean isFinish = false;
    public static boolean schemeUrl = false;

    private Context context;

    public static AffiliateCodeWebView getInstance(Context context){
        if (sInstance == null) {
            synchronized(AffiliateCodeWebView .class) {
                if (sInstance == null) {
                    sInstance = new AffiliateCodeWebView (context);
                }
            }
        }
        return sInstance;
    }

    private CommonNewWebViewController mRootWebviewController;

    private AffiliateCodeWebView(Context context){
        this.context = context;
        mRootWebviewController = new CommonNewWebViewController(context);
    }

    /**
     * Until isFinish is set, the page is loaded again. After that, a pending schemeUrl is only
     * cleared, and otherwise the page's clearAffiliateCookie function runs.
     */
    public void loadAffiliateClear(){
        if(isFinish) {
            if(schemeUrl) {
                schemeUrl = false;
            } else {
                mRootWebviewController.executeJavascriptFunction("javascript:window.clearAffiliateCookie()");
            }
        } else {
            initVeldarenWebView();
        }
    }

    public void initVeldarenWebView(){
        //Q.Talk용 웹 트래킹 코드 추가
        String strNation = DeviceInfo.getNationCode();
        UriHelper uriHelper = new UriHelper(QUtil.getSiteUrlWithProtocol(true, strNation) + initVeldarenWebView);

        // type=SR is added only once per schemeUrl, because the flag is reset here as it is read.
        if(schemeUrl){
            schemeUrl = false;
            uriHelper.addParameter("type", "SR", true);
        }
        // jaehuid carries the controller's affiliate code and __langcd the saved locale.
        uriHelper.addParameter("jaehuid",
                mRootWebviewController.getAffiliateCode(),
                true);
        uriHelper.addParameter("__langcd", SharedPreferenceManager.getInstance().getLocale(), true);

        String urlAutoLogin;
        // The URL is wrapped by QUtil.getAutoLoginAfterUrl, whose last argument follows the login
        // state.
        if (DeviceInfo.isLogin()) {
            urlAutoLogin = QUtil.getAutoLoginAfterUrl(uriHelper.getUri().toString(), true, true);
        } else {
            urlAutoLogin = QUtil.getAutoLoginAfterUrl(uriHelper.getUri().toString(), true, false);
        }

        // Set before loadUrl so that the finish callback is in place when the page completes. On
        // finish it reads the synced view data and, when QUtil.emptyCheck accepts it, builds for
        // example javascript: if(initTodaysViewGoodsList){ sytador.returnResult(2,
        // initTodaysViewGoodsList("<view>"));} with the data in place of <view>.
        mRootWebviewController.setLoadingFinishedListener(new CommonNewWebViewController.LoadingFinishedListener() {
            @Override
            public void isFinish() {
                TodaysViewDataManager dataManager = new TodaysViewDataManager().getSharedModel();
                final String view = dataManager.getSyncViewData();
                if(QUtil.emptyCheck(view) && mRootWebviewController != null){
                    final String jsScript = String.format("initTodaysViewGoodsList(\"%s\")", view);
                    final String excuteJS = String.format("javascript: if(%s){ %s.%s(%s, %s);}",
                                                "initTodaysViewGoodsList",
                                                                        "sytador",
                                                                        "returnResult",
                                String.valueOf(2),
                                                                        jsScript);

                    // Posted through a Handler on the current thread's Looper, so the script and
                    // the getCurrency request run after the callback returns, and only if the
                    // controller still has a web view.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(mRootWebviewController.getWebview() != null){
                                //스크립트 요청
                                mRootWebviewController.getWebview().loadUrl(excuteJS);
                                //통화정보 요청
                                mRootWebviewController.excuteJavascriptForReturnValue("getCurrency");
                            }
                        }
                    });
                }
            }
        });
        mRootWebviewController.loadUrl(urlAutoLogin);
    }

    public CommonNewWebViewController getCommonNewWebViewController() {
        return mRootWebviewController;
    }
}
