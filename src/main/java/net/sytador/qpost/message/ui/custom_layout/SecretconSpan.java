/*
 * An ImageSpan that passes its drawable and vertical alignment straight through, adding no
 * behavior of its own.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SecretconSpan extends ImageSpan {

    public SecretconSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
