/*
 * Centered, clickable text button in the theme's confirm color at 17 sp, whose background darkens
 * with a translucent rectangle while pressed. While the view is enabled, drawableStateChanged
 * rebuilds that background on each state change; when it is disabled, the method switches the text
 * to the disabled color instead.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.qpost.R

class BasicTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        init()
    }

    private fun init() {
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.app_theme_button_confirm
            )
        )
        gravity = Gravity.CENTER
        textSize = 17f
        isClickable = true
    }

    private fun setRoundRectSolid(color: Int) {
        // Builds a new plain rectangle with no corner radius, filled with the given color
        // resource.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ContextCompat.getColor(context, color))
        ViewCompat.setBackground(this, shape)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isEnabled) {
            if (isPressed) {
                setRoundRectSolid(R.color.transparent_15)
            } else {
                setRoundRectSolid(R.color.transparent)
            }
        } else {
            // When disabled, only the text color changes and the background keeps whatever was
            // last set.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_theme_text_disable
                )
            )
        }
    }
}
