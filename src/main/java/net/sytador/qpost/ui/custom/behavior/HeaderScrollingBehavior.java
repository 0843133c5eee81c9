/*
 * Snaps the app bar fully open or closed after the user lifts a finger, while the scrolling child
 * is positioned as the base behavior does. Each dependent change flags movement and records the
 * bar and its bottom edge. A later ACTION_UP inside MainActivity schedules a delayed check on the
 * bar, which expands or collapses it only if its bottom has not moved since the recorded value.
 */
package net.sytador.qpost.ui.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.sytador.qpost.main.MainActivity;

public class HeaderScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    public HeaderScrollingBehavior(Context context) {
        this(context, null);
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isMove = false;
    boolean isTouchEnd = false;

    /**
     * 스크롤 설정 수행
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        isMove = true;
        preBottom = dependency.getBottom();
        this.dependency = dependency;
        Log.i("Behavior", "onDependentViewChanged");

        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * 터치 이벤트 수행 시점 타이머 적용
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // dependency is read only once isMove is set, and isMove is set only by
        // onDependentViewChanged after it has stored dependency.
        if (parent.getContext() instanceof MainActivity && isMove && ev != null && ev.getAction() == MotionEvent.ACTION_UP) {
            isTouchEnd = true;
            isMove = false;
            // The wait is 300 ms when the bottom still matches the recorded value and 850 ms
            // otherwise, which gives a bar that is still moving time to settle.
            if (preBottom == dependency.getBottom()) {
                dependency.postDelayed(snapAction, 300);
            } else {
                dependency.postDelayed(snapAction, 850);
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    View dependency;
    int preBottom;

    // 상태 체크하는 코드
    Runnable snapAction = new Runnable() {
        @Override
        public void run() {
            if (isTouchEnd && preBottom == dependency.getBottom() && dependency instanceof AppBarLayout) {
                // The direction comes from the half-height split: with a height of 400, a bottom
                // of 150 is below 200 and collapses the bar, while a bottom of 250 expands it.
                if (dependency.getBottom() < dependency.getHeight() / 2) {
                    ((AppBarLayout) dependency).setExpanded(false, true);
                } else {
                    ((AppBarLayout) dependency).setExpanded(true, true);
                }
                isTouchEnd = false;
            }
        }
    };
}
