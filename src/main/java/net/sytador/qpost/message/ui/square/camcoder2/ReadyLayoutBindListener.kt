/*
 * Wires up the test-broadcast confirmation bottom sheet. It sets the close button's text and
 * handles taps on the start button. A tap dismisses the dialog, posts a FINISH action on
 * ActivityEventBus, marks the activity as a test cast and sends the cast-start request.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.ActivityEventBus
import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class ReadyLayoutBindListener(private val testStartDialog: CustomBottomSheetDialog, private val activity: LiveCastActivity) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val start_testcast_btn = bottomSheetDialog.findViewById<TextView>(R.id.start_testcast_btn)
        val close_btn = bottomSheetDialog.findViewById<BasicBottomSheetButtonView>(R.id.close_btn)
        // Both views are found on the dialog and forced non-null with !!, so the layout must
        // contain start_testcast_btn and close_btn.
        close_btn!!.setText(MultilangUtil.getMultiLang(R.string.cancel))

        start_testcast_btn!!.setOnClickListener {
            testStartDialog.dismissNonAction()
            ActivityEventBus.onAction(ActivityEventBus.ACTION.FINISH)
            activity.setLivecastBroadcastingStatus(LiveCastActivity.LIVECAST_BROADCASTING_STATUS.TEST_CAST)
            activity.castStartSendApi()
        }

    }
}
