/*
 * Counts down once per second while a banner bottom sheet is shown, writes the remaining whole
 * seconds into the binding's time-limit label, and closes the sheet when time runs out if it is
 * still showing.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastDialogBannerBinding
import net.sytador.qpost.util.MultilangUtil

internal class BannerDialogTimer(private val bottomSheetDialog: BottomSheetDialog,
                                 private val binding: CastDialogBannerBinding,
                                 millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        val timerText = binding.timeLimit
        timerText.post {
            // Integer division drops the fraction, so 2,900 ms left shows as 2.
            val time = millisUntilFinished / 1000
            timerText.text = String.format(MultilangUtil.getMultiLang(R.string.count_down_hidden), "$time")
        }
    }
}
