// Stand-in for android.support.design.widget.AppBarLayout (the design support library, which this build has
// only in its androidx form): refresh-layout-kernel 2.1.0 (SmartRefreshLayout's DesignUtil) was built against
// the support library, looks for one of these inside a CoordinatorLayout and listens to its offset. Only the
// members it calls; no view of this app is one, so its listener is kept and never called.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

}
