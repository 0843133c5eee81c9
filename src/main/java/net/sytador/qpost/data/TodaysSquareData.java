/*
 * Gson model that maps item_list keys to TodaysSquareItem entries in a LinkedHashMap, which keeps
 * the keys in insertion order. getItem_list never returns null: it creates an empty map on first
 * use, and clearData drops the map so the next call starts a fresh one. Each item is a plain
 * holder of string fields, except getRegDate, which fills a missing value from the clock.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import net.sytador.qpost.util.QDateUtil;

public class TodaysSquareData {

    @SerializedName("item_list")
    private LinkedHashMap<String, TodaysSquareItem> item_list_map;

    public LinkedHashMap<String, TodaysSquareItem> getItem_list() {
        // The same instance is returned until clearData runs, so callers that add to the returned
        // map change this object's state.
        if(item_list_map == null){
            item_list_map = new LinkedHashMap<>();
        }
        return item_list_map;
    }

    public void clearData() {
        item_list_map = null;
    }

    /**
     * Counts and dates are kept as the strings received, with no parsing on read except in
     * getRegDate.
     */
    public static class TodaysSquareItem{

        @SerializedName("made_by")
        private String madeBy;

        @SerializedName("follow_cnt")
        private String followCnt;

        @SerializedName("join_date")
        private String joinDate;

        @SerializedName("room_no")
        private String room_no;

        @SerializedName("room_name")
        private String room_name;

        @SerializedName("photo_path")
        private String photo_path;

        @SerializedName("welcome_msg")
        private String welcomeMsg;

        @SerializedName("store_type")
        private String storeType;

        @SerializedName("reg_date")
        private String regDate;

        public void setFollowCnt(String followCnt) {
            this.followCnt = followCnt;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public void setMadeBy(String madeBy) {
            this.madeBy = madeBy;
        }

        public String getFollowCnt() {
            return followCnt;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public String getMadeBy() {
            return madeBy;
        }

        public String getRoom_no() {
            return room_no;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public String getWelcomeMsg() {
            return welcomeMsg;
        }

        public void setRoom_no(String room_no) {
            this.room_no=room_no;
        }

        public void setRoom_name(String room_name) {
            this.room_name=room_name;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path=photo_path;
        }

        public void setWelcomeMsg(String welcomeMsg) {
            this.welcomeMsg=welcomeMsg;
        }

        public String getStoreType() {
            return storeType;
        }

        public void setStoreType(String storeType) {
            this.storeType=storeType;
        }

        public void setRegDate(String regDate) {
            this.regDate=regDate;
        }

        public String getRegDate() {
            // An empty regDate is replaced by the current time formatted as a "yyMMddHHmmssSSS"
            // digit string, read as a long, minus 86,400,000 (1000·60·60·24). The result is stored
            // in regDate, so later calls return it unchanged instead of reading the clock again.
            if(TextUtils.isEmpty(regDate)){
                regDate = QDateUtil.INSTANCE.getGMTToCurrentTime("yyMMddHHmmssSSS");
                regDate = String.valueOf(Long.parseLong(regDate)-(1000L*60L*60L*24L));
            }
            return regDate;
        }
    }
}
