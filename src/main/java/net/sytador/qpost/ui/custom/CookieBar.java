/*
 * A bar is built through chained setters, then show inflates the given layout into the activity's
 * decor view, tagged so that dismiss, or the next show, can find and remove it. The tag is the
 * only state shared between calls, so bars from separate builders still replace each other.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bar shown over the top or the bottom edge of an activity, with a layout of the caller's.
 * Only one bar is shown per activity; it closes by itself unless auto dismiss is off.
 */
public class CookieBar {
    public static final int TOP = Gravity.TOP;
    public static final int BOTTOM = Gravity.BOTTOM;

    private static final String TAG_COOKIE = "cookie_bar";
    /**
     * Milliseconds before an auto-dismissed bar is removed.
     */
    private static final long DISMISS_DELAY = 2000;

    private final Activity activity;
    private int layoutId;
    private boolean enableAutoDismiss = true;
    private int cookiePosition = TOP;

    private CookieBar(Activity activity) {
        this.activity = activity;
    }

    public static CookieBar build(Activity activity) {
        return new CookieBar(activity);
    }

    public static void dismiss(Activity activity) {
        if (activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = decor.findViewWithTag(TAG_COOKIE);
        if (bar != null) decor.removeView(bar);
    }

    public CookieBar setCustomView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CookieBar setEnableAutoDismiss(boolean enableAutoDismiss) {
        this.enableAutoDismiss = enableAutoDismiss;
        return this;
    }

    public CookieBar setCookiePosition(int cookiePosition) {
        this.cookiePosition = cookiePosition;
        return this;
    }

    public CookieBar show() {
        // Without an activity or a layout set, nothing is shown.
        if (activity == null || layoutId == 0) return this;
        // Removes any bar already showing, so at most one tagged bar sits in the decor view.
        dismiss(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final View bar = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        bar.setTag(TAG_COOKIE);
        // The position doubles as the layout gravity, TOP or BOTTOM, inside the decor view, which
        // is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, cookiePosition);
        decor.addView(bar, params);
        if (enableAutoDismiss) {
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes the bar only if it is still attached; a bar already taken off by
                    // dismiss has no parent and is left as it is.
                    if (bar.getParent() instanceof ViewGroup) ((ViewGroup) bar.getParent()).removeView(bar);
                }
            }, DISMISS_DELAY);
        }
        return this;
    }
}
