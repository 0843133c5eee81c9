/*
 * Gives the child buttons of a RadioGroup segment-style backgrounds once inflation finishes. The
 * first child gets the left image, the last child gets the right image and any children between
 * them get the middle image. A lone child gets a single-button image. Each image comes from the
 * XML attributes read in the two-argument constructor, or from a built-in drawable when that
 * attribute is absent.
 */
package net.sytador.qpost.lib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import net.sytador.qpost.R;

/**
 * iOS의 Segmented button와 비슷한 UI를 표시 할 RadioGroup It should contain
 * Radiobuttons only
 */
public class GMKT_SegmentedRadioGroup extends RadioGroup
{
	private Drawable segmentRadioButtonImageLeft;
	private Drawable segmentRadioButtonImageMiddle;
	private Drawable segmentRadioButtonImageRight;
	private Drawable segmentRadioButtonImage;

	private TypedArray typeArray;

	public GMKT_SegmentedRadioGroup(Context context)
	{
		super(context);
	}

	public GMKT_SegmentedRadioGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Kept in a field so changeButtonsImages can read index 2 again after inflation.
		typeArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedRadioGroup, 0, 0);

		// Index 0 is the lone-button image, and indices 1 to 3 are the left, middle and right
		// images as used below. An absent attribute gives null, which selects the default
		// drawable.
		segmentRadioButtonImage = typeArray.getDrawable(0);
		segmentRadioButtonImageRight = typeArray.getDrawable(3);
		segmentRadioButtonImageMiddle = typeArray.getDrawable(2);
		segmentRadioButtonImageLeft = typeArray.getDrawable(1);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		changeButtonsImages();
	}

	/**
	 * Change the RadioButton Images to custom image or default
	 */
	private void changeButtonsImages()
	{
		int count = super.getChildCount();

		if (count > 1)
		{
			if (segmentRadioButtonImageLeft == null) super.getChildAt(0).setBackgroundResource(R.drawable.segment_radio_left);
			else super.getChildAt(0).setBackgroundDrawable(segmentRadioButtonImageLeft);

			// With 4 children, children 1 and 2 are the middle segments; with 2 children this loop
			// does not run.
			for (int i = 1; i < count - 1; i++)
			{
				if (segmentRadioButtonImageMiddle == null) super.getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
				else
				{
					// 중간 버튼마다 별도의 Drawable 인스턴스를 사용한다.
					Drawable d2 = typeArray.getDrawable(2);
					super.getChildAt(i).setBackgroundDrawable(d2);
				}
			}
			if (segmentRadioButtonImageRight == null) super.getChildAt(count - 1).setBackgroundResource(R.drawable.segment_radio_right);
			else super.getChildAt(count - 1).setBackgroundDrawable(segmentRadioButtonImageRight);
		}
		else if (count == 1)
		{
			if (segmentRadioButtonImage == null) super.getChildAt(0).setBackgroundResource(R.drawable.segment_button);
			else super.getChildAt(0).setBackgroundDrawable(segmentRadioButtonImage);
		}

	}
}
