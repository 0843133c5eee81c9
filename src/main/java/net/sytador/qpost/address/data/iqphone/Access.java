/*
 * Holds one entry of the smart_access list that IQphoneSummary reads from JSON. Gson fills each
 * field from the key named in its @SerializedName, and a field whose key is absent stays null; the
 * getters and setters only read and write those fields.
 */
package net.sytador.qpost.address.data.iqphone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Access implements Serializable {

    /**
     * Every value, chg_dt included, is kept as a raw String with no parsing, so callers convert
     * any number or date themselves.
     */
    @SerializedName("access_key")
    private String accessKey;

    @SerializedName("did_key")
    private String didKey;

    @SerializedName("access_cd")
    private String accessCd;

    @SerializedName("access_flg")
    private String accessFlg;

    @SerializedName("chg_dt")
    private String chgDt;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getDidKey() {
        return didKey;
    }

    public void setDidKey(String didKey) {
        this.didKey = didKey;
    }

    public String getAccessCd() {
        return accessCd;
    }

    public void setAccessCd(String accessCd) {
        this.accessCd = accessCd;
    }

    public String getAccessFlg() {
        return accessFlg;
    }

    public void setAccessFlg(String accessFlg) {
        this.accessFlg = accessFlg;
    }

    public String getChgDt() {
        return chgDt;
    }

    public void setChgDt(String chgDt) {
        this.chgDt = chgDt;
    }
}
