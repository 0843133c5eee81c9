/*
 * Lists the options for one message, using a DrawableButton for each row. setData stores the
 * message and the option list, and each row binds the chat model, message, position, icon and text
 * into message_click_item. Inflation uses the binding component of the hosting ViewModelActivity.
 * setData itself triggers no refresh, so new options appear only when the list is next laid out or
 * notified.
 */
package net.sytador.qpost.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

class OptionDialogAdapter(private val viewModel: ChatModel) : RecyclerView.Adapter<OptionDialogAdapter.OptionMenuHolder>() {
    /**
     * Starts as an empty MessageInfo and an empty list, set in init, so the count is 0 before
     * setData.
     */
    private var messageInfo: MessageInfo
    private var mOptionMenuList: ArrayList<DrawableButton>

    enum class OPTION_MENU {
        ITEM_COPY, ITEM_DELETE, ITEM_SHARE, ITEM_RECALL_MSG, ITEM_DELETE_LIVE_FORUM_MESSAGE, ITEM_DIRECT, ITEM_DIRECT_QPAY, ITEM_SEND_GIFT, ITEM_ADD_PANEL, ITEM_BLOCK, ITEM_BLOCKED, ITEM_REPORT, ITEM_LIKE, ITEM_LIKED, ITEM_LIVECAST_NOTI_SETTING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionMenuHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast requires the parent's context to be a ViewModelActivity; any other context
        // throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.message_click_item, parent, false, (parent.context as ViewModelActivity).bindingComponent)
        return OptionMenuHolder(binding)
    }

    override fun getItemCount(): Int {
        return mOptionMenuList.size
    }

    fun getItem(position: Int): DrawableButton {
        return mOptionMenuList[position]
    }

    override fun onBindViewHolder(holder: OptionMenuHolder, position: Int) {
        holder.bind(viewModel, messageInfo, position)
    }

    inner class OptionMenuHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ViewDataBinding = binding
        internal var rootView: View
        fun bind(viewModel: ChatModel, message: MessageInfo, position: Int) {
            // Looked up by position in the current option list, so the list must not shrink while
            // rows are still bound.
            val data = getItem(position)
            // generated data-binding variable ids: view model, message, position, icon, text
            binding.setVariable(27, viewModel)
            binding.setVariable(17, message)
            binding.setVariable(21, position)
            // The icon passes through QUtil.getSafeDrawable before binding.
            binding.setVariable(10, QUtil.getSafeDrawable(data.drawable))
            binding.setVariable(19, data.text)
            binding.executePendingBindings()
        }

        init {
            rootView = binding.getRoot()
        }
    }

    fun setData(message: MessageInfo, options: ArrayList<DrawableButton>) {
        // Keeps a reference to the given list, so later changes made by the caller to that list
        // show up on the next bind.
        messageInfo = message
        mOptionMenuList = options
    }

    companion object {
        private val TAG = "OptionDialogAdapter"
    }

    init {
        messageInfo = MessageInfo()
        mOptionMenuList = ArrayList()
    }
}
