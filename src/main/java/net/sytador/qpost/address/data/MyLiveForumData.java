package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of one live square the user made or joined, as the member select list shows it; the
 * data list holds the squares when the response is a list.
 */
public class MyLiveForumData {

    @SerializedName("data")
    public ArrayList<MyLiveForumData> data;

    @SerializedName("owner_yn") private String owner;
    @SerializedName("room_no") private String roomNo;
    @SerializedName("room_nm") private String roomName;
    @SerializedName("profile_img") private String imageUrl;
    @SerializedName("member_cnt") private String memberCounter;
    @SerializedName("owner_cust_no") private String ownerCustNo;
    @SerializedName("owner_svc_nation_cd") private String ownerSvcNationCd;

    public String getOwner() {
        return owner;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMemberCounter() {
        return memberCounter;
    }

    public String getOwnerCustNo() {
        return ownerCustNo;
    }

    public String getOwnerSvcNationCd() {
        return ownerSvcNationCd;
    }
}
