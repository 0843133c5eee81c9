/*
 * Holds the broadcast number and RTMP URL returned when a live cast is set up, plus a list of the
 * same type; get parses a JSON string and gives null if parsing throws.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SettingLiveCastResultInfo extends JsonModel implements Serializable {
    @SerializedName("onair_no")
    private String onairNo;

    @SerializedName("rtmp_url")
    private String rtmpUrl;

    public ArrayList<SettingLiveCastResultInfo> data;

    public String getOnairNo() {
        return onairNo;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public SettingLiveCastResultInfo get(String jsonStr) {
        try {
            return fromJson(jsonStr, SettingLiveCastResultInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
