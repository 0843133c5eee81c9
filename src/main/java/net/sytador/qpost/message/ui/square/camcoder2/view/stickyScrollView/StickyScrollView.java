package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.interfaces.IStickedViewListener;

/**
 * Scroll view whose header child sticks to the top once it is scrolled up to it, and goes back to
 * its place when scrolled down again; the listener hears each change.
 */
public class StickyScrollView extends NestedScrollView {

    private View headerView;
    private IStickedViewListener stickedViewListener;
    private boolean isHeaderSticky = false;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view with id headerId becomes the sticky header. */
    public void initHeaderView(int headerId, IStickedViewListener listener) {
        headerView = findViewById(headerId);
        stickedViewListener = listener;
        updateHeader(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader(t);
    }

    private void updateHeader(int scrollY) {
        if (headerView == null) return;
        int headerTop = topInScrollContent(headerView);
        boolean sticky = scrollY > headerTop;
        headerView.setTranslationY(sticky ? scrollY - headerTop : 0);
        if (sticky != isHeaderSticky) {
            isHeaderSticky = sticky;
            if (stickedViewListener != null) stickedViewListener.isStickedHeaderView(sticky);
        }
    }

    private int topInScrollContent(View view) {
        int top = view.getTop();
        Object parent = view.getParent();
        while (parent instanceof View && parent != this) {
            top += ((View) parent).getTop();
            parent = ((View) parent).getParent();
        }
        return top;
    }
}
