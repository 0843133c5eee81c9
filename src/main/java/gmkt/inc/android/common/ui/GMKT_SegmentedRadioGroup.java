package gmkt.inc.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import gmkt.inc.common.R;

/**
 * <p>title         : GMKT_SegmentedRadioGroup 클래스</p>
 * <p>description   : segmented RadioGroup</p>
 */
public class GMKT_SegmentedRadioGroup extends RadioGroup {

	/** SegmentedRadioGroup 속성 TypedArray */
	private TypedArray typeArray;
	
	/** 버튼 이미지 - 버튼이 하나일 경우 사용 */
	private Drawable segmentRadioButtonImage;
	
	/** 버튼 이미지 - 맨 오른쪽 버튼의 이미지 Drawable */
	private Drawable segmentRadioButtonImageRight;
	
	/** 버튼 이미지 - 중간 버튼의 이미지 Drawable */
	private Drawable segmentRadioButtonImageMiddle;
	
	/** 버튼 이미지 - 맨 왼쪽 버튼의 이미지 Drawable */
	private Drawable segmentRadioButtonImageLeft;
	
	
	/** constructor method (Java 코드로 생성 시 사용) */
	public GMKT_SegmentedRadioGroup(Context context) {
		super(context);
	}
	
	/** constructor method (Xml 작성하여 생성 시 사용) */
	public GMKT_SegmentedRadioGroup(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		// params 처리
		typeArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedRadioGroup, 0, 0);
		// Each attribute is optional; null means the built-in segment drawable is used instead.
		segmentRadioButtonImage = typeArray.getDrawable(R.styleable.SegmentedRadioGroup_segmentButton); 
		segmentRadioButtonImageRight = typeArray.getDrawable(R.styleable.SegmentedRadioGroup_segmentButtonRight); 
		segmentRadioButtonImageMiddle = typeArray.getDrawable(R.styleable.SegmentedRadioGroup_segmentButtonMiddle); 
		segmentRadioButtonImageLeft = typeArray.getDrawable(R.styleable.SegmentedRadioGroup_segmentButtonLeft); 
	}
	
	
	/** XML 인플레이트 완료 후 호출 */
	@Override
	protected void onFinishInflate() {
		// Backgrounds are set only after inflation, when the XML children exist; buttons added
		// later in code do not get them.
		super.onFinishInflate();
		
		// RadioButton의 배경 모양을 바꾼다.
		changeButtonsImages();
	}
	

	
	/**
	 * <pre>
	 * RadioButton의 배경 모양을 바꾼다.
	 * </pre>
	 */
	private void changeButtonsImages() 
	{
		// 기본 처리용 변수
		int count = super.getChildCount();

		// 자식 버튼이 2개 이상인 경우 좌-중간-우 위치에 맞는 드로어블 매칭
		if (count > 1) 
		{
			// init left radio button
			if (segmentRadioButtonImageLeft == null) 
			{
				// default drawable
				super.getChildAt(0).setBackgroundResource(R.drawable.segment_radio_left);
			} 
			else 
			{
				// custom drawable
				super.getChildAt(0).setBackgroundDrawable(segmentRadioButtonImageLeft);
			}

			// init middle radio button
			for (int i = 1; i < count - 1; i++) 
			{
				// A Drawable cannot be shared among several views because state and bounds would
				// conflict, so each middle button gets a new instance from typeArray; this relies
				// on the TypedArray never being recycled.
				if (segmentRadioButtonImageMiddle == null) 
				{
					// default drawable
					super.getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
				} 
				else 
				{
					// custom drawable (버튼마다 새 Drawable 사용)
					Drawable radioButtonMiddleImage = typeArray.getDrawable(R.styleable.SegmentedRadioGroup_segmentButtonMiddle); 
					// setBackgroundDrawable is deprecated but still calls setBackground.
					super.getChildAt(i).setBackgroundDrawable(radioButtonMiddleImage);
				}
			}

			// init right radio button
			if (segmentRadioButtonImageRight == null) 
			{
				// default drawable
				super.getChildAt(count - 1).setBackgroundResource(R.drawable.segment_radio_right);
			} 
			else 
			{
				// custom drawable
				super.getChildAt(count - 1).setBackgroundDrawable(segmentRadioButtonImageRight);
			}
		}  
		// 자식 버튼이 하나인 경우 단일 드로어블 매칭
		else if (count == 1) 
		{
			// With zero children nothing is changed.
			if (segmentRadioButtonImage == null) 
			{
				// default drawable	
				super.getChildAt(0).setBackgroundResource(R.drawable.segment_button);
			} 
			else 
			{
				// custom drawable
				super.getChildAt(0).setBackgroundDrawable(segmentRadioButtonImage);
			}
		}
	}
}
