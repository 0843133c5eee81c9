/*
 * Holds one entry of the my_device list in IQphoneSummary, filled by Gson from the JSON key named
 * above each field, with plain getters and setters.
 */
package net.sytador.qpost.address.data.iqphone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyDevice implements Serializable {

    @SerializedName("did_key")
    private String didKey;

    @SerializedName("name")
    private String name;

    @SerializedName("alias")
    private String alias;

    @SerializedName("serialno")
    private String serialNo;

    @SerializedName("con_status")
    private String conStatus;

    /**
     * online_yn is kept as its raw String, not turned into a boolean, so callers compare the text
     * themselves.
     */
    @SerializedName("online_yn")
    private String onlineYn;

    public String getDidKey() {
        return didKey;
    }

    public void setDidKey(String didKey) {
        this.didKey = didKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getConStatus() {
        return conStatus;
    }

    public void setConStatus(String conStatus) {
        this.conStatus = conStatus;
    }

    public String getOnlineYn() {
        return onlineYn;
    }

    public void setOnlineYn(String onlineYn) {
        this.onlineYn = onlineYn;
    }
}
