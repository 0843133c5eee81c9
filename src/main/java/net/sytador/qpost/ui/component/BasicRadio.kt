/*
 * Radio button that draws its own look instead of the platform circle. The indicator is a compound
 * drawable on the right, and the text color and indicator follow the enabled and checked state.
 * The Rect type adds an outlined rounded background. Attributes set padding and type before init
 * applies the look, and drawableStateChanged reapplies it on every state change, with a separate
 * pressed look.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import net.sytador.qpost.R
import net.sytador.qpost.util.QUtil

class BasicRadio : AppCompatRadioButton {
    /**
     * Padding is in dp and is converted by QUtil.dpToPixel; type is compared with ButtonType
     * ordinals, where 0 is Normal.
     */
    var padding = 5
    var type = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        padding = context!!.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(0, 5)
        type = context.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(1, 0)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        padding = context!!.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(0, 5)
        type = context.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(1, 0)
        init()
    }

    fun init() {
        textSize = 18f
        isAllCaps = false
        // Removes the standard radio circle, so the compound drawable set below is the only
        // indicator.
        buttonDrawable = null
        // Left padding is 0; with the default of 5 this gives 5 dp at the top, right and bottom.
        setPadding(0, QUtil.dpToPixel(context, padding), QUtil.dpToPixel(context, padding), QUtil.dpToPixel(context, padding))
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setRadioTextColor()
        setRadioButtonImage()
        if (type == ButtonType.Rect.ordinal) {
            setBackgroundRes()
            // Rect replaces the earlier padding with 10 dp on the left and right and no vertical
            // padding.
            setPadding(QUtil.dpToPixel(context, 10), 0, QUtil.dpToPixel(context, 10), 0)
        }
    }

    fun setRadioTextColor() {
        if (isEnabled) {
            if (isChecked) {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.main_text))
            }
        } else {
            if (isChecked) {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_on_disable))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_off_disable))
            }
        }
    }

    fun setRadioButtonImage() {
        if (isEnabled) {
            if (isChecked) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_off, 0)
            }
        } else {
            if (isChecked) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on_none, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_off_none, 0)
            }
        }
    }

    /**
     * The outline uses the theme color only when the button is both enabled and checked; unchecked
     * and disabled buttons both get the grey outline.
     */
    fun setBackgroundRes() {
        if (isEnabled) {
            if (isChecked) {
                setBackgroundResource(R.drawable.rounded_rect_stroke_apptheme_rad_5)
            } else {
                setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
            }
        } else {
            setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // While pressed, the active indicator and the confirm color apply regardless of enabled or
        // checked, and the background keeps its last state. On release all three setters run
        // again, so the button returns to the look of its current state.
        if (isPressed) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on_act, 0)
            setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
        } else {
            setRadioTextColor()
            setRadioButtonImage()
            if (type == ButtonType.Rect.ordinal) {
                setBackgroundRes()
            }
        }
    }


    enum class ButtonType {
        Normal,  //   기본 타입 : 디폴트
        Rect
    }
}
