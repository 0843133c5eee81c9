/*
 * Serializable record for one number entry, with public fields bound by @SerializedName to the
 * server's keys. A data list of the same type serves responses that carry several entries. Flag
 * and date values stay raw strings. The type and typeName fields carry no annotation and are
 * filled through their setters.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.common.ActionButtonPopupWindow;

public class IQphoneNumberInfo implements Serializable {

    /**
     * ProfileInfo uses the same value and holds a list of these. Changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5371063381831381453L;

    @SerializedName("iqp_no")
    public String fullIqphoneNumber;

    @SerializedName("did")
    public String iqphoneNumber;

    @SerializedName("did_key")
    public String didKey;

    @SerializedName("use_yn")
    public String useYn;

    @SerializedName("use_status")
    public String state;

    /**
     * Not annotated, so Gson binds it only from a key literally named typeName; otherwise it is
     * set through setTypeName.
     */
    public String typeName;

    /**
     * Enums serialize by constant name, so renaming a constant of this type breaks reading stored
     * instances.
     */
    public ActionButtonPopupWindow.ACTION_EVENT_TYPE type;

    @SerializedName("start_dt")
    public String startDt;

    @SerializedName("end_dt")
    public String endDt;

    @SerializedName("cust_no")
    public String custNo;

    @SerializedName("reuse_avail_yn")
    public String reuseAvailYn;

    @SerializedName("ars")
    public String ars_used;

    @SerializedName("forward")
    public String forward_used;

    @SerializedName("device")
    public String device_used;

    @SerializedName("conference")
    public String conference_used;

    @SerializedName("primary_qp_yn")
    public String primaryYn;

    @SerializedName("main_flg")
    public String mainFlg;

    @SerializedName("did_nation_cd")
    public String nationCd;

    @SerializedName("site_nation_cd")
    public String siteNationCd;


    public ArrayList<IQphoneNumberInfo> data;

    public void setType(ActionButtonPopupWindow.ACTION_EVENT_TYPE type) {
        this.type = type;
    }

    public ActionButtonPopupWindow.ACTION_EVENT_TYPE getType() {
        return type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
