package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

/**
 * Microphone on/off push. The sender and the affected member can differ.
 */
public class QPushEnableCallData extends QPushMessageData {

    //변경Mic정보를 보내는 사람
    @SerializedName("f") public String fromQID;
    //변경Mic정보를 받는 사람(꺼지고 켜지는 대상)
    @SerializedName("t") public String toQID;
}
