/*
 * Shows a fixed list of five consent checkboxes in a RecyclerView with a select-all box, and
 * reports consent state to a RegistCompleteListener. Construction inflates the layout, builds the
 * list, seeds a code-to-"Y"/"N" map with "N" and wires the adapter. A single-row toggle updates
 * the map, copies marketing_agree onto newsletter when turned on, recomputes the select-all box
 * and then calls completeCheck. The select-all box sets or clears every row instead. Rows are read
 * by child index from the RecyclerView, so these paths do nothing until rows are laid out
 * (childCount > 0).
 */
package net.sytador.qpost.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.adapter.CheckBoxListAdapter
import net.sytador.qpost.data.AgreeInfoData
import net.sytador.qpost.databinding.ViewCheckboxListBinding
import net.sytador.qpost.ui.sign.RegistCompleteListener

class CheckBoxListView : RelativeLayout {
    /**
     * Created in initDataList before initAdapter, and the adapter receives this same list.
     */
    private lateinit var dataList: ArrayList<AgreeInfoData>
    private var binding: ViewCheckboxListBinding? = null
    private var adapter: CheckBoxListAdapter? = null

    private var registCompleteListener: RegistCompleteListener? = null

    /**
     * Keys are the item codes and values are "Y" or "N". The map itself is handed to completeCheck
     * on every report.
     */
    private var accessSaveHashMap: HashMap<String, String>? = null
    private var checkBoxClickListener: CheckBoxClickListener? = null

    /**
     * Every constructor assigns this before calling init(), because initDataList reads string
     * resources through it.
     */
    private val con: Context?
    private var isAllFlag = false

    constructor(context: Context?) : super(context) {
        con = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        con = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        con = context
        init()
    }

    private fun init() {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_checkbox_list, this, true)

        Log.i("DeviceLog", "DeviceLog CheckBoxListView init() call!")
        initDataList()
    }

    fun setCheckCompleteListener(listener: RegistCompleteListener) {
        registCompleteListener = listener
    }

    private fun initAdapter() {
        adapter = CheckBoxListAdapter()
        adapter!!.dataList = dataList

        // The order is: mirror onto newsletter, save this code, then recompute the select-all box
        // and report. That final report reads the row views after the newsletter copy.
        checkBoxClickListener = object : CheckBoxClickListener {
            override fun updateCheck(code: String, isState: Boolean) {
                if (code == "marketing_agree" && isState) {
                    changeAdvCheckBox(code, "newsletter")
                }
                saveCheckState(code, isState)
                updateCheckBox()
            }

            override fun startWebView(code: String) {
                registCompleteListener?.startWeb(code)
            }
        }

        adapter?.setListener(checkBoxClickListener)

        binding?.apply {
            checkBoxListView.layoutManager = LinearLayoutManager(con)
            checkBoxListView.adapter = adapter
            // The click listener runs after the box toggles, so isChecked is already the new
            // state.
            checkAllBtn.setOnClickListener { changeCheckState(findViewById<CheckBox>(R.id.check_all_btn).isChecked) }
        }

        // Tapping the label is forwarded as a click on the select-all box, so both go through
        // changeCheckState.
        binding?.textView?.setOnClickListener { binding?.checkAllBtn?.performClick() }
    }

    private fun initDataList() {
        dataList = ArrayList()

        dataList.apply {
            (con?.resources?.getString(R.string.agree_14) ?: "").apply {
                add(AgreeInfoData(CheckBoxListAdapter.NOMAL_TYPE, 0, "age_condition", this, true))
            }
            (con?.resources?.getString(R.string.agree_access) ?: "").apply {
                add(AgreeInfoData(CheckBoxListAdapter.NOMAL_TYPE, 0, "user_agreement", this, true))
            }
            (con?.resources?.getString(R.string.agree_privacy) ?: "").apply {
                add(AgreeInfoData(CheckBoxListAdapter.NOMAL_TYPE, 0, "privacy_policy", this, true))
            }
            (con?.resources?.getString(R.string.agree_marketing) ?: "").apply {
                add(AgreeInfoData(CheckBoxListAdapter.NOMAL_TYPE, 0, "marketing_agree", this, false))
            }
            (con?.resources?.getString(R.string.agree_ad) ?: "").apply {
                add(AgreeInfoData(CheckBoxListAdapter.NOMAL_TYPE, 0, "newsletter", this, false))
            }
        }

        accessSaveHashMap = HashMap()
        // Seeding every code with "N" matters because saveCheckState only changes keys that
        // already exist.
        for (i in dataList.indices) {
            dataList[i].code?.let {
                accessSaveHashMap?.set(it, "N")

            }
        }

        initAdapter()
    }

    private fun allCheck() {
        // Assumes RecyclerView child i is the row for dataList[i]. Reports required as true and
        // the email flag as "Y".
        val rv: RecyclerView = binding?.checkBoxListView ?: return
        val dataList: ArrayList<AgreeInfoData> = adapter?.dataList ?: return
        if (rv.childCount > 0) {
            for (i in dataList.indices) {
                if (dataList[i].type == CheckBoxListAdapter.NOMAL_TYPE) {
                    (rv[i] as CheckBoxCardView).checkState = true
                } else (rv[i] as CheckBoxExpandCardView).checkState = true

                saveCheckState(dataList[i].code ?: "", true)
            }
            // Set before checkAccess so the required flag it sends is true.
            isAllFlag = true
            checkAccess(true, true)
        }
    }

    private fun clearCheck() {
        val rv: RecyclerView = binding?.checkBoxListView ?: return
        val dataList: ArrayList<AgreeInfoData> = adapter?.dataList ?: return
        if (rv.childCount > 0) {
            for (i in dataList.indices) {
                if (dataList[i].type == CheckBoxListAdapter.NOMAL_TYPE) {
                    (rv[i] as CheckBoxCardView).checkState = false
                } else (rv[i] as CheckBoxExpandCardView).checkState = false

                saveCheckState(dataList[i].code ?: "", false)
            }
            // Cleared before checkAccess, so both flags it reports are false or "N".
            isAllFlag = false
            checkAccess(false, false)
        }
    }

    private fun changeCheckState(isCheck: Boolean) {
        if (isCheck) {
            allCheck()
        } else {
            clearCheck()
        }
    }

    private fun updateCheckBox() {
        updateAllCheckFlag()
    }

    /**
     * Collects the checkState of normal-type rows and takes the email flag from the newsletter
     * row's collected state.
     */
    private fun updateAllCheckFlag() {
        val rv: RecyclerView = binding?.checkBoxListView ?: return
        val dataList: ArrayList<AgreeInfoData> = adapter?.dataList ?: return
        val list: MutableList<Boolean> = ArrayList()
        var marketingAgreeFlag = false
        if (rv.childCount > 0) {
            for (i in dataList.indices) {
                if (dataList[i].type == CheckBoxListAdapter.NOMAL_TYPE) {
                    list.add((rv[i] as CheckBoxCardView).checkState)
                }
                if (dataList[i].code == "newsletter") {
                    if (list[i]) {
                        marketingAgreeFlag = true
                    }
                }
            }

            if (list.isNotEmpty()) {
                var num = 0
                for (flag in list) {
                    if (flag) {
                        num++
                    }
                }

                // The count is compared with the full list size. For example, with 5 rows and 4
                // checked, num is 4, so the select-all box is unchecked and isAllFlag becomes
                // false.
                if (num == dataList.size) {
                    binding?.checkAllBtn?.isChecked = true
                    isAllFlag = true
                } else {
                    binding?.checkAllBtn?.isChecked = false
                    isAllFlag = false
                }
                checkAccess(isRequireAccess(rv, dataList), marketingAgreeFlag)
            }
        }
    }

    /**
     * Counts required normal-type rows and how many of them are checked. For example, with 3
     * required and 2 checked, the result is false.
     */
    private fun isRequireAccess(recyclerView: RecyclerView, adapterDataList: ArrayList<AgreeInfoData>): Boolean {
        var itemCheckNum = 0
        var checkResultNum = 0

        for (i in adapterDataList.indices) {
            if (adapterDataList[i].isRequire) {
                if (adapterDataList[i].type == CheckBoxListAdapter.NOMAL_TYPE) {
                    itemCheckNum++
                    if (itemCheckNum > 0) {
                        if ((recyclerView[i] as CheckBoxCardView).checkState) {
                            checkResultNum++
                        }
                    }
                }
            }
        }

        // The checkResultNum > 0 test makes a list with no required normal rows return false.
        return checkResultNum > 0 && itemCheckNum == checkResultNum
    }

    /**
     * The required flag is true when every required row is checked or select-all is on.
     */
    private fun checkAccess(isRequireCheck: Boolean, isEmailAccessCheck: Boolean) {
        val isEmailAccessFlag = if (isEmailAccessCheck) "Y" else "N"
        val isRequireCheckFlag = isRequireCheck || isAllFlag

        registCompleteListener?.completeCheck(isRequireCheckFlag, isEmailAccessFlag, accessSaveHashMap)
    }

    private fun saveCheckState(code: String, isState: Boolean) {
        // Codes not already in the map are ignored, so the key set stays fixed.
        if (accessSaveHashMap?.get(code) != null) {
            if (isState) {
                accessSaveHashMap?.replace(code, "Y")
            } else {
                accessSaveHashMap?.replace(code, "N")
            }
        }
    }

    /**
     * Copies the marketing row's checked state onto the newsletter row. In the map it only ever
     * sets newsletter to "Y", never to "N".
     */
    private fun changeAdvCheckBox(marketCode: String, advCode: String) {
        val rv: RecyclerView = binding?.checkBoxListView ?: return
        val dataList: ArrayList<AgreeInfoData> = adapter?.dataList ?: return

        // A null adapter maps to -1, which the guard below treats like a missing code.
        val marketPosition = adapter?.getFindViewIndex(marketCode) ?: -1
        val advPosition = adapter?.getFindViewIndex(advCode) ?: -1

        // Stops on an empty list or on a negative position for either code.
        if (dataList.size <= 0 || marketPosition <= -1 || advPosition <= -1) return

        if (dataList[marketPosition].type == CheckBoxListAdapter.NOMAL_TYPE) {
            (rv[advPosition] as CheckBoxCardView).checkState = (rv[marketPosition] as CheckBoxCardView).checkState

            if (accessSaveHashMap?.get("newsletter") != null && (rv[advPosition] as CheckBoxCardView).checkState) {
                accessSaveHashMap?.replace("newsletter", "Y")
            }
        }
    }
}
