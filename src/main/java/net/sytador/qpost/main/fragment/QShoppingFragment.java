/*
 * Hosts a tabbed shopping screen in which five text tabs share one embedded WebView, and each tab
 * loads a different site path through CommonNewWebViewController. Tab taps, the start-up tab taken
 * from MainActivity.sCurrentNavigationSubPosition, refresh() and the lifecycle callbacks all go
 * through onClickID. onClickID restyles the tabs, records the choice in the static mCurrentBtn and
 * loads a URL built from the device's nation code. Visibility changes and onResume use
 * MainActivity's reload flag, which a 60-second timer sets, to decide when to reload the current
 * tab. onResume and onPause forward the lifecycle to the WebView and the cookie sync manager.
 */
package net.sytador.qpost.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.QUtil;

/**
 * Veldaren 주요 메뉴 쇼핑
 */
public class QShoppingFragment extends VeldaRenMainFragment implements View.OnClickListener {
    private static final String TAG = "QShoppingFragment";

    /**
     * Site-relative paths. loadUrl combines each one with the host URL chosen for the device's
     * nation code.
     */
    private final String livecast_url = "/gmkt.inc/Mobile/Live/LiveCast.aspx";
    private final String reward_url = "/gmkt.inc/Mobile/Veldaren/Rank/Reward.aspx?use_type=";
    private final String affiliateSaleUrl = "/gmkt.inc/Mobile/Veldaren/Rank/Reward.aspx?use_type=SG";
    private final String shopAvenue_url = "/gmkt.inc/mobile/store/storeplus.aspx?innertab=Y";
    private final String curator_lounge_url = "/gmkt.inc/Mobile/SellerAffiliate/Default.aspx";
    private final String mamego_url = "/gmkt.inc/Mobile/MameGo/MameGoMain.aspx?innertab=Y";

    private WebView webView;
    private Context mContext;
    private CommonNewWebViewController mRootWebviewController;
    private FragmentActivity context;

    HorizontalScrollView tabScroll;
    private TextView tabHome;
    private TextView tabAffiliateSale;
    private TextView tabMamego;
    private TextView tabShopAvenue;
    private TextView tabStoryShopping;

    public boolean isInit = false;

    /**
     * One-shot flag: the next load of the home tab appends the locale parameter and then clears
     * the flag, so later home loads go without it until it is set again.
     */
    public static boolean addLangParam = false;


    /**
     * View id of the last chosen tab, or 0 before any choice. Because it is static, every instance
     * shares it. refresh, onResume and onHiddenChanged replay it through onClickID. A value of 0
     * matches no case there, so replaying it only resets the tab fonts.
     */
    public static int mCurrentBtn = 0;

    FragmentTransaction mCurTransaction;
    FragmentManager mFragmentManager;

    public LinearLayout squarePage;
    public SquareInfoForDB myShopInfo;

    ProgressBar mProgressBar;
    private View rootView;

    public QShoppingFragment() {
    }

    /**
     * This is the only place mContext gets a value. onCreateView passes it to the web view
     * controller, so instances should come from this constructor or newInstance rather than the
     * no-argument one.
     */
    public QShoppingFragment(Context activityContext) {
        super(activityContext);
        mContext = activityContext;
    }

    public static QShoppingFragment newInstance(Context activityContext) {
        QShoppingFragment fragment = new QShoppingFragment(activityContext);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.qshopping, container, false);
        ((MainActivity) getFragmentActivity()).hideActionButtonsLayout();

        webView = (WebView) rootView.findViewById(R.id.html_view);
        squarePage = (LinearLayout) rootView.findViewById(R.id.mamego_fragment);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.web_progress_bar);
        tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.tab_menu_layout);
        tabHome = (TextView) rootView.findViewById(R.id.tab_home);
        tabAffiliateSale = (TextView) rootView.findViewById(R.id.tab_affiliateplus);
        tabMamego = (TextView) rootView.findViewById(R.id.tab_mamego);
        tabShopAvenue = (TextView) rootView.findViewById(R.id.tab_shopavenue);
        tabStoryShopping = (TextView) rootView.findViewById(R.id.tab_storyshopping);

        // Converts 50dp to pixels for the current screen density. For example, at density 2.0 the
        // fade edge is 100px.
        tabScroll.setFadingEdgeLength((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

        tabHome.setOnClickListener(this);
        tabAffiliateSale.setOnClickListener(this);
        tabMamego.setOnClickListener(this);
        tabShopAvenue.setOnClickListener(this);
        tabStoryShopping.setOnClickListener(this);

        tabHome.setSelected(true);

        // The controller is configured before initWebView binds it to the WebView and progress
        // bar. It is then registered with the picture manager, so picture results reach this
        // fragment's web view.
        mRootWebviewController = new CommonNewWebViewController(mContext);
        mRootWebviewController.setIsSubWebView(true);
        mRootWebviewController.setIsBackHistoryUse(false);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.initNavigatorLayout(false);

        mRootWebviewController.initWebView(webView, mProgressBar);
        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);

        // Picks the start tab from the sub-position that MainActivity set: 1 story shopping, 2
        // mamego, 3 shop avenue, 4 affiliate sale, and anything else home.
        if (MainActivity.sCurrentNavigationSubPosition == 1) {
            onClick(tabStoryShopping);
        } else if (MainActivity.sCurrentNavigationSubPosition == 2) {
            onClick(tabMamego);
        } else if (MainActivity.sCurrentNavigationSubPosition == 3) {
            onClick(tabShopAvenue);
        } else if (MainActivity.sCurrentNavigationSubPosition == 4) {
            onClick(tabAffiliateSale);
        } else {
            onClick(tabHome);
        }

        // Resets the sub-position so the requested tab is honoured only once; later views of this
        // fragment start on home.
        MainActivity.sCurrentNavigationSubPosition = 0;

        CookieSyncManager.createInstance(getContext());

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // On becoming visible, registers callback 1213 so that after 60000 ms the reload flag
            // is set for a later show or resume. If the flag is already set, the current tab is
            // reloaded at once.
            if (!hidden) {
                ((MainActivity) getFragmentActivity()).hideActionButtonsLayout();
                // 60초 후 쇼핑 탭 리로드 플래그 설정
                ((MainActivity) currentActivity).addCallBack(1213, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        MainActivity.setIsReloadShopping(true);
                        return false;
                    }
                })
                        .threadRun(1213, 60000);

                if (((MainActivity) currentActivity).getIsReloadShopping())
                    onClickID(mCurrentBtn);

            } else {
                // On hiding, the reload flag is cleared. The current tab is reloaded only if the
                // main navigation still points at the shopping position.
                MainActivity.setIsReloadShopping(false);

                if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.SHOPPING.ordinal()) {
                    onClickID(mCurrentBtn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabTextBold(int tabId) {
    }

    /**
     * Every tab first goes back to a normal font, and then only the matched case bolds its own
     * tab. An id that matches no case therefore leaves all five unbolded, loads nothing and keeps
     * mCurrentBtn unchanged.
     */
    public void onClickID(int id) {

        tabHome.setTypeface(null, Typeface.NORMAL);
        tabAffiliateSale.setTypeface(null, Typeface.NORMAL);
        tabMamego.setTypeface(null, Typeface.NORMAL);
        tabShopAvenue.setTypeface(null, Typeface.NORMAL);
        tabStoryShopping.setTypeface(null, Typeface.NORMAL);

        switch (id) {
            case R.id.tab_home:
                mCurrentBtn = id;

                tabHome.setSelected(true);
                tabAffiliateSale.setSelected(false);
                tabShopAvenue.setSelected(false);
                tabMamego.setSelected(false);
                tabStoryShopping.setSelected(false);

                tabHome.setTypeface(Typeface.DEFAULT_BOLD);

                String url = livecast_url;
                // Example: with the flag set and a stored locale of "en", the path becomes
                // "/gmkt.inc/Mobile/Live/LiveCast.aspx?__langcd=en".
                if (addLangParam) {
                    url = livecast_url + "?__langcd=" + SharedPreferenceManager.getInstance().getLocale();
                    addLangParam = false;
                }
                loadUrl(url);

                ((MainActivity) currentActivity).showFloatingMenu();
                break;

            case R.id.tab_storyshopping:
                mCurrentBtn = id;

                tabHome.setSelected(false);
                tabAffiliateSale.setSelected(false);
                tabMamego.setSelected(false);
                tabShopAvenue.setSelected(false);
                tabStoryShopping.setSelected(true);

                tabStoryShopping.setTypeface(Typeface.DEFAULT_BOLD);
                loadUrlStoryShopping();

                ((MainActivity) currentActivity).showFloatingMenu();
                break;

            // Mamego is the only tab that hides the floating menu; every other tab shows it.
            case R.id.tab_mamego:
                int pastTabId = mCurrentBtn;
                mCurrentBtn = id;
                tabHome.setSelected(false);
                tabAffiliateSale.setSelected(false);
                tabShopAvenue.setSelected(false);
                tabMamego.setSelected(true);
                tabStoryShopping.setSelected(false);

                tabMamego.setTypeface(Typeface.DEFAULT_BOLD);

                loadUrl(mamego_url);

                ((MainActivity) currentActivity).hiddendFloatingMenu();
                break;

            case R.id.tab_shopavenue:
                mCurrentBtn = id;

                tabHome.setSelected(false);
                tabAffiliateSale.setSelected(false);
                tabShopAvenue.setSelected(true);
                tabMamego.setSelected(false);
                tabStoryShopping.setSelected(false);
                tabShopAvenue.setTypeface(Typeface.DEFAULT_BOLD);

                loadUrl(shopAvenue_url);

                ((MainActivity) currentActivity).showFloatingMenu();
                break;

            case R.id.tab_affiliateplus:
                mCurrentBtn = id;

                tabHome.setSelected(false);
                tabAffiliateSale.setSelected(true);
                tabShopAvenue.setSelected(false);
                tabMamego.setSelected(false);
                tabStoryShopping.setSelected(false);
                tabAffiliateSale.setTypeface(Typeface.DEFAULT_BOLD);

                loadUrl(affiliateSaleUrl);

                ((MainActivity) currentActivity).showFloatingMenu();
                break;
        }
    }

    /**
     * Returns true in every case without changing tabs or web history.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public void getVeldaRenAction() {

    }

    @Override
    public void getQMessageActionData() {

    }

    @Override
    public void getQPhoneActionData() {

    }

    @Override
    public void actionKeypad() {

    }

    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {

    }

    @Override
    public void onRecvMessage(ArrayList<String> recvMessage) {

    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType toNaviType) {

    }

    @Override
    public void onRefreshList() {

    }

    @Override
    public void changeRequestFriendCntBadge() {

    }

    @Override
    public void onSetCallLogBadge() {

    }

    @Override
    public void onClick(View v) {
        onClickID(v.getId());
    }


    /**
     * Builds the full URL from the nation code's host and the given path, then has the controller
     * load it. The controller's isShoppingTab is set to true before either load call.
     */
    private void loadUrl(String url) {
        String countryCode = DeviceInfo.getNationCode();
        String tempSiteHostUrl = QUtil.getSiteHostUrl(false, countryCode);

        String targetUrl = QUtil.changeUrlForDeveloper(url, tempSiteHostUrl);

        Log.i(TAG, "load URL = " + targetUrl);

        mRootWebviewController.isShoppingTab = true;
        // An empty load is issued first, and then the target URL, on every tab load.
        mRootWebviewController.loadUrl("");
        mRootWebviewController.loadUrl(targetUrl);
    }


    public void openerScript(String function) {
        mRootWebviewController.executeJavascriptFunction(function);
    }

    /**
     * Does nothing if no view has been created yet, because webView is null until onCreateView
     * runs.
     */
    public void webViewScrollTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    public void refresh() {
        onClickID(mCurrentBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();

        // Handles a due reload only while the fragment is visible. Home goes through
        // reloadWebview, which always adds the locale parameter; other tabs replay onClickID. The
        // flag is cleared afterwards so the reload happens once.
        if (((MainActivity) currentActivity).getIsReloadShopping() && !this.isHidden()) {
            if (mCurrentBtn == R.id.tab_home) {
                reloadWebview();
            } else {
                onClickID(mCurrentBtn);
            }
            MainActivity.setIsReloadShopping(false);
        }

        try {
            // WebView.onResume is looked up and called by reflection, and any exception is printed
            // without stopping the resume. JavaScript timers are resumed in the same try block, so
            // they are skipped if the reflective call fails.
            Method m = WebView.class.getMethod("onResume");
            m.invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = (FragmentActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
        try {
            // Mirrors onResume: it pauses the WebView by reflection and then pauses its JavaScript
            // timers, and a failure skips both.
            Method m = WebView.class.getMethod("onPause");
            m.invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a numeric suffix to "/DynamicAD/" based on which country domain the site host
     * contains. The first match in this order wins, and a host that matches none gets the final
     * default suffix.
     */
    private void loadUrlStoryShopping() {
        String url = "/DynamicAD/";
        String countryCode = DeviceInfo.getNationCode();
        String tempSiteHostUrl = QUtil.getSiteHostUrl(false, countryCode);

        if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.hk")) {
            // 홍콩
            url += "1182";
        } else if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.jp")) {
            // 일본
            url += "1472";
        } else if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.cn")) {
            // 중국
            url += "1154";
        } else if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.my")) {
            // 말레이시아
            url += "1125";
        } else if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.co.id")) {
            // 인니
            url += "1414";
        } else if (QUtil.safeContains(tempSiteHostUrl, ".qoo10.sg")) {
            // 싱가폴
            url += "3057";
        } else {
            // 그 외
            url += "2049";
        }

        loadUrl(url);
    }

    @Override
    public void reloadWebview() {
        mCurrentBtn = R.id.tab_home;
        tabHome.setSelected(true);
        tabAffiliateSale.setSelected(false);
        tabShopAvenue.setSelected(false);
        tabMamego.setSelected(false);

        String countryCode = DeviceInfo.getNationCode();
        String tempSiteHostUrl = QUtil.getSiteHostUrl(false, countryCode);

        // The locale parameter is added after the host is joined and always included, whatever
        // addLangParam says. For a locale of "en" the result ends in "LiveCast.aspx?__langcd=en".
        String targetUrl = QUtil.changeUrlForDeveloper(livecast_url, tempSiteHostUrl) + "?__langcd=" + SharedPreferenceManager.getInstance().getLocale();
        Log.i(TAG, "load URL = " + targetUrl);

        mRootWebviewController.isShoppingTab = true;
        mRootWebviewController.loadUrl("");
        mRootWebviewController.loadUrl(targetUrl);
    }
}
