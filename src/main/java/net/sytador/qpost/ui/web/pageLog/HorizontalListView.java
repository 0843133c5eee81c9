/*
 * Shows every adapter item as a child view laid out left to right and keeps all of them attached,
 * so scrolling only moves them. A GestureDetector fed from dispatchTouchEvent changes mCurrentX on
 * drags, starts the Scroller on flings and finds the tapped child on confirmed taps; each of these
 * requests a layout. onLayout rebinds children after a data change, reads the fling position,
 * measures children to find mMaxX, clamps mCurrentX and places the children.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * The page log's list (PageLogPopup): the adapter's items side by side in one row, scrolled and
 * flung sideways. mCurrentX is how far the row is scrolled and mMaxX how far it can go; a tap on an
 * item reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    protected int mCurrentX;
    protected int mMaxX;

    private ListAdapter mAdapter;
    private boolean mDataChanged;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * A change and an invalidation both just mark the data dirty; the children are rebuilt in the
     * next onLayout.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and reveals items further right; clamping waits for onLayout.
                mCurrentX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The Scroller runs from mCurrentX with the velocity negated, bounded to 0..mMaxX
                // across and held at 0 vertically.
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Children sit at the same index as their adapter items, so the child's
                        // index is passed as the position and used for the id.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // The old children are dropped and the row goes back to its start; bindItems builds the
        // new children in the next layout.
        removeAllViewsInLayout();
        mCurrentX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDataChanged) {
            bindItems();
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mCurrentX = mScroller.getCurrX();
        }

        int height = bottom - top;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children take their natural width and at most the list's height, and the sum of
            // their widths sets how far the row can scroll: three 200 px items in a 450 px list
            // give mMaxX 150.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            width += child.getMeasuredWidth();
        }
        mMaxX = Math.max(0, width - (right - left));
        if (mCurrentX < 0 || mCurrentX > mMaxX) {
            // A scroll or fling past either end is pulled back to the nearest bound, and any
            // running fling is stopped.
            mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));
            mScroller.forceFinished(true);
        }

        int x = -mCurrentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }

        // While a fling runs, a new layout is posted so that the next pass reads the Scroller's
        // position; this repeats until the fling finishes.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    // One child per item, each handed back to the adapter as its convertView when the data change.
    private void bindItems() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at position i is offered for reuse; if the adapter returns a
            // different view, that view replaces the old one at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, i, params, true);
            }
        }
        // Children beyond the new count are removed from the end, so an empty or null adapter
        // leaves no children.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first and the gesture detector always sees it too; the event
        // counts as handled if either of them handled it.
        return mGesture.onTouchEvent(ev) || handled;
    }
}
