/*
 * Coordinates one chat screen's rooms and outgoing messages. Static helpers build a RoomInfo
 * (member array with me at index 0, group flag, sorted member-qid key, chat case), look up a
 * matching stored room in ChattingTable and open it through RoomBuilder. An instance binds to its
 * hosting activity in init/initContext and reaches the screen only through the ChatListener,
 * ChatUiListener and EmoticonListener casts of that context, plus ordinal-coded
 * CHAT_HANDLE_MESSAGE posts to CommonActivity. Outgoing messages start in
 * getDefaultChatDbMessageInfo, which may create the room, are filled by addMsgInfoToDataType,
 * stored in MessageTable and the on-screen list, then sent through QMessageManager. The shared
 * SendMessageCallBack routes send, leave and recall results back into the list; finish releases
 * the binding, and init calls it first.
 */
package net.sytador.qpost.message.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sytador.qms.MessageCallBackInfo;
import net.sytador.qms.MessageClientService;
import net.sytador.qms.MessageDatabaseHelper;
import net.sytador.qms.MessagePacketHelper;
import net.sytador.qms.listener.SendMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.album.MemoryImageCache;
import net.sytador.qpost.call.Incall;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.InquiryRoomInfo;
import net.sytador.qpost.data.MetaInfo;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.data.QpostUserQpointInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.SMSTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.MultiMediaFileManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ChatSMSmessageInfo;
import net.sytador.qpost.message.data.ContentUrlInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.MessageCacheData;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.listener.ChatActionListener;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonChangeEventListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.thread.FileDownloadTask;
import net.sytador.qpost.message.thread.MediaSendTask;
import net.sytador.qpost.message.thread.VideoDownTask;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.LiveForumInfoPopup;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

public class ChatRoomManager {
    private static String TAG = ChatRoomManager.class.getSimpleName();

    /**
     * Tab value in string form; CHAT_BOTTOM_TYPE.getType(String) turns "2" into SMS.
     */
    public static final String CURRENT_CHAT_TAB_TYPE_SMS = "2";

    /**
     * Intent extra keys for handing the room and a message to the chat screen.
     */
    public static final String INTENT_PARAM_ROOM_INFO = "current_chat_info";
    public static final String INTENT_PARAM_MESSAGE_INFO = "message_info";

    private MediaManager mediaManager;

    public Context mContext;
    public ChatListener chatListener;
    public ChatUiListener chatUiListener;
    private QMessageManager messageManager;
    public CommonActivity commonActivity;
    public EmoticonListener emoticonListener;
    /**
     * Public maps of running transfer tasks that the screen can reach. In this class only
     * mediaTaskMap is filled.
     */
    public HashMap<Long, FileDownloadTask> taskMap = new HashMap<>();
    /**
     * Keyed by the message sequence as a string. sendMediaMessage registers each upload here
     * before running it.
     */
    public HashMap<String, MediaSendTask> mediaTaskMap = new HashMap<>();
    public HashMap<String, VideoDownTask> mediaDownLoadTaskMap = new HashMap<>();

    /**
     * Fallback room for getCurrentChatGroupInfo, used when no ChatListener is bound or it reports
     * no room.
     */
    private RoomInfo chatRoomInfo = new RoomInfo();

    /**
     * Guards finish. A call that does the cleanup sets it true, and the next call only resets it
     * to false, so cleanup runs on every other call unless mContext is null.
     */
    private boolean isFinished = false;

    /**
     * Current input mode. Null means none is chosen yet; initFlag resets it, and
     * isBottomType(null) is then true.
     */
    private CHAT_BOTTOM_TYPE mBottomType = null;

    /**
     * My identity as sender. init fills these from DeviceInfo and the contacts "my info", and both
     * stay null when Contacts has no instance.
     */
    public String myQid, myName;

    /**
     * Per-screen bitmap cache. init creates it, clearInstance empties and drops it, and
     * putImageBitmap recreates it on demand.
     */
    private MemoryImageCache chatImage = null;

    private boolean inOnair = false;

    /**
     * Created in init and passed to every QMS send from this instance, so results from one
     * instance come back through this single router.
     */
    private SendMessageCallBack sendMessageCallBack = null;

    /**
     * Set by getDefaultChatDbMessageInfo: true only when that call had to create the room for the
     * message it is building.
     */
    private boolean isCreateRoom = false; //처음 채팅방 만들었는지 판단

    /**
     * The ordinals of these constants are the handler message codes. initContext registers every
     * ordinal and the sendHandle methods post them, so reordering or inserting a constant changes
     * the codes the activity receives.
     */
    public enum CHAT_HANDLE_MESSAGE {
        EMPTY,
        CHECK_POSITION,
        INIT_BOTTOM,
        EMOTICON_HIDE,
        COPY_AND_CUT,
        LIST_HEIGHT,
        GET_DATA,
        CREATE_EMOTICON_LAYOUT,
        MEDIA_SEND_RESULT,
        SHOW_LINK,
        CHECK_LASTPOSITION,
        INIT_SCROLL,
        LAST_POSITION,
        END_PLAYER,
        GET_NOT_READ_CNT,
        GET_MESSAGE
    }

    /**
     * Maps a handler code back to its constant by scanning ordinals. Any value outside the range
     * gives EMPTY: 3 gives EMOTICON_HIDE, while -1 or 99 gives EMPTY.
     */
    public static CHAT_HANDLE_MESSAGE getMessage(int value){
        CHAT_HANDLE_MESSAGE msg = CHAT_HANDLE_MESSAGE.EMPTY;
        for (CHAT_HANDLE_MESSAGE enumMsg : CHAT_HANDLE_MESSAGE.values()) {
            if(enumMsg.ordinal() == value){
                msg = enumMsg;
                break;
            }
        }
        return msg;
    }

    /**
     * Input-mode kinds with their numeric codes 1 to 3.
     */
    public enum CHAT_BOTTOM_TYPE {
        QMESSAGE(1),
        SMS(2),
        DIRECT(3);

        private int val;
        CHAT_BOTTOM_TYPE(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }

        /**
         * Only 1 and 2 are mapped. Any other value, 3 included, comes back as QMESSAGE, so this
         * method never yields DIRECT.
         */
        public static CHAT_BOTTOM_TYPE getType(int type) {
            CHAT_BOTTOM_TYPE nickName = CHAT_BOTTOM_TYPE.QMESSAGE;
            switch (type) {
                case 1:
                    nickName = CHAT_BOTTOM_TYPE.QMESSAGE;
                    break;
                case 2:
                    nickName = CHAT_BOTTOM_TYPE.SMS;
                    break;
                default:
                    break;
            }
            return nickName;
        }

        /**
         * Null or empty text gives null (no mode). Otherwise the text goes through
         * Integer.parseInt, which throws NumberFormatException for non-numeric input, and then
         * through the int overload.
         */
        public static CHAT_BOTTOM_TYPE getType(String type) {
            CHAT_BOTTOM_TYPE nickName = null;
            if (!TextUtils.isEmpty(type)) {
                nickName = getType(Integer.parseInt(type));
            }
            return nickName;
        }
    }

    /**
     * 1:1, 그룹채팅, 단체채팅의 타입값을 구분한다.(Y-그룹, N-1:1)
     *
     * @param chatGroupInfo
     * @return
     */
    public static RoomInfo createChatGroupInfo(RoomInfo chatGroupInfo) {
        //초대 대상의 mem_qid, qpost_id, name을 가져온다.
        ChatMemberInfo[] arrChatPartySimpleInfo = chatGroupInfo.getChatMembers();
        // Fills in the passed object itself and returns it, so callers that keep their own
        // reference see the changes too. The member array is expected to hold me at index 0 and
        // the partner at index 1.
        chatGroupInfo.setUser_seq(DeviceInfo.getUserSeqKey());
        // A stored room number is kept. Only a missing one is replaced by the RoomInfo default.
        if(TextUtils.isEmpty(chatGroupInfo.getRoom_no())) {
            chatGroupInfo.setRoom_no(chatGroupInfo.getDefaultRoomNo());
        }
        // More than two members (me plus two or more) makes a group. With fewer than two members
        // group_yn is left unchanged.
        if (arrChatPartySimpleInfo.length > 2) {
            chatGroupInfo.setGroup_yn("Y");
        } else if (arrChatPartySimpleInfo.length == 2) {
            chatGroupInfo.setGroup_yn("N");
            FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(arrChatPartySimpleInfo[1].getQid());
            if (friendInfo != null) {
                arrChatPartySimpleInfo[1].setProfileImgUrl(friendInfo.getProfile_img_url());
                arrChatPartySimpleInfo[1].setProfileOrgImgUrl(friendInfo.getProfile_img_path());
            }
            // When both members have a qpost id, the room becomes the GP case and remembers the
            // partner's qpost id, unless it was already marked MULTI.
            if (isGPchat(arrChatPartySimpleInfo) && !MessageInfo.CASE_TYPE.MULTI.is(chatGroupInfo.getChatCaseValue())) {
                chatGroupInfo.setChatCaseValue(MessageInfo.CASE_TYPE.GP.getVal());
                chatGroupInfo.setSingleSenderPid(arrChatPartySimpleInfo[1].getQpostId());
            }
            chatGroupInfo.setSingleSenderQid(arrChatPartySimpleInfo[1].getQid());
        }

        //초대 대상의 멤버 정보를 party_member에 json으로 전부 담아준다.
        chatGroupInfo.setParty_member(new ChatMemberInfo().toJson(arrChatPartySimpleInfo));

        //내 mem_qid 및 초대 대상의 mem_qid를 qid순으로 정렬하여 넣어준다.
        String memberQidsKey = getGroupChatKey(DeviceInfo.getUserQid(), arrChatPartySimpleInfo);
        chatGroupInfo.setMemberQids(memberQidsKey);

        // Runs after the GP check, so a GP room keeps its case and only rooms still without a case
        // become PRIMARY.
        if (TextUtils.isEmpty(chatGroupInfo.getChatCaseValue())) {
            chatGroupInfo.setChatCaseValue(MessageInfo.CASE_TYPE.PRIMARY.getVal());
        }
        return chatGroupInfo;
    }


    /**
     * True only for exactly two members where both have a non-empty qpost id. A null array, or any
     * other count, gives false.
     */
    public static boolean isGPchat(ChatMemberInfo[] arrChatPartySimpleInfo){
        boolean isGPchat = false;
        if (arrChatPartySimpleInfo != null && arrChatPartySimpleInfo.length == 2) {
            isGPchat = true;
            for(ChatMemberInfo chatPartySimpleInfo : arrChatPartySimpleInfo){
                if(TextUtils.isEmpty(chatPartySimpleInfo.getQpostId())){
                    isGPchat = false;
                    break;
                }
            }
        }

        return isGPchat;
    }

    /**
     * Same pair test on the invite qpost ids, with one extra rule. A message whose direction is
     * "r" and whose dType is "1" counts as GP whatever its id list holds.
     */
    public static boolean isGPchat(QMessage chatMessageInfo){
        boolean isGPchat = false;
        String[] ps = chatMessageInfo.getInviteMemberQpostIDs();
        if (ps != null && ps.length == 2) {
            isGPchat = true;
            for(String qpostId : ps){
                if(TextUtils.isEmpty(qpostId)){
                    isGPchat = false;
                    break;
                }
            }
        }

        if(QUtil.safeEqual(chatMessageInfo.getDirection(), "r") && QUtil.safeEqual(chatMessageInfo.getDType(), "1")){
            isGPchat = true;
        }

        return isGPchat;
    }

    /**
     * Builds the lookup key for a set of members. Qids are sorted with the default-locale Collator
     * and joined by commas, for example qids B2 and A1 give "A1,B2". A null array gives "". An
     * empty qid that sorts first adds nothing and no comma: "" and "A" give "A".
     */
    public static String getGroupChatKey(String myQid, ChatMemberInfo[] arrChatPartySimpleInfo){

        String groupChatKey = "";

        if (arrChatPartySimpleInfo != null) {
            ArrayList<ChatMemberInfo> list = new ArrayList();
            for (ChatMemberInfo p : arrChatPartySimpleInfo) {
                list.add(p);
            }

            //mem_qid를 기준으로 오름차순으로 정렬한다.
            Comparator<ChatMemberInfo> c1 = new Comparator<ChatMemberInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(ChatMemberInfo lhs, ChatMemberInfo rhs) {
                    return collator.compare(lhs.getQid(), rhs.getQid());
                }
            };
            // Sorting makes the key independent of the order members were picked in, so the same
            // people always map to the same stored room.
            Collections.sort(list, c1);

            for (ChatMemberInfo p : list) {
                if(!TextUtils.isEmpty(groupChatKey)) {
                    groupChatKey += ",";
                }
                groupChatKey += p.getQid();
            }
        }

        return groupChatKey;
    }

    /**
     * Builds a key from a raw qid array minus my own qid. The input must contain my qid exactly
     * once, since the result array has one slot fewer than the input: ["C", my qid, "A"] gives
     * "A,C".
     */
    public static String getGroupChatKey(String[] arrPartyMemberQids){

        String groupChatKey = "";

        String[] arrGroupChatKey = new String[arrPartyMemberQids.length - 1];

        String myQid = DeviceInfo.getUserQid();
        int index = 0;
        if (arrPartyMemberQids != null) {
            for (String partyMemberQid : arrPartyMemberQids) {
                if (!QUtil.safeEqual(partyMemberQid, myQid)) {
                    arrGroupChatKey[index] = partyMemberQid;
                    index++;
                }
            }
        }

        //오름차순 정렬
        Arrays.sort(arrGroupChatKey);

        for(String strKey : arrGroupChatKey){
            if(groupChatKey.length() != 0) {
                groupChatKey += ",";
            }
            groupChatKey += strKey;
        }

        return groupChatKey;
    }

    /**
     * 기존에 진행 중인 그룹채팅이 있을 경우 처리한다.
     *
     * @param context
     * @param beforeChatGroupInfo 그룹 멤버를 초대할 경우 초대 전 그룹 채팅방 정보
     */
    public static void showExistGroupInviteChattingDialog(final Context context, final RoomInfo newChatInfo, final RoomInfo existChatGroupInfo, final RoomInfo beforeChatGroupInfo, final SendMessageCallBack sendMessageCallBack) {

        // Offers two choices when a room with the same members already exists. The confirm button
        // opens that existing room. The cancel button is relabelled to invite the new members into
        // the current room through sendInviteMessageToQMS. Each handler dismisses the dialog after
        // acting.
        final CustomDialog existGroupChatDialog = CustomDialog.getInstance(context).Type(CustomDialog.TYPE.CUSTOM).LayoutId(R.layout.exist_groupchat_dialog);

        TextView message = (TextView) existGroupChatDialog.dialog.findViewById(R.id.dialog_message);
        Button goExistChatButton = (Button) existGroupChatDialog.dialog.findViewById(R.id.confirm_btn);
        Button inviteThisChatButton = (Button) existGroupChatDialog.dialog.findViewById(R.id.cancel_btn);

        message.setText(context.getString(R.string.exist_group_room));
        goExistChatButton.setText(context.getString(R.string.invite_exist_chat_room));
        inviteThisChatButton.setText(context.getString(R.string.invite_new_chat_room));

        goExistChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RoomBuilder.Builder()
                        .RoomInfo(existChatGroupInfo)
                        .startChatting(context);
                existGroupChatDialog.dismissDialog();

            }
        });

        inviteThisChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInviteMessageToQMS(context, newChatInfo, beforeChatGroupInfo, sendMessageCallBack);

                existGroupChatDialog.dismissDialog();

            }
        });

        existGroupChatDialog.show();
    }

    public static RoomInfo getChatGroupInfoByGP(String[] ps){
        // Runs with the application context, so the user sequence always comes from DeviceInfo
        // rather than from a MessageClientService login.
        return getChatGroupInfoByGP(Veldaren.getContext(), ps);
    }

    /**
     * Finds the stored 1:1 room for a pair of qpost ids. It returns null when my own qpost id is
     * unknown or the pair does not have exactly two entries.
     */
    public static RoomInfo getChatGroupInfoByGP(Context context, String[] ps){
        RoomInfo existChatGroupInfo = null;

        String myQpostId = UserTable.getBasicInfo("qpost_id");
        if(TextUtils.isEmpty(myQpostId)) return existChatGroupInfo;

        if (ps != null && ps.length == 2) {
            String chatMember = null;

            // The partner is the first id that is not mine: ["mine","other"] gives "other". If
            // both entries equal mine, the loop finds nothing and ps[0] is used, which is a room
            // with myself.
            for (String strPs : ps) {
                if (!QUtil.safeEqual(strPs, myQpostId)) {
                    chatMember = strPs;
                    break;
                }
            }
            if(TextUtils.isEmpty(chatMember)){
                chatMember = ps[0];
            }
            if(TextUtils.isEmpty(chatMember)){
                return existChatGroupInfo;
            }

            String userSeq;
            // Inside the messaging service the user sequence comes from its logged-in user info.
            // Elsewhere it comes from DeviceInfo.
            if(context instanceof MessageClientService){
                userSeq = ((MessageClientService)context).getLoginUserInfo().getUserSeq();
            } else {
                userSeq = String.valueOf(DeviceInfo.getUserSeqKey());
            }

            // The indexed lookup runs first. Only a row found by the fallback lookup gets the
            // partner's qpost id stamped on as single sender pid.
            existChatGroupInfo = ChattingTable.getChatSingleRoomByPidIndex(context, chatMember, userSeq);
            if (existChatGroupInfo == null) {
                existChatGroupInfo = ChattingTable.getChatSingleRoomByPid(context, chatMember, userSeq);
                if (existChatGroupInfo != null) {
                    existChatGroupInfo.setSingleSenderPid(chatMember);
                }
            }
        }

        return existChatGroupInfo;
    }

    /**
     * Same lookup as the array form, but takes a comma-separated string and uses the context-free
     * ChattingTable overloads. Only exactly two parts are considered and empty parts are skipped.
     * If both parts differ from my id, the second part's lookup result overwrites the first.
     */
    public static RoomInfo getChatGroupInfoByGP(String ps){
        RoomInfo existChatGroupInfo = null;

        String myQpostId = UserTable.getBasicInfo("qpost_id");
        if(TextUtils.isEmpty(myQpostId)) return existChatGroupInfo;

        List<String> psList = new ArrayList<>();

        if(!TextUtils.isEmpty(ps)){
            if(ps.contains(",")){
                String[] arrPs = ps.split(",");
                for(String strPs : arrPs){
                    psList.add(strPs);
                }
            } else {
                psList.add(ps);
            }
        }

        if (psList != null && psList.size() == 2) {
            for (String strPs : psList) {
                if(TextUtils.isEmpty(strPs)) {
                    continue;
                }

                if (!QUtil.safeEqual(strPs, myQpostId)) {
                    existChatGroupInfo = ChattingTable.getChatSingleRoomByPidIndex(strPs);
                    if (existChatGroupInfo == null) {
                        existChatGroupInfo = ChattingTable.getChatSingleRoomByPid(strPs);
                        if (existChatGroupInfo != null) {
                            existChatGroupInfo.setSingleSenderPid(strPs);
                        }
                    }
                }
            }
        }

        return existChatGroupInfo;
    }


    /**
     * Returns null unless the context is an Activity, because the manager is taken from the
     * Activity's application object. Callers treat null as "do nothing".
     */
    private static QMessageManager getMessageManager(Context context) {
        QMessageManager messageManager = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            messageManager = ((Veldaren)activity.getApplication()).getMessageManager();
        }
        return messageManager;
    }

    /**
     * 채팅을 시작한다.
     * @param context
     * @param roomInfo 현재 채팅방 정보
     * @param sendMessage 보내는 메시지 있을 경우 세팅된다.
     * @param isForceCreateNewChatting 새로운 채팅방인지 판단
     */
    public static void startChatting(Context context, RoomInfo roomInfo, MessageInfo sendMessage, boolean isForceCreateNewChatting, String checkedTabNumber) {

        // At least two members (me plus one partner) are needed. Otherwise nothing starts and
        // nothing is reported.
        if (roomInfo == null || roomInfo.getChatMembers() == null || roomInfo.getChatMembers().length <= 1) {
            return;
        }

        // Groups go through the key lookup, which opens any existing room directly since
        // isGroupChatInvite is true. 1:1 rooms go through the partner-qid lookup.
        boolean isGroupChat = roomInfo.isGroupChat();

        if (isGroupChat) {
            startGroupChattingOrSingleInviteChatting(context, roomInfo, sendMessage, isForceCreateNewChatting, true, checkedTabNumber);
        } else {
            startSingleChatting(context, roomInfo, sendMessage, checkedTabNumber);
        }
    }

    /**
     * Opens a MULTI-case room for a message sent to several people. An existing MULTI room with
     * the same member key is reused, otherwise a new one is built. No choice dialog is shown, and
     * a 1:1 target falls back to the single-chat path without a tab number.
     */
    public static void multiMessage(Context context, RoomInfo roomInfo, MessageInfo message) {
        if (roomInfo == null || roomInfo.getChatMembers() == null || roomInfo.getChatMembers().length <= 1) {
            return;
        }

        boolean isGroupChat = roomInfo.isGroupChat();
        if (isGroupChat) {
            String memberQidsKey = getGroupChatKey(DeviceInfo.getUserQid(), roomInfo.getChatMembers());
            if(!TextUtils.isEmpty(memberQidsKey)){
                RoomInfo existChatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(memberQidsKey, MessageInfo.CASE_TYPE.MULTI.getVal());
                if (existChatGroupInfo == null) {
                    roomInfo = createChatGroupInfo(roomInfo);
                } else {
                    roomInfo = existChatGroupInfo;
                }
                new RoomBuilder.Builder()
                        .RoomInfo(roomInfo)
                        .MessageInfo(message)
                        .startChatting(context);
            }
        } else {
            startSingleChatting(context, roomInfo, message, null);
        }
    }

    /**
     * 그룹채팅 or 단일대상 초대 그룹채팅
     *
     * @param context
     * @param chatGroupInfo
     * @param sendMessage              보내는 메시지 있을 경우 세팅된다.
     * @param isForceCreateNewChatting 새로운 채팅방인지 판단
     * @param isGroupChatInvite        기존 채팅방이 있을 경우 바로 시작할지 판단
     */
    public static void startGroupChattingOrSingleInviteChatting(final Context context, final RoomInfo chatGroupInfo, final MessageInfo sendMessage, final boolean isForceCreateNewChatting, final boolean isGroupChatInvite, String checkedTabNumber) {
        // The sorted member key decides whether an equivalent room already exists. Only
        // PRIMARY-case rooms are matched.
        final String memberQidsKey = getGroupChatKey(DeviceInfo.getUserQid(), chatGroupInfo.getChatMembers());

        if(QUtil.emptyCheck(checkedTabNumber)){
            chatGroupInfo.setCheckedTabNumber(checkedTabNumber);
        }

        if(!TextUtils.isEmpty(memberQidsKey)) {
            RoomInfo existChatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(memberQidsKey, MessageInfo.CASE_TYPE.PRIMARY.getVal());
            // A missing room, or a forced new one, gets fresh room info and opens at once.
            if (existChatGroupInfo == null || isForceCreateNewChatting) {
                existChatGroupInfo = createChatGroupInfo(chatGroupInfo);

                new RoomBuilder.Builder()
                        .RoomInfo(existChatGroupInfo)
                        .MessageInfo(sendMessage)
                        .startChatting(context);
            } else {
                // With isGroupChatInvite true an existing room opens directly. With false the user
                // picks between the existing room and a new one: startChatting passes true, while
                // the invite flow from a 1:1 room passes false.
                if(isGroupChatInvite) {
                    new RoomBuilder.Builder()
                            .RoomInfo(existChatGroupInfo)
                            .MessageInfo(sendMessage)
                            .startChatting(context);
                } else {
                    final CustomDialog existGroupChatDialog = CustomDialog.getInstance(context).Type(CustomDialog.TYPE.CUSTOM).LayoutId(R.layout.exist_groupchat_dialog);

                    TextView message = (TextView) existGroupChatDialog.dialog.findViewById(R.id.dialog_message);
                    Button goExistChatButton = (Button) existGroupChatDialog.dialog.findViewById(R.id.confirm_btn);
                    Button goNewChatButton = (Button) existGroupChatDialog.dialog.findViewById(R.id.cancel_btn);

                    message.setText(context.getString(R.string.exist_group_room));
                    goExistChatButton.setText(context.getString(R.string.invite_exist_chat_room));
                    goNewChatButton.setText(context.getString(R.string.invite_new_chat_room));

                    final RoomInfo finalExistChatGroupInfo = existChatGroupInfo;
                    goExistChatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RoomBuilder.Builder()
                                    .RoomInfo(finalExistChatGroupInfo)
                                    .MessageInfo(sendMessage)
                                    .startChatting(context);

                            existGroupChatDialog.dismissDialog();
                        }
                    });

                    goNewChatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the new room from the caller's original RoomInfo only at
                            // click time, because createChatGroupInfo changes that object in
                            // place.
                            new RoomBuilder.Builder()
                                    .RoomInfo(createChatGroupInfo(chatGroupInfo))
                                    .MessageInfo(sendMessage)
                                    .startChatting(context);
                            existGroupChatDialog.dismissDialog();
                        }
                    });
                    existGroupChatDialog.show();
                }
            }
        }
    }

    /**
     * 단일대상간 채팅
     *
     * @param context
     * @param chatGroupInfo
     * @param message
     */
    private static void startSingleChatting(Context context, RoomInfo chatGroupInfo, MessageInfo message, String checkedTabNumber) {
        // The partner must be at index 1 and have a qid. Otherwise the call returns with no
        // feedback.
        if(chatGroupInfo.getChatMembers()[1] == null || TextUtils.isEmpty(chatGroupInfo.getChatMembers()[1].getQid())) return;

        RoomInfo existChatGroupInfo = null;

        // Partners with qid 10000000000 and inquiry rooms skip the existing-room lookup, so they
        // always open freshly built room info.
        if(!QUtil.safeEqual(chatGroupInfo.getChatMembers()[1].getQid(), "10000000000") && (chatGroupInfo == null || !chatGroupInfo.isInquiry())){
            existChatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(chatGroupInfo.getChatMembers()[1].getQid());
        }

        if (existChatGroupInfo == null) {
            existChatGroupInfo = createChatGroupInfo(chatGroupInfo);
        }

        new RoomBuilder.Builder()
                .RoomInfo(existChatGroupInfo)
                .MessageInfo(message)
                .startChatting(context);
    }

    /**
     * 초대 메시지를 보낸다.
     *
     * @param context
     * @param firstChatGroupInfo
     * @param beforeChatGroupInfo
     * @param sendMessageCallBack
     */
    public static void sendInviteMessageToQMS(Context context, RoomInfo firstChatGroupInfo, RoomInfo beforeChatGroupInfo, SendMessageCallBack sendMessageCallBack) {
        // If the room being extended was never stored (no room number), no invite is sent. A new
        // room is simply opened from the old room info.
        if (beforeChatGroupInfo != null && TextUtils.isEmpty(beforeChatGroupInfo.getRoom_no())) {
            RoomInfo newChatGroupInfo = createChatGroupInfo(beforeChatGroupInfo);
            new RoomBuilder.Builder()
                    .RoomInfo(newChatGroupInfo)
                    .startChatting(context);
            return;
        }


        QMessageManager messageManager = getMessageManager(context);
        ChatMemberInfo[] arrAfterPartyMembers = firstChatGroupInfo.getChatMembers();

        // Does nothing when the context is not an Activity. Otherwise it shows a blocking progress
        // dialog and sends the invite with the full new member list. sentInviteMessage is the
        // method here that hides that dialog.
        if (messageManager != null) {
            QProgressDialog.getInstance().show(context, context.getString(R.string.requesting), false);
            messageManager.sendInviteMessage(beforeChatGroupInfo, arrAfterPartyMembers, sendMessageCallBack);
        }
    }

    /**
     * Returns the qids present after but not before, matched by qid. Before [A,B] and after
     * [A,B,C] give ["C"]. A null before list makes every after member new. When nobody is new the
     * result is null, not an empty array.
     */
    public static String[] getInvitedQids(ChatMemberInfo[] arrBeforeChatPartySimpleInfo, ChatMemberInfo[] arrAfterChatPartySimpleInfo) {
        ArrayList<String> inviteMemberQidList = new ArrayList<>();

        for (ChatMemberInfo afterChatPartySimpleInfo : arrAfterChatPartySimpleInfo) {
            boolean isExist = false;

            if (arrBeforeChatPartySimpleInfo != null) {
                for (ChatMemberInfo beforeChatPartySimpleInfo : arrBeforeChatPartySimpleInfo) {
                    if (beforeChatPartySimpleInfo != null && afterChatPartySimpleInfo != null && QUtil.safeEqual(beforeChatPartySimpleInfo.getQid(), afterChatPartySimpleInfo.getQid())) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                inviteMemberQidList.add(afterChatPartySimpleInfo.getQid());
            }
        }

        String[] invitedQids = null;
        if (inviteMemberQidList != null && inviteMemberQidList.size() > 0) {
            invitedQids = inviteMemberQidList.toArray(new String[0]);
        }

        return invitedQids;
    }

    /**
     * Builds a display name from every member except me, comma-separated. A contact lookup happens
     * only for qids longer than 11 characters, using their first 11 characters; other members use
     * their own stored name. A member whose handling throws is logged and left out.
     */
    public static String getRoomName(ChatMemberInfo[] arrChatPartySimpleInfo) {
        String roomName = "";
        String myQid = DeviceInfo.getUserQid();

        if (arrChatPartySimpleInfo != null && arrChatPartySimpleInfo.length > 0) {
            for (int i = 0; i < arrChatPartySimpleInfo.length; i++) {
                String targetQid = arrChatPartySimpleInfo[i].getQid();
                if (QUtil.safeEqual(targetQid, myQid)) {
                    continue;
                }
                FriendInfo pi = null;
                try {
                    if (targetQid.length() > 11) {
                        targetQid = targetQid.substring(0, 11);
                        pi = Contacts.getInstance().findPersonByQidWithSA(targetQid);
                    }
                    if (pi != null && !TextUtils.isEmpty(pi.getName())) {
                        roomName += pi.getName() + ",";
                    } else {
                        roomName += arrChatPartySimpleInfo[i].getName() + ",";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Removes the trailing comma that every appended name carries, so members A and B give
        // "A,B".
        if (roomName.length() != 0) {
            roomName = roomName.substring(0, roomName.length() - 1);
        }

        return roomName;
    }

    public interface ChatExecuteListener {
        void onResult();
    }

    public interface ChatResultListener {
        void onResult(boolean isSuccess);
    }

    /**
     * One counter shared by all leaveAllChattingRoom calls. checkCount increments it once per
     * finished room and resets it when all rooms are done.
     */
    private static int responseCount = 0;

    /**
     * 나가기
     *
     * @param context
     * @param chatActionListener
     */
    public static void leaveAllChattingRoom(final Context context, final ChatActionListener chatActionListener) {
        // Reset at the start so a run that never finished cannot leave a stale count behind.
        responseCount = 0;

        final ArrayList<RoomInfo> chatGroupInfoList = ChattingTable.getChatGroupInfoList();

        // With no rooms stored, it returns without showing progress or calling the listener.
        if (chatGroupInfoList == null || chatGroupInfoList.size() <= 0) {
            return;
        }

        QProgressDialog.getInstance().show(context, context.getString(R.string.deleting), false);

        //그룹채팅은 나가기 메시지 보내야지 나가진다.
        for (RoomInfo chatGroupInfo : chatGroupInfoList) {
            if (chatGroupInfo == null) {
                continue;
            }

            chatGroupInfo.getChatCaseValue();

            boolean isLiveChat = chatGroupInfo.isLiveTalk();             // 라이브 채팅
            String myQid = DeviceInfo.getUserQid();
            boolean isExistMember = false;
            ChatMemberInfo[] currentChatMembers = chatGroupInfo.getChatMembers();
            for (ChatMemberInfo chatPartySimpleInfo : currentChatMembers) {
                if (!QUtil.safeEqual(chatPartySimpleInfo.getQid(), myQid)) {
                    isExistMember = true;
                }
            }

            // Live rooms must disconnect on the server, and group rooms must announce the leave.
            // Both clear locally only after their result. Other rooms are cleared at once. Every
            // path ends in exactly one checkCount call per room.
            if (isLiveChat) {
                leaveLiveChat(context, chatGroupInfo.getRoom_no(), chatGroupInfo.getRoom_no(), new ChatExecuteListener() {
                    @Override
                    public void onResult() {
                        checkCount(chatGroupInfoList, chatActionListener);
                    }
                });
            } else if (QUtil.safeEqual(chatGroupInfo.getGroup_yn(), "Y") && isExistMember) {
                leaveGroupChat(context, chatGroupInfo, new ChatExecuteListener() {
                    @Override
                    public void onResult() {
                        checkCount(chatGroupInfoList, chatActionListener);
                    }
                });
            } else {
                ChattingTable.clearChatRoom(chatGroupInfo.getRoom_no());
                checkCount(chatGroupInfoList, chatActionListener);
            }
        }
    }

    /**
     * Counts one finished room. When the count reaches the list size, for example the third result
     * of three rooms, it resets the counter, hides the progress dialog and reports onLeaveAll. It
     * can be called from API background callbacks and message send callbacks, as well as
     * synchronously.
     */
    private static void checkCount(ArrayList<RoomInfo> chatGroupInfoList, ChatActionListener chatActionListener) {
        responseCount++;
        if (chatGroupInfoList != null && chatGroupInfoList.size() > 0 && chatGroupInfoList.size() == responseCount) {
            responseCount = 0;
            QProgressDialog.getInstance().hideProgressDialog();
            if (chatActionListener != null) {
                chatActionListener.onLeaveAll();
            }
        }
    }

    /**
     * 라이브 채팅을 나간다.
     *
     * @param context
     * @param roomNo
     * @param roomName
     */
    private static void leaveLiveChat(Context context, final String roomNo, String roomName, final ChatExecuteListener listener) {
        // Sends DISCONNECT for the room and clears the local copy only when the server reports
        // success. The listener is called from inBackground whatever the outcome, so
        // leaveAllChattingRoom still counts the room.
        QMessageAPI.requestConnectMessageToShoppingTalk(context, roomNo, roomName, ConnectInfo.CONNECT_VALUE.DISCONNECT.getValue(), true, new APIListener<APIModel>() {

            @Override
            protected APIModel inBackground(APIModel response) {
                if(response != null && response.isSuccessYN()) {
                    ChattingTable.clearChatRoom(roomNo);
                }
                if(listener != null) listener.onResult();
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
            }
        });
    }

    /**
     * 그룹 채팅을 나간다.
     *
     * @param context
     * @param chatGroupInfo
     * @param listener
     */
    private static void leaveGroupChat(Context context, final RoomInfo chatGroupInfo, final ChatExecuteListener listener) {
        // A room without party_member JSON returns here without sending anything and without
        // calling the listener.
        String strPartyMember = chatGroupInfo.getParty_member();
        if (TextUtils.isEmpty(strPartyMember))
            return;

        chatGroupInfo.getChatMembers();

        // The leave message must carry my qid, so it is set on the room before sending.
        String userQid = UserTable.getQidNoneDevice();
        chatGroupInfo.setUserQID(userQid);

        // Only an Activity context can reach the message manager. The callback clears the local
        // room only on success but always reports to the listener.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            QMessageManager messageManager = ((Veldaren)activity.getApplication()).getMessageManager();
            messageManager.sendLeaveMessage(chatGroupInfo, new SendMessageCallBack() {
                @Override
                public void onSendResult(MessageCallBackInfo callBackMsg) {
                    if(callBackMsg.isSuccess()) {
                        ChattingTable.clearChatRoom(chatGroupInfo.getRoom_no());
                    }

                    if(listener != null) {
                        listener.onResult();
                    }

                }
            });
        }
    }

    /**
     * 채팅서버에 라이브 채팅 접속 중지를 알린다.
     *
     * @param context
     * @param chatGroupInfo
     */
    public static void disconnectLiveChat(Context context, RoomInfo chatGroupInfo, final ChatResultListener listener) {
        QMessageAPI.requestConnectMessageToShoppingTalk(context, chatGroupInfo.getRoom_no(),
                chatGroupInfo.getRoom_name(), ConnectInfo.CONNECT_VALUE.DISCONNECT.getValue(),
                true,
                new APIListener<APIModel>(){

                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel apiModel) {
                        if(listener != null) {
                            if (apiModel != null) {
                                listener.onResult(apiModel.isSuccessYN());
                            } else {
                                listener.onResult(false);
                            }
                        }
                    }
                }
        );
    }

    public void setChatRoom(RoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
    }

    /**
     * Order matters: any previous binding is finished first (errors ignored), then the new context
     * is bound, then a fresh image cache and result router are created. After that my identity is
     * read, the pool is ensured, used emoticons are cleared and mode flags are reset.
     */
    public void init(Context context) {
        mediaManager = Veldaren.getInstance().getMediaManager();

        try {
            finish();
        } catch (Exception e) {
        }

        initContext(context);

        chatImage = new MemoryImageCache();

        // Single router for QMS send results. Message results update the sent item's status, leave
        // results close the screen, and recall results remove the recalled item.
        sendMessageCallBack = new SendMessageCallBack() {
            @Override
            public void onSendResult(MessageCallBackInfo callBackMsg) {
                if (callBackMsg.getMessageType() == MessagePacketHelper.SendMessageType.MESSAGE) {
                    updateMessageState(callBackMsg.isSuccess(), callBackMsg.isChange(), callBackMsg.getRoomNo(), callBackMsg.getMessageSeq(), callBackMsg.getGmt(), (callBackMsg.getMessageType() == MessagePacketHelper.SendMessageType.SMS));
                
                } else if(callBackMsg.getMessageType() == MessagePacketHelper.SendMessageType.LEAVE) {
                    sentLeaveMessage(callBackMsg.isSuccess(), callBackMsg.getRoomNo());
                    
                } else if(callBackMsg.getMessageType() == MessagePacketHelper.SendMessageType.RECALL) {
                    sentRecallMessage(callBackMsg.isSuccess(), callBackMsg.getMessageKey());
                }
            }
        };

        if (Contacts.getInstance() != null) {
            myQid = DeviceInfo.getUserQid();
            if(Contacts.getInstance().getMyInfo() != null) {
                myName = Contacts.getInstance().getMyInfo().getCustNm();
            }
        }

        // Called for its side effect of creating the pool, since finish shuts down and drops the
        // previous one.
        getThreadPoolExecutor();

        EmoticonManager.getInstance().clearUsedMap(false);

        initFlag();
        setInOnair(false);

    }

    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Created lazily with 3 core threads, at most 20, and a 25-second keep-alive. Because the
     * queue is unbounded, extra tasks wait in the queue once 3 threads are busy instead of growing
     * the pool.
     */
    public ThreadPoolExecutor getThreadPoolExecutor() {
        if(threadPoolExecutor == null) {
            int coreCount = 3;
            threadPoolExecutor = new ThreadPoolExecutor(coreCount, 20, 25, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return threadPoolExecutor;
    }

    public void setThreadPoolExecutor(ThreadPoolExecutor threadPoolExecutor) {
        this.threadPoolExecutor = threadPoolExecutor;
    }

    /**
     * Each cast throws ClassCastException when the context lacks that interface. The exception is
     * swallowed, so the casts after the failing one keep their earlier values: a context that is a
     * ChatListener but not a ChatUiListener sets only chatListener.
     */
    public void initContext(Context context) {
        mContext = context;
        try {
            chatListener = (ChatListener) context;
            chatUiListener = (ChatUiListener) context;
            if (context instanceof CommonActivity) {
                commonActivity = (CommonActivity) context;
                if (commonActivity != null) {
                    // Registers the activity as the handler for every CHAT_HANDLE_MESSAGE code,
                    // which lets the sendHandle methods below post by ordinal.
                    for (CHAT_HANDLE_MESSAGE message : CHAT_HANDLE_MESSAGE.values()) {
                        commonActivity.addCallBack(message.ordinal(), commonActivity);
                    }
                }
            }
            emoticonListener = (EmoticonListener) context;
        } catch (Exception e) {
        }

    }

    /**
     * Inside a live-square screen the room is handed over directly. Anywhere else a parameter map
     * is built and a new live screen is opened through QMessageManager.
     */
    public void initSquare(RoomInfo roomInfo) {
        if ((mContext != null && mContext instanceof LiveSquareActivity)) {
            ((LiveSquareActivity) mContext).initSquare(roomInfo);
        } else {
            HashMap<String, String> liveVeldarenData = new HashMap<>();
            if (roomInfo != null) {
                liveVeldarenData.put("live_bazaar_yn", roomInfo.getLiveBazaarYn());
                liveVeldarenData.put("join_click_yn", "Y");
            }

            if(QUtil.safeEqual(roomInfo.getOnairYn(), "Y")) {
                liveVeldarenData.put("video_play_yn", "Y");
            }

            liveVeldarenData.put("live_square_owner_yn", roomInfo.getLiveSquareOwnerYn());
            liveVeldarenData.put("room_no", roomInfo.getRoom_no());
            liveVeldarenData.put("shop_name", roomInfo.getRoom_name());
            liveVeldarenData.put("following_video_info", roomInfo.getFollowingVideo());

            // Missing values are sent as defaults: onairYn becomes "N", and zone code, type and
            // payment flag become empty strings.
            liveVeldarenData.put("onairYn", roomInfo.getOnairYn() == null ? "N" : roomInfo.getOnairYn());
            liveVeldarenData.put("zoneCd", roomInfo.getZoneCd() == null ? "" : roomInfo.getZoneCd());
            liveVeldarenData.put("wellcome_msg", roomInfo.getWelcomeMsg());

            liveVeldarenData.put("livesquare_type", roomInfo.getLivesquareType() == null ? "" : roomInfo.getLivesquareType());
            liveVeldarenData.put("qpay_use_yn", roomInfo.getQpayUseYn() == null ? "" : roomInfo.getQpayUseYn());

            QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
        }
    }

    private ConnectInfo squareInfo;

    public ConnectInfo getMySquareInfo() {
        return squareInfo;
    }

    public void setMySquareInfo(ConnectInfo info) {
        squareInfo = info;
    }

    public void initFlag() {
        mBottomType = null;
    }

    /**
     * Rewrites the first clipboard item in place. EmoticonTextChanger turns the copied text into
     * its real message form, which is put back as plain text labelled "Clip". It is triggered
     * through the COPY_AND_CUT handler post.
     */
    public void onCopyAndCutAction() {
        if (mContext != null) {
            ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null && clip.getPrimaryClip() != null && clip.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item item = clip.getPrimaryClip().getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {

                    ClipData data = ClipData.newPlainText("Clip", EmoticonTextChanger.getEmoticonSecretconRealMessage(item.getText().toString(), null));
                    if (data != null) {
                        clip.setPrimaryClip(data);
                    }
                }
            }
        }
    }

    public void sendHandleCreateChatData() {
        if (commonActivity != null) {
            // Each sendHandle method posts its handler code to the activity with a delay in
            // milliseconds. Here data loading starts 300 ms later.
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.GET_DATA.ordinal(), 300);
        }
    }

    public void sendHandleCreateEmoticonLayout() {
        if (commonActivity != null) {
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.CREATE_EMOTICON_LAYOUT.ordinal(), 500);
        }
    }


    public void sendHandleInitScroll() {
        if (commonActivity != null) {
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.INIT_SCROLL.ordinal(), 0);
        }
    }

    public void sendHandleCopyAndCut(int delay) {
        if (commonActivity != null) {
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.COPY_AND_CUT.ordinal(), delay);
        }
    }

    public void sendHandleLastPosition() {
        if (commonActivity != null) {
            // A pending go-to-last request waits 300 ms, otherwise 100 ms. Either way the flag is
            // then set so the next call counts as pending.
            if(chatListener.isGoLastPosition()) {
                commonActivity.sendPost(CHAT_HANDLE_MESSAGE.LAST_POSITION.ordinal(), 300);
            } else {
                commonActivity.sendPost(CHAT_HANDLE_MESSAGE.LAST_POSITION.ordinal(), 100);
            }
        }
        if(chatListener != null) {
            chatListener.setIsGoLastPosition(true);
        }
    }

    public void sendHandleMessageHideEmoticonLayout() {
        try {
            if (commonActivity != null) {
                commonActivity.sendPost(CHAT_HANDLE_MESSAGE.EMOTICON_HIDE.ordinal(), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessageCheckLastPosition() {
        if (commonActivity != null) {
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.CHECK_LASTPOSITION.ordinal(), 300);
        }
    }

    public void sendMessageInitBottom() {
        if (commonActivity != null) {
            commonActivity.sendPost(CHAT_HANDLE_MESSAGE.INIT_BOTTOM.ordinal(), 300);
        }
    }

    /**
     * Compares by identity. With no mode chosen both sides can be null, so isBottomType(null) is
     * true.
     */
    public boolean isBottomType(CHAT_BOTTOM_TYPE type) {
        return mBottomType == type;
    }

    public void setBottomType(CHAT_BOTTOM_TYPE type) {
        mBottomType = type;
    }

    public CHAT_BOTTOM_TYPE getBottomType() {
        return mBottomType;
    }

    /**
     * Maps text through CHAT_BOTTOM_TYPE.getType: "2" gives SMS and empty text gives null.
     */
    public void setBottomType(String type) {
        mBottomType = CHAT_BOTTOM_TYPE.getType(type);
    }


    /**
     * The screen's live room info takes priority. The locally set room is used only when the
     * listener is missing or has none.
     */
    public RoomInfo getCurrentChatGroupInfo() {
        if (chatListener != null && chatListener.getCurrentRoomInfo() != null ) {
            return chatListener.getCurrentRoomInfo();
        } else {
            return chatRoomInfo;
        }
    }

    /**
     * Returns "" rather than null when there is no current room.
     */
    public String getCurrentChatCaseValue() {
        String currentChatCaseValue = "";
        if (getCurrentChatGroupInfo() != null) {
            currentChatCaseValue = getCurrentChatGroupInfo().getChatCaseValue();
        }

        return currentChatCaseValue;
    }

    private ArrayList<MessageInfo> msgList;

    /**
     * With a listener bound, the screen's own list is returned and the local field is ignored.
     */
    public ArrayList<MessageInfo> getMsgList() {
        if(chatListener != null) {
            return chatListener.getMsgList();
        } else {
            return msgList;
        }
    }

    public void setMsgList(ArrayList<MessageInfo> msgList) {
        this.msgList = msgList;
    }

    /**
     * 메시지 전송 상태를 UI에 업데이트한다.
     *
     * @param isSendSuccess 전송 결과
     * @param isChanged     채팅방 메타데이터 변경 유무
     * @param roomNo         채팅방 번호
     * @param messageSeq    메시지 sequence
     * @param serverGMT 서버 GMT
     * @param isSMSmessage SMS 메시지 결과 유무
     */
    private void updateMessageState(boolean isSendSuccess, boolean isChanged, String roomNo, final long messageSeq, String serverGMT, boolean isSMSmessage) {
        // When the server changed the room's metadata, the title is refreshed and the first stored
        // message's text is copied into the matching on-screen item (found by sequence, newest
        // first). The room is then re-synced.
        if (isChanged) {
            if(chatListener != null) {
                chatListener.setTitle(getCurrentChatGroupInfo().getRoom_name());
            }

            MessageInfo firstMessageInfo = MessageTable.getFirstChatDbMessageInfo(getCurrentChatGroupInfo().getRoom_no());
            if (chatListener != null) {
                for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                    if (chatListener != null && chatListener.getMsg(i).getMsg_seq() == firstMessageInfo.getMsg_seq()) {
                        chatListener.getMsg(i).setMsg(firstMessageInfo.getMsg());
                        if (chatUiListener != null) {
                            chatUiListener.changeAdapterData();
                        }
                        break;
                    }
                }
            }
            if(chatListener != null) {
                chatListener.syncChatRoom();
            }
        }

        // Results for another room are ignored. An SMS result also refreshes my call point
        // balance.
        if (QUtil.safeEqual(roomNo, getCurrentChatGroupInfo().getRoom_no())) {
            if (isSMSmessage) {
                requestToServerGetCallpoint();
            }
            String successYn = "N";
            if (isSendSuccess) {
                successYn = "Y";
            }

            if (chatListener != null) {
                // Scans from the newest item, since a just-sent message sits near the end. Only
                // the first item with the same sequence is updated, then the method returns.
                for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                    MessageInfo message = chatListener.getMsg(i);
                    if (chatListener != null && message.getMsg_seq() == messageSeq) {
                        message.setMsg_seq(messageSeq);
                        if (!TextUtils.isEmpty(successYn)) {
                            message.setSucc_yn(successYn);
                            message.setMediaSendState(successYn);
                        }
                        // The server GMT time replaces the local creation time only on success, so
                        // a failed item keeps its local time.
                        if (!TextUtils.isEmpty(serverGMT) && QUtil.safeEqualYn(successYn)) {
                            message.setCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(serverGMT)));
                        }

                        if (chatListener != null) {
                            if (chatListener.isFirstLoading()) {
                                chatListener.setIsFirstLoading(false);
                            }
                            if (chatUiListener != null) {
                                chatUiListener.changeAdapterData();
                            }
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Fetches my point balance and saves the first entry's qpoint in shared preferences. Any parse
     * failure, such as an empty data list, is logged and nothing is saved. Nothing is done on the
     * UI thread.
     */
    public void requestToServerGetCallpoint() {
        VeldarenAddrAPI.requestToServerGetQpoint(null, false, new APIListener<String>() {
            @Override
            protected String inBackground(APIModel response) {
                String myCallPoints = null;
                try {
                    Gson gson = new Gson();
                    myCallPoints = gson.fromJson(response.getResultData(), QpostUserQpointInfo.class).data.get(0).qpoint;
                    SharedPreferenceManager.getInstance().setMyCallPoints(myCallPoints);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return myCallPoints;
            }

            @Override
            protected void onPostExcute(String myCallPoints) {
            }
        });
    }

    /**
     * Updates the cached log entry for the current room when the screen toggles. Only a changed
     * entry is written back, through addMapRoomInfo.
     */
    public void updateMessageLog(String inputMessage, boolean onOff) {
        if (getCurrentChatGroupInfo() != null) {
            RoomInfo log;

            log = Veldaren.getInstance().getLog().getChatLog(getCurrentChatGroupInfo().getRoom_no());
            if (log != null) {
                boolean isChange = false;
                // Live-square on/off is stored inverted: onOff true stores "N", false stores "Y".
                if (getCurrentChatGroupInfo().isLiveTalk() && !QUtil.safeEqual(log.getLiveSquareOnOff(), !onOff ? "Y" : "N")) {
                    log.setLiveSquareOnOff(!onOff ? "Y" : "N");
                    isChange = true;
                }
                // Leaving a live room with messages re-applies the last message as the room
                // summary. For live rooms insertSendMessage only updates the summary fields and
                // does not insert a row.
                if (getCurrentChatGroupInfo().isLiveTalk() && chatListener.checkMsgExist() && chatListener.getLastMsg() != null && !onOff) {
                    insertSendMessage(chatListener.getLastMsg());
                }
                if (QUtil.emptyCheck(inputMessage) && !QUtil.safeEqual(inputMessage, log.getLast_input_message())) {
                    log.setLast_input_message(inputMessage);
                    isChange = true;
                }
                // Opening or leaving the room counts as reading it, so the unread count is reset
                // to "0".
                if(log.getNotReadCntToInt() > 0){
                    log.setNot_read_cnt("0");
                    isChange = true;
                }
                if (isChange) {
                    Veldaren.getInstance().getLog().addMapRoomInfo(log);
                }
            }
        }
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    /**
     * 새로운 멤버와 채팅을 초대 처리한다.
     *
     * @param returnFriendInfoList
     */
    public void inviteChatting(ArrayList<FriendInfo> returnFriendInfoList) {
        HashMap<String, FriendInfo> personInfoMap = new HashMap<>();

        String myQid = DeviceInfo.getUserQid();
        //기존 멤버 정보

        for (ChatMemberInfo info : getCurrentChatGroupInfo().getChatMembers()) {
            if (info.getQid() != null && !info.getQid().equals(myQid)) {
                FriendInfo fi = Contacts.getInstance().findPersonByQidWithSA(info.getQid());
                if (fi != null) {
                    personInfoMap.put(fi.getQ_id(), fi);
                } else {
                    FriendInfo friendInfo = new FriendInfo.Builder().Name(info.getName()).QID(info.getQid()).build();
                    personInfoMap.put(friendInfo.getQ_id(), friendInfo);
                }
            }
        }

        //신규 초대 멤버 정보
        for (FriendInfo info : returnFriendInfoList) {
            if (info != null && info.getQ_id() != null && !info.getQ_id().equals(myQid)) {
                personInfoMap.put(info.getQ_id(), info);
            }
        }

        // A group room shown but not yet stored is created first, so the invite has a room number
        // to extend.
        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(getCurrentChatGroupInfo().getRoom_no());
        if (chatGroupInfo == null && QUtil.safeEqual(getCurrentChatGroupInfo().getGroup_yn(), "Y")) {
            createRoom(null);
        }

        //그룹 채팅으로 보내는지, 단일 채팅으로 보내는지 구분한다.
        if (!personInfoMap.isEmpty()) {
            // makeRoomMemberInfo puts me at index 0, so more than one entry means at least one
            // other person.
            RoomInfo newChatInfo = makeRoomMemberInfo(new ArrayList<>(personInfoMap.values()), null, true);
            final RoomInfo beforeChatGroupInfo = getCurrentChatGroupInfo();
            if (newChatInfo != null && newChatInfo.getChatMembers() != null && newChatInfo.getChatMembers().length > 1) {
                //그룹채팅
                boolean isGroupChat;
                if (QUtil.safeEqualYn(beforeChatGroupInfo.getGroup_yn()) || beforeChatGroupInfo.isGroupChat()) {
                    isGroupChat = true;
                } else {
                    isGroupChat = false;
                }

                if (isGroupChat) {
                    String memberQidsKey = getGroupChatKey(myQid, newChatInfo.getChatMembers());
                    if(!TextUtils.isEmpty(memberQidsKey)){
                        // Looks for a PRIMARY room with exactly the combined members. If none
                        // exists the invite goes into the current room; if one exists the user
                        // chooses.
                        RoomInfo existChatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(memberQidsKey, MessageInfo.CASE_TYPE.PRIMARY.getVal());
                        if (existChatGroupInfo == null) {
                            sendInviteMessageToQMS(mContext, newChatInfo, beforeChatGroupInfo, sendMessageCallBack);

                        } else {
                            showExistGroupInviteChattingDialog(mContext, newChatInfo, existChatGroupInfo, beforeChatGroupInfo, sendMessageCallBack);
                        }

                    }
                } else {
                    // From a 1:1 room, inviting only makes sense with at least two others (three
                    // entries with me). That starts the group flow with the choice dialog, since
                    // isGroupChatInvite is false.
                    if (newChatInfo != null && newChatInfo.getChatMembers() != null && newChatInfo.getChatMembers().length > 2) {
                        startGroupChattingOrSingleInviteChatting(mContext, newChatInfo, null, false, false, null); //단일 채팅에서 초대한 그륩채팅
                    }


                }

            }
        }

    }

    /**
     * 미디어 전송 결과 발생한 이벤트를 처리한다.
     *
     * @param isSuccess     전송 결과
     * @param messageSeq    메시지 sequence
     * @param serverGMT 서버 GMT
     */
    public void sentMediaMessage(boolean isSuccess, long messageSeq, String serverGMT) {
        // Applies an upload result to the shown item and its stored row.
        String successYn = "N";
        if (isSuccess) {
            successYn = "Y";
        }

        MessageInfo existMessageInfo = MessageTable.getChatDbMessageInfo(String.valueOf(messageSeq));
        if (existMessageInfo != null) {
            // A row already marked sent turns the new status into "", so a later failure report
            // cannot mark a delivered message as failed.
            if (!TextUtils.isEmpty(existMessageInfo.getSucc_yn()) && existMessageInfo.getSucc_yn().equals("Y")) {
                successYn = "";
            }
        }

        MessageInfo chatDbMessageInfo = new MessageInfo();
        chatDbMessageInfo.setMsg_seq(messageSeq);
        chatDbMessageInfo.setSucc_yn(successYn);
        chatDbMessageInfo.setMediaSendState(successYn);
        chatDbMessageInfo.setCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(serverGMT)));

        if (chatListener.getMsgList() != null) {
            for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                // Updates the newest item with this sequence, including the server time, persists
                // it and refreshes. Only the first match is changed.
                if (chatListener.getMsg(i).getMsg_seq() == messageSeq) {
                    MessageInfo info = chatListener.getMsg(i);
                    info.setSucc_yn(successYn);
                    info.setCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(serverGMT)));
                    MessageTable.updateSendMessageResult(info);
                    if (chatUiListener != null) {
                        chatUiListener.changeAdapterData();
                    }
                    break;
                }
            }
        }
    }

    private void sentLeaveMessage(boolean isSuccess, String roomNo) {
        // After a confirmed leave, the room is dropped from the log and the screen is closed.
        // mContext must then be an Activity.
        if(isSuccess){
            Veldaren.getInstance().getLog().deleteChatRoom(roomNo);
            ((Activity)mContext).finish();
        } else {
            CustomDialog.getInstance(mContext).dismissDialog();
            ToastUtil.showToastCenter(mContext.getString(R.string.fail_to_send_message));
        }
    }

    private void sentRecallMessage(boolean isSuccess, String messageNo) {
        // A successful recall removes the newest item with that message number and hides the
        // progress dialog shown by sendRecallMessage.
        if(isSuccess){
            if(!TextUtils.isEmpty(messageNo)){
                for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                    if (chatListener.getMsg(i) != null && chatListener.getMsg(i).getMsg_no() != null && chatListener.getMsg(i).getMsg_no().equals(messageNo)) {
                        chatListener.removeMsg(i);
                        if (chatUiListener != null) {
                            chatUiListener.changeAdapterData();
                        }
                        break;
                    }
                }
                QProgressDialog.getInstance().hideProgressDialog();
            }
        } else {
            QProgressDialog.getInstance().hideProgressDialog();
            ToastUtil.showToastCenter(mContext.getString(R.string.recall_msg_fail));
        }

    }

    /**
     * Hides the progress dialog from sendInviteMessageToQMS. On success a local invite notice is
     * built, given the server sequence, appended and shown, and the room is re-synced.
     */
    public void sentInviteMessage(boolean isSuccess, String roomNo, String inviteMemberNames, final long messageSeq, final String returnCode, final ChatMemberInfo[] arrChatPartySimpleMemberInfo) {
        QProgressDialog.getInstance().hideProgressDialog();

        if (isSuccess) {
            //초대 메시지 저장
            MessageInfo inviteMessage = MessageDatabaseHelper.makeInviteMessage(mContext, roomNo, myName, myQid, inviteMemberNames);
            if (inviteMessage != null) {
                inviteMessage.setMsg_seq(messageSeq);

                if (chatListener.getMsgList() != null) {
                    chatListener.addMsg(inviteMessage);
                }
                if(chatListener != null) {
                    chatListener.syncChatRoom();
                }
                if (chatUiListener != null) {
                    chatUiListener.goLastPosition(false);
                }
            }
        } else {
            // Return code "301" shows the invite_old_version toast. It then falls back to a
            // brand-new room with the intended members, with creation forced.
            if (QUtil.safeEqual(returnCode, "301")) {
                ToastUtil.showToastCenterLongTime(mContext.getString(R.string.invite_old_version));
                if (arrChatPartySimpleMemberInfo != null && arrChatPartySimpleMemberInfo.length > 0) {
                    RoomInfo createChatInfo = makeRoomMemberInfo(arrChatPartySimpleMemberInfo, null);
                    startChatting(mContext, createChatInfo, null, true, null);
                }
            } else {
                ToastUtil.showToastCenter(mContext.getString(R.string.invite_fail));
            }
        }
    }

    /**
     * Updates the current room's summary and, for non-live rooms, stores the message. The return
     * value is the row id, which callers use as msg_seq; live rooms get 0.
     */
    public long insertSendMessage(MessageInfo messageInfo){
        String lastMessage = "";
        String lastSubMessage = "";
        String lastSecretMessage = "";

        // Media and sticker messages show a fixed localized label in the room list. Only text
        // keeps its own text, sub text and secretcon data.
        if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
            lastMessage = mContext.getString(R.string.chat_picture);
        } else if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
            lastMessage = mContext.getString(R.string.media_util_text_voice_message);
        } else if (messageInfo.isVideo()) {
            lastMessage = mContext.getString(R.string.media_util_text_video_message);
        } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
            lastMessage = mContext.getString(R.string.sticker);
        } else {
            lastSubMessage = messageInfo.getSub_msg();
            lastMessage = messageInfo.getMsg();
            if (!TextUtils.isEmpty(messageInfo.getSecretcon_info())) {
                lastSecretMessage = messageInfo.getSecretcon_info();
            }
        }

        getCurrentChatGroupInfo().setLast_message(lastMessage);
        getCurrentChatGroupInfo().setLastSubMessage(lastSubMessage);

        // Normal rooms order by the device clock. Live rooms take the message's own local creation
        // time.
        if(!getCurrentChatGroupInfo().isLiveTalk()) {
            getCurrentChatGroupInfo().setLast_message_dt(String.valueOf(System.currentTimeMillis()));
        } else {
            getCurrentChatGroupInfo().setLast_message_dt(messageInfo.getLocalCreate_dt());
        }


        getCurrentChatGroupInfo().setLocalLastMessageDt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
        getCurrentChatGroupInfo().setLastSecretMessage(lastSecretMessage);
        getCurrentChatGroupInfo().setLastSenderQid(myQid);
        long rowid = 0;
        if(!getCurrentChatGroupInfo().isLiveTalk()) {
            rowid = MessageTable.insertChatMessageInfo(messageInfo);
            ChattingTable.updateLastMsg(getCurrentChatGroupInfo());
        }

        return rowid;
    }

    public void reSendSMSmessage(final long msgSeq) {
        // Scans from the end. Every item with the sequence is removed from the list and from the
        // stored messages together with its recipient rows. Its recipient rows are moved to a new
        // random message number, and it is sent again under that number. The loop does not stop at
        // the first match.
        for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
            if (chatListener.getMsg(i).getMsg_seq() == msgSeq) {
                MessageInfo messageInfo = MessageTable.getChatDbMessageInfo(String.valueOf(msgSeq));
                chatListener.removeMsg(i);
                MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);

                String afterMessageNo = UUID.randomUUID().toString();
                SMSTable.updateChatSMSmessageNo(messageInfo.getMsg_no(), afterMessageNo);
                sendSmsMessage(messageInfo.getMsg(), afterMessageNo);
            }
        }
    }

    /**
     * Sends only when some other member has a phone number and a message manager is available. A
     * room not yet stored is created first.
     */
    public void sendSmsMessage(String message, String messageNo) {
        if (!isAllHaveNotPhoneNumber() && getMessageManager() != null) {
            RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(getCurrentChatGroupInfo().getRoom_no());
            if (chatGroupInfo == null) {
                createRoom(null);
            }

            // An explicit text wins; otherwise the input box text is sent, or "" when no box is
            // available.
            String sendMessage = "";
            if (!TextUtils.isEmpty(message)) {
                sendMessage = message;
            } else {
                if (chatUiListener != null){
                    if (chatUiListener.getMessageView() != null) {
                        sendMessage = chatUiListener.getMessageView().getText().toString();
                    } else {
                        sendMessage = "";
                    }
                }

            }
            String sendMessageNo;
            // A given number means a resend whose recipient rows already exist. A new number first
            // creates one recipient row per phone number.
            if (!TextUtils.isEmpty(messageNo)) {
                sendMessageNo = messageNo;
            } else {
                sendMessageNo = UUID.randomUUID().toString();
                createSMSmessageInfo(sendMessageNo);
            }

            // Building the message also stores it and sets its sequence, so it is appended and
            // sent with a valid sequence. The input box is cleared afterwards, even on a resend.
            MessageInfo messageInfo = createSMSchatMessageInfo(sendMessage, sendMessageNo);
            chatListener.addMsg(messageInfo);

            if(chatUiListener != null){
                chatUiListener.goLastPosition(true);
            }

            getMessageManager().sendSMSmessage(getCurrentChatGroupInfo(), sendMessage, messageInfo.getMsg_no(), messageInfo.getMsg_seq());

            if(chatUiListener != null) {
                if (chatUiListener.getMessageView() != null) {
                    chatUiListener.getMessageView().setText("");
                }
            }
        }
    }

    /**
     * True when no member other than me has a phone number, for example [me, A without phone]
     * gives true. A single such member is enough for false.
     */
    private boolean isAllHaveNotPhoneNumber() {
        boolean isAllHaveNotPhoneNumber = true;
        for (ChatMemberInfo chatPartySimpleInfo : getCurrentChatGroupInfo().getChatMembers()) {
            if (!QUtil.safeEqual(chatPartySimpleInfo.getQid(), myQid) && !TextUtils.isEmpty(chatPartySimpleInfo.getPhoneNumber())) {
                isAllHaveNotPhoneNumber = false;
            }
        }
        return isAllHaveNotPhoneNumber;
    }

    /**
     * Sends a reply in a promotion room to its single sender. The background step works out the
     * status to apply.
     */
    public void sendPromotionReplyMessage(final MessageInfo messageInfo) {
        messageInfo.setSender_qid(myQid);
        messageInfo.setPrivate_rcvq(getCurrentChatGroupInfo().getSingleSenderQid());
        QMessageAPI.sendPromotionMessage(mContext, messageInfo, new APIListener<String>() {
            @Override
            protected String inBackground(APIModel response) {
                String successYn = "N";
                if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    successYn = "Y";
                }

                final long messageSeq = messageInfo.getMsg_seq();
                MessageInfo existMessageInfo = MessageTable.getChatDbMessageInfo(String.valueOf(messageSeq));
                // As with media, a row already marked sent, or missing from storage, yields "",
                // and onPostExcute then leaves the list and storage untouched.
                if (existMessageInfo != null) {
                    if (!TextUtils.isEmpty(existMessageInfo.getSucc_yn()) && existMessageInfo.getSucc_yn().equals("Y")) {
                        successYn = "";
                    }
                } else {
                    successYn = "";
                }
                return successYn;
            }

            @Override
            protected void onPostExcute(String successYn) {
                if(!TextUtils.isEmpty(successYn)) {
                    final long messageSeq = messageInfo.getMsg_seq();
                    for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                        if (chatListener.getMsg(i).getMsg_seq() == messageSeq) {
                            messageInfo.setSucc_yn(successYn);
                            chatListener.getMsg(i).setSucc_yn(successYn);
                            MessageTable.updateSendMessageResult(messageInfo);
                            if (chatUiListener != null) {
                                chatUiListener.changeAdapterData();
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 마이샵(광장 라이브,판매톡 멀티)에서 멀티 미디어 전송
     * @param messageInfo
     */
    public void sendMyShopMultiMessage(final MessageInfo messageInfo) {
        boolean isSendToJoinMember = false;
        if(getCurrentChatGroupInfo() != null && getCurrentChatGroupInfo().getRoom_no() != null){
            // A room number with more than one "|"-separated part goes to the join-member
            // endpoint. "livechat|KR|abc" has three parts, while a number without "|" uses the
            // plain multi-message endpoint.
            String[] splitSquareRoomNumber = getCurrentChatGroupInfo().getRoom_no().split("\\|");
            if(splitSquareRoomNumber.length > 1) {
                isSendToJoinMember = true;
            } else {
                isSendToJoinMember = false;
            }
        }

        APIListener<APIModel> listener = new APIListener<APIModel>() {

            @Override
            protected APIModel inBackground(APIModel response) {

                final long messageSeq = messageInfo.getMsg_seq();

                // On success the returned content URL is written into the message's contents JSON
                // and stored.
                if(response.isSuccessYN()){
                    if(response.getResultData() != null) {
                        try {
                            Gson gson = new Gson();
                            ContentUrlInfo info = gson.fromJson(response.getResultData(), ContentUrlInfo.class);
                            if (info != null && info.getData() != null) {
                                String contentsUrl = info.getData().getUrl();
                                if (!TextUtils.isEmpty(contentsUrl)) {
                                    ContentsMsgInfo contentsMsgInfo = messageInfo.getContentsMsgInfo();
                                    contentsMsgInfo.setContents_url(info.getData().getUrl());
                                    messageInfo.setContents_msg(contentsMsgInfo.toJson());
                                    MessageTable.updateSendMessageResult(messageInfo, true);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                MessageInfo existMessageInfo = MessageTable.getChatDbMessageInfo(String.valueOf(messageSeq));
                if (existMessageInfo != null) {
                    if (!TextUtils.isEmpty(existMessageInfo.getSucc_yn()) && existMessageInfo.getSucc_yn().equals("Y")) {
                        response.setSuccessYN("");
                    }
                } else {
                    response.setSuccessYN("");
                }

                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (!TextUtils.isEmpty(response.getSuccessYN())) {
                    // Result code -3 shows the overtime_limit toast before the status update.
                    if(response.getResultCd() == -3){
                        ToastUtil.showToastCenter(mContext.getString(R.string.overtime_limit));
                    }
                    final long messageSeq = messageInfo.getMsg_seq();
                    for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                        if (chatListener.getMsg(i).getMsg_seq() == messageSeq) {
                            messageInfo.setSucc_yn(response.getSuccessYN());
                            chatListener.getMsg(i).setSucc_yn(response.getSuccessYN());
                            MessageTable.updateSendMessageResult(messageInfo);
                            if (chatUiListener != null) {
                                chatUiListener.changeAdapterData();
                            }
                            return;
                        }
                    }
                }
            }
        };

        if(isSendToJoinMember) {
            StringBuilder squareRoomNumber = new StringBuilder();
            // Rebuilds the room number without "SF" parts, prefixing each part with "|" and the
            // whole with "livechat": "SF|KR|abc" becomes "livechat|KR|abc".
            String[] splitSquareRoomNumber = messageInfo.getRoom_no().split("\\|");
            for(String str : splitSquareRoomNumber) {
                if (str.equals("SF")) continue;
                squareRoomNumber.append("|");
                squareRoomNumber.append(str);
            }
            messageInfo.setRoom_no("livechat" + squareRoomNumber.toString());
            QMessageAPI.requestSendMyShopMultiMessageToJoinMember(mContext, messageInfo, listener);
        } else {
            QMessageAPI.requestSendMessageToMyShopMultiMessage(mContext, messageInfo, listener);
        }
    }

    /**
     * 미디어 메시지를 qms에 전달한다.
     * @param path
     * @param messageInfo
     * @param fileDelete
     * @return
     */
    public MediaSendTask sendMediaMessage(final String path, final MessageInfo messageInfo, final boolean fileDelete){
        // On success the result goes to the activity as a MEDIA_SEND_RESULT message: the message
        // info is the object and the result is bundled under "result". The temp file is then
        // deleted if asked. On failure the item is marked failed with no server time.
        final MediaSendTask mediaSendTask = new MediaSendTask(mContext, messageInfo, new MediaSendTask.MediaTaskCallbackListener() {
            @Override
            public void onSuccess(QpostChatMediaInfo resultInfo, MessageInfo messageInfo) {
                Message msg = new Message();
                msg.what = CHAT_HANDLE_MESSAGE.MEDIA_SEND_RESULT.ordinal();
                msg.obj = messageInfo;

                Bundle bundle = new Bundle();
                bundle.putSerializable("result", resultInfo);
                msg.setData(bundle);
                if(commonActivity != null){
                    commonActivity.threadRun(msg);
                }

                //전송이 끝난 임시 파일을 삭제한다.
                if (fileDelete) {
                    try {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(MessageInfo messageInfo) {
                sentMediaMessage(false, messageInfo.getMsg_seq(), null);
            }
        });

        // Missing dimensions come from decoding the whole image and applying its EXIF rotation, so
        // a rotated photo reports its displayed width and height. Decode errors and out-of-memory
        // leave the dimensions at 0.
        if(messageInfo.getMedia_msg_width() == 0 || messageInfo.getMedia_msg_height() == 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                String image = new File(path).getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(image);
                bitmap = QUtil.checkExifRotate(bitmap, path);

                if (messageInfo.getMedia_msg_width() == 0) {
                    messageInfo.setMedia_msg_width(bitmap.getWidth());
                }
                if (messageInfo.getMedia_msg_height() == 0) {
                    messageInfo.setMedia_msg_height(bitmap.getHeight());
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }

        if(mediaTaskMap != null) {
            mediaTaskMap.put(String.valueOf(messageInfo.getMsg_seq()), mediaSendTask);
        }

        // From HONEYCOMB on, the upload runs on this instance's pool, and the room number is read
        // when the task starts. Older versions start the task directly with path, room number and
        // sequence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getThreadPoolExecutor().execute(new WorkInBack<Void>() {
                @Override
                protected void backProcess(Void param) {
                    mediaSendTask.runable(path, getCurrentChatGroupInfo().getRoom_no());
                }
            });
        } else {
            mediaSendTask.execute(path, getCurrentChatGroupInfo().getRoom_no(), String.valueOf(messageInfo.getMsg_seq()));
        }

        return mediaSendTask;
    }

    /**
     * 전송된 이미지 정보 처리한다.
     * @param qpostChatImgInfo
     * @param messageInfo
     */
    public void imageCaseProcess(QpostChatMediaInfo qpostChatImgInfo, MessageInfo messageInfo) {
        // Before it is overwritten, msg holds the local file, which is kept as the local media
        // path. Afterwards msg is the thumbnail URL and sub_msg the original.
        messageInfo.setLocal_media_path(messageInfo.getMsg());
        messageInfo.setSucc_yn("Y");
        messageInfo.setMediaSendState("Y");

        messageInfo.setSub_msg(qpostChatImgInfo.org_img_path);
        messageInfo.setMsg(qpostChatImgInfo.thumbnail_img_path);

        // Every shown item with the same message number gets the server URLs, so the list can load
        // the remote image.
        if (chatListener != null) {
            ArrayList<MessageInfo> msgList = chatListener.getMsgList();
            if(msgList != null){
                for(MessageInfo msg : msgList){
                    if(QUtil.safeEqual(msg.getMsg_no(), messageInfo.getMsg_no())){
                        msg.setSub_msg(qpostChatImgInfo.org_img_path);
                        msg.setMsg(qpostChatImgInfo.thumbnail_img_path);
                    }
                }
            }
        }

        //이미지 전송 결과 update
        MessageTable.updateMediaSendResult(messageInfo);

        Veldaren application = Veldaren.getInstance();
        QMessageManager messageManager = application.getMessageManager();

        // The send route depends on the room case. MULTI rooms use the multi send. Promotion and
        // my-shop rooms take the image path from msg (thumbnail) and the thumbnail from sub_msg.
        // Every other room uses the reverse and goes through QMS with the shared result router.
        if (MessageInfo.CASE_TYPE.MULTI.is(getCurrentChatGroupInfo().getChatCaseValue())) {
            // 멀티 채팅에서 이미지 전송
            messageManager.sendMultiMessage(getCurrentChatGroupInfo(), messageInfo);
        } else if(getCurrentChatGroupInfo().isProMotion()) {
            messageInfo.setImgPathForMultiMessage(messageInfo.getMsg());
            messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getSub_msg());
            sendPromotionReplyMessage(messageInfo);
        } else if(MessageInfo.CASE_TYPE.MYSHOP_MULTI.is(getCurrentChatGroupInfo().getChatCaseValue())) { // 마이샵 멀티 채팅
            messageInfo.setImgPathForMultiMessage(messageInfo.getMsg());
            messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getSub_msg());
            sendMyShopMultiMessage(messageInfo);
        } else {
            messageInfo.setImgPathForMultiMessage(messageInfo.getSub_msg());
            messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getMsg());

            //이미지 메시지 qms에 전달
            messageManager.sendMessage(getCurrentChatGroupInfo(), messageInfo, true, sendMessageCallBack);
        }

    }

    /**
     * Stores one recipient row per other member who has a qid and a phone number, each with status
     * "S", all under the same message number.
     */
    private void createSMSmessageInfo(String messageNo) {
        ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList = new ArrayList<>();

        for (ChatMemberInfo chatPartySimpleInfo : getCurrentChatGroupInfo().getChatMembers()) {
            if (!TextUtils.isEmpty(chatPartySimpleInfo.getQid()) && !chatPartySimpleInfo.getQid().equals(myQid)
                    && !TextUtils.isEmpty(chatPartySimpleInfo.getPhoneNumber())
                    ) {
                ChatSMSmessageInfo chatSMSmessageInfo = new ChatSMSmessageInfo();
                chatSMSmessageInfo.setMsg_no(messageNo);
                chatSMSmessageInfo.setHp_no(chatPartySimpleInfo.getPhoneNumber());
                chatSMSmessageInfo.setName(chatPartySimpleInfo.getName());
                chatSMSmessageInfo.setSend_result_value("S");
                chatSMSmessageInfo.setQid(chatPartySimpleInfo.getQid());
                chatSMSmessageInfoList.add(chatSMSmessageInfo);
            }
        }
        SMSTable.insertSMSmessageInfoList(chatSMSmessageInfoList);
    }

    /**
     * SMS Message Info를 생성한다.
     * @param message
     * @param messageNo
     * @return
     */
    private MessageInfo createSMSchatMessageInfo(String message, String messageNo){
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setReceive_msg_read_yn("");

        long lastMsgCreateDt;

        // Keeps times increasing. If the last message is dated ahead of the clock, the new one
        // gets last plus 1: last 1000500 with now 1000400 gives 1000501. Otherwise create_dt takes
        // the device clock and the local time is converted to GMT.
        if (chatListener.checkMsgExist()) {
            lastMsgCreateDt = Long.valueOf(chatListener.getLastMsg().getLocalCreate_dt());
            long currentTime = System.currentTimeMillis();
            if (lastMsgCreateDt > currentTime) {
                messageInfo.setCreate_dt(String.valueOf(lastMsgCreateDt + 1));
                messageInfo.setLocalCreate_dt(String.valueOf(lastMsgCreateDt + 1));
            } else {
                messageInfo.setCreate_dt(String.valueOf(currentTime));
                messageInfo.setLocalCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
            }
        } else {
            long currentTime = System.currentTimeMillis();
            messageInfo.setCreate_dt(String.valueOf(currentTime));
            messageInfo.setLocalCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
        }

        // "S" marks the message as in progress. The unread count starts at the room's member
        // count.
        messageInfo.setSucc_yn("S");
        messageInfo.setMsg_type(MessageInfo.FLAG.SEND.getStr());
        messageInfo.setRoom_no(getCurrentChatGroupInfo().getRoom_no());
        messageInfo.setSend_msg_not_read_cnt(getCurrentChatGroupInfo().getMember_cnt());
        messageInfo.setMsg_no(messageNo);
        messageInfo.setData_type(QMessageFactory.QMessageDataType.SMS.toString());
        messageInfo.setMsg(message);

        // Storing the message gives it its row id, which becomes the sequence used to match the
        // send result later.
        long rowid = insertSendMessage(messageInfo);
        messageInfo.setMsg_seq(rowid);
        return messageInfo;
    }

    /**
     * 메시지 회수를 qms에 전달한다.
     * @param messageNumber
     * @param messageSeq
     */
    public void sendRecallMessage(String messageNumber, long messageSeq){
        boolean isGPchat = false;
        // GP rooms need the recall flagged as GP. The progress dialog is hidden again by
        // sentRecallMessage.
        if(MessageInfo.CASE_TYPE.GP.is(getCurrentChatGroupInfo().getChatCaseValue())){
            isGPchat = true;
        }

        QProgressDialog.getInstance().show(mContext, mContext.getString(R.string.deleting), false);

        getMessageManager().sendRecallMessage(sendMessageCallBack, getCurrentChatGroupInfo(), messageNumber, messageSeq, isGPchat);
    }

    /**
     * 방만들기
     * @param roomNo
     * @return
     */
    public String createRoom(String roomNo) {
        // Picks a room number by case, stores it on the current room and in DeviceInfo, and
        // persists non-live rooms. New group rooms also get a local invite notice.
        String mRoomNo = "";

        if (!TextUtils.isEmpty(getCurrentChatGroupInfo().getChatCaseValue())) {
            // MULTI rooms are always groups, numbered with my qid plus the current time as
            // yyMMddHHmmss.
            if (MessageInfo.CASE_TYPE.MULTI.is(getCurrentChatGroupInfo().getChatCaseValue())) {    //그룹 멀티 채팅
                getCurrentChatGroupInfo().setGroup_yn("Y");
                mRoomNo = myQid + QDateUtil.getMillisecToString(String.valueOf(System.currentTimeMillis()), "yyMMddHHmmss");
            } else if (MessageInfo.CASE_TYPE.GP.is(getCurrentChatGroupInfo().getChatCaseValue()))
            {
                // GP rooms add a random number from 1 to 9999999, zero-padded to 7 digits: 42
                // becomes "0000042", giving my qid + "GP0000042".
                String randomNumber = String.valueOf((new Random().nextInt(9999999) + 1));
                int length =  7 - randomNumber.length();

                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        randomNumber = "0" + randomNumber;
                    }
                }

                mRoomNo = myQid + "GP" + randomNumber;

            } else if (getCurrentChatGroupInfo().isInquiry()) {        //문의하기
                // Inquiry rooms combine both customer numbers. The other side's number is
                // URL-decoded and DES-decrypted with a fixed key. On the buyer side the order is
                // buyer then me, otherwise me then seller. If decryption fails, the raw value is
                // used.
                if (getCurrentChatGroupInfo().isInquiryToBuyer()) {
                    try {
                        String buyerCustNo = CryptDES.decrypt(StringUtil.sytadorUrlDecode(getCurrentChatGroupInfo().getFromCustNo()), "YOUR_DES_KEY");
                        mRoomNo = "INQ" + buyerCustNo + UserTable.getBasicInfo("cust_no");
                    } catch (Exception e) {
                        mRoomNo = "INQ" + getCurrentChatGroupInfo().getFromCustNo() + UserTable.getBasicInfo("cust_no");
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String sellerCustNo = CryptDES.decrypt(StringUtil.sytadorUrlDecode(getCurrentChatGroupInfo().getFromCustNo()), "YOUR_DES_KEY");
                        mRoomNo = "INQ" + UserTable.getBasicInfo("cust_no") + sellerCustNo;
                    } catch (Exception e) {
                        mRoomNo = "INQ" + UserTable.getBasicInfo("cust_no") + getCurrentChatGroupInfo().getFromCustNo();
                    }
                }
            } else if (getCurrentChatGroupInfo().isLiveTalk() || getCurrentChatGroupInfo().isMyshopMulti()) {     //라이브톡 또는 마이샵은 기존 방번호 사용
                // Live and my-shop rooms already come with their number from the server, so it is
                // reused.
                mRoomNo = getCurrentChatGroupInfo().getRoom_no();
            } else {
                if (QUtil.emptyCheck(roomNo)) {
                    mRoomNo = roomNo;
                } else {
                    mRoomNo = myQid + QDateUtil.getMillisecToString(String.valueOf(System.currentTimeMillis()), "yyMMddHHmmss");
                }
            }
        } else {
            // A room without a case becomes PRIMARY, then uses the given number or a time-based
            // one like the other cases.
            getCurrentChatGroupInfo().setChatCaseValue(MessageInfo.CASE_TYPE.PRIMARY.getVal());  // 기본 1:1 채팅
            if(QUtil.emptyCheck(roomNo)) {
                mRoomNo = roomNo;
            } else {
                mRoomNo = myQid + QDateUtil.getMillisecToString(String.valueOf(System.currentTimeMillis()), "yyMMddHHmmss");
            }
        }

        getCurrentChatGroupInfo().setRoom_no(mRoomNo);
        DeviceInfo deviceinfo = new DeviceInfo();
        deviceinfo.setCurrentChatRoomNo(mRoomNo);
        // Live rooms are never inserted here. updateLiveChatRoom stores them separately.
        if(!getCurrentChatGroupInfo().isLiveTalk()) {
            try {
                ChattingTable.insertChatGroupInfo(getCurrentChatGroupInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (QUtil.safeEqual(getCurrentChatGroupInfo().getGroup_yn(), "Y") && !getCurrentChatGroupInfo().isMultiTalk()) {
            makeInviteMessage(getCurrentChatGroupInfo().getChatMembers());
        }
        return mRoomNo;
    }
    /**
     * Builds the "A invited B" notice from the names of everyone except me, comma-joined without
     * spaces. It is stored as an already-read INVITE message with zero unread, and is not added to
     * the shown list.
     */
    public void makeInviteMessage(ChatMemberInfo[] arrChatPartySimpleInfo) {
        String inviteMessage = "";
        if (arrChatPartySimpleInfo != null && arrChatPartySimpleInfo.length > 0) {

            for (ChatMemberInfo chatPartySimpleInfo : arrChatPartySimpleInfo) {
                if (!QUtil.safeEqual(myQid, chatPartySimpleInfo.getQid())) {
                    if (inviteMessage.length() != 0) inviteMessage += ",";
                    inviteMessage += chatPartySimpleInfo.getName();
                }
            }
        }
        inviteMessage = String.format(mContext.getString(R.string.invite_a_to_b), myName, inviteMessage);
        String currentTimeStr = String.valueOf(System.currentTimeMillis());
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsg(inviteMessage);
        messageInfo.setReceive_msg_read_yn("Y");
        messageInfo.setMsg_type(MessageInfo.FLAG.INVITE.getStr());
        messageInfo.setRoom_no(getCurrentChatGroupInfo().getRoom_no());
        messageInfo.setSender_qid(myQid);
        messageInfo.setCreate_dt(currentTimeStr);
        messageInfo.setLocalCreate_dt(currentTimeStr);
        messageInfo.setSend_msg_not_read_cnt("0");
        messageInfo.setSender_name(myName);

        try {
            MessageTable.insertChatMessageInfo(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addNotReadMessageAapterData() {
        addNotReadMessageAapterData(false);
    }

    /**
     * Loads messages newer than the last shown one and appends them. An empty list makes the
     * screen load its initial data instead.
     */
    public void addNotReadMessageAapterData(final boolean isForceLastPosition) {
        if (chatListener.checkMsgExist()) {
            // A live room without connection info cannot fetch, so the loading header is removed
            // and the method stops.
            if(getCurrentChatGroupInfo().isLiveTalk() && getCurrentChatGroupInfo().getConnectInfo() == null) {
                if(chatUiListener != null) {
                    chatUiListener.removeHeaderView();
                }
                return;
            }
            final long seq;
            MessageInfo lastMsg = chatListener.getLastMsg();
            seq = chatListener.getLastMsg().getMsg_seq();

            long firstSeq;
            // A local LEAVE notice has sequence 0, so the previous item's sequence is used: [...,
            // 57, LEAVE 0] fetches after 57. With no previous item, or a null one, the method
            // returns.
            if (seq == 0 && lastMsg != null && MessageInfo.FLAG.LEAVE.is(lastMsg.getMsg_type())) {
                int index = chatListener.getMsgList().size() - 2;
                if(index < 0) {
                    return;
                }
                MessageInfo msg = chatListener.getMsg(index);

                if(msg == null){
                    return;
                }
                firstSeq = msg.getMsg_seq();
            } else {
                firstSeq = seq;
            }

            MessageCacheData.getInstance().getNotReadMessageList(mContext, getCurrentChatGroupInfo(), firstSeq, getCurrentChatGroupInfo().getPanelQids(), new MessageCacheData.MessageListener() {
                @Override
                public void getData(ArrayList<MessageInfo> messageList) {
                    if(messageList != null && messageList.size() > 0){
                        ArrayList<MessageInfo> addMsgList = null;
                        // The last item is read again in the callback, and only fetched items with
                        // a higher sequence are added. This way items appended while the fetch ran
                        // are not duplicated.
                        MessageInfo lastMsg = chatListener.getLastMsg();
                        if(lastMsg != null) {
                            for(MessageInfo apiMsg : messageList){
                                if(apiMsg.getMsg_seq() > lastMsg.getMsg_seq()){
                                    if(addMsgList == null){
                                        addMsgList = new ArrayList<>();
                                    }
                                    addMsgList.add(apiMsg);
                                }
                            }
                        }

                        if(addMsgList != null) {
                            chatListener.addMsg(addMsgList);

                            if(chatUiListener != null) {
                                // Forced, or if the user is already at the bottom, the list
                                // scrolls down. Otherwise it only refreshes, and a new received
                                // last message shows the new-message banner.
                                if (isForceLastPosition || chatUiListener.isVisibleLastMessage(true)) {
                                    chatUiListener.goLastPosition(false);
                                } else {
                                    chatUiListener.changeAdapterData();
                                    MessageInfo messageInfo = chatListener.getLastMsg();
                                    if (messageInfo != null) {
                                        if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                                            chatUiListener.setNewMessageLayout(messageInfo, true);
                                        }
                                    }
                                }

                                // Non-live rooms confirm receipt to the server after new items are
                                // shown.
                                if(getCurrentChatGroupInfo() != null && !getCurrentChatGroupInfo().isLiveTalk() && getMessageManager() != null) {
                                    getMessageManager().sendAckMessage(getCurrentChatGroupInfo().getRoom_no());
                                }
                            }
                        } else {
                            if(chatUiListener != null && isForceLastPosition) {
                                chatUiListener.goLastPosition(false);
                            }
                        }
                    }

                    if(chatUiListener != null) {
                        chatUiListener.removeHeaderView();
                    }
                }
            });
        } else {
            if (chatListener != null) {
                chatListener.initMessageData();
            }
        }
    }

    private InquiryRoomInfo inquiryRoomInfo;

    public InquiryRoomInfo getInquiryRoomInfo() {
        return inquiryRoomInfo;
    }

    public void setInquiryRoomInfo(InquiryRoomInfo inquiryRoomInfo) {
        this.inquiryRoomInfo = inquiryRoomInfo;
    }

    public String getInquiryGdType() {
        return getInquiryRoomInfo() != null ? getInquiryRoomInfo().getGdType() : null;
    }

    /**
     * Removes the given item when the list has messages, then refreshes the adapter.
     */
    public void removeChatMessage(MessageInfo messageInfo) {
        if (chatListener != null) {
            if (chatListener.checkMsgExist()) {
                chatListener.removeMsg(messageInfo);
            }
        }
        if (chatUiListener != null) {
            chatUiListener.changeAdapterData();
        }
    }

    /**
     * Removes the given item when the list has messages, then refreshes the adapter.
     */
    public void changeMessage(MessageInfo messageInfo) {
        if (chatListener != null) {
            if (chatListener.checkMsgExist()) {
                chatListener.removeMsg(messageInfo);
            }
        }
        if (chatUiListener != null) {
            chatUiListener.changeAdapterData();
        }
    }

    /**
     * Merges favourite country codes before the full list. The passed favourites list loses its
     * first element in place, and entries of the full list with an empty number are skipped.
     */
    private ArrayList<CountryNumberData> addFavoritiesAllCountryCode(ArrayList<CountryNumberData> favCountryNumberList, ArrayList<CountryNumberData> allCountryNumberList) {
        ArrayList<CountryNumberData> tatalAllCountryCodeList = new ArrayList<>();

        favCountryNumberList.remove(0);

        for (CountryNumberData countryNumberData : favCountryNumberList) {
            tatalAllCountryCodeList.add(countryNumberData);
        }

        for (CountryNumberData countryNumberData : allCountryNumberList) {
            if (!countryNumberData.getCountryNumber().equals("")) {
                tatalAllCountryCodeList.add(countryNumberData);
            }
        }

        return tatalAllCountryCodeList;
    }

    /**
     * A country saved in preferences wins. Otherwise the network country ISO is looked up, and if
     * it is empty the first entry of the merged list is used.
     */
    public String getCallNationNumber() {
        CountryNumberData settingData = null;

        if (getSelectedCountryISO().trim().equals("")) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String curruentCountryISO = tm.getNetworkCountryIso().trim();
            if (curruentCountryISO == null || curruentCountryISO.equals("")) {
                ArrayList<CountryNumberData> favCountryNumberList = CountryCallCodeManager.getInstance().get().getMajorCountryNumberList();
                ArrayList<CountryNumberData> allCountryNumberList = CountryCallCodeManager.getInstance().get().getAllCountryNumberList();
                settingData = addFavoritiesAllCountryCode(favCountryNumberList, allCountryNumberList).get(0);
            } else {
                settingData = getSearchCountryNumberInfoWihtISO(curruentCountryISO);
            }
        } else {
            settingData = getCallNationCode();
        }

        return settingData.getCountryNumber();
    }

    public String getSelectedCountryISO() {
        String selectedCountryISO = SharedPreferenceManager.getInstance().getPreference()
                .getString("country_iso", "");
        return selectedCountryISO;
    }

    /**
     * Rebuilds the saved country from preferences. Missing keys give null fields.
     */
    public CountryNumberData getCallNationCode() {
        CountryNumberData countryData = new CountryNumberData();

        SharedPreferences settings = SharedPreferenceManager.getInstance().getPreference();
        countryData.setCountryName(settings.getString("nation_name", null));
        countryData.setImageResName(settings.getString("country_flag_image_res", null));
        countryData.setCountryNumber(settings.getString("call_nation_code", null));
        countryData.setCountryIsoCode(settings.getString("country_iso", null));

        return countryData;
    }

    /**
     * Compares each entry's ISO code, trimmed and lowercased, with the argument as given: an entry
     * "KR" matches "kr". With no match, an empty CountryNumberData comes back, not null.
     */
    public CountryNumberData getSearchCountryNumberInfoWihtISO(String searchISO) {
        ArrayList<CountryNumberData> favCountryNumberList = CountryCallCodeManager.getInstance().get().getMajorCountryNumberList();
        ArrayList<CountryNumberData> allCountryNumberList = CountryCallCodeManager.getInstance().get().getAllCountryNumberList();

        ArrayList<CountryNumberData> data = addFavoritiesAllCountryCode(favCountryNumberList, allCountryNumberList);

        String currentISO;

        CountryNumberData returnData = new CountryNumberData();

        for (CountryNumberData countryNumberData : data) {
            currentISO = countryNumberData.getCountryIsoCode().trim().toLowerCase();

            if (currentISO.equals(searchISO)) {
                returnData.setCountryIsoCode(countryNumberData.getCountryIsoCode());
                returnData.setCountryName(countryNumberData.getCountryName());
                returnData.setCountryNumber(countryNumberData.getCountryNumber());
                returnData.setImageResName(countryNumberData.getImageResName());
                break;
            }
        }
        return returnData;
    }


    /**
     * Taken from the application object on first use and cached for this instance.
     */
    public QMessageManager getMessageManager() {
        if (messageManager == null) {
            messageManager = Veldaren.getInstance().getMessageManager();
        }
        return messageManager;
    }

    /**
     * 같은 메시지 번호의 메시지를 교체한다.
     * @param messageInfo
     */
    public void changeMessageData(MessageInfo messageInfo) {
        if (chatListener != null) {
            for (int i = chatListener.getMsgList().size() - 1; i >= 0; i--) {
                if (QUtil.safeEqual(chatListener.getMsg(i).getMsg_no(), messageInfo.getMsg_no())) {
                    chatListener.setMsg(i, messageInfo);
                    if (chatUiListener != null) {
                        chatUiListener.changeAdapterData();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Appends only when the screen's list exists, then refreshes the adapter.
     */
    public void addChatListArr(MessageInfo messageInfo) {
        if (chatListener.getMsgList() != null) {
            chatListener.addMsg(messageInfo);
            if (chatUiListener != null) {
                chatUiListener.changeAdapterData();
            }
        }
    }

    public SendMessageCallBack getSendMessageCallBack() {
        return sendMessageCallBack;
    }

    /**
     * Uploads a new profile image for the live square. On success the returned path updates the
     * popup, the room thumbnail and connection info, and the stored room. The square screen then
     * reloads the image.
     */
    public void requestToServerUploadImg(File profileImgFile) {
        APITaskEventListener listener = new APITaskEventListener() {
            @Override
            public void onPreAsyncTaskExecute() {

            }

            @Override
            public void onAsyncTaskCancelled() {
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                String returnString = "";
                if (resultDataList != null) {
                    // When several result maps come back, the "data" value of the last one is
                    // used.
                    for (HashMap<String, String> map : resultDataList) {
                        returnString = map.get("data");
                    }
                    if (DeviceInfo.isLogin() && returnString != null) {
                        String url = (String) QUtil.parsingUploadResult(returnString).get("path");

                        if ((mContext != null && mContext instanceof LiveSquareActivity)) {
                            LiveForumInfoPopup liveForumInfoPopup = ((LiveSquareActivity) mContext).liveForumInfoPopup;
                            if(liveForumInfoPopup != null){
                                liveForumInfoPopup.setChangeProfileImage(url);
                            }
                        }

                        getCurrentChatGroupInfo().setThumbnail_photo_path(url);
                        getCurrentChatGroupInfo().getConnectInfo().setProfileImg(url);

                        updateLiveChatRoom(getCurrentChatGroupInfo());
                        if ((mContext != null && mContext instanceof LiveSquareActivity)) {
                            SYTADOR_ImageRoundedView forumImageView = ((LiveSquareActivity)mContext).forumImageView;
                            PictureManager.imageDownLoader(getCurrentChatGroupInfo().getThumbnail_photo_path(), forumImageView, R.drawable.img_liveforum118);
                            ((LiveSquareActivity)mContext).setLiveForumProfileImage(getCurrentChatGroupInfo().getRoom_no(), url);
                        }

                    }
                }
            }
        };

        FileUpload.requestToServerSquareImage(mContext, "veldaren/profile/square_image", profileImgFile, listener);
    }


    /**
     * Temporary media files to delete when the screen finishes. Paths accumulate, and the list is
     * not cleared after deletion.
     */
    private ArrayList<String> mRemoveMultiMediaPathList;

    public void addRemoveMultiMediaList(String path){
        if(mRemoveMultiMediaPathList == null){
            mRemoveMultiMediaPathList = new ArrayList<>();
        }
        mRemoveMultiMediaPathList.add(path);
    }

    public void removeMultiMediaPathList(){
        if(mRemoveMultiMediaPathList != null && mRemoveMultiMediaPathList.size() > 0){
            MultiMediaFileManager.deleteTempMultiMediaPathList(mRemoveMultiMediaPathList);
        }
    }

    public String getAffiliateCode() {
        return getCurrentChatGroupInfo().getConnectInfo().openAffiliateCode;
    }

    public void updateLiveChatRoom(RoomInfo updateRoomInfo) {
        RoomInfo existChatGroupInfo;

        // Only for a logged-in user. The stored room is looked up by room number first, then by
        // room sequence.
        if(updateRoomInfo != null && DeviceInfo.isLogin()){
            existChatGroupInfo = null;
            if(!TextUtils.isEmpty(updateRoomInfo.getRoom_no())) {
                existChatGroupInfo = ChattingTable.getChatGroupInfo(updateRoomInfo.getRoom_no());
            }
            if(existChatGroupInfo == null && !TextUtils.isEmpty(updateRoomInfo.getRoomSeq())) {
                existChatGroupInfo = ChattingTable.getChatGroupInfoByRoomSeq(updateRoomInfo.getRoomSeq());
            }
            if (existChatGroupInfo == null) {
                if(Contacts.getInstance() != null) {
                    // A live room not stored yet is created as a two-member LIVE_SQUARE room (me
                    // and qid 10000000000). It copies the server's room fields and records the
                    // entry time.
                    ChatMemberInfo[] chatMembers = {new ChatMemberInfo(Contacts.getInstance().getMyInfo()), new ChatMemberInfo.Builder("10000000000", "").build()};
                    RoomInfo chatGroupInfo = createChatGroupInfo(makeRoomMemberInfo(chatMembers, null));
                    chatGroupInfo.setChatCaseValue(MessageInfo.CASE_TYPE.LIVE_SQUARE.getVal());
                    chatGroupInfo.setGroup_yn("N");
                    chatGroupInfo.setMember_cnt("2");
                    chatGroupInfo.updateRoomInfo(updateRoomInfo);

                    chatGroupInfo.setRoom_name(updateRoomInfo.getRoom_name());
                    chatGroupInfo.setLiveBazaarYn(updateRoomInfo.getLiveBazaarYn());
                    chatGroupInfo.setZoneCd(updateRoomInfo.getZoneCd());
                    chatGroupInfo.setZoneNm(updateRoomInfo.getZoneNm());
                    chatGroupInfo.setWelcomeMsg(updateRoomInfo.getWelcomeMsg());
                    chatGroupInfo.setLiveSquareOwnerYn(updateRoomInfo.getLiveSquareOwnerYn());
                    // This overwrites the "2" set above with the server's member count.
                    chatGroupInfo.setMember_cnt(updateRoomInfo.getMember_cnt());
                    chatGroupInfo.setLiveSquareOnOff(updateRoomInfo.getLiveSquareOnOff());
                    chatGroupInfo.setOnairYn(updateRoomInfo.getOnairYn());

                    chatGroupInfo.setLivesquareType(updateRoomInfo.getLivesquareType());
                    chatGroupInfo.setQpayUseYn(updateRoomInfo.getQpayUseYn());
                    chatGroupInfo.setFollowingVideo(updateRoomInfo.getFollowingVideo());
                    chatGroupInfo.setRoomEnterTime(String.valueOf(System.currentTimeMillis()));
                    ChattingTable.insertChatGroupInfo(chatGroupInfo);
                }
            } else {
                // An existing room merges the server data, and its room name is updated only when
                // it differs, then its last info is saved.
                if(!QUtil.safeEqual(existChatGroupInfo.getRoom_name(), updateRoomInfo.getRoom_name())) {
                    existChatGroupInfo.setRoom_name(updateRoomInfo.getRoom_name());
                }
                existChatGroupInfo.updateRoomInfo(updateRoomInfo);
                ChattingTable.updateChatRoomLastInfo(existChatGroupInfo);
            }
        }
    }

    /**
     * Wraps one friend in a list and checks it as a friend.
     */
    public RoomInfo makeRoomMemberInfo(FriendInfo friendInfo, RoomInfo chatRoomInfo) {
        ArrayList<FriendInfo> friendInfoList = new ArrayList<>();
        friendInfoList.add(friendInfo);
        return makeRoomMemberInfo(friendInfoList, chatRoomInfo, true);
    }

    /**
     * 친구 목록으로 채팅방 멤버 정보를 만든다. 첫 번째 멤버는 나로 채운다.
     * @param friendInfoList
     * @param chatGroupInfo
     * @param isCheckFriend
     * @return
     */
    public RoomInfo makeRoomMemberInfo(ArrayList<FriendInfo> friendInfoList, RoomInfo chatGroupInfo, boolean isCheckFriend) {
        if (friendInfoList != null && friendInfoList.size() > 0) {
            if (chatGroupInfo == null) {
                chatGroupInfo = new RoomInfo();
            }
            // One slot more than the friends, since index 0 is always me. The other members follow
            // in list order.
            ChatMemberInfo[] arrChatMember = new ChatMemberInfo[friendInfoList.size() + 1];
            String roomName = "";
            int selectIdx = 1;
            if (friendInfoList != null) {
                try {
                    if (friendInfoList.size() > 0) {
                        arrChatMember[0] = new ChatMemberInfo(Contacts.getInstance().getMyInfo());
                        for (FriendInfo friendInfo : friendInfoList) {
                            arrChatMember[selectIdx] = new ChatMemberInfo();
                            arrChatMember[selectIdx].setName(friendInfo.getName());
                            String qid = friendInfo.getQ_id();
                            //qid가 없는 대상은 SMS 채팅으로 처리한다.
                            if (TextUtils.isEmpty(qid)) {
                                qid = "10000000000";
                                chatGroupInfo.setChatCaseValue(MessageInfo.CASE_TYPE.SMS.getVal());
                            }
                            arrChatMember[selectIdx].setQid(qid);
                            arrChatMember[selectIdx].setQpostId(friendInfo.getQpost_id());
                            arrChatMember[selectIdx].setProfileImgUrl(friendInfo.getProfile_img_url());
                            arrChatMember[selectIdx].setProfileOrgImgUrl(friendInfo.getProfile_img_path());
                            arrChatMember[selectIdx].setPhoneNumber(QUtil.getPhoneNumberOrg(friendInfo.getAddrSeqNo()));
                            arrChatMember[selectIdx].setPid(friendInfo.getPid());
                            // Names are joined with ", ". The generated name is used only when the
                            // room has no name yet.
                            if (roomName.length() > 0) {
                                roomName += ", ";
                            }
                            roomName += friendInfo.getName();
                            selectIdx++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(chatGroupInfo.getRoom_name())) {
                chatGroupInfo.setRoom_name(roomName);
            }
            chatGroupInfo.setChatMembers(arrChatMember);
            // The count is the filled slots including me: two friends give "3". An exception
            // mid-loop leaves later slots null and counts only those filled.
            chatGroupInfo.setMember_cnt(String.valueOf(selectIdx));
        }
        return chatGroupInfo;
    }

    /**
     * Uses a ready member array. An existing room name is kept; otherwise a group takes the names
     * of everyone but me, and a pair takes index 1's name. A single member gives an empty name,
     * and the count is the array length.
     */
    public RoomInfo makeRoomMemberInfo(ChatMemberInfo[] chatMembers, RoomInfo chatGroupInfo) {
        if (chatMembers != null && chatMembers.length > 0) {
            if (chatGroupInfo == null) {
                chatGroupInfo = new RoomInfo();
            }
            String roomName = "";
            if (chatGroupInfo != null && !TextUtils.isEmpty(chatGroupInfo.getRoom_name())) {
                roomName = chatGroupInfo.getRoom_name();
            } else if (chatMembers != null) {
                if (chatMembers.length > 2) {
                    String myQid = UserTable.getQidNoneDevice();
                    for (ChatMemberInfo chatMemberInfo : chatMembers) {
                        if (!QUtil.safeEqual(myQid, chatMemberInfo.getQid())) {
                            if (roomName.length() > 0) {
                                roomName += ", ";
                            }
                            roomName += chatMemberInfo.getName();
                        }
                    }
                } else if (chatMembers.length == 2) {
                    roomName = chatMembers[1].getName();
                }
            }
            chatGroupInfo.setRoom_name(roomName);
            chatGroupInfo.setChatMembers(chatMembers);
            chatGroupInfo.setMember_cnt(String.valueOf(chatMembers.length));
        }
        return chatGroupInfo;
    }

    /**
     * Returns null once the cache is gone or for an empty key.
     */
    public Bitmap getImageBitmap(String uri){
        if(chatImage != null && !TextUtils.isEmpty(uri)) {
            return chatImage.getBitmap(uri);
        }
        return null;
    }

    public void putImageBitmap(String uri, Bitmap bitmap){
        if(chatImage == null){
            chatImage = new MemoryImageCache();
        }
        chatImage.addBitmap(uri, bitmap);
    }

    /**
     * Drops cached bitmaps and the live-square connection info. The cache is recreated only by
     * putImageBitmap.
     */
    public void clearInstance(){
        if(chatImage != null){
            chatImage.clear();
        }
        chatImage = null;
        squareInfo = null;
    }

    /**
     * Cleanup runs once per binding and in this order. UI updates from callbacks and the QMS send
     * listener are detached first, then the in-call screen list, dialog, temp media, album cache
     * for this activity class and media player are released. Finally the pool is stopped at once,
     * interrupting queued uploads, and dropped so the next use creates a new one.
     */
    public void finish() {
        if (mContext != null && !isFinished) {
            if (getMessageManager() != null) {
                chatListener.setIsCallBackUpdateUI(false);
                getMessageManager().removeQMSSendMessageListener();
            }
            if (Incall.INCALL_SUBACTIVITY_LIST != null) {
                Incall.INCALL_SUBACTIVITY_LIST.remove(mContext);
            }

            if(mContext instanceof Activity && mContext != null){
                CustomDialog.getInstance(mContext).dismissDialog((Activity)mContext);
            }

            removeMultiMediaPathList();

            AlbumContentsManager.getInstance().clearCacheAndRequestMap(mContext.getClass().getName());

            try {
                mediaManager.clearPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                threadPoolExecutor.shutdownNow();
                threadPoolExecutor = null;
            } catch (Exception e) {
            }

            isFinished = true;
        } else {
            isFinished = false;
        }
    }


    /**
     * 라이브 채팅(광장, 판매톡 멀티 방번호, 나의 광장 라이브방 번호)
     * @return
     */
    public String getMySquareRoomNo(){
        // Builds my own live room number as "livechat|" + upper-case nation code + "|" + my
        // DES-encrypted, URL-encoded customer number. If encryption fails, the plain number is
        // URL-encoded. An empty nation code or customer number gives null.
        String myCustNo = DeviceInfo.instance.getCustNo();
        if (!TextUtils.isEmpty(myCustNo)) {
            try {
                myCustNo = CryptDES.encrypt(myCustNo, "YOUR_DES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }

            myCustNo = StringUtil.sytadorUrlEncode(myCustNo);
        }
        String nationCd = DeviceInfo.getNationCode();
        if(!TextUtils.isEmpty(nationCd) && !TextUtils.isEmpty(myCustNo)){
            return "livechat"+"|"+nationCd.toUpperCase()+"|"+myCustNo;
        }

        return null;
    }

    /**
     * 보낼 멤버가 있는지 확인한다.
     *
     * @param roomInfo
     * @return
     */
    public boolean isNotExistSendMember(RoomInfo roomInfo) {
        boolean isExist = true;
        if (roomInfo.isInquiry()) { //문의하기 채팅방은 멤버 확인을 하지 않는다.
            isExist = false;
        } else if (roomInfo.isLiveTalk()) { //라이브톡도 멤버 확인을 하지 않는다.
            isExist = false;
        } else {
            for (ChatMemberInfo chatPartySimpleInfo : roomInfo.getChatMembers()) {
                if (!QUtil.safeEqual(chatPartySimpleInfo.getQid(), myQid)) {
                    isExist = false;
                }
            }
        }
        return isExist;
    }

    /**
     * 채팅방을 새로 만들었는지 반환한다.
     * @return
     */
    public boolean isCreateRoom() {
        return isCreateRoom;
    }

    public MessageInfo getDefaultChatDbMessageInfo() {
        return getDefaultChatDbMessageInfo(getCurrentChatGroupInfo().getRoom_no(), getCurrentChatGroupInfo().getSingleSenderQid(), null);
    }

    /**
     * 전송할 메시지에 대한 기본 정보를 만든다.
     * @param roomNo
     * @param targetqid
     * @param messageNo
     * @return
     */
    public MessageInfo getDefaultChatDbMessageInfo(String roomNo, String targetqid, String messageNo) {
        // Builds the common fields of an outgoing message and creates the room when needed. When
        // nobody can receive, input is disabled and null is returned.
        MessageInfo messageInfo = null;

        if(isNotExistSendMember(getCurrentChatGroupInfo())) {
            chatUiListener.setContentEnable(false);
            return null;
        }

        messageInfo = new MessageInfo();
        isCreateRoom = false;
        // An unsaved plain 1:1 room first looks for a stored 1:1 room with the same partner. A
        // found room replaces the screen's room in a chatting screen, while the number used here
        // stays as passed. Other unsaved rooms are created directly.
        RoomInfo chatGroupInfo = ChattingTable.getChatGroupInfo(roomNo);
        if (chatGroupInfo == null) {
            if(QUtil.safeEqual(getCurrentChatGroupInfo().getGroup_yn(), "N") && !TextUtils.isEmpty(targetqid) && !getCurrentChatGroupInfo().isMyshopMulti() && !getCurrentChatGroupInfo().isInquiry() && !getCurrentChatGroupInfo().isLiveTalk()) {
                chatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(targetqid);
                if (chatGroupInfo == null) {
                    roomNo = createRoom(roomNo);
                    isCreateRoom = true;
                } else {
                    if ((mContext != null && mContext instanceof ChattingActivity)) {
                        ((ChattingActivity)mContext).changeChattingRoom(chatGroupInfo);
                    }
                }
            } else {
                roomNo = createRoom(roomNo);
                isCreateRoom = true;
            }
        }

        // Only a group room created by this call flags the message as creating the group, so the
        // receivers also get the invite.
        if (QUtil.safeEqual(getCurrentChatGroupInfo().getGroup_yn(), "Y") && !getCurrentChatGroupInfo().isMultiTalk()
                && isCreateRoom) { //상대방에게 보내는 초대 메시지
            messageInfo.setIsCreateGroupChat(true);
        }

        messageInfo.setReceive_msg_read_yn("");

        // Same increasing-time rule as SMS messages, but both times use the device clock here. If
        // the list has messages but no last item, no time is set.
        if (chatListener.checkMsgExist()) {
            if (chatListener.getLastMsg() != null) {
                long lastMsgCreateDt = Long.valueOf(chatListener.getLastMsg().getLocalCreate_dt());
                long currentTime = System.currentTimeMillis();
                if (lastMsgCreateDt > currentTime) {
                    messageInfo.setCreate_dt(String.valueOf(lastMsgCreateDt + 1));
                    messageInfo.setLocalCreate_dt(String.valueOf(lastMsgCreateDt + 1));
                } else {
                    String currentTimeStr = String.valueOf(currentTime);
                    messageInfo.setCreate_dt(currentTimeStr);
                    messageInfo.setLocalCreate_dt(currentTimeStr);
                }
            }
        } else {
            long currentTime = System.currentTimeMillis();
            String currentTimeStr = String.valueOf(currentTime);
            messageInfo.setCreate_dt(currentTimeStr);
            messageInfo.setLocalCreate_dt(currentTimeStr);
        }

        messageInfo.setSucc_yn("S");
        messageInfo.setMsg_type(MessageInfo.FLAG.SEND.getStr());
        // An empty number is created now as well. createRoom(null) picks a number by the room's
        // case.
        messageInfo.setRoom_no(TextUtils.isEmpty(roomNo) ? createRoom(null) : roomNo);
        messageInfo.setSend_msg_not_read_cnt(getCurrentChatGroupInfo().getMember_cnt());

        // Only PRIMARY and GP rooms track unread counts per member. Every other non-empty case
        // starts at "0".
        if (!TextUtils.isEmpty(getCurrentChatGroupInfo().getChatCaseValue())
                && !MessageInfo.CASE_TYPE.PRIMARY.is(getCurrentChatGroupInfo().getChatCaseValue())
                && !MessageInfo.CASE_TYPE.GP.is(getCurrentChatGroupInfo().getChatCaseValue())) {
            messageInfo.setSend_msg_not_read_cnt("0");
        }

        if (!TextUtils.isEmpty(messageNo)) {
            messageInfo.setMsg_no(messageNo);
        } else {
            messageInfo.setMsg_no(UUID.randomUUID().toString());
        }

        return messageInfo;
    }

    /**
     * Completes a message from getDefaultChatDbMessageInfo by type, stores it and shows it. The
     * text comes from the argument, else the emoticon escape string, else the input box.
     */
    public MessageInfo addMsgInfoToDataType(final QMessageFactory.QMessageDataType dataType, final MessageInfo messageInfo, String message, String subMessage) {
        String msg = "";

        String escapedString = EmoticonManager.getInstance().getEscapedString();

        if(!TextUtils.isEmpty(message)) {
            msg = message;
        } else if(!TextUtils.isEmpty(escapedString)) {
            msg = escapedString;
        } else {
            if(chatUiListener.getMessageView() != null) {
                msg = chatUiListener.getMessageView().getText().toString();
            } else {
                msg = "";
            }
        }

        if(!TextUtils.isEmpty(subMessage)) {
            messageInfo.setSub_msg(subMessage);
        }

        messageInfo.setData_type(dataType.toString());
        if (dataType.equals(QMessageFactory.QMessageDataType.TEXT) || dataType.equals(QMessageFactory.QMessageDataType.END_ONAIR)) {
            // A video sent as text with a sub message refers to an uploaded video; live and multi
            // rooms also send it as multi media with thumbnail type "vm". Without a sub message,
            // the text is the local file path.
            if (messageInfo.isVideo()) {
                if (!TextUtils.isEmpty(subMessage)) {
                    messageInfo.setMsg(msg);
                    messageInfo.setSub_msg(subMessage);

                    //선택된 비디오로 멀티 미디어 전송
                    if (getCurrentChatGroupInfo().isLiveTalk() || getCurrentChatGroupInfo().isMultiTalk()) {
                        messageInfo.setImgPathForMultiMessage(subMessage);
                        messageInfo.setThumbnailMessageForMultiMessage("vm");
                    }

                } else {
                    messageInfo.setMsg(msg);
                    messageInfo.setSub_msg(msg);

                    messageInfo.setLocal_media_path(msg);
                }
            } else {
                // Text is converted to its real form. When emoticons are found, the listener
                // stores the sub text and secretcon key and sets the multi-message type: SECRETCON
                // with the key as path, otherwise EMOTICON.
                messageInfo.setMsg(EmoticonTextChanger.getEmoticonSecretconRealMessage(msg, new EmoticonChangeEventListener() {
                        @Override
                        public void onExist(boolean isExist, String sumbMessage, String secretconKeyString) {
                            if(isExist){
                                messageInfo.setSub_msg(sumbMessage);
                                messageInfo.setSecretcon_info(secretconKeyString);
                                if(!TextUtils.isEmpty(secretconKeyString)){
                                    messageInfo.setImgPathForMultiMessage(secretconKeyString);
                                    messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.CONTENTS_TYPE.SECRETCON.getVal());
                                } else {
                                    messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
                                }
                            }
                        }
                }));

                // 링크가 있으면 해당 링크에 대한 썸네일 정보를 가져온다.
                if (StringUtil.isLinkedText(msg)) {
                    final String linkText = msg;
                    VeldarenAPI.requestToServerGetMetaInfo(msg, "chat", new APIListener<MetaInfo>() {

                        @Override
                        protected MetaInfo inBackground(APIModel response) {
                            MetaInfo data = null;

                            if (response != null && response.isSuccessYN()) {
                                data = APIManager.getData(response.getResultData(), MetaInfo.class);
                            }

                            return data;
                        }

                        @Override
                        protected void onPostExcute(MetaInfo data) {
                            if(data != null && !TextUtils.isEmpty(data.imgPath) && !QUtil.safeStartsWith(data.imgPath, "/")) {
                                String url = linkText;
                                try {
                                    if(QUtil.safeContains(url, " ")) {
                                        url = url.split(" ")[0];
                                    }
                                    if(QUtil.safeContains(url, "\n")) {
                                        url = url.split("\n")[0];
                                    }

                                } catch (ArrayIndexOutOfBoundsException e) {}

                                ContentsMsgInfo share = new ContentsMsgInfo();
                                share.setContents(data.title);
                                share.setContents_url(url);
                                share.setImg_url(data.imgPath);
                                share.setContents_title(mContext.getResources().getString(R.string.go_to_page));

                                Gson gson = new Gson();
                                String jsonStr = gson.toJson(share);

                                getMessageManager().sendAlbumShareMessage(((ChattingActivity) mContext).getChatModel(), jsonStr, getDefaultChatDbMessageInfo());
                            }
                        }

                    });
                }
            }
        } else if (dataType.equals(QMessageFactory.QMessageDataType.PICTURE)) {
            // A picture with a sub message is already uploaded, so its state is "Y". Without one,
            // it waits for upload with state "S" and keeps the local path.
            if (!TextUtils.isEmpty(subMessage)) { //썸네일 메시지가 있을 경우 전송된 이미지 확인되었을 경우 처리
                if (getCurrentChatGroupInfo().isMultiTalk() || getCurrentChatGroupInfo().isLiveTalk() ) {
                    //선택된 이미지로 멀티 미디어 전송
                    messageInfo.setImgPathForMultiMessage(subMessage);
                    messageInfo.setThumbnailMessageForMultiMessage(msg);
                }
                messageInfo.setMediaSendState("Y");
                messageInfo.setMsg(msg);
                messageInfo.setSub_msg(subMessage);
            } else { //썸네일 메시지가 없을 경우 임시로 처리 // 이미지
                messageInfo.setMediaSendState("S");
                messageInfo.setMsg(msg);
                messageInfo.setLocal_media_path(msg);
            }
        } else if (dataType.equals(QMessageFactory.QMessageDataType.VOICE)) {
            // A voice message with a sub message is already uploaded, and live or multi rooms send
            // it as "vm" multi media. Without one, both texts and the local path hold the recorded
            // file.
            if (!TextUtils.isEmpty(subMessage)) { //썸네일 메시지가 있을 경우
                messageInfo.setMediaSendState("Y");
                messageInfo.setMsg(msg);
                messageInfo.setSub_msg(subMessage);

                //선택된 음성으로 멀티 미디어 전송
                if(getCurrentChatGroupInfo().isLiveTalk() || getCurrentChatGroupInfo().isMultiTalk()) {
                    messageInfo.setImgPathForMultiMessage(subMessage);
                    messageInfo.setThumbnailMessageForMultiMessage("vm");
                }
            } else {
                messageInfo.setMsg(msg);
                messageInfo.setSub_msg(msg);

                messageInfo.setLocal_media_path(msg);
            }
        }

        long rowid = 0;

        // This start message is never stored or shown, but is still numbered.
        boolean isQooboStartMessage = QUtil.safeEqual(messageInfo.getMsg(), "@QooBo chat_start");

        // Live rooms and the start message are not stored. They get the last shown sequence plus
        // 1, or 0 for an empty list, so results can still be matched.
        if (getCurrentChatGroupInfo().isLiveTalk() || isQooboStartMessage) {
            if(chatListener.checkMsgExist()){
                rowid = chatListener.getLastMsg().getMsg_seq() + 1;
            }
        } else {
            rowid = insertSendMessage(messageInfo);
        }

        messageInfo.setMsg_seq(rowid);

        if (chatListener.getMsgList() != null) {
            // Air-end and start messages are left out of the list, but the list still scrolls to
            // the bottom.
            if(!messageInfo.isOnairEnd() && !isQooboStartMessage){
                chatListener.addMsg(messageInfo);
            }
            chatUiListener.goLastPosition(true);
        }

        return messageInfo;
    }

    /**
     * Shows an already built message and scrolls down. Nothing is stored or sent here.
     */
    public void sendMessageAction(final MessageInfo messageInfo) {
        if (chatUiListener != null && getMsgList() != null) {
            chatListener.addMsg(messageInfo);
            chatUiListener.goLastPosition(true);
        }
    }

    public boolean getOnAir() {
        return inOnair;
    }

    public void setInOnair(boolean inOnair) {
        this.inOnair = inOnair;
    }

}
