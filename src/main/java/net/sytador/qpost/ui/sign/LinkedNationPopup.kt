package net.sytador.qpost.ui.sign

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.util.MultilangUtil
import java.util.Locale

/**
 * Shown over a screen when the member's account belongs to another nation than the one in use:
 * the confirm button opens that nation's service agreement, cancel closes it unless the move is
 * forced. Starts hidden; callers set the nations and show it.
 */
class LinkedNationPopup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private val messageText = TextView(context)
    private val nationText = TextView(context)
    private val confirmButton = TextView(context)
    private val cancelButton = TextView(context)
    private var customOnClickListener: OnClickListener? = null
    private var serviceNation: String? = null

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        isClickable = true
        visibility = GONE

        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(Color.WHITE)
        val padding = (20 * resources.displayMetrics.density).toInt()
        box.setPadding(padding, padding, padding, padding)

        messageText.setTextColor(Color.BLACK)
        messageText.text = MultilangUtil.getMultiLang(R.string.service_agreement_explanation)
        nationText.setTextColor(Color.DKGRAY)
        nationText.setPadding(0, padding / 2, 0, padding / 2)
        confirmButton.text = MultilangUtil.getMultiLang(R.string.see_terms_of_service)
        confirmButton.setTextColor(Color.WHITE)
        confirmButton.setBackgroundColor(Color.parseColor("#E53935"))
        cancelButton.text = MultilangUtil.getMultiLang(R.string.cancel)
        cancelButton.setTextColor(Color.BLACK)
        for (button in arrayOf(confirmButton, cancelButton)) {
            button.gravity = Gravity.CENTER
            button.setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
        }
        box.addView(messageText)
        box.addView(nationText)
        box.addView(confirmButton)
        box.addView(cancelButton)

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.addRule(CENTER_IN_PARENT)
        params.setMargins(padding, 0, padding, 0)
        addView(box, params)

        confirmButton.setOnClickListener { v ->
            if (customOnClickListener != null) {
                customOnClickListener!!.onClick(v)
            } else {
                StartActivityManager(context).activity(RegistAgreementActivity::class.java).putExtra("nation", serviceNation).start()
            }
            visibility = GONE
        }
        cancelButton.setOnClickListener { visibility = GONE }
    }

    /** orgNation: the nation the account belongs to; nation: the one the member is using. */
    fun setNation(orgNation: String?, nation: String?) {
        this.serviceNation = nation
        nationText.text = Locale("", orgNation ?: "").displayCountry + " > " + Locale("", nation ?: "").displayCountry
    }

    /** A forced move leaves no way to close the popup but the agreement. */
    fun setForceMoveNation(force: Boolean) {
        cancelButton.visibility = if (force) View.GONE else View.VISIBLE
    }

    fun setCustomOnClickListener(listener: OnClickListener?) {
        customOnClickListener = listener
    }
}
