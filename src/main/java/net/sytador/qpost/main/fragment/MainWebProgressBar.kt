/*
 * Drives a separate loading layout from web page progress. setProgress shows the layout given to
 * setLayout while a load is partway, hides it at 0 or max, and reports each change to the hosting
 * activity's progressDialog. hideProgress suppresses the layout until progress reaches max.
 */
package net.sytador.qpost.main.fragment

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieAnimationView

import net.sytador.qpost.main.CommonActivity

/**
 * 프로그레스 통일됨
 */
@Deprecated("프로그레스 통일됨")
class MainWebProgressBar : ProgressBar {
    var rootView: RelativeLayout? = null
    var loadingLogo: LottieAnimationView? = null
    /**
     * Stops repeated progress updates from notifying the dialog again; it is cleared on hide or
     * after 10 seconds.
     */
    var isShowing = false
    var isHideProgress = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        try {
            if (loadingLogo != null) {
                val bitmapDrawable = loadingLogo!!.drawable as BitmapDrawable
                bitmapDrawable.bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Cleared before the early return, so a finished load ends hideProgress suppression and
        // this same call then hides the layout.
        if (progress >= max) isHideProgress = false
        if (context != null) {
            /**progressdialog 우선 체크*/
            if ((context as CommonActivity).progressDialog.isShowing || isHideProgress) {
                return
            }
            // With max 100, progress 1 to 99 shows the layout, while 0 or 100 falls to the hide
            // branch.
            if (progress in 1..<max) {
                // Until setLayout is called, rootView is null and no visibility changes.
                if (rootView != null) {
                    rootView!!.visibility = VISIBLE
                    if (!isShowing) {
                        isShowing = true
                        (context as CommonActivity).progressDialog.setWebProgressBarShow(true)
                        postDelayed({ isShowing = false }, 10000L)
                    }
                }
            } else {
                if (rootView != null) {
                    rootView!!.visibility = GONE
                    isShowing = false
                    (context as CommonActivity).progressDialog.setWebProgressBarShow(false)
                }
            }
        }
    }

    fun hideProgress() {
        if (rootView != null) {
            rootView!!.visibility = GONE
            // This only takes effect once setLayout has given a layout.
            isHideProgress = true
        }
    }

    fun setLayout(rootLayout: RelativeLayout?, imageView: LottieAnimationView?) {
        rootView = rootLayout
        loadingLogo = imageView
    }
}
