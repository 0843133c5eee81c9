/*
 * Turns each message received from the chat server into local database rows and user alerts.
 * queueIncomingMessage first screens the message with checkErrorMessage, then dispatches on the
 * numeric m value. Chat and announce messages go through findChatRoom, which may call createRoom,
 * and are then stored. Leave, recall, ack and invite messages each have a handler that rewrites
 * room members, deletes messages or updates read counts. Rejected messages, SQL failures and
 * successfully stored messages add their key to messageKeyList, which the caller must create with
 * initCompleteMessage before queueing and read back with getCompleteMessage. The static helpers
 * let other callers apply send results and member changes, and processPushMessage raises a
 * notification at most once per room and message number.
 */
package net.sytador.qms;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.media.AudioManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.sytador.qms.MessageClientService.LoginUserInfo;
import net.sytador.qms.data.QMessageState;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.database.table.AckMessageTable;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.NotificationTable;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.database.table.WhiteBoardTable;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.ChatRecallInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.InquiryInfo;
import net.sytador.qpost.message.data.InviteMessage;
import net.sytador.qpost.message.data.MessageCaseInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageUpdateInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.qms.AckRecieveMessage;
import net.sytador.qpost.message.data.qms.QLeaveMessage;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.listener.QMessageExceptionCatcher;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvasDb;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardNotification;
import net.sytador.qpost.util.Live10Notification;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.NumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Implements QMessageExceptionCatcher so that the error callbacks at the end of the class log the
 * failure. The SQL and bad-m-value callbacks also add the message to the completion list; the
 * general exception callback does not.
 */
public class MessageDatabaseHelper implements QMessageExceptionCatcher {
    public static final String TAG = "MessageDatabaseHelper";

    // The invite line a sender's own screen shows, in the form the received invites are stored
    public static MessageInfo makeInviteMessage(Context context, String roomNo, String myName, String myQid, String inviteMemberNames) {
        // The format takes the inviter's name first and the joined invitee names second. The
        // trailing null is where received invites pass the message's gmt3 time.
        return new InviteMessage(roomNo, myName, myQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), myName, inviteMemberNames), null);
    }

    /**
     * Only isPromotionMessage reads these two sender QIDs: messages from either sender are never
     * treated as promotions, even when the other promotion tests match.
     */
    public final static String MONITORING_QID = "19526510191"; // 미니모니터링
    public final static String DAILYSALES_QID = "19526599191"; // 오토리포트
    /**
     * Placeholder sender QID. Room lookup by sender, friend-table lookups and ack room lookup are
     * all skipped when a QID equals it, or, in findChatRoom's rename step, when the sender QID is
     * a substring of it.
     */
    public final static String TEMP_QID = "15525470491";

    /**
     * Read only by isQooboQid in this class.
     */
    public final static String QOOBO_HUB = "19600523553";
    public final static String QOOBO_SG = "15600523372";
    public final static String QOOBO_QB = "22600835867";

    /**
     * Room-number markers. A room number containing INQUIRY_FLAG marks an inquiry room.
     * Admin-notice room numbers are built as sender QID + ADMIN_FLAG + admsgNo + "," + siteCD. A
     * PROMOTION_FLAG prefix is tested in isPromotionMessage, createRoom and playSoundAndVibrate.
     */
    public static final String INQUIRY_FLAG = "INQ";
    public static final String ADMIN_FLAG = "AM";
    public static final String PROMOTION_FLAG = "PM";                   // 행사용 흐름명
    public static final String PROMOTION_FLAG_FOR_OLD_VERSION = "MB";   // 이전 버전 호환용 행사용 흐름명

    /**
     * Maps the m value of a message body to a branch in queueIncomingMessage. The values 1 to 3
     * and 11 share the chat path, and 4 to 7 each have a dedicated handler.
     */
    enum MESSAGE_FLAG {
        NORMAL(1),
        NORMAL_2(2),
        NORMAL_3(3),

        LEAVE(4),
        RECALL(5),
        ACK(6),
        INVITE(7),

        /**
         * There are no constants for 8 to 10, so get maps those values to NORMAL.
         */
        ANNOUNCE(11);

        int value;

        MESSAGE_FLAG(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants. Any unlisted value, such as 0 or 9, yields NORMAL
         * instead of failing, so an unrecognised m value is handled as an ordinary chat message.
         */
        static MESSAGE_FLAG get(int value) {
            MESSAGE_FLAG[] flags = values();

            for (MESSAGE_FLAG flag : flags) {
                if (flag.value == value) {
                    return flag;
                }
            }

            return NORMAL;
        }
    }

    /**
     * Used for system services and the top-activity check. findChatRoom also casts it to
     * ClientInterface to refresh after an invite.
     */
    private Context mContext;
    /**
     * Kept across messages. leaveMessageProcess overwrites it only when the leaving QID is in the
     * room's member list and is not the user's own QID.
     */
    String leaveMemberName = "";
    /**
     * Stays null when the context does not implement ClientInterface. Logging, sound and the
     * open-room checks are then skipped wherever they test for null.
     */
    private ClientInterface _mClientInterface;

    /**
     * Throttle for whiteboard alarms. An alarm clears it when it vibrates, and _timer sets it back
     * to true every 60 seconds, so at most one whiteboard vibration happens per window.
     */
    private boolean sendThumbnailAlarmMessageYn = true;
    /**
     * Created once, on the first whiteboard message that raises an alarm. Its repeating task runs
     * on the Timer's background thread and writes sendThumbnailAlarmMessageYn from there.
     */
    private Timer _timer = null;

    /**
     * Keeps the context and, when it implements ClientInterface, also uses the same object as the
     * callback channel.
     */
    public MessageDatabaseHelper(Context context) {
        mContext = context;
        if (context instanceof ClientInterface) {
            _mClientInterface = (ClientInterface) context;
        }
    }

    /**
     * Applies a server send-result callback to the stored outgoing message that has the callback's
     * message key. If no row matches, nothing is written.
     */
    public static void updateMessageState(MessageCallBackInfo callBackMsg) {
        String updateMsgSuccessYn = callBackMsg.isSuccess() ? "Y" : "N";

        MessageInfo chatDbMessageInfo = MessageTable.getChatDbMessageInfoByMessageNo(callBackMsg.getMessageKey());
        if (chatDbMessageInfo != null) {
            // A row already marked Y keeps its flag even when this callback reports failure. The
            // empty string then suppresses both the success flag and the media send state updates
            // below.
            if (QUtil.safeEqualYn(chatDbMessageInfo.getSucc_yn())) {
                updateMsgSuccessYn = "";    //서버로 부터 수신 완료된 상태에서는 값이 바뀌지 않게
            }
            MessageUpdateInfo messageUpdateInfo = new MessageUpdateInfo(chatDbMessageInfo.getMsg_seq());
            // Side effect: the callback object receives the row's local msg_seq.
            callBackMsg.setMessageSeq(chatDbMessageInfo.getMsg_seq());
            if (!TextUtils.isEmpty(updateMsgSuccessYn)) {
                messageUpdateInfo.setSucc_yn(updateMsgSuccessYn);
                messageUpdateInfo.setMediaSendState(updateMsgSuccessYn);
            }

            if (!TextUtils.isEmpty(callBackMsg.getGmt())) {
                // The server GMT string becomes create_dt in milliseconds; create_dt is only set
                // when the callback carries a GMT value.
                messageUpdateInfo.setCreate_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(callBackMsg.getGmt())));
            }
            MessageTable.updateSendMessageResult(messageUpdateInfo, false);
        }
    }

    /**
     * Records the send result for one whiteboard object. A stored object whose action is
     * REMOVE_OBJECT is deleted as soon as any result arrives, whatever isSuccess says. Any other
     * object gets send_state Y or N. An unknown objectNo changes nothing.
     */
    public static void updateWhiteBoardMessageState(Context context, boolean isSuccess, String objectNo, String gmt) {
        String updateMsgSuccessYn;
        if(isSuccess)
            updateMsgSuccessYn = "Y";
        else
            updateMsgSuccessYn = "N";

        WhiteBoardDbInfo whiteBoardInfo = WhiteBoardTable.getWhiteBoard(objectNo);
        if (whiteBoardInfo != null) {
            if (QUtil.safeEqual(whiteBoardInfo.getAction(), WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT.toString())) {
                WhiteBoardTable.deleteWhiteBoard(whiteBoardInfo);
            }else {
                // The cast requires context to be a MessageClientService; any other context throws
                // ClassCastException here.
                LoginUserInfo loginUserInfo = ((MessageClientService) context).getLoginUserInfo();

                // When a server time is given, it moves the whole canvas's canvas_date to that
                // time in milliseconds, stored under the user's seq.
                if(!TextUtils.isEmpty(gmt))
                    WhiteBoardCanvasTable.updateWhiteBoardCanvas(whiteBoardInfo.getCanvasNo(), "canvas_date", String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(gmt)), loginUserInfo.getUserSeq());
                whiteBoardInfo.setSendState(updateMsgSuccessYn);
                WhiteBoardTable.updateWhiteBoard(whiteBoardInfo.getObjectNo(), "send_state", whiteBoardInfo.getSendState());
            }
        }
    }

    /**
     * Removes blocked members from a room and rewrites the stored member list, count, member key
     * and, unless the name was set by hand, the room name. Returns true only when the user info
     * and blockQids exist, at least one member remains and the update ran. Errors are logged
     * through the service and give false.
     */
    public static boolean changeChatMemberInfo(Context context, RoomInfo chatGroupInfo, String[] blockQids) {
        MessageClientService clientService = null;
        boolean isSuccess = false;

        if (context != null && context instanceof MessageClientService) {
            clientService = (MessageClientService) context;
        }

        try {
            LoginUserInfo loginUserInfo = clientService.getLoginUserInfo();
            String myName = null;
            String myQid = null;
            if (loginUserInfo != null) {
                myName = loginUserInfo.getMyName();
                myQid = loginUserInfo.getMyQid();
            }

            // A null blockQids array or missing login info leaves the room untouched, and the
            // method returns false.
            if (loginUserInfo != null && blockQids != null) {
                ArrayList<ChatMemberInfo> arrayChatPartySimpleInfo = new ArrayList<ChatMemberInfo>();

                String newQid = loginUserInfo.getMyQid();

                ChatMemberInfo[] members = chatGroupInfo.getChatMembers();

                StringBuilder partyName = new StringBuilder();
                StringBuilder ignorePartyName = new StringBuilder();

                // The map serves as a set of blocked QIDs, giving one lookup per member instead of
                // a nested scan.
                HashMap<String, String> matchMap = new HashMap<>();
                if (members != null && members.length > 0) {
                    for (String blockQid : blockQids) {
                        matchMap.put(blockQid, blockQid);
                    }

                    for (ChatMemberInfo member : members) {
                        String blockVal = matchMap.get(member.getQid());
                        String newName = null;

                        // The user's own entry is always kept, even if blocked, but it is left out
                        // of the generated name. Example: members me, Ann and Bob with Bob blocked
                        // keep me and Ann, and partyName becomes "Ann".
                        if (QUtil.safeEqual(newQid, member.getQid()) || blockVal == null) {
                            if (!QUtil.safeEqual(newQid, member.getQid())) {
                                newName = member.getName();
                                if (partyName.length() != 0) {
                                    partyName.append(",");
                                }
                                partyName.append(newName);
                            }

                            arrayChatPartySimpleInfo.add(member);
                        } else {
                            if (ignorePartyName.length() != 0) {
                                ignorePartyName.append(",");
                            }
                            ignorePartyName.append(member.getName());
                        }
                    }
                }

                if (arrayChatPartySimpleInfo.size() > 0) {
                    ChatMemberInfo[] chatPartySimpleInfo = new ChatMemberInfo[arrayChatPartySimpleInfo.size()];
                    chatPartySimpleInfo = arrayChatPartySimpleInfo.toArray(chatPartySimpleInfo);

                    // The count includes the user, so the example above stores member_cnt 2.
                    String newCnt = String.valueOf(chatPartySimpleInfo.length);
                    chatGroupInfo.setChatMembers(chatPartySimpleInfo);
                    chatGroupInfo.setParty_member(new ChatMemberInfo().toJson(chatPartySimpleInfo));
                    chatGroupInfo.setMember_cnt(String.valueOf(newCnt));
                    chatGroupInfo.setMemberQids(ChatModel.Companion.getGroupChatKeyWithMe(chatPartySimpleInfo));

                    // A room_name_change_yn of Y marks a name set by hand, which this method never
                    // replaces.
                    if (!QUtil.safeEqualYn(chatGroupInfo.getRoom_name_change_yn()))
                        chatGroupInfo.setRoom_name(partyName.toString());


                    String myUserSeq = String.valueOf(loginUserInfo.getUserSeq());
                    ChattingTable.updateChatRoomMemberInfo(chatGroupInfo);

                    // The room's first stored message is regenerated only when it is an invite, so
                    // that its text names only the remaining members.
                    MessageInfo messageInfo = MessageTable.getFirstChatDbMessageInfo(chatGroupInfo.getRoom_no(), myUserSeq);
                    if (MessageInfo.FLAG.INVITE.is(messageInfo.getMsg_type())) {
                        // A one-element "before" list holding only the user's QID makes
                        // getInviteMemberNames list every kept member except the user; in the
                        // example, that is "Ann".
                        ChatMemberInfo[] beforeChatMemberInfo = new ChatMemberInfo[1];
                        beforeChatMemberInfo[0] = new ChatMemberInfo();
                        beforeChatMemberInfo[0].setQid(myQid);

                        String inviteNames = getInviteMemberNames(beforeChatMemberInfo, chatPartySimpleInfo, myQid);
                        inviteNames = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), myName, inviteNames);

                        MessageTable.updateChatDbMessageInfo(myUserSeq, String.valueOf(messageInfo.getMsg_seq()), "msg", inviteNames);
                    }

                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            clientService.printLog(TAG, "getLoginUserInfo() " + e.getLocalizedMessage());
        }

        return isSuccess;
    }

    /**
     * Returns the names of "after" members that are neither in the "before" list nor the sender,
     * joined with ", ". Example: before [Q1], after [Q1 Ann, Q2 Bob, Q3 Cy] and sender Q1 give
     * "Bob, Cy". With a null before array, every after member is listed, the sender included.
     */
    public static String getInviteMemberNames(ChatMemberInfo[] arrBeforeChatPartySimpleInfo, ChatMemberInfo[] arrAfterChatPartySimpleInfo, String senderQid) {
        String inviteNames = "";
        for (ChatMemberInfo afterMemberInfo : arrAfterChatPartySimpleInfo) {
            boolean isComeInGroup = false;
            if (arrBeforeChatPartySimpleInfo != null) {
                for (ChatMemberInfo beforeMemberInfo : arrBeforeChatPartySimpleInfo) {
                    // The sender test sits inside the loop over before members, so it applies only
                    // when the before array has a non-null entry; null members on either side are
                    // skipped.
                    if (beforeMemberInfo != null && afterMemberInfo != null) {
                        if (QUtil.safeEqual(beforeMemberInfo.getQid(), afterMemberInfo.getQid())) {
                            isComeInGroup = true;
                            break;
                        }else if(QUtil.safeEqual(senderQid, afterMemberInfo.getQid())){
                            isComeInGroup = true;
                            break;
                        }
                    }
                }
            }

            if (!isComeInGroup) {
                if (inviteNames.length() > 0) {
                    inviteNames += ", ";
                }
                inviteNames += afterMemberInfo.getName();
            }
        }

        return inviteNames;
    }

    /**
     * Push 메세지 처리 로직
     */
    public void processPushMessage(QMessageState msgState) {
        // Parses the raw message only to read m. A non-numeric m throws NumberFormatException
        // inside the try below and is printed. A JSON failure here happens before the try and
        // reaches the caller.
        String mval = "";
        Gson gson = new Gson();

        MessageCaseInfo messageCaseInfo = gson.fromJson(msgState.getMsgInfo().getMessage(), MessageCaseInfo.class);
        mval = messageCaseInfo.getM();

        try {

            // Because get falls back to NORMAL, any numeric m other than 2 to 7 also leads to a
            // notification.
            if (MESSAGE_FLAG.get(Integer.parseInt(mval)) == MESSAGE_FLAG.NORMAL || MESSAGE_FLAG.get(Integer.parseInt(mval)) == MESSAGE_FLAG.ANNOUNCE) {
                QMessage chatMsg = new QMessage().get(msgState.getMsgInfo().getMessage());
                chatMsg.setRoomNumber(msgState.getMsgBodyInfo().getR());

                // Without a ClientInterface, no notification is raised and nothing is written to
                // NotificationTable.
                if (_mClientInterface != null) {
                    if (NotificationTable.isAlreadyNotification(chatMsg.getRoomNumber(), chatMsg.getMessageNo())) {
                        // 이미 노티를 보내려는 알림을 이전에 보냈다면 보내지 않는다.
                        _mClientInterface.printLog("Already Send Notification", chatMsg.getMessageNo());
                    } else {
                        // 노티를 보낸 메세지를 기록한다. - 중복 노티 예방.
                        NotificationTable.insertNotificationMessage(chatMsg.getRoomNumber(), chatMsg.getMessageNo());
                        Live10Notification.Companion.notify(chatMsg, msgState.getMsgInfo().getMessageVersion());
                        _mClientInterface.printLog("processPushMessage", chatMsg.getMessageNo());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Processes one incoming message and returns the room number it ended up in. Returns null when
     * the message was rejected, a step threw, or the insert failed. findChatRoom and the recall,
     * ack and invite handlers may rewrite the body's room number, so the returned value can differ
     * from the one received. initCompleteMessage must have been called first, because every path
     * can append to messageKeyList.
     */
    public String queueIncomingMessage(QMessageState msgState) {
        String replyRoomNumber = null;
        long ret = 0;

        try {
            // Rejected messages are added to the completion list inside checkErrorMessage before
            // null is returned.
            if (checkErrorMessage(msgState, msgState.getMsgBodyInfo())) return null;

            // Integer.valueOf on a non-numeric m throws and ends in onException. That callback
            // only logs, so such a message is not added to the completion list.
            switch (MESSAGE_FLAG.get(Integer.valueOf(msgState.getMsgBodyInfo().getM()))) {
                case NORMAL:
                case NORMAL_2:
                case NORMAL_3:
                case ANNOUNCE:
                    // 메세지 설정
                    QMessage qMessage = new QMessage().get(msgState.getMsgInfo().getMessage());
                    msgState.setChatMessageInfo(qMessage);
                    if (qMessage != null) {
                        // A direction of "r" later skips sound, push notification and the
                        // sender-based room renaming in findChatRoom.
                        msgState.getChatMessageInfo().checkDirection(msgState.getLoginUserInfo().getMyQid());
                        msgState.getChatMessageInfo().remakeChatMessageInfo();
                    }

                    // In DB-pass mode storing, sound and the completion mark are skipped, but the
                    // room lookup below still runs. A whiteboard message that raises an alarm sets
                    // isInsertMessage back to true.
                    boolean isDBInsertPass = msgState.isDBPass();
                    // 화이트보드 썸네일 메시지 알림해주도록 설정
                    boolean isInsertMessage = false;
                    boolean isPlayVibrator = true;


                    if (!isDBInsertPass) {
                        isInsertMessage = true;
                    }

                    // Type RM with a live-square room number first wipes that stored room and
                    // drops the number, so findChatRoom looks up or creates a room without it.
                    // Type BL skips both the room lookup and storage.
                    if (!TextUtils.isEmpty(qMessage.getType())) { // type 값이 있는 경우
                        if (QUtil.safeEqual(qMessage.getType(), "RM") && !TextUtils.isEmpty(qMessage.getLiveSquareRoomNo())) {
                            ChattingTable.clearChatRoom(qMessage.getLiveSquareRoomNo());
                            qMessage.setLiveSquareRoomNo(null);
                            msgState.setChatMessageInfo(qMessage); // msgState 값 갱신
                            findChatRoom(msgState);
                        } else if (QUtil.safeEqual(qMessage.getType(), "BL")) { // 메세지를 저장하지 않는 경우
                            isInsertMessage = false;
                        } else {
                            findChatRoom(msgState);
                        }
                    } else { // 그 외
                        findChatRoom(msgState);
                    }

                    // Whiteboard objects are written to the whiteboard tables first. The chat row
                    // is stored only when WhiteBoardNotification reports an alarm, so ret comes
                    // from whichever insert ran last.
                    if (msgState.getChatMessageInfo().getWhiteBoardMessage() != null) {
                        JsonElement whiteBoardMessage = msgState.getChatMessageInfo().getWhiteBoardMessage();

                        WhiteBoardDbInfo whiteBoardDbInfo = new WhiteBoardDbInfo().get(whiteBoardMessage);
                        ret = insertWhiteBoardMessageInfo(whiteBoardDbInfo, msgState);

                        boolean isAlarm = WhiteBoardNotification.playSoundAndVibrate(msgState.getChatMessageInfo());
                        isInsertMessage = isAlarm;

                        if (isAlarm) {
                            // 알람 메세지 1분에 한번만 보내도록 설정
                            if (sendThumbnailAlarmMessageYn) {
                                sendThumbnailAlarmMessageYn = false;
                                isPlayVibrator = true;
                            } else {
                                isPlayVibrator = false;
                            }

                            // The first alarming whiteboard message starts a timer that re-arms
                            // the flag after 60 s and every 60 s after that. A second alarm inside
                            // a window is still stored but does not vibrate.
                            if (_timer == null) {
                                _timer = new Timer();
                                _timer.schedule(new TimerTask() {

                                    @Override
                                    public void run() {
                                        sendThumbnailAlarmMessageYn = true;
                                    }
                                }, 1000 * 60, 1000 * 60);
                            }
                        } else {
                            isPlayVibrator = false;
                        }
                    }



                    if (isInsertMessage) {
                        ret = insertChatDBMessageInfo(msgState);
                    }

                    // 노티 생성 전에 처리되지 않은 ack 메세지를 처리한다.
                    notTreatedAckMessage(msgState);

                    // Sound plays only for non-DB-pass messages whose direction is not "r".
                    // Failures are printed and swallowed, so they do not turn a stored message
                    // into an error.
                    if (isPlayVibrator) {
                        try {
                            if (msgState.getChatMessageInfo() != null && !QUtil.safeEqual(msgState.getChatMessageInfo().getDirection(), "r")) {
                                if (!msgState.isDBPass()) {
                                    playSoundAndVibrate(msgState);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                // Members are rewritten before the leave notice is inserted.
                // insertLeaveMessageInfo returns -1 for a message number already stored, which
                // makes the check after the switch return null.
                case LEAVE:
                    writeReceiveMessageLog("leave message");
                    writeReceiveMessageLog(msgState.getMsgInfo().getMessage());
                    leaveMessageProcess(msgState);

                    ret = insertLeaveMessageInfo(msgState);
                    break;
                // Recall, ack and invite messages return early. They are added to the completion
                // list at once and skip the insert check and the push notification at the end.
                case RECALL:
                    writeReceiveMessageLog("recall message");
                    writeReceiveMessageLog(msgState.getMsgInfo().getMessage());
                    recallMessageProcess(msgState);

                    addCompleteMessage(msgState);
                    replyRoomNumber = msgState.getMsgBodyInfo().getR();
                    return replyRoomNumber;
                case ACK:
                    writeReceiveMessageLog("ack message");
                    writeReceiveMessageLog(msgState.getMsgInfo().getMessage());
                    ackMessageProcess(msgState);

                    addCompleteMessage(msgState);
                    replyRoomNumber = msgState.getMsgBodyInfo().getR();
                    return replyRoomNumber;
                // The message is parsed here because inviteMessageProcess, inviteExistChatRoom and
                // createRoom all read it from msgState.
                case INVITE:
                    writeReceiveMessageLog("invite message");
                    writeReceiveMessageLog(msgState.getMsgInfo().getMessage());
                    // 수신된 초대 메시지 객체 처리
                    qMessage = new QMessage().get(msgState.getMsgInfo().getMessage());
                    msgState.setChatMessageInfo(qMessage);

                    inviteMessageProcess(msgState);

                    addCompleteMessage(msgState);
                    replyRoomNumber = msgState.getMsgBodyInfo().getR();
                    return replyRoomNumber;
                default:
                    onWrongMvalException(msgState);
                    return null;
            }
        } catch (SQLException exSQL) {
            // SQL errors add the message to the completion list; other exceptions only log. Both
            // return null.
            onSQLExcpetion(exSQL, msgState);
            return null;
        } catch (Exception ex) {
            onException(ex);
            return null;
        }

        // ret starts at 0, so a path that inserts nothing counts as success. Only a negative
        // result, such as -1 for a duplicate leave, is a failure.
        if (ret < 0 && !msgState.isDBPass()) {
            writeReceiveMessageLog("Message DB Insert Fail");
            return null;
        }

        try {
            // The message is added to the completion list only after a successful insert, so a
            // failed insert is left out of it.
            if (!msgState.isDBPass()) {
                // 메세지 디비 저장 성공후 응답메세지 처리
                addCompleteMessage(msgState);
            }

            // _mClientInterface is not null-checked here, but isShowPushMessage returns false when
            // it is null, so addNotiAlram is reached only when the interface exists.
            if (msgState.getChatMessageInfo() != null && !QUtil.safeEqual(msgState.getChatMessageInfo().getDirection(), "r")) {
                if (isShowPushMessage(msgState)) {
                    _mClientInterface.addNotiAlram(msgState);
                }
            }
        } catch (Exception ex) {
            writeReceiveMessageLog(ex.getLocalizedMessage());
        }

        // Returns the local room number chosen during processing, for example the existing room
        // found by findChatRoom rather than the number the server sent.
        replyRoomNumber = msgState.getMsgBodyInfo().getR();
        return replyRoomNumber;
    }

    /**
     * Rejects a message that has no sender QID, no room number or no m value, that is already
     * stored under its message number in MessageTable or WhiteBoardTable, or whose room number
     * contains "livechat". The checks run in that order, each runs only if the earlier ones
     * passed, and the first failure is logged. Rejected messages are added to the completion list.
     */
    private boolean checkErrorMessage(QMessageState msgState, MessageCaseInfo bodyInfo) {
        boolean isWrongMessage = false;

        if (TextUtils.isEmpty(bodyInfo.getSendq())) {

            isWrongMessage = true;
            writeReceiveMessageLog("sendQ가 비어있는 메세지");
        }

        if (!isWrongMessage && TextUtils.isEmpty(bodyInfo.getR())) {
            isWrongMessage = true;
            writeReceiveMessageLog("룸넘버가 없는 메세지");
        }

        // A message without a number is never treated as a duplicate.
        String msgNo = bodyInfo.getMsg_no();
        if (!isWrongMessage && !TextUtils.isEmpty(msgNo)) {
            if (MessageTable.isMsgExist(msgNo) || WhiteBoardTable.isMsgExist(bodyInfo)) {
                isWrongMessage = true;
                writeReceiveMessageLog("Duplicate Message");
            }
        }

        if (!isWrongMessage && TextUtils.isEmpty(bodyInfo.getM())) {
            isWrongMessage = true;
            writeReceiveMessageLog("m Value가 없는 메세지");
        }

        // 라이브 스퀘어 메세지 제외
        if (!isWrongMessage && QUtil.safeContains(msgState.getMsgBodyInfo().getR(), "livechat")) {
            isWrongMessage = true;
            writeReceiveMessageLog("라이브 스퀘어 메세지");
        }

        // Marking rejected messages complete here means the caller still reports them in
        // getCompleteMessage, even though nothing was stored.
        if (isWrongMessage) {
            addCompleteMessage(msgState);
        }

        return isWrongMessage;
    }

    /* 메세지 응답 처리 관련 */
    ArrayList<String> messageKeyList;
    /**
     * Key of the last message added. It survives initCompleteMessage, so a batch whose first key
     * equals the previous batch's last key does not record it again.
     */
    String lastMessageKey;

    /**
     * Must run before any message is queued, because addCompleteMessage appends to this list and
     * the field is null until then. Each call starts a fresh batch.
     */
    public void initCompleteMessage() {
        messageKeyList = new ArrayList<String>();
    }

    /**
     * Skips a key only when it equals the one added just before, so non-adjacent repeats stay.
     * Example: keys A, A, B, A give [A, B, A].
     */
    private void addCompleteMessage(QMessageState msgState) {
        String tempMsgKey = msgState.getMsgInfo().getMessageKey();
        if (lastMessageKey == null || !lastMessageKey.equals(tempMsgKey)) {
            lastMessageKey = tempMsgKey;
            messageKeyList.add(tempMsgKey);
        }
    }

    /**
     * Returns the live list, not a copy. A later initCompleteMessage assigns a new list, so a list
     * returned earlier stays as it was.
     */
    public ArrayList<String> getCompleteMessage() {
        return messageKeyList;
    }
    /* 메세지 응답 처리 관련 */

    // 메세지 히스토리를 기반으로 채팅방 재활용
    private void findChatRoom(QMessageState msgState) {
        // The room found or created here is written back as the body's room number at the end, and
        // later storage and the return value use it.
        QMessage messageInfo = msgState.getChatMessageInfo();
        LoginUserInfo loginUserInfo = msgState.getLoginUserInfo();

        // 참여자 Qid 체크
        // 1. 1인간의 응답 Qid 에대한 채팅방이 있는지 검색한다.
        RoomInfo chatGroupInfo = null;

        // A single invited QID means a two-party room. The tests run in order: inquiry, then admin
        // notice, then promotion, then ordinary chat found by sender QID or by the qpostId pair.
        if (messageInfo.getInvitedMemberQIDs().length == 1) {
            if (messageInfo.getInquiryInfo() != null) {
                chatGroupInfo = getChatGroupInfoByQpost(msgState, messageInfo.getNewRoomNumber());
            } else if (!TextUtils.isEmpty(messageInfo.getAdmsgNo())) {
                // 관리자 공지 단체챗
                chatGroupInfo = getChatGroupInfoByAdmsgNo(msgState);
            } else if (isPromotionMessage(messageInfo)) {
                // 프로모션 메세지
                String liveSquareRoomNo = messageInfo.getLiveSquareRoomNo();
                if (!TextUtils.isEmpty(liveSquareRoomNo)) {
                    chatGroupInfo = ChattingTable.getChatGroupInfo(liveSquareRoomNo);
                }
            } else {
                String senderQid = messageInfo.getSenderQID();
                if (ChatModel.Companion.isGPchat(messageInfo)) {
                    msgState.setGPchat(true);
                }

                // The sender QID is used as a key only if it is non-empty, not TEMP_QID and not
                // contained in the user's own QID. Otherwise emptyQid is set, which can block room
                // creation below.
                if (!TextUtils.isEmpty(senderQid) && !senderQid.equals(TEMP_QID) && !QUtil.safeContains(msgState.getLoginUserInfo().getMyQid(), senderQid)) {
                    chatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(senderQid, msgState.getLoginUserInfo().getUserSeq());
                } else {
                    // 상대방 qid를 정상적으로 보내오지 못할 경우
                    msgState.setEmptyQid(true);
                }

                // Falls back to the qpostId lookup whenever the QID lookup found nothing,
                // including when the QID was unusable.
                if (chatGroupInfo == null) {
                    chatGroupInfo = getChatGroupInfoByGP(msgState);
                }
            }

            // A room is created unless both the sender QID and the opponent qpostId were unusable.
            // In that case chatGroupInfo stays null and the body's room number is kept as
            // received. The inquiry, admin and promotion branches never set these flags, so for
            // them a miss always creates a room.
            if (chatGroupInfo == null) {
                if (!msgState.isEmptyQid() || !msgState.isEmptyQpostId()) {
                    chatGroupInfo = createRoom(msgState);
                }
            } else {
                // 채팅방이 존재시 읽기전용, 채팅방 이름 업데이트
                boolean isUpdateChatGroupInfo = false;

                // The read-only type always follows the latest message, and a change is saved
                // below.
                if (!QUtil.safeEqual(chatGroupInfo.getReadOnlyType(), messageInfo.getReadOnlyMessage())) {
                    chatGroupInfo.setReadOnlyType(messageInfo.getReadOnlyMessage());
                    isUpdateChatGroupInfo = true;
                }

                if (!QUtil.safeEqual(messageInfo.getDirection(), "r")) {
                    FriendInfo friendInfo = null;
                    String[] memberNames = messageInfo.getInvitedMemberNames();
                    // memberNames[0] must exist here. Promotion and store rooms are marked for
                    // update even when the name already matched.
                    if (chatGroupInfo.isProMotion() || chatGroupInfo.isStoreRoom()) {
                        // 프로모션, 스토어 메세지는 초대 멤버 이름으로 지정
                        if (!QUtil.safeEqual(chatGroupInfo.getRoom_name(), memberNames[0])) {
                            chatGroupInfo.setRoom_name(memberNames[0]);
                        }
                        isUpdateChatGroupInfo = true;
                    } else {
                        // Renaming from the friends table is skipped for inquiry messages and when
                        // the sender QID is a substring of TEMP_QID. The room takes the friend's
                        // name when it differs.
                        if (messageInfo.getInquiryInfo() == null && !QUtil.safeContains(TEMP_QID, messageInfo.getSenderQID())) {
                            friendInfo = FriendTable.getPersonInfoByQid(messageInfo.getSenderQID(), loginUserInfo.getUserSeq());
                        }
                        if (friendInfo != null && !QUtil.safeEqual(chatGroupInfo.getRoom_name(), friendInfo.getName())) {
                            chatGroupInfo.setRoom_name(friendInfo.getName());
                            isUpdateChatGroupInfo = true;
                        }
                    }
                }

                // An inquiry room without a name takes the first invited member name.
                if (TextUtils.isEmpty(chatGroupInfo.getRoom_name()) && chatGroupInfo.getRoom_no().contains(INQUIRY_FLAG)) {
                    chatGroupInfo.setRoom_name(messageInfo.getInvitedMemberNames()[0]);
                    isUpdateChatGroupInfo = true;
                }

                if (isUpdateChatGroupInfo) {
                    ChattingTable.updateChatGroupInfoIfNotEmpty(chatGroupInfo, msgState);
                }
            }
        } else {
            // 다인간 채팅방 ( 단체챗 )
            String resultRoomNo = msgState.getMsgBodyInfo().getR();
            chatGroupInfo = ChattingTable.getChatGroupInfo(resultRoomNo);
            if (chatGroupInfo == null) {
                chatGroupInfo = createRoom(msgState);
            } else {
                // Room 정보가 있으면 파라미터로 가져온 RoomName이 다르면서 채팅방 주인이면 업데이트
                if (!TextUtils.isEmpty(messageInfo.getRoomName()) && !TextUtils.isEmpty(messageInfo.getOwnerQid()) && !QUtil.safeEqual(messageInfo.getRoomName(), chatGroupInfo.getRoom_name()) && QUtil.safeEqual(chatGroupInfo.getOwnerQid(), messageInfo.getOwnerQid()) && !QUtil.safeEqualYn(chatGroupInfo.getRoom_name_change_yn())) {
                    // Reached only when the message carries both a room name and an owner QID, the
                    // owner matches the stored owner, the name differs, and the stored name was
                    // not set by hand.
                    chatGroupInfo.setRoom_name(messageInfo.getRoomName());
                    ChattingTable.updateChatGroupInfoIfNotEmpty(chatGroupInfo, msgState);
                }
                String memberQids = chatGroupInfo.getMemberQids();
                if (!TextUtils.isEmpty(memberQids)) {
                    // A sender missing from the stored member key is treated as newly invited: the
                    // room members are rebuilt from this message and the UI is refreshed. The cast
                    // requires mContext to implement ClientInterface.
                    boolean isExist = memberQids.contains(messageInfo.getSenderQID());
                    if (!isExist) {// 초대된 사람 등록
                        // 그룹 멤버 정보를 업데이트한다.
                        inviteExistChatRoom(msgState, chatGroupInfo);
                        ((ClientInterface) mContext).refresh();
                    }
                }
            }
        }

        // 찾은 채팅방 번호로 룸넘버 갱신
        if (chatGroupInfo != null) {
            // This makes storage, sound, notification and the return value use the local room
            // number rather than the server's.
            msgState.getMsgBodyInfo().setR(chatGroupInfo.getRoom_no());
        }
    }

    /**
     * A message is a promotion when qm_type is "4", or when its room number starts with
     * PROMOTION_FLAG and its live-square room number starts with "livechat". Messages from
     * DAILYSALES_QID or MONITORING_QID are excluded in either case.
     */
    private boolean isPromotionMessage(QMessage messageInfo) {
        return (QUtil.safeEqual(messageInfo.getQm_type(), "4") || (QUtil.safeStartsWith(messageInfo.getRoomNumber(), PROMOTION_FLAG) && QUtil.safeStartsWith(messageInfo.getLiveSquareRoomNo(), "livechat"))) && !QUtil.safeEqual(messageInfo.getSenderQID(), DAILYSALES_QID) && !QUtil.safeEqual(messageInfo.getSenderQID(), MONITORING_QID);
    }

    /**
     * Looks up an admin-notice room by the composite key from createAdMsgRoomNo. Once admsgNo is
     * non-null, the GP-chat flag is set whether or not the room exists.
     */
    private RoomInfo getChatGroupInfoByAdmsgNo(QMessageState msgState) {
        RoomInfo chatGroupInfo = null;
        String admsgNo = msgState.getChatMessageInfo().getAdmsgNo();

        if (admsgNo != null) {
            String chatRoomKey = createAdMsgRoomNo(msgState.getChatMessageInfo());
            msgState.setGPchat(true);

            if (!TextUtils.isEmpty(chatRoomKey))
                chatGroupInfo = ChattingTable.getChatGroupInfo(chatRoomKey);
        }

        return chatGroupInfo;
    }

    /**
     * Finds a two-party room by the other party's qpostId when the message lists exactly two
     * qpostIds. Returns null otherwise, and then leaves the GP-chat flag to match the message's
     * own GP test.
     */
    private RoomInfo getChatGroupInfoByGP(QMessageState msgState) {
        RoomInfo chatGroupInfo = null;
        String[] inviteMemberQpostIDArray = msgState.getChatMessageInfo().getInviteMemberQpostIDs();
        String[] qpostAppTypeArray = msgState.getChatMessageInfo().getQpostAppType();

        Veldaren veldaren = Veldaren.instance;
        String myQpostId = veldaren.getMyInfo().getQpostId();
        String opponentQpostId = null;
        String qpostAppType = "";
        int myIndex = 0;

        // The first id that differs from the user's is the opponent, and myIndex ends at that id's
        // position. With ids [mine, other] the app type read is qpostAppTypeArray[1]; with [other,
        // mine] it is [0].
        if (inviteMemberQpostIDArray != null && inviteMemberQpostIDArray.length == 2) {
            // 내 qpostId가 아닌 첫 번째 qpostId를 상대로 본다.
            for (String qpostId : inviteMemberQpostIDArray) {
                if (QUtil.safeEqual(qpostId, myQpostId)) {
                    myIndex++;
                } else {
                    opponentQpostId = qpostId;
                    break;
                }
            }

            if (!TextUtils.isEmpty(opponentQpostId)) {
                // Opponent ids starting with "g*_" or "G*_" are not looked up. emptyQpostId is set
                // instead, which lets findChatRoom skip room creation when the sender QID was
                // unusable too.
                if (opponentQpostId.startsWith("g*_") || opponentQpostId.startsWith("G*_")) {
                    msgState.setEmptyQpostId(true);
                } else {
                    if (qpostAppTypeArray != null)
                        qpostAppType = qpostAppTypeArray[myIndex];
                    // Tries a direct qpostId match first, then a search of stored member lists. On
                    // a member-list hit, the single-sender qpostId is filled in on the returned
                    // object only.
                    chatGroupInfo = ChattingTable.getChatSingleRoomByQpostId(opponentQpostId, qpostAppType);
                    if (chatGroupInfo == null) {
                        chatGroupInfo = ChattingTable.getChatSingleRoomByMemberQpostId(opponentQpostId, qpostAppType);
                        if (chatGroupInfo != null) {
                            chatGroupInfo.setSingleSenderPid(opponentQpostId);
                        }
                    }
                }
            }
        }

        // The GP-chat flag ends true when a room was found or the message itself passes the GP
        // test, and false otherwise.
        if (chatGroupInfo != null) {
            msgState.setGPchat(true);
        } else {
            if (ChatModel.Companion.isGPchat(msgState.getChatMessageInfo())) {
                msgState.setGPchat(true);
            } else {
                msgState.setGPchat(false);
            }

        }

        return chatGroupInfo;
    }

    /**
     * Finds an inquiry room by the message's new room number. If it exists, its inquiry and
     * negotiation fields are refreshed from the inquiry JSON and saved. Returns null when no such
     * room exists, which leads findChatRoom to createRoom.
     */
    private RoomInfo getChatGroupInfoByQpost(QMessageState msgState, String newRoomNumber) {
        RoomInfo chatGroupInfo = null;

        if (msgState.getChatMessageInfo().getInquiryInfo() != null) {
            chatGroupInfo = ChattingTable.getChatGroupInfo(newRoomNumber);

            if (chatGroupInfo != null) {
                if (msgState.getChatMessageInfo().getInquiryInfo() != null) {
                    JsonElement inquiryInfoJsonObj = msgState.getChatMessageInfo().getInquiryInfo();
                    if (inquiryInfoJsonObj != null) {
                        Gson gsonInquiryInfo = new Gson();
                        InquiryInfo inquiryInfo = gsonInquiryInfo.fromJson(inquiryInfoJsonObj, InquiryInfo.class);
                        // Only non-null inquiry fields overwrite the stored ones, so a message
                        // that omits a field keeps the older value.
                        if (inquiryInfo.getFrom_cust_no() != null) {
                            chatGroupInfo.setFromCustNo(inquiryInfo.getFrom_cust_no());
                        }

                        if (inquiryInfo.getInquiry_no() != null) {
                            chatGroupInfo.setInquiryNo(inquiryInfo.getInquiry_no());
                        }

                        if (inquiryInfo.getInquiry_type() != null) {
                            chatGroupInfo.setInquiryType(inquiryInfo.getInquiry_type());
                        }

                        if (inquiryInfo.getOrderInfo() != null) {
                            chatGroupInfo.setOrderInfoURL(inquiryInfo.getOrderInfo());
                        }

                        if (inquiryInfo.getMiniShopUrl() != null) {
                            chatGroupInfo.setMinishopURL(inquiryInfo.getMiniShopUrl());
                        }

                        // qpayNego
                        QpayNegoInfo qpayNegoInfo = gsonInquiryInfo.fromJson(inquiryInfoJsonObj, QpayNegoInfo.class);
                        String qpayNegoJsonString = null;
                        boolean isQpayNegoInfo = false;

                        if (qpayNegoInfo != null && !TextUtils.isEmpty(qpayNegoInfo.getGdNo())) {
                            // The inquiry's customer number is copied into the negotiation as the
                            // counterpart customer.
                            qpayNegoInfo.setToCustNo(inquiryInfo.getFrom_cust_no());
                            isQpayNegoInfo = true;
                        }

                        if (!TextUtils.isEmpty(msgState.getChatMessageInfo().getRoomNumber())) {
                            qpayNegoInfo.setPreRoomNo(msgState.getChatMessageInfo().getRoomNumber());
                            isQpayNegoInfo = true;
                        }

                        if (isQpayNegoInfo) {
                            qpayNegoJsonString = qpayNegoInfo.getJsonString();
                        }

                        if (!TextUtils.isEmpty(qpayNegoJsonString)) {
                            chatGroupInfo.setQpayNego(qpayNegoJsonString);

                            if (!TextUtils.isEmpty(qpayNegoInfo.getGdImgUrl())) {
                                chatGroupInfo.setQmImageURL(qpayNegoInfo.getGdImgUrl());
                            }
                        }

                        // Saves under newRoomNumber and the user's seq, even when none of the
                        // fields changed.
                        ChattingTable.updateChatGroupQmInfo(newRoomNumber, chatGroupInfo, msgState.getLoginUserInfo().getUserSeq());
                    }
                }
            }
        }

        return chatGroupInfo;
    }

    /**
     * Builds a new room from the message and, unless in DB-pass mode, inserts it. One invited QID
     * gives a two-member room (the user and the opponent). More QIDs give a group room built from
     * the invited QID and name arrays, index by index. Single-room numbers depend on the kind: the
     * live-square number for promotions, sender+AM+admsgNo+","+siteCD for admin notices, the new
     * room number for inquiries, and otherwise the sender QID plus a timestamp. Group rooms keep
     * the server number.
     */
    private RoomInfo createRoom(QMessageState msgState) {
        QMessage messageInfo = msgState.getChatMessageInfo();
        LoginUserInfo loginUserInfo = msgState.getLoginUserInfo();

        String[] invitedMemberQids = messageInfo.getInvitedMemberQIDs();
        String[] invitedMemberNames = messageInfo.getInvitedMemberNames();
        String[] inviteMemberQpostIDs = messageInfo.getInviteMemberQpostIDs();
        String[] qpostAppTypes = messageInfo.getQpostAppType();

        RoomInfo chatGroupInfo = new RoomInfo();
        String roomNumber = msgState.getMsgBodyInfo().getR();

        // PM 룸넘버이고 Live스퀘어 방번호가 있으면 Live스퀘어 채팅방으로 연결된다.
        if (!TextUtils.isEmpty(roomNumber)) {
            // For group rooms this replacement is final. For single rooms the block below picks
            // the number again.
            if (roomNumber.startsWith(PROMOTION_FLAG) && !TextUtils.isEmpty(messageInfo.getLiveSquareRoomNo())) {
                roomNumber = messageInfo.getLiveSquareRoomNo();
            }
        }

        if (invitedMemberQids.length == 1) {
            if (isPromotionMessage(messageInfo)) {
                if (!TextUtils.isEmpty(messageInfo.getLiveSquareRoomNo())) {
                    roomNumber = messageInfo.getLiveSquareRoomNo();
                } else {
                    roomNumber = msgState.getMsgBodyInfo().getR();
                }

            } else if (!TextUtils.isEmpty(messageInfo.getAdmsgNo())) {
                roomNumber = messageInfo.getSenderQID() + ADMIN_FLAG + messageInfo.getAdmsgNo() + "," + messageInfo.getSiteCD();
            } else if (messageInfo.getInquiryInfo() != null) {
                roomNumber = messageInfo.getNewRoomNumber();
            } else {
                // Appends twelve digits of local time in yyMMddHHmmss form to the sender QID.
                roomNumber = messageInfo.getSenderQID() + QDateUtil.INSTANCE.getMillisecToStringDateLocale(String.valueOf(System.currentTimeMillis()), "yyMMddHHmmss");
            }
        }

        chatGroupInfo.setRoom_no(roomNumber);
        chatGroupInfo.setReadOnlyType(messageInfo.getReadOnlyMessage());
        // New rooms always start with m value NORMAL, that is 1.
        chatGroupInfo.setMvalue(String.valueOf(MESSAGE_FLAG.NORMAL.value));
        chatGroupInfo.setUser_seq(msgState.getLoginUserInfo().getUserSeq());

        // 채팅방 별 화주 타입을 저장.
        chatGroupInfo.setSellerType(messageInfo.getSellerType());
        chatGroupInfo.setOwnerQid(messageInfo.getOwnerQid());
        chatGroupInfo.setThumbnail_photo_path(messageInfo.getProfileImg());

        ChatMemberInfo[] chatMemberInfo;
        String roomName = "";
        int memberCount = 0;
        if (invitedMemberQids.length == 1) { // 1:1 채팅방
            int idx = 0;
            chatMemberInfo = new ChatMemberInfo[2];
            FriendInfo friendInfo = null;

            String oppName = "";
            String oppQid = "";
            String oppQpostId = "";
            String oppPsAppType = "";
            String myPsAppType = "";

            try {
                if (QUtil.safeContains(msgState.getLoginUserInfo().getMyQid(), messageInfo.getSenderQID())) {
                    // 발신자가 나인 경우 상대 정보는 qps에서 찾는다.
                    oppName = "";
                    oppQid = "";
                } else {
                    oppQid = messageInfo.getSenderQID();
                    // When the direction is not "r", the opponent's name is the first invited
                    // name. With "r" and exactly two names it is the second. Otherwise it stays
                    // empty.
                    if (!QUtil.safeEqual(messageInfo.getDirection(), "r")) {
                        oppName = invitedMemberNames[idx];
                    }
                    if (QUtil.safeEqual(messageInfo.getDirection(), "r")) {
                        if (invitedMemberNames.length == 2)
                            oppName = invitedMemberNames[idx + 1];
                    }
                }

                // Each qps entry is matched against the user's QID by substring. The first
                // non-user entry fills an empty oppQid and oppPsAppType. App types are read at the
                // same index, and any failure is printed, leaving the remaining fields as they
                // were.
                String[] qpsArray = messageInfo.getQps();
                if (qpsArray != null) {
                    int qpsIdx = 0;
                    for (String qps : qpsArray) {
                        if (QUtil.safeContains(loginUserInfo.getMyQid(), qps)) {
                            myPsAppType = qpostAppTypes[qpsIdx];
                        } else {
                            if (TextUtils.isEmpty(oppQid)) {
                                oppQid = qps;
                            }

                            if (TextUtils.isEmpty(oppPsAppType)) {
                                oppPsAppType = qpostAppTypes[qpsIdx];
                            }
                        }
                        qpsIdx++;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // N marks a two-party room and group rooms get Y below; leaveMessageProcess and
            // ackMessageProcess branch on this value.
            chatGroupInfo.setCreateGroupChat("N");
            chatGroupInfo.setSingleSenderQid(oppQid);

            chatMemberInfo[0] = new ChatMemberInfo.Builder(loginUserInfo.getMyQid(), loginUserInfo.getMyName())
                    .qpostId(loginUserInfo.getMyQpostId())
                    .build();

            chatMemberInfo[1] = new ChatMemberInfo.Builder(oppQid, oppName)
                    .build();

            // The first qpostId that differs from the user's is taken as the opponent's.
            if (inviteMemberQpostIDs != null) {
                for (String qpostId : inviteMemberQpostIDs) {
                    if (!QUtil.safeEqual(qpostId, loginUserInfo.getMyQpostId())) {
                        oppQpostId = qpostId;
                        chatGroupInfo.setSingleSenderPid(qpostId);
                        break;
                    }
                }
            }

            // Friend-table details replace the bare opponent entry unless the room is a promotion
            // or store room, the opponent is TEMP_QID, or the message is an inquiry.
            if (!chatGroupInfo.isProMotion() && !chatGroupInfo.isStoreRoom()) {
                if (!chatMemberInfo[1].getQid().equals(TEMP_QID) && messageInfo.getInquiryInfo() == null) {
                    friendInfo = FriendTable.getPersonInfoByQid(oppQid, loginUserInfo.getUserSeq());
                }

                if (friendInfo != null) {
                    // 이름 매칭하기
                    chatMemberInfo[1] = new ChatMemberInfo.Builder(oppQid, friendInfo.getName())
                            .profileImgUrl(friendInfo.getProfile_img_url())
                            .profileOrgImgUrl(friendInfo.getProfile_img_path())
                            .statMemo(friendInfo.getState())
                            .phoneNumber(QUtil.getPhoneNumberOrg(friendInfo.getAddrSeqNo()))
                            .addrSeq(friendInfo.getAddrSeqNo())
                            .build();
                }
            }

            chatMemberInfo[0].setPsAppType(myPsAppType);
            chatMemberInfo[1].setPsAppType(oppPsAppType);
            chatMemberInfo[1].setQpostId(oppQpostId);

            // Promotion and store rooms keep an empty name here. Inquiry rooms later fall back to
            // the first invited name.
            if (!chatGroupInfo.isProMotion() && !chatGroupInfo.isStoreRoom()) {
                roomName = chatMemberInfo[1].getName();
            }
            memberCount = 2;

        } else {// 멤버 초기화
            // invitedMemberNames must have at least as many entries as invitedMemberQids, because
            // both arrays are read by the same index.
            int idx = 0;
            chatMemberInfo = new ChatMemberInfo[invitedMemberQids.length];
            memberCount = invitedMemberQids.length;
            ArrayList<ChatMemberInfo> arrayChatPartySimpleInfo = new ArrayList<ChatMemberInfo>();
            FriendInfo friendInfo = null;

            for (idx = 0; idx < invitedMemberQids.length; idx++) {
                chatMemberInfo[idx] = new ChatMemberInfo.Builder(invitedMemberQids[idx], invitedMemberNames[idx])
                        .build();

                // The user's own entry and TEMP_QID are not looked up in the friends table.
                if (!QUtil.safeEqual(invitedMemberQids[idx], TEMP_QID) && !QUtil.safeEqual(invitedMemberQids[idx], loginUserInfo.getMyQid())) {
                    friendInfo = FriendTable.getPersonInfoByQid(invitedMemberQids[idx], loginUserInfo.getUserSeq());
                }

                if (friendInfo != null) {
                    chatMemberInfo[idx].setProfileImgUrl(friendInfo.getProfile_img_url());
                    chatMemberInfo[idx].setProfileOrgImgUrl(friendInfo.getProfile_img_path());
                    chatMemberInfo[idx].setStatMemo(friendInfo.getState());
                    chatMemberInfo[idx].setPhoneNumber(QUtil.getPhoneNumberOrg(friendInfo.getAddrSeqNo()));
                }

                arrayChatPartySimpleInfo.add(chatMemberInfo[idx]);
            }

            // A server-given name is used only when an owner QID is also present. Otherwise names
            // are sorted by locale collation and joined with ", ", leaving out the stored user
            // QID; for example Cy, Ann and me give "Ann, Cy".
            if (!TextUtils.isEmpty(msgState.getChatMessageInfo().getOwnerQid()) && !TextUtils.isEmpty(msgState.getChatMessageInfo().getRoomName())) {
                roomName = msgState.getChatMessageInfo().getRoomName();
            } else {
                arrayChatPartySimpleInfo = sortPersonByName(arrayChatPartySimpleInfo);
                for (idx = 0; idx < arrayChatPartySimpleInfo.size(); idx++) {
                    if (!QUtil.safeEqual(arrayChatPartySimpleInfo.get(idx).getQid(), UserInfo.getUserQid())) {
                        if (roomName.length() > 0) {
                            roomName += ", ";
                        }
                        roomName += arrayChatPartySimpleInfo.get(idx).getName();
                    }
                }
            }

            chatGroupInfo.setCreateGroupChat("Y");
            // Stores the member key with the user included; findChatRoom tests later senders
            // against it.
            chatGroupInfo.setMemberQids(ChatModel.Companion.getGroupChatKeyWithMe(chatMemberInfo));
        }

        String lastMessage = "";
        if (QUtil.safeEqual(messageInfo.getDirection(), "r")) {
        }

        // Inquiry rooms take their type and inquiry fields from setChatGroupInfoForQpost and mark
        // the message to be stored with its contents. Other rooms are typed GP or PRIMARY from the
        // GP-chat flag.
        if (roomNumber.contains(INQUIRY_FLAG)) {
            // QPost 도착건.
            if (TextUtils.isEmpty(roomName)) {
                roomName = invitedMemberNames[0];
            }

            chatGroupInfo = setChatGroupInfoForQpost(chatGroupInfo, msgState);
            msgState.setInsertContentsMessage(true);
        } else {
            // qpost, 단체챗 구분하는 flag값 셋팅.
            if (msgState.isGPchat()) {
                chatGroupInfo.setChatCaseValue(RoomInfo.Type.GP.getVal());
            } else {
                chatGroupInfo.setChatCaseValue(RoomInfo.Type.PRIMARY.getVal());
            }
        }

        // Picture and voice messages show a localized label as the last message. Text is stored
        // with unicode escapes converted. A whiteboard message leaves the last message unset.
        if (QUtil.safeEqual(messageInfo.getDataType(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
            // 사진 메세지
            lastMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
            chatGroupInfo.setLast_message(lastMessage);
        } else if (QUtil.safeEqual(messageInfo.getDataType(), QMessageFactory.QMessageDataType.VOICE.toString())) {
            // 음성 메세지
            lastMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
            chatGroupInfo.setLast_message(lastMessage);
        } else {
            if (!TextUtils.isEmpty(messageInfo.getMainMessage()) && messageInfo.getWhiteBoardMessage() == null) {
                lastMessage = messageInfo.getMainMessage();
                chatGroupInfo.setLast_message(QUtil.convertUniToStr(lastMessage));
            }
        }

        // Both last-message times use the device clock, not the server time used for stored
        // messages.
        String currentTimeLong = String.valueOf(System.currentTimeMillis());
        chatGroupInfo.setLast_message_dt(currentTimeLong);
        chatGroupInfo.setLocalLastMessageDt(currentTimeLong);

        chatGroupInfo.setParty_member(new ChatMemberInfo().toJson(chatMemberInfo));
        chatGroupInfo.setRoom_name(roomName);
        chatGroupInfo.setOnOff("N");
        // Two-party rooms always count 2. Group rooms count the invited QIDs, which include the
        // user only if the server listed them.
        chatGroupInfo.setMember_cnt(new Integer(memberCount).toString());

        chatGroupInfo.setNotReadCnt("0"); // 읽지 않은 개수
        chatGroupInfo.setCreate_dt(String.valueOf(System.currentTimeMillis()));
        chatGroupInfo.setRefRoomNo(msgState.getMsgBodyInfo().getR()); // 초기 생성되는 단체챗 roomKey 방번호 셋팅

        // 행사 메세지
        if (chatGroupInfo.isProMotion() || chatGroupInfo.isStoreRoom()) {
            chatGroupInfo.setLiveSquareRoomNo(msgState.getChatMessageInfo().getLiveSquareRoomNo());
            ContentsMsgInfo contnet = new Gson().fromJson(messageInfo.getContentsMsg(), ContentsMsgInfo.class);
            if (chatGroupInfo.getContentsMsgInfo() != null) {
                chatGroupInfo.setZoneCd(contnet.getSvc_nation_cd());
            }
        }

        // In DB-pass mode the room exists only in memory and nothing is inserted.
        if (!msgState.isDBPass()) {
            ChattingTable.insertChatGroupInfo(chatGroupInfo);

            // 그룹 멤버 추가 알림 메시지 (참여자가 2명 이상일 경우에만)
            if (invitedMemberQids.length > 1) {
                // The sender is the only "before" member, so the invite line names every other
                // invited member, the user included. Example: sender Ann inviting Bob and the user
                // fills invite_a_to_b with "Ann" and "Bob, <user name>". That line becomes the
                // room's last message and is also stored as a message.
                ChatMemberInfo[] beforeChatMemberInfo = new ChatMemberInfo[1];
                beforeChatMemberInfo[0] = new ChatMemberInfo();
                beforeChatMemberInfo[0].setQid(messageInfo.getSenderQID());
                String inviteNames = getInviteMemberNames(beforeChatMemberInfo, chatMemberInfo, messageInfo.getSenderQID());
                String senderName = getSenderName(chatMemberInfo, messageInfo.getSenderQID());

                InviteMessage inviteMessage = new InviteMessage(msgState.getMsgBodyInfo().getR(), senderName, msgState.getChatMessageInfo().getSenderQID(), String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), senderName, inviteNames), messageInfo.getGmt3());
                chatGroupInfo.setLast_message(inviteMessage.getMsg());
                ChattingTable.updateChatRoomMemberInfo(chatGroupInfo);
                insertMessage(inviteMessage, msgState.getLoginUserInfo().getUserSeq());
            }
        }

        return chatGroupInfo;
    }

    /**
     * Copies inquiry data into a room being created. The room type is set only when the inquiry
     * names TO_BUYER or TO_SELLER. Customer number, image, inquiry number and inquiry type are
     * always copied, null included. Order and shop links are copied only when present.
     */
    private RoomInfo setChatGroupInfoForQpost(RoomInfo chatGroupInfo, QMessageState msgState) {
        JsonElement inquiryInfoJsonObj = msgState.getChatMessageInfo().getInquiryInfo();
        if (inquiryInfoJsonObj != null) {
            Gson gsonInquiryInfo = new Gson();
            InquiryInfo inquiryInfo = gsonInquiryInfo.fromJson(inquiryInfoJsonObj, InquiryInfo.class);

            if (inquiryInfo != null) {
                if (RoomInfo.Type.TO_BUYER.is(inquiryInfo.getQpostType()) || RoomInfo.Type.TO_SELLER.is(inquiryInfo.getQpostType())) {
                    chatGroupInfo.setChatCaseValue(inquiryInfo.getQpostType());
                }

                chatGroupInfo.setFromCustNo(inquiryInfo.getFrom_cust_no());
                chatGroupInfo.setQmImageURL(inquiryInfo.getImgpath());
                chatGroupInfo.setInquiryNo(inquiryInfo.getInquiry_no());
                chatGroupInfo.setInquiryType(inquiryInfo.getInquiry_type());

                if (inquiryInfo.getOrderInfo() != null) {
                    chatGroupInfo.setOrderInfoURL(inquiryInfo.getOrderInfo());
                }

                if (inquiryInfo.getMiniShopUrl() != null) {
                    chatGroupInfo.setMinishopURL(inquiryInfo.getMiniShopUrl());
                }

                // qpayNego
                QpayNegoInfo qpayNegoInfo = gsonInquiryInfo.fromJson(inquiryInfoJsonObj, QpayNegoInfo.class);

                // A negotiation payload also replaces the image URL with the goods image, even
                // when that value is null.
                if (qpayNegoInfo != null && !TextUtils.isEmpty(qpayNegoInfo.getJsonString())) {
                    if (!TextUtils.isEmpty(msgState.getChatMessageInfo().getRoomNumber())) {
                        qpayNegoInfo.setPreRoomNo(msgState.getChatMessageInfo().getRoomNumber());
                    }

                    chatGroupInfo.setQpayNego(qpayNegoInfo.getJsonString());
                    chatGroupInfo.setQmImageURL(qpayNegoInfo.getGdImgUrl());
                }

            }
        }

        return chatGroupInfo;
    }

    /**
     * Applies a leave. In a room that is unknown or not marked Y as a group, only the room's m
     * value is set to "9". In a group room the leaver is removed from the member list, the count
     * drops by one, and the last message becomes the leaver's name followed by the localized
     * left_the_conversation text. The room name is regenerated unless it was set by hand.
     */
    private void leaveMessageProcess(QMessageState msgState) {
        Gson gson = new Gson();
        QLeaveMessage leaveMessageInfo = gson.fromJson(msgState.getMsgInfo().getMessage(), QLeaveMessage.class);

        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(msgState.getMsgBodyInfo().getR());
        String createGroupChat = "N";
        if (chatGroupInfo != null) {
            createGroupChat = chatGroupInfo.getCreateGroupChat();
        }

        if (chatGroupInfo == null || !createGroupChat.equals("Y")) {
            // 단체챗이 아닌 경우 채팅방 mvalue 갱신
            ChattingTable.updateChatRoomMvalue(msgState.getMsgBodyInfo().getR(), "9", msgState.getLoginUserInfo().getUserSeq());
        } else if (chatGroupInfo != null) {

            String partyCnt = chatGroupInfo.getMember_cnt();
            ChatMemberInfo[] arrayChatPartySimpleInfo = chatGroupInfo.getChatMembers();
            // Sized for the old list minus exactly one leaver.
            ChatMemberInfo[] partySimpleInfo = new ChatMemberInfo[arrayChatPartySimpleInfo.length - 1];

            int leaveIndex = 0;
            boolean isReadOnly = true;
            String myQid = msgState.getLoginUserInfo().getMyQid();
            String removeQid = leaveMessageInfo.getSenderQID();
            String partyName = "";
            // Each member other than the leaver is copied with name, QID, qpostId, phone and both
            // profile images; no other member fields are copied.
            for (int i = 0; i < arrayChatPartySimpleInfo.length; i++) {
                if (!arrayChatPartySimpleInfo[i].getQid().equals(removeQid)) {
                    partySimpleInfo[leaveIndex] = new ChatMemberInfo();
                    partySimpleInfo[leaveIndex].setName(arrayChatPartySimpleInfo[i].getName());
                    partySimpleInfo[leaveIndex].setQid(arrayChatPartySimpleInfo[i].getQid());
                    partySimpleInfo[leaveIndex].setQpostId(arrayChatPartySimpleInfo[i].getQpostId());
                    partySimpleInfo[leaveIndex].setPhoneNumber(arrayChatPartySimpleInfo[i].getPhoneNumber());
                    partySimpleInfo[leaveIndex].setProfileImgUrl(arrayChatPartySimpleInfo[i].getProfileImgUrl());
                    partySimpleInfo[leaveIndex].setProfileOrgImgUrl(arrayChatPartySimpleInfo[i].getProfileOrgImgUrl());
                    leaveIndex++;
                }

                // Names of the remaining members other than the user are joined with a trailing ",
                // ". For example, me, Ann and Bob with Bob leaving give "Ann, ", which is trimmed
                // to "Ann" below.
                if (!arrayChatPartySimpleInfo[i].getQid().equals(msgState.getLoginUserInfo().getMyQid())) {
                    if (!arrayChatPartySimpleInfo[i].getQid().equals(removeQid)) {
                        partyName += arrayChatPartySimpleInfo[i].getName() + ", ";
                    } else {
                        leaveMemberName = leaveMessageInfo.getLeaveMemberName();
                    }
                }
            }

            // 나간 유저를 제외한 멤버 수
            partyCnt = "" + (Integer.parseInt(partyCnt) - 1);
            // Removes the trailing ", ". If no member other than the user is left, the localized
            // no_group_member text becomes the name.
            if (partyName != null && partyName.length() > 0)
                partyName = partyName.substring(0, partyName.length() - 2);
            else
                partyName = MultilangUtil.getMultiLang(R.string.no_group_member);

            String lastMessage = leaveMemberName + " " + MultilangUtil.getMultiLang(R.string.left_the_conversation);

            chatGroupInfo.setLast_message(lastMessage);
            chatGroupInfo.setLastSubMessage("");
            chatGroupInfo.setLastSecretMessage("");
            chatGroupInfo.setParty_member(new ChatMemberInfo().toJson(partySimpleInfo));
            chatGroupInfo.setMember_cnt(partyCnt);

            // 단톡방 나갔을 때 가상 번호만 있을때 readOnly 가 돼야하는 경우 확인해서 처리
            for (int i = 0; i < partySimpleInfo.length; i++) {
                ChatMemberInfo chatMemberInfo = partySimpleInfo[i];

                if (!QUtil.safeEqual(chatMemberInfo.getQid(), myQid) && NumberUtils.isNumeric(chatMemberInfo.getQid())) {
                    isReadOnly = false;
                }
            }

            // Read-only is turned on when no remaining member other than the user has an
            // all-numeric QID. This method never turns it off.
            if (isReadOnly) {
                chatGroupInfo.setReadOnlyType(RoomBuilder.READ_ONLY.ON.getValue());
            }

            if (!QUtil.safeEqualYn(chatGroupInfo.getRoom_name_change_yn()))
                chatGroupInfo.setRoom_name(partyName);
            // Saves under the body's room number, the same number used for the lookup.
            chatGroupInfo.setRoom_no(msgState.getMsgBodyInfo().getR());
            chatGroupInfo.setMemberQids(ChatModel.Companion.getGroupChatKeyWithMe(partySimpleInfo));
            ChattingTable.updateChatRoomMemberInfo(chatGroupInfo);
        }
    }

    /**
     * For each recalled message number: if the message is stored, the body is pointed at its room,
     * the unread count is lowered unless the message was read, and the room's notification is
     * cancelled. The message is then deleted, or the whole room is cleared when the user is not
     * viewing it and it holds only one message.
     */
    private void recallMessageProcess(QMessageState msgState) {
        Gson gson = new Gson();
        ChatRecallInfo chatRecallInfo = gson.fromJson(msgState.getMsgInfo().getMessage(), ChatRecallInfo.class);

        String[] refMsgNoArray = chatRecallInfo.getRef_msg_no();

        for (String refMsgNo : refMsgNoArray) {
            MessageInfo chatDbMessageInfo = null;

            if (!TextUtils.isEmpty(refMsgNo)) {
                chatDbMessageInfo = MessageTable.getChatDbMessageInfoByMessageNo(refMsgNo);
            }

            if (chatDbMessageInfo != null && !TextUtils.isEmpty(chatDbMessageInfo.getRoom_no())) {
                msgState.getMsgBodyInfo().setR(chatDbMessageInfo.getRoom_no());

                if (!QUtil.safeEqual(chatDbMessageInfo.getReceive_msg_read_yn(), "Y")) {
                    ChattingTable.updateChatRoomNotReadCount(chatDbMessageInfo.getRoom_no(), msgState.getLoginUserInfo().getUserSeq(), false);
                }

                // Noti 관련 변수및 처리
                int notiId = QUtil.getMessageNotificationID(chatDbMessageInfo.getRoom_no());
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notiId);
            }

            // 사용자가 채팅방에 접속해 있는 상태이면 진행
            if (QUtil.isTopRunningActivity(mContext, "net.sytador.qpost.message.ui.ChattingActivity") && _mClientInterface != null && msgState.getMsgBodyInfo().getR().equals(_mClientInterface.getPreference().getCurrentChatRoomNo())) {
                // While the user has this room open in ChattingActivity, only the message is
                // deleted, even when it is the room's last one.
                MessageTable.deleteChatMessageByMsgNo(refMsgNo, msgState.getMsgBodyInfo().getR(), msgState.getLoginUserInfo().getUserSeq());
            } else {
                // 받은 메시지를 회수한다. 단, 채팅방에 한개만 있을 때는 채팅방을 아예 지워버린다.
                if (MessageTable.isOnlyOneChatMessage(msgState.getMsgBodyInfo().getR(), msgState.getLoginUserInfo().getUserSeq())) {
                    // When the user is not viewing this room and it holds a single message, the
                    // whole room is cleared.
                    ChattingTable.clearChatRoom(msgState.getMsgBodyInfo().getR());
                } else {
                    MessageTable.deleteChatMessageByMsgNo(refMsgNo, msgState.getMsgBodyInfo().getR(), msgState.getLoginUserInfo().getUserSeq());
                }
            }
        }
    }

    /**
     * Applies a read acknowledgement. It resolves the room by the ack's room number, or else by
     * the sender's single room. For each referenced message it adds the acknowledging QID, plus
     * any forward QID, to the read list and lowers the unread count, then saves the changes
     * grouped by equal values and reports the changed messages to the client. References not found
     * in MessageTable are stored in AckMessageTable for notTreatedAckMessage to replay.
     */
    private void ackMessageProcess(QMessageState msgState) {
        Gson gson = new Gson();
        AckRecieveMessage ackRecieveMessage = gson.fromJson(msgState.getMsgInfo().getMessage(), AckRecieveMessage.class);

        String ackSendQid = ackRecieveMessage.getSendq();
        String forward_qid = ackRecieveMessage.getForward_qid();

        String resultRoomNo = "";
        boolean isGroupChat = false;

        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(ackRecieveMessage.getR());
        if (chatGroupInfo != null && !TextUtils.isEmpty(chatGroupInfo.getRoom_no())) {
            resultRoomNo = chatGroupInfo.getRoom_no();
            isGroupChat = QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat());
        } else {
            chatGroupInfo = null;
            // The sender lookup is skipped for TEMP_QID and for the user's own QID.
            if (!ackSendQid.equals(TEMP_QID) && !QUtil.safeContains(msgState.getLoginUserInfo().getMyQid(), ackSendQid)) {
                chatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(ackSendQid, msgState.getLoginUserInfo().getUserSeq());
            }

            if (chatGroupInfo == null) {
                resultRoomNo = ackRecieveMessage.getR();
            } else {
                resultRoomNo = chatGroupInfo.getRoom_no();
                isGroupChat = QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat());
            }
        }

        msgState.getMsgBodyInfo().setR(resultRoomNo);

        String[] refMsgNoArray = ackRecieveMessage.getRef_msg_no();

        if (refMsgNoArray != null) {
            // refMsgNoMap holds the references that are still unmatched. Matched ones are removed
            // below, and the rest go to AckMessageTable.
            HashMap<String, String> refMsgNoMap = new HashMap<>();
            StringBuilder refMsgQuery = new StringBuilder();
            for (String refMsgNo : refMsgNoArray) {
                if (!TextUtils.isEmpty(refMsgNo)) {
                    if (!TextUtils.isEmpty(refMsgQuery)) {
                        refMsgQuery.append(",");
                    }
                    // Each number is SQL-quoted, so the result is a comma-separated list of
                    // literals such as 'a1','b2'.
                    refMsgQuery.append(DatabaseUtils.sqlEscapeString(refMsgNo));
                    refMsgNoMap.put(refMsgNo, refMsgNo);
                }
            }

            ArrayList<MessageInfo> messageInfoList = MessageTable.getMessageInfoForAckReadQidByRefMsgNo(refMsgQuery.toString());
            if (messageInfoList.size() > 0) {
                HashMap<String, String> messageAckQidMap = new HashMap<>();
                HashMap<String, Integer> messageAckQidCntMap = new HashMap<>();
                ArrayList<String> messageNoList = new ArrayList<>();
                ArrayList<String> readCntList = new ArrayList<>();
                // One message number can appear in several rows. The maps carry its running read
                // list and count from row to row, so each row builds on the one before.
                for (MessageInfo messageInfo : messageInfoList) {
                    String readQids;
                    if (messageAckQidMap.get(messageInfo.getMsg_no()) != null) {
                        readQids = messageAckQidMap.get(messageInfo.getMsg_no());
                    } else {
                        readQids = messageInfo.getAckReadQids();
                    }
                    if (readQids == null) {
                        readQids = "";
                    }

                    // A substring test: if the sender QID already occurs in the read list, the row
                    // is skipped and neither the list nor the count changes.
                    StringBuilder sb = new StringBuilder(readQids);

                    // 읽은애들 중에 하나 있는지 체크
                    if (!sb.toString().contains(ackSendQid)) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(",");
                        }
                        sb.append(ackSendQid);

                        // The forward QID is added only together with a new sender and does not
                        // lower the count on its own.
                        if (!TextUtils.isEmpty(forward_qid) && !sb.toString().contains(forward_qid)) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(",");
                            }
                            sb.append(forward_qid);
                        }

                        messageAckQidMap.put(messageInfo.getMsg_no(), sb.toString());

                        // Example: an unread count of 3 becomes 2. A count already at 0 would
                        // become -1, which is neither stored nor added to readCntList, but the
                        // message number is still listed.
                        int readCnt = 0;
                        try {
                            if (messageAckQidCntMap.get(messageInfo.getMsg_no()) != null) {
                                readCnt = messageAckQidCntMap.get(messageInfo.getMsg_no());
                            } else {
                                // parseInt on a missing or non-numeric count throws. The row's
                                // read list stays updated in the map, but its count, listing and
                                // removal from refMsgNoMap are skipped.
                                readCnt = Integer.parseInt(messageInfo.getSend_msg_not_read_cnt());
                            }
                            readCnt--;
                            if (readCnt >= 0) {
                                messageAckQidCntMap.put(messageInfo.getMsg_no(), readCnt);
                                readCntList.add(String.valueOf(readCnt));
                            }

                            messageNoList.add(messageInfo.getMsg_no());

                            // Removing the number here keeps it out of AckMessageTable.
                            refMsgNoMap.remove(messageInfo.getMsg_no());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // 읽은 qid 목록이 같은 메세지끼리 묶기
                HashMap<String, ArrayList<String>> tempMap = new HashMap<>();

                // Messages that ended with the same read-QID string are grouped so that each
                // distinct string needs one update; for example, m1 and m2 both at "q1,q2" give
                // one call.
                Set<String> keys = messageAckQidMap.keySet();
                Iterator<String> it = keys.iterator();

                while (it.hasNext()) {
                    String key = it.next();

                    ArrayList<String> tempAckQidList = tempMap.get(messageAckQidMap.get(key));
                    if (tempAckQidList == null) {
                        tempAckQidList = new ArrayList<>();
                    }
                    tempAckQidList.add(key);
                    tempMap.put(messageAckQidMap.get(key), tempAckQidList);
                }

                // 읽은 qid 목록별로 처리
                keys = tempMap.keySet();
                it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();

                    ArrayList<String> tempProductNoList2 = tempMap.get(key);
                    StringBuilder refMsgNoList = new StringBuilder();
                    for (String msgNo : tempProductNoList2) {
                        if (!TextUtils.isEmpty(msgNo)) {
                            if (!TextUtils.isEmpty(refMsgNoList)) {
                                refMsgNoList.append(",");
                            }
                            refMsgNoList.append(DatabaseUtils.sqlEscapeString(msgNo));
                        }
                    }

                    MessageTable.updateMessageReadQids(refMsgNoList.toString(), key, isGroupChat);
                }

                // 안읽은 수가 같은걸로 처리
                HashMap<String, ArrayList<String>> tempCntMap = new HashMap<>();

                // The same grouping, this time keyed by the string form of the resulting unread
                // count.
                keys = messageAckQidCntMap.keySet();
                it = keys.iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    ArrayList<String> tempAckQidList = tempCntMap.get(String.valueOf(messageAckQidCntMap.get(key)));
                    if (tempAckQidList == null) {
                        tempAckQidList = new ArrayList<>();
                    }
                    tempAckQidList.add(key);
                    tempCntMap.put(String.valueOf(messageAckQidCntMap.get(key)), tempAckQidList);
                }

                // 안읽은 수 처리
                keys = tempCntMap.keySet();
                it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();

                    ArrayList<String> tempProductNoList = tempCntMap.get(key);
                    StringBuilder refMsgNoList = new StringBuilder();
                    for (String msgNo : tempProductNoList) {
                        if (!TextUtils.isEmpty(msgNo)) {
                            if (!TextUtils.isEmpty(refMsgNoList)) {
                                refMsgNoList.append(",");
                            }
                            refMsgNoList.append(DatabaseUtils.sqlEscapeString(msgNo));
                        }
                    }

                    MessageTable.updateMessageReadQidsCnt(refMsgNoList.toString(), key);
                }

                // 즉시 읽음처리와 전달해야할 값 전송.
                if (messageNoList.size() > 0) {
                    _mClientInterface.ackMessage(messageNoList, readCntList);
                }
            }

            // 매칭되지 않은 ref 메세지는 ack 메세지 테이블에 저장
            if (refMsgNoMap.size() > 0) {
                // Each reference still unmatched is written once to AckMessageTable with the full
                // ack text, except those already stored for this user.
                try {
                    StringBuilder refMsgNoList = new StringBuilder();
                    Collection<String> valuesMap = refMsgNoMap.values();
                    Iterator<String> valuesMapIterator = valuesMap.iterator();

                    while (valuesMapIterator.hasNext()) {
                        String msgNo = valuesMapIterator.next();
                        if (!TextUtils.isEmpty(msgNo)) {
                            if (!TextUtils.isEmpty(refMsgNoList)) {
                                refMsgNoList.append(",");
                            }
                            refMsgNoList.append(DatabaseUtils.sqlEscapeString(msgNo));
                        }
                    }

                    // References already pending for this user are dropped, so a repeated ack does
                    // not add duplicate rows.
                    ArrayList<String> existAckMsgNoList = AckMessageTable.getExistAckMessage(refMsgNoList.toString(), msgState.getLoginUserInfo().getUserSeq());
                    for (String ackMessage : existAckMsgNoList) {
                        refMsgNoMap.remove(ackMessage);
                    }

                    // 매칭에 실패한 메세지가 없다면 확인할 필요도 없이 종료
                    if (refMsgNoMap.size() > 0) {
                        ArrayList<AckMessageTable.Builder> ackMessageList = new ArrayList<>();
                        valuesMap = refMsgNoMap.values();
                        valuesMapIterator = valuesMap.iterator();

                        while (valuesMapIterator.hasNext()) {
                            String ackRefMessage = valuesMapIterator.next();
                            ackMessageList.add(new AckMessageTable.Builder().MsgNo(ackRefMessage).Msg(msgState.getMsgInfo().getMessage()));
                        }

                        if (ackMessageList.size() > 0) {
                            ContentValues[] contents = new ContentValues[ackMessageList.size()];
                            for (int i = 0; i < ackMessageList.size(); i++) {
                                contents[i] = ackMessageList.get(i).build(true, msgState.getLoginUserInfo().getUserSeq());
                            }
                            AckMessageTable.insertAckMsgList(contents);
                        }
                    }
                } catch (SQLiteConstraintException e) {
                    // A constraint failure on the batch insert is only printed, and the ack still
                    // counts as handled.
                    e.printStackTrace();
                }
            }
        }
    }

    /***** Not treated ack message *****/
    private void notTreatedAckMessage(QMessageState msgState) {
        // Runs after the message was stored, so an ack that arrived before its message can now be
        // matched. An empty message number is looked up as "". The replay runs on a fresh
        // QMessageState that holds only the stored ack text.
        String ackMsg = AckMessageTable.getAckMessage(!TextUtils.isEmpty(msgState.getChatMessageInfo().getMessageNo()) ? msgState.getChatMessageInfo().getMessageNo() : "", msgState.getLoginUserInfo().getUserSeq());

        if (!TextUtils.isEmpty(ackMsg)) {
            QMessageState ackMessageState = new QMessageState();
            ackMessageState.getMsgInfo().setMessage(ackMsg);
            ackMessageProcess(ackMessageState);
        }
    }

    /***** Not treated ack message *****/

    private void inviteMessageProcess(QMessageState msgState) {
        // Adds invited members to the room named in the message. If that room is unknown, a
        // PRIMARY room with the same member key is reused, or a new room is created. When the key
        // is empty, no room is found or created and the body's room number stays as received.
        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(msgState.getChatMessageInfo().getRoomNumber());

        if (chatGroupInfo == null) {
            // 없으면 그룹챗 키로 기존방을 찾아 재활용
            String[] invitedMemberQids = msgState.getChatMessageInfo().getInvitedMemberQIDs();

            String groupChatKey = ChatModel.Companion.getGroupChatKey(invitedMemberQids);
            // Reusing a room by member key means an invite for an already known set of members
            // lands in the existing conversation.
            if (!TextUtils.isEmpty(groupChatKey)) {
                chatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(groupChatKey, RoomInfo.Type.PRIMARY.getVal(), msgState.getLoginUserInfo().getUserSeq());

                if (chatGroupInfo != null) {
                    inviteExistChatRoom(msgState, chatGroupInfo);
                } else {
                    chatGroupInfo = createRoom(msgState);
                }
            }
        } else {
            inviteExistChatRoom(msgState, chatGroupInfo);
        }

        if (chatGroupInfo != null) {
            msgState.getMsgBodyInfo().setR(chatGroupInfo.getRoom_no());
        }
    }

    // 초대 메세지를 받은 기존 채팅방 멤버를 업데이트 한다.
    private void inviteExistChatRoom(QMessageState msgState, RoomInfo existChatGroupInfo) {
        // Merges an invite into an existing room. Invited members that are new to the room are
        // collected by name. Whenever someone is new, or the sender appears in the invited list,
        // the room's member list is replaced by the invited list (not merged with the old one).
        ChatMemberInfo[] existMemberList = existChatGroupInfo.getChatMembers();
        ChatMemberInfo[] invitedMemberList = createGroupChatPartySimpleInfo(msgState);

        // 초대된 멤버 중 기존 멤버리스트에는 없는 멤버를 선별한다.
        String addMemberList = "";

        boolean contrainSender = false;
        for (ChatMemberInfo invitedMember : invitedMemberList) {
            boolean isMemberExist = false;
            if (existMemberList != null) {
                for (ChatMemberInfo existMember : existMemberList) {
                    if (existMember != null && invitedMember != null) {
                        if (QUtil.safeEqual(existMember.getQid(), invitedMember.getQid())) {
                            isMemberExist = true;
                            break;
                        }
                    }
                }
            }

            // Whether the sender is in the invited list decides below whether an invite line is
            // stored.
            if (QUtil.safeEqual(msgState.getChatMessageInfo().getSenderQID(), invitedMember.getQid())) {
                contrainSender = true;
            }

            // Names are joined with "," without a space, unlike the ", " used in
            // getInviteMemberNames.
            if (!isMemberExist) {
                if (addMemberList.length() > 0) {
                    addMemberList += ",";
                }
                addMemberList += invitedMember.getName();
            }
        }

        if (!TextUtils.isEmpty(addMemberList) || contrainSender) {
            String senderName = getSenderName(invitedMemberList, msgState.getChatMessageInfo().getSenderQID());

            String inviteMessage = null;
            // Without the sender in the list, no invite line is stored and the room's last message
            // is left as it was.
            if (contrainSender && !TextUtils.isEmpty(addMemberList)) {
                InviteMessage inviteMsgInfo = new InviteMessage(
                        msgState.getMsgBodyInfo().getR(), senderName, msgState.getChatMessageInfo().getSenderQID(),
                        String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), senderName, addMemberList),
                        msgState.getChatMessageInfo().getGmt3());
                inviteMessage = inviteMsgInfo.getMsg();

                insertMessage(inviteMsgInfo, msgState.getLoginUserInfo().getUserSeq());
            }

            changeChatMemberInfo(msgState.getLoginUserInfo().getMyQid(),
                    existChatGroupInfo,
                    invitedMemberList,
                    inviteMessage,
                    msgState.getChatMessageInfo().getGmt3());
        }
    }

    /**
     * Replaces a room's members with the given list and recomputes the count, member key,
     * read-only state, name and last-message times, then saves and returns the same room object.
     * The generated name puts members with all-numeric QIDs first, sorted, followed by the masked
     * numbers of the other members.
     */
    public static RoomInfo changeChatMemberInfo(String myQid, RoomInfo chatGroupInfo, ChatMemberInfo[] chatMemberInfo, String lastMessage, String lastDt) {
        int memberCnt = 1;
        String roomName = "";
        // 임시번호와 친구를 구분해 이름을 정렬한다.
        try {
            ArrayList<String> listMemberName = new ArrayList<>();
            ArrayList<String> listNumberName = new ArrayList<>();

            for (ChatMemberInfo member : chatMemberInfo) {
                // The current user, matched by the stored user QID, is left out of the name.
                if (QUtil.safeEqual(member.getQid(), UserInfo.getUserQid())) {

                } else {
                    if (NumberUtils.isNumeric(member.getQid())) {
                        //일반 상대친구 이름
                        listMemberName.add(member.getName());
                    } else {
                        //임시 번호
                        String number = CallManager.getNumberFromTempQid(member.getQid());
                        // Masks the last four characters and turns dashes into spaces; for example
                        // "12-345678" becomes "12 34XXXX". Numbers of four characters or fewer
                        // stay as they are.
                        if (number.length() > 4) {
                            number = number.substring(0, number.length() - 4) + "XXXX"; //번호의 마지막 4자리는 마스킹해준다.
                            number = number.replace("-", " ");
                        }
                        listNumberName.add(number);
                    }
                }

                // memberCnt starts at 1 for the user and adds every member whose QID differs from
                // myQid. So me, A and B give 3, and a list without the user gives one more than
                // its length.
                if (member != null && !QUtil.safeEqual(member.getQid(), myQid)) {
                    memberCnt++;
                }

                if(!QUtil.isSafeEmptyCheck(member.getProfileImgUrl()) && member.getAddressInfoProfileImagePath() != null)
                    member.setProfileImgUrl(member.getAddressInfoProfileImagePath());

                if(!QUtil.isSafeEmptyCheck(member.getProfileOrgImgUrl()) && member.getAddressInfoProfileImageUrl() != null)
                    member.setProfileOrgImgUrl(member.getAddressInfoProfileImageUrl());

            }

            if (listNumberName.size() == 0) roomName = StringUtil.INSTANCE.sortStringByName(listMemberName);
            else
                roomName = StringUtil.INSTANCE.sortStringByName(listMemberName) + ", " + StringUtil.INSTANCE.sortStringByName(listNumberName);
        } catch (Exception e) {
            // A failure here leaves roomName empty and memberCnt partly counted; the update below
            // still runs.
            e.printStackTrace();
        }

        boolean isReadOnlyPassYn = true;

        // In group rooms read-only is switched off when any member other than the user has an
        // all-numeric QID. It is never switched on here.
        if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
            for (int i = 0; i < chatMemberInfo.length; i++) {
                ChatMemberInfo chatInfo = chatMemberInfo[i];

                if (!QUtil.safeEqual(chatInfo.getQid(), myQid) && NumberUtils.isNumeric(chatInfo.getQid())) {
                    isReadOnlyPassYn = false;
                }
            }

            // 일반 회원이 있으면 읽기 전용 해제
            if (!isReadOnlyPassYn) {
                chatGroupInfo.setReadOnlyType(RoomBuilder.READ_ONLY.OFF.getValue());
            }
        }

        chatGroupInfo.setChatMembers(chatMemberInfo);
        chatGroupInfo.setParty_member(new ChatMemberInfo().toJson(chatMemberInfo));
        chatGroupInfo.setMember_cnt(String.valueOf(memberCnt));
        chatGroupInfo.setMemberQids(ChatModel.Companion.getGroupChatKeyWithMe(chatMemberInfo));

        // The name is replaced when the room has no owner, or when the user owns it and has not
        // renamed it by hand.
        if (TextUtils.isEmpty(chatGroupInfo.getOwnerQid()) || (QUtil.safeEqual(chatGroupInfo.getOwnerQid(), myQid) && !QUtil.safeEqualYn(chatGroupInfo.getRoom_name_change_yn()))) {
            chatGroupInfo.setRoom_name(roomName);
        }

        if (!TextUtils.isEmpty(lastMessage)) {
            chatGroupInfo.setLast_message(lastMessage);
        }

        // lastDt is a server GMT string converted to milliseconds. The local time is always
        // computed without a server value.
        if (!TextUtils.isEmpty(lastDt)) {
            chatGroupInfo.setLast_message_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(lastDt)));
        }

        chatGroupInfo.setLocalLastMessageDt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null)));

        ChattingTable.updateChatRoomMemberInfo(chatGroupInfo);

        return chatGroupInfo;
    }

    /**
     * 초대 멤버의 ChatMemberInfo 배열 생성
     */
    private ChatMemberInfo[] createGroupChatPartySimpleInfo(QMessageState msgState) {
        // Builds member entries from the invited QIDs and names, and fills them in from the
        // friends table where a friend matches. When the QID and name arrays differ in length, qps
        // is used as the QID list instead, and the names must then cover every entry of it.
        String[] invitedMemberQids = msgState.getChatMessageInfo().getInvitedMemberQIDs();
        String[] invitedMemberNames = msgState.getChatMessageInfo().getInvitedMemberNames();
        String[] qpostAppTypes = msgState.getChatMessageInfo().getQpostAppType();

        if (invitedMemberQids.length != invitedMemberNames.length) {
            invitedMemberQids = msgState.getChatMessageInfo().getQps();
        }

        int partyMemberCnt = invitedMemberQids.length;
        ChatMemberInfo[] arrayChatPartySimpleInfo = new ChatMemberInfo[partyMemberCnt];
        for (int i = 0; i < invitedMemberQids.length; i++) {
            arrayChatPartySimpleInfo[i] = new ChatMemberInfo();
            arrayChatPartySimpleInfo[i].setName(invitedMemberNames[i]);
            arrayChatPartySimpleInfo[i].setQid(invitedMemberQids[i]);
            // When app types are present, they are read by the same index and must cover every
            // QID.
            if (qpostAppTypes != null)
                arrayChatPartySimpleInfo[i].setPsAppType(qpostAppTypes[i]);

            FriendInfo infoData = null;

            if (!TextUtils.isEmpty(invitedMemberQids[i])) {
                if (!invitedMemberQids[i].equals(TEMP_QID)) {
                    infoData = FriendTable
                            .getPersonInfoByQid(invitedMemberQids[i], msgState.getLoginUserInfo().getUserSeq());
                }
            }

            if (infoData != null) {
                arrayChatPartySimpleInfo[i].setProfileImgUrl(infoData.getProfile_img_url());
                arrayChatPartySimpleInfo[i].setProfileOrgImgUrl(infoData.getProfile_img_path());
                arrayChatPartySimpleInfo[i].setStatMemo(infoData.getState());
                arrayChatPartySimpleInfo[i].setPhoneNumber(QUtil.getPhoneNumberOrg(infoData.getAddrSeqNo()));
                arrayChatPartySimpleInfo[i].setQpostId(infoData.getQpost_id());
            }
        }

        String profilePhotoUrl = "";
        if (!TextUtils.isEmpty(profilePhotoUrl)) {
            if (msgState.getChatMessageInfo().getInquiryInfo() == null && partyMemberCnt <= 2) {
                VeldarenAddrAPI.requestToServerUserInfo(mContext, arrayChatPartySimpleInfo, msgState.getMsgBodyInfo().getR(), false);
            }
        }

        return arrayChatPartySimpleInfo;
    }

    /**
     * 메세지를 저장하고 저장된 msg_seq를 설정함
     */
    private MessageInfo insertMessage(MessageInfo messageInfo, String userSeq) {
        // Whatever MessageTable returns, including a negative value, becomes the message's
        // msg_seq.
        long messageSeq = MessageTable.insertChatMessageInfo(messageInfo, userSeq);
        messageInfo.setMsg_seq(messageSeq);
        return messageInfo;
    }

    /**
     * Returns the name of the last member whose QID equals the sender, or "" if none matches.
     */
    private String getSenderName(ChatMemberInfo[] arrChatPartySimpleInfo, String senderQid) {
        String senderName = "";

        for (ChatMemberInfo chatMember : arrChatPartySimpleInfo) {
            if (QUtil.safeEqual(chatMember.getQid(), senderQid)) {
                senderName = chatMember.getName();
            }
        }

        return senderName;
    }

    /**
     * 수신 메세지를 채팅 메세지 DB에 저장함
     */
    private long insertChatDBMessageInfo(QMessageState msgState) throws Exception {
        // Converts the parsed message into a DB row for the body's room number and adds inquiry
        // fields for inquiry rooms. It stores a whiteboard thumbnail on its canvas, and for
        // non-whiteboard messages it refreshes the room's last-message info. Returns the insert's
        // result.
        long ret = -1;

        boolean hasWhiteBoardData = msgState.getChatMessageInfo().getWhiteBoardMessage() != null ? true : false;

        // The GP or PRIMARY room type follows the GP-chat flag set during the room lookup, so this
        // must run after findChatRoom.
        MessageInfo  dbMsgInfo = msgState.getChatMessageInfo().getMessage(msgState.getMsgBodyInfo().getR(), msgState.getMsgInfo().getMessageVersion(), (msgState.isGPchat() ? RoomInfo.Type.GP : RoomInfo.Type.PRIMARY), msgState.getMsgBodyInfo().getM());

        // Qpost 전용 정보가 있다면 이를 더해줌
        if (dbMsgInfo.getRoom_no().contains(INQUIRY_FLAG)) {    // Qpost
            dbMsgInfo = msgState.getChatMessageInfo().setChatDbMessageInfoForQpost(dbMsgInfo, msgState.isInsertContentsMessage());
        }

        if (msgState.getChatMessageInfo().getWhiteBoardMessage() != null) {
            JsonElement whiteBoard = msgState.getChatMessageInfo().getWhiteBoardMessage();

            WhiteBoardDbInfo whiteBoardDbInfo = new WhiteBoardDbInfo().get(whiteBoard);
            if (whiteBoardDbInfo != null && !TextUtils.isEmpty(whiteBoardDbInfo.getThumbUrl())) {
                WhiteBoardCanvasTable.updateWhiteBoardCanvas(whiteBoardDbInfo.getCanvasNo(), "canvas_thumbnail", whiteBoardDbInfo.getThumbUrl(), msgState.getLoginUserInfo().getUserSeq());
            }
        }

        String dataType = msgState.getChatMessageInfo().getDataType();

        // The room's last-message line is updated before the insert, so it changes even if the
        // insert fails.
        if (!hasWhiteBoardData) {
            updateChatRoomLastInfo(msgState, dataType, dbMsgInfo);
        }

        ret = MessageTable.insertChatMessageInfo(dbMsgInfo, msgState.getLoginUserInfo().getUserSeq());

        return ret;
    }

    /**
     * Stores one whiteboard object from the message's object_value. The canvas row is created or
     * updated with the server time. Then REMOVE_OBJECT deletes the object and returns 0, and
     * OWNER_ONLY_USE stores it with useYn as read-only. Any other action stores it and, if the
     * room has no unread messages, sets the room's last message to the whiteboard label. Returns
     * -1 when the object value is missing.
     */
    private long insertWhiteBoardMessageInfo(WhiteBoardDbInfo dbInfo, QMessageState msgState) {
        long ret = -1;
        WhiteBoardDbInfo whiteBoardDbInfo;

        if (dbInfo != null && dbInfo.getObject_value() != null) {
            JsonElement whiteBoard = dbInfo.getObject_value();

            whiteBoardDbInfo = new WhiteBoardDbInfo().get(whiteBoard);
            if (whiteBoardDbInfo != null) {
                whiteBoardDbInfo.setAction(dbInfo.getAction());
                whiteBoardDbInfo.setOwner("N");
                whiteBoardDbInfo.setRoomNo(msgState.getMsgBodyInfo().getR());
                whiteBoardDbInfo.setPenPosition(Arrays.toString(whiteBoardDbInfo.getArrayPenPosition()));
                whiteBoardDbInfo.setMsgNo(msgState.getChatMessageInfo().getMessageNo());

                WhiteBoardCanvasDb whiteBoardCanvasDb = WhiteBoardCanvasTable.getWhiteBoardCanvas(msgState.getMsgBodyInfo().getR(), whiteBoardDbInfo.getCanvasNo(), msgState.getLoginUserInfo().getUserSeq());
                if (whiteBoardCanvasDb == null) {
                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                    whiteBoardCanvasDb.setRoomNo(msgState.getMsgBodyInfo().getR());
                    whiteBoardCanvasDb.setCanvasNo(whiteBoardDbInfo.getCanvasNo());
                    whiteBoardCanvasDb.setCanvasName(whiteBoardDbInfo.getCanvasName());
                    whiteBoardCanvasDb.setCanvasDate(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(msgState.getChatMessageInfo().getGmt3())));
                    whiteBoardCanvasDb.setCanvasIsLive("Y");
                    whiteBoardCanvasDb.setCanvasOwnerYn("N");

                    // A new canvas gets the new-message flag Y unless its first action is
                    // OWNER_ONLY_USE.
                    if (whiteBoardDbInfo.getAction().equals(WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE.toString())) {
                        whiteBoardCanvasDb.setCanvasNewMessageYn("N");
                        whiteBoardCanvasDb.setCanvasOwnerOnlyUse(whiteBoardDbInfo.getUseYn());
                    } else {
                        whiteBoardCanvasDb.setCanvasNewMessageYn("Y");
                        whiteBoardCanvasDb.setCanvasOwnerOnlyUse(whiteBoardDbInfo.getReadOnly());
                    }

                    WhiteBoardCanvasTable.insertWhiteBoardCanvas(whiteBoardCanvasDb, msgState.getLoginUserInfo().getUserSeq());
                } else {
                    boolean isDifferentMsg = false;
                    whiteBoardCanvasDb.setCanvasDate(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(msgState.getChatMessageInfo().getGmt3())));

                    // On an existing canvas, any action other than OWNER_ONLY_USE counts as new
                    // content.
                    if (whiteBoardDbInfo.getAction().equals(WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE.toString())) {
                        whiteBoardCanvasDb.setCanvasOwnerOnlyUse(whiteBoardDbInfo.getUseYn());
                    } else {
                        whiteBoardCanvasDb.setCanvasOwnerOnlyUse(whiteBoardDbInfo.getReadOnly());
                        isDifferentMsg = true;
                    }

                    WhiteBoardCanvasTable.updateWhiteBoardCanvasWithNewMessage(whiteBoardDbInfo.getCanvasNo(), whiteBoardCanvasDb, isDifferentMsg, msgState.getLoginUserInfo().getUserSeq());
                }

                if (whiteBoardDbInfo.getAction().equals(WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT.toString())) {
                    WhiteBoardTable.deleteWhiteBoard(whiteBoardDbInfo);
                    ret = 0;
                } else if (whiteBoardDbInfo.getAction().equals(WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE.toString())) {
                    whiteBoardDbInfo.setReadOnly(whiteBoardDbInfo.getUseYn());
                    ret = WhiteBoardTable.insertWhiteBoard(whiteBoardDbInfo);
                } else {
                    ret = WhiteBoardTable.insertWhiteBoard(whiteBoardDbInfo);

                    RoomInfo chatRoomInfo = ChattingTable.getChatGroupInfo(msgState.getMsgBodyInfo().getR());
                    // When the room has unread messages, its list line is left alone.
                    if (chatRoomInfo.getNotReadCntToInt() == 0) {
                        ChattingTable.updateChatRoomLastInfo(msgState.getMsgBodyInfo().getR(),
                                MultilangUtil.getMultiLang(R.string.white_board_message),
                                "",
                                "",
                                msgState.getChatMessageInfo().getSenderQID(),
                                getReceiveMessageServerTime(msgState),
                                "",
                                "",
                                "",
                                "",
                                msgState.getLoginUserInfo().getUserSeq());
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 채팅방 목록 업데이트
     */
    private void updateChatRoomLastInfo(QMessageState msgState, String dataType, MessageInfo dbMsgInfo) {
        // Only text messages pass sub-message, secret text, sender, live-square number and profile
        // image to the room list; other types pass empty strings for these.
        String strLastMessage_dt = getReceiveMessageServerTime(msgState);
        String strLastMessage = dbMsgInfo.getMsg();

        String strLastSubMessage = "";
        String strSecretMessage = "";
        String lastSenderQid = "";
        String chatCodeList = "";
        String profileImg = "";

        // 텍스트 메세지인 경우에만 부가 정보 설정
        if (QUtil.safeEqual(dataType, QMessageFactory.QMessageDataType.TEXT.toString())) {
            if (!TextUtils.isEmpty(msgState.getChatMessageInfo().getSubMessage())) {
                strLastSubMessage = msgState.getChatMessageInfo().getSubMessage();
            }
            if (!TextUtils.isEmpty(msgState.getChatMessageInfo().getStrSecretcon_info())) {
                strSecretMessage = msgState.getChatMessageInfo().getStrSecretcon_info();
            }
            if(msgState.getChatMessageInfo().getSenderQID() != null) {
                lastSenderQid = msgState.getChatMessageInfo().getSenderQID();
            }
            if(msgState.getChatMessageInfo().getLiveSquareRoomNo() != null) {
                chatCodeList = msgState.getChatMessageInfo().getLiveSquareRoomNo();
            }
            if(msgState.getChatMessageInfo().getProfileImg() != null)
                profileImg = msgState.getChatMessageInfo().getProfileImg();
        }

        // Viewing this room in ChattingActivity selects updateChatRoomLastMsgInfo with its extra
        // false and "" arguments. The choice is made per call from the top activity and the saved
        // current room.
        if (QUtil.isTopRunningActivity(mContext, "net.sytador.qpost.message.ui.ChattingActivity")
                && _mClientInterface != null
                && msgState.getMsgBodyInfo().getR().equals(_mClientInterface.getPreference().getCurrentChatRoomNo())) {
            ChattingTable.updateChatRoomLastMsgInfo(msgState.getMsgBodyInfo().getR(),
                    getLastMsgToDataType(dataType, strLastMessage),
                    strLastSubMessage,
                    strSecretMessage,
                    lastSenderQid,
                    strLastMessage_dt,
                    dbMsgInfo.getChatCaseValue(),
                    dbMsgInfo.getCallee_qid(),
                    chatCodeList,
                    profileImg,
                    false,
                    "",
                    msgState.getLoginUserInfo().getUserSeq());
        } else {
            ChattingTable.updateChatRoomLastInfo(msgState.getMsgBodyInfo().getR(),
                    getLastMsgToDataType(dataType, strLastMessage),
                    strLastSubMessage,
                    strSecretMessage,
                    lastSenderQid,
                    strLastMessage_dt,
                    dbMsgInfo.getChatCaseValue(),
                    dbMsgInfo.getCallee_qid(),
                    chatCodeList,
                    profileImg,
                    msgState.getLoginUserInfo().getUserSeq());
        }
    }

    /**
     * The message's server time from gmt3, as milliseconds in a string.
     */
    private String getReceiveMessageServerTime(QMessageState msgState) {
        String messageLastDt = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(msgState.getChatMessageInfo().getGmt3()));

        return messageLastDt;
    }

    /**
     * 마지막 메시지 명칭 설정
     */
    private String getLastMsgToDataType(String dataType, String lastMsg) {
        // dataType must be non-null. Picture and voice get localized labels, and anything else
        // keeps the given text.
        String lastMessage = lastMsg;
        if (dataType.equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
            // 사진 메세지
            lastMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
        } else if (dataType.equals(QMessageFactory.QMessageDataType.VOICE.toString())) {
            // 음성 메세지
            lastMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
        }
        return lastMessage;
    }

    /**
     * Always alerts for ordinary rooms. For rooms whose number starts with PROMOTION_FLAG or
     * "livechat", it alerts only when the content's service nation matches the device or when
     * there is no content info. No alert plays while the room is the one saved as currently open.
     */
    private void playSoundAndVibrate(final QMessageState msgState) {
        boolean isSendMessage = false;

        if (!msgState.getChatMessageInfo().getRoomNumber().startsWith(PROMOTION_FLAG) && !msgState.getChatMessageInfo().getRoomNumber().startsWith("livechat")) {
            isSendMessage = true;
        } else {
            if (msgState.getChatMessageInfo().getContentsMsgInfo() != null) {
                if (QUtil.isSameDeviceNation(msgState.getChatMessageInfo().getContentsMsgInfo().getSvc_nation_cd())) {
                    isSendMessage = true;
                } else {
                    isSendMessage = false;
                }
            } else {
                isSendMessage = true;
            }
        }

        if (isSendMessage) {
            if (_mClientInterface != null
                    && !QUtil.safeEqual(msgState.getMsgBodyInfo().getR(), _mClientInterface.getPreference().getCurrentChatRoomNo())) {
                // 음성 및 진동 전달
                playSoundVibrator(msgState);
            }
        }
    }

    /**
     * Returns -1 for a message number already stored, 0 when the room is unknown or not a group,
     * and otherwise the insert result of a line quoting the leaver's name. The name comes from the
     * friends table first and falls back to the name in the message.
     */
    private long insertLeaveMessageInfo(QMessageState msgState) {
        Gson gson = new Gson();
        QLeaveMessage leaveMessageInfo = gson.fromJson(msgState.getMsgInfo().getMessage(), QLeaveMessage.class);
        long ret = 0;

        boolean isExistMsg = false;
        if (!TextUtils.isEmpty(leaveMessageInfo.getMessageNo())) {
            isExistMsg = MessageTable.isMsgExist(leaveMessageInfo.getMessageNo());
        }

        if (isExistMsg) {
            ret = -1;
        } else {
            RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(msgState.getMsgBodyInfo().getR());

            if (chatGroupInfo != null) {
                if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
                    FriendInfo friendInfo = FriendTable.getPersonInfoByQid(leaveMessageInfo.getSenderQID(), msgState.getLoginUserInfo().getUserSeq());
                    String leaveMemberName = "";

                    if (friendInfo != null) {
                        leaveMemberName = friendInfo.getName();
                    }

                    if (TextUtils.isEmpty(leaveMemberName)) {
                        leaveMemberName = leaveMessageInfo.getLeaveMemberName();
                    }

                    // Unlike the last message set in leaveMessageProcess, this line puts the name
                    // in single quotes.
                    String lastMessage = "'" + leaveMemberName + "' " + MultilangUtil.getMultiLang(R.string.left_the_conversation);
                    InviteMessage leaveMessage = new InviteMessage(leaveMessageInfo.getRoomNumber(), leaveMessageInfo.getSenderQID(), leaveMemberName, lastMessage, leaveMessageInfo.getGmt3());

                    ret = MessageTable.insertChatMessageInfo(leaveMessage, msgState.getLoginUserInfo().getUserSeq());
                }
            } else {
                ret = 0;
            }
        }

        return ret;
    }

    /**
     * Chooses SOUND, VIBRATE, SOUND_AND_VIBRATE or null and passes it to sendAlramMessage. Sound
     * needs normal ringer mode and push sound Y. Vibration needs push vibrate Y in normal or
     * vibrate mode. Silent mode, or a stored room whose alarm switch is not Y, plays nothing. An
     * unknown room counts as alarm on. With both settings off, null is passed.
     */
    private void playSoundVibrator(QMessageState msgState) {
        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(msgState.getMsgBodyInfo().getR());
        boolean alarmOnOffValueYn = true;

        if (chatGroupInfo != null && !QUtil.safeEqual(chatGroupInfo.getAlarm_on_off_yn(), "Y")) {
            alarmOnOffValueYn = false;
        }

        int ringerMode = MediaManager.getRingerMode(mContext);

        if (alarmOnOffValueYn) {
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                if (_mClientInterface != null) {
                    MessageAlram messageAlram = _mClientInterface.getMessageAlramInfo();

                    MessageClientService.ALRAM_MESSAGE playMessageRule = null;

                    if (ringerMode == AudioManager.RINGER_MODE_NORMAL && QUtil.safeEqualYn(messageAlram.getPushSoundYn())) {
                        playMessageRule = MessageClientService.ALRAM_MESSAGE.SOUND;
                    }

                    // Vibration is combined with sound only when sound was already chosen above;
                    // otherwise vibration alone is chosen.
                    if (QUtil.safeEqualYn(messageAlram.getPushVibrateYn())) {
                        if (playMessageRule == MessageClientService.ALRAM_MESSAGE.SOUND) {
                            playMessageRule = MessageClientService.ALRAM_MESSAGE.SOUND_AND_VIBRATE;
                        } else {
                            playMessageRule = MessageClientService.ALRAM_MESSAGE.VIBRATE;
                        }
                    }

                    /* 소리 및 진동 재생되도록 구현 */
                    if (_mClientInterface != null) {
                        _mClientInterface.sendAlramMessage(playMessageRule);
                    }
                }
            }
        }
    }

    /**
     * 관리자 공지 단체챗 flag ("qid" + "AM" + "admsgNo" + "," + "siteCD")
     */
    private String createAdMsgRoomNo(QMessage message) {
        // Returns "" when there is no admsgNo, and getChatGroupInfoByAdmsgNo then skips the
        // lookup. createRoom builds the same key inline.
        String returnValue = "";

        if (!TextUtils.isEmpty(message.getAdmsgNo())) {
            returnValue = message.getSenderQID() + ADMIN_FLAG + message.getAdmsgNo() + "," + message.getSiteCD();
        }

        return returnValue;
    }

    /**
     * Empty text or a missing ClientInterface skips logging.
     */
    private void writeReceiveMessageLog(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (_mClientInterface != null)
                _mClientInterface.printLog(TAG, "receive Message : " + message);
        }
    }

    private void writeReceiveMessageLogForError(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (_mClientInterface != null)
                _mClientInterface.printLog(TAG, "receive Message : " + message);
        }
    }

    // 해당 에러 처리 시 처리 건은 응답 메세지를 보냈다고 가정해 놓고 응답처리를 한다.
    @Override
    public void onException(Exception e) {
        // Unlike the two callbacks below, this one does not add the message to the completion
        // list.
        writeReceiveMessageLogForError(e.getLocalizedMessage());
    }

    @Override
    public void onSQLExcpetion(SQLException e, QMessageState msgState) {
        writeReceiveMessageLogForError(e.getLocalizedMessage());
        addCompleteMessage(msgState);
    }

    @Override
    public void onWrongMvalException(QMessageState msgState) {
        writeReceiveMessageLogForError("Wrong M value exception");
        addCompleteMessage(msgState);
    }

    /**
     * Decides whether a stored message gets a system notification. Returns false when there is no
     * ClientInterface or no alarm settings. Otherwise the result starts true and can be changed by
     * the inquiry window, then by the GP-chat window, and finally by the room's alarm switch.
     */
    private boolean isShowPushMessage(QMessageState msgState) {
        MessageAlram messageAlram = null;

        if (_mClientInterface != null) {
            messageAlram = _mClientInterface.getMessageAlramInfo();
        }

        if (messageAlram == null) return false;

        boolean isShowPushMessage = true;
        Veldaren veldaren = Veldaren.instance;
        String myQpostId = veldaren.getMyInfo().getQpostId();

        boolean isDigit = false;
        if (!TextUtils.isEmpty(myQpostId)) {
            isDigit = TextUtils.isDigitsOnly(myQpostId);
        }

        // The inquiry test applies only to users whose qpostId is all digits. Setting N blocks the
        // notification, and a time window limits it.
        if (msgState.getChatMessageInfo().getInquiryInfo() != null) {
            if (myQpostId != null && isDigit) { // 숫자 qpostId 사용자의 문의만 분기
                if (QUtil.safeEqual(messageAlram.getQpostInquireAlertYn(), "N")) { // N 이면 안함
                    isShowPushMessage = false;
                } else {
                    String startTime = messageAlram.getQpostInquireAlertStartTime();
                    String endTime = messageAlram.getQpostInquireAlertEndTime();

                    // An empty start time or ANYTIME means no time limit.
                    if (!TextUtils.isEmpty(startTime) && !startTime.equals("ANYTIME")) {
                        isShowPushMessage = isPushShowTime(startTime, endTime); // 시간대
                    }
                }
            }
        }

        // Applies to GP chats whose version contains "gio" or "pro". Its result replaces the
        // inquiry result, so a message that fails the inquiry window can pass again here.
        if (msgState.isGPchat()) { // 다인간 채팅방
            if ((msgState.getChatMessageInfo().getVersion() != null)
                    && (!TextUtils.isEmpty(msgState.getChatMessageInfo().getVersion()))
                    && (QUtil.safeContains(msgState.getChatMessageInfo().getVersion().toLowerCase(), "gio") || QUtil.safeContains(msgState.getChatMessageInfo().getVersion().toLowerCase(), "pro"))
            ) {

                if (QUtil.safeEqual(messageAlram.getQpostChatAlertYn(), "N")) { // N 이면 안함
                    isShowPushMessage = false;
                } else {
                    String startTime = messageAlram.getQpostChatAlertStartTime();
                    String endTime = messageAlram.getQpostChatAlertEndTime();

                    if (!TextUtils.isEmpty(startTime) && !startTime.equals("ANYTIME")) {
                        isShowPushMessage = isPushShowTime(startTime, endTime); // 시간대
                    }
                }
            }
        }

        // The room's alarm switch overrides both window checks. An unknown room leaves the result
        // as it was.
        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(msgState.getMsgBodyInfo().getR());
        if (chatGroupInfo != null) {
            if (!QUtil.safeEqual(chatGroupInfo.getAlarm_on_off_yn(), "Y"))
                isShowPushMessage = false;
        }

        return isShowPushMessage;
    }

    /**
     * Compares the device time as HHmm with the start and end times after removing colons,
     * inclusive at both ends. Example: 09:00 to 18:30 allows 900 through 1830. A window that wraps
     * past midnight, such as 22:00 to 07:00, never matches, and a start without ":" gives false.
     */
    private boolean isPushShowTime(String startTimeStr, String endTimeStr) {
        boolean result = false;

        if (QUtil.safeContains(startTimeStr, ":") && QUtil.safeContains(startTimeStr, ":")) {
            startTimeStr = startTimeStr.replace(":", "");
            endTimeStr = endTimeStr.replace(":", "");

            if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                // HHmm parsed as an integer drops the leading zero, so 09:05 becomes 905, which
                // matches the colon-stripped bounds.
                int nowTime = Integer.valueOf(QDateUtil.INSTANCE.getCurrentDeviceTime("HHmm"));

                if (nowTime >= Integer.valueOf(startTimeStr) && nowTime <= Integer.valueOf(endTimeStr)) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 사람이름 (가나다, A~Z) 차례로 소트하기.
     */
    public ArrayList<ChatMemberInfo> sortPersonByName(ArrayList<ChatMemberInfo> sortMember) {
        // Sorts in place with the default-locale Collator and returns the same list object.
        Collections.sort(sortMember, new Comparator<ChatMemberInfo>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(ChatMemberInfo lhs, ChatMemberInfo rhs) {
                return collator.compare(lhs.getName(), rhs.getName());
            }
        });
        return sortMember;
    }

    /**
     * Matches only the three QOOBO constants above.
     */
    public static boolean isQooboQid(String qid) {
        return QUtil.safeEqual(qid, QOOBO_QB) || QUtil.safeEqual(qid, QOOBO_SG) || QUtil.safeEqual(qid, QOOBO_HUB);
    }
}
