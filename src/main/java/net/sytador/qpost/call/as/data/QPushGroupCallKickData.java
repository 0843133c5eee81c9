package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

/**
 * 그룹콜 멤버 추방시 수신하는 데이터
 */
public class QPushGroupCallKickData extends QPushMessageData {

    /**
     * The room the member was removed from.
     */
    @SerializedName("room") public String roomNo;
}
