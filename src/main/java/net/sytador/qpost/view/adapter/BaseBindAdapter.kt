/*
 * Takes the item count and the items from whatever ListModel the subclass returns, giving zero
 * rows while there is none. Its binding adapters answer the model's LiveData. Only the single-item
 * change and insert signals use targeted notifications; the other signals redraw the whole list.
 * setItemTouchHandle adds drag reordering that swaps entries of the model's list in place.
 */
package net.sytador.qpost.view.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.viewmodel.ListModel
import java.util.ArrayList
import java.util.Collections

/**
 * RecyclerView adapter over a ListModel that is also the DataBindingComponent of its rows, so the
 * rows' binding adapters (setItems, notifyChange, setLongClick...) reach the list they belong to.
 */
abstract class BaseBindAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>(), DataBindingComponent {

    /**
     * One instance per adapter, handed to every binding that uses this adapter as its component.
     */
    private val commonBindingComponent = CommonBindingComponent()

    var itemTouchHelper: ItemTouchHelper? = null

    abstract fun getListModel(): ListModel<T>?

    override fun getCommonBindingComponent(): CommonBindingComponent = commonBindingComponent

    override fun getBaseBindAdapter(): BaseBindAdapter<*, *> = this

    override fun getItemCount(): Int = getListModel()?.itemCount ?: 0

    /**
     * Throws when there is no list model, a case in which getItemCount reports 0 rows.
     */
    open fun getItem(position: Int): T = getListModel()!!.getItem(position)

    /** Lets rows with a drag_handler be dragged up and down; the list's order follows the drag. */
    fun setItemTouchHandle(listView: RecyclerView) {
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            // A drag starts only when startDrag is called on itemTouchHelper, not on a long press.
            override fun isLongPressDragEnabled(): Boolean = false

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // Without a list the move is refused. Dragging row 3 onto row 2 swaps entries 3
                // and 2, while a holder no longer in the adapter (position -1) is refused.
                val list = getListModel()?.getItemList() ?: return false
                // position 0 holds the explanation row of the index settings screens
                if (from <= 0 || to <= 0) return false
                // The model's list changes in place and no LiveData is set, so observers of items
                // are not told of the new order.
                Collections.swap(list, from, to)
                notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })
        helper.attachToRecyclerView(listView)
        itemTouchHelper = helper
    }

    @BindingAdapter("items")
    fun setItems(view: RecyclerView, items: LiveData<ArrayList<T>>?) {
        // The list value is not read, and any change to the LiveData redraws every row.
        view.adapter?.notifyDataSetChanged()
    }

    @BindingAdapter("notifyChange")
    fun notifyChange(view: RecyclerView, change: LiveData<Int>?) {
        view.adapter?.notifyDataSetChanged()
    }

    @BindingAdapter("notifyItemChange")
    fun notifyItemChange(view: RecyclerView, position: LiveData<Int>?) {
        // A null LiveData or a null value does nothing, and the value is used as an adapter
        // position.
        position?.value?.let { view.adapter?.notifyItemChanged(it) }
    }

    @BindingAdapter("notifyItemInserted")
    fun notifyItemInserted(view: RecyclerView, position: LiveData<Int>?) {
        position?.value?.let { view.adapter?.notifyItemInserted(it) }
    }

    @BindingAdapter("notifyItemRangeInserted")
    fun notifyItemRangeInserted(view: RecyclerView, count: LiveData<Int>?) {
        if (count?.value != null) view.adapter?.notifyDataSetChanged()
    }

    @BindingAdapter("notifyItemRangeChanged")
    fun notifyItemRangeChanged(view: RecyclerView, range: LiveData<String>?) {
        if (range?.value != null) view.adapter?.notifyDataSetChanged()
    }

    @BindingAdapter("preItemLoad")
    fun preItemLoad(view: RecyclerView, count: LiveData<Int>?) {
        if (count?.value != null) view.adapter?.notifyDataSetChanged()
    }

    @BindingAdapter("longClick")
    fun setLongClick(view: View, data: T?) {
        view.setOnLongClickListener {
            // The long press is consumed even when data is null and the model is not called.
            if (data != null) getListModel()?.onLongClick(it, data)
            true
        }
    }
}
