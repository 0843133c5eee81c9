/*
 * Image button that gives press feedback in one of two ways chosen by viewType. In BLACK mode it
 * swaps the image between defaultResId and pressResId; in any other mode it keeps the image and
 * paints a round translucent background. XML attributes fill the three fields before init shows
 * the default image, and drawableStateChanged applies the feedback on every state change.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.qpost.R

/**
 * BLACK: swaps between defaultResId and pressResId while pressed.
 * COLOR: keeps the image and shows a round translucent background while pressed.
 */
class BasicIconView : AppCompatImageView {
    /**
     * Compared against ViewType ordinals: 0, the default, means BLACK, and every other value takes
     * the background branch.
     */
    var viewType = 0
    var defaultResId: Int = 0
    var pressResId = 0

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        // Styleable indices are 2 for the type, 0 for the default image and 1 for the pressed
        // image; a missing value falls back to 0.
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getInt(2, 0)
        defaultResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(0, 0)
        pressResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(1, 0)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getInt(2, 0)
        defaultResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(0, 0)
        pressResId = context.obtainStyledAttributes(attrs, R.styleable.BasicIconView).getResourceId(1, 0)
        init()
    }

    fun setType(type: Int) {
        viewType = type
    }

    /**
     * Only stores the id, so the shown image changes on the next drawable state change, not here.
     */
    fun setImgDefault(res: Int) {
        defaultResId = res
    }

    fun setImgPress(res: Int) {
        pressResId = res
    }

    private fun init() {
        isClickable = true
        setImageResource(defaultResId)
    }

    /**
     * Oval background filled with the given color resource.
     */
    private fun setRoundBackImage(color: Int) {
        // A new drawable is built on each call, so each state change replaces the whole
        // background.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(ContextCompat.getColor(context, color))
        ViewCompat.setBackground(this, shape)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // For example, viewType 1 (COLOR) while pressed keeps the image and sets a transparent_15
        // oval; on release the oval becomes transparent.
        if (viewType == ViewType.BLACK.ordinal) {
            if (isPressed) {
                setImageResource(pressResId)
            } else {
                setImageResource(defaultResId)
            }
        } else {
            if (isPressed) {
                setRoundBackImage(R.color.transparent_15)
            } else {
                setRoundBackImage(R.color.transparent)
            }
        }
    }

    enum class ViewType {
        BLACK,
        COLOR
    }
}
