/*
 * Holds one chat room's record as a flat, mutable set of properties covering room identity,
 * members, flags, the last-message preview, the unread count and display settings. There is no
 * logic here: values are stored as given, so yes/no flags stay strings and counts such as
 * member_cnt stay text.
 */
package net.sytador.qpost.database.data

/**
 * Every parameter has a default, so callers can set only the fields they know. user_seq and
 * not_read_cnt start at 0, room_no at an empty string, and the rest at null. The data class's
 * equals, hashCode, toString and copy use all these properties. Reassigning any var therefore
 * changes hashCode, which can strand an instance already used as a hash-set member or map key.
 */
data class Chat(
	var user_seq: Int = 0,
	var room_no: String = "",
	var ref_room_no: String? = null,
	var room_name: String? = null,
	var my_room_yn: String? = null,
	var single_sender_qid : String? = null,
	var single_sender_pid : String? = null,
	var callee_qid: String? = null,

    var create_dt: String? = null,
	var change_dt: String? = null,
	var chat_case_value: String? = null,
	var mvalue: String? = null,
	var group_yn: String? = null,
	var active_yn: String? = null,
	var broadcast_yn: String? = null,
	var alarm_on_off_yn: String? = null,
	var block_yn: String? = null,
	var room_name_change_yn: String? = null,

    var owner_qid: String? = null,
	var read_only_type: String? = null,
	var member_qids: String? = null,
	var party_member: String? = null,
	var member_cnt: String? = null,

    var not_read_cnt : Int? = 0,
	var thumbnail_photo_path: String? = null,
	var org_photo_path: String? = null,

    var last_message: String? = null,
	var last_message_dt: String? = null,
	var local_last_message_dt: String? = null,

    var last_sub_message: String? = null,
	var last_secret_message: String? = null,
	var last_sender_qid: String? = null, // 마지막 발신인
	var last_input_message: String? = null, // 타이핑 메세지

    var wallpaper_name: String? = null,

    var from_cust_no: String? = null,
	var qm_image_url: String? = null,
	var inquiry_no: String? = null,
    var inquiry_type: String? = null,
	var minishop_url: String? = null,
	var order_info_url: String? = null,
	var qpay_nego_info: String? = null,

	var room_seq: String? = null,
	var live_square_owner_yn: String? = null,
    var last_message_square_room_no: String? = null,
    var sender_type: String? = null,
    var zone_cd : String? = null,

    var following_video_info : String? = null,
	var live_bazaar_yn : String? = null,
	var new_tweet_count : String? = null,	// tweet count
	var last_msg_info : String? = null,
	var crew_yn : String? = null,
	var follow_yn : String? = null,

    var is_new_tweet_yn : String? = null,
    var pin_date : String? = null,
	var group_call_number : String? = null,	// 그룹콜 번호
    var msg_save_time : String? = null
)
