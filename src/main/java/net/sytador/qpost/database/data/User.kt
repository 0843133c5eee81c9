/*
 * Holds one user's account and profile values as mutable nullable fields with no behavior of its
 * own; every field starts null except gender.
 */
package net.sytador.qpost.database.data

/**
 * Has only the no-argument constructor, so callers build an empty instance and then set fields one
 * by one.
 */
class User {
    var user_seq: Int? = null
    var login_id: String? = null
    var passwd: String? = null
    var cert_hp_no: String? = null
    var hp_no: String? = null
    var nation_cd: String? = null
    var svc_nation_cd: String? = null
    var main_qid: String? = null

    var qid: String? = null
    /**
     * Kept separate from qid; nothing here keeps the two in sync.
     */
    var q_id: String? = null
    var sub_qid: String? = null
    var profile_img_path: String? = null
    var profile_img_url: String? = null
    var cust_no: String? = null
    var cust_nm: String? = null
    var main_cust_no: String? = null
    var qphone_no: String? = null
    var uuid : String? = null
    var operator_yn: String? = null
    var email : String? = null
    var first_regist_yn: String? = null
    var q_id_none_device : String? = null
    var keep_login: String? = null
    var stat_memo : String? = null
    var upload_local_contacts : String? = null
    var last_chg_dt : String? = null
    var iqp_number: String? = null
    /**
     * Starts as "U" rather than null, so a new User has this value until it is overwritten.
     */
    var gender: String? = "U"
    var qpost_id : String? = null
    var buyer_gr : String? = null
}
