/*
 * Gson model of a banner list. item_count arrives as a string, and item_list holds the entries,
 * each with a sid, title, link URL, banner image and adult_yn flag. Apart from setItem_count,
 * values are only read through getters. getConnectUrl and getBannerImg expose the snake_case
 * fields under camelCase names.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodaysSpecialViewData {


    @SerializedName("item_count")
    private String item_count;

    /**
     * Null when the JSON has no item_list key; the getter returns it as is.
     */
    @SerializedName("item_list")
    private ArrayList<TodaysSpecialData> item_list;


    public String getItem_count() {
        return item_count;
    }

    public ArrayList<TodaysSpecialData> getItem_list() {
        return item_list;
    }

    public void setItem_count(String item_count) {
        this.item_count=item_count;
    }

    public static class TodaysSpecialData {

        @SerializedName("sid")
        private String sid;

        @SerializedName("title")
        private String title;

        @SerializedName("connect_url")
        private String connect_url;

        @SerializedName("banner_img")
        private String banner_img;

        @SerializedName("adult_yn")
        private String adultYn;


        public String getSid() {
            return sid;
        }

        public String getTitle() {

            return title;
        }

        public String getConnectUrl() {
            return connect_url;
        }

        public String getBannerImg() {
            return banner_img;
        }

        public String getAdultYn() {
            return adultYn;
        }

    }

}
