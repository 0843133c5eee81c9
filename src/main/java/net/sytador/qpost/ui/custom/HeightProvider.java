/*
 * Once init has shown the popup, each layout of its content calls onGlobalLayout, which compares
 * the visible frame's bottom with the largest bottom seen so far; the difference is the keyboard's
 * height. The listener is read on each layout, so it can be set before or after init.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible full-height popup resizes with the keyboard, and the
 * height it loses is reported to the listener.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Largest visible bottom seen so far, taken as the bottom with no keyboard open.
     */
    private int heightMax;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        rootView = new LinearLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        // Zero width with full height: only the popup's height matters for the measurement.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE shrinks the popup's window when the keyboard opens, which is what moves
        // the visible bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        if (!isShowing()) {
            final View view = activity.getWindow().getDecorView();
            // Posted so the popup is shown once the decor view is attached to a window; an
            // activity that is finishing is skipped.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // With heightMax 2000 and a visible bottom of 1200 the keyboard is 800; a height of zero,
        // the closed keyboard, is not reported.
        int keyboardHeight = heightMax - rect.bottom;
        if (listener != null && keyboardHeight > 0) {
            listener.onHeightChanged(keyboardHeight);
        }
    }
}
