/*
 * Holds the push message fields that Gson fills from short JSON keys, all as strings. Being
 * `Serializable`, it can travel with the message in intent extras. The dialog activity reads the
 * confirm and cancel button texts from it.
 */
package net.sytador.qpost.ui.notiMessage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * `Serializable` is needed because the enclosing message is read back with `getSerializable` from
 * an intent bundle.
 */
public class PushMessageInfo implements Serializable {

    /**
     * 메시지형태 type
     */
    @SerializedName("type")
    public String messageType;

    @SerializedName("otype")
    public String oType;

    @SerializedName("sn")
    public String seqNumber;

    @SerializedName("mn")
    public String messageNumber;

    /**
     * 배경색
     */
    @SerializedName("bc")
    public String backgroundColor;

    /**
     * 타이틀(Title)
     */
    @SerializedName("t")
    public String title;

    /**
     * 타이틀글자색
     */
    @SerializedName("tc")
    public String titleTextColor;

    /**
     * 컨텐츠(content)
     */
    @SerializedName("ct")
    public String content;

    /**
     * 컨텐츠글자색
     */
    @SerializedName("cc")
    public String contentsTextColor;

    @SerializedName("stype")
    public String subType;

    /**
     * 이미지 URL
     */
    @SerializedName("img")
    public String imageUrl;

    /**
     * Kept as a string, so callers compare text rather than a boolean.
     */
    @SerializedName("isScreenOn")
    public String isScreenOn;

    /**
     * launcher badge count
     */
    @SerializedName("launcher_badge_count")
    public String badgeCount;

    @SerializedName("ap")
    public String actionParam;

    /**
     * confirm버튼 글자.
     */
    @SerializedName("b2")
    public String confirmButtonText;

    /**
     * cancel버튼 글자.
     */
    @SerializedName("b1")
    public String cancelButtonText;

}
