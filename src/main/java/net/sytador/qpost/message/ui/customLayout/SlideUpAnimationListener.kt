/*
 * Animation listener whose start, end and repeat callbacks all do nothing, so attaching it changes
 * no view.
 */
package net.sytador.qpost.message.ui.customLayout

import android.view.animation.Animation

class SlideUpAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
