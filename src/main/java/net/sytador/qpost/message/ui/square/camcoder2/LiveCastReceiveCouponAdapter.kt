/*
 * Lists coupons that a live-cast viewer can claim, marks those already received, and sends a claim
 * request when an unclaimed row is tapped. Each row's received_yn field drives its state: "Y"
 * shows the already-received layout and ignores taps, while any other value leaves the row
 * claimable. A tap first asks the server to follow the store when VideoPlayerManager reports no
 * follow, then requests the coupon. On success the row flips to "Y", the list redraws and the
 * optional receiveEventListener is told. isReceiveAllCoupon and setReceiveAllCoupon read and set
 * that same flag across the whole list.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.ui.square.camcoder2.data.CouponItemData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent

class LiveCastReceiveCouponAdapter(list: ArrayList<CouponItemData>, context: Context) : RecyclerView.Adapter<LiveCastReceiveCouponAdapter.ReceiveCouponHolder>() {

    /**
     * This is the list that was passed in, not a copy, so received_yn changes made here are
     * visible to its owner.
     */
    var couponList: ArrayList<CouponItemData>
    private var mContext: Context
    var binding: ViewDataBinding? = null
    var receiveEventListener: LiveCastReceiveCouponListener? = null

    init {
        ArrayList<CouponItemData>()
        couponList = list
        mContext = context
    }

    /**
     * True only when no coupon has received_yn equal to "N". An empty list gives true, and values
     * other than "Y" or "N" do not make it false.
     */
    val isReceiveAllCoupon: Boolean
        get() {
            for (data in couponList) {
                if (data.received_yn == "N")
                    return false
            }
            return true
        }

    /**
     * Marks every coupon as received only in the local list, with no server call, then redraws all
     * rows.
     */
    fun setReceiveAllCoupon() {
        for (data in couponList) {
            data.received_yn = "Y"
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveCouponHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.cast_receive_coupon_item, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()
        return ReceiveCouponHolder(binding!!.root)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun onBindViewHolder(holder: ReceiveCouponHolder, position: Int) {
        val data = couponList[position]


        // The localized minimum-amount label is used as a format string and filled with
        // possiblePrice. Then "~ " and periodEndDt are appended to form the description.
        val possible_price = String.format(MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetCoupons__label_coupon_min_amount), data.possiblePrice)
        holder.couponDesc.text = possible_price + "~ " + data.periodEndDt

        holder.couponTitle.text = data.couponName
        holder.couponPrice.text = data.cost

        if (data.received_yn == "Y") {
            holder.couponGetLayout.visibility = View.VISIBLE
        } else {
            holder.couponGetLayout.visibility = View.GONE
        }

        // The click listener captures this row's data, so a later success writes received_yn to
        // that same item.
        holder.couponLayout.setOnClickListener {

            if (data.received_yn == "Y")
                return@setOnClickListener

            // Follow the store first if the viewer does not follow it yet
            if (!VideoPlayerManager.getInstance().isFollow) {
                // The follow request and the coupon request below are sent one after the other
                // without waiting, so the order in which they complete is not fixed.
                VeldarenAPI.requestToServerSetMyFollow(VideoPlayerManager.getInstance().custNo
                        , "Y", VideoPlayerManager.getInstance().castInfo().store_room_no, "", object : APIListener<APIModel>() {
                    override fun onPostExcute(response: APIModel?) {
                        // On success the follow flag is inverted, which turns the false state
                        // checked above into true.
                        if (response!!.isSuccessYN)
                            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
                    }

                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                })
            }

            // The claim is keyed by the current on-air number from VideoPlayerManager and the
            // coupon's eid.
            VeldarenAPI.requestToServerReceiveCoupon(VideoPlayerManager.getInstance().onairNo, data.eid, object : APIListener<APIModel>() {
                override fun onPostExcute(result: APIModel?) {
                    if (result != null) {
                        if (result.isSuccessYN) {
                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetCoupons__msg_get_coupon_completed))
                            data.received_yn = "Y"
                            notifyDataSetChanged()
                            if (receiveEventListener != null)
                                receiveEventListener?.successReceiveCoupon()
                        } else if (result.getResultCd() != null && result.getResultCd() == -6) {
                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.not_enough_item))
                        } else {
                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                        }
                    } else {
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                    }
                }

                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })

        }

    }


    interface LiveCastReceiveCouponListener {
        fun successReceiveCoupon()
    }

    inner class ReceiveCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponTitle = itemView.findViewById<TextView>(R.id.coupon_title_text)
        val couponPrice = itemView.findViewById<TextView>(R.id.coupon_price_text)
        val couponDesc = itemView.findViewById<TextView>(R.id.coupon_des_text)
        val couponGetLayout = itemView.findViewById<RelativeLayout>(R.id.already_get_layout)
        val couponLayout = itemView.findViewById<LinearLayout>(R.id.coupon_detail_layout)

    }

}
