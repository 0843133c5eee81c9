package net.sytador.qpost.database.data

/**
 * Mutable album holder; not a data class, so equality is by reference.
 */
class StickerAlbum {
    var album_nm: String? = null
    var album_image: String? = null
    var album_image2: String? = null
    var album_type: String? = null
    var creator_qid: String? = null
    var free_pass_group_seq: String? = null
    var apply_dt: String? = null
    /**
     * Here user_seq is a non-null String, but Sticker stores it as Int?, so moving values between
     * them needs conversion.
     */
    var user_seq: String = ""
    var album_id: Int = 0
    var reg_dt: String? = null
    var end_dt: String? = null
    var position: Int? = null
    var share_type: String? = null
}
