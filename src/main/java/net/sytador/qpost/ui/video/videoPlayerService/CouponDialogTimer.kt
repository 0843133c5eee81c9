/*
 * Counts down once per second on a coupon bottom sheet and shows the seconds left in the close
 * button's label. When the countdown ends, it closes the sheet if it is still showing.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.util.MultilangUtil

internal class CouponDialogTimer(private val bottomSheetDialog: BottomSheetDialog,
                                 private val closeBtn: BasicBottomSheetButtonView,
                                 millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        closeBtn.post {
            val time = (millisUntilFinished / 1000).toString()
            val timeText = String.format("%s", time) + MultilangUtil.getMultiLang(R.string.keypad_sec)
            // For 7,400 ms left, the label becomes the close text, then "(", then "7" with the
            // seconds suffix, then ")".
            closeBtn.text = MultilangUtil.getMultiLang(R.string.button_close) + "(" + timeText + ")"
        }
    }
}
