package net.sytador.qpost.ui.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import net.sytador.qpost.R

/**
 * The switch inside BasicSwitchView: a check box whose button image BasicSwitchView sets for the row's
 * pressed, on, off and disabled states.
 */
class BasicSwitch : AppCompatCheckBox {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun init() {
        if (isChecked) onStateON() else onStateOFF()
    }

    fun onStatePress() {
        setButtonDrawable(R.drawable.live10_settings_newtoggle_b)
    }

    fun onStateON() {
        setButtonDrawable(R.drawable.live10_settings_newtoggle_s)
    }

    fun onStateOFF() {
        setButtonDrawable(R.drawable.live10_settings_newtoggle_n)
    }

    /** Disabled: the off image; the row greys its label. */
    fun onStateNone() {
        setButtonDrawable(R.drawable.live10_settings_newtoggle_n)
    }
}
