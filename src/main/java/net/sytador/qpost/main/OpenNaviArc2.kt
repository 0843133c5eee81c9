/*
 * When the open animation ends, shows the arc child only if the footer view is still selected;
 * otherwise the view is left unchanged.
 */
package net.sytador.qpost.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class OpenNaviArc2(private val footerView: ImageView, private val arcChild: View)  :  AnimatorListenerAdapter(){

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (footerView.isSelected) arcChild.visibility = View.VISIBLE
    }

}
