/*
 * Shows a list of chat messages that live in a CastViewModel the adapter creates for itself. Item
 * count, view types and row data all come from that view model. Callers add rows with addMsg or
 * addMsgList, or drop or flag the last row. Each of these redraws the list and, once the adapter
 * is attached, makes the RecyclerView visible. Layout resource ids serve as view types, so
 * onCreateViewHolder inflates whatever layout getItemViewType returned.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

class VideoPlayerMsgAdapter : RecyclerView.Adapter<VideoPlayerMsgAdapter.ListHolder>() {
    /**
     * Owned by this adapter and never replaced, so every add, remove and lookup below goes to this
     * one instance.
     */
    val viewModel: CastViewModel = CastViewModel()
    /**
     * Null until onAttachedToRecyclerView runs, so visibility changes made before attaching are
     * skipped.
     */
    var mRecyclerView: RecyclerView? = null
    @JvmField
    var isExistPinMsg = false
    /**
     * Only picks which placeholder getItemViewType uses when the list is empty. It doesn't notify,
     * so the change shows on the next refresh.
     */
    fun setExistPinMsg(existPinMsg: Boolean) {
        isExistPinMsg = existPinMsg
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 0 of an empty list with a positive emptyLayout gets a placeholder.
            // Without a pinned message it uses the view model's emptyLayout. With one
            // (isExistPinMsg true) it uses R.layout.empty_view instead.
            !viewModel.checkItemExist() && viewModel.emptyLayout > 0 && position == 0 -> if(!isExistPinMsg) viewModel.emptyLayout else R.layout.empty_view
            else -> viewModel.getItemType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast throws unless the parent's context is a ViewModelActivity, whose
        // bindingComponent is handed to data binding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false, ((parent.context) as ViewModelActivity).bindingComponent)
        return ListHolder(binding)
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return viewModel.itemCount
    }

    fun addMsg(msg: MessageInfo?) {
        if (msg != null) {
            mRecyclerView?.visibility = View.VISIBLE
            viewModel.addItem(msg)
            notifyDataSetChanged()
        }
    }

    /**
     * A null list changes nothing. An empty but non-null list still shows the RecyclerView and
     * redraws it.
     */
    fun addMsgList(messageInfos: ArrayList<MessageInfo>?) {
        if (messageInfos != null) {
            mRecyclerView?.visibility = View.VISIBLE
            if(messageInfos.size > 0) {
                for (item in messageInfos) {
                    viewModel.addItem(item)
                }
            }
            notifyDataSetChanged()
        }
    }

    /** Drops the sender's own last row once the server has the message (its echo is shown). */
    fun removeLastMsg() {
        if (viewModel.checkItemExist()) {
            // checkItemExist guards the call, so an empty list never gets removeItem(-1).
            viewModel.removeItem(viewModel.itemCount - 1)
            notifyDataSetChanged()
        }
    }

    /** The sender's last row was not sent: the row stays and the user is told. */
    fun updateLastItemMessageFail() {
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        // Only rebinds the last row; nothing is removed, so the failed message stays in the list.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Reveals and redraws the list only when items exist; an empty list keeps its current
     * visibility.
     */
    fun checkMsgList() {
        if(viewModel.checkItemExist()) {
            mRecyclerView?.visibility = View.VISIBLE
            notifyDataSetChanged()
        }
    }

    fun getMsg(index :Int): MessageInfo? {
        // Negative indexes return null without touching the view model; the upper bound is left to
        // getItem.
        if(index >= 0) {
            return viewModel.getItem(index)
        }
        return null
    }

    inner class ListHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.run {
                // Data-binding variable ids for the view model, the position and the item
                setVariable(27, viewModel)
                setVariable(21, position)

                // Same test as getItemViewType's placeholder case, inverted, so the placeholder
                // row never receives an item.
                if (viewModel.checkItemExist() || viewModel.emptyLayout <= 0 || position != 0) {
                    setVariable(6, viewModel.getItem(position))
                }
                // Binds now rather than on the next frame, so a recycled row doesn't briefly show
                // its old message.
                executePendingBindings()
            }
        }
    }
}
