/*
 * Keeps one BarcodeGraphic in step with one tracked barcode. The first sighting stamps the graphic
 * with the tracker id, each update puts it on the overlay and hands it the newest Barcode, and a
 * missed frame or the end of tracking takes it off.
 */
package net.sytador.qpost.ui.qrcode.lib;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import net.sytador.qpost.ui.qrcode.lib.ui.GraphicOverlay;

/**
 * Keeps one barcode's graphic on the overlay while the detector sees it.
 */
class BarcodeGraphicTracker extends Tracker<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> mOverlay;
    private final BarcodeGraphic mGraphic;

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        mOverlay = overlay;
        mGraphic = graphic;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        mGraphic.setId(id);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item) {
        // Adding on every update brings the graphic back after onMissing removed it. The overlay
        // keeps a set, so adding the same object while it is shown leaves one entry.
        mOverlay.add(mGraphic);
        mGraphic.updateItem(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detectionResults) {
        mOverlay.remove(mGraphic);
    }

    @Override
    public void onDone() {
        mOverlay.remove(mGraphic);
    }
}
