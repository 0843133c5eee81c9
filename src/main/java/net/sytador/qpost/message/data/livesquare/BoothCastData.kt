/*
 * Describes one broadcast video item as Gson fills it from JSON, with non-null defaults so absent
 * keys leave empty strings or 0. The video type arrives as a raw string, and VIDEO_TYPE lists the
 * codes it can be compared with through each constant's type.
 */
package net.sytador.qpost.message.data.livesquare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BoothCastData : Serializable {
    enum class VIDEO_TYPE(val type: String) {
        PREVIEW("P"), // 미리보기일 경우
        LIVE("L"), // 라이브중일 경우
        RECORDED("R"), // 녹화된 영상일 경우
        VIDEO("V");// 영상
    }

    @SerializedName("watch_cnt")
    var watchCnt: Int = 0

    @SerializedName("like_cnt")
    var likeCnt: Int = 0

    @SerializedName("video_type")
    var videoType: String = ""

    @SerializedName("onair_on")
    var onairOn: Int = 0

    @SerializedName("onair_preview_date")
    var onairPreviewDate: String = ""

    @SerializedName("record_duration")
    var recordDuration: String = ""

    @SerializedName("thumb_img_url")
    var thumbImgPath: String = ""

    // 아래는 방송 정보
    @SerializedName("title")
    var content: String = ""

    @SerializedName("video_url")
    var videoUrl: String = ""

    @SerializedName("gd_no")
    var gdNo: String = ""

    @SerializedName("gd_img_path")
    var gdImgPath: String = ""

    @SerializedName("gd_price")
    var gdPrice: String = ""

    @SerializedName("onair_dt")
    var onairDt: String = ""

    /**
     * Has no SerializedName, so Gson matches it only to a JSON key spelled isLastPage; otherwise
     * it stays false until set.
     */
    var isLastPage: Boolean = false
}
