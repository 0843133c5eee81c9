/*
 * Holds the canvas's strokes and images in canvas coordinates and draws them after a translate by
 * the viewport's top-left corner and a scale by zoom; touch points go the other way, adding the
 * viewport offset and dividing by zoom. Canvas size, screen size, mode, stroke style and the live
 * flag are shared static fields of WhiteBoardConfig, which the constructor, reSizeInit and
 * initViewPort write. A WhiteBoardGestureScroller is made for each new view size and reports
 * viewport, canvas and zoom changes back through the listener methods. Objects are stored through
 * WhiteBoardTable and sent through the WhiteBoardCanvas context, while loadDB and
 * drawWhiteBoardMsg rebuild the lists from stored or received records.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.database.table.WhiteBoardTable;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * The drawing surface of WhiteBoardCanvas. It keeps the canvas's pens and images (in canvas
 * coordinates), shows the part of the canvas under the viewport at the current zoom, and turns
 * touches into strokes, erasures and image moves by WhiteBoardConfig.currentMode. On a live canvas
 * each finished object is stored and sent to the room through the activity; on a non-live canvas
 * (a picture being edited) objects are only stored, and the strokes are kept as drawing history.
 */
public class WhiteBoardView extends View implements View.OnTouchListener, WhiteBoardScrollerListener,
        WhiteBoardScalerListener, WhiteBoardAsyncTaskEventListener {
    private static final String TAG = "WhiteBoardView";
    /**
     * At most this many images can be on the canvas, counting one still being moved;
     * checkImageCount enforces it before insertImage.
     */
    private static final int MAX_IMAGE_COUNT = 10;
    /**
     * The longest side, in pixels, that decoded pictures and a whole-canvas export are kept under.
     */
    private static final int MAX_EXPORT_SIZE = 2048;

    private String roomNo = "";
    private String canvasNo = "";
    private String canvasName = "";

    /**
     * pens and images are drawn in list order, images first; drawingHistoryPen is the subset of
     * pens drawn on a non-live canvas, and every path that removes a pen removes it here too.
     */
    private final ArrayList<WhiteBoardPen> pens = new ArrayList<>();
    private final ArrayList<WhiteBoardImage> images = new ArrayList<>();
    private final ArrayList<WhiteBoardPen> drawingHistoryPen = new ArrayList<>();
    private WhiteBoardPen currentPen = null;
    /** An inserted image that can still be moved, before imageSend fixes it. */
    private WhiteBoardImage moveImage = null;
    /** An image whose upload failed, kept for reSendImage or imageCancal. */
    private WhiteBoardImage failImage = null;

    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean showGridLine = true;
    private boolean fitWholeCanvas = false;
    private boolean multiTouch = false;

    /**
     * viewRect is the viewport in zoomed pixels, because onDraw translates before it scales:
     * canvas point x appears at x * zoom - viewRect.left.
     */
    private float zoom = 1f;
    private RectF viewRect = new RectF();
    private RectF canvasRect = new RectF();
    private WhiteBoardGestureScroller scroller;
    private final WhiteBoardGestureScale scaleDetector;
    private final GestureDetector scrollDetector;

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A live canvas has the full size; reSizeInit shrinks it for a picture.
        WhiteBoardConfig.canvasWidth = WhiteBoardConfig.maxCanvasWidth;
        WhiteBoardConfig.canvasHeight = WhiteBoardConfig.maxCanvasHeight;

        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        gridPaint.setStrokeWidth(2);

        scaleDetector = new WhiteBoardGestureScale(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scroller == null) return false;
                // The new zoom is the gesture's factor applied to the current zoom, clamped
                // between the zoom that fills the screen and maxZoom; the scroller then moves the
                // viewport about the pinch point before this view takes the new zoom.
                float newZoom = Math.max(getMinZoom(), Math.min(WhiteBoardConfig.maxZoom, zoom * detector.getScaleFactor()));
                scroller.onScaleChange(newZoom, new PointF(scaleDetector.point.x, scaleDetector.point.y));
                onScaleChange(newZoom);
                return true;
            }
        });
        // Scroll steps reach the scroller only once initViewPort has created it; before that they
        // are reported as not handled.
        scrollDetector = new GestureDetector(context, new WhiteBoardGestureScrollListener((e1, e2, distanceX, distanceY) ->
                scroller != null && scroller.onScroll(e1, e2, distanceX, distanceY)));
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setCanvasNo(String canvasNo) {
        this.canvasNo = canvasNo;
    }

    public void setCanvasName(String canvasName) {
        this.canvasName = canvasName;
    }

    /** A picture of width x height becomes the whole canvas, shown whole. */
    public void reSizeInit(int width, int height) {
        WhiteBoardConfig.canvasWidth = width;
        WhiteBoardConfig.canvasHeight = height;
        fitWholeCanvas = true;
        // Before the first layout there is no size yet, so onSizeChanged sets up the viewport
        // later, with fitWholeCanvas already set.
        if (getWidth() > 0) initViewPort(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) initViewPort(w, h);
    }

    private void initViewPort(int w, int h) {
        WhiteBoardConfig.lcdWidth = w;
        WhiteBoardConfig.lcdHeight = h;
        // A live canvas starts on its middle screen, one 1242 px screen wide.
        zoom = fitWholeCanvas ? getMinZoom() : (float) w / WhiteBoardConfig.viewWidth;
        // A new scroller replaces the old one on every size change, built from the current zoom
        // and given the canvas and view bounds.
        scroller = new WhiteBoardGestureScroller(this, zoom);
        scroller.setCanvasBounds(WhiteBoardConfig.canvasWidth, WhiteBoardConfig.canvasHeight);
        scroller.setViewBounds(w, h);
        if (fitWholeCanvas) {
            // viewRect is the scroller's own rectangle, so this moves its viewport too.
            viewRect.set(0, 0, w, h);
        }
        invalidate();
    }

    private float getMinZoom() {
        if (WhiteBoardConfig.lcdWidth == 0) return WhiteBoardConfig.minZoom;
        // The smallest zoom that still covers the screen in both directions: a 1080x1920 screen
        // over a 2160x2880 canvas gives max(0.5, 0.667) = 0.667. While no screen size is known,
        // the configured minZoom is used.
        return Math.max((float) WhiteBoardConfig.lcdWidth / WhiteBoardConfig.canvasWidth,
                (float) WhiteBoardConfig.lcdHeight / WhiteBoardConfig.canvasHeight);
    }

    @Override
    public void onCanvasChanged(RectF newCanvasRect) {
        canvasRect = newCanvasRect;
        invalidate();
    }

    @Override
    public void onViewPortChange(RectF newViewPortRect) {
        viewRect = newViewPortRect;
        invalidate();
    }

    @Override
    public void onScaleChange(float scale) {
        zoom = scale;
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Touch points become canvas coordinates: with viewRect.left 300, zoom 2 and a touch at x
        // 100, x is (100 + 300) / 2 = 200.
        float x = (event.getX() + viewRect.left) / zoom;
        float y = (event.getY() + viewRect.top) / zoom;

        boolean imageGesture = WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.IMAGE && moveImage != null;
        if (!imageGesture) {
            // With a movable image, two fingers zoom the image, not the canvas.
            scaleDetector.onTouchEvent(event, viewRect, zoom);
        }
        if (event.getPointerCount() > 1 && !multiTouch) {
            // A second finger scrolls or zooms: the stroke it interrupts is dropped.
            multiTouch = true;
            currentPen = null;
        }
        // The scroll detector sees every event in every mode; whether a drag moves the viewport is
        // up to the scroller.
        scrollDetector.onTouchEvent(event);

        if (WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.PEN && !multiTouch) {
            // Pen and eraser act only while a single finger has been down; once a second finger is
            // seen, drawing stays off until the gesture ends.
            drawPen(action, x, y);
        } else if (WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.ERASER && !multiTouch
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            erase(x, y);
        } else if (imageGesture) {
            moveImage.onTouchEvent(event.getAction(), event, x, y);
        }

        // multiTouch is cleared only at the end of the whole gesture, so lifting the second finger
        // does not resume the dropped stroke.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            multiTouch = false;
        }
        invalidate();
        return true;
    }

    private void drawPen(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                currentPen = new WhiteBoardPen();
                currentPen.setColor(WhiteBoardConfig.strokeColor);
                currentPen.setWidth(WhiteBoardConfig.strokeWidth);
                currentPen.setOwner(true);
                currentPen.saveMoveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPen != null) currentPen.saveLineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPen != null) {
                    // A tap that never moved leaves a stroke with a single saved point, and
                    // savePoint is called on it before it is kept.
                    if (currentPen.size() == 1) currentPen.savePoint();
                    finishPen(currentPen);
                    currentPen = null;
                }
                break;
        }
    }

    private void finishPen(WhiteBoardPen pen) {
        pens.add(pen);
        // The decoder builds the stored record and gives the stroke its object number, which
        // erasing and received remove records later match against.
        WhiteBoardDbInfo dbInfo = WhiteBoardDecoder.decoder(pen, roomNo, canvasNo, canvasName);
        pen.setObjectNo(dbInfo.getObjectNo());
        if (!WhiteBoardConfig.isLive) {
            dbInfo.setSendState("Y");
            drawingHistoryPen.add(pen);
        }
        // The row id returned by the insert becomes the record's order number before a live canvas
        // sends it; a non-live stroke is stored already marked "Y" as sent.
        dbInfo.setOrderNo((int) WhiteBoardTable.insertWhiteBoard(dbInfo));
        if (WhiteBoardConfig.isLive) {
            getCanvasActivity().sendWhiteBoardMessage(dbInfo, WhiteBoardInfo.WhiteBoardType.DRAW_PEN);
        }
    }

    /** Removes the newest own stroke that passes within DELETE_DISTANCE of (x, y). */
    private void erase(float x, float y) {
        // The search runs from the newest stroke down and stops after one removal, so each eraser
        // event removes at most one stroke; strokes drawn by others are skipped.
        for (int i = pens.size() - 1; i >= 0; i--) {
            WhiteBoardPen pen = pens.get(i);
            if (!pen.getOwner() || !isNear(pen, x, y)) continue;
            pens.remove(i);
            drawingHistoryPen.remove(pen);
            WhiteBoardTable.deleteWhiteBoard(canvasNo, pen.getObjectNo());
            if (WhiteBoardConfig.isLive) {
                WhiteBoardDbInfo dbInfo = WhiteBoardDecoder.eraserPen(pen, roomNo, canvasNo, canvasName);
                getCanvasActivity().sendWhiteBoardMessage(dbInfo, WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT);
            }
            return;
        }
    }

    private boolean isNear(WhiteBoardPen pen, float x, float y) {
        // A point hits when it lies within DELETE_DISTANCE plus half the stroke width, compared on
        // squared distances; with a distance of 20 and a width of 10, a point 24 px away counts
        // and one 26 px away does not.
        float distance = WhiteBoardConfig.DELETE_DISTANCE + pen.getWidth() / 2f;
        for (int[] point : pen.getPathPoints()) {
            float dx = point[0] - x;
            float dy = point[1] - y;
            if (dx * dx + dy * dy <= distance * distance) return true;
        }
        return false;
    }

    public boolean isMoveableImage() {
        return moveImage != null && moveImage.getMoveAble();
    }

    public boolean checkImageCount() {
        return images.size() < MAX_IMAGE_COUNT;
    }

    public boolean existImage() {
        return !images.isEmpty();
    }

    public boolean getDrawingObjectEmpty() {
        return pens.isEmpty() && images.isEmpty();
    }

    /** True when strokes were drawn on a non-live canvas. */
    public boolean getDrawingHistoryPen() {
        return !drawingHistoryPen.isEmpty();
    }

    /** The folder of this canvas's image files (the one WhiteBoardCanvas deletes with the canvas). */
    public File makeDirs() {
        // The folder is WhiteBoard/roomNo/canvasNo under the app's folder on external storage, and
        // any missing parent folders are created.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getContext().getPackageName();
        File dir = new File(rootPath + "/WhiteBoard/" + roomNo + "/" + canvasNo);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Places the picture at path in the middle of the viewport, movable until imageSend. */
    public boolean insertImage(String path) {
        if (!checkImageCount()) return false;
        Bitmap bitmap = decodeFile(path);
        // A missing or undecodable file returns false before anything on the canvas changes.
        if (bitmap == null) return false;
        moveImage = new WhiteBoardImage(bitmap, path, new RectF(viewRect), zoom, true);
        // The image's drag test starts from its top-left corner.
        moveImage.imagePoint.set(moveImage.getPosLeft(), moveImage.getPosTop());
        images.add(moveImage);
        // Switching to image mode sends later touches to the image instead of the pen.
        WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.IMAGE;
        invalidate();
        return true;
    }

    /**
     * Fixes the movable image where it stands. On a live canvas it is uploaded, and once the
     * upload answers it is stored with its server address and sent to the room.
     */
    public void imageSend() {
        if (moveImage == null) return;
        WhiteBoardImage image = moveImage;
        // The field is cleared before the image is stored, so a second call does nothing.
        moveImage = null;
        image.imageSetNotMoveAble();
        WhiteBoardDbInfo dbInfo = WhiteBoardDecoder.decoder(image, roomNo, canvasNo, canvasName, image.getObjectNo());
        if (WhiteBoardConfig.isLive) {
            // Stored as not yet sent; the upload's answer fills in the server address.
            image.setWbSeq(WhiteBoardTable.insertWhiteBoard(dbInfo));
            // This view is passed as the upload's listener, and onPostAsyncTaskExecute handles the
            // answer.
            new WhiteBoardImageUpload(getContext(), this).requestToServerUploadImg(image, roomNo, canvasNo);
        } else {
            dbInfo.setSendState("Y");
            WhiteBoardTable.insertWhiteBoard(dbInfo);
        }
        invalidate();
    }

    /** The failed image becomes movable again, for the user to confirm (and upload) once more. */
    public void reSendImage() {
        if (failImage == null) return;
        // The stored record of the failed upload is deleted; confirming again with imageSend
        // stores a new one.
        WhiteBoardTable.deleteWhiteBoard(canvasNo, failImage.getObjectNo());
        moveImage = new WhiteBoardImage(failImage.getBitmap(), failImage.getCatchingUrl(), new RectF(viewRect), zoom, true);
        // The new movable copy keeps the failed image's matrix, so it is drawn where the failed
        // image was.
        moveImage.setMatrix(failImage.getMatrix());
        moveImage.imagePoint.set(moveImage.getPosLeft(), moveImage.getPosTop());
        images.remove(failImage);
        images.add(moveImage);
        failImage = null;
        invalidate();
    }

    /**
     * Drops the movable image and any failed one; only the failed one has a stored record to
     * delete, since a movable image is stored only by imageSend.
     */
    public void imageCancal() {
        if (moveImage != null) images.remove(moveImage);
        if (failImage != null) {
            images.remove(failImage);
            WhiteBoardTable.deleteWhiteBoard(canvasNo, failImage.getObjectNo());
        }
        moveImage = null;
        failImage = null;
        invalidate();
    }

    @Override
    public void onPreAsyncTaskExecute() {
    }

    @Override
    public void onPostAsyncTaskExecute(boolean success, ArrayList<HashMap<String, String>> arrResultData, HttpResponseData result, WhiteBoardImage image) {
        String path = null;
        if (success && arrResultData != null) {
            String jsonData = null;
            for (HashMap<String, String> map : arrResultData) {
                // When several maps are returned, only the last one's "string" entry is kept.
                jsonData = map.get("string");
            }
            if (jsonData != null) {
                HashMap<?, ?> map = new Gson().fromJson(jsonData, HashMap.class);
                // The upload counts as successful only when the JSON gives a map whose result is
                // not "FAIL" and whose path is present; anything else, including an empty path,
                // goes the failure way.
                if (map != null && !QUtil.safeEqual(String.valueOf(map.get("result")), "FAIL") && map.get("path") != null) {
                    path = String.valueOf(map.get("path"));
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            onAsyncTaskCancelled(image);
            return;
        }
        image.setServerImageUrl(path);
        image.setIsSend();
        WhiteBoardDbInfo dbInfo = WhiteBoardDecoder.decoder(image, roomNo, canvasNo, canvasName, image.getObjectNo());
        // The order number is the row id that imageSend saved, so the update keeps the image's
        // original place in the stored order.
        dbInfo.setOrderNo((int) image.getWbSeq());
        WhiteBoardTable.updateWhiteBoardImage(image.getObjectNo(), dbInfo);
        getCanvasActivity().sendWhiteBoardMessage(dbInfo, WhiteBoardInfo.WhiteBoardType.CREATE_IMAGE);
    }

    @Override
    public void onAsyncTaskCancelled() {
    }

    private void onAsyncTaskCancelled(WhiteBoardImage image) {
        failImage = image;
        // The image is kept as failImage, so that reSendImage or imageCancal can act on it next.
        getCanvasActivity().isCancelPopup();
    }

    /** Shows the canvas's stored objects again, in the order they were stored. */
    public void loadDB() {
        pens.clear();
        images.clear();
        drawingHistoryPen.clear();
        // Any movable image is dropped, and each record goes through addObject, so stored
        // replacements and removals apply just as they would for received messages.
        moveImage = null;
        for (WhiteBoardDbInfo info : WhiteBoardTable.loadWhiteBoardDBList(roomNo, canvasNo)) {
            addObject(info);
        }
        invalidate();
    }

    /** Draws an object another member sent to this canvas. */
    public void drawWhiteBoardMsg(final WhiteBoardDbInfo itemData) {
        // Messages can arrive off the main thread, so the call is posted to the main thread before
        // the lists are touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> drawWhiteBoardMsg(itemData));
            return;
        }
        addObject(itemData);
        invalidate();
    }

    private void addObject(WhiteBoardDbInfo info) {
        String action = info.getAction();
        if (WhiteBoardInfo.WhiteBoardType.DRAW_PEN.equals(action)) {
            // An existing object with the same number is removed first, so a record that arrives
            // twice replaces the object instead of doubling it.
            removeObject(info.getObjectNo());
            WhiteBoardPen pen = WhiteBoardDecoder.encoderPen(info);
            pens.add(pen);
            // On a non-live canvas, strokes owned by this user count as drawing history again.
            if (!WhiteBoardConfig.isLive && pen.getOwner()) drawingHistoryPen.add(pen);
        } else if (WhiteBoardInfo.WhiteBoardType.CREATE_IMAGE.equals(action)) {
            removeObject(info.getObjectNo());
            addImage(info);
        } else if (WhiteBoardInfo.WhiteBoardType.REMOVE_OBJECT.equals(action)) {
            removeObject(info.getObjectNo());
        }
    }

    private void removeObject(String objectNo) {
        if (objectNo == null) return;
        for (int i = pens.size() - 1; i >= 0; i--) {
            // remove returns the stroke, which is then also taken out of the history list; the
            // backward loop keeps the indexes valid while removing.
            if (objectNo.equals(pens.get(i).getObjectNo())) drawingHistoryPen.remove(pens.remove(i));
        }
        for (int i = images.size() - 1; i >= 0; i--) {
            if (objectNo.equals(images.get(i).getObjectNo())) images.remove(i);
        }
    }

    /** A stored picture file is read at once; a picture only on the server is fetched first. */
    private void addImage(final WhiteBoardDbInfo info) {
        // The cached local file is tried first and then the image URL as a file path; the URL is
        // fetched only when neither decodes.
        Bitmap bitmap = decodeFile(info.getCatchingUrl());
        if (bitmap == null) bitmap = decodeFile(info.getImageUrl());
        if (bitmap != null) {
            images.add(newImage(bitmap, info));
        } else if (!TextUtils.isEmpty(info.getImageUrl())) {
            WhiteBoardDecoder.encoderImage(info.getImageUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        // A fetched image is added and drawn when loading completes; failed or
                        // cancelled loads add nothing.
                        images.add(newImage(loadedImage, info));
                        invalidate();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    private WhiteBoardImage newImage(Bitmap bitmap, WhiteBoardDbInfo info) {
        // The owner flag is true only when the record's owner is "Y".
        return new WhiteBoardImage(bitmap, info.getImageUrl(), info.getCatchingUrl(), info.getImagePosTop(), info.getImagePosLeft(),
                info.getImageWidth(), info.getImageHeight(), info.getObjectNo(), QUtil.safeEqual(info.getOwner(), "Y"), false);
    }

    private static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) return null;
        if (path.startsWith("file://")) path = path.substring("file://".length());
        if (!new File(path).exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A first pass reads only the size; the sample size then doubles until the longest side
        // fits MAX_EXPORT_SIZE, so a photo 5000 px wide decodes at 1/4, 1250 px.
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_EXPORT_SIZE) sampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public void gridLineCanvas() {
        showGridLine = true;
        invalidate();
    }

    public void deleteGridLineCanvas() {
        showGridLine = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The area outside the canvas shows light grey, and drawObjects paints the canvas itself
        // white.
        canvas.drawColor(Color.LTGRAY);
        canvas.save();
        canvas.translate(-viewRect.left, -viewRect.top);
        canvas.scale(zoom, zoom);
        drawObjects(canvas, showGridLine);
        canvas.restore();
    }

    private void drawObjects(Canvas canvas, boolean grid) {
        canvas.drawRect(0, 0, WhiteBoardConfig.canvasWidth, WhiteBoardConfig.canvasHeight, whitePaint());
        if (grid) {
            // Grid lines mark the borders between screen-sized sections, every viewWidth across
            // and every viewHeight down, with none on the outer edges.
            for (int x = WhiteBoardConfig.viewWidth; x < WhiteBoardConfig.canvasWidth; x += WhiteBoardConfig.viewWidth) {
                canvas.drawLine(x, 0, x, WhiteBoardConfig.canvasHeight, gridPaint);
            }
            for (int y = WhiteBoardConfig.viewHeight; y < WhiteBoardConfig.canvasHeight; y += WhiteBoardConfig.viewHeight) {
                canvas.drawLine(0, y, WhiteBoardConfig.canvasWidth, y, gridPaint);
            }
        }
        // Images are drawn under all strokes, and the stroke in progress is drawn on top of
        // everything.
        for (WhiteBoardImage image : images) {
            if (image.getBitmap() != null) canvas.drawBitmap(image.getBitmap(), image.getMatrix(), bitmapPaint);
        }
        for (WhiteBoardPen pen : pens) {
            drawPath(canvas, pen);
        }
        if (currentPen != null) drawPath(canvas, currentPen);
    }

    private void drawPath(Canvas canvas, WhiteBoardPen pen) {
        penPaint.setColor(pen.getColor());
        penPaint.setStrokeWidth(pen.getWidth());
        canvas.drawPath(pen, penPaint);
    }

    private static Paint whitePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        return paint;
    }

    /** Saves what the viewport shows; send hands the file to the room as a picture, else to the gallery. */
    public void exportBitmap(boolean send) {
        // Any image that can still be moved is fixed first, so it is stored and becomes part of
        // the saved picture.
        imageSend();
        // The bitmap has the view's size, at least 1x1, so the file matches what the viewport
        // shows at the current zoom.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-viewRect.left, -viewRect.top);
        canvas.scale(zoom, zoom);
        drawObjects(canvas, false);
        export(bitmap, send, true, false);
    }

    /** Saves the whole picture with what was drawn on it; sent pictures are deleted once sent. */
    public void exportBitmapNoLive(boolean send) {
        imageSend();
        // The whole canvas is scaled down so its longest side fits MAX_EXPORT_SIZE, and never
        // scaled up: a 4096x3000 canvas gives scale 0.5 and a 2048x1500 bitmap.
        float scale = Math.min(1f, (float) MAX_EXPORT_SIZE / Math.max(WhiteBoardConfig.canvasWidth, WhiteBoardConfig.canvasHeight));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (WhiteBoardConfig.canvasWidth * scale)),
                Math.max(1, (int) (WhiteBoardConfig.canvasHeight * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        drawObjects(canvas, false);
        export(bitmap, send, false, true);
    }

    private void export(Bitmap bitmap, boolean send, boolean isLive, boolean isSuccDel) {
        String fileName = "whiteboard_" + System.currentTimeMillis() + ".jpg";
        if (send) {
            File file = new File(makeDirs(), fileName);
            if (writeJpeg(bitmap, file)) {
                getCanvasActivity().sendImageMessage(file.getPath(), isLive, isSuccDel);
            } else {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart));
            }
        } else {
            // Without send, the bitmap goes to MediaManager, and the toast reports success only
            // when a path comes back.
            String saved = MediaManager.saveBitmapToFile(bitmap, fileName);
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(saved != null ? R.string.download_complete : R.string.chat_pic_save_fail_alart));
        }
    }

    /** The canvas list shows what the viewport shows now until the uploaded thumbnail replaces it. */
    public void updateToThumbnail() {
        // Nothing is written before the view has a size, or while there is no canvas number.
        if (getWidth() == 0 || TextUtils.isEmpty(canvasNo)) return;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-viewRect.left, -viewRect.top);
        canvas.scale(zoom, zoom);
        drawObjects(canvas, false);
        File file = new File(makeDirs(), "thumbnail.jpg");
        if (writeJpeg(bitmap, file)) {
            WhiteBoardCanvasTable.updateWhiteBoardCanvas(canvasNo, "canvas_thumbnail", "file://" + file.getPath());
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is JPEG at quality 90; any exception while opening or writing counts as
            // failure, and the stream is closed either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private WhiteBoardCanvas getCanvasActivity() {
        // The cast relies on the view having been created with a WhiteBoardCanvas context; every
        // send and the failure popup go through it.
        return (WhiteBoardCanvas) getContext();
    }
}
