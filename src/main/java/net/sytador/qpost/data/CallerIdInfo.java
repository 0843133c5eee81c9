/*
 * Holds one caller ID entry read by Gson. The four annotated fields come from snake_case keys, and
 * section and mainText are mapped under their own names. getAdaperMainText returns the main text,
 * or builds a label when it is empty.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CallerIdInfo implements Serializable {
    private static final long serialVersionUID = -5371063381831381453L;

    @SerializedName("iqp_no")
    public String fullNumber;

    @SerializedName("did_nation_cd")
    public String nationCd;

    @SerializedName("did")
    public String phoneNumber;

    @SerializedName("primary_qp_yn")
    public String primaryYn;

    /**
     * This field has no SerializedName, so Gson fills it from a key named data. Each element has
     * this same shape.
     */
    public ArrayList<CallerIdInfo> data;

    private String section;
    private String mainText;

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection() {
        return section;
    }

    public void setMainText(String text) {
        this.mainText = text;
    }

    public String getMainText() {
        return mainText;
    }

    /**
     * A null or empty main text falls back to nationCd, a space, then phoneNumber. For example, 1
     * and 5551234 give "1 5551234".
     */
    public String getAdaperMainText() {
        String nameText = getMainText();
        if (TextUtils.isEmpty(nameText)) {
            nameText = nationCd + " " + phoneNumber;
        }
        return nameText;
    }
}
