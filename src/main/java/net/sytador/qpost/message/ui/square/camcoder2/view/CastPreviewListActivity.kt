/*
 * Shows the store's live cast previews. The activity has its base create a CastPreviewListModel,
 * passes the adapter below as the data binding component, then copies the room number and crew
 * flag from its intent into the model and binds the model to the layout. The adapter takes its
 * items, its row layouts and each row's data from that same model, so the model alone decides
 * which rows appear and which layout each one inflates.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.BR
import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastPreviewListBinding
import net.sytador.qpost.message.data.livesquare.CastInfo
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.CastPreviewListModel
import net.sytador.qpost.viewmodel.ListModel

/**
 * The store's list of live cast previews (CastPreviewListModel), opened from the cast start
 * settings with the "store_room_no" and "isCrew" extras.
 */
class CastPreviewListActivity : ViewModelActivity() {

    override fun createViewModel() {
        createViewModel(CastPreviewListModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CastPreviewListAdapter(viewModel as CastPreviewListModel))
    }

    override fun onCreate() {
        val binding = setContentLayout<CastPreviewListBinding>(R.layout.cast_preview_list)
        val model = viewModel as CastPreviewListModel
        // A missing room number becomes an empty string, not null, and a missing crew flag becomes
        // false.
        model.roomNo = intent.getStringExtra("store_room_no") ?: ""
        model.isCrew = intent.getBooleanExtra("isCrew", false)
        binding.viewModel = model
    }
}

/**
 * Rows of the preview list: a section header or a preview, by the layout the model gives each item.
 */
class CastPreviewListAdapter(private val viewModel: CastPreviewListModel) : BaseBindAdapter<CastPreviewListAdapter.ViewHolder, CastInfo>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getListModel(): ListModel<CastInfo> {
        return viewModel
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id that the model gives for the item, so
        // onCreateViewHolder inflates it directly.
        return viewModel.getItemType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The adapter itself is passed as the binding component of each inflated row.
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false, this))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each row layout gets the model, its item and its position, and executePendingBindings
        // applies them at once, so a recycled row does not briefly show its old item.
        holder.binding.setVariable(BR.viewModel, viewModel)
        holder.binding.setVariable(BR.data, viewModel.getItem(position))
        holder.binding.setVariable(BR.position, position)
        holder.binding.executePendingBindings()
    }
}
