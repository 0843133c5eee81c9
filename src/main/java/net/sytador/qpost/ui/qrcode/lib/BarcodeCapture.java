/*
 * Builds a full-screen camera preview with a drawing overlay on top and runs a live barcode
 * detector. refresh releases any old camera and builds a detector whose tracker factory draws each
 * code. Outside tap mode it also posts each code to the retriever on the main thread; then refresh
 * builds a new CameraSource. The camera starts only when a source exists, the surface is created
 * and the fragment is resumed. surfaceCreated, onResume and refresh each try to start it, and
 * whichever comes last succeeds. onPause and loss of the surface stop the camera; onDestroyView
 * releases it.
 */
package net.sytador.qpost.ui.qrcode.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import net.sytador.qpost.ui.qrcode.lib.ui.GraphicOverlay;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Camera preview that reads barcodes live: each code the detector finds is drawn on an overlay
 * and handed to the retriever (at once, or when tapped with setTouchAsCallback). The settings
 * take effect on the next refresh().
 */
public class BarcodeCapture extends Fragment {
    private static final String TAG = "BarcodeCapture";

    private BarcodeRetriever retriever;
    private BarcodeDetector customDetector;
    private CameraSource cameraSource;
    private SurfaceView surfaceView;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    /**
     * Set by the surface callbacks; startCameraSource does nothing until this is true.
     */
    private boolean surfaceAvailable = false;
    /**
     * Detector results arrive off the main thread, so retriever callbacks from detection are
     * posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean showDrawRect = true;
    private boolean supportMultipleScan = false;
    private boolean touchAsCallback = false;
    private boolean autoFocus = true;
    private boolean showFlash = false;
    private boolean shouldShowText = true;
    private int barcodeFormat = Barcode.ALL_FORMATS;
    private int cameraFacing = CameraSource.CAMERA_FACING_BACK;

    /**
     * The retriever may stay null; every call on it in this class is guarded by a null check.
     */
    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    public BarcodeCapture setShowDrawRect(boolean showDrawRect) {
        this.showDrawRect = showDrawRect;
        return this;
    }

    public BarcodeCapture setSupportMultipleScan(boolean supportMultipleScan) {
        this.supportMultipleScan = supportMultipleScan;
        return this;
    }

    public BarcodeCapture setTouchAsCallback(boolean touchAsCallback) {
        this.touchAsCallback = touchAsCallback;
        return this;
    }

    public BarcodeCapture shouldAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    public BarcodeCapture setShowFlash(boolean showFlash) {
        this.showFlash = showFlash;
        return this;
    }

    public BarcodeCapture setBarcodeFormat(int barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
        return this;
    }

    public BarcodeCapture setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public BarcodeCapture setShouldShowText(boolean shouldShowText) {
        this.shouldShowText = shouldShowText;
        return this;
    }

    /**
     * When set, refresh uses this detector as given and barcodeFormat has no effect.
     */
    public void setCustomDetector(BarcodeDetector detector) {
        this.customDetector = detector;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        graphicOverlay = new GraphicOverlay<>(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(graphicOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                surfaceAvailable = true;
                startCameraSource();
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                surfaceAvailable = false;
                // Stops without releasing, so a later surfaceCreated can start the same source
                // again.
                if (cameraSource != null) cameraSource.stop();
            }
        });
        graphicOverlay.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch is consumed only in tap mode, on finger lift, and only when a barcode
                // was reported; otherwise it passes through.
                return touchAsCallback && event.getAction() == MotionEvent.ACTION_UP && onTap(event.getX(), event.getY());
            }
        });
        return root;
    }

    /**
     * Builds the detector and camera again from the current settings; with startCamera the
     * preview starts as soon as the surface is there.
     */
    public void refresh(boolean startCamera) {
        // Releases first so that an old source is never left running. Before onCreateView the
        // overlay is null, so the method stops with no camera and only a later refresh builds one.
        releaseCameraSource();
        if (getContext() == null || graphicOverlay == null) return;
        graphicOverlay.setDrawRect(showDrawRect);
        graphicOverlay.setShowText(shouldShowText);
        graphicOverlay.clear();

        BarcodeDetector detector = customDetector != null ? customDetector
                : new BarcodeDetector.Builder(getContext()).setBarcodeFormats(barcodeFormat).build();
        // The tracker factory, with the overlay, draws each code; this override only decides
        // whether to forward it.
        detector.setProcessor(new MultiProcessor.Builder<>(new BarcodeTrackerFactory(graphicOverlay, getContext()) {
            @Override
            void onCodeDetected(final Barcode barcode) {
                // In tap mode codes reach the retriever only through onTap.
                if (touchAsCallback || retriever == null) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because setRetrieval may have cleared the retriever before
                        // the posted task ran.
                        if (retriever != null) retriever.onRetrieved(barcode);
                    }
                });
            }
        }).build());
        // Only a warning: the camera source is still built, and the detector can start working
        // once its dependencies are available.
        if (!detector.isOperational()) {
            Log.w(TAG, "Barcode detector dependencies are not yet available.");
        }

        // The requested 1600 by 1024 at 15 fps is a preference; the camera uses the closest size
        // it supports, so the real preview size is read back after start.
        CameraSource.Builder builder = new CameraSource.Builder(getContext(), detector)
                .setFacing(cameraFacing)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);
        // Without autoFocus, the camera keeps its default focus mode.
        if (autoFocus) builder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        cameraSource = builder.build();
        // With false, the camera waits for onResume or surfaceCreated to start it.
        if (startCamera) startCameraSource();
    }

    /**
     * Turns the torch on or off as setShowFlash last said.
     */
    public void setFlashMode() {
        // Returns quietly when no Camera object can be got from the source.
        Camera camera = getCamera();
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the light on for the whole preview.
            parameters.setFlashMode(showFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not set the flash mode", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCameraSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraSource != null) cameraSource.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCameraSource();
    }

    @SuppressLint("MissingPermission")
    private void startCameraSource() {
        // Each caller (surface created, resume, refresh) arrives here, and these checks let only
        // the call that completes all three conditions start the camera.
        if (cameraSource == null || !surfaceAvailable || !isResumed() || getContext() == null) return;
        // Without the camera permission the retriever is told and nothing starts; this class never
        // asks for the permission itself.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (retriever != null) retriever.onPermissionRequestDenied();
            return;
        }
        try {
            cameraSource.start(surfaceView.getHolder());
            Size size = cameraSource.getPreviewSize();
            // The overlay needs the preview size to map barcode coordinates to the view; a 1600 by
            // 1024 preview is passed as width 1024 and height 1600.
            if (size != null) {
                // The preview is shown in portrait, so the camera's width and height swap.
                graphicOverlay.setCameraInfo(Math.min(size.getWidth(), size.getHeight()),
                        Math.max(size.getWidth(), size.getHeight()), cameraSource.getCameraFacing());
            }
            // Reapplied on each start, so a setShowFlash(true) made before the camera opened still
            // takes effect.
            if (showFlash) setFlashMode();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Unable to start the camera source.", e);
            // Releasing sets the source to null, so after a failed start only a new refresh can
            // bring the camera back.
            releaseCameraSource();
            if (retriever != null) retriever.onRetrievedFailed(e.toString());
        }
    }

    private void releaseCameraSource() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    /**
     * Picks the barcode under the finger, or else the one whose frame centre is nearest, using
     * squared distances. Example: if the touch is outside both frames, 10 pixels from one centre
     * and 30 from the other, the first wins (100 against 900).
     */
    private boolean onTap(float x, float y) {
        List<BarcodeGraphic> graphics = graphicOverlay.getGraphics();
        BarcodeGraphic closest = null;
        float best = Float.MAX_VALUE;
        for (BarcodeGraphic graphic : graphics) {
            RectF box = graphic.getBoundingBox();
            // Graphics with no detection yet have no frame and are skipped.
            if (box == null) continue;
            float dx = box.centerX() - x;
            float dy = box.centerY() - y;
            float distance = dx * dx + dy * dy;
            // Any frame containing the touch counts as distance 0. If several frames contain it,
            // the first one in the list wins, because later ones are not strictly smaller.
            if (box.contains(x, y)) distance = 0;
            if (distance < best) {
                best = distance;
                closest = graphic;
            }
        }
        if (closest == null || retriever == null) return false;
        // Multiple-scan mode also hands over every graphic on the overlay, not just the chosen
        // one.
        if (supportMultipleScan) retriever.onRetrievedMultiple(closest.getBarcode(), graphics);
        else retriever.onRetrieved(closest.getBarcode());
        return true;
    }

    /**
     * The camera that CameraSource opened; it keeps it in a private field.
     */
    private Camera getCamera() {
        if (cameraSource == null) return null;
        // Finds the first field of type Camera by its type, not its name, and reads it through
        // reflection; if there is none, null is returned and the flash is left alone.
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                try {
                    field.setAccessible(true);
                    return (Camera) field.get(cameraSource);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
