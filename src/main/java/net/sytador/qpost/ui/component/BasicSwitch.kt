package net.sytador.qpost.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import net.sytador.qpost.R

/**
 * The switch of BasicSwitchView, recoloured by hand for pressed, on, off and disabled states (the
 * row drives them, as BasicCheckBoxView does its BasicCheckBox).
 */
class BasicSwitch : SwitchCompat {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun init() {
        if (!isEnabled) onStateNone() else if (isChecked) onStateON() else onStateOFF()
    }

    fun onStatePress() {
        setTrackColor(R.color.color_e5e5e5)
    }

    fun onStateON() {
        setTrackColor(R.color.app_theme_button_confirm)
    }

    fun onStateOFF() {
        setTrackColor(R.color.app_theme_radio_off_disable)
    }

    fun onStateNone() {
        setTrackColor(if (isChecked) R.color.app_theme_radio_on_disable else R.color.app_theme_radio_off_disable)
    }

    private fun setTrackColor(colorRes: Int) {
        trackTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }
}
