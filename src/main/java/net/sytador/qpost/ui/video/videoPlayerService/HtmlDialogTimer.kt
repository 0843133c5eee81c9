/*
 * Closes an HTML bottom sheet once the given time has passed, if it is still showing. Its
 * one-second ticks update nothing, so no countdown is visible.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class HtmlDialogTimer(
    private val bottomSheetDialog: BottomSheetDialog,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {}
}
