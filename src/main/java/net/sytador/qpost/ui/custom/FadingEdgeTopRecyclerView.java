/*
 * RecyclerView that keeps its top fading edge but reports zero strength for the bottom one.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws only the top fading edge; the bottom edge is turned off below.
 */
public class FadingEdgeTopRecyclerView extends RecyclerView {

    public FadingEdgeTopRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zero strength draws no gradient at the bottom whatever the scroll position; the top strength
     * is still RecyclerView's own.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
