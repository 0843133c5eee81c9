/*
 * Forwards ScrollView's own scroll callback to one listener, which can be set at any time; with
 * none set, scrolling goes unreported.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to its ScrollViewListener.
 */
public class QObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public QObservableScrollView(Context context) {
        super(context);
    }

    public QObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // super applies the scroll first; the listener then gets this view and the new and old x
        // and y, in pixels.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
