/*
 * A ViewPager whose page swiping is controlled by its ProfilePicturePagerAdapter. Touches are
 * intercepted for swiping only while that adapter's canScroll returns true. An
 * IllegalArgumentException from the base interception is logged and swallowed, so the touch goes
 * to the child views.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import net.sytador.qpost.ui.profile.ProfilePicturePagerAdapter;

public class ChatZoomInViewPager extends ViewPager {
    private ProfilePicturePagerAdapter profilePicturePagerAdapter;

    public ChatZoomInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatZoomInViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The adapter is cached on the first intercept where getAdapter returns a value, so a
        // later setAdapter call is not picked up here.
        if (profilePicturePagerAdapter == null) {
            profilePicturePagerAdapter = (ProfilePicturePagerAdapter) getAdapter();
        }

        if (profilePicturePagerAdapter != null && profilePicturePagerAdapter.canScroll()) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
