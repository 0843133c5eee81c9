/*
 * Holds a plain checkbox card and fills it from an agreement entry; a null entry leaves the card
 * unchanged.
 */
package net.sytador.qpost.adapter

import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.data.AgreeInfoData
import net.sytador.qpost.ui.view.CheckBoxCardView

class CardViewHolder(val card: CheckBoxCardView) : RecyclerView.ViewHolder(card) {

    fun bind(data: AgreeInfoData?) {
        data?.let {
            card.setData(it)
        }
    }

}
