/*
 * Connects the app to a bound message client service and sends all chat traffic through it. It
 * binds the service, registers a callback stub and relays sends, acks, keep-alive checks and
 * settings calls through CommandInterface. While no interface is held, packets wait in a backup
 * map and are replayed on onConnected. Incoming packets are buffered per room and handed to
 * registered ReceiveMessageCallBack listeners on notifyChanged. As a BroadcastReceiver it turns
 * its own alarm actions into rebind, reconnect or ping calls. Static helpers open chats from
 * deep-link maps, and instance methods build, upload and send messages by room type.
 */
package net.sytador.qpost.message.manager;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.sytador.qms.CommandInterface;
import net.sytador.qms.MessageAckInfo;
import net.sytador.qms.MessageCallBack;
import net.sytador.qms.MessageCallBackInfo;
import net.sytador.qms.MessageClientService;
import net.sytador.qms.MessageDatabaseHelper;
import net.sytador.qms.MessagePacketHelper;
import net.sytador.qms.data.QMSBackupMessage;
import net.sytador.qms.listener.DynamicMessageCallBack;
import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qms.listener.SendMessageCallBack;
import net.sytador.qms.listener.ServiceEvent;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.SearchQPostMemberListener;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MetaInfo;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.QpostC2dmMethod;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageUpdateInfo;
import net.sytador.qpost.message.data.MultiImageData;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.qms.QLeaveMessage;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.listener.EmoticonChangeEventListener;
import net.sytador.qpost.message.thread.VideoDownTask;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.message.util.StickerLoader;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.APIResultListener;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.ProgressListener;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultiImageHandlerUtil;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.NumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ShareTypeActivity;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * The framework creates receiver instances with the no-arg constructor when an alarm or boot
 * broadcast arrives. onReceive therefore always acts on Veldaren.instance.getMessageManager(), the
 * app-wide manager, and never on the instance that received the broadcast.
 */
public class QMessageManager extends BroadcastReceiver implements Serializable{
    private static final long serialVersionUID = 3891383335057137491L;

    public final static String INTENT_MESSAGE_KEY = "message";
    public final static String INTENT_MESSAGE_ROOM_NO_KEY = "realRoomNo";
    public final static String QOOBO_ROOM_PREFIX = "@QooBo ";
    /**
     * sendMessage(ChatModel, Builder) treats a message equal to either start text as a start
     * message. It gets no database row, its sequence comes from the last listed item, and it is
     * never added to the visible chat list.
     */
    public final static String QOOBO_ROOM_START_MESSAGE = QOOBO_ROOM_PREFIX + "chat_start";
    public final static String QOOBO_ROOM_INIT_START_MESSAGE = QOOBO_ROOM_PREFIX + "chat_init_start";

    /**
     * Set to true by onQMSRecvMessage each time a packet arrives. checkReceivedMsg reads it and
     * resets it, so each arrival is reported to only one caller.
     */
    public boolean sIsReceiveMessage = false;
    /**
     * Set only by the Context constructor. It writes the send state to the database before
     * forwarding to sendMessageCallBack. With the no-arg constructor it stays null, so the API
     * send paths in sendMessage and onApiSendResult report nothing.
     */
    private SendMessageCallBack sendMessageCallBackFromApi = null;
    private SendMessageCallBack sendMessageCallBack = null;
    /**
     * Maps a message key to the callback for that send. Entries are added by
     * addOnQMSSendMessageListener; a repeated key replaces the earlier entry, and null values are
     * kept. Entries leave the map only when removeQMSSendMessageListener clears it.
     */
    private HashMap<String, SendMessageCallBack> sendResultFromQMSList = new HashMap<>();
    public HashMap<String, VideoDownTask> mediaDownLoadTaskMap = new HashMap<>();
    /**
     * Receive listeners keyed by the creating activity's create time; the single-listener overload
     * uses key 0. Every listener gets each ack, each refresh and each batch of received packets.
     */
    private HashMap<Long, ReceiveMessageCallBack> receiveResultFromQMS = new HashMap<>();
    private DynamicMessageCallBack dynamicMessageCallBack = null;
    /**
     * Replaced with a new empty map whenever setDynamicMessageCallBack runs, so duplicate checks
     * start over for each new dynamic listener. Callers reach it through getDuplicateCheckMap.
     */
    private HashMap<String, String> duplicateStoreTalkMsgMap = new HashMap<>();
    /**
     * Holds the raw packets received per room number since the last notifyChanged.
     * onQMSRecvMessage appends to a room's list, creating the list when it is missing.
     * notifyChanged dispatches every list and then clears the map.
     */
    private HashMap<String, ArrayList<String>> receiveMessageMap = new HashMap<>();
    private ServiceEvent serviceEvent = null;
    private Work syncMessageReceiver = null;

    /**
     * Set to true when an address-sync payload fails to parse, or when no receiver is registered
     * and a full AddressSyncManager sync is started instead.
     */
    public static boolean isSyncUpdateData;
    public static boolean sisShowWarningQms;

    /**
     * Becomes true only when the service calls serviceBinded() on the stub, not in
     * onServiceConnected. It is cleared on disconnect and before a rebind. bindQMSService skips
     * binding only while this is true and an interface is held.
     */
    private boolean isServiceBinded;
    /**
     * Stays null until onServiceConnected and returns to null on disconnect. Every relay method
     * checks it: when it is null, the method calls bindQMSService instead of the service.
     */
    private CommandInterface commandInterface;
    /**
     * Stores packets that could not reach the service, keyed by message key so a later packet with
     * the same key replaces the earlier one. onConnected sends every stored entry again through
     * commandInterface.send.
     */
    private ConcurrentHashMap<String, QMSBackupMessage> backupMessageForNotConnect = new ConcurrentHashMap<>();
    private ServiceConnection qmsConnection = null;
    private MessageCallBack onCallBack = null;

    /**
     * Upload progress per message number. Only a value at least as high as the stored one is kept
     * and copied to the message, so a progress bar never moves backwards: 30 followed by 25 leaves
     * 30.
     */
    public HashMap<String, Integer> sendingMap = new HashMap<>();

    // Delivers queued multi-image upload successes in order
    private Handler sendSuccessImage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the MultiImageData that requestToServerUploadImg queues through
            // MultiImageHandlerUtil. This Handler uses the no-arg constructor, so it runs on the
            // looper of the thread that created this manager.
            MultiImageData data = (MultiImageData) msg.obj;
            QMessageManager.this.sendSuccessImage(data.getPath(), data.getChatModel(), data.getDatainfo(),
                    data.getMessageInfo(), data.getFileDelete());
        }
    };

    // Delivers queued multi-image upload failures in order
    private Handler sendFailImage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failure data carries the chat model, the success flag and the message sequence. The
            // gmt is null, so sendFailImage stamps the row with the current time.
            MultiImageData data = (MultiImageData) msg.obj;
            QMessageManager.this.sendFailImage(data.getChatModel(), data.isSuccess(), data.getMessageSeq(), data.getGmt());
        }
    };

    /**
     * Holds "android_" plus the app version, set only by the Context constructor. Every
     * QMessageFactory JSON builder here receives it, and it stays null when the no-arg constructor
     * was used.
     */
    private String mCurrentVersion;

    /**
     * The constructor the system uses to deliver broadcasts. It prepares the connection and stub
     * through init but sets neither the version string nor the API result callback.
     */
    public QMessageManager() {
        init();
        Log.i("Veldaren", "create QMessageManager to broard cast alram manager");
    }

    public QMessageManager(Context context){
        init();

        mCurrentVersion = "android_" + QUtil.getAppCurrentVersion(context);

        Log.d("MessageClientService", "onCreate");
        // Receives the results of sends that go through the HTTP API instead of QMS. The result is
        // first written to the database, so the stored state is correct even when no screen
        // listens.
        sendMessageCallBackFromApi = new SendMessageCallBack() {
            @Override
            public void onSendResult(MessageCallBackInfo callBackMsg) {
                if (callBackMsg == null)
                    return;

                MessageDatabaseHelper.updateMessageState(callBackMsg);
                // Any exception from the screen callback is swallowed here, including the case
                // where setMessageCallBack was never called, so the database update above always
                // stands.
                try {
                    sendMessageCallBack.onSendResult(callBackMsg);
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Creates a new ServiceConnection and a new callback stub on every call. bindQMSService calls
     * this before each bind, so the connection passed to bindService and the stub registered in
     * onServiceConnected belong to the same bind attempt.
     */
    private void init() {
        qmsConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                try {
                    // Tries to unregister the stub from the service that just went away. A failure
                    // is only logged, because the interface is dropped right after in any case.
                    if(commandInterface != null) {
                        commandInterface.unregisterCallback(onCallBack);
                    }
                } catch (Exception e) {
                    boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                    Logger.getInstance().log(logcatLogYn, true, Log.INFO
                            , "MessageClientService"
                            , "onServiceDisconnected()", "onServiceDisconnected fail : " + e.getLocalizedMessage());
                }
                commandInterface = null;
                isServiceBinded = false;
                // Once the interface is cleared, the five-minute alive-check alarm is armed. Each
                // tick reaches sendAliveCheck, which calls bindQMSService while commandInterface
                // is null, so the service is bound again without any screen asking for it.
                registerAliveCheckAlram(Veldaren.instance);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder is ignored, which leaves commandInterface unchanged.
                if (service != null) {
                    commandInterface = CommandInterface.Stub.asInterface(service);
                    try {
                        commandInterface.registerCallback(onCallBack);
                        // isCheckData becomes true only when checkData reaches the service. If the
                        // first attempt fails, the credentials are pushed again on the next
                        // connection; after one success they are never pushed again by this path.
                        if(!isCheckData) {
                            checkData();
                        }
                        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                        Logger.getInstance().log(logcatLogYn, logcatLogYn, Log.INFO
                                , "MessageClientService"
                                , "bindQMSService : "
                                , "MessageClientService bindService isBindQMSService : " + isServiceBinded);
                    } catch (Exception e) {
                        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                        Logger.getInstance().log(logcatLogYn, true, Log.INFO
                                , "MessageClientService"
                                , "onServiceConnected()", "onServiceConnected fail : " + e.getLocalizedMessage());
                    }
                }
            }
        };

        onCallBack = new MessageCallBack.Stub() {
            @Override
            public void onQMSMessage(MessageCallBackInfo callBackMsg) throws RemoteException {
                // Routes a send result to the callback registered under its message key. Unknown
                // keys and keys registered with a null callback, as white-board sends are, are
                // ignored.
                if(sendResultFromQMSList != null){
                    SendMessageCallBack sendMessageCallBack2 = sendResultFromQMSList.get(callBackMsg.getMessageKey());
                    if(sendMessageCallBack2 != null) {
                        sendMessageCallBack2.onSendResult(callBackMsg);
                    }
                }
            }

            @Override
            public void onQMSRecvMessage(String realRoomNo, String receiveMessage) throws RemoteException {
                sIsReceiveMessage = true;
                try {
                    // Appends the packet to the room's pending list, creating the list for the
                    // first packet of a room. Nothing is delivered to listeners until the service
                    // calls notifyChanged.
                    ArrayList<String> tempList = receiveMessageMap.get(realRoomNo);
                    if (tempList == null)
                        tempList = new ArrayList<>();
                    tempList.add(receiveMessage);
                    receiveMessageMap.put(realRoomNo, tempList);
                } catch (Exception e) {
                    printLog("MessageClientService", "onQMSRecvMessage Exception : " + e.getMessage());
                }
            }

            @Override
            public void onDynamicMessage(String msg) throws RemoteException {
                // Passed straight through; nothing is buffered while no dynamic listener is set.
                if(dynamicMessageCallBack != null){
                    dynamicMessageCallBack.onDynamic(msg);
                }
            }

            @Override
            public void onAckMessage(MessageAckInfo ackMsg) throws RemoteException {
                // Each registered receive listener gets the ack directly on the thread that
                // delivers this callback. Unlike received packets, acks are not posted to the app
                // handler.
                if(!receiveResultFromQMS.isEmpty()){
                    for (ReceiveMessageCallBack valueTemp : receiveResultFromQMS.values()) {
                        valueTemp.ackMessage(ackMsg);
                    }
                }
            }

            @Override
            public void notifyChanged() throws RemoteException {
                printLog("MessageClientService", "QMessageManager >> notifyChanged() receiveMessageMap != null : " + (receiveMessageMap != null));
                if(receiveMessageMap != null){
                    // For each room, the room cache is refreshed from the chat table first. A room
                    // that is still stored is re-added to the room map, and a room no longer
                    // stored is deleted from it, before listeners see the packets.
                    Set<String> keys = receiveMessageMap.keySet();
                    for (final String keyTemp : keys) {
                        try {
                            final ArrayList<String> receiveMessageList = receiveMessageMap.get(keyTemp);
                            if (receiveMessageList == null)
                                continue;
                            RoomInfo roomInfo = ChattingTable.getChatGroupInfoWithLastContentsMsg(keyTemp);
                            if (roomInfo != null) {
                                Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
                            } else {
                                Veldaren.instance.getLog().deleteChatRoom(keyTemp);
                            }

                            // Packets are posted to listeners only when listeners exist and the
                            // app handler is available. Otherwise they are dropped when the map is
                            // cleared below.
                            if (!receiveResultFromQMS.isEmpty()) {
                                Handler handler = Veldaren.instance.getHandler();
                                if (handler != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The listener set is checked again when the
                                                // Runnable runs on the handler, because listeners
                                                // may have been removed after the post.
                                                if (!receiveResultFromQMS.isEmpty()) {
                                                    for (ReceiveMessageCallBack valueTemp : receiveResultFromQMS.values()) {
                                                        valueTemp.onReceive(keyTemp, receiveMessageList);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            printLog("MessageClientService", "notifyChanged()" + e.getMessage());
                        }
                    }

                    // Clearing only drops the map's references; the lists captured by already
                    // posted Runnables stay intact and are still delivered.
                    receiveMessageMap.clear();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                QMessageManager.this.refresh();
            }

            @Override
            public void addressSync(String jsonData) throws RemoteException {
                Log.i("MessageClientService", jsonData);
                // Address-sync pushes are logged and ignored while logged out.
                if (!DeviceInfo.isLogin()) {
                    Log.i("MessageClientService", "Logout !!!!");
                } else {
                    Veldaren.instance.getThreadPoolManager().execute(new Work<String, QpostC2dmMethod>() {
                        @Override
                        protected QpostC2dmMethod inBack(String jsonData) {
                            QpostC2dmMethod data = null;
                            try {
                                // The payload is parsed only to log its method type. On a parse
                                // failure, isSyncUpdateData is set and onPost still runs, so a
                                // sync happens whether or not parsing succeeds.
                                data = new Gson().fromJson(jsonData, QpostC2dmMethod.class);
                                Log.i("MessageClientService", "Method : " + data.methodType);
                            } catch (Exception e) {
                                isSyncUpdateData = true;
                            }
                            return data;
                        }

                        @Override
                        protected void onPost(QpostC2dmMethod data) {
                            // A screen that registered a sync receiver runs it. Without one, a
                            // full address sync is started and flagged through isSyncUpdateData.
                            if (syncMessageReceiver != null) {
                                syncMessageReceiver.run();
                            } else {
                                isSyncUpdateData = true;
                                AddressSyncManager.getInstance(Veldaren.instance).sync();
                            }
                        }
                    }.data(jsonData));
                }
            }

            @Override
            public void onConnected() throws RemoteException {
                if (serviceEvent != null)
                    serviceEvent.onConnected();

                // Every packet stored while the service was unreachable is resent in map order. A
                // failing send is logged and the loop moves on to the next packet. A null
                // interface skips the send silently.
                if(getBackupMap() != null && getBackupMap().size() > 0){
                    Collection<QMSBackupMessage> backupMessages = getBackupMap().values();
                    Iterator<QMSBackupMessage> backupIterator = backupMessages.iterator();

                    while (backupIterator.hasNext()) {
                        QMSBackupMessage qmsBackupMsg = backupIterator.next();
                        String messageKey = qmsBackupMsg.getMessageKey();
                        String message = qmsBackupMsg.getMessage();
                        String roomNo = qmsBackupMsg.getRoomNo();
                        long messageSeq = qmsBackupMsg.getMessageSeq();
                        int typeOrdinal = qmsBackupMsg.getTypeOrdinal();
                        try {
                            if(commandInterface != null)
                                commandInterface.send(messageKey, message, roomNo, messageSeq, typeOrdinal);
                        } catch (Exception e) {
                            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                                    , "MessageClientService"
                                    , "send()", "send fail : " + e.getLocalizedMessage());
                        }
                    }
                }
            }

            @Override
            public void onDisconnected() throws RemoteException {
                if (serviceEvent != null)
                    serviceEvent.onDisconnected();
            }

            @Override
            public void onCheckDevice() throws RemoteException {
                // Passes a null Runnable, unlike sendMessageToQMS, which hands the pending send to
                // onCheckDevice so it can run after the device check.
                if (serviceEvent != null)
                    serviceEvent.onCheckDevice(null);
            }

            @Override
            public void regToken() throws RemoteException {
                if (serviceEvent != null)
                    serviceEvent.regToken();
            }

            @Override
            public void serviceBinded() throws RemoteException {
                // The only place that sets the bound flag. bindQMSService relies on it to skip
                // repeated binds.
                isServiceBinded = true;
            }
        };
    }

    public void setMessageCallBack(SendMessageCallBack sendMessageCallBack){
        this.sendMessageCallBack = sendMessageCallBack;
    }

    /**
     * Builds a temporary room for a one-off send to the given friends. Exactly one friend makes a
     * PRIMARY room named after that friend. Any other count makes a MULTI room named with the
     * multi-message text and the count, so three friends give "<multi_message> (3)".
     */
    public static void sendMultiMessage(Context context, ArrayList<FriendInfo> friendInfoArray, MessageInfo messageInfo){
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setChatCaseValue(RoomInfo.Type.MULTI.getVal());

        String name;
        if(friendInfoArray != null && friendInfoArray.size() == 1){
            roomInfo.setChatCaseValue(RoomInfo.Type.PRIMARY.getVal());
            name = friendInfoArray.get(0).getName();
        }else{
            roomInfo.setChatCaseValue(RoomInfo.Type.MULTI.getVal());
            name = MultilangUtil.getMultiLang(R.string.multi_message) + " (" + friendInfoArray.size() + ")";
        }
        roomInfo.setRoom_name(name);
        // The message is copied through MessageBuilder, so later changes by ChatModel do not touch
        // the caller's MessageInfo.
        MessageInfo builderMsgInfo = new MessageBuilder.Builder()
                .MessageInfo(messageInfo)
                .build();
        ChatModel.Companion.multiMessage(context, ChatModel.Companion.makeRoomMemberInfo(friendInfoArray, roomInfo), builderMsgInfo);
    }

    /**
     * Opens the multi-message room of my shop ("SF"), which sends to all its followers.
     */
    public static void goMyShopMultiMessage(Context context, MessageInfo messageInfo) {
        goMyShopMultiRoom(context, messageInfo, RoomInfo.FELLOW_MY_SHOP);
    }

    /**
     * Opens the multi-message room that sends to the members of the given square ("SF|" + its number).
     */
    public static void goMyShopMultiForGuestMessage(Context context, MessageInfo messageInfo, RoomInfo squareRoomInfo) {
        String squareRoomNo = squareRoomInfo.getRoom_no();
        // A square room number may begin with LIVE_TALK_PRIFIX and a bar. Only that prefix and the
        // bar are cut, so "<prefix>|77" becomes "77" and the room number becomes FELLOW_MY_SHOP +
        // "|77".
        if (QUtil.safeStartsWith(squareRoomNo, RoomInfo.LIVE_TALK_PRIFIX + "|")) {
            squareRoomNo = squareRoomNo.substring(RoomInfo.LIVE_TALK_PRIFIX.length() + 1);
        }
        goMyShopMultiRoom(context, messageInfo, RoomInfo.FELLOW_MY_SHOP + "|" + squareRoomNo);
    }

    private static void goMyShopMultiRoom(Context context, MessageInfo messageInfo, String roomNo) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setRoom_no(roomNo);
        SquareInfoForDB myShop = Contacts.getInstance().getFellowMyShop();
        // Uses the nickname of my shop as the room name, or the multi-message text when Contacts
        // holds no shop.
        roomInfo.setRoom_name(myShop != null ? myShop.getNickName() : MultilangUtil.getMultiLang(R.string.multi_message));
        new RoomBuilder.Builder().RoomInfo(roomInfo).MessageInfo(messageInfo).startChatting(context);
    }

    /**
     * Opens the inquiry chat between a buyer and a seller from deep-link or push data. Every key
     * reads as an empty string when it is missing, and qid falls back to a fixed number when it is
     * missing or empty. Customer numbers are decrypted to build the room key, and all order and
     * price fields are stored on the room as QpayNegoInfo JSON. A stored room with members is
     * reopened; otherwise a new chat is started. Any exception stops the method silently.
     */
    public static void goQpostChatting(final Context context, final HashMap<String, String> dataMap, final boolean isSchemeMessage) {
        if (dataMap != null) {
            try {
                String toCustNo = dataMap.get("to_cust_no") == null ? "" : dataMap.get("to_cust_no");
                String mini_name = dataMap.get("mini_name") == null ? "" : dataMap.get("mini_name");
                String inquiry_no = dataMap.get("inquiry_no") == null ? "" : dataMap.get("inquiry_no");
                String inquiry_type = dataMap.get("inquiry_type") == null ? "" : dataMap.get("inquiry_type");
                String buyer_seller_flag = dataMap.get("buyer_seller_flag") == null ? "" : dataMap.get("buyer_seller_flag");
                String disp_name = dataMap.get("disp_name") == null ? "" : dataMap.get("disp_name");
                String img_path = dataMap.get("img_path") == null ? "" : dataMap.get("img_path");
                String minishop_url = dataMap.get("minishop_url") == null ? "" : dataMap.get("minishop_url");
                String iqp_number = dataMap.get("iqp_number") == null ? "" : dataMap.get("iqp_number");
                String qid = TextUtils.isEmpty(dataMap.get("qid")) ? "15525470491" : dataMap.get("qid");
                String inquiry_url = dataMap.get("inquiry_url") == null ? "" : dataMap.get("inquiry_url");
                String not_read_cnt = dataMap.get("not_read_cnt") == null ? "" : dataMap.get("not_read_cnt");
                String buyerCustNo = dataMap.get("buyer_cust_no") == null ? "" : dataMap.get("buyer_cust_no");
                String gd_type = dataMap.get("gd_type") == null ? "" : dataMap.get("gd_type");
                String svc_nation_cd = dataMap.get("svc_nation_cd") == null ? "" : dataMap.get("svc_nation_cd");
                String comment = dataMap.get("comment") == null ? "" : dataMap.get("comment");
                String org_price = dataMap.get("org_price") == null ? "" : dataMap.get("org_price");
                String delivery_code = dataMap.get("delivery_code") == null ? "" : dataMap.get("delivery_code");
                String delivery_text = dataMap.get("delivery_text") == null ? "" : dataMap.get("delivery_text");
                String callback_scheme = dataMap.get("callback_scheme") == null ? "" : dataMap.get("callback_scheme");
                String deal_price = dataMap.get("deal_price") == null ? "" : dataMap.get("deal_price");
                String gd_no = dataMap.get("gd_no") == null ? "" : dataMap.get("gd_no");
                String gd_nm = dataMap.get("gd_nm") == null ? "" : dataMap.get("gd_nm");
                String gd_img_url = dataMap.get("gd_img_url") == null ? "" : dataMap.get("gd_img_url");
                String gd_url = dataMap.get("gd_url") == null ? "" : dataMap.get("gd_url");
                String booking_no = dataMap.get("booking_no") == null ? "" : dataMap.get("booking_no");
                String delivery_fee = dataMap.get("delivery_fee") == null ? "" : dataMap.get("delivery_fee");
                String gd_detail = dataMap.get("gd_detail") == null ? "" : dataMap.get("gd_detail");
                String app_code = dataMap.get("app_code") == null ? "" : dataMap.get("app_code");
                String globalType = dataMap.get("global_order_type") == null ? "" : dataMap.get("global_order_type");
                String qcoPrice = dataMap.get("qco_price") == null ? "" : dataMap.get("qco_price");
                String currencyCode = dataMap.get("currency_code") == null ? "" : dataMap.get("currency_code");

                // A fee that parses to zero or less becomes "0", so "-5" becomes "0". A value that
                // is not a number throws in Double.valueOf, the outer catch swallows it, and no
                // chat opens.
                if (!TextUtils.isEmpty(delivery_fee) && !(Double.valueOf(delivery_fee) > 0)) {
                    delivery_fee = "0";
                }

                String myCustNo = Veldaren.instance.getMyInfo().getCustNo();
                String fromCustNo;
                String roomKeyCustNo;
                RoomInfo roomInfo = new RoomInfo();
                // TO_BUYER: the caller is the seller. With a buyer number, CryptDES.decrypt is
                // tried on its URL-decoded form. On success, the decrypted number becomes both the
                // from number and the room key; on failure, the room key is my number and the from
                // number is the raw value. In both cases toCustNo becomes the encoded buyer value.
                // Without a buyer number, both are my number.
                if (QUtil.safeEqual(buyer_seller_flag, RoomBuilder.SHOPPING_TYPE.TO_BUYER.getValue())) {
                    roomInfo.setChatCaseValue(RoomInfo.Type.TO_BUYER.getVal());
                    if (!TextUtils.isEmpty(buyerCustNo)) {
                        try {
                            fromCustNo = CryptDES.decrypt(StringUtil.INSTANCE.sytadorUrlDecode(buyerCustNo), "DES_KEY_PLACEHOLDER");
                            roomKeyCustNo = fromCustNo;
                        } catch (Exception e) {
                            roomKeyCustNo = myCustNo;
                            fromCustNo = buyerCustNo;
                        }
                        toCustNo = buyerCustNo;
                    } else {
                        fromCustNo = myCustNo;
                        roomKeyCustNo = myCustNo;
                    }
                } else {
                    String sellerCustNo;
                    try {
                        sellerCustNo = CryptDES.decrypt(StringUtil.INSTANCE.sytadorUrlDecode(toCustNo), "DES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        sellerCustNo = toCustNo;
                    }
                    roomInfo.setChatCaseValue(RoomInfo.Type.TO_SELLER.getVal());
                    roomKeyCustNo = myCustNo;
                    // From here on myCustNo holds the seller's number, not mine. The room key
                    // below becomes "INQ" + my number + seller number.
                    myCustNo = sellerCustNo;
                    fromCustNo = roomKeyCustNo;
                }

                // The inquiry number is extended only when both it and the from number are
                // present. Outside a scheme launch, a value with exactly two comma parts has its
                // first part passed through encodeLowercase. In every case ",<fromCustNo>" is
                // appended, so "A,9" with from number "55" becomes "<encoded A>,9,55".
                if(!TextUtils.isEmpty(fromCustNo) && !TextUtils.isEmpty(inquiry_no)) {
                    if(!isSchemeMessage) {
                        if (inquiry_no.contains(",")) {
                            String[] inquiryNoArray = inquiry_no.split(",");
                            if (inquiryNoArray.length == 2) {
                                String nameLowerCase = StringUtil.INSTANCE.encodeLowercase(inquiryNoArray[0], "UTF-8");
                                inquiry_no = nameLowerCase + "," + inquiryNoArray[1];
                            }
                        }
                    }

                    inquiry_no = inquiry_no + "," + fromCustNo;
                }

                // The room's from number is set to toCustNo, which in the TO_BUYER case is the
                // encoded buyer value assigned above.
                roomInfo.setFromCustNo(toCustNo);
                roomInfo.setMinishopURL(minishop_url);
                roomInfo.setInquiryNo(inquiry_no);
                roomInfo.setInquiryType(inquiry_type);
                if (!TextUtils.isEmpty(not_read_cnt))
                    roomInfo.setNotReadCnt(not_read_cnt);

                // The goods name becomes the room name when QUtil.isSafeEmptyCheck accepts it;
                // otherwise the mini shop name is used. The image prefers the goods image and
                // falls back to img_path.
                if (QUtil.isSafeEmptyCheck(gd_nm))
                    roomInfo.setRoom_name(gd_nm);
                else
                    roomInfo.setRoom_name(mini_name);
                roomInfo.setOrderInfoURL(inquiry_url);
                if(!TextUtils.isEmpty(gd_img_url))
                    roomInfo.setQmImageURL(gd_img_url);
                else
                    roomInfo.setQmImageURL(img_path);

                // Every order, price and delivery field is gathered into one QpayNegoInfo. Its
                // JSON goes on the room and is also written to a stored room below, so the chat
                // screen reads the latest negotiation data either way.
                QpayNegoInfo qpayNego = new QpayNegoInfo();
                qpayNego.setQid(qid);
                qpayNego.setMiniName(mini_name);
                qpayNego.setInquiryNo(inquiry_no);
                qpayNego.setInquiryType(inquiry_type);
                qpayNego.setToCustNo(toCustNo);
                qpayNego.setMinishopUrl(minishop_url);
                qpayNego.setDispName(disp_name);
                qpayNego.setIqpNumber(iqp_number);
                qpayNego.setBuyerCustNo(buyerCustNo);
                qpayNego.setBookingNo(booking_no);
                qpayNego.setGdNo(gd_no);
                qpayNego.setGdNm(gd_nm);
                qpayNego.setGdImgUrl(gd_img_url);
                qpayNego.setSvcNationCd(svc_nation_cd);
                qpayNego.setComment(comment);
                qpayNego.setOrgPrice(org_price);
                qpayNego.setDeliveryCode(delivery_code);
                qpayNego.setDeliveryText(delivery_text);
                qpayNego.setDeliveryFee(delivery_fee);
                qpayNego.setCallbackScheme(callback_scheme);
                qpayNego.setDealPrice(deal_price);
                qpayNego.setGdType(gd_type);
                qpayNego.setGdUrl(gd_url);
                qpayNego.setImgpath(img_path);
                qpayNego.setGdDetail(gd_detail);
                qpayNego.setAppCode(app_code);
                qpayNego.setOrderType(globalType);
                qpayNego.setQcoPrice(qcoPrice);
                qpayNego.setCurrencyCode(currencyCode);
                String strQpayNego = qpayNego.getJsonString();

                roomInfo.setQpayNego(strQpayNego);

                // The party is me plus the member identified by qid and shown under disp_name.
                ChatMemberInfo[] partyArray = new ChatMemberInfo[]{
                        new ChatMemberInfo(Veldaren.instance.getMyInfo()),
                        new ChatMemberInfo.Builder(qid, disp_name).build()
                };

                // Without a from number or an inquiry number, nothing opens; the method just
                // returns.
                if(!TextUtils.isEmpty(fromCustNo) && !TextUtils.isEmpty(inquiry_no)) {
                    MessageInfo builderMsgInfo = new MessageBuilder.Builder()
                            .Message("")
                            .build();

                    if (isSchemeMessage) {
                        if (!TextUtils.isEmpty(booking_no)) {//구매요청 메시지
                            builderMsgInfo.setQpayMessage(strQpayNego);
                        }
                    }

                    // The stored room key joins "INQ", the room-key number and the other party's
                    // number; "100" and "200" give "INQ100200". A stored room with members gets
                    // the new negotiation JSON written to its qpay_nego_info column and opens
                    // directly. Otherwise ChatModel starts a new chat from the party and room
                    // built above.
                    RoomInfo savedRoomInfo = ChattingTable.getChatGroupInfo("INQ" + roomKeyCustNo + myCustNo);
                    if(savedRoomInfo != null && !TextUtils.isEmpty(savedRoomInfo.getParty_member())){
                        ChattingTable.updateChatGroupInfo("qpay_nego_info", strQpayNego, savedRoomInfo.getRoom_no());
                        new StartActivityManager(context)
                                .activity(ChattingActivity.class)
                                .putExtra("current_chat_info", savedRoomInfo)
                                .putExtra("message_info", builderMsgInfo)
                                .start();
                    }else {
                        ChatModel.Companion.startChatting(context, ChatModel.Companion.makeRoomMemberInfo(partyArray, roomInfo), builderMsgInfo, false, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a share or invite link and picks one of three actions by priority. page_share_info
     * opens a delivery page share. contents_url builds a popup contents message. Otherwise a text
     * message made from msg and link is shared, or sent straight to a member when qnumber is
     * given. Any exception is swallowed.
     */
    public static void goInviteLinkChatting(final Context context, HashMap<String, String> dataMap){
            if(dataMap == null) {
                return;
            }

            try {
                final String msg = dataMap.get("msg") == null ? "" : dataMap.get("msg");
                String link = dataMap.get("link") == null ? "" : dataMap.get("link");
                String execurl = dataMap.get("execurl") == null ? "" : dataMap.get("execurl");
                final String qnumber = dataMap.get("qnumber") == null ? "" : dataMap.get("qnumber");
                String img_url = dataMap.get("img_url") == null ? "" : dataMap.get("img_url");
                String img_contents_url = dataMap.get("img_contents_url") == null ? "" : dataMap.get("img_contents_url");
                String contents_title = dataMap.get("contents_title") == null ? "" : dataMap.get("contents_title");
                String contents = dataMap.get("contents") == null ? "" : dataMap.get("contents");
                String contents_type = dataMap.get("contents_type") == null ? "" : dataMap.get("contents_type");
                String contents_url= dataMap.get("contents_url") == null ? "" : dataMap.get("contents_url");
                String open_page_type = dataMap.get("open_page_type") == null ? "" : dataMap.get("open_page_type");
                String button_img_url = dataMap.get("button_img_url") == null ? "" : dataMap.get("button_img_url");
                String image_size = dataMap.get("image_size") == null ? "" : dataMap.get("image_size");
                String contents_comment = dataMap.get("contents_comment") == null ? "" : dataMap.get("contents_comment");
                String page_share_info = dataMap.get("page_share_info") == null ? "" :  dataMap.get("page_share_info");


                if(!TextUtils.isEmpty(page_share_info)){ //배송완료메시지
                     new ShareTypeActivity.Info().DeliveryPageShare(page_share_info).start(context);
                }else if(!TextUtils.isEmpty(contents_url)){ //팝업메시지
                    ContentsMsgInfo contentsMsgInfo = new ContentsMsgInfo();
                    contentsMsgInfo.setContents(contents);
                    contentsMsgInfo.setContents_type(contents_type);
                    contentsMsgInfo.setContents_title(contents_title);
                    contentsMsgInfo.setContents_url(contents_url);
                    contentsMsgInfo.setImg_url(img_url);
                    contentsMsgInfo.setImg_contents_url(img_contents_url);
                    contentsMsgInfo.setOpen_page_type(open_page_type);
                    contentsMsgInfo.setButton_img_url(button_img_url);
                    // image_size has the form "WxH,type": "640x480,2" gives size type "2", width
                    // 640 and height 480. Without a comma only the size is read. A non-numeric
                    // size throws, and the outer catch swallows it, so nothing opens.
                    if(!TextUtils.isEmpty(image_size)){
                        if(image_size.contains(",")){
                            contentsMsgInfo.setContents_size_type(image_size.split(",")[1]);
                        }

                        String temp = image_size.split(",")[0];
                        if(temp.contains("x")){
                            contentsMsgInfo.setImg_width(Integer.parseInt(temp.split("x")[0]));
                            contentsMsgInfo.setImg_height(Integer.parseInt(temp.split("x")[1]));
                        }
                    }

                    if(!TextUtils.isEmpty(contents_comment)){
                        contentsMsgInfo.setComment(contents_comment);
                    }

                    // With this flag set, sendAlbumShareMessage inserts the message into the
                    // database and calls sendMessageAction before sending it.
                    contentsMsgInfo.setIsWriteSendDB(true);
                     new ShareTypeActivity.Info().DeliveryMsg(contentsMsgInfo).start(context);
                }else{
                    String enter = "";
                    // A newline goes between text and link only when both are non-empty: "Hi" and
                    // "x.com" give "Hi\nx.com", while an empty msg gives just "x.com".
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(link)) {
                        enter = "\n";
                    }
                    final MessageInfo messageInfo = new MessageBuilder.Builder()
                            .Message(msg + enter + link)
                            .build();
                    messageInfo.setLink(execurl);
                    // With a qnumber, the member is looked up and a chat with them is started.
                    // Only the success path is handled, so a failed lookup opens nothing.
                    if (!TextUtils.isEmpty(qnumber)){
                        VeldarenAddrAPI.getPersonInfoByQnumber(context, qnumber, new SearchQPostMemberListener() {
                            @Override
                            public void onSuccess(FriendInfo friendInfo) {
                                ChatModel.Companion.startChatting(context, ChatModel.Companion.makeRoomMemberInfo(friendInfo, null), messageInfo, false, null);
                            }
                        });
                    }else if(Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
                            .matcher(link).find()){
                        new ShareTypeActivity.Info().DeliveryMsg(messageInfo).start(context);
                    }else{
                        messageInfo.setLink(null);
                        new ShareTypeActivity.Info().DeliveryMsg(messageInfo).start(context);
                    }
               }
             } catch (Exception e) {
             }

        return;
    }

    /** Opens the one-to-one chat with this member (qid and name must not be null). */
    public static void goChatting(Context context, String qid, String name) {
        ChatModel.startChatting(context, qid, name);
    }

    /**
     * Opens a live square room from push or deep-link data. A stored room with members is reused
     * and refreshed from the data. Any other case builds a new LIVE_SQUARE room and starts it as a
     * multi message. When an on-air number is given, live cast info is fetched first, with a
     * progress indicator when the context is a ViewModelActivity. Any exception stops the method
     * silently.
     */
    public static void goLiveVeldaren(Context context, HashMap<String, String> dataMap, MessageInfo messageInfo){
        if(dataMap == null) {
            return;
        }

        try {
            String room_no = dataMap.get("room_no") == null ? "" : dataMap.get("room_no");
            String shop_name = dataMap.get("shop_name") == null ? "" : dataMap.get("shop_name");
            String liveBazaarYn = dataMap.get("live_bazaar_yn") == null ? "N" : dataMap.get("live_bazaar_yn");
            String gdNo = dataMap.get("gd_no") == null ? "" : dataMap.get("gd_no");
            String authkey = dataMap.get("auth_key") == null ? "" : dataMap.get("auth_key");
            String move = dataMap.get("move") == null ? "" : dataMap.get("move");
            String zoneCd = dataMap.get("zoneCd") == null ? "" : dataMap.get("zoneCd");
            String liveSquareOwnerYn = dataMap.get("live_square_owner_yn") == null ? "" : dataMap.get("live_square_owner_yn");
            String onairNo = dataMap.get("onair_no") == null ? "" : dataMap.get("onair_no");
            String onAirNow = dataMap.get("onairYn") == null ? "" : dataMap.get("onairYn");
            String followingVideo = dataMap.get("following_video_info") == null ? "" : dataMap.get("following_video_info");
            String videoPlayYn = dataMap.get("video_play_yn") == null ? "" : dataMap.get("video_play_yn");
            String wellcomeMsg = dataMap.get("wellcome_msg") == null ? "" : dataMap.get("wellcome_msg");
            String livesquareType = dataMap.get("livesquare_type") == null ? "" : dataMap.get("livesquare_type");
            String qpayUseYn = dataMap.get("qpay_use_yn") == null ? "" : dataMap.get("qpay_use_yn");
            // gotoMsg is null when the key is missing, empty or "0"; any other value is passed on
            // as it is.
            String gotoMsg = (TextUtils.isEmpty(dataMap.get("gotoMsg")) || dataMap.get("gotoMsg").equals("0")) ? null : dataMap.get("gotoMsg");
            String master_eventApply = dataMap.get("master_eventApply") == null ? "" : dataMap.get("master_eventApply");
            String tweetNo = dataMap.get("tweet_no") == null ? "" : dataMap.get("tweet_no");
            String tweetUrl = dataMap.get("tweet_url") == null ? "" : dataMap.get("tweet_url");
            String newMsgYn = dataMap.get("new_msg_yn") == null ? "" : dataMap.get("new_msg_yn");


            try {
                // When the message carries media info and a message number, the media JSON is
                // decrypted with QMessageFactory.decryptDES using the message number. On a failure
                // the stack trace is printed and the value stays as it was.
                if(messageInfo != null && QUtil.isSafeEmptyCheck(messageInfo.getStrMediaInfo()) && messageInfo.getMsg_no() != null)
                    messageInfo.setStrMediaInfo(QMessageFactory.INSTANCE.decryptDES(messageInfo.getStrMediaInfo(), messageInfo.getMsg_no()));
            }catch (Exception e){
                e.printStackTrace();
            }


            // Room numbers starting with "livechat" skip the stored-room lookup and always go
            // through the new-room path below.
            if(!TextUtils.isEmpty(room_no) && !QUtil.safeStartsWith(room_no, "livechat")){
                RoomInfo roomInfo_ = ChattingTable.getChatGroupInfo(room_no);
                // Names are filled in both directions: a missing shop name comes from the stored
                // room, and a stored room without a name takes the shop name.
                if(TextUtils.isEmpty(shop_name) && roomInfo_ != null) {
                    shop_name = roomInfo_.getRoom_name();
                }

                if(roomInfo_ != null && TextUtils.isEmpty(roomInfo_.getRoom_name())) {
                    roomInfo_.setRoom_name(shop_name);
                }

                if(roomInfo_ != null && !TextUtils.isEmpty(roomInfo_.getParty_member())){//참여자가 일때만
                    roomInfo_.setGdNo(gdNo);
                    roomInfo_.setAuthKey(authkey);
                    roomInfo_.setMove(move);
                    // The unread count becomes "1" when new_msg_yn is a yes value and "0"
                    // otherwise, so the chat screen can tell a new message arrived.
                    roomInfo_.setNotReadCnt(QUtil.safeEqualYn(newMsgYn) ? "1" : "0");
                    roomInfo_.setLiveSquareOwnerYn(liveSquareOwnerYn);
                    roomInfo_.setOnairNo(onairNo);
                    roomInfo_.setOnairYn(onAirNow);
                    roomInfo_.setFollowingVideo(followingVideo);
                    roomInfo_.setVideoPlayYn(videoPlayYn);
                    roomInfo_.setWelcomeMsg(wellcomeMsg);
                    roomInfo_.setLivesquareType(livesquareType);
                    roomInfo_.setQpayUseYn(qpayUseYn);
                    roomInfo_.setGotoMsg(gotoMsg);

                    // Without an on-air number the chat opens at once. With one, the live cast
                    // info is fetched first and the chat opens from the response callback.
                    if(TextUtils.isEmpty(onairNo)) {
                            new StartActivityManager(context)
                                    .activity(ChattingActivity.class)
                                    .putExtra("current_chat_info", roomInfo_)
                                    .putExtra("message_info", messageInfo)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                    .start();

                    }else{
                        BaseViewModel viewModel = null;

                        if (context instanceof ViewModelActivity) {
                            viewModel =  ((ViewModelActivity)context).viewModel;
                        }
                        if (viewModel != null) {
                            viewModel.showProgress();
                        }

                        final String onAirNo = onairNo;
                        final BaseViewModel viewModelTemp = viewModel;
                        final RoomInfo roomInfoTemp = roomInfo_;

                        VeldarenAPI.requestToServerGetLiveCastInfo(onAirNo, new APIListener<LiveCastInfo>() {
                            @Override
                            protected LiveCastInfo inBackground(APIModel apiModel) {
                                try {
                                    if (apiModel != null && apiModel.isSuccessYN()) {
                                        LiveCastInfo liveCastInfo = new LiveCastInfo();
                                        // Returns the parsed info or null. A failed request or
                                        // parse error gives null, and the chat still opens without
                                        // live cast data.
                                        return liveCastInfo.get(apiModel.getResultData()).data.info;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExcute(LiveCastInfo response) {
                                if(viewModelTemp != null) {
                                    viewModelTemp.hideProgress();
                                }

                                if(response != null){
                                    roomInfoTemp.setLiveCastInfo(response);
                                    // When the broadcast's on-air status is "W", the room gets a
                                    // player page address for that on-air number as its tweet URL;
                                    // any other status keeps the on-air number on the room.
                                    if(QUtil.safeEqual(response.getOnair_yn(), "W")){
                                        roomInfoTemp.setTweetUrl("/shop.example/Mobile/Live/Livecast/Player.aspx?onair_no=" + onAirNo);
                                    }else {
                                        roomInfoTemp.setOnairNo(onAirNo);
                                    }
                                }

                                new StartActivityManager(context)
                                        .activity(ChattingActivity.class)
                                        .putExtra("current_chat_info", roomInfoTemp)
                                        .putExtra("message_info", messageInfo)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                        .start();

                            }
                        });
                    }

                    // Skips the new-room path, which otherwise builds a second room for the same
                    // square.
                    return;
                }
            }

            //party가 없어서 그룹채팅 보내야함
            RoomInfo roomInfo = new RoomInfo();
            // The new room is a LIVE_SQUARE with group creation turned off. It carries every live
            // field from the data map, and the clicked tweet tab is set from tweet_no together
            // with move.
            roomInfo.setRoom_no(room_no);
            roomInfo.setChatCaseValue(RoomInfo.Type.LIVE_SQUARE.getVal());
            roomInfo.setRoom_name(shop_name);
            roomInfo.setCreateGroupChat("N");
            roomInfo.setLiveBazaarYn(liveBazaarYn);
            roomInfo.setGdNo(gdNo);
            roomInfo.setAuthKey(authkey);
            roomInfo.setMove(move);
            roomInfo.setZoneCd(zoneCd);
            roomInfo.setLiveSquareOwnerYn(liveSquareOwnerYn);
            roomInfo.setOnairNo(onairNo);
            roomInfo.setOnairYn(onAirNow);
            roomInfo.setFollowingVideo(followingVideo);
            roomInfo.setWelcomeMsg(wellcomeMsg);
            roomInfo.setLivesquareType(livesquareType);
            roomInfo.setQpayUseYn(qpayUseYn);
            roomInfo.setGotoMsg(gotoMsg);
            roomInfo.setMasterEventApply(master_eventApply);
            roomInfo.setClickedTweetNoCheckTab(tweetNo, move);
            roomInfo.setNotReadCnt(QUtil.safeEqualYn(newMsgYn) ? "1" : "0");
            roomInfo.setTweetUrl(tweetUrl);


            // The party is me plus a fixed member number shown under the shop name.
            ChatMemberInfo[] partyArray = new ChatMemberInfo[2];
            partyArray[0] = new ChatMemberInfo(Veldaren.instance.getMyInfo());
            partyArray[1] = new ChatMemberInfo.Builder("15525470491", shop_name).build();

            // Copies the caller's message, so the later multiMessage call works on its own
            // MessageInfo.
            final MessageInfo messageInfo2 = new MessageBuilder.Builder()
                    .MessageInfo(messageInfo)
                    .build();

            final RoomInfo roomInfoTemp = roomInfo;
            final BaseViewModel viewModelTemp;
            final ChatMemberInfo[] partyArrayTemp = partyArray;

            // Same on-air handling as the stored-room path, except that the room is started as a
            // multi message once the fetch returns.
            if(!TextUtils.isEmpty(onairNo)) {
                if (context instanceof ViewModelActivity) {
                    viewModelTemp = ((ViewModelActivity) context).viewModel;
                } else {
                    viewModelTemp = null;
                }
                if (viewModelTemp != null) {
                    viewModelTemp.showProgress();
                }

                final String onAirNoTemp = onairNo;

                VeldarenAPI.requestToServerGetLiveCastInfo(onAirNoTemp, new APIListener<LiveCastInfo>() {
                    @Override
                    protected LiveCastInfo inBackground(APIModel apiModel) {
                        try {
                            if (apiModel != null && apiModel.isSuccessYN()) {
                                LiveCastInfo liveCastInfo = new LiveCastInfo();
                                return liveCastInfo.get(apiModel.getResultData()).data.info;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExcute(LiveCastInfo response) {
                        if (viewModelTemp != null) {
                            viewModelTemp.hideProgress();
                        }

                        if(response != null){
                            roomInfoTemp.setLiveCastInfo(response);
                            if(QUtil.safeEqual(response.getOnair_yn(), "W")){
                                roomInfoTemp.setTweetUrl("/shop.example/Mobile/Live/Livecast/Player.aspx?onair_no=" + onAirNoTemp);
                            }else {
                                roomInfoTemp.setOnairNo(onAirNoTemp);
                            }
                        }
                        ChatModel.Companion.multiMessage(context, ChatModel.Companion.makeRoomMemberInfo(partyArrayTemp, roomInfoTemp), messageInfo2);
                    }
                });
            }else {
                ChatModel.Companion.multiMessage(context, ChatModel.Companion.makeRoomMemberInfo(partyArray, roomInfo), messageInfo2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the restart alarm on request code 3001. It first fires five seconds from now and then
     * repeats every ten seconds, and each tick reaches onReceive and bindQMSService. It also
     * cancels the daily use-check alarm on request code 3002.
     */
    public static void registerRestartAlram(Context context) {
        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
        Intent intent = new Intent(context, QMessageManager.class);
        intent.setAction("net.sytador.qpost.qms.SERVICE_RESTART_QMS");

        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even when it is in the
        // stopped state. The flag does not change PendingIntent matching, which ignores intent
        // flags.
        if (Build.VERSION.SDK_INT > 10) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        // The same request code with an equal intent returns the same PendingIntent, so cancel()
        // here removes any alarm set by an earlier call before a new one is set.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 3001
                , intent, PendingIntent.FLAG_IMMUTABLE);

        // The first trigger is 5000 ms after now on the elapsed-realtime clock, which keeps
        // counting during deep sleep.
        long triggerTime = SystemClock.elapsedRealtime() + 5000L;

        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        aManager.cancel(pintent);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }else {
                aManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }
            // setRepeating uses the same PendingIntent, so AlarmManager replaces the exact alarm
            // just set. What remains is a repeating alarm that starts at the same time with a
            // 10000 ms interval.
            aManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, 10000L, pintent);
            Logger.getInstance().log(true, logcatLogYn, Log.INFO
                    , "MessageClientService", "MessageClientService", "Alram register Restart");

            //useCheck clear
            intent = new Intent(context, QMessageManager.class);
            intent.setAction("net.sytador.qpost.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK");
            if (Build.VERSION.SDK_INT > 10) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            pintent = PendingIntent.getBroadcast(context, 3002, intent, PendingIntent.FLAG_IMMUTABLE);
            aManager.cancel(pintent);
            Logger.getInstance().log(true, logcatLogYn, Log.INFO
                    , "MessageClientService", "MessageClientService", "Alram unregister USE_CHECK");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the ten-second restart alarm and starts a daily use-check alarm instead. That alarm
     * first fires one day from now and then repeats daily, and each tick calls useCheck on the
     * service.
     */
    public static void unregisterRestartAlram(Context context) {
        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
        Intent intent = new Intent(context, QMessageManager.class);
        intent.setAction("net.sytador.qpost.qms.SERVICE_RESTART_QMS");

        if (Build.VERSION.SDK_INT > 10) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        PendingIntent pintent = PendingIntent.getBroadcast(context, 3001
                , intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        aManager.cancel(pintent);
        Logger.getInstance().log(true, logcatLogYn, Log.INFO
                , "MessageClientService", "MessageClientService", "Alram unregister Restart");

        //use check alram register
        intent = new Intent(context, QMessageManager.class);
        intent.setAction("net.sytador.qpost.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK");
        pintent = PendingIntent.getBroadcast(context, 3002, intent, PendingIntent.FLAG_IMMUTABLE);
        aManager.cancel(pintent);
        try {
            // AlarmManager.INTERVAL_DAY serves as both the first delay and the repeat interval, so
            // the first use-check comes a full day after this call.
            long triggerTime = SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }else {
                aManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }
            aManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY
                    , pintent);
            Logger.getInstance().log(true, logcatLogYn, Log.INFO
                    , "MessageClientService", "MessageClientService", "Alram register USE_CHECK");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms the alive-check alarm on request code 3003. It first fires after 300000 ms, five
     * minutes, and then repeats every five minutes; each tick calls sendAliveCheck. It is armed in
     * onServiceDisconnected so a lost service gets bound again.
     */
    public static void registerAliveCheckAlram(Context context) {
        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
        Logger.getInstance().log(true, logcatLogYn, Log.INFO
                , "MessageClientService", "MessageClientService", "Alram register ALIVE_CHECK");
        Intent intent = new Intent(context, QMessageManager.class);
        intent.setAction("net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS");

        if (Build.VERSION.SDK_INT > 10) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        PendingIntent pintent = PendingIntent.getBroadcast(context, 3003
                , intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        aManager.cancel(pintent);

        try {
            long triggerTime = SystemClock.elapsedRealtime() + 300000L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }else {
                aManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pintent);
            }
            aManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime
                    , 300000L, pintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same request code and intent as registerAliveCheckAlram, so the cancel matches the
     * alarm set there.
     */
    public static void unregisterAliveCheckAlram(Context context) {
        boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
        Logger.getInstance().log(true, logcatLogYn, Log.INFO
                , "MessageClientService", "MessageClientService", "Alram unregister ALIVE_CHECK");
        Intent intent = new Intent(context, QMessageManager.class);
        intent.setAction("net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS");

        if (Build.VERSION.SDK_INT > 10) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        PendingIntent pintent = PendingIntent.getBroadcast(context, 3003
                , intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        aManager.cancel(pintent);
    }
    /**
     * Synchronized so that two threads both finding the map null create only one map. The returned
     * map is the live one, so changes by callers are shared.
     */
    public synchronized ConcurrentHashMap getBackupMap(){
        if(backupMessageForNotConnect == null) {
            backupMessageForNotConnect = new ConcurrentHashMap();
        }
        return backupMessageForNotConnect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.getInstance().log(true, true, Log.INFO
                    , "MessageClientService", "Broadcast onReceive()", "onReceive action : " + intent.getAction());
            // Restart and boot broadcasts bind the service, rebind forces an unbind first, restart
            // reconnects, alive check pings the service, and use check reports use. A null action
            // throws on equals and is only logged by the catch.
            if (intent.getAction().equals("net.sytador.qpost.qms.SERVICE_RESTART_QMS")||intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                Veldaren.instance.getMessageManager().bindQMSService();
            }else if(intent.getAction().equals("net.sytador.qpost.qms.SERVICE_REBIND_QMS")) {
                Veldaren.instance.getMessageManager().rebindQMSService();
            }else if(intent.getAction().equals("net.sytador.qpost.qms.SERVICE_RESTART")){
                Veldaren.instance.getMessageManager().reconnect();
            }else if(intent.getAction().equals("net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS")){
                Veldaren.instance.getMessageManager().sendAliveCheck();
            }else if(intent.getAction().equals("net.sytador.qpost.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK")){
                Veldaren.instance.getMessageManager().useCheck();
            }
        }catch (Exception e){
            Logger.getInstance().log(true, true, Log.INFO
                    , "MessageClientService", "Broadcast onReceive()", "onReceive exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * Binding runs only while the service is not bound or no interface is held. The service is
     * stopped and then bound again with BIND_AUTO_CREATE, using the new connection and stub from
     * init. Binding finishes asynchronously, so the returned flag is normally still false right
     * after a bind request; it turns true when the service calls serviceBinded.
     */
    public boolean bindQMSService() {

        if (!isServiceBinded || commandInterface == null) {
            try {
                init();
                Intent qmsService = new Intent(Veldaren.instance, MessageClientService.class);
                Veldaren.instance.stopService(qmsService);
                Veldaren.instance.bindService(qmsService, qmsConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Logger.getInstance().log(true, true, Log.INFO
                        , "MessageClientService", "bindQMSService : ", e.getLocalizedMessage());
            }
        }

        return isServiceBinded;
    }

    public void rebindQMSService(){
        // Unbind errors, such as unbinding a connection that is no longer registered, are ignored.
        // The flag is cleared so bindQMSService does not skip the new bind.
        if(isServiceBinded){
            try {
                Veldaren.instance.unbindService(qmsConnection);
            } catch (Exception e) {

            }
            isServiceBinded = false;
        }
        bindQMSService();
    }

    public void disconnectQMSServer() {
        try {
            // Unregistering the restart alarm also starts the daily use-check alarm, so the app
            // keeps reporting use after the service has stopped.
            unregisterRestartAlram(Veldaren.instance);
            if (commandInterface != null)
                commandInterface.stop();
            else
                Log.e("MessageClientService", "commandInterface == null");
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                    , "MessageClientService"
                    , "disconnectQMSServer()", "disconnectQMSServer fail : " + e.getLocalizedMessage());
        }
    }

    boolean isCheckData = false;
    /**
     * Sends the customer number, login state, server address and port, OAuth key, QPS token and
     * the qid without a device code from DeviceInfo to the service. Without an interface the data
     * is not queued: a bind is started, and onServiceConnected calls checkData again once the
     * service is connected.
     */
    public void checkData(){
        try {
            if(commandInterface != null) {
                commandInterface.checkData(
                        DeviceInfo.instance.getCustNo(),
                        DeviceInfo.instance.getLoginYN(),
                        DeviceInfo.instance.getServerQmsAddress(),
                        DeviceInfo.instance.getServerQmsPort(),
                        DeviceInfo.instance.getOauthKEY(),
                        DeviceInfo.instance.getQPSToken(),
                        DeviceInfo.instance.getNoneDeviceCdQid()
                );
                isCheckData = true;
            }else{
                bindQMSService();
            }
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                    , "MessageClientService"
                    , "reconnect()", "reconnect fail : " + e.getLocalizedMessage());
        }
    }
    public void reconnect() {
        try {
            // Clears the disabled-token flag before starting, so sendMessageToQMS stops sending
            // through serviceEvent.onCheckDevice. The service is then started with the current
            // account and server settings.
            if(commandInterface != null) {
                DeviceInfo.instance.setDisableToken(false);
                printLog("MessageClientService", "start custNo : " + DeviceInfo.instance.getCustNo());
                commandInterface.start(true, DeviceInfo.instance.getCustNo(),
                        DeviceInfo.instance.getServerQmsAddress(),
                        DeviceInfo.instance.getServerQmsPort(),
                        DeviceInfo.instance.getOauthKEY()
                );
            }else{
                bindQMSService();
            }
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                    , "MessageClientService"
                    , "reconnect()", "reconnect fail : " + e.getLocalizedMessage());
        }
    }

    /**
     * Like the relays that follow, it calls the service when an interface is held and otherwise
     * only starts a bind. The call itself is not queued, so a caller that needs it must call again
     * after the bind.
     */
    public void sendAliveCheck(){
        try {
            if (commandInterface != null) {
                commandInterface.sendAliveCheck();
            }else{
                bindQMSService();
            }
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                    , "MessageClientService"
                    , "sendAliveCheck()", "sendAliveCheck fail : " + e.getLocalizedMessage());
        }
    }

    public void useCheck() {
        try {
            if(commandInterface != null) {
                commandInterface.useCheck();
            }else{
                bindQMSService();
            }
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO
                    , "MessageClientService"
                    , "useCheck()", "useCheck fail : " + e.getLocalizedMessage());
        }
    }

    /**
     * Tells the service which room is open. Without an interface the room number is lost, and only
     * a bind is started.
     */
    public void setCurrentRoomNo(String roomNo){
        try {
            if(commandInterface != null) {
                commandInterface.setCurrentChatRoomNo(roomNo);
            }else{
                bindQMSService();
            }
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO, "MessageClientService"
                    , "setCurrentRoomNo()", "setCurrentRoomNo fail : " + e.getLocalizedMessage());
        }
    }

    public void setUseNotAppTime(String time){
        try {
            if(commandInterface != null) {
                commandInterface.setUseNotAppTime(time);
            }else
                bindQMSService();
        } catch (Exception e) {
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, true, Log.INFO, "MessageClientService"
                    , "setUseNotAppTime()", "setUseNotAppTime fail : " + e.getLocalizedMessage());
        }
    }

    public void initSetting() {
        // Unlike the other relays, exceptions here are dropped without logging.
        try {
            if(commandInterface != null)
                commandInterface.initSetting();
            else
                bindQMSService();
        } catch (Exception e) {

        }
    }

    /**********************
     * CallBack
     **********************/

    private SendMessageCallBack addOnQMSSendMessageListener(String messageNo, SendMessageCallBack listener) {
        sendResultFromQMSList.put(messageNo, listener);

        return listener;
    }

    /**
     * Drops every pending send callback and the screen callback, so results that arrive later
     * reach only the database update in sendMessageCallBackFromApi.
     */
    public void removeQMSSendMessageListener(){
        sendResultFromQMSList.clear();
        sendMessageCallBack = null;
    }

    /**
     * A null listener removes the entry for that create time; any other listener adds it or
     * replaces the one with the same key.
     */
    public void setQMSReceiveMessageListener(Long activityCreateTime, ReceiveMessageCallBack listener) {
        if (listener == null) {
            receiveResultFromQMS.remove(activityCreateTime);
        } else {
            receiveResultFromQMS.put(activityCreateTime, listener);
        }
    }

    /** The older one-listener form: each call replaces the listener set before in this form (key 0, no activity's create time). */
    public void setQMSReceiveMessageListener(ReceiveMessageCallBack listener) {
        setQMSReceiveMessageListener(0L, listener);
    }

    /**
     * Resets the duplicate-check map along with the listener, so duplicate checks start over for
     * the new listener.
     */
    public void setDynamicMessageCallBack(DynamicMessageCallBack listener){
        this.dynamicMessageCallBack = listener;
        this.duplicateStoreTalkMsgMap = new HashMap<>();
    }

    public HashMap getDuplicateCheckMap(){
        return this.duplicateStoreTalkMsgMap;
    }

    public void removeDynmicMessageCallBack(){
        dynamicMessageCallBack = null;
    }

    public void setServiceEvent(ServiceEvent event) {
        serviceEvent = event;
    }

    public void removeServiceEvent() {
        serviceEvent = null;
    }

    public void setAddressSyncMessageReceiver(Work work){
        syncMessageReceiver = work;
    }

    /**
     * Clears the receiver only when it is the same instance, so a screen that is closing cannot
     * remove a receiver that a newer screen has set.
     */
    public void removeAddressSyncMessageReceiver(Work work) {
        if (syncMessageReceiver == work)
            syncMessageReceiver = null;
    }

    /**********************
     * Method
     **********************/
    private void sendMessageToQMS( final MessagePacketHelper.SendMessageType typeOrdinal, final String messageKey, final String msg, final ArrayList<String> toClientList, final String roomNo, final long messageSeq) {

        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    String message = MessagePacketHelper.getQMSMessage(
                            DeviceInfo.instance.getQPSToken(),
                            messageKey,
                            toClientList,
                            msg
                    );

                    // Both the interface and the callback stub are needed, because the result
                    // comes back through the stub registered on connection.
                    if(commandInterface != null && onCallBack != null)
                        commandInterface.send(messageKey, message, roomNo, messageSeq, typeOrdinal.ordinal());
                    else {
                        bindQMSService();
                        backupMessage(typeOrdinal.ordinal(), messageKey, message, roomNo, messageSeq);
                    }
                } catch (Exception e) {
                    boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                    Logger.getInstance().log(logcatLogYn, true, Log.INFO
                            , "MessageClientService"
                            , "sendMessageToQMS()", "sendMessageToQMS fail : " + e.getLocalizedMessage());
                }

            }
        };

        // The send is deferred only when the token is disabled and a service event handler is set;
        // with no handler, the packet goes out at once.
        if (DeviceInfo.isDisableQMSToken()) {
            if (serviceEvent != null) {
                serviceEvent.onCheckDevice(run);
                return;
            }
        }

        run.run();
    }

    /**
     * Passes push data to the service. Without an interface the data is dropped and a bind is
     * started; a RemoteException from the service reaches the caller.
     */
    public void receiveFCM(String data) throws RemoteException{
        if (commandInterface != null)
            commandInterface.receiveFCM(data);
        else
            bindQMSService();
    }

    public void sendWhiteBoardMessage(RoomInfo roomInfo, WhiteBoardDbInfo whiteBoardInfo, WhiteBoardInfo.WhiteBoardType messageType){
        try {
            QMessage qMessage = QMessageFactory.INSTANCE.getWhiteBoardMessageJSON(Veldaren.instance, roomInfo, whiteBoardInfo, messageType, mCurrentVersion);
            String messageKey = qMessage.getMessageNo();
            // A null callback is registered, so onQMSMessage finds the key but reports nothing.
            // The white board's order number is used as the message sequence.
            addOnQMSSendMessageListener(messageKey, null);
            sendMessageToQMS(MessagePacketHelper.SendMessageType.WHITE_BOARD, messageKey, qMessage.getJsonString(false), getToClientList(roomInfo), whiteBoardInfo.getRoomNo(), whiteBoardInfo.getOrderNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception while building or storing the backup is dropped, so the packet is neither
     * stored nor reported.
     */
    public void backupMessage(int typeOrdinal, String messageKey, String message, String roomNo, long messageSeq) {
        try {
            QMSBackupMessage backupMessage = new QMSBackupMessage();
            backupMessage.setMessageKey(messageKey);
            backupMessage.setMessage(message);
            backupMessage.setRoomNo(roomNo);
            backupMessage.setMessageSeq(messageSeq);
            backupMessage.setTypeOrdinal(typeOrdinal);
            getBackupMap().put(messageKey, backupMessage);
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized, so the sequence number and list position of each screen send are assigned one
     * at a time. It builds the message, lists it unless it is hidden, and then either returns it
     * to wait for an upload or sends it by room type. A null builder result returns null before
     * anything is changed.
     */
    public synchronized MessageInfo sendMessage(ChatModel chatModel, MessageBuilder.Builder builder){
        if(builder.build() == null)
            return null;

        RoomInfo roomInfo = chatModel.getRoomInfo();
        builder.setRoomInfo(roomInfo);
        final MessageInfo messageInfo = this.buildMessage(chatModel, builder);


        if(!builder.isHidden()){
            long mseq = 0;

            // Start messages are sent but never listed or stored.
            boolean isStartMessage = false;
            if (QUtil.safeEqual(messageInfo.getMsg(), QOOBO_ROOM_START_MESSAGE) || QUtil.safeEqual(messageInfo.getMsg(), QOOBO_ROOM_INIT_START_MESSAGE)) {
                isStartMessage = true;
            }

            //실시간 채널 전송시에는 DB에 쓰지 않는다
            if (roomInfo.isLiveTalk() || isStartMessage) {

                if (chatModel.checkItemExist()) {
                    mseq = chatModel.getLastItem().getMsg_seq() + 1;
                }
            } else {
                mseq = chatModel.insertSendMessage(messageInfo);
            }
            messageInfo.setMsg_seq(mseq);

            // An on-air end message is not added; only the last row is refreshed. Any other
            // message is appended, added to the right-menu image list and announced as a new last
            // item.
            if(chatModel.getItemList() != null && !isStartMessage){
                if(!messageInfo.isOnairEnd()){
                    chatModel.addItem(messageInfo);
                    chatModel.getChatRightMenuModel().addImageMessage(messageInfo);
                    chatModel.notifyItemInserted(chatModel.getItemCount() - 1);
                }else{
                    chatModel.notifyItemChange(chatModel.getItemCount() - 1);
                }
            }
        }

        if(!TextUtils.isEmpty(builder.getMessageForSend())){
            messageInfo.setMessageForSend(builder.getMessageForSend());
        }

        // A subMessage of "file" returns at once, because fileMessageProcess sends the message
        // once the upload finishes.
        if(!TextUtils.isEmpty(builder.getSubMessage()) && QUtil.safeEqual(builder.getSubMessage(), "file")){
            return messageInfo;
        }

        // Sends now only in three cases: TEXT whose media info string QUtil.isSafeEmptyCheck
        // rejects, END_ONAIR, or PICTURE with a subMessage holding the uploaded address. Pictures
        // without an address, voice messages and video text with media info are left for their
        // upload paths.
        if (((builder.getDataType().equals(QMessageFactory.QMessageDataType.TEXT) && !QUtil.isSafeEmptyCheck(builder.build().getStrMediaInfo()))
                || (builder.getDataType().equals(QMessageFactory.QMessageDataType.END_ONAIR))
                || (builder.getDataType().equals(QMessageFactory.QMessageDataType.PICTURE) && !TextUtils.isEmpty(builder.getSubMessage())))){

            // Routing order: a store-talk interface takes the message first, then a live-talk room
            // sends it through the screen (video excluded), then MULTI rooms use the API.
            // Everything else goes through sendMessage, which picks QMS or the API.
            if (builder.getStoreTalkInterface() != null) {
                builder.getStoreTalkInterface().send(messageInfo);
            } else if (roomInfo.isLiveTalk()){
                if(!builder.build().isVideo()){
                    chatModel.sendLiveVeldarenMessage(messageInfo);
                }

                if (!TextUtils.isEmpty(chatModel.getRoomInfo().getLast_input_message())) {
                    chatModel.getMessageInputModel().setInputMessage(new SpannableStringBuilder(""));
                }
            } else if(RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
                sendMultiMessage(roomInfo, messageInfo);
            } else {
                sendMessage(roomInfo, messageInfo, true, chatModel.getSendMessageCallBack());
            }

            if(!TextUtils.isEmpty(chatModel.getRoomInfo().getLast_input_message())) {
                chatModel.getMessageInputModel().setInputMessage(new SpannableStringBuilder(""));
            }
        }
        return messageInfo;
    }

    /**
     * Fills the built message by data type. The text comes from the builder's message, else the
     * emoticon text, else the room's last typed input: with the first two empty and input "hi",
     * the text is "hi". The message is returned at once; a link preview, when one is fetched, is
     * sent later as a separate message.
     */
    public MessageInfo buildMessage(ChatModel chatModel, MessageBuilder.Builder builder) {
        String emoticonMessage = builder.getEmoticonText();

        if(!TextUtils.isEmpty(builder.getMessage())) {
            emoticonMessage = builder.getMessage();
        }else if(TextUtils.isEmpty(emoticonMessage)) {
            emoticonMessage = chatModel.getRoomInfo().getLast_input_message();
         }

        if (!TextUtils.isEmpty(builder.getSubMessage())) {
            builder.SubMessage(builder.getSubMessage());
        }

        builder.dataType(builder.getDataType());

        final MessageInfo messageInfo = builder.build();

        if(builder.getDataType() == QMessageFactory.QMessageDataType.TEXT || builder.getDataType() == QMessageFactory.QMessageDataType.END_ONAIR){
            // Video with a subMessage is an uploaded clip, and the subMessage holds its address;
            // store and multi rooms also get a "vm" thumbnail tag. Without one, the text itself is
            // the clip address and fills msg, sub_msg and the local path.
            if(builder.build().isVideo()){
                if(!TextUtils.isEmpty(builder.getSubMessage())){//동영상
                    messageInfo.setMsg(emoticonMessage);
                    messageInfo.setSub_msg(builder.getSubMessage());

                    if(builder.getRoomInfo().isStoreRoom() || builder.getRoomInfo().isMultiTalk()){
                        messageInfo.setImgPathForMultiMessage(builder.getSubMessage());
                        messageInfo.setThumbnailMessageForMultiMessage("vm");
                    }

                }else{//외부 동영상
                    messageInfo.setMsg(emoticonMessage);
                    messageInfo.setSub_msg(emoticonMessage);
                    messageInfo.setLocal_media_path(emoticonMessage);
                }
            }else {

                // msg becomes the real message text returned by StickerLoader. When the text holds
                // a sticker, the listener also stores the replacement text and the secretcon key,
                // and tags the multi thumbnail as SECRETCON when a key is present, otherwise as
                // EMOTICON.
                messageInfo.setMsg(StickerLoader.getEmoticonSecretconRealMessage(emoticonMessage, new EmoticonChangeEventListener() {
                    @Override
                    public void onExist(boolean isSwitchMsgExist, String switchMsg, String secretconKeyString) {
                        if (isSwitchMsgExist) {
                            messageInfo.setSub_msg(switchMsg);//진짜 메시지 받은 메시지에서 이모티콘 치환
                            messageInfo.setSecretcon_info(secretconKeyString);
                            if(!TextUtils.isEmpty(secretconKeyString)){//시크릿콘
                                messageInfo.setImgPathForMultiMessage(secretconKeyString);
                                messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.APIContentType.SECRETCON.getTypeName());
                            }else {//이모티콘
                                messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.APIContentType.EMOTICON.getTypeName());
                            }
                        }
                    }
                }));

                //링크 타입 포커싱 해서 보여주기
                String extraMsg_1 = StringUtil.INSTANCE.getLinkedText(emoticonMessage);

                // getLinkedText returning text as long as the whole input means the message is
                // nothing but a link. Only then is meta info fetched, so a link inside a longer
                // sentence gets no preview.
                if(extraMsg_1 != null && extraMsg_1.length() == emoticonMessage.length()){

                    final String msg_1 = emoticonMessage;
                    final ChatModel chatModel_ = chatModel;

                    VeldarenAPI.requestToServerGetMetaInfo(msg_1, "chat", new APIListener<MetaInfo>() {
                        @Override
                        protected MetaInfo inBackground(APIModel apiModel) {
                            MetaInfo metaInfo = null;
                            if(apiModel != null && apiModel.isSuccessYN()) {
                                metaInfo = APIManager.getData(apiModel.getResultData(), MetaInfo.class);
                            }
                            return metaInfo;
                        }

                        @Override
                        protected void onPostExcute(MetaInfo response) {

                            if(response != null) {
                                // Previews are sent only when the returned image path is non-empty
                                // and does not start with "/".
                                if(!TextUtils.isEmpty(response.imgPath) && !QUtil.safeStartsWith(response.imgPath, "/")){
                                    String msg = msg_1;
                                    try{
                                        if(QUtil.safeContains(msg, " ")) {    //한글에서 띄어쓰기가 붙으면 앞의것만 인식시킨다.
                                            String[] msgSpace = msg.split(" ");
                                            msg = msgSpace[0];
                                        }

                                        if(QUtil.safeContains(msg, "\n")) {   //한글에서 개행이 문장에 포함되면 앞의것만 인식시킨다.
                                            String[] msgSpace = msg.split("\n");
                                            msg = msgSpace[0];
                                        }
                                    }catch (ArrayIndexOutOfBoundsException e){

                                    }

                                    ContentsMsgInfo contentsMsgInfo = new ContentsMsgInfo();
                                    contentsMsgInfo.setContents_url(msg);
                                    contentsMsgInfo.setImg_url(response.imgPath);
                                    contentsMsgInfo.setContents(response.description);
                                    contentsMsgInfo.setContents_title(response.title);
                                    contentsMsgInfo.setIs_link_msg_yn("Y");

                                    // url_type "C" gives a plain link card of type LK. Any other
                                    // type becomes a goods card with price and open type "2",
                                    // typed SP when url_type is "S".
                                    if(QUtil.safeEqual(response.url_type,"C")){
                                        contentsMsgInfo.setContents_type("LK");
                                    }else {
                                        if(QUtil.safeEqual(response.url_type,"S")){
                                            contentsMsgInfo.setContents_type("SP");
                                        }
                                        contentsMsgInfo.setGoodsListData(response.description, response.imgPath, msg, response.gd_price);
                                        contentsMsgInfo.setImg_contents_url(msg);
                                        contentsMsgInfo.setOpen_page_type("2");
                                    }

                                    Gson gson = new Gson();
                                    String contentsMsgInfoJson = gson.toJson(contentsMsgInfo);

                                    // The preview goes out as a second message through
                                    // sendAlbumShareMessage, built from the room data that
                                    // ChatModel provides.
                                    sendAlbumShareMessage(chatModel_, contentsMsgInfoJson, chatModel_.getMessageInfoToRoomInfo());
                                }
                            }
                        }
                    });
                }
            }
        }else if (builder.getDataType() == QMessageFactory.QMessageDataType.PICTURE){
            // A picture with a subMessage has already been uploaded: its state is "Y" and sub_msg
            // is the uploaded address. Without one it is still local: state "S", with the text as
            // its local path, waiting for requestToServerUploadImg.
            if(!TextUtils.isEmpty(builder.getSubMessage())){
                if(builder.getRoomInfo().isMultiTalk() || builder.getRoomInfo().isStoreRoom()){
                    messageInfo.setImgPathForMultiMessage(builder.getSubMessage());
                    messageInfo.setThumbnailMessageForMultiMessage(emoticonMessage);
                }


                messageInfo.setMediaSendState("Y");
                messageInfo.setMsg(emoticonMessage);
                messageInfo.setSub_msg(builder.getSubMessage());
            }else {
                messageInfo.setMediaSendState("S");
                messageInfo.setMsg(emoticonMessage);
                messageInfo.setLocal_media_path(emoticonMessage);
            }
        }else if(builder.getDataType() == QMessageFactory.QMessageDataType.VOICE){
            // A voice message follows the same rule as a picture: with an uploaded address its
            // state is "Y"; without one its text is the local recording path for
            // requestToServerUploadVoice.
            if(!TextUtils.isEmpty(builder.getSubMessage())) {
                messageInfo.setMediaSendState("Y");
                messageInfo.setMsg(emoticonMessage);
                messageInfo.setSub_msg(builder.getSubMessage());
                if(builder.getRoomInfo().isStoreRoom() || builder.getRoomInfo().isMultiTalk()){
                    messageInfo.setImgPathForMultiMessage(builder.getSubMessage());
                    messageInfo.setThumbnailMessageForMultiMessage("vm");
                }
            }else {
                messageInfo.setMsg(emoticonMessage);
                messageInfo.setLocal_media_path(emoticonMessage);
            }
        }

        return messageInfo;
    }

    /**
     * Turns a ContentsMsgInfo JSON into a contents message and sends it by room type. A null
     * messageInfo returns at once, and Gson returns null for null input, which sends nothing.
     */
    public void sendAlbumShareMessage(final ChatModel chatModel, String jsonString, MessageInfo messageInfo) {
        if(messageInfo == null) {
            return;
        }

        final RoomInfo roomInfo = chatModel.getRoomInfo();
        final ContentsMsgInfo contentsMsgInfo = new Gson().fromJson(jsonString, ContentsMsgInfo.class);

        if (contentsMsgInfo != null) {
            // The contents text replaces the message text only when it is non-empty. The full JSON
            // always rides along as contents_msg with data type TEXT.
            if (!TextUtils.isEmpty(contentsMsgInfo.getContents())) {
                messageInfo.setMsg(contentsMsgInfo.getContents());
            }

            messageInfo.setContents_msg(jsonString);
            messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());

            // Only contents flagged for writing get a database row and a list entry; the new row's
            // sequence becomes the message sequence.
            if (contentsMsgInfo.isWriteSendDB()) {
                long mseq = chatModel.insertSendMessage(messageInfo);
                messageInfo.setMsg_seq(mseq);
                chatModel.sendMessageAction(messageInfo);
            }

            // For a live forum invite, the room members are joined with commas, skipping any
            // member whose qid is contained in mine: members "a", "b" and me give "a,b". The API
            // result only hides the progress indicator.
            if(!TextUtils.isEmpty(contentsMsgInfo.getInviteLiveForumRoomNo())){
                String inviteLiveForumRoomNo = contentsMsgInfo.getInviteLiveForumRoomNo();
                ChatMemberInfo[] parties = chatModel.getRoomInfo().getChatMembers();
                if(parties != null) {
                    VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
                    String qids = "";

                    for (ChatMemberInfo info : parties) {
                        if (myInfo != null && !QUtil.safeContains(myInfo.getqID(), info.getQid())) {
                            if (!TextUtils.isEmpty(qids)) {
                                qids += ",";
                            }
                            qids += info.getQid();
                        }
                    }

                    chatModel.showProgress();
                    ChattingAPI.requestSetLiveForumInvite(inviteLiveForumRoomNo, qids, new APIListener() {
                        @Override
                        protected void onPostExcute(Object resultModel) {
                            chatModel.hideProgress();
                        }

                        @Override
                        protected Object inBackground(APIModel apiModel) {
                            return null;
                        }
                    });
                }
            }

            messageInfo.setImgPathForMultiMessage(jsonString);
            messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.APIContentType.CONTENTS.getTypeName());

            // Multi rooms send through the API, store rooms through the screen's live send, and
            // every other room through sendMessage.
            if (RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
                sendMultiMessage(roomInfo, messageInfo);
            } else if (roomInfo.isStoreRoom()) {
                chatModel.sendLiveVeldarenMessage(messageInfo);
            } else {
                sendMessage(roomInfo, messageInfo, true, chatModel.getSendMessageCallBack());
            }
        }
    }

    /**
     * Sends a reply typed into a notification without opening the room. A room missing from the
     * chat table sends nothing. The reply is stored as a pending "S" send with a random UUID as
     * its message number. It is sent without the GP check, and any result then updates the last
     * message, sends an ack and removes the room's notification.
     */
    public void sendDirectReplyMessage(QMessage qMessage, String replyStr) {
        final RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(qMessage.getRoomNumber());
        if (chatGroupInfo != null) {
            MessageInfo replyMsgInfo = new MessageInfo();
            replyMsgInfo.setReceive_msg_read_yn("");

            final String currentMillis = String.valueOf(System.currentTimeMillis());
            replyMsgInfo.setCreate_dt(currentMillis);
            replyMsgInfo.setLocalCreate_dt(currentMillis);
            replyMsgInfo.setSucc_yn("S");
            replyMsgInfo.setMsg_type(MessageInfo.FLAG.SEND.getStr());
            replyMsgInfo.setRoom_no(chatGroupInfo.getRoom_no());
            int tempInt = 0;
            ChatMemberInfo[] members = chatGroupInfo.getChatMembers();
            // The unread count is the number of members whose qid is numeric: three members with
            // two numeric qids give "2". Rooms with a non-empty case other than PRIMARY or GP are
            // set to "0".
            for (ChatMemberInfo member: members) {
                if (NumberUtils.isNumeric(member.getQid())) {
                    tempInt++;
                }
            }
            replyMsgInfo.setSend_msg_not_read_cnt(String.valueOf(tempInt));
            if (!TextUtils.isEmpty(chatGroupInfo.getChatCaseValue()) &&
                    !RoomInfo.Type.PRIMARY.is(chatGroupInfo.getChatCaseValue()) &&
                    !RoomInfo.Type.GP.is(chatGroupInfo.getChatCaseValue())) {
                replyMsgInfo.setSend_msg_not_read_cnt("0");
            }
            replyMsgInfo.setMsg_no(UUID.randomUUID().toString());
            replyMsgInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());
            replyMsgInfo.setMsg(replyStr);
            replyMsgInfo.setSub_msg("");

            MessageTable.insertChatMessageInfo(replyMsgInfo);

            sendMessage(chatGroupInfo, replyMsgInfo, false, new SendMessageCallBack() {
                @Override
                public void onSendResult(MessageCallBackInfo callBackMsg) {
                    chatGroupInfo.setLast_message(replyStr);
                    chatGroupInfo.setLastSubMessage("");
                    chatGroupInfo.setLast_message_dt(currentMillis);
                    chatGroupInfo.setLocalLastMessageDt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null)));
                    chatGroupInfo.setLastSenderQid(DeviceInfo.getUserQid());
                    chatGroupInfo.setNotReadCnt("0");
                    ChattingTable.updateLastMsg(chatGroupInfo);
                    sendAckMessage(chatGroupInfo.getRoom_no());

                    int notiID = QUtil.getMessageNotificationID(chatGroupInfo.getRoom_no());
                    NotificationManager notiManager = (NotificationManager) Veldaren.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                    notiManager.cancel(notiID);
                }
            });
        }
    }

    /**
     * PRIMARY and GP rooms send through QMS, and every other room type through the HTTP API. With
     * useGPchat false the GP check is skipped and the plain message JSON is used. The callback is
     * registered under the QMS message number before the send, so a result that arrives quickly
     * still finds it.
     */
    public void sendMessage(final RoomInfo chatInfo, final MessageInfo chatDbMessageInfo, boolean useGPchat, final SendMessageCallBack sendMessageCallBack){
        if(RoomInfo.Type.PRIMARY.is(chatInfo.getChatCaseValue()) || RoomInfo.Type.GP.is(chatInfo.getChatCaseValue())) {
            boolean isGPchat = false;

            if (useGPchat)
                isGPchat = isGPchat(chatInfo);

            QMessage qMessage = QMessageFactory.INSTANCE.getMessageJSON(chatInfo, chatDbMessageInfo, mCurrentVersion, isGPchat);
            addOnQMSSendMessageListener(qMessage.getMessageNo(), sendMessageCallBack);
            String roomNo = chatInfo.getRoom_no();
            sendMessageToQMS(MessagePacketHelper.SendMessageType.MESSAGE, qMessage.getMessageNo(), qMessage.getJsonString(isGPchat), getToClientList(chatInfo), roomNo, chatDbMessageInfo.getMsg_seq());
        }else{
            ChattingAPI.requestSendMessageToQPost(chatInfo, chatDbMessageInfo, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel apiModel) {
                    return apiModel;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    // A cancelled request reports nothing.
                    if(apiModel != null && apiModel.isCancel()) {
                        return;
                    }

                    // Results are reported only when the API callback exists. With the no-arg
                    // constructor, the caller's callback is skipped as well.
                    if(sendMessageCallBackFromApi != null) {
                        String gmt = apiModel != null ? apiModel.getGmt() : "";

                        MessageCallBackInfo callBackMsg = new MessageCallBackInfo();
                        // Success becomes "200" and any failure, including a null response,
                        // becomes "300". A failure with result code -11 is also marked with the
                        // DELETE_MSG type so listeners can tell that case apart.
                        String result_code = apiModel != null && apiModel.isSuccessYN() ? "200" : "300";
                        callBackMsg.setResult_code(result_code);
                        callBackMsg.setMessageSeq(chatDbMessageInfo.getMsg_seq());
                        callBackMsg.setMessageKey(chatDbMessageInfo.getMsg_no());
                        callBackMsg.setMessage(chatDbMessageInfo.getMsg());
                        callBackMsg.setGmt(gmt);
                        callBackMsg.setRoomNo(chatDbMessageInfo.getRoom_no());

                        if (apiModel != null && !apiModel.isSuccessYN() && apiModel.getResultCd() == -11) {
                            callBackMsg.setMessageTypeOrdinal(MessagePacketHelper.SendMessageType.DELETE_MSG.ordinal());
                        }

                        sendMessageCallBackFromApi.onSendResult(callBackMsg);

                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.onSendResult(callBackMsg);
                        }
                    }

                }
            });
        }
    }

    public boolean isGPchat(RoomInfo roomInfo){
        ChatMemberInfo[] partyInfo = roomInfo.getChatMembers();
        return ChatModel.Companion.isGPchat(partyInfo);
    }


    /**
     * Lists every member qid except mine, skipping empty qids. A null room or one without members
     * gives an empty list.
     */
    private ArrayList<String> getToClientList(RoomInfo chatGroupInfo) {
        ArrayList<String> toClientList = new ArrayList<>();

        if (chatGroupInfo != null) {
            ChatMemberInfo[] chatInfo = chatGroupInfo.getChatMembers();

            if (chatInfo != null && chatInfo.length > 0) {
                String me = DeviceInfo.getUserQid();

                for (ChatMemberInfo member : chatInfo) {
                    if (!TextUtils.isEmpty(member.getQid()) && !QUtil.safeEqual(member.getQid(), me))
                        toClientList.add(member.getQid());
                }
            }
        }

        return toClientList;
    }


    /**
     * return : 나를 제외한 멤버를 qid|qpostId 형식으로 ","로 이어서 반환
     */
    private String getOffQidsForMultiMessage(RoomInfo chatInfo) {
        String offlineMember = "";
        String myQid = DeviceInfo.getUserQid();

        if (chatInfo != null) {
            ChatMemberInfo[] members = chatInfo.getChatMembers();

            for (int i = 0; i < members.length; i++) {
                // When my own qid is empty, no member is added and the result is an empty string.
                if (!TextUtils.isEmpty(myQid) && !myQid.equals(members[i].getQid())) {
                    if (offlineMember.length() != 0)
                        offlineMember += ",";
                    offlineMember += getQidAndQpostId(members[i]);
                }
            }
        }

        return offlineMember;
    }

    /**
     * return : qid|qpostId
     * QPost아이디가 없을경우 qid로만 반환
     */
    private String getQidAndQpostId(ChatMemberInfo chatMember) {
        String result = "";
        // A 13-character qid is cut to its first 11 characters: "1234567890123" gives
        // "12345678901", and with QPost id "p1" the result is "12345678901|p1".
        if (chatMember.getQid().length() == 13) {
            result = chatMember.getQid().substring(0, 11);
        } else {
            result = chatMember.getQid();
        }

        String qPostId = chatMember.getQpostId();
        //qpost id가 없을 경우에는 ‘qid’ 만 값으로 전달한다
        if (!TextUtils.isEmpty(qPostId))
            result = result + "|" + qPostId;

        return result;
    }

    /**
     * Sends an ack for the room with no key or body and sequence 0. A RemoteException, or a
     * missing interface, starts a bind and stores the ack in the backup map for replay.
     */
    public void sendAckMessage(String roomNo) {
        boolean canNotSent = true;
        if (commandInterface != null) {
            try {
                commandInterface.send(null, null, roomNo, 0, MessagePacketHelper.SendMessageType.ACK.ordinal());
                canNotSent = false;
            } catch (RemoteException e) {
                boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                Logger.getInstance().log(logcatLogYn, true, Log.INFO
                        , "MessageClientService"
                        , "sendAckMessage", "sendAckMessage fail : " + e.getLocalizedMessage());
            }
        }

        if (canNotSent) {
            bindQMSService();
            backupMessage(MessagePacketHelper.SendMessageType.ACK.ordinal(), null, null, roomNo, 0);
        }
    }

    public void sendLeaveMessage(RoomInfo chatInfo, SendMessageCallBack sendMessageCallBack) {
        // The callback is registered under the leave message's own number, and the packet goes to
        // every other member with sequence 0.
        QLeaveMessage qMessage = QMessageFactory.INSTANCE.getLeaveMessageJSON(chatInfo, mCurrentVersion);
        addOnQMSSendMessageListener(qMessage.getMessageNo(), sendMessageCallBack);
        sendMessageToQMS(MessagePacketHelper.SendMessageType.LEAVE, qMessage.getMessageNo(), qMessage.getJsonString(false), getToClientList(chatInfo), chatInfo.getRoom_no(), 0);
    }


    public void sendMultiMessage(final RoomInfo chatInfo, final MessageInfo messageInfo){
        // The sequence is read before the API call, so the result refers to the sequence the
        // message had when it was sent.
        final long mseq = messageInfo.getMsg_seq();

        ChattingAPI.requestSendMultiMessage(getOffQidsForMultiMessage(chatInfo), messageInfo, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                onApiSendResult(apiModel, chatInfo, messageInfo.getMsg(), messageInfo.getMsg_no(), mseq);
            }
        });
    }

    // A message sent through the API (multi, SMS) reports its result as a QMS send does
    private void onApiSendResult(APIModel apiModel, RoomInfo chatInfo, String message, String messageNo, long messageSeq) {
        if(sendMessageCallBackFromApi != null){
            MessageCallBackInfo callBackMsg = new MessageCallBackInfo();
            // Success becomes "200" and failure "300", the same codes QMS results use, so the
            // database update and listeners treat both paths alike.
            String result_code = apiModel.isSuccessYN() ? "200" : "300";
            callBackMsg.setResult_code(result_code);
            callBackMsg.setMessage(message);
            callBackMsg.setMessageSeq(messageSeq);
            callBackMsg.setRoomNo(chatInfo.getRoom_no());
            callBackMsg.setMessageKey(messageNo);
            sendMessageCallBackFromApi.onSendResult(callBackMsg);
        }
    }


    // An SMS chat message goes through the API to the other members' phone numbers
    public void sendSMSmessage(final RoomInfo chatInfo, final String message, final String messageNo, final long messageSeq) {
        String myQid = DeviceInfo.getUserQid();
        String phoneList = "";
        // Collects the phone numbers of every other member that has one, joined by commas: members
        // with "111" and "222" give "111,222".
        for (ChatMemberInfo member : chatInfo.getChatMembers()) {
            if (!TextUtils.isEmpty(member.getPhoneNumber()) && !QUtil.safeEqual(member.getQid(), myQid))
                phoneList += (phoneList.length() == 0 ? "" : ",") + member.getPhoneNumber();
        }

        QMessageAPI.requestSendSMSmessage(Veldaren.instance, chatInfo.getRoom_no(), message, messageNo, phoneList, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                onApiSendResult(apiModel, chatInfo, message, messageNo, messageSeq);
            }
        });
    }

    /**
     * Builds a RECALL packet that refers to the recalled message. The callback is registered under
     * the recalled message's number, not the new packet's number, so the QMS result must come back
     * under that key and replaces any callback still held for it.
     */
    public void sendRecallMessage(SendMessageCallBack sendMessageCallBack, RoomInfo chatInfo, String messageNo, long messageSeq, boolean isGPchat) {
        MessageInfo messageInfo =  new MessageInfo();
        messageInfo.setMsg_seq(messageSeq);
        messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());
        QMessage qMessage = QMessageFactory.INSTANCE.getMessageJSON(chatInfo,  messageInfo, mCurrentVersion, isGPchat);
        qMessage.setMessageType(QMessageFactory.QMessageType.RECALL.toString());
        qMessage.setRefMessageNo(new String[]{messageNo});
        addOnQMSSendMessageListener(messageNo, sendMessageCallBack);
        sendMessageToQMS(MessagePacketHelper.SendMessageType.RECALL, messageNo, qMessage.getJsonString(isGPchat), getToClientList(chatInfo), chatInfo.getRoom_no(), messageSeq);

    }

    /**
     * Sends an invite for the room with the new member list and reports the result to
     * sourceModel.sentInviteMessage. Receivers come from the cloned room with the new members,
     * while the room number comes from the original room.
     */
    public void sendInviteMessage(RoomInfo beforeChatGroupInfo, final ChatMemberInfo[] members, final Context mContext, final ChatModel sourceModel) {
        RoomInfo chatInfo = new RoomInfo();
        chatInfo = (RoomInfo) beforeChatGroupInfo.clone();
        chatInfo.setChatMembers(members);

        QMessage qMessage = QMessageFactory.INSTANCE.getInviteMessageJSON(beforeChatGroupInfo, chatInfo, mCurrentVersion);
        addOnQMSSendMessageListener(qMessage.getMessageNo(), new SendMessageCallBack() {
            @Override
            public void onSendResult(MessageCallBackInfo callBackMsg) {
                if(sourceModel != null) {
                    sourceModel.sentInviteMessage(mContext, callBackMsg.isSuccess(), callBackMsg.getRoomNo(), callBackMsg.getMessage(), callBackMsg.getMessageSeq(), callBackMsg.getResult_code(), members);
                }
            }
        });
        sendMessageToQMS(MessagePacketHelper.SendMessageType.INVITE, qMessage.getMessageNo(), qMessage.getJsonString(false), getToClientList(chatInfo), beforeChatGroupInfo.getRoom_no(), 0);
    }


    // The form that hands the send result to the caller's callback (ChatRoomManager.sendInviteMessageToQMS)
    public void sendInviteMessage(RoomInfo beforeChatGroupInfo, final ChatMemberInfo[] members, SendMessageCallBack sendMessageCallBack) {
        RoomInfo chatInfo = (RoomInfo) beforeChatGroupInfo.clone();
        chatInfo.setChatMembers(members);

        QMessage qMessage = QMessageFactory.INSTANCE.getInviteMessageJSON(beforeChatGroupInfo, chatInfo, mCurrentVersion);
        addOnQMSSendMessageListener(qMessage.getMessageNo(), sendMessageCallBack);
        // The caller's callback is registered under the invite's message number and gets the
        // result as it arrives.
        sendMessageToQMS(MessagePacketHelper.SendMessageType.INVITE, qMessage.getMessageNo(), qMessage.getJsonString(false), getToClientList(chatInfo), beforeChatGroupInfo.getRoom_no(), 0);
    }

    /**
     * Sends the invite only to the new members whose qid is numeric, leaving me out. The result is
     * received by an empty callback, so nothing reacts to it.
     */
    public void sendInviteMessageOnlyMember(RoomInfo beforeChatGroupInfo, final ChatMemberInfo[] members, final Context mContext) {

        RoomInfo chatInfo = new RoomInfo();
        chatInfo = (RoomInfo) beforeChatGroupInfo.clone();
        chatInfo.setChatMembers(members);

        QMessage qMessage = QMessageFactory.INSTANCE.getInviteMessageJSON(beforeChatGroupInfo, chatInfo, mCurrentVersion);
        addOnQMSSendMessageListener(qMessage.getMessageNo(), new SendMessageCallBack() {
            @Override
            public void onSendResult(MessageCallBackInfo callBackMsg) {

            }
        });

        ArrayList<String> toClientList = new ArrayList<>();

        if (members != null && members.length > 0) {
            String me = DeviceInfo.getUserQid();

            for (ChatMemberInfo member : members) {
                if (!TextUtils.isEmpty(member.getQid()) && !QUtil.safeEqual(member.getQid(), me) && NumberUtils.isNumeric(member.getQid()))
                    toClientList.add(member.getQid());
            }
        }

        sendMessageToQMS(MessagePacketHelper.SendMessageType.INVITE, qMessage.getMessageNo(), qMessage.getJsonString(false), toClientList, beforeChatGroupInfo.getRoom_no(), 0);
    }


    /**
     * Resizes the picture into an upload file named with a random UUID, uploads it and turns the
     * server reply into a QpostChatMediaInfo. Success goes to sendSuccessImage and failure to
     * sendFailImage, directly or through the multi-image queue. When the file cannot be made or
     * does not exist, the method returns without reporting anything.
     */
    public void requestToServerUploadImg(final Context context, final String imgPath, final ChatModel chatModel, final MessageInfo messageInfo, int maxWidthHeight, int quality, final boolean isFileDelete, final MultiImageHandlerUtil multiImageHandler, final int multiImageIndex) {
        final String msgNo = UUID.randomUUID().toString();
        File uploadFile = MediaManager.getUploadImageFile(imgPath, chatModel.getRoomInfo().getRoom_no(), msgNo, messageInfo, maxWidthHeight, quality);

        if (uploadFile != null) {
            // From here the message text is the resized file's path. sendSuccessImage later moves
            // it to the local path and replaces it with the thumbnail address.
            messageInfo.setMsg(uploadFile.getPath());

            if (uploadFile.exists() && uploadFile.isFile()) {
                ProgressListener progressListener = new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (progress > 100) return;

                        if (!QMessageManager.this.sendingMap.containsKey(msgNo) || QMessageManager.this.sendingMap.get(msgNo) <= progress) {
                            QMessageManager.this.sendingMap.put(msgNo, progress);
                            messageInfo.getSendProgress().set(progress);
                        }
                    }
                };

                FileUpload.requestToNewServerUploadImg(context, uploadFile, new APIResultListener() {
                    @Override
                    public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> result, HttpResponseData responseData) {
                        if (isSuccess) {
                            try {
                                String responseString = "";

                                if (result != null) {
                                    // Only the "string" value of the last map in the result is
                                    // kept as the reply.
                                    for (HashMap<String, String> temp : result) {
                                        responseString = temp.get("string");
                                    }
                                }

                                Veldaren.instance.getThreadPoolManager().execute(new Work<String, QpostChatMediaInfo>() {
                                    @Override
                                    protected QpostChatMediaInfo inBack(String strMsg) {
                                        QpostChatMediaInfo result = new QpostChatMediaInfo();
                                        Boolean isResultOK = false;

                                        if (strMsg != null) {
                                            HashMap<String, String> stuff = new Gson().fromJson(strMsg, HashMap.class);
                                            String path = stuff.get("path");
                                            String thumbImgSatellitePath = stuff.get("path");
                                            int width = 0;
                                            int height = 0;
                                            try {
                                                width = Integer.parseInt(stuff.get("conv_width"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                height = Integer.parseInt(stuff.get("conv_height"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                // Inserts ".s_400-w-fs_s" before the extension:
                                                // "a/b.jpg" becomes "a/b.s_400-w-fs_s.jpg". A path
                                                // without a dot throws in substring, and the
                                                // thumbnail keeps the original path.
                                                thumbImgSatellitePath = path.substring(0, path.lastIndexOf('.')) + ".s_400-w-fs_s" + path.substring(path.lastIndexOf('.'));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            result.succ_yn = "Y";
                                            // The reply counts as a success unless its result
                                            // field is "FAIL". Sizes that are missing or not
                                            // numbers stay 0 and leave the message's size
                                            // unchanged.
                                            if (QUtil.safeEqual(stuff.get("result"), "FAIL")) {
                                                result.succ_yn = "N";
                                            }
                                            result.result_cd = 0;
                                            result.org_img_path = path;
                                            result.thumbnail_img_path = thumbImgSatellitePath;

                                            if (width > 0) {
                                                messageInfo.setMedia_msg_width(width);
                                            }
                                            if (height > 0) {
                                                messageInfo.setMedia_msg_height(height);
                                            }
                                        }

                                        // A success needs both paths and a "Y" state. Only PICTURE
                                        // messages are then sent on; any other data type is left
                                        // as it is.
                                        if (QUtil.isSafeEmptyCheck(result.org_img_path, result.thumbnail_img_path) && QUtil.safeEqual(result.succ_yn, "Y")) {
                                            if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {

                                                if (multiImageHandler != null) {
                                                    MultiImageData data = new MultiImageData(imgPath, chatModel, result, messageInfo, isFileDelete, isResultOK, 0L, null);
                                                    Message msg = new Message();
                                                    // arg1 carries the image's index within the batch,
                                                    // which MultiImageHandlerUtil uses to deliver
                                                    // results in that order.
                                                    msg.arg1 = multiImageIndex;
                                                    msg.obj = data;
                                                    multiImageHandler.add(sendSuccessImage, msg);
                                                } else {
                                                    sendSuccessImage(imgPath, chatModel, result, messageInfo, isFileDelete);
                                                }
                                            }
                                        } else {
                                            // A failure stores the result code on the message and
                                            // marks the row failed, through the queue when one is
                                            // in use.
                                            messageInfo.setResultCd(result.result_cd);
                                            if (multiImageHandler != null) {
                                                MultiImageData data = new MultiImageData(null, chatModel, null, null, isResultOK, isResultOK, messageInfo.getMsg_seq(), null);
                                                Message msg = new Message();
                                                msg.arg1 = multiImageIndex;
                                                msg.obj = data;
                                                multiImageHandler.add(sendFailImage, msg);
                                            } else {
                                                sendFailImage(chatModel, false, messageInfo.getMsg_seq(), null);
                                            }
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPost(QpostChatMediaInfo resultData) {

                                    }
                                }.data(responseString));
                            } catch (Exception e) {
                                sendFailImage(chatModel, false, messageInfo.getMsg_seq(), null);
                                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "onPost", e.getLocalizedMessage());
                            }
                        } else {
                            if (multiImageHandler != null) {
                                MultiImageData data = new MultiImageData(null, chatModel, null, null, false, false, messageInfo.getMsg_seq(), null);
                                Message msg = new Message();
                                msg.arg1 = multiImageIndex;
                                msg.obj = data;
                                multiImageHandler.add(sendFailImage, msg);
                            } else {
                                sendFailImage(chatModel, false, messageInfo.getMsg_seq(), null);
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (multiImageHandler != null) {
                            MultiImageData data = new MultiImageData(null, chatModel, null, null, false, false, messageInfo.getMsg_seq(), null);
                            Message msg = new Message();
                            msg.arg1 = multiImageIndex;
                            msg.obj = data;
                            multiImageHandler.add(sendFailImage, msg);
                        } else {
                            sendFailImage(chatModel, false, messageInfo.getMsg_seq(), null);
                        }
                    }

                    @Override
                    public void onPreExecute() {

                    }
                }, progressListener);
            }
        }

    }

    /**
     * Finishes a picture send once its upload succeeds. The source file is deleted when asked. The
     * message then takes the file path as its local path, the original address as sub_msg and the
     * thumbnail as msg. Store rooms send it through the screen without a database update. Other
     * rooms update the matching list item and the database, then send by room type.
     */
    public void sendSuccessImage(String currentPhotoPath, ChatModel chatModel, QpostChatMediaInfo result, MessageInfo messageInfo, boolean isFileDelete) {
        if (isFileDelete) {//file delete
            try {
                File file = new File(currentPhotoPath);
                if (file.exists())
                    file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final RoomInfo roomInfo = chatModel.getRoomInfo();

        if(roomInfo.isStoreRoom()){//스토어인 경우
            messageInfo.setLocal_media_path(messageInfo.getMsg());
            messageInfo.setSucc_yn("Y");
            messageInfo.setMediaSendState("Y");
            messageInfo.setSub_msg(result.org_img_path);
            messageInfo.setMsg(result.thumbnail_img_path);

            messageInfo.setImgPathForMultiMessage(messageInfo.getSub_msg());
            messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getMsg());

            chatModel.sendLiveVeldarenMessage(messageInfo);

        }else {
            messageInfo.setLocal_media_path(messageInfo.getMsg());
            messageInfo.setSucc_yn("Y");
            messageInfo.setMediaSendState("Y");
            messageInfo.setSub_msg(result.org_img_path);
            messageInfo.setMsg(result.thumbnail_img_path);

            ArrayList<MessageInfo> messageInfos = chatModel.getItemList();
            if(messageInfos != null){
                // Items with the same message number get the new addresses, because the listed
                // object may not be the one that was uploaded.
                for (MessageInfo messageInfoTemp: messageInfos) {
                    if(QUtil.safeEqual(messageInfoTemp.getMsg_no(), messageInfo.getMsg_no())){
                        messageInfoTemp.setSub_msg(result.org_img_path);
                        messageInfoTemp.setMsg(result.thumbnail_img_path);
                    }
                }
            }

            MessageTable.updateMediaSendResult(messageInfo);

            if (RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
                sendMultiMessage(roomInfo, messageInfo);
            } else {
                messageInfo.setImgPathForMultiMessage(messageInfo.getSub_msg());
                messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getMsg());
                sendMessage(roomInfo, messageInfo, true, chatModel.getSendMessageCallBack());
            }
        }
    }


    public void sendFailImage(final ChatModel chatModel, boolean isSuccess, long msg_seq, String gmt) {
        // Marks the listed row for this sequence as failed or succeeded. A null chat model or a
        // missing list does nothing, and a sequence that is not listed changes neither the list
        // nor the database.
        final String succ_yn = isSuccess ? "Y" : "N";

        if(chatModel != null){

            MessageInfo messageInfoTemp = null;

            //DB에서 기존메시지를 찾아서 이미 성공한 경우 상태를 비운다
            MessageInfo messageInfoDb = MessageTable.getChatDbMessageInfo(String.valueOf(msg_seq));
            String changeState = succ_yn;
            if(messageInfoDb != null && !TextUtils.isEmpty(messageInfoDb.getSucc_yn())){
                if(messageInfoDb.getSucc_yn().equals("Y")){
                    changeState = "";
                }
            }

            if(chatModel.getItemList() == null) return;

            int position = chatModel.findMsgIndex(msg_seq);
            if(position >= 0){
                messageInfoTemp = chatModel.getItem(position);
                messageInfoTemp.setSucc_yn(changeState);
                messageInfoTemp.setMediaSendState(changeState);
                // The row's time comes from gmt, and is the current time when gmt is null. The
                // same value goes to the database.
                messageInfoTemp.setCreate_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(gmt)));

                MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(msg_seq);
                messageUpdateInfo.setSucc_yn(changeState);
                messageUpdateInfo.setMediaSendState(changeState);
                messageUpdateInfo.setCreate_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(gmt)));
                MessageTable.updateSendMessageResult(messageUpdateInfo);

                chatModel.notifyItemChange(position);
            }
        }
    }

    /**
     * Uploads the local video as a file and builds its MediaInfo from the server reply. A message
     * whose media send state is "R" when the reply arrives ignores it. A missing file returns
     * without a failure report, leaving the state "S".
     */
    public void requestToServerUploadVideo(final Context context, final ChatModel chatModel, final MessageInfo message) {
        String filePath = message.getMediaInfo().getLocalVideoPath();//원본 file path임.
        message.setMediaSendState("S");
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            Log.i("Veldaren", "video file size = " + message.getMediaInfo().getLocalVideoPath().length());

            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    if (progress > 100) return;

                    if (!QMessageManager.this.sendingMap.containsKey(message.getMsg_no()) || QMessageManager.this.sendingMap.get(message.getMsg_no()) <= progress) {
                        QMessageManager.this.sendingMap.put(message.getMsg_no(), progress);
                        message.getSendProgress().set(progress);
                    }
                }
            };

            FileUpload.requestToServerFile(context, new FileUpload.Params().Video().setFilePath(file.getPath()).setListener(new FileUploadListener() {
                @Override
                public void onPost(String returnString, int requestCode) {
                    if (!QUtil.safeEqual(message.getMediaSendState(), "R")) {
                        if (!TextUtils.isEmpty(returnString)) {
                            Veldaren.instance.getThreadPoolManager().execute(new Work<String, MediaInfo>() {
                                @Override
                                protected MediaInfo inBack(String returnString) {
                                    MediaInfo result = null;

                                    if (returnString != null) {
                                        HashMap<String, String> stuff = QUtil.parsingUploadResult(returnString);
                                        String parsing_result = stuff.get("result");
                                        // Only a reply whose result field is "OK" makes a
                                        // MediaInfo. The video and thumbnail addresses pass
                                        // through MediaManager's address checks first.
                                        if (QUtil.safeEqual(parsing_result, "OK")) {
                                            String conv_file_size = stuff.get("conv_file_size");
                                            String path = stuff.get("path");
                                            String playTime = stuff.get("playTime");
                                            String thumbnail_path = stuff.get("thumbnail_path");
                                            String vcNo = stuff.get("vc_no");

                                            Log.i("Veldaren", parsing_result + " , " + conv_file_size + " , " + path + " , " + thumbnail_path);
                                            path = MediaManager.voice_videoUrlCheck(path);
                                            thumbnail_path = MediaManager.imageUrlCheck(thumbnail_path);

                                            result = new MediaInfo();
                                            result.setLocalVideoPath(file.getPath());
                                            result.setVideoPath(path);
                                            result.setSize(conv_file_size);
                                            result.setVideoThumbnail(thumbnail_path);
                                            result.vc_no = vcNo;
                                        }
                                    }

                                    return result;
                                }

                                @Override
                                protected void onPost(MediaInfo result) {
                                    if (result != null) {
                                        try {
                                            // Play time, thumbnail size and web link come from the
                                            // original message, because the upload reply does not
                                            // carry them. Zero and empty values are not copied.
                                            if (message.getMediaInfo().getPlayTime() != 0) {//플레이 타임이 있는 경우
                                                result.setPlayTime(message.getMediaInfo().getPlayTime());
                                            }

                                            if (message.getMedia_msg_height() != 0) {
                                                result.setThumbImageHeight(message.getMedia_msg_height());
                                            }
                                            if (message.getMedia_msg_width() != 0) {
                                                result.setThumbImageWidth(message.getMedia_msg_width());
                                            }

                                            if (QUtil.isSafeEmptyCheck(message.getMediaInfo().getWebLink())) {//링크 값이 있는 경우
                                                result.setWebLink(message.getMediaInfo().getWebLink());
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        videoMessageProcess(chatModel, result, message);
                                    } else {
                                        mediaMessageFailProcess(chatModel, message);
                                    }
                                }
                            }.data(returnString));
                        } else {
                            mediaMessageFailProcess(chatModel, message);
                        }
                    }
                }
            }).setCancel(new Runnable() {
                @Override
                public void run() {
                    message.getSendProgress().set(0);
                    mediaMessageFailProcess(chatModel, message);
                }
            }), progressListener);
        }
    }

    /**
     * Writes a failed state "N" with media send state "R" to the database and refreshes the row
     * when it is listed. The in-memory message is not changed here.
     */
    private void mediaMessageFailProcess(ChatModel chatModel, MessageInfo message) {
        MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(message.getMsg_seq());
        messageUpdateInfo.setSucc_yn("N");
        messageUpdateInfo.setMediaSendState("R");
        MessageTable.updateSendMessageResult(messageUpdateInfo);

        int position = chatModel.findMsgIndex(message.getMsg_seq());
        if (position >= 0)
            chatModel.notifyItemChange(position);
    }

    /**
     * Finishes a file send once its upload succeeds. sub_msg becomes "file" and the text becomes
     * the message shown to versions that cannot read files. The database is updated except in
     * store rooms, the listed item is replaced, and a message flagged as a send is routed by room
     * type.
     */
    public void fileMessageProcess(final ChatModel chatModel, final MediaInfo mediaInfo, MessageInfo messageInfo) {
        MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
        messageInfo.setMediaInfo(mediaInfo);
        messageInfo.setStrMediaInfo(mediaInfo.getJsonStr());
        messageUpdateInfo.setMediaInfoStr(messageInfo.getMediaInfo().getJsonStr());

        String dataUrl = "file";
        String msgStr = MultilangUtil.getMultiLang(R.string.file_old_version_message);
        messageUpdateInfo.setSub_msg(dataUrl);
        messageUpdateInfo.setMsg(msgStr);
        messageUpdateInfo.setSucc_yn("Y");
        messageUpdateInfo.setMediaSendState("Y");

        final RoomInfo roomInfo = chatModel.getRoomInfo();

        if (!roomInfo.isStoreRoom())//스토어이면 db update 하지 않는다.
            MessageTable.updateSendMessageResult(messageUpdateInfo);


        int position = chatModel.findMsgIndex(messageInfo.getMsg_seq());
        if (position >= 0) {
            chatModel.setItem(position, messageInfo);
            chatModel.notifyItemChange(position);
        }

        if (messageInfo.isSend()) {
            if (roomInfo.isStoreRoom()) {//스토어 보내기 스토어 처리
                chatModel.sendLiveVeldarenMessage(messageInfo);
                chatModel.getMessageInputModel().setInputMessage(new SpannableStringBuilder(""));
            } else if (RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
                sendMultiMessage(roomInfo, messageInfo);
            } else {
                sendMessage(roomInfo, messageInfo, true, chatModel.getSendMessageCallBack());
            }
        }
    }

    /**
     * Finishes a video send once its upload succeeds, in the same steps as fileMessageProcess. The
     * text becomes "[Video message]" followed by a newline and the checked video address.
     */
    public void videoMessageProcess(final ChatModel chatModel, final MediaInfo mediaInfo, MessageInfo messageInfo) {
        MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
        messageInfo.setMediaInfo(mediaInfo);
        // The JSON for the database is made before the local path is cleared, so the stored media
        // info still holds the local video path, while the listed and sent copies do not.
        messageUpdateInfo.setMediaInfoStr(messageInfo.getMediaInfo().getJsonStr());

        String dataUrl = "[Video message]\n" + MediaManager.imageUrlCheck(mediaInfo.getVideoPath());
        messageUpdateInfo.setSub_msg("video");
        messageUpdateInfo.setMsg(dataUrl);
        messageUpdateInfo.setSucc_yn("Y");
        messageUpdateInfo.setMediaSendState("Y");

        final RoomInfo roomInfo = chatModel.getRoomInfo();

        if (!roomInfo.isStoreRoom())//스토어이면 db update 하지 않는다.
            MessageTable.updateSendMessageResult(messageUpdateInfo);

        mediaInfo.setLocalVideoPath(null);
        messageInfo.setMediaInfo(mediaInfo);
        messageInfo.setStrMediaInfo(mediaInfo.getJsonStr());
        int position = chatModel.findMsgIndex(messageInfo.getMsg_seq());
        if (position >= 0) {
            chatModel.setItem(position, messageInfo);
            chatModel.notifyItemChange(position);
        }

        if (messageInfo.isSend()) {
            if (roomInfo.isStoreRoom()) {//스토어 보내기 스토어 처리
                chatModel.sendLiveVeldarenMessage(messageInfo);
                chatModel.getMessageInputModel().setInputMessage(new SpannableStringBuilder(""));
            } else if (RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
                sendMultiMessage(roomInfo, messageInfo);
            } else {
                sendMessage(roomInfo, messageInfo, true, chatModel.getSendMessageCallBack());
            }
        }
    }

    /**
     * Uploads a local file into the chat file folder and fills the message's own MediaInfo with
     * the returned file name, address and size. A missing file shows a toast, deletes the
     * message's database row and removes it from the chat list.
     */
    public void requestToServerUploadFile(final Context context, final ChatModel chatModel, final MessageInfo message) {
        String filePath = message.getMediaInfo().getLocalFilePath();//원본 file path임.
        message.setMediaSendState("S");
        File file = new File(filePath);


        if (file.exists() && file.isFile()) {
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    if (progress > 100) return;
                    if (!QMessageManager.this.sendingMap.containsKey(message.getMsg_no()) || QMessageManager.this.sendingMap.get(message.getMsg_no()) <= progress) {
                        QMessageManager.this.sendingMap.put(message.getMsg_no(), progress);
                        message.getSendProgress().set(progress);
                    }
                }
            };

            FileUpload.requestToServerFile(context, new FileUpload.Params()
                    .setFilePath(file.getPath())
                    .setFolder("veldaren/chat/file")
                    .setBasePath("dpimage_upload")
                    .setDate("data")
                    .setUploadOnlyYn("Y")
                    .setListener(new FileUploadListener() {
                @Override
                public void onPost(String returnString, int requestCode) {
                    if (!QUtil.safeEqual(message.getMediaSendState(), "R")) {
                        if (!TextUtils.isEmpty(returnString)) {
                            Veldaren.instance.getThreadPoolManager().execute(new Work<String, MediaInfo>() {
                                @Override
                                protected MediaInfo inBack(String returnString) {
                                    MediaInfo result = null;
                                    if (returnString != null) {
                                        HashMap<String, String> stuff = QUtil.parsingUploadResult(returnString);
                                        String parsing_result = stuff.get("result");
                                        String path = MediaManager.fileUrlCheck(stuff.get("path"));
                                        if (QUtil.safeEqual(parsing_result, "OK")) {
                                            String conv_file_size = stuff.get("conv_file_size");
                                            String src_file_name = stuff.get("src_file_name");

                                            // The message's own MediaInfo object is changed in
                                            // place rather than copied, so the listed message sees
                                            // the new name and address.
                                            result = message.getMediaInfo();
                                            result.fileName = src_file_name;
                                            result.path = path;
                                            result.setSize(conv_file_size);
                                        }
                                    }

                                    return result;
                                }

                                @Override
                                protected void onPost(MediaInfo result) {
                                    if (result != null) {
                                        fileMessageProcess(chatModel, result, message);
                                    } else {
                                        mediaMessageFailProcess(chatModel, message);
                                    }
                                }
                            }.data(returnString));
                        } else {
                            mediaMessageFailProcess(chatModel, message);
                        }
                    }
                }
            }).setCancel(new Runnable() {
                @Override
                public void run() {
                    message.getSendProgress().set(0);
                    mediaMessageFailProcess(chatModel, message);
                }
            }), progressListener);
        } else {
            ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.dont_upload_file));
            MessageTable.deleteChatMessageByMsgSeq(message, true);
            chatModel.removeChatMessage(message);
        }
    }

    /**
     * Uploads a recorded voice file as "<room>_<msg_no>.m4a", with bars in the room number
     * replaced by underscores: room "A|1" gives "A_1_<msg_no>.m4a". The pending state "S" is
     * stored first, and the list scrolls to the end when it was already there. A success hands the
     * address to voiceCaseProcess; any failure marks the message failed.
     */
    public void requestToServerUploadVoice(final Context context, final ChatModel chatModel, final MessageInfo messageInfo) {
        messageInfo.setMediaSendState("S");
        MessageTable.updateSendImageResult(messageInfo);
        if (chatModel.isLastPosition()) {
            chatModel.goLastPosition(null);
        }

        APIResultListener listener = new APIResultListener() {
            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> result, HttpResponseData responseData) {
                if (isSuccess) {
                    try {
                        String responseString = "";

                        if (result != null) {
                            for (HashMap<String, String> temp : result) {
                                responseString = temp.get("string");
                            }
                        }

                        Veldaren.instance.getThreadPoolManager().execute(new Work<String, QpostChatMediaInfo>() {
                            @Override
                            protected QpostChatMediaInfo inBack(String strMsg) {
                                QpostChatMediaInfo result = null;
                                if (QUtil.isSafeEmptyCheck(strMsg)) {
                                    result = new QpostChatMediaInfo();
                                    if (strMsg != null) {
                                        try {
                                            // The reply is a JSON array, and only its first object
                                            // is read. For a voice message the path becomes
                                            // contents_url. A picture keeps it as the original,
                                            // with a thumbnail path only when the path contains
                                            // "jpg".
                                            JsonArray responseArray = new JsonParser().parse(strMsg).getAsJsonArray();
                                            JsonObject response = responseArray.get(0).getAsJsonObject();
                                            String path = response.get("path").getAsString();
                                            String thumbImgSatellitePath = response.get("path").getAsString();
                                            if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                                                if (QUtil.safeContains(thumbImgSatellitePath, "jpg")) {
                                                    thumbImgSatellitePath = path.substring(0, path.lastIndexOf('.')) + ".s_400-w-fs_s" + path.substring(path.lastIndexOf('.'));
                                                }
                                            } else {
                                                result.contents_url = path;
                                            }


                                            result.succ_yn = "Y";
                                            if (QUtil.safeEqual(response.get("result").getAsString(), "FAIL")) {
                                                result.succ_yn = "N";
                                            }

                                            result.result_cd = 0;
                                            result.org_img_path = path;
                                            result.thumbnail_img_path = thumbImgSatellitePath;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The result holds itself as the only entry of its data list,
                                    // which onPost reads back as data.get(0). Without both paths
                                    // the result is null, and the message is marked failed.
                                    if (QUtil.isSafeEmptyCheck(result.org_img_path, result.thumbnail_img_path)) {
                                        if (result.data == null)
                                            result.data = new ArrayList<>();


                                        result.data.add(result);
                                    } else {
                                        result = null;
                                    }
                                }
                                return result;
                            }

                            @Override
                            protected void onPost(QpostChatMediaInfo result) {
                                if (result != null && QUtil.safeEqual(result.succ_yn, "Y")) {
                                    messageInfo.setSub_msg(result.data.get(0).contents_url);
                                    voiceCaseProcess(messageInfo, chatModel);
                                } else {
                                    mediaMessageFailProcess(chatModel, messageInfo);
                                }
                            }
                        }.data(responseString));
                    } catch (Exception e) {
                        mediaMessageFailProcess(chatModel, messageInfo);
                        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "onPost", e.getLocalizedMessage());
                    }
                } else {
                    mediaMessageFailProcess(chatModel, messageInfo);
                }
            }

            @Override
            public void onCancelled() {
                mediaMessageFailProcess(chatModel, messageInfo);
            }

            @Override
            public void onPreExecute() {
            }
        };

        String strMessage = messageInfo.getMsg();
        boolean isENChat = true;
        // A recording path whose four characters before the last four read "_3gp" sets the flag:
        // "rec_3gp.m4a" yields "_3gp". Any other path clears it.
        if(!TextUtils.isEmpty(strMessage) && strMessage.contains("3gp") && strMessage.length() > 5
                && strMessage.substring(strMessage.length() -8, strMessage.length() -4).equals("_3gp")){
            isENChat = true;
        }else{
            isENChat = false;
        }

        String room_no = messageInfo.getRoom_no();
        if(!TextUtils.isEmpty(room_no)){
            room_no = room_no.replace("|", "_");
        }
        FileUpload.requestToServerUploadMedia(context, room_no + "_" + messageInfo.getMsg_no() + ".m4a"
                , new File(messageInfo.getMsg()), isENChat, listener, null);
    }

    /**
     * Finishes a voice send once its upload succeeds. The file is moved to the media folder, and
     * the local path becomes msg while the checked address becomes sub_msg. The database is
     * updated except in store rooms, and the listed item is replaced.
     */
    public void voiceCaseProcess(MessageInfo messageInfo, ChatModel chatModel) {
        MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
        String filePath = MediaManager.makeDirAndMoveFileNoneCheckStop(messageInfo);
        messageInfo.setSub_msg(MediaManager.voice_videoUrlCheck(messageInfo.getSub_msg()));
        String dataUrl = "[Voice message]" + "\n" + messageInfo.getSub_msg();

        messageInfo.setMsg(filePath);
        messageInfo.setImgPathForMultiMessage(messageInfo.getSub_msg());
        messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.APIContentType.VOICE.getTypeName());
        messageInfo.setSucc_yn("Y");
        messageInfo.setMediaSendState("Y");

        final RoomInfo roomInfo = chatModel.getRoomInfo();


        if (!roomInfo.isStoreRoom()){
            messageUpdateInfo.setSub_msg(messageInfo.getSub_msg());
            messageUpdateInfo.setMsg(messageInfo.getMsg());
            messageUpdateInfo.setSucc_yn("Y");
            messageUpdateInfo.setMediaSendState("Y");
            MessageTable.updateSendMessageResult(messageUpdateInfo);
        }

        int position = chatModel.findMsgIndex(messageInfo.getMsg_seq());
        if (position >= 0) {
            chatModel.setItem(position, messageInfo);
            chatModel.notifyItemChange(position);
        }

        final RoomInfo roomInfoTemp = chatModel.getRoomInfo();

        // Multi rooms get a text "[Voice message]", a newline and the address, because their API
        // send carries text. Store rooms send through the screen, and other rooms through
        // sendMessage without the GP check.
        if (RoomInfo.Type.MULTI.is(roomInfoTemp.getChatCaseValue())) {
            messageInfo.setMsg(dataUrl);
            sendMultiMessage(roomInfoTemp, messageInfo);
        } else if (roomInfoTemp.isStoreRoom()) {
            //디비 업데이트 없이 바로 발송
            chatModel.sendLiveVeldarenMessage(messageInfo);

        } else {
            sendMessage(roomInfoTemp, messageInfo, false, chatModel.getSendMessageCallBack());
        }
    }

    /**
     * Reads and resets the received flag, so a second call with no new packet in between returns
     * false.
     */
    public boolean checkReceivedMsg() {
        boolean result = sIsReceiveMessage;
        sIsReceiveMessage = false;
        return result;
    }

    /**
     * Passes a refresh request from the service on to every registered receive listener.
     */
    public void refresh() {
        if (!receiveResultFromQMS.isEmpty()) {
            for (ReceiveMessageCallBack valueTemp : receiveResultFromQMS.values()) {
                valueTemp.refresh();
            }
        }
    }

    public void printLog(String tag, String text){
        try {
            // A failure while reading the developer logging settings only prints a stack trace, so
            // logging never breaks its caller.
            boolean logcatLogYn = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            Logger.getInstance().log(logcatLogYn, false, Log.INFO
                    , "MessageClientService"
                    , tag, text);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camcorder screens' form. The room manager bound to the screen fills in the message by
     * its type (message, or the typed text when empty; subMessage the uploaded media's address)
     * and lists it. A picture or voice without subMessage waits for its upload; any other goes out
     * through the screen's sendLiveVeldarenMessage in a live square, through QMS elsewhere.
     */
    public MessageInfo sendMessage(Context context, QMessageFactory.QMessageDataType dataType, String message, String subMessage, MessageInfo messageInfo) {
        if (messageInfo == null) return null;
        ChatRoomManager roomManager = Veldaren.getInstance().getChatRoomManager();
        roomManager.addMsgInfoToDataType(dataType, messageInfo, message, subMessage);
        // A picture or voice message without an uploaded address returns after being filled in and
        // listed; its upload sends it later.
        if (TextUtils.isEmpty(subMessage) && (dataType == QMessageFactory.QMessageDataType.PICTURE || dataType == QMessageFactory.QMessageDataType.VOICE)) {
            return messageInfo;
        }
        RoomInfo roomInfo = roomManager.getCurrentChatGroupInfo();
        // Outside live talk the message goes through sendMessage with the room manager's callback.
        // A live-talk room is sent only when the context is a LiveCamcoderActivity, and any other
        // context sends nothing.
        if (!roomInfo.isLiveTalk()) {
            sendMessage(roomInfo, messageInfo, true, roomManager.getSendMessageCallBack());
        } else if (context instanceof net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity) {
            ((net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity) context).sendLiveVeldarenMessage(messageInfo);
        }
        return messageInfo;
    }
}
