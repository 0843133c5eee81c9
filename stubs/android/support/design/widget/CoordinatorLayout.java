// Stand-in for android.support.design.widget.CoordinatorLayout (the design support library, which this
// build has only in its androidx form): refresh-layout-kernel 2.1.0 (SmartRefreshLayout's DesignUtil) was
// built against the support library and asks whether a refresh layout's content is one of these. No view of
// this app is, so its check finds none, as it finds no androidx CoordinatorLayout either. Only what it calls.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
