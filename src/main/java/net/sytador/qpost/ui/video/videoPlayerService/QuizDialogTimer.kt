/*
 * Runs the countdown of a quiz bottom sheet. Each second it shows the remaining time on the close
 * button. When time runs out, it submits the adapter's current answer unless QUtil.safeEqualYn
 * accepts the quiz data's ans_yn flag, and then it closes the sheet.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.os.CountDownTimer

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

internal class QuizDialogTimer(
    private val layout: LiveCastEventLayout,
    private val quizAdapter: CastQuizItemAdapter,
    private val bottomSheetDialog: BottomSheetDialog,
    private val closeBtn: BasicBottomSheetButtonView,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // 아직 답변하지 않았다면 시간 종료 시 현재 선택된 답을 전송
        if (!QUtil.safeEqualYn(layout.data!!.ans_yn)) {
            layout.sendQuizApi(quizAdapter.currentAnswerSeq, layout.data!!.quiz_seq, bottomSheetDialog)
        }
        // Dismissal runs whether or not an answer was sent, and it is skipped if the sheet is
        // already closed.
        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        closeBtn.post {
            val time = (millisUntilFinished / 1000).toString()
            val timeText = String.format("%s", time) + MultilangUtil.getMultiLang(R.string.keypad_sec)
            closeBtn.text = MultilangUtil.getMultiLang(R.string.button_close) + "(" + timeText + ")"
        }
    }
}
