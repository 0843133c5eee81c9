/*
 * Holds one live square entry parsed from JSON keys such as room_number and last_msg_json, and
 * turns it into RoomInfo objects for the chat room layer. getUpdateRoomInfo and getDefaultRoomInfo
 * both copy the room fields into a new RoomInfo. Both also store the broadcast fields as one JSON
 * string built by setFollowingVideoinfo. Both derive a preview text from the last message, which
 * getLastMsg parses out of lastMsgJson. The preview strings come from the Context returned by
 * Veldaren.getContext, so that context must be available when either builder runs.
 */
package net.sytador.qpost.message.data.livesquare;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.FollowingVideoInfo;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.util.QUtil;

public class SquareInfo extends JsonModel implements Serializable {
    @SerializedName("join_yn")
    public String join_yn;
    @SerializedName("join_dt")
    public String joinDt;
    @SerializedName("room_nm")
    private String roomNm;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * roomNumber (key room_number) is what both builders pass to setRoom_no.
     */
    @SerializedName("room_number")
    private String roomNumber;
    @SerializedName("room_seq")
    private String roomSeq;

    @SerializedName("last_msg")
    private String lastMsg;
    /**
     * Raw JSON of the last message; getLastMsg parses it again on every call and keeps no parsed
     * copy.
     */
    @SerializedName("last_msg_json")
    private String lastMsgJson;

    /**
     * Unread count kept as a string and copied unchanged to setNot_read_cnt by both builders.
     */
    @SerializedName("new_msg_count")
    private String newMsgCnt;
    @SerializedName("msg_no")
    private String msgNo;
    @SerializedName("live_bazaar_yn")
    private String liveBazaarYn;//라이브바자르 사용 여부 Y이면 사용
    @SerializedName("zone_cd")
    private String zoneCd;//지역코드 ex) lasquares
    @SerializedName("zone_nm")
    private String zoneNm;// 지역명 ex) 로스엔젤레스
    @SerializedName("member_cnt")
    private String memberCnt; //멤버수
    @SerializedName("profile_img")
    private String profileImg; //라이브스퀘어 프로필 이미지
    @SerializedName("owner_yn")
    public String ownerYn; //내가 생성한 라이브스퀘어이면 Y 사용
    @SerializedName("welcome_msg")
    private String welcomeMsg; //첫 입장후 가이드 메세지
    @SerializedName("onoff")
    public String onOff;
    @SerializedName("my_room_yn")
    public String myRoomYn;
    @SerializedName("onair_yn")
    public String onairYn;
    @SerializedName("livesquare_type")
    private String livesquareType;
    /**
     * Bound to room_no, a different key from roomNumber; the RoomInfo builders here copy
     * roomNumber, not this field.
     */
    @SerializedName("room_no")
    public String roomNo;
    @SerializedName("qpay_use_yn")
    public String qpayUseYn;

    /**
     * The fields from here to videoYn describe the current broadcast and are bundled into one JSON
     * string by setFollowingVideoinfo rather than copied to RoomInfo one by one.
     */
    @SerializedName("onair_no")
    private String onairNo;
    @SerializedName("play_time")
    private String playTime;
    @SerializedName("onair_title")
    private String onAirTitle;
    @SerializedName("onair_member_cnt")
    private String onAirMemberCnt;
    @SerializedName("onair_start_dt_utc")
    private String onairStartDtUtc;
    @SerializedName("banner_thumbnail_img_path")
    private String bannerThumbnailImgPath;
    @SerializedName("video_yn")
    private String videoYn;
    /**
     * Used by getDefaultRoomInfo as the room photo only when profileImg is empty.
     */
    @SerializedName("follower_thumbnail_img")
    private String followerThumbnailImg;
    @SerializedName("owner_cust_no")
    private String ownerCustNo;
    @SerializedName("owner_svc_nation_cd")
    private String ownerSvcNationCd;

    /**
     * Not bound to an annotated key; starts false and changes only through setChecked, as
     * selection state kept beside the parsed data.
     */
    private boolean checked = false;

    /**
     * Returns the boolean from QUtil.safeEqualYn, while the builders forward the raw qpayUseYn
     * string to RoomInfo.
     */
    public boolean getQpayUseYn() {
        return QUtil.safeEqualYn(qpayUseYn);
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    /**
     * Returns null when lastMsgJson fails the QUtil.emptyCheck test or when QMessage.get yields
     * null; otherwise it returns the MessageInfo inside the parsed QMessage. Both builders check
     * for that null before reading the message.
     */
    public MessageInfo getLastMsg() {
        MessageInfo message = null;

        if (QUtil.emptyCheck(lastMsgJson)) {
            QMessage msgJson = new QMessage().get(lastMsgJson);
            if (msgJson != null) {
                message = msgJson.getMessage();
            }
        }
        return message;
    }

    /**
     * Unlike getDefaultRoomInfo, this also sets the owner flag and the on/off state and uses
     * profileImg for the photo with no fallback. Any exception thrown while building the preview
     * reaches the caller.
     */
    public RoomInfo getUpdateRoomInfo() {
        RoomInfo roomInfo = new RoomInfo();
        MessageInfo msg = getLastMsg();

        roomInfo.setRoom_no(roomNumber);
        roomInfo.setRoomSeq(roomSeq);
        roomInfo.setRoom_name(roomNm);
        roomInfo.setThumbnail_photo_path(profileImg);
        roomInfo.setOrg_photo_path(profileImg);
        roomInfo.setLiveBazaarYn(liveBazaarYn);
        roomInfo.setLiveSquareOwnerYn(ownerYn);
        roomInfo.setZoneCd(zoneCd);
        roomInfo.setZoneNm(zoneNm);
        roomInfo.setMember_cnt(memberCnt);
        roomInfo.setWelcomeMsg(welcomeMsg);
        roomInfo.setLiveSquareOnOff(onOff);
        roomInfo.setJoinDt(joinDt);
        roomInfo.setMyRoomYn(myRoomYn);
        roomInfo.setOnairYn(onairYn);
        roomInfo.setFollowingVideo(setFollowingVideoinfo());
        roomInfo.setLivesquareType(livesquareType);
        roomInfo.setQpayUseYn(qpayUseYn);

        // Both strings start empty, so RoomInfo gets a non-null preview even when there is no last
        // message.
        String lastMessage = "";
        String lastSecretMessage = "";
        Context context = Veldaren.getContext();
        if(msg != null) {
            // The checks run in order: a PICTURE or VOICE data type wins over sticker info, and
            // sticker info wins over text. For example, a PICTURE message that also carries text
            // shows the chat_picture string and leaves lastSecretMessage empty.
            if(QUtil.safeEqual(msg.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                lastMessage = context.getString(R.string.chat_picture);

            } else if(QUtil.safeEqual(msg.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
                lastMessage = context.getString(R.string.media_util_text_voice_message);

            } else if (!TextUtils.isEmpty(msg.getStickerInfo())) {
                lastMessage = context.getString(R.string.sticker);

            } else {
                // Only a plain message reaches this branch; its text goes through
                // QUtil.convertUniToStr and its secret content, if present, is kept separately.
                if(!TextUtils.isEmpty(msg.getMsg())) {
                    lastMessage = QUtil.convertUniToStr(msg.getMsg());
                }

                if(!TextUtils.isEmpty(msg.getSecretcon_info())) {
                    lastSecretMessage = msg.getSecretcon_info();
                }
            }
            // The timestamp and sub message are set only when a message exists, so with no message
            // RoomInfo keeps its own values for them.
            roomInfo.setLast_message_dt(msg.getCreate_dt());

            roomInfo.setLastSubMessage(msg.getSub_msg());
        }
        roomInfo.setLast_message(lastMessage);
        roomInfo.setLastSecretMessage(lastSecretMessage);
        roomInfo.setNot_read_cnt(newMsgCnt);

        return roomInfo;
    }
    /**
     * Builds a RoomInfo without the owner flag or the on/off state. The room fields are set before
     * the try block, so if building the preview throws, the stack trace is printed and the room
     * data is still returned, only without the last message fields.
     */
    public RoomInfo getDefaultRoomInfo() {
        RoomInfo roomInfo = new RoomInfo();

        roomInfo.setRoom_no(roomNumber);
        roomInfo.setRoomSeq(roomSeq);
        roomInfo.setRoom_name(roomNm);
        // Uses the follower thumbnail for both photo paths only when profileImg is empty and
        // followerThumbnailImg is not. For example, an empty profileImg with a follower image set
        // gives the follower image, while both empty gives profileImg.
        if (TextUtils.isEmpty(profileImg) && !TextUtils.isEmpty(followerThumbnailImg)) {
            roomInfo.setThumbnail_photo_path(followerThumbnailImg);
            roomInfo.setOrg_photo_path(followerThumbnailImg);
        } else {
            roomInfo.setThumbnail_photo_path(profileImg);
            roomInfo.setOrg_photo_path(profileImg);
        }

        roomInfo.setLiveBazaarYn(liveBazaarYn);
        roomInfo.setMember_cnt(memberCnt);
        roomInfo.setZoneCd(zoneCd);
        roomInfo.setZoneNm(zoneNm);
        roomInfo.setWelcomeMsg(welcomeMsg);
        roomInfo.setMember_cnt(memberCnt);
        roomInfo.setMyRoomYn(myRoomYn);
        roomInfo.setJoinDt(joinDt);
        roomInfo.setOnairYn(onairYn);
        roomInfo.setLivesquareType(livesquareType);
        roomInfo.setNot_read_cnt(newMsgCnt);
        roomInfo.setQpayUseYn(qpayUseYn);
        roomInfo.setFollowingVideo(setFollowingVideoinfo());

        try {
            MessageInfo msg = getLastMsg();
            String lastMessage = "";
            String lastSecretMessage = "";
            Context context = Veldaren.getContext();
            if(msg != null) {
                if(QUtil.safeEqual(msg.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                    lastMessage = context.getString(R.string.chat_picture);

                } else if(QUtil.safeEqual(msg.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
                    lastMessage = context.getString(R.string.media_util_text_voice_message);

                } else if (!TextUtils.isEmpty(msg.getStickerInfo())) {
                    lastMessage = context.getString(R.string.sticker);

                } else {
                    if(!TextUtils.isEmpty(msg.getMsg())) {
                        lastMessage = QUtil.convertUniToStr(msg.getMsg());
                    }

                    if(!TextUtils.isEmpty(msg.getSecretcon_info())) {
                        lastSecretMessage = msg.getSecretcon_info();
                    }
                }
                roomInfo.setLast_message_dt(msg.getCreate_dt());

                roomInfo.setLastSubMessage(msg.getSub_msg());
            }
            roomInfo.setLast_message(lastMessage);
            roomInfo.setLastSecretMessage(lastSecretMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return roomInfo;
    }

    /**
     * Despite the set prefix, this builds a FollowingVideoInfo from the broadcast fields and
     * returns its JSON string, which both builders store through setFollowingVideo.
     */
    private String setFollowingVideoinfo() {
        FollowingVideoInfo followingVideoInfo = new FollowingVideoInfo();
        followingVideoInfo.setOnair_live_No(onairNo);
        followingVideoInfo.setBannerThumbnailImagePath(bannerThumbnailImgPath);
        followingVideoInfo.setPlayTime(playTime);
        followingVideoInfo.setOnairMemberCnt(onAirMemberCnt);
        followingVideoInfo.setOnairTitle(onAirTitle);
        followingVideoInfo.setOnairStartDtUtc(onairStartDtUtc);
        followingVideoInfo.setVideoYn(videoYn);
        return followingVideoInfo.getJsonString();
    }

    public String getRoomSeq() {
        return roomSeq;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
