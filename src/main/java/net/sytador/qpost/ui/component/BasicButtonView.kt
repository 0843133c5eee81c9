/*
 * A text view drawn as a button, whose background and text colour are rebuilt in code from two
 * integer codes. viewType picks a colour scheme and shapeType picks the corner style and whether
 * the fill is solid or outlined; both are matched against enum ordinals. The constructors read
 * these codes and the text size from XML, and init applies the text style. onMeasure pins a
 * wrap_content height to 35dp, works out cornerRadii and paints the unpressed look.
 * drawableStateChanged repaints on each press or enabled change. Both drawable builders read
 * cornerRadii, so their corners depend on the last onMeasure.
 */
package net.sytador.qpost.ui.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.qpost.R
import net.sytador.qpost.util.QUtil

class BasicButtonView : AppCompatTextView {

    /**
     * Ordinal of ViewType. A value that matches no ordinal leaves the background as it was in both
     * onMeasure and drawableStateChanged.
     */
    var viewType = 0
    /**
     * Ordinal of ShapeType. In the state methods ROUND takes the same solid-fill branch as
     * RECT_SOLID.
     */
    var shapeType = 0
    /**
     * Corner radius in pixels, shared by both drawable builders. It is recomputed in every
     * onMeasure, so 10f only affects backgrounds built before the first measure.
     */
    var cornerRadii = 10f
    /**
     * Passed to setTextSize(float), which treats the value as sp.
     */
    var tSize = 18f

    /**
     * viewType is compared with these ordinals, so reordering the constants changes what existing
     * integer codes from XML or setType mean.
     */
    enum class ViewType {
        CONFIRM,
        CANCEL,
        DELETE,
        MINISHOP
    }

    /**
     * Compared by ordinal like ViewType: ROUND is 0, RECT is 1 and RECT_SOLID is 2.
     */
    enum class ShapeType {
        ROUND,
        RECT,
        RECT_SOLID
    }

    /**
     * Only stores the code; the new scheme shows on the next measure or drawable-state change.
     */
    fun setType(type: Int) {
        viewType = type
    }

    fun setShape(type: Int) {
        shapeType = type
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Reads indexes 2, 0 and 1 of the BasicButtonView styleable into type, shape and text
        // size. The defaults are CONFIRM, ROUND and 18.
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getInt(2, 0)
        shapeType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getInt(0, 0)
        tSize = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getFloat(1, 18f)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getInt(2, 0)
        shapeType = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getInt(0, 0)
        tSize = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonView).getFloat(1, 18f)
        init()
    }

    /**
     * Runs after the attribute fields are set, so tSize already holds the XML value. Being
     * clickable lets the view take the pressed state that drives drawableStateChanged.
     */
    private fun init() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        setTextSize(tSize)
        setClickable(true)
    }

    /**
     * The eight values are the x and y radius for each of the four corners, all equal, so the
     * rectangle is uniformly rounded and filled with the colour resource.
     */
    private fun setRoundRectSolid(color: Int) {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        shapeDrawable.cornerRadii = floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii)
        shapeDrawable.setColor(ContextCompat.getColor(getContext(), color))
        ViewCompat.setBackground(this, shapeDrawable)
    }

    /**
     * White fill with an outline in the given colour resource. The stroke width is
     * QUtil.dpToPixel(context, 1).
     */
    private fun setRoundRectStroke(color: Int) {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        shapeDrawable.cornerRadii = floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii)
        shapeDrawable.setColor(ContextCompat.getColor(getContext(), R.color.white))
        shapeDrawable.setStroke(QUtil.dpToPixel(getContext(), 1), ContextCompat.getColor(getContext(), color))
        ViewCompat.setBackground(this, shapeDrawable)
    }

    /**
     * Measurement itself is left to the superclass; this override only adjusts the layout params
     * and repaints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // wrap_content height falls back to a fixed 35dp
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // This writes into the layoutParams object itself, so later layout passes see a fixed
            // height and the ROUND radius below can use it.
            layoutParams.height = QUtil.dpToPixel(getContext(), 35)
        }

        if (shapeType == ShapeType.ROUND.ordinal) {
            // Half the params height gives fully semicircular ends, e.g. 100px gives a radius of
            // 50f. This uses the params value, not the measured height, so a MATCH_PARENT height
            // of -1 gives -0.5f.
            cornerRadii = layoutParams.height.toFloat() / 2
        } else if (shapeType == ShapeType.RECT.ordinal) {
            // RECT and RECT_SOLID share a 5dp radius and differ only in which fill the state
            // methods choose.
            cornerRadii = QUtil.dpToPixel(getContext(), 5).toFloat()
        } else if (shapeType == ShapeType.RECT_SOLID.ordinal) {
            cornerRadii = QUtil.dpToPixel(getContext(), 5).toFloat()
        }

        // Paints the unpressed look on every measure, using the radius just computed.
        if (viewType == ViewType.CONFIRM.ordinal) {
            confirmState(false)
        } else if (viewType == ViewType.CANCEL.ordinal) {
            cancelState(false)
        } else if (viewType == ViewType.DELETE.ordinal) {
            deleteState(false)
        } else if (viewType == ViewType.MINISHOP.ordinal) {
            minishopState(false)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }

    /**
     * Disabled is checked before pressed, so a disabled button always shows the grey disable fill
     * with a6a6a6 text. The solid shapes darken when pressed, while RECT is an outline that fills
     * solid while pressed.
     */
    private fun confirmState(isPressed: Boolean) {
        if (shapeType == ShapeType.ROUND.ordinal || shapeType == ShapeType.RECT_SOLID.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectSolid(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        } else if (shapeType == ShapeType.RECT.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_confirm))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Unlike confirm, the ROUND and RECT_SOLID shapes are drawn as outlines while enabled, and
     * pressing switches the outline and text to the confirm colour. Only the disabled look is
     * solid. RECT fills with the cancel colour while pressed.
     */
    private fun cancelState(isPressed: Boolean) {
        if (shapeType == ShapeType.ROUND.ordinal || shapeType == ShapeType.RECT_SOLID.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectStroke(R.color.app_theme_button_confirm)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_confirm))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_cancel))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        } else if (shapeType == ShapeType.RECT.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_cancel)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_cancel))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Same layout as confirmState. For RECT, the outline and text both use the pressed delete
     * colour, and the shape fills with that colour while pressed.
     */
    private fun deleteState(isPressed: Boolean) {
        if (shapeType == ShapeType.ROUND.ordinal || shapeType == ShapeType.RECT_SOLID.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectSolid(R.color.app_theme_button_delete)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        } else if (shapeType == ShapeType.RECT.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectStroke(R.color.app_theme_button_delete_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_button_delete_pressed))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Only ROUND and RECT are handled. With RECT_SOLID neither branch matches, so no background or
     * text colour is set here.
     */
    private fun minishopState(isPressed: Boolean) {
        if (shapeType == ShapeType.ROUND.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.minishop_button_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectSolid(R.color.minishop_theme_color)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                }
            } else {
                setRoundRectSolid(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        } else if (shapeType == ShapeType.RECT.ordinal) {
            if (isEnabled) {
                if (isPressed) {
                    setRoundRectSolid(R.color.minishop_button_pressed)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                } else {
                    setRoundRectStroke(R.color.minishop_theme_color)
                    setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                }
            } else {
                setRoundRectStroke(R.color.app_theme_button_disable)
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_a6a6a6))
            }
        }
    }

    /**
     * Passes the live isPressed so the pressed look shows while the button is held. The branch
     * order differs from onMeasure, but each ordinal still reaches exactly one state method.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (viewType == ViewType.CONFIRM.ordinal) {
            confirmState(isPressed)
        } else if (viewType == ViewType.MINISHOP.ordinal) {
            minishopState(isPressed)
        } else if (viewType == ViewType.DELETE.ordinal) {
            deleteState(isPressed)
        } else if (viewType == ViewType.CANCEL.ordinal) {
            cancelState(isPressed)
        }
    }

}
