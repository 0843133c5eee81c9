/*
 * Top-level object that Gson builds from JSON, with each list filled from the array under the key
 * in its @SerializedName. Forward, Conference, Access and MyDevice map their own keys, so the
 * whole tree is read in one pass.
 */
package net.sytador.qpost.address.data.iqphone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IQphoneSummary implements Serializable {

    /**
     * A list whose key is missing from the JSON stays null rather than empty, so callers check for
     * null before iterating.
     */
    @SerializedName("smart_forward")
    private ArrayList<Forward> smartForward;
    @SerializedName("smart_conference")
    private ArrayList<Conference> smartConference;
    @SerializedName("smart_access")
    private ArrayList<Access> smartAccess;
    /**
     * The smart_ars key maps to the field ars, so the JSON name and the code name differ here.
     */
    @SerializedName("smart_ars")
    private ArrayList<ARS> ars;
    @SerializedName("my_device")
    private ArrayList<MyDevice> myDevice;

    public ArrayList<Forward> getSmartForward() {
        return smartForward;
    }

    public void setSmartForward(ArrayList<Forward> smartForward) {
        this.smartForward = smartForward;
    }

    public ArrayList<Conference> getSmartConference() {
        return smartConference;
    }

    public void setSmartConference(ArrayList<Conference> smartConference) {
        this.smartConference = smartConference;
    }

    public ArrayList<Access> getSmartAccess() {
        return smartAccess;
    }

    public void setSmartAccess(ArrayList<Access> smartAccess) {
        this.smartAccess = smartAccess;
    }

    public ArrayList<ARS> getArs() {
        return ars;
    }

    public void setArs(ArrayList<ARS> ars) {
        this.ars = ars;
    }

    public ArrayList<MyDevice> getMyDevice() {
        return myDevice;
    }

    public void setMyDevice(ArrayList<MyDevice> myDevice) {
        this.myDevice = myDevice;
    }
}
