// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the kinds of sheet controls the app uses.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public enum SheetItemType {
    SHIPPING_ADDRESS
}
