/*
 * Row that puts an optional label in front of a BasicSwitch and styles both from one set of
 * states. Attributes fill the fields first. Then init builds the label only when text or textRes
 * is present, creates the switch with the initial checked and enabled values, and adds it last so
 * it sits on the right. The switch's change listener forwards to onCheckChangeListener, copies the
 * value into isCheck and calls drawableStateChanged, which picks the switch state and label color
 * from pressed, isEnable and isCheck.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class BasicSwitchView : LinearLayout {
    lateinit var switch: BasicSwitch
    var textview: TextView? = null
    /**
     * Merged into the row's drawable state in onCreateDrawableState, so the row always reports
     * selected.
     */
    private val ADDITIONAL_STATES = intArrayOf(android.R.attr.state_selected)
    var size = 18f
    var isEnable = true
    var expandClickEvent = true
    var padding = 5
    var text: String? = null
    var textRes: String? = null

    var isCheck = false
    var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Styleable indices are 4 for text, 5 for textRes, 6 for text size, 0 for checked, 2 for
        // enabled, 1 for row click and 3 for padding in dp.
        text = context!!.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(4)
        textRes = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(5)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getFloat(6, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(0, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(2, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(1, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getInt(3, 5)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = context!!.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(4)
        textRes = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(5)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getFloat(6, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(0, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(2, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(1, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getInt(3, 5)
        init()
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangeListener = listener
    }

    /**
     * Sets the switch directly; the switch listener set in init then updates isCheck and the
     * colors.
     */
    fun isChecked(bool: Boolean) {
        switch.isChecked = bool
    }

    /**
     * JvmName gives this getter a separate JVM name, because its default name would clash with the
     * isChecked() function below.
     */
    @get:JvmName("isCheckedProperty")
    val isChecked: Boolean
        get() = switch.isChecked

    /** The same state, for callers that ask for it as a call. */
    fun isChecked(): Boolean = switch.isChecked

    /**
     * isEnable is stored as well because drawableStateChanged reads it instead of the row's own
     * enabled flag.
     */
    fun setSwitchEnable(bool: Boolean) {
        isEnable = bool
        switch.isEnabled = bool

        if (bool) {
            if (isEnable && expandClickEvent) {
                setOnClickListener { switch.toggle() }
            }
        } else {
            // When disabled, an empty listener keeps the row clickable but makes a click do
            // nothing.
            setOnClickListener { }
        }
    }

    fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true

        // Without a label, all four sides get padding and the vertical sides get 3 dp more; a
        // padding of 5 gives 5 dp at the sides and 8 dp at the top and bottom.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(textRes)) {
            setPadding(QUtil.dpToPixel(context, padding), QUtil.dpToPixel(context, padding + 3),
                    QUtil.dpToPixel(context, padding), QUtil.dpToPixel(context, padding + 3))
        } else {
            textview = TextView(context)
            textview?.apply {
                // textRes takes priority over text and is resolved through
                // MultilangUtil.getMultiLang.
                if (!TextUtils.isEmpty(textRes)) {
                    text = MultilangUtil.getMultiLang(textRes!!)
                } else {
                    text = this@BasicSwitchView.text
                }
                textSize = size
                isDuplicateParentStateEnabled = true
                // A weight of 1 lets the label take the free width, which pushes the switch to the
                // right edge.
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                addView(this)
            }
            // With a label, the left padding is 0 so the label starts at the edge.
            setPadding(0, QUtil.dpToPixel(context, padding + 3), QUtil.dpToPixel(context, padding),
                    QUtil.dpToPixel(context, padding + 3))
        }

        switch = BasicSwitch(context)
        switch.init()
        switch.isChecked = isCheck
        switch.isEnabled = isEnable
        switch.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        switch.isDuplicateParentStateEnabled = true
        // Keeps isCheck, which drawableStateChanged reads, in step with the switch and recolors
        // right away instead of waiting for the next state change.
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (onCheckChangeListener != null) {
                onCheckChangeListener!!.onCheckedChanged(buttonView, isChecked)
            }
            this@BasicSwitchView.isCheck = isChecked
            this@BasicSwitchView.drawableStateChanged()
        }
        setSwitchEnable(isEnable)
        addView(switch)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + ADDITIONAL_STATES.size)
        mergeDrawableStates(drawableState, ADDITIONAL_STATES)
        return drawableState
    }

    fun setCheckSwitch(bool: Boolean) {
        switch.isChecked = bool
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Press feedback applies only while isEnable is true. Otherwise the checked flag picks ON
        // or OFF, and a disabled row shows onStateNone with a dimmed label whose shade still
        // follows isCheck.
        if (isPressed && isEnable) {
            switch.onStatePress()
        } else {
            if (isEnable) {
                if (isCheck) {
                    switch.onStateON()
                    textview?.setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
                } else {
                    switch.onStateOFF()
                    textview?.setTextColor(ContextCompat.getColor(context, R.color.main_text))
                }
            } else {
                switch.onStateNone()
                if (isCheck) {
                    textview?.setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_on_disable))
                } else {
                    textview?.setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_off_disable))
                }
            }
        }
    }
}
