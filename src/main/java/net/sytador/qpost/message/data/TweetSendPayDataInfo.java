/*
 * A Gson model with no accessors, holding per-gender groups under ALL, M and W. Nation-coded keys
 * hold nested instances of the same type, so one JSON object can nest a full gender breakdown per
 * nation.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TweetSendPayDataInfo implements Serializable {
    @SerializedName("ALL")
    private GenderInfo all;
    @SerializedName("M")
    private GenderInfo m;
    @SerializedName("W")
    private GenderInfo w;

    @SerializedName("SG")
    private TweetSendPayDataInfo sg;
    @SerializedName("US")
    private TweetSendPayDataInfo us;
    @SerializedName("ID")
    private TweetSendPayDataInfo id;
    @SerializedName("MY")
    private TweetSendPayDataInfo my;
    /**
     * Field tw is filled from the JSON key "QB", while GenderInfo's twValue is filled from "TW".
     */
    @SerializedName("QB")
    private TweetSendPayDataInfo tw;
    @SerializedName("CN")
    private TweetSendPayDataInfo cn;
    @SerializedName("HK")
    private TweetSendPayDataInfo hk;

    /**
     * Holds one string per nation code plus a default, and nests further GenderInfo objects under
     * qcash, qcoin and qmoney, so the structure can recurse to any depth the JSON supplies.
     */
    static class GenderInfo implements Serializable {
        @SerializedName("DEFAULT")
        private String defaultValue;
        @SerializedName("KR")
        private String krValue;
        @SerializedName("SG")
        private String sgValue;
        @SerializedName("US")
        private String usValue;
        @SerializedName("ID")
        private String idValue;
        @SerializedName("MY")
        private String myValue;
        @SerializedName("TW")
        private String twValue;
        @SerializedName("qcash")
        private GenderInfo qcash;
        @SerializedName("qcoin")
        private GenderInfo qcoin;
        @SerializedName("qmoney")
        private GenderInfo qmoney;
    }
}
