/*
 * Enables the quiz dialog's submission button when the adapter reports a selected position other
 * than -1. Nothing here disables the button again.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import net.sytador.qpost.databinding.CastDialogQuizBinding

internal class QuizAdapterListener(private val binding: CastDialogQuizBinding) : CastQuizItemAdapter.CastQuizEventListener {

    override fun selectItem(position: Int) {
        if (position != -1) {
            binding.submissionBtn.isEnabled = true
        }
    }
}
