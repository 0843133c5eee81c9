/*
 * A text view used as a bottom-sheet button that swaps its background on press: a fixed grey
 * colour while pressed, otherwise the resource set through setBackgroundNormal, or plain white
 * when none was set.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import net.sytador.qpost.R

class BasicBottomSheetButtonView : AppCompatTextView {

    /**
     * Each constructor unwraps context with !!, so a null context throws NullPointerException
     * before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    /**
     * 0 means no resource was set, and drawableStateChanged then falls back to white.
     */
    private var backgroundNormal: Int = 0
    fun setBackgroundNormal(res: Int) { backgroundNormal = res }

    private fun init() {
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isPressed) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_e5e5e5))
        } else {
            if (backgroundNormal > 0) {
                setBackgroundResource(backgroundNormal)
            } else {
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }

        }
    }
}
