/*
 * Describes one square post and, through data, a list of posts. Gson fills the package-private
 * fields from the annotated keys, and callers read them through getters. The recommendation count
 * and the recommendation flag are the only values with setter methods, so only those two can be
 * changed after parsing through methods.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

/**
 * 스퀘어 게시글의 data info model
 *
 */

public class SquarePostInfo implements Serializable {
    /**
     * A list of the same type, bound to the "data" key by Gson's default field naming, so one
     * class models both the response wrapper and each post.
     */
    public ArrayList<SquarePostInfo> data;
    @SerializedName("type")
    String type;
    /**
     * Numeric fields are ints, so a key missing from the JSON leaves them at 0.
     */
    @SerializedName("post_no")
    int post_no;
    @SerializedName("title")
    String title;
    @SerializedName("video_yn")
    String videoYn;
    @SerializedName("profile_img_url")
    String profile_img_url;
    @SerializedName("pen_name")
    String pen_name;
    /**
     * Nested layout info for the post; left null when the post_info key is absent.
     */
    @SerializedName("post_info")
    public PostInfo postinfo;
    @SerializedName("image1")
    String image1;
    @SerializedName("non_tag_comment")
    String non_tag_comment;
    @SerializedName("recommended_yn")
    String recommended_yn;
    @SerializedName("recommend_cnt")
    int recommend_cnt;
    @SerializedName("reply_cnt")
    int reply_cnt;
    @SerializedName("gallery_url")
    String gallery_url;
    /**
     * Paging values are carried on the post object itself, beside its content.
     */
    @SerializedName("total_page")
    int total_page;
    @SerializedName("total_size")
    int total_size;
    @SerializedName("row_num")
    int row_num;
    @SerializedName("adult_yn")
    String adult_yn;
    @SerializedName("blocked_yn")
    String blocked_yn;
    @SerializedName("affiliate_contract_cd")
    String affiliate_contract_cd;
    @SerializedName("encrypt_reg_cust_no")
    String encrypt_reg_cust_no;

    public int getPost_no() {
        return post_no;
    }

    public SquarePostInfo.PostInfo getPostinfo() {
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


    /*
       * video_yn  Y/N 사용, Y 이면 true
       */
    public boolean getVideoYn() {
        // Checks emptiness first, so a null or empty video_yn gives false without reaching
        // QUtil.safeEqualYn.
        if (TextUtils.isEmpty(videoYn)) {
            return false;
        }
        return QUtil.safeEqualYn(videoYn);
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
     * Overwrites the parsed count; with setRecommended_yn, these are the class's only setter
     * methods.
     */
    public void setRecommnd_cnt(int recommended_cnt) {
        recommend_cnt = recommended_cnt;
    }

    public void setRecommended_yn(String flag) {
        this.recommended_yn = flag;
    }

    /**
     * As a non-static inner class, each instance holds a reference to its enclosing
     * SquarePostInfo, so Java serialization of a PostInfo also writes that enclosing post.
     */
    public class PostInfo implements Serializable {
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
