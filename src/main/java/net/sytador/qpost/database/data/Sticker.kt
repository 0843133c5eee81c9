package net.sytador.qpost.database.data

/**
 * Mutable sticker holder; not a data class, so two instances compare by reference.
 */
class Sticker {
    var image_file : String? = null
    var image_nm : String? = null
    var sticker_link : String? = null
    var image_type   : String? = null
    var creator_qid : String? = null
    var use_dt : String? = null
    /**
     * Both ids stay null until assigned.
     */
    var album_id : Int? = null
    var image_id : Int? = null
    var user_seq : Int? = null
}
