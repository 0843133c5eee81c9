/*
 * Works like CheckBoxCardView but adds an email-push checkbox tied to the main one. Checking or
 * unchecking the main box sets the sub box to match. Toggling the sub box sets the main box to the
 * sub box's state. Either way the listener receives the main box's state. Unlike CheckBoxCardView,
 * setData never hides the detail button; callers must use hideDetailBtn.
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
import net.sytador.qpost.databinding.ViewCheckBoxCard2Binding

class CheckBoxExpandCardView(context: Context, private var listener: CheckBoxClickListener?) : RelativeLayout(context) {
    private var mContext: Context = context
    private var binding: ViewCheckBoxCard2Binding? = null
    private var data: AgreeInfoData? = null
    private var code: String? = null


    init {
        init()
    }

    private fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_check_box_card2, this, true)

        if(binding != null) {
            binding?.checkBtn?.setOnClickListener { view ->
                subCheckBoxChangeState(view.findViewById<CheckBox>(R.id.check_btn).isChecked)
                listener?.updateCheck(data?.code ?: "" ,view.findViewById<CheckBox>(R.id.check_btn).isChecked)
            }
            binding?.textView?.setOnClickListener { binding?.checkBtn?.performClick() }
            binding?.agreeDetailBtn?.setOnClickListener { listener?.startWebView(data?.code ?: "") }
            binding?.subEmailCheckBtn?.setOnClickListener { view -> updateCheck() }
            binding?.subEmailText?.setOnClickListener { binding?.subEmailCheckBtn?.performClick() }
        }
    }

    fun getViewType(): Int {
        // Defaults to 1 when no data is set, where CheckBoxCardView defaults to 0.
        return data?.type ?: 1
    }

    fun setData(data : AgreeInfoData) {
        this.data = data
        binding?.data = data
        code = data.code ?: ""
    }

    var checkState: Boolean
        get() {
            return binding?.checkBtn?.isChecked ?: false
        }
        set(isCheck) {
            binding?.checkBtn?.isChecked = isCheck
            // Keeps the sub box in step on programmatic changes too; neither listener call is
            // made.
            subCheckBoxChangeState(isCheck)
        }

    fun hideDetailBtn() {
        binding?.agreeDetailBtn?.visibility = View.GONE
    }

    fun showDetailBtn() {
        binding?.agreeDetailBtn?.visibility = View.VISIBLE
    }

    fun getCheckEmailPushState(): Boolean {
        return binding?.subEmailCheckBtn?.isChecked ?: false
    }

    private fun subCheckBoxChangeState(isCheck: Boolean) {
        // Setting isChecked does not fire the sub box's click listener, so this never loops back
        // into updateCheck.
        binding?.subEmailCheckBtn?.isChecked = isCheck
    }

    private fun updateCheck() {
        // Example: both boxes checked and the user unchecks email, so main becomes unchecked and
        // the listener gets false. Checking email again checks main and reports true.
        binding?.checkBtn?.isChecked = getCheckEmailPushState()
        listener?.updateCheck(data?.code ?: "" , binding?.checkBtn?.isChecked ?: false)
    }
}
