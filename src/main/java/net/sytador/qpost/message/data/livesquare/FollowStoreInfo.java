package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.util.QUtil;

/**
 * 구독 스토어 정보
 */
public class FollowStoreInfo extends JsonModel implements Serializable {

    /**
     * The data list nests stores of this same class.
     */
    @SerializedName("data") //구독 STORE 리스트
    public ArrayList<FollowStoreInfo> data;

    @SerializedName("room_number")
    public String roomNumber;

    @SerializedName("livesquare_type")
    private String livesquareType;        //상위 카테고리

    @SerializedName("livesquare_sub_type")
    public String livesquareSubType;     //하위 카테고리

    @SerializedName("img_url")
    private String imgUrl;              //Store profile image Url

    /**
     * room_nm and room_name are separate keys bound to separate fields, and only one may be filled
     * in a given response.
     */
    @SerializedName("room_nm")
    private String roomNm;               //Store Name

    @SerializedName("room_name")
    public String room_name;               //Store Name

    @SerializedName("room_no")
    public String roomNo;

    @SerializedName("room_seq")
    private String roomSeq;

    @SerializedName("follower_cnt")
    public String follower_cnt;

    @SerializedName("follower_thumbnail_img")
    private String followerThumbnailImg;     //팔로우 하는 친구 thumbnail

    @SerializedName("banner_thumbnail_img_path")
    private String bannerThumbnailImgPath;

    @SerializedName("onair_yn")
    public String onairYn;       //스토어 on air 여부(live 버튼)

    @SerializedName("live_bazaar_yn")
    private String liveBazaarYn;       //상품 바자 앱 show/hide(Y/N)

    @SerializedName("video_yn")
    private String videoYn;       //다시보기 Y/N (다시보기 링크 존재유무)

    @SerializedName("play_time")
    private String playTime;              //진행 시간

    @SerializedName("onair_start_dt_utc")
    private String onairStartDtUtc;              //방송시작 date utc

    @SerializedName("onair_no")
    private String onairNo;                //라이브 캐스트 번호(SQ_LV_T01:lv_cast_no)

    @SerializedName("join_yn")
    public String join_yn;                 //Join Y/N

    @SerializedName("join_dt")
    public String joinDt;                 //join date

    @SerializedName("visit_cnt")
    public String visit_cnt;                 //방문자 수

    @SerializedName("my_info_yn")
    public String myInfoYn;                 //Store 정보(MY): Y  다른 스토어 정보(Other): N

    @SerializedName("owner_yn")
    public String ownerYn;                 //내 스토어 소유 여부(OWNER):Y

    @SerializedName("my_room_yn")
    public String myRoomYn;                 //내 스토어 Y/N

    @SerializedName("welcome_msg")
    private String welcomeMsg;          //스토어  환영 메세지

    /**
     * last_msg_json is a serialized QMessage, read through getLastMsg, while last_msg is plain
     * text.
     */
    @SerializedName("last_msg_json")
    private String lastMsgJson;          //마지막 메세지

    @SerializedName("total_cnt") // Store room max 카운트
    public int total;

    @SerializedName("total_page") // Store room max 페이지
    public int totalPage;

    @SerializedName("member_cnt")
    private String memberCnt;          //멤버 카운트(스토어 총 멤버 수)

    @SerializedName("onair_title")
    private String onAirTitle;            //Live 방송 제목

    @SerializedName("onair_member_cnt")
    private String onAirMemberCnt;      //실시간 시청 회원 수(live webview viewer)

    @SerializedName("new_msg_count")
    private String newMsgCnt;              //새로운 메세지 count

    @SerializedName("last_msg")
    private String lastMsg;              //마지막 메세지

    @SerializedName("msg_no")
    private String msgNo;               //방의 마지막 메세지 seq

    @SerializedName("zone_cd")
    private String zoneCd;               //지역코드

    @SerializedName("zone_nm")
    private String zoneNm;               //지역이름

    @SerializedName("qpay_use_yn")
    public String qpayUseYn;                 //큐페이 사용 Y/N

    /**
     * 99 means active and 00 inactive; the value is a string, so compare it as text.
     */
    @SerializedName("onoff")
    public String onOff;                 //스토어 활성 99:활성 00: 비활성

    @SerializedName("owner_cust_no")
    private String ownerCustNo;          // 스토어 방장 고객번호

    @SerializedName("owner_svc_nation_cd")
    private String ownerSvcNationCd;          // 스토어의 서비스 국가코드(ARR 국가코드)

    /**
     * Local UI selection state only, set through setChecked and never read from JSON.
     */
    private boolean checked = false;

    /**
     * Y becomes true; null or any other value becomes false.
     */
    public boolean getQpayUseYn() {
        return QUtil.safeEqualYn(qpayUseYn);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    /**
     * Parses lastMsgJson on every call. Null comes back when isSafeEmptyCheck rejects the string
     * or when QMessage parsing returns null.
     */
    public MessageInfo getLastMsg() {

        if (QUtil.isSafeEmptyCheck(lastMsgJson)) {
            QMessage msg = new QMessage().get(lastMsgJson);
            if (msg != null) {
                return msg.getMessage();
            }
        }

        return null;
    }

    public int getTotal() {
        return total;
    }

    public String getRoomSeq() {
        return roomSeq;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
