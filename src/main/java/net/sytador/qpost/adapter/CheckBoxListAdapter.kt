/*
 * Shows a list of agreement entries as cards, choosing a plain or an expandable checkbox card from
 * each entry's type. getItemViewType reports the entry's type. onCreateViewHolder builds the
 * matching card with the current checkbox listener, and onBindViewHolder passes the entry to that
 * card. The two finder methods return the position of the first entry with a given code or type.
 */
package net.sytador.qpost.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.data.AgreeInfoData
import net.sytador.qpost.ui.view.CheckBoxCardView
import net.sytador.qpost.ui.view.CheckBoxClickListener
import net.sytador.qpost.ui.view.CheckBoxExpandCardView

class CheckBoxListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ArrayList<AgreeInfoData>? = null
    private var checkBoxClickListener: CheckBoxClickListener? = null

    companion object {
        val NOMAL_TYPE = 0
        val EXPAND_TYPE = 1
    }

    /**
     * Any type other than EXPAND_TYPE gets a plain card, so unknown types still get a view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NOMAL_TYPE -> {
                // The listener is handed over when the card is built, so setListener must run
                // before the cards are created for them to receive it.
                val view = CheckBoxCardView(parent.context, checkBoxClickListener)
                CardViewHolder(view)
            }
            EXPAND_TYPE -> {
                val view = CheckBoxExpandCardView(parent.context, checkBoxClickListener)
                CardExpandViewHolder(view)
            }
            else -> {
                val view = CheckBoxCardView(parent.context, checkBoxClickListener)
                CardViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        dataList?.let {
            val data = it[position]
            // Entries whose type matches neither constant are left unbound.
            when (data.type) {
                NOMAL_TYPE ->
                    (holder as CardViewHolder).bind(data)
                EXPAND_TYPE ->
                    (holder as CardExpandViewHolder).bind(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return dataList?.get(position)?.type ?: NOMAL_TYPE
    }

    fun setListener(listener: CheckBoxClickListener?) {
        checkBoxClickListener = listener
    }

    /**
     * Returns the first position whose code matches, or -1 when nothing matches or the list is
     * null or empty.
     */
    fun getFindViewIndex(code: String): Int {
        dataList?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    if (it[i].code == code) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * Same search as getFindViewIndex, but it matches on the entry's view type.
     */
    fun getFindTypeIndex(type: Int): Int {
        dataList?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    if (it[i].type == type) {
                        return i
                    }
                }
            }
        }
        return -1
    }

}
