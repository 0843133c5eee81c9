// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): draws the current subtitle cues' text
// at the bottom of the view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public class SubtitleView extends View {
    /** Text height as a fraction of the view's height when the user default size is used. */
    private static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Cue> cues = Collections.emptyList();
    private float textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setUserDefaultStyle();
    }

    public void onCues(List<Cue> cues) {
        this.cues = cues == null ? Collections.<Cue>emptyList() : cues;
        invalidate();
    }

    /** White text with a dark shadow, readable over any frame. */
    public void setUserDefaultStyle() {
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
        invalidate();
    }

    public void setUserDefaultTextSize() {
        textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cues.isEmpty() || getHeight() == 0) {
            return;
        }
        paint.setTextSize(getHeight() * textSizeFraction);
        float lineHeight = paint.getFontSpacing();
        float y = getHeight() - getPaddingBottom() - lineHeight * (cues.size() - 1) - paint.descent();
        for (Cue cue : cues) {
            if (cue.text != null) {
                canvas.drawText(cue.text.toString(), getWidth() / 2f, y, paint);
            }
            y += lineHeight;
        }
    }
}
