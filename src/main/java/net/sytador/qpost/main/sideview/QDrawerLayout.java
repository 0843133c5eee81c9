package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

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

    private View noneTouchDrawer;
    private View[] noneTouchAreas;

    /**
     * While drawer is open, touches that start on one of areas stay with it: the drawer does not take them
     * as a drag.
     */
    public void setNoneTouchArea(View drawer, View... areas) {
        this.noneTouchDrawer = drawer;
        this.noneTouchAreas = areas;
    }

    /** The drag helper of the right (end) drawer, whose state tells whether it is settling. */
    public ViewDragHelper getRightDragHelper() {
        try {
            Field field = DrawerLayout.class.getDeclaredField("mRightDragger");
            field.setAccessible(true);
            return (ViewDragHelper) field.get(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noneTouchAreas != null && noneTouchDrawer != null && isDrawerOpen(noneTouchDrawer)) {
            Rect bounds = new Rect();
            for (View area : noneTouchAreas) {
                if (area != null && area.isShown() && area.getGlobalVisibleRect(bounds) && bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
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
