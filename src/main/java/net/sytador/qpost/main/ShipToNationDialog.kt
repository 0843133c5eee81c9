/*
 * A custom RelativeLayout that, as soon as it is constructed, builds a bottom sheet for picking a
 * shipping nation and shows it through the host ViewModelActivity's view model by making itself
 * visible. Callers supply the nation list, the ordering list and the currently checked code
 * through chained setters, and initAdapter reads whatever those hold when it runs. Typing in the
 * search field filters the list by localized name, and clearing it restores the full ordered list.
 * On confirm the dialog is dismissed, and a changed nation is either handed to a
 * LiveCastFilterSettingActivity or written to the hidden web view and DeviceInfo before
 * MainActivity is restarted.
 */
package net.sytador.qpost.main

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.ShiptoDialogListAdapter
import net.sytador.qpost.message.data.ShiptoNationData
import net.sytador.qpost.message.ui.square.camcoder2.view.LiveCastFilterSettingActivity
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class ShipToNationDialog : RelativeLayout {
    private var mContext: Context? = null
    /**
     * Passed with the full list to QUtil.orderByMajor to build the unfiltered ordering shown when
     * no search text is present.
     */
    private var majorShipToNation: ArrayList<String>? = null
    private var shiptoNationDatas: ArrayList<ShiptoNationData>? = null
    private var listAdapter: ShiptoDialogListAdapter? = null
    /**
     * The list currently handed to the adapter; each filter or reset replaces it with a new list
     * instead of changing the old one.
     */
    private var arrShiptoNationDataInfo: ArrayList<ShiptoNationData>? = null
    /**
     * Code of the nation marked as checked; while empty, getCheckItemIndex returns -1, and confirm
     * compares it with the adapter's code to detect a change.
     */
    private var checkNationCd: String = ""
    private lateinit var dialog: CustomBottomSheetDialog
    private lateinit var imm: InputMethodManager

    /**
     * Every constructor stores the context and calls init, so dialog and imm are ready once any
     * constructor returns.
     */
    constructor(context: Context?) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        mContext = context
        init()
    }

    /**
     * 초기화 메소드
     */
    private fun init() {
        listAdapter = ShiptoDialogListAdapter()

        // Used by the list's touch listener to hide the keyboard when the user starts touching the
        // list.
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.shipto_nation_select_dialog)
        dialog.setTitle(MultilangUtil.getMultiLang(R.string.select_nation_for_shipping))
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val parent = view!!.parent as View

                val bottomSheet = BottomSheetBehavior.from(parent)
                // A peek height equal to the full screen height makes the sheet open fully
                // expanded, e.g. on a 2000 px tall screen the peek height is 2000; the cast
                // requires the host to be a ViewModelActivity.
                bottomSheet.peekHeight = (getScreenSize(mContext as ViewModelActivity).y * 1.0f).toInt()

                val addressRootView: LinearLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ship_nation_root_view)!!
                val layoutParams: LinearLayout.LayoutParams = addressRootView.layoutParams as LinearLayout.LayoutParams
                // The content area is fixed at 60% of the screen height, e.g. 2000 px gives 1200
                // px.
                layoutParams.height = (getScreenSize(mContext as ViewModelActivity).y * 0.6).toInt()
                addressRootView.layoutParams = layoutParams

                val recyclerView = bottomSheetDialog.findViewById<FadingEdgeBottomRecyclerView>(R.id.shipto_dialog_recycler_view)
                val inputText = bottomSheetDialog.findViewById<EditText>(R.id.search_input)
                val searchClear = bottomSheetDialog.findViewById<ImageView>(R.id.search_clear)
                // Clearing resets both the field and the adapter's search text, then rebuilds the
                // full ordered list with the checked item re-selected.
                searchClear!!.setOnClickListener(View.OnClickListener {
                    inputText!!.setText("")
                    inputText.clearFocus()
                    searchClear.visibility = View.GONE
                    listAdapter!!.searchText = ""

                    initAdapter(recyclerView)
                })

                inputText!!.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Deleting the last character takes the same reset path as the clear
                        // button.
                        if (s.isEmpty()) {
                            searchClear.visibility = View.GONE
                            listAdapter!!.searchText = ""

                            initAdapter(recyclerView)
                        } else {
                            var filterList: ArrayList<ShiptoNationData> = ArrayList()

                            // With no nation data the adapter is left unchanged, but the clear
                            // button is still shown below.
                            if (shiptoNationDatas != null && shiptoNationDatas!!.size > 0) {
                                for (data in shiptoNationDatas!!) {
                                    // Names are looked up by the locale key from
                                    // getNationToLanguage, and QHangulUtil.matchString decides
                                    // whether the typed text matches.
                                    var tmpString: String = data.nation_nm.get(getNationToLanguage()) as String
                                    if (QHangulUtil.matchString(tmpString, s.toString())) {
                                        filterList.add(data);
                                    }
                                }

                                arrShiptoNationDataInfo = ArrayList<ShiptoNationData>()
                                arrShiptoNationDataInfo!!.addAll(filterList);

                                //먼저 List를 넣고 체크를 해주자
                                listAdapter!!.setCheck(getCheckItemIndex(filterList));
                                // The check index comes from the filtered list, so it is -1 when
                                // the checked nation is not among the results.
                                listAdapter!!.searchText = s.toString()
                                listAdapter!!.setShiptoNationDataInfo(arrShiptoNationDataInfo)
                                listAdapter!!.notifyDataSetChanged()

                                var layoutManager: LinearLayoutManager = recyclerView!!.getLayoutManager() as LinearLayoutManager
                                // Filtered results always scroll back to the first row.
                                layoutManager.scrollToPositionWithOffset(0, 0)
                            }

                            searchClear.visibility = View.VISIBLE
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun afterTextChanged(s: Editable) {}
                })

                // On ACTION_DOWN, focus and the keyboard are dropped; returning false lets the
                // touch still reach the list items.
                recyclerView!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                            inputText!!.clearFocus()
                            if (inputText.windowToken != null) {
                                imm.hideSoftInputFromWindow(inputText.windowToken, 0)
                            } else {
                                // Without a window token the keyboard cannot be hidden by token,
                                // so the input method is toggled instead.
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
                })

                initAdapter(recyclerView)
            }
        })

        visibility = VISIBLE
    }

    /**
     * Rebuilds the list in major-first order, selects and scrolls to the checked nation, and wires
     * the confirm listener, e.g. a checked code at position 3 checks row 3 and scrolls there,
     * while an unknown code falls back to row 0.
     */
    internal fun initAdapter(recyclerView: RecyclerView?) {
        arrShiptoNationDataInfo = ArrayList<ShiptoNationData>()
        arrShiptoNationDataInfo!!.addAll(QUtil.orderByMajor(shiptoNationDatas, majorShipToNation))

        var index: Int = getCheckItemIndex(arrShiptoNationDataInfo)
        if (index == -1) {
            index = 0
        }

        listAdapter!!.setCheck(index)
        listAdapter!!.setShiptoNationDataInfo(arrShiptoNationDataInfo)
        // The current value of confirm is read on each call, so a listener set with setConfirm
        // takes effect the next time this runs.
        listAdapter!!.setOnConfirm(confirm)
        recyclerView!!.setAdapter(listAdapter)

        listAdapter!!.notifyDataSetChanged()

        var layoutManager: LinearLayoutManager = recyclerView!!.getLayoutManager() as LinearLayoutManager

        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Linear search that returns the first row whose nation_cd equals checkNationCd, or -1 for a
     * null or empty list, an empty code or no match.
     */
    internal fun getCheckItemIndex(arrShiptoNationDataInfo: ArrayList<ShiptoNationData>?): Int {
        if (arrShiptoNationDataInfo == null || arrShiptoNationDataInfo.isEmpty() || TextUtils.isEmpty(checkNationCd)) {
            return -1
        }

        for (i in arrShiptoNationDataInfo.indices) {
            if (!TextUtils.isEmpty(checkNationCd) && arrShiptoNationDataInfo[i].nation_cd == checkNationCd) {
                return i
            }
        }

        return -1
    }

    /**
     * Returns the locale's language code as the key into nation_nm, e.g. "ko" stays "ko", while
     * any "zh" locale becomes "zh-cn".
     */
    internal fun getNationToLanguage(): String {
        var language: String = resources.configuration.locale.language
        if (QUtil.safeEqual(language, "zh")) {
            language = "zh-cn"
        }

        return language
    }

    fun getMContext(): Context? {
        return mContext
    }

    fun setMContext(mContext: Context?) {
        this.mContext = mContext
    }

    /**
     * When the adapter's code equals the stored one, the dialog only closes; otherwise the new
     * selection is applied as below.
     */
    private var confirm: OnClickListener = OnClickListener {
        if (checkNationCd.equals(listAdapter!!.checkNationCd)) {
            dialog.dismiss()
        } else {
            dialog.dismiss()

            // This host receives the selected data directly and returns early, skipping the web
            // view, DeviceInfo and the restart.
            if (mContext is LiveCastFilterSettingActivity) {
                val shiptoNationData = listAdapter!!.currentShipNationData
                (mContext as LiveCastFilterSettingActivity).changeNationInfo(shiptoNationData)
                return@OnClickListener
            }

            val shiptoNation = listAdapter!!.currentShiptoNation
            // The new nation is pushed to the hidden web view first, then stored in DeviceInfo.
            MainActivity.getMainHiddenWebView(context).setShipTo(shiptoNation)

            var nation: String = MainActivity.getMainHiddenWebView(context).shiptTo
            DeviceInfo.setShiptoNation(shiptoNation)

            if (mContext is SettingsActivity) {
                (mContext as SettingsActivity).changeServerAllowInfo {
                    MainActivity.isGoHomeTab = true
                    MainActivity.setReloadShopping(true)
                    // MainActivity is restarted on the home tab with shopping reload and a loading
                    // indicator requested.
                    StartActivityManager(mContext).activity(MainActivity::class.java).putExtra("show_loading", true).start()
                }
            } else {
                MainActivity.isGoHomeTab = true
                MainActivity.setReloadShopping(true)
                StartActivityManager(mContext).activity(MainActivity::class.java).putExtra("show_loading", true).start()
            }
        }
    }

    fun getConfirm(): OnClickListener {
        return confirm
    }

    fun setConfirm(confirm: OnClickListener) {
        this.confirm = confirm
    }

    fun getDialog(): CustomBottomSheetDialog {
        return dialog
    }

    /**
     * Content, title and bind listener were set only on the dialog built in init; a replacement is
     * what setVisibility shows or dismisses from then on.
     */
    fun setDialog(dialog: CustomBottomSheetDialog) {
        this.dialog = dialog
    }

    /**
     * Uses the default display's size in pixels as the base for both sheet heights.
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
    fun setShiptoNationDatas(datas: ArrayList<ShiptoNationData>?): ShipToNationDialog {
        shiptoNationDatas = datas
        return this
    }

    fun setMajorShiptoNation(datas: ArrayList<String>?): ShipToNationDialog {
        majorShipToNation = datas
        return this
    }

    fun setArrShiptoNationCheck(check: String): ShipToNationDialog {
        checkNationCd = check
        return this
    }

    /**
     * VISIBLE asks the host's view model to show the dialog, and any other value dismisses it; the
     * context must be a ViewModelActivity.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        when (visibility) {
            View.VISIBLE -> (context as ViewModelActivity).viewModel.showBottomSheetDialog(getDialog())
            else -> getDialog().dismiss()
        }
    }

    interface ShopToNationDialogOnClickListener {
        fun onClick(v: View, index: Int)
    }
}
