/*
 * Renders group call participants as rows. Each row shows a profile image or a default image, an
 * icon chosen by member type, the member's name, and a status text. Text colours come from a
 * light/dark flag, except for members whose status is neither CALLING nor ACCEPT: they get a
 * greyscale image and grey text that override the theme colours. Every row container stores its
 * QGroupCallMemberInfo as its tag and shares one click listener, so the listener reads the tag to
 * tell which member was tapped. The JvmName annotations rename generated accessors so they do not
 * clash on the JVM with the explicit getter and setter functions.
 */
package net.sytador.qpost.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent

class GroupCallMemberListAdapter : RecyclerView.Adapter<GroupCallMemberListAdapter.GroupCallMemberListHolder>() {
    /**
     * Holds only the binding of the most recently created row, because each onCreateViewHolder
     * overwrites it.
     */
    var binding: ViewDataBinding? = null
    /**
     * Assigning a new list does not notify the adapter.
     */
    @get:JvmName("datas") @set:JvmName("datas") var datas = ArrayList<QGroupCallMemberInfo>()
    /**
     * The generated setter would be setMemberClickListener, the same JVM signature as the explicit
     * function below, so it is renamed.
     */
    @set:JvmName("memberClickListener") var memberClickListener: View.OnClickListener? = null
    /**
     * For an is-prefixed property the generated setter would be setLightTheme, which clashes with
     * the explicit function below, so it is renamed to setIsLightTheme.
     */
    @set:JvmName("setIsLightTheme") var isLightTheme: Boolean = true
    fun getDatas() = datas
    fun setDatas(value: ArrayList<QGroupCallMemberInfo>) { datas = value }
    fun setMemberClickListener(value: View.OnClickListener?) { memberClickListener = value }
    fun setLightTheme(value: Boolean) { isLightTheme = value }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupCallMemberListHolder{
        val context = viewGroup.context

        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.call_member_item, viewGroup,
            false, CommonBindingComponent()
        )

        // Runs the binding immediately after inflation; the holder then reads its views by id, not
        // through this binding.
        binding!!.executePendingBindings()

        val view = binding!!.root
        return GroupCallMemberListHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: GroupCallMemberListHolder, position: Int) {
        val groupCallMemberInfo = datas[position]

        // A null or empty image path skips Glide and falls back to the default profile drawable.
        if (!TextUtils.isEmpty(groupCallMemberInfo.memberImgPath)) {
            Glide.with(holder.callMemberImg).load(MediaManager.imageUrlCheck(groupCallMemberInfo.memberImgPath))
                .into(holder.callMemberImg)
        } else {
            holder.callMemberImg.setImageResource(R.drawable.call_profile_default_img)
        }

        // Types other than these three leave the name's compound drawables unchanged.
        if (groupCallMemberInfo.groupCallMemberType == CallManager.TYPE.VELDAREN) {
            holder.callMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_36, 0, 0, 0)
        } else if (groupCallMemberInfo.groupCallMemberType == CallManager.TYPE.PHONE) {
            holder.callMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_36, 0, 0, 0)
        } else if (groupCallMemberInfo.groupCallMemberType == CallManager.TYPE.QTALKPHONE) {
            holder.callMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_36, 0, 0, 0)
        }

        holder.callMemberName.setText(groupCallMemberInfo.getName())

        // Theme colours are applied first so that the offline branch below can overwrite them.
        if(isLightTheme) {
            holder.callMemberName.setTextColor(QUtil.colorStringCheck("#303030"))
            holder.callMemberState.setTextColor(QUtil.colorStringCheck("#303030"))
        }
        else {
            holder.callMemberName.setTextColor(QUtil.colorStringCheck("#ffffff"))
            holder.callMemberState.setTextColor(QUtil.colorStringCheck("#ffffff"))
        }

        var memberState: String
        val memberCoroutine: QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS = groupCallMemberInfo.state

        if (memberCoroutine == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) { // CALLING
            memberState = MultilangUtil.getMultiLang(R.string.connecting)
            // Clearing the filter matters because a recycled holder may still carry the greyscale
            // filter from an offline member.
            holder.callMemberImg.colorFilter = null
        } else if (memberCoroutine == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) { // ACCEPT
            memberState = MultilangUtil.getMultiLang(R.string.call_oncall)
            holder.callMemberImg.colorFilter = null
        } else { // OFFLINE
            memberState = MultilangUtil.getMultiLang(R.string.call_offline)
            val matrix = ColorMatrix()
            // A saturation of 0 removes all colour, turning the profile image greyscale.
            matrix.setSaturation(0F)
            val filter = ColorMatrixColorFilter(matrix)
            holder.callMemberImg.colorFilter = filter
            holder.callMemberName.setTextColor(QUtil.colorStringCheck("#acacac"))
            holder.callMemberState.setTextColor(QUtil.colorStringCheck("#acacac"))
        }

        holder.callMemberState.text = memberState
        // The tag lets the single shared listener find the member behind the clicked row.
        holder.callMemberContainer.tag = groupCallMemberInfo
        holder.callMemberContainer.setOnClickListener(memberClickListener)
    }

    /**
     * Looks up the four row views once, when the holder is created.
     */
    class GroupCallMemberListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val callMemberContainer = view.findViewById(R.id.call_member_container) as RelativeLayout
        val callMemberImg = view.findViewById(R.id.call_member_img) as CircleImageView
        val callMemberName = view.findViewById(R.id.call_member_name) as TextView
        val callMemberState = view.findViewById(R.id.call_member_state) as TextView
    }
}
