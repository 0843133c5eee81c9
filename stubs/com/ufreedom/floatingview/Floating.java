// Stand-in for FloatingView (com.ufreedom.floatingview, JCenter only, not served): the layer over an
// activity's content on which floating animations run. The app only creates it.
package com.ufreedom.floatingview;

import android.app.Activity;

public class Floating {
    private final Activity activity;

    public Floating(Activity activity) {
        this.activity = activity;
    }
}
