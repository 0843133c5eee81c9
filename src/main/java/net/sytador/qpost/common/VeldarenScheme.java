/*
 * Turns app scheme URIs into in-app navigation and actions. checkSchemeData stores a matching URI
 * string in the shared SchemeInfo model. qpostChatAndCall reads the stored scheme back and uses
 * getDataHashMapToMethodName to split it into a method name (the URI authority) and its query
 * values. It then branches on that name to start activities, send view-model actions, start calls
 * or ask for permissions. Three names are handled before the login check and the rest after it.
 * The stored scheme is cleared at the end unless an earlier return skips that step; goDeepLink and
 * sendLog are separate entry points for web paths and log upload.
 */
package net.sytador.qpost.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.BackupSchemeInfoNoLogin;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.MainHiddenWebView;
import net.sytador.qpost.main.search.SearchActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.livesquare.RoomNoByQid;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.thread.MediaSendTask;
import net.sytador.qpost.message.ui.MyShopInqueryActivity;
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.develope.DeveloperOptionActivity;
import net.sytador.qpost.ui.develope.LogFileListWindow;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.qbox.QboxNewPageActivity;
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.web.TestWebViewActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.ui.web.kcp.KcpConstants;
import net.sytador.qpost.ui.zxing.QRCodeResultActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Holds only static members, so every caller shares the same constants and the same SchemeInfo,
 * KcpConstants and permission singletons that the methods read and write.
 */
public class VeldarenScheme {

    public static String TAG = "VeldarenScheme";

    /**
     * Prefix a string must contain for checkSchemeData to keep it; goDeepLink also appends a
     * method name to it to build a new scheme URI.
     */
    public static String VeldarenSchema = OtherConstants.Schema;
    /**
     * Map key under which getDataHashMapToMethodName stores the URI authority, next to the query
     * values.
     */
    public static String SCHEME_NAME = "scheme_name";

    /**
     * Each constant is a URI authority that qpostChatAndCall compares with equals, so matching is
     * case-sensitive: "goChatting" matches but "gochatting" does not.
     */
    public static String SCHEME_METHOD_RUN = "run";
    public static String SCHEME_METHOD_CHAT = "qpost_chat";
    public static String SCHEME_METHOD_CALL = "qpost_call";
    public static String SCHEME_METHOD_LINK = "link";
    public static String SCHEME_METHOD_SQUARE = "liveqtalk";
    public static String SCHEME_METHOD_VELDAREN_CALL = "veldaren_call";
    public static String SCHEME_METHOD_INQUIRY_ROOM_LIST = "inquiry_room_list";
    public static String SCHEME_METHOD_GO_CHATTING = "goChatting";
    public static String SCHEME_METHOD_VIDEO = "video";
    public static String SCHEME_METHOD_MOVE_TAB = "movetab";
    public static String SCHEME_METHOD_KCP_PAY = "kcppay";
    public static String SCHEME_METHOD_SEND_LOG = "send_log";
    public static String SCHEME_METHOD_GO_FRIEND = "goFriendProfile";
    public static String SCHEME_METHOD_SHOW_TOAST = "showToast";
    public static String SCHEME_METHOD_GO_QR_SCAN = "goQRscan";
    public static String SCHEME_METHOD_GO_BARCODE_SCAN = "goBarcodeScan";
    public static String SCHEME_METHOD_GO_LIVECAST = "livecast";
    public static String SCHEME_METHOD_APP_PAYMENT = "appPaymentCallback";
    public static String SCHEME_METHOD_SEND_TWEET = "sendTweet";
    public static String SCHEME_METHOD_QBOX = "goqbox";
    public static String SCHEME_METHOD_GO_SEARCH = "goSearch";
    public static String SCHEME_METHOD_SHOP_MULTI_MSG = "shop_multi_msg";

    /**
     * Allow-list checked by getDataHashMapToMethodName; an authority missing from this array
     * produces a null map, so a new method needs both a constant and an entry here.
     */
    public static final String[] SCHEME_METHOD = {SCHEME_METHOD_RUN, SCHEME_METHOD_CHAT, SCHEME_METHOD_CALL, SCHEME_METHOD_LINK, SCHEME_METHOD_SQUARE, SCHEME_METHOD_VELDAREN_CALL, SCHEME_METHOD_INQUIRY_ROOM_LIST, SCHEME_METHOD_GO_CHATTING, SCHEME_METHOD_VIDEO, SCHEME_METHOD_MOVE_TAB, SCHEME_METHOD_KCP_PAY, SCHEME_METHOD_SEND_LOG, SCHEME_METHOD_GO_FRIEND, SCHEME_METHOD_SHOW_TOAST, SCHEME_METHOD_GO_QR_SCAN, SCHEME_METHOD_GO_BARCODE_SCAN, SCHEME_METHOD_GO_LIVECAST, SCHEME_METHOD_APP_PAYMENT, SCHEME_METHOD_SEND_TWEET, SCHEME_METHOD_QBOX, SCHEME_METHOD_GO_SEARCH, SCHEME_METHOD_SHOP_MULTI_MSG};

    /**
     * Returns the input unchanged when it is kept, or null when it is null, empty or lacks the
     * prefix. Only a kept string is written to shared storage.
     */
    public static String checkSchemeData(String schemeInfo) {
        if (schemeInfo == null)
            return null;

        // contains, not startsWith, so the prefix may appear anywhere in the string, for example
        // inside a wrapping URL.
        if (!TextUtils.isEmpty(schemeInfo) && schemeInfo.contains(VeldarenSchema)) {
            SchemeInfo sharedModel = new SchemeInfo().getSharedModel();
            sharedModel.setBackUpInfo(schemeInfo);
            sharedModel.setSharedModel();
        } else {
            schemeInfo = null;
        }
        return schemeInfo;
    }

    /**
     * Stores the scanned text and then dispatches, ignoring the boolean result. If the text fails
     * the check, dispatch still runs on whatever scheme was already stored.
     */
    public static void qpostChatAndCall(Context context, String qrScanInfo) {
        checkSchemeData(qrScanInfo);
        qpostChatAndCall(context);
    }

    /**
     * Dispatches the stored scheme by method name. It returns true only when movetab switched the
     * tab in place inside MainActivity, and false in every other path, including the early exits.
     */
    public static boolean qpostChatAndCall(Context context) {
        SchemeInfo sharedModel = new SchemeInfo().getSharedModel();
        // Schemes are discarded for the JP nation code
        if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP")) {
            if (sharedModel != null) {
                sharedModel.setScheme(null);
                sharedModel.setSharedModel();
            }
            return false;
        }

        boolean isIntent = false;

        // Stays null when there is no model, the scheme is empty or the authority is not allowed;
        // then every branch is skipped and only the clearing at the end runs.
        HashMap<String, String> dataHashMap = null;

        if (sharedModel != null) {
            Log.i("Qutil", "qpostChatAndCall " + sharedModel.getSchemeInfo());
            dataHashMap = getDataHashMapToMethodName(sharedModel);
        }

        if (dataHashMap != null) {
            String schemeMethodName = dataHashMap.get(SCHEME_NAME);

            if (!TextUtils.isEmpty(schemeMethodName)) {
                // run, liveqtalk and video are acted on before the login check below, so they take
                // effect even when the login gate then returns false.
                if (schemeMethodName.equals(SCHEME_METHOD_RUN)) {
                    if (dataHashMap.containsKey("url")) {
                        // The flag is set as soon as a url key exists, even if its value turns out
                        // to be empty and no page opens.
                        MainHiddenWebView.schemeUrl = true;

                        String url = dataHashMap.get("url");
                        if (!TextUtils.isEmpty(url)) {
                            // svc_nation_cd is forwarded to WebPageActivity only when
                            // QUtil.isSafeEmptyCheck accepts it; otherwise only the url is passed.
                            if (QUtil.isSafeEmptyCheck(dataHashMap.get("svc_nation_cd"))) {
                                String svcNationCode = dataHashMap.get("svc_nation_cd");
                                new StartActivityManager(context).activity(WebPageActivity.class).putExtra("url", url).putExtra("svc_nation_cd", svcNationCode).start();
                            } else
                                new StartActivityManager(context).activity(WebPageActivity.class).putExtra("url", url).start();
                        }
                    } else if (dataHashMap.containsKey("test_web")) {
                        // Reached only when there is no url key; the test_web value itself is not
                        // read.
                        new StartActivityManager(context).activity(TestWebViewActivity.class).start();
                    }
                } else if (schemeMethodName.equals(SCHEME_METHOD_SQUARE)) {
                    // Missing parameters default to the empty string, so the TextUtils checks and
                    // the builder below always receive non-null text.
                    String directMsg, subMsg, imagePath, shareMsg;

                    if (dataHashMap.get("direct_msg") == null) directMsg = "";
                    else directMsg = dataHashMap.get("direct_msg");

                    if (dataHashMap.get("direct_sub_msg") == null) subMsg = "";
                    else subMsg = dataHashMap.get("direct_sub_msg");

                    if (dataHashMap.get("image_size") == null) imagePath = "";
                    else imagePath = dataHashMap.get("image_size");

                    if (dataHashMap.get("direct_share_msg") == null) shareMsg = "";
                    else shareMsg = dataHashMap.get("direct_share_msg");

                    MessageInfo info = null;

                    // A MessageInfo is built only when direct_msg or direct_sub_msg is non-empty;
                    // otherwise null is passed on to goLiveVeldaren.
                    if (!(TextUtils.isEmpty(directMsg) && TextUtils.isEmpty(subMsg) && TextUtils.isEmpty(directMsg))) {
                        info = new MessageBuilder.Builder().Message(directMsg).SubMessage(subMsg).ContentsMessage(shareMsg).build();
                    }

                    // Exceptions while parsing the size are printed and swallowed, so the live
                    // room below still opens with the message as built.
                    try {
                        if (!TextUtils.isEmpty(imagePath)) {
                            // image_size is read as WIDTHxHEIGHT, for example "640x480" splits
                            // into ["640", "480"].
                            String cpType[] = imagePath.split("x");

                            // A value with no 'x', such as "640", splits to one element and is
                            // skipped.
                            if (cpType.length > 1) {
                                info.setMedia_msg_width(Integer.parseInt(cpType[0]));
                                info.setMedia_msg_width(Integer.parseInt(cpType[1]));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The whole parameter map is handed over along with the optional message.
                    QMessageManager.goLiveVeldaren(context, dataHashMap, info);
                } else if (schemeMethodName.equals(SCHEME_METHOD_VIDEO)) {
                    String onAirNo;
                    if (dataHashMap.get("onair_no") == null) onAirNo = "";
                    else onAirNo = dataHashMap.get("onair_no");

                    // An empty or missing onair_no does nothing.
                    if (!TextUtils.isEmpty(onAirNo)) {
                        QUtil.checkOnairViaVideoPlayer(context, onAirNo);
                    }
                }

                // Login gate: every method after this point needs a logged-in device, and this
                // branch returns before them.
                if (!DeviceInfo.isLogin()) {
                    // When isSafeEmptyCheck accepts the auth key, the login screen opens and the
                    // stored scheme stays in place, because the return below skips the final
                    // clearing. Otherwise the scheme is copied with the current time into
                    // BackupSchemeInfoNoLogin and then cleared.
                    if (QUtil.isSafeEmptyCheck(sharedModel.getAuthKey())) {
                        new StartActivityManager(context).activity(LoginMainActivity.class).start();
                    } else {
                        if (sharedModel != null) {
                            BackupSchemeInfoNoLogin backupSchemeInfoNoLogin = new BackupSchemeInfoNoLogin().getSharedModel();
                            backupSchemeInfoNoLogin.setBackupScheme(sharedModel.getScheme());
                            backupSchemeInfoNoLogin.setBackupTime(System.currentTimeMillis());
                            backupSchemeInfoNoLogin.setSharedModel();

                            sharedModel.setScheme(null);
                            sharedModel.setSharedModel();
                        }
                    }
                    // Returning here bypasses the common clearing at the end of the method.
                    return false;
                }

                if (schemeMethodName.equals(SCHEME_METHOD_CHAT)) {
                    QMessageManager.goQpostChatting(context, dataHashMap, true);
                } else if (schemeMethodName.equals(SCHEME_METHOD_CALL)) {
                    CallManager.Companion.getInstance().qpostCall(context, dataHashMap);
                } else if (schemeMethodName.equals(SCHEME_METHOD_LINK)) {
                    // Copied into an effectively final local so the anonymous Handler can capture
                    // it.
                    HashMap<String, String> finalDataHashMap = dataHashMap;
                    // The Handler is built with no Looper argument, so it posts to the calling
                    // thread's Looper and runs goInviteLinkChatting after 500 ms.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            QMessageManager.goInviteLinkChatting(context, finalDataHashMap);
                        }
                    }.sendEmptyMessageDelayed(0, 500);
                } else if (schemeMethodName.equals(SCHEME_METHOD_VELDAREN_CALL)) {
                    CallManager.Companion.getInstance().veldarenCall(context, dataHashMap);
                } else if (schemeMethodName.equals(SCHEME_METHOD_INQUIRY_ROOM_LIST)) {
                    new StartActivityManager(context).activity(MyShopInqueryActivity.class).start();
                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_CHATTING)) {
                    String sosQid, sosName;

                    if (dataHashMap.get("sosQid") == null) sosQid = "";
                    else sosQid = dataHashMap.get("sosQid");

                    if (dataHashMap.get("sosName") == null) sosName = "";
                    else sosName = dataHashMap.get("sosName");

                    // Chatting starts only with a non-empty sosQid; a missing sosName becomes an
                    // empty string.
                    if (!TextUtils.isEmpty(sosQid)) {
                        ChatModel.Companion.startChatting(context, sosQid, sosName);
                    }

                } else if (schemeMethodName.equals(SCHEME_METHOD_MOVE_TAB)) {
                    // Inside MainActivity the tab is switched directly. From any other context the
                    // scheme is kept in movetab and MainActivity is started with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    if (context instanceof MainActivity) {
                        String tab = dataHashMap.get("tab");
                        int position = 0;

                        // The tab text is matched against each MainFragmentType with is(), and the
                        // first match's ordinal becomes the index. A missing or unmatched tab
                        // keeps index 0, and a match on the third constant gives 2.
                        if (!TextUtils.isEmpty(tab)) {
                            MainActivity.MainFragmentType[] arrType = MainActivity.MainFragmentType.values();
                            for (MainActivity.MainFragmentType type : arrType) {
                                if (type.is(tab)) {
                                    position = type.ordinal();
                                    break;
                                }
                            }
                        }

                        // The cast relies on MainActivity being a ViewModelActivity; the tab
                        // change reaches the screen only through the view model action.
                        BaseViewModel viewModel = ((ViewModelActivity) context).viewModel;

                        UriHelper uriHelper = new UriHelper("msg://setCurrentItem");
                        uriHelper.addParameter("index", String.valueOf(position));

                        viewModel.action(uriHelper.getUri().toString());

                        // Any saved movetab is cleared because the tab was applied here, and
                        // isIntent makes the method return true.
                        sharedModel.setMovetab(null);
                        isIntent = true;
                    } else {
                        Log.e("QtlksCheme", sharedModel.getScheme());
                        // The full scheme URI is stored, not just the tab value, for MainActivity
                        // to read after it starts.
                        sharedModel.setMovetab(sharedModel.getScheme());
                        new StartActivityManager(context).activity(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    }
                } else if (schemeMethodName.equals(SCHEME_METHOD_KCP_PAY)) {
                    Log.i(TAG, "SCHEME_METHOD_KCP_PAY ");

                    // No screen opens here; the flag, the parsed URI and the raw scheme are only
                    // stored on the KcpConstants singleton.
                    KcpConstants.getInstance().b_type = true;
                    KcpConstants.getInstance().m_uriResult = Uri.parse(sharedModel.getScheme());
                    KcpConstants.getInstance().schemeData = sharedModel.getScheme();
                } else if (schemeMethodName.equals(SCHEME_METHOD_SEND_LOG)) {
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    // On confirm, the permission is chosen by SDK level: MEDIA_AUDIO above API 32,
                    // STORAGE otherwise. sendLog runs either when isCheck returns true or later
                    // from onGranted, and a denial does nothing.
                    builder.Type(CustomDialog.TYPE.CHECK).Message("Send Log File").PositiveClick(v -> {

                        if ((Build.VERSION.SDK_INT > 32 ? Veldaren.PERMISSION.MEDIA_AUDIO : Veldaren.PERMISSION.STORAGE).isCheck((Activity) QUtil.getSafeContext(v.getContext()), new Veldaren.PermissionListener() {
                            @Override
                            public void onGranted() {
                                sendLog(QUtil.getSafeContext(v.getContext()));
                            }

                            @Override
                            public void onDenied() {

                            }
                        })) {
                            sendLog(QUtil.getSafeContext(v.getContext()));
                        }
                    });

                    // The dialog appears only when the context is a ViewModelActivity with a
                    // non-null view model; otherwise the builder is discarded.
                    BaseViewModel baseViewModel = null;

                    if (context instanceof ViewModelActivity)
                        baseViewModel = ((ViewModelActivity) context).viewModel;

                    if (baseViewModel != null)
                        baseViewModel.showCustomDialog(builder);

                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_FRIEND)) {
                    String qnumber = dataHashMap.get("qnumber");
                    // The request code lets the starting activity match the QRCodeResultActivity
                    // result; an empty qnumber opens nothing.
                    if (!TextUtils.isEmpty(qnumber))
                        new StartActivityManager(context).activity(QRCodeResultActivity.class).putExtra("qnumber", qnumber).setRequestCode(StartActivityManager.SET_REQUEST_CODE.QRCODE_RESULT.ordinal()).start();

                } else if (schemeMethodName.equals(SCHEME_METHOD_SHOW_TOAST)) {
                    // Empty or missing msg shows no toast.
                    String showToashMsg = dataHashMap.get("msg");
                    if (!TextUtils.isEmpty(showToashMsg))
                        ToastUtil.Companion.showToastCenter(showToashMsg);
                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_QR_SCAN)) {
                    if (DeviceInfo.isLogin()) {
                        // context is cast to Activity for the permission request. The scanner
                        // opens with scantype "qrscan" either right away when isCheck returns true
                        // or from onGranted.
                        if (Veldaren.PERMISSION.CAMERA.isCheck((Activity) context, new Veldaren.PermissionListener() {
                            @Override
                            public void onGranted() {
                                new StartActivityManager(context).activity(QrcodeScanActivity.class).putExtra("scantype", "qrscan").start();
                            }

                            @Override
                            public void onDenied() {

                            }
                        }))
                            new StartActivityManager(context).activity(QrcodeScanActivity.class).putExtra("scantype", "qrscan").start();
                    } else
                        MainActivity.startLogin(context, LoginMainActivity.class, true);
                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_BARCODE_SCAN)) {
                    if (DeviceInfo.isLogin()) {
                        // Same flow as the QR case, with scantype "barcode".
                        if (Veldaren.PERMISSION.CAMERA.isCheck((Activity) context, new Veldaren.PermissionListener() {
                            @Override
                            public void onGranted() {
                                new StartActivityManager(context).activity(QrcodeScanActivity.class).putExtra("scantype", "barcode").start();
                            }

                            @Override
                            public void onDenied() {

                            }
                        }))
                            new StartActivityManager(context).activity(QrcodeScanActivity.class).putExtra("scantype", "barcode").start();
                    } else
                        MainActivity.startLogin(context, LoginMainActivity.class, true);
                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_LIVECAST)) {
                    // Live casting needs both camera and microphone. The same listener is set on
                    // each permission, so onGranted checks both again and opens only when both are
                    // granted.
                    ArrayList<Veldaren.PERMISSION> permissions = new ArrayList();
                    Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                        @Override
                        public void onGranted() {
                            if (Veldaren.PERMISSION.CAMERA.isCheck() && Veldaren.PERMISSION.MICROPHONE.isCheck()) {
                                goLiveCastActivity(context);
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    };

                    Veldaren.PERMISSION.CAMERA.setListener(listener);
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener);

                    permissions.add(Veldaren.PERMISSION.CAMERA);
                    permissions.add(Veldaren.PERMISSION.MICROPHONE);

                    // Opens directly when isCheckMultiPermission returns true; otherwise opening
                    // waits for the listener above.
                    if (Veldaren.PERMISSION.Companion.isCheckMultiPermission((Activity) context, permissions)) {
                        goLiveCastActivity(context);
                    }

                } else if (schemeMethodName.equals(SCHEME_METHOD_APP_PAYMENT)) {
                    BaseViewModel baseViewModel = null;

                    if (context instanceof ViewModelActivity)
                        baseViewModel = ((ViewModelActivity) context).viewModel;

                    if (baseViewModel != null) {
                        String lastAppPayResponse = dataHashMap.get("txnrefld");
                        UriHelper uriHelper = new UriHelper("msg://appPayment");
                        uriHelper.addParameter("txnrefld", lastAppPayResponse);

                        baseViewModel.action(uriHelper.getUri().toString());
                    }
                } else if (schemeMethodName.equals(SCHEME_METHOD_SEND_TWEET) || schemeMethodName.equals(SCHEME_METHOD_SHOP_MULTI_MSG)) {
                    // sendTweet and shop_multi_msg share this path. With both a pen name and a
                    // customer name the tweet page opens; otherwise the gallery creation page
                    // opens through an auto-login URL, with the navigator shown and a request code
                    // for the result.
                    if (DeviceInfo.isLogin()) {
                        VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();

                        StartActivityManager startActivityManager = new StartActivityManager(context);

                        if (myInfo != null && !TextUtils.isEmpty(myInfo.getSquarePenName()) && !TextUtils.isEmpty(myInfo.getCustNm())) {
                            startActivityManager.activity(WebPageActivity.class).putExtra("url", "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx").start();
                        } else {
                            String retUrl = QUtil.getAutoLoginAfterUrl(WebPageContents.checkFlowParam("/GMKT.INC/Mobile/Live/Gallery/Create.aspx", "4699", ""), false, true);

                            startActivityManager.activity(WebPageActivity.class).putExtra("url", retUrl).putExtra("is_show_navigator", true).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal()).start();
                        }
                    } else {
                        MainActivity.startLogin(context, LoginMainActivity.class, true);
                    }
                } else if (schemeMethodName.equals(SCHEME_METHOD_QBOX)) {
                    new StartActivityManager(context).activity(QboxNewPageActivity.class).start();
                } else if (schemeMethodName.equals(SCHEME_METHOD_GO_SEARCH)) {
                    new StartActivityManager(context).activity(SearchActivity.class).start();
                }
            }
        }

        // Every path that reaches here clears the stored scheme, so a later call with no new
        // scheme finds nothing to dispatch.
        if (sharedModel != null) {
            sharedModel.setScheme(null);
            sharedModel.setSharedModel();
        }

        if (isIntent) return true;
        else return false;
    }

    /**
     * Only paths starting with /live10bk cause any action; /live10pr and every other path do
     * nothing.
     */
    public static void goDeepLink(Context context, String intentDataUrl) {
        UriHelper uriHelper_beforeDeepLink = new UriHelper(intentDataUrl);
        // Assigned only in the /live10bk branch.
        String compareData;

        if (uriHelper_beforeDeepLink.getPath().startsWith("/live10pr")) {

        } else if (uriHelper_beforeDeepLink.getPath().startsWith("/live10bk")) {

            String splitData[] = uriHelper_beforeDeepLink.getUri().toString().split("/live10bk/");
            compareData = splitData[splitData.length - 1];

            UriHelper uriHelper = new UriHelper(VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE);
            // UTF-8 is always supported by Java, so the catch only prints the trace; if it ever
            // ran, room_no would be missing from the URI.
            try {
                uriHelper.addParameter("room_no", URLDecoder.decode(compareData, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The liveqtalk URI also carries the SHOP_MENU move value, and MainActivity receives
            // it as scheme_info_param.
            uriHelper.addParameter("move", RoomBuilder.DIRECT_MOVE.SHOP_MENU.getValue());

            // The context must be an Activity because of the cast; the calling screen is finished
            // after MainActivity starts.
            new StartActivityManager(context).activity(MainActivity.class).putExtra("scheme_info_param", uriHelper.getUri().toString()).start();
            ((Activity) context).finish();

        }
    }

    /**
     * Uses the cached squareRoomNo when present. When it is empty and a phone number exists, the
     * room number is fetched from the server first. When both are empty, the screen opens with the
     * empty room number.
     */
    private static void goLiveCastActivity(Context context) {
        VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();

        String roomNmber = myInfo.squareRoomNo;

        if (TextUtils.isEmpty(roomNmber) && !TextUtils.isEmpty(myInfo.getQphoneNo())) {
            BaseViewModel baseViewModel = null;

            if (context instanceof ViewModelActivity)
                baseViewModel = ((ViewModelActivity) context).viewModel;

            if (baseViewModel != null) {
                baseViewModel.showProgress();
            }

            // Effectively final copy so the anonymous listener can capture the view model.
            BaseViewModel viewModel = baseViewModel;

            VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(myInfo.getQphoneNo(), new APIListener<RoomNoByQid>() {
                @Override
                protected RoomNoByQid inBackground(APIModel result) {
                    // A null API result yields null; otherwise the result string is parsed into
                    // RoomNoByQid with Gson.
                    if(result != null)
                        return new Gson().fromJson(result.getResultStr(), RoomNoByQid.class);

                    return null;
                }

                @Override
                protected void onPostExcute(RoomNoByQid result) {

                    // Progress is hidden before any result check, so it is dismissed even when
                    // nothing opens.
                    if (viewModel != null) {
                        viewModel.hideProgress();
                    }

                    if (result != null) {
                        if (result.getData() != null) {
                            if (result.getData().getRoomNum() != null && !TextUtils.isEmpty(result.getData().getRoomNum())) {
                                // Only a room number containing "livechat" is accepted. Any other
                                // value, or a null or empty one, ends silently with no screen
                                // opened.
                                if (QUtil.safeContains(result.getData().getRoomNum(), "livechat")) {
                                    myInfo.squareRoomNo = result.getData().getRoomNum();

                                    // The fetched room number is saved back into my info, so the
                                    // next call takes the direct branch without a server request.
                                    Veldaren.instance.setMyInfo(myInfo);

                                    new StartActivityManager(context).activity(CastStartSettingActivity.class).putExtra("store_room_no", myInfo.squareRoomNo).setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal()).start();
                                }
                            }
                        }
                    }
                }
            });
        } else {
             new StartActivityManager(context).activity(CastStartSettingActivity.class).putExtra("store_room_no", roomNmber).setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal()).start();
        }
    }

    /**
     * Uploads the database file labelled "DB" and the zipped logs labelled "LOG", each through its
     * own WorkInBack. The toast directly follows the two run() calls.
     */
    public static void sendLog(Context context) {
        try {
            File dbFile = DeveloperOptionActivity.Companion.getDataBaseFile(context);
            new WorkInBack<Void>() {
                @Override
                protected void backProcess(Void data) {
                    new MediaSendTask(context).runnable(dbFile, "DB");
                }
            }.run();

            // Builds the zip from the log files; the name and flag are passed to LogFileListWindow
            // as they stand.
            File file = LogFileListWindow.getLogZipFile("All log file", true);
            new WorkInBack<Void>() {
                @Override
                protected void backProcess(Void data) {
                    new MediaSendTask(context).runnable(file, "LOG");
                }
            }.run();
            ToastUtil.Companion.showToastCenter("전송 성공.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static HashMap<String, String> getDataHashMapToMethodName(SchemeInfo schemeInfo) {
        // Delegates with the stored scheme string; an empty scheme gives null.
        return getDataHashMapToMethodName(schemeInfo.getScheme());
    }

    /**
     * For a URI whose authority is goFriendProfile and whose query is qnumber=123, the result is
     * {scheme_name=goFriendProfile, qnumber=123}.
     */
    public static HashMap<String, String> getDataHashMapToMethodName(String scheme) {
        HashMap<String, String> dataMap = null;

        if (!TextUtils.isEmpty(scheme)) {
            Uri veldarenUri = Uri.parse(scheme);
            String schemeName = veldarenUri.getAuthority();

            // A null or unknown authority fails this check and the method returns null.
            if (Arrays.asList(SCHEME_METHOD).contains(schemeName)) {
                DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();
                dataMap = new HashMap<>();
                // The query values are copied after this entry, so a query parameter named
                // scheme_name would replace it.
                dataMap.put(VeldarenScheme.SCHEME_NAME, veldarenUri.getAuthority());
                try {
                    Set<String> veldarenData = veldarenUri.getQueryParameterNames();
                    for (String key : veldarenData) {
                        // getQueryParameter returns the first decoded value, so repeated keys keep
                        // only their first occurrence.
                        dataMap.put(key, veldarenUri.getQueryParameter(key));
                    }
                } catch (UnsupportedOperationException e) {
                    boolean fileLogOnOff = developerModeInfo.getFileLogOnOff();
                    Logger.getInstance().log(fileLogOnOff, true, 3, "Veldaren", "getDataHashMapToMethodName()", "getDataHashMapToMethodName() >> " + veldarenUri.getAuthority() + e.getLocalizedMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    boolean fileLogOnOff = developerModeInfo.getFileLogOnOff();
                    Logger.getInstance().log(fileLogOnOff, true, 3, "Veldaren", "getDataHashMapToMethodName()", "getDataHashMapToMethodName() >> " + veldarenUri.getAuthority() + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }

        // Null means no known method name was found; callers treat that as nothing to dispatch.
        return dataMap;
    }
}
