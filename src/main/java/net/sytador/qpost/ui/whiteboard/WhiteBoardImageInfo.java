/*
 * Carries the extra fields of an image-creation message (image URL, top, left, width and height)
 * on top of the common whiteboard message. Gson serializes them under the short keys defined in
 * WhiteBoardInfo.
 */
package net.sytador.qpost.ui.whiteboard;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WhiteBoardImageInfo extends WhiteBoardInfo {

    @SerializedName(WHITE_BOARD_INFO_COLUMN_IMAGE_URL)
    private String imageUrl;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_IMAGE_POS_TOP)
    private float imagePosTop;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_IMAGE_POS_LEFT)
    private float imagePosLeft;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_IMAGE_WIDTH)
    private float imageWidth;

    @SerializedName(WHITE_BOARD_INFO_COLUMN_IMAGE_HEIGHT)
    private float imageHeight;

    public WhiteBoardImageInfo() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getImagePosTop() {
        return imagePosTop;
    }

    public void setImagePosTop(float imagePosTop) {
        this.imagePosTop = imagePosTop;
    }

    public float getImagePosLeft() {
        return imagePosLeft;
    }

    public void setImagePosLeft(float imagePosLeft) {
        this.imagePosLeft = imagePosLeft;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Gson walks the runtime class, including superclass fields, so the output holds the room,
     * canvas, action and image fields in one object; fields left null are omitted under Gson's
     * default settings.
     */
    @Override
    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
