/*
 * Defines the common JSON message exchanged for whiteboard actions: room, canvas, object id,
 * action and a few flag strings. The wire keys are kept as constants that subclasses reuse for
 * their own fields. The nested enum maps each action type to its wire string, and getJsonString
 * turns any instance, including a subclass, into JSON through Gson.
 */
package net.sytador.qpost.ui.whiteboard;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WhiteBoardInfo {

    /**
     * toString returns the wire value rather than the constant name; for example, OWNER_ONLY_USE
     * gives "owner_use".
     */
    public enum WhiteBoardType {
        DRAW_PEN("draw_pen"), CREATE_IMAGE("create_image"), REMOVE_OBJECT("remove_object"), THUMB_ACTION("thumb_action"), OWNER_ONLY_USE("owner_use");

        private final String value;

        WhiteBoardType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * This overloads equals rather than overriding it, so it is chosen only when the
         * argument's static type is String. It compares against the wire value, so
         * CREATE_IMAGE.equals("create_image") is true and a null argument gives false.
         */
        public boolean equals(String checkValue) {
            if (value.equals(checkValue)) return true;
            else return false;
        }
    }


    /**
     * Private keys for the base fields; the protected keys below are reused by subclasses for pen
     * and image messages.
     */
    private static final String WHITE_BOARD_INFO_COLUMN_ROOM_NO = "room_no";
    private static final String WHITE_BOARD_INFO_COLUMN_CANVAS_NO = "canvas";
    private static final String WHITE_BOARD_INFO_COLUMN_OBJECT_NO = "object_id";
    private static final String WHITE_BOARD_INFO_COLUMN_ACTION = "action";
    private static final String WHITE_BOARD_INFO_CANVAS_NAME = "canvas_name";

    // 선 그리기 컬럼
    protected static final String WHITE_BOARD_INFO_COLUMN_PEN_POSITION = "position";
    protected static final String WHITE_BOARD_INFO_COLUMN_PEN_WEIGTH = "weight";
    protected static final String WHITE_BOARD_INFO_COLUMN_PEN_COLOR = "color";

    // 이미지 생성시 컬럼
    protected static final String WHITE_BOARD_INFO_COLUMN_IMAGE_URL = "url";
    protected static final String WHITE_BOARD_INFO_COLUMN_IMAGE_POS_TOP = "top";
    protected static final String WHITE_BOARD_INFO_COLUMN_IMAGE_POS_LEFT = "left";
    protected static final String WHITE_BOARD_INFO_COLUMN_IMAGE_WIDTH = "width";
    protected static final String WHITE_BOARD_INFO_COLUMN_IMAGE_HEIGHT = "height";


    @SerializedName(WHITE_BOARD_INFO_COLUMN_ROOM_NO)
    private String roomNo;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_CANVAS_NO)
    private String canvasNo;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_OBJECT_NO)
    private String objectNo;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_ACTION)
    private String action;

    @SerializedName(WHITE_BOARD_INFO_CANVAS_NAME)
    private String canvasName;

    /**
     * Flags kept as strings exactly as received or sent; their values are not interpreted in this
     * class.
     */
    @SerializedName("first")
    private String firstMessageYn;

    @SerializedName("thumb_url")
    private String thumbUrl;

    @SerializedName("readonly")
    private String readonly;

    @SerializedName("use_yn")
    private String useYn;

    public WhiteBoardInfo() {
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getCanvasNo() {
        return canvasNo;
    }

    public void setCanvasNo(String canvasNo) {
        this.canvasNo = canvasNo;
    }

    public String getObjectNo() {
        return objectNo;
    }

    public void setObjectNo(String objectNo) {
        this.objectNo = objectNo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCanvasName() {
        return canvasName;
    }

    public void setCanvasName(String canvasName) {
        this.canvasName = canvasName;
    }


    /**
     * Serializes the runtime object with default Gson settings, so subclass fields are included
     * and null fields are dropped.
     */
    public String getJsonString() {
        return new Gson().toJson(this);
    }

    public String getFirstMessageYn() {
        return firstMessageYn;
    }

    public void setFirstMessageYn(String firstMessageYn) {
        this.firstMessageYn = firstMessageYn;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getReadOnly() {
        return readonly;
    }

    public void setReadOnly(String readOnly) {
        this.readonly = readOnly;
    }

    /**
     * Accessor pair for the field serialized as "use_yn".
     */
    public String getOwnerUse() {
        return useYn;
    }

    public void setOwnerUse(String useYn) {
        this.useYn = useYn;
    }
}
