/*
 * Presents the share-type choices held by a ShareTypeModel as RecyclerView rows, each inflated
 * from share_type_row with data binding. The model also serves as the adapter's list source.
 * Binding a row pushes the model, the position, and that item's drawable and text into the row's
 * binding.
 */
package net.sytador.qpost.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.viewmodel.ListModel
import net.sytador.qpost.viewmodel.ShareTypeModel

class ShareTypeAdapter(private val viewModel: ShareTypeModel) : BaseBindAdapter<ShareTypeAdapter.ViewHolder, DrawableButton>() {

    override fun getListModel(): ListModel<DrawableButton>? {
        return viewModel
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The adapter itself is passed as the DataBindingComponent, so this cast fails at runtime
        // unless its type implements that interface.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(viewGroup.context), R.layout.share_type_row, viewGroup, false, this as DataBindingComponent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(viewModel, position)
    }

    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        val button: Button = binding.root.findViewById<View>(R.id.share_type) as Button

        fun bind(viewModel: ShareTypeModel, position: Int) {
            // Binding variable ids: view model, position, drawable, text
            binding.setVariable(27, viewModel)
            binding.setVariable(21, position)
            binding.setVariable(10, getItem(position).drawable)
            binding.setVariable(19, getItem(position).text)
            // Applies the values now, so a recycled row doesn't show the previous item's values
            // until the next frame.
            binding.executePendingBindings()
        }
    }
}
