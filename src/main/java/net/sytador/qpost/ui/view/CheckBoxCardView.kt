/*
 * Shows one agreement entry (AgreeInfoData) as a card with a checkbox and a detail button. Taps
 * are reported to a CheckBoxClickListener with the entry's code. Until setData is called, that
 * code is an empty string. Tapping the label performs a click on the checkbox, so both paths end
 * in the same updateCheck call.
 */
package net.sytador.qpost.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.data.AgreeInfoData
import net.sytador.qpost.databinding.ViewCheckBoxCardBinding

class CheckBoxCardView(context: Context, private var listener: CheckBoxClickListener?) : RelativeLayout(context) {
    private var mContext: Context = context
    private var binding: ViewCheckBoxCardBinding? = null
    private var data: AgreeInfoData? = null
    private var code: String? = null


    init {
        init()
    }

    private fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_check_box_card, this, true)

        if(binding != null) {
            binding?.checkBtn?.setOnClickListener { view ->
                listener?.updateCheck(data?.code ?: "" ,view.findViewById<CheckBox>(R.id.check_btn).isChecked)
            }
            binding?.textView?.setOnClickListener { binding?.checkBtn?.performClick() }
            binding?.agreeDetailBtn?.setOnClickListener { listener?.startWebView(data?.code ?: "") }
        }
    }

    fun getViewType(): Int {
        // 0 is returned when no data has been set.
        return data?.type ?: 0
    }

    fun setData(data : AgreeInfoData) {
        this.data = data
        binding?.data = data
        code = data.code ?: ""
        // Every other code shows the button again, so a card reused for a different entry doesn't
        // stay hidden.
        if(data.code == "age_condition") hideDetailBtn() else showDetailBtn()
    }

    /**
     * Setting this changes the box without a click, so the listener is not told.
     */
    var checkState: Boolean
        get() {
            return binding?.checkBtn?.isChecked ?: false
        }
        set(isCheck) {
            binding?.checkBtn?.isChecked = isCheck
        }

    fun hideDetailBtn() {
        binding?.agreeDetailBtn?.visibility = View.GONE
    }

    fun showDetailBtn() {
        binding?.agreeDetailBtn?.visibility = View.VISIBLE
    }
}
