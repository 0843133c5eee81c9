/*
 * Stateless helpers that slide a view with TranslateAnimation for a duration given in
 * milliseconds. The ForShow variants start the view offset by its height and move it back to its
 * laid-out position. The ForHide variants and slideUp move it away from that position. slideDown,
 * slideUp and slideRightForHide read the current height or width directly, while the other
 * variants use getHeight, which measures a view that is not laid out yet. fillAfter is left at its
 * default, so the view snaps back to its layout position when the animation ends.
 */
package net.sytador.qpost.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.TranslateAnimation

object AnimationUtil {
    fun getHeight(view: View): Int {
        var height = view.height
        if (height == 0) {
            // measure(0, 0) passes UNSPECIFIED specs for both axes, so measuredHeight is the
            // view's natural height. For example, a view not yet laid out with 120px of content
            // gives 120 instead of 0.
            view.measure(0, 0)
            height = view.measuredHeight
        }
        return height
    }

    fun slideDown(view: View, animListener: AnimationListener, duration: Int) {
        // Starts one full height above and ends in place, for example from -200 to 0 for a 200px
        // view. A height of 0 before layout gives no visible movement.
        val animate: Animation = TranslateAnimation(0f, 0f, -view.height.toFloat(), 0f)
        animate.setDuration(duration.toLong())
        animate.setAnimationListener(animListener)
        view.startAnimation(animate)
    }

    fun slideUp(view: View, animListener: AnimationListener, duration: Int) {
        val animate: Animation = TranslateAnimation(0f, 0f, 0f, -view.height.toFloat())
        animate.setDuration(duration.toLong())
        animate.setAnimationListener(animListener)
        view.startAnimation(animate)
    }

    fun slideDownForShow(view: View, animListener: AnimationListener?, duration: Int) {
        val animate: Animation = TranslateAnimation(0f, 0f, -getHeight(view).toFloat(), 0f)
        animate.setDuration(duration.toLong())
        // The listener is optional here, unlike in slideDown and slideUp, which require a non-null
        // one.
        if (animListener != null) {
            animate.setAnimationListener(animListener)
        }
        view.startAnimation(animate)
    }

    fun slideUpForShow(view: View, animListener: AnimationListener?, duration: Int) {
        // Starts one height below and rises into place, for example from +200 to 0.
        val animate: Animation = TranslateAnimation(0f, 0f, getHeight(view).toFloat(), 0f)
        animate.setDuration(duration.toLong())
        if (animListener != null) {
            animate.setAnimationListener(animListener)
        }
        view.startAnimation(animate)
    }

    fun slideDownForHide(view: View, animListener: AnimationListener?, duration: Int) {
        val animate: Animation = TranslateAnimation(0f, 0f, 0f, getHeight(view).toFloat())
        animate.setDuration(duration.toLong())
        if (animListener != null) {
            animate.setAnimationListener(animListener)
        }
        view.startAnimation(animate)
    }

    fun slideRightForHide(view: View, animListener: AnimationListener?, duration: Int) {
        // Moves right by the view's full width. The width is read without measuring, so it is 0
        // before layout and the view does not move.
        val animate: Animation = TranslateAnimation(0f, view.width.toFloat(), 0f, 0f)
        animate.setDuration(duration.toLong())
        if (animListener != null) {
            animate.setAnimationListener(animListener)
        }
        view.startAnimation(animate)
    }

    fun slideUpForHide(view: View, animListener: AnimationListener?, duration: Int) {
        val animate: Animation = TranslateAnimation(0f, 0f, 0f, -getHeight(view).toFloat())
        animate.setDuration(duration.toLong())
        if (animListener != null) {
            animate.setAnimationListener(animListener)
        }
        view.startAnimation(animate)
    }
}
