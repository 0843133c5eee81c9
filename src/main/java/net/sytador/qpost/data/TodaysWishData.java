/*
 * A list of today's-wish items that Gson can fill straight from a JSON array, because the class
 * extends ArrayList with a concrete element type. Each item keeps its fields as the raw strings,
 * including the price.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodaysWishData extends ArrayList<TodaysWishData.TodaysWishItem> {
    public static class TodaysWishItem {
        @SerializedName("gd_no")
        private String gd_no;

        @SerializedName("img_content_no")
        private String img_content_no;

        @SerializedName("sell_price")
        private String sell_price;

        @SerializedName("gd_image")
        private String gd_image;

        @SerializedName("auction_yn")
        private String isAuction;

        @SerializedName("adult_yn")
        private String isAdult;

        /**
         * True only for exactly "Y"; null, "N" or lowercase "y" all give false. isAdult below
         * follows the same rule.
         */
        public boolean isAuction() {
            return "Y".equals(isAuction);
        }

        public boolean isAdult() {
            return "Y".equals(isAdult);
        }

        public String getGd_no() {
            return gd_no;
        }

        public String getImg_content_no() {
            return img_content_no;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getGd_image() {
            return gd_image;
        }
    }
}
