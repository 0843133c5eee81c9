package net.sytador.qpost.ui.custom;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens or closes over the given layout, from the change of the
 * layout's visible height.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }

    private final ViewGroup layout;
    private SoftKeyboardChanged callback;
    private boolean isKeyboardShow = false;

    public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
        this.layout = layout;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int screenHeight = layout.getRootView().getHeight();
        // More than a sixth of the screen hidden is taken as the keyboard.
        boolean show = screenHeight - visible.bottom > screenHeight / 6;
        if (show != isKeyboardShow) {
            isKeyboardShow = show;
            if (callback != null) {
                if (show) callback.onSoftKeyboardShow();
                else callback.onSoftKeyboardHide();
            }
        }
    }
}
