/*
 * Gson model of a response holding a list of shop items, each with price and reward strings, plus
 * total_price and total_ref_reward totals. The outer class and its nested item class are both
 * Serializable, so the whole object graph can go through Java serialization. toJson hands this
 * object to the JsonModel parent. Fields are reached only through getters and setters. getGdName
 * and getPrice return an empty string instead of null when their source values are empty.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareItemInfo extends JsonModel implements Serializable {

    /**
     * Holds the parsed "items" array; it stays null when the JSON has no such key, so callers must
     * check before iterating.
     */
    @SerializedName("items")
    private ArrayList<ShareItemList> shareItemList;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("total_ref_reward")
    private String totalRefReward;

    public ArrayList<ShareItemList> getShareItemList() {
        return shareItemList;
    }

    public void setShareItemList(ArrayList<ShareItemList> shareItemList) {
        this.shareItemList = shareItemList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalRefReward() {
        return totalRefReward;
    }

    public String toJson() {
        return super.toJson(this);
    }

    /**
     * Has no SerializedName, so under Gson's default naming it maps to a "data" key; it holds
     * nested ShareItemInfo objects of the same shape.
     */
    public ArrayList<ShareItemInfo> data;

    /**
     * Must be Serializable too, because serializing a ShareItemInfo writes every element of
     * shareItemList and would throw NotSerializableException otherwise.
     */
    public static class ShareItemList implements Serializable {

        @SerializedName("gd_info")
        private String gdInfo;

        @SerializedName("gd_nm")
        private String gdName;

        @SerializedName("gd_no")
        private String gdNo;

        @SerializedName("img_url")
        private String imgUrl;

        @SerializedName("price")
        private String price;

        @SerializedName("reward_price")
        private String rewardPrice;

        @SerializedName("point_back")
        private String pointBack;

        @SerializedName("gd_url")
        private String gdUrl;

        @SerializedName("gd_img")
        private String gdImg;

        public String getGdName() {

            // Prefers gdInfo over gdName, with TextUtils.isEmpty treating null and "" alike:
            // gdInfo null and gdName "Mug" returns "Mug", gdInfo "Mug A" wins whatever gdName
            // holds, and both empty give "" rather than null.
            if (TextUtils.isEmpty(gdInfo)) {
                if(!TextUtils.isEmpty(gdName)) {
                    return gdName;
                }else {
                    return "";
                }
            } else {
                return gdInfo;
            }
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public String getGdInfo() {
            return gdInfo;
        }

        public String getGdNo() {
            return gdNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            // Null and empty both come back as "", so callers can display or concatenate the
            // result without a null check; the other plain getters return the raw field.
            if (TextUtils.isEmpty(price)) {
                return "";
            }else {
                return price;
            }
        }

        public String getPointBack() {
            return pointBack;
        }

        public String getGdUrl() {
            return gdUrl;
        }

        public String getGdImg() { return gdImg; }

        public void setGdInfo(String gdInfo) {
            this.gdInfo = gdInfo;
        }

        public void setGdName(String gdName) {
            this.gdName = gdName;
        }

        public void setGdImg(String gdImg) {
            this.gdImg = gdImg;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setGdNo(String gdNo) {
            this.gdNo = gdNo;
        }

        public void setGdUrl(String gdUrl) {
            this.gdUrl = gdUrl;
        }

        public void setRewardPrice(String rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public void setPointBack(String pointBack) {
            this.pointBack = pointBack;
        }
    }
}
