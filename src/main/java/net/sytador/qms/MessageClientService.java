/*
 * Runs the bound Android service that keeps one static MessageSocket connection to the QMS server.
 * It stores incoming chat traffic through MessageDatabaseHelper and relays events to client
 * processes that register through CommandInterface. Work is split across ThreadHandler threads:
 * the socket thread starts and restarts the connection, the send thread writes keyed packets, the
 * alive thread sends keep-alive packets, and the process thread parses server packets and fires
 * request timeouts. The main handler (this class's handleMessage) broadcasts results to every
 * registered MessageCallBack. A request sent with a key waits in the static mCallbackMap until a
 * result-code packet, a timeout or a disconnect completes it. Login state and server settings live
 * in PreferenceForQMS, which start, checkData and onCreate fill before connect is called.
 */
package net.sytador.qms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qms.data.QMSMessage;
import net.sytador.qms.data.QMSRecvMessage;
import net.sytador.qms.data.QMSSendMessage;
import net.sytador.qms.data.QMessageState;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.as.QCallPushReceiver;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.common.ThreadHandler;
import net.sytador.qpost.data.BundleMessage;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.data.sharedPreference.PreferenceForQMS;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.WhiteBoardTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.InviteMessage;
import net.sytador.qpost.message.data.MessageCaseInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.qms.QAckMessage;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.NetworkUtil;
import net.sytador.qpost.util.NumberUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class MessageClientService extends Service implements ClientInterface, Handler.Callback, Thread.UncaughtExceptionHandler {
    public final static String PATH = "_preferences_qms";
    public static final String TAG = "MessageClientService";
    public static final String ACTION_RESTART = "net.sytador.qpost.qms.SERVICE_RESTART";
    public static final String ACTION_REBIND_SERVICE = "net.sytador.qpost.qms.SERVICE_REBIND_QMS";
    public static final String ACTION_RESTART_SERVICE = "net.sytador.qpost.qms.SERVICE_RESTART_QMS";
    public static final String ACTION_RESTART_FOR_USE_CHECK_SERVICE = "net.sytador.qpost.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK";
    public static final String ACTION_ALIVE_CHECK_SERVICE = "net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS";
    /**
     * Base delay unit in milliseconds. Fractions of it give the short delays used below: TIME_MS /
     * 5 = 200 ms before connecting when no socket exists, and TIME_MS / 2 = 500 ms after the
     * network returns.
     */
    public static final int TIME_MS = 1000;
    /**
     * Static, so the socket outlives a single service instance within the process. It is created
     * lazily under synchronized(TAG) in startQMS and checkUseVeldaren.
     */
    private static MessageSocket _mMessageSocket = null;
    /**
     * Delay, in ms, before the process thread checks whether a keyed request is still pending. An
     * entry still present in mCallbackMap at that point is failed with result code "300" and the
     * socket is reconnected.
     */
    public static final int SEND_MESSAGE_TIME_OUT_DEFALUT_MS = 10000;
    private static final String SOCKET_TAG = "SocketThread";
    private static final String SEND_TAG = "SendThread";
    private static final String ALIVE_TAG = "AliveThread";
    private static final String PROCESS_TAG = "ProcessThread";
    /**
     * Pending keyed requests, keyed by message key. An entry is added in timeOutCheck, updated in
     * callBack, and removed by handleMessage once its CALLBACK event has been broadcast. It is
     * also cleared in bulk by timeOut(). It is static, so entries survive a re-created service
     * instance in the same process.
     */
    public static ConcurrentHashMap<String, MessageCallBackInfo> mCallbackMap = new ConcurrentHashMap<>();
    /**
     * Maps the message number of each outgoing read-ack packet to the chat message numbers it
     * acknowledges. callBack uses this map to mark those messages read "Y" or "N" once the server
     * answers.
     */
    public static ConcurrentHashMap<String, String[]> mAckCallbackMap = new ConcurrentHashMap<>();
    /**
     * Holds the message keys and bodies of the batch of "111" bodies being processed. It is
     * cleared at the end of MessagePacketProcess unless the loop stopped early.
     */
    public static ConcurrentHashMap<String, String> checkMessageKeyMap = new ConcurrentHashMap<>();
    static HashMap<String, Date> mMsgLogTime = new HashMap<>();
    /**
     * These handler threads are static and created lazily by their getters. disconnected, logout,
     * onDestroy and uncaughtException destroy some of them and set them to null, so the next
     * getter call starts a fresh thread with an empty queue. Delayed timeouts or reconnects that
     * were queued on a destroyed thread are lost.
     */
    private static ThreadHandler _mHandler = null;
    private static ThreadHandler _mSocketHandler = null;
    private static ThreadHandler _mSendMessageHandler = null;
    private static ThreadHandler _mProcessHandler = null;
    private static ThreadHandler _mAliveHandler = null;
    /**
     * Remote client callbacks. beginBroadcast/finishBroadcast in handleMessage snapshot them so
     * that each event reaches every live client.
     */
    final RemoteCallbackList<MessageCallBack> mCallbacks = new RemoteCallbackList<MessageCallBack>() {
        @Override
        public void onCallbackDied(MessageCallBack callback) {
            printLog(TAG, "mCallbacks >>>>> onCallbackDied() do REBIND() ");
            QMessageManager.registerRestartAlram(MessageClientService.this);
            QMessageManager.unregisterAliveCheckAlram(MessageClientService.this);
            super.onCallbackDied(callback);
        }
    };
    /**
     * Message codes for _networkStateHandler only. They are separate from the MESSAGE ordinals
     * because that handler has its own queue.
     */
    private final int NETWORK_CONNECTED = 1;
    private final int NETWORK_DISCONNECTED = 2;
    /**
     * Default handler captured when the instance is built. uncaughtException forwards to it after
     * cleanup so that the process still crashes or reports as before.
     */
    final Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
    int notificationID = 0;
    private MessageDatabaseHelper _mMessageDatabaseHelper;
    /**
     * Time, in ms since the epoch, of the last alive check that was actually scheduled. It is 0
     * until the first one. aliveCheck throttles against this value, and the binder only triggers
     * checks once it is above 0.
     */
    private long _mAliveCheckTime = 0;
    /**
     * Set after connected() re-sends the pending requests once. sendSuccess clears it. If the link
     * drops while it is still set, disconnected fails every pending request instead of letting
     * them be re-sent again.
     */
    private boolean _mIsTimeoutOneMoreSend = false;
    private LoginUserInfo _mLoginUserInfo = null;
    private MessageAlram _mMessageAlramInfo = null;
    private String _mAppVersion = null;
    private BroadcastReceiver _mNetworkBroadcastReceiver = null;
    private Handler _networkStateHandler = null;
    private PreferenceForQMS _mSharedPreferenceManager;
    /**
     * Pending notifications keyed by the value of the message body's getR(), so a later message
     * with the same value replaces an earlier one. The map is flushed by sendNotiAlramBroadCast at
     * the end of each "111" batch.
     */
    private HashMap<String, QMessageState> _mNotiMap = null;
    /**
     * True while a "111" packet carries more than one body. addNotiAlram then skips notifications
     * so that a burst of offline messages does not raise one notification per message.
     */
    private boolean isOfflineMsgNofiPass = false;
    /**
     * Binder returned to clients. Its methods run on binder threads and mostly write preferences
     * or post work to the handler threads instead of touching the socket directly.
     */
    private final CommandInterface.Stub _mBinder = new CommandInterface.Stub() {

        @Override
        public boolean unregisterCallback(final MessageCallBack callback) throws RemoteException {
            if (callback != null) {
                printLog(TAG, "unregisterCallback");
                mCallbacks.unregister(callback);
            }
            return false;
        }

        @Override
        public boolean registerCallback(MessageCallBack callback) throws RemoteException {
            printLog(TAG, "registerCallback");
            boolean result = false;
            if (callback != null) {
                result = mCallbacks.register(callback);
                printLog(TAG, "registerCallback registerCallback : " + result);
                if (_mMessageSocket == null) {
                    connect(300);
                } else {
                    if (getPreference().getLoginYN() && _mAliveCheckTime > 0) {
                        aliveCheck(1000, false);
                    }
                }
                getHandler().sendMessage(MESSAGE.SERVICE_BINDED.ordinal());
            }
            return result;
        }

        @Override
        public void stop() {
            logout();
            getPreference().setLoginYN(false);
            printLog("CommandInterface", "DeviceInfo.logout()");
        }

        @Override
        public void start(boolean isTokenCheckComplete, String custNo, String qmsUrl, int qmsPort, String oauthKey) {
            try {
                getPreference().setLoginYN(true);
                getPreference().setDisableToken(false);
                getPreference().setCustNo(custNo);
                getPreference().setServerQmsAddress(qmsUrl);
                getPreference().setServerQmsPort(qmsPort);
                getPreference().setOauthKEY(oauthKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isTokenCheckComplete) {
                _mLoginUserInfo = null;
                _mMessageAlramInfo = null;
            }
            connect(1000);
        }

        @Override
        public void checkData(String custNo, boolean isLogin, String qmsUrl, int qmsPort, String oauthKey, String token, String qid) {
            try {
                printLog(TAG, "checkData preCustNo : " + getPreference().getCustNo() + " custNo : " + custNo + " isLogin : " + isLogin);
                printLog(TAG, "checkData preQid : " + getPreference().getNoneDeviceCdQid() + " qid : " + qid);
                getPreference().setLoginYN(isLogin);

                if (isLogin && (!QUtil.safeEqual(getPreference().getCustNo(), custNo) || !QUtil.safeEqual(getPreference().getNoneDeviceCdQid(), qid))) {
                    getPreference().setDisableToken(false);
                    getPreference().setCustNo(custNo);
                    getPreference().setServerQmsAddress(qmsUrl);
                    getPreference().setServerQmsPort(qmsPort);
                    getPreference().setOauthKEY(oauthKey);

                    _mLoginUserInfo = null;
                    _mMessageAlramInfo = null;
                    connect(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void send(String messageKey, String message, String roomNo, long messageSeq, int messageTypeOrdinal) throws RemoteException {
            if (messageTypeOrdinal == MessagePacketHelper.SendMessageType.ACK.ordinal()) {
                sendNotReadAckMessage(roomNo);
            } else {
                sendMessage(messageKey, message, roomNo, messageTypeOrdinal);
            }
        }

        @Override
        public void sendNonCallBack(String message) throws RemoteException {
            sendMessage(message);
        }

        @Override
        public void sendAliveCheck() throws RemoteException {
            printLog(TAG, "alram manager onReceive");
            if (getPreference().getLoginYN() && _mAliveCheckTime > 0) {
                aliveCheck(3000, false);
            }
        }

        @Override
        public void receiveFCM(String message) throws RemoteException {
            printLog(TAG, "receiveFCM : " + message);
            BundleMessage bundle = new BundleMessage();
            bundle.putString("DB_PASS", "Y");
            getProcessHandler().sendMessage(bundle.message(message));
            if (_mMessageSocket != null) {
                if (!_mMessageSocket.isSocketConnect()) {
                    reconnect(0);
                }
            }
        }

        @Override
        public void useCheck() throws RemoteException {
            checkUseVeldaren();
        }

        @Override
        public void setCurrentChatRoomNo(String roomNo) throws RemoteException {
            getPreference().setCurrentChatRoomNo(roomNo);
        }

        @Override
        public void setUseNotAppTime(String useNotAppTime) throws RemoteException {
            getPreference().setUseNotAppTime(useNotAppTime);
        }

        @Override
        public void initSetting() throws RemoteException {
            _mMessageAlramInfo = null;
        }
    };
    private boolean mIsFloatingViewAttached = false;

    /**
     * Linear search by ordinal, so 2 gives SOUND_AND_VIBRATE. Any value outside 0..3 gives null.
     */
    public static ALRAM_MESSAGE getAlramMessage(int valueInt) {
        ALRAM_MESSAGE result = null;
        ALRAM_MESSAGE[] alamMessList = ALRAM_MESSAGE.values();
        for (ALRAM_MESSAGE item : alamMessList) {
            if (item != null) {
                if (item.ordinal() == valueInt) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        printLog(TAG, "uncaughtException " + e.getLocalizedMessage());

        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mSocketHandler != null) {
            _mSocketHandler.onDestroy();
            _mSocketHandler = null;
        }

        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }

        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }

        if (_mHandler != null) {
            _mHandler.onDestroy();
            _mHandler = null;
        }

        QMessageManager.registerRestartAlram(MessageClientService.this);
        QMessageManager.unregisterAliveCheckAlram(MessageClientService.this);
        if (_mNetworkBroadcastReceiver != null) {
            try {
                unregisterReceiver(_mNetworkBroadcastReceiver);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            Veldaren.Companion.clearContacts();

            // Room reports a schema mismatch as an IllegalStateException. The name of the failing
            // table is stored so that the app can act on it on the next start.
            if (e.getCause() != null && e.getCause() instanceof IllegalStateException) {
                if (e.getCause().getMessage().contains("database has an invalid schema")) {
                    String message = e.getCause().getMessage();

                    // ##. TableInfo{name='chatting'
                    Pattern patten = Pattern.compile("TableInfo\\{name='(.*?)'");
                    Matcher matcher = patten.matcher(message);
                    if (matcher.find()) {
                        // Example: a message containing "TableInfo{name='chatting', columns=..."
                        // matches "TableInfo{name='chatting'", and the two replace calls reduce it
                        // to "chatting".
                        String invalidSchemaTable = matcher.group().replace("TableInfo{name='", "").replace("'", "");
                        SharedPreferenceManager.getInstance().setInvalidSchema(invalidSchemaTable);
                    }
                }
            }
            old.uncaughtException(t, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return _mBinder;
    }

    @Override
    public void onCreate() {
        printLog(TAG, "onCreate() current pid : ");
        SharedPreferenceManager.getInstance();
        QMessageManager.unregisterRestartAlram(this);

        // receive network state change event
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(getBroadcastReceiver(), filter);
        // initiate event
        getNetworkStateHandler();
        getDataBaseHelper();

        getPreference().setDisableToken(false);

        // data check
        String custNoPref = getPreference().getCustNo();
        printLog(TAG, "user key = custNo : " + custNoPref);

        // An empty customer number in the QMS preferences means they have never been filled. The
        // login flag, customer number, server address, port and site key are then copied from the
        // app's shared preferences.
        if (TextUtils.isEmpty(custNoPref)) {
            // 로그인여부, custNo 등 이전 정보 백업.
            boolean loginYn = SharedPreferenceManager.getInstance().getPreference().getBoolean("veldaren_login_yn", false);
            String qid = SharedPreferenceManager.getInstance().getPreference().getString("cust_no", null);

            getPreference().setLoginYN(loginYn);
            getPreference().setCustNo(qid);

            getPreference().setServerQmsAddress(SharedPreferenceManager.getInstance().getPreference().getString("address_qms_address", null));
            int port = SharedPreferenceManager.getInstance().getPreference().getInt("address_qms_port", 0);
            // A stored port of 0 is taken as "not set" and replaced by 443.
            if (port == 0) {
                getPreference().setServerQmsPort(443);
            } else {
                getPreference().setServerQmsPort(port);
            }

            getPreference().setOauthKEY(SharedPreferenceManager.getInstance().getPreference().getString("global_site_key", null));
            printLog(TAG, "DeviceInfo Backup : loginYn = " + loginYn + " custNo : " + qid);
        }

        // Starts every handler thread up front so that the first connect, send or timeout does not
        // pay for thread creation.
        initHandler();
        super.onCreate();
    }

    /**
     * Each getter creates its thread only if the static field is null, so calling this again is
     * harmless.
     */
    public void initHandler() {
        getSocketHandler();
        getSendMessageHandler();
        getAliveHandler();
        getProcessHandler();
        getHandler();
        getNetworkStateHandler();
    }

    /**
     * Recreates the static map only if it has been set to null. All access in this file goes
     * through this getter or the static field directly.
     */
    public ConcurrentHashMap<String, MessageCallBackInfo> getCallbackMap() {
        if (mCallbackMap == null) {
            mCallbackMap = new ConcurrentHashMap<>();
        }

        return mCallbackMap;
    }

    public ConcurrentHashMap<String, String[]> getAckCallbackMap() {
        if (mAckCallbackMap == null) {
            mAckCallbackMap = new ConcurrentHashMap<>();
        }

        return mAckCallbackMap;
    }

    public ConcurrentHashMap<String, String> getMessageKeyMap() {
        if (checkMessageKeyMap == null) {
            checkMessageKeyMap = new ConcurrentHashMap<>();
        }

        return checkMessageKeyMap;
    }

    public HashMap<String, Date> getLogTimeMap() {
        if (mMsgLogTime == null) {
            mMsgLogTime = new HashMap<String, Date>();
        }
        return mMsgLogTime;
    }

    @Override
    public void onDestroy() {
        printLog(TAG, "onDestroy() current pid : " + android.os.Process.myPid());
        QMessageManager.unregisterAliveCheckAlram(this);

        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mSocketHandler != null) {
            _mSocketHandler.onDestroy();
            _mSocketHandler = null;
        }

        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }

        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }

        if (_mHandler != null) {
            _mHandler.onDestroy();
            _mHandler = null;
        }

        // the socket reports to the service that made it: a re-created service makes its own
        if (_mMessageSocket != null) {
            _mMessageSocket.disconnect(0);
            _mMessageSocket = null;
        }

        QMessageManager.registerRestartAlram(this);
        if (_mNetworkBroadcastReceiver != null) {
            try {
                unregisterReceiver(_mNetworkBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Each flag limits its callback's log line to the first occurrence per service instance.
     */
    private boolean isLowMemoryLog = false;
    private boolean isTrimMemoryLog = false;

    @Override
    public void onLowMemory() {
        if (!isLowMemoryLog) {
            printLog(TAG, "onLowMemory()");
            isLowMemoryLog = true;
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if (!isTrimMemoryLog) {
            printLog(TAG, "onTrimMemory() >>> level : " + level);
            isTrimMemoryLog = true;
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        printLog(TAG, "onTaskRemoved() >>> rootIntent : " + (rootIntent != null ? rootIntent.toString() : "rootIntent = null"));
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        printLog(TAG, "onUnbind() >>> intent : " + (intent != null ? intent.toString() : "intent = null"));
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        printLog(TAG, "onStartCommand() >>> intent : " + (intent != null ? intent.toString() + ", flags : " + flags + ", startId :" + startId : "intent = null, flags : " + flags + ", startId :" + startId));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        printLog(TAG, "onRebind() >>> intent : " + (intent != null ? intent.toString() : "intent = null"));
        super.onRebind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private int processID = 0;

    @Override
    public void printLog(String kinds, String log) {
        try {
            if (!TextUtils.isEmpty(log)) {
                // The pattern removes "\n\r" pairs and lone "\r". For example "a\r\nb" becomes
                // "a\nb", and a lone "\n" is kept.
                log = log.replaceAll("\\n\\r|\\r", "");
            }

            // The pid is read once and cached; 0 means not read yet.
            if (processID == 0) {
                processID = android.os.Process.myPid();
            }

            Logger.getInstance().log(true, false, Log.INFO, TAG, kinds, log + " process ID : " + processID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PreferenceForQMS getPreference() {
        if (_mSharedPreferenceManager == null) {
            _mSharedPreferenceManager = new PreferenceForQMS(this);
        }
        return _mSharedPreferenceManager;
    }

    @Override
    public boolean isNetworkAvailable(boolean printYn) {
        ConnectivityManager conninfo = getSystemService(CONNECTIVITY_SERVICE, ConnectivityManager.class);
        NetworkInfo networkInfo = conninfo.getActiveNetworkInfo();
        boolean mAvailable = false;

        boolean networkInfoIsConnectedOrConnecting = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (networkInfoIsConnectedOrConnecting) {
            if (printYn) {
                String networkType = "[Network Type : " + networkInfo.getTypeName() + "]";
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wm = getSystemService(WIFI_SERVICE, WifiManager.class);
                    if (wm != null) {
                        WifiInfo info = wm.getConnectionInfo();
                        if (info != null) {
                            networkType += ("[SSID:" + info.getSSID() + ", LinkSpeed : " + info.getLinkSpeed() + "]");
                        }
                    }
                }
                printLog(TAG, "isNetworkAvailable() " + networkType);
            }
            mAvailable = true;
        } else {
            printLog(TAG, "isNetworkAvailable() : false, networkInfo : " + networkInfo + "\nnetworkInfo.isConnectedOrConnecting() : " + networkInfoIsConnectedOrConnecting);
        }

        return mAvailable;
    }

    @Override
    public boolean isLoginWithAbleToken(boolean printYn) {
        boolean result = getPreference().isLoginWithAbleToken();
        if (printYn) {
            if (!result) {
                printLog(TAG, "isLoginWithAbleToken() = getLoginYN : " + getPreference().getLoginYN() + " isDisableToken : " + getPreference().isDisableToken());
            }
            printLog(TAG, "isLoginWithAbleToken() = " + result);
        }
        return result;
    }

    @Override
    public <T> T getSystemService(String name, Class<T> serviceClass) {
        T service = null;
        try {
            service = serviceClass.cast(this.getSystemService(name));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void logout() {
        if (_mMessageSocket != null) {
            _mMessageSocket.initReconnnectTryCnt();
            _mMessageSocket.disconnect(0);
        }

        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }

        getPreference().setLoginYN(false);
        getPreference().setDisableToken(false);
        printLog(TAG, (_mLoginUserInfo != null ? "logout >> " + _mLoginUserInfo.getMyName() : "logout >> ") + " : message client service logout ");
        _mLoginUserInfo = null;
        _mMessageAlramInfo = null;
    }

    @Override
    public void startQMS(final boolean initRetryCnt) {
        if (_mLoginUserInfo == null) {
            try {
                initLoginUserInfo();
                printLog(TAG, _mLoginUserInfo.getMyName() + " : message client service bind ");
            } catch (Exception e) {
            }
        }

        // Locks on the TAG string, as checkUseVeldaren does, so that the two cannot each build a
        // socket.
        synchronized (TAG) {
            if (_mMessageSocket == null) {
                _mMessageSocket = new MessageSocket(MessageClientService.this);
            }
        }

        if (initRetryCnt) {
            _mMessageSocket.initReconnnectTryCnt();
        }

        _mMessageSocket.reconnect(TIME_MS);
    }

    /**
     * Decides whether a user who has not opened the app lately keeps a socket. UseNotAppTime holds
     * a millisecond timestamp. Once more than 7 days have passed, the stored day count starts at 7
     * and the socket is reconnected. Past 30 days in total, the count becomes 30, and later calls
     * only disconnect.
     */
    public void checkUseVeldaren() {
        String useNotAppTimeStr = getPreference().getUseNotAppTime();
        if (isLoginWithAbleToken(true)) {
            if (!TextUtils.isEmpty(getPreference().getUseNotAppTime())) {
                if (_mLoginUserInfo == null) {
                    try {
                        initLoginUserInfo();
                        printLog(TAG, _mLoginUserInfo.getMyName() + " : message client service bind ");
                    } catch (Exception e) {
                    }
                }

                Long nowTime = System.currentTimeMillis();
                // 7일
                Long compareTime_7 = Long.valueOf(useNotAppTimeStr) + 604800000L;
                // A negative diff means more than 7 days have passed since the stored time.
                Long diff = compareTime_7 - nowTime;
                if (diff < 0) {
                    if (getPreference().getUseNotAppForDate() == 0) {
                        getPreference().setUseNotAppForDate(7);
                    }

                    if (getPreference().getUseNotAppForDate() < 30) {
                        synchronized (TAG) {
                            if (_mMessageSocket == null) {
                                _mMessageSocket = new MessageSocket(MessageClientService.this);
                            }
                        }
                        _mMessageSocket.initReconnnectTryCnt();
                        _mMessageSocket.reconnect(TIME_MS);

                        // 23일
                        Long compareTime_30 = 1987200000L;
                        // -diff is the time past the 7-day mark. For example, a time stored 31
                        // days ago gives 24 days, which exceeds the 23 days here, so the count
                        // becomes 30. A time 10 days ago gives 3 days and keeps the count at 7.
                        if (Long.valueOf(diff * -1) > compareTime_30) {
                            getPreference().setUseNotAppForDate(30);
                        }
                    } else {
                        if (_mMessageSocket != null) {
                            _mMessageSocket.disconnect(0);
                        }
                    }
                }
            }
        } else {
            if (_mMessageSocket != null) {
                _mMessageSocket.disconnect(0);
            }
        }
    }

    @Override
    public void MessagePacketProcess(QMSRecvMessage resultMsg) {
        if (QUtil.safeEqual(resultMsg.getMsg_type(), "131")) {
            String result_code = resultMsg.getResultCode();
            if (TextUtils.isEmpty(result_code)) {
                printLog(TAG, "runCallbackInfo() >>> result_code 값이 비어 있음");
                return;
            } else {
                if (result_code.equals("200") || result_code.equals("300") || result_code.equals("301")) {
                    callBack(resultMsg.getMsg_key(), resultMsg);
                } else {
                    printLog(TAG, "runCallbackInfo() >>> 모르는 결과 값");
                    return;
                }
            }
        } else {
            if (!isLoginWithAbleToken(false)) {
                return;
            }

            if (!TextUtils.isEmpty(resultMsg.getMsg_type()) && resultMsg.getMsg_type().equals("111")) {
                boolean isReceivingMessage = false;
                boolean isDuplicateKey = false;
                ArrayList<QMSMessage.MessageBody> msgBody = resultMsg.getMsgBody();

                // Locking on TAG makes batches from the socket and from push run one at a time.
                // The completed-key list in the database helper is reset here, before the bodies
                // are queued.
                synchronized (TAG) {
                    if (msgBody != null) {
                        LoginUserInfo loginUserInfo = getLoginUserInfo();
                        getDataBaseHelper().initCompleteMessage();

                        if (msgBody.size() > 1) {
                            isOfflineMsgNofiPass = true;
                        } else {
                            isOfflineMsgNofiPass = false;
                        }

                        for (QMSMessage.MessageBody body : msgBody) {
                            if (body != null) {
                                String messageKey = body.getMsgKey();
                                String message = body.getMsg();

                                if (getMessageKeyMap().contains(messageKey)) {
                                    isDuplicateKey = true;
                                    break;
                                }
                                // Each body is recorded in the key map under its message key.
                                getMessageKeyMap().put(messageKey, message);

                                String messageVersion = resultMsg.getMsg_version();

                                MessageCallBackInfo info = new MessageCallBackInfo();
                                info.setMessageKey(messageKey);
                                info.setMessage(message);
                                info.setMessageVersion(messageVersion);

                                if (!TextUtils.isEmpty(message)) {
                                    Gson gson = new Gson();

                                    // The body is JSON. Its service type, lower-cased, picks the
                                    // branch below. Every branch except a stored chat message
                                    // acknowledges the key at once.
                                    MessageCaseInfo msgBodyInfo = gson.fromJson(message, MessageCaseInfo.class);
                                    if (msgBodyInfo != null) {
                                        String serviceType = msgBodyInfo.getService_type();
                                        if (!TextUtils.isEmpty(serviceType)) {
                                            serviceType = StringUtil.INSTANCE.getSafeToLowerCase(serviceType);
                                        }

                                        // service type : "c" 통화, "m" 메시지, "a1" 주소록
                                        if (QUtil.safeEqual(serviceType, "c")) {
                                            sendQMScallIntentBroadcast(message);
                                            sendAckMessage(this, messageKey);
                                        } else if (QUtil.safeEqual(serviceType, "m")) {
                                            if (!TextUtils.isEmpty(msgBodyInfo.getM())) {
                                                int receieved_message_Type = msgBodyInfo.getMessageTypeIntVal();

                                                // Message type 3 is only acknowledged and never
                                                // stored.
                                                if (receieved_message_Type == 3) {
                                                    sendAckMessage(this, messageKey);
                                                } else {
                                                    // Returning here leaves the rest of the batch, the
                                                    // notification flush and the batched ack unsent.
                                                    if (!getPreference().getLoginYN()) {
                                                        Log.i(TAG, "QConnection Message : Logout !!!!");
                                                        return;
                                                    }

                                                    String mssage = info.getMessage();
                                                    byte[] utf8Bytes = mssage.getBytes();
                                                    try {
                                                        mssage = new String(utf8Bytes, "UTF-8");
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }

                                                    info.setMessage(mssage);

                                                    QMessageState qMsgState = new QMessageState();
                                                    String roomNo = null;
                                                    try {
                                                        if (loginUserInfo != null) {
                                                            qMsgState.setMsgInfo(info);
                                                            qMsgState.setLoginUserInfo(loginUserInfo);
                                                            qMsgState.setMsgBodyInfo(msgBodyInfo);
                                                            qMsgState.setDBPass(QUtil.safeEqualYn(resultMsg.getDbPassYn()));
                                                            // Queues the message for storage and returns the
                                                            // room number, or null when no room applies. The
                                                            // catch keeps one bad body from ending the batch.
                                                            roomNo = getDataBaseHelper().queueIncomingMessage(qMsgState);
                                                        } else {
                                                            printLog(TAG, "queueIncomingMessage error : login user get fail");
                                                        }
                                                    } catch (Exception e) {
                                                        printLog("MessageDatabaseHelper", e.getLocalizedMessage());
                                                    }

                                                    String receivedMessage = qMsgState.getMsgInfo().getMessage();

                                                    // Only a stored message with text, and not of type
                                                    // 6, is passed to clients. Type 7 with no room is
                                                    // acknowledged individually because nothing was
                                                    // queued for it.
                                                    if (!TextUtils.isEmpty(roomNo) && !TextUtils.isEmpty(receivedMessage)
                                                            && receieved_message_Type != 6) {
                                                        receiveMessage(roomNo, receivedMessage);
                                                        isReceivingMessage = true;
                                                    } else if (TextUtils.isEmpty(roomNo) && receieved_message_Type == 7) {
                                                        sendAckMessage(this, messageKey);
                                                    }
                                                }
                                            }
                                        } else if (QUtil.safeEqual(serviceType, "a1")) {
                                            addressSync(message);
                                            sendAckMessage(this, messageKey);
                                        } else {
                                            sendAckMessage(this, messageKey);
                                        }
                                    }
                                }
                            }
                        }

                        // Pending notifications are flushed after the whole batch, so that at most
                        // one per getR() value is raised.
                        sendNotiAlramBroadCast();

                        if (!isDuplicateKey && getMessageKeyMap() != null) {
                            getMessageKeyMap().clear();
                        }

                        try {
                            // Message keys that the database helper reports as complete are
                            // acknowledged in one packet.
                            ArrayList<String> messageKeyList = getDataBaseHelper().getCompleteMessage();
                            if (messageKeyList != null && messageKeyList.size() > 0) {
                                String ackMsg = MessagePacketHelper.getAckMessage(this, messageKeyList);

                                if (!TextUtils.isEmpty(ackMsg)) {
                                    sendMessage(ackMsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Clients and the badge count are refreshed at most once per batch.
                        if (isReceivingMessage) {
                            notifyChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void sendMessage(final String messageKey, final String message, String roomNo, final int messageTypeOrdinal) {
        Date currentDate = new Date(System.currentTimeMillis());
        getLogTimeMap().put(messageKey, currentDate);

        if (!TextUtils.isEmpty(messageKey)) {
            MessageCallBackInfo callBackInfo = new MessageCallBackInfo();
            callBackInfo.setMessageKey(messageKey);
            callBackInfo.setMessage(message);
            callBackInfo.setRoomNo(roomNo);
            callBackInfo.setMessageTypeOrdinal(messageTypeOrdinal);

            timeOutCheck(messageKey, callBackInfo);
        }

        // sent after the request is on record: an answer that comes first would find no entry
        if (_mMessageSocket != null) {
            getSendMessageHandler().sendMessage(new BundleMessage(messageTypeOrdinal).putString("message_key", messageKey).message(message));
        } else {
            // With no socket, a connect is posted. The request stays in the callback map, so
            // connected() re-sends it through reSendFailMessage if its timeout has not fired
            // first.
            connect(TIME_MS / 5);
        }
    }

    @Override
    public void sendMessage(final String message) {
        if (_mMessageSocket != null) {
            Log.d(TAG, "send message request : " + message);
            if (message != null) {
                _mMessageSocket.sendMessage(message);
            } else {
                printLog("sendMessage", "message = " + message);
            }
        } else {
            connect(TIME_MS / 5);
        }
    }

    @Override
    public void connected() {
        getHandler().sendMessage(MESSAGE.CONNECTED.ordinal());
        aliveCheck(300000, true);
        QMessageManager.unregisterAliveCheckAlram(this);
        QMessageManager.registerAliveCheckAlram(this);
        reSendFailMessage();
        sendFailWhiteBoardMessage();

        getDataBaseHelper().lastMessageKey = null;
        printLog(TAG, "QMS connected()");
    }

    @Override
    public void disconnected() {
        if (_mIsTimeoutOneMoreSend || !isLoginWithAbleToken(false)) {
            timeOut();
            _mIsTimeoutOneMoreSend = false;
        }

        getHandler().sendMessage(MESSAGE.DISCONNECTED.ordinal());

        // Stopping these threads drops queued keep-alives, packets, sends and timeouts of the lost
        // connection. The getters build fresh threads when they are next used.
        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }

        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }

        printLog(TAG, "QMS disconnected()");
    }

    @Override
    public void sendSuccess() {
        _mIsTimeoutOneMoreSend = false;
    }

    @Override
    public void callBack(final String messageKey, QMSRecvMessage resultMsg) {
        if (!TextUtils.isEmpty(messageKey)) {
            MessageCallBackInfo callbackInfo = (MessageCallBackInfo) getCallbackMap().get(messageKey);
            if (callbackInfo != null) {
                callbackInfo.setResult_code(resultMsg.getResultCode());
                if (!callbackInfo.isSuccess()) {
                    callbackInfo.setMessage(resultMsg.getErrorMsg());
                } else {
                    callbackInfo.setGmt(resultMsg.getGmt());
                }

                String userSeq = null;
                LoginUserInfo loginUserInfo = getLoginUserInfo();

                if (loginUserInfo != null) {
                    userSeq = loginUserInfo.getUserSeq();
                }

                // MESSAGE and RECALL changes need a logged-in user sequence. Blocked qids in the
                // answer update the room's member list, and isChange reports whether it changed.
                if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.MESSAGE) {
                    boolean isChange = false;
                    if (userSeq != null) {
                        if (resultMsg != null) {
                            if (resultMsg.getBlock_qid() != null) {
                                if (resultMsg.getBlock_qid().length > 0) {
                                    RoomInfo roomInfo = ChattingTable.getChatGroupInfo(callbackInfo.getRoomNo());
                                    isChange = MessageDatabaseHelper.changeChatMemberInfo(this, roomInfo, resultMsg.getBlock_qid());
                                }
                            }
                        }
                        MessageDatabaseHelper.updateMessageState(callbackInfo);
                    }
                    callbackInfo.setIsChange(isChange);
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.ACK) {
                    // Uses the message numbers recorded in sendNotReadAckMessage to mark them read
                    // "Y" on success or "N" otherwise.
                    String[] ackMsgsts = getAckCallbackMap().get(messageKey);
                    MessageTable.updateChatMessageRead(ackMsgsts, callbackInfo.isSuccess() ? "Y" : "N");
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.LEAVE) {
                    if (userSeq != null) {
                        ChattingTable.clearChatRoom(callbackInfo.getRoomNo());
                    }
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.RECALL) {
                    if (userSeq != null) {
                        MessageTable.deleteChatMessageByMsgNo(callbackInfo.getMessageKey(), callbackInfo.getRoomNo(), userSeq);
                    }
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.WHITE_BOARD) {
                    MessageDatabaseHelper.updateWhiteBoardMessageState(this, callbackInfo.isSuccess(), callbackInfo.getMessageKey(), callbackInfo.getGmt());
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.INVITE) {
                    // Result "300" (timeout or reconnect failure) skips the invite handling. The
                    // invite is rebuilt from the sent packet so that the stored system message
                    // lists the invited members.
                    if (!QUtil.safeEqual(callbackInfo.getResult_code(), "300")) {
                        QMessage qMessage = new QMessage();
                        QMSSendMessage sendMsgInfo = new QMSSendMessage().getMessage(callbackInfo.getMessage());
                        qMessage = qMessage.getMessage(sendMsgInfo.getMsg());

                        MessageInfo messageInfo = sentInviteMessage(callbackInfo.isSuccess(), callbackInfo.getRoomNo(), qMessage, callbackInfo.getGmt(), resultMsg.getBlock_qid());
                        if (messageInfo != null) {
                            callbackInfo.setMessage(messageInfo.getMsg());
                            callbackInfo.setMessageSeq(messageInfo.getMsg_seq());
                        } else {
                            // No invite message could be built, so the request is reported to
                            // clients as failed with an empty text.
                            callbackInfo.setResult_code("300");
                            callbackInfo.setMessage("");
                        }
                    }
                }

                getCallbackMap().put(messageKey, callbackInfo);
                getHandler().sendMessage(new BundleMessage(MESSAGE.CALLBACK.ordinal()).putString("message_key", messageKey).getMessage());

                if (resultMsg != null)
                    printLog(TAG, "callBack() >>> getResultCode : " + resultMsg.getResultCode() + " getErrorMsg : " + resultMsg.getErrorMsg());
            } else {
                printLog(TAG, "callBack() >>> callbackInfo != null");
            }
        } else {
            printLog(TAG, "callBack() >>> !TextUtils.isEmpty(messageKey)");
        }
    }

    @Override
    public void timeOutCheck(final String messageKey, MessageCallBackInfo callbackInfo) {
        if (!TextUtils.isEmpty(messageKey)) {
            getCallbackMap().putIfAbsent(messageKey, callbackInfo);
        }

        getProcessHandler().sendMessage(new BundleMessage().putString("message_key", messageKey).getMessage(), SEND_MESSAGE_TIME_OUT_DEFALUT_MS);
    }

    @Override
    public void timeOut(String messageKey) {
        QMSRecvMessage resultMsg = new QMSRecvMessage();
        resultMsg.setResultCode("300");
        resultMsg.setErrorMsg("SendMessage Request Timeout. (20s) + messageKey = " + messageKey);

        callBack(messageKey, resultMsg);
        printLog(TAG, "SendMessage Request Timeout. (20s)");
    }

    @Override
    public void timeOut() {
        if (getCallbackMap().size() > 0) {
            QMSRecvMessage resultMsg = new QMSRecvMessage();
            resultMsg.setResultCode("300");
            resultMsg.setErrorMsg("QMS Reconnection으로 인한 SendMessage Request 에러");

            Set<String> messageKeys = getCallbackMap().keySet();

            Iterator<String> it = messageKeys.iterator();
            while (it.hasNext()) {
                String messageKey = it.next();
                callBack(messageKey, resultMsg);
            }

            printLog(TAG, "QMS Reconnection으로 인한 SendMessage Request Timeout. (20s)");
            getCallbackMap().clear();
        }
    }

    @Override
    public void receiveMessage(final String roomNo, final String message) {
        getHandler().sendMessage(new BundleMessage(MESSAGE.RECIEVE.ordinal()).putString("room_no", roomNo).message(message));
    }

    @Override
    public void notifyChanged() {
        getHandler().sendMessage(MESSAGE.NOTIFY.ordinal());
        LoginUserInfo loginUserInfo = getLoginUserInfo();
        String userSeq = null;

        if (loginUserInfo != null) {
            userSeq = loginUserInfo.getUserSeq();
        }

        if (userSeq != null) {
            BroadcastHelper.sendBroadcastBadgeCount(this);
        }
    }

    @Override
    public void dynamicMessage(String message) {
        getHandler().sendMessage(new BundleMessage(MESSAGE.DYNAMIC.ordinal()).message(message));
    }

    @Override
    public void refresh() {
        getHandler().sendMessage(MESSAGE.REFRESH.ordinal());
    }

    @Override
    public void checkDevice() {
        getHandler().sendMessage(MESSAGE.CHECK_DEVICE.ordinal());
    }

    @Override
    public void addressSync(final String message) {
        getHandler().sendMessage(new BundleMessage(MESSAGE.CONTACS_SYNC.ordinal()).message(message));
    }

    @Override
    public void reconnect() {
        Intent intent = new Intent(getApplicationContext(), QMessageManager.class);
        intent.setAction(ACTION_RESTART);
        BroadcastHelper.sendBroadcast(getApplicationContext(), intent);
    }

    @Override
    public void regToken() {
        getHandler().sendMessage(MESSAGE.REG_TOKEN.ordinal());
    }

    @Override
    public void ackMessage(ArrayList<String> ackMessage, ArrayList<String> ackCnt) {
        MessageAckInfo msgAckInfo = new MessageAckInfo();
        msgAckInfo.setAck(ackMessage);
        msgAckInfo.setAckCnt(ackCnt);
        getHandler().sendMessage(new BundleMessage(MESSAGE.ACK.ordinal()).putParcelable("message", msgAckInfo).getMessage());
    }

    @Override
    public void addNotiAlram(QMessageState msgState) {
        if (_mNotiMap == null) {
            _mNotiMap = new HashMap<String, QMessageState>();
        }

        // 여러 메시지가 한번에 온 경우 노티 해주지 않는다.
        if (!isOfflineMsgNofiPass) {
            if (msgState.isEmptyQpostId() && msgState.isEmptyQid()) {
                // qpost id와 qid가 비어있으면 처리하지 않는다.
            } else {
                _mNotiMap.put(msgState.getMsgBodyInfo().getR(), msgState);
            }
        }
    }

    /**
     * Hands each queued state to the database helper's push processing, then clears the map and
     * the multi-body flag for the next batch.
     */
    private void sendNotiAlramBroadCast() {
        if (_mNotiMap != null) {
            if (_mNotiMap.size() > 0) {
                Collection<QMessageState> values = _mNotiMap.values();
                for (QMessageState msgState : values) {
                    getDataBaseHelper().processPushMessage(msgState);
                }
                _mNotiMap.clear();
            }
        }
        isOfflineMsgNofiPass = false;
    }

    @Override
    public void aliveCheck(int time, boolean isIntent) {
        long currentMS = System.currentTimeMillis();
        if (isIntent || currentMS - _mAliveCheckTime >= 300000L) {
            getAliveHandler().removeMessages();
            getAliveHandler().sendHandleMessage(time);
            _mAliveCheckTime = currentMS;
            printLog(TAG, "alive Check message >>> delay : " + time);
        } else {
            printLog(TAG, "alive Check message no problem delay :" + time + " last alive check : " + _mAliveCheckTime + "\n\n");
        }
    }

    /**
     * Only one RECONNECT is kept queued. A newer request replaces an older one, so the delay is
     * counted from the latest call.
     */
    public void reconnect(int time) {
        getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        getSocketHandler().sendMessage(MESSAGE.RECONNECT.ordinal(), time);
        printLog(TAG, "reconnect message >>> delay : " + time);
    }

    /**
     * START resets the retry count in startQMS. Pending START and RECONNECT messages are removed
     * so that only this attempt remains.
     */
    public void connect(int time) {
        getSocketHandler().removeMessages(MESSAGE.START.ordinal());
        getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        getSocketHandler().sendMessage(MESSAGE.START.ordinal(), time);
        printLog(TAG, "connect message >>> delay : " + time);
    }

    /**
     * The process thread handles two kinds of message. A bundle with "message_key" is a delayed
     * timeout check. One without it is a raw server packet to parse.
     */
    public ThreadHandler getProcessHandler() {
        if (_mProcessHandler == null) {
            (_mProcessHandler = new ThreadHandler(PROCESS_TAG) {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    String messageKey = null;
                    if (msg != null && msg.getData() != null) {
                        messageKey = msg.getData().getString("message_key");
                    }
                    // The timeout fires only if the entry is still present. An entry that
                    // handleMessage has already removed means the answer arrived in time.
                    if (messageKey != null) {
                        if (getCallbackMap().size() > 0) {
                            MessageCallBackInfo callbackInfo = (MessageCallBackInfo) getCallbackMap().get(messageKey);
                            if (callbackInfo != null) {
                                // timeout check

                                if (!TextUtils.isEmpty(messageKey)) {
                                    timeOut(messageKey);
                                } else {
                                    printLog(TAG, "TimeoutHandler >> ALIVE_CHECK_MESSAGE_TIME_OUT messageKey가 비어있음. ");
                                }

                                // A timed-out request is taken as a sign of a broken connection,
                                // so a reconnect is posted at once.
                                reconnect(0);
                            }
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            // A null parse result is turned into an exception so that the catch
                            // below logs it like any other bad packet.
                            QMSRecvMessage resultMsg = gson.fromJson(msg.getData().getString("message"), QMSRecvMessage.class);
                            if (resultMsg == null) {
                                throw new NullPointerException("QMSRecvMessage is Null.");
                            }

                            resultMsg.setDbPassYn(msg.getData().getString("DB_PASS"));

                            String msgType = resultMsg.getMsg_type();
                            if (msgType != null && (msgType.equals("131") || msgType.equals("111"))) {
                                MessagePacketProcess(resultMsg);
                            } else if (msgType != null && msgType.equals("200")) {
                                // Type "200" answers a keep-alive. Removing the RECONNECT that the
                                // alive thread queued 5 s earlier keeps the connection up.
                                getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
                                printLog(TAG, "processReadMsg() >>> alive check success");
                            } else if (msgType != null && msgType.equals("140")) {
                                String message = resultMsg.getMsg();
                                try {
                                    if (message != null) {
                                        try {
                                            byte[] utf8Bytes = message.getBytes();
                                            message = new String(utf8Bytes, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }

                                        dynamicMessage(message);
                                    }
                                } catch (Exception e) {
                                    printLog(TAG, "dynamicMessage Exception " + e.getLocalizedMessage());
                                }
                            } else {
                                printLog(TAG, "processReadMsg() >>> 정의되지 않은 타입의 메세지");
                            }
                        } catch (Exception e) {
                            printLog(TAG, "processReadMsg Exception " + e.getLocalizedMessage());
                        }
                    }
                    return false;
                }
            }).setUncaughtExceptionHandler(this);
        }

        return _mProcessHandler;
    }

    @Override
    public ThreadHandler getSocketHandler() {
        if (_mSocketHandler == null) {
            (_mSocketHandler = new ThreadHandler(SOCKET_TAG) {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    if (msg.what == MESSAGE.START.ordinal()) {
                        startQMS(true);
                    } else if (msg.what == MESSAGE.RECONNECT.ordinal()) {
                        startQMS(false);
                    } else if (msg.what == MESSAGE.CONNECTED.ordinal()) {
                        connected();
                    } else {
                        disconnected();
                    }
                    return false;
                }
            }).setUncaughtExceptionHandler(this);
        }

        return _mSocketHandler;
    }

    /**
     * Sends keyed packets in posting order. Message.what carries the type ordinal, but the handler
     * does not use it.
     */
    public ThreadHandler getSendMessageHandler() {
        if (_mSendMessageHandler == null) {
            (_mSendMessageHandler = new ThreadHandler(SEND_TAG) {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    // Each send resets the socket's reconnect retry count. This handler is only
                    // reached from sendMessage after it has checked that the socket exists.
                    _mMessageSocket.initReconnnectTryCnt();
                    String message = null;
                    String messageKey = null;
                    try {
                        messageKey = msg.getData().getString("message_key");
                        message = msg.getData().getString("message");
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(message)) {
                        _mMessageSocket.sendMessage(message);
                    } else {
                        String location = "sendMessage";
                        printLog(location, "sendMessage = " + message + " messageKey = " + messageKey);
                    }

                    Log.d(TAG, "send message : " + message);
                    return false;
                }
            }).setUncaughtExceptionHandler(this);
        }
        return _mSendMessageHandler;
    }

    /**
     * Each keep-alive also queues a reconnect 5 s later. Only a type "200" reply on the process
     * thread removes it, so a silent server leads to a reconnect. If building or sending the
     * packet throws, the reconnect is posted at once.
     */
    public ThreadHandler getAliveHandler() {
        if (_mAliveHandler == null) {
            (_mAliveHandler = new ThreadHandler(ALIVE_TAG) {

                @Override
                public boolean handleMessage(android.os.Message msg) {
                    try {
                        printLog(TAG, "alive Send");
                        {
                            String message = MessagePacketHelper.getAliveCheckMessage(MessageClientService.this);
                            MessageClientService.this.sendMessage(message);
                            reconnect(TIME_MS * 5);
                        }
                        printLog(TAG, "alive Send complete. ");
                    } catch (Exception e) {
                        reconnect(0);
                        printLog(TAG, "alive Send Exception");
                    }
                    return true;
                }
            }).setUncaughtExceptionHandler(this);
        }
        return _mAliveHandler;
    }

    /**
     * This handler dispatches to this class's handleMessage. It also sets this class as the main
     * looper thread's uncaught-exception handler. If construction fails, the field stays null and
     * the error is logged.
     */
    public ThreadHandler getHandler() {
        if (_mHandler == null) {
            try {
                getMainLooper().getThread().setUncaughtExceptionHandler(this);
                _mHandler = new ThreadHandler(TAG, this);
                _mHandler.setUncaughtExceptionHandler(this);
            } catch (Exception e) {
                printLog(TAG, "getHandler() >" + e.getLocalizedMessage());
            }
        }
        return _mHandler;
    }

    // DB Connection
    public MessageDatabaseHelper getDataBaseHelper() {
        if (_mMessageDatabaseHelper == null) {
            _mMessageDatabaseHelper = new MessageDatabaseHelper(this);
        }
        return _mMessageDatabaseHelper;
    }

    /**
     * Connectivity changes are debounced: each event removes the pending message of the same kind
     * and queues it again 1.5 s later. For example, several changes within a second lead to one
     * check 1.5 s after the last. The handler must exist before the first event, which onCreate
     * ensures.
     */
    public BroadcastReceiver getBroadcastReceiver() {
        if (_mNetworkBroadcastReceiver == null) {
            _mNetworkBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        printLog(TAG, "registerNetworkReciver() -> Network state change!! ...");
                        if (isNetworkAvailable(false)) {
                            _networkStateHandler.removeMessages(NETWORK_CONNECTED);
                            _networkStateHandler.sendEmptyMessageDelayed(NETWORK_CONNECTED, 1500);
                        } else {
                            _networkStateHandler.removeMessages(NETWORK_DISCONNECTED);
                            _networkStateHandler.sendEmptyMessageDelayed(NETWORK_DISCONNECTED, 1500);

                            printLog(TAG, "registerNetworkReciver() -> Network Unavailable...");
                        }
                    }
                }
            };
        }

        return _mNetworkBroadcastReceiver;
    }

    public Handler getNetworkStateHandler() {
        if (_networkStateHandler == null) {
            _networkStateHandler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // The network is checked again after the debounce, and a connect is posted
                        // 500 ms later.
                        case NETWORK_CONNECTED:
                            if (isNetworkAvailable(true)) {
                                try {
                                    printLog(TAG, "Network state change!! ... / NETWORK_CONNECTED");
                                    // 네트워크가 연결되면 재연결 시도를 해준다.
                                    connect(TIME_MS / 2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    printLog(TAG, "Network change reconnection!! ... exception : " + e.toString());
                                }
                            }
                            break;
                        // Losing the network disconnects only in airplane mode or when logged out.
                        // Otherwise the socket's own reconnect logic is left to run.
                        case NETWORK_DISCONNECTED:
                            if (_mMessageSocket != null) {
                                printLog(TAG, "Network state change!! ... / NETWORK_DISCONNECTED");
                                if (NetworkUtil.INSTANCE.isAirplaneModeOn(getContext()) || !getPreference().getLoginYN()) {
                                    // 로그아웃 또는 비행기 모드인 경우 연결을 끊는다.
                                    _mMessageSocket.initReconnnectTryCnt();
                                    _mMessageSocket.disconnect(0);
                                }
                            }
                            break;
                    }
                }
            };
        }
        return _networkStateHandler;
    }

    @Override
    public void processReadMsg(final String message) {
        getProcessHandler().sendMessage(new BundleMessage().message(message));
    }

    /**
     * Builds the cached user only when logged in with a customer number. Device sign-in data is
     * preferred, with the app's own user info as fallback. It also saves the login and password
     * into the QMS preferences and loads alarm settings. The app version is read in every case,
     * and a missing package throws to the caller.
     */
    private void initLoginUserInfo() throws Exception {
        if (getPreference().getLoginYN()) {
            if (!TextUtils.isEmpty(getPreference().getCustNo())) {
                SignInInfo signInInfo;
                signInInfo = DeviceInfo.instance.getSignInInfo();
                if (signInInfo == null) {
                    signInInfo = new SignInInfo(Veldaren.instance.getMyInfo());
                }
                if (signInInfo == null) {
                    return;
                }
                printLog(TAG, "setQid : " + signInInfo.getqIdNoneDevice());
                getPreference().setLogin(signInInfo);

                _mLoginUserInfo = new LoginUserInfo();
                _mLoginUserInfo.setUserSeq(DeviceInfo.getUserSeqKey());
                _mLoginUserInfo.setMyQid(signInInfo.getqIdNoneDevice());
                _mLoginUserInfo.setMyQpostId(signInInfo.getQpostId());
                _mLoginUserInfo.setMyName(signInInfo.getCustNm());
                getPreference().setPassword(signInInfo.getPasswd());

                _mMessageAlramInfo = new MessageAlram().getSharedModel();
            }
        }

        _mAppVersion = getPackageManager().getPackageInfo(Constants.VELDAREN_PACKAGE_NAME, 0).versionName;
    }

    @Override
    public LoginUserInfo getLoginUserInfo() {
        if (_mLoginUserInfo == null) {
            try {
                initLoginUserInfo();
            } catch (Exception e) {
                String location = "getLoginUserInfo()";
                printLog(TAG, location + " " + e.getLocalizedMessage());
            }
        }

        return _mLoginUserInfo;
    }

    @Override
    public MessageAlram getMessageAlramInfo() {
        if (_mMessageAlramInfo == null) {
            _mMessageAlramInfo = new MessageAlram().getSharedModel();
        }

        return _mMessageAlramInfo;
    }

    /**
     * An empty key produces no packet.
     */
    private void sendAckMessage(Context context, String messageKey) {
        ArrayList<String> messageKeyList = new ArrayList<String>();
        if (!TextUtils.isEmpty(messageKey)) {
            messageKeyList.add(messageKey);
        }

        if (messageKeyList.size() > 0) {
            String ackMessage = MessagePacketHelper.getAckMessage(context, messageKeyList);
            if (!TextUtils.isEmpty(ackMessage)) {
                sendMessage(ackMessage);
            }
        }
    }

    /**
     * Acknowledges every unread message of a room in packets of at most 500. For example, 1200
     * unread messages give three keyed ACK requests of 500, 500 and 200. Each request is recorded
     * in mAckCallbackMap and the messages are marked locally. Nothing is sent without a logged-in
     * user or a room with members.
     */
    private void sendNotReadAckMessage(String roomNo) {
        if (!TextUtils.isEmpty(roomNo)) {
            ArrayList<MessageInfo> notReadMessageList = MessageTable.getChatNotReadMessageList(roomNo);
            LoginUserInfo loginUserInfo = getLoginUserInfo();
            String userSeq = null;

            if (loginUserInfo != null) {
                userSeq = loginUserInfo.getUserSeq();
            }

            if (userSeq != null) {
                if (notReadMessageList != null) {
                    try {
                        if (notReadMessageList.size() > 0) {
                            RoomInfo roomInfo = ChattingTable.getChatGroupInfo(roomNo);
                            if (roomInfo != null && roomInfo.getChatMembers() != null) {
                                ArrayList<String> ackMessageNoList = new ArrayList<String>();
                                int count = 0;
                                int messageCnt = notReadMessageList.size();
                                MessageInfo msgInfo = null;
                                String forwardQid = null;

                                Iterator<MessageInfo> list = notReadMessageList.iterator();

                                while (list.hasNext()) {
                                    msgInfo = (MessageInfo) list.next();
                                    // A null message number is sent as an empty string so that
                                    // array positions still line up with the list.
                                    ackMessageNoList.add(msgInfo.getMsg_no() == null ? "" : msgInfo.getMsg_no());

                                    count += 1;

                                    // The last non-empty forward qid seen so far goes into each
                                    // packet.
                                    if (!TextUtils.isEmpty(msgInfo.getForward_qid())) {
                                        forwardQid = msgInfo.getForward_qid();
                                    }

                                    // 500개씩 ack 처리 해준다.
                                    if ((count == 500) || (messageCnt == count)) {
                                        String[] ackMessageNos = new String[count];
                                        ackMessageNoList.toArray(ackMessageNos);

                                        QAckMessage qAckMessage = QMessageFactory.INSTANCE.getAckMessageJSON(
                                                roomInfo, ackMessageNos, _mAppVersion, loginUserInfo.getMyQid(), forwardQid
                                        );

                                        // Recording the numbers under the packet's key lets
                                        // callBack mark exactly these messages once the server
                                        // answers.
                                        getAckCallbackMap().put(qAckMessage.getMessageNo(), ackMessageNos);

                                        String qmsMsg = MessagePacketHelper.getQMSMessage(getPreference().getQpsToken(), qAckMessage.getMessageNo(), getToClientList(roomInfo), qAckMessage.getJsonString(false));

                                        sendMessage(qAckMessage.getMessageNo(), qmsMsg, roomInfo.getRoom_no(), MessagePacketHelper.SendMessageType.ACK.ordinal());

                                        MessageTable.updateChatNotReadMessageList(ackMessageNoList);

                                        // After a full packet, the remaining count shrinks by 500
                                        // so that the final, shorter batch is detected when count
                                        // equals messageCnt.
                                        if (count == 500) {
                                            messageCnt -= 500;
                                            ackMessageNoList = new ArrayList<String>();
                                        }
                                        count = 0;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Recipients are the room members with a non-empty qid other than the user's own. The list is
     * empty when no user sequence is known or the user's qid is empty.
     */
    private ArrayList<String> getToClientList(RoomInfo roomInfo) {
        ArrayList<String> list = new ArrayList<>();

        if (roomInfo != null) {
            ChatMemberInfo[] chatMembers = roomInfo.getChatMembers();
            LoginUserInfo loginUserInfo = getLoginUserInfo();

            String userSeq = null;

            if (loginUserInfo != null) {
                userSeq = loginUserInfo.getUserSeq();
            }

            if (userSeq != null) {
                if (chatMembers != null && chatMembers.length > 0) {
                    String myQid = loginUserInfo.getMyQid();
                    String qid = null;

                    for (ChatMemberInfo member : chatMembers) {
                        qid = member.getQid();

                        if (!TextUtils.isEmpty(qid) && !TextUtils.isEmpty(myQid)) {
                            if (!qid.equals(myQid)) {
                                list.add(member.getQid());
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Call payloads go to the call push receiver as an explicit broadcast carrying the raw JSON
     * under "msg".
     */
    private void sendQMScallIntentBroadcast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Context context = Veldaren.instance.getApplicationContext();
            Intent intent = new Intent(context, QCallPushReceiver.class);
            intent.setAction("net.sytador.qpost.call.intent.RECEIVE");
            intent.addCategory("net.sytador.qpost");
            intent.putExtra("msg", message);
            BroadcastHelper.sendBroadcast(context, intent);
        }
    }

    /**
     * Re-sends every pending request once per connection through the keyed sendMessage, which also
     * queues a new timeout for each. The flag set afterwards blocks a second re-send until
     * sendSuccess clears it.
     */
    private void reSendFailMessage() {
        if (!_mIsTimeoutOneMoreSend) {
            Set<String> keys = getCallbackMap().keySet();
            Iterator<String> it = keys.iterator();

            while (it.hasNext()) {
                String key = it.next();
                MessageCallBackInfo callInfo = getCallbackMap().get(key);
                sendMessage(callInfo.getMessageKey(), callInfo.getMessage(), callInfo.getRoomNo(), callInfo.getMessageTypeOrdinal());
            }
            _mIsTimeoutOneMoreSend = true;
        }
    }

    /**
     * Re-sends white-board actions stored as failed, once per connection and only with a logged-in
     * user. Each one becomes a keyed WHITE_BOARD request so that callBack updates its stored
     * state.
     */
    private void sendFailWhiteBoardMessage() {
        if (isLoginWithAbleToken(false)) {
            LoginUserInfo loginUserInfo = getLoginUserInfo();
            String userSeq = null;

            if (loginUserInfo != null) {
                userSeq = loginUserInfo.getUserSeq();
            }

            RoomInfo roomInfo = null;
            ArrayList<WhiteBoardDbInfo> failData = WhiteBoardTable.getFailWhiteBoardMessage();

            if (userSeq != null && failData != null) {
                if (failData.size() > 0) {
                    for (WhiteBoardDbInfo info : failData) {
                        // The room is looked up again only when the room number changes from the
                        // previous entry, so consecutive entries for one room share a lookup.
                        if (roomInfo == null) {
                            roomInfo = ChattingTable.getChatGroupInfo(info.getRoomNo());
                        } else {
                            if (!QUtil.safeEqual(roomInfo.getRoom_no(), info.getRoomNo())) {
                                roomInfo = ChattingTable.getChatGroupInfo(info.getRoomNo());
                            }
                        }

                        // The first type equal to the stored action is used; REMOVE_OBJECT is used
                        // when none matches.
                        WhiteBoardInfo.WhiteBoardType boardType = WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT;

                        for (WhiteBoardInfo.WhiteBoardType type : WhiteBoardInfo.WhiteBoardType.values()) {

                            if (type.equals(info.getAction())) {
                                boardType = type;
                                break;
                            }
                        }

                        if (roomInfo != null) {
                            String osVersion = "android_" + QUtil.getAppCurrentVersion(getContext());
                            QMessage qMessage = QMessageFactory.INSTANCE.getWhiteBoardMessageJSON(getContext(), roomInfo, info, boardType, osVersion);
                            String messageKey = qMessage.getMessageNo();
                            MessageCallBackInfo callbackInfo = new MessageCallBackInfo();

                            if (!TextUtils.isEmpty(messageKey)) {
                                getCallbackMap().put(messageKey, callbackInfo);
                            }

                            try {
                                String whiteBoardMessage = MessagePacketHelper.getQMSMessage(getPreference().getQpsToken(), messageKey, getToClientList(roomInfo), qMessage.getJsonString(false));

                                sendMessage(messageKey, whiteBoardMessage, roomInfo.getRoom_no(), MessagePacketHelper.SendMessageType.WHITE_BOARD.ordinal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed action whose room no longer exists is deleted instead of
                            // being sent.
                            WhiteBoardTable.deleteWhiteBoardRoomNo(info.getRoomNo());
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs when an INVITE request succeeds. It builds the invited members, leaving out any blocked
     * qid, updates the room's members, and stores a system message. The returned message's text is
     * then replaced by the invited names, which callBack passes to clients.
     */
    private MessageInfo sentInviteMessage(boolean isSuccess, String roomNo, QMessage qMessage, String serverGmt, String[] blockQid) {
        MessageInfo resultInfo = null;
        if (isSuccess) {
            if (qMessage != null) {
                LoginUserInfo loginUserInfo = null;
                String userSeq = null;
                String myName = null;
                String myQid = null;

                loginUserInfo = getLoginUserInfo();
                if (loginUserInfo != null) {
                    userSeq = loginUserInfo.getUserSeq();
                    myName = loginUserInfo.getMyName();
                    myQid = loginUserInfo.getMyQid();
                }

                ArrayList<ChatMemberInfo> chatMemberList = new ArrayList<>();
                if (userSeq != null) {
                    if (qMessage.getInvitedMemberQIDs() != null) {
                        String[] invitedMemberQIDs = qMessage.getInvitedMemberQIDs();
                        String qid = null;
                        String name = null;
                        boolean isBlock;
                        int point = 0;
                        for (int i = 0, cnt = invitedMemberQIDs.length; i < cnt; i++) {
                            qid = invitedMemberQIDs[i];
                            // Names are matched to qids by position in the two invited arrays.
                            name = qMessage.getInvitedMemberNames()[point];
                            point++;
                            isBlock = false;

                            if (blockQid != null) {
                                if (blockQid.length > 0) {
                                    for (String blockQidStr : blockQid) {
                                        if (QUtil.safeEqual(qid, blockQidStr)) {
                                            isBlock = true;
                                        }
                                    }
                                }
                            }

                            if (!isBlock) {
                                ChatMemberInfo chatMemberInfo = new ChatMemberInfo();
                                chatMemberInfo.setQid(qid);
                                chatMemberInfo.setName(name);
                                chatMemberList.add(chatMemberInfo);
                            }
                        }
                    }
                }

                if (chatMemberList.size() > 0) {
                    ChatMemberInfo[] chatMemberArray = new ChatMemberInfo[chatMemberList.size()];
                    chatMemberList.toArray(chatMemberArray);
                    RoomInfo roomInfo = ChattingTable.getChatGroupInfo(roomNo);
                    String invitedMemberNames = "";

                    boolean isExist = false;
                    boolean isMy = false;

                    // Only members who are not yet in the room and are not the user are named. For
                    // example, inviting A, B and C with B blocked and A already present gives "C".
                    // A non-numeric qid that is already present takes the phone number stored for
                    // that member.
                    for (int i = 0, cnt = chatMemberArray.length; i < cnt; i++) {
                        ChatMemberInfo member = chatMemberArray[i];
                        isExist = false;

                        if (roomInfo.getChatMembers() != null) {
                            for (ChatMemberInfo chatMember : roomInfo.getChatMembers()) {
                                if (chatMember != null && member != null) {
                                    if (QUtil.safeEqual(chatMember.getQid(), member.getQid())) {
                                        if (!TextUtils.isEmpty(chatMember.getPhoneNumber())) {
                                            if (!NumberUtils.isNumeric(chatMember.getQid())) {
                                                member.setPhoneNumber(chatMember.getPhoneNumber());
                                            }
                                        }

                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                        }

                        isMy = QUtil.safeEqual(myQid, member.getQid());


                        if (!isExist && !isMy) {
                            if (invitedMemberNames.length() > 0) {
                                invitedMemberNames += ",";
                            }

                            invitedMemberNames += member.getName();
                        }
                    }

                    String message = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), myName, invitedMemberNames);
                    MessageInfo inviteMessage = new InviteMessage(roomNo, myName, myQid, message, null);

                    getDataBaseHelper();
                    RoomInfo newRoomInfo = MessageDatabaseHelper.changeChatMemberInfo(myQid, roomInfo, chatMemberArray, inviteMessage.getMsg(), serverGmt);
                    // The full invite sentence is stored. The text is swapped for the name list
                    // only after the insert, so the database keeps the sentence.
                    long msgSeq = MessageTable.insertChatMessageInfo(inviteMessage, userSeq);
                    inviteMessage.setMsg_seq(msgSeq);
                    inviteMessage.setMsg(invitedMemberNames);

                    Veldaren.instance.getLog().addMapRoomInfo(newRoomInfo);

                    resultInfo = inviteMessage;
                }
            }
        }

        return resultInfo;
    }

    /**
     * Cached identity of the signed-in user. Fields start as empty strings, so a getter returns
     * null only after a null has been set.
     */
    public static class LoginUserInfo {
        private String myQid = "";
        private String myQpostId = "";
        private String myName = "";
        private String userSeq = "";

        public String getMyQid() {
            return myQid;
        }

        public void setMyQid(String myQid) {
            this.myQid = myQid;
        }

        public String getMyQpostId() {
            return myQpostId;
        }

        public void setMyQpostId(String myQpostId) {
            this.myQpostId = myQpostId;
        }

        public String getMyName() {
            return myName;
        }

        public void setMyName(String myName) {
            this.myName = myName;
        }

        public String getUserSeq() {
            // userSeq가 "0"이면 없는 것으로 처리한다.
            if (userSeq != null) {
                if (userSeq.equals("0")) {
                    return null;
                }
            }
            return userSeq;
        }

        public void setUserSeq(String userSeq) {
            this.userSeq = userSeq;
        }
    }

    /**
     * Ordinals of these values serve as Message.what codes for the socket handler and the main
     * handler, so the two must agree on the same ordering.
     */
    enum MESSAGE {
        SERVICE_BINDED, START, RECONNECT, CONNECTED, DISCONNECTED, CALLBACK, RECIEVE, DYNAMIC, ACK, NOTIFY, REFRESH, CHECK_DEVICE, CONTACS_SYNC, REG_TOKEN
    }

    enum ALRAM_MESSAGE {
        SOUND, VIBRATE, SOUND_AND_VIBRATE, PLAY_END
    }

    private Ringtone ringtone;
    private MediaPlayer mediaPlayer;
    private PowerManager.WakeLock wakeLock;

    private Ringtone getRingtone() {
        if (ringtone == null) {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(this, uri);
        }
        return ringtone;
    }

    /**
     * Plays the default notification sound through a MediaPlayer that is created once and then
     * reused. If that throws, the default notification Ringtone is played instead. A failure of
     * both only logs the first exception.
     */
    private void notificationRingtonePlay() {
        try {
            if (getMediaPlayer() != null) {
                if (!getMediaPlayer().isPlaying()) {
                    getMediaPlayer().start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Ringtone ringtone = getRingtone();
                if (ringtone != null) {
                    ringtone.play();
                }
            } catch (Exception ex) {
                String location = "playSoundAndVibrate";
                printLog(TAG, location + " : " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * The first call creates and prepares a non-looping player on the notification stream. Later
     * calls pass the existing player to setMediaSource.
     */
    private MediaPlayer getMediaPlayer() throws IllegalStateException, IOException {
        if (mediaPlayer == null) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(notification.toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
        } else {
            mediaPlayer = setMediaSource(mediaPlayer);
        }

        return mediaPlayer;
    }

    /**
     * Sets the default notification URI, the stream and no looping on the given player.
     */
    private MediaPlayer setMediaSource(MediaPlayer player) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        player.setDataSource(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
        player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        player.setLooping(false);

        return player;
    }


    @Override
    public boolean handleMessage(android.os.Message msg) {
        try {
            String messageKey = null;
            if (msg.what == MESSAGE.CALLBACK.ordinal()) {
                messageKey = msg.getData().getString("message_key");
            }

            // beginBroadcast must be matched by finishBroadcast before the next beginBroadcast, so
            // each catch below also calls it.
            int count = mCallbacks.beginBroadcast();
            printLog(TAG, "receive messageList process before mCallbacks >>>>> mCallbacksCnt == " + count + ", msg.what = " + msg.what);

            for (int i = 0; i < count; i++) {

                if (msg.what == MESSAGE.SERVICE_BINDED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).serviceBinded();
                } else if (msg.what == MESSAGE.CONNECTED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onConnected();
                } else if (msg.what == MESSAGE.DISCONNECTED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onDisconnected();
                } else if (msg.what == MESSAGE.CALLBACK.ordinal()) {
                    // Clients are called only while the map is non-empty. A CALLBACK posted by
                    // timeOut() finds the map already cleared and reaches no client.
                    MessageCallBackInfo callbackInfo = (MessageCallBackInfo) getCallbackMap().get(messageKey);
                    if (getCallbackMap().size() > 0) {
                        mCallbacks.getBroadcastItem(i).onQMSMessage(callbackInfo);
                    }
                } else if (msg.what == MESSAGE.RECIEVE.ordinal()) {
                    String roomNo = msg.getData().getString("room_no");
                    String message = msg.getData().getString("message");
                    mCallbacks.getBroadcastItem(i).onQMSRecvMessage(roomNo, message);
                } else if (msg.what == MESSAGE.DYNAMIC.ordinal()) {
                    String message = msg.getData().getString("message");
                    mCallbacks.getBroadcastItem(i).onDynamicMessage(message);
                } else if (msg.what == MESSAGE.ACK.ordinal()) {
                    MessageAckInfo bundleMsg = msg.getData().getParcelable("message");
                    mCallbacks.getBroadcastItem(i).onAckMessage(bundleMsg);
                } else if (msg.what == MESSAGE.NOTIFY.ordinal()) {
                    mCallbacks.getBroadcastItem(i).notifyChanged();
                } else if (msg.what == MESSAGE.REFRESH.ordinal()) {
                    mCallbacks.getBroadcastItem(i).refresh();
                } else if (msg.what == MESSAGE.CHECK_DEVICE.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onCheckDevice();
                } else if (msg.what == MESSAGE.CONTACS_SYNC.ordinal()) {
                    mCallbacks.getBroadcastItem(i).addressSync(msg.getData().getString("message"));
                } else if (msg.what == MESSAGE.REG_TOKEN.ordinal()) {
                    mCallbacks.getBroadcastItem(i).regToken();
                }
            }

            mCallbacks.finishBroadcast();

            // The removal is skipped when a client call throws, leaving the entry for its timeout
            // or a later timeOut() to complete.
            if (messageKey != null) {
                getCallbackMap().remove(messageKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
            mCallbacks.finishBroadcast();
        }

        return false;
    }

    @Override
    public void sendAlramMessage(ALRAM_MESSAGE alramType) {
    }
}
