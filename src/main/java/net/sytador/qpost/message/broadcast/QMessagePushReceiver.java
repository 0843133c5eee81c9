/*
 * Handles two broadcasts for chat messages: a received message string, and a tap on a message
 * notification. For a received message it parses a QMessage and returns early when the user is
 * logged out, or when the screen is on and the app is in the foreground. Otherwise it rewrites the
 * message with the locally stored room number, sender name and placeholder text, then posts a
 * notification and, on the lock screen, a popup activity or custom toast. Each notification
 * carries a pending broadcast back to this receiver with the push action. Its handler copies the
 * room, chat type, sender and member ids into the cached PushInfo and opens MainActivity or
 * IntroActivity. The context, toast views, toast handler and alarm preferences live in instance
 * fields that onReceive and the helpers share.
 */
package net.sytador.qpost.message.broadcast;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.PushInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.PushAlarmActivity;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardNotification;
import net.sytador.qpost.util.QUtil;

public class QMessagePushReceiver extends BroadcastReceiver {
    private static final String TAG = "QMessagePushReceiver";
    /**
     * Action whose intent carries the raw message string in the "msg" extra; receiveQMessage
     * handles it.
     */
    public static final String BROADCAST_ACTION_RECEIVE = "net.sytador.qpost.pushmessage.intent.RECEIVE";
    /**
     * Action that showNotification puts on the notification's pending intent, so tapping a
     * notification comes back here and runs receivePushMessage.
     */
    public static final String BROADCAST_ACTION_PUSH = "net.sytador.qpost.pushmessage.intent.PUSH";

    /**
     * Extra keys written by showNotification and read back, then removed, by receivePushMessage;
     * the ps extra holds the invited member ids joined with commas.
     */
    public static final String INTENT_ROOM_NO_KEY = "roomNo";
    public static final String INTENT_QPOST_IDS_KEY = "ps";
    public static final String INTENT_SENDER_QID = "senderQid";
    public static final String INTENT_CHAT_TYPE = "chatType";
    /**
     * Chat type codes; getLocalSaveRoomNo compares only the single code, and looks up any other
     * non-empty type as a group room.
     */
    public static final String CHATTING_TYPE_SINGLE = "S";
    public static final String CHATTING_TYPE_GROUP = "G";
    public static final String CHATTING_TYPE_UNKOWN = "N";
    public static final String INTENT_CHAT_MESSAGE_INFO = "chatMessageInfo";

    /**
     * Set at the start of each onReceive; every helper below reads this field rather than taking a
     * context parameter.
     */
    Context context;

    /**
     * Views of the inflated toast layout, assigned in showDialogOrToast and updated later by the
     * toast handler when emoticon or sticker content arrives.
     */
    private View view;
    private TextView nameTxtView, contentText;
    private ImageView stickerImageView;
    private LinearLayout progressLayout;

    /**
     * Cached lazily by getMessageAlram so the alarm settings are loaded once per receiver
     * instance.
     */
    private MessageAlram messageAlram;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come first, because receiveQMessage, receivePushMessage and all their helpers use
        // the field.
        this.context = context;

        // Intents with any other action are ignored; exceptions from either path are caught and
        // printed so they do not escape onReceive.
        if (intent.getAction().equals(BROADCAST_ACTION_RECEIVE)) {
            String msg = intent.getStringExtra("msg");
            try {
                receiveQMessage(msg);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(BROADCAST_ACTION_PUSH)) {
            try
            {
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "QMessagePushReceiver onReceive " + BROADCAST_ACTION_PUSH);
                receivePushMessage(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void receiveQMessage(String msg) throws Exception
    {
        // Parses the raw string into a QMessage; a parse failure throws and is caught in
        // onReceive.
        QMessage chatPushInfo = new QMessage().get(msg);

        // checkSkipId returns false for every message, so processing continues here.
        if (checkSkipId(chatPushInfo))
            return;

        if (!isLogin()) {
            return;
        }

        // With the screen on and the app in the foreground (PushAlarmActivity on top does not
        // count), nothing is shown; otherwise initNotification decides.
        if (QUtil.isScreenON(context) && isTopRunApplication()) {
            // 앱이 화면에 떠 있으면 Notification 생성하지 않음
        } else {
            initNotification(chatPushInfo);
        }
    }

    /**
     * Loads the shared alarm preference model on the first call and returns the same instance on
     * later calls.
     */
    private MessageAlram getMessageAlram(Context context) {
        if (messageAlram == null) {
            messageAlram = new MessageAlram().getSharedModel();
        }
        return messageAlram;
    }

    /**
     * 푸시 수신
     */
    private void receivePushMessage(Intent intent) {
        // Starts from the cached PushInfo when a cache manager exists, or a new one otherwise, so
        // fields missing from this intent keep their earlier cached values.
        PushInfo pushInfo;
        if (Veldaren.getInstance().getmCacheManager() != null) {
            pushInfo = Veldaren.getInstance().getmCacheManager().getPushInfo();
        } else {
            pushInfo = new PushInfo();
        }
        // Each value stays an empty string when its extra is absent.
        String roomNo = "";
        String chatType = "";
        String senderQID = "";
        String arrQpostId = "";

        // Each extra is copied into pushInfo and then removed from the intent.
        if (intent.hasExtra(INTENT_ROOM_NO_KEY)) {
            roomNo = intent.getStringExtra(INTENT_ROOM_NO_KEY);
            intent.removeExtra(INTENT_ROOM_NO_KEY);
            pushInfo.setPushRoomNo(roomNo);
        }
        if (intent.hasExtra(INTENT_CHAT_TYPE)) {
            chatType = intent.getStringExtra(INTENT_CHAT_TYPE);
            intent.removeExtra(INTENT_CHAT_TYPE);
            pushInfo.setPushChatType(chatType);
        }

        if (intent.hasExtra(INTENT_SENDER_QID)) {
            senderQID = intent.getStringExtra(INTENT_SENDER_QID);
            intent.removeExtra(INTENT_SENDER_QID);
            pushInfo.setPushSenderQid(senderQID);
        }

        if (intent.hasExtra(INTENT_QPOST_IDS_KEY)) {
            arrQpostId = intent.getStringExtra(INTENT_QPOST_IDS_KEY);
            intent.removeExtra(INTENT_QPOST_IDS_KEY);
            pushInfo.setPushQpostIds(arrQpostId);
        }

        // The merged values, not just this intent's extras, become the cached push state.
        Veldaren.getInstance().getmCacheManager().setPushInfo(pushInfo);
        // Without a room number no activity is started.
        if (!TextUtils.isEmpty(roomNo)) {
            relayActivity(roomNo, chatType, senderQID, arrQpostId);
        }
    }

    /**
     * If MainActivity is running it is brought up with the no-animation extra; otherwise the app
     * starts from IntroActivity in a new task with clear-top.
     */
    private void relayActivity(String roomNo, String chatType, String senderQID, String arrQpostId) {
        if (QUtil.isActivityRunning(context, "net.sytador.qpost.main.MainActivity")) {
            StartActivityManager.getInstance(context).activity(MainActivity.class).putExtra("enter_no_animation", true).start();
        } else {
            StartActivityManager.getInstance(context).activity(IntroActivity.class).addFlags(Intent.FLAG_FROM_BACKGROUND).addNewTaskFlag().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }

    }

    private boolean checkSkipId(QMessage chatPushInfo){
        return false;
    }

    /**
     * 읽지 않은 메시지가 있을 때 Notification 생성.
     */
    private void initNotification(QMessage chatMessageInfo) {

        // Rewrites room number, sender name and text first, so the unread count, notification id
        // and popup all use the local room number.
        QMessage chatPushInfo = remakeChatPushInfo(chatMessageInfo);

        // Continues only when the local room has unread messages; with a count of 0 there is
        // neither notification nor popup.
        if (0 < ChattingTable.getAllNotReadMessageCount(chatPushInfo.getRoomNumber())) {

            // A notification needs the message alarm switch set to "Y"; a whiteboard message also
            // needs WhiteBoardNotification.playSoundAndVibrate to return true.
            if (QUtil.safeEqual(getMessageAlram(context).getMessageAlramOnOff(), "Y")) {

                if (chatPushInfo.getWhiteBoardMessage() != null) {
                    if (WhiteBoardNotification.playSoundAndVibrate(chatPushInfo)) {
                        showNotification(chatPushInfo);
                    }
                } else {
                    showNotification(chatPushInfo);
                }
            }

            // The popup does not depend on the alarm switch: it needs the preview popup setting
            // "Y" and, for a whiteboard message, its first-message flag "Y".
            if (QUtil.safeEqual(getMessageAlram(context).getShowPreviewPopupYn(), "Y")) {
                boolean showToastDialog = true;
                if (chatPushInfo.getWhiteBoardMessage() != null) {
                    WhiteBoardDbInfo whiteBoardDbInfo = new WhiteBoardDbInfo().get(chatPushInfo.getWhiteBoardMessage());
                    if (!QUtil.safeEqual(whiteBoardDbInfo.getFirstMessageYn(), "Y")) {
                        showToastDialog = false;
                    }
                }

                // The popup is kept only while the keyguard restricts input, that is on the lock
                // screen; when the device is unlocked showToastDialog becomes false.
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (!km.inKeyguardRestrictedInputMode()) {
                    showToastDialog = false;
                }

                if (showToastDialog) {
                    showDialogOrToast(chatPushInfo);
                }
            }
        }
    }

    /**
     * 컨텐츠 메시지, 인퀴리 정보, 시크릿콘 정보, 이미지 유무에 따른 메시지 대체 처리,
     * 로컬 저장값(이름, 방번호)으로 변경
     */
    private QMessage remakeChatPushInfo(QMessage chatMessageInfo) {
        // Placeholder text, room number and sender name are computed from the original fields
        // before the steps below clear any of them.
        String mainMessage = getRealMesssageForPicturePath(chatMessageInfo);
        String roomNo = getLocalSaveRoomNo(chatMessageInfo);
        String senderName = getLocalSenderName(chatMessageInfo.getSenderQID(), chatMessageInfo.getSender_name());;

        // 시크릿콘
        if (chatMessageInfo.getSecretconInfo() != null) {
            // The secretcon object is flattened to its string form and the object is cleared, so
            // later code reads it through getStrSecretcon_info.
            chatMessageInfo.setStrSecretcon_info(chatMessageInfo.getSecretconInfo().toString());
            chatMessageInfo.setSecretconInfo(null);
        }
        // 인콰이어리
        if (chatMessageInfo.getInquiryInfo() != null) {
            // Cleared only after getLocalSaveRoomNo has already used it to choose the inquiry
            // branch.
            chatMessageInfo.setInquiryInfo(null);
        }

        // contentsMsg null처리
        if (chatMessageInfo.getContentsMsg() != null) {
            // chatMessageInfo.getContentsMsg()의 contents가 있을 경우 contents 값 사용.
            ContentsMsgInfo contentsMsgInfo = new Gson().fromJson(chatMessageInfo.getContentsMsg(), ContentsMsgInfo.class);
            if (!TextUtils.isEmpty(contentsMsgInfo.getContents())) {
                mainMessage = contentsMsgInfo.getContents();
            }
            chatMessageInfo.setContentsMsg(null);
        }

        // Writes the three computed values back onto the same object that was passed in, which is
        // then returned.
        chatMessageInfo.setMainMessage(mainMessage);
        chatMessageInfo.setRoomNumber(roomNo);
        chatMessageInfo.setSender_name(senderName);
        return chatMessageInfo;
    }

    /**
     * Voice wins first: a non-empty voice payload or the voice data type gives the voice label,
     * then the picture type, then any whiteboard message; otherwise the main message is kept.
     */
    private String getRealMesssageForPicturePath(QMessage chatPushInfo) {
        String mainMessage = chatPushInfo.getMainMessage();
        // 보이스 메시지 처리.
        if (TextUtils.isEmpty(chatPushInfo.getVoiceMessage()) == false || QUtil.safeEqual(chatPushInfo.getDataType(), QMessageFactory.QMessageDataType.VOICE.toString())) {
            mainMessage = context.getString(R.string.media_util_text_voice_message);
        } else if (QUtil.safeEqual(chatPushInfo.getDataType(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
            mainMessage = context.getString(R.string.chat_picture);
        } else if (chatPushInfo.getWhiteBoardMessage() != null) {
            mainMessage = context.getString(R.string.white_board_message);
        }
        return mainMessage;
    }

    /**
     * Maps the incoming room number to the number stored locally, and falls back to the incoming
     * number when no local room matches.
     */
    private String getLocalSaveRoomNo(QMessage chatPushInfo) {
        String roomNo = chatPushInfo.getRoomNumber(),
                chatType = chatPushInfo.getChat_type(),
                senderQid = chatPushInfo.getSenderQID(),
                returnValue = "";
        // A PM room from a sender other than the two listed ids maps to PM plus the sender id, but
        // only if that room already exists; sender 123 gives PM123.
        if (!TextUtils.isEmpty(roomNo) && roomNo.startsWith("PM") && QUtil.safeEqual(senderQid, "19526599191") == false && QUtil.safeEqual(senderQid, "19526510191") == false) {
            if (ChattingTable.existChatRoomNoByRoomNo("PM" + senderQid)) {
                returnValue = "PM" + senderQid;
            }
        } else if (!TextUtils.isEmpty(chatType)) {
            if (chatType.equals(CHATTING_TYPE_SINGLE)) {
                RoomInfo roomInfo;
                // 1:N
                if (roomNo.contains("AM")) {
                    // For a room containing AM the lookup key is the sender id, AM, then the
                    // incoming number; sender 5 with room AM9 looks up 5AMAM9.
                    String amRoomNo = senderQid + "AM" + roomNo;//기존의roomNo
                    roomInfo = ChattingTable.getChatGroupInfo(amRoomNo);
                    if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                        returnValue = roomInfo.getRoom_no();//수정된 roomNo
                    }
                } else if (roomNo.contains("GP")) {
                    // Rooms containing GP are matched by their set of invited member ids through
                    // ChatRoomManager.
                    String[] qpostIds = chatPushInfo.getInviteMemberQpostIDs();
                    roomInfo = ChatRoomManager.getChatGroupInfoByGP(qpostIds);
                    if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                        returnValue = roomInfo.getRoom_no();//수정된 roomNo
                    }
                }
                // 인퀴리 정보
                else if (chatPushInfo.getInquiryInfo() != null) {
                    // Inquiry messages look up the room by its own number.
                    roomInfo = ChattingTable.getChatGroupInfo(roomNo);
                    if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                        returnValue = roomInfo.getRoom_no();//수정된 roomNo
                    }
                } else {
                    // 1:1
                    if (!TextUtils.isEmpty(senderQid) && !senderQid.equals("15525470491")) {
                        roomInfo = ChattingTable.getChatSingleRoomByQidIndex(senderQid);
                        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                            returnValue = roomInfo.getRoom_no();//수정된 roomNo
                        }
                    }
                }
            } else {
                // Any other chat type, and a missing chat type below, is looked up as a group by
                // its room number.
                RoomInfo roomInfo = ChattingTable.getChatGroupInfo(roomNo);
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                    returnValue = roomInfo.getRoom_no();//수정된 roomNo
                }
            }

        } else {
            RoomInfo roomInfo = ChattingTable.getChatGroupInfo(roomNo);
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_no())) {
                returnValue = roomInfo.getRoom_no();//수정된 roomNo
            }
        }

        // Every branch that finds nothing leaves the empty string, which is replaced here by the
        // incoming room number.
        if (TextUtils.isEmpty(returnValue)) {
            returnValue = roomNo;
        }

        return returnValue;
    }

    /**
     * Prefers the contact name saved for the sender; an empty sender id, the listed id, no
     * contact, or an empty saved name keeps the name from the message.
     */
    private String getLocalSenderName(String senderQid, String senderName) {
        String returnValue;
        if (!TextUtils.isEmpty(senderQid) && !senderQid.equals("15525470491")) {
            FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(senderQid);
            if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getName())) {
                returnValue = friendInfo.getName();
            } else {
                returnValue = senderName;
            }
        } else {
            returnValue = senderName;
        }

        return returnValue;
    }

    /**
     * Notification 생성
     */
    private void showNotification(QMessage chatMessageInfo) {
        // Sticker messages show the sticker label instead of their text; this also changes the
        // object the popup receives later.
        if (!TextUtils.isEmpty(chatMessageInfo.getStickerInfo())) {
            chatMessageInfo.setMainMessage(context.getString(R.string.sticker));
        }
        // Developer mode flags decide whether the message text is logged to logcat and to file.
        boolean logcatLogOnOff = new DeveloperModeInfo().getSharedModel(context).getLogcatLogOnOff();
        boolean fileLogOnOff = new DeveloperModeInfo().getSharedModel(context).getFileLogOnOff();
        Logger.getInstance().log(fileLogOnOff, logcatLogOnOff, 4, "MessageClientService", TAG, chatMessageInfo.getMainMessage());

        // The id comes from the room number and serves as both the notification id and the pending
        // intent request code.
        int notificationID = QUtil.getMessageNotificationID(context, chatMessageInfo.getRoomNumber());
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification sends a broadcast with the push action back to this receiver
        // instead of opening an activity directly.
        Intent intent = new Intent(context, QMessagePushReceiver.class);
        intent.setAction(BROADCAST_ACTION_PUSH);
        intent.putExtra(INTENT_ROOM_NO_KEY, chatMessageInfo.getRoomNumber());
        intent.putExtra(INTENT_CHAT_TYPE, chatMessageInfo.getChat_type());
        intent.putExtra(INTENT_SENDER_QID, chatMessageInfo.getSenderQID());

        // Joins member ids with commas, so {a, b, c} becomes "a,b,c"; a null or empty array gives
        // an empty string, which receivePushMessage still stores.
        String strPs = "";
        String[] arrPs = chatMessageInfo.getInviteMemberQpostIDs();
        if (arrPs != null && arrPs.length > 0) {
            for (String ps : arrPs) {
                if (strPs.length() != 0)
                    strPs += ",";

                strPs += ps;
            }
        }
        intent.putExtra(INTENT_QPOST_IDS_KEY, strPs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setFlags replaces any earlier flags; including stopped packages lets the broadcast
            // reach the app even after it has been force-stopped.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        // FLAG_UPDATE_CURRENT with a per-room request code keeps one pending intent per room and
        // refreshes its extras with each message.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;

        mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setSmallIcon(R.drawable.live10_icon_push_m);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        // The LED blinks 2000 ms on and 10000 ms off.
        mBuilder.setLights(Color.parseColor("#21cbff"), 2000, 10000);
        mBuilder.setColor(Color.parseColor("#eb283d"));

        // Priority, vibration and sound are set only on Lollipop and later; priority is high
        // unless PushAlarmActivity is already on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (QUtil.isTopRunningActivity(context, "net.sytador.qpost.ui.PushAlarmActivity")) {
                mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            } else {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
            int defaults = 0;
            if (QUtil.safeEqual(getMessageAlram(context).getPushVibrateYn(), "Y")) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (QUtil.safeEqual(getMessageAlram(context).getPushSoundYn(), "Y")) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            // When both settings are off no defaults are set, so this builder adds no sound or
            // vibration.
            if (defaults != 0) {
                mBuilder.setDefaults(defaults);
            }
        }

        String user = "";
        String msg = "";
        if (!TextUtils.isEmpty(chatMessageInfo.getSender_name())) {
            user = chatMessageInfo.getSender_name();
        }

        // With preview off the title becomes the generic new-message string and the text is empty,
        // hiding sender and content; with preview on, a video sub message shows the video label.
        if (QUtil.safeEqual(getMessageAlram(context).getMessageContentsPreviewYn(), "Y")) {
            if (QUtil.safeEqual(chatMessageInfo.getSubMessage(), "video")) {
                msg = context.getResources().getString(R.string.video);
            } else {
                msg = chatMessageInfo.getMainMessage();
            }
        } else {
            user = context.getString(R.string.new_message);
            msg = "";
        }
        mBuilder.setContentTitle(user);
        mBuilder.setContentText(msg);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.setSummaryText(context.getResources().getString(R.string.veldaren));
        bigTextStyle.setBigContentTitle(user);
        bigTextStyle.bigText(msg);

        mBuilder.setStyle(bigTextStyle);
        mBuilder.setContentIntent(contentIntent);
        // On Marshmallow and later the full content is visible on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        Notification noti = mBuilder.build();

        mNotificationManager.notify(notificationID, noti);
    }

    /**
     * Created lazily by getToastHandler; the no-argument Handler binds to the looper of the thread
     * that first calls it.
     */
    private Handler mToastHandler;

    private Handler getToastHandler() {
        if (mToastHandler == null) {
            mToastHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message codes: 1 sets the text content, 2 shows a loaded sticker bitmap and
                    // hides the progress, 3 hides both sticker and progress; an object of the
                    // wrong type is ignored.
                    switch (msg.what) {
                        case 1:
                            if (msg.obj instanceof SpannableStringBuilder) {
                                SpannableStringBuilder spann = (SpannableStringBuilder) msg.obj;
                                contentText.setText(spann);
                            }
                            break;
                        case 2:
                            if (msg.obj instanceof Bitmap) {
                                Bitmap bitmap = (Bitmap) msg.obj;
                                stickerImageView.setImageBitmap(bitmap);
                                stickerImageView.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            stickerImageView.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            };
        }
        return mToastHandler;
    }

    /**
     * One Toast is reused per receiver instance, and its view is replaced for each popup.
     */
    private Toast getToast() {
        if (mToast == null) {
            mToast = new Toast(context);
        }
        return mToast;
    }

    private Toast mToast;

    private void showDialogOrToast(QMessage chatPushInfo) {
        // Screen off always launches PushAlarmActivity. Screen on relaunches it in place only if
        // it is already on top; otherwise a custom toast appears, except on Lollipop or later with
        // push vibration on, where nothing is shown here.
        if (QUtil.isScreenON(context)) {
            if (QUtil.isTopRunningActivity(context, "net.sytador.qpost.ui.PushAlarmActivity")) {
                StartActivityManager.getInstance(context).activity(PushAlarmActivity.class)
                        .putExtra(INTENT_CHAT_MESSAGE_INFO, chatPushInfo)
                        .addFlags(Intent.FLAG_FROM_BACKGROUND)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && QUtil.safeEqual(getMessageAlram(context).getPushVibrateYn(), "Y")) {
                    //nothing to do
                } else {
                    // Inflated anew for each popup; overwriting the view fields makes handler
                    // callbacks write into the newest toast.
                    view = View.inflate(context, R.layout.conversation_toast, null);
                    nameTxtView = (TextView) view.findViewById(R.id.name_txt);
                    contentText = (TextView) view.findViewById(R.id.message_txt);
                    stickerImageView = (ImageView) view.findViewById(R.id.message_img);
                    progressLayout = (LinearLayout) view.findViewById(R.id.message_progress_layout);
                    if (QUtil.safeEqual(getMessageAlram(context).getMessageContentsPreviewYn(), "Y")) {
                        nameTxtView.setText(chatPushInfo.getSender_name());
                        // A sticker loads asynchronously into the image view, whose tag holds the
                        // sticker info; text goes through EmoticonTextChanger with a MessageInfo
                        // built from the message fields.
                        if (!TextUtils.isEmpty(chatPushInfo.getStickerInfo())) {
                            contentText.setVisibility(View.GONE);
                            stickerImageView.setVisibility(View.VISIBLE);
                            stickerImageView.setTag(chatPushInfo.getStickerInfo());
                            EmoticonTextChanger.requestContentsManager(context, chatPushInfo.getStickerInfo(), stickerImageView, progressLayout, 2, getToastHandler());
                        } else {
                            contentText.setVisibility(View.VISIBLE);
                            stickerImageView.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            contentText.setTag(chatPushInfo.getSubMessage());

                            MessageInfo info = new MessageInfo();
                            info.setMsg(chatPushInfo.getMainMessage());
                            info.setSub_msg(chatPushInfo.getSubMessage());
                            info.setSender_qid(chatPushInfo.getSenderQID());
                            info.setSecretcon_info(chatPushInfo.getStrSecretcon_info());

                            EmoticonTextChanger.requestContentsManager(context, info, contentText, getToastHandler(), false, false);
                        }
                    } else {
                        // With preview off, the toast shows only the app name and the new-message
                        // text, without sender or content.
                        nameTxtView.setText(context.getResources().getString(R.string.veldaren));
                        progressLayout.setVisibility(View.GONE);
                        stickerImageView.setVisibility(View.GONE);
                        contentText.setText(context.getString(R.string.new_message));
                    }
                    getToast().setView(view);
                    // Placed at the top, 70 pixels down, for the short duration.
                    getToast().setGravity(Gravity.TOP, 0, 70);
                    getToast().setDuration(Toast.LENGTH_SHORT);
                    getToast().show();
                }
            }
        } else {
            StartActivityManager.getInstance(context).activity(PushAlarmActivity.class)
                    .putExtra(INTENT_CHAT_MESSAGE_INFO, chatPushInfo)
                    .addFlags(Intent.FLAG_FROM_BACKGROUND)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start();
        }
    }

    /**
     * Logs when the user is logged out; receiveQMessage stops on false.
     */
    private boolean isLogin() {

        boolean isLogin = DeviceInfo.isLogin();
        if (isLogin == false) {
            Log.i("QMessagePushReceiver", "isLogin (OpenApi) : Logout !!!!");
        }

        return isLogin;
    }

    /**
     * Counts as the top application only when the app is in the foreground and PushAlarmActivity
     * is not the top activity, so messages still notify over that popup.
     */
    private boolean isTopRunApplication() {
        if (Veldaren.Companion.isForeground() && !QUtil.isTopRunningActivity(context, "net.sytador.qpost.ui.PushAlarmActivity"))
            return true;

        return false;
    }
}
