/*
 * Once the close animation ends, hides the arc child unless the footer view is selected at that
 * moment, in which case it stays as it is.
 */
package net.sytador.qpost.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class CloseNaviArc2(private val footerView: ImageView, private val arcChild: View)  : AnimatorListenerAdapter(){

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!footerView.isSelected)
            arcChild.visibility = View.INVISIBLE
    }

}
