/*
 * Hook that receives key events before the input method handles them and returns whether they were
 * consumed.
 */
package net.sytador.qpost.message.listener;

import android.view.KeyEvent;

public interface KeyboardListener {
    boolean onKeyPreIme(int keyCode, KeyEvent event);
}
