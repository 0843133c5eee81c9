/*
 * Shows one web page inside a CommonNewWebViewController that is set up from intent extras: title,
 * navigator bar, back-button drawable, back-key behaviour, URL, an extra query parameter, a
 * mobile-path flag and a promotion-room flag. onCreate builds and configures the controller before
 * calling super.onCreate, then reads is_mobile_path, attaches the controller as root view and runs
 * init, which builds the final URL, wires the close button, loads the page and hooks up the
 * picture manager and camera helper. Results from other activities go to the app's picture
 * manager. setShareData hands the chosen content back to the caller as JSON and finishes.
 */
package net.sytador.qpost.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class MessageOptionWebViewActivity extends CommonNewWebViewActivity {

    public static final String SHOPPING_POST = "/gmkt.inc/Mobile/My/SelectShoppingTalkPostPopup.aspx";
    public static final String QLIST_PAGE = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx?action=LQ";
    public static final String MY_ITEM_PAGE = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx?is_qlist=Y&max_count=1&selCount=0&call_back_func=window.sytador.sendQlistMessage&select_tab=mi";
    public static final String ANSWER_TEMPLATE = "/gmkt.inc/mobile/cscenter/VeldarenAnswerTemplate.aspx";
    public static final String SHARE_ALBUM_PAGE = "/gmkt.inc/mobile/veldaren/emoticon/ShareMyAlbumList.aspx";

    //판매자 홍보방에서 왔는지 체크
    public static final String FELLOW_MARKETING = "fellow_marketing";

    /**
     * Result-intent key under which setShareData puts the JSON of the chosen content;
     * FELLOW_MARKETING is sent back next to it.
     */
    public static final String SHARE_PARAM = "share_data";

    private static final String TAG = "MessageOptionWebViewActivity";

    private CommonNewWebViewController mRootWebviewController;
    private String title;
    private boolean isShowNavigator;
    private boolean isBackActionUseHistory;
    private String nationCode;

    /**
     * Stays false unless the launching intent has the fellow_marketing extra, and is echoed back
     * unchanged in setShareData's result.
     */
    private boolean isPromotionRoom = false;
    /**
     * Chooses in init between the auto-login URL and the developer-host URL, so setBundleData has
     * to run before init.
     */
    private boolean isMobilePath = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        isShowNavigator = getIntent().getBooleanExtra("is_show_navigator", false);
        // Defaults to true, so the back key walks the web history unless the caller passes false
        // or the close button clears it.
        isBackActionUseHistory = getIntent().getBooleanExtra("is_back_action_use_history", true); //이전 화면으로 돌아가기

        mRootWebviewController = new CommonNewWebViewController(this, false, true);
        // Without a navigator bar, the controller is also told to use history for going back.
        if (!isShowNavigator) {
            mRootWebviewController.setIsBackHistoryUse(true);
        }

        // The drawable is replaced only when the extra exists, so the getIntExtra default matters
        // only if the extra holds no int.
        if (getIntent().hasExtra("back_button_drawable_res_id")) {
            int drawableID = getIntent().getIntExtra("back_button_drawable_res_id", R.drawable.btn_web_back_selector);
            mRootWebviewController.getLeftButton().setBackgroundResource(drawableID);
        }

        if (getIntent().hasExtra(FELLOW_MARKETING)) {
            isPromotionRoom = getIntent().getBooleanExtra(FELLOW_MARKETING, false);
        }

        mRootWebviewController.initNavigatorLayout(isShowNavigator);  //상단 네비게이션 유무 설정
        // The picture manager is pointed at this controller here and again at the end of init.
        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);

        super.onCreate(savedInstanceState);

        // Must come before init, which reads isMobilePath to pick how the URL is built.
        setBundleData();

        addRootView(mRootWebviewController);


        init();
    }

    private void setBundleData() {
        if (getIntent().hasExtra("is_mobile_path")) {
            isMobilePath = getIntent().getBooleanExtra("is_mobile_path", true);
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag set, back steps through the controller's page history; otherwise the
        // default handling closes the activity.
        if (isBackActionUseHistory) {
            mRootWebviewController.onHistoryBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mRootWebviewController != null) mRootWebviewController.destroyWebview();
        super.onDestroy();
    }

    private void init() {
        nationCode = DeviceInfo.getNationCode();

        // The host is used only in the non-mobile branch below.
        String hostName = QUtil.getSiteHostUrl(false, nationCode);
        String url = getIntent().getStringExtra("url");
        mRootWebviewController.mRootWebUrl = isMobilePath ? QUtil.getAutoLoginAfterUrl(url, true, false) : QUtil.changeUrlForDeveloper(url, hostName);

        UriHelper uriHelper = new UriHelper(mRootWebviewController.mRootWebUrl);
        String param = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(param)) {
            try {
                // The extra is read as a single key=value pair: "tab=2" adds tab with value 2,
                // "a=b=c" adds a=b and drops the rest, and a value without "=" makes params[1]
                // throw, which is swallowed so the URL stays as it was.
                String[] params = param.split("=");
                uriHelper.addParameter(params[0], params[1], true);
            } catch (Exception e) {
            }
        }
        // The URL with the added parameter replaces the root URL, so both the log line and loadUrl
        // use it.
        mRootWebviewController.mRootWebUrl = uriHelper.getUri().toString();

        mRootWebviewController.getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag sends onBackPressed down the default path so the activity
                // closes; the flag stays false afterwards, so a later back key also closes it.
                isBackActionUseHistory = false;
                onBackPressed();
            }
        });


        Logger.getInstance().log(false, true, 3, "Veldaren", TAG, "URL  :   >>>>>>>>>>> \n " + mRootWebviewController.mRootWebUrl);
        mRootWebviewController.loadUrl(mRootWebviewController.mRootWebUrl);
        if (!TextUtils.isEmpty(title)) {
            mRootWebviewController.setTitle(title);
        }

        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);
        mRootWebviewController.setCameraUtil(new CameraUtil(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code is passed before request code in this call; every result is forwarded
        // whatever its request code.
        Veldaren.getInstance().getPictureManager().setResult(resultCode, requestCode, data);
        // Reset after every activity result, whatever its code.
        mRootWebviewController.isRunPictureManagerActivity = false; // 카메라 버튼 여러번 클릭 예외처리
    }

    public void setShareData(ContentsMsgInfo shareData) {
        // A null argument does nothing, and the activity stays open.
        if (shareData != null) {
            Intent intent = new Intent();
            intent.putExtra(SHARE_PARAM, shareData.toJson());
            intent.putExtra(FELLOW_MARKETING, isPromotionRoom);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
