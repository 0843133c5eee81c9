/*
 * MultiProcessor calls create for each newly tracked barcode. create first notifies the subclass,
 * then draws the barcode on the shared overlay through a new graphic and tracker.
 */
package net.sytador.qpost.ui.qrcode.lib;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import net.sytador.qpost.ui.qrcode.lib.ui.GraphicOverlay;

abstract class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private Context mContext;

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay, Context context) {
        mGraphicOverlay = barcodeGraphicOverlay;
        mContext = context;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // The subclass is notified when tracking of a barcode begins, before its graphic exists.
        onCodeDetected(barcode);
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay, mContext);
        return new BarcodeGraphicTracker(mGraphicOverlay, graphic);
    }

    abstract void onCodeDetected(Barcode barcode);
}
