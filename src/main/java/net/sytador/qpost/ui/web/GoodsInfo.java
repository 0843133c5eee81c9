/*
 * Holds one product entry decoded from JSON with Gson. Each SerializedName maps a snake_case key
 * to a string field, so prices, reward values and auction dates all stay text and are never parsed
 * here. ItemPickerDataInfo builds these objects from one JSON object per product number.
 * Serializable lets whole instances be passed between components.
 */
package net.sytador.qpost.ui.web;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

/**
 * 상품지불 데이터가 담겨 있는 model class
 */
public class GoodsInfo extends JsonModel implements Serializable {

    /**
     * Keys missing from the JSON leave their field null; every getter can therefore return null.
     */
    @SerializedName("gd_no")
    String gdNo;
    @SerializedName("gd_nm")
    String gdNm;
    @SerializedName("gd_img")
    String gdImg;
    @SerializedName("price")
    String price;
    @SerializedName("auction_no")
    String auctionNo;
    @SerializedName("auction_end_dt")
    String auctionEndDt;
    @SerializedName("auction_start_dt")
    String auctionStartDt;
    /**
     * The decimal price strings are separate keys from price and reward_price and are kept exactly
     * as the server sent them.
     */
    @SerializedName("decimal_price")
    String decimalPrice;
    @SerializedName("decimal_reward_price")
    String decimalRewardPrice;
    @SerializedName("point_back")
    String pointBack;
    @SerializedName("reward_price")
    String rewardPrice;
    @SerializedName("succ_bid_poss_price")
    String succBidPossPrice;
    @SerializedName("tray_way")
    String trayWay;
    @SerializedName("gd_url")
    String gdUrl;

    public String getGdImg() {
        return gdImg;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getPrice() {
        return price;
    }

    public String getAuctionEndDt() {
        return auctionEndDt;
    }

    public String getAuctionNo() {
        return auctionNo;
    }

    public String getAuctionStartDt() {
        return auctionStartDt;
    }

    public String getDecimalPrice() {
        return decimalPrice;
    }

    public String getDecimalRewardPrice() {
        return decimalRewardPrice;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getPointBack() {
        return pointBack;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public String getSuccBidPossPrice() {
        return succBidPossPrice;
    }

    public String getTrayWay() {
        return trayWay;
    }

    public String getGdUrl() {
        return gdUrl;
    }

    /**
     * Setters exist only for product number, name, image, price, auction number and URL; the other
     * fields can be set only by deserialization.
     */
    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public void setGdNm(String gdNm) {
        this.gdNm = gdNm;
    }

    public void setGdImg(String gdImg) {
        this.gdImg = gdImg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAuctionNo(String auctionNo) {
        this.auctionNo = auctionNo;
    }

    public void setGdUrl(String gdUrl) {
        this.gdUrl = gdUrl;
    }
}
