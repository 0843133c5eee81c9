package gmkt.inc.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import gmkt.inc.android.common.util.GMKT_Utils;
import gmkt.inc.common.R;

/**
 * <p>title         : SYTADOR_ImageRoundedView 클래스</p>
 * <p>description   : Rounded 이미지 뷰 클래스</p>
 */
public class SYTADOR_ImageRoundedView extends ImageView 
{
	
	/** Rounded 값 */
	private int roundPixel = 5;
	/** true일경우, Left, Top 에 Rounded 가 아닌, Square로 그린다. */
	private boolean squareTL = false;
	/** true일경우, Right, Top 에 Rounded 가 아닌, Square로 그린다. */
	private boolean squareTR = false;
	/** true일경우, Left, Bottom 에 Rounded 가 아닌, Square로 그린다. */
	private boolean squareBL = false;
	/** true일경우, Right, Bottom 에 Rounded 가 아닌, Square로 그린다. */
	private boolean squareBR = false;
	/** TypedArray */
	private TypedArray typeArr = null;
	
	
	/** 생성자 */
	public SYTADOR_ImageRoundedView(Context context)
	{
		// 슈퍼클래스 생성자 호출
		super(context);
	}
	
	/** 생성자 */
	public SYTADOR_ImageRoundedView(Context context, AttributeSet atr)
	{
		// 슈퍼클래스 생성자 호출
		super(context, atr);
		// TypedArray 객체
		this.typeArr = context.obtainStyledAttributes(atr, R.styleable.RoundedImage, 0, 0);
		// 코너구부림 정의
		this.roundPixel = typeArr.getInteger(R.styleable.RoundedImage_radius, 5); //이미지 메니페스트 정의
		
		// ImageView의 ScaleType을 Fit Center로  정의:페이지 로딩시 처음 위치가 중앙 
		this.setScaleType(ScaleType.FIT_CENTER);

	}
	
	/** 생성자 */
	public SYTADOR_ImageRoundedView(Context context, AttributeSet atr, int defaultSytleID)
	{
		// 슈퍼클래스 생성자 호출
		super(context, atr, defaultSytleID);
		
		// TypedArray 객체 정의
		this.typeArr = context.obtainStyledAttributes(atr, R.styleable.RoundedImage, 0, 0);
		// 코너구부림 정의
		this.roundPixel = typeArr.getInteger(R.styleable.RoundedImage_radius, 5); //이미지 메니페스트 정의
		
		// ImageView의 ScaleType을 Fit Center로  정의:페이지 로딩시 처음 위치가 중앙 
		this.setScaleType(ScaleType.FIT_CENTER);
	}

	
	/** 
	 * <pre>
	 * 코너 모서라 정의값 전달 (0 : 각진 곳)
	 * </pre>
	 * @return
	 */
	public int getRoundPixel() { return roundPixel; }

	/** 
	 * <pre>
	 * 코너 둥근 정의값 전달
	 * </pre>
	 * @param roundPixel
	 */
	public void setRoundPixel(int roundPixel) { this.roundPixel = roundPixel; }

	/**
	 * <pre>
	 * SetSquare
	 * </pre>
	 * @param squareTL
	 * @param squareTR
	 * @param squareBL
	 * @param squareBR
	 */
	public void setSquare( boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {
		// The casts are no-ops; the four flags are passed through to
		// GMKT_Utils.getRoundedCornerBitmap in onDraw.
		this.squareTL = (boolean) squareTL;
		this.squareTR = (boolean) squareTR;
		this.squareBL = (boolean) squareBL;
		this.squareBR = (boolean) squareBR;
	}


	
	/** {@inheritDoc}
	 */
	@Override
	public String toString() {
		//any Exception Catch
		String retStr = "" ;
		// The format string only takes an int and four strings, so the catch is never expected to
		// run; an empty string is returned if it does.
		try{ 
			retStr= String.format(
					"roundPixel = %d, squareTL = %s, squareTR = %s, squareBL = %s, squareBR = %s",
					 roundPixel, String.valueOf(squareTL), String.valueOf(squareTR), String.valueOf(squareBL), String.valueOf(squareBR));
			
		} 
		catch (Exception ex) {}
		
		return retStr ;
	}

	
	/** 
	 * <pre>
	 * 화면이 그려질때 호출되는 콜백 함수
	 * </pre>
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Only BitmapDrawable content is drawn; any other drawable type makes onDraw draw nothing
		// at all, not even the default ImageView rendering.
		BitmapDrawable drawable = null;
		
		try 
		{
			drawable = (BitmapDrawable) getDrawable();
		} 
		catch (Exception evt) 
		{
			// Drawable과 BitmapDrawable 캐스팅시 오류 발생
			return; 
		}
		
		// A zero size would make createScaledBitmap throw, so drawing is skipped until the view is
		// laid out.
		if (null == drawable || 0 == getWidth() || 0 == getHeight()) 
		{
			return; 
		}
		
		// Bitmap
		Bitmap fullSizeBitmap = drawable.getBitmap();
		
		if (null != fullSizeBitmap) 
		{
			Bitmap mScaledBitmap;
			
			// 실 bitmap 
			int iScaleWidth = this.getMeasuredWidth();
			// Measured size is used as the target, so the bitmap fills the whole view and the
			// FIT_CENTER scale type does not affect what is drawn.
			int iScaleHeight = this.getMeasuredHeight();
			
			// 보여 져야하는 사이즈와 크기가 같고 가로 세로가 같다면 그대로 현재 비트맵 
			if (iScaleWidth == fullSizeBitmap.getWidth() && iScaleHeight == fullSizeBitmap.getHeight())
				mScaledBitmap = fullSizeBitmap;
			else if (iScaleWidth == iScaleHeight) 
			{
				// For a square view the image is scaled directly without cropping, so a non-square
				// source is stretched.
				mScaledBitmap = Bitmap.createScaledBitmap(fullSizeBitmap, iScaleWidth, iScaleHeight, true);
			}
			else 
			{
				// 사이즈 조절 하기 전에 가로 중심 정렬
				mScaledBitmap = cropCenterBitmap(fullSizeBitmap, iScaleWidth, iScaleHeight);
				// 창작된 비트맵 객체 크기 사이즈 조절
				mScaledBitmap = Bitmap.createScaledBitmap(mScaledBitmap, iScaleWidth, iScaleHeight, true);
			}
			
			// 모서리 round 처리
			Bitmap mRoundedScaledBitmap = GMKT_Utils.getRoundedCornerBitmap(getContext(), mScaledBitmap, roundPixel,
					iScaleWidth, iScaleHeight, squareTL, squareTR, squareBL, squareBR);
			
			// 캔버스에 그리기
			canvas.drawBitmap(mRoundedScaledBitmap, 0, 0, null);
		}
		// New scaled and rounded bitmaps are created on every draw pass and are not cached.
		return; 
	}
	
	/**
	 * <pre>
	 * 비트맵 센터 상수 조절기
	 * </pre>
	 * @param src 반드시 창작되여야함 W, H 상수 전의 비트맵
	 * @param w 상수 넓이
	 * @param h 상수 높이
	 * @return 
	 */
	public static Bitmap cropCenterBitmap(Bitmap src, int w, int h) 
	{
		// Null input gives null output; onDraw never passes null.
		if (src == null)
			return null;
		// 넓이, 높이
		int width = src.getWidth();
		// The result is a centre crop of at most w by h, e.g. a 200x100 source with w=100 and
		// h=100 gives x=50, y=0, cropping 100x100.
		int height = src.getHeight();

		// 원 비트맵 크기 < 상수 사이즈 처리 하지 않음
		if (width < w && height < h)
			return src;
		
		// If only one side is smaller than the target, that side is kept whole and only the larger
		// side is cropped.
		int x = 0;
		int y = 0;
		
		// 적게 넓이와 높이 변경
		if (width > w)
			x = (width - w) / 2;
		if (height > h)
			y = (height - h) / 2;

		// Clamping keeps x+cw and y+ch within the source, otherwise createBitmap would throw.
		int cw = w; // 상수 넓이 재저장
		int ch = h; // 상수 높이 재저장
		
		if (w > width)
			cw = width;
		if (h > height)
			ch = height;

		// 자르기 처리
		src = Bitmap.createBitmap(src, x, y, cw, ch);
		// 반환
		return src;
	}
}
