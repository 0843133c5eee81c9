/*
 * Holds the search layer's data as parsed from JSON: three lists keyed popular_keyword_list,
 * shopping_tweet_list and view_item_list, each mapped by @SerializedName to a list of one of the
 * three nested item types. fromJson hands the string and this class to the inherited
 * JsonModel.fromJson and returns what that builds. The outer and nested types are all Serializable
 * and hold only Strings and ArrayLists, so a parsed result can be serialized as one object graph.
 * Each nested type also carries an unannotated arrList of its own type with a setter that returns
 * this.
 */
package net.sytador.qpost.main.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SearchLayerItemsInfo extends JsonModel implements Serializable {

    /**
     * Each list starts empty, so a newly constructed instance returns an empty list rather than
     * null until a setter or the parser replaces it.
     */
    @SerializedName("popular_keyword_list")
    private ArrayList<PopularKeyword> arrKeywordList = new ArrayList<PopularKeyword>();
    @SerializedName("shopping_tweet_list")
    private ArrayList<ShoppingTweetItem> shopTweetList = new ArrayList<ShoppingTweetItem>();
    @SerializedName("view_item_list")
    private ArrayList<ViewedItemList> viewedItemList = new ArrayList<ViewedItemList>();
    public SearchLayerItemsInfo data;

    /**
     * Use the return value: the result comes from the inherited parser, typed as this class, and
     * the receiver serves only as the entry point for the call.
     */
    public SearchLayerItemsInfo fromJson(String jsonStr) {
        return super.fromJson(jsonStr, SearchLayerItemsInfo.class);
    }

    public ArrayList<PopularKeyword> getArrKeywordList() {
        return arrKeywordList;
    }

    public void setArrKeywordList(ArrayList<PopularKeyword> arrKeywordList) {
        this.arrKeywordList = arrKeywordList;
    }

    public ArrayList<ShoppingTweetItem> getShopTweetList() {
        return shopTweetList;
    }

    public void setShopTweetList(ArrayList<ShoppingTweetItem> shopTweetList) {
        this.shopTweetList = shopTweetList;
    }

    public ArrayList<ViewedItemList> getViewedItemList() {
        return viewedItemList;
    }

    public void setViewedItemList(ArrayList<ViewedItemList> viewedItemList) {
        this.viewedItemList = viewedItemList;
    }


    public static class PopularKeyword extends JsonModel implements Serializable {

        /**
         * Package-private and unannotated, so it is mapped, if at all, under its own field name;
         * it can hold a list of keywords next to this keyword's own fields.
         */
        ArrayList<PopularKeyword> arrList;

        @SerializedName("popular_keyword_name")
        private String kewordName;
        @SerializedName("popular_keyword_url")
        private String keywordUrl;

        public ArrayList<PopularKeyword> getArrList() {
            return arrList;
        }

        /**
         * Returns this so the call can be chained onto construction, for example new
         * PopularKeyword().setArrList(list).
         */
        public PopularKeyword setArrList(ArrayList<PopularKeyword> arrList) {
            this.arrList = arrList;
            return this;
        }

        public String getKewordName() {
            return kewordName;
        }

        public void setKewordName(String kewordName) {
            this.kewordName = kewordName;
        }

        public String getKeywordUrl() {
            return keywordUrl;
        }

        public void setKeywordUrl(String keywordUrl) {
            this.keywordUrl = keywordUrl;
        }


    }

    /**
     * One shopping tweet entry; the room and message numbers are held as strings, so no numeric
     * parsing or range checking happens here.
     */
    public static class ShoppingTweetItem extends JsonModel implements Serializable {

        ArrayList<ShoppingTweetItem> arrList;

        @SerializedName("live_square_room_no")
        private String liveSquareRoomNo;
        @SerializedName("live_square_msg_no")
        private String liveSquareMsgNo;
        @SerializedName("shopping_tweet_img_url")
        private String tweetImgUrl;
        @SerializedName("shopping_tweet_desc")
        private String tweetDesc;

        public ArrayList<ShoppingTweetItem> getArrList() {
            return arrList;
        }

        public ShoppingTweetItem setArrList(ArrayList<ShoppingTweetItem> arrList) {
            this.arrList = arrList;
            return this;
        }

        public String getLiveSquareRoomNo() {
            return liveSquareRoomNo;
        }

        public void setLiveSquareRoomNo(String liveSquareRoomNo) {
            this.liveSquareRoomNo = liveSquareRoomNo;
        }

        public String getLiveSquareMsgNo() {
            return liveSquareMsgNo;
        }

        public void setLiveSquareMsgNo(String liveSquareMsgNo) {
            this.liveSquareMsgNo = liveSquareMsgNo;
        }

        public String getTweetImgUrl() {
            return tweetImgUrl;
        }

        public void setTweetImgUrl(String tweetImgUrl) {
            this.tweetImgUrl = tweetImgUrl;
        }

        public String getTweetDesc() {
            return tweetDesc;
        }

        public void setTweetDesc(String tweetDesc) {
            this.tweetDesc = tweetDesc;
        }

    }

    /**
     * One viewed goods entry; price is a String, so any formatting or arithmetic on it is left to
     * the caller.
     */
    public static class ViewedItemList extends JsonModel implements Serializable {

        ArrayList<ViewedItemList> arrList;

        @SerializedName("gd_no")
        private String goods_no;
        @SerializedName("auction_no")
        private String auction_no;
        @SerializedName("gd_nm")
        private String goods_name;
        @SerializedName("price")
        private String price;
        @SerializedName("img_path")
        private String img_path;
        @SerializedName("url")
        private String url;

        private String local_sell_price;

        public ArrayList<ViewedItemList> getArrList() {
            return arrList;
        }

        public ViewedItemList setArrList(ArrayList<ViewedItemList> arrList) {
            this.arrList = arrList;
            return this;
        }

        public String getGoods_no() {
            return goods_no;
        }

        public void setGoods_no(String goods_no) {
            this.goods_no = goods_no;
        }

        public String getAuction_no() {
            return auction_no;
        }

        public void setAuction_no(String auction_no) {
            this.auction_no = auction_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLocal_sell_price() {
            return local_sell_price;
        }

        public void setLocal_sell_price(String local_sell_price) {
            this.local_sell_price = local_sell_price;
        }
    }


}
