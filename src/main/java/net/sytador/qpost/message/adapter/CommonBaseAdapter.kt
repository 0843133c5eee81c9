/*
 * Adapts any ListModel to a RecyclerView: the model picks each row's view type, and that type is
 * used directly as the layout resource to inflate. When the model has no items and a positive
 * emptyLayout, position 0 becomes an empty-state row bound with null data. Real rows first get
 * onBindAction, and then every row has the view model, its position and its item set as binding
 * variables. Layouts containing a drag_handler view start a drag through itemTouchHelper when
 * touched.
 */
package net.sytador.qpost.message.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.ListModel

open class CommonBaseAdapter<T>(private val viewModel: ListModel<T>) : BaseBindAdapter<CommonBaseAdapter.ViewHolder, T>() {

    override fun getListModel(): ListModel<T> {
        return viewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout id from getItemViewType, and the adapter itself is passed as the
        // binding component.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false, this)
        val itemTouchHelper = itemTouchHelper
        return ViewHolder(binding, itemTouchHelper)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This must match getItemViewType exactly, or the empty layout would receive item data or
        // an item layout would receive null.
        if (!viewModel.checkItemExist() && viewModel.emptyLayout > 0 && position == 0) {
            holder.bind(viewModel, position, null)
        } else {
            val item = getItem(position)
            viewModel.onBindAction(holder.itemView.context, item)
            holder.bind(viewModel, position, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no items and a positive emptyLayout, position 0 returns emptyLayout; an emptyLayout
        // of 0 turns the empty-state row off.
        return if (!viewModel.checkItemExist() && viewModel.emptyLayout > 0 && position == 0) {
            viewModel.emptyLayout
        } else viewModel.getItemType(position)
    }

    class ViewHolder(private val binding: ViewDataBinding, private val itemHandleHelper: ItemTouchHelper?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: BaseViewModel, position: Int, data: Any?) {
            // Null when the layout has no drag_handler, so no touch listener is set.
            val v = binding.root.findViewById<View>(R.id.drag_handler)
            v?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemHandleHelper?.startDrag(this)
                }
                // Returning false leaves the touch event to the view's other handlers after the
                // drag has started.
                false
            }

            // generated data-binding variable ids: view model, position, item
            binding.setVariable(27, viewModel)
            binding.setVariable(21, position)
            binding.setVariable(6, data)
            // Applies the bindings right away so a recycled row never draws a frame of stale
            // content.
            binding.executePendingBindings()
        }
    }
}
