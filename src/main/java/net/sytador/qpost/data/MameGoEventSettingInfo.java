/*
 * Holds a display start and end date pair, read by Gson from dp_start_dt and dp_end_dt, plus a
 * nested data list of the same type. The dates stay as the server's strings and are not parsed
 * here.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MameGoEventSettingInfo implements Serializable {

    public ArrayList<MameGoEventSettingInfo> data;

    @SerializedName("dp_end_dt")
    String dpEndDt;

    @SerializedName("dp_start_dt")
    String dpStartDt;

    public MameGoEventSettingInfo() {
    }

    public String getDpEndDt() {
        return dpEndDt;
    }

    public String getDpStartDt() {
        return dpStartDt;
    }

}
