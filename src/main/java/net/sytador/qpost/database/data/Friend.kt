package net.sytador.qpost.database.data

/**
 * 유저 정보 클래스
 */
data class Friend(
    val addr_seq: String,
    val user_seq: Int = 0,
    var name: String? = null,               //    연락처 이름
    var q_id: String? = null,               //    q_id
    var contacts_id: String? = null,        //    연락처 id
    var qpost_id: String? = null,           //    qpost_id
    var status: String? = null,             //    status
    var number: String? = null,             //    전화번호
    var qnumber: String? = null,            //    qnumber 전화번호
    var iqnumber: String? = null,           //    국가선택 전화번호
    var profile_img_url: String? = null,    //    url
    var profile_img_path: String? = null,   //    img path
    var favorite_yn: String? = null,        //    즐겨찾기
    var invite_yn: String? = null,          //    초대여부
    var friend_tel_no_lock_yn: String? = null,//  전화번호 잠금 설정
    var block_yn: String? = null,           //    차단 여부
    val reg_dt: String? = null,             //    등록 일시
    var chg_dt: String? = null,             //    수정 일시
    var stat_memo: String? = null,          //    상태 메세지
    val gender: String? = null,             //    성별
    var email: String? = null,              //    이메일
    var sub_tel_no: String? = null          //    보조 전화번호
)
