package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose tap outside an open drawer goes through drawerCustomClose, so a subclass
 * decides what closes; by default every drawer does.
 */
public class QDrawerLayout extends DrawerLayout {

    public QDrawerLayout(Context context) {
        super(context);
    }

    public QDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void drawerCustomClose() {
        closeDrawers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            View openDrawer = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY && isDrawerOpen(child)) openDrawer = child;
            }
            if (openDrawer != null) {
                Rect bounds = new Rect();
                openDrawer.getHitRect(bounds);
                if (!bounds.contains((int) ev.getX(), (int) ev.getY())) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    drawerCustomClose();
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
