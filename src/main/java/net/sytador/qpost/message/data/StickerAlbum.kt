/*
 * Models one sticker album, filled either from JSON through Gson field names or from a database
 * row through the Cursor constructor. Several getters fill in missing values on first read and
 * store them back into the field: userSeq from the device info, regDt from the clock, and position
 * from the size of the shared sticker album map in MessageContentsLayout. Derived values such as
 * type, name, requestKey and albumImageKey are recomputed from the raw fields on every read.
 * Albums with id 0 or one of the companion's default ids count as default content and get a
 * localized display name.
 */
package net.sytador.qpost.message.data

import android.database.Cursor
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.album.MessageContentsLayout.ALBUM_TYPE
import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.UserTable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class StickerAlbum : JsonModel, Serializable {

    /* Individual Variables */
    @SerializedName("album_id")
    var albumID = 0
        @JvmName("albumIDProperty") get
    fun getAlbumID(): Int = albumID

    /**
     * When the stored value is null or empty, the getter replaces it with the current user key
     * from DeviceInfo and keeps it, so later reads skip the lookup.
     */
    var userSeq: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = DeviceInfo.getUserSeqKey()
            }
            return field
        }

    @SerializedName("position")
    var position = 0
        /**
         * A zero position is filled in on read and cached. A regular album (non-zero id, not named
         * "History") takes the last index of the shared album map, so a map of 5 entries gives 4.
         * The sticker default album (id 29) is then forced to 1, overriding that.
         */
        @JvmName("positionProperty") get() {
            if (field == 0) {
                if (albumID != 0 && !QUtil.safeEqual(albumName, "History") && !MessageContentsLayout.stickerAlbumMap.isEmpty()) {
                    field = MessageContentsLayout.stickerAlbumMap.size - 1
                }

                if (albumID == DEFAULT_ALBUM_IMAGE_STICKER) {
                    field = 1
                }
            }

            return field
        }
        set(position) {
            // Only the album with id 0 and name "History" is pinned to position 0; every other
            // value is stored as given.
            field = if (albumID == 0 && QUtil.safeEqual(albumName, "History")) {
                0
            } else {
                position
            }
        }
    fun getPosition(): Int = position

    @SerializedName("album_type")
    var albumType: String? = null
        @JvmName("albumTypeProperty") get
    fun getAlbumType(): String? = albumType

    @SerializedName("album_nm")
    var albumName: String? = null
        @JvmName("albumNamePropertySet") set
    fun setAlbumName(value: String?) {
        albumName = value
    }

    @SerializedName("apply_dt")
    var applyDt: String? = null

    @SerializedName("end_dt")
    var endDt: String? = null

    @SerializedName("share_type")
    var shareType: String? = null

    @SerializedName("creator_qid")
    var creatorQid: String? = null

    @SerializedName("album_image")
    var albumImage: String? = null

    @SerializedName("album_image2")
    var albumImage2: String? = null

    @SerializedName("reg_dt")
    var regDt: String? = null
        /**
         * An empty reg_dt becomes the current epoch milliseconds as text, stored so the timestamp
         * stays fixed after the first read.
         */
        @JvmName("regDtProperty") get() {
            if (TextUtils.isEmpty(field)) {
                field = System.currentTimeMillis().toString()
            }
            return field
        }
    fun getRegDt(): String? = regDt

    @SerializedName("free_pass_group_seq")
    var freePassGroupSeq: String? = null

    @SerializedName("img_info")
    var imageList: ArrayList<StickerImageInfo>? = null
        @JvmName("imageListProperty") get
        /**
         * The private setter means the list can only be replaced through setInfo.
         */
        private set
    fun getImageList(): ArrayList<StickerImageInfo>? = imageList


    val albumIdStr: String
        @JvmName("albumIdStrProperty") get() = albumID.toString()
    fun getAlbumIdStr(): String = albumIdStr

    val type: MessageContentsLayout.ALBUM_TYPE
        /**
         * Any albumType that matches none of the emoticon, history or setting strings, including
         * null, is treated as STICKER.
         */
        @JvmName("typeProperty") get() = if (QUtil.safeEqual(albumType, ALBUM_TYPE.EMOTICON.typeStr)) {
            ALBUM_TYPE.EMOTICON
        } else if (QUtil.safeEqual(albumType, ALBUM_TYPE.HISTORY.typeStr)) {
            ALBUM_TYPE.HISTORY
        } else if (QUtil.safeEqual(albumType, ALBUM_TYPE.SETTING.typeStr)) {
            ALBUM_TYPE.SETTING
        } else {
            ALBUM_TYPE.STICKER
        }
    fun getType(): MessageContentsLayout.ALBUM_TYPE = type

    val requestKey: String
        get() = creatorQid + "/" + albumID

    val name: String?
        get() = if (checkDefaultContent()) {
            if (type == ALBUM_TYPE.EMOTICON) MultilangUtil.getMultiLang(R.string.sticker_mame_emoticon) else MultilangUtil.getMultiLang(R.string.sticker_mame)
        } else albumName

    val albumImageKey: String
        get() = if (QUtil.safeContains(albumImage, "http://") || QUtil.safeContains(albumImage, "https://")) {
            try {
                val imageUrlSplit = albumImage!!.split("/".toRegex())
                var location = ""

                val start = imageUrlSplit.size - 3

                if (imageUrlSplit.size > 3) {
                    for (index in start until imageUrlSplit.size) {
                        location = location + "/" + imageUrlSplit[index]
                    }

                    location
                } else {
                    ""
                }
            } catch (e: Exception) {
                fileKey
            }

        } else {
            fileKey
        }

    /* CTOR */
    constructor() {}

    constructor(cursor: Cursor) {
        // position is read after albumID and albumName, so its setter can see them when deciding
        // whether to pin the History album to 0.
        userSeq = checkColumn(cursor, UserTable.COLUMNS.USER_SEQ.getName())
        albumID = checkColumnIntValue(cursor, "album_id")
        albumType = checkColumn(cursor, "album_type")
        albumName = checkColumn(cursor, "album_nm")
        applyDt = checkColumn(cursor, "apply_dt")
        endDt = checkColumn(cursor, "end_dt")
        shareType = checkColumn(cursor, "share_type")
        creatorQid = checkColumn(cursor, "creator_qid")
        albumImage = checkColumn(cursor, "album_image")
        albumImage2 = checkColumn(cursor, "album_image2")
        regDt = checkColumn(cursor, "reg_dt")
        position = checkColumnIntValue(cursor, "position")
        freePassGroupSeq = checkColumn(cursor, "free_pass_group_seq")
    }

    fun setAlbumType(type: MessageContentsLayout.ALBUM_TYPE) {
        this.albumType = type.typeStr
    }

    private fun replaceUrlToFileName(url: String): String {
        var fileName = url

        if (url.contains("/")) {
            fileName = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size - 1]
        }
        return fileName
    }


    /* Method */
    fun setInfo(imageList: ArrayList<StickerImageInfo>) {
        this.imageList = imageList
    }

    private val fileKey: String
        get() = if (!TextUtils.isEmpty(creatorQid) && !TextUtils.isEmpty(albumIdStr) && !TextUtils.isEmpty(albumImage)) {
            "/$creatorQid/$albumIdStr/$albumImage"
        } else {
            ""
        }

    /**
     * True for id 0 and for the five companion ids: the sticker default and the four per-language
     * defaults.
     */
    fun checkDefaultContent(): Boolean {
        return (albumID == 0
                || albumID == DEFAULT_ALBUM_IMAGE_ID_CH
                || albumID == DEFAULT_ALBUM_IMAGE_ID_KO
                || albumID == DEFAULT_ALBUM_IMAGE_ID_EN
                || albumID == DEFAULT_ALBUM_IMAGE_ID_JA
                || albumID == DEFAULT_ALBUM_IMAGE_STICKER)
    }

    companion object {

        private val serialVersionUID = 2662515901206296385L

        val DEFAULT_ALBUM_IMAGE_STICKER = 29
            @JvmName("DEFAULT_ALBUM_IMAGE_STICKERProperty") get
        fun getDEFAULT_ALBUM_IMAGE_STICKER(): Int = DEFAULT_ALBUM_IMAGE_STICKER
        val DEFAULT_ALBUM_IMAGE_ID_KO = 66
            @JvmName("DEFAULT_ALBUM_IMAGE_ID_KOProperty") get
        fun getDEFAULT_ALBUM_IMAGE_ID_KO(): Int = DEFAULT_ALBUM_IMAGE_ID_KO
        val DEFAULT_ALBUM_IMAGE_ID_EN = 67
            @JvmName("DEFAULT_ALBUM_IMAGE_ID_ENProperty") get
        fun getDEFAULT_ALBUM_IMAGE_ID_EN(): Int = DEFAULT_ALBUM_IMAGE_ID_EN
        val DEFAULT_ALBUM_IMAGE_ID_JA = 68
            @JvmName("DEFAULT_ALBUM_IMAGE_ID_JAProperty") get
        fun getDEFAULT_ALBUM_IMAGE_ID_JA(): Int = DEFAULT_ALBUM_IMAGE_ID_JA
        val DEFAULT_ALBUM_IMAGE_ID_CH = 69
            @JvmName("DEFAULT_ALBUM_IMAGE_ID_CHProperty") get
        fun getDEFAULT_ALBUM_IMAGE_ID_CH(): Int = DEFAULT_ALBUM_IMAGE_ID_CH

    }
}
