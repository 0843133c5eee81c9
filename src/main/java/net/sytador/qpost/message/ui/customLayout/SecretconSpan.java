/*
 * ImageSpan subtype that passes its drawable and vertical alignment straight to ImageSpan and adds
 * no behaviour of its own.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SecretconSpan extends ImageSpan {

    public SecretconSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }
}
