/*
 * Draws a row of page-indicator dots and animates the selected one. createDotPanel rebuilds the
 * row with a given count and pair of drawables, then selects the first dot. select swaps drawables
 * and runs scale animations. Each dot records in a view tag, keyed by its own id, whether it is
 * currently enlarged. Both constructors build three dots from the default drawables.
 */
package net.sytador.qpost.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.sytador.qpost.R;

/**
 * <br/>
 * Image Dot Panel View Item<br/>
 * -> default Dot Panel(3개 생성, Image default : indicator_unselect, select : indicator_select)<br/>
 * <br/>
 * 
 */
public class IndicatorLayout extends LinearLayout {
    /**
     * Null until createDotPanel runs; both constructors call it, so select can rely on it.
     */
    private ImageView[] imageDot = null;
    private int itemMargin = 10;
    private int mDefaultCircle;
    private int mSelectCircle;
    
    private int animDuration = 250;
    
    public IndicatorLayout(Context context) {
        super(context);
        createDotPanel(3, R.drawable.indicator_unselect, R.drawable.indicator_select);  
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        createDotPanel(3, R.drawable.indicator_unselect, R.drawable.indicator_select);
    }

    /**
     * Used only by animations started after this call.
     */
    public void setAnimDuration(int duration) {
        animDuration = duration;
    }

    /**
     * Applies when the panel is next built through createDotPanel or setCount; existing dots keep
     * their margins.
     */
    public void setItemMargin(int margin) {
        itemMargin = margin;
    }
    
    public void createDotPanel(int count, int defaultCricleResId, final int selectCricleResId) {
        mDefaultCircle = defaultCricleResId;
        mSelectCircle = selectCricleResId;
        
        imageDot = new ImageView[count];
        removeAllViews();
        
        // Indicator Dot Panel Create
        for (int i = 0; i < count; i++) {
            imageDot[i] = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = itemMargin;
            layoutParams.bottomMargin = itemMargin;
            layoutParams.leftMargin = itemMargin;
            layoutParams.rightMargin = itemMargin;
            layoutParams.gravity = Gravity.CENTER;

            imageDot[i].setLayoutParams(layoutParams);
            imageDot[i].setImageResource(defaultCricleResId);
            // Marks the new dot as not enlarged, so select will not run a shrink animation on it.
            imageDot[i].setTag(imageDot[i].getId(), false); // bool
            
            addView(imageDot[i]);
        }
        
        select(0);
    }

    /**
     * Rebuilds the row with the drawables from the last createDotPanel call; a count of 0 leaves
     * an empty row.
     */
    public void setCount(int count) {
        createDotPanel(count, mDefaultCircle, mSelectCircle);
    }
    
    public void select(int position) {
        int i = 0;
        int len = imageDot.length;
        
        // The chosen dot grows from 1x to 1.5x. Any other dot shrinks back only if its tag says it
        // is enlarged, so dots already at normal size are not re-animated. A position outside the
        // range only shrinks the enlarged dot.
        for (i=0; i<len; ++i) {
            if (i == position) {
                imageDot[i].setImageResource(mSelectCircle);
                selectScaleAnim(imageDot[i], 1, 1.5f);
            } else if ((boolean) imageDot[i].getTag(imageDot[i].getId())) {
                imageDot[i].setImageResource(mDefaultCircle);
                defaultScaleAnim(imageDot[i], 1.5f, 1);
            }
        }
    }
    
    /**
     * <br/>
     * Image Dot Indicator select 애니메이션
     * @param view - 타겟 이미지 뷰
     * @param startScale - (1 or Xf)
     * @param endScale - (Xf)
     */
    public void selectScaleAnim(View view, float startScale, float endScale) {        
        Animation animation = new ScaleAnimation(startScale, endScale, startScale, endScale
                                                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // setFillAfter keeps the final scale after the animation ends; a view animation otherwise
        // snaps back to its start.
        animation.setFillAfter(true);
        animation.setDuration(animDuration);        
        view.startAnimation(animation);
        view.setTag(view.getId(), true);
    }
    
    /**
     * <br/>
     * Image Dot Indicator Default 애니메이션
     * @param view - 타겟 이미지 뷰
     * @param startScale
     * @param endScale
     */
    public void defaultScaleAnim(View view, float startScale, float endScale) {
        Animation animation = new ScaleAnimation(startScale, endScale, startScale, endScale
                                                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        view.startAnimation(animation);
        view.setTag(view.getId(), false);
    }
}
