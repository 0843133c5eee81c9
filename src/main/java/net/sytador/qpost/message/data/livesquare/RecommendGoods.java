/*
 * Describes one recommended product as mapped from JSON, with its number, image path, price, link,
 * auction number, and a base name plus per-language names. getGdNm chooses the display name from
 * the app locale kept by SharedPreferenceManager and falls back to the base name. The plain
 * setters allow the unlocalized fields to be rebuilt or changed after parsing.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.manager.SharedPreferenceManager;

public class RecommendGoods implements Serializable {
    @SerializedName("gd_no")
    private String gdNo;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("price")
    private String price;
    @SerializedName("gd_nm")
    private String gdNm;
    @SerializedName("gd_nm_en")
    private String gdNm_en;
    @SerializedName("gd_nm_id")
    private String gdNm_id;
    @SerializedName("gd_nm_zh_cn")
    private String gdNm_cn;
    @SerializedName("gd_nm_zh_hk")
    private String gdNm_hk;
    @SerializedName("gd_nm_ja")
    private String gdNm_jp;
    @SerializedName("gd_nm_ko")
    private String gdNm_ko;
    @SerializedName("gd_nm_us")
    private String gdNm_us;
    @SerializedName("gd_url")
    private String gdUrl;
    @SerializedName("auction_no")
    private String auctionNo;

    public String getGdNo() {
        return gdNo;
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGdUrl() {
        return gdUrl;
    }

    public void setGdUrl(String gdUrl) {
        this.gdUrl = gdUrl;
    }

    /**
     * Maps the stored locale to a name field: "en" and any unlisted code go to English, "ja" to
     * Japanese, "in" to gd_nm_id, "zh-cn" and "zh-hk" to the two Chinese variants, and "ko" to
     * Korean. The locale must be non-null because equals is called on it.
     */
    public String getGdNm() {
        String nameStr;
        String locale = SharedPreferenceManager.getInstance().getLocale();
        if (locale.equals("en")) {
            nameStr = gdNm_en;
        } else if (locale.equals("ja")) {
            nameStr = gdNm_jp;
        } else if (locale.equals("in")) {
            nameStr = gdNm_id;
        } else if (locale.equals("zh-cn")) {
            nameStr = gdNm_cn;
        } else if (locale.equals("zh-hk")) {
            nameStr = gdNm_hk;
        } else if (locale.equals("ko")) {
            nameStr = gdNm_ko;
        } else {
            nameStr = gdNm_en;
        }
        // An empty or missing translation falls back to gd_nm; for example, locale "ko" with
        // gd_nm_ko "" returns gd_nm, which may itself be null.
        if (TextUtils.isEmpty(nameStr)) {
            nameStr = gdNm;
        }
        return nameStr;
    }

    public void setGdNm(String gdNm) {
        this.gdNm = gdNm;
    }

    public String getAuctionNo() {
        return auctionNo;
    }

    public void setAuctionNo(String auctionNo) {
        this.auctionNo = auctionNo;
    }
}
