/*
 * Shows a list of FriendInfo entries, inflating the same request_qfriend_list layout for every row
 * and filling name, optional status message and rounded profile image from each entry. Rows and
 * their confirm and block buttons all share the one onClickListener and carry the entry as their
 * tag, so that listener can tell which entry and which view was clicked. setDatas swaps the list
 * without notifying RecyclerView.
 */
package net.sytador.qpost.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent

class RequestQFriendListAdapter : RecyclerView.Adapter<RequestQFriendListAdapter.ListHolder>() {
    var binding: ViewDataBinding? = null
    private var datas = ArrayList<FriendInfo>()
    var onClickListener: View.OnClickListener? = null


    fun getDatas(): ArrayList<FriendInfo> {
        return datas
    }

    fun setDatas(datas: ArrayList<FriendInfo>) {
        this.datas = datas
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        // binding is overwritten on every row creation, so it only holds the most recently
        // inflated row.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.request_qfriend_list, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()
        val view = binding!!.root
        return ListHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        val data = datas[position]

        // Tags are reset on each bind, so a recycled row always carries the entry it now shows.
        holder.itemView.tag = data
        holder.btnConfirm.tag = data
        holder.btnBlock.tag = data

        holder.profileName.text = data.name

        // A null or empty state hides the message line entirely instead of leaving a blank gap.
        if (!TextUtils.isEmpty(data.state)) {
            holder.profileMessage.text = data.state
            holder.profileMessage.visibility = View.VISIBLE
        } else {
            holder.profileMessage.visibility = View.GONE
        }

        holder.profileImg.setRoundPixel(QUtil.dpToPixel(holder.profileImg, 23))
        val address = data.profile_img_path
        MediaManager.callToImageDownloaderFor118(address, holder.profileImg, data.gender)

        // The listener is read at bind time, so one set later reaches only rows bound afterwards.
        holder.itemView.setOnClickListener(onClickListener)
        holder.btnConfirm.setOnClickListener(onClickListener)
        holder.btnBlock.setOnClickListener(onClickListener)
    }

    class ListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImg: SYTADOR_ImageRoundedView = itemView.findViewById(R.id.profile_image)
        val profileName: TextView = itemView.findViewById(R.id.profile_name)
        val profileMessage: TextView = itemView.findViewById(R.id.profile_message)
        val btnConfirm: TextView = itemView.findViewById(R.id.request_qfriend_list_btn_confirm)
        val btnBlock: TextView = itemView.findViewById(R.id.request_qfriend_list_btn_block)
    }
}
