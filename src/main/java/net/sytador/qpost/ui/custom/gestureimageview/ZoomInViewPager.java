/*
 * A ViewPager that intercepts touches for swiping only while its MainPagerAdapter reports
 * canScroll(). Otherwise it returns false, so the zoomed image keeps the gesture for panning.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomInViewPager extends ViewPager {
	
	private MainPagerAdapter adapter;

	public ZoomInViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomInViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		if(adapter == null)
			adapter = (MainPagerAdapter) getAdapter();
		
		boolean result = false;
		if(adapter != null && adapter.canScroll()){
			
			try{
				result = super.onInterceptTouchEvent(event);
			}catch(IllegalArgumentException e){
				//ViewPager 내부에서 발생하는 IllegalArgumentException 은 무시함
				e.printStackTrace();
			}
			
		}
		return result;
	}

}
