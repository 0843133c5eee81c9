package net.sytador.qpost.database.data

/**
 * canvas_no is the only required, non-null field; everything else defaults to null, and the yn
 * flags are plain strings.
 */
data class WhiteBoardCanvas(
    var canvas_no: String,          // 캔버스 No
    var user_seq: String? = null,   // 유저 시퀀스
    var room_no: String? = null,    // 룸 No
    var canvas_name: String? = null,// 캔버스명
    var canvas_thumbnail: String? = null,// 캔버스 썸네일
    var canvas_date: String? = null,// 캔버스 기록시간
    var canvas_new_message_yn: String? = null,// 캔버스 언리드 메시지 유무
    var liveYn: String? = null,// 실시간 회의 중 유무
    var owner_yn: String? = null,// 본인이 생성한 방 유무.
    var owner_only_use: String? = null// 본인만 그림그릴 수 있는옵션 유무.
)
