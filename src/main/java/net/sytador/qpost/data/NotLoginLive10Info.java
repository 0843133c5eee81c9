/*
 * Holds app version and push receive flag strings read by Gson, plus a nested data list of this
 * type. The values stay as strings, so callers must compare or parse them.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotLoginLive10Info implements Serializable {

    @SerializedName("app_version")
    String appVersion;

    @SerializedName("push_receive_yn")
    String pushReceiveYn;

    public ArrayList<NotLoginLive10Info> data;

    public NotLoginLive10Info() {
    }

    public String getPushReceiveYn() {
        return pushReceiveYn;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
