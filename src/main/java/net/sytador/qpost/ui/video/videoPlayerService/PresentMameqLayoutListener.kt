/*
 * Watches layout changes around the item count field. Once the soft keyboard appears closed, it
 * has the activity check the field's value against the given minimum and maximum counts.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.content.res.Configuration
import android.graphics.Rect
import android.view.ViewTreeObserver

import net.sytador.qpost.databinding.CastDialogPresentMameqBinding

class PresentMameqLayoutListener(private val binding: CastDialogPresentMameqBinding, private val activity: VideoPlayerActivity, private val finalMinCnt: Int, private val finalMaxCnt: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        binding.itemCountEdit.getWindowVisibleDisplayFrame(r)
        // heightDiff approximates the keyboard height in pixels: the root view's height minus the
        // visible window frame's height.
        val heightDiff = binding.itemCountEdit.rootView.height - (r.bottom - r.top)// 화면 높이와 윈도우 하단 값의 차이
        val estimatedKeyboardHeight: Int = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 가로 모드
            100
        } else {
            // 세로 모드
            300
        }

        // A difference below the threshold counts as no keyboard. For example, a 1920 px root with
        // 1850 px visible gives 70, which is under the portrait threshold of 300, so the count is
        // checked.
        if (heightDiff < estimatedKeyboardHeight) {
            val itemCountEdit = binding.itemCountEdit
            activity.checkEditMaxMinCnt(itemCountEdit, finalMinCnt, finalMaxCnt)
        }
    }
}
