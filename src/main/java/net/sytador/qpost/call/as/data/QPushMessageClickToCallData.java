package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can be passed between components.
 */
public class QPushMessageClickToCallData extends QPushMessageData implements Serializable {

    //전화번호
    @SerializedName("eeno") public String number;
    //통화 타입
    @SerializedName("t") public String type;
    //save to call log에 사용하기 위한 상대방 닉네임
    @SerializedName("n") public String displayName;


    //발신자 여부
    private boolean isCaller;

    /**
     * Setter shares the getter's name, overloaded by its boolean parameter. isCaller is not in the
     * JSON and must be set locally.
     */
    public void isCaller(boolean isCaller) {
        this.isCaller = isCaller;
    }
    public boolean isCaller() {
        return this.isCaller;
    }
}
