/*
 * Converts whiteboard objects between drawing form and WhiteBoardDbInfo records, and builds the
 * JSON messages sent for them. The decoder overloads and eraserPen turn a pen stroke, an image or
 * an erase into a record with a new random message number. encoderPen rebuilds a pen path from
 * such a record. The encoderImage overloads pass an image URL through MediaManager.imageUrlCheck
 * to the shared Universal Image Loader instance. getWhiteBoardJsonString wraps one record's fields
 * in an action envelope, reading the canvas row from WhiteBoardCanvasTable to work out the
 * read-only flag.
 */
package net.sytador.qpost.ui.whiteboard;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Arrays;
import java.util.UUID;

import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class WhiteBoardDecoder {
    /**
     * Each stroke point {x, y} becomes the text "x,y". A two-point stroke is stored both as the
     * array ["10,20","30,40"] and, through Arrays.toString, as "[10,20, 30,40]", which is the form
     * that encoderPen and getWhiteBoardJsonString strip and split again.
     */
    public static WhiteBoardDbInfo decoder(WhiteBoardPen pen, String meetingKey, String canvasNo, String canvasName) {
        String[] arrayPosition = new String[pen.size()];
        for (int i = 0; i < pen.size(); i++) {
            int[] pos = pen.pathPoints.get(i);
            String strPos = String.valueOf(pos[0]) + "," + String.valueOf(pos[1]);
            arrayPosition[i] = strPos;
        }

        WhiteBoardDbInfo dbPenInfo = new WhiteBoardDbInfo();
        dbPenInfo.setRoomNo(meetingKey);
        dbPenInfo.setCanvasNo(canvasNo);
        dbPenInfo.setCanvasName(canvasName);
        // Both numbers are new random UUIDs, so each stroke encoded here is a distinct object, and
        // eraserPen later names it by that object number.
        dbPenInfo.setMsgNo(UUID.randomUUID().toString());
        dbPenInfo.setObjectNo(UUID.randomUUID().toString());
        dbPenInfo.setAction(WhiteBoardInfo.WhiteBoardType.DRAW_PEN.toString());

        // Owner "Y" marks a record made here; encoderPen maps it back to the pen's owner flag.
        dbPenInfo.setOwner("Y");
        dbPenInfo.setPenColor(pen.getColorString());
        dbPenInfo.setPenWeight(String.valueOf(pen.getWidth()));
        dbPenInfo.setArrayPenPosition(arrayPosition);
        dbPenInfo.setPenPosition(Arrays.toString(arrayPosition));
        // The flag comes from the stored canvas row for this canvas number, so it is read after
        // the canvas number is set.
        dbPenInfo.setReadOnly(WhiteBoardCanvasTable.whiteBoardCanvasReadOnly(dbPenInfo.getCanvasNo()));

        // Image fields are cleared to null and zero, since a pen record carries no image.
        dbPenInfo.setImageUrl(null);
        dbPenInfo.setImagePosTop(0.0f);
        dbPenInfo.setImagePosLeft(0.0f);
        dbPenInfo.setImageHeight(0.0f);
        dbPenInfo.setImageWidth(0.0f);

        return dbPenInfo;
    }

    /**
     * Unlike the pen overload, the object number comes from the caller, the send state starts as
     * "NotYet" and the pen fields are null. The catching URL and the server image URL are kept
     * side by side.
     */
    public static WhiteBoardDbInfo decoder(WhiteBoardImage image, String meetingKey, String canvasNo, String canvasName, String objectNo) {
        WhiteBoardDbInfo dbPenInfo = new WhiteBoardDbInfo();
        dbPenInfo.setRoomNo(meetingKey);
        dbPenInfo.setCanvasNo(canvasNo);
        dbPenInfo.setCanvasName(canvasName);
        dbPenInfo.setMsgNo(UUID.randomUUID().toString());
        dbPenInfo.setObjectNo(objectNo);
        dbPenInfo.setAction(WhiteBoardInfo.WhiteBoardType.CREATE_IMAGE.toString());

        dbPenInfo.setOwner("Y");
        dbPenInfo.setSendState("NotYet");
        dbPenInfo.setPenColor(null);
        dbPenInfo.setPenWeight(null);
        dbPenInfo.setPenPosition(null);

        dbPenInfo.setCatchingUrl(image.getCatchingUrl());
        dbPenInfo.setImageUrl(image.getServerImageUrl());
        dbPenInfo.setImagePosLeft(image.getPosLeft());
        dbPenInfo.setImagePosTop(image.getPosTop());
        dbPenInfo.setImageWidth(image.getWidth());
        dbPenInfo.setImageHeight(image.getHeight());
        dbPenInfo.setReadOnly(WhiteBoardCanvasTable.whiteBoardCanvasReadOnly(dbPenInfo.getCanvasNo()));

        return dbPenInfo;
    }

    /**
     * Builds a REMOVE_OBJECT record that reuses the pen's own object number, so the message names
     * the stroke to delete. Only the message number is new, and the drawing fields are blanked.
     */
    public static WhiteBoardDbInfo eraserPen(WhiteBoardPen pen, String meetingKey, String canvasNo, String canvasName) {
        WhiteBoardDbInfo dbPenInfo = new WhiteBoardDbInfo();
        dbPenInfo.setRoomNo(meetingKey);
        dbPenInfo.setCanvasNo(canvasNo);
        dbPenInfo.setCanvasName(canvasName);
        dbPenInfo.setMsgNo(UUID.randomUUID().toString());
        String removeItemObjectNo = pen.getObjectNo();
        dbPenInfo.setObjectNo(removeItemObjectNo);
        dbPenInfo.setAction(WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT.toString());

        dbPenInfo.setOwner("Y");
        dbPenInfo.setPenColor(null);
        dbPenInfo.setPenWeight(null);
        dbPenInfo.setPenPosition(null);
        dbPenInfo.setImageUrl(null);
        dbPenInfo.setImagePosTop(0.0f);
        dbPenInfo.setImagePosLeft(0.0f);
        dbPenInfo.setImageHeight(0.0f);
        dbPenInfo.setImageWidth(0.0f);

        return dbPenInfo;
    }


    /**
     * Owner flag, object number, colour and width come straight across, then each "x,y" entry is
     * parsed into a path point.
     */
    public static WhiteBoardPen encoderPen(WhiteBoardDbInfo dbPenInfo) {
        WhiteBoardPen pen = new WhiteBoardPen();

        Gson gson = new Gson();

        if (QUtil.safeEqual(dbPenInfo.getOwner(), "Y")) {
            pen.setOwner(true);
        } else {
            pen.setOwner(false);
        }

        pen.setObjectNo(dbPenInfo.getObjectNo());
        pen.setColor(dbPenInfo.getPenColor());
        // Integer.parseInt throws NumberFormatException if the weight is null or not a whole
        // number, and nothing here catches it.
        pen.setWidth(Integer.parseInt(dbPenInfo.getPenWeight()));

        String[] positions = null;
        // The bracketed text form wins over the array when both are set. Example: "[10,20, 30,40]"
        // loses its first and last characters and splits on ", " into "10,20" and "30,40".
        if (dbPenInfo.getPenPosition() != null) {
            String substring = dbPenInfo.getPenPosition().substring(1, dbPenInfo.getPenPosition().length() - 1);
            positions = substring.split(", ");
        } else {
            positions = dbPenInfo.getArrayPenPosition();
        }

        if (positions != null) {
            for (int i = 0; i < positions.length; i++) {
                String pos = positions[i];
                String[] split = pos.split(",");
                int[] intArray = null;
                if (split.length == 2) {
                    intArray = new int[split.length];
                    try {
                        int int1 = Integer.parseInt(split[0]);
                        intArray[0] = int1;
                        int int2 = Integer.parseInt(split[1]);
                        intArray[1] = int2;
                    } catch (Exception e) {
                        Log.e("TAG", "error string" + pos);
                    }

                    // The first entry starts the path with a move, and each later one draws a line
                    // to it. An entry without exactly one comma is logged and skipped, so the
                    // index, not the count of kept points, decides which call is made.
                    if (i == 0) {
                        pen.saveMoveTo(intArray[0], intArray[1]);

                    } else {
                        pen.saveLineTo(intArray[0], intArray[1]);
                    }
                } else {
                    Log.e("TAG", "error string" + pos);
                }
            }
        }

        return pen;
    }

    /**
     * Asynchronous load; the bitmap or the failure arrives through the listener.
     */
    public static void encoderImage(String imageUrl, ImageLoadingListener listener) {
        String url = MediaManager.imageUrlCheck(imageUrl);
        ImageLoader.getInstance().loadImage(url, listener);
    }

    /**
     * Blocks the calling thread until the loader returns, so it belongs on a worker thread rather
     * than the UI thread.
     */
    public static Bitmap encoderImage(String imageUrl) {
        String url = MediaManager.imageUrlCheck(imageUrl);
        return ImageLoader.getInstance().loadImageSync(url);
    }


    /**
     * Produces {"action": type, optional "first": "Y", "object_value": the info object's JSON}.
     * The info class and the copied fields depend on the type. A type with no case leaves the
     * value as the empty string.
     */
    public static String getWhiteBoardJsonString(WhiteBoardDbInfo dbInfo, WhiteBoardInfo.WhiteBoardType type) {
        String objectValueJsonString = "";
        JsonObject object = new JsonObject();

        WhiteBoardCanvasDb whiteBoardCanvasDb = WhiteBoardCanvasTable.whiteBoardCanvasObject(dbInfo.getCanvasNo());
        // Read-only is "Y" only when the canvas row has both the owner flag and the owner-only-use
        // flag set to "Y"; any other combination gives "N".
        String readOnly = "N";
        if (QUtil.safeEqual(whiteBoardCanvasDb.getCanvasOwnerYn(), "Y") && QUtil.safeEqual(whiteBoardCanvasDb.getCanvasOwnerOnlyUse(), "Y")) {
            readOnly = "Y";
        }

        switch (type) {
            case DRAW_PEN:     // 펜
                WhiteBoardPenInfo boardPenInfo = new WhiteBoardPenInfo();
                boardPenInfo.setCanvasNo(dbInfo.getCanvasNo());
                boardPenInfo.setObjectNo(dbInfo.getObjectNo());
                boardPenInfo.setCanvasName(dbInfo.getCanvasName());
                boardPenInfo.setPenColor(dbInfo.getPenColor());
                boardPenInfo.setPenWeight(dbInfo.getPenWeight());
                boardPenInfo.setReadOnly(readOnly);

                // Here the array form wins over the text form, the reverse of encoderPen, so a
                // record carrying both sends the array.
                if (dbInfo.getArrayPenPosition() != null) {
                    boardPenInfo.setPenPosition(dbInfo.getArrayPenPosition());
                } else {
                    String substring = dbInfo.getPenPosition().substring(1, dbInfo.getPenPosition().length() - 1);
                    String[] positions = substring.split(", ");
                    if (positions != null) {
                        boardPenInfo.setPenPosition(positions);
                    }
                }

                objectValueJsonString = boardPenInfo.getJsonString();
                object.addProperty("action", WhiteBoardInfo.WhiteBoardType.DRAW_PEN.toString());
                break;
            case CREATE_IMAGE:
                WhiteBoardImageInfo boardImageInfo = new WhiteBoardImageInfo();
                boardImageInfo.setCanvasNo(dbInfo.getCanvasNo());
                boardImageInfo.setObjectNo(dbInfo.getObjectNo());
                boardImageInfo.setCanvasName(dbInfo.getCanvasName());
                boardImageInfo.setFirstMessageYn(dbInfo.getFirstMessageYn());
                boardImageInfo.setImageUrl(dbInfo.getImageUrl());

                boardImageInfo.setImageWidth(dbInfo.getImageWidth());
                boardImageInfo.setImageHeight(dbInfo.getImageHeight());

                boardImageInfo.setImagePosLeft(dbInfo.getImagePosLeft());
                boardImageInfo.setImagePosTop(dbInfo.getImagePosTop());
                boardImageInfo.setReadOnly(readOnly);

                objectValueJsonString = boardImageInfo.getJsonString();
                object.addProperty("action", WhiteBoardInfo.WhiteBoardType.CREATE_IMAGE.toString());
                break;
            case REMOVE_OBJECT:     // Eraser / Delete
                // REMOVE_OBJECT, THUMB_ACTION and OWNER_ONLY_USE each use a WhiteBoardPenInfo but
                // set only a few shared fields, leaving the pen fields unset.
                WhiteBoardInfo whiteBoardInfo = new WhiteBoardPenInfo();
                whiteBoardInfo.setCanvasNo(dbInfo.getCanvasNo());
                whiteBoardInfo.setObjectNo(dbInfo.getObjectNo());
                whiteBoardInfo.setCanvasName(dbInfo.getCanvasName());
                whiteBoardInfo.setFirstMessageYn(dbInfo.getFirstMessageYn());
                whiteBoardInfo.setReadOnly(readOnly);

                objectValueJsonString = whiteBoardInfo.getJsonString();
                object.addProperty("action", WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT.toString());
                break;
            case THUMB_ACTION:     // 썸네일 이미지
                WhiteBoardInfo thumb_info = new WhiteBoardPenInfo();
                thumb_info.setCanvasNo(dbInfo.getCanvasNo());
                thumb_info.setThumbUrl(dbInfo.getThumbUrl());

                objectValueJsonString = thumb_info.getJsonString();
                object.addProperty("action", WhiteBoardInfo.WhiteBoardType.THUMB_ACTION.toString());
                break;
            case OWNER_ONLY_USE:
                WhiteBoardInfo onlyUse_info = new WhiteBoardPenInfo();
                onlyUse_info.setCanvasName(dbInfo.getCanvasName());
                onlyUse_info.setCanvasNo(dbInfo.getCanvasNo());
                // The record's own read-only value is sent as the owner-use value, not the flag
                // worked out above.
                onlyUse_info.setOwnerUse(dbInfo.getReadOnly());

                objectValueJsonString = onlyUse_info.getJsonString();
                object.addProperty("action", WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE.toString());
                break;
            default:
                break;
        }

        // The "first" marker is added for any type except THUMB_ACTION when the record's
        // first-message flag is "Y".
        if (QUtil.safeEqual(dbInfo.getFirstMessageYn(), "Y") && type != WhiteBoardInfo.WhiteBoardType.THUMB_ACTION) {
            object.addProperty("first", "Y");
        }

        // The info JSON is parsed back into a tree so that it nests under "object_value" as an
        // object rather than as an escaped string.
        JsonElement element = new JsonParser().parse(objectValueJsonString);
        object.add("object_value", element);
        return object.toString();
    }

    /**
     * Returns the thumbnail info JSON on its own, with the action inside it and no outer envelope,
     * unlike getWhiteBoardJsonString.
     */
    public static String getWhiteboardThumbnailJsonString(WhiteBoardDbInfo dbInfo, WhiteBoardInfo.WhiteBoardType type) {
        WhiteBoardInfo whiteBoardInfo = new WhiteBoardPenInfo();
        whiteBoardInfo.setCanvasNo(dbInfo.getCanvasNo());
        whiteBoardInfo.setThumbUrl(dbInfo.getThumbUrl());
        whiteBoardInfo.setAction(type.toString());

        return whiteBoardInfo.getJsonString();
    }
}
