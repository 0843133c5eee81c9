/*
 * Mirrors one follow entry from a server response, with result fields and profile details filled
 * by Gson from snake_case keys. Counts arrive as strings, so callers must parse them before doing
 * arithmetic.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowInfo {
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("result_cd")
    public int resultCd;

    @SerializedName("succ_yn")
    public String successYN;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("seller_qpost_cnt")
    public String sellerQpostCnt;     //팔로잉수

    @SerializedName("follow_cnt")
    public String followCnt;          //팔로워수

    @SerializedName("live_shoppingtalk_yn")
    public String liveShoppingTalkYn; //라이브

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("site_url")
    public String siteUrl;

    @SerializedName("item_cnt")
    public String itemCnt;

    @SerializedName("cust_no")
    public String custNo;

    @SerializedName("qid")
    public String qid;

    /**
     * This field is not annotated, so Gson reads it from a key named data. Each element repeats
     * this whole shape, result fields included.
     */
    public ArrayList<FollowInfo> data;
}
