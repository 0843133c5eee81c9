/*
 * Each call adds a new heart ImageView to the parent and animates it on its own, so quick taps
 * show several hearts at once.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import net.sytador.qpost.R

/**
 * The like animation of a live cast: a heart rises from the start view, swaying left and right
 * and fading, and is removed from the parent at the end.
 */
object SwayAnimation {

    private const val DURATION = 2000L

    @JvmStatic
    fun onClicked(parent: ViewGroup, startView: View, context: Context) {
        val heart = ImageView(context)
        heart.setImageResource(R.drawable.bg_livesq_like_s)
        parent.addView(heart, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Both positions are taken in window coordinates and then subtracted, so the heart starts
        // over the start view in the parent's coordinates. For example, a start view at (300, 900)
        // in a parent at (0, 100) places the heart at (300, 800).
        val start = IntArray(2)
        val origin = IntArray(2)
        startView.getLocationInWindow(start)
        parent.getLocationInWindow(origin)
        val x = (start[0] - origin[0]).toFloat()
        val y = (start[1] - origin[1]).toFloat()
        // The sway is half the start view's width and never less than 10 px; a 48 px view sways 24
        // px each way.
        val sway = startView.width.coerceAtLeast(20) / 2f

        val set = AnimatorSet()
        // X swings left, then right, then back. Y moves to a third of its start, so a heart at
        // y=800 ends near 267. Alpha fades from 1 to 0.
        set.playTogether(
            ObjectAnimator.ofFloat(heart, View.X, x, x - sway, x + sway, x),
            ObjectAnimator.ofFloat(heart, View.Y, y, y / 3),
            ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f)
        )
        set.duration = DURATION
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removal also runs when the animation is cancelled, so the parent does not keep
                // hearts that have faded out.
                parent.removeView(heart)
            }
        })
        set.start()
    }
}
