/*
 * ViewPager whose swiping can be switched off: while isSwipe is false, both touch handlers return
 * false without running the pager's own logic, so drags neither change pages nor get taken from
 * child views.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeSwitchViewPager extends ViewPager {

	/**
	 * Starts as true, so the pager acts normally until setSwipe(false) is called.
	 */
	private boolean isSwipe = true;


	public SwipeSwitchViewPager(Context context) {
		super(context);
	}


	public SwipeSwitchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public boolean isSwipe() {
		return isSwipe;
	}


	public void setSwipe(boolean isSwipe) {
		this.isSwipe = isSwipe;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isSwipe ? super.onTouchEvent(event) : false;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return isSwipe ? super.onInterceptTouchEvent(arg0) : false;
	}

}
