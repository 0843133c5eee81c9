/*
 * Models a JSON payload holding two lists: the room's live bazaar settings and its live bazaar
 * entries. Gson maps each JSON key to its field through the SerializedName annotations. A caller
 * passes a JSON string to get on any instance and reads both lists from the returned object
 * through the getters. SetInfo and Bazaar are inner classes that keep every value as a plain
 * string.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class LiveForumBazaarInfo extends JsonModel implements Serializable  {

    /**
     * Nothing initializes this field, so it stays null when the key is missing from the JSON;
     * check it before iterating.
     */
    @SerializedName("setinfo")
    private ArrayList<SetInfo> setInfo;

    @SerializedName("live_bazaar_list")
    private ArrayList<Bazaar> liveBazaarList;

    /**
     * Hands back the list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public ArrayList<SetInfo> getSetInfo() {return setInfo;}

    public ArrayList<Bazaar> getLiveBazaarList () {return liveBazaarList;}

    public LiveForumBazaarInfo data;

    /**
     * Returns the result of the inherited fromJson for this class; the receiver's own fields are
     * not assigned here, so read the data from the returned object.
     */
    public LiveForumBazaarInfo get(String jsonData) {
        return fromJson(jsonData, LiveForumBazaarInfo.class);
    }

    public class SetInfo extends JsonModel implements Serializable {

        @SerializedName("room_nm")
        private String roomNm;

        @SerializedName("live_bazaar_sid")
        private String liveBazaarSid;

        /**
         * Kept as the raw JSON string, so callers compare its text themselves rather than getting
         * a boolean.
         */
        @SerializedName("live_bazaar_yn")
        private String liveBazaarYn;

        /**
         * This field and the next three are public, so they can change without going through the
         * setters below.
         */
        @SerializedName("live_bazaar_allow_option")
        public String liveBazaarAllowOption;

        @SerializedName("live_bazaar_item_option")
        public String liveBazaarItemOption;

        @SerializedName("live_bazaar_allow_group")
        public String liveBazaarAllowGroup;

        @SerializedName("promoter_group_use_yn")
        public String promoterGroupUseYn;

        public String getLiveBazaarItemOption() {
            return liveBazaarItemOption;
        }

        public void setLiveBazaarItemOption(String liveBazaarItemOption) {
            this.liveBazaarItemOption = liveBazaarItemOption;
        }

        public String getLiveBazaarYn() {
            return liveBazaarYn;
        }


        public String getLiveBazaarSid() {
            return liveBazaarSid;
        }

        public String getRoomNm() {
            return roomNm;
        }

        public String getLiveBazaarAllowOption() {
            return liveBazaarAllowOption;
        }

        public String getLiveBazaarAllowGroup() {
            return liveBazaarAllowGroup;
        }

        public String getPromoterGroupUseYn() {
            return promoterGroupUseYn;
        }

        public void setLiveBazaarAllowOption(String liveBazaarAllowOption) {
            this.liveBazaarAllowOption = liveBazaarAllowOption;
        }

        public void setLiveBazaarAllowGroup(String liveBazaarAllowGroup) {
            this.liveBazaarAllowGroup = liveBazaarAllowGroup;
        }
    }


    public class Bazaar extends JsonModel implements Serializable  {

        /**
         * Because Bazaar is a non-static inner class, each instance is still tied to an enclosing
         * LiveForumBazaarInfo instance.
         */
        public Bazaar() {}

        @SerializedName("room_no")
        private String roomNo;

        @SerializedName("room_nm")
        private String roomNm;

        @SerializedName("owner_cust_no")
        private String ownerCustNo;

        @SerializedName("owner_svc_nation_cd")
        private String ownerSvcNationCd;

        @SerializedName("sid")
        private String sid;

        /**
         * The JSON key must match the server's spelling exactly, or this field stays null after
         * parsing.
         */
        @SerializedName("live_bazzar_gid")
        private String liveBazzarGid;

        @SerializedName("special_title")
        private String specialTitle;

        @SerializedName("liveforum_title")
        private String liveForumTitle;

        public String getOwnerCustNo() {
            return ownerCustNo;
        }

        public String getOwnerSvcNationCd() {
            return ownerSvcNationCd;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomNm() {
            return roomNm;
        }

        public String getSid() {
            return sid;
        }

        public String getLiveBazzarGid() {
            return liveBazzarGid;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public String getLiveForumTitle() {
            return liveForumTitle;
        }
    }
}
