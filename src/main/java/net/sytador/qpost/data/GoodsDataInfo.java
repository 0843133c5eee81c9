/*
 * Gson-mapped record for one item in a JSON response. It extends JsonModel so it can convert
 * itself through the inherited fromJson. Each private field is bound to a snake_case key by
 * @SerializedName, and data holds a nested list of the same type, so one response object can carry
 * many items. Values stay as raw strings; only isAdult turns its flag into a boolean.
 */
package net.sytador.qpost.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDataInfo extends JsonModel implements Serializable {

    ArrayList<GoodsDataInfo> data;

    @SerializedName("gd_no")
    private String gd_no;

    @SerializedName("rate")
    private String rate;

    @SerializedName("review_cnt")
    private String review_count;

    @SerializedName("gd_nm")
    private String gd_nm;

    @SerializedName("img_url")
    private String img_url;

    /**
     * Raw flag text with no plain getter; read it through isAdult, which turns it into a boolean.
     */
    @SerializedName("adult_yn")
    private String isAdult;

    @SerializedName("sell_price")
    private String sell_price;

    @SerializedName("link_url")
    private String link_url;

    public ArrayList<GoodsDataInfo> getData() {
        return data;
    }

    public String getGd_no() {
        return gd_no;
    }

    public String getRate() {
        return rate;
    }

    public String getReview_count() {
        return review_count;
    }

    public String getGd_nm() {
        return gd_nm;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getLink_url() {
        return link_url;
    }

    /**
     * Only the exact string "Y" gives true; null, "N", lowercase "y" or any other value gives
     * false.
     */
    public boolean isAdult() {
        return "Y".equals(isAdult);
    }

    public void setGd_no(String gd_no) {
        this.gd_no = gd_no;
    }

    public void setGd_nm(String gd_nm) {
        this.gd_nm = gd_nm;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setData(ArrayList<GoodsDataInfo> data) {
        this.data = data;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReview_count(String review_count) {
        this.review_count = review_count;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIsAdult(String isAdult) {
        this.isAdult = isAdult;
    }

    /**
     * Converts a JSON element through the inherited fromJson. Any exception is caught and reported
     * as null, so callers must null-check the result instead of expecting a thrown error.
     */
    public GoodsDataInfo get(JsonElement jsonStr) {
        try {
            return fromJson(jsonStr, GoodsDataInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
