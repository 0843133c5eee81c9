/*
 * Models one chat room as mostly string fields. It is filled either from a local database cursor
 * row or through its setters, and it is passed to the chat screen as a serializable intent extra.
 * Getters supply defaults: an empty case value reads as the primary chat type, and alarm, block,
 * bazaar and QPay flags fall back to "Y" or "N". The room kind is worked out from the case value
 * and from prefixes or '|' parts of room_no. Member, QPay negotiation and following-video data are
 * parsed lazily from their raw strings and cached; each cache is cleared whenever its raw string
 * changes. Identity, hashing and ordering go by room_no and the last message time, and the nested
 * Builder opens the chat screen for a room.
 */
package net.sytador.qpost.message.data.chatroom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.FollowingVideoInfo;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.Panel;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

/**
 * Equality and hashing rely only on room_no, so instances with the same room_no count as one room
 * in sets, maps and list lookups, even when their other fields differ.
 */
public class RoomInfo extends JsonModel implements Serializable, Cloneable, Comparable<RoomInfo> {

    /**
     * The id is fixed so a serialized room, such as the one put into the intent by
     * Builder.startChatting, can be read back by a class with the same id; changing it makes such
     * reads fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5710945975719716221L;
    private String room_no;                   // String      방번호 key값
    private String user_seq;                  // String      사용자번호 key값
    private String room_name;                 // Stirng      방이름 (대화명)
    private String thumbnail_photo_path;      // String      이미지 썸네일 경로
    private String org_photo_path;            // String      원본 이미지

    /**
     * Raw member string that getChatMembers parses into chatMembers; setParty_member drops the
     * parsed array whenever this value changes.
     */
    private String party_member;              // String      참여자 정보(;)  구분
    private String member_cnt;                // String      참여자 수
    private String last_message;              // String      최종 메세지 (마지막 메세지)
    private String last_message_dt;           // String      최종 메세지 전송일(GMT)
    private String last_input_message;        // String      방을 나갈때 마지막 입력메세지
    private String local_last_message_dt;     // String      local 최종 메세지 전송일(local)
    private String roomEnterTime;           // 방에 입장했을때 채팅 시작시간 체킹을 위해서
    private String not_read_cnt;              // String      안 읽은 메세지 수
    /**
     * Parsed members, left null until getChatMembers or setChatMembers fills it; getWebType reads
     * this field directly and does not trigger parsing.
     */
    private ChatMemberInfo[] chatMembers = null;
    private String create_dt;                 // String      방 생성일(GMT)

    private String mvalue;                    // String      이모티콘 조합
    private String active_yn;                 // String      확인여부
    private String group_yn;                  // String      그룹 여부
    private String wallpaper_name;            // String      배경 이름

    private String chatCaseValue;             // private     chat 번호 정보
    private String qmImageURL;                // private     qm image url
    private String inquiryNo;                 // private     inquiry no ( Request Quote Info )
    private String inquiryType;               // private     inquiry type    buyer -> S, seller -> B
    private String fromCustNo;                // private     from cust no ( myCustNo 검사용 )
    private String minishopURL;               // private     ( Request Quote Info )
    private String orderInfoURL;              // private     review detail link ( Request Quote Info main )
    private String direction;                 // private     quote validate api 호출시 필요한 값 ( sender, 내가 가격 입력, asker, 상대가 가격 입력 )
    private String readOnlyType;              // private     채팅방 특성 ( 0: 양방향 채팅, 1: 단방향 채팅 )
    private String singleSenderQid;           // private     (SINGLE 대상일 경우 사용) 대상자의 q friend id
    private String singleSenderPid;           // private     (SINGLE 대상일 경우 사용) 대상자의 q post id
    private String refRoomNo;                 // private     ( 검색으로 방을 찾았을 경우, 해당 방의 번호 )
    private String memberQids;
    private String broadcast_yn;              // private     새로운 대화방에 참여되었을 경우, 굵은 글씨로 체크하기 위한 인자값
    private String alarm_on_off_yn;           // private     알림 on/off
    private String qpayUseYn;
    private boolean isChecked = false;    //기본값은 false
    private ConnectInfo connectInfo;      // connect 정보(크루정보)( 라이브 스퀘어 )
    private String authKey;

    private String userQID;
    private String block_yn;                  // String      사용자 차단 유무 (  Y, N )
    private String lastSubMessage;            // String      보조 메세지 (newbie chatting msg) - 상태 표시용
    private String lastSecretMessage;         // String      최종 시크릿콘
    private String lastSenderQid;             // String      마지막 메시지 주인 QID
    private String calleeQid;                 // String      콜된 사람 Qid
    private String room_name_change_yn;       // String      대화명 변경 여부
    /**
     * Raw JSON that getQpayNegoInfo parses on demand into qpayNegoInfo below.
     */
    private String qpayNego;                  // String      qpay 가격 제안 정보(json)
    /**
     * Cache for qpayNego; setQpayNego resets it to null when the JSON text changes, so the next
     * getter call reparses.
     */
    private QpayNegoInfo qpayNegoInfo;
    private String liveBazaarYn = "N";        //  라이브 바자 여부
    private String live_square_owner_yn;      //  라이브 스퀘어 owner 여부
    /**
     * Stays null until setPanelList is called; getPanelQids treats null as no panel.
     */
    private ArrayList<Panel> panelList = null;// 라이브 스퀘어의 경우, 패널리스트 추출
    private boolean isUsePanel = false;       // 라이브 스퀘어의 경우, 해당 room의 panel 사용여부
    private String followingVideo;            // 라이브 스퀘어의 경우, 해당 room의 following video 정보(json)
    /**
     * Raised by usePanel and unUsePanel only when the panel state actually flips; only setIsChange
     * lowers it again.
     */
    private boolean isChange = false;         // 해당 room의 상태가 변경되었는지
    private String roomSeq;                   // room_seq
    private boolean isToggleMessage = false;  // 토글 메세지인지 아닌지 (기본 false)
    private boolean isEnableCall = true;      // Qphone 사용 가능한지 아닌지 (기본 true)
    private boolean isOpenedAllSecretcon = false; //서버에서 시크릿콘 리스트 조회시 헤더에서 내려오는 모든시크릿콘 오픈되었는지 여부
    private String gdNo;
    private String joinDt;
    private String startOnair;      // ONAIR 시작 시간
    private String onairYn;         // ONAIR 구분값
    private String onairNo;
    private String vcNo;            // 라이브 스트리밍 key No
    private String videoUrl;
    private String livechatUrl;                 // crew, beauty livechat new sale link
    private boolean goodsChatListView = false;    //list 리스트에서만 보여지도록하기 위해서
    private String joinClickYn;

    /**
     * Overwritten on every getPageMessageSize call, so it only holds the size from the last call.
     */
    private int pageMessageSize = 0;  // 페이지당 메세지 수

    private String move; //direct move

    /**
     * -1 until setFirstMsgSeq is called; passing it to getPageMessageSize picks the default page
     * size because it is not above 0.
     */
    private long firstMsgSeq = -1;

    private String checkedTabNumber;
    private String myRoomYn;    //판매자 채팅탭에서 내려오는 값

    //Live square 관련 파라미터
    private String welcome_msg;                 // welcome msg(환영메세지)
    private String onOff;                       // live square off 또는 on
    private String videoPlayYn;                 // 해당 room의 영상이 시작 인지 아닌지
    private String zoneCd;                      // live square zone code
    private String zoneNm;                      // live square zone name
    private String livesquareType;              //스퀘어 타입.

    private PromotionRoomInfo promotionRoomInfo;


    @Override
    public String toString() {
        // Adds only room_name after the parent's text; getRoom_name is not used here, so any
        // "[Live]" prefix is printed as stored.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("\n").append(super.toString()).append("room_name=").append(room_name);
        return strBuf.toString();
    }

    /**
     * Public so code outside the package can copy a room; it relies on this class declaring
     * Cloneable for the parent clone call.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Runs init so a new room starts with an unread count of 0, an empty last message, current
     * timestamps and the device's user seq.
     */
    public RoomInfo() {
        init();
    }

    /**
     * init runs first, so its defaults remain wherever a setter below ignores empty input
     * (setRoomEnterTime, setRoomSeq) and wherever the class defaults a null value (alarm to "Y",
     * block to "N"). Every other field is overwritten with whatever checkColumn returns for its
     * column.
     */
    public RoomInfo(Cursor c) {
        init();

        setRoom_no(checkColumn(c, ChattingTable.COLUMNS.ROOM_NO.getName()));
        setUser_seq(checkColumn(c, UserTable.COLUMNS.USER_SEQ.getName()));
        setRoom_name(checkColumn(c, ChattingTable.COLUMNS.ROOM_NAME.getName()));
        // The on/off flag is read from the MY_ROOM_YN column, replacing the "Y" set by init.
        setLiveSquareOnOff(checkColumn(c, ChattingTable.COLUMNS.MY_ROOM_YN.getName()));
        setThumbnail_photo_path(checkColumn(c, ChattingTable.COLUMNS.THUMBNAIL.getName()));

        setOrg_photo_path(checkColumn(c, ChattingTable.COLUMNS.ORG_IMAGE.getName()));
        setParty_member(checkColumn(c, ChattingTable.COLUMNS.ROOM_MEMBER.getName()));
        setMember_cnt(checkColumn(c, ChattingTable.COLUMNS.MEMBER_CNT.getName()));
        setNot_read_cnt(checkColumn(c, ChattingTable.COLUMNS.NOT_READ_CNT.getName()));
        setLast_message(checkColumn(c, ChattingTable.COLUMNS.LAST_MESSAGE.getName()));

        setLast_message_dt(checkColumn(c, ChattingTable.COLUMNS.LAST_MESSAGE_DT.getName()));
        setCreate_dt(checkColumn(c, ChattingTable.COLUMNS.CREATE_DT.getName()));
        setMvalue(checkColumn(c, ChattingTable.COLUMNS.MVALUE.getName()));
        setActive_yn(checkColumn(c, ChattingTable.COLUMNS.ACTIVE_YN.getName()));
        setGroup_yn(checkColumn(c, ChattingTable.COLUMNS.GROUP_YN.getName()));

        setChatCaseValue(checkColumn(c, ChattingTable.COLUMNS.ROOM_CASE.getName()));
        setFromCustNo(checkColumn(c, ChattingTable.COLUMNS.FROM_CUST_NO.getName()));
        setQmImageURL(checkColumn(c, ChattingTable.COLUMNS.QM_IMAGE.getName()));
        setInquiryNo(checkColumn(c, ChattingTable.COLUMNS.INQUIRY_NO.getName()));
        setInquiryType(checkColumn(c, ChattingTable.COLUMNS.INQUIRY_TYPE.getName()));
        setMinishopURL(checkColumn(c, ChattingTable.COLUMNS.MINISHOP_URL.getName()));
        setOrderInfoURL(checkColumn(c, ChattingTable.COLUMNS.ORDER_INFO_URL.getName()));
        setReadOnlyType(checkColumn(c, ChattingTable.COLUMNS.READ_ONLY.getName()));
        setSingleSenderQid(checkColumn(c, ChattingTable.COLUMNS.SENDER_QID.getName()));
        setSingleSenderPid(checkColumn(c, ChattingTable.COLUMNS.QPOST_ID.getName()));
        setRefRoomNo(checkColumn(c, ChattingTable.COLUMNS.REF_ROOM_NO.getName()));
        setMemberQids(checkColumn(c, ChattingTable.COLUMNS.MEMBER_QIDS.getName()));
        setLastSubMessage(checkColumn(c, ChattingTable.COLUMNS.LAST_SUB_MESSAGE.getName()));
        setLastSecretMessage(checkColumn(c, ChattingTable.COLUMNS.LAST_SECRET_MESSAGE.getName()));
        setLastSenderQid(checkColumn(c, ChattingTable.COLUMNS.LAST_SENDER_QID.getName()));
        setCalleeQid(checkColumn(c, ChattingTable.COLUMNS.CALLEE_QID.getName()));
        setLocalLastMessageDt(checkColumn(c, ChattingTable.COLUMNS.LOCAL_LAST_MESSAGE_DT.getName()));
        setBroadcast_yn(checkColumn(c, ChattingTable.COLUMNS.BROADCAST_YN.getName()));
        setAlarm_on_off_yn(checkColumn(c, ChattingTable.COLUMNS.ALARM_YN.getName()));

        setBlock_yn(checkColumn(c, ChattingTable.COLUMNS.BLOCK_YN.getName()));
        setRoom_name_change_yn(checkColumn(c, ChattingTable.COLUMNS.ROOM_NAME_CHANGE_YN.getName()));
        setQpayNego(checkColumn(c, ChattingTable.COLUMNS.QPAY_INFO.getName()));
        setLast_input_message(checkColumn(c, ChattingTable.COLUMNS.LAST_INPUT_MESSAGE.getName()));
        setWallpaper_name(checkColumn(c, ChattingTable.COLUMNS.WALLPAPER.getName()));

        setRoomSeq(checkColumn(c, ChattingTable.COLUMNS.ROOM_SEQ.getName()));
        setLiveBazaarYn(checkColumn(c, ChattingTable.COLUMNS.BAZAAR_YN.getName()));
        setLiveSquareOwnerYn(checkColumn(c, ChattingTable.COLUMNS.SQUARE_OWNER_YN.getName()));
        setZoneCd(checkColumn(c, ChattingTable.COLUMNS.ZONE_CD.getName()));
        // roomEnterTime is read from the CHANGE_DT column; an empty value is ignored, so
        // getRoomEnterTime returns "" for it.
        setRoomEnterTime(checkColumn(c, ChattingTable.COLUMNS.CHANGE_DT.getName()));
        setFollowingVideo(checkColumn(c, ChattingTable.COLUMNS.MEDIA_INFO.getName()));

        // Parses party_member at once so the members are cached right after loading; getWebType
        // depends on this because it reads the cached array directly.
        getChatMembers();
    }

    /**
     * create_dt gets the raw device time in milliseconds, while the local last message time comes
     * from QDateUtil's GMT conversion. The two defaults are therefore produced differently even
     * though both are set at construction.
     */
    private void init() {
        String curDateString = String.valueOf(System.currentTimeMillis());
        setLiveSquareOnOff("Y");
        setNot_read_cnt("0");
        setLast_message("");
        setLocalLastMessageDt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
        setCreate_dt(curDateString);
        setMvalue("2");
        setUser_seq(DeviceInfo.getUserSeqKey());
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getJoinClickYn() {
        return joinClickYn;
    }

    public void setJoinClickYn(String joinClickYn) {
        this.joinClickYn = joinClickYn;
    }

    public void setUserQID(String userQID) {
        this.userQID = userQID;
    }

    public String getUser_seq() {
        return user_seq;
    }

    public void setUser_seq(String user_seq) {
        this.user_seq = user_seq;
    }

    public void setVideoPlayYn(String videoPlayYn) {
        this.videoPlayYn = videoPlayYn;
    }

    public String getVideoPlayYn() {
        return videoPlayYn;
    }

    public String getRoom_name() {
        // Removes every "[Live]" occurrence and writes the result back into the field, so the
        // prefix is gone for later reads and serialization as well. For example, "[Live]Sale"
        // becomes "Sale" after the first call.
        if (QUtil.safeContains(room_name, RoomInfo.LIVE_TALK_ROOM_NAME_PRIFIX))
            room_name = room_name.replace(RoomInfo.LIVE_TALK_ROOM_NAME_PRIFIX, "");
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getThumbnail_photo_path() {
        return thumbnail_photo_path;
    }

    public void setThumbnail_photo_path(String thumbnail_photo_path) {
        this.thumbnail_photo_path = thumbnail_photo_path;
    }

    public String getOrg_photo_path() {
        return org_photo_path;
    }

    public void setOrg_photo_path(String org_photo_path) {
        this.org_photo_path = org_photo_path;
    }

    public String getParty_member() {
        return party_member;
    }

    /**
     * Clears the parsed members only when the raw string really changes, so setting the same value
     * again keeps the cache.
     */
    public void setParty_member(String party_member) {
        if (!QUtil.safeEqual(this.party_member, party_member))
            this.chatMembers = null;

        this.party_member = party_member;
    }

    public String getMember_cnt() {
        return member_cnt;
    }

    public void setMember_cnt(String member_cnt) {
        this.member_cnt = member_cnt;
    }

    public String getLast_message() {
        // Texts of 1000 or more characters are returned as their first 500 characters, while the
        // field keeps the full text. A 999-character message is returned whole, and a
        // 1000-character one is cut to 500.
        if (!TextUtils.isEmpty(last_message) && last_message.length() >= 1000) {
            return last_message.substring(0, 500);
        }

        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_message_dt() {
        return last_message_dt;
    }

    public void setLast_message_dt(String last_message_dt) {
        this.last_message_dt = last_message_dt;
    }

    public String getRoomEnterTime() {
        // Never returns null, because the setter below ignores empty values and a missing time
        // reads as "".
        return roomEnterTime == null ? "" : roomEnterTime;
    }


    public void setRoomEnterTime(String roomEnterTime) {
        // Empty input is ignored, so a previously stored entry time survives a reload that has no
        // value for it.
        if (!TextUtils.isEmpty(roomEnterTime)) {
            this.roomEnterTime = roomEnterTime;
        }
    }

    public String getCreate_dt() {
        return create_dt;
    }

    public void setCreate_dt(String create_dt) {
        this.create_dt = create_dt;
    }

    public String getNot_read_cnt() {
        return not_read_cnt;
    }

    public void setNot_read_cnt(String not_read_cnt) {
        this.not_read_cnt = not_read_cnt;
    }

    /**
     * Returns 0 for null, empty or unparsable text, such as "abc" or "3000000000", which is too
     * large for an int. A negative string such as "-5" still parses to -5.
     */
    public int getNotReadCnt() {
        int notReadCount = 0;
        try {
            if (!TextUtils.isEmpty(not_read_cnt)) {
                notReadCount = Integer.parseInt(not_read_cnt);
            }
        } catch (Exception e) {
            // 숫자가 아니거나 너무 큰 값이면 0 유지
        }
        return notReadCount;    //[기본 0, 설정값 반환]
    }

    /**
     * Formats the count for a badge. isDigitsOnly rejects "-5", which gives "0"; "150" gives
     * "99+", and "99" stays "99". A digit string too large for an int is caught and also gives
     * "0".
     */
    public String getNot_read_cnt_max_limit() {
        int notReadCount = 0;
        String strNotReadCount = getNot_read_cnt();
        if (!TextUtils.isEmpty(strNotReadCount) && TextUtils.isDigitsOnly(strNotReadCount)) {
            try {
                notReadCount = Integer.parseInt(getNot_read_cnt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (notReadCount > 99) return "99+";
        else return String.valueOf(notReadCount);
    }

    public String getMvalue() {
        return mvalue;
    }

    public void setMvalue(String mvalue) {
        this.mvalue = mvalue;
    }

    public String getActive_yn() {
        return active_yn;
    }

    public void setActive_yn(String active_yn) {
        this.active_yn = active_yn;
    }

    public String getGroup_yn() {
        return group_yn;
    }

    public void setGroup_yn(String group_yn) {
        this.group_yn = group_yn;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getChatCaseValue() {
        // An unset or empty case value reads as PRIMARY, so every case check below treats such a
        // room as a primary chat.
        String returnChatCaseValue = MessageInfo.CASE_TYPE.PRIMARY.getVal();
        if (!TextUtils.isEmpty(chatCaseValue)) {
            returnChatCaseValue = chatCaseValue;
        }
        return returnChatCaseValue;
    }

    public void setChatCaseValue(String chatCaseValue) {
        this.chatCaseValue = chatCaseValue;
    }

    public String getQmImageURL() {
        return qmImageURL;
    }

    public void setQmImageURL(String qmImageURL) {
        this.qmImageURL = qmImageURL;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getFromCustNo() {
        return fromCustNo;
    }

    public void setFromCustNo(String fromCustNo) {
        this.fromCustNo = fromCustNo;
    }

    public String getMinishopURL() {
        return minishopURL;
    }

    public void setMinishopURL(String minishopURL) {
        this.minishopURL = minishopURL;
    }

    public String getOrderInfoURL() {
        return orderInfoURL;
    }

    public void setOrderInfoURL(String orderInfoURL) {
        this.orderInfoURL = orderInfoURL;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getReadOnlyType() {
        return readOnlyType;
    }

    public void setReadOnlyType(String readOnlyType) {
        this.readOnlyType = readOnlyType;
    }

    public boolean isReadOnly() {
        // Only the exact value "1" makes a room read-only; null, "0" or anything else counts as
        // two-way.
        return READ_ONLY.ON.is(readOnlyType);
    }

    public String getSingleSenderQid() {
        return singleSenderQid;
    }

    public void setSingleSenderQid(String singleSenderQid) {
        this.singleSenderQid = singleSenderQid;
    }

    public String getSingleSenderPid() {
        return singleSenderPid;
    }

    public void setSingleSenderPid(String singleSenderPid) {
        this.singleSenderPid = singleSenderPid;
    }

    public String getRefRoomNo() {
        return refRoomNo;
    }

    public void setRefRoomNo(String refRoomNo) {
        this.refRoomNo = refRoomNo;
    }

    public String getMemberQids() {
        return memberQids;
    }

    public void setMemberQids(String memberQids) {
        this.memberQids = memberQids;
    }

    public ChatMemberInfo[] getChatMembers() {
        // Reparses whenever the cache is null or an empty array and party_member is not empty, so
        // an empty parse result is attempted again on each call. Returns null when party_member is
        // empty and nothing was set.
        if ((chatMembers == null || chatMembers.length == 0) && !TextUtils.isEmpty(party_member)) {
            chatMembers = new ChatMemberInfo().get(party_member);
        }
        return chatMembers;
    }

    public void setChatMembers(ChatMemberInfo[] chatMembers) {
        this.chatMembers = chatMembers;
    }

    public String getLivechatUrl() {
        return livechatUrl;
    }

    public void setLivechatUrl(String livechatUrl) {
        this.livechatUrl = livechatUrl;
    }

    public String getLastSubMessage() {
        return lastSubMessage;
    }

    public void setLastSubMessage(String lastSubMessage) {
        this.lastSubMessage = lastSubMessage;
    }

    public String getLastSecretMessage() {
        return lastSecretMessage;
    }

    public void setLastSecretMessage(String lastSecretMessage) {
        this.lastSecretMessage = lastSecretMessage;
    }

    public String getLastSenderQid() {
        return lastSenderQid;
    }

    public void setLastSenderQid(String lastSenderQid) {
        this.lastSenderQid = lastSenderQid;
    }

    public String getCalleeQid() {
        return calleeQid;
    }

    public void setCalleeQid(String calleeQid) {
        this.calleeQid = calleeQid;
    }

    public String getLocalLastMessageDt() {
        // Prefers the server's last message time and falls back to the local one only when that is
        // null or empty.
        String lastMessage = getLast_message_dt();
        if (TextUtils.isEmpty(lastMessage)) {
            lastMessage = local_last_message_dt;
        }
        return lastMessage;
    }

    public void setLocalLastMessageDt(String local_last_message_dt) {
        this.local_last_message_dt = local_last_message_dt;
    }

    public String getBroadcast_yn() {
        return broadcast_yn;
    }

    public void setBroadcast_yn(String broadcast_yn) {
        this.broadcast_yn = broadcast_yn;
    }

    public String getAlarm_on_off_yn() {
        // A null flag is stored back as "Y", so alarms count as on until a value is set; the
        // setter maps null to "Y" the same way.
        if (alarm_on_off_yn == null) {
            alarm_on_off_yn = "Y";
        }
        return alarm_on_off_yn;
    }

    public void setAlarm_on_off_yn(String alarm_on_off_yn) {
        this.alarm_on_off_yn = alarm_on_off_yn == null ? "Y" : alarm_on_off_yn;
    }

    public boolean isCheckBlockSettingView() {
        return QUtil.safeEqualYn(active_yn);
    }

    public boolean isBlock() {
        // Only the exact string "Y" counts as blocked; getBlock_yn separately turns null into "N".
        return QUtil.safeEqual(block_yn, "Y");
    }

    public String getBlock_yn() {
        if (block_yn == null) {
            block_yn = "N";
        }
        return block_yn;
    }

    public void setBlock_yn(String block_yn) {
        this.block_yn = block_yn == null ? "N" : block_yn;
    }

    public ConnectInfo getConnectInfo() {
        return connectInfo;
    }

    /**
     * Without connect info no qid is a crew member.
     */
    public boolean isCrew(String qid) {
        boolean result = false;
        if (connectInfo != null) {
            result = connectInfo.isCrew(qid);
        }
        return result;
    }

    public boolean isExistConnectInfo() {
        if (connectInfo != null)
            return true;
        else
            return false;
    }

    public void setConnectInfo(ConnectInfo connectInfo) {
        this.connectInfo = connectInfo;
    }

    public String getRoom_name_change_yn() {
        // Null or empty reads as "N"; the stored field is left unchanged.
        return TextUtils.isEmpty(room_name_change_yn) ? "N" : room_name_change_yn;
    }

    public void setRoom_name_change_yn(String room_name_change_yn) {
        this.room_name_change_yn = room_name_change_yn;
    }

    public String getQpayNego() {
        return qpayNego;
    }

    public void setQpayNego(String qpayNego) {
        // Same pattern as setParty_member: the parsed negotiation is dropped only when the JSON
        // text changes.
        if (!QUtil.safeEqual(this.qpayNego, qpayNego))
            this.qpayNegoInfo = null;

        this.qpayNego = qpayNego;
    }

    public QpayNegoInfo getQpayNegoInfo() {
        // Parses on first use; if parsing yields null, each later call tries again.
        if (qpayNegoInfo == null) {
            qpayNegoInfo = new QpayNegoInfo().get(qpayNego);
        }
        return qpayNegoInfo;
    }

    /**
     * Needs at least three '|' parts and returns the second one. For example, "A|KR|B" gives "KR",
     * while "A|KR" or a null room_no gives null.
     */
    public String getRoomNationCd() { // room_no 의 두번째 항목이 국가코드

        String[] splitString = new String[0];
        if (getRoom_no() != null) {
            splitString = getRoom_no().split("\\|");
        }

        String roomNationCd = null;
        if (splitString.length > 2) roomNationCd = splitString[1];
        return roomNationCd;
    }

    public void setFollowingVideo(String followingVideo) {
        // Drops the parsed video info when the JSON changes, so getFollowingVideoInfo reparses the
        // new text.
        if (!QUtil.safeEqual(this.followingVideo, followingVideo)) {
            this.followingVideoInfo = null;
        }
        this.followingVideo = followingVideo;
    }

    public String getFollowingVideo() {
        return followingVideo;
    }

    /**
     * Lazily filled cache for followingVideo, reset by setFollowingVideo.
     */
    private FollowingVideoInfo followingVideoInfo;

    public FollowingVideoInfo getFollowingVideoInfo() {
        if (followingVideoInfo == null) {
            followingVideoInfo = new FollowingVideoInfo().get(followingVideo);
        }
        return followingVideoInfo;
    }

    public String getLast_input_message() {
        // Null is stored back as "", so callers always get a string.
        if (last_input_message == null) {
            last_input_message = "";
        }
        return last_input_message;
    }

    public void setLast_input_message(String last_input_message) {
        this.last_input_message = last_input_message;
    }

    public String getWallpaper_name() {
        return wallpaper_name;
    }

    public void setWallpaper_name(String wallpaper_name) {
        this.wallpaper_name = wallpaper_name;
    }

    public String getRoomSeq() {
        return roomSeq;
    }

    public void setRoomSeq(String roomSeq) {
        // Empty input is ignored, so a reload or updateRoomInfo that has no seq keeps the earlier
        // one.
        if (!TextUtils.isEmpty(roomSeq))
            this.roomSeq = roomSeq;
    }

    public String getCheckedTabNumber() {
        return this.checkedTabNumber;
    }

    public void setCheckedTabNumber(String tabNumber) {
        this.checkedTabNumber = tabNumber;
    }

    public boolean isProMotion() {
        // A room is a promotion room when its room_no starts with "PM".
        return !TextUtils.isEmpty(room_no) && room_no.startsWith("PM") ? true : false;
    }

    public boolean isFellowMarketing() {
        // Needs the "SF" prefix and no '|' anywhere. For example, "SF123" is true and "SF|123" is
        // false.
        return !TextUtils.isEmpty(room_no) && room_no.startsWith(RoomInfo.FELLOW_MY_SHOP) && !room_no.contains("|") ? true : false;
    }

    public boolean isLiveTalk() {    // room_no 또는 case 값으로 라이브톡 임을 판단한다.
        // Matches "livechat" anywhere in room_no, or the LIVE_SQUARE case value, so it covers more
        // rooms than the prefix test in isMyShopMultiToJoinMember.
        return QUtil.safeContains(room_no, LIVE_TALK_PRIFIX) || MessageInfo.CASE_TYPE.LIVE_SQUARE.is(getChatCaseValue());
    }

    public boolean isMyShopMultiToJoinMember() {
        // Unlike isLiveTalk, this needs "livechat" at the very start of room_no.
        return room_no != null && room_no.startsWith(LIVE_TALK_PRIFIX) ? true : false;
    }

    public boolean isInquiry() {
        // Covers all three inquiry cases; the seller cases are also grouped in isInquiryToSeller.
        return MessageInfo.CASE_TYPE.TO_BUYER.is(getChatCaseValue())  // 구매자 보낸 문의
                || MessageInfo.CASE_TYPE.TO_SELLER.is(getChatCaseValue())  // 판매자 보낸 문의
                || MessageInfo.CASE_TYPE.TO_SELLER_ENABLE_CALL.is(getChatCaseValue());    // 판매자 보낸 문의(qphone)
    }

    public boolean isQfriendTalk() {  // 1 : 1, 그룹, GP, SMS 톡 이면 true
        return MessageInfo.CASE_TYPE.PRIMARY.is(getChatCaseValue())
                || MessageInfo.CASE_TYPE.MULTI.is(getChatCaseValue())
                || MessageInfo.CASE_TYPE.GP.is(getChatCaseValue())
                || MessageInfo.CASE_TYPE.SMS.is(getChatCaseValue());
    }

    public boolean isMyshopMulti() { // 마이샵 이면 true
        return MessageInfo.CASE_TYPE.MYSHOP_MULTI.is(getChatCaseValue());
    }


    public boolean isSMSOnlyType() {
        return MessageInfo.CASE_TYPE.SMS.is(getChatCaseValue());
    }

    public boolean isInquiryToSeller() {
        return MessageInfo.CASE_TYPE.TO_SELLER.is(getChatCaseValue())  // 판매자 보낸 문의
                || MessageInfo.CASE_TYPE.TO_SELLER_ENABLE_CALL.is(getChatCaseValue());    // 판매자 보낸 문의(qphone)
    }

    /**
     * 판매자
     * : B (Buyer)
     * 구매자
     * : S (Seller)
     */
    public String getShoppingType() {
        // Rooms that are not inquiries, including primary chats, also get the TO_BUYER value "S".
        return isInquiryToSeller() ? SHOPPING_TYPE.TO_SELLER.getValue() :
                SHOPPING_TYPE.TO_BUYER.getValue();
    }

    /**
     * 해당 화원의 구매자의 문의 인가?
     */
    public boolean isInquiryToBuyer() {
        return MessageInfo.CASE_TYPE.TO_BUYER.is(getChatCaseValue());
    }

    public boolean isMultiTalk() {  // 그룹방 이면 true
        return MessageInfo.CASE_TYPE.MULTI.is(getChatCaseValue())
                || MessageInfo.CASE_TYPE.MYSHOP_MULTI.is(getChatCaseValue());
    }

    public boolean isSmsTalk() {  // sms 방 이면 true
        return MessageInfo.CASE_TYPE.SMS.is(getChatCaseValue());
    }

    /**
     * 서버에서 시크릿콘 리스트 조회시 헤더에서 내려오는 모든시크릿콘 오픈되었는지 여부
     */
    public boolean isOpenedAllSecretcon() {
        return isOpenedAllSecretcon;
    }

    /**
     * 서버에서 시크릿콘 리스트 조회시 헤더에서 내려오는 모든시크릿콘 오픈되었는지 여부
     *
     * @param isOpenedAllSecretcon
     */
    public void setIsOpenedAllSecretcon(boolean isOpenedAllSecretcon) {
        this.isOpenedAllSecretcon = isOpenedAllSecretcon;
    }

    public int getPageMessageSize(long megSeq) {
        // A positive seq means paging back from a known message and loads 50 messages; 0 or the -1
        // default loads 20.
        if (megSeq > 0) { // 패이징
            pageMessageSize = LIVE_MESSAGE_LIST_SIZE;
        } else {
            pageMessageSize = DEFAULT_MESSAGE_LIST_SIZE;
        }
        return pageMessageSize;
    }

    public long getFirstMsgSeq() {
        return firstMsgSeq;
    }

    public void setFirstMsgSeq(long firstMsgSeq) {
        this.firstMsgSeq = firstMsgSeq;
    }

    /**
     * 라이브톡 데이터 변경시 업데이트.
     */
    public RoomInfo updateRoomInfo(RoomInfo info) {

        // Copies only the fields listed below and returns this for chaining; the argument must not
        // be null. Members, alarm, block and other fields keep their current values. Because
        // setRoomSeq ignores empty input, the current seq survives when the incoming one is empty.
        setRoom_no(info.getRoom_no());
        setRoomSeq(info.getRoomSeq());
        setLast_message(info.getLast_message());
        setLast_message_dt(info.getLast_message_dt());
        setLastSubMessage(info.getLastSubMessage());
        setLastSecretMessage(info.getLastSecretMessage());
        setNot_read_cnt(info.getNot_read_cnt());
        setLiveBazaarYn(info.getLiveBazaarYn());
        // The incoming getter may itself turn the value into "Y" by matching that room's room_no
        // against the encrypted customer number.
        setLiveSquareOwnerYn(info.getLiveSquareOwnerYn());
        setZoneCd(info.getZoneCd());
        setZoneNm(info.getZoneNm());
        setMember_cnt(info.getMember_cnt());
        setLiveSquareOnOff(info.getLiveSquareOnOff());
        setWelcomeMsg(info.getWelcomeMsg());
        setOnairYn(info.getOnairYn());
        // Reads the raw field rather than a getter, and the setter drops the cached video info
        // only if the JSON differs.
        setFollowingVideo(info.followingVideo);

        setThumbnail_photo_path(info.getThumbnail_photo_path());
        setOrg_photo_path(info.getOrg_photo_path());
        setLivesquareType(info.getLivesquareType());
        setQpayUseYn(info.getQpayUseYn());
        return this;
    }

    public boolean isThemeRoom() {
        // A room is a theme room when its refRoomNo splits into exactly four parts. For example,
        // "a|b|c|d" is true and "a|b|c|d|e" is false. String.split drops trailing empty parts, so
        // "a|b|c|" yields three parts and is false.
        if (!TextUtils.isEmpty(getRefRoomNo())) {
            // refRoomNo 가 4개 항목으로 구성되면 테마방
            String[] arrRoomNo = getRefRoomNo().split("\\|");
            if (arrRoomNo.length == 4) {
                return true;
            }
        }
        return false;
    }

    public String getLiveBazaarYn() {
        // Null is stored back as "N"; the setter itself accepts null.
        if (liveBazaarYn == null) {
            liveBazaarYn = "N";
        }
        return liveBazaarYn;
    }

    public void setLiveBazaarYn(String liveBazaarYn) {
        this.liveBazaarYn = liveBazaarYn;
    }

    public ArrayList<Panel> getPanelList() {
        return panelList;
    }

    /**
     * Takes a raw ArrayList, so nothing checks that the elements are Panel objects until
     * getPanelQids iterates them.
     */
    public void setPanelList(ArrayList panelList) {
        this.panelList = panelList;
    }

    /**
     * panel에 참여중인 member qid값을 문자열로 반환
     */
    public String getPanelQids() {
        // Returns null unless panels are in use and a list is set; otherwise it returns the
        // comma-joined non-null qids, or "" if none. For example, qids "a", null and "b" give
        // "a,b".
        String result = null;
        if (isUsePanel() && panelList != null) {
            result = "";
            for (Panel user : panelList) {
                if (user.getQid() != null) {
                    if (!TextUtils.isEmpty(result)) {
                        result += ",";
                    }
                    result += user.getQid();
                }
            }
        }
        return result;
    }

    public boolean isUsePanel() {
        return isUsePanel;
    }

    public void setUsePanel(boolean usePanel) {
        isUsePanel = usePanel;
    }

    /**
     * Marks the room changed only when panel use goes from off to on; setUsePanel changes the flag
     * without touching isChange.
     */
    public void usePanel() {
        if (!this.isUsePanel) {
            isChange = true;
        }
        this.isUsePanel = true;
    }

    /**
     * The mirror of usePanel: isChange is raised only on an on-to-off transition.
     */
    public void unUsePanel() {
        if (this.isUsePanel) {
            isChange = true;
        }
        this.isUsePanel = false;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean isToggleMessage() {
        return isToggleMessage;
    }

    public void setToggleMessage(boolean progress) {
        isToggleMessage = progress;
    }

    public boolean isEnableCall() {
        return isEnableCall;
    }

    public void setEnableCall(boolean isEnableQphone) {
        this.isEnableCall = isEnableQphone;
    }

    public boolean isGroupChat() {
        // Counts as a group only with three or more parsed members; calling getChatMembers here
        // may parse party_member first.
        return getChatMembers() != null && getChatMembers().length > 2;
    }

    public String getDefaultRoomNo() {
        // Joins the user's qid with the current time as yyMMddHHmmss, so two calls within the same
        // second return the same number.
        String result = DeviceInfo.getUserQid() + QDateUtil.getMillisecToString(String.valueOf(System.currentTimeMillis()), "yyMMddHHmmss");
        return result;
    }

    public String getGdNo() {
        if (gdNo == null) {
            gdNo = "";
        }
        return gdNo;
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public String getJoinDt() {
        return joinDt;
    }

    public void setJoinDt(String joinDt) {
        this.joinDt = joinDt;
    }

    public String getMyRoomYn() {
        return myRoomYn;
    }

    public void setMyRoomYn(String myRoomYn) {
        this.myRoomYn = myRoomYn;
    }

    public void setLivesquareType(String livesquareType) {
        this.livesquareType = livesquareType;
    }

    public String getLivesquareType() {
        return livesquareType;
    }

    public void setQpayUseYn(String qpayUseYn) {
        this.qpayUseYn = qpayUseYn;
    }

    public String getQpayUseYn() {
        // Null or empty reads as "N".
        return !TextUtils.isEmpty(this.qpayUseYn) ? this.qpayUseYn : "N";
    }

    public boolean getGoodsChatListView() {
        return goodsChatListView;
    }

    public void setGoodsChatListView(boolean goodsChatListView) {
        this.goodsChatListView = goodsChatListView;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getMove() {
        return move;
    }

    public void setMove(String move) {
        this.move = move;
    }

    public String getZoneCd() {
        return zoneCd;
    }

    public void setZoneCd(String zoneCd) {
        this.zoneCd = zoneCd;
    }

    public String getZoneNm() {
        return zoneNm;
    }

    public void setZoneNm(String zoneNm) {
        this.zoneNm = zoneNm;
    }

    public String getWelcomeMsg() {
        return welcome_msg;
    }

    public void setWelcomeMsg(String welcome_msg) {
        this.welcome_msg = welcome_msg;
    }

    // 암호화된 내 custNo 가 room_no 에 포함되어 있으면 owner 로 판단
    public String getLiveSquareOwnerYn() {
        // The user's customer number is DES-encrypted, URL-encoded and then searched for inside
        // room_no; a match stores "Y". If encryption throws, the plain number is URL-encoded and
        // searched instead. A value that is null and has no match is stored back as "" rather than
        // "N".
        if (live_square_owner_yn == null) {
            live_square_owner_yn = "";
        }
        String myCustNo = DeviceInfo.getCustNo(Veldaren.getContext());
        if (!TextUtils.isEmpty(myCustNo)) {
            try {
                myCustNo = CryptDES.encrypt(myCustNo, "DES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            myCustNo = StringUtil.sytadorUrlEncode(myCustNo);
        }
        // Skips the search when the flag already passes safeEqualYn, or when room_no or the
        // encoded number is empty.
        if (!QUtil.safeEqualYn(live_square_owner_yn) && !TextUtils.isEmpty(room_no) && !TextUtils.isEmpty(myCustNo) && room_no.contains(myCustNo)) {
            live_square_owner_yn = "Y";
        }
        return live_square_owner_yn;
    }

    public void setLiveSquareOwnerYn(String live_square_owner_yn) {
        this.live_square_owner_yn = live_square_owner_yn;
    }

    public String getLiveSquareOnOff() {
        return onOff;
    }

    public void setLiveSquareOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String getOnairYn() {
        return onairYn;
    }

    public void setOnairYn(String onairYn) {
        this.onairYn = onairYn;
    }

    public String getOnairNo() {
        return onairNo;
    }

    public void setOnairNo(String onairNo) {
        this.onairNo = onairNo;
    }

    public String getVcNo() {
        return vcNo;
    }

    public void setVcNo(String vcNo) {
        this.vcNo = vcNo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Checks in order: live talk gives SQUARE, then myshop-multi or inquiry gives INQUIRY,
     * otherwise GROUP or SINGLE. For example, member_cnt "1" already gives GROUP, and unparsable
     * text counts as 0. The member check reads the cached array only, so an unparsed party_member
     * does not count.
     */
    public WEB_ROOM_TYPE getWebType() {
        WEB_ROOM_TYPE result = null;
        if (isLiveTalk()) {
            result = WEB_ROOM_TYPE.SQUARE;
        } else if (isMyshopMulti() || isInquiry()) {
            result = WEB_ROOM_TYPE.INQUIRY;
        } else {
            int cnt = 0;
            try {
                cnt = Integer.parseInt(member_cnt);
            } catch (Exception e) {
            }

            result = (cnt > 0 || (chatMembers != null && chatMembers.length > 0)) ? WEB_ROOM_TYPE.GROUP : WEB_ROOM_TYPE.SINGLE;
        }
        return result;
    }

    public void setStartOnair(String startOnair) {
        this.startOnair = startOnair;
    }

    public String getStartOnair() {
        return startOnair;
    }

    public PromotionRoomInfo getPromotionRoomInfo() {
        return promotionRoomInfo;
    }

    public void setPromotionRoomInfo(PromotionRoomInfo promotionRoomInfo) {
        this.promotionRoomInfo = promotionRoomInfo;
    }

    // room_no 가 같으면 같은 방
    @Override
    public boolean equals(Object o) {
        // The other room's room_no must not be null, because equals is called on it directly.
        // Objects of any other type are never equal.
        boolean result = false;
        if (o instanceof RoomInfo) {
            RoomInfo val = (RoomInfo) o;
            result = val.getRoom_no().equals(this.room_no);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only room_no, which therefore must be set before a room goes
        // into a HashSet or HashMap.
        return this.room_no.hashCode();
    }

    // 최종 메세지 전송일 기준 내림차순 정렬
    @Override
    public int compareTo(RoomInfo another) {
        // Compares the other room's time with this room's time, which sorts rooms newest first.
        // For example, with this at "200" and the other at "100", the result is negative, so this
        // room comes first. Equal rooms or a null time on either side give 0. Collator compares
        // the strings as text, not as numbers.
        int result = 0;
        if (!equals(another)) {      //같지않을때만
            String new_date = another.getLast_message_dt();      //new_date는 param으로 받는 내역.(what new)
            String old_date = getLast_message_dt(); //old_date는 기존내역의 값을 빼면서 비교한다.
            if (new_date != null && old_date != null) {
                result = Collator.getInstance().compare(new_date, old_date);
            }
        }
        return result;
    }

    /**
     * The is() check is an exact, case-sensitive match, and null never matches.
     */
    public enum DIRECT_MOVE {
        SQUARE("SQ"),
        BAZAAR("BZ"),
        POST("PS"),
        REPORT("RE");

        //inquiryDirect move type.
        String value;

        DIRECT_MOVE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String type) {
            return type != null && type.equals(value);
        }
    }

    /**
     * 쇼핑 타입 구분
     */
    public enum SHOPPING_TYPE {
        TO_BUYER("S"),              // 구매자에게 보낸
        TO_SELLER("B");             // 판매자에게 보낸

        String value;

        SHOPPING_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String msgCase) {
            return msgCase != null && msgCase.equals(value);
        }
    }

    /**
     * Live Square Roo Type에 대한 정의
     * 일반 Live Square, BuddyLink를 통한 Live Square, Inquiry를 통한 Live Square
     */
    public enum SQUARE_TYPE {
        NORMAL("LS"),         // 채팅탭에서 리스트를 통해 입장한 Live Square
        BUDDY_LINK("BL"),     // BuddyLink를 통해 입장한 Live Square
        INQUIRY("LT");        // Inquiry를 통해 입장한 Live Square

        String value;

        SQUARE_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String type) {
            return type != null && type.equals(value);
        }
    }

    /**
     * getWebType produces one of these four kinds of room; is() compares codes exactly.
     */
    public enum WEB_ROOM_TYPE {
        SQUARE("SR"),       // 방 이동 종류가 square일 때
        INQUIRY("IR"),      // 방 이동 종류가 inquiry 일 때
        SINGLE("1R"),       // 방 이동 종류가 single일 때
        GROUP("GR");        // 방 이동 종류가 group일 때

        String value;

        WEB_ROOM_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String type) {
            return type != null && type.equals(value);
        }
    }

    /**
     * isReadOnly tests the stored type against ON; the CHAT_TYPE constants at the end repeat these
     * two codes.
     */
    public enum READ_ONLY {
        ON("1"),                // 단방향 채팅
        OFF("0");               // 양방향 채팅

        String value;

        READ_ONLY(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String readOnly) {
            return readOnly != null && readOnly.equals(value);
        }
    }

    /**
     * Collects a context, a room and an optional message, then startChatting opens the chat
     * screen. The setter-style methods return the builder so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private RoomInfo roomInfo;
        private MessageInfo messageInfo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder RoomInfo(RoomInfo roomInfo) {
            this.roomInfo = roomInfo;
            return this;
        }

        public Builder MessageInfo(MessageInfo messageInfo) {
            this.messageInfo = messageInfo;
            return this;
        }

        /**
         * Does nothing without both a context and a room. Live talk rooms opened from
         * LiveSquareActivity, MainActivity or WebPageActivity start the chat with the
         * RESULT_REFRESH request code, so the caller receives a result. All other cases start it
         * with FLAG_ACTIVITY_CLEAR_TOP. Both paths put the room under "current_chat_info" and the
         * possibly null message under "message_info".
         */
        public void startChatting() {
            if (context != null && roomInfo != null) {
                if (!((roomInfo.isLiveTalk() && context instanceof LiveSquareActivity) || (roomInfo.isLiveTalk() && context instanceof MainActivity) || (roomInfo.isLiveTalk() && context instanceof WebPageActivity))) {
                    StartActivityManager.getInstance(context)
                            .activity(ChattingActivity.class)
                            .putExtra("current_chat_info", roomInfo)
                            .putExtra("message_info", messageInfo)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .start();
                } else {
                    if (context != null && roomInfo != null) {
                        StartActivityManager.getInstance(context)
                                .activity(ChattingActivity.class)
                                .putExtra("current_chat_info", roomInfo)
                                .putExtra("message_info", messageInfo)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                .start();
                    }
                }
            }
        }
    }

    public static final String CHAT_TYPE_READ_ONLY = "1";
    public static final String CHAT_TYPE_NOT_READ_ONLY = "0";
    /**
     * isLiveTalk looks for this text anywhere in room_no, while isMyShopMultiToJoinMember requires
     * it at the start.
     */
    public static final String LIVE_TALK_PRIFIX = "livechat";
    /**
     * getRoom_name strips this prefix from stored names.
     */
    public static final String LIVE_TALK_ROOM_NAME_PRIFIX = "[Live]";
    public static final String FELLOW_MY_SHOP = "SF";
    /**
     * getPageMessageSize picks 20 for a first load and 50 when paging from a positive message seq.
     */
    private static final int DEFAULT_MESSAGE_LIST_SIZE = 20;
    private static final int LIVE_MESSAGE_LIST_SIZE = 50;
}
