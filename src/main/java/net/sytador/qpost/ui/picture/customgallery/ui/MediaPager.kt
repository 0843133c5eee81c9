/*
 * A ViewPager whose swiping can be switched off: while swipeEnable is false it neither intercepts
 * nor handles touches, leaving them to child views such as a zoomable image.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class MediaPager : ViewPager {

    private var swipeEnable = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnable) super.onTouchEvent(ev) else false
    }

    fun setSwipeEnable(enable: Boolean) {
        this.swipeEnable = enable
    }
}
