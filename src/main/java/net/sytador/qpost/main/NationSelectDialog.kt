/*
 * Lets the user pick a nation code from a list shown in a bottom sheet dialog, using this view's
 * visibility as the switch that opens and closes that sheet. `init` builds the dialog and a
 * `NationSelectViewModel`, and that view model's end action hides this view, which in turn
 * dismisses the sheet. `loginChangeSite` fills the list, picks the default entry and wires the
 * adapter into the sheet's binding, so it has to run before the view is made visible. The hosting
 * context must be a `ViewModelActivity`, because the sheet is shown through that activity's view
 * model and sized from its window.
 */
package net.sytador.qpost.main

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.NationSelectDialogBinding
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.NationSelectViewModel

class NationSelectDialog : RelativeLayout {
    lateinit var viewModel: NationSelectViewModel
    lateinit var dialog: CustomBottomSheetDialog
    var isLogin = false
    private var nation = ArrayList<String>()

    /**
     * Reports only this layout's own visibility, which `setVisibility` keeps in step with the
     * dialog.
     */
    val isVisible: Boolean
        get() = visibility == View.VISIBLE

    interface SelectNationDelegate {
        fun selectNation(nationCode: String)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this.resources.displayMetrics).toInt()
    }

    /**
     * Every constructor runs this, so the dialog and view model exist before any public method can
     * be called.
     */
    private fun init() {
        dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.nation_select_dialog)
        dialog.setTitle(MultilangUtil.getMultiLang(R.string.select_nation))
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val layout = bottomSheetDialog.findViewById<LinearLayout>(R.id.nation_select_root_view)
                val params = layout!!.layoutParams as LinearLayout.LayoutParams
                // The list root is sized to 60% of the screen height, so a 2000 px tall screen
                // gives 1200 px; a context that is not a `ViewModelActivity` makes the cast throw.
                params.height = (getScreenSize(context as ViewModelActivity).y * 0.6).toInt()
                layout.layoutParams = params
            }
        })
        viewModel = NationSelectViewModel()
        // Closing through the view model goes through `setVisibility`, which also dismisses the
        // dialog.
        viewModel.endAction = Runnable { visibility = View.GONE }
    }

    fun setOnlySelectMode(delegate: SelectNationDelegate) {
        viewModel.selectDelegation = delegate
    }

    fun setLinkedNationList(linkedNation: String?) {
        viewModel.linkedNationStr = linkedNation
    }

    fun loginChangeSite() {
        isLogin = true
        // A fresh list is built on every call, so earlier entries never carry over.
        nation = ArrayList<String>()
        val myNationCode = DeviceInfo.getNationCode()
        var selectedIndex = 0

        // With no linked nations set, a fixed list is used, and "IN" is added only in developer
        // mode or depending on the remote config value.
        if (TextUtils.isEmpty(viewModel.linkedNationStr)) {
            nation.add(0, "SG")
            nation.add("ID")
            nation.add("MY")
            nation.add("US")
            val configValue = FirebaseRemoteManager.getConfigValue("in_site_add")
            if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn
                    || TextUtils.isEmpty(configValue) || QUtil.safeEqualYn(configValue)
            ) {
                nation.add("IN")
            }
            nation.add("QB")
        } else {
            var isEqual = false
            // Linked codes are split on commas and kept in order. The device's own code is
            // appended in upper case when it is not among them, so "SG,MY" on an "ID" device gives
            // [SG, MY, ID].
            for (nationCode in viewModel.linkedNationStr!!.split(Regex(","))) {
                if (QUtil.safeEqual(myNationCode, nationCode)) {
                    isEqual = true
                }
                nation.add(nationCode)
            }
            if (isEqual.not()) {
                nation.add(myNationCode.toUpperCase())
            }
        }

        // Counts the entries before the first match with the device code. For [SG, ID, MY, US, QB]
        // and "MY" this gives 2, and if nothing matches it ends at the list size.
        run explicitLabel@{
            nation.forEach {
                if (QUtil.safeEqual(it, myNationCode)) {
                    return@explicitLabel
                }
                selectedIndex++
            }
        }

        viewModel.itemList = nation
        viewModel.checkedDefaultItem(selectedIndex)
        dialog.viewModelVariable[27] = viewModel
        dialog.setBindingComponent(CommonBaseAdapter(viewModel))
        // The adapter is only attached to the binding's list view inside this callback, and the
        // peek height comes from a dimension resource.
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = dialog.binding as NationSelectDialogBinding
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet.parent as View)
                bottomSheetBehavior.setPeekHeight(Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.bottom_sheet_nation_select_height))
                binding.nationListView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                (dialog.binding as NationSelectDialogBinding).nationListView.adapter = dialog.bindingComponent as CommonBaseAdapter<String>
            }
        })
    }

    /**
     * Reads the default display's size in pixels into a new `Point`.
     */
    fun getScreenSize(activity: Activity): Point {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Making the view visible asks the host activity's view model to show the sheet, and any other
     * value dismisses it, so hiding the view and closing the sheet always happen together.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(dialog)
        } else {
            dialog.dismiss()
        }
    }
}
