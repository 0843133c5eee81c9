/*
 * Gson model for a member list response and for each member in it. The top-level object carries
 * member_list, whose entries are QpostMemberList objects holding a name, image path, qid, addr seq
 * no and group seq no. getListData parses the response's result string and returns only that
 * nested list.
 */
package net.sytador.qpost.address.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.APIModel;

public class QpostMemberList {

    @SerializedName("friend_nm")
    public String friendName;

    @SerializedName("profileimage_path")
    public String profileImagePath;

    @SerializedName("qid")
    public String Qid;

    @SerializedName("addr_seq_no")
    public String addrSeqNo;

    @SerializedName("group_seq_no")
    public String groupSeqNo;

    public boolean checkYn;
    public String memberType;

    @SerializedName("member_list")
    ArrayList<QpostMemberList> memberLists;

    public boolean getCheckYn() { return checkYn; }

    public void setCheckYn(boolean checkYn) { this.checkYn = checkYn; }

    public String getMemberType() { return memberType; }

    public void setMemberType(String memberType) { this.memberType = memberType; }

    public String getFriendName() {
        return friendName;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getQid() {
        return Qid;
    }

    public String getAddrSeqNo() {
        return addrSeqNo;
    }

    public String getGroupSeqNo() {
        return groupSeqNo;
    }

    public static ArrayList<QpostMemberList> getListData(APIModel response) {
        Gson gson = new Gson();
        QpostMemberList data = gson.fromJson(response.getResultStr(), QpostMemberList.class);

        // Returns null rather than an empty list when parsing gives nothing or member_list is
        // missing or empty.
        if (data != null && data.memberLists != null && data.memberLists.size() > 0) {
            return data.memberLists;
        } else {
            return null;
        }
    }
}
