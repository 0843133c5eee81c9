/*
 * Holds the fields of one QMS message of this kind as a QMSMessage subtype, with Gson's
 * SerializedName mapping short JSON keys such as "m", "r" and "q" to readable field names. It is
 * pure data: each field has a plain getter and setter with no checks, so null and empty values
 * pass through unchanged in both directions.
 */
package net.sytador.qpost.message.data.qms;

import com.google.gson.annotations.SerializedName;

public class QAckMessage extends QMSMessage {
    @SerializedName("m")
    private String messageType;
    @SerializedName("mm")
    private String mainMessage;
    @SerializedName("r")
    private String roomNumber;
    @SerializedName("sendq")
    private String senderQID;
    /**
     * Both idx and ref_msg_no are JSON arrays, while msg_no is a single string.
     */
    @SerializedName("idx")
    private String[] messageIndex;
    @SerializedName("msg_no")
    private String messageNo;
    @SerializedName("ref_msg_no")
    private String[] refMessageNo;
    @SerializedName("version")
    private String version;
    /**
     * Gson matches fields by key, so declaring the receiver last has no effect on parsing or
     * output.
     */
    @SerializedName("q")
    private String receiverQID;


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

    /**
     * The array getters and setters hand over the array reference itself, so a caller's changes to
     * the array show up in this object.
     */
    public String[] getMessageIndex() {
        return messageIndex;
    }

    public void setMessageIndex(String[] messageIndex) {
        this.messageIndex = messageIndex;
    }

    public String getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(String messageNo) {
        this.messageNo = messageNo;
    }

    public String[] getRefMessageNo() {
        return refMessageNo;
    }

    public void setRefMessageNo(String[] refMessageNo) {
        this.refMessageNo = refMessageNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
