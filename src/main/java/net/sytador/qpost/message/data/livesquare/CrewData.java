/*
 * Holds one crew member's name and number, read from the crew_name and crew_no keys;
 * ConnectInfo.isCrew matches a qid against the number.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrewData implements Serializable {
    public String getCrewName() {
        return crewName;
    }

    @SerializedName("crew_name")
    private String crewName;

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public String getCrewNo() {
        return crewNo;
    }

    @SerializedName("crew_no")
    private String crewNo;

    public void setCrewNo(String crewNo) {
        this.crewNo = crewNo;
    }
}
