/*
 * Shows the contacts held by AddressSyncManager as a checkable list, with every contact selected
 * at start, and hands the chosen ones back to AddressSyncManager when Done is pressed. The inner
 * DataAdapter owns the selection as a map keyed by contact id. Row clicks, the select-all toggle
 * and the count label all read or change that one map, and the activity's isSelect flag is kept in
 * step with it. On Done the selection goes to execAfterRun, and the screen closes with RESULT_OK
 * only once the registered callback's onPost runs. Back and close both finish with
 * RESULT_CANCELED.
 */
package net.sytador.qpost.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.DecimalFormat

import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerAdapter
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.databinding.ContactsListBinding
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.CustomDecoration
import net.sytador.qpost.viewmodel.TempViewModel

class ContactsListActivity : ViewModelActivity(), View.OnClickListener {

    private var adapter: DataAdapter? = null
    /**
     * Tells what the next press of the select-all toggle does: true selects every row, false
     * clears the selection. It starts false because DataAdapter begins with all rows selected.
     */
    private var isSelect = false

    lateinit var binding: ContactsListBinding

    override fun onCreate() {
        binding = setContentLayout(R.layout.contacts_list) as ContactsListBinding
        binding.viewModel = viewModel as TempViewModel?

        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__btn_done))
        binding.headerLayout.setVisibleLeftCloseBtn()

        // Applies isSelect, then flips it. The label is set to the opposite action, so after a
        // deselect (isSelect false) it reads select all, and the next press selects everything.
        binding.selectAllToggle.setOnClickListener { v ->
            val selectAll = v as TextView
            if (isSelect) {
                selectAll.text = MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__btn_deselect)
                selectAll.setTextColor(ContextCompat.getColor(baseContext, R.color.app_theme_button_confirm))
            } else {
                selectAll.text = MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__btn_select_all)
                selectAll.setTextColor(ContextCompat.getColor(baseContext, R.color.color_303030))
            }
            if (adapter != null) {
                adapter!!.setSelectAll(isSelect)
                adapter!!.notifyDataSetChanged()
            }
            isSelect = !isSelect
        }

        val context: Context = this
        val decoration = CustomDecoration(QUtil.dpToPixel(context, 1), 0.toFloat(), Color.parseColor("#d5d5d5"))
        binding.bringMemberList.addItemDecoration(decoration)

        // Building the adapter already fills the selection and updates the count label, which uses
        // binding, so binding must be set before this line.
        adapter = DataAdapter(context, R.layout.contacts_member_row, AddressSyncManager.getInstance(context).loadContactsMember)
        adapter!!.setOnClickListener(this)
        binding.bringMemberList.layoutManager = LinearLayoutManager(context)
        binding.bringMemberList.adapter = adapter

        // When contacts have not been uploaded yet, a sync run is started with an empty list and a
        // callback whose inBack and onPost do nothing, so this screen does not wait for it.
        if (!UserInfo.hasContactsUpload()) {
            AddressSyncManager.getInstance(context).setMethodAfterSync(object : Work<Any?, Any?>() {
                override fun inBack(param: Any?): Any? {
                    return null
                }

                override fun onPost(response: Any?) {}

            }).execAfterRun(ArrayList())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // Back and the close button both finish with RESULT_CANCELED, so the caller gets a
        // cancelled result either way.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onCloseLeftButtonClick(v: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onDone(v: View) {
        // Does nothing when no contact is selected; updateSelectCount also disables the Done
        // button in that case.
        if (adapter!!.getSelectData().size > 0) {
            viewModel!!.showProgress()
            // The callback is registered on the manager before execAfterRun starts the run with a
            // copy of the selection. Progress stays shown until onPost hides it, sets RESULT_OK
            // and finishes.
            val method = AddressSyncManager.getInstance(this)
                    .setMethodAfterSync(object : Work<Any?, Any?>() {

                        override fun onPost(response: Any?) {
                            viewModel!!.hideProgress()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun inBack(param: Any?): Any? {
                            return null
                        }
                    })
            method.execAfterRun(adapter!!.getSelectData())
        }
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onClick(v: View) {

    }

    inner class DataAdapter(context: Context, layoutID: Int, data: ArrayList<FriendInfo>) : RecyclerAdapter<ViewHolder, FriendInfo>(context, layoutID, data) {

        /**
         * Selected contacts keyed by contact id, so rows sharing an id count once: with three rows
         * where two share an id, select all gives a count of 2.
         */
        private val selectData = HashMap<String, FriendInfo>()

        init {
            for (info in data) {
                selectData[info.getContacts_id()] = info
            }
            updateSelectCount()
        }

        override fun onBindHolder(holder: ViewHolder, position: Int) {
            // Only DATA rows are filled; other item types are left as they were created.
            when (RecyclerAdapter.ITEM_TYPE.getType(holder.getViewType())) {
                RecyclerAdapter.ITEM_TYPE.DATA -> {
                    val item = getItem(position)
                    if (item != null) {
                        MediaManager.callToImageDownloaderFor118(item.getProfile_img_url(), holder.profileView, item.getGender())
                        if (holder.name != null) {
                            holder.name!!.text = item.getName()
                        }
                        if (holder.explain != null) {
                            holder.explain!!.text = if (!TextUtils.isEmpty(item.getNumber())) item.getNumber() else item.getEmail()
                        }
                        // The checkbox image and its Y/N tag are rebuilt from selectData on every
                        // bind, because a recycled holder still shows the previous row's state.
                        if (selectData.containsKey(item.getContacts_id())) {
                            if (holder.checkBox != null) {
                                holder.checkBox!!.tag = "Y"
                            }
                            holder.checkBox!!.setImageResource(R.drawable.buddy_icon_check_asm)
                        } else {
                            if (holder.checkBox != null) {
                                holder.checkBox!!.tag = "N"
                            }
                            holder.checkBox!!.setImageDrawable(null)
                        }
                        // The listener captures this row's item, and the tag picks the branch: any
                        // tag that safeEqualYn does not accept counts as unselected, so the click
                        // selects. After either change, the count and the select-all label are
                        // refreshed.
                        holder.rowLayout!!.setOnClickListener { v ->
                            val check = v.findViewById<ImageView>(R.id.check_box)
                            if (!QUtil.safeEqualYn(holder.checkBox!!.tag as String)) {      // 선택됨
                                selectData[item.getContacts_id()] = item
                                check.setImageResource(R.drawable.buddy_icon_check_asm)
                                check.tag = "Y"
                            } else {        // 선택 취소
                                selectData.remove(item.getContacts_id())
                                check.setImageDrawable(null)
                                check.tag = "N"
                            }
                            updateSelectCount()
                            updateSelectAll()
                        }
                    }
                }
                else -> {}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(getView(parent, viewType), viewType)
        }

        /**
         * Returns a new list, so later changes to the selection do not alter it; its order follows
         * HashMap iteration, not the list order.
         */
        fun getSelectData(): ArrayList<FriendInfo> {
            return ArrayList(selectData.values)
        }

        /**
         * True adds every item from allItems, false empties the map. The caller still has to call
         * notifyDataSetChanged to redraw the checkboxes.
         */
        fun setSelectAll(isSelect: Boolean) {
            if (isSelect) {
                for (info in allItems!!) {
                    selectData[info.getContacts_id()] = info
                }
            } else {
                selectData.clear()
            }
            updateSelectCount()
        }

        /**
         * Writes the count into the localized label and enables the Done button only when at least
         * one contact is selected.
         */
        fun updateSelectCount() {
            binding!!.contactCount.text = String.format(MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__label_count), getDecimalFormat(selectData.size))

            if (selectData.size > 0) {
                binding!!.headerLayout.setRightDoneBtnEnable(true)
            } else {
                binding!!.headerLayout.setRightDoneBtnEnable(false)
            }
        }

        /**
         * Compares the selection size with getItemCount. When they are equal, the label offers
         * deselect and isSelect becomes false; otherwise it offers select all and isSelect becomes
         * true. This way the toggle's next press matches the label the user sees.
         */
        fun updateSelectAll() {
            if (selectData != null && adapter != null) {
                if (selectData.size == adapter!!.getItemCount()) {
                    binding!!.selectAllToggle.text = MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__btn_deselect)
                    binding!!.selectAllToggle.setTextColor(ContextCompat.getColor(baseContext, R.color.app_theme_button_confirm))
                    isSelect = false
                } else {
                    binding!!.selectAllToggle.text = MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts_TargetContactList__btn_select_all)
                    binding!!.selectAllToggle.setTextColor(ContextCompat.getColor(baseContext, R.color.color_303030))
                    isSelect = true
                }
            }
        }

        /**
         * Groups thousands with the default locale's separator, so 12345 becomes 12,345 in an
         * English locale; a null count gives "0".
         */
        fun getDecimalFormat(count: Int?): String {
            return if (count != null) DecimalFormat("#,###").format(count.toLong()) else "0"
        }

        fun init() {}
    }

    inner class ViewHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {

        private var sectionExpain: TextView? = null
        internal var rowLayout: LinearLayout? = null
        internal var checkBox: ImageView? = null
        internal var profileView: SYTADOR_ImageRoundedView? = null
        internal var name: TextView? = null
        internal var explain: TextView? = null

        init {
            // Only the views of the matching item type are looked up: SECTION rows get
            // sectionExpain, DATA rows get the row, checkbox, image and text views, and other
            // types leave every field null.
            when (RecyclerAdapter.ITEM_TYPE.getType(viewType)) {
                RecyclerAdapter.ITEM_TYPE.SECTION -> if (sectionExpain == null) {
                    sectionExpain = itemView.findViewById(R.id.section_explain)
                }
                RecyclerAdapter.ITEM_TYPE.DATA -> if (rowLayout == null) {
                    rowLayout = itemView.findViewById(R.id.row_layout)
                    checkBox = itemView.findViewById(R.id.check_box)
                    profileView = itemView.findViewById(R.id.image_profile)
                    name = itemView.findViewById(R.id.name)
                    explain = itemView.findViewById(R.id.explain)
                }
                else -> {}
            }

        }
    }
}
