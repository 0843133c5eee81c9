// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// told when the user changes a control on the sheet.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public interface SheetUpdatedListener {
    void onResult(String controlId, CustomSheet sheet);
}
