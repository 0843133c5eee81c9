/*
 * Holds one chat message as a plain value type with no behaviour of its own. Every property is
 * nullable and has a default, so an instance can be built empty or from only the fields a source
 * supplies.
 */
package net.sytador.qpost.database.data

/**
 * The five Int properties default to 0, not null, so an omitted number reads as 0. The rest
 * default to null. Equality, hashing and copy cover all forty properties. Counts and sequence
 * numbers such as send_msg_not_read_cnt and receive_msg_seq are held as strings and need parsing
 * before use as numbers.
 */
data class ChatMessage(
    val msg_seq: Int? = 0,
    val room_no: String? = null,
    val user_seq: Int? = 0,
    val msg_type: String? = null,
    val data_type: String? = null,
    val msg: String? = null,
    val sub_msg: String? = null,
    val tagMsg: String? = null,
    val create_dt: String? = null,
    val succ_yn: String? = null,
    val sender_name: String? = null,
    val sender_qid: String? = null,
    val send_msg_not_read_cnt: String? = null,
    val receive_msg_seq: String? = null,
    val receive_msg_read_yn: String? = null,
    val direction: String? = null,
    val img_send_state: String? = null,
    val msg_no: String? = null,
    val ref_msg_no: String? = null,
    val version: String? = null,
    val ack_read_qids: String? = null,
    val ack_send_dt: String? = null,
    val shopping_talk_sender_img: String? = null,
    val sticker_info: String? = null,
    val secretcon_info: String? = null,
    val album_share_msg: String? = null,
    val invite_message: String? = null,
    val local_create_dt: String? = null,
    val media_msg_width: Int? = 0,
    val media_msg_height: Int? = 0,
    val dtype: String? = null,
    val home_url: String? = null,
    val sticker_link: String? = null,
    val white_board_message: String? = null,
    val qpay_nego_info: String? = null,
    val media_info: String? = null,
    val html_info: String? = null,
    val live_square_room_no: String? = null,
    val forward_qid: String? = null,
    val reply_info: String? = null
)
