/*
 * Lets the user pick where to send something: an existing chat room from the message log, or one
 * or more friends from the address book. The choice is driven by an Info object passed in the
 * launching intent. onCreate reads that Info and resets the shared CheckedMemberManager selection,
 * then initAdapter picks the tab and binds either the chat room adapter or the member adapter of
 * TargetSelectViewModel. Typing in the search box goes through onTextChanged, which fills a result
 * list via getHangulSearchResult, sets isResult and rebinds the list so the adapters show matches
 * instead of full data. onDone then opens a chat, offers a choice of send type, or returns the
 * checked members to the caller as an activity result.
 */
package net.sytador.qpost.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import java.io.Serializable
import java.text.Collator
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import net.sytador.qms.MessageAckInfo
import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qms.listener.ReceiveMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.MemberSelectAdapter
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.Incall
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.adapter.StickyItem
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.databinding.TargetSelectBinding
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.view.TabLayout
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.ChatRoomViewModel
import net.sytador.qpost.viewmodel.GroupViewModel
import net.sytador.qpost.viewmodel.MemberViewModel
import net.sytador.qpost.viewmodel.TargetSelectViewModel

/**
 * Implements the search box's focus and text callbacks itself. The two overrides at the end report
 * whether search results are being shown and whether a group menu appears.
 */
class TargetSelectActivity : ViewModelActivity(), View.OnFocusChangeListener, TextWatcher, MemberSelectAdapter.ContactsListener {
    lateinit var binding: TargetSelectBinding

    /**
     * Friends matching the current search on the friends tab. Each search replaces it with a new
     * list, and it is only shown while isResult is true.
     */
    internal var resultList: ArrayList<FriendInfo>? = null
    /**
     * Chat rooms matching the current search on the log tab. It is created on the first search and
     * cleared in place on later ones.
     */
    private var resultListLogMessge: ArrayList<RoomInfo>? = null
    /**
     * Launch options read from the intent in onCreate. It is lateinit, so any use before that
     * point throws.
     */
    private lateinit var mMemberSelectInfo: Info
    /**
     * Groups for the friends tab, with the all-friends group at index 0. It is built on the first
     * bindFriendsAdapter call and reused afterwards, so later contact changes do not rebuild it.
     */
    var groupList: ArrayList<GroupInfo>? = null
    /**
     * Tab index of the friends list, compared against binding.tabLayout.getTabIndex().
     */
    private var indexQfriend = 0
    /**
     * Tab index of the chat room log.
     */
    private val indexLog = 1

    /**
     * Cache behind chatHistoryList; it is filled only while empty.
     */
    private var listChatHistory = ArrayList<RoomInfo>()
    private lateinit var mSearchDrawable: Drawable
    /**
     * Last search text acted on. onTextChanged uses it to ignore repeated callbacks with the same
     * text, and it is passed as the keyword to the member list.
     */
    private var preStr: String? = null
    private var selectGroup: GroupInfo? = null
    /**
     * True while a non-empty search is active. Both bind methods then show the result lists
     * instead of the full data, and isResult() reports it.
     */
    internal var isResult = false
    /**
     * True only while onCreate runs, so text changes made during setup do not start a search.
     */
    private var isOnCreate = false
    /**
     * Stays true until onDone runs. onBackPressed uses it to tell a plain cancel apart from
     * leaving after a send.
     */
    private var isCancel = true
    /**
     * Records whether this screen joined Incall's sub-activity list, so onDestroy removes it only
     * in that case.
     */
    var isCallSubPage = false

    internal var imm: InputMethodManager? = null

    internal var header: StickyItem? = null
    private var isTouchDown = false

    /**
     * Fills listChatHistory once from the message log, leaving out rooms whose single sender
     * passes isQooboQid, read-only rooms and promotion rooms. It then sorts the list on every read
     * by last_message_dt using Collator text order, not a parsed date.
     */
    private val chatHistoryList: ArrayList<RoomInfo>
        get() {
            // If the log holds no qualifying rooms, this refill is attempted again on every read.
            if (listChatHistory.size == 0) {
                val arrayList: ArrayList<RoomInfo> = Veldaren.instance.log.qmessageList
                for (info in arrayList) {
                    if (!MessageDatabaseHelper.isQooboQid(info.singleSenderQid) && !info.isReadOnly) {
                        if (!info.isProMotion) listChatHistory.add(info)
                    }
                }
            }
            try {
                Collections.sort(listChatHistory, object : Comparator<RoomInfo> {
                    var collator = Collator.getInstance()
                    override fun compare(lhs: RoomInfo, rhs: RoomInfo): Int {
                        // The arguments are swapped. If lhs holds a smaller value than rhs,
                        // compare(rhs, lhs) is positive, so lhs goes after rhs and the largest
                        // value comes first.
                        return collator.compare(rhs.last_message_dt, lhs.last_message_dt)
                    }
                })
            } catch (e: Exception) {
            }
            return listChatHistory
        }

    /**
     * Order matters here. setLayout must run before binding and viewModel are read, and
     * mMemberSelectInfo must be set before the preselected members are added and initAdapter
     * chooses the tab.
     */
    override fun onCreate() {
        setLayout(R.layout.target_select, TargetSelectViewModel::class.java)
        binding = viewBinding as TargetSelectBinding
        binding.groupViewModel = (viewModel as TargetSelectViewModel).groupAdapter.listModel as GroupViewModel
        isOnCreate = true
        mMemberSelectInfo = intent.getSerializableExtra("member_select_info") as Info
        // Empties the shared selection before this screen's preselected people are added.
        CheckedMemberManager.getInstance().init()
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.tabLayout.setOnTabStripSelectedIndexListener(object : TabLayout.OnTabStripSelectedIndexListener {
            // A tab switch clears the search, the checked members, the selected strip and the
            // selected room, and hides the done button. It then binds the list that belongs to the
            // new tab.
            override fun onStartTabSelected(title: String, index: Int) {
                try {
                    clearSearchInfo()
                    changeButtonText(0)
                    binding.emptyMessage.visibility = View.GONE
                    CheckedMemberManager.getInstance().init()
                    (viewModel as TargetSelectViewModel).selectedAdapter.diffUtil?.submitList(ArrayList<FriendInfo>())
                    ((viewModel as TargetSelectViewModel).chatRoomAdapter.listModel as ChatRoomViewModel).setSelectRoom(null)
                    if (index == indexQfriend) {
                        bindFriendsAdapter()
                        binding.editText.isEnabled = true
                    } else if (index == indexLog) {
                        (viewModel as TargetSelectViewModel).groupListVisible(false)
                        binding.editText.clearFocus()
                        bindQmessageAdapter()
                        binding.editText.isEnabled = true
                        // On the log tab, with no contacts uploaded and no history rooms, the
                        // search box is hidden and only the empty message shows.
                        if (!UserInfo.hasContactsUpload() && chatHistoryList.size == 0) {
                            binding.searchLayout.visibility = View.GONE
                            binding.emptyMessage.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onEndTabSelected(title: String, index: Int) {}
        })
        // The tab strip is never shown. The active tab is set only in initAdapter, based on
        // isShowOnlyFriendsTab.
        binding.tabLayout.visibility = View.GONE
        // Any touch on the list takes focus from the search box, which hides the keyboard through
        // onFocusChange. Returning false lets the list still handle the touch.
        binding.listView.setOnTouchListener(View.OnTouchListener { v, event ->
            if (binding.editText.hasFocus()) {
                binding.editText.clearFocus()
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                isTouchDown = true
            }
            if (event.action == MotionEvent.ACTION_UP) {
                isTouchDown = false
            }
            false
        })
        binding.editText.hint = MultilangUtil.getMultiLang(R.string.search)
        binding.editText.onFocusChangeListener = this
        binding.editText.addTextChangedListener(this)
        mSearchDrawable = this.resources.getDrawable(R.drawable.select_icon_search)
        // Registers the address sync broadcast that rebuilds the lists.
        setBroadcastReceiver()
        // Preselected people are checked before the adapters bind, so they already show as
        // selected. The flag passed to add is the inverse of isSelectEditMode.
        for (info in mMemberSelectInfo.topPositionPersonList) {
            CheckedMemberManager.getInstance().subKey(info.addrSeqNo).member(info).add(!mMemberSelectInfo.isSelectEditMode)
        }
        initAdapter()
        isResult = false
        isOnCreate = false
        binding.headerLayout.setBackBtnImage(R.drawable.btn_header_close_selector)
        // Uses the caller's button label if one is set, otherwise the default done label.
        if (mMemberSelectInfo.buttonText != null) {
            binding.headerLayout.setRightDoneBtn(mMemberSelectInfo.buttonText!!)
        } else {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_done))
        }
        // The done button is configured but stays hidden until changeButtonText gets a positive
        // count.
        binding.headerLayout.hideRightDoneBtn()
        // Applies only when logged in, the stored person change time still equals its initial
        // value, no contacts are uploaded, and the user's hasAddr flag is set. In that case an
        // address sync runs and the lists are rebuilt when it finishes.
        if (DeviceInfo.isLogin() && QUtil.safeEqual(SharedPreferenceManager.getInstance().getLastChgDtForPerson(), "20110101000000") && !UserInfo.hasContactsUpload(this) && QUtil.safeEqualYn(UserInfo.getUserInfo().hasAddr)) {
            // inBack has no work to do; the rebuild happens in onPost once the sync completes.
            AddressSyncManager.getInstance(this).setMethodAfterSync(object : Work<Any, Any>() {
                override fun inBack(param: Any): Any? {
                    return null
                }

                override fun onPost(response: Any) {
                    initAdapter()
                }
            }).sync()
        }

        // The listener is keyed by createTime; onBackPressed removes it by passing null for the
        // same key.
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(createTime, object : ReceiveMessageCallBack {
            override fun onReceive(roomNo: String, receiveMessageList: ArrayList<String>?) {
                receiveMessageList?.let {
                    for (receiveMessage in receiveMessageList) {
                        var message: String? = JsonParser().parse(receiveMessage).asJsonObject["m"]?.asString ?: ""
                        if (message == "6") continue
                        break
                    }
                }
            }

            override fun ackMessage(msgInfo: MessageAckInfo) {
            }

            override fun refresh() {
            }
        })

        // While a call is active, this screen joins Incall's sub-activity list.
        if (CallManager.getInstance().isCalling) {
            isCallSubPage = true
            Incall.INCALL_SUBACTIVITY_LIST.add(this)
        }
    }

    override fun onDestroy() {
        if (isCallSubPage) {
            Incall.INCALL_SUBACTIVITY_LIST.remove(this)
        }
        // Clears the shared selection so no checked members remain after this screen closes.
        CheckedMemberManager.getInstance().init()
        super.onDestroy()
    }

    private fun getAddressBookData(isDataInit: Boolean): ArrayList<FriendInfo>? {
        return if (isResult) {
            resultList
        } else Contacts.getInstance().getAddressBookData(isDataInit, null, null)
    }

    /**
     * A positive addCount shows the done button, with the caller's label or a send label if there
     * is none. Zero or a negative count hides the button; tab switches pass 0.
     */
    fun changeButtonText(addCount: Int) {
        if (addCount > 0) {
            if (mMemberSelectInfo.buttonText != null) {
                binding.headerLayout.setRightDoneBtn(mMemberSelectInfo.buttonText!!)
            } else {
                binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_send))
            }
        } else {
            binding.headerLayout.hideRightDoneBtn()
        }
    }

    /**
     * Runs from onCreate, after an address sync, and on the AFTER_SYNC broadcast, so it can run
     * several times. Each run registers a further observer on selectedLayerVisible.
     */
    private fun initAdapter() {
        binding.selectMemberList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.selectMemberList.adapter = (viewModel as TargetSelectViewModel).selectedAdapter
        (viewModel as TargetSelectViewModel).selectedLayerVisible.observe(this as LifecycleOwner) { isVisible: Boolean ->
            if (isVisible) {
                binding.selectMemberList.visibility = View.VISIBLE
            } else {
                // Hiding the selected strip waits 300 ms, while showing it is immediate.
                binding.selectMemberList.postDelayed({ binding.selectMemberList.visibility = View.GONE }, 300)
            }
        }
        binding.editText.isEnabled = true
        binding.listView.layoutManager = LinearLayoutManager(this)
        // The log tab is the default. isShowOnlyFriendsTab switches the title, hint, empty text
        // and adapter to the friends list.
        if (!mMemberSelectInfo.isShowOnlyFriendsTab) {
            binding.tabLayout.setTabIndex(indexLog)
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.Message_Chat_Select__title))
            binding.editText.hint = MultilangUtil.getMultiLang(R.string.chat_room_name)
            binding.emptyMessage.text = MultilangUtil.getMultiLang(R.string.Message_Chat_Select__desc_no_chat)
            bindQmessageAdapter()
        } else {
            binding.tabLayout.setTabIndex(indexQfriend)
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.choose_member))
            binding.editText.hint = MultilangUtil.getMultiLang(R.string.Contacts_Select__placeholder_enter_contact_name)
            binding.emptyMessage.text = MultilangUtil.getMultiLang(R.string.Contacts_Select__desc_no_contact)
            bindFriendsAdapter()
        }
        // Runs after binding, so it checks whichever adapter was just bound.
        checkIsEmptyAdapter()
    }

    /**
     * During a search it shows resultList and hides the groups. It expects resultList to be
     * non-null whenever isResult is true. Without a search it shows the all-friends group's
     * members plus the group list, and expands the first group.
     */
    fun bindFriendsAdapter() {
        binding.listView.adapter = (viewModel as TargetSelectViewModel).memberSelectAdapter
        binding.listGroup.adapter = (viewModel as TargetSelectViewModel).groupAdapter
        ((viewModel as TargetSelectViewModel).memberSelectAdapter.listModel as MemberViewModel).setKeyword(preStr)
        if (isResult) {
            (viewModel as TargetSelectViewModel).memberSelectAdapter.listModel.setItemList(resultList!!)
            (viewModel as TargetSelectViewModel).groupListVisible(false)
        } else {
            val groupAll = Contacts.getInstance().friendGroupAll
            if (groupAll != null) {
                // Sets the all-friends group's display name each time this runs.
                groupAll.name = MultilangUtil.getMultiLang(R.string.qfriends_cast_msg)
            }
            // The member list is replaced only when the all-friends group has people. Otherwise
            // the adapter keeps its previous items.
            if (groupAll != null && groupAll.isExistPerson()) {
                val temp = groupAll.onlyFriendList
                (viewModel as TargetSelectViewModel).memberSelectAdapter.listModel.setItemList(temp)
            }
            // Built once: only groups that contain people are kept, and the all-friends group is
            // then inserted at index 0, which setExpandBuddy receives.
            if (groupList == null) {
                groupList = ArrayList()
                val listbuddyGroup: List<GroupInfo> = Contacts.getInstance().getBuddyGroupData()
                for (list in listbuddyGroup) {
                    if (list.isExistPerson()) groupList!!.add(list)
                }
                groupList!!.add(0, groupAll) // *** buddy all group
            }
            ((viewModel as TargetSelectViewModel).memberSelectAdapter.listModel as MemberViewModel).setExpandBuddy(groupList!![0])
            (viewModel as TargetSelectViewModel).groupAdapter.listModel.setItemList(groupList!!)
            (viewModel as TargetSelectViewModel).groupListVisible(true)
        }
        (viewModel as TargetSelectViewModel).setNotifyData((viewModel as TargetSelectViewModel).memberSelectAdapter)
        (viewModel as TargetSelectViewModel).notifyChange()
    }

    /**
     * During a search it shows resultListLogMessge. Otherwise it shows the full message log, not
     * the filtered chatHistoryList.
     */
    private fun bindQmessageAdapter() {
        binding.listView.adapter = (viewModel as TargetSelectViewModel).chatRoomAdapter
        if (isResult) {
            (viewModel as TargetSelectViewModel).chatRoomAdapter.listModel.setItemList(resultListLogMessge!!)
        } else {
            (viewModel as TargetSelectViewModel).chatRoomAdapter.listModel.setItemList(Veldaren.instance.log.qmessageList)
        }
        (viewModel as TargetSelectViewModel).setNotifyData((viewModel as TargetSelectViewModel).chatRoomAdapter)
        (viewModel as TargetSelectViewModel).notifyChange()
    }

    /**
     * When the bound adapter has no items, it hides the search box, the list and the groups, and
     * shows the empty message. It never makes these views visible again itself.
     */
    private fun checkIsEmptyAdapter() {
        try {
            if (!(viewModel as TargetSelectViewModel).currentAdapter.listModel.checkItemExist()) {
                (viewModel as TargetSelectViewModel).groupListVisible(false)
                binding.searchLayout.visibility = View.GONE
                binding.listView.visibility = View.GONE
                binding.emptyMessage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    private fun changeChatAdapterData() {
        bindQmessageAdapter()
    }

    /**
     * Runs super first. If onDone has not run, it removes the link from the message being
     * delivered. In every case it unregisters the receive listener. goChattingActivity also leaves
     * through here after starting the chat.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (mMemberSelectInfo.deliveryMsg != null && isCancel) {
            mMemberSelectInfo.deliveryMsg!!.link = null
        }
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(createTime, null)
    }

    override fun onCloseButtonClick(v: View) {
        onBackPressed()
    }

    /**
     * Emptying the text triggers onTextChanged, which resets preStr and isResult and rebinds the
     * list for the current tab.
     */
    internal fun clearSearchInfo() {
        binding.editText.clearFocus()
        binding.editText.setText("")
        if (imm == null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * Example: typing "k" and then "ki" runs a search each time and sets isResult true. A repeated
     * callback with "ki" returns early. Deleting to "" sets preStr to "" and isResult to false, so
     * the full list comes back.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isOnCreate) {
            return
        }
        val length = s.length
        Log.i(Companion.TAG, "onTextChanged s= $length")
        val str = s.toString()
        if (QUtil.safeEqual(preStr, str)) return
        // The equal-text case has already returned, so the else branch is reached only with empty
        // text.
        if (length > 0 && !QUtil.safeEqual(preStr, str)) {
            preStr = str
            getHangulSearchResult(str)
            isResult = true
        } else {
            if (length == 0) {
                preStr = ""
            }
            isResult = false
        }
        // The list is rebound after isResult is updated, so the adapters see the new mode.
        try {
            changeListView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On the log tab with a search, it shows the matches or a not-found message. Without a search,
     * it restores the list and binds the full log. On the friends tab it rebinds the friends list,
     * which handles both cases itself.
     */
    private fun changeListView() {
        if (binding.tabLayout.getTabIndex() == indexLog) {
            if (isResult) {
                // resultListLogMessge exists here because getHangulSearchResult creates it before
                // isResult is set to true.
                if (resultListLogMessge!!.size == 0) {
                    binding.listView.visibility = View.GONE
                    binding.emptyMessage.setText(R.string.directory_not_found)
                    binding.emptyMessage.visibility = View.VISIBLE
                } else {
                    binding.listView.visibility = View.VISIBLE
                    binding.emptyMessage.visibility = View.GONE
                    bindQmessageAdapter()
                }
            } else {
                binding.listView.visibility = View.VISIBLE
                binding.emptyMessage.visibility = View.GONE
                // Read only for its side effect of filling and sorting listChatHistory.
                chatHistoryList
                bindQmessageAdapter()
            }
        } else if (binding.tabLayout.getTabIndex() == indexQfriend) {
            //Veldaren Friends
            bindFriendsAdapter()
        }
    }

    /**
     * Gaining focus switches to the highlighted outline, removes the search icon and shows the
     * cancel button. Losing focus restores the grey look only when the box is empty, and it always
     * hides the keyboard.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_21)
            binding.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.cancelBtn.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(binding.editText.text)) {
                binding.editText.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d5d5d5_rad_15)
                binding.editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.followerlist_icon_search_gray, 0, 0, 0)
                binding.cancelBtn.visibility = View.GONE
            }
            imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
        }
    }

    /**
     * Clearing the text resets the search through onTextChanged, and clearing focus restores the
     * idle look if the box is now empty.
     */
    fun onCancelBtn(v: View) {
        binding.editText.text.clear()
        binding.editText.clearFocus()
    }

    /**
     * On the log tab a room matches when its name matches, or when any member from index 1 onward
     * matches; index 0 is skipped. On the friends tab only Veldaren members who are not blocked are
     * kept, matched by name or by a number field.
     */
    fun getHangulSearchResult(str: String) {
        if (binding.tabLayout.getTabIndex() == indexLog) { //Veldaren - Qmessage
            // The list object is reused rather than replaced, so changeListView checks the same
            // instance that the callback fills.
            if (resultListLogMessge == null)
                resultListLogMessge = ArrayList()
            else
                resultListLogMessge!!.clear()
            Veldaren.instance.log.getMessageLog {
                val qmsgList: ArrayList<RoomInfo>? = Veldaren.instance.log.qmessageList
                if (qmsgList != null && qmsgList.size > 0) {
                    for (qmsgItem in qmsgList) {
                        if (QHangulUtil.matchString(qmsgItem.room_name, str)) {
                            resultListLogMessge!!.add(qmsgItem)
                        } else {
                            val members = qmsgItem.chatMembers
                            // For a room with a single member this range is empty, so only the
                            // room name can match.
                            for (i in 1 until members!!.size) {
                                if (QHangulUtil.matchString(members[i].name, str)) {
                                    resultListLogMessge!!.add(qmsgItem)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } else if (binding.tabLayout.getTabIndex() == indexQfriend) { //Veldaren Friends
            // A new list is built on every search and assigned at the end. If the contact fetch
            // fails, the result is an empty list rather than the previous matches.
            val temp = ArrayList<FriendInfo>()
            var resultAddrList: ArrayList<FriendInfo>? = null
            try {
                resultAddrList = Contacts.getInstance().getQfriendPersonListWithSAForSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (resultAddrList != null && resultAddrList.size > 0) {
                for (pi in resultAddrList) {
                    try {
                        // Errors for one person are swallowed, so that person is just left out and
                        // the rest of the search continues.
                        if (pi.isVeldarenMember && !pi.isBlock && (QHangulUtil.matchString(pi.name, str) || isNumberSearch(pi, str))) {
                            temp.add(pi)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            resultList = temp
        }
    }

    @Throws(Exception::class)
    private fun isNumberSearch(pi: FriendInfo?, str: String): Boolean {
        if (pi != null) {
            if (!TextUtils.isEmpty(pi.number) && pi.number.contains(str)) {
                return true
            } else if (!TextUtils.isEmpty(pi.iqPhoneNumber) && pi.iqPhoneNumber.contains(str)) {
                return true
            } else if (!TextUtils.isEmpty(pi.qNumber) && pi.qNumber.contains(str)) {
                return true
            }
        }
        return false
    }

    /**
     * Fills in a missing content title with a default label before handing the message over. It
     * then opens the room's chat with CLEAR_TOP, passing the delivery message if there is one, and
     * leaves through onBackPressed. Because onDone has already cleared isCancel, the message link
     * is kept.
     */
    fun goChattingActivity(chatGroupInfo: RoomInfo) {
        if (mMemberSelectInfo.deliveryMsg != null) {
            val contentsMsgInfo = mMemberSelectInfo.deliveryMsg!!.contentsMsgInfo
            if (contentsMsgInfo != null) {
                try {
                    if (TextUtils.isEmpty(contentsMsgInfo.contents_title)) {
                        contentsMsgInfo.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val manager = StartActivityManager(this)
        manager.activity(ChattingActivity::class.java).putExtra("current_chat_info", chatGroupInfo).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (mMemberSelectInfo.deliveryMsg != null) {
            manager.putExtra("message_info", mMemberSelectInfo.deliveryMsg!!)
        }
        manager.start()
        onBackPressed()
    }

    /**
     * Used when more than one member is checked. A bottom sheet offers either a group chat with
     * all of them or a send through QMessageManager.sendMultiMessage; each option closes the
     * sheet.
     */
    private fun showChatTypeSelect(buttonView: View) {
        val activity = QUtil.getSafeContext(buttonView.context) as ViewModelActivity
        val viewModel = activity.viewModel
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.addContentsView(R.layout.sheet_chat_type_select)
        bottomSheetDialog.setTitle(MultilangUtil.getMultiLang(R.string.Contacts_Select_ChatType__title))
        bottomSheetDialog.addVariable(27, viewModel)
        bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(dialog: BottomSheetDialog) {
                dialog.findViewById<View>(R.id.group_case)?.setOnClickListener {
                    val memberList = CheckedMemberManager.getInstance().memberListDuplicateQid
                    goChattingActivity(memberList)
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.multi_case)?.setOnClickListener {
                    val list = CheckedMemberManager.getInstance().memberListDuplicateQid
                    QMessageManager.sendMultiMessage(buttonView.context, list, mMemberSelectInfo.deliveryMsg)
                    finish()
                    dialog.dismiss()
                }
            }
        })
        viewModel.showBottomSheetDialog(bottomSheetDialog)
    }

    /**
     * Applies the same default content title as the room overload. It starts a chat and finishes
     * only when at least one member is given; with an empty list the screen stays open.
     */
    private fun goChattingActivity(returnFriendInfoList: ArrayList<FriendInfo>) {
        try {
            if (mMemberSelectInfo.deliveryMsg != null) {
                val contentsMsgInfo = mMemberSelectInfo.deliveryMsg!!.contentsMsgInfo
                if (contentsMsgInfo != null && TextUtils.isEmpty(contentsMsgInfo.contents_title)) {
                    contentsMsgInfo.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)
                }
            }
            if (returnFriendInfoList.size > 0) {
                ChatModel.startChatting(this, returnFriendInfoList, mMemberSelectInfo.deliveryMsg)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the lists when an address sync finishes; the action check ignores any other action
     * that reaches this receiver.
     */
    private fun setBroadcastReceiver() {
        addReceiver("net.sytador.qpost.address.AFTER_SYNC", object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (QUtil.safeEqual(intent.action, "net.sytador.qpost.address.AFTER_SYNC")) {
                    initAdapter()
                }
            }
        })
    }

    interface ListAnimationListener {
        fun able(able: Boolean)
    }

    /**
     * Clears isCancel first so onBackPressed keeps the delivery link. On the log tab it opens the
     * selected room, or does nothing if none is selected. On the friends tab with a message to
     * deliver, three checked members open the send-type sheet, while one goes straight to a chat.
     * Without a message, the checked members and any group_seq are returned with RESULT_OK.
     */
    fun onDone(view: View) {
        isCancel = false
        if (binding.tabLayout.getTabIndex() == indexLog) {
            val selectRoom = ((viewModel as TargetSelectViewModel).chatRoomAdapter.listModel as ChatRoomViewModel).getSelectRoom()
            if (selectRoom != null) {
                goChattingActivity(selectRoom)
            }
        } else {
            if (mMemberSelectInfo.deliveryMsg != null) {
                if (CheckedMemberManager.getInstance().memberListDuplicateQid.size > 1) {
                    showChatTypeSelect(view)
                } else {
                    goChattingActivity(CheckedMemberManager.getInstance().memberListDuplicateQid)
                }
            } else {
                val resultIntent = Intent()
                if (!TextUtils.isEmpty(mMemberSelectInfo.groupSeq)) resultIntent.putExtra("group_seq", mMemberSelectInfo.groupSeq)
                resultIntent.putExtra("return_personinfo_list", CheckedMemberManager.getInstance().memberListDuplicateQid)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult start")
    }

    /**
     * Serializable builder carried in the member_select_info extra. Its builder methods return
     * this so calls can be chained, and start launches this activity with it. The properties have
     * private setters, so only the builder methods change them.
     */
    class Info : Serializable {
        var isMultiSelect = true
            private set
        var buttonText: String? = null
            private set
        var groupSeq: String? = null
            private set
        var topPositionPersonList = ArrayList<FriendInfo>()
            private set
        var deliveryMsg: MessageInfo? = null
            get() {
                try {
                    if (field != null && field!!.contentsMsgInfo != null && QUtil.safeEqual(field!!.contentsMsgInfo!!.stickerType, "P")) {
                        field!!.contentsMsgInfo!!.stickerType = "B"
                    }
                } catch (e: Exception) {
                }
                return field
            }
            private set

        /**
         * When set through setNewTask, both start overloads add FLAG_ACTIVITY_NEW_TASK, which is
         * needed when the given context is not an activity.
         */
        private var isNewTask = false
        var accessByCall = false

        /**
         * Starts with the default done label, so buttonText is non-null unless it is later
         * replaced.
         */
        constructor() {
            buttonText = MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_done)
        }

        fun ButtonText(btnText: String): Info {
            buttonText = btnText
            return this
        }

        fun isMultiSelect(isMultiSelect: Boolean): Info {
            this.isMultiSelect = isMultiSelect
            return this
        }

        fun TopPositionPersonList(topPositionPersonList: ArrayList<FriendInfo>): Info {
            this.topPositionPersonList = topPositionPersonList
            return this
        }

        /**
         * Reads Veldaren.instance whenever an Info is created and discards the value.
         */
        init {
            Veldaren.instance
        }

        fun GroupSeq(seq: String): Info {
            groupSeq = seq
            return this
        }

        private var isEditMode = false

        /**
         * Exposes isEditMode as a nullable value.
         */
        val editMode: Boolean?
            get() = isEditMode

        fun isEditMode(isEditMode: Boolean): Info {
            this.isEditMode = isEditMode
            return this
        }

        var isSelectEditMode = false
            private set

        fun setSelectEditMode(isEditMode: Boolean): Info {
            isSelectEditMode = isEditMode
            return this
        }

        var isShowOnlyFriendsTab = false
            private set

        fun setShowOnlyFriendsTab(showOnlyFriendsTab: Boolean): Info {
            isShowOnlyFriendsTab = showOnlyFriendsTab
            return this
        }

        fun DeliveryMsg(deliveryMsg: MessageInfo): Info {
            this.deliveryMsg = deliveryMsg
            return this
        }

        /**
         * Wraps the content info as JSON in a new MessageInfo; a null argument leaves contents_msg
         * null.
         */
        fun DeliveryMsg(contentsMessageInfo: ContentsMsgInfo?): Info {
            deliveryMsg = MessageInfo()
            deliveryMsg!!.contents_msg = contentsMessageInfo?.toJson()
            return this
        }

        fun setNewTask(): Info {
            isNewTask = true
            return this
        }

        fun start(context: Context) {
            val manager = StartActivityManager(context)
            manager.activity(TargetSelectActivity::class.java).putExtra("member_select_info", this)
            if (isNewTask) {
                manager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            manager.start()
        }

        /**
         * Passes the request code both as an extra and through setRequestCode, so the result comes
         * back to the caller under that code.
         */
        fun start(context: Context, requestCode: Int) {
            val manager = StartActivityManager(context)
            manager.activity(TargetSelectActivity::class.java).putExtra("request_code", requestCode).putExtra("member_select_info", this).setRequestCode(requestCode)
            if (isNewTask) {
                manager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            manager.start()
        }

        companion object {
            private const val serialVersionUID = -6634568418599147943L
        }
    }

    /**
     * Tells the member adapter that this screen shows no group menu.
     */
    override fun isGroupMenuShow(): Boolean {
        return false
    }

    /**
     * Lets the member adapter know whether search results are showing.
     */
    override fun isResult(): Boolean {
        return isResult
    }

    companion object {
        const val TAG = "TargetSelectActivity"
    }
}
