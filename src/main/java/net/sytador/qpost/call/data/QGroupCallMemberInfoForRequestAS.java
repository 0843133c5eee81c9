/*
 * Request-side copy of a group call member, serialized by Gson with the same JSON keys as
 * QGroupCallMemberInfo. Most string fields start as "" and their setters ignore null, so a field
 * that was never set, or was set to null, goes out as "" rather than null. attend and tempQid have
 * no default and accept null. inviteQid starts as the current user's QID, read from
 * Veldaren.instance when the object is created.
 */
package net.sytador.qpost.call.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.Veldaren;

public class QGroupCallMemberInfoForRequestAS implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("creater") private boolean creater;//방장여부
    @SerializedName("gc_id") private String gcID = "";//그룹콜별 식별자
    @SerializedName("name") private String name = "";//멤버의 이름


    //그룹콜 멤버가 Qpost친구가 아닐 경우 Qpost에서 부여된 임시 아이디
    @SerializedName("tempQid") private String tempQid;
    @SerializedName("qid") private String qid = "";//멤버의 qid
    @SerializedName("phone") private String phoneNumber = "";//전화번호
    @SerializedName("iqphone") private String iqphoneNumber = "";//iqphone번호
    @SerializedName("call_type") private String callType = "";//멤버의 통화타입
    @SerializedName("attend") private String attend;//그룹콜 멤버가 통화에 참여한 것(Y:수락 상태)
    /**
     * Evaluated at construction, so Veldaren.instance and the result of its getMyInfo() must be
     * non-null before any instance is built.
     */
    @SerializedName("invite_qid") private String inviteQid = Veldaren.instance.getMyInfo().getqID();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null argument leaves the previous value, "" by default, in place.
        if(name == null) return;
        this.name = name;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        if(qid == null) return;
        this.qid = qid;
    }

    /**
     * Reads the same phoneNumber field as getPhoneNumber; both setter pairs write that one field
     * under the "phone" key.
     */
    public String getQphoneNumber() {
        return phoneNumber;
    }

    public void setQphoneNumber(String phoneNumber) {
        if(phoneNumber == null) return;
        this.phoneNumber = phoneNumber;
    }

    public String getIqphoneNumber() {
        return iqphoneNumber;
    }

    public void setIqphoneNumber(String iqphoneNumber) {
        if(iqphoneNumber == null) return;
        this.iqphoneNumber = iqphoneNumber;
    }


    /**
     * 그룹콜 ID에 관하여 get & set
     */
    public String getGcID() {
        return gcID;
    }

    public void setGcID(String gcID) {
        if(gcID == null) return;
        this.gcID = gcID;
    }

    /**
     * 그룹콜 멤버의 전화번호에 관하여 get & set
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        if(phoneNumber == null) return;
        this.phoneNumber = phoneNumber;
    }


    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        if(callType == null) return;
        this.callType = callType;
    }

    public String getInviteQid() {
        return inviteQid;
    }

    public void setInviteQid(String inviteQid) {
        if(inviteQid == null) return;
        this.inviteQid = inviteQid;
    }

    /**
     * 그룹콜 멤버가 통화에 참여한 것에 관하여 get & set
     */
    public String getAttend() {
        return attend;
    }

    /**
     * Unlike most setters here, this stores null, so attend can be null.
     */
    public void setAttend(String attend) {
        this.attend = attend;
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

    public String getTempQid() {
        return tempQid;
    }

    public void setTempQid(String tempQid) {
        this.tempQid = tempQid;
    }
}
