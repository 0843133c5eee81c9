/*
 * Shows a TextView badge over another view by re-parenting the target. A new FrameLayout takes the
 * target's slot in its parent and holds the target at full size with the badge on top. The badge
 * starts GONE, and show() applies the position and margins before making it visible.
 * setBadgePosition and setBadgeMargin store their values and re-apply them at once, so their call
 * order does not matter.
 */
package net.sytador.qpost.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count badge drawn over a target view: the target is wrapped in a FrameLayout in its parent
 * and the badge sits in a corner of it, hidden until show().
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Defaults to top right until setBadgePosition is called.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin = 0;
    private int verticalMargin = 0;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        // With no target, or a parent that is not a ViewGroup, the badge is never placed in a
        // FrameLayout, so applyLayout leaves it alone.
        if (target == null) return;
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and layout params are read before removal, so the container takes the
            // target's exact place and size.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(context);
            group.addView(container, index, params);
            // The badge is added after the target so it draws above it.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyLayout();
    }

    public void show() {
        applyLayout();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyLayout() {
        // Only a badge inside the wrapper FrameLayout can be positioned. Otherwise the stored
        // values are kept but not applied.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // POSITION_TOP_RIGHT and any unknown value land here, at the top right.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margin goes on both opposite sides. For example, setBadgeMargin(8, 4) gives 8
        // px left and right and 4 px top and bottom.
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(lp);
    }
}
