// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the amount box of the payment sheet: its items and total.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AmountBoxControl extends SheetControl {
    private final String currencyCode;
    private final Map<String, Double> items = new LinkedHashMap<>();
    private double amountTotal;

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void addItem(String id, String title, double price, String extraPrice) {
        if (items.containsKey(id)) {
            throw new IllegalArgumentException("item " + id + " already added");
        }
        items.put(id, price);
    }

    public void setAmountTotal(double price, String displayOption) {
        amountTotal = price;
    }
}
