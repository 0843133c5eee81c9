/*
 * Maps one whiteboard message to and from JSON with Gson annotations: the get methods hand a JSON
 * string or element to the inherited fromJson to build an instance, and the fields cover room and
 * canvas ids, object order and action, send state, image placement, pen stroke data, and canvas
 * details such as name, thumbnail and read-only flag. Most key names come from WhiteBoardConfig,
 * so they stay in step with other users of those constants.
 */
package net.sytador.qpost.ui.whiteboard;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

/**
 * WhiteBoard DataClass
 * 화이트 보드 데이터 클래스
 * Json 데이터와 Class 연결
 *
 */
public class WhiteBoardDbInfo extends JsonModel implements Serializable {

    /**
     * Returns whatever the inherited fromJson yields for this class; the receiver's own fields are
     * not passed in.
     */
    public WhiteBoardDbInfo get(String jsonStr){
        return this.fromJson(jsonStr, WhiteBoardDbInfo.class);
    }

    /**
     * Same as the String overload but starts from an already parsed JsonElement, avoiding a second
     * parse.
     */
    public WhiteBoardDbInfo get(JsonElement jsonEm){
        return this.fromJson(jsonEm, WhiteBoardDbInfo.class);
    }

    /**
     * Public list of the same type so one response can carry many messages under data.
     */
    public ArrayList<WhiteBoardDbInfo> data;

    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_ROOM_NO)
    private String roomNo;
    /**
     * Uses the canvas key, not canvas_no as WhiteBoardCanvasDb does.
     */
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_CANVAS_NO)
    private String canvasNo;

    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_OBJECT_NO)
    private String objectNo;

    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_OWNER)
    private String owner;

    /**
     * Primitive, so a missing order_no key leaves it at 0 instead of null.
     */
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_ORDER_NO)
    private int orderNo;

    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_ACTION)
    private String action;

    //Send State Info
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_SEND_STATE)
    private String sendState;


    // Image Info
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_CATCHING_URL)
    private String catchingUrl;
    /**
     * url sits beside catchingUrl under a separate key, so an image can carry both addresses.
     */
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_URL)
    private String imageUrl;
    /**
     * The image placement floats likewise stay 0 when their keys are absent.
     */
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_POS_TOP)
    private float imagePosTop;
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_POS_LEFT)
    private float imagePosLeft;
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_WIDTH)
    private float imageWidth;
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_IMAGE_HEIGHT)
    private float imageHeight;

    //Pen Info
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_PEN_WEIGTH)
    private String penWeight;
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_PEN_COLOR)
    private String penColor;
    /**
     * The position key must hold a JSON array for Gson to fill this; penPosition below has no
     * annotation and is not filled from that key.
     */
    @SerializedName(WhiteBoardConfig.WHITE_BOARD_INFO_COLUMN_PEN_POSITION)
    private String[] arrPenPosition;
    private String penPosition;

    /**
     * Kept as a raw JsonElement, so its structure is left for callers to parse.
     */
    private JsonElement object_value;

    /**
     * These keys are written inline; msg_no and readonly match the WhiteBoardConfig constants of
     * the same value.
     */
    @SerializedName("canvas_name")
    private String canvasName;
    @SerializedName("first")
    private String firstMessageYn;
    @SerializedName("msg_no")
    private String msgNo;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("readonly")
    private String readonly;
    @SerializedName("use_yn")
    private String useYn;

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

    public String getObjectNo(){
        return objectNo;
    }

    public void setObjectNo(String value){
        objectNo = value;
    }

    public String getOwner(){
        return owner;
    }

    public void setOwner(String value){
        owner = value;
    }

    public int getOrderNo(){
        return orderNo;
    }

    public void setOrderNo(int value){
        orderNo = value;
    }

    public String getAction(){
        return action;
    }

    public void setAction(String value){
        action = value;
    }

    public String getSendState(){
        return sendState;
    }

    public void setSendState(String value){
        sendState = value;
    }

    public String getPenWeight(){
        return penWeight;
    }

    public void setPenWeight(String value){
        penWeight = value;
    }

    public String getPenColor(){
        return penColor;
    }

    public void setPenColor(String value){
        penColor = value;
    }

    public String getPenPosition(){
        return penPosition;
    }

    public void setPenPosition(String value){
        penPosition = value;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this object.
     */
    public String[] getArrayPenPosition(){
        return arrPenPosition;
    }

    public void setArrayPenPosition(String[] value){
        arrPenPosition = value;
    }

    public String getCatchingUrl(){
        return catchingUrl;
    }

    public void setCatchingUrl(String value){
        catchingUrl = value;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setImageUrl(String value){
        imageUrl = value;
    }

    public float getImagePosTop(){
        return imagePosTop;
    }

    public void setImagePosTop(float value){
        imagePosTop = value;
    }

    public float getImagePosLeft(){
        return imagePosLeft;
    }

    public void setImagePosLeft(float value){
        imagePosLeft = value;
    }

    public float getImageWidth(){
        return imageWidth;
    }

    public void setImageWidth(float value){
        imageWidth = value;
    }

    public float getImageHeight(){
        return imageHeight;
    }

    public void setImageHeight(float value){
        imageHeight = value;
    }

    /**
     * Returns the same raw element that was stored, without conversion.
     */
    public JsonElement getObject_value(){
        return object_value;
    }
    public void setObject_value(JsonElement object_value){
        this.object_value = object_value;
    }


    public String getCanvasName(){
        return canvasName;
    }

    public void setCanvasName(String value){
        canvasName = value;
    }


    public String getFirstMessageYn(){
        return firstMessageYn;
    }

    public void setFirstMessageYn(String value){
        firstMessageYn = value;
    }

    public String getMsgNo(){
        return msgNo;
    }

    public void setMsgNo(String value){
        msgNo = value;
    }


    public String getThumbUrl(){
        return thumbUrl;
    }

    public void setThumbUrl(String value){
        thumbUrl = value;
    }

    public String getReadOnly(){
        return readonly;
    }

    public void setReadOnly(String value){
        readonly = value;
    }
    /**
     * One-line accessors for use_yn, stored as text like the other flags.
     */
    public String getUseYn() { return useYn; }
    public void setUseYn(String value) { useYn = value; }
}
