/*
 * Holds one whiteboard canvas entry as Gson maps it from JSON: room, canvas number, name,
 * thumbnail, date and flags, with plain getters and setters, plus a nested list for responses that
 * wrap several entries.
 */
package net.sytador.qpost.ui.whiteboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WhiteBoardCanvasDb implements Serializable {

    // Public value
    public static final String WHITE_BOARD_INFO_COLUMN_USER_SEQ = "user_seq";
    public static final String WHITE_BOARD_INFO_COLUMN_ROOM_NO = "room_no";
    public static final String WHITE_BOARD_INFO_COLUMN_CANVAS_NO = "canvas_no";
    public static final String WHITE_BOARD_INFO_COLUMN_CANVAS_NAME = "canvas_name";
    public static final String WHITE_BOARD_INFO_COLUMN_CANVAS_THUMBNAIL = "canvas_thumbnail";
    public static final String WHITE_BOARD_INFO_COLUMN_OBJECT_DATE = "canvas_date";
    public static final String WHITE_BOARD_INFO_COLUMN_NEW_MESSAGE_YN = "canvas_new_message_yn";

    public static final String WHITE_BOARD_INFO_COLUME_ISLIVE = "is_live";
    public static final String WHITE_BOARD_INFO_COLUME_OWNER = "owner_yn";
    public static final String WHITE_BOARD_INFO_COLUME_OWNER_ONLY = "owner_only_use";

    private String userSeq;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_ROOM_NO)
    private String roomNo;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_CANVAS_NO)
    private String canvasNo;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_CANVAS_NAME)
    private String canvasName;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_CANVAS_THUMBNAIL)
    private String thumbnail;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_OBJECT_DATE)
    private String canvasDate;
    @SerializedName(WHITE_BOARD_INFO_COLUMN_NEW_MESSAGE_YN)
    private String canvasNewMessageYn;
    private String isLive;
    private String ownerYn;
    private String ownerOnlyUse;

    /**
     * Public list of the same type, letting one response object carry many canvas entries under a
     * data key by default field naming.
     */
    public ArrayList<WhiteBoardCanvasDb> data;

    public String getUserSeq(){
        return userSeq;
    }

    public void setUserSeq(String value){
        userSeq = value;
    }

    public String getRoomNo(){
        return roomNo;
    }

    public void setRoomNo(String value){
        roomNo = value;
    }

    public String getCanvasNo(){
        return canvasNo;
    }

    public void setCanvasNo(String value){
        canvasNo = value;
    }

    public String getCanvasName(){
        return canvasName;
    }

    public void setCanvasName(String value){
        canvasName = value;
    }

    /**
     * Exposes the thumbnail field, which the JSON key canvas_thumbnail fills.
     */
    public String getCanvasThumb(){
        return thumbnail;
    }

    public void setCanvasThumb(String value){
        thumbnail = value;
    }

    public String getCanvasDate(){
        return canvasDate;
    }

    public void setCanvasDate(String value){
        canvasDate = value;
    }
    public String getCanvasNewMessageYn(){
        return canvasNewMessageYn;
    }

    public void setCanvasNewMessageYn(String value){
        canvasNewMessageYn = value;
    }


    /**
     * Every value is a String, so flags stay as raw text and callers do any comparison themselves.
     */
    public void setCanvasIsLive(String value) {
        isLive = value;
    }

    public String getCanvasIsLive() {
        return isLive;
    }


    public void setCanvasOwnerYn(String value) {
        ownerYn = value;
    }

    public String getCanvasOwnerYn() {
        return ownerYn;
    }

    public void setCanvasOwnerOnlyUse(String value) {
        ownerOnlyUse = value;
    }

    public String getCanvasOwnerOnlyUse() {
        return ownerOnlyUse;
    }

}
