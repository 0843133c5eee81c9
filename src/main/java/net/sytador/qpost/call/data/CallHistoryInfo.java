/*
 * Holds one call-log entry as a mutable bean: who was called or called in, when, how, and with
 * what outcome, plus two UI-only flags. The call type and status are kept as CallManager enums but
 * can also be set and read as text, using each constant's own string form. The string setters
 * match text to a constant by exact comparison and fall back to a default only for null or empty
 * input. The string getters return an empty string when nothing is set.
 */
package net.sytador.qpost.call.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;

/**
 * Implements Serializable, so every field type it holds, including FriendInfo in the list, must
 * itself be serializable for default Java serialization of an entry to succeed.
 */
public class CallHistoryInfo implements Serializable {

    private int hid;
    private CallManager.CALL_LOG_TYPE type;
    private CallManager.LogStatus status;
    private Date startDt;
    private Date endDt;
    private String title;
    private String memo;
    private String q_id;
    private String number;
    /**
     * pid is a long while hid and gid are int, so it can hold values beyond the int range.
     */
    private long pid;
    private int gid;
    private boolean isChecked = false; // 서버와 상관없는 체크
    private String img;
    private ArrayList<FriendInfo> friendInfoList;
    private boolean mGroupClickState; // group 로그 그룹 클릭 상태 flag

    // 다자통화 컨퍼런스 params
    private String conf_creator; // (string) : 방의 생성자

    public int getHid() {
        return hid;
    }

    /**
     * Returns the decimal form of hid, so an entry whose hid was never set yields "0" rather than
     * null.
     */
    public String getHidStr() {
        return String.valueOf(hid);
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public CallManager.CALL_LOG_TYPE getType() {
        return type;
    }

    /**
     * Never returns null: with no type set it gives an empty string, otherwise the constant's own
     * string form.
     */
    public String getTypeStr() {
        String typeStr = "";
        if (type != null) {
            typeStr = type.getTypeStr();
        }
        return typeStr;
    }

    public void setType(CallManager.CALL_LOG_TYPE type) {
        this.type = type;
    }

    /**
     * Compares the text, case-sensitively, against each constant's getTypeStr() in turn and stores
     * the first match. A non-empty string that matches no branch leaves the previous type
     * unchanged, so on a new entry the type stays null.
     */
    public void setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(CallManager.CALL_LOG_TYPE.QCALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.QCALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.CALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.CALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.IQCALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.IQCALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.GROUP_CALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.GROUP_CALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.HOME_CALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.HOME_CALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.WORK_CALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.WORK_CALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.ETC_CALL.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.ETC_CALL;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.UNKNOWN.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.UNKNOWN;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.QPOST_SELLER.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.QPOST_SELLER;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.QPOST_BUYER.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.QPOST_BUYER;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_SELLER.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.QPOST_BUYER;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_SELLER.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.QPOST_BUYER;
            } else if (type.equals(CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_CUSTOMER.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_CUSTOMER;

                /*
                    다자통화 일때 type 설정
                */
            } else if (type.equals(CallManager.CALL_LOG_TYPE.CONFERENCE.getTypeStr())) {
                this.type = CallManager.CALL_LOG_TYPE.CONFERENCE;
            }

        } else {
            // TextUtils.isEmpty treats null as empty too, so a missing type defaults to QCALL; for
            // example setType("") followed by getTypeStr() returns QCALL's string form.
            this.type = CallManager.CALL_LOG_TYPE.QCALL;
        }
    }

    public CallManager.LogStatus getStatus() {
        return status;
    }

    /**
     * Like getTypeStr(), gives an empty string rather than null when no status is set.
     */
    public String getStatusStr() {
        String statusStr = "";
        if (status != null) {
            statusStr = status.getStatusStr();
        }
        return statusStr;
    }

    public void setStatus(CallManager.LogStatus status) {
        this.status = status;
    }

    /**
     * Maps text to INCALL, OUTCALL or MISSED by exact match with each constant's getStatusStr().
     * Null or empty text is treated as a missed call, while unrecognised text leaves the current
     * status untouched, which stays null on a fresh entry.
     */
    public void setStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if (status.equals(CallManager.LogStatus.INCALL.getStatusStr())) {
                this.status = CallManager.LogStatus.INCALL;
            } else if (status.equals(CallManager.LogStatus.OUTCALL.getStatusStr())) {
                this.status = CallManager.LogStatus.OUTCALL;
            } else if (status.equals(CallManager.LogStatus.MISSED.getStatusStr())) {
                this.status = CallManager.LogStatus.MISSED;
            }
        } else {
            this.status = CallManager.LogStatus.MISSED;
        }
    }

    public Date getStartDt() {
        return startDt;
    }

    public void setStartDt(Date startDt) {
        this.startDt = startDt;
    }

    public Date getEndDt() {
        return endDt;
    }

    public void setEndDt(Date endDt) {
        this.endDt = endDt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the stored list itself, not a copy; setFriendInfoList keeps the caller's reference,
     * so changes made through either side are shared.
     */
    public ArrayList<FriendInfo> getFriendInfoList() {
        return friendInfoList;
    }

    public void setFriendInfoList(ArrayList<FriendInfo> friendInfoList) {
        this.friendInfoList = friendInfoList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getConfCreator() {
        return conf_creator;
    }

    public void setConfCreator(String creator) {
        conf_creator = creator;
    }

    public void setmGroupClickState(boolean clickState) {
        mGroupClickState = clickState;
    }

    public boolean getmGroupClickState() {
        return mGroupClickState;
    }

}
