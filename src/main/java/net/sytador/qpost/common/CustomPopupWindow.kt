/*
 * Inflates a data-binding layout into a full-screen, focusable PopupWindow and shows or hides it
 * at the bottom centre over a target view. The init block builds the one window, sets its
 * animation and bottom offset, and wires the layout's btn_close to hide it. togglePopupWindow,
 * hidePopupWindow and isShowPopupWindow then all act on that window. Callers attach handlers to
 * views inside the popup through onCLick. Using the instance itself as a click listener clears
 * CheckedMemberManager before hiding.
 */
package net.sytador.qpost.common

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import net.sytador.qpost.R
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent

/**
 * custom PopupWindow shown at the bottom of the target view
 */
class CustomPopupWindow(
    private val context: Context, targetView: View, layoutId: Int
) : View.OnClickListener {
    class Builder {
        var layoutId = 0
        var bindListener: BindListener? = null
    }

    interface BindListener {
        fun bindListener(popup: CustomPopupWindow)
    }

    private val mView: View = targetView
    var popupWindow: PopupWindow? = null
    /**
     * Pixel offset passed as y to showAtLocation under Gravity.BOTTOM. It is still 0 when init
     * runs, so init fills it with the popup_margin_bottom dimension plus the soft bar height.
     */
    private var marginBottomDP = 0
    private val popupView: View

    fun rootView(): View? {
        return popupView
    }

    override fun onClick(v: View) {
        // Any view that uses this instance as its listener clears the checked-member selection
        // before the popup closes.
        CheckedMemberManager.getInstance().init()
        hidePopupWindow()
    }

    fun togglePopupWindow() {
        try {
            if (popupWindow != null && context != null && context.javaClass != null) {
                if (popupWindow!!.isShowing) {
                    hidePopupWindow()
                } else {
                    popupWindow!!.showAtLocation(mView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottomDP)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isShowPopupWindow: Boolean
        get() = popupWindow != null && popupWindow!!.isShowing

    fun onCLick(id: Int, runnable: View.OnClickListener?) {
        val v = popupView.findViewById<View>(id)
        v.setOnClickListener(runnable)
    }

    init {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutId,
            null,
            false,
            CommonBindingComponent()
        )
        // Applies the bindings at once, so the root view is complete before the PopupWindow wraps
        // it.
        binding!!.executePendingBindings()
        popupView = binding.root
        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow!!.animationStyle = R.style.PopupWindowAnimation
        if (marginBottomDP == 0) marginBottomDP =
            context.resources.getDimensionPixelSize(R.dimen.popup_margin_bottom) + QUtil.getSoftbarHeight(
                context
            )
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupView.findViewById<View>(R.id.btn_close).setOnClickListener { hidePopupWindow() }
    }
}
