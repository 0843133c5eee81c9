/*
 * A RelativeLayout that embeds a WebView showing a recommended-item list page, driven by
 * CommonNewWebViewController as a sub web view without back-history navigation. loadURL builds the
 * page query from a count, an on-air flag, a room number and an affiliate code, loads it against
 * the site host for the device's nation code, and resumes the WebView and cookie syncing. Hiding
 * the view with GONE, including by tapping the alpha overlay, pauses them again. delete swaps the
 * page for a blank one.
 */
package net.sytador.qpost.message.ui.square;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.QUtil;

public class LivecastRecommendListWebView extends RelativeLayout {

    /**
     * The query already starts with action=RI, so loadURL appends each further parameter with "&".
     */
    private final static String LIST_URL = "/gmkt.inc/mobile/my/PopupRecommendItem.aspx?action=RI";
    private Context mContext;
    private RelativeLayout view;
    private ImageView alphaView;
    private WebView webView;
    private CommonNewWebViewController mRootWebviewController;
    private ProgressBar mProgressBar;

    public LivecastRecommendListWebView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public LivecastRecommendListWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LivecastRecommendListWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public LivecastRecommendListWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Called by every constructor. The layout is inflated straight into this view, because
     * attachToRoot is true.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.livecast_recommend_goods_view, this, true);

        view = (RelativeLayout) findViewById(R.id.recommend_view);
        alphaView = (ImageView) view.findViewById(R.id.alpha_view);
        // Tapping the overlay goes through the overridden setVisibility, so it also pauses the
        // WebView.
        alphaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });

        webView = (WebView) view.findViewById(R.id.webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.web_progress_bar);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mRootWebviewController = new CommonNewWebViewController(mContext);
        mRootWebviewController.setIsSubWebView(true);
        mRootWebviewController.setIsBackHistoryUse(false);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.initNavigatorLayout(false);
        mRootWebviewController.initWebView(webView, mProgressBar);

        // Creates the CookieSyncManager singleton; getInstance in loadURL and setVisibility throws
        // IllegalStateException if this has not run.
        CookieSyncManager.createInstance(mContext);

    }

    public void loadURL(int max_count, boolean isOnair, String roomNo, String affiliateCode) {
        String nationCode = DeviceInfo.getNationCode();
        String qPostUrl = QUtil.getSiteHostUrl(false, nationCode);

        String url = LIST_URL;
        // Example: max_count 10, isOnair true, roomNo "12 3" and affiliateCode "A" give
        // "&max_count=10&isOnair=Y&room_number=12+3&affiliate_contract_cd=A".
        String isOnairStr = "N";
        try {
            if (isOnair) {
                isOnairStr = "Y";
            }
            url += "&max_count=" + max_count+ "&isOnair=" + isOnairStr + "&room_number=" + URLEncoder.encode(roomNo, "UTF-8") + "&affiliate_contract_cd=" + affiliateCode;
        } catch (Exception e) {
            url += "&max_count=" + max_count+ "&isOnair=" + isOnairStr + "&room_number=" + roomNo+ "&affiliate_contract_cd=" + affiliateCode;
        }
        // The relative path is combined with the nation-specific host by
        // QUtil.changeUrlForDeveloper before loading.
        mRootWebviewController.loadUrl(QUtil.changeUrlForDeveloper(url, qPostUrl));

        CookieSyncManager.getInstance().startSync();

        // web 다시 시작하기
        try {
            // onResume is looked up by reflection. If that fails, the exception is printed and
            // resumeTimers is skipped as well.
            Method resume = WebView.class.getMethod("onResume");
            resume.invoke(mRootWebviewController.mWebview);
            mRootWebviewController.mWebview.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(){
        mRootWebviewController.loadUrl("about:blank");
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE pauses the page; INVISIBLE leaves it running. pauseTimers stops timers for
        // every WebView in the process, not just this one.
        if (visibility == View.GONE) {
            CookieSyncManager.getInstance().stopSync();
            // web 멈추게 하기
            try {
                Method pause = WebView.class.getMethod("onPause");
                pause.invoke(mRootWebviewController.mWebview);
                mRootWebviewController.mWebview.pauseTimers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the pause steps succeed, so the visibility change is never lost.
        super.setVisibility(visibility);
    }
}
