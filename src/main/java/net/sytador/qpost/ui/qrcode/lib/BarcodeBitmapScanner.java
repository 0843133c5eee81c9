/*
 * Runs one barcode detection on a still picture and reports the result to the retriever. It calls
 * onBitmapScanned with the barcodes found, or onRetrievedFailed with a reason when the picture is
 * null, the detector is unavailable or a runtime error occurs. The single INSTANCE serves as the
 * shared scanner.
 */
package net.sytador.qpost.ui.qrcode.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Finds the barcodes of the given formats in a still picture and hands them to the retriever.
 */
public enum BarcodeBitmapScanner {
    INSTANCE;

    public void scanBitmap(Context context, Bitmap bitmap, int barcodeFormat, BarcodeRetriever retriever) {
        if (bitmap == null) {
            retriever.onRetrievedFailed("No picture to scan");
            return;
        }
        BarcodeDetector detector = null;
        try {
            detector = new BarcodeDetector.Builder(context).setBarcodeFormats(barcodeFormat).build();
            if (!detector.isOperational()) {
                retriever.onRetrievedFailed("Barcode detector is not available");
                return;
            }
            SparseArray<Barcode> barcodes = detector.detect(new Frame.Builder().setBitmap(bitmap).build());
            retriever.onBitmapScanned(barcodes);
        } catch (RuntimeException e) {
            retriever.onRetrievedFailed(e.toString());
        } finally {
            // Each call builds its own detector, and this releases it on every path, the early
            // return included.
            if (detector != null) detector.release();
        }
    }
}
