// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the address control of the payment sheet.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public final class AddressControl extends SheetControl {
    private final SheetItemType sheetItemType;
    private String addressTitle;
    private SheetUpdatedListener sheetUpdatedListener;
    private CustomSheetPaymentInfo.Address address;

    public AddressControl(String controlId, SheetItemType sheetItemType) {
        super(controlId);
        this.sheetItemType = sheetItemType;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setSheetUpdatedListener(SheetUpdatedListener listener) {
        sheetUpdatedListener = listener;
    }

    public CustomSheetPaymentInfo.Address getAddress() {
        return address;
    }
}
