/*
 * Counts down once per second on a gift bottom sheet. It rewrites the close button as the close
 * text with the remaining seconds in parentheses, and it dismisses the sheet at the end if it is
 * still showing.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.util.MultilangUtil

internal class GiftDialogTimer(private val bottomSheetDialog: BottomSheetDialog,
                               private val closeBtn: BasicBottomSheetButtonView,
                               millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The label update is posted to the button's queue, so it runs on the UI thread after the
        // current tick returns.
        closeBtn.post {
            val time = (millisUntilFinished / 1000).toString()
            val timeText: String = String.format("%s", time) + MultilangUtil.getMultiLang(R.string.keypad_sec)
            closeBtn.text = MultilangUtil.getMultiLang(R.string.button_close) + "(" + timeText + ")"
        }
    }
}
