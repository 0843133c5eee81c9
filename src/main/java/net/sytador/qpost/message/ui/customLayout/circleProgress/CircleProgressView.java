/*
 * Draws a round progress indicator sized to fit inside the view's padding. setValueAnimated runs
 * an animator that updates mCurrentValue and redraws, and onDraw reads that value to size the arc.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a rim and, clockwise from the top, an arc for value out of 100 that
 * setValueAnimated moves to its new value over the given time.
 */
public class CircleProgressView extends View {

    /**
     * The value scale: 50 sweeps half the circle.
     */
    private static final float MAX_VALUE = 100f;

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    private float mCurrentValue = 0;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp; at density 2 that is 8px.
        float barWidth = 4 * getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(barWidth);
        mRimPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(barWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
    }

    public void setValueAnimated(float value, long animationDuration) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        final float target = Math.max(0, Math.min(MAX_VALUE, value));
        // Only one animator writes mCurrentValue at a time, and the new one starts from wherever
        // the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mCurrentValue, target);
        mAnimator.setDuration(animationDuration);
        mAnimator.addUpdateListener(animation -> {
            mCurrentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset so the stroke is not clipped at the edge.
        float inset = mBarPaint.getStrokeWidth() / 2;
        // The circle takes the smaller content side and sits at the top left: for 200×100 with no
        // padding it is a 100px circle at the left.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        mCircleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingLeft() + size - inset, getPaddingTop() + size - inset);
        canvas.drawArc(mCircleBounds, 0, 360, false, mRimPaint);
        // -90 degrees is the top; a value of 25 sweeps 90 degrees, to the right-hand side.
        canvas.drawArc(mCircleBounds, -90, 360 * mCurrentValue / MAX_VALUE, false, mBarPaint);
    }
}
