package net.sytador.qpost.message.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.ActionButtonPopupClickToCall
import net.sytador.qpost.common.ActionButtonPopupWindow
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.InquiryInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.databinding.ChatLazyLoadMatchBinding
import net.sytador.qpost.databinding.ChatNewMessageViewBinding
import net.sytador.qpost.databinding.ChatRequestQfriendsViewBinding
import net.sytador.qpost.databinding.ChatSideMenuBinding
import net.sytador.qpost.databinding.DirectMsgFloatingViewBinding
import net.sytador.qpost.databinding.ReplyMsgFloatingViewBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.listener.StickerListener
import net.sytador.qpost.message.ui.customLayout.message.VoiceView
import net.sytador.qpost.message.ui.square.InquiryAnswerPopup
import net.sytador.qpost.message.ui.square.LiveForumReportPopup
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.SectionItemDeco
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.ListModel

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {
    companion object {
        const val TAG = "ChattingActivity"
        const val PAGE_NO = "2339"
        const val PAGE_NO_QMS = "4700"
        const val SR_FLAG = "sr_flag"

        var sChatMap = ConcurrentHashMap<String, ArrayList<MessageInfo>>(10)

        const val STORE_TALK_OUT = 1001
    }

    var SMS_MAX_BYTE: Int = 140
    var isPreEnableEmoticon: Boolean = true
    var isDoNotMsgReceiveProcess: Boolean = false

    private var actionButtonPopupClickToCall: ActionButtonPopupClickToCall? = null
    var lazyLoadBinding: ChatLazyLoadBinding? = null
    var lazyLoadMatchBinding: ChatLazyLoadMatchBinding? = null
    lateinit var drawerToggle: ActionBarDrawerToggle
    var isOrientationPortrait: Boolean = true
    var voiceView: VoiceView? = null
    var mediaManager: MediaManager? = null
    var stickerListener: StickerListener? = null
    var sideMenu: ChatSideMenuBinding? = null

    private var isClickEditText: Boolean = false
    var isOpenSide: Boolean = false

    var newMsgBinding: ChatNewMessageViewBinding? = null
    var replyTargetInfoView: ReplyMsgFloatingViewBinding? = null
    var directTargetInfoView: DirectMsgFloatingViewBinding? = null
    var requestFriendView: View? = null
    var requestFriendBinding: ChatRequestQfriendsViewBinding? = null
    var qpostChatNoticeView: View? = null

    var isNewWhiteBoardMessage: Boolean = false

    private var hasPaused: Boolean = false

    private var isKeyboardShow: Boolean = false
    private var isShowScreen: Boolean = false
    private var isRemoveInputMessage: Boolean = false
    var isDecrypt: Boolean = false

    private var firstVisiblePosition: Int = 0

    var replyYN: String? = null
    var isFirstRoomInfoChange: Boolean = false

    private var liveForumReportPopup: LiveForumReportPopup? = null
    private var inquiryAnswerPopup: InquiryAnswerPopup? = null
    private var selectInquiry: InquiryInfo? = null
    private var inquiryList: ArrayList<InquiryInfo>? = null
    private var mDialogBuilder: AlertDialog.Builder? = null

    private var actionButtonPopupWindow: ActionButtonPopupWindow? = null
    var isQooboChat: Boolean = false
    private var lastProfileImage: String? = null
    private var isActivityResult: Boolean = false
    private val messageContentsLayout = MessageContentsLayout()

    var isBlock: Boolean = false
    private var sellerCustNo: String = ""
    private var buyerCustNo: String = ""
    private var svcNationCd: String = ""

    override fun onCreate() {
        Log.i(TAG, "onCreate Start")
        setLayout(R.layout.chat_layout, ChatModel::class.java)

        try {
            val window = window
            // The light status bar flag needs API 23 or later; on older versions the bar keeps its
            // default color. Any failure here is ignored so the screen still opens.
            if (Build.VERSION.SDK_INT >= 23) {
                window.statusBarColor = Color.parseColor("#ffffff")
                val decor = findViewById<View>(R.id.container)
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            }
        } catch (e: Exception) {
        }

        // All four item animations are shortened to 100 ms so that added, changed, moved and
        // removed messages settle quickly while the list updates often.
        binding.listView.itemAnimator!!.addDuration = 100
        binding.listView.itemAnimator!!.changeDuration = 100
        binding.listView.itemAnimator!!.moveDuration = 100
        binding.listView.itemAnimator!!.removeDuration = 100

        // Send results go to the chat model's callback, so the model, not the activity, reacts to
        // each sent message.
        messageManager!!.setMessageCallBack(chatModel.sendMessageCallBack)
        chatModel.messageInputModel.setHint(MultilangUtil.getMultiLang(R.string.chat_message_hint))

        drawerToggle = ChattingActivityOnCreate1(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // The drawer is locked closed, so a swipe cannot open the side menu; it opens only through
        // code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // A saved room wins over the intent, so a recreated activity keeps the room it had rather
        // than re-reading the launch extras.
        if (savedInstanceState != null && savedInstanceState!!.containsKey("saved_chat_info")) {
            val roomInfo = savedInstanceState!!.getSerializable("saved_chat_info") as RoomInfo

            chatModel.roomInfo = roomInfo
        }
        else if (intent.hasExtra("room_no")) { // 방번호가 넘어온 경우 로컬 로그에서 방정보 검색, 없으면 DB 검색
            // The room number may be in the local chat log or only in the database; the log is
            // checked first and the table is the fallback, and a miss in both fails at the
            // non-null assertion below.
            val chatRoomNo = intent.getSerializableExtra("room_no") as String
            var currentRoomInfo = Veldaren.getInstance().log.getChatLog(chatRoomNo)
            if (currentRoomInfo == null) {
                currentRoomInfo = ChattingTable.getChatGroupInfo(chatRoomNo)
            }
            chatModel.roomInfo = currentRoomInfo!!
        }
        else {
            val roomInfo = intent.getSerializableExtra("current_chat_info") as RoomInfo

            chatModel.roomInfo = roomInfo
        }

        refreshHeaderView()

        // This runs after roomInfo is set in every branch above, so the right menu and the
        // navigation buttons always match the room that was just chosen.
        chatModel.chatRightMenuModel.setRoomType(currentRoomInfo!!)
        // Store rooms that are not inquiries hide the menu button and show a close button on the
        // left instead; every other room shows the menu.
        if (currentRoomInfo!!.isStoreRoom() && !currentRoomInfo!!.isInquiry) {
            binding.chatNaviLayout.setVisibleMenuBtn(false)
            binding.chatNaviLayout.setVisibleLeftCloseBtn()
        }
        else {
            binding.chatNaviLayout.setVisibleMenuBtn(true)
        }

        if (intent != null && intent.hasExtra("message_info") && intent.getSerializableExtra("message_info") != null) {
            var messageInfo = intent.getSerializableExtra("message_info") as MessageInfo
            chatModel.directMsg = messageInfo
            // The extra is removed once it is copied into directMsg, so the same direct message is
            // not applied again if the intent is read a second time.
            intent.removeExtra("message_info")
        }

        // The message list loads only after directMsg is set, so the first page can already take
        // the direct target into account.
        chatModel.loadMsgList(0)

        stickerListener = object : StickerListener {
            override fun getIncludeLayout(): LinearLayout {
                return binding.chatBottomLayout
            }

            override fun setStickerLayout(stickerImageVO: StickerImageInfo) {
                chatModel.chatMessageModel.setSelectSticker(stickerImageVO)

                changeBottomMsgBtn()

                // The sticker layout belongs to the lazily loaded view, so the tap-to-hide
                // listener is attached only once that binding exists.
                if (lazyLoadBinding != null) {
                    lazyLoadBinding!!.chatStickerLayout?.setOnClickListener { hideStickerLayout() }
                }
            }
        }

        initConversationLayout()

        // Work that needs the laid-out screen is delayed by 300 ms until after the first layout
        // pass.
        sendPost({ onCreateLambda0(this) }, 300)

        addCallBack(9200, ChattingActivityOnCreate4())

        // The section decoration reserves one date header height above each section, taken from
        // chat_date_height.
        val topMargin = resources.getDimensionPixelSize(R.dimen.chat_date_height)
        val sectionItemDeco = SectionItemDeco(topMargin, true, viewModel as ListModel)
        binding.listView.addItemDecoration(sectionItemDeco)

        if (!chatModel.roomInfo.isStoreRoom) {
            val selectChatFontType = SharedPreferenceManager.getInstance().chatFontSize
            // A saved font size of 0 means no size was ever picked, so store rooms are skipped and
            // every other room offers the font size setting once.
            if (selectChatFontType == 0) {
                val chatSettingText = MultilangUtil.getMultiLang(R.string.chat_font_size_setting_popup)
                viewModel.showBottomSheetDialog(chatSettingText,
                        MultilangUtil.getMultiLang(R.string.setting_open),
                        { onCreateLambda1(this, it) },
                        { onCreateLambda2(it) }
                )
            }
        }
    }
}
