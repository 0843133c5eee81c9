/*
 * Gson model for group records from the server and for the response that wraps them in data. Each
 * entry holds the group's name, sequence number, member count, owner, share and subscribe flags,
 * room number, on-air and promotion flags as raw strings, with result_cd and result_msg alongside.
 * getData returns the first entry of a response and getListData returns all of them; both read the
 * response's result data.
 */
package net.sytador.qpost.address.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.server.APIManager;

public class ServerGroupInfo {
    @SerializedName("data")
    public ArrayList<ServerGroupInfo> data;
    @SerializedName("group_nm")
    public String groupName;
    @SerializedName("group_seq_no")
    public String groupSeqNo;
    @SerializedName("member_cnt")
    public String count;
    @SerializedName("proc_gbn")
    public String procGbn;
    @SerializedName("chg_dt")
    public String chgDt;
    @SerializedName("owner_yn")
    public String ownerYn;
    @SerializedName("share_yn")
    public String shareYn;
    @SerializedName("type_cd")
    public String typeCd;
    @SerializedName("subscribe_yn")
    public String subscribeYn;
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("qid")
    public String qid;
    @SerializedName("curr_date2")
    public String date;
    @SerializedName("buddy_link_img_url")
    private String groupImage;
    @SerializedName("ls_new_msg_yn")
    private String new_msg_yn;
    /**
     * Parsed as an int, unlike the string fields, and 0 when the key is absent.
     */
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;
    @SerializedName("room_number")
    private String roomNumber;
    @SerializedName("onair_yn")
    private String onair_yn;
    @SerializedName("promotion_yn")
    public String promotionYn;

    public ArrayList<QpostMemberList>  memberLists;
    public boolean checkYn = false;

    public String getShareYn() {
        return shareYn;
    }

    public String getGroupSeqNo() {
        return groupSeqNo;
    }

    public int getResultCd() {
        return resultCd;
    }

    public String getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwnerYn() {
        return ownerYn;
    }

    public String getQid() {
        return qid;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) { this.roomNumber = roomNumber; }

    /**
     * Returns the raw ls_new_msg_yn string, not a boolean.
     */
    public String isNew_msg_yn() { return new_msg_yn; }

    public void setNew_msg_yn(String new_msg_yn) { this.new_msg_yn = new_msg_yn; }

    public String getOnair_yn() { return onair_yn; }

    public void setOnair_yn(String onair_yn) { this.onair_yn = onair_yn; }

    public String getPromotionYn() { return promotionYn; }

    /**
     * Returns null for a null response or when the parsed data list is missing or empty. Otherwise
     * it returns only the first element, and any others are dropped.
     */
    public static ServerGroupInfo getData(APIModel response) {
        if (response == null) {
            return null;
        }
        // Parsing goes through APIManager.getDataArray, not the plain Gson call that getListData
        // uses.
        ServerGroupInfo dataObj = APIManager.getDataArray(response.getResultData(), ServerGroupInfo.class);
        if (dataObj != null && dataObj.data != null && dataObj.data.size() > 0) {
            return dataObj.data.get(0);
        }
        return null;
    }

    /**
     * Returns the whole data list, or null rather than an empty list when nothing is found.
     */
    public static ArrayList<ServerGroupInfo> getListData(APIModel response) {
        Gson gson = new Gson();
        ServerGroupInfo data = gson.fromJson(response.getResultData(), ServerGroupInfo.class);

        if (data != null && data.data != null && data.data.size() > 0) {
            return data.data;
        } else {
            return null;
        }
    }
}
