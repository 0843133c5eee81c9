// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the controls of a payment sheet, by id.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomSheet {
    private final Map<String, SheetControl> controls = new LinkedHashMap<>();

    public void addControl(SheetControl control) {
        if (controls.containsKey(control.getControlId())) {
            throw new IllegalArgumentException("control " + control.getControlId() + " already added");
        }
        controls.put(control.getControlId(), control);
    }

    public SheetControl getSheetControl(String controlId) {
        return controls.get(controlId);
    }

    public void updateControl(SheetControl control) {
        if (!controls.containsKey(control.getControlId())) {
            throw new IllegalArgumentException("no control " + control.getControlId());
        }
        controls.put(control.getControlId(), control);
    }
}
