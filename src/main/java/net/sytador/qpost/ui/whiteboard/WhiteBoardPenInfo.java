/*
 * Holds one whiteboard pen stroke's weight, color and position as strings, and turns itself into
 * JSON with Gson under the keys "weight", "color" and "position". Gson also writes any fields
 * inherited from WhiteBoardInfo and leaves out null fields by default.
 */
package net.sytador.qpost.ui.whiteboard;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WhiteBoardPenInfo extends WhiteBoardInfo {

    @SerializedName("weight")
    private String penWeight; // 굵기
    @SerializedName("color")
    private String penColor;

    @SerializedName("position")
    private String[] penPosition; // x,y 좌표값

    public String getPenWeight() {
        return penWeight;
    }

    public void setPenWeight(String penWeight) {
        this.penWeight = penWeight;
    }

    public String getPenColor() {
        return penColor;
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    public String[] getPenPosition() {
        return penPosition;
    }

    public void setPenPosition(String[] penPosition) {
        this.penPosition = penPosition;
    }

    @Override
    public String getJsonString() {
        // A new Gson instance is built on every call, so nothing is shared between calls.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
