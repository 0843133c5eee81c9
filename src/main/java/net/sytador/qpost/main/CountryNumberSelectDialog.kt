/*
 * Shows a searchable bottom-sheet list of country calling codes and reports the chosen entry to a
 * listener. Construction creates the adapter and a CustomBottomSheetDialog whose bind callback
 * wires the search field, clear button, list touch handling and dismiss handler. It then sets the
 * view visible, which hands the dialog to the activity's view model. Callers supply the full list,
 * the preselected ISO code or call-nation entry, and the listener through chained setters, which
 * the bind callback and search read when they run. Typing filters the full list by name or number
 * and drops repeated numbers, while clearing restores the whole list.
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.adapter.QPickCountryNumberAdapter
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.ui.PickCountryListActivity
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

/**
 * The layout's own visibility drives the sheet: VISIBLE shows it through the activity's view
 * model, and any other value dismisses it.
 */
class CountryNumberSelectDialog : RelativeLayout {
    lateinit var dialog: CustomBottomSheetDialog
    var resultListener: PickCountryListActivity.onDialogResultListener? = null
    internal var listAdapter: QPickCountryNumberAdapter? = null
    /**
     * Unfiltered source for both the full list and every search; getCheckItemIndex may remove a
     * leading "Q!" entry from this same list.
     */
    var arrWholeCountryNumberList: ArrayList<CountryNumberData>? = null
    /**
     * When non-empty, this takes priority over callNationCode in choosing the checked row.
     */
    var countryIsoCode: String? = null
    var callNationCode: CountryNumberData? = null

    /**
     * Set on the adapter in initAdapter; it reads the adapter's result and position at click time,
     * so resultListener must be set by then.
     */
    var confirm = View.OnClickListener { v ->
        resultListener!!.apply(listAdapter!!.result, listAdapter!!.position)
    }
    lateinit internal var imm: InputMethodManager
    var mContext: Context? = null

    /**
     * Every constructor stores the context and runs init; bind and setVisibility cast that context
     * to ViewModelActivity.
     */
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
     * Ends by setting VISIBLE, so building the view already requests that the sheet be shown.
     */
    private fun init(){
        listAdapter = QPickCountryNumberAdapter()

        dialog = CustomBottomSheetDialog(
                R.layout.pick_country_dialog,
                MultilangUtil.getMultiLang(R.string.pick_a_country_title))
        imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        dialog.bindListener = (object : CustomBottomSheetDialog.BindListener{
            public override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val contentLayout: View = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
                val parent = contentLayout.parent
                val parentLayout = parent as View
                val behavior = BottomSheetBehavior.from(parentLayout)
                // A peek height equal to the full screen height lets the sheet open at full height
                // instead of stopping partway.
                behavior.peekHeight = (getScreenSize(mContext as ViewModelActivity).y * 1.0f).toInt()

                var layoutView = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.nation_popup_view)
                var paramRelative = layoutView!!.layoutParams as LinearLayout.LayoutParams
                // The list container is fixed at 60% of screen height, e.g. a 2000 px tall screen
                // gives 1200 px.
                paramRelative.height = (getScreenSize(mContext as ViewModelActivity).y * 0.6).toInt()
                layoutView!!.layoutParams = paramRelative
                val recycle = bottomSheetDialog.findViewById<FadingEdgeBottomRecyclerView>(R.id.shipto_dialog_recycler_view)

                // Every dismissal, including the one made by setVisibility, reports cancel to the
                // listener.
                bottomSheetDialog.setOnDismissListener {
                    resultListener!!.cancel()
                }
                val searchEdit = bottomSheetDialog.findViewById<EditText>(R.id.search_input)
                val searchClear = bottomSheetDialog.findViewById<ImageView>(R.id.search_clear)

                // Empties the query and rebinds the whole list, scrolled to the checked row.
                searchClear!!.setOnClickListener {
                    searchEdit!!.setText("")
                    searchEdit!!.clearFocus()
                    searchClear!!.visibility = View.GONE
                    listAdapter!!.searchText = ""
                    initAdapter(recycle!!)
                }

                searchEdit!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    // An empty query restores the full list, as the clear button does.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.isEmpty()) {
                            searchClear!!.visibility = View.GONE
                            listAdapter!!.searchText = ""
                            initAdapter(recycle!!)
                        } else {
                            // An entry matches when its name or number matches via
                            // QHangulUtil.matchString; if the whole list is null or empty, the
                            // adapter is left unchanged but the clear button is still shown.
                            val sortCountryTry = ArrayList<CountryNumberData>()
                            arrWholeCountryNumberList?.let {
                                if (arrWholeCountryNumberList!!.size > 0) {
                                    for (entry in arrWholeCountryNumberList!!) {
                                        if (QHangulUtil.matchString(entry.countryName, s.toString())
                                                || QHangulUtil.matchString(entry.countryNumber, s.toString())) {
                                            sortCountryTry.add(entry)
                                        }
                                    }
                                    // Duplicates are judged by countryNumber, so only the first
                                    // entry per calling number stays in the results.
                                    val removedList = removeDuplicates(sortCountryTry)
                                    // Recomputed against the filtered list, so it can be -1 when
                                    // the selected country is not among the matches; unlike
                                    // initAdapter, no fallback to 0 is applied.
                                    listAdapter!!.check = getCheckItemIndex(removedList)
                                    listAdapter!!.searchText = s.toString()
                                    listAdapter!!.dataInfo = removedList
                                    listAdapter!!.notifyDataSetChanged()
                                    val layoutManager = recycle!!.layoutManager as LinearLayoutManager
                                    // Each new query jumps back to the first match.
                                    layoutManager.scrollToPositionWithOffset(0, 0)
                                }
                            }
                            searchClear!!.visibility = View.VISIBLE
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })

                // On touch down, focus leaves the search field and the keyboard is hidden;
                // returning false lets the rows still receive the touch.
                recycle!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        if (e.action == MotionEvent.ACTION_DOWN) {
                            searchEdit!!.clearFocus()
                            if (searchEdit!!.windowToken != null) {
                                imm!!.hideSoftInputFromWindow(searchEdit!!.windowToken, 0)
                            } else {
                                // With no window token to hide against, the soft input is toggled
                                // instead.
                                imm!!.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
                initAdapter(recycle!!)
            }
        })

        this.visibility = View.VISIBLE
    }


    /**
     * Binds the whole list and scrolls so the checked row sits at the top, e.g. checked index 12
     * puts row 12 first, while no match gives index 0.
     */
    internal fun initAdapter(recyclerView: RecyclerView) {
        var checkedIdx = getCheckItemIndex(arrWholeCountryNumberList)
        if (checkedIdx == -1) checkedIdx = 0
        listAdapter!!.check = checkedIdx
        listAdapter!!.dataInfo = arrWholeCountryNumberList
        listAdapter!!.searchText = ""
        listAdapter!!.onConfirm = confirm
        recyclerView!!.adapter = listAdapter
        listAdapter!!.notifyDataSetChanged()

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(checkedIdx, 0)
    }

    /**
     * Returns -1 for a null or empty list; otherwise it matches by countryIsoCode when that is
     * set, else by name against callNationCode.
     */
    internal fun getCheckItemIndex(list: ArrayList<CountryNumberData>?): Int {
        if (list == null || list!!.isEmpty()) return -1

        if (!TextUtils.isEmpty(countryIsoCode)) {
            // This removes the entry from the list object passed in, so calling it with the whole
            // list shortens arrWholeCountryNumberList itself.
            if (list!![0].countryIsoCode == "Q!") {
                list!!.removeAt(0)
            }

            // The first entry with the same ISO code wins.
            for (i in list!!.indices) {

                if (TextUtils.isEmpty(countryIsoCode) == false && list!![i].countryIsoCode == countryIsoCode) {
                    return i
                }
            }
            return -1 //Error
        }

        // Without an ISO code, the row is found by comparing countryName with the call-nation
        // entry.
        var currencyItem = callNationCode

        // The substitution is made only when the list does not itself start with a "Q!" entry.
        if (list!![0].countryIsoCode != "Q!") {
            if (currencyItem != null && QUtil.safeEqual(currencyItem.countryIsoCode, "Q!")) {
                //Q! 코드가 전달된 경우 미국(US) 코드 지정
                currencyItem = CountryCallCodeManager.getInstance().getByNationCd("US")
            }
        }

        for (i in list!!.indices) {
            if (list!![i].countryName == currencyItem!!.countryName) {
                return i
            }
        }
        return -1
    }


    /**
     * Keeps the first entry for each countryNumber in original order by scanning the kept list
     * each time. For example, numbers +1, +1, +82 reduce to the first +1 and +82. A null or empty
     * input gives a new empty list.
     */
    fun removeDuplicates(list: ArrayList<CountryNumberData>?): ArrayList<CountryNumberData> {

        val newList = ArrayList<CountryNumberData>()
        if (list != null && list!!.size > 0) {
            for (i in list!!.indices) {
                if (newList.size > 0) {
                    var bChk = false
                    for (j in newList.indices) {
                        if (newList[j].countryNumber == list!![i].countryNumber) {
                            bChk = true
                            break
                        }
                    }
                    if (!bChk)
                        newList.add(list!![i])
                } else {
                    newList.add(list!![i])
                }
            }
        }
        return newList
    }

    /**
     * Reads the default display's size in pixels into a new Point; callers use only its height.
     */
    fun getScreenSize(activity: Activity): Point {
        val display = activity.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        return point
    }

    /**
     * The setters return this so configuration can be chained before show.
     */
    fun setArrCurrencyData(arrCurrencyInfo: ArrayList<CountryNumberData>?): CountryNumberSelectDialog {
        arrWholeCountryNumberList = arrCurrencyInfo
        return this
    }

    fun setResultListener(listener: PickCountryListActivity.onDialogResultListener): CountryNumberSelectDialog {
        resultListener = listener
        return this
    }

    fun setCountryIsoCode(code: String): CountryNumberSelectDialog {
        this.countryIsoCode = code
        return this
    }

    fun setCallNationCode(code: CountryNumberData): CountryNumberSelectDialog {
        callNationCode = code
        return this
    }

    /**
     * Works only through the setVisibility override below.
     */
    fun show() {
        this.visibility = View.VISIBLE
    }


    /**
     * The view's visibility is applied first; VISIBLE then passes the dialog to the activity's
     * view model, and GONE or INVISIBLE dismisses it, which in turn fires the cancel callback.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {

            (this.context as ViewModelActivity).viewModel.showBottomSheetDialog(dialog)
        } else {
            dialog.dismiss()
        }
    }
}
