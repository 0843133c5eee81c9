/*
 * Gson-mapped reply that carries a member's counters and profile fields, each public field filled
 * from the JSON key named in its SerializedName annotation. Most counts arrive as strings, but
 * cartCnt and resultCd are ints, so a non-numeric value at those keys makes Gson fail with a
 * syntax error instead of keeping it as text. The data list nests this same type, so one reply can
 * hold an outer result plus a list of records with the same fields.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestToServerGetNoticeCount {
    @SerializedName("notice_count")
    public String noticeCnt;

    @SerializedName("qpost_msg_cnt")
    public String msgCnt;

    /**
     * cartCnt is a primitive int, so when the key is missing it stays 0 and can't be told apart
     * from an empty cart.
     */
    @SerializedName("cart_cnt")
    public int cartCnt;

    @SerializedName("push_type")
    public String pushType;

    /**
     * Like cartCnt, resultCd reads as 0 when the reply omits result_cd.
     */
    @SerializedName("result_cd")
    public int resultCd;

    @SerializedName("result_msg")
    public String resultMsg;

    /**
     * successYN stays the raw string from the server, and nothing in this class turns it into a
     * boolean.
     */
    @SerializedName("succ_yn")
    public String successYN;

    @SerializedName("shopping_cnt")
    public String shoppingCnt;

    @SerializedName("qpoint_cnt")
    public String qpointCnt;

    @SerializedName("cust_nm")
    public String custName;

    @SerializedName("profileimg_path")
    public String profileimgPath;

    @SerializedName("gallery_url")
    public String galleryURL;

    @SerializedName("type")
    public String custType;

    @SerializedName("buyer_gr")
    public String grade;

    @SerializedName("available_coin_value")
    public String availableCoinValue;

    @SerializedName("qprime_yn")
    public String qprimeYn;


    @SerializedName("exist_balance")
    public String existBalance;

    @SerializedName("buddy_link_cnt")
    public String buddyLinkCnt;

    @SerializedName("callpoint_amt")
    public String callpointAmt;

    @SerializedName("qstamp_cnt")
    public String qstampCnt;

    @SerializedName("todays_view_cnt")
    public String todaysViewCnt; //오늘 방문 고객수

    @SerializedName("coupon_cnt")
    public String couponCnt;

    @SerializedName("qmoney_amt")
    public String qmoneyAmt;//보유한 큐머니 수량

    @SerializedName("qsquare_my_items_cnt")
    public String qsquareMyItemsCnt;//판매내역 (등록한 상품)

    @SerializedName("qsquare_sold_cnt")
    public String qsquareSoldCnt;//판매내역 (판매된 상품)

    @SerializedName("qsquare_buy_list_cnt")
    public String qsquareBuyListCnt;

    @SerializedName("completed_refund_cnt") //반품완료
    public String completedRefundCnt;

    /**
     * Each entry in data is another instance of this class, filled from the same key names, so
     * nesting goes as deep as the JSON does.
     */
    @SerializedName("data")
    public ArrayList<RequestToServerGetNoticeCount> data;

    /**
     * Gson can build instances through this public no-argument constructor, and it assigns no
     * field values, so absent keys leave null strings and zero ints.
     */
    public RequestToServerGetNoticeCount() {

    }
}
