/*
 * Builds a sheet bound to a RegistFirstModel, sends its two button taps to the listener and shows
 * it in a full-width transparent dialog; onDismiss closes it.
 */
package net.sytador.qpost.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import net.sytador.qpost.R
import net.sytador.qpost.databinding.RegistJoinHistoryCheckSheetDialogBinding
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.RegistFirstModel

/**
 * Shown when the phone number being registered already has an account: sign in to it with its
 * password, or go on with a new registration.
 */
class RegistHistoryCheckDialog(private val context: Context) {

    interface RegistHistoryClickListener {
        /**
         * The password field is handed over so the caller can read what was typed.
         */
        fun onClickExistJoinBtn(esitText: EditText?)
        fun onClickNewJoinBtn()
    }

    private var listener: RegistHistoryClickListener? = null
    private var dialog: Dialog? = null

    fun setRegistHistoryClickListener(listener: RegistHistoryClickListener?) {
        this.listener = listener
    }

    fun show(model: RegistFirstModel) {
        // With a context that is not a ViewModelActivity, no binding component is passed.
        val binding: RegistJoinHistoryCheckSheetDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.regist_join_history_check_sheet_dialog, null, false, (context as? ViewModelActivity)?.bindingComponent)
        binding.setViewModel(model)
        // A lifecycle owner lets the model's observable data keep updating the views while the
        // dialog is up.
        if (context is LifecycleOwner) binding.lifecycleOwner = context
        // The listener is read at tap time, so one set after show still gets the taps; with none,
        // taps do nothing.
        binding.existJoinLoginBtn.setOnClickListener { listener?.onClickExistJoinBtn(binding.existJoinUserInputPassword) }
        binding.additionalJoinBtn.setOnClickListener { listener?.onClickNewJoinBtn() }
        binding.executePendingBindings()

        dialog = Dialog(context, R.style.transparent_dialog_adjustresize).apply {
            setContentView(binding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun onDismiss() {
        // Closes only the dialog from the latest show; before any show it does nothing.
        dialog?.dismiss()
    }
}
