/*
 * Holds two string flags read from the JSON keys send_msg_fl_yn and send_msg_qf_yn, returned
 * exactly as received without turning them into booleans.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnairReceive implements Serializable {

    @SerializedName("send_msg_fl_yn")
    private String send_msg_fl_yn;
    @SerializedName("send_msg_qf_yn")

    private String send_msg_qf_yn;

    public String getSend_msg_fl_yn() {
        return send_msg_fl_yn;
    }

    public String getSend_msg_qf_yn() {
        return send_msg_qf_yn;
    }
}
