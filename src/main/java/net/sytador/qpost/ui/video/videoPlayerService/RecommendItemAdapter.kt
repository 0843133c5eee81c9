/*
 * Binds each GoodsInfo to a CastGoodsItemBinding row showing the goods' image, name and price.
 * Tapping a row opens WebPageActivity with the goods' gdUrl as the "url" extra. setList replaces
 * the whole list at once.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.databinding.CastGoodsItemBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MediaManager

/**
 * The recommended goods of the live cast being watched; a tap opens the goods page.
 */
class RecommendItemAdapter(private val context: Context, private var list: ArrayList<GoodsInfo>) :
    RecyclerView.Adapter<RecommendItemAdapter.Holder>() {

    private var onairNo: String? = null

    class Holder(val binding: CastGoodsItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the given list itself, without copying it, and rebinds every row because no per-item
     * change is computed.
     */
    fun setList(list: ArrayList<GoodsInfo>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnairNo(onairNo: String?) {
        this.onairNo = onairNo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(CastGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val goods = list[position]
        MediaManager.imageDownLoader(goods.gdImg, holder.binding.goodsImage, 0)
        holder.binding.goodsName.text = goods.gdNm
        holder.binding.goodsPrice.text = goods.price
        // The click listener is set again on every bind, so a recycled row opens the goods it
        // shows now rather than the goods it was first bound to.
        holder.binding.root.setOnClickListener {
            // Started with the adapter's context, not the row view's context.
            StartActivityManager(context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", goods.gdUrl)
                .start()
        }
    }

    override fun getItemCount(): Int = list.size
}
