/*
 * Adapter for the cast goods list that reads every row from CastStartViewModel, which also serves
 * as its ListModel. A row with an image shows the thumbnail and a delete icon; a row without one
 * shows an add icon. Deleting removes the entry from the view model. It may then append an entry
 * with an empty gdNo, and finally calls notifyChange on the view model.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ListModel

class CastGoodsAdapter(private val viewModel: CastStartViewModel) : BaseBindAdapter<CastGoodsAdapter.ViewHolder, GoodsInfo>() {

    override fun getListModel(): ListModel<GoodsInfo> {
        return this.viewModel
    }

    override fun getItemCount(): Int {
        // Caps the rows at MAX_GOODS_SIZE + 1. For example, 25 items in the view model show 21
        // rows, and 7 items show 7.
        return if(viewModel.getItemCount() < MAX_GOODS_SIZE+1) viewModel.getItemCount() else MAX_GOODS_SIZE + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recomm_goods_item, parent, false, this)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel, position)
    }


    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: CastStartViewModel, position: Int) {

            if(viewModel.getItem(position).gdImg != null && viewModel.getItem(position).gdImg!!.isNotEmpty()){
                Glide.with(binding.root.context).load(MediaManager.imageUrlCheck(viewModel.getItem(position).gdImg)).into(binding.root.findViewById<ImageView>(R.id.thumbImage))
                binding.root.findViewById<ImageView>(R.id.thumbImage).visibility = View.VISIBLE
                binding.root.findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_delete_rd_1)

                binding.root.findViewById<ImageView>(R.id.iconImage).setOnClickListener {

                    viewModel.removeItem(position)
                    // Below MAX_GOODS_SIZE, if both the last and the first entries have a gdNo, a
                    // GoodsInfo with an empty gdNo is inserted at the adapter's capped itemCount.
                    if (viewModel.getItemCount() < MAX_GOODS_SIZE) {

                        val bottomIndex = viewModel.getItemCount()-1
                        if (viewModel.getItem(bottomIndex).gdNo.isNotEmpty()) {

                            val topIndex = 0
                            if (viewModel.getItem(topIndex).gdNo.isNotEmpty()) {

                                val goods = GoodsInfo()
                                goods.gdNo = ""
                                viewModel.addItem(itemCount, goods)
                            }
                        }
                    }

                    viewModel.notifyChange()
                }

            }else{

                binding.root.findViewById<ImageView>(R.id.thumbImage).visibility = View.GONE
                binding.root.findViewById<ImageView>(R.id.iconImage).setImageResource(R.drawable.icon_add_gr)
            }

            // Passes the view model, the position and the item to the layout's variables by their
            // generated ids. Executing pending bindings fills the row now rather than on the next
            // frame.
            binding.setVariable(27, viewModel)
            binding.setVariable(21, position)
            binding.setVariable(8, viewModel.getItem(position))
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Maximum number of goods; getItemCount allows one row beyond it.
         */
        const val MAX_GOODS_SIZE = 20
    }
}
