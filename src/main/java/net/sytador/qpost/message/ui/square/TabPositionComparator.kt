/*
 * Orders store tabs by position, lowest first; tabs with equal positions compare as equal.
 */
package net.sytador.qpost.message.ui.square

import java.util.Comparator

import net.sytador.qpost.message.data.livesquare.StoreInfo

class TabPositionComparator : Comparator<StoreInfo.TabInfo> {

    override fun compare(tab1: StoreInfo.TabInfo, tab2: StoreInfo.TabInfo) = compareValues(tab1.position, tab2.position)

}
