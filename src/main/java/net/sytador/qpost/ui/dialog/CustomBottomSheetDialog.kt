/*
 * Builds and configures a Material BottomSheetDialog from layout resources, data-binding
 * variables, a title, an image and button lists. Callers set state through the constructors and
 * setters, then call init(context), which creates the dialog, keeps it in bottomSheetDialog and
 * binding, and returns it. For BASIC, init fills the title, contents and button containers of the
 * outer template; for CUSTOM, it only binds the stored variables into layoutRes. Binding happens
 * only when the context is a ViewModelActivity. Dismissing clears Veldaren's dialogUniqueKey, and
 * in BASIC it also runs dismissRunnable.
 */
package net.sytador.qpost.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog


import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class CustomBottomSheetDialog {

    /**
     * Run by the BASIC dismiss listener after the unique key is cleared; dismissNonAction nulls it
     * first so that dismissal skips it, and the CUSTOM dismiss listener never runs it.
     */
    var dismissRunnable: Runnable? = null
    /** Tells this sheet apart from others, so the binding shows it once (Veldaren.dialogUniqueKey). */
    @get:JvmName("uniqueKeyProperty")
    val uniqueKey: String
        get() = getUniqueKey()

    /**
     * BASIC makes init populate the template's title, contents and button containers; CUSTOM only
     * binds the stored variables into the layoutRes layout.
     */
    enum class BottomSheepType {
        CUSTOM, BASIC
    }

    var type: BottomSheepType = BottomSheepType.CUSTOM
    /**
     * BASIC relies on this outer layout, because init looks up contents_container,
     * title_container, title, title_img, title_line, button_container and close_btn in it, and
     * unwraps several of them with !!.
     */
    var layoutRes: Int = R.layout.basic_bottom_sheet_dialog
    /**
     * Passed to BottomSheetDialog; the adjustresize variant also turns on the keyboard padding
     * listener on API Q and below.
     */
    var theme: Int = R.style.transparent_bottom_sheet_dialog
    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getViewModelVariable() below; the annotations on the next properties do the same.
     */
    @get:JvmName("getViewModelVariableProperty")
    var viewModelVariable = HashMap<Int, Any?>()
    @get:JvmName("getBindingComponentProperty") @set:JvmName("setBindingComponentProperty")
    var bindingComponent: DataBindingComponent? = null
    @get:JvmName("getBottomSheetDialogProperty")
    var bottomSheetDialog: BottomSheetDialog? = null

    /** The getter and setter forms AddressBookStickyLayout, BottomSheetBindListener and Incall call. */
    fun getViewModelVariable() = viewModelVariable
    fun getBindingComponent() = bindingComponent
    fun setBindingComponent(component: DataBindingComponent?) { bindingComponent = component }
    fun getBottomSheetDialog() = bottomSheetDialog
    /**
     * Set by init to the outer layout's binding; for BASIC with a contents layout it is replaced
     * by the contents binding, and it stays null when the context is not a ViewModelActivity.
     */
    var binding: ViewDataBinding? = null

    /**
     * Nonzero means a custom title layout goes into title_container and titleMsg and titleImg are
     * ignored; it also feeds the unique key.
     */
    private var layoutTitle: Int = 0
    private var layoutContents: Int = 0
    private var titleMsg: String? = null
    private var titleImg: Any? = null
    /**
     * Pixel side of the square title image; only the no-argument constructor sets it to 75 dp,
     * otherwise it stays 0 until setTitleImage(url, size).
     */
    private var titleImgSize: Int = 0
    /**
     * Cards appended to button_container below the contents, in insertion order.
     */
    private var buttonViewList: ArrayList<ButtonView>? = null
    /**
     * Icon rows appended to contents_container after any inflated contents layout, in insertion
     * order.
     */
    private var buttonContentViewList: ArrayList<ButtonView>? = null
    private var cancelOnClickListener: View.OnClickListener? = null
    private var closeBtnTitle: String? = null

    /**
     * The draw listener fires on every frame, so this flag limits padding changes to the moments
     * the keyboard appears or disappears.
     */
    private var isKeyboardShowing: Boolean = false
    private var keypadBaseHeight: Int = 0

    @set:JvmName("setBindListenerProperty")
    var bindListener: BindListener? = null
    fun setBindListener(listener: BindListener?) { bindListener = listener }
    private var contentText: String? = null
    private var buttonText: String? = null
    var fullScreen: Boolean = false

    private var contentTextSize: Float = 0f
    private var buttonListener: View.OnClickListener? = null
    fun setContentText(text: String?) { contentText = text }
    fun setButtonText(text: String?) { buttonText = text }
    fun setContentTextSize(size: Float) { contentTextSize = size }
    fun setButtonListener(listener: View.OnClickListener?) { buttonListener = listener }
    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface BindListener {
        fun bind(bottomSheetDialog: BottomSheetDialog)
    }

    // 범용으로 사용
    class ButtonView {
        /**
         * init unwraps message and color with !!, so both must be non-null by the time the dialog
         * is built.
         */
        var message: String?
        var color: Int? = null
        /**
         * Left null by the three-argument constructor; content-row buttons unwrap it with !!, so
         * they need the four-argument constructor.
         */
        var icon: Int? = null
        var listener: View.OnClickListener?
        constructor(message: String, color: Int, listener: View.OnClickListener) {
            this.message = message
            this.color = color
            this.listener = listener
        }
        constructor(message: String, color: Int, icon: Int, listener: View.OnClickListener) {
            this.message = message
            this.color = color
            this.icon = icon
            this.listener = listener
        }
    }

    /**
     * A BASIC sheet with a text-and-button contents layout, filled in by the listener below.
     */
    constructor() {
        this.type = BottomSheepType.BASIC
        this.layoutContents = R.layout.common_simple_layout
        // The fields are read when bind runs, not when the listener is created, so text, size and
        // click listener can be set any time before bind.
        bindListener = object : BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val contentTextView = bottomSheetDialog.findViewById<TextView>(R.id.content_text)
                val button = bottomSheetDialog.findViewById<BasicButtonView>(R.id.save_btn)

                contentText.let {
                    if(contentText!=null && contentTextView!=null){
                        contentTextView?.text = contentText
                    }
                }
                contentTextSize.let {
                    // A size of 0 means the layout's own text size is kept.
                    if(contentTextSize!=0f && contentTextView!=null){
                        contentTextView?.setTextSize(COMPLEX_UNIT_SP, contentTextSize)
                    }
                }
                buttonText.let {
                    if(buttonText!=null && button!=null){
                        button.text = buttonText
                    }
                }
                buttonListener.let {
                    if(buttonListener !=null && button!=null){
                        button.setOnClickListener {
                            buttonListener?.onClick(it)
                        }
                    }
                }
            }
        }
        this.titleImgSize = QUtil.dpToPixel(Veldaren.getContext(), 75)
    }

    constructor(layoutRes: Int, theme: Int? = null, isInput : Boolean) {
        this.layoutRes = layoutRes
        theme?.let { this.theme = it }
    }

    constructor(layoutRes: Int, theme: Int? = null) {
        this.layoutRes = layoutRes
        theme?.let { this.theme = it }
    }

    constructor(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    /**
     * Here the argument becomes the contents layout inside the default outer template, not the
     * outer layout.
     */
    constructor(layoutRes: Int, title: String) {
        this.type = BottomSheepType.BASIC
        this.layoutContents = layoutRes
        this.titleMsg = title
    }

    constructor(layoutRes: Int, title: String, fullScreen: Boolean) {
        this.type = BottomSheepType.BASIC
        this.fullScreen = fullScreen
        this.layoutContents = layoutRes
        this.titleMsg = title
    }

    /**
     * A CUSTOM type here binds into the default outer layout unless layoutRes is changed
     * afterwards.
     */
    constructor(type: BottomSheepType, theme: Int? = null) {
        this.type = type
        theme?.let { this.theme = it }
    }

    constructor(type: BottomSheepType, theme: Int? = null, fullScreen: Boolean) {
        this.fullScreen = fullScreen
        this.type = type
        theme?.let { this.theme = it }
    }

    /**
     * For example, type CUSTOM, layoutRes 123 and layoutTitle 0 at epoch second 42 give
     * "CUSTOM_123_0_42"; calls in different seconds give different keys.
     */
    fun getUniqueKey() = "${type.name}_${layoutRes}_${layoutTitle}_${System.currentTimeMillis() / 1000}"

    /**
     * The same brId overwrites the earlier value; values are applied only in init or
     * excuteDataBinding, so later additions need excuteDataBinding.
     */
    fun addVariable(brId: Int, brObject: Any?) {
        viewModelVariable[brId] = brObject

    }


    fun setTitle(msg: String) {
        this.titleMsg = msg
    }

    fun setTitleImage(url: Any) {
        this.titleImg = url
    }

    fun setTitleImage(url: String, size: Int) {
        this.titleImg = url
        this.titleImgSize = size
    }

    /**
     * This replaces any earlier title layout; init inflates it without data binding, using the
     * activity's inflater.
     */
    fun addTitleView(layout: Int) {
        layoutTitle = layout
    }

    fun addContentsView(layout: Int) {
        this.layoutContents = layout
    }

    /**
     * The list is created lazily, so an empty sheet keeps it null and init skips the card loop.
     */
    fun addButton(button: ButtonView) {
        if (buttonViewList == null) buttonViewList = arrayListOf()
        buttonViewList?.add(button)
    }

    fun addButtonContent(button: ButtonView) {
        if (buttonContentViewList == null) buttonContentViewList = arrayListOf()
        buttonContentViewList?.add(button)
    }

    fun setCancelListener(listener: View.OnClickListener) {
        this.cancelOnClickListener = listener
    }

    fun setCloseBtnTitle(title: String) {
        this.closeBtnTitle = title
    }

    fun ButtonText(text: String){
    }

    fun ContentText(text: String){
    }

    /**
     * This must run after all configuration, since every setter only stores state that is read
     * here.
     */
    fun init(context: Context): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context, theme)
        this@CustomBottomSheetDialog.bottomSheetDialog = bottomSheetDialog

        val activity = context
        if (activity is ViewModelActivity) {
            // The inflated root is not attached to a parent, because setContentView supplies the
            // parent; a per-dialog bindingComponent overrides the activity's.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false, bindingComponent
                    ?: activity.bindingComponent)
            bottomSheetDialog.setContentView(binding!!.root)

            //키보드로 인해 바텀시트가 가려지는 현상으로 인해 실제 키보드가 올라오는 높이와 실제 키보드가 올라왔을때 바텀시트가 눌리는 민망함을 조금이라도 줄이기 위해 170px을 빼주어 밀어줌.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && theme == R.style.transparent_bottom_sheet_dialog_adjustresize) {
                Log.i("DeviceLog", "DeviceLog CustomBottom Dialog sdk <= Q")
                try {
                    // This is registered on the window's root view, so it measures the whole
                    // window rather than just the sheet content.
                    binding!!.root.rootView.viewTreeObserver.addOnDrawListener {
                        val rect = Rect()
                        var keypadHeight: Int
                        binding!!.root.rootView.getWindowVisibleDisplayFrame(rect)
                        val screenHeight = binding!!.root.rootView.height
                        // For example, a root 2000 px high with a visible frame ending at 1200
                        // gives a keypad height of 800, which is above 2000 × 0.15 = 300.
                        keypadHeight = screenHeight - rect.bottom
                        if (keypadBaseHeight == 0) {
                            keypadBaseHeight = keypadHeight
                        }

                        if (keypadHeight > screenHeight * 0.15) { // 0.15 이상이면 키패드가 올라온것으로 판단
                            if (!isKeyboardShowing) {
                                isKeyboardShowing = true

                                // Continuing that example, the bottom padding becomes 800 − 170 =
                                // 630 px.
                                val realHeight = keypadHeight - 170
                                binding!!.root.rootView.setPadding(0, 0, 0, realHeight)
                            }
                        } else {
                            if (isKeyboardShowing) {
                                isKeyboardShowing = false
                                binding!!.root.rootView.setPadding(0, 0, 0, 0)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("DeviceLog", "DeviceLog bottomSheet e : $e")
                }
            }
            if (type == BottomSheepType.BASIC) {
                val layoutInflater = activity.layoutInflater
                // The dialog's window is unwrapped with !!, and the animation is set through its
                // attributes.
                val set = bottomSheetDialog.window!!
                set.attributes.windowAnimations = R.style.dialog_show_hide_animation

                // The peek height is set to the full screen height, so the sheet opens fully
                // expanded rather than half-peeked.
                bottomSheetDialog.behavior.peekHeight = QUtil.getScreenSize(context as Activity).y

                //콘텐츠
                if (layoutContents != 0) {
                    val layout = bottomSheetDialog.findViewById<View>(R.id.contents_container) as LinearLayout
                    // This inflates into contents_container with attach set to true, and replaces
                    // binding, so later excuteDataBinding calls target this contents layout.
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutContents, layout, true, bindingComponent ?: activity.bindingComponent)

                    // In BASIC mode the variables reach only the contents layout, not the outer
                    // template.
                    for (key in viewModelVariable.keys) {
                        binding!!.setVariable(key, viewModelVariable[key])
                    }

                    // The cast throws if the context is not also a LifecycleOwner.
                    binding!!.lifecycleOwner = context as LifecycleOwner
                    binding!!.executePendingBindings()
                }

                // 타이틀
                if (layoutTitle != 0) {
                    val titleContainer = bottomSheetDialog.findViewById<View>(R.id.title_container) as LinearLayout
                    val titleView = layoutInflater.inflate(layoutTitle, titleContainer, false)
                    titleContainer.addView(titleView)
                } else {
                    // 타이틀 메세지
                    if (titleMsg != null) {
                        val title = bottomSheetDialog.findViewById<View>(R.id.title) as TextView
                        title.text = titleMsg
                        title.visibility = View.VISIBLE
                    }
                    // This runs only without a custom title layout; the ImageView lookup is
                    // unwrapped with !!, so title_img must exist in the outer layout.
                    if (titleImg != null) {
                        val image = bottomSheetDialog.findViewById<View>(R.id.title_img) as ImageView?
                        val layoutParams = image!!.layoutParams
                        layoutParams.width = titleImgSize
                        layoutParams.height = titleImgSize
                        image.layoutParams = layoutParams
                        // Glide receives the model as given (titleImg is Any) and circle-crops it
                        // into the resized view.
                        Glide.with(image).load(titleImg).circleCrop().into(image)
                        image.visibility = View.VISIBLE
                    }
                }
                // The divider appears with a custom title or a title message, but not for an image
                // alone.
                if (layoutTitle != 0 || titleMsg != null) {
                    val titleLine = bottomSheetDialog.findViewById<View>(R.id.title_line) as ImageView?
                    titleLine!!.visibility = View.VISIBLE
                }

                // 버튼 - 밑에 표시되는 버튼
                if (buttonViewList != null && !buttonViewList?.isEmpty()!!) {
                    val buttonContainer = bottomSheetDialog.findViewById<View>(R.id.button_container) as LinearLayout
                    for (buttonView in buttonViewList!!) {
                        val cardView = CardView(context)
                        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        cardView.radius = QUtil.dpToPixel(context, 5).toFloat()
                        cardView.elevation = QUtil.dpToPixel(context, 3).toFloat()

                        // Each card is 50 dp high with a 10 dp top margin, so the cards stack with
                        // gaps in the LinearLayout.
                        val cardLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QUtil.dpToPixel(context, 50))
                        cardLayout.topMargin = QUtil.dpToPixel(context, 10)
                        cardView.layoutParams = cardLayout

                        val button = BasicBottomSheetButtonView(context)
                        button.textSize = 18f
                        button.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        button.setTextColor(buttonView.color!!)
                        button.maxLines = 1
                        button.ellipsize = TextUtils.TruncateAt.END
                        button.setPadding(QUtil.dpToPixel(context, 20), 0, QUtil.dpToPixel(context, 20), 0)
                        button.text = buttonView.message!!
                        button.setOnClickListener(buttonView.listener)
                        button.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        cardView.addView(button)

                        buttonContainer.addView(cardView)
                    }
                }

                // 버튼 - 콘텐츠 안에 표시되는 버튼
                if (buttonContentViewList != null && !buttonContentViewList?.isEmpty()!!) {
                    // Rows are appended after any contents layout already inflated into this
                    // container, so they appear below it.
                    val contentContainer = bottomSheetDialog.findViewById<View>(R.id.contents_container) as LinearLayout
                    for (buttonView in buttonContentViewList!!) {
                        val button = BasicBottomSheetButtonView(context)
                        button.textSize = 16f
                        button.gravity = Gravity.CENTER_VERTICAL
                        button.setTextColor(buttonView.color!!)
                        button.maxLines = 1
                        button.ellipsize = TextUtils.TruncateAt.END
                        button.setPadding(QUtil.dpToPixel(context, 20), 0, 0, 0)
                        button.text = buttonView.message!!

                        // The icon is drawn at the start of the row, 10 dp from the text.
                        button.setCompoundDrawablesWithIntrinsicBounds(buttonView.icon!!, 0, 0, 0)
                        button.compoundDrawablePadding = QUtil.dpToPixel(context, 10)
                        button.setBackgroundNormal(R.drawable.box_bottom_line_background)
                        button.setOnClickListener(buttonView.listener)
                        button.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QUtil.dpToPixel(context, 50))

                        contentContainer.addView(button)
                    }
                }
                // 닫기
                val closeBtn = bottomSheetDialog.findViewById<View>(R.id.close_btn) as TextView?
                closeBtn!!.setOnClickListener {
                    if (cancelOnClickListener != null) {
                        cancelOnClickListener!!.onClick(it)
                    }
                    if (isShowing) {
                        dismiss()
                    }
                }

                // 이벤트 초기화
                bottomSheetDialog.setOnDismissListener {
                    // Clearing the key lets another sheet be shown again; this comes before
                    // dismissRunnable, so the runnable sees the cleared key.
                    Veldaren.getInstance().dialogUniqueKey = ""
                    dismissRunnable?.run()
                }

                if (closeBtnTitle != null) {
                    // The title is applied after the click listener is set; only the text changes.
                    closeBtn.text = closeBtnTitle
                }
            } else {
                // CUSTOM binds the variables into the outer layoutRes binding itself.
                for (key in viewModelVariable.keys) {
                    binding!!.setVariable(key, viewModelVariable[key])
                }
                bottomSheetDialog.setOnDismissListener {
                    // 다이얼로그 해제시 다이얼로그 키값도 초기화 해줍니다
                    Veldaren.getInstance().dialogUniqueKey = ""
                }
                binding!!.lifecycleOwner = context as LifecycleOwner
                binding!!.executePendingBindings()
            }
        } else {
            // Without a ViewModelActivity the layout is set directly, binding stays null, and
            // excuteDataBinding would throw.
            bottomSheetDialog.setContentView(layoutRes)
        }
        return bottomSheetDialog
    }

    /**
     * This reapplies every stored variable to binding and sets the lifecycle owner; it requires
     * init to have set a non-null binding.
     */
    fun excuteDataBinding(context: LifecycleOwner) {
        for (key in viewModelVariable.keys) {
            binding!!.setVariable(key, viewModelVariable[key])
        }
        binding!!.lifecycleOwner = context
        binding!!.executePendingBindings()
    }

    /**
     * The JvmName lets this property coexist with the isShowing() function below; it is false
     * before init.
     */
    @get:JvmName("isShowingProperty")
    val isShowing: Boolean
        get() = if (bottomSheetDialog != null) {
            bottomSheetDialog!!.isShowing
        } else {
            false
        }
    fun isShowing(): Boolean = isShowing

    /**
     * This goes through the dialog's dismiss listener, so the key is cleared and, in BASIC,
     * dismissRunnable runs.
     */
    fun dismiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog!!.dismiss()
        }
    }

    /**
     * The runnable is cleared before dismissing, so the BASIC listener finds it null; it stays
     * null for later dismissals unless it is set again.
     */
    fun dismissNonAction() {
        if (bottomSheetDialog != null) {
            dismissRunnable = null
            bottomSheetDialog!!.dismiss()
        }
    }
}
