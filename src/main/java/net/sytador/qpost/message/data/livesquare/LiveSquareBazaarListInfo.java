/*
 * Gson model for one goods entry in a bazaar list. The same class also serves as the page wrapper:
 * `data` holds the entries, and the `total_page`, `total_size` and `row_num` fields carry paging
 * counters. `@SerializedName` binds each snake_case JSON key to its field. Fields are read through
 * getters, except `bazaarInfo`, which can also be replaced through its setter.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class LiveSquareBazaarListInfo extends JsonModel implements Serializable {
    /**
     * With no annotation, Gson fills this from the JSON key "data" by field name. Its elements are
     * this same type, so the outer object is the page and each element is a row.
     */
    public ArrayList<LiveSquareBazaarListInfo> data;

    @SerializedName("gid")
    int gid;
    @SerializedName("sid")
    int sid;

    /**
     * These counters are ints, so a key absent from the JSON leaves them at 0 rather than null.
     */
    @SerializedName("total_page")
    int total_page;
    @SerializedName("total_size")
    int total_size;
    @SerializedName("row_num")
    int row_num;
    @SerializedName("recommend_cnt")
    int recommend_cnt;

    @SerializedName("profile_img_url")
    String profile_img_url;
    @SerializedName("gallery_url")
    String gallery_url;
    @SerializedName("gd_no")
    String gd_no;
    @SerializedName("gd_nm")
    String gd_nm;
    /**
     * Both prices are kept as text, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("final_price")
    String final_price;
    @SerializedName("seller_affiliate_final_price")
    String sellerAffiliateFinalPrice;
    /**
     * These `_yn` flags are strings, not booleans, so callers compare the text themselves.
     */
    @SerializedName("new_item_yn")
    String new_item_yn;
    @SerializedName("gd_img_url")
    String gd_img_url;
    @SerializedName("reg_id")
    String reg_id;
    @SerializedName("goods_reg_dt")
    String goods_reg_dt;
    @SerializedName("recommend_yn")
    String recommendYn;
    @SerializedName("owner_yn")
    String ownerYn;

    @SerializedName("bazaar_info") public BazaarInfo bazaarInfo;
    @SerializedName("charity_info") public CharityInfo charityInfo;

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

    public ArrayList<LiveSquareBazaarListInfo> getData() {
        // The list is created lazily and stored, so callers never get null. Items added to the
        // returned list stay in this object. For example, a response without "data" yields an
        // empty list whose later adds persist.
        if (data == null) {
            data = new ArrayList<>();
        }

        return data;
    }

    public BazaarInfo getBazaarInfo() {
        return bazaarInfo;
    }

    /**
     * This is the only setter in the class, letting a caller attach or replace bazaar details
     * after parsing.
     */
    public void setBazaarInfo(BazaarInfo bazaarInfo) {
        this.bazaarInfo = bazaarInfo;
    }

    public CharityInfo getCharityInfo() {
        return charityInfo;
    }

    public String getSellerAffiliateFinalPrice() {
        return sellerAffiliateFinalPrice;
    }

}
