/*
 * Holds one live-cast chat message row. Its msg_json field carries the message body as nested JSON
 * text. The data list holds many such rows when a whole response is parsed into this class. The
 * body becomes a QMessage only when asked for, and then a MessageInfo.
 */
package net.sytador.qpost.ui.video.videoPlayerService.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;

public class LiveCastMsgInfo extends JsonModel implements Serializable {
    @SerializedName("msg_no")
    String msgNo;
    @SerializedName("reg_dt")
    String regDt;
    @SerializedName("msg_key")
    String msgKey;
    @SerializedName("msg_json")
    String msgJsonString;

    QMessage message;
    MessageInfo messageInfo;

    ArrayList<LiveCastMsgInfo> data;


    public String getMsgKey() {
        return msgKey;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getRegDt() {
        return regDt;
    }

    public String getMsgJsonString() {
        return msgJsonString;
    }

    /**
     * Parses msg_json again on every call and overwrites the stored message, which also changes
     * what getMessageInfo will use next.
     */
    public QMessage getMessage(){
        message = new QMessage().get(this.msgJsonString);
        return message;
    }

    /**
     * Reuses the stored message if one was already parsed. If parsing gives null, the call on it
     * throws and the catch returns null, as it does for any other failure.
     */
    public MessageInfo getMessageInfo() {
        try {
            if(null==message){
                message = new QMessage().get(this.msgJsonString);
            }
            messageInfo = message.getMessage();

            return messageInfo;
        }catch (Exception e){
            return null;
        }
    }

    public ArrayList<LiveCastMsgInfo> getData() {
        return data;
    }

    public LiveCastMsgInfo get(JsonElement jsonStr) {
        try {
            return fromJson(jsonStr, LiveCastMsgInfo.class);
        } catch (Exception e) {
        }
        return null;
    }

}
