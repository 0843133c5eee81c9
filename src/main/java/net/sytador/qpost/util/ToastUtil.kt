/*
 * Shows short or long toasts at fixed screen positions. Each toast uses either the platform's
 * default look or a layout inflated from a resource, whose toast_text view holds the message. Each
 * method that builds a toast does so inside a Runnable. It then runs that Runnable at once when
 * called on the main thread, or posts it to the shared main-looper handler, so callers may use any
 * thread. The custom-view methods inflate and fill their view on the calling thread before that
 * dispatch. The center overloads without a layout chain down to the four-argument
 * showToastCustomViewCenter, which does the work.
 */
package net.sytador.qpost.util

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.view.CommonBindingComponent

class ToastUtil {
    companion object {
        /**
         * Backing field for handler. It stays null until handler is first read, which happens only
         * when a toast is requested from a thread other than the main one.
         */
        private var mHandler: Handler? = null

        // Lazily created handler bound to the main looper
        val handler: Handler
            get() {
                if (mHandler == null) mHandler = Handler(Looper.getMainLooper())
                return mHandler!!
            }


        @JvmStatic
        fun showToastCenter(message: String) {
            // Goes through the custom layout with LENGTH_SHORT, so it looks different from the
            // two-argument overload below, which keeps the default toast view.
            showToastCustomViewCenter(message)
        }

        @JvmStatic
        fun showToastCenter(message: String, topMargin: Int) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                // The y offset moves the toast away from vertical center by topMargin pixels, and
                // 0 leaves it centered.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, topMargin)
                toast.show()
            }
            // Toasts are created and shown only on the main thread. There the runnable runs
            // inline, so the toast is shown before this method returns; on any other thread it is
            // queued on handler and shows later.
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)

        }

        @JvmStatic
        fun showToastTop(message: String) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                // With Gravity.TOP the y offset is the distance from the top edge, here 270
                // pixels.
                toast.setGravity(Gravity.TOP, 0, 270)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastTop(message: String, topMargin: Int) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, topMargin)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastTopAt150(message: String) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                // The or combines both flags, so the toast is centered across the screen and sits
                // 150 pixels down from the top.
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 150)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastTopLongTime(message: String) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.TOP, 0, 270)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastCenterLongTime(message: String) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastBottom(message: String) {
            // No setGravity call, so the toast keeps the platform's default position.
            val runnable = Runnable { Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT).show() }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastBottomLongTime(message: String) {
            val runnable = Runnable { Toast.makeText(Veldaren.instance, message, Toast.LENGTH_LONG).show() }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastBottomAt150(message: String) {
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                // With BOTTOM the 150-pixel offset lifts the toast up from the bottom edge.
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 150)
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastDeveloper(message: String) {
            try {
                // Shows only while the developer-mode toastLogOnOff flag is true. An exception
                // thrown while reading that flag, or while the runnable runs inline, is caught and
                // dropped, and the call then shows nothing.
                if (DeveloperModeInfo.instance.sharedModel.toastLogOnOff) {
                    val runnable = Runnable {
                        val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                        toast.show()
                    }
                    if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
                }
            } catch (e: Exception) {
            }

        }


        @JvmStatic
        fun showToastCustomViewCenter(message: String) {
            // The default layout must contain a TextView with id toast_text, because the
            // four-argument overload looks it up by that id.
            showToastCustomViewCenter(R.layout.toast_layout, message)
        }

        @JvmStatic
        fun showToastCustomViewCenter(message: String, duration: Int) {
            showToastCustomViewCenter(R.layout.toast_layout, message, duration)
        }

        @JvmStatic
        fun showToastCustomViewCenter(resourceId: Int, message: String) {
            showToastCustomViewCenter(resourceId, message, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun showToastCustomViewCenter(resourceId: Int, message: String, duration: Int) {
            val inflater = LayoutInflater.from(Veldaren.instance)
            // Inflated with a null parent on the caller's thread. The runnable captures this view
            // and shows it later, so each call gets its own view.
            val view = inflater.inflate(resourceId, null)
            val toast_txt = view.findViewById<TextView>(R.id.toast_text)

            toast_txt.text = message
            val runnable = Runnable {
                // The message passed here is not what the user sees. Assigning toast.view swaps in
                // the inflated layout, whose toast_text already holds the message.
                val toast = Toast.makeText(Veldaren.instance, message, duration)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.view = view
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        /** The centre toast with an image above its text. */
        @JvmStatic
        fun showToastCenterImg(imageResId: Int, message: String) {
            val view = LayoutInflater.from(Veldaren.instance).inflate(R.layout.toast_layout, null)
            val toastText = view.findViewById<TextView>(R.id.toast_text)
            toastText.text = message
            // Arguments are left, top, right and bottom drawable resource ids, where 0 means none,
            // so only imageResId is drawn, above the text.
            toastText.setCompoundDrawablesWithIntrinsicBounds(0, imageResId, 0, 0)
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.view = view
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastCustomView(resourceId: Int, message: String) {
            val inflater = LayoutInflater.from(Veldaren.instance)
            val view = inflater.inflate(resourceId, null)
            val toast_txt = view.findViewById<TextView>(R.id.toast_text)

            toast_txt.text = message
            val runnable = Runnable {
                val toast = Toast.makeText(Veldaren.instance, message, Toast.LENGTH_SHORT)
                // Unlike the center variants, this one sits at the top edge with no offset.
                toast.setGravity(Gravity.TOP, 0, 0)
                toast.view = view
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }

        @JvmStatic
        fun showToastLiveCastMessage(minute: String) {
            val inflater = LayoutInflater.from(Veldaren.instance)
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, R.layout.livecast_message_toast_layout, null, false, CommonBindingComponent())
            val root: View = binding!!.root
            // Applies pending binding expressions now, so the root view is filled before its text
            // view is changed and shown.
            binding.executePendingBindings()
            val toast_txt = root.findViewById<TextView>(R.id.toast_text)

            // minute fills the format placeholder of the localized template returned for
            // livecast_timeout_content.
            val message = String.format(MultilangUtil.getMultiLang(R.string.livecast_timeout_content), minute)
            val text: SpannableStringBuilder = SpannableStringBuilder(message)
            // Highlight the minute value inside the formatted message
            val startIdx = message.indexOf(minute)
            // indexOf finds the first match, so both spans cover startIdx up to startIdx plus
            // minute.length. For example, minute "10" found at index 7 styles indices 7 and 8.
            // minute must occur in the formatted message for the span range to be valid.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end unstyled.
            text.setSpan(StyleSpan(Typeface.BOLD), startIdx, startIdx + minute.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#3fcb60")), startIdx, startIdx + minute.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            toast_txt.text = text

            val runnable = Runnable {
                // The text is empty because toast.view replaces the default view. LENGTH_LONG
                // keeps this timeout notice on screen longer than the short toasts.
                val toast = Toast.makeText(Veldaren.instance, "", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.view = root
                toast.show()
            }
            if (Looper.getMainLooper().thread == Thread.currentThread()) runnable.run() else handler.post(runnable)
        }
    }
}
