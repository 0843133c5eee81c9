/*
 * Lists cast members with a circular profile image, a room name and a checkbox that reflects each
 * item's check state. The list is set through setDatas and read back through getDatas as the same
 * instance. Every row tap goes to one shared onClickListener, which can find the row's item
 * through the view's tag.
 */
package net.sytador.qpost.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import net.sytador.qpost.R
import net.sytador.qpost.data.CastBlockMemberInfo
import net.sytador.qpost.ui.component.BasicCheckBox
import net.sytador.qpost.view.CommonBindingComponent

class CastBlockListAdapter : RecyclerView.Adapter<CastBlockListAdapter.ListHolder>() {

    /**
     * Holds only the binding of the most recently created row; each onCreateViewHolder call
     * overwrites it.
     */
    var binding: ViewDataBinding? = null
    private var datas: ArrayList<CastBlockMemberInfo.CastBlockMemberData> = ArrayList()
    var onClickListener: View.OnClickListener? = null

    fun getDatas(): ArrayList<CastBlockMemberInfo.CastBlockMemberData> {
        return datas
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must trigger a refresh.
     */
    fun setDatas(datas: ArrayList<CastBlockMemberInfo.CastBlockMemberData>) {
        this.datas = datas
    }

    override fun getItemCount(): Int {
        return datas!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.cast_block_list_row, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()
        val view = binding!!.root
        return ListHolder(view)
    }

    override fun onBindViewHolder(holder: ListHolder, position: Int) {
        val item = datas!![position]
        // The tag tells the shared click listener which item was tapped.
        holder.itemView.tag = item
        holder.profileName.text = item.roomName

        // There are three cases. With no image, the default profile drawable is shown. A relative
        // path without the image host prefix gets that prefix added. A value that already contains
        // the host is loaded as it is. Both remote cases fall back to the default drawable on
        // error.
        if(TextUtils.isEmpty(item.profileImg)){
            Glide.with(holder.profileImg.context)
                    .load(R.drawable.img_profile_118)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImg)
        } else if(!TextUtils.isEmpty(item.profileImg) && !item.profileImg!!.contains("https://img.cdn.example")){
            Glide.with(holder.profileImg.context)
                    .load("https://img.cdn.example" + item.profileImg)
                    .error(R.drawable.img_profile_118)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImg)

        }  else {
            Glide.with(holder.profileImg.context)
                    .load(item.profileImg)
                    .error(R.drawable.img_profile_118)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImg)
        }

        holder.checkBox.isChecked = item.isCheck ?: false
        // The checkbox only displays state, so taps fall through to the row's click listener
        // instead of toggling the box itself.
        holder.checkBox.isClickable = false
        holder.itemView.setOnClickListener(onClickListener)
    }

    class ListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImg: ImageView = itemView.findViewById(R.id.profile_image)
        val profileName: TextView = itemView.findViewById(R.id.text_name)
        val checkBox: BasicCheckBox = itemView.findViewById(R.id.check)
    }
}
