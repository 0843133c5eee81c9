/*
 * Holds one entry of the smart_forward list in IQphoneSummary as Gson reads it, mapping each
 * snake_case JSON key named in @SerializedName to a String field. The class only stores values:
 * its getters and setters pass them through unchanged, and a key missing from the JSON leaves its
 * field null.
 */
package net.sytador.qpost.address.data.iqphone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Forward implements Serializable {

    @SerializedName("seq_no")
    private String seqNo;

    @SerializedName("cust_no")
    private String custNo;

    @SerializedName("site_nation_cd")
    private String siteNationCd;

    @SerializedName("forward_number")
    private String forwardNumber;

    @SerializedName("description")
    private String description;

    @SerializedName("device_cd")
    private String deviceCd;

    @SerializedName("device_name")
    private String deviceName;

    /**
     * priority is a String, so sorting Forward entries by it compares text: "10" sorts before "9"
     * unless a caller parses it to a number first.
     */
    @SerializedName("priority")
    private String priority;

    /**
     * device_cd_img is read separately from device_cd and device_name; nothing here derives one
     * from another, so all three are set and read on their own.
     */
    @SerializedName("device_cd_img")
    private String deviceCdImg;

    /**
     * Three separate nation keys are kept, site_nation_cd, forward_nation_cd and did_nation_cd,
     * and none of them is checked against forward_number.
     */
    @SerializedName("forward_nation_cd")
    private String forwardNationCd;

    @SerializedName("did_nation_cd")
    private String didNationCd;


    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getSiteNationCd() {
        return siteNationCd;
    }

    public void setSiteNationCd(String siteNationCd) {
        this.siteNationCd = siteNationCd;
    }

    public String getForwardNumber() {
        return forwardNumber;
    }

    public void setForwardNumber(String forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceCd() {
        return deviceCd;
    }

    public void setDeviceCd(String deviceCd) {
        this.deviceCd = deviceCd;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDeviceCdImg() {
        return deviceCdImg;
    }

    public void setDeviceCdImg(String deviceCdImg) {
        this.deviceCdImg = deviceCdImg;
    }

    public String getForwardNationCd() {
        return forwardNationCd;
    }

    public void setForwardNationCd(String forwardNationCd) {
        this.forwardNationCd = forwardNationCd;
    }

    public String getDidNationCd() {
        return didNationCd;
    }

    public void setDidNationCd(String didNationCd) {
        this.didNationCd = didNationCd;
    }
}
