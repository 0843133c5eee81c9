/*
 * Holds one store feed post as Gson maps it from JSON via the SerializedName keys, and it can be
 * Java-serialized as a whole. Client-side flags, nested post lists and the booth are set by
 * callers, not read from the SerializedName keys. reg_dt arrives as text and must be turned into
 * regDate by calling exactly one of the two parse methods, matching where the data came from.
 * onAirNo is derived on each read from url, type and ref_no.
 */
package net.sytador.qpost.message.data.livesquare

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

class StoreTweetInfo : JsonModel(), Serializable {
    @SerializedName("tweet_no") var tweet_no: Long = 0
    @SerializedName("type") var type: String? = null
    @SerializedName("sub_type") var subType: String? = null
    @SerializedName("url") var url: String? = null
    /**
     * A null or empty value is replaced by "0" and stored back into the field, so every later read
     * returns "0" instead of null.
     */
    @SerializedName("brandmon_amount") var brandmon_amount: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = "0"
            }
            return field
        }
    @SerializedName("onair_start_date") var onair_start_dt: String? = null
    @SerializedName("dp_start_dt") var eventStartDate: String? = null
    @SerializedName("dp_end_dt") var eventEndDate: String? = null
    @SerializedName("onair_preview_date") var onair_preview_dt: String? = null
    @SerializedName("onair_status") var onair_status: String? = null
    @SerializedName("quiz_seq_no") var quizSeqNo: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("price") var price: String? = null
    @SerializedName("record_duration") var record_duration: String? = null
    @SerializedName("gd_no") var gd_no: String? = null
    @SerializedName("ref_no") var ref_no: String? = null
    @SerializedName("tweet_reg_date") var reg_dt: String? = null
    @SerializedName("sender_nm") var sender_nm: String? = null
    @SerializedName("sender_profile_img") var sender_profile_img: String? = null
    @SerializedName("mamemon_img_url") var mamemonImgUrl: String? = null
    @SerializedName("admon_get_yn") var admon_get_yn: String? = null
    @SerializedName("admon_share_url") var admon_share_url: String? = null
    @SerializedName("admon_img_url") var admon_img_url: String? = null
    @SerializedName("applicant_cnt") var applicantCnt: String? = null
    /**
     * The JvmName rename keeps the generated setter from clashing on the JVM with the explicit
     * setWatchCnt below; both write the same field.
     */
    @SerializedName("watch_cnt") @set:JvmName("setWatchCntProperty") var watchCnt: String? = null
    fun setWatchCnt(cnt: String?) { watchCnt = cnt }
    @SerializedName("discount_price") var discount_price: String? = null
    @SerializedName("benefit_payment_price") var benefit_payment_price: String? = null
    @SerializedName("group_price_now_qty") var group_price_now_qty: String? = null
    @SerializedName("group_price_max_qty") var group_price_max_qty: String? = null
    @SerializedName("img_size_type") var img_size_type: String? = null
    @SerializedName("img_path") var img_path: String? = null
    @SerializedName("comment_cnt") var comment_cnt: String? = null
    @SerializedName("comment") var comment: String? = null
    @SerializedName("like_cnt") var like_cnt: String? = null
    @SerializedName("video_yn") var video_yn: String? = null
    @SerializedName("content") var content: String? = null
    @SerializedName("recommend_goods_yn") var recommend_goods_yn: String? = null

    /**
     * Iteration follows insertion order, so callers see entries in the order they were put in.
     */
    var adplusGoodsList = LinkedHashMap<Long, StoreTweetInfo>()

    var tweetList: ArrayList<StoreTweetInfo>? = null

    var booth: FollowStoreInfo? = null
        set(booth) {
            field = booth
        }

    var isBoothWrite: Boolean = false

    var isLiveHelp: Boolean = false

    var isLinePass: Boolean = false
    var isTempData: Boolean = false
    var isShowHtmlFeeding: Boolean = false
    var isDateInfo: Boolean = false
    var regDate: Date? = null

    // Live-type tweets ("C") that carry an onair_no in their url use ref_no instead
    val onAirNo: String?
        get() {
            val onairNo: String?
            onairNo = if (!TextUtils.isEmpty(url)) Uri.parse(url).getQueryParameter("onair_no") else ""
            return if (!TextUtils.isEmpty(onairNo)) {
                if (QUtil.safeEqual(type, "C")) {
                    ref_no
                } else onairNo
            } else onairNo
        }


    fun parseTweetTimeByMessage() {
        // reg_dt is read as epoch milliseconds here; non-numeric text throws NumberFormatException
        // and leaves regDate unchanged.
        if(!TextUtils.isEmpty(reg_dt)) regDate = Date(reg_dt!!.toLong())
    }

    fun parseTweetTimeByApiInfo() {
        // Expects 15 digits: two-digit year through milliseconds, read as GMT. A new formatter per
        // call avoids sharing one instance across threads.
        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyMMddHHmmssSSS")
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        // A null reg_dt throws here, and text that does not match the pattern throws
        // ParseException.
        regDate = formatter.parse(reg_dt!!)
    }

}
