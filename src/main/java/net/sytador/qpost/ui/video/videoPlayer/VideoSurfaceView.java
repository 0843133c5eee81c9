/*
 * setVideoWidthHeightRatio stores the ratio and requests a layout pass only when the ratio
 * changes. onMeasure then starts from the size a plain SurfaceView would take and cuts the height
 * when the video is wider than that box, or the width when it is narrower.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The player's surface. It keeps the video's width-to-height ratio, shrinking one side of the space it gets.
 */
public class VideoSurfaceView extends SurfaceView {

    // Ratios closer than this are drawn as they are.
    private static final float MAX_ASPECT_RATIO_DEFORMATION_PERCENT = 0.01f;

    /**
     * Stays 0 until a ratio is set. At 0 the view measures like a plain SurfaceView.
     */
    private float videoAspectRatio;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidthHeightRatio(float widthHeightRatio) {
        // An unchanged ratio skips requestLayout, so repeated calls cause no extra layout passes.
        if (this.videoAspectRatio != widthHeightRatio) {
            this.videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero ratio or a zero side leaves the measured size as it is and avoids dividing by
        // zero.
        if (videoAspectRatio != 0 && width != 0 && height != 0) {
            float viewAspectRatio = (float) width / height;
            float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
            // For example, a 1000x1000 box and a 16:9 video give a deformation of about 0.78, so
            // the height becomes 562.
            if (aspectDeformation > MAX_ASPECT_RATIO_DEFORMATION_PERCENT) {
                height = (int) (width / videoAspectRatio);
            } else if (aspectDeformation < -MAX_ASPECT_RATIO_DEFORMATION_PERCENT) {
                // For example, a video with a 0.5 ratio in a 1000x1000 box gives a deformation of
                // -0.5, so the width becomes 500.
                width = (int) (height * videoAspectRatio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
