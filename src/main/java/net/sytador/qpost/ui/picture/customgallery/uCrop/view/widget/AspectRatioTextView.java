package net.sytador.qpost.ui.picture.customgallery.uCrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import net.sytador.qpost.ui.picture.customgallery.uCrop.model.AspectRatio;

import java.util.Locale;

/**
 * Shows an aspect ratio ("x:y" or its title) and hands it out as a number; asking with toggle
 * turns the ratio round (x:y becomes y:x) first, as tapping a ratio button twice does.
 */
public class AspectRatioTextView extends AppCompatTextView {
    private String mAspectRatioTitle;
    private float mAspectRatioX;
    private float mAspectRatioY;
    private float mAspectRatio;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(@NonNull AspectRatio aspectRatio) {
        mAspectRatioTitle = aspectRatio.getAspectRatioTitle();
        mAspectRatioX = aspectRatio.getAspectRatioX();
        mAspectRatioY = aspectRatio.getAspectRatioY();
        mAspectRatio = mAspectRatioY == 0 ? 0 : mAspectRatioX / mAspectRatioY;
        setTitle();
    }

    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && mAspectRatioX != 0 && mAspectRatioY != 0) {
            float x = mAspectRatioX;
            mAspectRatioX = mAspectRatioY;
            mAspectRatioY = x;
            mAspectRatio = mAspectRatioX / mAspectRatioY;
            setTitle();
        }
        return mAspectRatio;
    }

    private void setTitle() {
        if (mAspectRatioTitle != null && !mAspectRatioTitle.isEmpty()) {
            setText(mAspectRatioTitle);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) mAspectRatioX, (int) mAspectRatioY));
        }
    }
}
