/*
 * Keeps the bottom padding of the view below an app bar equal to the bar's remaining collapsible
 * distance, so the padding shrinks to zero as the bar scrolls away, in addition to the base
 * scrolling-view positioning.
 */
package net.sytador.qpost.ui.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            // Only the first dependency is cached, and later calls reuse it for the padding even
            // if another dependency view is passed.
            appBarLayout = (AppBarLayout) dependency;
        }
        
        boolean returnValue = super.onDependentViewChanged(parent, child, dependency);

        int dynamicBottomPadding = calculateBottomPadding(appBarLayout);

        boolean hasChanged = dynamicBottomPadding != child.getPaddingBottom();
        if (hasChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child
                    .getPaddingRight(), dynamicBottomPadding);
            child.requestLayout();
        }
        // Reports a change if either the base class moved the child or the padding was updated.
        return hasChanged || returnValue;
    }

    private int calculateBottomPadding(AppBarLayout dependency) {
        // The bar's top runs from 0 when expanded to minus the scroll range when collapsed, so
        // with a range of 200 and a top of -50 the padding is 200 + (-50) = 150.
        return dependency.getTotalScrollRange() + dependency.getTop();
    }
}
