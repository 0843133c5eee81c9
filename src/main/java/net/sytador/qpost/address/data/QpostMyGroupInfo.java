/*
 * Gson model for group API responses, where one class plays both roles: the outer envelope carries
 * resultCd, resultMsg and the data list, and each element of data holds one group's fields.
 * getData and getListData parse the raw result string of an APIModel and unwrap data, returning
 * null when the list is missing or empty. checkYn, gid and memberLists carry no @SerializedName,
 * so Gson binds them by field name, and callers also fill them through the setters.
 */
package net.sytador.qpost.address.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.util.QUtil;

public class QpostMyGroupInfo {
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    public boolean checkYn;

    public long gid;
    public ArrayList<QpostMemberList> memberLists;

    @SerializedName("svr_date")
    public String svrDate;

    @SerializedName("member_cnt")
    public String count;
    @SerializedName("proc_gbn")
    public String procGbn;
    @SerializedName("group_seq_no")
    public String groupSeqNo;
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("group_nm")
    public String groupName;
    @SerializedName("share_yn")
    public String shareYn;
    @SerializedName("owner_yn")
    public String ownerYn;
    @SerializedName("type_cd")
    public String typeCd;

    @SerializedName("subscribe_yn")
    public String subscribeYn;


    public ArrayList<QpostMyGroupInfo> data;

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getShareYn() {
        return shareYn;
    }

    public void setCheckYn(boolean checkYn) {
        this.checkYn = checkYn;
    }

    public boolean getCheckYn() {
        return checkYn;
    }

    /**
     * Turns the raw subscribe_yn string into a boolean via QUtil.safeEqualYn, while setSubscribeYn
     * stores the raw string, so the getter and setter take different types.
     */
    public boolean getSubscribeYn() {
        return QUtil.safeEqualYn(subscribeYn);
    }

    public void setMemberLists(ArrayList<QpostMemberList> list) {
        this.memberLists = list;
    }

    public void setSubscribeYn(String yn) {
        subscribeYn = yn;
    }

    public void setShareYn(String yn) {
        shareYn = yn;
    }

    /**
     * Creates and stores an empty list on the first call when none was parsed or set, so callers
     * can add members without a null check and those additions stay on this object.
     */
    public ArrayList<QpostMemberList> getMemberLists() {
        if (memberLists == null) {
            memberLists = new ArrayList<>();
        }
        return memberLists;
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

    public static QpostMyGroupInfo getData(APIModel inputModel) {
        // Only the first group in data is returned, so a response with three groups yields just
        // the first one.
        QpostMyGroupInfo obj = APIManager.getDataArray(inputModel.getResultData(), QpostMyGroupInfo.class);
        if (obj == null || obj.data == null || obj.data.size() <= 0) {
            return null;
        }
        return obj.data.get(0);
    }

    public static ArrayList<QpostMyGroupInfo> getListData(APIModel inputModel) {
        Gson gson = new Gson();
        // Unlike getData, this parses with a fresh Gson and returns the whole data list itself; an
        // empty list is reported as null, never as an empty list.
        QpostMyGroupInfo obj = gson.fromJson(inputModel.getResultData(), QpostMyGroupInfo.class);
        if (obj == null || obj.data == null || obj.data.size() <= 0) {
            return null;
        }
        return obj.data;
    }

}
