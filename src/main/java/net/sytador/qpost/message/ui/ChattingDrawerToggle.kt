/*
 * Keeps the chatting activity's isOpenSide flag in step with the drawer, setting it only after the
 * base toggle has handled each open or close.
 */
package net.sytador.qpost.message.ui

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import net.sytador.qpost.R

/**
 * The base toggle gets R.string.close as the description for both opening and closing.
 */
class ChattingDrawerToggle(private val activity: ChattingActivity, layout: DrawerLayout)
    : ActionBarDrawerToggle(activity, layout, R.string.close, R.string.close) {

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        activity.isOpenSide = true
    }


    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.isOpenSide = false
    }
}
