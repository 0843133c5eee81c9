/*
 * Shows the user's chat rooms, filters them by room name, and sends taps to the chat, profile, web
 * page or context dialog. initListView asks Veldaren's log for the message log and calls
 * loadedChatRoom, which picks resultList or the full qmessageList by isResult and shows it on the
 * main thread. Search text comes from MainFragmentEventBus or onTextChanged, fills resultList and
 * sets isResult; onBackPressed and the ISRESULT_CLEAN message undo both. hiddenStateWork refreshes
 * after the tab reappears, and qMessageHandler reloads or clears search by message code.
 */
package net.sytador.qpost.main.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonParser

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import net.sytador.qms.MessagePacketHelper
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.LayoutBuddyQmessageBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.data.VeldarenLog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.ChatRoomListAdapter
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

/**
 * Acts as click, long-click and text listener for its own rows and search input; the adapter is
 * given this fragment for both kinds of click.
 */
class QMessageFragment : VeldaRenMainFragment, View.OnLongClickListener, TextWatcher {
    lateinit var binding: LayoutBuddyQmessageBinding

    /**
     * Delays a refresh after the fragment is shown again. It handles only message code 0, and any
     * exception from onRefreshList is printed and dropped.
     */
    private val hiddenStateWork: Handler
    private val HANDLE_MESSAGE_RESUME = 1
    private val HANDLE_MESSAGE_RECV = 2
    private val HANDLE_MESSAGE_SCROLL = 3
    /**
     * Internal so that ChatRoomDialogBinder can post it to clear search after opening a room.
     */
    internal val HANDLE_MESSAGE_ISRESULT_CLEAN = 4

    var START_TIME: Long = 0
    private var qLogMessageListAdapter: ChatRoomListAdapter? = null
    private var qMessageHandler: Handler? = null

    /**
     * True while a ReadAllChatWork runs. The pull-to-refresh listener sets it and the work's
     * onPost clears it, so repeated pulls do not start a second run.
     */
    var isAllReading = false
    /**
     * Rooms whose names match the last search; shown instead of the full list while isResult is
     * true.
     */
    var resultList = ArrayList<RoomInfo>()

    /**
     * Decides which list loadedChatRoom shows and which empty message appears; written only
     * through setResult.
     */
    private var isResult = false

    /**
     * Kept so checkSearchResultCheck can run the search again after a room is deleted.
     */
    private var lastSearchText = ""
    /**
     * Last non-empty text handled by onTextChanged, or null after the text was cleared; used to
     * skip repeated callbacks that carry the same text.
     */
    var preStr: String? = null
    var imm: InputMethodManager? = null

    /**
     * Updated by the scroll listener added in getLogMessageListAdapter; stays -1 until the list
     * first scrolls.
     */
    var firstVisibleItem = -1

    constructor() : super()
    constructor(activityContext: Context?) : super(activityContext) {
        retainInstance = true
    }

    init {
        // Uses the current thread's looper if it has one, else the main looper, so the Handler can
        // be built from any thread.
        val myLooper = if (Looper.myLooper() == null) Looper.getMainLooper() else Looper.myLooper()
        hiddenStateWork = object : Handler(myLooper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    try {
                        onRefreshList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /** 메시지 전송 결과 처리 (나가기 성공 시 목록 갱신) */
    internal val messageEventListener = SendMessageCallBack { info ->
        if (info.isSuccess) {
            // Only a successful LEAVE queues a list reload 400 ms later and removes the room from
            // the cached log, and any exception there is ignored. A success of any other type does
            // nothing here.
            if (info.messageType == MessagePacketHelper.SendMessageType.LEAVE) {
                try {
                    getQMessageHandler()!!.sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV, 400)
                    Veldaren.getInstance().log.deleteChatRoom(info.roomNo)
                } catch (e: Exception) {
                }
            }
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_to_send_message))
        }
        // The progress view that ChatRoomDialogBinder shows before sending is hidden on every
        // outcome, success or failure.
        val viewModel = if (mActivityContext is ViewModelActivity) (mActivityContext as ViewModelActivity).viewModel else null
        viewModel?.hideProgressPost()
    }

    private fun setResult(result: Boolean) {
        isResult = result
    }

    /**
     * Qmessage Handler나온 데이터를 update.
     */
    fun getQMessageHandler(): Handler? {
        // Created on the first call and reused afterwards, so ChatRoomDialogBinder and the profile
        // path can post delayed messages to the same instance.
        if (qMessageHandler == null) {
            val myLooper = if (Looper.myLooper() == null) Looper.getMainLooper() else Looper.myLooper()
            qMessageHandler = object : Handler(myLooper!!) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        // RESUME and RECV both only reload the list, without writing an access
                        // log.
                        HANDLE_MESSAGE_RESUME, HANDLE_MESSAGE_RECV -> initListData(false)
                        // Leaves search mode by dropping the results and telling bus subscribers
                        // to cancel search; the subscription in onCreateView then hides the alpha
                        // view.
                        HANDLE_MESSAGE_ISRESULT_CLEAN -> {
                            setResult(false)
                            resultList.clear()
                            MainFragmentEventBus.onAction(R.id.search_cancel_text)
                        }
                        else -> {}
                    }
                }
            }
        }
        return qMessageHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast means the host context must be a ViewModelActivity; any other context throws
        // ClassCastException.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_buddy_qmessage, container, false,
            (context as ViewModelActivity).bindingComponent
        )
        binding.refreshHeader.setTabName("Message")
        binding.mainSwipe.setOnRefreshListener {
            // 당겨서 새로고침 시 읽지 않은 채팅방을 모두 읽음 처리
            if (!isAllReading) {
                isAllReading = true
                ReadAllChatWork(this).run()
            }
        }
        setLoginCheckinTab()
        binding.emptyLayout.setOnClickListener(this)
        onSetCallLogBadge()
        setNewFriendsBadge()
        checkQooboChatRoom()
        (currentActivity as MainActivity).editViewCheckEnable()
        binding.alphaView.setOnClickListener(this)

        // Bus actions refresh the list, hide the alpha view when search is cancelled, or show it
        // when the search cancel button fires.
        viewModel.addDisposable(MainFragmentEventBus.action.subscribe {
            when (it) {
                R.id.chat_room_list_layout -> onRefreshList()
                R.id.search_cancel_text -> {
                    binding.alphaView.visibility = View.GONE
                }
                R.id.btn_search_cancel -> showAlphaView()
            }
        })
        viewModel.addDisposable(MainFragmentEventBus.search.subscribe {
            // When isSafeEmptyCheck accepts the text, rooms are filtered, results mode starts and
            // the overlay hides. Otherwise results mode ends and the overlay shows, and the list
            // reloads only when the BUDDYLINK sub-tab index is 2.
            if (QUtil.isSafeEmptyCheck(it)) {
                lastSearchText = it
                getHangulSearchResult(it)
                setResult(true)
                initListView(false)
                binding.alphaView.visibility = View.GONE
            } else {
                setResult(false)
                showAlphaView()
                if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 2) {
                    initListView(false)
                }
            }
        })

        // If the activity's search box is already shown and focused when the view is created, its
        // current text is sent through the bus again so the new view starts filtered.
        if (mActivityContext is MainActivity) {
            if ((mActivityContext as MainActivity).binding.searchLayout.isShown) {
                if ((mActivityContext as MainActivity).binding.mainSearchEdit.hasFocus()) {
                    MainFragmentEventBus.onSearch((mActivityContext as MainActivity).binding.mainSearchEdit.text.toString())
                }
            }
        }
        return binding.root
    }

    /**
     * Acts only in results mode: it recomputes the results from the current log with
     * lastSearchText, or leaves results mode when that text no longer passes the check.
     */
    fun checkSearchResultCheck() {
        if (isResult) {
            if (QUtil.isSafeEmptyCheck(lastSearchText)) {
                getHangulSearchResult(lastSearchText)
                setResult(true)
                initListView(false)
            } else {
                setResult(false)
            }
        }
    }

    fun initListData(pvLog: Boolean) {
        initListView(pvLog)
    }

    private fun initChatRoomList(listData: ArrayList<RoomInfo>?) {
        // Every call locks the same interned string literal, so list updates run one at a time.
        // Exactly one of three layouts is shown: the list, the empty message, or the login prompt
        // when logged out.
        synchronized("init_chat_room_sync") {
            if (DeviceInfo.isLogin()) {
                if (listData != null && listData.size > 0) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.chatRoomListLayout.visibility = View.VISIBLE
                    binding.qmessageLoginLayout.visibility = View.GONE

                    // The adapter receives isResult together with the data.
                    getLogMessageListAdapter().changeAdapterData(isResult, listData)
                    getLogMessageListAdapter().notifyDataSetChanged()
                } else {
                    openAppBarLayout()
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.chatRoomListLayout.visibility = View.GONE
                    binding.qmessageLoginLayout.visibility = View.GONE

                    // The empty text differs between a search with no matches and having no chats
                    // at all.
                    if (isResult) {
                        binding.emptyMessage.setText(R.string.directory_not_found)
                    } else {
                        binding.emptyMessage.setText(R.string.tab_qfriends_empty)
                    }
                }
                initMsgTabBadge()
            } else {
                binding.emptyLayout.visibility = View.GONE
                binding.chatRoomListLayout.visibility = View.GONE
                binding.qmessageLoginLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun loadedChatRoom() {
        try {
            // The list is chosen before posting, so a posted update shows the list as it stood
            // when loadedChatRoom ran.
            val list = checkSelectRoomType()
            binding.btnQmessageLoin.setOnClickListener { v ->
                MainActivity.startLogin(v.context, LoginMainActivity::class.java, false)
            }
            // Views must be touched on the main thread; from any other thread the update is posted
            // through emptyLayout.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                initChatRoomList(list)
            } else {
                binding.emptyLayout.post { initChatRoomList(list) }
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the list stays as it was.
            Logger.getInstance().apply {
                log(
                    DeveloperModeInfo.instance.sharedModel.fileLogOnOff, false, 4,
                    "Veldaren", "Veldaren", e.localizedMessage
                )
            }
        }
    }

    fun initListView(pvLog: Boolean) {
        // Shows what is cached right away and reloads again from getMessageLog's callback, but
        // only if that callback runs on the main thread. When pvLog is true, the callback also
        // records an access log with PAGE_NO and the time stored in START_TIME.
        Veldaren.getInstance().log.getMessageLog {
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                loadedChatRoom()
            }
            if (pvLog) {
                START_TIME = System.currentTimeMillis()
                VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
            }
        }
        loadedChatRoom()
    }

    private fun initMsgTabBadge() {
        // Badges live on the parent tab fragment; nothing happens when the parent is of another
        // type.
        if (parentFragment is MainSubTabFragment) {
            (parentFragment as MainSubTabFragment).initMsgTabBadge()
        }
    }

    private fun checkSelectRoomType(): ArrayList<RoomInfo> {
        return if (isResult) resultList else Veldaren.getInstance().log.qmessageList
    }

    private fun getLogMessageListAdapter(): ChatRoomListAdapter {
        // Builds a new adapter when none exists or the RecyclerView has lost its adapter, for
        // example after the view was recreated. Each rebuild adds another scroll listener.
        if (qLogMessageListAdapter == null || binding.chatRoomListLayout.adapter == null) {
            qLogMessageListAdapter = ChatRoomListAdapter()
            qLogMessageListAdapter!!.setOnClickListener(this)
            qLogMessageListAdapter!!.setOnLongClickListener(this)
            binding.chatRoomListLayout.adapter = qLogMessageListAdapter
            binding.chatRoomListLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
            })
            initMsgTabBadge()
        }
        return qLogMessageListAdapter!!
    }

    /**
     * Scrolls to the top after 100 ms. If the BUDDYLINK sub-tab index is 2, it resets the index to
     * 0 and switches to that tab again. Any exception, such as a missing layout manager, is
     * swallowed.
     */
    override fun scrollUp() {
        try {
            val linearLayoutManager =
                binding.chatRoomListLayout.layoutManager as LinearLayoutManager?
            binding.chatRoomListLayout.postDelayed(
                {
                    linearLayoutManager!!.scrollToPositionWithOffset(
                        0,
                        0
                    )
                }, 100
            )

            val lastPosition: Int? = MainActivity.naviSubMap.get(MainActivity.MainFragmentType.BUDDYLINK.ordinal)
            if (lastPosition == 2) {
                MainActivity.naviSubMap.put(MainActivity.MainFragmentType.BUDDYLINK.ordinal, 0)
                (QUtil.getSafeContext(currentActivity) as MainActivity).changeFragment(MainActivity.MainFragmentType.BUDDYLINK)
            }
        } catch (e: Exception) {
        }
    }

    private fun openAppBarLayout() {
        (QUtil.getSafeContext(currentActivity) as MainActivity).appBarLayout?.setExpanded(true, true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.qmessage_image_profile, R.id.group_profile_layout -> {
                onProfileButtonClick(v)
            }
            R.id.base -> try {
                v.isSelected = true

                // Row views carry the room number as their plain tag; a tag that is not a String
                // throws and falls into the catch below.
                val roomNo = v.tag as String
                val chatLog = Veldaren.getInstance().log.getChatLog(roomNo)

                val memberQids = chatLog.memberQids

                // A room with no memberQids opens the chat screen directly.
                if (TextUtils.isEmpty(memberQids)) {
                    StartActivityManager(v.context).activity(ChattingActivity::class.java)
                        .putExtra("room_no", chatLog.room_no)
                        .start()
                } else {
                    // A room whose memberQids contain either of these two fixed qids opens a web
                    // page instead of the chat. Its unread count is first reset to 0 in both the
                    // cached log and the table.
                    val qoobo = memberQids!!.contains("22600835867")
                    val qooboTest = memberQids.contains("15600523372")

                    if (qoobo || qooboTest) {
                        if (chatLog.notReadCntToInt > 0) {
                            val updateChatLog = Veldaren.getInstance().log.getChatLog(chatLog.room_no)
                            if (updateChatLog != null) {
                                updateChatLog.notReadCnt = ""+0

                                Veldaren.getInstance().log.addMapRoomInfo(updateChatLog)
                                ChattingTable.updateOnPauseChatting(updateChatLog.room_no, 0)
                            }
                        }

                        StartActivityManager(v.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/shop.inc/mobile/cscenter/qoobolivechatting.aspx")
                            .putExtra("is_back_action_use_history", false)
                            .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                            .putExtra("qoobo_qid", chatLog.singleSenderQid)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                            .start()
                    } else {
                        StartActivityManager(v.context).activity(ChattingActivity::class.java)
                            .putExtra("room_no", chatLog.room_no)
                            .start()
                    }

                }

                // Opening a room from search results also leaves search mode.
                if (isResult) {
                    (currentActivity as MainActivity).cancelSearchMode()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_search_cancel -> {
                (QUtil.getSafeContext(v.context) as MainActivity).cancelSearchMode()
                onBackPressed()
            }
            else -> {}
        }
    }

    override fun onLongClick(v: View): Boolean {
        // Opens the context dialog built by ChatRoomDialogBinder for the room in the row's tag;
        // returning true consumes the long press so no click follows.
        val roomNo = v.tag as String
        val chatLog = Veldaren.getInstance().log.getChatLog(roomNo)

        val dialogBinder = ChatRoomDialogBinder(chatLog, this, v)
        val dialog = CustomDialog.Builder()
            .Type(CustomDialog.TYPE.CUSTOM)
            .BindDialog(dialogBinder)
            .LayoutId(R.layout.dialog_chat_room_context)

        viewModel.showCustomDialog(dialog)

        return true
    }

    /**
     * qmessage
     * 프로필 버튼선택시
     */
    private fun onProfileButtonClick(v: View) {
        /** profile button 에 태그 정보가 없을때 */
        if (v.getTag(ROOM_NO_TAG) !is String) return

        // Profile views carry the room number under ROOM_NO_TAG rather than the plain tag that
        // onClick reads from rows.
        val roomNo = v.getTag(ROOM_NO_TAG) as String
        val chatLog = Veldaren.getInstance().log.getChatLog(roomNo)
        val chatMember = chatLog?.chatMembers

        // Group, promotion, store and inquiry rooms, and rooms with no member at index 1, open the
        // chat instead of a profile; index 1 is taken as the other party.
        if (QUtil.safeEqualYn(chatLog.createGroupChat) || chatMember == null || chatMember[1] == null || chatLog.isProMotion || chatLog.isStoreRoom || chatLog.isInquiry) {
            StartActivityManager(v.context).activity(ChattingActivity::class.java)
                .putExtra("room_no", chatLog.room_no)
                .start()
            return
        }

        // Only PRIMARY, SMS and GP rooms continue; any other type does nothing more.
        if (RoomInfo.Type.PRIMARY.`is`(chatLog.chatCaseValue)
            || RoomInfo.Type.SMS.`is`(chatLog.chatCaseValue)
            || RoomInfo.Type.GP.`is`(chatLog.chatCaseValue)
        ) {
            val chatSingleMember = chatMember[1]
            val personInfo = qLogMessageListAdapter!!.getPersonInfo(chatSingleMember)
            // If the adapter knows the person, their profile opens with a request code; if not,
            // the chat opens. In both cases search is cleared 500 ms later.
            if (personInfo != null) {
                StartActivityManager(this).activity(ProfileMemberActivity::class.java)
                    .putExtra("q_id", personInfo.q_id)
                    .putExtra("addrSeq", personInfo.addrSeqNo)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                    .start()
            } else {
                StartActivityManager(v.context).activity(ChattingActivity::class.java)
                    .putExtra("current_chat_info", chatLog)
                    .start()
            }

            getQMessageHandler()!!.sendEmptyMessageDelayed(
                HANDLE_MESSAGE_ISRESULT_CLEAN,
                500
            )
        }
    }

    /** m 값이 "6" 이 아닌 메시지가 오면 목록 갱신 */
    override fun onReceiveMessage(messageList: ArrayList<String>) {
        for (msgData in messageList) {
            // Each entry is parsed as a JSON object, and text that is not one throws. A missing
            // "m" field counts as empty, so it triggers a reload. A batch of three qualifying
            // messages reloads the list three times.
            val m = JsonParser()
                .parse(msgData)
                .asJsonObject["m"]
            val msmPacket = m?.asString ?: ""

            if (msmPacket != "6") {
                initListData(false)
            }
        }
    }

    override fun getQPhoneActionData() {
        // Friend calls need a login; logged-out users only see a toast.
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.login_plz))
            return
        }
        ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_incall))
        (currentActivity as MainActivity).gotoQfriendsFragment()
    }

    override fun actionKeypad() {}

    /**
     * Returns false after it handled the press by leaving search mode and reloading the full list,
     * and true when there was no search to undo.
     */
    override fun onBackPressed(): Boolean {
        var result = false
        if (isResult) {
            MainFragmentEventBus.onAction(R.id.search_cancel_text)

            setResult(false)
            resultList.clear()
            initListView(false)
        } else {
            result = true
        }
        return result
    }

    override fun onRefreshList() {
        try {
            // Posted on the list view so it runs on the main thread, with pvLog true so an access
            // log is written.
            binding.chatRoomListLayout.post { initListData(true) }
        } catch (e: Exception) {
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    override fun onSetCallLogBadge() {
        setNewFriendsBadge()
        initMsgTabBadge()
    }

    override fun onContactsSyncRefresh() {
        setNewFriendsBadge()
    }

    /** Qfriends 탭에 New 뱃지 표시 */
    private fun setNewFriendsBadge() {
        if (parentFragment is MainSubTabFragment) {
            (parentFragment as MainSubTabFragment).setNewFriendsBadge()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            Log.i("QmessageFragment", "QmessageFragment onHiddenChanged" + hidden)

            if (!hidden) {
                checkQooboChatRoom()
            }

            if (!hidden) {
                (currentActivity as MainActivity).editViewCheckEnable()

                sIsExecuteResume = false
                // Removing any pending code 0 first means rapid show events collapse into one
                // refresh, 500 ms after the latest one; hiding only cancels the pending refresh.
                hiddenStateWork.removeMessages(0)
                hiddenStateWork.sendEmptyMessageDelayed(0, 500)

                if (!DeviceInfo.isLogin()) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.chatRoomListLayout.visibility = View.GONE
                    binding.qmessageLoginLayout.visibility = View.VISIBLE
                } else {
                    binding.qmessageLoginLayout.visibility = View.GONE
                }
            } else if (hidden) {
                hiddenStateWork.removeMessages(0)
            }

            /** Qfriends */
            setNewFriendsBadge()
            /** Qmessage */
            onSetCallLogBadge()
            setLoginCheckinTab()

            try {
                // The alpha overlay shows only when the search cancel text is visible and the
                // search box is empty; the early return skips the hide below.
                if ((currentActivity as MainActivity).binding.searchCancelText.isShown) {
                    if (TextUtils.isEmpty((currentActivity as MainActivity).binding.mainSearchEdit.text)) {
                        binding.alphaView.visibility = View.VISIBLE
                        return
                    }
                }
                binding.alphaView.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setLoginCheckinTab() {}

    private fun checkQooboChatRoom() {
        /** 기존 쿠보 챗봇 삭제 */
        val roomInfo = ChattingTable.getChatSingleRoomByQidIndex("19600523553")
        if (roomInfo != null) {
            ChattingTable.clearChatRoom(roomInfo.room_no)
        }

        // Runs only while logged in and while the shared-preference flag is unset. It creates a
        // room for nation code QB or SG (no other code gets one), sets the flag, clears the
        // QMessage log's loaded flag and reloads the list.
        if (DeviceInfo.isLogin() && !SharedPreferenceManager.getInstance().isCheckCreateQooboChat()) {
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                ChatModel.createRoomNonMove("22600835867", "QooBo_QB")
            } else if (QUtil.safeEqual(DeviceInfo.getNationCode(), "SG")) {
                ChatModel.createRoomNonMove("15600523372", "QooBo_SG")
            }

            SharedPreferenceManager.getInstance().setCheckCreateQooboChat(true)
            VeldarenLog.LogType.QMessage.setIsLoaded(false)
            initListView(false)
        }
    }

    /** 검색 레이아웃이 보이는 경우에만 반투명 뷰 표시 */
    private fun showAlphaView() {
        if (mActivityContext is MainActivity) {
            if ((mActivityContext as MainActivity).binding.searchLayout.visibility == View.VISIBLE) {
                binding.alphaView.visibility = View.VISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Skips the callback when the text is still empty after being cleared in results mode, or
        // when it equals the last handled text, so duplicate callbacks do not run the search
        // again.
        if (preStr == null && TextUtils.isEmpty(s.toString()) && isResult) return
        if (QUtil.safeEqual(preStr, s.toString())) return

        // Non-empty text runs the search and enters results mode. Empty text clears preStr and
        // shows the overlay only if results mode is still on. The list reloads in both cases.
        if (s.isNotEmpty()) {
            preStr = s.toString()
            getHangulSearchResult(s.toString())
            binding.alphaView.visibility = View.GONE
            setResult(true)
        } else {
            preStr = null
            if (isResult) {
                showAlphaView()
            } else {
                binding.alphaView.visibility = View.GONE
            }
        }
        initListView(false)
    }

    private fun getHangulSearchResult(lastSearchText: String) {
        resultList.clear()
        // Iterates over a copy of qmessageList, so changes to the shared list do not break the
        // loop. resultList keeps the log's order and holds each room whose room_name
        // QHangulUtil.matchString accepts.
        val grouplogList = ArrayList<RoomInfo>(Veldaren.getInstance().log.qmessageList)
        for (roomInfo in grouplogList) {
            if (QHangulUtil.matchString(roomInfo.room_name, lastSearchText)) {
                resultList.add(roomInfo)
            }
        }
    }

    override fun reloadWebview() {}

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        currentActivity = getActivity()
    }

    override fun onResume() {
        Log.i("QmessageFragment", "QmessageFragment onResume")
        super.onResume()
        // Falls back to the fragment's own context when none was passed at construction.
        if (mActivityContext == null) mActivityContext = context
        if (mActivityContext != null) {
            imm = mActivityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        sIsExecuteResume = false

        /** 새로운 메시지가 들어오는지 체크 */
        if (Veldaren.getInstance().messageManager.checkReceivedMsg()) {
            initListData(true)
        } else {
            initListView(true)
        }

        setLoginCheckinTab()
    }

    companion object {
        /**
         * PAGE_NO goes with every access log. ROOM_NO_TAG is a resource id because
         * View.setTag(key, value) requires keys that are application resource ids.
         */
        const val PAGE_NO = "1082"
        const val ROOM_NO_TAG = R.string.chat_room_name

        @JvmStatic
        fun newInstance(activityContext: Context?) = QMessageFragment(activityContext)
    }
}
