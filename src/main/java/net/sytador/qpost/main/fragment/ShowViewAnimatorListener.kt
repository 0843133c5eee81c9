/*
 * Animator callbacks that keep the fragment's mIsShowing flag in step while a view is shown. The
 * view becomes visible at the start of the animation.
 */
package net.sytador.qpost.main.fragment

import android.animation.Animator
import android.view.View

class ShowViewAnimatorListener(private val view: View, private val fragment: MainTweetFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        fragment.mIsShowing = false
    }

    /**
     * A cancelled show passes the view to hideView unless a hide is already running.
     */
    override fun onAnimationCancel(animator: Animator) {
        fragment.mIsShowing = false
        if (!fragment.mIsHiding) {
            fragment.hideView(view)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
