/*
 * Holds the fields of a leave notification as Gson-mapped strings, each with a plain getter and
 * setter. As a QMSMessage subclass it also carries the broadcast, device and service-type keys,
 * which getJsonString writes together with these fields.
 */
package net.sytador.qpost.message.data.qms;

import com.google.gson.annotations.SerializedName;

/**
 * Setters here return void, unlike the setters in QCallMessage, so calls cannot be chained.
 */
public class QLeaveMessage extends QMSMessage {

    @SerializedName("m")
    private String messageType; //m
    @SerializedName("r")
    private String roomNumber; //r
    @SerializedName("q")
    private String receiverQID; //q
    @SerializedName("mm")
    private String mainMessage; //mm
    @SerializedName("sm")
    private String subMessage; //sm
    @SerializedName("d")
    private String dataType; //d
    /**
     * This field is a single String, unlike the array used in AckRecieveMessage, so Gson throws on
     * a payload that carries ns as a JSON array.
     */
    @SerializedName("ns")
    private String leaveMemberName; //ns
    @SerializedName("sendq")
    private String senderQID; //sendq
    @SerializedName("msg_no")
    private String messageNo; //msg_no

    /**
     * Stored as text, so any comparison by callers is a string comparison unless they parse it
     * first.
     */
    @SerializedName("version")
    private String version;

    /**
     * gmt and gmt3 are kept as raw strings with no time parsing, so their format is whatever the
     * sender supplied.
     */
    @SerializedName("gmt")
    private String gmt; //gmt

    @SerializedName("gmt3")
    private String gmt3; //gmt3

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getReceiverQID() {
        return receiverQID;
    }

    public void setReceiverQID(String receiverQID) {
        this.receiverQID = receiverQID;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public String getSenderQID() {
        return senderQID;
    }

    public void setSenderQID(String senderQID) {
        this.senderQID = senderQID;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public String getLeaveMemberName() {
        return leaveMemberName;
    }

    public void setLeaveMemberName(String leaveMemberName) {
        this.leaveMemberName = leaveMemberName;
    }

    public String getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(String messageNo) {
        this.messageNo = messageNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getGmt3() {
        return gmt3;
    }

    public void setGmt3(String gmt3) {
        this.gmt3 = gmt3;
    }
}
