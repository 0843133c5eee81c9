// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, JCenter only, not served): a
// horizontal RecyclerView that snaps an item to the centre (through recyclerview's LinearSnapHelper) and
// scrolls a chosen item to the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {
    private int itemTransitionTimeMillis = 150;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /** How long moving from one item to the next takes when animated; scrollToPosition jumps. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    /** Scrolls so that the item at position sits in the centre. */
    @Override
    public void scrollToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            int itemWidth = child != null ? child.getWidth() : 0;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
        } else {
            super.scrollToPosition(position);
        }
    }
}
