// Stand-in for ArcLayout (com.ogaclejapan.arclayout:library, not served): a ViewGroup that places its
// children evenly along a half circle standing on the bottom edge, centred.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to ViewGroup; the library reads its origin, radius and axis-radius
     * settings from them, while this stub always uses the bottom-centred half circle.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = 0;
        int maxChildSide = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                maxChildSide = Math.max(maxChildSide, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        float centerX = width / 2f;
        float centerY = height - maxChildSide / 2f;
        float radius = Math.max(0, Math.min(width / 2f, height) - maxChildSide / 2f);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // From the left end (180 degrees) to the right end (0 degrees), one step per child.
            double angle = Math.PI * (count == 1 ? 0.5 : 1 - (double) index / (count - 1));
            int x = Math.round((float) (centerX + radius * Math.cos(angle)));
            int y = Math.round((float) (centerY - radius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            index++;
        }
    }
}
