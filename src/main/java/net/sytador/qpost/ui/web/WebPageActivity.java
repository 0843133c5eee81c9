/*
 * Hosts a web page screen built on a WebViewModel. onCreate reads the screen's behaviour flags
 * from Intent extras and hands them to the model, and an optional PushPageInfo can then override
 * the title, navigator, header and right button. onCreate ends in init, which builds the start URL
 * and loads it. onBackPressed uses the same flags to choose among a two-press app exit, a step
 * back in web history, or finishing. Results from other screens and payment results (from
 * onNewIntent, handleAction or the KcpConstants listener) become page loads or JavaScript calls on
 * the model, and onPause/onResume pause and resume the WebView and cookie sync together.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.ActivityWebviewBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.search.SearchActivity;
import net.sytador.qpost.main.sideview.DoubleDrawerLayout;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.ui.TodaysHistoryActivity;
import net.sytador.qpost.ui.web.kcp.KcpConstants;
import net.sytador.qpost.ui.web.pageLog.ScreenShotManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.WebViewModel;

public class WebPageActivity extends ViewModelActivity {
    private final static String TAG = "WebPageActivity";

    /** The older name of WebPageContents.openPage, which Java screens call on this class. */
    public static void openPage(Context context, String contentsUrl, String openPageType, int requestCode) {
        WebPageContents.openPage(context, contentsUrl, openPageType, requestCode);
    }

    /** The older form of WebPageContents.checkQoo10AppScheme, with the caller's context. */
    public static boolean checkQoo10AppScheme(Context context, String contentsUrl) {
        // The context argument is not used; only the URL is passed on.
        return WebPageContents.checkQoo10AppScheme(contentsUrl);
    }

    /**
     * Intent extra keys read by onCreate, setBundleData and init; callers put values under these
     * names when starting this screen.
     */
    public static final String KEY_TEST_WEB = "test_web"; // 운영인지 테스트인지 여부
    public static final String KEY_URL = "url";
    public static final String KEY_IS_MOBILE_PATH = "is_mobile_path";   //모바일 분기
    /**
     * Read into isExitToBackAction, which turns back presses into a two-press app exit and makes
     * init hide the header.
     */
    public static final String KEY_BACKACTION_APP_FINISH = "is_back_action_finish";//no use history
    public static final String KEY_BACKACTIONHISTORY = "is_back_action_use_history";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAVIGATOR = "is_show_navigator";//{true}-> 네비게이션 show | {false}->hide
    public static final String ROOM_NO = "room_no";
    public static final String EVENT = "event";
    public static final String PAGE_NO = "page_no";
    public static final String KEY_BACK_PRESS_ACTIVITY_FINISH = "on_back_press_activity_finish";
    public static final String KEY_PARAM = "param";
    public static final String KEY_CHAT_BACK_KEY = "is_show_chat_back";
    public static final String KEY_TEAMS_OF_SERVICE = "terms_of_service";
    public static final String WITHOUT_PARAM = "without_param";
    public static final String PUSH_INFO = "push_info";
    public static final String REFERRER_URL = "referrer_url";
    public static final String CALL_BACK_FUNC = "call_back_func";
    public static final String KEY_SHOW_LOGO = "is_show_logo";

    /**
     * Set in onCreate from setContentLayout and bound to webViewModel.
     */
    ActivityWebviewBinding binding;
    WebViewModel webViewModel;

    private DoubleDrawerLayout mDrawerLayout;

    /**
     * Never reassigned, so init's header scroll flag depends only on pushPageInfo.headerScroll.
     */
    private boolean headerObservable = true;

    private String nationCode;
    private PushPageInfo pushPageInfo;
    private String title;
    private boolean withoutParam = false;
    private boolean isShowNavigator;                  //{false} -< 네비게이션 hide , {true} -> 네이게이션 show  , KEY_NAVIGATOR
    private boolean isBackActionUseHistory;           // {true} -> history back , {false} -> activity finish KEY_BACKACTIONHISTORY
    private boolean onOptionMainPageIsBackPress;      // {true} -> 스티커샵 페이지에서 activity finish , {false} -> history back
    private boolean isExitToBackAction;              // {true} -> move to back ground, {false} -> activity finish

    /**
     * Static and shared by every instance. onCreate appends the new screen when the chat back key
     * is shown and resets the list to null otherwise, so it holds only screens created since the
     * last screen without that key.
     */
    public static ArrayList<Activity> finishList;

    /**
     * Zero means no title image; it becomes the qoobo drawable when a "qoobo_qid" extra is
     * present, and init passes it on only when non-zero.
     */
    private int titleImage = 0;
    private boolean isShowChatBackKey = false;
    private boolean isTeamOfService = false;

    @Override
    public void createViewModel() {
        createViewModel(WebViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Copied from the "qlist_mame" extra and returned unchanged in setShareData's result.
     */
    private boolean isQlistMame = false;
    private boolean isMobilePath = true;

    /**
     * When non-empty, onResume and the finishing back paths run the GetLastTextMessage script, and
     * init loads the URL without the auto-login rewrite.
     */
    String qooboQid = null;

    private String callbackfunc = null;

    //webviewheader로고 앱icon보기유무
    private boolean isShowLogo  = true;

    @Override
    public void onCreate() {

        // All extras are read first because the model setup below and init depend on them; by
        // default the navigator is shown and back steps through history.
        title = getIntent().getStringExtra(KEY_TITLE);

        isShowNavigator = getIntent().getBooleanExtra(KEY_NAVIGATOR, true);
        isBackActionUseHistory = getIntent().getBooleanExtra(KEY_BACKACTIONHISTORY, true);
        onOptionMainPageIsBackPress = getIntent().getBooleanExtra(KEY_BACK_PRESS_ACTIVITY_FINISH, false);
        isExitToBackAction = getIntent().getBooleanExtra(KEY_BACKACTION_APP_FINISH, false);
        isShowChatBackKey = getIntent().getBooleanExtra(KEY_CHAT_BACK_KEY, false);
        isTeamOfService = getIntent().getBooleanExtra(KEY_TEAMS_OF_SERVICE, false);
        withoutParam = getIntent().getBooleanExtra(WITHOUT_PARAM, false);
        pushPageInfo = (PushPageInfo) getIntent().getSerializableExtra(PUSH_INFO);
        callbackfunc = getIntent().getStringExtra(CALL_BACK_FUNC);
        isShowLogo = getIntent().getBooleanExtra(KEY_SHOW_LOGO,true);

        if (pushPageInfo != null) {
            Log.i(TAG, "pushPageInfo = " + pushPageInfo.toJson());
        }

        // viewModel was created by createViewModel from WebViewModel.class, so the cast matches.
        webViewModel = (WebViewModel) viewModel;
        binding = (ActivityWebviewBinding) setContentLayout(R.layout.activity_webview);
        binding.setViewModel(webViewModel);

        // webview layout을 webview_layout 안에 포함한다.
        try{
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.webview, (ViewGroup) findViewById(R.id.webview_layout), true);
        }catch (Exception e){

        }

        // The model is initialised before any of the setters below are called on it.
        webViewModel.init(this, viewModel, false);
        webViewModel.setWithOutParam(withoutParam);

        // StatusBar 색 #ffffff 로 변경
        try {

            Window window = getWindow();
            // The light status bar flag needs API 23; with it, a white bar gets dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.parseColor("#ffffff"));

                findViewById(R.id.webview_layout).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        } catch (Exception e) {
        }

        //WEBVIEW 내부 HEADER LOGO 숨기기
        if(!isShowLogo){
            webViewModel.hideLogo();
        }

        // A screen without the navigator always uses history back, because it has no other way to
        // go back in the page.
        if (!isShowNavigator) webViewModel.setIsBackHistoryUse(true);
        if (!TextUtils.isEmpty(callbackfunc)) {
            webViewModel.setCallBackmethod(callbackfunc);
        }
        if (isTeamOfService) webViewModel.setIsBackKey(isTeamOfService);
        // Only set when the extra is present, so the model keeps its own default otherwise.
        if (getIntent().hasExtra(REFERRER_URL)) webViewModel.setReferrer(getIntent().getStringExtra(REFERRER_URL));
        if (getIntent().hasExtra("qoobo_qid")) {
            qooboQid = getIntent().getStringExtra("qoobo_qid");
            webViewModel.getRightButton().setVisibility(View.GONE);
            titleImage = R.drawable.qoobo;
        }

        // These push settings run after the Intent flags, so they win; navi "true" shows the
        // navigator and any other non-empty value hides it.
        if (getIntent().hasExtra(PUSH_INFO)) {
            if (QUtil.isSafeEmptyCheck(pushPageInfo.title)) {
                webViewModel.setTitleText(pushPageInfo.title);
            }
            if (!TextUtils.isEmpty(pushPageInfo.navi)) {
                if (QUtil.safeEqual(pushPageInfo.navi, "true")) {
                    isShowNavigator = true;
                    webViewModel.showNavigatorLayout(true);
                } else {
                    isShowNavigator = false;
                    webViewModel.hideNavigatorLayout(true);
                }
            }
            if (!TextUtils.isEmpty(pushPageInfo.header)) {
                webViewModel.setHeaderLayoutVisible(QUtil.safeEqual(pushPageInfo.header, "true"));
            }
            // Both branches hide the live home image and show the right button: with buttonName it
            // shows that text on a transparent background, otherwise it shows the symbol drawable
            // with no text.
            if (!TextUtils.isEmpty(pushPageInfo.buttonName)) {
                webViewModel.getLiveHomeImage().setVisibility(View.GONE);
                webViewModel.getRightButton().setBackgroundColor(getResources().getColor(R.color.transparent));
                webViewModel.getRightButton().setText(pushPageInfo.buttonName);
                webViewModel.getRightButton().setVisibility(View.VISIBLE);
            } else {
                webViewModel.getLiveHomeImage().setVisibility(View.GONE);
                webViewModel.getRightButton().setText("");
                webViewModel.getRightButton().setBackgroundResource(R.drawable.wisbean_symbol);
                webViewModel.getRightButton().setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(pushPageInfo.buttonAction)) {
                webViewModel.setClickListenerCallBack(pushPageInfo.buttonAction);
            }

            // The color is applied only to a visible button with text. Six characters are read as
            // RRGGBB with '#' added, so "FF0000" gives red text; longer values pass the text from
            // index 2 onward and 255 minus the first hex digit to setColorAlpha. Parse errors are
            // only logged.
            try {
                if (QUtil.isSafeEmptyCheck(pushPageInfo.rightBtnColor) && webViewModel.getRightButton().getVisibility() == View.VISIBLE && !TextUtils.isEmpty(webViewModel.getRightButton().getText())) {
                    if(pushPageInfo.rightBtnColor.length()==6) {
                        String hex = "#" + pushPageInfo.rightBtnColor;
                        webViewModel.getRightButton().setTextColor(Color.parseColor(hex));
                    }else if(pushPageInfo.rightBtnColor.length()>6){
                        String hex = pushPageInfo.rightBtnColor.substring(2, pushPageInfo.rightBtnColor.length());
                        int opacity = 255 - Integer.parseInt(pushPageInfo.rightBtnColor.substring(0, 1), 16);
                        int alpha = Math.abs(opacity);
                        webViewModel.getRightButton().setTextColor(Color.parseColor(webViewModel.setColorAlpha(alpha, hex)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The image loads asynchronously; the result is posted to the button's view queue,
            // which clears the button background and shows the bitmap in the live home image.
            if (QUtil.isSafeEmptyCheck(pushPageInfo.rightButtonImage)) {
                webViewModel.getRightButton().setText("");
                Glide.with(this).asBitmap().load(pushPageInfo.rightButtonImage).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        webViewModel.getRightButton().post(() -> {
                            Log.e(TAG, " width " + resource.getWidth() + " / " + resource.getHeight());
                            webViewModel.getRightButton().setBackgroundColor(getResources().getColor(R.color.transparent));
                            webViewModel.getLiveHomeImage().setVisibility(View.VISIBLE);
                            webViewModel.getLiveHomeImage().setImageBitmap(resource);
                        });
                    }
                });
            }
        }

        // Registers this screen in the shared finishList, or drops the list when this screen has
        // no chat back key.
        if (isShowChatBackKey) {
            if (finishList == null) {
                finishList = new ArrayList<>();
            }
            finishList.add(this);
        } else {
            finishList = null;
        }
        webViewModel.setShowChatBackKey(isShowChatBackKey);
        // Called after the push override, so isShowNavigator already holds the navi value from the
        // push.
        webViewModel.initNavigatorLayout(isShowNavigator);
        setBundleData();

        if (getIntent().hasExtra("svc_nation_cd")) {
            webViewModel.setSvcNationCd(getIntent().getStringExtra("svc_nation_cd"));
        }
        if (getIntent().hasExtra("qlist_mame")) {
            isQlistMame = getIntent().getBooleanExtra("qlist_mame", false);
        }
        // initWebView must run before init, because init loads the start URL into it. Exceptions
        // from init are caught so the screen still opens.
        webViewModel.initWebView(null, null);
        initWidgets();
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");

        // The payment listener is registered again on every restart before checkResult, so a
        // pending web payment result can load a URL in this WebView or finish the screen;
        // onDestroy clears it.
        Log.d("pay", "[PayDemoActivity] called__onResume + INPROGRESS=[" + KcpConstants.getInstance().m_nStat + "]");
		/* WEB 방식 결제 결과 처리 */
        KcpConstants.getInstance().setChangePaymentListener(new KcpConstants.ChangePaymentListener() {
            @Override
            public void webviewLoadUrl(String url) {
                kcpwebviewLoadUrl(url);
            }

            @Override
            public void onFinishActivity(String code) {
                finish();
            }
        });
        KcpConstants.getInstance().checkResult();

    }

    public void kcpwebviewLoadUrl(String url) {
        webViewModel.loadUrl(url);
    }

    /**
     * Without the extra, the default of true is kept and init uses the auto-login URL path.
     */
    private void setBundleData() {
        if (getIntent().hasExtra(KEY_IS_MOBILE_PATH)) {
            isMobilePath = getIntent().getBooleanExtra(KEY_IS_MOBILE_PATH, true);
        }
    }

    private void initWidgets() {
        mDrawerLayout = (DoubleDrawerLayout) findViewById(R.id.drawer_layout);
    }

    public void showTodaysListView() {
        new StartActivityManager(this).activity(TodaysHistoryActivity.class).start();
    }

    @Override
    public void onBackPressed() {

        // In exit mode the first back press only shows a toast and sets the count to 1; a press
        // while the count is above zero leaves the app.
        if (isExitToBackAction) {
            if (getBackButtonClickCount() > 0) {
                if (!TextUtils.isEmpty(qooboQid)) {
                    // Formats to "javascript: if(GetLastTextMessage){
                    // sytador.GetLastTextMessage(1, GetLastTextMessage());}", with 0 in place of 1
                    // when qooboQid equals the literal.
                    String script = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
                            "GetLastTextMessage", "sytador", "GetLastTextMessage", !QUtil.safeEqual(qooboQid, "10000000000") ? 1 : 0, "GetLastTextMessage");
                    webViewModel.excuteJavascriptMadeForReturnValue(script);
                }
                // Below API 8 only background processes are killed before finishing; otherwise the
                // task is moved back, the activity finished and this process killed.
                if (android.os.Build.VERSION.SDK_INT < 8) {
                    ActivityManager aManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
                    aManager.killBackgroundProcesses(getPackageName());
                    finish();
                } else {
                    moveTaskToBack(true);
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    ActivityManager aManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
                    aManager.killBackgroundProcesses(getPackageName());

                }
            } else {
                ToastUtil.Companion.showToastBottomLongTime(MultilangUtil.getMultiLang(R.string.main_back_button_click_alert_text));
                setBackButtonClickCount(1);
                // Starts ActionTimer action 9999 with 3000 after the count has been set to 1.
                ActionTimer.getInstance().action(9999, 3000, false);
            }

        } else {
            // In history mode, the sticker shop option finishes the screen only on the three
            // listed sticker and emoticon pages and steps back everywhere else. A null page URL
            // throws inside the try, so that press does nothing.
            if (isBackActionUseHistory) {
                if (onOptionMainPageIsBackPress) {
                    try {
                        if (webViewModel.getWebview().getUrl().contains("/GMKT.INC/Mobile/Live/Chat/StickerShop.aspx") || webViewModel.getWebview().getUrl().contains("/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx") || webViewModel.getWebview().getUrl().contains("/gmkt.inc/mobile/VeldaRen/Emoticon/StickershopAlbumList.aspx")) {
                            finish();
                        } else {
                            webViewModel.onHistoryBack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    webViewModel.onHistoryBack();
                }

            } else {
                // The finishing path first sends the same GetLastTextMessage script as onResume.
                if (!TextUtils.isEmpty(qooboQid)) {
                    String script = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
                            "GetLastTextMessage", "sytador", "GetLastTextMessage", !QUtil.safeEqual(qooboQid, "10000000000") ? 1 : 0, "GetLastTextMessage");
                    webViewModel.excuteJavascriptMadeForReturnValue(script);
                }
                finish();

            }

        }

    }

    /**
     * Back press counter, read and written only through the synchronized accessors below.
     */
    private int mBackButtonClickCount = 0;

    public synchronized int getBackButtonClickCount() {
        return mBackButtonClickCount;
    }

    public synchronized void setBackButtonClickCount(int backButtonClickCount) {
        mBackButtonClickCount = backButtonClickCount;
    }

    /**
     * A screenshot is saved only once the page has loaded. WebView.onPause is called reflectively,
     * and pauseTimers pauses timers for every WebView in the process; onResume undoes both.
     */
    @Override
    public void onPause() {
        if (webViewModel.isloaded()) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(webViewModel);
        } else {
            Log.e(TAG, "webViewModel isLoading");
        }

        CookieSyncManager.getInstance().stopSync();

        try {
            WebView.class.getMethod("onPause").invoke(webViewModel.getWebview(), (Object[]) null);
            webViewModel.getWebview().pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Both checks can apply; the second setResult then replaces the first, so the caller receives
     * admonRefresh and not isLiveOrderPaid.
     */
    @Override
    public void finish() {

        if(webViewModel.isLiveOrderPaid()){
            Intent resultData = new Intent();
            resultData.putExtra("isLiveOrderPaid", true);
            setResult(Activity.RESULT_OK, resultData);
		}

		if (webViewModel.getPageUri().contains("FeedSettings.aspx?")) {
			Intent resultData = new Intent();
			resultData.putExtra("admonRefresh", true);
            setResult(Activity.RESULT_OK, resultData);
		}

        super.finish();
    }

    /**
     * Clearing the listener stops the KcpConstants singleton from calling webviewLoadUrl or finish
     * on this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (webViewModel != null) webViewModel.destroyWebview();

        KcpConstants.getInstance().setChangePaymentListener(null);
        super.onDestroy();
    }

    /**
     * A "payResult" extra is parsed into a map; its txnrefld is escaped into a call that does
     * nothing if the page lacks sytador.appPaymentCallback. Parse errors are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String responseResult = intent.getStringExtra("payResult");
        if (!TextUtils.isEmpty(responseResult)) {
            try {
                Map resultMap = VeldarenScheme.getDataHashMapToMethodName(responseResult);
                String javascript = "javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('" + escapeJsString((String) resultMap.get("txnrefld")) + "');";
                appPaymentCallbackScript(javascript);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the cookie sync that onPause stopped.
        CookieSyncManager.getInstance().startSync();

        if (!TextUtils.isEmpty(qooboQid)) {
            String script = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
                    "GetLastTextMessage", "sytador", "GetLastTextMessage", !QUtil.safeEqual(qooboQid, "10000000000") ? 1 : 0, "GetLastTextMessage");
            webViewModel.excuteJavascriptMadeForReturnValue(script);
        }

        try {
            WebView.class.getMethod("onResume").invoke(webViewModel.getWebview(), (Object[]) null);
            webViewModel.getWebview().resumeTimers();

            // The static flag is cleared before reload, so only the first screen resumed after it
            // was set reloads.
            if (WebViewModel.reloadWebView) {
                WebViewModel.reloadWebView = false;
                webViewModel.getWebview().reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the host for the device's nation code. With withoutParam or a qoobo id, only the host
     * is changed; otherwise the mobile path uses the auto-login URL and the non-mobile path
     * changes only the host.
     */
    private void init() throws Exception {
        nationCode = DeviceInfo.getNationCode();
        String baseUrl = QUtil.getSiteHostUrl(false, nationCode);
        String changedUrl;
        String url = getIntent().getStringExtra(KEY_URL);

        Log.i(TAG, " url =" + url);
        if (withoutParam || !TextUtils.isEmpty(qooboQid)) {
            changedUrl = url;
            changedUrl = QUtil.changeUrlForDeveloper(changedUrl, baseUrl);
            webViewModel.setRootWebUrl(changedUrl);
        } else {
            changedUrl = isMobilePath ? QUtil.getAutoLoginAfterUrl(url, true, false) : QUtil.changeUrlForDeveloper(url, baseUrl);

            webViewModel.setRootWebUrl(changedUrl);
        }

        // The root URL set above is wrapped so an extra parameter can be added before loading.
        UriHelper uh = new UriHelper(webViewModel.getRootWebUrl());
        if (!withoutParam) {
            String param = getIntent().getStringExtra(KEY_PARAM);
            if (!TextUtils.isEmpty(param)) {
                try {
                    // The param extra is split on '=': "a=b" adds a=b, "a=b=c" adds only a=b, and
                    // "a" alone throws, which is caught, so the page loads without it.
                    String arrayParam[] = param.split("=");
                    uh.addParameter(arrayParam[0], arrayParam[1], true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The close button clears history mode so onBackPressed finishes the screen, though exit
        // mode still takes precedence there.
        webViewModel.getLeftCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBackActionUseHistory = false;
                onBackPressed();
            }
        });
        Logger.getInstance().log(false, true, Log.DEBUG, "Veldaren", "WebPageActivity", "URL  :   >>>>>>>>>>> \n " + uh.getUri().toString());

        //scroll observable flag check
        final boolean headerScroll = !(pushPageInfo != null && QUtil.safeEqual(pushPageInfo.headerScroll, "false")) && headerObservable;
        webViewModel.loadUrl(uh.getUri().toString(), headerScroll);

        // Push info, title and title image are given to the model after the load has started.
        if (pushPageInfo != null) {
            webViewModel.setPushInfo(pushPageInfo);
        }
        if (!TextUtils.isEmpty(title)) {
            webViewModel.setTitle(title);
        }
        if (titleImage != 0) {
            webViewModel.setTitleImage(titleImage);
        }

        // In exit mode the header is hidden, so no header close button is available.
        if (isExitToBackAction) {
            webViewModel.getHeaderLayout().setVisibility(View.GONE);
        }
        mediaPicker.setWebViewController(webViewModel);
    }

    /**
     * Request codes are ordinals of StartActivityManager.SET_REQUEST_CODE, compared branch by
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal()) {
            Log.i(TAG, "INTENT_START_LOGIN - " + (DeviceInfo.isLogin() ? "Y" : "N"));
            // After a successful login, MainActivity is started with reloadFragment "Y" before the
            // result data is handled.
            if (DeviceInfo.isLogin()) {
                //start mainactivity
                new StartActivityManager(this).activity(MainActivity.class).putExtra("reloadFragment", "Y").start();
            }

            if (data != null) {
                // changeNation is checked first; if the extra is present, closeAction and nextUrl
                // are not read at all.
                if (data.hasExtra("changeNation")) {
                    if (data.getExtras().getBoolean("changeNation", false)) {
                        finish();
                    }
                } else {
                    if (data.hasExtra("closeAction")) {
                        if (QUtil.safeEqual(data.getExtras().getString("closeAction"), "back")) {
                            finish();
                        }
                    }
                    if (data.hasExtra("nextUrl")) {
                        String nextUrl = data.getExtras().getString("nextUrl");
                        if (QUtil.isSafeEmptyCheck(nextUrl)) {
                            if (QUtil.safeContains(nextUrl, "http://") || QUtil.safeContains(nextUrl, "https://")) {
                                String reloadUrl = DeviceInfo.isLogin() ? QUtil.getAutoLoginAfterUrl(nextUrl, true, true) : nextUrl;
                                webViewModel.setClearHistory();
                                webViewModel.loadUrl(reloadUrl);
                            } else if (QUtil.safeContains(nextUrl, "close")) {
                                finish();
                            } else if (QUtil.safeContains(nextUrl, "refresh")) {
                                // refresh reloads the WebView's current URL, converted to the
                                // auto-login form when the user is logged in.
                                String refreshUrl = webViewModel.getWebview().getUrl();
                                Log.i(TAG, "refresh = " + refreshUrl + "");
                                String reloadUrl = DeviceInfo.isLogin() ? QUtil.getAutoLoginAfterUrl(refreshUrl, true, true) : refreshUrl;
                                webViewModel.setClearHistory();
                                webViewModel.getWebview().loadUrl(reloadUrl);
                            } else if (QUtil.safeContains(nextUrl, VeldarenScheme.VeldarenSchema)) {
                                VeldarenScheme.qpostChatAndCall(this, nextUrl);
                            } else if (QUtil.safeContains(nextUrl, "javascript:")) {
                                webViewModel.executeJavascriptFunction(nextUrl);
                            }
                        }
                    }
                }

            }

        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_PARAM.ordinal() && data != null) {
            // Hands the returned param to the page through the model's callback.
            String param = data.getStringExtra(KEY_PARAM);
            try {
                webViewModel.executeCallBack(param);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_KEYWORD_FROM_WEB.ordinal() && data != null) {
            String url;
            try {
                // Loads the URL returned by search after moving it to the current nation's host.
                String strUrl = data.getStringExtra(SearchActivity.Companion.getLOAD_URL());
                url = QUtil.changeUrlForDeveloper(strUrl, QUtil.getSiteHostUrl(false, nationCode));
                webViewModel.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal() && data != null) {
            ArrayList<FriendInfo> activeQsnsList;
            if (data == null || data.getSerializableExtra("return_personinfo_list") == null) {
                return;
            }
            activeQsnsList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
            if (activeQsnsList == null || activeQsnsList.size() <= 0)
                return;
            // One friend sends the plain id; several send a JSON array such as ["a","b"].
            String qidList = "";
            if (activeQsnsList.size() > 1) {
                ArrayList friendQidLists = new ArrayList();
                for (FriendInfo friendInfo : activeQsnsList) {
                    friendQidLists.add(friendInfo.getQ_id());
                }
                qidList = new Gson().toJson(friendQidLists);
            } else {
                qidList = activeQsnsList.get(0).getQ_id();
            }
            webViewModel.sendCallBackQid(qidList);
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.CERTIFICATION_AUTH_RESULT_FOR_WEB.ordinal() && data != null) {
            if (data.hasExtra("callback") && data.hasExtra("isSuccess")) {
                String callback = data.getStringExtra("callback");
                // The success flag is passed to the callback as the string "true" or "false".
                String isSuccess = data.getBooleanExtra("isSuccess", false) ? "true" : "false";
                if (!TextUtils.isEmpty(callback)) {
                    try {
                        webViewModel.executeCallBack(callback, isSuccess);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal() && data != null) {
            if (data.hasExtra("callback") && data.hasExtra("param")) {
                String callback = data.getStringExtra("callback");
                String barcode = data.getStringExtra("param");
                // The callback runs only when both callback and barcode text are non-empty.
                if (!TextUtils.isEmpty(callback) && !TextUtils.isEmpty(barcode)) {
                    try {
                        webViewModel.executeCallBack(callback, barcode);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            // Any other result that carries an opener script runs it in this page; otherwise the
            // model is marked as no longer running the picture manager screen.
            if (data != null && data.hasExtra(WebViewModel.INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT)) {
                String openerFunctionScript = data.getStringExtra(WebViewModel.INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT);
                if (openerFunctionScript != null && !openerFunctionScript.equals("")) {
                    webViewModel.executeJavascriptFunction(openerFunctionScript);
                }
            } else {
                StartActivityManager.SET_REQUEST_CODE set_request_code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
                webViewModel.setRunPictureManagerActivity(false);
            }
        }
    }

    /**
     * A null argument is ignored. Otherwise the content is returned as JSON with the qlist flag,
     * and the screen finishes.
     */
    public void setShareData(ContentsMsgInfo contentsMsgInfo) {
        if (contentsMsgInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("share_data", contentsMsgInfo.toJson());
            intent.putExtra("qlist_mame", isQlistMame);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void handleAction(String action) {
        // VeldarenScheme hands the sister app's payment result on as "msg://appPayment?txnrefld=..."
        if (action != null && action.startsWith("msg://appPayment")) {
            // A missing txnrefld uses the default "" and gives appPaymentCallback('').
            UriHelper urlData = new UriHelper(action);
            appPaymentCallbackScript("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('" + escapeJsString(urlData.getParamterValue("txnrefld", "")) + "');");
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * The argument is a whole javascript: script, not only the reference; it is run in the page,
     * and any exception is ignored.
     */
    public void appPaymentCallbackScript(String txnrefld) {
        try {
            webViewModel.executeJavascriptFunction(txnrefld);
        } catch (Exception e) {
        }
    }
}
