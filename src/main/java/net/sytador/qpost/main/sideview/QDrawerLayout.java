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
import java.util.HashMap;
import java.util.Map;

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

    /** Views inside each drawer whose touches go to the views, not to the drawer's dragging. */
    private final Map<View, View[]> noneTouchAreas = new HashMap<>();
    private boolean touchInNoneTouchArea;

    public void setNoneTouchArea(View drawerView, View... areas) {
        noneTouchAreas.put(drawerView, areas);
    }

    public ViewDragHelper getLeftDragHelper() {
        return dragger("mLeftDragger");
    }

    public ViewDragHelper getRightDragHelper() {
        return dragger("mRightDragger");
    }

    // DrawerLayout keeps its two draggers private; the side menus read their state.
    private ViewDragHelper dragger(String name) {
        try {
            Field field = DrawerLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return (ViewDragHelper) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchInNoneTouchArea = false;
            Rect bounds = new Rect();
            // A closed drawer's areas are off screen, so only an open drawer's areas are hit.
            for (View[] areas : noneTouchAreas.values()) {
                for (View area : areas) {
                    if (area != null && area.isShown() && area.getGlobalVisibleRect(bounds)
                            && bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        touchInNoneTouchArea = true;
                    }
                }
            }
        }
        if (touchInNoneTouchArea) return false;
        return super.onInterceptTouchEvent(ev);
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
