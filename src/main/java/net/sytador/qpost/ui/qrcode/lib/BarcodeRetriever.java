/*
 * Callback interface through which the barcode reader reports single, multiple or bitmap-scanned
 * results, failures and a denied permission request.
 */
package net.sytador.qpost.ui.qrcode.lib;

import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Capture바코드 리더에 의해 피사체에서 검색된 바코드 데이터를 호출자에게
 * 리턴합니다.
 */
public interface BarcodeRetriever {
    void onRetrieved(final Barcode barcode);
    void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcode);
    void onBitmapScanned(SparseArray<Barcode> sparseArray);
    void onRetrievedFailed(String reason);
    void onPermissionRequestDenied();
}
