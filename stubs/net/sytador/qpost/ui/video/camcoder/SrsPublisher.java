// Stand-in for the RTMP publishing library's publisher (camera capture, encoding and RTMP streaming
// are a device stack that no served package gives). It keeps the settings it is given and reports
// to the handlers the states a real publisher would: connecting, connected and streaming on
// startPublish, a tick each second while publishing, stopped on stopPublish, and record pause and
// resume. No frame is captured or sent.
package net.sytador.qpost.ui.video.camcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler;

public class SrsPublisher {

    private static final int BACK_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    private static final int FRONT_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final SrsCameraView cameraView;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private RtmpHandler rtmpHandler;
    private SrsRecordHandler recordHandler;
    private SrsEncodeHandler encodeHandler;
    private Context context;
    private int cameraId;
    private int previewWidth = 1280, previewHeight = 720;
    private int outputWidth = 720, outputHeight = 1280;
    private int videoBitrate, audioBitrate, fps;
    private int degrees;
    private boolean publishing;
    private boolean encoding;
    private boolean recordPaused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (publishing) {
                rtmpHandler.notifyTimerOneSec();
                timer.postDelayed(this, 1000);
            }
        }
    };

    public SrsPublisher(SrsCameraView view) {
        this(view, BACK_CAMERA_ID);
    }

    public SrsPublisher(SrsCameraView view, int cameraId) {
        this.cameraView = view;
        this.cameraId = cameraId;
    }

    /** The native codec library counts as loaded: there is none to load. */
    public boolean isLibLoad() {
        return true;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) { encodeHandler = handler; }
    public void setRtmpHandler(RtmpHandler handler) { rtmpHandler = handler; }
    public void setRecordHandler(SrsRecordHandler handler) { recordHandler = handler; }
    public void setContext(Context context) { this.context = context; }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setOutputResolution(int width, int height, int videoBitrate, int audioBitrate, int fps) {
        setOutputResolution(width, height);
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.fps = fps;
    }

    public void setVideoHDMode() { }
    public void setVideoSmoothMode() { }
    public void setDegrees(int degrees) { this.degrees = degrees; }
    public void setScreenOrientation(int orientation) { }

    public void switchCameraFace(int id) { cameraId = id; }
    public int getCameraId() { return cameraId; }
    public int getBackCameraId() { return BACK_CAMERA_ID; }
    public int getFrontCameraId() { return FRONT_CAMERA_ID; }
    public boolean isBackCameraId() { return cameraId == BACK_CAMERA_ID; }
    public SrsCameraView getCameraView() { return cameraView; }

    public void startPreView() { }
    public void startEncode() { encoding = true; }
    public void stopEncode() { encoding = false; }
    public void stopEncode(boolean keepPreview) { encoding = false; }

    public boolean isPublish() { return publishing; }

    public void startPublish(String rtmpUrl) {
        if (rtmpUrl == null || !rtmpUrl.startsWith("rtmp://")) {
            rtmpHandler.notifyRtmpIllegalArgumentException(new IllegalArgumentException("Invalid rtmp url: " + rtmpUrl));
            return;
        }
        publishing = true;
        startEncode();
        rtmpHandler.notifyRtmpConnecting("Connecting");
        rtmpHandler.notifyRtmpConnected("Connected " + rtmpUrl);
        rtmpHandler.notifyRtmpVideoStreaming();
        rtmpHandler.notifyRtmpAudioStreaming();
        timer.postDelayed(tick, 1000);
    }

    public void stopPublish() {
        if (!publishing) return;
        publishing = false;
        stopEncode();
        timer.removeCallbacks(tick);
        rtmpHandler.notifyRtmpStopped();
    }

    public void pauseRecord() {
        if (recordHandler != null && !recordPaused) {
            recordPaused = true;
            recordHandler.notifyRecordPause();
        }
    }

    public void resumeRecord() {
        if (recordHandler != null && recordPaused) {
            recordPaused = false;
            recordHandler.notifyRecordResume();
        }
    }

    /** Nothing was recorded, so there is no file to finish. */
    public void stopRecord() {
        recordPaused = false;
    }

    /** Hands on a black JPEG frame of the output size: there is no camera picture. */
    public void capture(Camera.PictureCallback callback) {
        Bitmap frame = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        callback.onPictureTaken(out.toByteArray(), null);
    }
}
