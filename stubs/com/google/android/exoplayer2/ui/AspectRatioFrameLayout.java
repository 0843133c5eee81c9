// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): a FrameLayout that keeps its content at
// the video's aspect ratio, changing its width, its height, or the one that must shrink.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;

    private float videoAspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        // This resizes even for tiny mismatches; ExoPlayer leaves the size alone when the ratios
        // differ by 1% or less. Any mode other than the two fixed ones, such as ExoPlayer's FILL
        // or ZOOM, is treated as FIT here.
        if (resizeMode == RESIZE_MODE_FIXED_WIDTH) {
            height = (int) (width / videoAspectRatio);
        } else if (resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
            width = (int) (height * videoAspectRatio);
        } else if ((float) width / height > videoAspectRatio) {
            width = (int) (height * videoAspectRatio);
        } else {
            height = (int) (width / videoAspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
