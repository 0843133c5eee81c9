/*
 * A check box whose button image is swapped among five drawables based on its enabled, checked and
 * pressed state and on viewType. init picks the image once at construction, and
 * drawableStateChanged picks it again on each state change. The image setters are public, so
 * BasicCheckBoxView also drives them from its own state.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import net.sytador.qpost.R

class BasicCheckBox : AppCompatCheckBox {

    /**
     * Ordinal of ViewType. DELETE changes only the pressed and checked images; any other value
     * uses the default ones.
     */
    var viewType = 0

    enum class ViewType {
        CONFIRM,
        DELETE
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBox).getInt(0, 0)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBox).getInt(0, 0)
        init()
    }

    /**
     * At construction the box is unchecked, so this normally picks the off image. Callers that
     * change isChecked afterwards rely on drawableStateChanged to update the image.
     */
    fun init() {
        if (isEnabled) {
            if (isChecked) onStateON() else onStateOFF()
        } else {
            if (isChecked) onStateONNone() else onStateOFFNone()
        }
    }

    fun setType(type: Int) {
        viewType = type
    }

    fun onStatePress() {
        if (viewType == ViewType.DELETE.ordinal) {
            setButtonDrawable(R.drawable.basic_check_on_delete_act)
        } else {
            setButtonDrawable(R.drawable.basic_check_on_act)
        }
    }

    fun onStateON() {
        if (viewType == ViewType.DELETE.ordinal) {
            setButtonDrawable(R.drawable.basic_check_on_delete)
        } else {
            setButtonDrawable(R.drawable.basic_check_on)
        }
    }

    fun onStateOFF() {
        setButtonDrawable(R.drawable.basic_check_off)
    }

    fun onStateONNone() {
        setButtonDrawable(R.drawable.basic_check_on_none)
    }

    fun onStateOFFNone() {
        setButtonDrawable(R.drawable.basic_check_off_none)
    }

    /**
     * Pressed only counts while enabled. A disabled box shows the "None" images whether or not it
     * is pressed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (isPressed && isEnabled) {
            onStatePress()
        } else if (isEnabled) {
            if (isChecked) onStateON() else onStateOFF()
        } else {
            if (isChecked) onStateONNone() else onStateOFFNone()
        }
    }

}
