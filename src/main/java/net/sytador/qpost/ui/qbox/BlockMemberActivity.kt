/*
 * Shows the user's blocked contacts, lets them filter that list by typed text, tick entries and
 * unblock the ticked ones through the server. The list is built from the local FriendTable block
 * rows, and a server request then appends blocked users whose q_id is not already present. The
 * merged list goes to Contacts and to the view model's itemList. Text changes switch between an
 * in-memory Hangul match over allBlocklistData and a FriendTable query, and emptying the box
 * reloads the full list. The header buttons set checkYn on every view model item, and releasing
 * sends the ticked q_ids and reloads everything when it succeeds.
 */
package net.sytador.qpost.ui.qbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.BlockMemberInfo
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.BlockedContactsBinding
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BlockMemberViewModel

class BlockMemberActivity : ViewModelActivity(), TextWatcher, View.OnTouchListener {

    lateinit var binding: BlockedContactsBinding

    /**
     * The list currently shown, either full or filtered. setReleaseBlock scans this list, so after
     * a search only the visible entries can be released.
     */
    private var listData: ArrayList<FriendInfo>? = null
    /**
     * Holds only the local FriendTable rows. Server-only entries are appended to a shallow clone
     * in initListData, so the Hangul search never finds them.
     */
    private var allBlocklistData = ArrayList<FriendInfo>()

    private var editTextDelButtonDrawable: Drawable? = null
    private var searchOnDrawable: Drawable? = null
    private var searchOffDrawable: Drawable? = null
    private var imm: InputMethodManager? = null


    override fun onCreate() {
        binding = setContentLayout(R.layout.blocked_contacts) as BlockedContactsBinding
        binding.viewModel = viewModel as BlockMemberViewModel

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        val context: Context = this
        editTextDelButtonDrawable = ContextCompat.getDrawable(context, R.drawable.btnremove)
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        editTextDelButtonDrawable!!.setBounds(0, 0, editTextDelButtonDrawable!!.intrinsicWidth, editTextDelButtonDrawable!!.intrinsicHeight)

        searchOnDrawable = ContextCompat.getDrawable(context, R.drawable.admin_icon_search_mainc)
        searchOnDrawable!!.setBounds(0, 0, searchOnDrawable!!.intrinsicWidth, searchOnDrawable!!.intrinsicHeight)

        searchOffDrawable = ContextCompat.getDrawable(context, R.drawable.followerlist_icon_search_gray)
        searchOffDrawable!!.setBounds(0, 0, searchOffDrawable!!.intrinsicWidth, searchOffDrawable!!.intrinsicHeight)


        // Starts in the unselected state, with a gray, disabled release button and a select-all
        // header button.
        setSelectMemberUI(false)

        // The run-select-all callback restores the unselected UI and the unselect-all callback
        // enables release. When each one fires is decided inside the view model.
        binding.viewModel!!.setRunSelectAll({ setSelectMemberUI(false) })

        binding.viewModel!!.setRunUnSelectAll({ setSelectMemberUI(true) })

        binding.headerLayout.findViewById<TextView>(R.id.right_button).setOnClickListener {
            viewModel.showBottomSheetDialog(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_unblock),
                    MultilangUtil.getMultiLang(R.string.Message_Chat_Unblock__msg_unblock_contacts),
                    MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_release), {
                setReleaseBlock()
            })
        }

        binding.edittext.setOnTouchListener(this)
        binding.edittext.addTextChangedListener(this)

        val adapter = CommonBaseAdapter(blockViewModel)
        binding.list.adapter = adapter

        // Runs last, after the adapter and listeners are in place, so the first list result has
        // somewhere to show.
        initListData()
    }

    /**
     * true gives a green, enabled release button and a cancel-all header button; false gives the
     * gray, disabled state and select-all. Each branch replaces the header click listener, so a
     * click always applies the action that matches the current label.
     */
    fun setSelectMemberUI(isSelect: Boolean) {
        if (isSelect) {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_release), "#33ab93")
            binding.headerLayout.findViewById<TextView>(R.id.right_button).isEnabled = true
            binding.listHeaderBtn.text = MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_select_cancel)
            binding.listHeaderBtn.setOnClickListener {
                val itemList = blockViewModel.itemList
                // Requires initListView to have set itemList first, otherwise the !! throws.
                for (info in itemList!!) {
                    info.checkYn = false
                }
                blockViewModel.notifyChange()
                // Called after every bulk tick change so the view model can re-evaluate which
                // items are checked.
                blockViewModel.isCheckedMember()
            }
        } else {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_release), "#a6a6a6")
            binding.headerLayout.findViewById<TextView>(R.id.right_button).isEnabled = false
            binding.listHeaderBtn.text = MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_select_all)
            binding.listHeaderBtn.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color))
            binding.listHeaderBtn.setOnClickListener {
                val itemList = blockViewModel.itemList
                for (info in itemList!!) {
                    info.checkYn = true
                }
                blockViewModel.notifyChange()
                blockViewModel.isCheckedMember()
            }
        }

    }

    val blockViewModel: BlockMemberViewModel
        get() = viewModel as BlockMemberViewModel

    override fun createViewModel() {
        createViewModel(BlockMemberViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBaseAdapter(blockViewModel))
    }

    override fun onPause() {
        super.onPause()
        // Any exception while hiding the keyboard is printed and ignored, so pausing the activity
        // continues.
        try {
            imm!!.hideSoftInputFromWindow(binding.edittext.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reacts only to finger-up. It always returns false, so the EditText still handles the touch
     * itself for focus and the cursor.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return false
        }

        // A tap on the delete icon area clears the search text
        val text = v as EditText
        // With width 600, paddingRight 20 and a 40px icon, any tap with x > 540 clears the text.
        // The area is checked even when no delete icon is drawn.
        if (event.x > text.width - text.paddingRight - editTextDelButtonDrawable!!.intrinsicWidth) {
            text.setText("")
            text.setCompoundDrawables(searchOffDrawable, null, null, null)
        }

        return false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Without the Contacts singleton, text changes update neither the search field nor the
        // list.
        if (Contacts.getInstance() == null)
            return

        var delButtonDrawable: Drawable? = null
        // The delete icon appears only while the field holds text.
        if (binding.edittext.text != null && binding.edittext.text!!.toString() != "")
            delButtonDrawable = editTextDelButtonDrawable

        if (s.isNotEmpty()) {

            binding.edittext.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_15)
            binding.edittext.setCompoundDrawables(searchOnDrawable, null, delButtonDrawable, null)

            // Trims every char <= ' ', so a query of only spaces reaches the search as an empty
            // string.
            val searchText = s.toString().trim { it <= ' ' }

            // Hangul input is matched in memory with QHangulUtil.matchString; any other input
            // becomes a FriendTable query.
            listData = if (QHangulUtil.containHangul(searchText)) {
                getHangulSerchResult(searchText)
            } else {
                FriendTable.getSearchBlockPersonList(searchText)
            }
            initListView(listData)

            return
        }

        binding.edittext.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d5d5d5_rad_15)
        binding.edittext.setCompoundDrawables(searchOffDrawable, null, delButtonDrawable, null)

        // Emptying the box rebuilds from the table and also repeats the server request.
        initListData()
    }

    override fun afterTextChanged(s: Editable) {}

    /**
     * Returns a new list, which is empty when allBlocklistData is empty or nothing matches.
     */
    fun getHangulSerchResult(keyword: String): ArrayList<FriendInfo> {
        val tempBlockListData = ArrayList<FriendInfo>()
        tempBlockListData.clear()

        if (allBlocklistData.size > 0) {
            for (blockFriendInfo in allBlocklistData) {
                if (QHangulUtil.matchString(blockFriendInfo.name, keyword)) {
                    tempBlockListData.add(blockFriendInfo)
                }
            }
        }

        return tempBlockListData
    }

    fun initListData() {
        allBlocklistData = FriendTable.getSearchBlockPersonList("")
        // The clone keeps server additions out of allBlocklistData.
        listData = allBlocklistData.clone() as ArrayList<FriendInfo>

        VeldarenAddrAPI.requestToServerGetBlockUserList(object : APIListener<BlockMemberInfo>() {
            override fun inBackground(response: APIModel?): BlockMemberInfo? {
                // A null response yields a null result, which onPostExcute treats as no server
                // data.
                return if (response != null) APIManager.getDataArray(response.resultData, BlockMemberInfo::class.java) else null
            }

            override fun onPostExcute(result: BlockMemberInfo?) {
                if (result != null && result.data != null && result.data.size > 0) {
                    for (blockMemberInfo in result.data) {
                        try {
                            // Only entries for which isSafeEmptyCheck(custNm) is true are
                            // considered for merging.
                            if (QUtil.isSafeEmptyCheck(blockMemberInfo.custNm)) {
                                var isExist = false
                                // A linear scan per server entry. With local q_ids A, B and server
                                // entries A, C, only C is appended.
                                for (info in listData!!) {
                                    if (QUtil.safeEqual(info.q_id, blockMemberInfo.toQid)) {
                                        isExist = true
                                        break
                                    }
                                }
                                if (!isExist) {
                                    val friendInfo = FriendInfo.Builder().Name(blockMemberInfo.custNm).QID(blockMemberInfo.toQid).profile_img_url(blockMemberInfo.profileImagePath).profile_img_path(blockMemberInfo.orgProfileImagePath).build()
                                    listData!!.add(friendInfo)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    // Contacts is updated only when the server returned at least one entry.
                    Contacts.getInstance().setBlockFriendList(listData)
                }
                // Runs in every case, so a failed request still shows the local rows.
                initListView(listData)
            }
        })
    }

    fun initListView(blockList: ArrayList<FriendInfo>?) {
        // Off the main thread this returns without updating anything.
        if (Looper.getMainLooper().thread != Thread.currentThread()) return


        // itemList becomes the same list object as listData, so ticks made through the view model
        // are seen by setReleaseBlock.
        blockViewModel.itemList = blockList!!

        if (blockList.size > 0) {
            binding.list.visibility = View.VISIBLE
            binding.listHeader.visibility = View.VISIBLE
            binding.emptyBlockLayout.visibility = View.GONE
            // notifyChange is called only when the list has entries.
            blockViewModel.notifyChange()
        } else {
            binding.list.visibility = View.GONE
            binding.listHeader.visibility = View.GONE
            binding.emptyBlockLayout.visibility = View.VISIBLE
        }
    }

    override fun onBackButtonClick(sender: View) {
        onBackPressed()
    }

    /**
     * Joins the ticked q_ids with a trailing comma, for example "A,C,". Nothing is sent when none
     * are ticked.
     */
    fun setReleaseBlock() {
        val listData = listData
        if (listData != null && !listData.isEmpty()) {

            var releaseBlockMemberID = ""
            for (info in listData) {
                if (info.checkYn) {
                    releaseBlockMemberID = releaseBlockMemberID + info.q_id + ","
                }
            }

            if (releaseBlockMemberID.isNotEmpty()) {
                viewModel.showProgress()
                VeldarenAddrAPI.requestToServerSetBlockUser(releaseBlockMemberID, false, null, object : APIListener<APIModel>() {
                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    override fun onPostExcute(response: APIModel?) {
                        if (response != null && response.isSuccessYN) {
                            // On success it reloads the address book, resets the UI and reloads
                            // the list. Clearing the text then fires onTextChanged, which calls
                            // initListData again.
                            Contacts.getInstance().loadAddressBook()

                            setSelectMemberUI(false)

                            initListData()

                            binding.edittext.setText("")
                            binding.edittext.clearFocus()
                            imm!!.hideSoftInputFromWindow(binding.edittext.windowToken, 0)
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__msg_unblock))
                            viewModel.hideProgress()
                        } else {
                            // On failure only a toast is shown; the ticks and the list stay as
                            // they were.
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        // The custom dialog is hidden before super.onDestroy runs.
        viewModel.hideCustomDialog()
        super.onDestroy()
    }
}
