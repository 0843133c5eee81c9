/*
 * When the animation ends, resets the item's X and Y translation to zero so the view sits at its
 * layout position again.
 */
package net.sytador.qpost.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CreateHideItemAnimator1 (private val item : View) : AnimatorListenerAdapter(){

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        item.translationX = 0f
        item.translationY = 0f
    }

}
