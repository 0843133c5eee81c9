/*
 * Builds an Android dialog from a layout resource and shows it as soon as it is constructed, with
 * a transparent background, full width and content height. The constructor calls init, which
 * data-binds the layout when the context is a ViewModelActivity. For MOBILE_CERT, init also
 * forwards edits in cert_code_input_edit and cancel events to a MobileCertListener. That listener
 * is read on each event, so it may be set after construction.
 */
package net.sytador.qpost.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import net.sytador.qpost.R
import net.sytador.qpost.view.ViewModelActivity

class RegistMobileCertDialog {

    enum class CenterSheetType {
        CUSTOM, MOBILE_CERT
    }

    var layoutRes = 0
    var theme = 0
    var type: CenterSheetType = CenterSheetType.MOBILE_CERT
    var viewModelVariable: HashMap<Int, Any>
    var fullScreen = false
    var bindingComponent: DataBindingComponent? = null
    var binding: ViewDataBinding? = null

    var centerDialog: Dialog? = null
    var bindListener: BindListener? = null

    interface BindListener {
        fun bind(dialog: Dialog)
    }

    interface MobileCertListener {
        fun changeEditText(s: Editable?)
        fun timerCancel()
    }

    private var listener: MobileCertListener? = null

    fun setMobileCertListener(certListener: MobileCertListener?) {
        listener = certListener
    }

    constructor(layoutRes: Int, context: Context) {
        type = CenterSheetType.MOBILE_CERT
        this.layoutRes = R.layout.regist_mobile_cert_sheet_dialog
        theme = R.style.transparent_dialog_adjustresize
        viewModelVariable = HashMap()
        this.layoutRes = layoutRes
        init(context)
    }

    constructor(layoutRes: Int, type: CenterSheetType, context: Context) {
        this.type = CenterSheetType.MOBILE_CERT
        this.layoutRes = R.layout.regist_mobile_cert_sheet_dialog
        theme = R.style.transparent_dialog_adjustresize
        viewModelVariable = HashMap()
        this.layoutRes = layoutRes
        this.type = type
        init(context)
    }

    /**
     * Joins the type name, layout id and whole seconds since the epoch; for MOBILE_CERT, layout 7
     * and 5999 ms this gives "MOBILE_CERT_7__5", so two calls within the same second return equal
     * keys.
     */
    fun getUniqueKey(): String {
        return type.name + "_" + layoutRes + "__" + System.currentTimeMillis() / 1000
    }

    fun addVariable(brId: Int, brObject: Any) {
        viewModelVariable.put(brId, brObject)
    }

    /**
     * Exceptions are caught and logged, so a failed inflate leaves the dialog unshown and binding
     * possibly null instead of reaching the caller.
     */
    fun init(context: Context) {
        try {
            centerDialog = Dialog(context, theme)

            // Only a ViewModelActivity gets a data binding; any other context gets a plain content
            // view, and binding stays null.
            if (context is ViewModelActivity) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null,
                        false, bindingComponent ?: context.bindingComponent)
                centerDialog!!.setContentView(binding!!.root)

                val window = centerDialog?.window
                // Starting from a copy keeps the theme's other window settings while only the
                // width and height change.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(centerDialog?.window?.attributes)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = layoutParams
                // A transparent window lets only the layout's own background show.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // CUSTOM dialogs get the binding but no variables, text watcher, cancel hook or
                // lifecycle owner.
                if (type == CenterSheetType.MOBILE_CERT) {
                    // When init runs from a constructor this map is still empty, so later
                    // addVariable calls need excuteDataBinding.
                    for (key in viewModelVariable.keys) {
                        binding!!.setVariable(key, viewModelVariable[key])
                    }

                    val editText = centerDialog?.findViewById<EditText>(R.id.cert_code_input_edit)
                    if (editText != null) {
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                            override fun afterTextChanged(editable: Editable?) {
                                listener?.changeEditText(editable)
                            }
                        })
                    } else {
                        Log.e("DeviceLog", "DeviceLog cert text null")
                    }

                    // Cancel comes from the back key or an outside touch, not from dismiss(), so
                    // this class's dismiss does not call timerCancel.
                    centerDialog?.setOnCancelListener(DialogInterface.OnCancelListener {
                        listener?.timerCancel()
                    })

                    // The lifecycle owner lets LiveData used in the layout update the views.
                    binding!!.setLifecycleOwner(context as LifecycleOwner)
                    binding!!.executePendingBindings()
                }
            } else {
                centerDialog!!.setContentView(layoutRes)
            }

            // A dialog that is already showing is dismissed before show is called again.
            centerDialog?.run {
                if (isShowing) {
                    centerDialog?.dismiss()
                }
                centerDialog?.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "DeviceLog RegistMobile error : $e")
        }
    }

    /**
     * Reapplies every stored variable; binding!! throws unless init bound a ViewModelActivity
     * layout.
     */
    fun excuteDataBinding(context: LifecycleOwner) {
        for (key in viewModelVariable.keys) {
            binding!!.setVariable(key, viewModelVariable[key])
        }
        binding!!.setLifecycleOwner(context)
        binding!!.executePendingBindings()
    }

    /**
     * False until init has created a dialog.
     */
    val isShowing: Boolean
        get() = if (centerDialog != null) {
            centerDialog!!.isShowing
        } else false

    fun dismiss() {
        centerDialog?.dismiss()
    }

    /**
     * Looks the field up on each access; throws if no dialog exists.
     */
    val editText: EditText
        get() = centerDialog!!.findViewById(R.id.cert_code_input_edit)

}
