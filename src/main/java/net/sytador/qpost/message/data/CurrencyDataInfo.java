/*
 * Describes one currency as Gson reads it from a JSON object with capitalised keys. It keeps the
 * code, the names, the display format and the digit counts as strings, plus a nested rounding flag
 * pair.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyDataInfo implements Serializable {

    @SerializedName("Code")
    private String code;

    @SerializedName("Name")
    private String name;

    @SerializedName("Disp")
    private String disp;

    @SerializedName("Nation")
    private String nation;

    @SerializedName("DispFormat")
    private String dispformat;

    @SerializedName("CalcDigit")
    private String calcDigit;

    @SerializedName("DispDigit")
    private String dispDigit;

    @SerializedName("RoundFlag")
    private RoundFlag roundFlag;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDisp() {
        return disp;
    }

    public String getNation() {
        return nation;
    }

    public String getDispformat() {
        return dispformat;
    }

    public String getCalcDigit() {
        return calcDigit;
    }
    public String getDispDigit() {
        return dispDigit;
    }

    public void setDispDigit(String dispDigit) {
        this.dispDigit = dispDigit;
    }

    public void setCalcDigit(String calcDigit) {
        this.calcDigit = calcDigit;
    }

    public void setRoundFlagString(RoundFlag roundFlag) {
        this.roundFlag = roundFlag;
    }

    /**
     * Creates a RoundFlag on the first call when none was parsed or set, so the result is never
     * null. The new instance carries the initializer values Sales "1" and Discount "-1" and is
     * stored, so later calls return the same object.
     */
    public RoundFlag getRoundFlag() {
        try {
            if (roundFlag == null)
                roundFlag = new RoundFlag();

        } catch (Exception e) {
        }
        return roundFlag;
    }

    /**
     * Gson builds this through its no-argument constructor, so a Sales or Discount key missing
     * from the JSON keeps its initializer value.
     */
    public static class RoundFlag {
        @SerializedName("Sales")
        private String salses = "1";

        @SerializedName("Discount")
        private String discount = "-1";

        public String getSalses() {
            return salses;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
