/*
 * Builds and shows an Android Dialog for a CommonActivity. The dialog uses either a default popup
 * layout (a message, an optional edit box, positive and negative buttons) or a caller's
 * data-binding layout whose views are wired by id. A Builder collects the settings. init inflates
 * the layout, wires the views and listeners and creates the Dialog; initForType then shows or
 * hides parts of the default layout by TYPE; show(builder) displays the dialog. The views, the
 * dialog and the keyboard manager of the latest build live in fields of this instance, so each
 * build replaces the one before. A chained form on CustomDialog itself fills a private builder and
 * runs the same steps.
 */
package net.sytador.qpost.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.sytador.qpost.R
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.viewmodel.ChatModel

/**
 * One instance serves one CommonActivity, which supplies the dialog's context, its lifecycle owner
 * and the screen-specific calls made on show and dismiss.
 */
class CustomDialog {

    /**
     * Receives the clicked positive button and the edit box text at that moment. Only the
     * isCustomListenerUse path calls it, and that path does not dismiss the dialog, so the
     * receiver must call dismissDialog itself.
     */
    interface CustomDialog_OnClickListener {
        fun onClick(v: View, str: String?)
    }

    /** The name the older callers give the CHANGE type's positive click. */
    interface CustomDialogOnClickListener : CustomDialog_OnClickListener

    /** A click on a view of a custom layout, in the form older callers of setOnClickEvent write. */
    abstract class IOnClickEvent : View.OnClickListener {
        /**
         * Subclasses implement onEvent. onClick forwards every click to it, so an instance can go
         * wherever a View.OnClickListener is taken, for example into setOnClickEvent.
         */
        abstract fun onEvent(view: View)
        override fun onClick(v: View) = onEvent(v)
    }

    /**
     * getInstance casts the context to CommonActivity, so any other context, or null, makes the
     * cast throw.
     */
    companion object {
        /** The older callers' way to the screen's dialog: the CustomDialog of the screen the context is. */
        @JvmStatic fun getInstance(context: Context?): CustomDialog = (context as CommonActivity).customDialog
    }

    /**
     * CHECK shows both buttons, ALERT only the positive one, and CHANGE the edit box. CUSTOM, used
     * for caller layouts, leaves initForType with nothing to change.
     */
    enum class TYPE {
        CHECK, CHANGE, CUSTOM, ALERT
    }

    fun interface BindDialogListener {
        fun bindDialogListener(dialog: Dialog?)
    }

    /**
     * Holds settings only: every setter returns the same builder for chaining, and nothing reaches
     * a view until init reads it. editStr is also written back when the dialog closes, so the
     * caller can read the final text from it.
     */
    class Builder {
        var cancelEvent: DialogInterface.OnCancelListener? = null
        /**
         * The renamed JVM setter keeps the property's generated setter from clashing with the
         * explicit setDisDismissListener function, which has the same signature.
         */
        @set:JvmName("setDisDismissListenerProperty")
        var disDismissListener: DialogInterface.OnDismissListener? = null
        var activity: Activity? = null
        var msg: String? = null
        var mPositiveClick: View.OnClickListener? = null
        var mNegativeClick: View.OnClickListener? = null

        /**
         * Read only while isCustomListenerUse is true; otherwise mPositiveClick drives the
         * positive button.
         */
        var mChangeTypeOnClick: CustomDialog_OnClickListener? = null
        var isCancelable = true
        /**
         * Whichever of PositiveClick, ChangeTypePositiveClick or useCustomOnClickListener is
         * called last decides this flag, and so decides which positive listener gets wired.
         */
        var isCustomListenerUse = false
        /**
         * The renamed JVM getter keeps the property's generated getter from clashing with the
         * explicit getEditStr function.
         */
        @get:JvmName("getEditStrProperty")
        var editStr: String? = null

        /** The setter and getter forms StoreActivity calls. */
        fun setDisDismissListener(listener: DialogInterface.OnDismissListener?) { disDismissListener = listener }
        fun getEditStr() = editStr
        var bindDialog: BindDialogListener? = null
        /**
         * Zero selects the default popup layout; any other value is inflated as the caller's
         * layout, and TYPE defaults to CUSTOM.
         */
        var layoutId = 0
        var positiveBtnName: String? = null
        var negativeBtnName: String? = null
        var currentDialogType: TYPE? = null
        var hintText: String? = null
        /**
         * Zero means no length filter, no counter and no text watcher. The limit is applied to
         * String.length and through LengthFilter, so it counts chars.
         */
        var editTextMaxByte = 0
        var isCustomEdittextUse = false
        /**
         * In the four maps below, every key is a view id inside the caller's layout. They are
         * applied only when layoutId is non-zero.
         */
        var clickHashMap: HashMap<Int, View.OnClickListener> = HashMap()
        var checkedHasHap: HashMap<Int, CompoundButton.OnCheckedChangeListener> = HashMap()
        var selectedMap: HashMap<Int, Boolean> = HashMap()
        var textMap: HashMap<Int, String> = HashMap()
        /**
         * Copied onto the positive button's tag during init, so click listeners can read it from
         * the view.
         */
        var tag: Any? = null
        var handler: Handler? = null


        /**
         * Sets the text the default layout shows in its message view.
         */
        fun Message(message: String): Builder {
            this.msg = message
            return this
        }

        fun BindDialog(dialog: BindDialogListener): Builder {
            this.bindDialog = dialog
            return this
        }

        /**
         * Fills the edit box at build time. Input longer than a non-zero editTextMaxByte is cut to
         * that many chars.
         */
        fun EditTextString(str: String): Builder {
            this.editStr = str
            return this
        }

        fun positiveBtnName(name: String): Builder {
            this.positiveBtnName = name
            return this
        }

        fun PositiveClick(positiveClick: View.OnClickListener): Builder {
            // Clears the custom flag, so a ChangeTypePositiveClick set earlier is ignored when the
            // buttons are wired.
            this.isCustomListenerUse = false
            this.mPositiveClick = positiveClick
            return this
        }

        fun ChangeTypePositiveClick(positiveClick: CustomDialog_OnClickListener): Builder {
            this.mChangeTypeOnClick = positiveClick
            this.isCustomListenerUse = true
            return this
        }

        /**
         * Used only with a caller layout: it finds the edit box, counter and positive button by
         * the same ids as the default layout, and show widens the window.
         */
        fun setCustomEditText(bool: Boolean): Builder {
            isCustomEdittextUse = bool
            return this
        }

        fun Tag(tag: Any): Builder {
            this.tag = tag
            return this
        }

        fun negativeBtnName(name: String): Builder {
            this.negativeBtnName = name
            return this
        }

        fun NegativeClick(negativeClick: View.OnClickListener): Builder {
            this.mNegativeClick = negativeClick
            return this
        }

        fun cancelEvent(cancelEvent: DialogInterface.OnCancelListener): Builder {
            this.cancelEvent = cancelEvent
            return this
        }

        /**
         * The listener runs from the dialog's own dismiss listener after the edit text has been
         * copied into editStr.
         */
        fun dissmissEvent(dismissListener: DialogInterface.OnDismissListener): Builder {
            this.disDismissListener = dismissListener
            return this
        }

        fun LayoutId(layoutId: Int): Builder {
            this.layoutId = layoutId
            return this
        }

        fun Type(type: TYPE): Builder {
            this.currentDialogType = type
            return this
        }

        fun Cancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * The view with this id gets the text and is also made visible.
         */
        fun setText(resID: Int, str: String): Builder {
            textMap[resID] = str
            return this
        }

        fun withActivity(activity: Activity): Builder {
            this.activity = activity
            return this
        }

        /**
         * The Handler is made on the first call, on the calling thread's looper. Every call queues
         * one more message, so Timer(3000) twice runs the positive click twice, about 3 s after
         * each call.
         */
        fun Timer(timeMille: Int): Builder {
            if (handler == null) {
                handler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        // Calls mPositiveClick directly with a null view, not through the button's
                        // wrapper. The dialog is therefore not dismissed unless that listener does
                        // it.
                        mPositiveClick?.onClick(null)
                    }
                }
            }
            handler!!.sendEmptyMessageDelayed(0, timeMille.toLong())
            return this
        }

        fun HintText(text: String): Builder {
            this.hintText = text
            return this
        }

        fun EditTextMaxByte(maxByte: Int): Builder {
            this.editTextMaxByte = maxByte
            return this
        }

        /**
         * The listener replaces any earlier one for the same id. The view's tag is set to the
         * layout root when it is wired.
         */
        fun setOnClickEvent(resID: Int, onClickListener: View.OnClickListener): Builder {
            this.clickHashMap[resID] = onClickListener
            return this
        }

        fun setHintText(text: String): Builder = HintText(text)
        /**
         * With no ChangeTypePositiveClick listener set, the positive button only dismisses the
         * dialog.
         */
        fun useCustomOnClickListener(): Builder {
            this.isCustomListenerUse = true
            return this
        }

        fun setOnCheckedEvent(resID: Int, onCheckedListener: CompoundButton.OnCheckedChangeListener): Builder {
            this.checkedHasHap[resID] = onCheckedListener
            return this
        }

        /**
         * Sets isSelected on the view with this id, which selector drawables can react to.
         */
        fun setSelect(resID: Int, bool: Boolean): Builder {
            this.selectedMap[resID] = bool
            return this
        }


    }

    /**
     * Public, so callers can read or change the input. Default and custom-edit-text layouts both
     * assign it.
     */
    @JvmField var editText: EditText? = null
    private var rootView: View? = null

    private var messageView: TextView? = null
    private var editBoxLayout: RelativeLayout? = null
    private var positiveBtn: View? = null
    private var negativeBtn: Button? = null
    private var middelLine: View? = null
    private var dialogMessageCount: TextView? = null
    private var delGroupNameBtn: ImageButton? = null
    /**
     * Set when a CHANGE type is prepared or a custom edit text is wired. It is used to show and
     * hide the soft keyboard.
     */
    private var imm: InputMethodManager? = null

    private val activity: CommonActivity


    /**
     * Replaced by every init; show and dismissDialog act on whichever dialog is current.
     */
    @JvmField var dialog: Dialog? = null
    /**
     * Exposes the inflated binding, so callers can reach views of their own layout.
     */
    var binding: ViewDataBinding? = null

    private var view: View? = null

    constructor(activity: CommonActivity) {
        this.activity = activity
    }

    /**
     * Expects init and initForType to have run for this builder. If dialog is still null, the
     * exception is caught and logged, and nothing is shown.
     */
    fun show(builder: Builder?) {
        if (builder == null) return

        try {
            // Any failure here, such as a view model that is not a ChatModel, is swallowed so the
            // dialog still opens.
            if (activity is ChattingActivity) {
                (activity.viewModel as ChatModel).action("INIT_BOTTOM")
            }
        } catch (e: Exception) {
        }

        if (activity is MainActivity) {
            activity.closedWidget()
        }

        // Dismissing first makes isShowing false, so the block below always shows the current
        // dialog.
        if (dialog != null) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            if (!dialog!!.isShowing) {
                dialog!!.show()

                // The window must already be shown before its attributes are changed. Width
                // becomes the screen width and height fills the parent, with a transparent
                // background so the caller's layout draws the whole area.
                if (builder.isCustomEdittextUse) {
                    val window = dialog!!.window
                    val lp = WindowManager.LayoutParams()
                    lp.copyFrom(dialog!!.window!!.attributes)
                    lp.width = QUtil.getScreenSize(builder.activity).x

                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                    window!!.setAttributes(lp)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        } catch (err: Exception) {
            Log.e("CustomDialog", activity.toString())
            err.printStackTrace()
        }
    }

    // The older form, getInstance(context).Type(..).Message(..).PositiveClick(..).show(): the settings go into
    // a builder for this dialog; LayoutId builds the dialog at once, so that callers reach its views before show().
    private var olderBuilder = Builder()
    /**
     * True once LayoutId has built the dialog, so show() does not build it a second time.
     */
    private var olderBuilt = false

    /**
     * Each Type call starts a fresh builder, so it must come first in the chain; settings given
     * before it are dropped.
     */
    fun Type(type: TYPE): CustomDialog {
        olderBuilder = Builder().withActivity(activity).Type(type)
        olderBuilt = false
        return this
    }
    fun Message(message: String): CustomDialog = apply { olderBuilder.Message(message) }
    fun PositiveClick(click: View.OnClickListener): CustomDialog = apply { olderBuilder.PositiveClick(click) }
    fun NegativeClick(click: View.OnClickListener): CustomDialog = apply { olderBuilder.NegativeClick(click) }
    fun ChangeTypePositiveClick(click: CustomDialog_OnClickListener): CustomDialog = apply { olderBuilder.ChangeTypePositiveClick(click) }
    fun useCustomOnClickListener(): CustomDialog = apply { olderBuilder.useCustomOnClickListener() }
    fun positiveBtnName(name: String): CustomDialog = apply { olderBuilder.positiveBtnName(name) }
    fun negativeBtnName(name: String): CustomDialog = apply { olderBuilder.negativeBtnName(name) }
    fun Cancelable(isCancelable: Boolean): CustomDialog = apply { olderBuilder.Cancelable(isCancelable) }
    fun cancelEvent(listener: DialogInterface.OnCancelListener): CustomDialog = apply { olderBuilder.cancelEvent(listener) }
    fun dissmissEvent(listener: DialogInterface.OnDismissListener): CustomDialog = apply { olderBuilder.dissmissEvent(listener) }
    fun EditTextString(str: String): CustomDialog = apply { olderBuilder.EditTextString(str) }
    fun EditTextMaxByte(maxByte: Int): CustomDialog = apply { olderBuilder.EditTextMaxByte(maxByte) }
    fun setHintText(text: String): CustomDialog = apply { olderBuilder.HintText(text) }
    /**
     * Builds at once from the settings gathered so far. Settings added after this call reach the
     * builder but not the views, apart from what show(builder) reads itself.
     */
    fun LayoutId(layoutId: Int): CustomDialog {
        olderBuilder.LayoutId(layoutId)
        init(olderBuilder)
        initForType(olderBuilder)
        olderBuilt = true
        return this
    }
    /**
     * Without an earlier LayoutId, the build happens here, so all chained settings apply.
     */
    fun show() {
        if (!olderBuilt) {
            init(olderBuilder)
            initForType(olderBuilder)
        }
        show(olderBuilder)
    }
    /**
     * The activity argument is ignored; the dialog's own activity is used.
     */
    fun dismissDialog(activity: Activity?) = dismissDialog()

    /**
     * Each call creates a new themed Dialog and inflates either the default popup layout or
     * builder.layoutId, always through CommonBindingComponent. It then wires the view fields and
     * listeners from the builder before anything is shown.
     */
    fun init(builder: Builder) {
        dialog = Dialog(activity, R.style.Thema_Dialog)
        if (activity.layoutInflater != null) {
            if (builder.layoutId == 0) {
                binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), R.layout.popup_window_dialog, null, false, CommonBindingComponent())

                view = binding!!.root
                initDefaultDialogLayout(view!!, builder)
            } else {
                // A caller layout has none of the default views that CHECK, ALERT and CHANGE
                // change in initForType, so a missing type becomes CUSTOM.
                if (builder.currentDialogType == null) {
                    builder.currentDialogType = TYPE.CUSTOM
                }
                binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), builder.layoutId, null, false, CommonBindingComponent())
                view = binding!!.root

                initCustomDialogLayout(view!!, builder)
            }
        }

        // The lifecycle owner lets LiveData in the layout update. executePendingBindings applies
        // the bindings now instead of on the next frame.
        if (view != null) {
            dialog!!.setContentView(view!!)
            binding!!.lifecycleOwner = activity
            binding!!.executePendingBindings()
        }

        // A new Dialog is cancelable already, so only false needs setting.
        if (!builder.isCancelable) {
            dialog!!.setCancelable(builder.isCancelable)
        }

        if (positiveBtn != null && builder.tag != null) {
            positiveBtn!!.tag = builder.tag
        }

        if (builder.cancelEvent != null) {
            dialog!!.setOnCancelListener(builder.cancelEvent)
        }
        // Dismissal from any path (buttons, back key, the Timer's listener) goes through here. The
        // text is saved before the caller's listener runs, so that listener sees the final
        // editStr.
        dialog!!.setOnDismissListener { di ->
            if (activity is ChattingActivity) {
                try {
                    activity.hideEmoticonLayout()
                } catch (e: Exception) {
                }
            }

            if (editText != null) {
                builder.editStr = editText!!.text.toString()
            }
            if (builder.disDismissListener != null) {
                builder.disDismissListener!!.onDismiss(di)
            }
        }
    }

    /**
     * Must run after init, because it uses the view fields that init assigns. With the default
     * layout, a missing view makes the !! calls throw.
     */
    @Throws(Exception::class)
    fun initForType(builder: Builder) {
        when (builder.currentDialogType) {
            TYPE.CHECK -> {
                editBoxLayout!!.visibility = View.GONE
                middelLine!!.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(builder.negativeBtnName)) {
                    negativeBtn?.text = builder.negativeBtnName
                }
                if (!TextUtils.isEmpty(builder.positiveBtnName)) {
                    if (positiveBtn != null) {
                        if (positiveBtn is TextView) {
                            (positiveBtn as TextView).text = builder.positiveBtnName
                        }
                        if (positiveBtn is Button) {
                            (positiveBtn as Button).text = builder.positiveBtnName
                        }
                    }
                }
            }
            TYPE.ALERT -> {
                editBoxLayout!!.visibility = View.GONE
                negativeBtn!!.visibility = View.GONE
                middelLine!!.visibility = View.GONE
                if (!TextUtils.isEmpty(builder.positiveBtnName)) {
                    if (positiveBtn != null) {
                        if (positiveBtn is TextView) {
                            (positiveBtn as TextView).text = builder.positiveBtnName
                        }
                        if (positiveBtn is Button) {
                            (positiveBtn as Button).text = builder.positiveBtnName
                        }
                    }
                }
            }
            // Only this type makes the edit box visible. The other default types hide it.
            TYPE.CHANGE -> {
                editBoxLayout!!.visibility = View.VISIBLE
                imm = QUtil.getSafeContext(editBoxLayout!!.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            else -> {
            }
        }
    }

    /**
     * Applies the builder's id maps to the caller's layout, and with isCustomEdittextUse wires an
     * edit box that follows the default layout's ids.
     */
    private fun initCustomDialogLayout(view: View, builder: Builder) {
        if (builder.clickHashMap.size > 0) {
            for (getKey in builder.clickHashMap.keys) {
                // Every id in the maps must exist in the layout; a missing id makes the cast
                // throw.
                val tempView = view.findViewById<View>(getKey) as View
                // The layout root is placed in each view's tag, so a listener can reach sibling
                // views through it.
                tempView.tag = view
                tempView.setOnClickListener(builder.clickHashMap[getKey])
            }
        }
        if (builder.checkedHasHap.size > 0) {
            for (getKey in builder.checkedHasHap.keys) {
                val checkbox = view.findViewById<View>(getKey) as CheckBox
                checkbox.tag = view
                checkbox.setOnCheckedChangeListener(builder.checkedHasHap[getKey])
            }
        }
        if (builder.selectedMap.size > 0) {
            for (getKey in builder.selectedMap.keys) {
                val select = view.findViewById<View>(getKey) as View
                select.isSelected = builder.selectedMap[getKey]!!
            }
        }
        if (builder.textMap.size > 0) {
            for (getKey in builder.textMap.keys) {
                val textView = view.findViewById<View>(getKey) as TextView
                textView.text = builder.textMap[getKey]
                textView.visibility = View.VISIBLE
            }
        }
        // With this flag, the layout must contain root_view, dialog_edit_text and positive_btn,
        // because each is used with !!.
        if (builder.isCustomEdittextUse) {
            rootView = view.findViewById(R.id.root_view)
            // A tap on the root view closes the dialog; with the full-screen window from show,
            // this covers the area around the content.
            rootView!!.setOnClickListener { dismissDialog() }

            dialogMessageCount = view.findViewById<View>(R.id.dialog_message_count) as TextView?
            editText = view.findViewById<View>(R.id.dialog_edit_text) as EditText?
            positiveBtn = view.findViewById(R.id.positive_btn)
            imm = QUtil.getSafeContext(editText!!.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            editText!!.hint = builder.hintText
            if (builder.editStr != null) {
                // Example: editStr "abcdefgh" with a limit of 5 shows "abcde", with the cursor at
                // 5. With a limit of 0 the whole string is kept.
                if (builder.editTextMaxByte != 0 && builder.editStr!!.length > builder.editTextMaxByte) {
                    val temp = builder.editStr!!.substring(0, builder.editTextMaxByte)
                    editText!!.setText(temp)
                    editText!!.setSelection(temp.length)
                } else {
                    editText!!.setText(builder.editStr)
                    editText!!.setSelection(builder.editStr!!.length)
                }
            }
            if (editText != null && builder.editTextMaxByte != 0) {
                if (imm != null) {
                    // The 300 ms delay gives the dialog time to appear before focus is taken and
                    // the keyboard is forced open.
                    Handler().postDelayed({
                        editText!!.requestFocus()
                        imm!!.showSoftInput(editText!!, InputMethodManager.SHOW_FORCED)
                    }, 300)
                }
                // The filter stops typing past the limit; the watcher below updates the button
                // state and the "n / max" counter on every change.
                val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(builder.editTextMaxByte))
                editText!!.filters = filterArray
                editText!!.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        initCustomTextCount(editText!!.text, builder)
                    }
                })
                initCustomTextCount(editText!!.text, builder)

                // Returning false leaves the touch to the EditText, so normal cursor placement and
                // focus still happen.
                editText?.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            editText!!.isFocusable = true
                            initMessageCount(builder)
                        }
                    }
                    false
                }
            }

            // When the flag is false, this code sets no positive listener, so one added with
            // setOnClickEvent for the same id stays in place.
            if (builder.isCustomListenerUse) {
                if (builder.mChangeTypeOnClick != null) {
                    positiveBtn!!.setOnClickListener { v ->
                        builder.editStr = editText!!.text.toString()
                        if (imm != null) {
                            imm!!.hideSoftInputFromWindow(editText!!.windowToken, 0)
                        }
                        if (builder.mChangeTypeOnClick != null) {
                            builder.mChangeTypeOnClick!!.onClick(v, editText!!.text.toString())
                        }
                    }
                } else {
                    // Reached after useCustomOnClickListener with no ChangeTypePositiveClick
                    // listener.
                    positiveBtn!!.setOnClickListener { dismissDialog() }
                }
            }
        }
    }

    /**
     * Wires the default popup layout: message, clear button, edit box with optional limit and
     * counter, and both buttons. Which parts stay visible is decided later by initForType.
     */
    private fun initDefaultDialogLayout(view: View, builder: Builder) {
        positiveBtn = view.findViewById(R.id.positive_btn)
        editText = view.findViewById<View>(R.id.dialog_edit_text) as EditText?
        negativeBtn = view.findViewById<View>(R.id.negative_btn) as Button?
        middelLine = view.findViewById(R.id.middle_line)
        delGroupNameBtn = view.findViewById<View>(R.id.del_group_name_btn) as ImageButton?
        dialogMessageCount = view.findViewById<View>(R.id.dialog_message_count) as TextView?
        delGroupNameBtn!!.setPadding(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0)
        // The clear button empties the edit box, which fires the text watcher and updates the
        // button state.
        delGroupNameBtn!!.setOnClickListener { editText!!.setText("") }

        messageView = view.findViewById(R.id.dialog_message)
        if (builder.msg != null && messageView != null) {
            messageView!!.text = builder.msg
        }

        editBoxLayout = view.findViewById(R.id.dialog_text_box)

        if (builder.editStr != null) {
            if (builder.editTextMaxByte != 0 && builder.editStr!!.length > builder.editTextMaxByte) {
                val temp = builder.editStr!!.substring(0, builder.editTextMaxByte)
                editText!!.setText(temp)
                editText!!.setSelection(temp.length)
            } else {
                editText!!.setText(builder.editStr)
                editText!!.setSelection(builder.editStr!!.length)
            }
        }

        // Unlike the custom layout, an empty or null hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(builder.hintText)) {
            editText!!.hint = builder.hintText
        }

        editBoxLayout!!.setBackgroundResource(R.drawable.rounded_rect_setting_edit_box_blue)

        if (editText != null && builder.editTextMaxByte != 0) {
            if (imm != null) {
                Handler().postDelayed({ imm!!.showSoftInput(editText!!, InputMethodManager.SHOW_FORCED) }, 300)
            }

            // Same limit, counter and touch handling as in the custom path, but through
            // initTextCount, which also shows the clear button and recolours the positive button
            // for CHANGE.
            val FilterArray = arrayOfNulls<InputFilter>(1)
            FilterArray[0] = InputFilter.LengthFilter(builder.editTextMaxByte)
            editText!!.filters = FilterArray
            editText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    initTextCount(s as Editable, builder)
                }
            })
            initTextCount(editText!!.text, builder)

            editText!!.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        editText!!.isFocusable = true
                        initTextCount(editText!!.editableText, builder)
                    }
                }
                false
            }

        }

        // The CHANGE listener gets the current text and leaves the dialog open. The plain positive
        // listener runs first and is always followed by dismissDialog.
        if (builder.isCustomListenerUse) {
            if (builder.mChangeTypeOnClick != null) {
                positiveBtn!!.setOnClickListener { v ->
                    if (builder.mChangeTypeOnClick != null) {
                        builder.mChangeTypeOnClick!!.onClick(v, editText!!.text.toString())
                    }
                }
            } else {
                positiveBtn!!.setOnClickListener { dismissDialog() }
            }
        } else {
            if (builder.mPositiveClick != null) {
                positiveBtn!!.setOnClickListener { v ->
                    if (builder.mPositiveClick != null) {
                        builder.mPositiveClick!!.onClick(v)
                    }
                    dismissDialog()
                }
            } else {
                positiveBtn!!.setOnClickListener { dismissDialog() }
            }
        }

        // The negative button always dismisses, after the caller's listener if one is set.
        if (builder.mNegativeClick != null) {
            negativeBtn!!.setOnClickListener { v ->
                if (builder.mNegativeClick != null) {
                    builder.mNegativeClick!!.onClick(v)
                }
                dismissDialog()
            }
        } else {
            negativeBtn!!.setOnClickListener { dismissDialog() }
        }
    }

    /**
     * Hides the keyboard while the edit box still has its window token. Dismissing the dialog then
     * fires the dismiss listener set in init.
     */
    fun dismissDialog() {
        if (imm != null && editText != null) {
            imm!!.hideSoftInputFromWindow(editText!!.windowToken, 0)
        }
        if (activity is MainActivity) {
            activity.closedWidget()
        }
        if (dialog != null) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: text "hello" with a limit of 20 shows "5 / 20".
     */
    private fun initMessageCount(builder: Builder) {
        dialogMessageCount!!.visibility = View.VISIBLE
        dialogMessageCount!!.text = String.format("%s / %s", editText!!.text.toString().length, builder.editTextMaxByte)
    }

    /**
     * A non-empty field shows the clear button. For CHANGE it also enables the positive button and
     * sets one text colour; an empty field reverses both.
     */
    private fun initTextCount(s: Editable?, builder: Builder) {
        if (editText!!.text.toString() != "") {
            delGroupNameBtn!!.visibility = View.VISIBLE
            if (builder.currentDialogType == TYPE.CHANGE) {
                // The button's tag carries the current text (emptied with the field), so a click
                // listener can read it without the EditText.
                positiveBtn!!.tag = s.toString()
                if (positiveBtn is TextView) {
                    (positiveBtn as TextView).setTextColor(QUtil.colorStringCheck("#121212"))
                }
                if (positiveBtn is Button) {
                    (positiveBtn as Button).setTextColor(QUtil.colorStringCheck("#121212"))
                }
                positiveBtn!!.isEnabled = true
            }
        } else {
            // INVISIBLE rather than GONE, so the clear button keeps its space and the layout does
            // not shift as text appears.
            delGroupNameBtn!!.visibility = View.INVISIBLE
            if (builder.currentDialogType == TYPE.CHANGE) {
                positiveBtn!!.tag = s.toString()
                if (positiveBtn is TextView) {
                    (positiveBtn as TextView).setTextColor(QUtil.colorStringCheck("#a7a7a7"))
                }
                if (positiveBtn is Button) {
                    (positiveBtn as Button).setTextColor(QUtil.colorStringCheck("#a7a7a7"))
                }
                positiveBtn!!.isEnabled = false
            }
        }

        initMessageCount(builder)
    }

    /**
     * Only the enabled state and, for non-empty text, the tag change; the positive button's colour
     * is left to the caller's layout.
     */
    private fun initCustomTextCount(s: Editable?, builder: Builder) {
        if (editText!!.text.toString() != "") {
            positiveBtn!!.tag = s.toString()
            positiveBtn!!.isEnabled = true
        } else {
            positiveBtn!!.isEnabled = false
        }

        initMessageCount(builder)
    }
}
