/*
 * Holds one entry of the smart_conference list in IQphoneSummary, filled by Gson from the JSON
 * keys named in each @SerializedName. Every field is a String copied as received, so no date, hour
 * or minute is parsed or checked here, and keys missing from the JSON leave their fields null. The
 * getters and setters only read and write single fields with no cross-field checks, so nothing
 * keeps the split start and end parts consistent with start_total_dt and end_total_dt.
 */
package net.sytador.qpost.address.data.iqphone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so default Java serialization can write an
 * instance whole.
 */
public class Conference implements Serializable {

    @SerializedName("conference_key")
    private String conferenceKey;

    @SerializedName("did_key")
    private String didKey;

    @SerializedName("access_cd")
    private String accessCd;

    @SerializedName("start_dt")
    private String startDt;

    /**
     * start_dt, start_hour and start_minute arrive as separate strings that are never combined
     * here, and a value such as "09" stays "09" rather than becoming the number 9.
     */
    @SerializedName("start_hour")
    private String startHour;

    @SerializedName("start_minute")
    private String startMinute;

    @SerializedName("start_total_dt")
    private String startTotalDt;

    @SerializedName("end_dt")
    private String endDt;

    @SerializedName("end_hour")
    private String endHour;

    @SerializedName("end_minute")
    private String endMinute;

    @SerializedName("end_total_dt")
    private String endTotalDt;

    @SerializedName("conference_flg")
    private String conferenceFlg;

    /**
     * conference_type and full_conference_type are independent fields, so setConferenceType does
     * not change fullConferenceType and the two must be set on their own.
     */
    @SerializedName("conference_type")
    private String conferenceType;

    @SerializedName("chg_dt")
    private String chgDt;

    @SerializedName("full_conference_type")
    private String fullConferenceType;

    /**
     * start_total_dt_utc is a separate key from start_total_dt; both are kept as received, and
     * this class does no time zone conversion between them.
     */
    @SerializedName("start_total_dt_utc")
    private String startTotalDtUtc;

    public String getConferenceKey() {
        return conferenceKey;
    }

    public void setConferenceKey(String conferenceKey) {
        this.conferenceKey = conferenceKey;
    }

    public String getDidKey() {
        return didKey;
    }

    public void setDidKey(String didKey) {
        this.didKey = didKey;
    }

    public String getAccessCd() {
        return accessCd;
    }

    public void setAccessCd(String accessCd) {
        this.accessCd = accessCd;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public String getStartTotalDt() {
        return startTotalDt;
    }

    public void setStartTotalDt(String startTotalDt) {
        this.startTotalDt = startTotalDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }

    public String getEndTotalDt() {
        return endTotalDt;
    }

    public void setEndTotalDt(String endTotalDt) {
        this.endTotalDt = endTotalDt;
    }

    public String getConferenceFlg() {
        return conferenceFlg;
    }

    public void setConferenceFlg(String conferenceFlg) {
        this.conferenceFlg = conferenceFlg;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public String getChgDt() {
        return chgDt;
    }

    public void setChgDt(String chgDt) {
        this.chgDt = chgDt;
    }

    public String getFullConferenceType() {
        return fullConferenceType;
    }

    public void setFullConferenceType(String fullConferenceType) {
        this.fullConferenceType = fullConferenceType;
    }

    public String getStartTotalDtUtc() {
        return startTotalDtUtc;
    }

    public void setStartTotalDtUtc(String startTotalDtUtc) {
        this.startTotalDtUtc = startTotalDtUtc;
    }
}
