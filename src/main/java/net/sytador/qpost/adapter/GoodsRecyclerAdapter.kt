/*
 * Shows the goods shared in one chat message as rows in a RecyclerView. Each row loads the goods
 * image, shows its name and price, opens the goods URL on tap, and passes a long press to the chat
 * view model together with the whole message. The list and message must be set through the
 * secondary constructor or setData before the RecyclerView asks for the item count. The
 * no-argument constructor leaves both uninitialized. The view model and binding component are
 * taken from the hosting activity on the first onCreateViewHolder call and reused after that.
 */
package net.sytador.qpost.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.data.ShareItemInfo
import net.sytador.qpost.databinding.ShareGoodsViewBinding
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

// 구매글 공유 상품 뿌림. 어댑터
class GoodsRecyclerAdapter(): RecyclerView.Adapter<GoodsRecyclerAdapter.ItemViewHolder>() {
    // LateInit var - 쓰기 전에 있어야 하는 데이터
    lateinit var list: ArrayList<ShareItemInfo.ShareItemList>
    /**
     * The whole message is handed to the view model when any row is long-pressed, not just that
     * row's item.
     */
    lateinit var messageInfo: MessageInfo

    /**
     * Filled on the first onCreateViewHolder by casting the parent context to ChattingActivity, so
     * a different host throws ClassCastException there.
     */
    var viewModel: ChatModel? = null

    var bindingComponent: DataBindingComponent? = null

    /**
     * The non-null assertion on goodsList throws NullPointerException when the message carries no
     * goods list.
     */
    constructor(messageInfo: MessageInfo) : this() {
        this.messageInfo = messageInfo
        list = messageInfo.goodsList!!
    }

    inner class ItemViewHolder(val binding: ShareGoodsViewBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(viewModel: ChatModel?, position: Int) {
            with(list[position]) {
                MediaManager.imageDownLoaderForGoods(gdImg, binding.goodsImage, false, null)

                binding.goodsTitle.text = gdName
                binding.goodsPrice.text = price

                binding.goodsCardView.setOnClickListener { view ->  WebPageContents.openPage(view.getSafeContext(), gdUrl, "2", 0  ) }

                // Returns false, so the long press is reported to the view as not consumed.
                binding.goodsCardView.setOnLongClickListener { viewModel?.onMessageLongClick(messageInfo); false }
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if neither the secondary constructor nor setData
     * has set list.
     */
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // bindingComponent - 초기값 null
        if (null == bindingComponent) {
            // Requires the parent context to be a ViewModelActivity.
            bindingComponent = (parent.context as ViewModelActivity).getBindingComponent()
        }
        // viewModel - 초기값 null
        if(null == viewModel) {
            viewModel = (parent.context as ChattingActivity).viewModel as ChatModel
        }
        // ShareGoodsViewBinding 을 bindingComponent 데이터를 기반으로 parent.context에서 객체 생성
        val binding: ShareGoodsViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.share_goods_view, parent, false, bindingComponent)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // ItemViewHolder 의 RecyclerView.ViewHolder 이용해서 뿌림
        holder.onBind(viewModel, position)
    }

    /**
     * Replaces the message and list but does not notify the adapter, so the caller must trigger
     * the refresh.
     */
    fun setData(messageInfo: MessageInfo){
        this.messageInfo = messageInfo
        list = messageInfo.goodsList!!
    }
}
