/*
 * Opens a web page inside the shared pager activity, adding the user's stored auth key and a
 * chosen nation code as query parameters. onCreate reads the login fields and the extras
 * current_url and nation_cd. It asks the server for a key through requestToServerForAuthKey when
 * none is stored, then calls init(), which builds and loads the URL. init() also registers the
 * root controller and a camera helper with the picture manager. onActivityResult turns a contact
 * selection into JSON and passes it back to the page.
 */
package net.sytador.qpost.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.IQphoneSelectInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.ui.web.pageLog.ScreenShotManager;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class IQPhoneWebPageActivity extends CommonNewWebViewActivity {

    private final static String TAG = "IQPhoneWebPageActivity";


    private String myQid;
    private String strID;
    private String strPwd;
    private String strNation;
    private String strUuid;
    private String apiKey;

    private SignInInfo signinInfo;

    private CommonNewWebViewController mRootWebviewController;
    public static final String myiqphoneUrl = "http://mobile-app.example/user/myIqphone/view";
    /**
     * Base page URL taken from the current_url extra; stays empty when the extra is absent.
     */
    private String currentURL = "";
    private String iQPhoneAuthKey = "";
    private String iqphoneNationCd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootWebviewController = new CommonNewWebViewController(this);
        mRootWebviewController.setIsSubWebView(true);
        // Back presses don't walk back through this controller's page history.
        mRootWebviewController.setIsBackHistoryUse(false);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.initNavigatorLayout(true);
        View[] addViews = {mRootWebviewController};
        addRootView(addViews);


        getBasicInfo();

        if (getIntent().hasExtra("current_url")) {
            currentURL = getIntent().getExtras().getString("current_url");
        }

        if (getIntent().hasExtra("nation_cd")) {
            iqphoneNationCd = getIntent().getExtras().getString("nation_cd");
        }

        iQPhoneAuthKey = UserInfo.getUserInfo(IQPhoneWebPageActivity.this).getIqphoneAuthKey();

        // The key is requested only when none is stored, and init() is called right after the
        // request is issued; this method doesn't wait for the response.
        if (iQPhoneAuthKey == null || iQPhoneAuthKey.equals("")) {
            requestToServerForAuthKey();

        }
        init();

    }


    @Override
    public void onBackPressed() {
        this.isBackAnimation = true;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // A screenshot is saved only when the page has loaded and its URI contains the
        // introduction page URL from resources; otherwise an error is logged.
        if (mRootWebviewController.isloaded() && mRootWebviewController.getPageUri().contains(getResources().getString(R.string.iqphone_introduce_url))) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(mRootWebviewController);
        } else {
            Log.e(TAG, "mRootWebviewController isLoading");
        }
        super.onPause();
    }


    /**
     * IQPhone 간편 로그인 처리 : 간편 로그인용 AuthKey를 가져온다
     */
    public void requestToServerForAuthKey() {
        // Comma-joined login payload of nation, ID, password, UUID and a fixed 04 field. A stored
        // QID is added as a sixth field.
        String dataValue = strNation + "," + strID + "," + strPwd + "," + strUuid + "," + "04";

        if (myQid != null && myQid.length() > 0) {
            dataValue = dataValue + "," + myQid;
        }

        APIManager.getInstance().requestBuilder().Api("GetQCommMemberLogin").addParam("key", apiKey).addParam("data", dataValue).ShowProgress(this, true).OnPostExcute(new APIListener<Void>() {

            @Override
            protected Void inBackground(APIModel response) {
                if (response != null) {
                    SignInInfo signinInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);

                    // Success requires result data, at least one entry, a success flag of Y and a
                    // return code of 0 on the first entry. The key is then saved both in UserInfo
                    // and in the field that init() reads.
                    if (response.getResultData() != null && signinInfo.data.size() > 0 && response.getSuccessYN().equals("Y") && signinInfo.data.get(0).getRetCode() == 0) {
                        IQPhoneWebPageActivity.this.signinInfo = signinInfo.data.get(0);
                        UserInfo.getUserInfo(IQPhoneWebPageActivity.this).setIqphoneAuthKey(IQPhoneWebPageActivity.this.signinInfo.getIQPauthKey());
                        iQPhoneAuthKey = IQPhoneWebPageActivity.this.signinInfo.getIQPauthKey();
                    } else {
                        Logger.getInstance().log(false, true, 3, "Veldaren", TAG, "requestToServerForAuthKey() >> " + (response != null ? response.getResultStr() : "resopnse == null"));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExcute(Void param) {
            }
        }).request();
    }


    private void init() {
        UriHelper uriHelper = new UriHelper(currentURL);

        try {
            // Each parameter is added only when QUtil.emptyCheck passes for its value. An
            // UnsupportedOperationException from UriHelper stops further adding, and the URL is
            // built from whatever was added.
            if (QUtil.emptyCheck(iQPhoneAuthKey))
                uriHelper.addParameter("iqp_auth_key", iQPhoneAuthKey, true);

            if (QUtil.emptyCheck(iqphoneNationCd))
                uriHelper.addParameter("p_select_did_nation_cd", iqphoneNationCd, true);
        } catch (UnsupportedOperationException ex) {
            //suppress
        }

        // The URL goes through the auto-login helper before it is stored as the root URL and
        // loaded.
        String serverURL = QUtil.getAutoLoginAfterUrl(uriHelper.getUri().toString(), true, false);
        mRootWebviewController.mRootWebUrl = serverURL;

        mRootWebviewController.loadUrl(mRootWebviewController.mRootWebUrl);
        // Registers this controller, then a camera helper on it, for the picture and camera flows
        // handled by the picture manager.
        Veldaren.getInstance().getPictureManager().setWebViewController(mRootWebviewController);
        mRootWebviewController.setCameraUtil(new CameraUtil(this));
    }


    public void getBasicInfo() {
        // If no UserInfo is found, QID, ID, password and nation keep their previous values; the
        // UUID and API key are read either way.
        UserInfo userInfo = UserInfo.getUserInfo();

        if (userInfo != null) {
            myQid = UserTable.getBasicInfo("qid");
            strID = DeviceInfo.getSiteID();
            strPwd = userInfo.getPWD();
            strNation = DeviceInfo.getNationCode();
        }
        strUuid = QUtil.getUuidByAndroidId();
        apiKey = DeviceInfo.getOauthKey();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the member-select request is handled here. Every other request code, with any
        // result code, goes to the picture manager.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.IPHONESELECT.ordinal()) {

            if (resultCode == RESULT_OK && data != null) {
                ArrayList<FriendInfo> memberList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo");

                ArrayList<IQphoneSelectInfo> selected_info = new ArrayList<IQphoneSelectInfo>();

                for (FriendInfo friend : memberList) {
                    IQphoneSelectInfo info = new IQphoneSelectInfo();
                    // Each selected contact becomes one entry, with its ID sent as a string.
                    // device is QT or QP depending on the call type, and left unset for any other
                    // type.
                    info.addr_seq = String.valueOf(friend.getPid());
                    info.qid = friend.getQ_id();
                    info.telNo = friend.getNumber();
                    info.name = friend.getName();
                    if (friend.getGroupCallType() == CallManager.TYPE.VELDAREN) {
                        info.device = "QT";
                    } else if (friend.getGroupCallType() == CallManager.TYPE.PHONE) {
                        info.device = "QP";
                    }

                    selected_info.add(info);
                }

                IQphoneSelectInfo listInfo = new IQphoneSelectInfo();
                listInfo.result = "OK";
                listInfo.selected_info = selected_info;

                // Gson omits null fields by default, so an entry without a device has no device
                // key in the JSON.
                Gson gson = new Gson();
                String select2Json = gson.toJson(listInfo);

                // The JSON holds result OK and the selected_info list, and reaches the page
                // through the root controller's callback.
                mRootWebviewController.memberSelectListCallBack(select2Json);
            }

        } else
            Veldaren.getInstance().getPictureManager().setResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mCommonWebViewController != null) {
            mCommonWebViewController.destroyWebview();
        }
        super.onDestroy();
    }
}
