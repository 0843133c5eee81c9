/*
 * Shows a modal loading dialog with a Lottie animation view and optional message text. The
 * constructor strips the title and dimming and makes the window background transparent. When the
 * message passes QUtil.isSafeEmptyCheck, it also swaps the background layers, turns dimming back
 * on and fills the text. The companion show builds and displays the dialog in one call.
 */
package net.sytador.qpost.ui.progress

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import net.sytador.qpost.R
import net.sytador.qpost.util.QUtil

class CommLoadingDialog(context: Context, private val msg: String?) : Dialog(context) {

    private var loadingLogo: LottieAnimationView? = null
    private var backgroundLayout: View? = null
    private var blackBgLayout: View? = null
    private var whiteBgLayout: View? = null
    /**
     * Set once in the init block from msg, before init() reads it.
     */
    private var isExistText: Boolean = false
    private var text: TextView? = null


    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Dimming is off by default; init() adds it back only when a message is present.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.live10_progress)

        // Must run before init(), whose background and dim choice depends on this flag.
        isExistText = QUtil.isSafeEmptyCheck(msg)
        init()
    }

    fun progressStrChange(str: String?) {
        // Looks up the text view lazily. Unlike setProgressText, a failing check leaves the
        // current text and visibility unchanged.
        if (text == null) text = findViewById<View>(R.id.live10_progressbar_text) as TextView?
        if (QUtil.isSafeEmptyCheck(str)) {
            text!!.text = str
            text!!.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The image is cleared later on the view's message queue, after the window is dismissed.
        loadingLogo?.post { loadingLogo!!.setImageDrawable(null) }
    }

    override fun show() {
        // Exceptions from showing are printed and swallowed, so callers never see them.
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun init() {
        backgroundLayout = findViewById(R.id.live10_progress_background_layout)

        blackBgLayout = findViewById(R.id.loading_black_bg)
        whiteBgLayout = findViewById(R.id.loading_white_bg)

        if (isExistText) {
            blackBgLayout!!.setBackgroundResource(R.color.transparent)
            whiteBgLayout!!.setBackgroundResource(R.drawable.loading_anim_white_bg)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            setProgressText(msg)
        }

        // Release the bitmap of a previously bound logo, if any
        try {
            if (loadingLogo != null) {
                val bitmap = (loadingLogo!!.drawable as BitmapDrawable).bitmap
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadingLogo = findViewById(R.id.live10_sync_progressbar)
        setCanceledOnTouchOutside(false)

    }

    /**
     * Looks up the view again on each call and hides it when the check fails.
     */
    fun setProgressText(str: String?) {
        text = findViewById<View>(R.id.live10_progressbar_text) as TextView?
        if (QUtil.isSafeEmptyCheck(str)) {
            text!!.visibility = View.VISIBLE
            text!!.text = str
        } else {
            text!!.visibility = View.GONE
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers use CommLoadingDialog.show(context, message) directly.
         */
        @JvmStatic
        fun show(context: Context, message: String?): CommLoadingDialog {
            val dialog = CommLoadingDialog(context, message)
            dialog.show()
            return dialog
        }
    }
}
