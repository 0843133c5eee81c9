/*
 * Holds one group record as a mutable data class, so equality, hashing and copy cover every
 * constructor field.
 */
package net.sytador.qpost.database.data

/**
 * Only user_seq has no default, so every construction must pass it; seq starts at 0.
 */
data class Group (
        var seq : Int = 0,
        var user_seq : Int,
        var name : String? = null,
        var type : String? = null,
        var qid : String? = null,
        var creater : String? = null,
        var room_number : String? = null,
        var img_url : String? = null,
        var chg_dt : String? = null,
        var favorite_yn : String? = null,
        var share_yn : String? = null,
        var owner_yn: String? = null,
        var new_msg_yn : String? = null,
        var promotion_yn : String? = null
)
