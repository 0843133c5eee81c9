/*
 * Holds one bitmap placed on the whiteboard, along with the Matrix that maps it to canvas
 * coordinates, and moves, scales and rotates that matrix from touch input. One constructor fits a
 * new local bitmap into the visible view area through setImagePit. The other rebuilds a placement
 * received from the server from its top, left, width and height. onTouchEvent receives the raw
 * action, the event and the current point, and drives a NONE/DRAG/ZOOM mode kept across calls, so
 * DOWN and POINTER_DOWN must arrive before the MOVE events they prepare. The getters, isTouched
 * and contains read position and size back from the matrix, while the drag hit test uses the
 * separately tracked imagePoint.
 */
package net.sytador.qpost.ui.whiteboard;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import java.util.UUID;

public class WhiteBoardImage {

    private final static String TAG = "WhiteBoardImage";

    private final static int WIDTH = 0;
    private final static int HEIGHT = 1;
    private String objectNo, catchingUrl;
    // 이미지 그리기
    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;

    // Bitmap
    Bitmap bitmap;

    // 이미지 객체 Mx
    private Matrix matrix = new Matrix();
    /**
     * Only the second constructor and setServerImageUrl assign this, so a locally created image
     * has no server URL until it is set.
     */
    private String bitmapURL;
    /**
     * Unscaled bitmap size in pixels, captured in setImagePit or the second constructor; every
     * on-canvas size is this times a scale taken from the matrix.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * Last point used by DRAG; each MOVE translates by the difference and then stores the new
     * point, so the moves are incremental.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    // 이미지 이동 가능
    private boolean isMoveAble = true;
    private int mode = NONE;
    /**
     * Finger distance at the previous ZOOM step; each MOVE scales by newDist/oldDist and then
     * overwrites it, so going from 100 to 120 scales by 1.2 once, not cumulatively.
     */
    private double oldDist = 1f;
    private boolean isRotation = false;
    /**
     * Finger-line angle in degrees at the previous step; the rotation applied on each MOVE is the
     * change from this value.
     */
    private float previousRotation = 0;
    /**
     * Angle at the moment the second finger landed, recorded only when rotation is on.
     */
    private float startD = 0;
    private float newRot = 0;
    private float totalRotation = 0;
    // Pointer coordinates at the start of a two-finger gesture
    private float[] lastEvent = null;
    /**
     * Tracked top-left of the image in canvas coordinates, kept alongside the matrix; it is the
     * origin for the drag hit test and for the scale and rotation pivots. (0,0) is treated as not
     * yet known and is then copied from the matrix translation.
     */
    public PointF imagePoint = new PointF();
    /**
     * False for an image created locally, true for one rebuilt from server data; setIsSend can
     * only turn it on.
     */
    private boolean isSend;
    private long wbSeq;
    private boolean owner;


    /**
     * viewRect and mZoom describe the visible area and must be assigned before setImagePit reads
     * them; a random UUID becomes the object id.
     */
    public WhiteBoardImage(Bitmap bitmap, String catchingUrl, RectF viewRect, float mZoom, boolean owner) {
        this.bitmap = bitmap;
        this.viewRect = viewRect;
        setCatchingUrl(catchingUrl);
        setOwner(owner);
        setImagePit(mZoom);
        isSend = false;
        objectNo = UUID.randomUUID().toString();
    }

    /**
     * Starts from an identity matrix, writes left/top into the translation and width/height
     * divided by the bitmap size into the scale; for example, a 400-pixel-wide bitmap shown 200
     * wide gets MSCALE_X 0.5.
     */
    public WhiteBoardImage(Bitmap bitmap, String serverImgUrl, String catchUrl, float top, float left, float width, float height, String object_id, boolean isOwner, boolean moveable) {
        this.bitmap = bitmap;

        matrix = new Matrix();
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        this.objectNo = object_id;
        this.isMoveAble = moveable;
        this.setOwner(isOwner);
        this.setCatchingUrl(catchUrl);
        setServerImageUrl(serverImgUrl);
        isSend = true;

        matrixValues[Matrix.MTRANS_X] = left;
        matrixValues[Matrix.MTRANS_Y] = top;
        matrixValues[Matrix.MSCALE_X] = width / bitmap.getWidth();
        matrixValues[Matrix.MSCALE_Y] = height / bitmap.getHeight();
        matrix.setValues(matrixValues);

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    public String getObjectNo() {
        return objectNo;
    }

    public void setObjectNo(String objectNo) {
        this.objectNo = objectNo;
    }

    // null 일수 있음
    public String getServerImageUrl() {
        return bitmapURL;
    }

    public void setServerImageUrl(String url) {
        bitmapURL = url;
    }

    public String getCatchingUrl() {
        return catchingUrl;
    }

    public void setCatchingUrl(String url) {
        this.catchingUrl = url;
    }

    public void setOwner(boolean isOwner) {
        owner = isOwner;
    }

    public boolean getOwner() {
        return owner;
    }

    // is send 처리
    public boolean getIsSend() {
        return isSend;
    }

    public void setIsSend() {
        this.isSend = true;
    }


    // Seq 값 등록
    public void setWbSeq(long seq) {
        wbSeq = seq;
    }

    // Seq 값 반환
    public long getWbSeq() {
        return wbSeq;
    }

    public void imageSetNotMoveAble() {
        isMoveAble = false;
    }

    public boolean getMoveAble() {
        return isMoveAble;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Reads MTRANS_Y (index 5) and truncates it toward zero to whole pixels.
     */
    public int getPosTop() {
        float getx[] = new float[9];
        matrix.getValues(getx);
        return (int) (getx[5]);
    }

    /**
     * Reads MTRANS_X (index 2) and truncates it toward zero to whole pixels.
     */
    public int getPosLeft() {
        float getx[] = new float[9];
        matrix.getValues(getx);
        return (int) (getx[2]);
    }

    /**
     * Multiplies the bitmap width by the raw MSCALE_X; unlike onTouchEvent, it does not combine in
     * MSKEW_Y, so after a rotation this is not the scale magnitude.
     */
    public int getWidth() {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (int) (imageWidth * matrixValues[Matrix.MSCALE_X]);
    }

    public int getHeight() {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (int) (imageHeight * matrixValues[Matrix.MSCALE_Y]);
    }

    /**
     * Inclusive bounds test against the unrotated rectangle built from the matrix translation and
     * scale, with the size truncated to int; a null bitmap never counts as touched.
     */
    public boolean isTouched(float x, float y) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        if (bitmap == null) {
            return false;
        }

        int dstImageWidth = (int) (imageWidth * matrixValues[Matrix.MSCALE_X]);
        int dstImageHeight = (int) (imageHeight * matrixValues[Matrix.MSCALE_Y]);
        float left = matrixValues[Matrix.MTRANS_X];
        float top = matrixValues[Matrix.MTRANS_Y];

        return left <= x && top <= y && left + dstImageWidth >= x && top + dstImageHeight >= y;
    }

    public void setRotation(boolean is) {
        isRotation = is;
    }

    /**
     * Applies one touch event to the matrix and always returns false. DOWN starts DRAG; MOVE in
     * DRAG translates by the finger delta only while the point lies inside the rectangle at
     * imagePoint. POINTER_DOWN switches to ZOOM and records the starting spacing and angle; MOVE
     * in ZOOM scales about the image center and, if rotation is on, also rotates about it. The
     * position used for dragging comes from mCurrentX/Y, not from event.
     */
    public boolean onTouchEvent(int action, MotionEvent event, float mCurrentX, float mCurrentY) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        if (bitmap == null) {
            return false;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = mCurrentX;
                mLastTouchY = mCurrentY;
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mode == DRAG) {
                    // sqrt(scaleX² + skewY²) gives the scale factor whether or not the matrix is
                    // rotated, because a rotation by θ splits it into s·cosθ and s·sinθ.
                    float mScale = (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);

                    int dstImageWidth = (int) (imageWidth * mScale);
                    int dstImageHeight = (int) (imageHeight * mScale);

                    if (imagePoint.x <= mCurrentX && imagePoint.y <= mCurrentY && imagePoint.x + dstImageWidth >= mCurrentX && imagePoint.y + dstImageHeight >= mCurrentY) {
                        final float x = mCurrentX - mLastTouchX;
                        final float y = mCurrentY - mLastTouchY;

                        matrix.postTranslate(x, y);
                        mLastTouchX = mCurrentX;
                        mLastTouchY = mCurrentY;

                        // The first drag seeds imagePoint from the matrix translation after the
                        // move; later drags add the same delta so both stay in step.
                        if (imagePoint.x == 0 && imagePoint.y == 0) {

                            float[] matrixValues2 = new float[9];
                            matrix.getValues(matrixValues2);
                            imagePoint.set(matrixValues2[Matrix.MTRANS_X], matrixValues2[Matrix.MTRANS_Y]);
                        } else {

                            imagePoint.x = imagePoint.x + x;
                            imagePoint.y = imagePoint.y + y;
                        }
                    }
                } else if (mode == ZOOM) {
                    // spacing and rotation read pointers 0 and 1, so this branch runs only with
                    // exactly two fingers down.
                    if (MotionEventCompat.getPointerCount(event) == 2) {
                        double newDist = spacing(event);
                        float r = rotation(event);
                        newRot = r;
                        // Degrees turned since the last MOVE; previousRotation is then updated so
                        // each step rotates only by its own increment.
                        float rotationTemp = newRot - previousRotation;
                        totalRotation = newRot - startD;
                        previousRotation = rotation(event);

                        float[] mMatrixValues = new float[9];
                        matrix.getValues(mMatrixValues);

                        float mScale = (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X] + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
                        float scale = (float) (newDist / oldDist);

                        float bWidth = imageWidth * mScale;
                        float bHeight = imageHeight * mScale;

                        // The pivot is the image center: imagePoint plus half the scaled size
                        // before this step.
                        matrix.postScale(scale, scale, imagePoint.x + bWidth / 2, imagePoint.y + bHeight / 2);

                        oldDist = newDist;

                        float[] new_MatrixValues = new float[9];
                        matrix.getValues(new_MatrixValues);

                        float new_Scale = (float) Math.sqrt(new_MatrixValues[Matrix.MSCALE_X] * new_MatrixValues[Matrix.MSCALE_X] + new_MatrixValues[Matrix.MSKEW_Y] * new_MatrixValues[Matrix.MSKEW_Y]);

                        if (imagePoint.x == 0 && imagePoint.y == 0) {
                            imagePoint.set(new_MatrixValues[Matrix.MTRANS_X], new_MatrixValues[Matrix.MTRANS_Y]);
                        } else {
                            float w = imageWidth * new_Scale;
                            float h = imageHeight * new_Scale;

                            float wl = w - bWidth;
                            float hl = h - bHeight;

                            // Scaling about the center moves the top-left by half the growth; for
                            // example, width 200 growing to 240 gives wl 40 and shifts
                            // imagePoint.x left by 20. Skipped when either size is unchanged.
                            if (wl != 0 && hl != 0) {
                                imagePoint.x = imagePoint.x - (wl / 2);
                                imagePoint.y = imagePoint.y - (hl / 2);
                            }

                        }

                        if (isRotation) {
                            if (lastEvent != null && event.getPointerCount() == 2) {
                                float[] posValues = new float[9];
                                matrix.getValues(posValues);
                                float newScale = (float) Math.sqrt(posValues[Matrix.MSCALE_X] * posValues[Matrix.MSCALE_X] + posValues[Matrix.MSKEW_Y] * posValues[Matrix.MSKEW_Y]);
                                // Half the scaled size, measured with the post-scale factor, so
                                // the rotation pivots about the updated center.
                                float posX = imageWidth / 2 * newScale;
                                float posY = imageHeight / 2 * newScale;

                                if (posX != 0 && posY != 0) {
                                    matrix.postRotate(rotationTemp, imagePoint.x + posX, imagePoint.y + posY);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starting spacing, so the first ZOOM MOVE scales relative to where the two
                // fingers landed.
                oldDist = spacing(event);
                mode = ZOOM;

                if (isRotation) {
                    // A non-null lastEvent is what lets the MOVE branch rotate; it is cleared on
                    // DOWN and whenever a finger lifts.
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);

                    previousRotation = rotation(event);
                    startD = rotation(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any lifted finger ends the gesture, so lifting one of two fingers does not fall
                // back to DRAG until a new DOWN arrives.
                mode = NONE;
                lastEvent = null;
                break;
        }
        return false;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, computed with atan2, so it lies
     * between -180 and 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /****** 확대 축소 ***********/
    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }


    /**
     * Sets point to the average of pointers 0 and 1; any exception is printed and swallowed.
     */
    private void midPoint(PointF point, MotionEvent event) {
        try {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);

            if (point == null) {
                point = new PointF();
            }

            point.set(x / 2, y / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the bitmap into the visible area, whose size in canvas units is the view size divided
     * by mZoom. It reads the current matrix (identity when called from the constructor), doubles
     * the scale for widths strictly between 800 and 2000, shrinks to fit if too large, then
     * centers along each axis with room to spare. Example: a 1000×800 view at zoom 1 and a
     * 1200×600 bitmap give 2400 wide after doubling; the width fit gives 1000/1200 ≈ 0.833, so
     * 1000×500, with x at the left edge and y at 150 plus the top.
     */
    public void setImagePit(float mZoom) {

        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        int width = (int) (viewRect.width() / mZoom);
        int height = (int) (viewRect.height() / mZoom);

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        if (imageWidth > 800 && imageWidth < 2_000) {
            // Indices 0 and 4 are MSCALE_X and MSCALE_Y.
            matrixValues[0] *= 2;
            matrixValues[4] *= 2;
        }

        int dst_imageWidth = (int) (imageWidth * matrixValues[Matrix.MSCALE_X]);
        int dst_imageHeight = (int) (imageHeight * matrixValues[Matrix.MSCALE_Y]);

        // The default translation is the visible area's top-left in canvas units; it is replaced
        // below on any axis that gets centered.
        matrixValues[Matrix.MTRANS_X] = viewRect.left / mZoom;
        matrixValues[Matrix.MTRANS_Y] = viewRect.top / mZoom;

        if (dst_imageWidth > width || dst_imageHeight > height) {

            boolean imageScaleFlag = true;
            // Wider-or-square images fit to width and portrait ones to height; the checks below
            // refit to the other side if the first choice still overflows.
            if (imageWidth < imageHeight) {
                imageScaleFlag = false;
            }

            if (imageScaleFlag == true) {
                matrixValues[Matrix.MSCALE_X] = width / imageWidth;
                matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];
            }

            if (imageScaleFlag == false) {
                matrixValues[Matrix.MSCALE_X] = height / imageHeight;
                matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];
            }

            int dst_imageWidth2 = (int) (imageWidth * matrixValues[Matrix.MSCALE_X]);
            int dst_imageHeight2 = (int) (imageHeight * matrixValues[Matrix.MSCALE_Y]);

            if (dst_imageWidth2 > width) {
                matrixValues[Matrix.MSCALE_X] = width / imageWidth;
                matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];
            }

            if (dst_imageHeight2 > height) {
                matrixValues[Matrix.MSCALE_X] = height / imageHeight;
                matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];
            }
        }

        dst_imageWidth = (int) (imageWidth * matrixValues[Matrix.MSCALE_X]);
        dst_imageHeight = (int) (imageHeight * matrixValues[Matrix.MSCALE_Y]);

        // Centers only along an axis that is strictly smaller than the visible area; sizes are
        // truncated to int first.
        if (dst_imageWidth < width) {
            matrixValues[Matrix.MTRANS_X] = (width / 2f) - (dst_imageWidth / 2f) + viewRect.left / mZoom;
        }
        if (dst_imageHeight < height) {
            matrixValues[Matrix.MTRANS_Y] = (height / 2f) - (dst_imageHeight / 2f) + viewRect.top / mZoom;
        }

        matrix.setValues(matrixValues);
    }

    /**
     * Visible region in view pixels; setImagePit divides it by the zoom to get canvas units.
     */
    RectF viewRect;


    /**
     * Half-open test against getPosLeft/getPosTop and getWidth/getHeight, all truncated to int, so
     * unlike isTouched the right and bottom edges are excluded.
     */
    public boolean contains(float x, float y) {

        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        boolean on = false;
        if ((int) x >= getPosLeft() && x < (getWidth() + getPosLeft()) &&
                y >= getPosTop() && y < (getPosTop() + getHeight())) {
            on = true;
        }
        return on;
    }

}
