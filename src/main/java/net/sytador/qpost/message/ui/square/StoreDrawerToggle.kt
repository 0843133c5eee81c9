/*
 * Mirrors the drawer state into the store activity. After the base toggle handles an open or
 * close, it sets the activity's side-open flag to true or false to match.
 */
package net.sytador.qpost.message.ui.square

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout

import net.sytador.qpost.R

class StoreDrawerToggle constructor(private val activity: StoreActivity, layout: DrawerLayout)
    : ActionBarDrawerToggle(activity, layout, R.string.close, R.string.close) {

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)

        activity.setOpenSide(true)
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)

        activity.setOpenSide(false)
    }

}
