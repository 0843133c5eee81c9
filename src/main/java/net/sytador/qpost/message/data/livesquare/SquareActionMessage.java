/*
 * Models one action message in a live square room, mapped from JSON into strings for the room
 * number, chat text, viewer and like counts, quiz and coupon data and broadcast state, plus an
 * item list of RecommendGoods. get parses a string into a new object and lets parse exceptions
 * reach the caller.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareActionMessage extends JsonModel {
    /**
     * These strings match the JSON keys of the mapped fields, except ROOM_SEQ: the roomSeq field
     * itself is read from the key rno.
     */
    public static final String MESSAGE = "mm";
    public static final String VIEWER = "viewer";
    public static final String LIKE = "like";
    public static final String ROOM_SEQ = "room_seq";
    public static final String BSTATE = "bstate";

    @SerializedName("rno")
    private String roomSeq;
    @SerializedName("mm")
    private String message;
    @SerializedName("viewer")
    private String viewer;
    @SerializedName("like")
    private String like;
    @SerializedName("mameq")
    private String mameq;
    @SerializedName("quiz_ans")
    private String quiz_ans;
    @SerializedName("coupon")
    private String coupon;
    @SerializedName("coupon_cnt")
    private String coupon_cnt;
    @SerializedName("bstate")
    private String bstate;
    /**
     * The key is ItemList with capital letters, unlike the other snake-case keys, and Gson matches
     * keys case-sensitively.
     */
    @SerializedName("ItemList")
    private ArrayList<RecommendGoods> items;

    public String getRoomSeq() {
        return roomSeq;
    }

    public String getMessage() {
        return message;
    }

    public String getViewer() {
        return viewer;
    }

    public String getLike() {
        return like;
    }

    public String getMameq() {
        return mameq;
    }

    public String getQuiz_ans() {
        return quiz_ans;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCoupon_cnt() {
        return coupon_cnt;
    }

    public String getBstate() {
        return bstate;
    }

    public ArrayList<RecommendGoods> getItems() {
        return items;
    }

    public SquareActionMessage get(String jsonStr) {
        return fromJson(jsonStr, SquareActionMessage.class);
    }
}
