/*
 * Base for outgoing chat messages, holding the broadcast, device-type, service-type and
 * other-device keys. getJsonString sets these according to its flag and then has Gson write the
 * whole object, including any subclass fields, because toJson uses the runtime class.
 */
package net.sytador.qpost.message.data.qms;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.JsonModel;

public class QMSMessage extends JsonModel implements Serializable {
    @SerializedName("bc")
    private String broadCast;
    @SerializedName("dtype")
    private String dType;
    @SerializedName("service_type")
    private String serviceType;
    @SerializedName("other_device_qid")
    private String otherDeviceQid;


    /**
     * Gson skips static fields, so these constants never appear in the JSON.
     */
    protected static final String SEND_CHAT_SERVICE_TYPE = "m";
    protected static final String SEND_CHAT_DEVICE_TYPE_VELDAREN = "0";

    public String getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public String getOtherDeviceQid() {
        return otherDeviceQid;
    }

    public void setOtherDeviceQid(String otherDeviceQid) {
        this.otherDeviceQid = otherDeviceQid;
    }

    public String getDType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getJsonString(boolean isGPchat) {
        String myQpostId;
        if (isGPchat) {
            myQpostId = Veldaren.instance.getMyInfo().getQpostId();
            // A null or empty id becomes an empty string, so other_device_qid appears in the
            // output; Gson by default drops null fields.
            if (TextUtils.isEmpty(myQpostId)) {
                myQpostId = "";
            }
            setBroadCast("Y");
            setOtherDeviceQid(myQpostId);
            setdType(SEND_CHAT_DEVICE_TYPE_VELDAREN);
        } else {
            // On this path only bc changes. dtype and other_device_qid keep any earlier value,
            // including one left by a previous call with true, and Gson omits them while they are
            // null.
            setBroadCast("N");
        }

        // Always overwrites any serviceType set before this call.
        setServiceType(SEND_CHAT_SERVICE_TYPE);
        return new Gson().toJson(this);
    }
}
