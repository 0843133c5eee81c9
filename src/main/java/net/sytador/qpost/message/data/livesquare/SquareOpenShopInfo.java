/*
 * Models one goods entry in a shop listing, and the same type also serves as the response wrapper
 * through its data list of entries. Fields are package-private and filled from JSON through the
 * annotations, and outside the package they can only be read through getters. The paging values
 * row_num, total_page and total_size come with each entry rather than once per response.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareOpenShopInfo extends JsonModel implements Serializable {

    @SerializedName("gd_no")
    String gd_no;
    @SerializedName("priority")
    String priority;
    @SerializedName("reg_id")
    String reg_id;
    @SerializedName("new_item_yn")
    String new_item_yn;
    @SerializedName("goods_reg_dt")
    String goods_reg_dt;
    @SerializedName("reg_cust_no")
    String regCustNo;
    @SerializedName("owner_yn")
    String ownerYn;
    /**
     * The int fields stay 0 when the JSON leaves them out, so a 0 here cannot be told apart from a
     * missing value.
     */
    @SerializedName("gid")
    int gid;
    @SerializedName("sid")
    int sid;
    @SerializedName("gallery_url")
    String gallery_url;
    @SerializedName("profile_img_url")
    String profile_img_url;
    /**
     * Every price is kept as the string that was received, and no numeric parsing is done in this
     * class.
     */
    @SerializedName("final_price")
    String final_price;
    @SerializedName("final_price_qb")
    String finalPriceQb;
    @SerializedName("gd_nm")
    String gd_nm;
    @SerializedName("row_num")
    int row_num;
    @SerializedName("total_page")
    int total_page;
    @SerializedName("total_size")
    int total_size;
    @SerializedName("recommend_cnt")
    int recommend_cnt;
    @SerializedName("recommend_yn")
    String recommendYn;
    @SerializedName("gd_img_url")
    String gd_img_url;
    @SerializedName("gd_big_img_url")
    String gd_big_img_url;
    @SerializedName("starred_yn")
    String starredYn;
    @SerializedName("starred_reg_dt")
    String starredRegDt;
    @SerializedName("seller_affiliate_final_price")
    String sellerAffiliateFinalPrice;

    public String getStarredRegDt() {
        return starredRegDt;
    }

    public String getGd_big_img_url() {
        return gd_big_img_url;
    }

    public String getPriority() {
        return priority;
    }

    public String getStarredYn() {
        return starredYn;
    }

    public String getRegCustNo() {
        return regCustNo;
    }

    public String getRecommendYn() {
        return recommendYn;
    }

    public String getOwnerYn() {
        return ownerYn;
    }

    public int getRecommend_cnt() {
        return recommend_cnt;
    }

    public int getGid() {
        return gid;
    }

    public int getSid() {
        return sid;
    }

    public int getRow_num() {
        return row_num;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_size() {
        return total_size;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getFinalPriceQb() {
        return finalPriceQb;
    }

    public String getGallery_url() {
        return gallery_url;
    }

    public String getGd_img_url() {
        return gd_img_url;
    }

    public String getGd_nm() {
        return gd_nm;
    }

    public String getGd_no() {
        return gd_no;
    }

    public String getGoods_reg_dt() {
        return goods_reg_dt;
    }

    public String getNew_item_yn() {
        return new_item_yn;
    }

    public String getProfile_img_url() {
        return profile_img_url;
    }

    public String getReg_id() {
        return reg_id;
    }

    /**
     * This is public and may be null until getData is called, so read it through getData.
     */
    public ArrayList<SquareOpenShopInfo> data;

    /**
     * If data is null, it is replaced with a new empty list and stored, so getData never returns
     * null. Later calls return that same list, so adding to it changes this object. For example, a
     * response without "data" gives an empty list, and setData(null) followed by getData gives a
     * fresh empty one.
     */
    public ArrayList<SquareOpenShopInfo> getData() {
        if (data == null) data = new ArrayList<>();
        return data;
    }

    /**
     * Replaces the list outright, and null is accepted; getData later swaps a null for an empty
     * list.
     */
    public void setData(ArrayList<SquareOpenShopInfo> data) {
        this.data = data;
    }

    public String getSellerAffiliateFinalPrice() {
        return sellerAffiliateFinalPrice;
    }

}
