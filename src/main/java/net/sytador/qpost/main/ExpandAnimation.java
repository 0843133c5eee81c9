/*
 * Builds 300 ms height animations that grow a view from zero to its measured height or shrink it
 * to zero. The animations are returned unstarted. Each frame writes layoutParams.height and calls
 * requestLayout. willChangeBounds returns true because the view's bounds change. withEnd adds the
 * shared duration and the end callback to both.
 */
package net.sytador.qpost.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animations for the connection warning banner: expand grows the view from 0 to its
 * measured height, collapse shrinks it to 0 and hides it. onEnd runs when the animation ends.
 */
public class ExpandAnimation {

    public static Animation expand(final View v, final Runnable onEnd) {
        // The natural height is measured before the height is forced to 0 below.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height returns to WRAP_CONTENT so the view can still
                // resize later. Before that, with a targetHeight of 200 at time 0.25, the height
                // is 50.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        return withEnd(animation, onEnd);
    }

    public static Animation collapse(final View v, final Runnable onEnd) {
        // This uses the last measured height, so a view that has never been laid out gives 0 and
        // shrinks nothing.
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // With an initialHeight of 200 at time 0.25, the height is 200 - 50 = 150. At
                    // time 1 the view is hidden instead, and the height keeps the last frame's
                    // value.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        return withEnd(animation, onEnd);
    }

    private static Animation withEnd(Animation animation, final Runnable onEnd) {
        // Both directions run for 300 ms.
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null) onEnd.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }
}
