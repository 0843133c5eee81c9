/*
 * Carries one member row as Gson reads it. Fields are exposed only through getters, with no
 * setters, so values are set by Gson or by code in the same package.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberListInfo implements Serializable {

    @SerializedName("gallery_url")
    String galleryUrl;

    @SerializedName("crew_yn")
    String crew_yn;

    @SerializedName("owner_yn")
    String owner_yn;

    /**
     * The Java names use a cust_ prefix while the JSON keys use follower_. follower_name,
     * follower_cust_no and follower_thumbnail_img fill cust_name, cust_no and thumbnail_img.
     */
    @SerializedName("follower_name")
    String cust_name;

    @SerializedName("type")
    String type;

    @SerializedName("introduction")
    String introduction;

    /**
     * Stays 0 when rownum is missing, because Gson builds the object through the no-arg
     * constructor.
     */
    @SerializedName("rownum")
    int row_num;

    @SerializedName("follower_cust_no")
    String cust_no;

    @SerializedName("follower_qid")
    String follower_qid;

    @SerializedName("follower_thumbnail_img")
    String thumbnail_img;

    /**
     * This field is unannotated, so Gson maps it from a key spelled memberlistInfo.
     */
    ArrayList<MemberListInfo> memberlistInfo;

    public MemberListInfo(){}

    public String getThumbnail_img() {
        return thumbnail_img;
    }

    public String getOwner_yn() {
        return owner_yn;
    }

    public String getCrew_yn() {
        return crew_yn;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCust_no() {
        return cust_no;
    }

    public ArrayList<MemberListInfo> getMemberlistInfo() {
        return memberlistInfo;
    }

    public int getRow_num() {
        return row_num;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getType() {
        return type;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public String getFollower_qid() {
        return follower_qid;
    }
}
