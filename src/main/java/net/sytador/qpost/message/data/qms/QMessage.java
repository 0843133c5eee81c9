/*
 * Maps one chat message payload, received as JSON with short keys, onto Gson fields and converts
 * it into a MessageInfo for the chat screens and the local store. Parsing enters through get,
 * getMessage(String) or getRefMessageInfo. getMessage(chatRoomNo, key, roomCaseType, msgType)
 * first calls remakeChatMessageInfo, which turns the nested JSON fields into string copies. It
 * then decrypts the text fields with QMessageFactory.decryptDES using messageNo and the supplied
 * key, chooses the data type and sender name, and sizes the thumbnail through setImageBitmap.
 * setChatDbMessageInfoForQpost can then overlay inquiry and payment details from the qm object on
 * that result. Conversion changes this instance: it nulls JSON fields, overwrites mainMessage and
 * subMessage, and may set direction.
 */
package net.sytador.qpost.message.data.qms;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.InquiryInfo;
import net.sytador.qpost.message.data.InviteMessageData;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.NumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

/**
 * The SerializedName values are the wire keys. Fields without an annotation are matched by Gson
 * under their own field names, and a few of those (gmt2, gmt3, direction) are also filled by
 * callers through setters.
 */
public class QMessage extends QMSMessage {

    /**
     * Defaults to an empty string rather than null. It is passed to every decryptDES call in
     * getMessage together with the key, so the same message number must be present when
     * decrypting.
     */
    @SerializedName("msg_no")
    private String messageNo = "";
    @SerializedName("version")
    private String version = "";
    @SerializedName("t")
    private String type = "";
    /**
     * Both tag fields hold encrypted text. getTagMessage returns tagmm2 whenever it is non-empty
     * and falls back to tagmm.
     */
    @SerializedName("tagmm")
    private String tagMessage;
    @SerializedName("tagmm2")
    private String tagMessage2;

    @SerializedName("m")
    private String messageType;
    @SerializedName("r")
    private String roomNumber;
    @SerializedName("rno")
    private String roomSeq;
    /**
     * getMessage counts the numeric entries of this array as the unread count, and it reads
     * invitedMemberNames[0] as a fallback sender name.
     */
    @SerializedName("qs")
    private String[] invitedMemberQIDs;
    @SerializedName("ns")
    private String[] invitedMemberNames;
    @SerializedName("ps")
    private String[] inviteMemberQpostIDs;
    @SerializedName("ps_app_type")
    private String[] qpostAppType;
    @SerializedName("qps")
    private String[] qps;
    @SerializedName("q")
    private String receiverQID;
    @SerializedName("sendq")
    private String senderQID;
    @SerializedName("st")
    private String sellerType;
    @SerializedName("sm")
    private String subMessage;
    @SerializedName("rm")
    private String readOnlyMessage;
    /**
     * Kept as raw JSON because setChatDbMessageInfoForQpost parses the same element twice, once as
     * InquiryInfo and once as QpayNegoInfo.
     */
    @SerializedName("qm")
    private JsonElement inquiryInfo;
    @SerializedName("gmt")
    private String gmt;
    @SerializedName("vm")
    private String voiceMessage;
    @SerializedName("admsg_no")
    private String admsgNo;
    @SerializedName("sitecd")
    private String siteCD;
    @SerializedName("ref_msg_no")
    private String[] refMessageNo;

    /**
     * A nested message in the same format; getRefMessageInfo parses it into a separate QMessage.
     */
    @SerializedName("ref_msg")
    private JsonElement ref_msg;

    @SerializedName("ls_msg_no")
    private String squareMsgSeq;

    @SerializedName("sticker_info")
    private String stickerInfo;

    /**
     * remakeChatMessageInfo moves this into strSecretcon_info and sets it to null.
     */
    @SerializedName("secretcon_info")
    private JsonElement secretconInfo;

    /**
     * remakeChatMessageInfo serialises this into strContentsMsg, and once it parses, sets it to
     * null; getContentsMsgInfo prefers this element while it is still set.
     */
    @SerializedName("contents_msg")
    private JsonElement contentsMsg;

    @SerializedName("html_info")
    private JsonElement htmlInfo;

    @SerializedName("rum")
    private String liveSquareRoomNo;

    @SerializedName("d")
    private String dataType;

    @SerializedName("start_chat")
    private String start_chat;

    @SerializedName("sticker_link")
    private String sticker_link;

    /**
     * Normally encrypted text. remakeChatMessageInfo may replace it with the plain contents text
     * taken from contents_msg.
     */
    @SerializedName("mm")
    private String mainMessage;

    @SerializedName("dqs")
    private String[] dqs;

    /**
     * Nullable so that a missing key can be told apart. The getter reports a missing value as 0,
     * and getMessage treats 0 as no size given.
     */
    @SerializedName("thumb_img_width")
    private Integer thumbImageWidth;

    @SerializedName("thumb_img_height")
    private Integer thumbImageHeight;

    @SerializedName("reply_info")
    private String replyInfo;

    /**
     * The whiteboard, media and html objects are copied into MessageInfo as JSON strings. Only
     * media_info is passed through decryptDES.
     */
    @SerializedName("wb")
    private JsonElement whiteBoardMessage;

    @SerializedName("media_info")
    private JsonElement mediaInfo;

    @SerializedName("r2")
    private String newRoomNumber;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("lang_cd")
    private String langCd;

    @SerializedName("n")
    private String roomName;

    @SerializedName("owner_qid")
    private String ownerQid;

    @SerializedName("forward_qid")
    private String forwardQid;

    @SerializedName("profile_image")
    private String profileImg;


    /**
     * The private_* fields are only copied to MessageInfo for live square rooms, and only when
     * private_yn passes QUtil.safeEqualYn.
     */
    private String private_yn;
    private String private_rcvq;
    private String private_rcvnm;
    private String private_rcvimg;

    private String hit_cnt;
    private String sender_name;
    private String qm_type;
    private String direction;
    /**
     * Cached result of getContentsMsgInfo. It is not serialised under a custom key and is filled
     * lazily.
     */
    private ContentsMsgInfo contentsMsgInfo;
    private String gmt2;
    private String gmt3;
    private String home_url;

    /**
     * String forms of the JSON fields above. They are written by remakeChatMessageInfo or by
     * setters, and they are what getMessage copies into MessageInfo.
     */
    private String strSecretcon_info;
    private String strContentsMsg;

    private JsonElement invite_message;

    private String strInviteMsg;
    private String spi;
    private String chat_type;
    private String pushWebUrl;

    public void setPushWebUrl(String pushWebUrl) {
        this.pushWebUrl = pushWebUrl;
    }

    public String getPushWebUrl() {
        return pushWebUrl;
    }

    public String getSellerType() {
        return sellerType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomSeq() {
        return roomSeq;
    }

    public void setRoomSeq(String roomSeq) {
        this.roomSeq = roomSeq;
    }

    public String[] getInvitedMemberQIDs() {
        return invitedMemberQIDs;
    }

    public void setInvitedMemberQIDs(String[] invitedMemberQIDs) {
        this.invitedMemberQIDs = invitedMemberQIDs;
    }

    public String[] getInvitedMemberNames() {
        return invitedMemberNames;
    }

    public void setInvitedMemberNames(String[] invitedMemberNames) {
        this.invitedMemberNames = invitedMemberNames;
    }

    /**
     * Joins the ps array with commas, for example {"a","b"} gives "a,b". A null or empty array
     * gives "". The comma test looks at the text built so far, so {"", "b"} gives "b" with no
     * leading comma.
     */
    public String getInviteMemberQpostIdStr() {
        String qpostIdStr = "";
        if (inviteMemberQpostIDs != null && inviteMemberQpostIDs.length > 0) {
            for (String p : inviteMemberQpostIDs) {
                if (!TextUtils.isEmpty(qpostIdStr)) {
                    qpostIdStr += ",";
                }
                qpostIdStr += p;
            }
        }

        return qpostIdStr;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    /**
     * Returns the tag message as stored, without decrypting it; getMessage decrypts the result.
     */
    public String getTagMessage() {
        if (!TextUtils.isEmpty(tagMessage2)) {
            return tagMessage2;
        } else {
            return tagMessage;
        }
    }

    /**
     * While contentsMsg is set and nothing is cached, parses the JSON element. Otherwise, whenever
     * strContentsMsg is non-empty, it re-parses that string on every call and replaces the cache.
     * Any parse exception is swallowed, so the previous cached value, or null, is returned.
     */
    public ContentsMsgInfo getContentsMsgInfo() {
        try {
            if (contentsMsg != null && contentsMsgInfo == null)
                contentsMsgInfo = new Gson().fromJson(contentsMsg, ContentsMsgInfo.class);
            else if (!TextUtils.isEmpty(strContentsMsg))
                contentsMsgInfo = new Gson().fromJson(strContentsMsg, ContentsMsgInfo.class);
        } catch (Exception e) { }
        return contentsMsgInfo;
    }

    public void setTagMessage(String tagMessage) {
        this.tagMessage = tagMessage;
    }

    public String getSenderQID() {
        return senderQID;
    }

    public void setSenderQID(String senderQID) {
        this.senderQID = senderQID;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public String getReadOnlyMessage() {
        return readOnlyMessage;
    }

    public void setReadOnlyMessage(String readOnlyMessage) {
        this.readOnlyMessage = readOnlyMessage;
    }

    public JsonElement getInquiryInfo() {
        return inquiryInfo;
    }

    public void setInquiryInfo(JsonElement inquiryInfo) {
        this.inquiryInfo = inquiryInfo;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(String messageNo) {
        this.messageNo = messageNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getInviteMemberQpostIDs() {
        return inviteMemberQpostIDs;
    }

    public void setInviteMemberQpostIDs(String[] inviteMemberQpostIDs) {
        this.inviteMemberQpostIDs = inviteMemberQpostIDs;
    }

    public String[] getQpostAppType() {
        return qpostAppType;
    }

    public void setQpostAppType(String[] qpostAppType) {
        this.qpostAppType = qpostAppType;
    }

    public String[] getQps() {
        return qps;
    }

    public void setQps(String[] qps) {
        this.qps = qps;
    }

    public String getVoiceMessage() {
        return voiceMessage;
    }

    public void setVoiceMessage(String voiceMessage) {
        this.voiceMessage = voiceMessage;
    }

    public String getAdmsgNo() {
        return admsgNo;
    }

    public void setAdmsgNo(String admsgNo) {
        this.admsgNo = admsgNo;
    }

    public String getSiteCD() {
        return siteCD;
    }

    public void setSiteCD(String siteCD) {
        this.siteCD = siteCD;
    }

    public String[] getRefMessageNo() {
        return refMessageNo;
    }

    public void setRefMessageNo(String[] refMessageNo) {
        this.refMessageNo = refMessageNo;
    }

    public String getSquareMsgSeq() {
        return squareMsgSeq;
    }

    public String getStickerInfo() {
        return stickerInfo;
    }

    public void setStickerInfo(String stickerInfo) {
        this.stickerInfo = stickerInfo;
    }

    public JsonElement getSecretconInfo() {
        return secretconInfo;
    }

    public void setSecretconInfo(JsonElement secretconInfo) {
        this.secretconInfo = secretconInfo;
    }

    public JsonElement getContentsMsg() {
        return contentsMsg;
    }

    public void setContentsMsg(JsonElement contentsMsg) {
        this.contentsMsg = contentsMsg;
    }

    public JsonElement getHtmlInfo() {
        return htmlInfo;
    }

    public void setHtmlInfo(JsonElement htmlInfo) {
        this.htmlInfo = htmlInfo;
    }

    public String getLiveSquareRoomNo() {
        return liveSquareRoomNo;
    }

    public void setLiveSquareRoomNo(String liveSquareRoomNo) {
        this.liveSquareRoomNo = liveSquareRoomNo;
    }

    public String getStart_chat() {
        return start_chat;
    }

    public void setStart_chat(String start_chat) {
        this.start_chat = start_chat;
    }

    public String getSticker_link() {
        return sticker_link;
    }

    public void setSticker_link(String sticker_link) {
        this.sticker_link = sticker_link;
    }

    public String[] getDqs() {
        return dqs;
    }

    public void setDqs(String[] dqs) {
        this.dqs = dqs;
    }

    /**
     * Returns 0 instead of null so that callers can compare it with != 0 without unboxing a null.
     */
    public Integer getThumbImageWidth() {
        return thumbImageWidth != null ? thumbImageWidth : 0;
    }

    public void setThumbImageWidth(Integer thumbImageWidth) {
        this.thumbImageWidth = thumbImageWidth;
    }

    public Integer getThumbImageHeight() {
        return thumbImageHeight != null ? thumbImageHeight : 0;
    }

    public void setThumbImageHeight(Integer thumbImageHeight) {
        this.thumbImageHeight = thumbImageHeight;
    }

    public JsonElement getWhiteBoardMessage() {
        return whiteBoardMessage;
    }

    public void setWhiteBoardMessage(JsonElement whiteBoardMessage) {
        this.whiteBoardMessage = whiteBoardMessage;
    }

    public JsonElement getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(JsonElement mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public String getNewRoomNumber() {
        return newRoomNumber;
    }

    public void setNewRoomNumber(String newRoomNumber) {
        this.newRoomNumber = newRoomNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLangCd() {
        return langCd;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getOwnerQid() {
        return ownerQid;
    }

    public void setOwnerQid(String ownerQid) {
        this.ownerQid = ownerQid;
    }

    public String getForwardQid() {
        return forwardQid;
    }

    public String getQm_type() {
        return qm_type;
    }

    public void setQm_type(String qm_type) {
        this.qm_type = qm_type;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getGmt2() {
        return gmt2;
    }

    public void setGmt2(String gmt2) {
        this.gmt2 = gmt2;
    }

    public String getGmt3() {
        return gmt3;
    }

    public void setGmt3(String gmt3) {
        this.gmt3 = gmt3;
    }

    public String getStrSecretcon_info() {
        return strSecretcon_info;
    }

    public void setStrSecretcon_info(String strSecretcon_info) {
        this.strSecretcon_info = strSecretcon_info;
    }

    public String getStrContentsMsg() {
        return strContentsMsg;
    }

    public void setStrContentsMsg(String strContentsMsg) {
        this.strContentsMsg = strContentsMsg;
    }

    public JsonElement getInvite_message() {
        return invite_message;
    }

    public void setInvite_message(JsonElement invite_message) {
        this.invite_message = invite_message;
    }

    public String getStrInviteMsg() {
        return strInviteMsg;
    }

    public void setStrInviteMsg(String strInviteMsg) {
        this.strInviteMsg = strInviteMsg;
    }

    public String getHome_url() {
        return home_url;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getSender_name() {
        return sender_name;
    }

    /**
     * Calls getContentsMsgInfo twice, which may parse the stored contents twice. Returns "" when
     * no contents can be parsed.
     */
    public String getTweetUrl() {
        return getContentsMsgInfo() != null ? getContentsMsgInfo().getContents_url()
                : "";
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getHit_cnt() {
        return hit_cnt;
    }

    public void setHit_cnt(String hit_cnt) {
        this.hit_cnt = hit_cnt;
    }

    public String getPrivate_yn() {
        return private_yn;
    }

    public String getPrivate_rcvq() {
        return private_rcvq;
    }

    /**
     * Builds a new instance through the inherited fromJson; this object is left unchanged.
     */
    public QMessage get(String dbString) {
        QMessage message = fromJson(dbString, QMessage.class);

        return message;
    }

    /**
     * Marks the message as outgoing ("r") when the sender is the given login QID. A non-matching
     * sender leaves any existing direction as it is.
     */
    public void checkDirection(String loginQid) {
        if (QUtil.safeEqual(senderQID, loginQid)) {
            this.direction = "r";
        }
    }

    /**
     * Flattens the nested JSON fields into their string copies and nulls the originals, so a
     * second call keeps the strings already made. For contents_msg, a non-empty contents value
     * replaces mainMessage. On a JsonSyntaxException, contentsMsg is kept so a later call retries.
     */
    public void remakeChatMessageInfo() {
        if (secretconInfo != null) {
            strSecretcon_info = secretconInfo.toString();
            secretconInfo = null;
        }

        if (contentsMsg != null) {
            strContentsMsg = contentsMsg.toString();
            try {
                ContentsMsgInfo cInfo = new Gson().fromJson(strContentsMsg, ContentsMsgInfo.class);
                if (!TextUtils.isEmpty(cInfo.getContents())) {
                    mainMessage = cInfo.getContents();
                }

                contentsMsg = null;
            } catch (JsonSyntaxException e) {}
        }

        if (invite_message != null) {
            strInviteMsg = invite_message.toString();
            invite_message = null;
        }
    }

    /**
     * Shortcut for live square messages. Direction is taken from the stored device user QID; the
     * room falls back to roomNumber, and both key and msgType are null.
     */
    public MessageInfo getMessage() {
        if (QUtil.safeEqual(senderQID, DeviceInfo.getUserQid())) {
            this.direction = "r";
        }
        MessageInfo message = getMessage(null, null, RoomInfo.Type.LIVE_SQUARE, null);
        return message;
    }

    /**
     * Builds a MessageInfo from this payload. roomCaseType must not be null because its value is
     * read later. key is used with messageNo for every decryptDES call, and msgType is applied
     * only to messages that are not outgoing.
     */
    public MessageInfo getMessage(String chatRoomNo, String key, RoomInfo.Type roomCaseType, String msgType) {
        // Must run first: the str* copies read at the setSecretcon_info, setContents_msg and
        // setInvite_message calls below only exist after the flattening.
        remakeChatMessageInfo();

        MessageInfo m = new MessageInfo();
        // An explicit room number wins; otherwise the room from the r key is used.
        if (TextUtils.isEmpty(chatRoomNo)) {
            chatRoomNo = roomNumber;
        }

        m.setReceive_msg_read_yn("N");
        m.setRoom_no(chatRoomNo);
        // The creation time is derived from gmt3, while the local creation time comes from the
        // same helper called with null.
        m.setCreate_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(gmt3)));
        m.setLocalCreate_dt(String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null)));
        m.setSender_qid(senderQID);
        m.setMsg_no(messageNo);
        m.setVersion(version);
        m.setStickerInfo(stickerInfo);
        m.setSecretcon_info(strSecretcon_info);
        m.setContents_msg(strContentsMsg);
        m.setInvite_message(strInviteMsg);
        m.setDtype(getDType());
        m.setHome_url(home_url);
        m.setSticker_link(getSticker_link());

        if (whiteBoardMessage != null) {
            m.setWhiteBoardMessage(whiteBoardMessage.toString());
        }

        if (mediaInfo != null) {
            // Only media info goes through decryptDES; the whiteboard and html objects are stored
            // as plain JSON strings.
            m.setStrMediaInfo(QMessageFactory.INSTANCE.decryptDES(mediaInfo.toString(), messageNo, key));
        }

        if (htmlInfo != null) {
            m.setHtml_msg(htmlInfo.toString());
        }

        // Picks the visible text in priority order: voice, then sticker, then invite, then the
        // decrypted main message. A voice message also switches dataType to VOICE and gets an
        // empty msg.
        String dataType = getDataType();
        if (!TextUtils.isEmpty(voiceMessage)) {
            dataType = QMessageFactory.QMessageDataType.VOICE.toString();
            m.setMsg("");
        } else if (!TextUtils.isEmpty(stickerInfo)) {
            m.setMsg(MultilangUtil.getMultiLang(R.string.sticker));
        } else if (!TextUtils.isEmpty(strInviteMsg)) {
            // Parses the invite string copied into m just above. The invite's own msg is used when
            // present, otherwise the decrypted main message.
            InviteMessageData inviteMessage = new InviteMessageData().get(m.getInvite_message());
            if(!TextUtils.isEmpty(inviteMessage.getMsg())) {
                m.setMsg(inviteMessage.getMsg());
            } else {
                m.setMsg(QMessageFactory.INSTANCE.decryptDES(mainMessage, messageNo, key));
            }
        } else {
            m.setMsg(QMessageFactory.INSTANCE.decryptDES(mainMessage, messageNo, key));
        }

        //tag msg
        if (!TextUtils.isEmpty(getTagMessage())) {
            String tagMessage = QMessageFactory.INSTANCE.decryptDES(getTagMessage(), messageNo, key);
            m.setTagMsg(tagMessage);
        }

        if (!TextUtils.isEmpty(replyInfo)) {
            m.setStrReplyInfo(QMessageFactory.INSTANCE.decryptDES(replyInfo, messageNo, key));
        }

        // Applied after the branch above, so an END_ONAIR message shows the localised ended text
        // in place of whatever msg was set. A voice message has already had its type switched to
        // VOICE and so never matches here.
        if (!TextUtils.isEmpty(dataType) && dataType.equals(QMessageFactory.QMessageDataType.END_ONAIR.toString())) {
            m.setMsg(MultilangUtil.getMultiLang(R.string.ended_onair_message));
        }

        m.setData_type(dataType);

        // Width and height are set separately when only one is known. When both are present,
        // setImageBitmap below replaces both values with scaled ones.
        if (getThumbImageWidth() != 0) {
            m.setMedia_msg_width(getThumbImageWidth());
        }

        if (getThumbImageHeight() != 0) {
            m.setMedia_msg_height(getThumbImageHeight());
        }

        if (getThumbImageWidth() != 0 && getThumbImageHeight() != 0) {
            setImageBitmap(m, getThumbImageWidth(), getThumbImageHeight());
        }

        //sender_name
        String senderName = "";
        // Live square rooms take the first invited member name. Other rooms look up the first 11
        // characters of the sender QID in contacts, use the contact name if it is non-empty, and
        // otherwise use the first invited name.
        if (roomCaseType == RoomInfo.Type.LIVE_SQUARE) {
            if (invitedMemberNames != null && invitedMemberNames.length > 0) {
                senderName = invitedMemberNames[0];
            }
        } else {
            if (!TextUtils.isEmpty(senderQID) && senderQID.length() >= 11) {
                try {
                    FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(senderQID.substring(0, 11));
                    String name = friendInfo != null ? friendInfo.getName() : "";

                    // Any exception in the lookup, or in reading invitedMemberNames, is swallowed
                    // here and leaves the sender name as "".
                    senderName = TextUtils.isEmpty(name) ? invitedMemberNames[0] : name;
                } catch (Exception e) {
                }
            } else {
                senderName = invitedMemberNames[0];
            }
        }

        m.setSender_name(senderName);

        m.setDirection(direction);
        // Outgoing messages are stored as sent, successful and unread by the other side, whatever
        // msgType was passed in.
        if (direction != null && direction.equals("r")) {
            m.setMsg_type(MessageInfo.FLAG.SEND.getStr());
            m.setReceive_msg_read_yn("N");
            m.setSucc_yn("Y");
            m.setMediaSendState("Y");
        } else {
            if (!TextUtils.isEmpty(msgType))
                m.setMsg_type(msgType);
        }

        // For voice messages the sub message is decrypted from the vm field instead of the sm
        // field.
        if (QUtil.safeEqual(dataType, QMessageFactory.QMessageDataType.VOICE.toString())) {
            m.setSub_msg(QMessageFactory.INSTANCE.decryptDES(voiceMessage, messageNo, key));
        } else {
            m.setSub_msg(QMessageFactory.INSTANCE.decryptDES(subMessage, messageNo, key));
        }

        // Writes the decrypted text back, so after this call getSubMessage returns plain text
        // rather than the encrypted field.
        subMessage = m.getSub_msg();

        m.setChatCaseValue(roomCaseType.getVal());

        // Live square rooms also carry the sender image, the hit count and, for private messages,
        // the private receiver details.
        if (roomCaseType == RoomInfo.Type.LIVE_SQUARE) {
            m.setShopping_talk_sender_img(spi);

            if (QUtil.safeEqualYn(private_yn)) {
                m.setPrivate_rcvq(private_rcvq);
                m.setPrivate_rcvnm(private_rcvnm);
                m.setPrivate_rcvimg(private_rcvimg);
                m.setPrivate_yn(private_yn);
            }

            m.setHitCnt(hit_cnt);
        }

        // Counts the numeric QIDs, for example {"123","abc","456"} gives "2". A null array leaves
        // the unread count unset.
        if (invitedMemberQIDs != null) {
            int cnt = 0;
            for (String id : invitedMemberQIDs) {
                if (NumberUtils.isNumeric(id)) {
                    cnt++;
                }
            }
            m.setSend_msg_not_read_cnt(String.valueOf(cnt));
        }

        m.setLiveSquareRoomNo(getLiveSquareRoomNo());
        m.setProfileImageUrl(profileImg);

        // Forward QID is copied only when non-empty, so any value already on m is otherwise
        // untouched.
        if(!TextUtils.isEmpty(forwardQid)){
            m.setForward_qid(forwardQid);
        }

        return m;
    }

    /**
     * Scales thumbnail dimensions for display. surfaceWidth is half the display width as read from
     * preferences, and the minimum side is half of that. When surfaceWidth is 0, the raw sizes are
     * used.
     */
    public void setImageBitmap(MessageInfo m, int width, int height) {
        int surfaceWidth = SharedPreferenceManager.getInstance().getHalfDisplayWidth();
        if (0 != surfaceWidth) {
            int originWidth = width;
            int originHeight = height;
            // Example: surfaceWidth 500 gives a minimum side of 250.
            int minWidth = (int) ((float) (surfaceWidth) / 2.0f);

            int preWidth = width;
            int preHeight = height;

            // 너비가 최소 길이에 미달하는경우
            if (originWidth < minWidth) {
                preWidth = minWidth;
                // Raises the width to the minimum and keeps the aspect ratio. For example, 100x500
                // with a minimum of 250 becomes 250x1250.
                preHeight = (int) ((float) originHeight * ((float) minWidth / (float) originWidth));
            }

            originWidth = preWidth;
            originHeight = preHeight;

            // 높이가 최소길이에 미달하는경우
            if (originHeight < minWidth) {
                preHeight = minWidth;
                // Same for the height. With the 100x500 example the height is already 1250, so
                // nothing changes here.
                preWidth = (int) ((float) originWidth * ((float) minWidth / (float) originHeight));
            }

            // Images narrower than 2:3 take the tall path: width capped at surfaceWidth, then
            // height capped at 700. For 250x1250 the width is kept, and the height cap gives
            // 140x700.
            if (((float) preWidth / (float) preHeight) < 0.6666667f) {

                originWidth = preWidth;
                originHeight = preHeight;

                if (originWidth > surfaceWidth) {
                    preWidth = surfaceWidth;
                    preHeight = (int) ((float) originHeight * ((float) surfaceWidth / (float) originWidth));
                }

                originWidth = preWidth;
                originHeight = preHeight;

                if (originHeight > 700) {
                    preHeight = 700;
                    preWidth = (int) ((float) originWidth * ((float) 700 / (float) originHeight));
                }

                m.setMedia_msg_width(preWidth);
                m.setMedia_msg_height(preHeight);
            } else {
                // 높이값 계산
                preHeight = (int) ((float) preHeight * ((float) surfaceWidth / (float) preWidth));
                preWidth = surfaceWidth;

                m.setMedia_msg_width(preWidth);
                m.setMedia_msg_height(preHeight);
            }
        } else {
            m.setMedia_msg_width(width);
            m.setMedia_msg_height(height);
        }
    }

    /**
     * Overlays inquiry data from the qm JSON onto a MessageInfo already built by getMessage, then
     * returns the same instance. An inquiry direction of "r" marks it sent and successful. The
     * chat case is replaced only for the three seller and buyer room types.
     */
    public MessageInfo setChatDbMessageInfoForQpost(MessageInfo message, boolean isContentsMessage) {
        InquiryInfo inquiryInfo = new InquiryInfo().get(this.inquiryInfo);
        if (inquiryInfo.getDirection() != null && inquiryInfo.getDirection().equals("r")) {
            message.setMsg_type(MessageInfo.FLAG.SEND.getStr());
            message.setReceive_msg_read_yn("N");
            message.setSucc_yn("Y");
        }

        if (RoomInfo.Type.TO_SELLER.is(inquiryInfo.getQpostType())
                || RoomInfo.Type.TO_SELLER_ENABLE_CALL.is(inquiryInfo.getQpostType())
                || RoomInfo.Type.TO_BUYER.is(inquiryInfo.getQpostType())) {
            message.setChatCaseValue(inquiryInfo.getQpostType());
        }
        message.setShopping_talk_sender_img(inquiryInfo.getImgpath());

        // Payment data is attached only when the parsed payload has non-empty JSON text. Its
        // receiver customer number is copied from the inquiry's from_cust_no.
        QpayNegoInfo qpayInfo = new QpayNegoInfo().get(this.inquiryInfo);
        if (qpayInfo != null && !TextUtils.isEmpty(qpayInfo.getJsonString())) {
            qpayInfo.setToCustNo(inquiryInfo.getFrom_cust_no());

            if (isContentsMessage) {
                // For a contents message with no booking number but with complete goods number,
                // name, image and link, the payment type becomes the goods type. The read, success
                // and send flags are cleared to "", and direction comes from the inquiry. msg and
                // msg_type are read and written back with the same values.
                if (TextUtils.isEmpty(qpayInfo.getBookingNo()) && !TextUtils.isEmpty(qpayInfo.getGdNo())
                        && !TextUtils.isEmpty(qpayInfo.getGdNm()) && !TextUtils.isEmpty(qpayInfo.getGdImgUrl())
                        && !TextUtils.isEmpty(qpayInfo.getGdUrl())) {

                    String qpayMessageType = qpayInfo.getGdType();
                    String messageString = message.getMsg();
                    String messageType = message.getMsg_type();

                    qpayInfo.setMsgType(qpayMessageType);
                    message.setMsg_type(messageType);
                    message.setReceive_msg_read_yn("");
                    message.setSucc_yn("");
                    message.setMediaSendState("");
                    message.setMsg(messageString);
                    message.setDirection(inquiryInfo.getDirection());
                }
            }
            message.setQpayMessage(qpayInfo.getJsonString());
        }
        return message;
    }

    /**
     * Gson returns null when ref_msg is null. Otherwise this returns a new QMessage that has not
     * been converted, so getMessage still has to be called on it.
     */
    public QMessage getRefMessageInfo() {
        QMessage refMsg = new Gson().fromJson(ref_msg, QMessage.class);

        return refMsg;
    }

    /**
     * Parses a fresh instance from JSON; this object's fields are not touched.
     */
    public QMessage getMessage(String json) {
        return new Gson().fromJson(json, QMessage.class);
    }

    /**
     * Serialises through the inherited toJson using this instance.
     */
    public String toJson() {
        return super.toJson(this);
    }
}
