/*
 * Builds an outgoing call message whose chainable setters fill a nested Message. getMsg() turns
 * that Message into its own JSON string with keys f, t, m and service_type. Several getters fill
 * in a value on their first call and keep it afterwards.
 */
package net.sytador.qpost.message.data.qms;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

import net.sytador.qpost.util.QUtil;

public class QCallMessage extends QMSMessage {
    private Message msg = new Message();
    private ArrayList<String> to_client_list;
    private String save_yn;
    private String msg_type;
    private String msg_key;

    public static class Message {
        @SerializedName("f")
        private String sendQid;
        @SerializedName("t")
        private String receiveQid;
        @SerializedName("m")
        private String messageType;
        @SerializedName("service_type")
        private String service_type = "c";
    }

    public String getMessageType() {
        return msg.messageType;
    }

    public QCallMessage setMessageType(String messageType) {
        msg.messageType = messageType;
        return this;
    }

    public String getSendQid() {
        return msg.sendQid;
    }

    public QCallMessage setSendQid(String sendQid) {
        msg.sendQid = sendQid;
        return this;
    }

    public String getReceiveQid() {
        return msg.receiveQid;
    }

    public QCallMessage setReceiveQid(String receiveQid) {
        msg.receiveQid = receiveQid;
        return this;
    }

    public String getService_type() {
        return msg.service_type;
    }

    public ArrayList<String> getTo_client_list() {
        // The list is built once from the receiver set at that moment. A later setReceiveQid does
        // not update it, and a null receiver becomes a null entry.
        if (to_client_list == null) {
            to_client_list = new ArrayList<>();
            to_client_list.add(msg.receiveQid);
        }
        return to_client_list;
    }

    public QCallMessage setTo_client_list(ArrayList<String> to_client_list) {
        this.to_client_list = to_client_list;
        return this;
    }

    public String getMsg_key() {
        if (TextUtils.isEmpty(msg_key)) {
            // The key is generated once and reused. Gson reads fields directly, so the key is
            // serialized only if this getter ran first.
            msg_key = UUID.randomUUID().toString();
        }
        return msg_key;
    }

    public QCallMessage setMsg_key(String msg_key) {
        this.msg_key = msg_key;
        return this;
    }

    public String getMsg() {
        return new Gson().toJson(msg);
    }

    public String getSave_yn() {
        // For message type "023" this overwrites save_yn with "n", and the value stays "n" after a
        // later type change until setSave_yn is called. For other types the stored value is
        // returned, possibly null.
        if (QUtil.safeEqual(msg.messageType, "023"))
            save_yn = "n";
        return save_yn;
    }

    public QCallMessage setSave_yn(String save_yn) {
        this.save_yn = save_yn;
        return this;
    }
}
