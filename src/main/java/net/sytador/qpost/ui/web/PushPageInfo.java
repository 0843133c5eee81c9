/*
 * Holds the page setup the server sends with a push: header, title, and the names, images,
 * colours, actions and hidden flag of the left, right and cancel buttons. All values are public
 * strings filled by Gson through their SerializedName keys. toJson converts the object back to
 * JSON through JsonModel.
 */
package net.sytador.qpost.ui.web;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

/**
 * 푸쉬 수신 페이지 데이터
 * 설정된 형식으로 서버가 넘겨 줌
 */
public class PushPageInfo extends JsonModel implements Serializable {
    @SerializedName("header")
    public String header;
    @SerializedName("right_button")
    public String buttonName;
    @SerializedName("right_button_image")
    public String rightButtonImage;
    @SerializedName("right_button_action")
    public String buttonAction;
    @SerializedName("cancel_button_action")
    public String cancelBtnAction;
    @SerializedName("title")
    public String title;
    @SerializedName("title_action")
    public String titleAction;
    @SerializedName("navi")
    public String navi;
    @SerializedName("header_scroll")
    public String headerScroll;
    @SerializedName("right_button_color")
    public String rightBtnColor;
    @SerializedName("left_button")
    public String leftBtnName;
    @SerializedName("left_button_action")
    public String leftBntAction;
    @SerializedName("right_button_hidden")
    public String rightBtnHidden;

    /**
     * Passes this object to JsonModel's toJson.
     */
    public String toJson() {
        return super.toJson(this);
    }
}
