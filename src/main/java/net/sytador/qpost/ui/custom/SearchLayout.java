/*
 * Adds no behaviour to RelativeLayout: all three constructors pass straight to it, so the type
 * only gives layouts a name for this container.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the main screen's search area.
 */
public class SearchLayout extends RelativeLayout {

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
