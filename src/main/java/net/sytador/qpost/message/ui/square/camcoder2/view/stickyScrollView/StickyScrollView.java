/*
 * Keeps a header inside the scroll content pinned to the top. On init and on every scroll change,
 * the view finds the header's offset within the content. Once the scroll passes that offset, it
 * shifts the header down by the difference with a translation. The stuck state is stored, so the
 * listener hears only changes.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.interfaces.IStickedViewListener;

/**
 * A scroll view whose header child, once scrolled up to the top edge, stays pinned there; the
 * listener hears each switch between stuck and free.
 */
public class StickyScrollView extends ScrollView {

    private View headerView;
    private IStickedViewListener stickedViewListener;
    private boolean isSticky;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the view with this id the sticky header.
     */
    public void initHeaderView(int id, IStickedViewListener listener) {
        // If the id is not found, the header stays null and updateHeader does nothing.
        headerView = findViewById(id);
        stickedViewListener = listener;
        updateHeader(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader(t);
    }

    private void updateHeader(int scrollY) {
        if (headerView == null) {
            return;
        }
        int headerTop = headerView.getTop();
        // getTop is relative to the parent, so each ancestor's top is added up to this view. A
        // header at 40 inside a child at 100 gives 140.
        for (View v = (View) headerView.getParent(); v != null && v != this; v = (View) v.getParent()) {
            headerTop += v.getTop();
        }
        boolean stick = scrollY > headerTop;
        // With headerTop 140 and a scroll of 200, the header moves down by 60 and sits at the
        // visible top edge. At a scroll of 140 or less, the translation goes back to 0.
        headerView.setTranslationY(stick ? scrollY - headerTop : 0);
        if (stick != isSticky) {
            isSticky = stick;
            if (stickedViewListener != null) {
                stickedViewListener.isStickedHeaderView(stick);
            }
        }
    }
}
