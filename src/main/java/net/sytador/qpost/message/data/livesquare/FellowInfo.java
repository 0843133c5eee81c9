/*
 * Holds cash, money and coin amounts and several counters, filled by Gson; the data key can nest a
 * list of the same type, and get() parses a JSON string via the inherited fromJson, returning null
 * on any exception. The amount getters turn numeric strings into display text: cash and money are
 * cut to whole numbers, coin keeps two decimals, and an empty string gives "0".
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

/**
 * 플로어 탭 Layout 중 Info 정보
 */
public class FellowInfo extends JsonModel implements Serializable {

    @SerializedName("data") //플로어 info 리스트
    public ArrayList<FellowInfo> data;

    @SerializedName("qcash")
    public String qCash;        //보유 큐캐시

    @SerializedName("qmoney_amount") //보유 큐머니
    public String qmoneyAmount;

    @SerializedName("qcoin_amount") //보유 큐코인
    public String qcoinAmount;

    @SerializedName("basic_sticker_cnt")
    public String basicStickerCnt;

    @SerializedName("follower_cnt")
    public String followerCount;    //팔로어 수

    @SerializedName("basic_tweet_return_cd")
    public int basicTweetReturnCd;

    @SerializedName("premium_tweet_return_cd")
    public int premiumTweetReturnCd;

    @SerializedName("shop_menu_use_yn")
    public String shopMenuUseYn;

    public String getqCash() {

        if (qCash.isEmpty()) {
            return "0";
        } else {
            // The int cast drops the fraction toward zero, so "1234.9" gives "1234".
            return String.valueOf((int) Double.parseDouble(qCash));
        }
    }
    public String getQcoinAmount() {
        if (qcoinAmount.isEmpty()) {
            return "0";
        } else {
            // String.format uses the default locale, so "3.456" gives "3.46" or "3,46" depending
            // on device settings.
            return String.format("%.2f", Float.parseFloat(qcoinAmount));
        }
    }
    public String getQmoneyAmount() {
        if (qmoneyAmount.isEmpty()) {
            return "0";
        } else {
            return String.valueOf((int) Double.parseDouble(qmoneyAmount));
        }
    }

    public FellowInfo get(String jsonStr) {
        try {
            return fromJson(jsonStr, FellowInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
