/*
 * Copies text to the system clipboard as an unlabelled plain-text clip, and does nothing when no
 * clipboard service is returned.
 */
package net.sytador.qpost.ui.zxing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts a scanned code's text on the system clipboard.
 */
public final class ClipboardInterface {

    /**
     * Private so that the class is used only through its static method.
     */
    private ClipboardInterface() {
    }

    public static void setText(CharSequence text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
