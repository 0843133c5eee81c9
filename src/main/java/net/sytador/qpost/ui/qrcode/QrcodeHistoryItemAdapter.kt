/*
 * Feeds a RecyclerView with scan history rows, newest first, each showing an image or a default
 * icon, a creation date and a URL. Callers supply the list through setItemList and register a
 * ChangeHistoryListState for row taps plus one shared listener for remove icons. The adapter
 * attaches both to each row when it binds.
 */
package net.sytador.qpost.ui.qrcode

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sytador.qpost.R
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryData
import net.sytador.qpost.util.MediaManager

// 스캔이력
class QrcodeHistoryItemAdapter : RecyclerView.Adapter<QrcodeHistoryItemViewHolder>() {
    private var mChangeListState: ChangeHistoryListState? = null
    private var onRemoveListener: View.OnClickListener? = null
    var list: ArrayList<QrcodeHistoryData> = arrayListOf()
        private set

    interface ChangeHistoryListState {
        fun onChooseQrCode(position: Int)
        fun onListItemExist(isExistItem: Boolean)
    }

    /**
     * The given list is reversed in place and kept by reference, so the caller's list is reversed
     * too and later changes on either side are shared. Observers are not notified here.
     */
    fun setItemList(itemList: ArrayList<QrcodeHistoryData>) {
        list = itemList
        itemList.reverse()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrcodeHistoryItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.qrcode_scan_history_list_item, parent, false)
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        itemView.layoutParams = layoutParams
        return QrcodeHistoryItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: QrcodeHistoryItemViewHolder, position: Int) {
        val item = list[position]
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.itemImg)
                    .load(MediaManager.imageUrlCheck(item.imgUrl))
                    .into(holder.itemImg)
        } else {
            holder.itemImg.setImageResource(R.drawable.live10_sidemenu_img_default)
        }
        holder.dateTv.setText(item.createDate)
        holder.urlTv.setText(item.webUrl)

        // The item rides on the view's tag so the one shared remove listener can tell which entry
        // was tapped.
        holder.removeImg.tag = item
        holder.removeImg.setOnClickListener(onRemoveListener)
        // The position is captured at bind time, and a tap before setOnClickListener has supplied
        // a listener throws from !!.
        holder.base.setOnClickListener { mChangeListState!!.onChooseQrCode(position) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnClickListener(mChangeListState: ChangeHistoryListState?) {
        this.mChangeListState = mChangeListState
    }

    fun setOnRemoveListener(onRemoveListener: View.OnClickListener?) {
        this.onRemoveListener = onRemoveListener
    }

    fun deleteAll() {
        // Clears the same list object the caller passed to setItemList.
        list.clear()
        notifyDataSetChanged()
    }

    fun getItemToPosition(position: Int): QrcodeHistoryData {
        return list[position]
    }
}
