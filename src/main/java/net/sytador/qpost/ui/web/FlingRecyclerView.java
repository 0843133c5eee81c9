/*
 * Scales fling velocities before handing them to RecyclerView: horizontal speed is cut to 30
 * percent and vertical speed is kept as it is.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose horizontal flings travel less far, so a swipe moves about one item.
 */
public class FlingRecyclerView extends RecyclerView {
    private static final float FLING_SPEED_X = 0.3f;
    private static final float FLING_SPEED_Y = 1.0f;

    public FlingRecyclerView(Context context) {
        super(context);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A horizontal fling of 5000 px/s becomes 1500 px/s; the int cast truncates toward zero.
        return super.fling((int) (velocityX * FLING_SPEED_X), (int) (velocityY * FLING_SPEED_Y));
    }
}
