/*
 * A horizontal row holding an optional label and a BasicCheckBox, configured from XML attributes
 * read before init builds the children. Tapping the row toggles the box. The box's change listener
 * forwards to the user's listener, copies the new value into isCheck and repaints. The repaint,
 * drawableStateChanged, sets both the box image and the label colour from isPressed, isEnable and
 * isCheck. The children duplicate the row's state, so a press on the row also presses them.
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
import net.sytador.qpost.util.QUtil

class BasicCheckBoxView : LinearLayout {

    /**
     * Merged into every drawable state of this row, so it always reports state_selected.
     */
    private val ADDITIONAL_STATES = intArrayOf(android.R.attr.state_selected)

    var text: String? = null
    var size = 18f
    /**
     * Mirror of the box's checked flag, updated in its change listener. Repainting reads this, not
     * the box.
     */
    var isCheck = false
    /**
     * Copied to the box only once, in init. Later changes affect only this row's repaint choices,
     * not the box's enabled flag or the row click listener.
     */
    public var isEnable = true
    var expandClickEvent = true
    /**
     * Padding value passed to QUtil.dpToPixel. When a label is shown, the left side gets none.
     */
    var padding = 5
    var textview: TextView? = null
    lateinit var checkbox: BasicCheckBox
    var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangeListener = listener
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Reads indexes 4, 5, 0, 2, 1 and 3 of the BasicCheckBoxView styleable into text, size,
        // isCheck, isEnable, expandClickEvent and padding.
        text = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getString(4)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getFloat(5, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(0, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(2, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(1, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getInt(3, 5)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getString(4)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getFloat(5, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(0, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(2, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getBoolean(1, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView).getInt(3, 5)
        init()
    }

    fun init() {
        setOrientation(HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
        setClickable(true)

        // With a label, the left padding is zero so the label starts at the edge. The label's
        // weight of 1 takes the spare width and pushes the box to the right end.
        if (!TextUtils.isEmpty(text)) {
            textview = TextView(getContext())
            textview!!.text = text
            textview!!.textSize = size
            // Lets the label follow the row's pressed and enabled state.
            textview!!.isDuplicateParentStateEnabled = true
            textview!!.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
            addView(textview)
            setPadding(0, QUtil.dpToPixel(getContext(), padding), QUtil.dpToPixel(getContext(), padding), QUtil.dpToPixel(getContext(), padding))
        } else {
            setPadding(QUtil.dpToPixel(getContext(), padding), QUtil.dpToPixel(getContext(), padding), QUtil.dpToPixel(getContext(), padding), QUtil.dpToPixel(getContext(), padding))
        }

        checkbox = BasicCheckBox(getContext())
        // isChecked and isEnabled are set after init, so the box's own drawableStateChanged
        // chooses the image that matches them.
        checkbox.init()
        checkbox.isChecked = isCheck
        checkbox.isEnabled = isEnable
        checkbox.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        checkbox.isDuplicateParentStateEnabled = true
        // The user callback runs before isCheck is updated, so inside it isCheck still holds the
        // old value. For example, on checking, the callback gets isChecked true while isCheck is
        // still false.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (onCheckChangeListener != null) {
                onCheckChangeListener!!.onCheckedChanged(buttonView, isChecked)
            }

            isCheck = isChecked
            // Needed because the box repaints only itself; the label colour is set only here in
            // the row.
            drawableStateChanged()

        }

        // The row click listener is added only when isEnable and expandClickEvent are both true at
        // init. Otherwise tapping the row does not toggle the box.
        if (isEnable && expandClickEvent) {
            setOnClickListener() {
                checkbox.toggle()
            }
        }

        // Added after the label, so the box sits at the right end.
        addView(checkbox)
    }

    /**
     * Reserves extra space for ADDITIONAL_STATES before merging them in, so the array has room for
     * state_selected.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + ADDITIONAL_STATES.size)
        mergeDrawableStates(drawableState, ADDITIONAL_STATES)
        return drawableState
    }

    /**
     * Pressed while enabled takes priority over the checked look and leaves the label colour as it
     * was. When disabled, the "None" images and disable colours are used.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (isPressed && isEnable) {
            checkbox.onStatePress()
        } else if (isEnable) {
            if (isCheck) {
                checkbox.onStateON()
                if (textview != null) {
                    textview!!.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_confirm))
                }
            } else {
                checkbox.onStateOFF()
                if (textview != null) {
                    textview!!.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text))
                }
            }
        } else {
            if (isCheck) {
                checkbox.onStateONNone()
                if (textview != null) {
                    textview!!.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_radio_on_disable))
                }
            } else {
                checkbox.onStateOFFNone()
                if (textview != null) {
                    textview!!.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_radio_off_disable))
                }
            }
        }
    }

}
