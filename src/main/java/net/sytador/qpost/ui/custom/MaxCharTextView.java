package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most MAX_CHAR characters of its text, ending a longer text with "...".
 */
public class MaxCharTextView extends AppCompatTextView {
    private static final int MAX_CHAR = 100;

    public MaxCharTextView(Context context) {
        super(context);
    }

    public MaxCharTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > MAX_CHAR) {
            text = text.subSequence(0, MAX_CHAR) + "...";
        }
        super.setText(text, type);
    }
}
