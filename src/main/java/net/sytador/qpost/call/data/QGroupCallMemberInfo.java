/*
 * Models one group call member: Gson fills the keyed fields from server JSON, and the other fields
 * hold display strings and calling flags that are set locally. The member's status is kept twice,
 * as the one-letter attend code sent over the wire and as the GROUP_CALL_MEMBER_STATUS enum.
 * getState rebuilds the enum from attend, and both setState overloads also write attend. In the
 * same way callType (Q, P, I, W) is mirrored into groupCallMemberType by setCallType(String) and
 * setGroupCallMemberType. setState and setAttend(String) refuse to move an accepted member back to
 * calling.
 */
package net.sytador.qpost.call.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.NumberUtils;
import net.sytador.qpost.util.QUtil;

public class QGroupCallMemberInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("creater") private boolean creater;//방장여부
    @SerializedName("gc_id") private String gcID;//그룹콜별 식별자
    @SerializedName("name") private String name;//멤버의 이름

    //그룹콜 멤버가 Qpost친구가 아닐 경우 Qpost에서 부여된 임시 아이디
    @SerializedName("tempQid") private String tempQid;
    private String addrSeq;//연락처 리스트에서 해당 사용자의 인덱스
    @SerializedName("qid") private String qid;//멤버의 qid
    @SerializedName("phone") private String phoneNumber;//전화번호
    @SerializedName("iqphone") private String iqphoneNumber;
    @SerializedName("call_type") private String callType;//멤버의 통화타입(Q:Q전화, P:전화, I:iqphone, W:walkie talkie)
    @SerializedName("attend") private String attend;//그룹콜 멤버 상태(Y:수락 상태)
    /**
     * Starts as the current user's QID when the object is constructed; an invite_qid value in the
     * JSON replaces it.
     */
    @SerializedName("invite_qid") private String inviteQid = DeviceInfo.getUserQid();
    /**
     * Cached enum form of callType. getGroupCallMemberTypeStr reads it as is, so it must already
     * be set by setCallType(String), setGroupCallMemberType or getGroupCallMemberType.
     */
    private CallManager.TYPE groupCallMemberType;

    private String os;
    private String version;


    private boolean isQfriend = false;

    private String qnumber;

    private String nameStr;
    private String phoneNumberStr;
    public String iQphoneNumberStr;
    private String nationNameWithNumber;

    public boolean exsitName = false;

    //그룹콜 멤버가 호를 생성해야하는 상태인지 (CALLING -> FAIL)
    private boolean isFailCalling = false;
    //그룹콜 멤버가 호를 생성할 수 있는 상태인지 체크 (DISABLE -> 호생성 배제)
    private boolean isEnableCalling = false;
    //Call Fail된 사람이 CallEnd버튼을 눌렀을 때, Q Now에 보여주기 위해 설정
    private boolean isToShowFailDialog = false;

    /**
     * Enum mirror of attend. It stays null until getState finds a known code or a setState call
     * assigns it.
     */
    private GROUP_CALL_MEMBER_STATUS state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    /**
     * A non-empty numeric QID is looked up by QID; otherwise a non-null addrSeq is looked up as a
     * contact index. The result is null when Contacts has no instance, neither key applies, or no
     * friend matches.
     */
    public String getMemberImgPath() {
        Contacts contacts = Contacts.getInstance();
        FriendInfo friend = null;
        if (contacts != null) {
            if (!TextUtils.isEmpty(this.getQid()) && NumberUtils.isNumeric(this.getQid())) {
                friend = contacts.findPersonByQidWithSA(this.getQid());
            } else if (this.getAddrSeq() != null) {
                friend = Contacts.getInstance().findPerson(this.getAddrSeq());
            }
        }
        String profileimgPath = null;
        if (friend != null) {
            profileimgPath = friend.getProfile_img_path();
        }
        return profileimgPath;
    }

    /**
     * A known attend code overwrites the stored state, e.g. "C" gives CALLING. An empty or unknown
     * code returns whatever state was stored last, which may be null.
     */
    public GROUP_CALL_MEMBER_STATUS getState() {
        if (!TextUtils.isEmpty(this.attend)) {
            if (attend.equals(GROUP_CALL_MEMBER_ATTEND.ACCEPT.getAttendStr())) {
                state = GROUP_CALL_MEMBER_STATUS.ACCEPT;
            } else if (attend.equals(GROUP_CALL_MEMBER_ATTEND.CLOSE.getAttendStr())) {
                state = GROUP_CALL_MEMBER_STATUS.CLOSE;
            } else if (attend.equals(GROUP_CALL_MEMBER_ATTEND.CONNECTING.getAttendStr())) {
                state = GROUP_CALL_MEMBER_STATUS.CALLING;
            } else if (attend.equals(GROUP_CALL_MEMBER_ATTEND.OFFLINE.getAttendStr())) {
                state = GROUP_CALL_MEMBER_STATUS.OFFLINE;
            }
        }
        return state;
    }

    /**
     * Maps the integer through intValue: 1 gives ACCEPT/"Y", 2 gives CLOSE/"N", 3 gives
     * CALLING/"C", 5 gives OFFLINE/"I". Any other value, such as 0, only clears attend to "" and
     * leaves state as it was.
     */
    public void setState(int value) {
        // Example: state ACCEPT and value 3 return here, so an accepted member stays accepted.
        if(value == GROUP_CALL_MEMBER_STATUS.CALLING.intValue() && state == GROUP_CALL_MEMBER_STATUS.ACCEPT) return;

        if (GROUP_CALL_MEMBER_STATUS.ACCEPT.intValue() == value) { //수락
            setAttend(GROUP_CALL_MEMBER_ATTEND.ACCEPT);
            state = GROUP_CALL_MEMBER_STATUS.ACCEPT;
        } else if (GROUP_CALL_MEMBER_STATUS.CLOSE.intValue() == value) { //전화 걸기 실패
            setAttend(GROUP_CALL_MEMBER_ATTEND.CLOSE);
            state = GROUP_CALL_MEMBER_STATUS.CLOSE;
        } else if (GROUP_CALL_MEMBER_STATUS.CALLING.intValue() == value) { //전화 걸기 or 전화 대기
            setAttend(GROUP_CALL_MEMBER_ATTEND.CONNECTING);
            state = GROUP_CALL_MEMBER_STATUS.CALLING;
        } else if (GROUP_CALL_MEMBER_STATUS.OFFLINE.intValue() == value) { //OFFLINE
            setAttend(GROUP_CALL_MEMBER_ATTEND.OFFLINE);
            state = GROUP_CALL_MEMBER_STATUS.OFFLINE;
        }else  { //미응답 혹은 응답X
            setAttend("");
        }
    }

    /**
     * 그룹콜 멤버 상태 값 각 6가지로 구성
     */
    public void setState(GROUP_CALL_MEMBER_STATUS value) {

        // Same guard as the int overload; it compares against the stored state field, not against
        // attend.
        if(value == GROUP_CALL_MEMBER_STATUS.CALLING && state == GROUP_CALL_MEMBER_STATUS.ACCEPT) return;

        // State is assigned before the switch. A null value therefore reaches the switch and
        // throws NullPointerException.
        state = value;
        // READY and DISABLE have no attend code, so they change only state. While attend still
        // holds a known code, the next getState call replaces them with the attend-derived value.
        switch (value) {
            case ACCEPT: //수락
                setAttend(GROUP_CALL_MEMBER_ATTEND.ACCEPT);
                break;
            case CLOSE: //전화 걸기 실패
                setAttend(GROUP_CALL_MEMBER_ATTEND.CLOSE);
                break;
            case CALLING: //전화 걸기 or 전화 대기
                setAttend(GROUP_CALL_MEMBER_ATTEND.CONNECTING);
                break;
            case OFFLINE:
                setAttend(GROUP_CALL_MEMBER_ATTEND.OFFLINE);
                break;
            case NO_RESPONSE: //미응답 혹은 응답X
                setAttend("");
                break;
        }
    }


    public String getIqphoneNumber() {
        return iqphoneNumber;
    }

    public void setIqphoneNumber(String iqphoneNumber) {
        this.iqphoneNumber = iqphoneNumber;
    }


    public String getAddrSeq() {
        return addrSeq;
    }

    public void setAddrSeq(String addrSeq) {
        this.addrSeq = addrSeq;
    }


    /**
     * 그룹콜 멤버 타입(Qcall, Call ,IQcall)
     */
    public CallManager.TYPE getGroupCallMemberType() {
        if (QUtil.safeEqual(callType, "Q")) {
            groupCallMemberType = CallManager.TYPE.VELDAREN;
        } else if (QUtil.safeEqual(callType, "P")) {
            groupCallMemberType = CallManager.TYPE.PHONE;
        } else if (QUtil.safeEqual(callType, "I")){
            groupCallMemberType = CallManager.TYPE.QTALKPHONE;
        }
        return groupCallMemberType;
    }

    /**
     * Does not refresh the cache first. A null groupCallMemberType makes the switch throw
     * NullPointerException, and any type not listed, such as WALKIE_TALKIE, yields "".
     */
    public String getGroupCallMemberTypeStr() {
        String resultStr = "";
        switch (groupCallMemberType) {
            case VELDAREN :
                resultStr = CallManager.CALL_LOG_TYPE.QCALL.getTypeStr();
                break;
            case PHONE :
                resultStr = CallManager.CALL_LOG_TYPE.CALL.getTypeStr();
                break;
            case QTALKPHONE :
                resultStr = CallManager.CALL_LOG_TYPE.IQCALL.getTypeStr();
                break;
        }

        return resultStr;
    }

    /**
     * Keeps callType in step with the enum. A null argument throws at the switch, and a type
     * outside the four cases leaves callType unchanged.
     */
    public void setGroupCallMemberType(CallManager.TYPE groupCallMemberType) {
        this.groupCallMemberType = groupCallMemberType;

        switch (groupCallMemberType) {
            case VELDAREN:
                callType = GROUP_CALL_MEMBER_TYPE.VELDAREN.getTypeStr();
                break;
            case PHONE:
                callType = GROUP_CALL_MEMBER_TYPE.PHONE.getTypeStr();
                break;
            case QTALKPHONE:
                callType = GROUP_CALL_MEMBER_TYPE.IQPHONE.getTypeStr();
                break;
            case WALKIE_TALKIE:
                callType = GROUP_CALL_MEMBER_TYPE.WALKIE_TALKIE.getTypeStr();
                break;
        }
    }

    public boolean isExsitName() {
        return exsitName;
    }

    public void setExsitName(boolean exsitName) {
        this.exsitName = exsitName;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getPhoneNumberStr() {
        return phoneNumberStr;
    }

    public void setPhoneNumberStr(String phoneNumberStr) {
        this.phoneNumberStr = phoneNumberStr;
    }

    public String getiQphoneNumberStr() {
        return iQphoneNumberStr;
    }

    public void setiQphoneNumberStr(String iQphoneNumberStr) {
        this.iQphoneNumberStr = iQphoneNumberStr;
    }

    public String getNationNameWithNumber() {
        return nationNameWithNumber;
    }

    public void setNationNameWithNumber(String nationNameWithNumber) {
        this.nationNameWithNumber = nationNameWithNumber;
    }

    public boolean isFailCalling() {
        return isFailCalling;
    }

    public void setFailCalling(boolean isFailCalling) {
        this.isFailCalling = isFailCalling;
    }
    public boolean isToShowFailDialog() {
        return isToShowFailDialog;
    }
    public void setToShowFailDialog(boolean isToShowFailDialog) {
        this.isToShowFailDialog = isToShowFailDialog;
    }

    public boolean isEnableCalling() {
        return isEnableCalling;
    }

    public boolean getEnableCalling() { return isEnableCalling; }

    public void setEnableCalling(boolean isEnableCalling) {
        this.isEnableCalling = isEnableCalling;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 그룹콜 ID에 관하여 get & set
     */
    public String getGcID() {
        return gcID;
    }

    public void setGcID(String gcID) {
        this.gcID = gcID;
    }

    /**
     * 그룹콜 멤버의 전화번호에 관하여 get & set
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getCallType() {
        return callType;
    }

    /**
     * Updates only the string. Unlike the String overload below, it leaves groupCallMemberType
     * untouched.
     */
    public void setCallType(GROUP_CALL_MEMBER_TYPE callType) {
        this.callType = callType.getTypeStr();
    }

    /**
     * The four known codes also update groupCallMemberType. The string is stored even when it
     * matches none of them, and in that case the cached enum keeps its old value.
     */
    public void setCallType(String callType) {
        if (QUtil.safeEqual(callType, GROUP_CALL_MEMBER_TYPE.VELDAREN.getTypeStr())) {
            groupCallMemberType = CallManager.TYPE.VELDAREN;
        } else if (QUtil.safeEqual(callType, GROUP_CALL_MEMBER_TYPE.PHONE.getTypeStr())) {
            groupCallMemberType = CallManager.TYPE.PHONE;
        } else if (QUtil.safeEqual(callType, GROUP_CALL_MEMBER_TYPE.IQPHONE.getTypeStr())) {
            groupCallMemberType = CallManager.TYPE.QTALKPHONE;
        } else if(QUtil.safeEqual(callType, GROUP_CALL_MEMBER_TYPE.WALKIE_TALKIE.getTypeStr())){
            groupCallMemberType = CallManager.TYPE.WALKIE_TALKIE;
        }
        this.callType = callType;
    }


    public String getAttend() {
        return attend;
    }

    /**
     * Stores the enum's code with no accept guard, so CONNECTING written here does overwrite "Y".
     * A null argument throws NullPointerException.
     */
    public void setAttend(GROUP_CALL_MEMBER_ATTEND attend) {
        this.attend = attend.getAttendStr();
    }

    /**
     * 그룹콜 멤버가 통화에 참여한 것에 관하여 get & set
     */
    public void setAttend(String attend) {
        // Ignores "C" while attend is "Y": for attend "Y", setAttend("C") keeps "Y", while
        // setAttend("N") stores "N".
        if(QUtil.safeEqual(attend, GROUP_CALL_MEMBER_ATTEND.CONNECTING.getAttendStr())
                && QUtil.safeEqual(this.attend, GROUP_CALL_MEMBER_ATTEND.ACCEPT.getAttendStr())) return;

        this.attend = attend;
    }

    /**
     * Compares the raw attend code only, without consulting state.
     */
    public boolean checkAttend(GROUP_CALL_MEMBER_ATTEND attend) {
        return QUtil.safeEqual(this.attend, attend.getAttendStr());
    }

    public String getInviteQid() {
        return inviteQid;
    }

    public void setInviteQid(String inviteQid) {
        this.inviteQid = inviteQid;
    }


    /**
     * 그룹콜 멤버가 방장인지 여부에 관하여 get & set
     */
    public boolean isCreater() {
        return creater;
    }

    public void setCreater(boolean creater) {
        this.creater = creater;
    }




    public String getQnumber() {
        return qnumber;
    }

    public void setQnumber(String qnumber) {
        this.qnumber = qnumber;
    }

    public boolean getIsQfriend() {
        return isQfriend;
    }


    public void setIsQfriend(boolean isQfriend) {
        this.isQfriend = isQfriend;
    }

    public void setTempQid(String tempQid) {
        this.tempQid = tempQid;
    }

    public String getTempQid() {
        return this.tempQid;
    }

    /**
     * Wire codes for attend; getState and both setState overloads translate between these codes
     * and GROUP_CALL_MEMBER_STATUS.
     */
    public enum GROUP_CALL_MEMBER_ATTEND {
        ACCEPT("Y"),
        CLOSE("N"),
        CONNECTING("C"),
        OFFLINE("I");

        private String attendStr;

        GROUP_CALL_MEMBER_ATTEND(String attendStr) {
            this.attendStr = attendStr;
        }

        public String getAttendStr() {
            return attendStr;
        }
    }

    public enum GROUP_CALL_MEMBER_TYPE {
        VELDAREN("Q"),
        PHONE("P"),
        IQPHONE("I"),
        WALKIE_TALKIE("W");

        private String typeStr;

        GROUP_CALL_MEMBER_TYPE(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    /**
     * The integer values are what setState(int) matches against. READY and DISABLE have no attend
     * code.
     */
    public enum GROUP_CALL_MEMBER_STATUS {
        NO_RESPONSE(0),
        ACCEPT(1),
        CLOSE(2),
        CALLING(3),
        READY(4),
        OFFLINE(5),
        DISABLE(6)
        ;

        private final int value;

        GROUP_CALL_MEMBER_STATUS(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    /**
     * True for every state except ACCEPT and CALLING, including a null state. It reads the stored
     * field, so the result can lag attend until getState runs.
     */
    public boolean isOFFline() {
        return (state == GROUP_CALL_MEMBER_STATUS.ACCEPT || state == GROUP_CALL_MEMBER_STATUS.CALLING) ? false : true;
    }
}
