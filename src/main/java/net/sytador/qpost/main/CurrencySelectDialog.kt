/*
 * Shows a bottom-sheet list of currencies and, on confirmation, saves the chosen code and restarts
 * the main screen. Every constructor calls init, which builds the sheet and registers a bind
 * callback. That callback runs later: it reads the list passed to setArrCurrencyData, preselects
 * the stored currency and gives the confirm listener to the adapter. Showing and hiding go through
 * the overridden setVisibility. The list must therefore be set before the sheet binds.
 */
package net.sytador.qpost.main

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CurrencyDialogListAdapter
import net.sytador.qpost.message.data.CurrencyDataInfo
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.ViewModelActivity

class CurrencySelectDialog : RelativeLayout {

    /**
     * Currency entries shown in the list. The bind callback dereferences this with !!, so it must
     * be non-null by the time the sheet binds.
     */
    private var arrCurrencyData: ArrayList<CurrencyDataInfo>? = null
    lateinit var dialog: CustomBottomSheetDialog
    private lateinit var listAdapter: CurrencyDialogListAdapter
    private var setCurrency: String? = null

    /**
     * Confirm handler passed to the adapter. If the selection is unchanged, it only closes the
     * sheet. A new selection clears the cached remote currency value, saves the code, pushes it to
     * the hidden web view and then opens the main home tab with a loading flag.
     */
    var confirm: View.OnClickListener = View.OnClickListener {
        val result = listAdapter.result
        if (SharedPreferenceManager.getInstance().currencyCode == result) {
            dialog.dismiss()
            return@OnClickListener
        }
        setCurrency = result
        Log.e("TAG", "changed Currency  = " + setCurrency)
        FirebaseRemoteManager.clearCurrncyCode()
        SharedPreferenceManager.getInstance().currencyCode = this@CurrencySelectDialog.setCurrency
        MainActivity.getMainHiddenWebView(this@CurrencySelectDialog.context).setChangeCurrency(this@CurrencySelectDialog.setCurrency!!)
        dialog.dismiss()

        // From the settings screen, the restart waits until changeServerAllowInfo invokes its
        // callback. Anywhere else it happens at once. Both branches set the same static flags
        // before starting MainActivity.
        if (mContext is SettingsActivity) {
            (mContext as SettingsActivity).changeServerAllowInfo {
                MainActivity.isGoHomeTab = true
                MainActivity.reloadShopping = true
                StartActivityManager(this@CurrencySelectDialog.context).activity(MainActivity::class.java)
                        .putExtra("show_loading", true).start()
            }
        } else {
            MainActivity.isGoHomeTab = true
            MainActivity.reloadShopping = true
            StartActivityManager(this@CurrencySelectDialog.context).activity(MainActivity::class.java)
                    .putExtra("show_loading", true).start()
        }
    }

    /**
     * Context captured by every constructor. It is used for the settings-screen check and is cast
     * to ViewModelActivity to read the screen size.
     */
    var mContext: Context? = null

    constructor(context: Context?) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context
        init()
    }

    /**
     * Views inside the sheet are not touched here, because they are only reachable once the bind
     * callback fires.
     */
    private fun init() {
        listAdapter = CurrencyDialogListAdapter()

        dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.currency_select_dialog)
        dialog.setTitle(MultilangUtil.getMultiLang(R.string.currency_setting_text))

        setCurrency = SharedPreferenceManager.getInstance().currencyCode

        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(bottomSheet!!.parent as View)
                // Peek height is the whole screen height (factor 1.0), for example 2000 px on a
                // 2000 px tall display.
                behavior.peekHeight = (1.0f * getScreenSize(mContext as ViewModelActivity).y).toInt()

                val view = bottomSheetDialog.findViewById<LinearLayout>(R.id.currency_select_root_view)!!
                val params = view.layoutParams as LinearLayout.LayoutParams
                // The list container takes 60% of the screen height, for example 1200 px on a 2000
                // px display.
                params.height = (getScreenSize(mContext as ViewModelActivity).y * 0.6).toInt()
                view.layoutParams = params

                val listView = bottomSheetDialog.findViewById<FadingEdgeBottomRecyclerView>(R.id.shipto_dialog_recycler_view)
                // Finds the position of the stored currency code, and the last match wins. Index
                // stays 0 when no later entry matches, so the first entry is preselected by
                // default. With codes [USD, SGD, JPY] and JPY stored, index becomes 2.
                var index = 0
                for (i in 1..arrCurrencyData!!.size - 1) {
                    if (SharedPreferenceManager.getInstance().currencyCode == arrCurrencyData!![i].code) {
                        index = i
                    }
                }
                listAdapter.check = index
                listAdapter.dataInfo = arrCurrencyData
                listAdapter.onConfirm = confirm

                listView!!.adapter = listAdapter
                listAdapter.notifyDataSetChanged()

                // Scrolls so the preselected row sits at the top of the list.
                val layoutManager = listView.layoutManager as LinearLayoutManager?
                layoutManager!!.scrollToPositionWithOffset(index, 0)
            }
        })
        // This goes through the overridden setVisibility, so the sheet is handed to the activity's
        // view model during construction.
        visibility = View.VISIBLE
    }

    /**
     * Reads the display size in pixels from the activity's default display. The y value (height)
     * sets both sheet sizes.
     */
    fun getScreenSize(activity: Activity): Point {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Setters return this so calls can be chained.
     */
    fun setCurrency(currency: String?): CurrencySelectDialog {
        this.setCurrency = currency
        return this
    }

    fun setArrCurrencyData(arrCurrencyInfo: ArrayList<CurrencyDataInfo>?): CurrencySelectDialog {
        this.arrCurrencyData = arrCurrencyInfo
        return this
    }

    fun getArrCurrencyData(): ArrayList<CurrencyDataInfo>? {
        return arrCurrencyData
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Visibility acts as the show/hide switch. VISIBLE asks the activity's view model to show the
     * sheet, which requires the context to be a ViewModelActivity. Any other value dismisses the
     * sheet.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE)
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(dialog)
        else {
            dialog?.dismiss()
        }

    }
}
