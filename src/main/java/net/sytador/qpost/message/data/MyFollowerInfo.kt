/*
 * Gson-mapped follower record that also serves as its own response wrapper: the outer object
 * carries totals such as follower_cnt and total_cnt, while data holds the individual entries as
 * this same type. Counts, dates and flags arrive as strings. The derived isFollowing, isWaiting,
 * isCrew and isOwner properties read status, crewYn and ownerYn through QUtil rather than exposing
 * raw codes. The fields with no SerializedName, sectionTitle, isSection and tweetInfo, hold
 * list-display state that callers set themselves.
 */
package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.util.QUtil

class MyFollowerInfo : Serializable {

    /**
     * Nested list of entries of this same type, filled when this object is the wrapper.
     */
    @SerializedName("data")
    var data: ArrayList<MyFollowerInfo>? = null

    @SerializedName("encrypt_cust_no")
    val encryptCustNo: String? = null

    @SerializedName("follower_cnt")
    var followerCnt: String? = null

    @SerializedName("following_cnt")
    var followingCnt: String? = null

    @SerializedName("total_cnt")
    val totalCnt: String? = null

    @SerializedName("my_info_yn")
    var myInfoYn: String? = null

    @SerializedName("crew_yn")
    var crewYn: String? = null

    @SerializedName("follow_dt")
    val followDt: String? = null

    @SerializedName("request_cnt")
    val requestCnt: String? = null

    @SerializedName("room_name")
    var room_name: String? = null

    @SerializedName("room_number")
    var room_number: String? = null

    @SerializedName("profile_img")
    var profile_img: String? = null

    /**
     * The raw last_tweet_info value is kept as a string here, while the typed lastTweetInfo form
     * goes in tweetInfo, which has no SerializedName of its own.
     */
    @SerializedName("last_tweet_info")
    var tweet: String? = null

    @SerializedName("visit_cnt")
    var visitCnt: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("owner_yn")
    private val ownerYn: String? = null

    @JvmField var sectionTitle = ""
    var isSection = false
    var tweetInfo: lastTweetInfo? = null


    fun getSectionTitle(): String {
        return sectionTitle
    }

    fun setSectionTitle(sectionTitle: String) {
        this.sectionTitle = sectionTitle
    }

    /**
     * True only when QUtil.safeEqual matches status against "F"; the code "W" instead drives
     * isWaiting.
     */
    val isFollowing: Boolean
        get() = QUtil.safeEqual(status, "F")

    val isWaiting: Boolean
        get() = QUtil.safeEqual(status, "W")

    val isCrew: Boolean
        get() = QUtil.safeEqualYn(crewYn)

    val isOwner: Boolean
        get() = QUtil.safeEqualYn(ownerYn)

    /**
     * Typed shape of a last-tweet entry, whose prices, durations and dates are all kept as strings
     * as received.
     */
    class lastTweetInfo {
        @SerializedName("tweet_reg_dt")
        var regDt: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("onair_status")
        var onairStatus: String? = null

        @SerializedName("preview_onair_dt")
        var onair_preview_dt: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("img_path")
        var imgPath: String? = null

        @SerializedName("sub_type")
        var subType: String? = null

        @SerializedName("price")
        var price: String? = null

        @SerializedName("discount_price")
        var discountPrice: String? = null

        @SerializedName("record_duration")
        var recordDuration: String? = null

        @SerializedName("benefit_payment_price")
        var benefitPaymentPrice: String? = null

        @SerializedName("tweet_no")
        var tweetNo: String? = null
    }
}
