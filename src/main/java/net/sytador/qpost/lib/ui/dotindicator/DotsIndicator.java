/*
 * Draws a centred horizontal row of small dots, one per page of the attached ViewPager's adapter.
 * The current page's dot is white and the others translucent white. setViewPager must be called
 * first: it moves the shared page listener to the new pager and builds the dots. From then on,
 * onPageSelected recolours them.
 */
package net.sytador.qpost.lib.ui.dotindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the dot of the current page is drawn in the selected colour.
 */
public class DotsIndicator extends LinearLayout {
    private static final int DOT_COLOR = Color.parseColor("#66ffffff");
    private static final int SELECTED_DOT_COLOR = Color.WHITE;

    private ViewPager viewPager;
    /**
     * A single listener instance, so it can be removed from the previous pager by identity.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager first stops a stale pager from recolouring these dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        refreshDots();
    }

    private void refreshDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gives zero dots.
        int count = adapter == null ? 0 : adapter.getCount();
        // This is 6dp in pixels. At density 2.0 each dot is 12 px square with 6 px margins on its
        // left and right.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // A current item outside the dot range leaves every dot in the plain colour.
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own oval drawable, white when its index equals position.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? SELECTED_DOT_COLOR : DOT_COLOR);
            getChildAt(i).setBackground(circle);
        }
    }
}
