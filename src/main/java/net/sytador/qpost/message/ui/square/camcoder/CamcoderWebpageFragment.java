/*
 * Hosts a web page inside the camcorder flow. onCreateView builds a CommonNewWebViewController,
 * and init then configures it and loads the page. The relative page path comes either from a URL
 * passed to the constructor or from the option button chosen in the hosting camcorder activity.
 * init turns that path into a full URL, appends query parameters and loads it. onResume and
 * onPause forward the lifecycle to the WebView and to cookie syncing, and onDestroy destroys the
 * web view.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.net.URLEncoder;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.viewmodel.ChatMessageModel;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class CamcoderWebpageFragment extends CamcoderFragment {
    private static final String TAG = "CamcoderWebpageFragment";

    public View mRootView;
    public View[] mRootViews;
    public View mTouchDisableView;

    /**
     * title is applied only when non-empty; url is built in init; param holds at most one
     * "key=value" pair, appended as a query parameter.
     */
    private String title, url, param, nationCode;
    public boolean isBackAnimation = false;
    private CommonNewWebViewController mRootWebviewController;
    boolean mIsEventPopup = false;
    private boolean isBackActionUseHistory;
    private String goodsUrl;
    private boolean isShowNavigator;
    boolean isPageMoveAnimation = true;
    private boolean isMobilePath = true;
    private ChatMessageModel.OptionType selectOptionBtn;
    /**
     * Zero means the left button keeps its default background; only the MY_ALBUM case sets it.
     */
    private int drawableID;

    public CamcoderWebpageFragment() {
    }

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so goodsUrl
     * survives; the no-arg constructor does not request this.
     */
    public CamcoderWebpageFragment(Context activityContext) {
        super(activityContext);
        setRetainInstance(true);
    }

    /**
     * A URL given here takes precedence over the option button in init.
     */
    public CamcoderWebpageFragment(Context activityContext, String url) {
        super(activityContext);
        this.goodsUrl = url;
        setRetainInstance(true);
    }

    public static CamcoderWebpageFragment newInstance(Context activityContext) {
        CamcoderWebpageFragment fragment = new CamcoderWebpageFragment(activityContext);
        return fragment;
    }

    public static CamcoderWebpageFragment newInstance(Context activityContext, String url) {
        CamcoderWebpageFragment fragment = new CamcoderWebpageFragment(activityContext, url);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init relies on this controller, so it must be created before init runs.
        mRootWebviewController = new CommonNewWebViewController(getContext(), false,true);
        mRootView = mRootWebviewController.getRootView();
        mTouchDisableView = mRootView.findViewById(R.id.disable_view);
        // A non-null array makes addRootView mark the controller as non-popup and replace
        // mRootView with the controller itself. mTouchDisableView was already looked up from the
        // earlier root view.
        View[] addViews = {mRootWebviewController};
        addRootView(addViews);
        init();

        return mRootWebviewController.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with stopSync in onPause; the instance is created at the end of init, which runs
        // from onCreateView before onResume.
        CookieSyncManager.getInstance().startSync();

        try {
            // WebView.onResume is invoked by reflection. Any exception is only printed, and
            // because resumeTimers sits in the same try, it is skipped too.
            WebView.class.getMethod("onResume").invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        CookieSyncManager.getInstance().stopSync();

        try {
            // pauseTimers pauses timers for every WebView in the process, not just this one.
            WebView.class.getMethod("onPause").invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment destroyed before onCreateView ran.
        if (mRootWebviewController != null) {
            mRootWebviewController.destroyWebview();
        }
    }

    private void init() {
        if (getCamcorderActivity() != null) {
            RoomInfo currentRoomInfo = getCamcorderActivity().getCurrentRoomInfo();
            selectOptionBtn = getCamcorderActivity().getCurrentOptionBtn();

            // goodsUrl wins when QUtil.emptyCheck accepts it; otherwise the option button decides,
            // and with no button or the default case url stays null.
            if (QUtil.emptyCheck(goodsUrl)) {
                url = goodsUrl;
            } else {
                if (selectOptionBtn != null) {
                    switch (selectOptionBtn) {
                        // QLIST, STICKER, MY_ITEM and QPAY clear isBackActionUseHistory; MY_ALBUM
                        // leaves it untouched and instead sets param and a back-button drawable.
                        case QLIST:
                            Veldaren.getInstance().getChatRoomManager().getAffiliateCode();
                            try {
                                URLEncoder.encode(currentRoomInfo.getRoom_no());
                            } catch (Exception e) {
                                currentRoomInfo.getRoom_no();
                            }
                            url = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx?action=LQ";
                            isBackActionUseHistory = false;
                            break;
                        case STICKER:
                            url = "/gmkt.inc/mobile/veldaren/emoticon/ShareMyAlbumList.aspx";
                            isBackActionUseHistory = false;
                            break;
                        case MY_ALBUM:
                            // Split on "=" later in init, giving key studio_header and value Y.
                            param = "studio_header=Y";
                            url = "/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx?album_type="
                                    + EmoticonManager.getInstance().getCurrnetCheckedRadioType().getTypeStr();
                            drawableID = R.drawable.btn_web_back_selector;
                            break;
                        case MY_ITEM:
                            // currentRoomInfo must be non-null here, as in QPAY; the room number
                            // is appended as the final query value.
                            url = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx?is_qlist=Y&max_count=1&selCount=0&call_back_func=window.sytador.sendQlistMessage&select_tab=mi&room_number="
                                    + currentRoomInfo.getRoom_no();
                            isBackActionUseHistory = false;
                            break;
                        case QPAY:
                            // The room's web type value becomes the type query parameter, e.g.
                            // "?type=" plus getValue().
                            RoomInfo.WEB_ROOM_TYPE webRoomType = currentRoomInfo.getWebType();
                            String paramStr = "?type=" + webRoomType.getValue();

                            url = "/gmkt.inc/Flier/Veldaren/ShopQpaySeller.aspx" + paramStr;
                            isBackActionUseHistory = false;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (!isShowNavigator) {
            mRootWebviewController.setIsBackHistoryUse(true);
        }

        if(drawableID > 0){
            mRootWebviewController.getLeftButton().setBackgroundResource(drawableID);
        }

        mRootWebviewController.initNavigatorLayout(isShowNavigator);
        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);

        //웹페이지 로드
        nationCode = DeviceInfo.getNationCode();
        String hostName = QUtil.getSiteHostUrl(false, nationCode);
        // isMobilePath chooses between the auto-login URL form and a rewrite of url onto the
        // nation-specific host.
        mRootWebviewController.mRootWebUrl = isMobilePath ? QUtil.getAutoLoginAfterUrl(url, true, false) : QUtil.changeUrlForDeveloper(url, hostName);

        UriHelper uriHelper = new UriHelper(mRootWebviewController.mRootWebUrl);

        try {
            if (!TextUtils.isEmpty(param)){
                // A param without "=" throws on params[1]; because that is caught for the whole
                // block, onair is then not added either.
                String[] params = param.split("=");
                uriHelper.addParameter(params[0], params[1], true);
            }

            // Every page gets onair=Y unless an earlier step in this try threw.
            uriHelper.addParameter("onair", "Y", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The rebuilt URL with its added parameters replaces the base URL before loadUrl uses it.
        mRootWebviewController.mRootWebUrl = uriHelper.getUri().toString();
        mRootWebviewController.getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before onBackPressed, so that call sees it off whichever
                // option set it.
                isBackActionUseHistory = false;
                onBackPressed();
            }
        });
        mRootWebviewController.getLeftButton().setVisibility(View.GONE);
        Logger.getInstance().log(false, true, Log.DEBUG, "Veldaren", TAG, "URL  :   >>>>>>>>>>> \n " + mRootWebviewController.mRootWebUrl);
        mRootWebviewController.loadUrl(mRootWebviewController.mRootWebUrl);

        if (!TextUtils.isEmpty(title)) {
            mRootWebviewController.setTitle(title);
        }

        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);
        mRootWebviewController.setCameraUtil(new CameraUtil(getContext()));

        // onResume and onPause call CookieSyncManager.getInstance(), so this creation must happen
        // before them.
        CookieSyncManager.createInstance(getContext());
    }

    /*
     * for popup
     * infalted view
     * */
    protected void addRootView(View[] v) {
        // A null array marks the controller as a popup activity; otherwise the first view becomes
        // mRootView.
        mRootViews = v;
        if (mRootViews == null) {
            mRootWebviewController.setIsPopupActivity(true);
        } else {
            mRootWebviewController.setIsPopupActivity(false);
            mRootView = mRootViews[0];
        }
    }
}
