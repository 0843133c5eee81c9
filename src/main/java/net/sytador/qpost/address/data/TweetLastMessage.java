/*
 * Holds one post record that Gson fills from the JSON keys named by each @SerializedName, and that
 * can be passed between Android components because it is Serializable. Most accessors return
 * stored text unchanged. A few derive values: the start date is reformatted on read, the tweet
 * number falls back to "0", the on-air number is taken from the url query, and the type and on-air
 * status letters become boolean checks and a move string. Setters store raw text, so what the
 * derived getters return is not what is stored.
 */
package net.sytador.qpost.address.data;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.sytador.qpost.util.QUtil;

/**
 * 트윗정보(코멘트/라이브|녹화/라이브프리뷰/라이브시작일시/게시글번호/브랜드번호/가격 등)
 */
@SuppressWarnings("unused")
public class TweetLastMessage implements Serializable {

    @SerializedName("comment")
    String comment;

    @SerializedName("content")
    String content;

    @SerializedName("cust_no")
    String custNo;

    ArrayList<TweetLastMessage> data;

    @SerializedName("gd_no")
    String gdNo;

    @SerializedName("img_path")
    String imgPath;

    @SerializedName("like_cnt")
    String likeCnt;

    @SerializedName("onair_preview_date")
    String onairPreviewDate;

    @SerializedName("onair_start_date")
    String onairStartDate;

    @SerializedName("onair_status")
    String onairStatus;

    @SerializedName("price")
    String price;

    /**
     * The field name is spelled differently from its JSON key record_duration, and Gson reads and
     * writes the key, not the field name.
     */
    @SerializedName("record_duration")
    String recodedDuration;

    @SerializedName("recommend_goods_yn")
    String recommendGoodsYn;

    @SerializedName("url")
    String url;

    @SerializedName("tweet_no")
    String tweetNo;

    @SerializedName("tweet_reg_date")
    String tweetRegDt;

    @SerializedName("type")
    String type;

    @SerializedName("video_yn")
    String videoYn;

    @SerializedName("quiz_seq_no")
    String quizSeqNo;

    @SerializedName("mamemon_img_url")
    String mamemonImgUrl;

    public String getComment() {

        return comment;
    }

    public String getContent() {

        return content;
    }

    public String getMamemonImgUrl() {
        return mamemonImgUrl;
    }

    public String getImgPath() {

        return imgPath;
    }

    public String getLikeCnt() {

        return likeCnt;
    }

    public String getOnairPreviewDate() {

        return onairPreviewDate;
    }

    /**
     * Returns reformatted text, not the stored value. Passing the result back to setOnairStartDate
     * would store a string that formatChangeDate can no longer parse. Returns null when the field
     * is empty or unparsable.
     */
    public String getOnairStartDate() {
        return formatChangeDate(onairStartDate);
    }

    /**
     * Reads a 15-digit GMT stamp and rewrites it in the device's default time zone. For example,
     * "230105143000123" is 2023-01-05 14:30:00.123 GMT, and on a UTC device it yields "2023-01-05
     * 14:30:00" with the milliseconds dropped. Returns null for null or empty input and when
     * parsing fails.
     */
    public String formatChangeDate(String formatDate) {
        String returnDate = null;
        if (!TextUtils.isEmpty(formatDate)) {
            Date format = null;
            // The parser is created on each call, because SimpleDateFormat is not thread-safe and
            // a shared instance could be corrupted by concurrent calls.
            SimpleDateFormat desiredFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
            // Input is read as GMT, while the output formatter below keeps the default zone, so
            // the printed hours shift by the device's offset.
            desiredFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                format = desiredFormat.parse(formatDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (format != null) {
                returnDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(format);
            }
        }
        return returnDate;
    }

    public String getGdNo() {

        return gdNo;
    }

    public String getCustNo() {

        return custNo;
    }

    public String getRecommendGoodsYn() {

        return recommendGoodsYn;
    }

    public String getVideoYn() {

        return videoYn;
    }

    public void setData(ArrayList<TweetLastMessage> data) {

        this.data = data;
    }

    public void setComment(String comment) {

        this.comment = comment;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setCustNo(String custNo) {

        this.custNo = custNo;
    }

    public void setGdNo(String gdNo) {

        this.gdNo = gdNo;
    }

    public void setImgPath(String imgPath) {

        this.imgPath = imgPath;
    }

    public void setLikeCnt(String likeCnt) {

        this.likeCnt = likeCnt;
    }

    public void setOnairPreviewDate(String onairPreviewDate) {

        this.onairPreviewDate = onairPreviewDate;
    }

    public void setOnairStartDate(String onairStartDate) {

        this.onairStartDate = onairStartDate;
    }

    public void setOnairStatus(String onairStatus) {

        this.onairStatus = onairStatus;
    }

    public void setPrice(String price) {

        this.price = price;
    }

    public void setRecodedDuration(String recodedDuration) {

        this.recodedDuration = recodedDuration;
    }

    public void setRecommendGoodsYn(String recommendGoodsYn) {

        this.recommendGoodsYn = recommendGoodsYn;
    }

    public void setTweetNo(String tweetNo) {

        this.tweetNo = tweetNo;
    }

    public void setTweetRegDt(String tweetRegDt) {

        this.tweetRegDt = tweetRegDt;
    }

    public void setType(String type) {

        this.type = type;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public void setVideoYn(String videoYn) {

        this.videoYn = videoYn;
    }

    public String getOnairStatus() {

        return onairStatus;
    }

    public String getPrice() {

        return price;
    }

    public String getRecodedDuration() {

        return recodedDuration;
    }

    public String getTweetNo() {
        // A null or empty tweet number reads as "0", so callers get a non-empty string.
        return !TextUtils.isEmpty(tweetNo) ? tweetNo : "0";
    }

    public String getTweetRegDt() {

        return tweetRegDt;
    }

    public String getType() {

        return type;
    }

    public String getUrl() {

        return url;
    }

    // 브랜드 타입
    public boolean isPremium() {

        // Each type check compares the single-letter type code through QUtil.safeEqual, using the
        // letters P, B, S, C, O and M.
        return QUtil.safeEqual(type, "P");
    }

    public boolean isBasic() {

        return QUtil.safeEqual(type, "B");
    }

    public boolean isShoppingStory() {  //type = S
        return QUtil.safeEqual(type, "S");
    }

    public boolean isLiveCast() {//type = C
        return QUtil.safeEqual(type, "C");
    }

    public boolean isOpenShop() { //type = O
        return QUtil.safeEqual(type, "O");
    }

    public boolean isMememon() { //type = M
        return QUtil.safeEqual(type, "M");
    }

    // 온에어 스테이트
    public boolean isNoticeState() {

        // The on-air state checks read onairStatus, not type, even though both fields use the
        // letter P.
        return QUtil.safeEqual(onairStatus, "P");
    }

    public boolean isLiveState() {

        return QUtil.safeEqual(onairStatus, "L");
    }

    public boolean isEndRecordedState() {

        return QUtil.safeEqual(onairStatus, "R");
    }

    @SerializedName("admon_share_url")
    String admonShareUrl;

    public String getOnAirNo() {
        // Returns an empty string when url is null or empty. Otherwise returns the onair_no query
        // value, which Uri gives as null when that parameter is absent and refuses with an
        // exception for a non-hierarchical URI.
        return !TextUtils.isEmpty(url) ? Uri.parse(url).getQueryParameter("onair_no") : "";
    }

    public String getQuizSeqNo() {
        return quizSeqNo;
    }

    public String getAdmonShareUrl() {
        return admonShareUrl;
    }


    /**
     * 어드몬 베너 게시 유무
     */
    @SerializedName("admon_banner_yn")
    String admon_banner_yn;

    public String getAdmon_banner_yn() {
        return admon_banner_yn;
    }
    public void setAdmon_banner_yn(String admon_banner_yn) {
        this.admon_banner_yn = admon_banner_yn;
    }

    /**
     * Public and without accessors, unlike most fields here.
     */
    @SerializedName("img_size_type")
    public String img_size_type;

    public String toJson(ArrayList<TweetLastMessage> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public String getMoveString() {
        // Open shop is tested before shopping story, and any other type gives an empty string.
        if (isOpenShop()) {
            return "BZ";
        } else if (isShoppingStory()) {
            return "PS";
        } else {
            return "";
        }
    }
}
