/*
 * Wraps a message list response in which every element of data carries its message as a JSON
 * string in msg_json. getMessageList parses each of those strings into a QMessage and then copies
 * the element's msg_no and hit_cnt onto the resulting MessageInfo. The outer success flag is read
 * through isSuccessYN.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.util.QUtil;

public class SquareMessage extends JsonModel implements Serializable {
    @SerializedName("succ_yn")
    private String successYN;
    /**
     * The value is itself a JSON document stored as a string, so it has to be parsed a second
     * time, either by QMessage or by getQMessage.
     */
    @SerializedName("msg_json")
    private String msgJson;
    @SerializedName("msg_no")
    private String msgNo;
    @SerializedName("msg_key")
    private String msgKey;
    @SerializedName("hit_cnt")
    private String hit_cnt;
    /**
     * This stays null unless the parsed JSON supplied a list, and getMessageList iterates it
     * without a check.
     */
    private ArrayList<SquareMessage> data;

    public boolean isSuccessYN() {
        return QUtil.safeEqualYn(successYN);
    }

    /**
     * Parses json into a new instance, leaving the receiver unchanged.
     */
    public SquareMessage get(String json) {
        return fromJson(json, SquareMessage.class);
    }

    public ArrayList<SquareMessage> getData() {
        return this.data;
    }

    /**
     * Output keeps the order of data, and entries whose msg_json yields a null QMessage are
     * skipped. A non-numeric msg_no makes Long.valueOf throw NumberFormatException here, which is
     * not caught.
     */
    public ArrayList<MessageInfo> getMessageList() {

        ArrayList<MessageInfo> messageInfoList = new ArrayList<>();
        for (SquareMessage tempSquareMessage : data) {
            QMessage qMessage = new QMessage().get(tempSquareMessage.msgJson);
            if (qMessage == null) {
                continue;
            }
            MessageInfo messageInfo = qMessage.getMessage();
            if (!TextUtils.isEmpty(tempSquareMessage.msgNo)) {
                messageInfo.setMsg_seq(Long.valueOf(tempSquareMessage.msgNo));
            }
            if (!TextUtils.isEmpty(tempSquareMessage.hit_cnt)) {
                // Any failure while setting the hit count is swallowed, so the message is still
                // added to the list.
                try {

                    messageInfo.setHitCnt(tempSquareMessage.hit_cnt);

                } catch (Exception e) {
                }
            }
            messageInfoList.add(messageInfo);
        }
        return messageInfoList;
    }

    /**
     * Parses this object's own msgJson and does not look at the entries in data.
     */
    public QMessage getQMessage() {
        QMessage qMessage = fromJson(msgJson, QMessage.class);
        return qMessage;
    }

    public String getMsgNo() {
        return msgNo;
    }


}
