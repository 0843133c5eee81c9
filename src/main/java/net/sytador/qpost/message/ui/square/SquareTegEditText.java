package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The link and tag inputs of the square link settings (LinkSettingHeaderView).
 */
public class SquareTegEditText extends EditText {

    public SquareTegEditText(Context context) {
        super(context);
    }

    public SquareTegEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTegEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
