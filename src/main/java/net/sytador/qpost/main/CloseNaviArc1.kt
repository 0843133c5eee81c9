/*
 * Reacts to the end of the navigation arc's close animation. It switches the footer icon to its
 * off image and, on the home tab only, brings back the floating event view.
 */
package net.sytador.qpost.main

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import net.sytador.qpost.R

class CloseNaviArc1(private val footerView: ImageView, private val activity: MainActivity)  : Animation.AnimationListener{

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        footerView.setImageResource(R.drawable.main_renew_navi_off)

        // HOME일 때만 실행
        if (MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
            activity.floatingEventViewVisible()
            // The live cast banner is shown again only if it holds data, and the banner must
            // already be set on the activity.
            if(activity.mLiveCastBannerView!!.isDataExist){
                activity.mLiveCastBannerView!!.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
