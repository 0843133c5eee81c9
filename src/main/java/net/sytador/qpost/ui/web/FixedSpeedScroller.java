package net.sytador.qpost.ui.web;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The web screen's pager scroller: every page move takes the fixed duration that is set, whatever
 * duration the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setFixedDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
