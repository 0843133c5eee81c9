/*
 * Maps a story-list JSON response onto fields through Gson's @SerializedName keys. Package-visible
 * fields are read through getters, and a few public fields are read directly. One class serves
 * both as a list wrapper and as a single entry, because data nests further StoreStoryInfo objects
 * beside paging counts such as total_page and total_size. Both this class and PostInfo are
 * Serializable, so a parsed result can be passed whole through Java serialization.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

/**
 * Keys missing from the JSON leave int fields at 0 and String or object fields at null, so a count
 * of 0 may also mean the key was absent.
 */
public class StoreStoryInfo implements Serializable{
    @SerializedName("reg_dt")
    public String reg_dt;
    @SerializedName("row_num")
    int row_num;
    @SerializedName("type")
    String type;
    @SerializedName("post_no")
    int post_no;
    @SerializedName("blocked_yn")
    String blocked_yn;
    @SerializedName("recommended_yn")
    String recommended_yn;
    @SerializedName("recommend_goods_exists_yn")
    public String recommend_goods_exists_yn;
    @SerializedName("adult_yn")
    String adult_yn;
    /**
     * The Java name differs from the key video_yn; the annotation string, not the field name,
     * decides the mapping.
     */
    @SerializedName("video_yn")
    String videoYn;
    @SerializedName("encrypt_reg_cust_no")
    String encrypt_reg_cust_no;
    @SerializedName("title")
    String title;
    @SerializedName("recommend_cnt")
    int recommend_cnt;
    @SerializedName("reply_cnt")
    int reply_cnt;
    @SerializedName("image1")
    String image1;
    @SerializedName("non_tag_comment")
    String non_tag_comment;
    @SerializedName("gallery_url")
    String gallery_url;
    @SerializedName("total_page")
    int total_page;
    @SerializedName("total_size")
    int total_size;
    @SerializedName("pen_name")
    String pen_name;
    @SerializedName("profile_img_url")
    String profile_img_url;
    @SerializedName("post_info")
    public PostInfo postinfo;
    /**
     * This list has no annotation, so its key comes from the field name under Gson's naming
     * policy, and each element is parsed with this same class.
     */
    public ArrayList<StoreStoryInfo> data;
    @SerializedName("url")
    public String url;
    @SerializedName("affiliate_contract_cd")
    String affiliate_contract_cd;

    public int getPost_no() {
        return post_no;
    }

    public PostInfo getPostinfo() {
        return postinfo;
    }

    public String getProfile_img_url() {
        return profile_img_url;
    }

    public int getRecommend_cnt() {
        return recommend_cnt;
    }

    public int getReply_cnt() {
        return reply_cnt;
    }

    public int getRow_num() {
        return row_num;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_size() {
        return total_size;
    }

    public String getAdult_yn() {
        return adult_yn;
    }

    public String getBlocked_yn() {
        return blocked_yn;
    }

    /**
     * Null or empty text returns false without reaching QUtil.safeEqualYn; any other text is
     * decided by that helper.
     */
    public boolean getVideoYn() {
        return !TextUtils.isEmpty(videoYn) && QUtil.safeEqualYn(videoYn);
    }

    public String getAffiliate_contract_cd() {
        return affiliate_contract_cd;
    }

    public String getEncrypt_reg_cust_no() {
        return encrypt_reg_cust_no;
    }

    public String getGallery_url() {
        return gallery_url;
    }

    public String getImage1() {
        return image1;
    }

    public String getNon_tag_comment() {
        return non_tag_comment;
    }

    public String getPen_name() {
        return pen_name;
    }

    public String getRecommended_yn() {
        return recommended_yn;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes the count on an already parsed object, and no bounds are checked on the value.
     */
    public void setRecommnd_cnt(int recommend_cnt) {
        this.recommend_cnt = recommend_cnt;
    }

    public void setRecommended_yn(String recommendedYn) {
        this.recommended_yn = recommendedYn;
    }

    /**
     * This class must stay Serializable because the outer class holds a PostInfo field;
     * serializing a StoreStoryInfo would otherwise throw NotSerializableException. Both values are
     * strings, so a caller that uses the height as a number has to parse it.
     */
    public static class PostInfo implements Serializable {
        @SerializedName("post_top_height")
        String postTopHeight;
        @SerializedName("post_top_url")
        String postTopUrl;

        public String getPostTopHeight() {
            return postTopHeight;
        }

        public String getPostTopUrl() {
            return postTopUrl;
        }
    }
}
