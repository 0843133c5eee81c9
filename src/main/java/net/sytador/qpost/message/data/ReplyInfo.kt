/*
 * Reply payload mapped with short Gson keys such as mm, q and n. It converts to and from JSON
 * through JsonModel and turns its one-letter type code into a localized label via MultilangUtil.
 */
package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.R
import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.MultilangUtil

class ReplyInfo : JsonModel(), Serializable {
    @SerializedName("re_msg_no")
    var msgNo: String? = null

    @SerializedName("mm")
    var msg: String? = null

    @SerializedName("q")
    var qid: String? = null

    @SerializedName("n")
    var profileName: String? = null

    @SerializedName("thumb_url")
    var thumbImage: String? = null


    @SerializedName("data")
    var data: String? = null

    @SerializedName("type")
    var type: String? = null // f = file, m = video, p = photo, s = sticker, v = voice, w = white board

    /**
     * Parses jsonStr with the inherited fromJson into a ReplyInfo. The receiver's own fields are
     * not read.
     */
    fun get(jsonStr: String?): ReplyInfo {
        return fromJson(jsonStr, ReplyInfo::class.java)
    }

    /**
     * Serializes this whole object with the inherited toJson on each read.
     */
    val jsonStr: String
        get() = toJson(this)

    /**
     * Maps type to a localized string resource, so "p" gives the msg_type_image text. Any other
     * code, or a null type, gives null.
     */
    val typeName: String?
        get() {
            return when (type) {
                "f" -> {
                    MultilangUtil.getMultiLang(R.string.file_text)
                }
                "m" -> {
                    MultilangUtil.getMultiLang(R.string.video)
                }
                "p" -> {
                    MultilangUtil.getMultiLang(R.string.msg_type_image)
                }
                "s" -> {
                    MultilangUtil.getMultiLang(R.string.sticker)
                }
                "v" -> {
                    MultilangUtil.getMultiLang(R.string.media_util_text_voice_message)
                }
                "w" -> {
                    MultilangUtil.getMultiLang(R.string.white_board)
                }
                else -> {
                    null
                }
            }
        }
}
