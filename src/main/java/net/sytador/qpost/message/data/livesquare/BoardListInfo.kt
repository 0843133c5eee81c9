/*
 * Holds one board's settings as Gson fills them from JSON keys, with read-only properties
 * recomputed from the raw fields on every access. The data field nests a list of the same type, so
 * one object can also wrap a list of boards.
 */
package net.sytador.qpost.message.data.livesquare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.util.QUtil

// 공지/자유 게시판 정보
class BoardListInfo : Serializable {
    @SerializedName("board_no")
    var boardNo: Int = 0

    @SerializedName("use_yn")
    var use_yn: String? = null

    /**
     * Read-only; change use_yn to change it.
     */
    val useYn: Boolean
        get() = QUtil.safeEqualYn(use_yn)

    @SerializedName("total_post_cnt")
    var total_post_cnt: Int = 0

    val totalPostCntString: String
        get() = total_post_cnt.toString()

    @SerializedName("reg_dt")
    var reg_dt: String? = null

    @SerializedName("list_type")
    var list_type: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("memo")
    var memo: String? = null

    @SerializedName("read_allow_option")
    var read_allow_option: String? = null

    @SerializedName("write_allow_option")
    var write_allow_option: String? = null

    var data: ArrayList<BoardListInfo>? = null
}
