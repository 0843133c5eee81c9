/*
 * Holds whiteboard-wide settings in static fields that any class can read and change, plus the
 * JSON key names used for canvas objects, images, pens and metadata.
 */
package net.sytador.qpost.ui.whiteboard;

public class WhiteBoardConfig{

    //public keys
    public enum MODE { MOVE, PEN, IMAGE, ERASER}

    public static final float maxZoom = 4;
    /**
     * Maximum canvas size is three times the reference view size: 3 × 1242 = 3726 and 3 × 2208 =
     * 6624.
     */
    public static final int   maxCanvasWidth = 3726;
    public static final int   maxCanvasHeight = 6624;
    public static final int   viewWidth = 1242;
    public static final int   viewHeight = 2208;
    /**
     * Unlike maxZoom this is not final, so it may be changed at run time.
     */
    public static float       minZoom = 0.1f;
    /**
     * Canvas size starts at the maximum; being static and mutable, a change here is seen by every
     * user of the class.
     */
    public static int         canvasWidth = maxCanvasWidth;
    public static int         canvasHeight = maxCanvasHeight;
    /**
     * Screen and stroke values stay 0 until some code assigns them.
     */
    public static int         lcdWidth = 0;
    public static int         lcdHeight = 0;
    public static int         strokeWidth = 0;
    public static int         strokeColor = 0;

    public static int         penWidthSmall = 5;
    public static int         penWidthMid = 10;
    public static int         penWidthLarge = 15;

    /**
     * Null until a mode is first assigned.
     */
    public static MODE        currentMode;
    public static boolean     isLive = true;


    //상태표시용 캔버스 커맨드
    public static final String WHITE_BOARD_INFO_COLUMN_SEND_STATE = "send_state";//상태관리용 컬럼

    //캔버스 이미지 커맨드
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_CATCHING_URL = "catchingUrl";
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_URL = "url";
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_POS_TOP = "top";
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_POS_LEFT = "left";
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_WIDTH = "width";
    public static final String WHITE_BOARD_INFO_COLUMN_IMAGE_HEIGHT = "height";

    //캔버스 펜 커맨드
    public static final String WHITE_BOARD_INFO_COLUMN_PEN_WEIGTH = "weight";
    public static final String WHITE_BOARD_INFO_COLUMN_PEN_COLOR = "color";
    public static final String WHITE_BOARD_INFO_COLUMN_PEN_POSITION = "position";

    // 캔버스 정보
    public static final String WHITE_BOARD_INFO_COLUMN_MSG_NO = "msg_no";
    public static final String WHITE_BOARD_INFO_COLUMN_ROOM_NO = "room_no";
    /**
     * The canvas number travels under the canvas key here, unlike canvas_no in WhiteBoardCanvasDb.
     */
    public static final String WHITE_BOARD_INFO_COLUMN_CANVAS_NO = "canvas";
    public static final String WHITE_BOARD_INFO_COLUMN_OBJECT_NO = "object_id";
    public static final String WHITE_BOARD_INFO_COLUMN_ORDER_NO = "order_no";
    public static final String WHITE_BOARD_INFO_COLUMN_ACTION = "action";
    public static final String WHITE_BOARD_INFO_COLUMN_OWNER = "owner";
    public static final String WHITE_BOARD_INFO_COLOMN_READ_ONNY = "readonly";

    public static final int DELETE_DISTANCE = 35;
    public static final String ACTION_WHITEBOARD_THUMBNAIL = "net.sytador.qpost.whiteboard.THUMBNAIL";

}
