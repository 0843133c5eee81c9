/*
 * Hides the given view (GONE) when the animation ends; start and repeat do nothing, and a null
 * view throws at the end.
 */
package net.sytador.qpost.message.ui.customLayout

import android.view.View
import android.view.animation.Animation

class SlideDownAnimationListener(private val view: View?) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view!!.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
