/*
 * Models a promotion chat room's sender and settings as Gson-mapped string fields. get parses a
 * JSON response whose "data" array holds room entries and returns the first entry. The
 * Yes/No-style flags and counts stay as raw strings from the JSON.
 */
package net.sytador.qpost.message.data.chatroom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class PromotionRoomInfo extends JsonModel implements Serializable {

    /**
     * Without a SerializedName annotation, Gson fills this list from the JSON key "data", which
     * holds the room entries that get unwraps.
     */
    ArrayList<PromotionRoomInfo> data;

    @SerializedName("cust_no")
    private String custNo;

    @SerializedName("cust_nm")
    private String custName;

    @SerializedName("room_number")
    private String roomNumber;

    @SerializedName("gallery_url")
    private String galleryUrl;

    @SerializedName("qpay_use_yn")
    private String qpayUseYn;

    @SerializedName("reply_yn")
    private String replyYn;

    @SerializedName("block_check")
    private String blockCheck;

    @SerializedName("profileimage_path")
    private String profileImagePath;

    @SerializedName("org_profileimage_path")
    private String orgProfileImagePath;

    @SerializedName("sender_type")
    private String senderType;

    @SerializedName("p_msg_rcv_day")
    private String proMsg_PerdayOrWeek; // 선호요일 일 / 주

    @SerializedName("p_msg_rcv_cnt")
    private String proMsgRcvCnt; // 선호횟수

    public String getProMsg_PerdayOrWeek() {
        return proMsg_PerdayOrWeek;
    }

    public void setProMsg_PerdayOrWeek(String proMsg_PerdayOrWeek) {
        this.proMsg_PerdayOrWeek = proMsg_PerdayOrWeek;
    }

    public String getProMsgRcvCnt() {
        return proMsgRcvCnt;
    }

    public void setProMsgRcvCnt(String proMsgRcvCnt) {
        this.proMsgRcvCnt = proMsgRcvCnt;
    }


    public String getReplyYn() {
        return replyYn;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public String getQpayUseYn() {
        return qpayUseYn;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getOrgProfileImagePath() {
        return orgProfileImagePath;
    }

    public String getBlockCheck() {
        return blockCheck;
    }

    public String getSenderType() {
        return senderType;
    }

    public ArrayList<PromotionRoomInfo> getData() {
        return data;
    }

    /**
     * Ignores this instance's own fields and parses jsonStr as a wrapper. Example:
     * {"data":[{"cust_no":"1"}]} returns an entry whose custNo is "1". It returns null when
     * fromJson gives null or "data" is missing or empty.
     */
    public PromotionRoomInfo get(String jsonStr) {
        PromotionRoomInfo roomInfo = fromJson(jsonStr, PromotionRoomInfo.class);
        if (roomInfo != null && roomInfo.getData() != null && roomInfo.getData().size() > 0) {
            return roomInfo.getData().get(0);
        }

        return null;
    }

}
