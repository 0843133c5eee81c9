/*
 * After each successful coupon claim, disables the receive-all button once the adapter reports
 * that every coupon has been received; otherwise the button is left as is.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import net.sytador.qpost.databinding.CastDialogReceiveCouponBinding
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastReceiveCouponAdapter

class ReceiveCouponListener(private val adapter: LiveCastReceiveCouponAdapter, private val couponDialogBinding: CastDialogReceiveCouponBinding) : LiveCastReceiveCouponAdapter.LiveCastReceiveCouponListener {
    override fun successReceiveCoupon() {
        if (adapter.isReceiveAllCoupon) {
            couponDialogBinding.receiveAllcouponBtn.isEnabled = false
        }
    }
}
