package net.sytador.qpost.common;

import android.view.View;

/**
 * Soft keyboard events, as reported by QUtil.setKeyboardShowHideEventListner.
 */
public interface OnKeybordEventListener {
    void showKeyboard(View view);

    void hideKeyboard(View view);

    void onKeyboardShown();

    void onKeyboardHidden();

    void onMessageOptionLayoutShown();
}
