/*
 * Acts as a RecyclerView whose only change in behaviour is that its top fading edge never draws,
 * so only the bottom edge can fade when fading edges are enabled.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeBottomRecyclerView extends RecyclerView {
    private static final float FLING_SPEED_X = 0.3f;

    private static final float FLING_SPEED_Y = 1.0f;

    public FadingEdgeBottomRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgeBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeBottomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 위쪽 FadeEdge 없앰
    @Override
    protected float getTopFadingEdgeStrength() {
        // A strength of 0 makes the top fade fully transparent at every scroll position.
        return 0;
    }
}
