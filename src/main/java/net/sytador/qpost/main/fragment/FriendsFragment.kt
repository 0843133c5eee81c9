/*
 * Shows the main contacts and buddy screen: a member list bound to MemberViewModel, a horizontal
 * group strip bound to GroupViewModel, a letter index bar, and a login prompt when logged out.
 * onCreateView links both view models to each other and to the binding, then subscribes to
 * ContactsEventBus and MainFragmentEventBus so other screens can trigger reloads, search filtering
 * and sticky-bar refreshes. Most refresh paths end in initListView, which reloads Contacts, fills
 * groupViewModel, may fetch group details into the companion's serverDetailInfo, then calls
 * changeMemberList and rebuilds the index bar. Which list is shown depends on the shared
 * MainActivity.naviSubMap entry for BUDDYLINK and on the search keyword, while selection lives in
 * the CheckedMemberManager singleton.
 */
package net.sytador.qpost.main.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.Locale

import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RequestQFriendListAdapter
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Friend
import net.sytador.qpost.databinding.FriendsQfriendsBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.ActionTimer
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.IndexBuddySettingActivity
import net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.Live10API
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.profile.BuddyLinkActivity
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.GroupViewModel
import net.sytador.qpost.viewmodel.MemberViewModel

/**
 * buddy, 콘택트 메인화면 Fragment
 */
class FriendsFragment : VeldaRenMainFragment, View.OnTouchListener, OnRefreshListener {
    /**
     * Used as the log tag when onAttach finds no activity.
     */
    private val TAG = "FriendsFragment"
    private var mContext: Context? = null
    private var mainActivity: MainActivity? = null
    /**
     * Tells onResumeWork whether to rebuild the list or only notify it. Starts true, is set again
     * by the fab_friends event, when the fragment is shown again, and when initListView runs off
     * the main thread. It is cleared when a rebuild runs or actionKeypad is called, and
     * onActivityResult overwrites it from the result extras.
     */
    private var isListInit = true
    var firstVisibleItem = -1

    /**
     * Message ids passed to the inherited action-timer helpers; initIndexBarListener registers one
     * listener for both ids and tells them apart by msg.what.
     */
    val INDEXBAR_SHOW_MESSAGE = 3004
    val INDEXBAR_HIDE_MESSAGE = 3005
    /**
     * Delay argument given with INDEXBAR_HIDE_MESSAGE, so the index bar stays visible for a while
     * after scrolling or an index tap ends.
     */
    val INDEXBAR_HIDE_DELAY = 1000

    /**
     * Set by initListView on a data reload while the fragment is visible, and sent with the access
     * log when the fragment is shown again in onHiddenChanged.
     */
    var START_TIME = 0L
    /**
     * Assigned in onCreateView; any method that touches binding or the view models before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FriendsQfriendsBinding
    lateinit var memberViewModel: MemberViewModel
    lateinit var groupViewModel: GroupViewModel //그룹(그룹 리스트)
    /**
     * Set by actionKeypad and only cleared again in onResume.
     */
    var isKeyPadOpen = false
    /**
     * Last list that changeMemberList gave to memberViewModel. It is left unchanged when the group
     * branch finds no groups and shows an empty list.
     */
    var lastInitList: ArrayList<FriendInfo>? = null
    /**
     * Sticky selection layout owned by MainActivity's binding. It stays null when the host is not
     * a MainActivity, and every use goes through a safe call.
     */
    private var memberSelectPopup: AddressBookStickyLayout? = null
    /**
     * First group captured in onPause. onContactsSyncRefresh compares its seq with the new first
     * group to decide whether to reset the group selection.
     */
    var currentFirstIdxGroup: GroupInfo? = null
    private var mLoginTitle: TextView? = null

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    constructor() : super()

    /**
     * retainInstance keeps this fragment object across activity re-creation caused by a
     * configuration change, so the companion-independent fields survive it.
     */
    constructor(activityContext: Context?) : super(activityContext) {
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both view models are created again on every view creation. The cross references set
        // below let a tap in the group strip drive the member list.
        groupViewModel = GroupViewModel()
        memberViewModel = MemberViewModel()
        memberViewModel.fragment = this

        // The same adapter instance is passed to inflate as the binding component and set on the
        // member list; the group strip gets its own adapter.
        val adapter = CommonBaseAdapter(memberViewModel)
        binding = DataBindingUtil.inflate(inflater, R.layout.friends_qfriends, container, false, adapter)
        binding.viewModel = memberViewModel
        binding.groupViewModel = groupViewModel
        groupViewModel.memberListModel = memberViewModel
        memberViewModel.groupViewModel = groupViewModel
        // The host context must be a ViewModelActivity; any other host makes this cast throw.
        binding.lifecycleOwner = context as ViewModelActivity
        binding.listGroup.adapter = CommonBaseAdapter(groupViewModel)
        binding.mainContactsLayout.adapter = adapter

        // The list must already have an item animator; every add, change, move and remove
        // animation is set to 200.
        val itemAnimator = binding.mainContactsLayout.itemAnimator!!
        itemAnimator.addDuration = 200
        itemAnimator.changeDuration = 200
        itemAnimator.moveDuration = 200
        itemAnimator.removeDuration = 200

        // If the host is not a MainActivity the cast fails, mainActivity stays null and the
        // exception is only printed. Otherwise the dim overlay mirrors whether the search cancel
        // text is showing.
        try {
            mainActivity = fragmentActivity as MainActivity
            if (mainActivity!!.binding.searchCancelText.isShown) {
                binding.alphaView.visibility = View.VISIBLE
            } else {
                binding.alphaView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mContext = activity

        // scrollUp and the goTab methods switch this label between "Address" and "Buddy".
        binding.refreshHeader.setTabName("Address")
        binding.mainSwipe.setOnRefreshListener(this)

        mLoginTitle = binding.loginLayout.findViewById(R.id.login_textview)
        mLoginTitle!!.text = MultilangUtil.getMultiLang(R.string.buddy_link_login)

        // The index bar reacts to scrolling only while there is no search keyword. Dragging
        // cancels a pending hide and shows the bar at once. Settling or idle schedules the hide
        // after INDEXBAR_HIDE_DELAY. isScrolling is read by scrollUp and changeTab, which stop a
        // running fling instead of acting.
        binding.mainContactsLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (TextUtils.isEmpty(memberViewModel.keyword)) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        removeActionCall(INDEXBAR_HIDE_MESSAGE)
                        action(INDEXBAR_SHOW_MESSAGE, 0, false)
                    } else {
                        action(INDEXBAR_HIDE_MESSAGE, INDEXBAR_HIDE_DELAY, false)
                    }
                }
                memberViewModel.isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The footer is recalculated on every scroll callback, so its height follows the
                // list's current content.
                memberViewModel.resizeFooterHeight(recyclerView)
            }
        })

        // Refreshes the message tab badge and the new-friends badge, both through the parent
        // MainSubTabFragment.
        onSetCallLogBadge()
        setNewFriendsBadge()

        binding.root.setBackgroundColor(-0x1)
        binding.mainContactsLayout.setBackgroundColor(-0x1)
        // Applies pending binding values now rather than on the next frame, so the views are
        // filled before the listeners and the index bar below read them.
        binding.executePendingBindings()

        memberSelectPopup = mainActivity?.binding?.stickyLayout

        // The result of the index settings screen arrives in onActivityResult under INDEX_SETTING.
        binding.btnSettingGroupIndex.setOnClickListener {
            StartActivityManager(this).activity(IndexBuddySettingActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INDEX_SETTING.ordinal).start()
        }

        // Other components send string commands on this bus; any string not matched below is
        // ignored.
        var disposable = ContactsEventBus.contactsEvent.subscribe { state: String ->
            when (state) {
                "initListData" -> initListData()
                "initListView" -> initListView()
                "contactsViewModelNotify" -> {
                    memberViewModel.notifyChange()
                    memberViewModel.resizeFooterHeight(binding.mainContactsLayout)
                }
                "deSelectAllList" -> {
                    // isResumed picks whether the sticky layout slides: it slides only while the
                    // fragment is resumed.
                    stickyNotifyChanged(isResumed)
                    notifyContacts()
                    memberViewModel.resizeFooterHeight(binding.mainContactsLayout)
                }
                "afterSyncMethod" -> afterSyncMethod()
            }
        }
        // Handing each subscription to the inherited viewModel means it is disposed together with
        // that view model.
        viewModel.addDisposable(disposable)

        // Maps view ids sent by MainActivity and siblings to actions on this screen; unmatched ids
        // are ignored.
        disposable = MainFragmentEventBus.action.subscribe { id: Int? ->
            when (id) {
                R.id.sticky_layout -> stickyNotifyChanged(false)
                R.id.search_cancel_text -> binding.alphaView.visibility = View.GONE
                R.id.search_action_button -> binding.alphaView.visibility = View.VISIBLE
                // A tap in the group strip triggers a full data reload.
                R.id.list_group -> initListView(true)
                // Logging out clears the expanded group, so changeMemberList will later fall back
                // to the first group.
                R.id.logout_btn -> memberViewModel.expandBuddy = null
                // Only marks the list for a rebuild, which happens on the next onResumeWork.
                R.id.fab_friends -> {
                    setNewFriendsBadge()
                    isListInit = true
                }
                R.id.tab_buddy -> checkCurrentTab()
            }
        }
        viewModel.addDisposable(disposable)

        // Assumes currentActivity is a MainActivity; the search edit is passed so MainActivity can
        // hide the keyboard for it.
        disposable = MainFragmentEventBus.hide.subscribe {
            val currentActivity = currentActivity as MainActivity
            currentActivity.onKeyboardHidden(currentActivity.binding.mainSearchEdit)
        }
        viewModel.addDisposable(disposable)

        // Routes overlay clicks into onClick.
        binding.alphaView.setOnClickListener(this)

        // An empty search text hides the overlay. The keyword is stored before initListView, so
        // changeMemberList already sees the new filter.
        disposable = MainFragmentEventBus.search.subscribe { searchText ->
            memberViewModel.keyword = searchText
            if (QUtil.isSafeEmptyCheck(searchText)) binding.alphaView.visibility = View.GONE else binding.alphaView.visibility = View.VISIBLE
            initListView()
        }
        viewModel.addDisposable(disposable)

        // Touch-down or move on the list hides the keyboard. Returning false lets the RecyclerView
        // still handle the event.
        binding.mainContactsLayout.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) MainFragmentEventBus.onHidKeyboard(0)
            false
        }

        // checkCurrentTab hides the index bar again right after initIndexBar; the bar appears only
        // through the show message sent on scroll or index tap.
        initIndexBar()
        checkCurrentTab()

        return binding.root
    }

    /**
     * Loads address book data without a forced init and reselects the shown list, but does not
     * rebuild the index bar or the group strip.
     */
    fun initData() {
        loadAddressBookData(false)
        changeMemberList()
    }

    /**
     * Refreshes bindings only while logged in; any exception is printed and swallowed.
     */
    fun notifyContacts() {
        try {
            if (DeviceInfo.isLogin()) memberViewModel.notifyChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The letter list is cleared first because initIndexBar only adds letters it has not seen in
     * its own new map.
     */
    private fun reloadIndexBar() {
        binding.vLetterIndex.resetLetterList()
        initIndexBar()
    }

    /**
     * Builds a map from index letter to list position while adding letters to the bar in list
     * order. Positions start at 1, and each letter keeps only its first row. Favourites share "★".
     * Non-favourite rows are shifted by one once a "★" entry exists. Names that are empty, numeric
     * or contain a special character go under "#". Example: two favourites at idx 1 and 2 give
     * ★→1; if the next row at idx 3 maps to letter K, K→4.
     */
    private fun initIndexBar() {
        binding.vLetterIndex.visibility = View.GONE
        val indexMap = HashMap<String, Int>()
        var idx = 1
        var addIndex: Int
        val ct = Contacts.getInstance().makeMainContactsList(context)
        for (info in ct.personList) {
            if (!info.favorite_yn) {
                // The offset is decided per row from the map as it stands, so a non-favourite seen
                // before the first favourite gets no shift.
                addIndex = if (indexMap["★"] == null) 0 else 1
                if (info.name!!.isNotEmpty()) {
                    // The first character is upper-cased and, where QHangulUtil returns an initial
                    // sound for it, replaced by that sound before it is used as the key.
                    var initialHangulJamo = info.name!!.substring(0, 1)
                    initialHangulJamo = initialHangulJamo.uppercase(Locale.getDefault())
                    if (QHangulUtil.getInitialSound(initialHangulJamo) != null) {
                        initialHangulJamo = QHangulUtil.getInitialSound(initialHangulJamo)!!
                    }
                    if (NumberUtils.isNumeric(initialHangulJamo) || StringUtil.hasSpecialCharacter(initialHangulJamo)) {
                        if (indexMap["#"] == null) {
                            indexMap["#"] = idx + addIndex
                            binding.vLetterIndex.addLatter("#")
                        }
                    } else {
                        if (indexMap[initialHangulJamo] == null) {
                            indexMap[initialHangulJamo] = idx + addIndex
                            binding.vLetterIndex.addLatter(initialHangulJamo)
                        }
                    }
                } else {
                    if (indexMap["#"] == null) {
                        indexMap["#"] = idx + addIndex
                        binding.vLetterIndex.addLatter("#")
                    }
                }
            } else {
                if (indexMap["★"] == null) {
                    indexMap["★"] = idx
                    binding.vLetterIndex.addLatter("★")
                }
            }
            idx++
        }
        // Removes a "*" letter (not "★") before the bar rebuilds its list.
        binding.vLetterIndex.removeLatter("*")
        binding.vLetterIndex.remakeIndexList()

        // The visible range is read before the new letters are laid out; the list must have a
        // LinearLayoutManager or the !! throws. With no adapter the total stays 0, which disables
        // the tap listener below.
        val layoutManager = binding.mainContactsLayout.layoutManager as LinearLayoutManager?
        val lastVisiblePos = layoutManager!!.findLastVisibleItemPosition()
        var totalItemCount = 0
        if (binding.mainContactsLayout.adapter != null) totalItemCount = binding.mainContactsLayout.adapter!!.itemCount

        // Touching the bar cancels a pending hide so it stays up while in use. Returning false
        // lets the bar handle the touch itself.
        binding.vLetterIndex.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> removeActionCall(INDEXBAR_HIDE_MESSAGE)
            }
            false
        }

        // With fewer than 10 letters the bar wraps its content and is centred (-0x1 is
        // RelativeLayout.TRUE). Otherwise it fills the parent's height.
        val params = binding.vLetterIndex.layoutParams as RelativeLayout.LayoutParams
        if (binding.vLetterIndex.letterCount < 10) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -0x1)
        } else {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        }
        binding.vLetterIndex.layoutParams = params

        // Letter taps are enabled only with more than one letter and when the list does not
        // already fit on screen. Example: 20 items with the last visible position 19 gives 20 <
        // 20, so the listener is removed.
        if (binding.vLetterIndex.letterCount > 1 && lastVisiblePos + 1 < totalItemCount) {
            // A letter missing from indexMap is ignored. A hit puts its row at the top with offset
            // 0, vibrates even if system haptics are off, shows the bar and schedules it to hide.
            binding.vLetterIndex.setOnStateChangeListener { touchedIndex, position, latter, bubbleText ->
                val scrollLoc = indexMap[latter]
                if (scrollLoc != null) {
                    binding.mainContactsLayout.scrollToPosition(scrollLoc)
                    (binding.mainContactsLayout.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(scrollLoc, 0)
                    binding.vLetterIndex.isHapticFeedbackEnabled = true
                    binding.vLetterIndex.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    removeActionCall(INDEXBAR_HIDE_MESSAGE)
                    action(INDEXBAR_SHOW_MESSAGE, 0, false)
                    action(INDEXBAR_HIDE_MESSAGE, INDEXBAR_HIDE_DELAY, false)
                }
            }
            initIndexBarListener()
        } else {
            // When letter taps are disabled the timer actions and the listener are removed, so
            // later show or hide messages have no effect.
            removeAction(INDEXBAR_SHOW_MESSAGE)
            removeAction(INDEXBAR_HIDE_MESSAGE)
            binding.vLetterIndex.setOnStateChangeListener(null)
        }
    }

    private fun initIndexBarListener() {
        // Acts only while the BUDDYLINK sub tab is 0. Show fades the bar in only if it is not
        // already visible and hides the keypad button. Hide fades the bar out and brings the
        // keypad button back only if BUDDYLINK is the current navigation item.
        val actionTimerListener = ActionTimer.ActionTimerListener { msg: Message ->
            if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0) {
                if (msg.what == INDEXBAR_SHOW_MESSAGE) {
                    if (binding.vLetterIndex.visibility != View.VISIBLE) animationFadeInOut(true, binding.vLetterIndex)
                    activity?.findViewById<View>(R.id.action_keypad_button)?.visibility = View.GONE
                } else {
                    animationFadeInOut(false, binding.vLetterIndex)
                    if (MainActivity.currentNaviIdx == MainActivity.MainFragmentType.BUDDYLINK.ordinal) activity?.findViewById<View>(R.id.action_keypad_button)?.visibility = View.VISIBLE
                }
            }
        }
        addAction(INDEXBAR_SHOW_MESSAGE, actionTimerListener)
        addAction(INDEXBAR_HIDE_MESSAGE, actionTimerListener)
    }

    /**
     * Chooses what memberViewModel shows. In sub tab 0, or in any search, the group strip is
     * hidden and the list is either all persons (sub tab 0) or all buddy members (search in
     * another sub tab). Otherwise it shows the expanded group's members, falling back to the first
     * group, or an empty list when there are no groups.
     */
    fun changeMemberList() { // 버디 or 콘택트
        val groupId: String?
        val packMember: ArrayList<FriendInfo>?
        if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0 || !TextUtils.isEmpty(memberViewModel.keyword)) {
            binding.listGroup.visibility = View.GONE
            binding.listGradient.visibility = View.GONE
            binding.listBottomLine.visibility = View.GONE
            binding.btnSettingGroupIndex.visibility = View.GONE
            // A top padding of 5dp is added only in the flat contacts or search layout; the group
            // layout resets it to 0.
            binding.mainContactsLayout.setPadding(0, QUtil.dpToPixel(binding.mainContactsLayout, 5), 0, 0)
            packMember = if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0) {
                Contacts.getInstance().makeMainContactsList(context).personList
            } else {
                Contacts.getInstance().buddyMemberList
            }
            lastInitList = packMember
            groupId = null
        } else {
            // The strip is shown only with more than one group. With one or none the expanded
            // group is cleared, so the code below picks item 0 again.
            if (groupViewModel.itemCount > 1) {
                binding.listGroup.visibility = View.VISIBLE
                binding.listGradient.visibility = View.VISIBLE
                binding.listBottomLine.visibility = View.VISIBLE
                binding.btnSettingGroupIndex.visibility = View.VISIBLE
            } else {
                binding.listGroup.visibility = View.GONE
                binding.listGradient.visibility = View.GONE
                binding.listBottomLine.visibility = View.GONE
                binding.btnSettingGroupIndex.visibility = View.GONE
                memberViewModel.expandBuddy = null
            }
            binding.mainContactsLayout.setPadding(0, 0, 0, 0)
            if (memberViewModel.expandBuddy != null) {
                groupId = memberViewModel.expandBuddy!!.qid
                packMember = memberViewModel.expandBuddy!!.personList
                lastInitList = packMember
            } else {
                if (groupViewModel.checkItemExist()) {
                    memberViewModel.expandBuddy = groupViewModel.getItem(0)
                    groupId = memberViewModel.expandBuddy!!.qid
                    packMember = memberViewModel.expandBuddy!!.personList
                    lastInitList = packMember
                } else {
                    groupId = null
                    packMember = ArrayList()
                }
            }
        }
        // Uses the same condition as the first branch. The expanded group is cleared in that mode
        // so a buddy selection does not carry over into contacts or search.
        memberViewModel.isSelectContactTab = (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0 || !TextUtils.isEmpty(memberViewModel.keyword))
        if (memberViewModel.isSelectContactTab) memberViewModel.expandBuddy = null
        // ownerQid and itemList are updated together only when a list was obtained.
        if (packMember != null) {
            memberViewModel.ownerQid = groupId
            memberViewModel.itemList = packMember
        }
        memberViewModel.notifyChange()
    }

    /**
     * Does nothing when the parent is not a MainSubTabFragment.
     */
    private fun setNewFriendsBadge() {
        if (parentFragment is MainSubTabFragment) (parentFragment as MainSubTabFragment).setNewFriendsBadge()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stores the host for later casts to MainActivity; a null activity is only logged.
        currentActivity = getActivity()
        if (currentActivity == null) {
            Logger.getInstance().log(false, true, 4, "Veldaren", TAG, "onAttach getActivity() is NULL")
        }
    }

    override fun onResume() {
        // The inherited static flag is reset before super.onResume, and again in onResumeWork.
        VeldaRenMainFragment.sIsExecuteResume = false
        super.onResume()
        onSetCallLogBadge()
        MainActivity.isCheckNewFriends = false
        (currentActivity as MainActivity).initCheckNewFriendBadge()
        (currentActivity as MainActivity).onActionButtonReset()
        stickyNotifyChanged(false)
        setNewFriendsBadge()
        try {
            val needSync: Boolean
            // A first upload is needed only when logged in, the person change timestamp still
            // equals its fixed initial literal, the contacts were never uploaded and the user's
            // hasAddr flag is yes.
            needSync = (DeviceInfo.isLogin()
                    && QUtil.safeEqual(SharedPreferenceManager.getInstance().lastChgDtForPerson, "20110101000000")
                    && !UserInfo.hasContactsUpload(context)
                    && QUtil.safeEqualYn(UserInfo.getUserInfo().hasAddr))
            // A pending sync update forces a full reload and consumes the flag; otherwise
            // onResumeWork decides between a rebuild and a simple notify.
            if (QMessageManager.isSyncUpdateData) {
                QMessageManager.isSyncUpdateData = false
                initListView(true)
            } else {
                onResumeWork()
            }
            if (needSync) {
                // After the sync finishes, its callback reloads the list with fresh data.
                AddressSyncManager.getInstance(context)
                        .setMethodAfterSync(object : Work<Any?, Any>() {
                            override fun inBack(param: Any?): Any? = null

                            override fun onPost(`object`: Any?) {
                                initListView(true)
                            }
                        })
                        .sync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isKeyPadOpen) {
            isKeyPadOpen = false
        }

        // The view models are re-initialised after the list work above has been started.
        groupViewModel.init()
        memberViewModel.init()
    }

    /**
     * Rebuilds the list when a rebuild was requested or a sync update is pending, clearing both
     * flags; otherwise only refreshes bindings.
     */
    private fun onResumeWork() {
        VeldaRenMainFragment.sIsExecuteResume = false
        if (isListInit || QMessageManager.isSyncUpdateData) {
            QMessageManager.isSyncUpdateData = false
            isListInit = false
            initListView()
        } else {
            notifyContacts()
        }
    }

    override fun onStop() {
        // Saves the current selection before the fragment stops so it can be restored later.
        CheckedMemberManager.getInstance().backup()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * While a fling runs, the first call only stops it. Otherwise the list jumps to the top, and
     * in sub tab 0 or 1 the sub tab is toggled. From 1 it goes to 2 and MainActivity swaps the
     * fragment (label "Address"). From 0 it goes to 1 with label "Buddy" and the keypad button
     * hidden. Any other sub tab value only scrolls.
     */
    override fun scrollUp() {
        if (memberViewModel.isScrolling) {
            binding.mainContactsLayout.stopScroll()
            return
        }

        (binding.mainContactsLayout.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(0, 0)
        if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0 || MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 1) {

            MainFragmentEventBus.onHidKeyboard(0)
            memberSelectPopup?.hideMoreLayout()

            if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] != 0) {
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 2
                (QUtil.getSafeContext(currentActivity) as MainActivity).changeFragment(MainActivity.MainFragmentType.BUDDYLINK)
                binding.refreshHeader.setTabName("Address")
            } else {
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 1
                activity?.findViewById<View>(R.id.action_keypad_button)?.visibility = View.GONE
                MainActivity.preSubTabIndex = 1
                binding.refreshHeader.setTabName("Buddy")
            }

            checkCurrentTab()
            initListView()
        }
    }

    override fun onPause() {
        // Remembers the first group so onContactsSyncRefresh can detect that the group order
        // changed while paused.
        if (groupViewModel.itemCount > 0) {
            val group = groupViewModel.itemList!!
            currentFirstIdxGroup = group[0]
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the fragment user-visible again right after its state is saved.
        setUserVisibleHint(true)
    }

    fun initListData() {
        // Skips work only while the Contacts singleton is absent and data is still loading;
        // otherwise the selection is reset and a full reload runs.
        if (Contacts.getInstance() == null && Veldaren.isLoadingData) {
            return
        }
        CheckedMemberManager.getInstance().init()
        try {
            refreshInitData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    fun refreshInitData() {
        initListView(true)
    }

    @JvmOverloads
    fun initListView(isDataInit: Boolean = false) {
        // Nothing is done before the Contacts singleton exists.
        if (Contacts.getInstance() == null) return

        if (isDataInit && !isHidden) {
            START_TIME = System.currentTimeMillis()
        }

        // BackgroundThread 호출인 경우, 다시 Init 처리를 해야 하기 때문
        if (!(Looper.getMainLooper().thread === Thread.currentThread())) {
            // Views are only touched on the main thread. A background call just flags the list so
            // the next onResumeWork rebuilds it.
            isListInit = true
            return
        }

        try {
            if (DeviceInfo.isLogin()) {
                loadAddressBookData(isDataInit)

                binding.mainContactsLayout.visibility = View.VISIBLE
                binding.loginLayout.visibility = View.GONE
                viewModel?.hideProgress()

                val packGroup = Contacts.getInstance().buddyGroupData
                groupViewModel.itemList = packGroup
                groupViewModel.notifyChange()

                //예외처리 체크시
                if (memberViewModel.expandBuddy != null) {
                    if (memberViewModel.selectBuddyPosition >= 0) {
                        if (memberViewModel.selectBuddyPosition >= groupViewModel.itemCount) memberViewModel.selectBuddyPosition = 0
                        memberViewModel.expandBuddy = groupViewModel.getItem(memberViewModel.selectBuddyPosition)
                    }
                }

                // Group details are requested once per process (companion flag) unless a data init
                // is forced, and only for groups with seq above 0. The flag is set before the
                // request so calls arriving meanwhile do not repeat it.
                if (isDataInit || !isLoadedDetailInfo) {
                    if (packGroup.size > 0) {
                        val groupList = ArrayList<String>()
                        for (groupInfo in packGroup) {
                            if (groupInfo.seq > 0) {
                                groupList.add(groupInfo.seqStr)
                            }
                        }
                        if (groupList.size > 0) {
                            isLoadedDetailInfo = true
                            VeldarenAddrAPI.requestToServerBuddyLinkDetail(groupList, object : APIListener<APIModel>() {
                                override fun inBackground(apiModel: APIModel): APIModel {
                                    // Runs off the main thread and replaces the shared map only
                                    // when the server returned at least one entry, keyed by group
                                    // sequence number.
                                    val serverDetailList: ArrayList<ServerGroupInfo>? = ServerGroupInfo.getListData(apiModel)
                                    if (serverDetailList != null && serverDetailList.size > 0) {
                                        serverDetailInfo = HashMap<String, ServerGroupInfo>()
                                        for (serverGroupDetail: ServerGroupInfo in serverDetailList) {
                                            serverDetailInfo!![serverGroupDetail.getGroupSeqNo()] = serverGroupDetail
                                        }
                                    }
                                    return apiModel
                                }

                                // Runs initListView again without data init; the flag set above
                                // stops it from sending another request.
                                override fun onPostExcute(apiModel: APIModel?) {
                                    initListView()
                                    MainFragmentEventBus.onAction(R.id.main_menu_layout)
                                }
                            })
                        }
                    }
                }
                // Runs at once with whatever details are cached; server results are applied on the
                // second pass triggered by the callback.
                changeMemberList()
            } else {
                binding.mainContactsLayout.visibility = View.GONE
                binding.loginLayout.visibility = View.VISIBLE
                // Logged out: the list is hidden and a tap on the login layout opens the login
                // screen.
                binding.loginLayout.setOnClickListener { v -> MainActivity.startLogin(v.context, LoginMainActivity::class.java, false) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not the user is logged in, and after any caught failure.
        viewModel?.hideProgress()
        stickyNotifyChanged()
        reloadIndexBar()
    }

    fun loadAddressBookData(isDataInit: Boolean) {
        // Passes the shared server details and the room number stored by onRefreshList into the
        // address book load.
        Contacts.getInstance().getAddressBookData(isDataInit, serverDetailInfo, removeRoomNo)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
            }
        }
        // Never consumes the event, for every action.
        return false
    }

    /**
     * Refreshes after a favourite change: clears the selection, reloads data with init, reselects
     * the list, and hides progress only when the host is a ViewModelActivity.
     */
    fun onFavoriteResultRun() {
        setNewFriendsBadge()
        CheckedMemberManager.getInstance().init()
        stickyNotifyChanged()
        loadAddressBookData(true)
        changeMemberList()

        val viewModel = if (fragmentActivity is ViewModelActivity) (fragmentActivity as ViewModelActivity).viewModel
        else null
        viewModel?.hideProgress()
    }

    fun onProfileButtonClick(view: View) {
        // The view's tag must be a FriendInfo, and the friend-touch branch needs a non-null
        // expanded group.
        val info = view.tag as FriendInfo
        if (view.id == R.id.btn_friend_touch) {
            // In a non-friend group the button opens the member sheet. In the friend group it
            // cancels a pending invite if there is one, otherwise sends a friend request.
            if (!memberViewModel.expandBuddy!!.isFriendGroup) {
                showBuddyMemberDialog(view)
            } else {
                MediaManager.sSelectMember = info
                if (info.invite_yn) {
                    VeldarenAddrAPI.requestToServerCancelInviteFriend(fragmentActivity, info, CancelInviteListener())
                } else {
                    VeldarenAddrAPI.requestToServerAddFriendsByQid(currentActivity, info, true, EventDetail().sharedModel.isHasEvent, AddFriendListener())
                }
            }
        } else {
            // Any other id opens the member profile; its result comes back as PROFILE_MEMBER.
            if (context != null) {
                StartActivityManager(this).activity(ProfileMemberActivity::class.java)
                        .putExtra("q_id", info.q_id)
                        .putExtra("addrSeq", info.addrSeqNo)
                        .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, info as Serializable)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal).start()
            }
        }
    }

    fun onProfileImageButtonClick(view: View) {
        val info = view.tag as FriendInfo

        // Only removes a member that is already selected; this handler never adds one.
        if (CheckedMemberManager.getInstance().isExistMember(info.addrSeqNo)) {
            CheckedMemberManager.getInstance().remove(info.addrSeqNo)
            notifyContacts()
            stickyNotifyChanged()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pullDownRefresh()
    }

    fun pullDownRefresh() {
        // Only syncs when the host is a MainActivity. On completion the last read time is cleared
        // and afterSyncMethod ends the pull-to-refresh.
        if (fragmentActivity is MainActivity) {
            AddressSyncManager.getInstance(fragmentActivity).setMethodAfterSync(object : Work<Any?, Any>() {
                override fun inBack(param: Any?): Any? = null

                override fun onPost(obj: Any?) {
                    SharedPreferenceManager.getInstance().setLastQpostMsgReadTime("")
                    afterSyncMethod()
                }
            }).sync()
        }
    }

    /**
     * Q연락처 싱크 후, 뷰갱신.
     */
    fun afterSyncMethod() {
        // Full reload, then the refresh header is finished, swipe re-enabled and the main menu
        // told to update.
        initListData()
        setNewFriendsBadge()
        binding.mainSwipe.finishRefresh()
        binding.mainSwipe.isEnabled = true
        MainFragmentEventBus.onAction(R.id.main_menu_layout)
    }

    override fun getQPhoneActionData() {}
    override fun reloadWebview() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode must be a valid ordinal of SET_REQUEST_CODE; a code outside that range makes
        // values()[requestCode] throw.
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The returned flag chooses between a full data reload and a plain rebuild,
                    // and the selection is saved first.
                    isListInit = data?.getBooleanExtra("isListInit", false) ?: false
                    CheckedMemberManager.getInstance().backup()
                    initListView(isListInit)
                }
            }
            StartActivityManager.SET_REQUEST_CODE.PROFILE_MY -> {
                // Only stores the flag; the rebuild waits for the next onResumeWork.
                if (resultCode == Activity.RESULT_OK) isListInit = data?.getBooleanExtra("isListInit", false) ?: false
            }
            StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP -> {
                // Runs for any result code. When a group was removed, the selected position steps
                // back one (2 becomes 1; 0 stays 0) before the sync refresh.
                if (data != null && data.hasExtra("is_remove_buddy")) if (memberViewModel.selectBuddyPosition > 0) memberViewModel.selectBuddyPosition = memberViewModel.selectBuddyPosition - 1
                afterSyncMethod()
            }
            StartActivityManager.SET_REQUEST_CODE.INDEX_SETTING -> {
                // Success shows a toast and selects the first group; cancel restores the strip's
                // scroll position. Both end in a full reload.
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.complete_buddy_index_set))
                    memberViewModel.selectBuddyPosition = 0
                    binding.listGroup.scrollToPosition(0)
                } else {
                    binding.listGroup.scrollToPosition(memberViewModel.selectBuddyPosition)
                }
                initListView(true)
            }
            StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH -> {
                initListView()
            }
            else -> {}
        }
    }

    @JvmOverloads
    fun stickyNotifyChanged(isSlide: Boolean = true) {
        if (memberViewModel.expandBuddy != null) {
            memberSelectPopup?.isBuddyLinkContacts = !memberViewModel.expandBuddy!!.isFriendGroup
        }
        memberSelectPopup?.stickyNotifyChanged(isSlide)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        // A new dialog builder is made per click and used only by the branches that show a dialog.
        val customDialogBuilder = CustomDialog.Builder()
        when (v.id) {
            R.id.search_action_button -> {
                (QUtil.getSafeContext(v.context) as MainActivity).cancelSearchMode()
                // After leaving search mode, the back handling clears any selection.
                onBackPressed()
            }
            // Opens a chat with the group's members minus those in closeMemberMap, naming the room
            // after the group. room_name_change_yn is "Y" only when that name is non-empty. An
            // empty group does nothing, and a group with every member closed shows a toast.
            R.id.btn_buddy_link_chat -> if (tag != null && tag is GroupInfo) {
                val groupInfo = tag
                if (groupInfo.personList.size > 0) {
                    val roomName = groupInfo.name
                    val roomInfo = RoomInfo()
                    roomInfo.room_name = roomName
                    if (!TextUtils.isEmpty(roomName)) {
                        roomInfo.room_name_change_yn = "Y"
                    } else {
                        roomInfo.room_name_change_yn = "N"
                    }
                    val friendList = ArrayList<FriendInfo>()
                    for (info in groupInfo.personList) {
                        if (groupInfo.closeMemberMap[info.addrSeqNo] == null) friendList.add(info)
                    }
                    if (friendList.size > 0) {
                        ChatModel.startChatting(context!!, ChatModel.makeRoomMemberInfo(friendList, roomInfo))
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.check_disable_member_text))
                    }
                }
            }
            R.id.btn_buddy_link_setting -> {
                var groupInfo: GroupInfo? = null
                if (v.tag != null) groupInfo = v.tag as GroupInfo?
                if (groupInfo != null) goBuddyLinkActivity(groupInfo.seq)
            }
            // A group without a room number asks to create one. Confirming marks squareYn and
            // sends the group update with progress shown, while cancelling or dismissing just
            // refreshes bindings.
            R.id.btn_buddy_link_talk, R.id.btn_buddy_talk_background, R.id.name -> {
                if (tag is GroupInfo) {
                    val info = tag
                    if (TextUtils.isEmpty(info.roomNumber)) {
                        customDialogBuilder.Type(CustomDialog.TYPE.CHECK)
                                .Message(MultilangUtil.getMultiLang(R.string.buddy_link_square_make_question))
                                .PositiveClick { v1: View? ->
                                    info.squareYn = true
                                    var viewModel: BaseViewModel? = null
                                    if (context is ViewModelActivity) {
                                        viewModel = (context as ViewModelActivity).viewModel
                                    }
                                    viewModel?.showProgress()
                                    VeldarenAddrAPI.requestToServerUpdateBuddyLink(context, info, BuddyLinkUpdateListener(viewModel, this@FriendsFragment, info))
                                    this@FriendsFragment.viewModel.hideCustomDialog()
                                }
                                .NegativeClick { v1: View? -> notifyContacts() }
                                .dissmissEvent { dialog: DialogInterface? -> notifyContacts() }
                        viewModel.showCustomDialog(customDialogBuilder)
                    } else {
                        // With an existing room the new-message flag is cleared locally and in the
                        // cached server detail. The detail's previous value is passed on,
                        // defaulting to "N" when nothing is cached.
                        info.new_msg_yn = false
                        Contacts.getInstance().setBuddyLinkNewCnt()
                        var newYN = "N"
                        try {
                            var groupInfoDetail: ServerGroupInfo?
                            if (serverDetailInfo != null) {
                                groupInfoDetail = serverDetailInfo!![info.seqStr]
                                if (groupInfoDetail != null) {
                                    newYN = groupInfoDetail.isNew_msg_yn()
                                    groupInfoDetail.setNew_msg_yn("N")
                                    serverDetailInfo!![info.seqStr] = groupInfoDetail
                                }
                            }
                            try {
                                // The room's badge entry is removed before the group is saved on a
                                // background task and the room is opened.
                                GroupViewModel.badgeGroup.remove(info.getRoomNumber())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            AsyncTask.execute { Contacts.getInstance().updateGroup(info) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val params = HashMap<String, String>()
                        params["room_no"] = info.roomNumber
                        params["shop_name"] = info.name
                        params["new_msg_yn"] = newYN
                        QMessageManager.goLiveVeldaren(context, params, null)
                    }
                }
            }
            R.id.btn_friend_touch -> onProfileButtonClick(v)
            R.id.buddy_link_explain_btn -> {
                // Shows the explanation popup; its close button hides the dialog.
                customDialogBuilder.LayoutId(R.layout.buddy_link_explain_popup_open)
                        .Type(CustomDialog.TYPE.CUSTOM)
                        .setOnClickEvent(R.id.close_btn) { v1: View? -> viewModel.hideCustomDialog() }
                viewModel?.showCustomDialog(customDialogBuilder)
            }
            R.id.cancel_btn -> {
                if (v.tag is FriendInfo) {
                    val info = v.tag as FriendInfo
                    // Deselects the member and refreshes both the sticky layout and the list.
                    CheckedMemberManager.getInstance().remove(info.addrSeqNo)
                    stickyNotifyChanged()
                    memberViewModel.notifyChange()
                }
            }
            // Confirming sends an unsubscribe for the group's seq; dismissing refreshes the list
            // on the UI thread.
            R.id.leave_btn -> {
                var groupInfo: GroupInfo? = null
                if (v.tag != null) groupInfo = v.tag as GroupInfo?
                if (groupInfo != null) {
                    val info = groupInfo
                    customDialogBuilder.Type(CustomDialog.TYPE.CHECK)
                            .Message(MultilangUtil.getMultiLang(R.string.q_directory_leave_check))
                            .PositiveClick { view ->
                                viewModel?.showProgress()
                                VeldarenAddrAPI.requestToServerUpdateGroupSubscribe(info.seq, false, GroupSubscribeListener(info, this@FriendsFragment))
                            }
                            .NegativeClick { view -> notifyContacts() }
                            .dissmissEvent { dialog -> activity?.runOnUiThread { notifyContacts() } }
                    viewModel?.showCustomDialog(customDialogBuilder)
                }
            }
            // The result comes back as PROFILE_MY, which only stores the rebuild flag.
            R.id.main_myprofile_layout -> {
                StartActivityManager(this).activity(ProfileMyActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal).start()
            }
            R.id.profile_image -> onProfileImageButtonClick(v)
            // Toggles the tapped row in the selection. If the sticky bar was not visible (GONE,
            // INVISIBLE or no layout), it corrects the scroll so the row stays visible.
            R.id.row_layout -> {

                if (tag is FriendInfo) {
                    if (CheckedMemberManager.getInstance().getMember(tag as FriendInfo?) != null) {
                        CheckedMemberManager.getInstance().remove((tag as FriendInfo?)!!)
                    } else {
                        CheckedMemberManager.getInstance().subKey((tag as FriendInfo?)!!.addrSeqNo).member(tag as FriendInfo?).add()
                    }
                    notifyContacts()

                    if (memberSelectPopup?.getStickyVisible() == View.GONE || memberSelectPopup?.getStickyVisible() == View.INVISIBLE) {
                        try {
                            var position = (tag as FriendInfo?)!!.position
                            val manager = binding.mainContactsLayout.layoutManager as LinearLayoutManager?
                            val first = manager!!.findFirstVisibleItemPosition()
                            // Adjusts only rows above position 2 that are among the first three
                            // visible rows. The row is moved back by 3 and clamped to 3 in a
                            // non-friend group or 2 otherwise. Example: first visible 10, tapped
                            // 11 gives 11 < 13, then 8, so scrollPosition(8).
                            if (position > 2 && position < first + 3) {
                                if ((tag as FriendInfo?)!!.position > 3) position -= 3
                                if (memberViewModel.expandBuddy != null && !memberViewModel.expandBuddy!!.isFriendGroup) {
                                    if (position < 3) position = 3
                                } else {
                                    if (position < 2) position = 2
                                }
                                memberViewModel.scrollPosition(position)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    stickyNotifyChanged()
                }
            }
            R.id.tab_message -> {
                // Sets the sub tab to 2 and asks MainActivity to swap the fragment.
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 2
                (QUtil.getSafeContext(v.context) as MainActivity).changeFragment(MainActivity.MainFragmentType.BUDDYLINK)
                memberSelectPopup?.hideMoreLayout()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    override fun onReceiveMessage(messageList: ArrayList<String>) {}

    /**
     * Fills the friend-request sheet from the first entry of invitationFriendList, which must be a
     * GroupInfo, dropping members whose q_id matches a blocked friend. An empty result hides the
     * list, clears the request badge setting and notifies the badge.
     */
    fun initRequestBottomAdapter(adapter: RequestQFriendListAdapter, recyclerView: RecyclerView, emptyView: View) {
        var requestFriends = ArrayList<FriendInfo>()

        if (Contacts.getInstance() != null && Contacts.getInstance().invitationFriendList.size > 0) {
            requestFriends = ((Contacts.getInstance().invitationFriendList[0] as GroupInfo)).personList
            if (Contacts.getInstance().blockFriendList.size > 0) {
                val blockList = Contacts.getInstance().blockFriendList
                val iter = requestFriends.listIterator()
                while (iter.hasNext()) {
                    val qid = iter.next().q_id
                    for (blockFriendInfo in blockList) if (qid == blockFriendInfo.q_id) iter.remove()
                }
            }
        }
        if (requestFriends.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            SharedPreferenceManager.getInstance().setIsShowRequestBadge(null)
            MainFragmentEventBus.onAction(R.id.request_friend_badge)
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            adapter.setDatas(requestFriends)
            adapter.notifyDataSetChanged()
        }
    }

    interface IFriendsInviteResultListener {
        /**
         * Reports whether a friend invite finished successfully.
         */
        fun finish(isSuccess: Boolean)
    }

    /**
     * Builds the member bottom sheet. Viewing the profile is always offered. A request or
     * cancel-request button is added for members who are neither friends nor blocked. A remove
     * button is added when the expanded group is owned and not a promotion, so expandBuddy must
     * not be null.
     */
    fun showBuddyMemberDialog(view: View) {
        val info = view.tag as FriendInfo
        val basicDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        basicDialog.addContentsView(R.layout.buddy_member_dialog_layout)
        basicDialog.addButton(CustomBottomSheetDialog.ButtonView(
                MultilangUtil.getMultiLang(R.string.buddy_member_dialog_show_profile),
                ContextCompat.getColor(view.context, R.color.color_303030)) {
            StartActivityManager(view.context).activity(ProfileMemberActivity::class.java)
                    .putExtra("q_id", info.q_id)
                    .putExtra("addrSeq", info.addrSeqNo)
                    .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, info as Serializable)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal).start()
            viewModel.hideCustomDialog()
        })


        // A pending invite switches the button to the cancel text in the red colour.
        if (!info.isFriend && !info.isBlock) {
            var text = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_add_qfriend)
            var color = R.color.color_303030
            if (info.invite_yn) {
                text = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_request_qfriend)
                color = R.color.color_ff4141
            }
            basicDialog.addButton(CustomBottomSheetDialog.ButtonView(text, ContextCompat.getColor(view.context, color)) {
                if (!info.invite_yn) {
                    // The friend response handler runs inside map on the io thread and gets
                    // afterSyncMethod as its callback; the toast shows on the main thread.
                    val disposable = APIClient.toServer().inviteQfriend(info.q_id, info.qNumber)
                            .subscribeOn(Schedulers.io())
                            .map { response ->
                                Live10API.friendResponse(response) { afterSyncMethod() }
                                response
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                val message = if (response.isSuccessYN) MultilangUtil.getMultiLang(R.string.successfully_requested)
                                else MultilangUtil.getMultiLang(R.string.fail_acc_server)
                                if (!TextUtils.isEmpty(message)) ToastUtil.showToastTop(message)
                            })
                    memberViewModel.addDisposable(disposable)
                } else {
                    val disposable = APIClient.toServer().cancelInvite(info.addrSeqNo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.isSuccessYN) {
                                    // A successful cancel triggers a contacts sync that ends in
                                    // SyncAfterCancelWork.
                                    AddressSyncManager.getInstance(fragmentActivity).setMethodAfterSync(SyncAfterCancelWork(this@FriendsFragment)).sync()
                                }
                            })
                    memberViewModel.addDisposable(disposable)
                }
                viewModel.hideCustomDialog()
            })
        }

        // Labels the remove button as retreat when the member is not in closeMemberMap, otherwise
        // as cancel invite.
        if (memberViewModel.expandBuddy!!.owner_yn && !memberViewModel.expandBuddy!!.isPromotion) {
            var text = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_invite_buddy)
            text = if (memberViewModel.expandBuddy!!.closeMemberMap[info.addrSeqNo] == null) MultilangUtil.getMultiLang(R.string.buddy_member_dialog_retreat_buddy)
            else text
            basicDialog.addButton(CustomBottomSheetDialog.ButtonView(text, ContextCompat.getColor(view.context, R.color.color_ff4141)) {
                // Acts only when the clicked view is a TextView and the group is still owned. The
                // button's text and selected state are flipped first.
                if (memberViewModel.expandBuddy!!.owner_yn && it is TextView) {
                    val btn = it
                    btn.visibility = View.VISIBLE
                    if (memberViewModel.expandBuddy!!.closeMemberMap[info.addrSeqNo] == null) {
                        btn.isSelected = false
                        btn.text = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_retreat_buddy)
                    } else {
                        btn.isSelected = true
                        btn.text = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_invite_buddy)
                    }

                    // The member is removed from the group's list by addrSeqNo before the server
                    // call. The old list is handed to the listener alongside it.
                    val personList = ArrayList<FriendInfo>()
                    val beforeMemberList = memberViewModel.expandBuddy!!.personList
                    for (member in beforeMemberList) {
                        if (!QUtil.safeEqual(info.addrSeqNo, member.addrSeqNo)) personList.add(member)
                    }
                    memberViewModel.expandBuddy!!.personList = personList

                    viewModel.showProgress()
                    VeldarenAddrAPI.requestToServerUpdateBuddyLink(view.context, memberViewModel.expandBuddy, BuddyPersonUpdateListener(this@FriendsFragment, beforeMemberList))
                }
            })
        }

        // Binds the sheet's member layout to this member and fragment.
        basicDialog.setBindListener(BuddyMemberBindListener(info, this))
        viewModel.showBottomSheetDialog(basicDialog)
    }

    /**
     * Removes the favourite mark from selected favourites. Their addrSeqNo values are joined with
     * commas, for example 12 and 34 give "12,34". A network error becomes a failed Response, so
     * progress is still hidden. Only on success does the io thread update each database row and
     * the in-memory Contacts person. The host must be a ViewModelActivity.
     */
    fun onFavoriteCancel() {
        val checkFavoriteList = checkedFavoriteList
        if (checkFavoriteList.size > 0) {
            val viewModel = (fragmentActivity as ViewModelActivity?)!!.viewModel
            viewModel.showProgress()
            val addrSeqNos = StringBuilder()
            for (info in checkFavoriteList) {
                if (addrSeqNos.isNotEmpty()) {
                    addrSeqNos.append(",")
                }
                addrSeqNos.append(info.addrSeqNo)
            }
            if (!addrSeqNos.isEmpty()) {
                val disposable = APIClient.toServer().setFavoriteFriend(VeldarenAddrAPI.METHOD_TYPE.DELETE.typeStr, addrSeqNos.toString())
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { Response(null, "N") }
                        .map { response ->
                            if (response.isSuccessYN) {
                                for (info in checkFavoriteList) {
                                    val friendInfo = Live10DB.getInstance().friendDao().findBySeq(info.addrSeqNo) as Friend
                                    friendInfo.favorite_yn = "N"
                                    Live10DB.getInstance().friendDao().update(friendInfo)
                                    Contacts.getInstance().findPerson(info.addrSeqNo).favorite_yn = false
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewModel.hideProgress()
                            onFavoriteResultRun()
                        })
                viewModel.addDisposable(disposable)
            }
        }
    }

    /**
     * Recomputed on each read from the current selection, keeping only members marked favourite.
     */
    val checkedFavoriteList: ArrayList<FriendInfo>
        get() {
            val list = ArrayList<FriendInfo>()
            for (checkedMember in CheckedMemberManager.getInstance().memberList) {
                val member = checkedMember.member
                if (member.favorite_yn) {
                    list.add(member)
                }
            }
            return list
        }

    /**
     * Marks every selected member (memberListDuplicateQid) as a favourite. Each is first removed
     * from the stored and in-memory new-friend lists. On success the database and in-memory rows
     * are set to favourite on the io thread, using the selection as it is when the response
     * arrives.
     */
    fun onFavoriteRegist() {
        if (CheckedMemberManager.getInstance().size() > 0) {
            val ct = Contacts.getInstance()
            for (cm in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(cm.addrSeqNo)
                try {
                    ct.delNewFriend(cm)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            viewModel.showProgress()

            val addrSeqNos = StringBuilder()
            for (cm in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                if (addrSeqNos.isNotEmpty()) {
                    addrSeqNos.append(",")
                }
                addrSeqNos.append(cm.addrSeqNo)
            }
            if (addrSeqNos.isNotEmpty()) {
                val disposable = APIClient.toServer().setFavoriteFriend(VeldarenAddrAPI.METHOD_TYPE.INSERT.typeStr, addrSeqNos.toString())
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { Response(null, "N") }
                        .map { response ->
                            if (response.isSuccessYN) {
                                for (info in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                                    val friendInfo = Live10DB.getInstance().friendDao().findBySeq(info.addrSeqNo) as Friend
                                    friendInfo.favorite_yn = "Y"
                                    Live10DB.getInstance().friendDao().update(friendInfo)
                                    Contacts.getInstance().findPerson(info.addrSeqNo).favorite_yn = true
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewModel.hideProgress()
                            onFavoriteResultRun()
                        })
                viewModel.addDisposable(disposable)
            }
        }
    }

    /**
     * Refreshes both the message tab badge and the new-friends badge.
     */
    override fun onSetCallLogBadge() {
        initMsgTabBadge()
        setNewFriendsBadge()
    }

    fun initMsgTabBadge() {
        if (parentFragment is MainSubTabFragment) (parentFragment as MainSubTabFragment).initMsgTabBadge()
    }

    /**
     * Opening the keypad cancels a pending list rebuild.
     */
    override fun actionKeypad() {
        isKeyPadOpen = true
        isListInit = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            // Hiding clears the selection and all group badges. Showing forces a rebuild,
            // refreshes the request badge, switches between list and login layout, and writes an
            // access log with START_TIME and PAGE_NO.
            if (hidden) {
                CheckedMemberManager.getInstance().init()
                GroupViewModel.badgeGroup.clear()
                notifyContacts()
            } else {
                (currentActivity as MainActivity).editViewCheckEnable()
                checkCurrentTab()
                isListInit = true
                initListView()

                MainFragmentEventBus.onAction(R.id.request_friend_badge)

                if (DeviceInfo.isLogin()) {
                    binding.mainContactsLayout.visibility = View.VISIBLE
                    binding.loginLayout.visibility = View.GONE
                    MainActivity.isCheckNewFriends = false
                    setNewFriendsBadge()
                    (fragmentActivity as MainActivity).initCheckNewFriendBadge()
                } else {
                    binding.mainContactsLayout.visibility = View.GONE
                    binding.loginLayout.visibility = View.VISIBLE
                }

                VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
            }
            stickyNotifyChanged(false)
            setNewFriendsBadge()
            onSetCallLogBadge()

            // mainActivity must be set; otherwise the !! throws and the catch below swallows it,
            // skipping the overlay update.
            if (mainActivity!!.binding.searchCancelText.isShown && (TextUtils.isEmpty((currentActivity as MainActivity).binding.mainSearchEdit.text)))
                binding.alphaView.visibility = View.VISIBLE
            else
                binding.alphaView.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkCurrentTab() {
        // Only hides the index bar; it comes back through the show message from scrolling or an
        // index tap.
        binding.vLetterIndex.visibility = View.GONE
    }

    override fun onContactsMemoryRefresh() {
        initListView(true)
    }

    /**
     * Resets to the first group when the first group's seq differs from the one saved in onPause,
     * then runs the sync refresh.
     */
    override fun onContactsSyncRefresh() {
        // 버디 첫번째 그룹이 바뀐 경우 처음위치로 이동
        if (currentFirstIdxGroup != null && Contacts.getInstance().buddyGroupData.size > 0) {
            if (currentFirstIdxGroup!!.seq != Contacts.getInstance().buddyGroupData[0].seq) {
                memberViewModel.selectBuddyPosition = 0
                groupViewModel.scrollPosition(0)
            }
        }
        afterSyncMethod()
    }

    fun postSyncProcess() {
        initListData()
    }

    override fun onBackPressed(): Boolean {
        // Returns true, so the caller may exit, only when nothing is selected; otherwise the
        // selection is cleared and the press is consumed.
        var isExit = true

        //체크리스트가 비었으면 종료, 아니면 체크리스트 해제
        if (CheckedMemberManager.getInstance().memberListDuplicateQid.isNotEmpty()) {
            isExit = false
            CheckedMemberManager.getInstance().init()
            notifyContacts()
            stickyNotifyChanged()
        }
        return isExit
    }

    override fun onRefreshList() {
        // A room_no extra is stored in the shared removeRoomNo, which loadAddressBookData passes
        // on every later load. The reload runs only while shown and attached.
        val intent = data
        if (intent != null && intent.hasExtra("room_no")) removeRoomNo = intent.getStringExtra("room_no")

        if (!isHidden && activity != null) initListView(true)
    }

    private fun animationFadeInOut(fadeIn: Boolean, layout: View) {
        // Both animations are loaded on every call, and the visibility change is applied right
        // after the animation starts.
        val fadeInAnimation: Animation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.fadein)
        val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.fadeout)
        if (fadeIn) {
            layout.startAnimation(fadeInAnimation)
            layout.visibility = View.VISIBLE
        } else {
            layout.startAnimation(fadeOutAnimation)
            layout.visibility = View.GONE
        }
    }

    /**
     * Seq 0 opens BuddyLinkActivity without a groupID extra; any other seq is passed as groupID.
     * Both return as MODIFY_GROUP.
     */
    fun goBuddyLinkActivity(seq: Int) {
        if (seq == 0) {
            StartActivityManager(this).activity(BuddyLinkActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal).start()
        } else {
            StartActivityManager(this).activity(BuddyLinkActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal)
                    .putExtra("groupID", seq).start()
        }
    }

    /**
     * While a fling runs it only stops it; otherwise it hides the sticky layout's more panel. The
     * goTab methods update the label in either case.
     */
    private fun changeTab() {
        //스크롤 중지
        if (memberViewModel.isScrolling) {
            binding.mainContactsLayout.stopScroll()
            return
        }
        memberSelectPopup?.hideMoreLayout()
    }

    fun goTabBuddy() {
        changeTab()
        binding.refreshHeader.setTabName("Buddy")
    }

    fun goTabContact() {
        changeTab()
        binding.refreshHeader.setTabName("Address")
    }

    fun goAddedContactItem() {
        // Puts the row at favoriteNextIdx at the top of the list.
        binding.mainContactsLayout.scrollToPosition(memberViewModel.favoriteNextIdx)
        (binding.mainContactsLayout.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(memberViewModel.favoriteNextIdx, 0)
    }

    fun headerScrollup() {
        (currentActivity as MainActivity).appBarLayout!!.setExpanded(false, false)
    }

    /**
     * These values are shared by every instance. serverDetailInfo and isLoadedDetailInfo cache
     * group details for the whole process, and removeRoomNo feeds every address book load.
     */
    companion object {
        var haveToInitContacts = false
        /**
         * Page number sent with the access log in onHiddenChanged.
         */
        const val PAGE_NO = "1080"
        var serverDetailInfo: HashMap<String, ServerGroupInfo>? = null
        var isLoadedDetailInfo = false
        @JvmField
        var selectGroupIndex = 0
        var removeRoomNo: String? = null

        @JvmStatic
        fun newInstance(activityContext: Context?): FriendsFragment {
            return FriendsFragment(activityContext)
        }
    }
}
