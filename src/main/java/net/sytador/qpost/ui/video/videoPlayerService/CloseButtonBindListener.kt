/*
 * Turns a bottom sheet's close button into a ten-second countdown that closes the player at zero.
 * Each bind starts a CountDownTimer that ticks once per second and rewrites the label. When the
 * timer finishes, it dismisses the sheet and finishes the activity.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class CloseButtonBindListener(private val activity: VideoPlayerActivity) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val closeBtn = bottomSheetDialog.findViewById<View>(R.id.close_btn)!! as BasicBottomSheetButtonView

        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds left, so 9500 ms remaining displays as 9.
                // The label update is posted to the button's queue.
                closeBtn.post { closeBtn.text = MultilangUtil.getMultiLang(R.string.button_close) + "(" + java.lang.String.format("%s", millisUntilFinished / 1000) + MultilangUtil.getMultiLang(R.string.keypad_sec) + ")" }
            }

            override fun onFinish() {
                // The sheet may already be closed when the timer ends, but the activity is
                // finished either way.
                if (bottomSheetDialog.isShowing) {
                    bottomSheetDialog.dismiss()
                }
                activity.finish()
                activity.hideKeyboard()
            }
        }.start()
    }

}
