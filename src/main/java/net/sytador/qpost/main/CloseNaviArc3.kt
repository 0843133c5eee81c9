/*
 * Runs the supplied Runnable when the animator it is attached to finishes, after the adapter's own
 * end handling.
 */
package net.sytador.qpost.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CloseNaviArc3(private val runnable: Runnable) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        runnable.run()
    }

}
