/*
 * Runs one chat room screen. It resolves a RoomInfo from saved state, a room number or an intent
 * extra, hands it to a ChatModel, and builds the message list, input bar, side drawer, sticker
 * panels and option panels around that room. Incoming traffic arrives through QMessageManager
 * callbacks and broadcast receivers registered in registReceiver, and syncReceiver turns each
 * batch into a redraw, a full reload or a fetch of missing messages through checkNotReadMessage.
 * Outgoing messages are built as MessageBuilder or MessageInfo objects and sent through the
 * manager, the live store path or the multi-message path, chosen by room type. Lifecycle callbacks
 * keep shared state in step: onResume clears notifications and publishes the current room, onPause
 * writes back the draft and badge counts, and onDestroy detaches the receive listener.
 */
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
import net.sytador.qpost.message.adapter.RoomOptionMenuAdapter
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
import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.graphics.PixelFormat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.NotificationTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.databinding.ChatLayoutBinding
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.ConnectivityManager
import java.util.ArrayList
import net.sytador.qms.MessageAckInfo
import net.sytador.qms.listener.ReceiveMessageCallBack
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.network.GMKT_NetworkState
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.message.manager.QMessageManager
import android.content.res.Configuration
import android.os.Bundle
import java.io.Serializable
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.InquiryRoomInfo
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.data.sharedPreference.UserSetting
import android.text.InputFilter
import android.view.Gravity
import net.sytador.qpost.util.ByteLengthFilter
import net.sytador.qpost.viewmodel.ChatModel.CHAT_BOTTOM_TYPE
import android.net.Uri
import com.google.gson.Gson
import java.net.URLDecoder
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.viewmodel.ChatMessageModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.sytador.qpost.message.data.GiftMameMonInfo
import net.sytador.qpost.message.data.HTMLinfo
import net.sytador.qpost.message.data.MessageInfo.APIContentType
import net.sytador.qpost.message.data.chatroom.RoomBuilder.READ_ONLY
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType
import net.sytador.qpost.message.util.QMessageFactory.QMessageType
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo.WhiteBoardType
import net.sytador.qpost.util.MultilangUtil.getMultiLang
import net.sytador.qpost.util.QUtil.safeEqual
import net.sytador.qpost.util.QUtil.safeEqualYn
import android.view.animation.Animation
import net.sytador.qpost.common.Constants
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.util.AnimationUtil
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.CompoundButton
import androidx.core.view.GravityCompat
import net.sytador.qpost.database.table.FriendTable
import android.content.ActivityNotFoundException
import android.widget.Toast
import androidx.core.content.ContextCompat
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.ui.ZoomSettingActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.video.VideoGridActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.whiteboard.WhiteBoardListActivity
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import android.app.Activity
import java.io.UnsupportedEncodingException
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaGalleryActivity
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.util.MultiImageHandlerUtil
import net.sytador.qpost.util.QDateUtil
import android.graphics.drawable.Drawable
import net.sytador.qpost.data.QpostSetMyFriendsAddressInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.ui.customLayout.MessageEditText
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.StringUtil
import android.view.WindowManager
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.viewmodel.WebViewModel
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.component.BasicRadio
import net.sytador.qpost.ui.qbox.SettingsActivity
import com.bumptech.glide.Glide
import net.sytador.qpost.data.ProfileInfo
import net.sytador.qpost.databinding.SideFriendsRowBinding
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.video.VideoFullScreenActivity
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ChatRightSideModel

/**
 * Acts as the click listener for option panel views tagged with ChatMessageModel.OptionType,
 * receives keyboard shown and hidden events from the base activity, and supplies the bottom bar as
 * the anchor for popup windows. Most state lives in chatModel; the fields below hold lazily
 * inflated overlays and flags that link the lifecycle callbacks to one another.
 */
open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {
    companion object {
        const val TAG = "ChattingActivity"
        /**
         * Page number reported to the access log. getPageNo returns the same literal, and
         * onCreateSetup passes the same literal when a store room is entered.
         */
        const val PAGE_NO = "2339"
        const val PAGE_NO_QMS = "4700"
        /**
         * Name of the query parameter the gift senders add, with S on the copy stored for the
         * sender and R on the copy sent out; those methods write the literal "sr_flag" directly.
         */
        const val SR_FLAG = "sr_flag"

        var sChatMap = ConcurrentHashMap<String, ArrayList<MessageInfo>>(10)

        /**
         * Same value as the common handler message id 1001 that onResumeRefresh removes and that
         * onPause and onDestroy post for store rooms; those calls use the literal instead.
         */
        const val STORE_TALK_OUT = 1001
    }

    /**
     * Byte cap for the SMS input filter. setSendSMSmaxBytes lowers it to 90 when another member's
     * phone number contains "+82-", nothing in this class raises it again, and setBottomType
     * applies it as a UTF-8 ByteLengthFilter in SMS mode.
     */
    var SMS_MAX_BYTE: Int = 140
    /**
     * Remembers whether the emoticon toggle was enabled before landscape disabled it, so the
     * portrait branches of onConfigurationChanged and setCurrentOrientationInfo can restore the
     * same state.
     */
    var isPreEnableEmoticon: Boolean = true
    /**
     * Set true by every RESULT_OK activity result and reset to false right before most screens are
     * launched from here. onPause clears the QMS receive listener only while it is true.
     */
    var isDoNotMsgReceiveProcess: Boolean = false

    /**
     * Built only by GetInquiryRoomInfo when a TO_SELLER room accepts calls; the inquiry call
     * branch of onCallButtonClick uses it without a null check, so that branch relies on the
     * inquiry reply having arrived.
     */
    private var actionButtonPopupClickToCall: ActionButtonPopupClickToCall? = null
    /**
     * Inflated once by onResumeRefresh into container and then kept; it holds the sticker layout,
     * goods panel and whiteboard badge. Every access goes through null checks because onCreate and
     * onCreateSetup run before the first resume finishes.
     */
    var lazyLoadBinding: ChatLazyLoadBinding? = null
    /**
     * Inflated once by onResumeRefresh into dimmedLayout; recordStart shows its touch-blocking
     * button and clearRecorder hides it again.
     */
    var lazyLoadMatchBinding: ChatLazyLoadMatchBinding? = null
    /**
     * Assigned in onCreate before it is added as a drawer listener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Kept in step with the configuration by setCurrentOrientationInfo and onConfigurationChanged;
     * setImeOption offers multi-line input only while this is true.
     */
    @JvmField
    var isOrientationPortrait: Boolean = true
    /**
     * Voice playback overlay added to container by initVoiceMessageLayout. onBackPressed closes it
     * before anything else except the drawer, cookie bar and action popup.
     */
    var voiceView: VoiceView? = null
    /**
     * Created in onCreateSetup, which runs 300 ms after onCreate, so code that runs earlier sees
     * null; startVoice, onVoiceCloseClick and onDestroy depend on it.
     */
    @JvmField
    var mediaManager: MediaManager? = null
    /**
     * Bridge the sticker album uses to reach the bottom bar and to report a chosen sticker;
     * assigned in onCreate.
     */
    var stickerListener: StickerListener? = null
    /**
     * Side drawer content, inflated on the first onOptionMenuButtonClick and reused on later
     * opens; getProfileInfo, onMoreFriendList and friendsListNotifyChanged assume it already
     * exists.
     */
    var sideMenu: ChatSideMenuBinding? = null

    /**
     * True after the input is tapped or gains focus. The store room nickname prompt in
     * onTextChanged fires only while it is true and clears it, so one tap yields at most one
     * prompt.
     */
    private var isClickEditText: Boolean = false
    /**
     * Mirrors the drawer state, since the drawer is locked closed and opened only from code;
     * sideClose, onBackPressed and the delayed opener in onOptionMenuButtonClick read it.
     */
    var isOpenSide: Boolean = false

    /**
     * New-message banner, inflated once by setNewMessageLayout and inserted as the second child of
     * addLayout.
     */
    var newMsgBinding: ChatNewMessageViewBinding? = null
    /**
     * The reply and direct target banners are inflated on first use by setBottomType and inserted
     * at index 0 of messageInputAboveLayout, directly above the input.
     */
    var replyTargetInfoView: ReplyMsgFloatingViewBinding? = null
    var directTargetInfoView: DirectMsgFloatingViewBinding? = null
    /**
     * Non-null once the add-friend banner has been inflated; changeShowReqeustFriendsView inflates
     * it attached to friendRequestViewContainer and removes it from there on hide.
     */
    var requestFriendView: View? = null
    var requestFriendBinding: ChatRequestQfriendsViewBinding? = null
    /**
     * Notice banner added to container by changeShowQpostNoticeView and removed again on hide.
     */
    var qpostChatNoticeView: View? = null

    /**
     * Recomputed on every resume from the whiteboard badge count, and set by incoming whiteboard
     * messages other than OWNER_ONLY_USE. It drives the badge and gates onWhiteboardBadgeClick.
     */
    var isNewWhiteBoardMessage: Boolean = false

    /**
     * False until the first onPause, so the missed-message fetch and the model refresh in
     * onResumeRefresh run only when the user returns to the screen, not on the first resume.
     */
    private var hasPaused: Boolean = false

    /**
     * onKeyboardHidden scrolls to the end only when this was true, meaning the keyboard had really
     * been shown.
     */
    var isKeyboardShow: Boolean = false
    /**
     * True between onResume and onPause; checkNotReadMessage sends read acks only while it is
     * true, so messages that arrive while the screen is hidden are not acknowledged from here.
     */
    private var isShowScreen: Boolean = false
    /**
     * Set when the input becomes empty outside a call; onPause then writes last_input_message to
     * the table even though it is empty, which overwrites a stored draft.
     */
    var isRemoveInputMessage: Boolean = false
    /**
     * Flipped by the developer command "/dec" in onSendBtnMsgAction; a toast shows the new value.
     */
    @JvmField
    var isDecrypt: Boolean = false

    /**
     * Anchor for the jump-to-bottom button. It takes the first visible position from the first
     * scroll and follows it while the list is at its end; when the visible range later ends above
     * the anchor, the button appears.
     */
    var firstVisiblePosition: Int = 0

    /**
     * While null, onResumeRefresh treats a promotion room as unresolved: it shows progress,
     * requests the promotion room info and hides the input.
     */
    var replyYN: String? = null
    /**
     * Set by the first QMS refresh callback. After that, every refresh callback also rebuilds
     * adapter data, and initLayout also notifies the model.
     */
    var isFirstRoomInfoChange: Boolean = false

    private var liveForumReportPopup: LiveForumReportPopup? = null
    /**
     * Created on the first send in a TO_BUYER room with open inquiries and reused for later sends.
     */
    var inquiryAnswerPopup: InquiryAnswerPopup? = null
    /**
     * Inquiry picked in the answer popup. sendMessage copies its inq_key into the next outgoing
     * message and clears it, so the key travels with one message only.
     */
    var selectInquiry: InquiryInfo? = null
    /**
     * Replaced by each getInquiryList reply; null when the request failed or returned no data.
     */
    var inquiryList: ArrayList<InquiryInfo>? = null

    /* OPTION */
    private var mDialogBuilder: AlertDialog.Builder? = null

    /**
     * Action popup for the call button. initIQPhonePopupWindow replaces it each time it runs, and
     * the call paths use it without a null check.
     */
    private var actionButtonPopupWindow: ActionButtonPopupWindow? = null

    @JvmField
    var isQooboChat: Boolean = false // 현재 채팅방이 Qoobo 챗인지
    /**
     * Last profile URL pushed into the new-message banner; an equal URL skips the profile and
     * gender update.
     */
    var lastProfileImage: String? = null
    /**
     * Set by a RESULT_OK activity result and cleared in onPause; while it is set, the next resume
     * skips checkNotReadMessage but still refreshes the model.
     */
    private var isActivityResult: Boolean = false

    /**
     * One instance per activity; it owns the emoticon, sticker, option and voice panels. Its
     * isBindEmptyLayout and the static MessageContentsLayout.isShowKeyboard are read throughout
     * the class to tell whether a panel or the keyboard is up.
     */
    val messageContentsLayout: MessageContentsLayout = MessageContentsLayout()

    /**
     * Holds the inverted block state while optionBlock's request is in flight and keeps it
     * afterwards; checkBlockMember reads it when the screen is left.
     */
    var isBlock: Boolean = false
    /**
     * Filled by GetInquiryRoomInfo from the user's side of the inquiry. getInquiryList reuses all
     * three, so it sends empty values unless GetInquiryRoomInfo has run first.
     */
    var sellerCustNo: String = ""
    var buyerCustNo: String = ""
    var svcNationCd: String = ""

    /**
     * Creation runs in a fixed order: layout and model first, then room resolution, then
     * everything that reads chatModel.roomInfo (header, menu buttons, first page load). The rest
     * of the wiring is posted to onCreateSetup 300 ms later, and non-store rooms get the font size
     * prompt last.
     */
    override fun onCreate() {
        Log.i(TAG, "onCreate Start")
        // Must run first: binding and chatModel are casts of viewBinding and viewModel, so every
        // later line assumes they hold a ChatLayoutBinding and a ChatModel after this call.
        setLayout(R.layout.chat_layout, ChatModel::class.java)

        // Light status bar with a white background on API 23 and later; any failure is swallowed
        // so it cannot stop creation.
        try {
            val window = window
            if (Build.VERSION.SDK_INT >= 23) {
                window.statusBarColor = Color.parseColor("#ffffff")
                val decor = findViewById<View>(R.id.container)
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            }
        } catch (e: Exception) {
        }

        // Every item animation is shortened to 100 ms so inserted, changed, moved and removed
        // messages settle quickly.
        binding.listView.itemAnimator!!.addDuration = 100
        binding.listView.itemAnimator!!.changeDuration = 100
        binding.listView.itemAnimator!!.moveDuration = 100
        binding.listView.itemAnimator!!.removeDuration = 100

        // Send results for this screen go to the model's callback; onRestoreInstanceState installs
        // it again after a restore.
        messageManager!!.setMessageCallBack(chatModel.sendMessageCallBack)
        chatModel.messageInputModel.setHint(MultilangUtil.getMultiLang(R.string.chat_message_hint))

        // The drawer starts locked closed, so a swipe cannot open it; onOptionMenuButtonClick and
        // getProfileInfo open it from code.
        drawerToggle = ChattingDrawerToggle(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Room resolution order: the saved copy, then a room_no extra looked up in the in-memory
        // chat log and, failing that, the chat table, then a full RoomInfo extra. If both lookups
        // for room_no return null, the !! below throws.
        if (savedInstanceState != null && savedInstanceState!!.containsKey("saved_chat_info")) {
            val roomInfo = savedInstanceState!!.getSerializable("saved_chat_info") as RoomInfo

            chatModel.roomInfo = roomInfo
        }
        else if (intent.hasExtra("room_no")) { // 방번호가 넘어온 경우 로컬 로그에서 방정보 검색, 없으면 DB 검색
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

        // The header title and title image come from the room just resolved, so this must follow
        // the assignment above.
        refreshHeaderView()

        // Tells the side menu model the room kind. Store rooms that are not inquiries get a left
        // close button instead of the menu button.
        chatModel.chatRightMenuModel.setRoomType(currentRoomInfo!!)
        if (currentRoomInfo!!.isStoreRoom && !currentRoomInfo!!.isInquiry) {
            binding.chatNaviLayout.setVisibleMenuBtn(false)
            binding.chatNaviLayout.setVisibleLeftCloseBtn()
        }
        else {
            binding.chatNaviLayout.setVisibleMenuBtn(true)
        }

        // A message handed to this screen is parked in chatModel.directMsg and the extra is
        // removed from this intent; directAction sends it later and clears it, so it goes out
        // once.
        if (intent != null && intent.hasExtra("message_info") && intent.getSerializableExtra("message_info") != null) {
            var messageInfo = intent.getSerializableExtra("message_info") as MessageInfo
            chatModel.directMsg = messageInfo
            intent.removeExtra("message_info")
        }

        // First page from sequence 0, the same start used by onRefresh and by the full reloads
        // after membership changes.
        chatModel.loadMsgList(0)

        // Choosing a sticker makes it the pending send and re-evaluates the send button; tapping
        // the sticker preview afterwards clears the choice through hideStickerLayout.
        stickerListener = object : StickerListener {
            override fun getIncludeLayout(): LinearLayout {
                return binding.chatBottomLayout
            }

            override fun setStickerLayout(stickerImageVO: StickerImageInfo) {
                chatModel.chatMessageModel.setSelectSticker(stickerImageVO)

                changeBottomMsgBtn()

                if (lazyLoadBinding != null) {
                    lazyLoadBinding!!.chatStickerLayout?.setOnClickListener { hideStickerLayout() }
                }
            }
        }

        // The unread count is loaded here and again by initLayout; its callback also reapplies IME
        // options and rebuilds the action popup.
        initConversationLayout()

        // Posted 300 ms later, so mediaManager, the bottom bar, dialogs and popups do not exist
        // during the first frames.
        sendPost({ onCreateSetup(this) }, 300)

        // Id 9200 is the handler message that the connectivity receiver removes and reposts with a
        // 500 ms delay when the network is lost.
        addCallBack(9200, ChattingHandlerCallback())

        // Section decoration over the model's list; its top margin is the date header height.
        val topMargin = resources.getDimensionPixelSize(R.dimen.chat_date_height)
        val sectionItemDeco = SectionItemDeco(topMargin, true, viewModel as ListModel<*>)
        binding.listView.addItemDecoration(sectionItemDeco)

        // Non-store rooms prompt for a font size while the saved size is 0. The first callback
        // opens the size sheet; the second hands the view to ensureChatFontSize, which stores the
        // base size if nothing has been chosen.
        if (!chatModel.roomInfo.isStoreRoom) {
            val selectChatFontType = SharedPreferenceManager.getInstance().chatFontSize
            if (selectChatFontType == 0) {
                val chatSettingText = MultilangUtil.getMultiLang(R.string.chat_font_size_setting_popup)
                viewModel.showBottomSheetDialog(chatSettingText,
                        MultilangUtil.getMultiLang(R.string.setting_open),
                        { onFontSizeClick(this, it) },
                        { ensureChatFontSize(it) }
                )
            }
        }
    }

    /**
     * Second half of creation, run from the posted callback; it needs the chatModel.roomInfo that
     * onCreate resolved. After building the media manager, listeners, bottom bar, contents layout
     * and popups, it restores the draft, shows the SMS notice, decides read-only state from the
     * members, and writes an access log for store rooms.
     */
    private fun onCreateSetup(activity: ChattingActivity) {

        activity.mediaManager = MediaManager()

        activity.messageContentsLayout.backJobLoadData()
        activity.initChatUiListener()

        // Restores the bottom tab saved on the room, by its name.
        if (!TextUtils.isEmpty(activity.currentRoomInfo!!.checkedTabNumber)) {
            activity.chatModel
                .setBottomTypeToName(activity.currentRoomInfo!!.checkedTabNumber!!)
        }

        // Call availability is fixed before initChatBottomView, which reads isEnableCall through
        // setBottomType.
        activity.enableActionButtons()

        // Inquiry rooms fetch goods and call settings; the reply reruns enableActionButtons.
        if (activity.currentRoomInfo!!.isInquiry) {
            activity.GetInquiryRoomInfo()
        }

        activity.initChatBottomView()

        activity.messageContentsLayout.initMessegeContentsLayout(activity, activity.chatModel, true)
        activity.initDialog()
        activity.initIQPhonePopupWindow()

        activity.setCurrentOrientationInfo()

        // Restores a draft that onPause saved on the room.
        if (!TextUtils.isEmpty(activity.currentRoomInfo!!.last_input_message)) {
            activity.chatModel.setInputMessage(SpannableStringBuilder(activity.currentRoomInfo!!.last_input_message))
        }

        // SMS rooms show a one-time alert carrying the app name and hide the emoticon toggle.
        if (activity.currentRoomInfo!!.isSmsTalk) {

            val customDialogBuilder = CustomDialog.Builder()
                .Type(CustomDialog.TYPE.ALERT)
                .Message(String.format(MultilangUtil.getMultiLang(R.string.sms_chat_notice), MultilangUtil.getMultiLang(R.string.app_name)))

            activity.viewModel.showCustomDialog(customDialogBuilder)
            activity.binding.chatEmoticonCheckbox.visibility = View.GONE
        }

        activity.window.attributes.format = PixelFormat.RGBA_8888

        // True when the room's single sender is listed in the log's systemAccount; such rooms skip
        // the member check below.
        var isMyChat = false
        if (!activity.currentRoomInfo!!.isInquiry) {
            // 나와의 대화일 경우 Read Only 메시지 표시안함.
            if (!TextUtils.isEmpty(activity.currentRoomInfo!!.singleSenderQid)) {
                isMyChat = Veldaren.instance.log.systemAccount.contains(activity.currentRoomInfo!!.singleSenderQid!!)
            }

            // Only rooms with a member list reach the check, and rooms whose move is the tweet
            // link stay writable.
            if (activity.currentRoomInfo!!.chatMembers != null && !isMyChat) {
                // 트윗 링크 일때 readonly 처리 안함.
                if (!RoomBuilder.DIRECT_MOVE.TWEET.`is`(activity.currentRoomInfo!!.move)) {
                    // 나를 제외한 멤버 중 숫자 qid 멤버가 없으면 읽기 전용
                    var noNumericMember = true

                    // Scans every member except the user. Example: members [me, "abc"] keep
                    // noNumericMember true, so the room turns read-only; a member "12345" clears
                    // it.
                    for (userInfo in activity.currentRoomInfo!!.chatMembers!!) {
                        if (!QUtil.safeEqual(userInfo.qid, Veldaren.instance.myInfo?.getqIDNoneDevice())) {
                            if (NumberUtils.isNumeric(userInfo.qid)) {
                                noNumericMember = false
                            }
                        }
                    }

                    if (noNumericMember) {
                        (activity.currentRoomInfo!!.setReadOnlyType(RoomBuilder.READ_ONLY.ON.value))
                        activity.initStateReadOnly(true)
                    }

                    // 현재 방에 참여해 있는 사람들 정보를 조회한다.
                    val qids: Array<ChatMemberInfo>? = activity.currentRoomInfo!!.chatMembers
                    // Runs for every room that reached this branch, read-only or not, so the
                    // member profiles are refreshed from the server.
                    VeldarenAddrAPI.requestToServerUserInfo(activity, qids, activity.currentRoomInfo!!.room_no, false)
                }
            }
        }

        // The page value is the square room number; the callback is null, so the result is not
        // handled.
        if (activity.currentRoomInfo!!.isStoreRoom) {
            // 스토어톡 채팅방 들어왔을 때, userlog
            VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(), PageInfo().setPageNo("2339").setPageValue(activity.currentRoomInfo!!.squareRoomNo), null)
        }
    }

    private fun onFontSizeClick(activity: ChattingActivity, view: View) {
        activity.showBottomSheatFontSize(view)
    }

    /**
     * Stores chat_base_text only while the saved size is still 0, so an explicit choice is never
     * overwritten. A null view makes the !! throw.
     */
    private fun ensureChatFontSize(view: View?) {
        if (SharedPreferenceManager.getInstance().chatFontSize == 0) {
            SharedPreferenceManager.getInstance().setChatFontSize(view?.context!!.resources.getDimensionPixelSize(R.dimen.chat_base_text))
        }
    }

    /**
     * Marks the screen as showing before the deferred refresh, so acks sent by checkNotReadMessage
     * can go out once it runs.
     */
    override fun onResume() {
        super.onResume()
        Log.i(ChattingActivity::class.java.simpleName, "onResume start() ")

        isShowScreen = true

        // resumeAction runs on the io scheduler, and the 300 ms delay applies after it returns,
        // so the refresh reaches the main thread at least 300 ms after resume. The disposable is
        // registered with the view model so the pending refresh can be dropped with it.
        viewModel.addDisposable(Observable.fromCallable(Callable {
            // The callable's value is only passed on to onResumeRefresh, which does not use it.
            resumeAction()
        })
            .subscribeOn(Schedulers.io())
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                onResumeRefresh(this@ChattingActivity, result)
            })
    }

    /**
     * Main-thread follow-up to onResume, in order: redraw html views, drop this room's
     * notification, publish the current room, settle read-only or promotion state, catch up after
     * a pause, choose between the input and the block banner, inflate the lazy layouts once, set
     * the whiteboard badge, and last announce presence: an ack for normal rooms, a join for store
     * rooms.
     */
    private fun onResumeRefresh(activity: ChattingActivity, str: String) {

        // 후처리 공통 작업(일부 메소드 클래스 내부 메소드 사용)
        if (activity.bindingComponent != null && activity.bindingComponent!!.commonBindingComponent != null) {
            activity.bindingComponent!!.commonBindingComponent!!.invokeHtmlView(1)
        }

        // The notification id is derived from the room number, so only this room's notification is
        // cancelled; its stored notification rows are deleted as well.
        if (!TextUtils.isEmpty(activity.chatModel.roomInfo.room_no)) {
            val messageNotiID = QUtil.getMessageNotificationID(activity.chatModel.roomInfo.room_no)
            NotificationTable.delteNotificationRoom(activity.chatModel.roomInfo.room_no)
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(messageNotiID)
        }

        // Published while the room is on screen; onPause sets it back to an empty string.
        DeviceInfo.instance.setCurrentChatRoomNo(activity.chatModel.roomInfo.room_no)

        // Normal rooms apply the stored read-only flag. Promotion rooms hide the input and request
        // the promotion info, but only while replyYN is still null.
        if (!activity.chatModel.roomInfo.isProMotion) {
            activity.initStateReadOnly(activity.currentRoomInfo!!.isReadOnly)
        } else {
            if (activity.replyYN == null) {
                activity.viewModel.showProgress()
                ChattingAPI.getPromotionRoomInfo(activity.currentRoomInfo!!.singleSenderQid, OnResumePromotionListener(activity))
                activity.chatModel.messageInputModel.setVisible(false)
            }
        }

        // Only after a real pause. Returning from an activity result, or being an inquiry room,
        // skips the missed-message fetch; the model is refreshed whenever a room number exists.
        if (activity.hasPaused) {
            if (!activity.isActivityResult) {
                if (!activity.currentRoomInfo!!.isInquiry) {
                    activity.checkNotReadMessage()
                }
            }
            if (!TextUtils.isEmpty(activity.chatModel.roomInfo.room_no)) {
                //update message
                activity.chatModel.refresh()
            }
        }

        // A room not yet flagged as blocked is checked again: in a two-member room the other
        // member is looked up in the block list, and a hit flags the room "Y" and swaps the input
        // for the block banner. Otherwise the input shows unless the room is read-only.
        if (!activity.currentRoomInfo!!.isBlock) {
            //START ---------- 차단된 사람 작업
            var item: FriendInfo? = null
            if ((activity.currentRoomInfo!!.chatMembers != null) && (activity.currentRoomInfo!!.chatMembers!!.size == 2)) {
                // Index 1 is taken as the other party in a two-member room, as in optionBlock and
                // showRequestQfriendLayout.
                val qid = activity.currentRoomInfo!!.chatMembers!![1].qid
                if (!TextUtils.isEmpty(qid)) {
                    item = Contacts.getInstance().findBlockPerson(qid)
                }
            }

            if (item != null && item.isBlock) {
                activity.currentRoomInfo!!.setBlock_yn("Y")
                activity.hideBottomLayout()
                activity.showBlockNotification()
            } else {
                if (!activity.currentRoomInfo!!.isReadOnly) {
                    activity.showBottomLayout()
                    activity.hideBlockNotification()
                } else {
                    activity.hideBottomLayout()
                }
            }
        } else {
            activity.hideBottomLayout()
            activity.showBlockNotification()
        }

        // Inflated on the first resume only and attached to container; the sticker layout, goods
        // panel and whiteboard badge live here, which is why earlier code reaches them through
        // null checks.
        if (activity.lazyLoadBinding == null) {
            // 다시 읽어오기 버튼 레이아웃
            val layoutInflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            activity.lazyLoadBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.chat_lazy_load,
                activity.binding.container as ViewGroup?,
                true,
                activity.bindingComponent
            )

            activity.lazyLoadBinding?.viewModel = activity.chatModel

            activity.lazyLoadBinding?.setLifecycleOwner(activity)

            activity.lazyLoadBinding?.executePendingBindings()
        }

        // Inflated on the first resume only and attached to dimmedLayout; it carries the
        // touch-blocking button used while recording.
        if (activity.lazyLoadMatchBinding == null) {
            // 매칭
            val layoutInflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            activity.lazyLoadMatchBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.chat_lazy_load_match,
                activity.binding.dimmedLayout as ViewGroup?,
                true,
                activity.bindingComponent
            )

            activity.lazyLoadMatchBinding?.setLifecycleOwner(activity)

            activity.lazyLoadMatchBinding?.executePendingBindings()
        }

        // Reset first so a value from an earlier resume cannot linger; onWhiteBoardCursor sets it
        // when the room's badge_cnt is positive, and the check below reads it right after the
        // query call.
        activity.isNewWhiteBoardMessage = false
        WhiteBoardCanvasTable.whiteBoardCanvasIsNewMessageByRoomNo(activity.chatModel.roomInfo.room_no) {
            cursor: Cursor? -> onWhiteBoardCursor(activity, cursor) }

        // Blocked rooms never show the whiteboard badge.
        if (activity.isNewWhiteBoardMessage && !activity.currentRoomInfo!!.isBlock) {
            activity.lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
            activity.messageContentsLayout?.setVisibleWhiteBoardBadge(View.VISIBLE)
        } else {
            activity.lazyLoadBinding?.newWhiteboardBadge?.visibility = View.GONE
            activity.messageContentsLayout?.setVisibleWhiteBoardBadge(View.GONE)
        }

        // Normal rooms send a read ack for the room. Store rooms cancel a pending 1001 and, when
        // no store room is registered yet, record this square room and report entry with "I".
        if (!activity.currentRoomInfo!!.isStoreRoom) {
            Veldaren.instance.messageManager.sendAckMessage(activity.currentRoomInfo!!.room_no)
        } else {
            // Cancels the message onPause posted with a 5000 ms delay, so a return within that
            // time keeps it from running.
            Veldaren.removeMessagesCommon(1001)
            if (TextUtils.isEmpty(Veldaren.instance.storeChatInRoomNumber)) {
                if (activity.currentRoomInfo!!.isStoreRoom) {
                    Veldaren.instance.storeChatInRoomNumber = activity.currentRoomInfo!!.squareRoomNo ?: ""
                    ChattingAPI.requestSetStoreTalkMember(activity.currentRoomInfo!!.squareRoomNo, "I", OnResumeStoreListener(activity))
                }
            }
        }

        // Final redraw after all the flags above have changed.
        activity.chatModel.notifyChange()
    }

    /**
     * Only ever sets the flag to true; a null cursor or a zero count leaves the value the caller
     * reset. The cursor is read at its current row.
     */
    private fun onWhiteBoardCursor(activity: ChattingActivity, cursor: Cursor?) {
        if (cursor != null) {
            val badge = cursor.getInt(cursor.getColumnIndexOrThrow("badge_cnt"))
            if (badge > 0) {
                activity.isNewWhiteBoardMessage = true
            }
        }
    }

    val binding: ChatLayoutBinding
        @JvmName("bindingProperty") get() = viewBinding as ChatLayoutBinding

    fun getBinding(): ChatLayoutBinding = binding

    /**
     * Same pattern as binding: a cast of viewModel on every read, with getChatModel() as the
     * explicit getter.
     */
    val chatModel: ChatModel
        @JvmName("chatModelProperty") get() = viewModel as ChatModel

    fun getChatModel(): ChatModel = chatModel

    /**
     * Registers every live input for the room: connectivity, QMS room messages, acks and
     * refreshes, dynamic square messages, thumbnail completion and call end. Handlers update
     * chatModel directly or go through syncReceiver; super.registReceiver runs last.
     */
    override fun registReceiver() {
        // network change check
        addReceiver(ConnectivityManager.CONNECTIVITY_ACTION, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -1 means no usable network. Pending 9200 messages are removed first so that only
                // one is queued, 500 ms later, through the last callback.
                mAvailableNetworkType = GMKT_NetworkState.availableCommunication(applicationContext)
                if (mAvailableNetworkType == -1) {
                    removeMessages(9200)
                    useLastCallBack(true).sendPost(9200, 500)
                }
            }
        })

        // Registered under createTime so the listener belongs to this activity instance. onDestroy
        // clears it, and onPause clears it too after an activity result.
        messageManager!!.setQMSReceiveMessageListener(createTime, object : ReceiveMessageCallBack {
            override fun onReceive(roomNo: String, messageBody: ArrayList<String>) {
                messageManager!!.printLog("MessageClientService", "onReceive : roomNo = " + roomNo + ", messageList cnt = " + messageBody.size)

                // Messages for another room only update this screen's unread counter. For this
                // room, while isCheckCreateRoom is false, getMessageInfoToRoomInfo runs first.
                // syncReceiver then drops batches for other rooms on its own.
                if (!QUtil.safeEqual(roomNo, chatModel!!.roomInfo.room_no)) {
                    chatModel!!.setNotReadCnt(ChattingTable.getAllNotReadMessageCount(chatModel!!.roomInfo.room_no))
                } else if (!chatModel!!.isCheckCreateRoom) {
                    chatModel!!.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel!!.targetMember!!.qid, null)
                }
                syncReceiver(roomNo, messageBody)
            }

            override fun ackMessage(ackMessage: MessageAckInfo) {
                chatModel!!.ackMessage(ackMessage)
            }

            // Deferred 300 ms. The first call only refreshes and sets isFirstRoomInfoChange; every
            // later call also rebuilds adapter data.
            override fun refresh() {
                binding!!.listView.postDelayed({
                    chatModel!!.refresh()

                    if (isFirstRoomInfoChange) {
                        chatModel!!.changeAdapterData()
                    }

                    isFirstRoomInfoChange = true
                }, 300)
            }
        })

        // Square traffic: a null message is ignored, only MESSAGE types whose room matches this
        // room's squareRoomNo pass, and parse failures are logged and dropped.
        messageManager!!.setDynamicMessageCallBack { message ->
            if (message == null) {
                return@setDynamicMessageCallBack
            }
            try {
                when (MessageParser().message(message).messageType) {
                    MessageParser.MessageType.MESSAGE -> {
                        val squareMessage: SquareDynamicMessage? = SquareDynamicMessage().get(message)
                        if(squareMessage == null || squareMessage.messageInfo == null) {
                            return@setDynamicMessageCallBack
                        }

                        if (!QUtil.safeEqual(squareMessage.messageInfo.room_no, currentRoomInfo!!.squareRoomNo)) {
                            return@setDynamicMessageCallBack
                        }

                        // 이미 처리된 메시지는 건너뛴다.
                        if (!messageManager!!.duplicateCheckMap.containsKey(squareMessage.getMessageNo()) && (!QUtil.safeEqualYn(squareMessage.private_yn) || QUtil.safeEqual(squareMessage.private_rcvq, DeviceInfo.getUserQid()))) { // private : Y 일때 private_rcvq 와 user_info.qid가 일치할때만 저장
                            // Reached only for a message number not yet in duplicateCheckMap that
                            // is public or private to this user. Example: private_yn "Y" with
                            // another user's private_rcvq is skipped; with this user's qid it is
                            // added.
                            val messageInfo = squareMessage.messageInfo

                            if (messageInfo.isReceive) {
                                chatModel!!.addItem(messageInfo)

                                // Images are mirrored into the side menu's image list.
                                chatModel!!.chatRightMenuModel.addImageMessage(messageInfo)

                                // At the list end the row is inserted in place; otherwise adapter
                                // data is rebuilt and, when the last item is a received message,
                                // the new-message banner is posted.
                                if (chatModel!!.isLastPosition()) {
                                    chatModel!!.notifyItemInserted(chatModel!!.getItemCount() - 1)
                                } else {
                                    chatModel!!.changeAdapterData()

                                    // 새메시지 + moveBottom layout 처리
                                    val messageInfo = chatModel!!.getLastItem()
                                    if (messageInfo != null && MessageInfo.FLAG.RECEIVE.`is`(messageInfo.getMsg_type())) {
                                        binding!!.addLayout.post { setNewMessageLayout(messageInfo, false) }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //썸네일 생성 후 브로드캐스트 : MESSAGE_NO를 받아서, 해당 메세지를 조회하여 썸네일이 있는 메세지를 chatting에 추가
        addReceiver("net.sytador.qpost.THUMB_NAIL_MESSAGE", object : BroadcastReceiver() {
            // Thumbnail creation finished elsewhere: the stored message for MESSAGE_NO is appended
            // at the end of the list.
            override fun onReceive(context: Context, intent: Intent) {
                val messageNo = intent.getStringExtra("MESSAGE_NO")
                if (QUtil.isSafeEmptyCheck(messageNo)) {
                    val messageInfo = MessageTable.getChatDbMessageInfoByMessageNo(messageNo)
                    chatModel!!.addItem(messageInfo)
                    chatModel!!.notifyItemInserted(chatModel!!.getItemCount() - 1)
                }
            }
        })

        // A finished call redraws the header, so the in-call title image goes away.
        addReceiver("CALL_END", object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i("ChattingActivity", "chatting CALL_END")
                refreshHeaderView()
            }
        })

        super.registReceiver()
    }

    /**
     * Alias of chatModel.roomInfo; setting fields through it changes the model's room.
     */
    val currentRoomInfo: RoomInfo?
        @JvmName("currentRoomInfoProperty") get() = chatModel!!.roomInfo

    fun getCurrentRoomInfo(): RoomInfo? = currentRoomInfo

    /**
     * Room type code that enableActionButtons, the call paths and the send routing compare against
     * RoomInfo.Type values.
     */
    val chatCaseValue: String?
        get() = currentRoomInfo!!.chatCaseValue

    /**
     * valid를 체크해서 옵션 버튼 메뉴를 구성한다.
     */
    fun enableActionButtons() {
        // Sets isEnableCall in layers, later rules overriding earlier ones. Base by type: PRIMARY,
        // GP and SMS rooms allow calls when the target has a qid, phone number or IQ phone number;
        // seller rooms follow the inquiry's receiveCallYN. Then MULTI turns it on, no other member
        // turns it off, TO_SELLER_ENABLE_CALL turns it on, and read-only, promotion, QooBo or
        // store rooms turn it off. createGroupChat "Y" leaves the base untouched.
        if (currentRoomInfo != null) {
            //createGroupChat 이 Y 인 경우 통화 설정을 변경하지 않는다
            if (QUtil.safeEqualYn(currentRoomInfo!!.createGroupChat)) {
                // do nothing
            } else if (RoomInfo.Type.PRIMARY.`is`(chatCaseValue) || RoomInfo.Type.GP.`is`(chatCaseValue) || RoomInfo.Type.SMS.`is`(chatCaseValue)) {
                //1:1 처리
                currentRoomInfo!!.isEnableCall = !TextUtils.isEmpty(chatModel!!.targetMember!!.qid) ||
                        !TextUtils.isEmpty(chatModel!!.targetMember!!.phoneNumber) ||
                        !TextUtils.isEmpty(chatModel!!.targetMember!!.getIQPhoneNumber())
            } else if (RoomInfo.Type.TO_SELLER.`is`(chatCaseValue) || RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
                // 판매자 대상 채팅 : inquiry의 call 허용 flag를 따른다
                currentRoomInfo!!.isEnableCall = chatModel!!.inquiryRoomInfo != null && QUtil.safeEqual(chatModel!!.inquiryRoomInfo!!.receiveCallYN, "Y")
            } else {
                // Any other type starts with calls off.
                currentRoomInfo!!.isEnableCall = false
            }
        }

        if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
            //그룹 멀티 처리
            currentRoomInfo!!.isEnableCall = true
        }

        // Example: a TO_SELLER_ENABLE_CALL room with no other member is switched off here and back
        // on below, unless it is read-only, promotional, QooBo or a store room.
        if (isNotExistSendMember) {
            //보내는 멤버가 없는 경우 통화 불가
            currentRoomInfo!!.isEnableCall = false
        }

        //TO_SELLER_ENABLE_CALL 인 경우 항상 콜 가능
        if (RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
            currentRoomInfo!!.isEnableCall = true
        }

        if (currentRoomInfo!!.isReadOnly || currentRoomInfo!!.isProMotion || isQooboChat) {
            currentRoomInfo!!.isEnableCall = false
        } else if (currentRoomInfo!!.isStoreRoom) {
            currentRoomInfo!!.isEnableCall = false
        }

        // Posted so the bottom bar is redrawn after layout with the new isEnableCall.
        binding!!.chatBottomLayout.post { this.setBottomType(false) }
    }

    /**
     * Shared manager from the application singleton; getMessageManager() is the explicit getter.
     */
    val messageManager: QMessageManager?
        @JvmName("messageManagerProperty") get() = Veldaren.getInstance().messageManager

    fun getMessageManager(): QMessageManager? = messageManager

    /** Redraws the message list (PromotionMsgAddView after a block change). */
    fun notifyDataSetChanged() {
        chatModel.notifyChange()
    }

    /** Shows the room ChatRoomManager found for the same member instead of a new one. */
    fun changeChattingRoom(chatGroupInfo: RoomInfo) {
        chatModel.changeChattingRoom(chatGroupInfo)
    }

    /** Set while a web page takes the next typed text (inputChatText); one send hands it over. */
    var webViewInputController: WebViewModel? = null

    /**
     * Shows the goods panel and hides its open button; both exist only after lazyLoadBinding has
     * been inflated.
     */
    fun goodsDisplayViewShow(view: View?) {
        if (lazyLoadBinding?.goodsDisplayView != null) {
            lazyLoadBinding?.goodsDisplayView?.visibility = View.VISIBLE
        }
        if (lazyLoadBinding?.goodsBtnOpen != null) {
            lazyLoadBinding?.goodsBtnOpen?.visibility = View.GONE
        }
    }

    /**
     * Opposite of goodsDisplayViewShow: hides the panel and shows its open button.
     */
    fun goodsDisplayViewHide(view: View?) {
        if (lazyLoadBinding?.goodsDisplayView != null) {
            lazyLoadBinding?.goodsDisplayView?.visibility = View.GONE
        }
        if (lazyLoadBinding?.goodsBtnOpen != null) {
            lazyLoadBinding?.goodsBtnOpen?.visibility = View.VISIBLE
        }
    }

    /**
     * 상품보기 레이아웃을 보여주어야 하는 조건 체크
     */
    val isShowGoodDisplaylayout: Boolean
        get() {
            // True only for an inquiry room with a goods name whose goods panel is currently
            // visible; the keyboard, scroll, option panel and landscape handlers use it to fold
            // the panel.
            if (currentRoomInfo!!.isInquiry && QUtil.isSafeEmptyCheck(currentRoomInfo!!.qpayNegoInfo?.gdNm)) {
                if (lazyLoadBinding?.goodsDisplayView != null) {
                    if (lazyLoadBinding?.goodsDisplayView?.visibility == View.VISIBLE) {
                        return true
                    }
                }
            }
            return false
        }

    /* LAYOUT CHANGE */
    private var isChange: Boolean = false

    /**
     * Runs only when the room has qpayNegoInfo. Seller, buyer and nation are set from the user's
     * side: in a to-seller room the room's customer is the seller and the user the buyer,
     * otherwise the reverse. The reply installs the inquiry info, goods panel and, for TO_SELLER
     * rooms that accept calls, the click-to-call popup; enableActionButtons runs afterwards even
     * when the reply is empty.
     */
    private fun GetInquiryRoomInfo() {
        currentRoomInfo!!.qpayNegoInfo?.let {
            val negoInfo: QpayNegoInfo = it
            sellerCustNo = ""
            buyerCustNo = ""
            svcNationCd = ""

            // Example: a to-seller room from customer "S1" gives seller "S1" and the user's custNo
            // as buyer, with the device nation; otherwise the user is the seller and the nation
            // comes from the negotiation, or is empty.
            if (currentRoomInfo!!.isInquiryToSeller) {
                sellerCustNo = currentRoomInfo!!.getFromCustNo()!!
                buyerCustNo = DeviceInfo.instance.custNo
                svcNationCd = DeviceInfo.getNationCode()
            } else {
                sellerCustNo = DeviceInfo.instance.custNo
                buyerCustNo = currentRoomInfo!!.getFromCustNo()!!
                svcNationCd = negoInfo.svcNationCd ?: ""
            }
            // Without a previous room number the current room is queried
            val preRoomNo = if (TextUtils.isEmpty(negoInfo.preRoomNo)) chatModel.getRoomInfo().room_no else negoInfo.preRoomNo
            val callback = object : APIListener<InquiryRoomInfo>() {
                override fun inBackground(model: APIModel?): InquiryRoomInfo? {
                    // Failure, or success with result code -2003, yields null, which skips the
                    // body of onPostExcute.
                    if (model != null && QUtil.safeEqual(model.successYN, "Y") && !QUtil.safeEqual(model.resultCd.toString(), "-2003"))
                        return APIManager.getDataArray(model.resultStr, InquiryRoomInfo::class.java)
                    return null
                }

                override fun onPostExcute(inquiryRoomInfo: InquiryRoomInfo?) {
                    if (inquiryRoomInfo != null) {
                        // Only the first element of the returned data is used.
                        chatModel.setInquiryRoomInfo(inquiryRoomInfo.data[0])

                        val roomInfo1: InquiryRoomInfo = chatModel.getInquiryRoomInfo()!!
                        chatModel.chatRightMenuModel.setIsQpayUseYn(roomInfo1.getQpayYn())

                        // The goods panel is filled and shown only when the inquiry names a goods
                        // number.
                        if (QUtil.isSafeEmptyCheck(roomInfo1.getGdNo())) {
                            lazyLoadBinding?.goodsDisplayView?.setData(roomInfo1)
                            lazyLoadBinding?.goodsDisplayView?.setQpayData(negoInfo)
                            lazyLoadBinding?.goodsDisplayView?.visibility = View.VISIBLE
                        }

                        if (RoomInfo.Type.TO_SELLER.`is`(chatCaseValue)) {
                            if (QUtil.safeEqual(roomInfo1.receiveCallYN, "Y")) {
                                // The buyer name falls back to the room name when miniName is
                                // empty.
                                val buyerName = if (QUtil.isSafeEmptyCheck(negoInfo.miniName)) negoInfo.miniName
                                else currentRoomInfo!!.room_name
                                actionButtonPopupClickToCall = ActionButtonPopupClickToCall(this@ChattingActivity)
                                        .makeWindow(roomInfo1, buyerName)
                                // Calls turned on here are evaluated again by enableActionButtons
                                // below.
                                currentRoomInfo!!.isEnableCall = true
                            }
                        }

                        if (messageContentsLayout != null) {
                            messageContentsLayout.optionPageAdpaterNotifyDataSetChanged()
                        }
                    }

                    // Runs even with a null reply, so call availability is recomputed either way.
                    enableActionButtons()
                }
            }
            ChattingAPI.requestToServerGetInquiryRoomInfo(sellerCustNo, svcNationCd, buyerCustNo, preRoomNo, negoInfo.inquiryType, negoInfo.gdNo, callback)
        }
    }

    /**
     * Parses inquiry_room_count; 0 when the inquiry info or the count is missing. A non-numeric
     * count throws NumberFormatException.
     */
    private fun getInquiryCount(): Int {
        var inquiryCount = 0
        if (chatModel.getInquiryRoomInfo() != null && !TextUtils.isEmpty(chatModel.getInquiryRoomInfo()!!.inquiry_room_count)) {
            inquiryCount = Integer.parseInt(chatModel.getInquiryRoomInfo()!!.inquiry_room_count!!)
        }
        return inquiryCount
    }

    /**
     * Requests the inquiry list with the seller, buyer and nation fields set by
     * GetInquiryRoomInfo. onPostExc runs after inquiryList is replaced, also when the new value is
     * null.
     */
    private fun getInquiryList(onPostExc: Work<*, *>?) {
        val callback = object : APIListener<InquiryInfo>() {
            override fun inBackground(model: APIModel?): InquiryInfo? {
                if (model != null && QUtil.safeEqual(model.successYN, "Y") && !QUtil.safeEqual(model.resultCd.toString(), "-2003"))
                    return APIManager.getDataArray(model.resultStr, InquiryInfo::class.java)
                return null
            }

            override fun onPostExcute(inquiryInfo: InquiryInfo?) {
                inquiryList = inquiryInfo?.data
                if (onPostExc != null) {
                    onPostExc.run()
                }
            }
        }
        ChattingAPI.requestToServerGetInquiryList(sellerCustNo, buyerCustNo, svcNationCd, callback)
    }

    /**
     * Saves what must outlive the screen: the draft, whiteboard unread state for table and chat
     * log, paused voice playback, and the cleared current-room marker. Store rooms post message
     * 1001 after 5000 ms, which onResumeRefresh cancels on return.
     */
    override fun onPause() {
        super.onPause()

        bindingComponent?.commonBindingComponent?.invokeHtmlView(0)
        isShowScreen = false
        chatModel.updateMessageLog(chatModel.getRoomInfo().last_input_message, false)

        if (!TextUtils.isEmpty(currentRoomInfo!!.room_no))
            // Not-read becomes 1 when the room has whiteboard badges and 0 otherwise; the value
            // goes to the table, the room and the in-memory log entry, together with newTweetCnt.
            WhiteBoardCanvasTable.whiteBoardCanvasIsNewMessageByRoomNo(chatModel.getRoomInfo().room_no) { cursor ->
                if (cursor != null) {
                    val newMessage = cursor.getInt(cursor.getColumnIndexOrThrow("badge_cnt")) > 0
                    ChattingTable.updateOnPauseChatting(currentRoomInfo!!.room_no, if (newMessage) 1 else 0)

                    if (currentRoomInfo != null) {
                        currentRoomInfo!!.notReadCnt = if (newMessage) 1.toString() else 0.toString()
                        val chatLog = Veldaren.getInstance().log.getChatLog(currentRoomInfo!!.room_no)
                        if (chatLog != null) {
                            chatLog.notReadCnt = if (newMessage) 1.toString() else 0.toString()
                            chatLog.newTweetCnt = currentRoomInfo!!.newTweetCnt
                            Veldaren.getInstance().log.addMapRoomInfo(chatLog)
                        }
                    }
                }
                null
            }

        // Writes the draft when there is one, or when isRemoveInputMessage says it was cleared, so
        // an emptied draft replaces the stored text.
        if (!TextUtils.isEmpty(chatModel.getRoomInfo().last_input_message) || isRemoveInputMessage)
            ChattingTable.updateChatGroupInfo("last_input_message", chatModel.getRoomInfo().last_input_message, chatModel.getRoomInfo().room_no)
        // Arms the catch-up in the next onResumeRefresh and ends the activity-result guard.
        hasPaused = true
        isActivityResult = false

        DeviceInfo.instance.currentChatRoomNo = ""

        if (messageContentsLayout != null) {
            messageContentsLayout.clearServerEmotionInfo()
        }

        if (mediaManager != null) {
            mediaManager!!.voicePause()
        }

        // After an activity result the receive listener is cleared while the screen is away.
        if (isDoNotMsgReceiveProcess) {
            messageManager!!.setQMSReceiveMessageListener(createTime, null)
        }

        // Store rooms post message 1001 on the common handler after 5000 ms, but only while a
        // store room number is registered.
        if (currentRoomInfo!!.isStoreRoom) {
            if (!TextUtils.isEmpty(Veldaren.getInstance().storeChatInRoomNumber)) {
                Veldaren.sendPostCommon(1001, 5000)
            }
        }
    }

    /**
     * Releases the media player (errors are only logged), posts 1001 after 200 ms for store rooms,
     * clears the QMS receive listener, then calls super.
     */
    override fun onDestroy() {
        try {
            if (mediaManager != null) {
                mediaManager!!.clearPlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (currentRoomInfo!!.isStoreRoom) {
            if (!TextUtils.isEmpty(Veldaren.getInstance().storeChatInRoomNumber)) {
                Veldaren.sendPostCommon(1001, 200)
            }
        }

        messageManager!!.setQMSReceiveMessageListener(createTime, null)

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under saved_chat_info, the first key onCreate checks.
        outState.putSerializable("saved_chat_info", currentRoomInfo as Serializable?)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so the send callback and the saved room are installed again over
        // what onCreate resolved.
        messageManager!!.setMessageCallBack(chatModel.sendMessageCallBack)
        chatModel.setRoomInfo(savedInstanceState.getSerializable("saved_chat_info") as RoomInfo)
    }

    /**
     * Back closes one layer at a time: drawer, cookie bar, action popup, then the voice view or
     * option menu. Only when no contents panel and no keyboard is up does it leave, returning the
     * room as chat_room_info; otherwise it hides the emoticon layout and the recorder.
     */
    override fun onBackPressed() {
        if (isOpenSide) {
            if (binding.drawerLayout != null) {
                sideClose()
            }
            return
        }

        if (chatModel.cookieBarData() != null) {
            chatModel.closeCookieBar()
            return
        }

        if (actionButtonPopupWindow != null && actionButtonPopupWindow!!.isShowPopupWindow) {
            actionButtonPopupWindow!!.hidePopupWindow()
            return
        }

        if (voiceView != null) {
            onVoiceCloseClick(null)
            voiceView = null
        } else if (isShowOptionMenu()) {
            hideOptionMenu()
        } else if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard) {
            messageContentsLayout.clearUsedMap()
            // The address book is cleared only if optionBlock changed a block on this screen.
            if (isChange) {
                Contacts.getInstance().clearVeldarenAddressBook()
            }

            // Resets the checked-member list when the only checked member is this room's blocked
            // partner.
            if (checkBlockMember()) {
                CheckedMemberManager.getInstance().init()
            }

            // Stores the base font size on exit if none was ever chosen.
            if (SharedPreferenceManager.getInstance().chatFontSize == 0) {
                SharedPreferenceManager.getInstance().chatFontSize = binding.root.resources.getDimensionPixelSize(R.dimen.chat_base_text)
            }

            // The caller receives the room, possibly changed on this screen, under chat_room_info.
            val intent = Intent()
            intent.putExtra("chat_room_info", currentRoomInfo as Serializable?)
            onBackPressed(intent)

        } else {
            hideEmoticonLayout()
            clearRecorder()
        }
    }

    fun onCloseLeftButtonClick(v: View) {
        onBackPressed()
    }

    // True when the only checked member is this room's single sender
    private fun checkBlockMember(): Boolean {
        // isBlock reflects the last toggle made by optionBlock and otherwise keeps its false
        // default; only a single checked member can match.
        if (isBlock && CheckedMemberManager.getInstance().memberList.size == 1) {
            for (member in CheckedMemberManager.getInstance().memberList) {
                if (QUtil.safeEqual(currentRoomInfo!!.singleSenderQid, member.member.q_id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Landscape closes panels and the recorder, folds the goods panel and disables the emoticon
     * toggle after remembering its state; portrait restores that state. Both keep the end of the
     * list in view and reapply IME options, which depend on orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isOrientationPortrait = true
            goVisibledLastPosition()
            binding.chatEmoticonCheckbox.isEnabled = isPreEnableEmoticon
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientationPortrait = false
            hideEmoticonLayout()
            clearRecorder()
            goVisibledLastPosition()
            if (isShowGoodDisplaylayout) {
                goodsDisplayViewHide(null)
            }
            isPreEnableEmoticon = binding.chatEmoticonCheckbox.isEnabled
            binding.chatEmoticonCheckbox.isEnabled = false
        }
        setImeOption()
    }

    /**
     * Wires list touches, scroll paging and the input field; runs once from onCreateSetup.
     */
    fun initChatUiListener() {
        // Touching the list closes panels and keyboard, resets IME options and closes the cookie
        // bar.
        binding.listView.setTouchEvent {
            hideEmoticonLayout()
            setImeOption()
            chatModel.closeCookieBar()
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isShowGoodDisplaylayout) {
                    goodsDisplayViewHide(null)
                }
                // Reaching the real bottom while idle hides the new-message banner and the jump
                // button and marks the list as at its end.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    chatModel.chatNewMessageModel.setNewMessageVisible(false)
                    chatModel.setLastPosition(true)
                    chatModel.goLastMsgBtnVisible(false)
                    Log.i("goLastChat", "View.GONE SCROLL_STATE_IDLE")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pastVisibleItems: Int
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Example: 55 items, 10 visible from position 40: 43 >= 45 is false; from position
                // 42, 45 >= 45 loads newer messages, when isNextSelectAble allows it. First
                // positions below 3 count as near the top.
                val isNearTheBottom = chatModel.isNextSelectAble && pastVisibleItems + 3 >= totalItemCount - visibleItemCount
                val isNearTheTop = pastVisibleItems < 3
                // Any upward scroll of more than 1 px clears the at-end state, so later arrivals
                // show the banner instead of being inserted in view.
                if (dy < -1) {
                    chatModel.setLastPosition(false)
                    chatModel.isLastPositionScroll = false
                }

                // 0 means not yet captured; the first scroll records the top position.
                if (firstVisiblePosition == 0) {
                    firstVisiblePosition = pastVisibleItems
                }
                //하단으로 이동하는 버튼 visible
                if (firstVisiblePosition > 0) {
                    // Example: anchor 50 and 8 rows visible from position 30: 38 < 50 shows the
                    // jump-to-bottom button.
                    if (visibleItemCount + pastVisibleItems < firstVisiblePosition) {
                        chatModel.goLastMsgBtnVisible(true)
                        Log.i("goLastChat", "View.Visible")
                    }
                }
                // A jump to the end requested by a send hides both buttons once and marks the list
                // end again.
                if (chatModel.isLastPositionScroll) {
                    //하단으로 이동하는 버튼 gone
                    chatModel.chatNewMessageModel.setNewMessageVisible(false)
                    chatModel.goLastMsgBtnVisible(false)
                    chatModel.isLastPositionScroll = false
                    chatModel.setLastPosition(true)
                    Log.i("goLastChat", "View.GONE isLastPositionScroll")
                }
                if (chatModel.isLastPosition) {
                    firstVisiblePosition = pastVisibleItems
                }
                // Paging waits for loaded items, a finished first load and at least one user touch
                // on the list.
                if (!chatModel.checkItemExist() || chatModel.isFirstLoading || !chatModel.isTouchList) return

                if (isNearTheBottom) {
                    chatModel.loadMsgList(chatModel.lastItem.msg_seq, "N")
                } else if (isNearTheTop) {
                    // A leading NOTIFY item with sequence 0 is passed over and the second item's
                    // sequence is used to page older messages; the list must then hold at least
                    // two items.
                    var itemData = chatModel.getItem(0)
                    if (itemData.msg_seq == 0L
                            && MessageInfo.FLAG.getFlag(Integer.parseInt(itemData.msg_type)) == MessageInfo.FLAG.NOTIFY) {
                        itemData = chatModel.getItem(1)
                    }
                    chatModel.loadMsgList(itemData.msg_seq)
                }
            }
        })
        // Focus opens the keyboard and arms the nickname prompt; losing focus disarms it.
        binding.messageInput.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        showKeyboard(messageView)
                        isClickEditText = true
                    } else {
                        isClickEditText = false
                    }
                }
        binding.messageInput.setOnClickListener {
            isClickEditText = true
            showKeyboard(messageView)
        }
        // Returns false so the normal long-press handling, such as text selection, still runs.
        binding.messageInput.setOnLongClickListener {
            showKeyboard(messageView)
            false
        }
        // Keeps the edit controller's before and after snapshots in step with the text, saves the
        // draft into the room and updates the send button. Store rooms without a pen name stop at
        // the nickname prompt first.
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Store rooms skip the snapshot until the nickname prompt has been declined once.
                if (!currentRoomInfo!!.isStoreRoom || UserInfo.getUserInfo(this@ChattingActivity).isFirstNicknameDialog) {
                    messageContentsLayout.editTextChangedController.setBeforeTextChangeModel(s.toString(), start, after, count)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Store room users without a pen name who never declined get one prompt per tap;
                // the keyboard is hidden first, and the method returns without recording the text.
                if (currentRoomInfo!!.isStoreRoom) {
                    if (TextUtils.isEmpty(Veldaren.instance.getMyInfo()!!.squarePenName)) {
                        if (!UserInfo.getUserInfo(this@ChattingActivity).isFirstNicknameDialog) {
                            if (binding.messageInput != null
                                    && isClickEditText) {
                                isClickEditText = false
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                        .hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
                                val builder = CustomDialog.Builder()
                                builder.Type(CustomDialog.TYPE.CHANGE)
                                        .Message(String.format(MultilangUtil.getMultiLang(R.string.nickname_dialog_toast), MultilangUtil.getMultiLang(R.string.app_name)))
                                        .HintText(Veldaren.instance.getMyInfo()!!.custNm)
                                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                                        .EditTextMaxByte(20)
                                        .ChangeTypePositiveClick(object : CustomDialog.CustomDialog_OnClickListener {
                                            override fun onClick(v: View, nick: String?) {
                                            // An empty nickname taps the input again, which
                                            // reopens the keyboard and arms the prompt once more.
                                            if (nick.isNullOrEmpty()) {
                                                binding.messageInput.performClick()
                                            } else {
                                                NicknameDialogClickListener(this@ChattingActivity).onClick(v, nick)
                                            }
                                            }
                                        })
                                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                                        .NegativeClick {
                                            // Declining sets isFirstNicknameDialog and saves it,
                                            // so the prompt does not come back for this user.
                                            val userInfo = UserInfo.getUserInfo(this@ChattingActivity)
                                            userInfo.isFirstNicknameDialog = true
                                            userInfo.setSharedModel()
                                        }
                                viewModel.showCustomDialog(builder)
                            }
                            return
                        }
                    }
                }
                // During a call an empty field is not treated as a removed draft.
                if (!CallManager.getInstance().isCalling && TextUtils.isEmpty(s)) {
                    isRemoveInputMessage = true
                }
                chatModel.roomInfo.last_input_message = s.toString()

                // 이모티콘 백스페이스 처리
                if (before > count && !TextUtils.isEmpty(s) && s.contains("</emo")) {
                    // Deleting into an emoticon tag: when the text now ends with "</emo", one more
                    // delete key is dispatched. Example: "hi<emo>1</emo" has lastIndexOf 8, and 8
                    // + 5 = 13, its length.
                    if (s.lastIndexOf("</emo") + 5 == s.length) {
                        binding.messageInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    } else {
                        messageContentsLayout.editTextChangedController.setAfterTextChangeModel(s.toString(), start, before, count)
                    }
                } else {
                    messageContentsLayout.editTextChangedController.setAfterTextChangeModel(s.toString(), start, before, count)
                }
            }

            override fun afterTextChanged(s: Editable) {
                binding.sendButton.isEnabled = !TextUtils.isEmpty(s.toString()) || chatModel.chatMessageModel.isChooseEmoticon()
                // With the emoticon panel open, the send button is kept visible and re-evaluated.
                if (messageContentsLayout.isShowEmoticonView) {
                    changeBottomMsgBtn()
                }
            }
        })
        // Enter key-down events are consumed and key-up events are passed on; every other key is
        // left to the default handling.
        binding.messageInput.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            return@OnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        false
                    } else true
                }
                else -> false
            }
        })
        // The IME send action always sends; a hardware Enter sends only with the enter-to-send
        // setting on, and otherwise falls through as unhandled.
        binding.messageInput.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_SEND -> {
                    onSendBtnMsgAction(view)
                    return@OnEditorActionListener true
                }
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (UserSetting().getSharedModel().isKeyboardEnterOn) {
                        onSendBtnMsgAction(view)
                        return@OnEditorActionListener true
                    }
                }
            }
            false
        })
    }

    /**
     * 전송하기 버튼의 IME를 설정한다.(보내기버튼 , 개행)
     */
    fun setImeOption() {
        // Portrait with enter-to-send off gets multi-line text and no action key; everything else
        // gets single-line text with a Send key. Both keep three lines and put the cursor at the
        // end, and a failing setSelection is only logged.
        if (binding.messageInput != null) {
            if (!UserSetting().getSharedModel().isKeyboardEnterOn && isOrientationPortrait) {
                binding.messageInput.imeOptions = EditorInfo.IME_ACTION_NONE
                binding.messageInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.messageInput.maxLines = 3
            } else {
                binding.messageInput.imeOptions = EditorInfo.IME_ACTION_SEND
                binding.messageInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.messageInput.maxLines = 3
                binding.messageInput.setHorizontallyScrolling(false)
            }
            try {
                binding.messageInput.setSelection(binding.messageInput.text!!.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Popups from the base activity are anchored to the bottom bar.
     */
    override fun getPopupWindowTargetView(): View {
        return binding.chatBottomLayout
    }

    /**
     * Decides whether the option and emoticon controls are usable, then picks the bottom type. In
     * SMS-type rooms, user types S and C and Qpay users keep them. Elsewhere read-only rooms and
     * rooms with no other member lose them, and inquiry rooms are left unchanged. SMS talk rooms
     * then use the SMS bottom type, all others QMESSAGE.
     */
    private fun initChatBottomView() {
        // The byte cap is fixed before setBottomType applies the SMS filter.
        setSendSMSmaxBytes()
        if (currentRoomInfo?.let { RoomInfo.Type.SMS.`is`(it.chatCaseValue) } == true) {
            if (Veldaren.instance.getMyInfo() != null && QUtil.safeEqual(Veldaren.instance.getMyInfo()!!.type, "S")) {
                setContentEnable(true)
            } else if (Veldaren.instance.getMyInfo() != null && QUtil.safeEqual(Veldaren.instance.getMyInfo()!!.type, "C")) {
                setContentEnable(true)
            } else if (QUtil.safeEqualYn(Veldaren.instance.getMyInfo()!!.qpay_use_yn)) {
                setContentEnable(true)
            } else {
                setContentEnable(false)
            }
        } else {
            if (currentRoomInfo!!.isReadOnly) {
                setContentEnable(false)

            } else {
                if (currentRoomInfo!!.isInquiry) {

                } else {
                    if (isNotExistSendMember()) {
                        setContentEnable(false)
                    } else {
                        setContentEnable(true)
                    }
                }
            }
        }
        if (currentRoomInfo!!.isSmsTalk) {
            chatModel.bottomType = ChatModel.CHAT_BOTTOM_TYPE.SMS
        } else {
            chatModel.bottomType = ChatModel.CHAT_BOTTOM_TYPE.QMESSAGE
        }
        setBottomType(false)
    }

    /**
     * Readonly 상태를 체크해서 내부 상태를 설정한다.
     *
     * @param isReadonly
     */
    fun initStateReadOnly(isReadonly: Boolean) {
        // Read-only hides the input and turns calls off. Leaving read-only only shows the input;
        // calls come back only through enableActionButtons.
        if (isReadonly) {
            chatModel.messageInputModel.setVisible(false)
            currentRoomInfo!!.isEnableCall=false
        } else {
            chatModel.messageInputModel.setVisible(true)
        }
    }

    fun getEmoticonImageButton(): CheckBox {
        return binding.chatEmoticonCheckbox
    }

    /**
     * The option button of the input bar, read by the contents layout.
     */
    val messageOptionBtn: ImageView
        get() = binding.messageOptionBtn

    /** The emoticon toggle of the input bar, which MessageContentsLayout checks and unchecks. */
    val emoticonImageButton: CheckBox?
        @JvmName("emoticonImageButtonProperty") get() = binding.chatEmoticonCheckbox

    /**
     * 입력, 메세지옵션, 이모티콘 박스의 활성화 유무설정
     *
     * @param isEnable 활성화 여부
     */
    fun setContentEnable(isEnable: Boolean) {
        // Shows or hides the emoticon toggle and enables or disables both option controls
        // together.
        if (isEnable) {
            binding.chatEmoticonCheckbox.visibility = View.VISIBLE
            setMessageOptionEnabled(true)
        } else {
            binding.chatEmoticonCheckbox.visibility = View.GONE
            setMessageOptionEnabled(false)
        }
    }

    /**
     * Reapplies the model's current bottom type.
     */
    fun setBottomType(hide: Boolean) {
        setBottomType(chatModel.bottomType, hide)
    }

    /**
     * Applies a bottom type to the input bar. While calls are allowed and no panel or keyboard is
     * up, the plain or SMS style is set outside a call and the target banners are hidden.
     * Otherwise DIRECT and REPLY show their banner bound to targetMsgInfo, QMESSAGE clears
     * filters, and SMS installs the byte filter. The emoticon toggle listener is attached again on
     * every call.
     */
    fun setBottomType(type: ChatModel.CHAT_BOTTOM_TYPE?, hideEmoticonLayout: Boolean) {
        // A null type changes nothing, not even the stored bottom type.
        if (type == null)
            return
        chatModel.bottomType = type

        val contentText = binding.messageInput.text.toString()

        binding.sendButton.isEnabled = !TextUtils.isEmpty(contentText) || chatModel.chatMessageModel.isChooseEmoticon()

        // Example: a QMESSAGE room with calls on, no panel and no ongoing call takes this branch;
        // the same room during a call leaves the styling untouched.
        if (CHAT_BOTTOM_TYPE.DIRECT != type
                && CHAT_BOTTOM_TYPE.REPLY != type
                && currentRoomInfo!!.isEnableCall && !messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard) {
            if (!CallManager.getInstance().isCalling()) {
                // SMS talk rooms keep the SMS style even when another type is requested here.
                if (currentRoomInfo!!.isSmsTalk || chatModel.isBottomType(CHAT_BOTTOM_TYPE.SMS))
                    setTextInputLayout(CHAT_BOTTOM_TYPE.SMS)
                else {
                    binding.chatEmoticonCheckbox.visibility = View.VISIBLE
                    setTextInputLayout(type)
                    setMessageOptionEnabled(true)
                }
                directTargetInfoView?.targetInfoLayout?.visibility = View.GONE
                replyTargetInfoView?.targetInfoLayout?.visibility = View.GONE
            }
        } else {
            when (type) {
                CHAT_BOTTOM_TYPE.DIRECT, CHAT_BOTTOM_TYPE.REPLY, CHAT_BOTTOM_TYPE.QMESSAGE -> {
                    binding.messageInput.setTextColor(Color.parseColor("#271e1b"))
                    // An empty filter array removes the SMS byte limit when leaving SMS mode.
                    binding.messageInput.filters = arrayOf()
                    directTargetInfoView?.targetInfoLayout?.visibility = View.GONE
                    replyTargetInfoView?.targetInfoLayout?.visibility = View.GONE

                    // 6 and 27 are the data-binding variable ids for the target message and the chat model
                    when (type) {
                        CHAT_BOTTOM_TYPE.DIRECT -> {
                            // Inflated once without attaching, then added as the first child so it
                            // sits above the input.
                            if (directTargetInfoView == null) {
                                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                directTargetInfoView = DataBindingUtil.inflate(inflater, R.layout.direct_msg_floating_view, binding.messageInputAboveLayout, false, bindingComponent)
                                directTargetInfoView?.lifecycleOwner = this@ChattingActivity
                                binding.messageInputAboveLayout.addView(directTargetInfoView?.root, 0)
                            }
                            directTargetInfoView!!.targetInfoLayout.visibility = View.VISIBLE
                            // The banner is bound only when a target message exists and no panel
                            // or keyboard is up; otherwise it shows with its previous binding.
                            if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard
                                    && chatModel.targetMsgInfo != null) {
                                directTargetInfoView!!.setVariable(6, chatModel.targetMsgInfo)
                                directTargetInfoView!!.setVariable(27, chatModel)
                                directTargetInfoView!!.executePendingBindings()
                            }
                        }
                        CHAT_BOTTOM_TYPE.REPLY -> {
                            if (replyTargetInfoView == null) {
                                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                replyTargetInfoView = DataBindingUtil.inflate(inflater, R.layout.reply_msg_floating_view, binding.messageInputAboveLayout, false, bindingComponent)
                                replyTargetInfoView?.lifecycleOwner = this@ChattingActivity
                                binding.messageInputAboveLayout.addView(replyTargetInfoView?.root, 0)
                            }
                            replyTargetInfoView!!.targetInfoLayout.visibility = View.VISIBLE
                            if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard
                                    && chatModel.targetMsgInfo != null) {
                                replyTargetInfoView!!.setVariable(6, chatModel.targetMsgInfo)
                                replyTargetInfoView!!.setVariable(27, chatModel)
                                replyTargetInfoView!!.executePendingBindings()
                            }
                        }
                        else -> {
                        }
                    }
                    setTextInputLayout(type)

                    // Controls come back only for writable rooms that have another member.
                    if (!currentRoomInfo!!.isReadOnly && !isNotExistSendMember)
                        setContentEnable(true)
                }
                CHAT_BOTTOM_TYPE.SMS -> {
                    // Example: with SMS_MAX_BYTE 90 the filter stops input at 90 UTF-8 bytes,
                    // which is 30 characters that take three bytes each, or 90 ASCII characters.
                    val filters = arrayOf<InputFilter>(ByteLengthFilter(SMS_MAX_BYTE, "UTF-8"))
                    binding.messageInput.filters = filters

                    setTextInputLayout(CHAT_BOTTOM_TYPE.SMS)
                    setMessageOptionEnabled(true)
                }
                else -> {
                }
            }
        }

        // Checking opens the sticker panel and hides the keyboard if it is shown; unchecking
        // brings the keyboard back. The list end is kept in view either way.
        binding.chatEmoticonCheckbox.setOnClickListener {
            if (binding.chatEmoticonCheckbox.isChecked) {
                messageContentsLayout.showStickerLayout(this@ChattingActivity, chatModel)
                if (MessageContentsLayout.isShowKeyboard) hideKeyboard(messageView)
            } else {
                showKeyboard(messageView)
            }

            goVisibledLastPosition()
        }
        binding.messageInput.gravity = Gravity.CENTER_VERTICAL
        // Non-SMS types close panels through the EMOTICON_HIDE model action; SMS hides only the
        // emoticon panel and opens the keyboard. The sticker choice is cleared in both cases.
        if (hideEmoticonLayout) {
            if (type !== CHAT_BOTTOM_TYPE.SMS) {
                hideEmoticonLayoutMessage()
            } else {
                messageContentsLayout.hideEmoticonLayout()
                if (!MessageContentsLayout.isShowKeyboard) {
                    showKeyboard(messageView)
                }
            }
            hideStickerLayout()
        }
    }

    /**
     * Keeps the send button visible and enabled for text or a chosen emoticon.
     */
    private fun changeBottomMsgBtn() {
        binding.sendButton.visibility = View.VISIBLE
        val contentText = binding.messageInput.text.toString()
        binding.sendButton.isEnabled = !TextUtils.isEmpty(contentText) || chatModel.chatMessageModel.isChooseEmoticon()
    }

    /**
     * Scans members other than the user; any phone number containing "+82-" lowers the cap to 90.
     * The value is never raised again here.
     */
    private fun setSendSMSmaxBytes() {
        if (currentRoomInfo!!.chatMembers != null) {
            for (info in currentRoomInfo!!.chatMembers!!) {
                if (!QUtil.safeEqual(info.qid, chatModel.myQid) && !TextUtils.isEmpty(info.phoneNumber)) {
                    val phoneNumber = info.phoneNumber
                    if (phoneNumber.contains("+82-")) {
                        SMS_MAX_BYTE = 90
                    }

                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Leaves 300 ms later through finish, without the result intent that onBackPressed supplies.
     */
    fun onNaviBackButtonClick(sender: View?) {
        if (messageContentsLayout.isBindEmptyLayout || MessageContentsLayout.isShowKeyboard)
            hideEmoticonLayout()

        messageContentsLayout.clearUsedMap()
        sendPost({ finish() }, 300)
    }

    /**
     * Dispatches model actions. EMOTICON_HIDE closes panels and keyboard and redraws the bottom
     * bar, INIT_BOTTOM only redraws it, and MEDIA_SEND_RESULT and SHOW_LINK are accepted and do
     * nothing here.
     */
    override fun handleAction(action: String) {
        super.handleAction(action)
        when (action) {
            "EMOTICON_HIDE" -> {
                messageContentsLayout.hideMesssageContentsLayout()
                hideKeyboard(messageView)
                setBottomType(false)
            }
            "CheckQfriend" -> {
                showRequestQfriendLayout()
            }
            "INIT_BOTTOM" -> setBottomType(false)
            "MEDIA_SEND_RESULT", "SHOW_LINK" -> {
            }
            "INIT_STICKER" -> {
                messageContentsLayout.initStickerAlbumLayout()
            }
            "COPY_AND_CUT" -> {
                ChatModel.onCopyAndCutAction(this)
            }
        }
    }

    /**
     * Sends the forwarded message parked by onCreate, clearing it first so it goes out once. Each
     * kind rebuilds a message for this room: pictures, voice and video need a sub_msg, files also
     * upload, text is decrypted and sent again, contents and stickers use model helpers, shared
     * images may upload, Qpay JSON is parsed on the pool, and gifts reopen the gift option.
     */
    override fun directAction(action: String) {
        super.directAction(action)
        // Any other action name is ignored.
        if ("DirectMessage" != action) return

        val directMsgInfo = chatModel.directMsg ?: return
        chatModel.directMsg = null
        if (directMsgInfo.isImage) {
            val byteSize = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(byteSize)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                // Carries over the forwarded picture's width and height.
                messageInfo.media_msg_width = directMsgInfo.media_msg_width
                messageInfo.media_msg_height = directMsgInfo.media_msg_height
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = byteSize
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }

        } else if (directMsgInfo.isVoice) {
            val length = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(length)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                messageInfo.strMediaInfo = directMsgInfo.strMediaInfo
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.VOICE
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = length
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }
        } else if (directMsgInfo.isVideo) {
            val length = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(length)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                messageInfo.mediaInfo = directMsgInfo.mediaInfo
                // mediaSendState starts at "N", and the video travels as TEXT with its media info.
                messageInfo.mediaSendState = "N"
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = length
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }
        } else if (directMsgInfo.isContents) {
            val contentsMsg = directMsgInfo.contents_msg
            chatModel.sendContentsMessage(contentsMsg)
        } else if (directMsgInfo.isShareImage) {
            var localPath: String?
            try {
                // A failing decode leaves an empty path, so the storage test below fails and the
                // picture is sent without an upload.
                localPath = URLDecoder.decode(directMsgInfo.msg, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                localPath = ""
            }

            val imageUri = (Uri.parse(directMsgInfo.msg)) ?: return
            var path = QUtil.getRealPathFromUri(this, imageUri)
            if (!TextUtils.isEmpty(path)) {
                // Paths containing "lh3", or messages containing "google", are refused with the
                // unknown-picture toast.
                if (path!!.contains("lh3") || directMsgInfo.msg!!.contains("google")) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.unknown_picture_type))
                    return
                }
            }
            // Paths under storage are sent as a pending picture and uploaded with the picker's
            // size and quality; other paths are sent as they are. When no real path was found, the
            // URI path is used.
            if (localPath!!.contains("/storage/") || localPath!!.contains("/external/")) {
                if (TextUtils.isEmpty(path)) path = imageUri.path
                val messageBuilder = MessageBuilder.Builder()
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = path
                val messageInfo = sendMessage(messageBuilder)
                messageManager!!.requestToServerUploadImg(
                    this@ChattingActivity, path,
                    chatModel, messageInfo, mediaPicker.max_width_height, mediaPicker.quality, false, null, 0
                )
            } else {
                val messageBuilder = MessageBuilder.Builder()
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = path
                sendMessage(messageBuilder)
            }
        } else if (directMsgInfo.isSticker) {
            val stickerInfo = StickerImageInfo()
            stickerInfo.stickerKey = directMsgInfo.stickerInfo
            val stickerLink = directMsgInfo.sticker_link
            if (!TextUtils.isEmpty(stickerLink)) {
                stickerInfo.stickerLink = stickerLink
            }
            chatModel.sendStickerMessage(stickerInfo, null)
        } else if (directMsgInfo.isFile) {
            val messageInfo =
                chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
            messageInfo.mediaInfo = directMsgInfo.mediaInfo
            messageInfo.mediaSendState = "N"
            val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
            messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
            messageBuilder.message = directMsgInfo.msg
            // Sub message "file" marks file messages; setNewMessageLayout reads the same value.
            messageBuilder.subMessage = "file"
            messageManager!!.sendMessage(chatModel, messageBuilder)
            // The upload starts after the message entry exists.
            messageManager!!.requestToServerUploadFile(this, chatModel, messageInfo)
        } else if (directMsgInfo.isText) {
            val length = directMsgInfo.sub_msg
            // The html and tag payloads are decrypted with the forwarded msg_no before being sent
            // again with the new message.
            val htmlMsg = QMessageFactory.decryptDES(directMsgInfo.html_msg, directMsgInfo.msg_no)
            val tagsJson = QMessageFactory.decryptDES(directMsgInfo.tagMsg, directMsgInfo.msg_no)
            val messageInfo =
                chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
            messageInfo.html_msg = htmlMsg
            messageInfo.tagMsg = tagsJson
            val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
            messageBuilder.emoticonText = messageContentsLayout?.escapedString
            messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
            messageBuilder.message = directMsgInfo.msg
            messageBuilder.subMessage = length
            messageManager!!.sendMessage(chatModel, messageBuilder)
        } else if (!TextUtils.isEmpty(directMsgInfo.qpayMessage)) {
            // Parsed on the pool; onPost copies the room's orderType when inquiry info exists and
            // sends it as NEGO.
            Veldaren.getInstance().threadPoolManager!!.execute(object : Work<String, QpayNegoInfo>() {
                override fun inBack(qpayReq: String): QpayNegoInfo? {
                    return Gson().fromJson(qpayReq, QpayNegoInfo::class.java)
                }

                override fun onPost(negoInfo: QpayNegoInfo?) {
                    if (chatModel.inquiryRoomInfo != null) {
                        negoInfo!!.orderType = chatModel.inquiryRoomInfo!!.orderType
                    }
                    sendQpayMessage(negoInfo, QpayNegoInfo.TYPE.NEGO.value)
                }
            }.data(directMsgInfo.qpayMessage))
        } else if (directMsgInfo.isGift) {
            // A throwaway view tagged GIFT reuses onClick's gift branch.
            val view = View(this)
            view.tag = ChatMessageModel.OptionType.GIFT
            onClick(view)
        }
    }

    /**
     * Builds a Qpay card: the negotiation JSON goes in qpayMessage and a share card in
     * contents_msg. Non-SELF types are sent by room kind, and the stored copy then gets a
     * localized title; SELF is only marked successful. Either way the card is stored and appended
     * to the list.
     */
    fun sendQpayMessage(negoInfo: QpayNegoInfo?, msgType: String?) {
        // Without message info for the room nothing is sent.
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        negoInfo!!.msgType = msgType
        negoInfo.sellerCustNo = negoInfo.toCustNo

        val negoInfoJsonString = negoInfo.jsonString
        // Order type "G" reads the title strings for nation "US"; others use the negotiation's
        // service nation.
        val nationCode = if (QUtil.safeEqual(negoInfo.orderType, "G")) "US" else negoInfo.svcNationCd
        messageInfo.qpayMessage = negoInfoJsonString
        messageInfo.msg = negoInfo.comment ?: ""
        messageInfo.data_type = QMessageFactory.QMessageDataType.TEXT.toString()

        val shareData = QMessageFactory.getQpayShareData(this, negoInfo, messageInfo)
        val sendMessage = Gson().toJson(shareData)

        // The outgoing copy uses the card as serialized here; the title set below affects only the
        // stored copy.
        messageInfo.contents_msg = sendMessage
        messageInfo.imgPathForMultiMessage = sendMessage
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        // Routing: store rooms, then MULTI rooms, then the regular send with the model callback.
        if (!QpayNegoInfo.TYPE.SELF.`is`(msgType)) {
            if (currentRoomInfo!!.isStoreRoom) {
                chatModel.sendLiveVeldarenMessage(messageInfo)
            } else if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
                messageManager!!.sendMultiMessage(currentRoomInfo, messageInfo)
            } else {
                messageManager!!.sendMessage(currentRoomInfo, messageInfo, true, chatModel.sendMessageCallBack)
            }
            if (QpayNegoInfo.TYPE.NEGO.`is`(msgType)) {
                shareData.contents_title =
                    MultilangUtil.getQpayMultiLang(nationCode, "qpay_message_bargain_on_processing")
            } else {
                shareData.contents_title =
                    MultilangUtil.getQpayMultiLang(nationCode, "qpay_message_requsting_for_payment")
            }
        } else {
            messageInfo.succ_yn = "Y"
        }
        messageInfo.contents_msg = shareData.toJson()

        // insertSendMessage returns the sequence of the stored row, which the list item keeps.
        messageInfo.msg_seq = chatModel.insertSendMessage(messageInfo)
        chatModel.addItem(messageInfo)
        chatModel.notifyItemInserted(chatModel.itemCount - 1)
    }

    /**
     * Completes a builder with this room's message info and target, attaches a pending inquiry key
     * once, adds the escaped emoticon text, clears any sub message, and sends through the manager,
     * returning the message. The two QooBo start commands switch on QooBo mode and disable calls
     * first.
     */
    fun sendMessage(builder: MessageBuilder.Builder): MessageInfo {
        val messageInfo = chatModel.getMessageInfoToRoomInfo(
            currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null, chatModel.targetMsgInfo
        )
        selectInquiry?.let {
            messageInfo!!.inq_key = it.inq_key
            selectInquiry = null
        }
        if (QUtil.safeEqual(builder.message, "@QooBo chat_start") || QUtil.safeEqual(builder.message, "@QooBo chat_init_start")) {
            isQooboChat = true
            currentRoomInfo!!.isEnableCall = false
            enableActionButtons()
        }
        builder.emoticonText = messageContentsLayout?.escapedString
        builder.MessageInfo(messageInfo)
        // Any subMessage set by the caller is replaced by an empty string here.
        builder.subMessage = ""
        return messageManager!!.sendMessage(chatModel, builder)
    }

    /** The older call form (type and text), as the web pages' tag selection sends it. */
    fun sendMessage(dataType: QMessageDataType, message: String): MessageInfo =
        sendMessage(MessageBuilder.Builder().apply { setDataType(dataType); setMessage(message) })

    /**
     * Sends a shared album or gift card. With isWriteSendDB, a sender copy flagged sr_flag=S,
     * titled as a received gift unless it shares an item, is stored and shown; the outgoing copy
     * carries sr_flag=R and the original title. Example: if UriHelper throws for "p?id=7", the
     * copies get "p?id=7&sr_flag=S" and "p?id=7&sr_flag=R".
     */
    fun sendGiftMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson)) return
        // 메세지 정보가 없으면 return
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        // Malformed JSON throws from Gson; a null result stops here.
        val albumShareInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java) ?: return

        // The card's contents become the text part when present.
        if (!TextUtils.isEmpty(albumShareInfo.contents)) {
            messageInfo.msg = albumShareInfo.contents
        }
        messageInfo.contents_msg = albumShareJson
        messageInfo.data_type = QMessageFactory.QMessageDataType.TEXT.toString()

        var contentsUrl = albumShareInfo.contents_url
        val contentsTitle = albumShareInfo.contents_title

        if (albumShareInfo.isWriteSendDB) {
            val sendContentsUrl = try {
                val uriHelper = UriHelper(contentsUrl)
                uriHelper.addParameter("sr_flag", "S", true)
                uriHelper.uri.toString()
            } catch (e: Exception) {
                "$contentsUrl&sr_flag=S"
            }
            albumShareInfo.contents_url = sendContentsUrl

            if (!albumShareInfo.isShareItemMessage) {
                albumShareInfo.contents_title = MultilangUtil.getMultiLang(R.string.chekc_receive_gift)
            }

            messageInfo.contents_msg = albumShareInfo.toJson()
            messageInfo.msg_seq = chatModel.insertSendMessage(messageInfo)
            chatModel.itemList?.let {
                chatModel.addItem(messageInfo)
                chatModel.notifyItemInserted(chatModel.itemCount - 1)
            }
        }

        // contentsUrl still holds the original URL, so the S flag never reaches the outgoing copy.
        try {
            val uriHelper = UriHelper(contentsUrl)
            uriHelper.addParameter("sr_flag", "R", true)
            contentsUrl = uriHelper.uri.toString()
        } catch (e: Exception) {
            contentsUrl = "$contentsUrl&sr_flag=R"
        }
        albumShareInfo.contents_url = contentsUrl
        albumShareInfo.contents_title = contentsTitle

        messageInfo.contents_msg = albumShareInfo.toJson()
        // Multi-message copies get the raw share JSON as the image path and the CONTENTS type
        // name.
        messageInfo.imgPathForMultiMessage = albumShareJson
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
            messageManager!!.sendMultiMessage(currentRoomInfo, messageInfo)
        } else {
            if (currentRoomInfo!!.isStoreRoom) {
                chatModel.sendLiveVeldarenMessage(messageInfo)
            } else {
                // StoreRoom 이 아닐때는 chatModel 의 콜백을 이용한다.
                messageManager!!.sendMessage(currentRoomInfo, messageInfo, true, chatModel.sendMessageCallBack)
            }
        }
    }

    /**
     * Registers the gift with the server first, showing progress until the reply, then builds the
     * same stored S copy and outgoing R copy as sendGiftMessage from the returned URL. One-to-one
     * rooms pass the second member as the activator qid; group rooms pass null.
     */
    fun sendMameGiftMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson))
            return

        val mamemonInfoInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java)
        if (mamemonInfoInfo == null || mamemonInfoInfo.getMamemonInfo() == null) return
        var activatorQ_id: String? = null
        if (!chatModel!!.roomInfo.isGroupChat) {
            activatorQ_id = currentRoomInfo!!.chatMembers!![1].qid
        }

        viewModel.showProgress()
        ChattingAPI.getApiMethodSetGiftMamemon(mamemonInfoInfo.getMamemonInfo().tid.toString(), mamemonInfoInfo.getMamemonInfo().count, null, activatorQ_id, object : APIListener<GiftMameMonInfo>() {
            override fun inBackground(response: APIModel?): GiftMameMonInfo? {
                try {
                    // Any parse error yields null, and onPostExcute then only hides the progress.
                    if (response != null && response.getResultData() != null)
                        return APIManager.getDataArray<GiftMameMonInfo>(response.getResultStr(), GiftMameMonInfo::class.java).data[0]
                } catch (e: Exception) {
                }

                return null
            }

            override fun onPostExcute(data: GiftMameMonInfo?) {
                viewModel.hideProgress()
                if (data != null && QUtil.isSafeEmptyCheck(data.url)) {
                    var url = data.url
                    // Parsed again from the original JSON, so the card starts from the input
                    // rather than from mamemonInfoInfo.
                    val contentsMsgInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java)
                    // The contents type becomes "QG" for both copies.
                    contentsMsgInfo.contents_type = "QG"
                    val messageInfoToRoomInfo = chatModel!!.messageInfoToRoomInfo
                            ?: return

                    if (!TextUtils.isEmpty(contentsMsgInfo.contents)) {
                        messageInfoToRoomInfo.msg = contentsMsgInfo.contents
                    }
                    messageInfoToRoomInfo.data_type = QMessageDataType.TEXT.toString()

                    //DB수신자 설정
                    if (contentsMsgInfo.isWriteSendDB) {
                        var sendUrl: String
                        try {
                            val uriHelper = UriHelper(url)
                            uriHelper.addParameter("sr_flag", "S", true)
                            sendUrl = uriHelper.uri.toString()
                        } catch (e: Exception) {
                            sendUrl = "$url&sr_flag=S"
                        }

                        contentsMsgInfo.contents_url = sendUrl
                        contentsMsgInfo.contents_title = getMultiLang(R.string.chekc_receive_gift)
                        messageInfoToRoomInfo.contents_msg = contentsMsgInfo.toJson()
                        messageInfoToRoomInfo.msg_seq = chatModel!!.insertSendMessage(messageInfoToRoomInfo)
                        if (chatModel!!.itemList != null) {
                            chatModel!!.addItem(messageInfoToRoomInfo)
                            chatModel!!.notifyItemInserted(chatModel!!.itemCount - 1)
                        }
                    }

                    try {
                        val uriHelper = UriHelper(url)
                        uriHelper.addParameter("sr_flag", "R", true)
                        url = uriHelper.uri.toString()
                    } catch (e: Exception) {
                        url = "$url&sr_flag=R"
                    }
                    contentsMsgInfo.contents_url = url
                    contentsMsgInfo.contents_title = getMultiLang(R.string.mamemon_send_gift)
                    messageInfoToRoomInfo.contents_msg = contentsMsgInfo.toJson()

                    //멀티채팅 그룹채팅 멀티미디어 메시지
                    contentsMsgInfo.mamemonInfo = null
                    // mamemonInfo was dropped just before, so only the multi-message copy loses
                    // it; contents_msg was serialized with it still present.
                    messageInfoToRoomInfo.setImgPathForMultiMessage(contentsMsgInfo.toJson())
                    messageInfoToRoomInfo.setThumbnailMessageForMultiMessage(APIContentType.CONTENTS.typeName)
                    if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
                        messageManager!!.sendMultiMessage(currentRoomInfo, messageInfoToRoomInfo)
                    } else if (currentRoomInfo!!.isStoreRoom) {
                        chatModel!!.sendLiveVeldarenMessage(messageInfoToRoomInfo)
                    } else {
                        messageManager!!.sendMessage(currentRoomInfo, messageInfoToRoomInfo, true, chatModel!!.sendMessageCallBack)
                    }
                }
            }
        })
    }

    /** The same test, for the callers that read it as a property. */
    val isNotExistSendMember: Boolean
        /**
         * Property form for callers that read it as a field.
         */
        @JvmName("isNotExistSendMemberProperty") get() = isNotExistSendMember()

    /**
     * Inquiry rooms always count as having a recipient. Otherwise true only when every member has
     * the user's qid. Example: [me] or [me, me] gives true; [me, "123"] gives false. chatMembers
     * must be non-null.
     */
    fun isNotExistSendMember(): Boolean {
        if (chatModel!!.roomInfo.isInquiry) return false

        var isNotExistMembers = true
        for (chatMemberInfo in currentRoomInfo!!.chatMembers!!) {
            if (!safeEqual(chatMemberInfo.qid, chatModel!!.myQid)) {
                isNotExistMembers = false
                break
            }
        }
        return isNotExistMembers
    }

    // Applies a batch of received socket messages for the current room and refreshes the screen accordingly
    @Synchronized
    fun syncReceiver(receiveRoomNo: String?, receiveMsgs: ArrayList<String>?) {
        // Both the QMS receive callback and onActivityResult feed this, and @Synchronized makes
        // one batch finish before the next starts. Batches for another room and null lists are
        // ignored.
        if (!safeEqual(receiveRoomNo, currentRoomInfo!!.room_no)) {
            return
        }

        if (receiveMsgs == null) return

        // Flags collected over the whole batch; the follow-up runs once after the loop.
        var recallMessageInfo: MessageInfo? = null
        var isChangedRoomInfo = false
        var isChangedInquiryGoods = false
        var isRefreshAll = false
        var isExitOrInviteMember = false

        for (receiveMsg in receiveMsgs) {
            // Each entry must be a JSON object whose "m" field names the type. A missing or
            // non-string field leaves the type empty, which falls to the final else and asks for
            // the missing-message fetch.
            val itemJson = JsonParser().parse(receiveMsg).asJsonObject

            var msgType: String = ""
            val jsonElement = itemJson["m"]
            if (jsonElement != null) {
                try {
                    msgType = jsonElement.asString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (QMessageType.MESSAGE.toString() == msgType) {
                // Whiteboard messages other than OWNER_ONLY_USE raise the badge right away.
                if (itemJson.has("wb")) {
                    val whiteBoardInfo = Gson().fromJson(itemJson["wb"].toString(), WhiteBoardInfo::class.java)

                    if (!safeEqual(whiteBoardInfo.action, WhiteBoardType.OWNER_ONLY_USE.toString())) {
                        messageContentsLayout?.setVisibleWhiteBoardBadge(View.VISIBLE)
                        lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
                        isNewWhiteBoardMessage = true
                    }
                }

                if (itemJson.has("html_info")) {
                    try {
                        val htmlInfo: String = itemJson["html_info"].asString
                        // html_info is decrypted with the entry's msg_no; a keyboard_off flag
                        // closes panels and keyboard. Any failure is ignored.
                        val htMl = HTMLinfo().get(QMessageFactory.decryptDES(htmlInfo, itemJson["msg_no"].asString))
                        if (htMl.isKeyboard_off) {
                            hideEmoticonLayoutMessage()
                        }
                    } catch (ignore: Exception) {
                    }
                }

                // A changed room name marks room info as changed; otherwise an inquiry room
                // compares goods numbers. Example: incoming gd_no "100" against current "200" sets
                // isChangedInquiryGoods; equal numbers or a missing side do not.
                if (itemJson.has("n") && !safeEqual(itemJson["n"].asString, chatModel!!.roomInfo.room_name)) {
                    isChangedRoomInfo = true
                } else {
                    if (currentRoomInfo!!.isInquiry && itemJson.has("qm")) {
                        val qm = itemJson["qm"].asJsonObject
                        if (qm != null && qm.has("gd_no")) {
                            val recvGdNo = qm["gd_no"].asString
                            val qpayNegoInfo = currentRoomInfo!!.qpayNegoInfo
                            val currentGdNo = qpayNegoInfo?.gdNo
                            if (currentRoomInfo!!.qpayNegoInfo != null && recvGdNo != null && currentGdNo != null && recvGdNo != currentGdNo) {
                                if (!TextUtils.isEmpty(recvGdNo) || !TextUtils.isEmpty(currentGdNo)) {
                                    isChangedInquiryGoods = true
                                }
                            }
                        }
                    }
                }
                // Every MESSAGE entry asks for the missing-message fetch.
                isRefreshAll = true
            } else if (QMessageType.EXIT.toString() == msgType || QMessageType.INVITE.toString() == msgType) {
                if (QMessageType.EXIT.toString() == msgType) {
                    // A member leaving may have made the room read-only; the table is read for
                    // that flag.
                    val roomChatGroupinfo = ChattingTable.getChatGroupInfo(currentRoomInfo!!.room_no)
                    if (safeEqual(roomChatGroupinfo.readOnlyType, READ_ONLY.ON.value)) {
                        currentRoomInfo!!.readOnlyType = READ_ONLY.ON.value
                        initStateReadOnly(true)
                    }
                }
                isChangedRoomInfo = true
                isExitOrInviteMember = true
            } else if (QMessageType.RECALL.toString() == msgType) {
                // When a batch holds several RECALL entries, only the last one's result is kept.
                recallMessageInfo = syncRecallMessage(itemJson)
            } else {
                isRefreshAll = true
            }
        }

        // Room or goods changes refresh the model; goods changes also fetch the inquiry info
        // again.
        if (isChangedRoomInfo || isChangedInquiryGoods) {
            chatModel!!.refresh()

            if (isChangedInquiryGoods) {
                GetInquiryRoomInfo()
            }
        }

        // Priority: membership changes reload from 0, new messages fetch what is missing after the
        // last item, and recall-only batches just redraw and update a visible banner.
        if (isExitOrInviteMember) {
            chatModel!!.loadMsgList(0)
        } else if (isRefreshAll) {
            checkNotReadMessage()
        } else {
            chatModel!!.notifyChange()
            if (recallMessageInfo != null) {
                setNewMessageLayout(recallMessageInfo, true)
            }
        }
    }

    /**
     * Fetches messages newer than the last loaded item and appends only those with a larger
     * sequence, dropping any overlap with loaded rows. Example: last 120, fetched 119, 121 and 122
     * appends two rows. With an empty list it loads from 0 instead. Acks are sent only while the
     * screen shows, and never for store rooms.
     */
    fun checkNotReadMessage() {
        if (chatModel!!.checkItemExist()) {
            val lastMsgSeq = chatModel!!.lastItem.msg_seq
            chatModel!!.getNotReadMessageList(chatModel!!.roomInfo, lastMsgSeq, object : ChatModel.MessageListener {
                override fun getData(messageList: ArrayList<MessageInfo>?) {
                    if (messageList != null && messageList.size > 0) {
                        var bufferList: ArrayList<MessageInfo>? = null
                        val lastItem = chatModel!!.lastItem

                        for (item in messageList) {
                            if (item.msg_seq > lastItem.msg_seq) {
                                if (bufferList == null)
                                    bufferList = ArrayList()

                                bufferList!!.add(item)
                            }
                        }

                        if (bufferList != null) {
                            chatModel!!.addItem(bufferList)
                            chatModel!!.chatRightMenuModel.addImageMessage(bufferList)

                            // At the end the new rows are inserted in place; otherwise data is
                            // rebuilt and a received last item brings up the banner.
                            if (chatModel!!.isLastPosition) {
                                chatModel!!.notifyItemRangeInserted(bufferList!!.size)
                            } else {
                                chatModel!!.changeAdapterData()
                                val lastItem = chatModel!!.lastItem
                                if (MessageInfo.FLAG.RECEIVE.`is`(lastItem.msg_type)) {
                                    setNewMessageLayout(lastItem, false)
                                }
                            }

                            if (!chatModel!!.roomInfo.isStoreRoom && messageManager != null) {
                                if (isShowScreen)
                                    messageManager!!.sendAckMessage(chatModel!!.roomInfo.room_no)
                            }
                        }
                    }
                }
            })
        } else {
            chatModel!!.loadMsgList(0)
        }
    }

    /**
     * Copies the ref_msg_no array into strings, then for each number removes the newest list item
     * with that msg_no, scanning from the end and stopping at the first match. Numbers not in the
     * loaded list change nothing.
     */
    fun syncRecallMessage(jsonObject: JsonObject): MessageInfo? {
        val recalledMsgsNo: JsonArray = jsonObject.getAsJsonArray("ref_msg_no")
        val recalledMsgsNoArray = arrayOfNulls<String>(recalledMsgsNo.size())

        var index = 0
        for (msg in recalledMsgsNo) {
            recalledMsgsNoArray[index++] = msg.asString
        }

        var returnMessageInfo: MessageInfo? = null
        for (recalledMsgNo in recalledMsgsNoArray) {
            val itemCount = chatModel!!.itemCount
            var index = itemCount - 1
            while (-1 < index) {
                if (!TextUtils.isEmpty(chatModel!!.getItem(index).msg_no) && chatModel!!.getItem(index).msg_no == recalledMsgNo) {
                    if (index == itemCount)
                        returnMessageInfo = chatModel!!.getItem(index)
                    chatModel!!.removeItem(index)
                    break
                }
                index--
            }
        }
        return returnMessageInfo
    }

    /**
     * Reapplies everything derived from room info after it changed: unread count, option menu,
     * call rules, side members and header. The model is notified only after the first QMS refresh,
     * and the controls are disabled when no other member remains.
     */
    override fun initLayout() {
        initConversationLayout()
        reDrawOptionMenu()
        enableActionButtons()
        updateRightSide()
        refreshHeaderView()
        if (isFirstRoomInfoChange) {
            chatModel!!.notifyChange()
        }
        if (isNotExistSendMember()) {
            setContentEnable(false)
        }
    }

    /**
     * Uses the in-call title image only when calls are allowed, a call is active and this room's
     * members are in that call.
     */
    fun refreshHeaderView() {
        if (currentRoomInfo!!.isEnableCall && CallManager.getInstance().isCalling()) {
            if (CallManager.getInstance().isCallMember(currentRoomInfo!!.chatMembers!!)) {
                chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, true)
            } else {
                chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, false)
            }
        } else {
            chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, false)
        }
        chatModel!!.headerModel.setTitle(currentRoomInfo!!.room_name!!)
    }

    /**
     * Only rooms created as group chats here update the side members. Example: limitMoreSize 5
     * with 6 members turns the friend limit on; 5 members leave it off.
     */
    fun updateRightSide() {
        if (safeEqualYn(currentRoomInfo!!.createGroupChat)) {
            chatModel!!.chatRightMenuModel.setItemList(currentRoomInfo!!.getChatMemberList(true))
            if (currentRoomInfo!!.getChatMemberList(false).size <= currentRoomInfo!!.limitMoreSize) {
                chatModel!!.chatRightMenuModel.setIsFriendLimit(false)
            } else {
                chatModel!!.chatRightMenuModel.setIsFriendLimit(true)
            }
        }
    }


    /**
     * 상단 new message 레이아웃
     * @param messageInfo
     */
    fun setNewMessageLayout(messageInfo: MessageInfo, isJustRefresh: Boolean) {
        // Shows or updates the new-message banner. With isJustRefresh it only updates a banner
        // that is already visible. The preview follows data_type: for TEXT, video, sticker, file,
        // whiteboard, emoticon or plain text, in that order; a thumbnail for PICTURE; a label for
        // VOICE. The sender's profile and gender update only when the URL changed. Errors are
        // logged.
        try {
            if (newMsgBinding == null || !chatModel.chatNewMessageModel.isNewMsgVisible()) {
                if (isJustRefresh) {
                    return
                }
                // Inflated once and inserted as the second child of addLayout.
                if (newMsgBinding == null) {
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    newMsgBinding = DataBindingUtil.inflate(inflater, R.layout.chat_new_message_view, binding.addLayout, false, bindingComponent)
                    newMsgBinding?.viewModel = chatModel.chatNewMessageModel
                    newMsgBinding?.lifecycleOwner = this
                    newMsgBinding?.executePendingBindings()
                    binding.addLayout.addView(newMsgBinding?.root, 1)
                }

                // The slide-up animation over 500 ms is posted; the text view becomes visible when
                // it starts.
                binding.addLayout.post {
                    val mAnimationListener = object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            newMsgBinding?.chatNewMessageTextview?.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    }
                    AnimationUtil.slideUpForShow(newMsgBinding?.chatNewMessageTextview!!, mAnimationListener, 500)
                }
            }

            // Each preview starts from the text layout with no image and no thumbnail, and the
            // type below may change that.
            if (!messageInfo.data_type.isNullOrEmpty()) {
                chatModel.chatNewMessageModel.setNewMsgTextVisible(true)
                chatModel.chatNewMessageModel.setNewMsgBubbleLayer(false)
                newMsgBinding?.chatNewMessageChatImageview?.visibility = View.GONE
                chatModel.chatNewMessageModel.setNewMsgThumbnailUrl("")

                if (messageInfo.data_type == QMessageFactory.QMessageDataType.TEXT.toString()) {
                    if (QUtil.safeEqual(messageInfo.sub_msg, "video")) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.media_util_text_video_message)
                        if (messageInfo.mediaInfo != null && !messageInfo.mediaInfo!!.videoThumbnail.isNullOrEmpty()) {
                            val videoThumbnail = messageInfo.mediaInfo!!.videoThumbnail
                            chatModel.chatNewMessageModel.setNewMsgThumbnailUrl(videoThumbnail)
                        }
                    } else if (!messageInfo.stickerInfo.isNullOrEmpty()) {
                        // Stickers replace the text with an image loaded into the banner together
                        // with its progress layout.
                        newMsgBinding?.chatNewMessageChatImageview?.visibility = View.VISIBLE
                        chatModel.chatNewMessageModel.setNewMsgTextVisible(false)

                        newMsgBinding?.chatNewMessageChatImageview?.tag = messageInfo
                        StickerLoader.requestContentsManager(this, messageInfo.stickerInfo, newMsgBinding?.chatNewMessageChatImageview, newMsgBinding?.chatNewMessageProgressLayout, 2, null)
                    } else if (QUtil.safeEqual(messageInfo.sub_msg, "file")) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.file_send_complete)
                    } else if (messageInfo.whiteBoardMessage != null) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.white_board_message)
                    } else if (!messageInfo.sub_msg.isNullOrEmpty()) {
                        // 이모티콘
                        newMsgBinding?.chatNewMessageChatTextview?.tag = messageInfo
                        // A non-empty sub_msg that is not video or file is loaded as emoticon
                        // content into the text view.
                        StickerLoader.requestContentsManager(this, messageInfo, newMsgBinding?.chatNewMessageChatTextview, false, false)
                    } else {
                        // Plain text shows the message, or the generic contents label when it is
                        // empty, with the bubble layer on.
                        if (!messageInfo.msg.isNullOrEmpty()) {
                            newMsgBinding?.chatNewMessageChatTextview?.text = messageInfo.msg
                        } else {
                            newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.msg_type_contents)
                        }
                        chatModel.chatNewMessageModel.setNewMsgBubbleLayer(true)
                    }
                } else if (messageInfo.data_type == QMessageFactory.QMessageDataType.PICTURE.toString()) {
                    newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.chat_picture)

                    var thumbnailUrl = messageInfo.msg
                    // Relative picture paths get the DPURL_HTTPS prefix; a path that already
                    // contains it is kept.
                    if (!QUtil.safeContains(thumbnailUrl, Constants.DPURL_HTTPS)) {
                        thumbnailUrl = Constants.DPURL_HTTPS + thumbnailUrl
                    }
                    chatModel.chatNewMessageModel.setNewMsgThumbnailUrl(thumbnailUrl!!)
                } else if (messageInfo.data_type == QMessageFactory.QMessageDataType.VOICE.toString()) {
                    newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.media_util_text_voice_message)
                }
            }

            // 프로필 + 성별 이미지
            val senderQid = messageInfo.sender_qid
            if (!senderQid.isNullOrEmpty()) {
                val personInfo = Contacts.getInstance().findPersonByQidWithSA(senderQid)

                val profileUrl = chatModel.getProfile(messageInfo, personInfo)
                val gender = personInfo.gender

                // Example: two messages in a row from the same sender leave the profile untouched.
                if (!QUtil.safeEqual(lastProfileImage, profileUrl)) {
                    lastProfileImage = profileUrl

                    chatModel.chatNewMessageModel.setNewMsgProfileUrl(lastProfileImage!!)
                    // Gender is shown only outside store rooms and only when known.
                    if (!currentRoomInfo!!.isStoreRoom && !TextUtils.isEmpty(gender)) {
                        chatModel.chatNewMessageModel.setNewMsgProfileGender(gender)
                    } else {
                        chatModel.chatNewMessageModel.setNewMsgProfileGender(null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 읽지 않은 메시지 갯수 조회
     */
    fun initConversationLayout() {
        // Counts unread messages on the io scheduler, then on the main thread updates the counter,
        // reapplies IME options and rebuilds the action popup. The view model holds the
        // subscription.
        val disposable = Observable.fromCallable { ChattingTable.getAllNotReadMessageCount(chatModel.roomInfo.room_no) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { notReadCount ->
                    chatModel.setNotReadCnt(notReadCount)
                    setImeOption()

                    initIQPhonePopupWindow()
                }
        viewModel.addDisposable(disposable)
    }

    /**
     * 새로운 메시지 레이아웃 클릭 최하단부 스크롤
     * @param view
     */
    fun newMessageClick(view: View) {
        // Hides the banner and scrolls to the last message.
        chatModel.chatNewMessageModel.setNewMessageVisible(false)
        chatModel.goLastPosition(view)
    }

    // 액션 버튼 팝업
    private fun initIQPhonePopupWindow() {
        // Builds a fresh window each time; a previously built one is replaced.
        actionButtonPopupWindow = ActionButtonPopupWindow(this).makeWindow()
    }

    /**
     * 우측 메뉴 열기 버튼
     */
    fun onOptionMenuButtonClick(sender: View) {
        // Builds the side menu once: nearly full width, pin availability, underlined leave label.
        // On every click it refreshes both switches and the member list, then, when an adapter
        // exists, opens the drawer 50 ms later, or closes it if already open. The call button
        // shows only for non-group, non-inquiry rooms with a friend phone number.
        if (sideMenu == null) {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val attachToRoot = true
            sideMenu = DataBindingUtil.inflate(
                inflater,
                R.layout.chat_side_menu,
                binding.drawerLayout,
                attachToRoot,
                bindingComponent
            )

            sideMenu?.viewModel = chatModel
            sideMenu?.lifecycleOwner = this@ChattingActivity
            sideMenu?.executePendingBindings()

            val windowWidth = resources.displayMetrics.widthPixels
            // Example: 1080 px wide at density 3, 35 dp is 105 px, so the menu is 975 px wide.
            val sideMenuWidth = windowWidth - QUtil.dpToPixel(this, 35) //완폭 열기시

            val layoutParams = sideMenu!!.sideLayout.layoutParams
            layoutParams.width = sideMenuWidth
            sideMenu!!.sideLayout.layoutParams = layoutParams

            //현재 우측 측면 메뉴에서 공지 및 중요 메세지 구분없이 3개까지인 정보만 구성해서 작업함.
            val qMessages: List<RoomInfo> = Veldaren.getInstance().getLog().getQmessageList()
            // Counts pinned rooms in the log, stopping at three; three pins disable the pin
            // option.
            var cnt = 0
            for (qMessage in qMessages) {
                if (!TextUtils.isEmpty(qMessage.pinDate)) {
                    cnt++
                }
                if (cnt == 3) break
            }
            if (cnt == 3) chatModel.getChatRightMenuModel().setIsAvailablePin(false) else chatModel.getChatRightMenuModel().setIsAvailablePin(true)

            //채팅방 나가기는 밑줄 기능 넣음.
            val textString = MultilangUtil.getMultiLang(R.string.leave_chatroom)
            val content = SpannableString(textString)
            content.setSpan(UnderlineSpan(), 0, textString.length, 0)
            sideMenu!!.leaveChatBtn.setText(content)
        }
        var checkSwitch =
            sideMenu!!.chatAlramCheck
        var isOn = chatModel.getChatRightMenuModel().isAlramOn.value
        checkSwitch.setCheckSwitch(isOn!!)
        // Switch changes go straight to onAlarmSet and onEnterSet.
        checkSwitch.setOnCheckedChangeListener { button: CompoundButton?, isSet: Boolean ->
            onAlarmSet(
                isSet
            )
        }


        checkSwitch =
            sideMenu!!.enterkeyCheck
        isOn = chatModel.getChatRightMenuModel().isKeyboardOn.value
        checkSwitch.setCheckSwitch(isOn!!)
        checkSwitch.setOnCheckedChangeListener { button: CompoundButton?, isSet: Boolean ->
            onEnterSet(
                isSet
            )
        }

        //최초 1회 수행되도록
        if (chatModel.getChatRightMenuModel().isFirstInit || chatModel.getChatRightMenuModel().isRemoveMsg) {
            // Reloads image messages on the first open and after a message removal; the removal
            // flag is cleared first.
            chatModel.getChatRightMenuModel().setIsRemoveMsg(false)
            //해당 파트에서는 호출됐을때만 정보를 가지고 있음
            chatModel.loadImageMsgList(0)
        }

        // 그룹챗 만들고난 이후 빈 방 상태로 판단하여 추가 처리진행
        if (QUtil.safeEqualYn(currentRoomInfo!!.getCreateGroupChat())) {
            // Group rooms created here: a count equal to limitMoreSize stays within the limit, and
            // the count shown excludes the user.
            chatModel.getChatRightMenuModel().setItemList(chatModel.getRoomInfo().getChatMemberList(true))
            if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                sideMenu!!.friendsListRecyclerview
                    .adapter = FriendsListAdapter(chatModel.getChatRightMenuModel())
            }
            val list: List<ChatMemberInfo> = chatModel.getRoomInfo().getChatMemberList(false)
            val listSize = list.size
            if (listSize <= currentRoomInfo!!.getLimitMoreSize()) {
                chatModel.getChatRightMenuModel().setIsFriendLimit(false)
            } else {
                chatModel.getChatRightMenuModel().setIsFriendLimit(true)
                chatModel.getChatRightMenuModel().setIsFriendMore(false)
            }
            sideMenu!!.chatMemberCount.text =
                (chatModel.getRoomInfo().getChatMembers()!!.size - 1).toString()

            // With no member besides the user, the member section is hidden.
            if (chatModel.getRoomInfo().getChatMembers()!!.size - 1 < 1) {
                sideMenu!!.chatmemberLayout.visibility = View.GONE
            }
        } else {
            // Two-member rooms whose partner is in the friend table fetch the profile, and
            // getProfileInfo fills the list and opens the drawer itself.
            if (currentRoomInfo!!.getChatMembers()!!.size == 2) {
                //본인이외로 개별 상대방 정보 최신화 필요한 경우

                val tempNbrInfo = FriendTable.getPersonInfoByQid(
                    currentRoomInfo!!.getChatMembers()!![1].getQid()
                )
                if (tempNbrInfo != null) {
                    //qpost로 주소록에 있는 정보에 대해서만 profile정보 조회
                    getProfileInfo(tempNbrInfo.qNumber, null)
                } else {
                    chatModel.getChatRightMenuModel()
                        .setItemList(chatModel.getRoomInfo().getChatMemberList(true))
                    if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                        sideMenu!!.friendsListRecyclerview
                            .adapter = FriendsListAdapter(chatModel.getChatRightMenuModel())
                    }
                    val list: List<ChatMemberInfo?> =
                        chatModel.getRoomInfo().getChatMemberList(false)
                    val listSize = list.size
                    // In this branch the limit is strict: a count equal to limitMoreSize turns the
                    // limit on.
                    if (listSize < currentRoomInfo!!.getLimitMoreSize()) {
                        chatModel.getChatRightMenuModel().setIsFriendLimit(false)
                    } else {
                        chatModel.getChatRightMenuModel().setIsFriendLimit(true)
                        chatModel.getChatRightMenuModel().setIsFriendMore(false)
                    }
                }
            } else {
                chatModel.getChatRightMenuModel().setItemList(chatModel.getRoomInfo().getChatMemberList(true))
                if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                    sideMenu!!.friendsListRecyclerview
                        .adapter = FriendsListAdapter(chatModel.getChatRightMenuModel())
                }
                val list: List<ChatMemberInfo> = chatModel.getRoomInfo().getChatMemberList(false)
                val listSize = list.size
                if (listSize < currentRoomInfo!!.getLimitMoreSize()) {
                    chatModel.getChatRightMenuModel().setIsFriendLimit(false)
                } else {
                    chatModel.getChatRightMenuModel().setIsFriendLimit(true)
                    chatModel.getChatRightMenuModel().setIsFriendMore(false)
                }
                sideMenu!!.chatMemberCount.text =
                    (chatModel.getRoomInfo().getChatMembers()!!.size - 1).toString()

                if (chatModel.getRoomInfo().getChatMembers()!!.size - 1 < 1) {
                    sideMenu!!.chatmemberLayout.visibility = View.GONE
                }
            }
        }
        hideEmoticonLayout()


        // Without an adapter, as on the first profile-fetch path, nothing is scheduled here.
        if (sideMenu!!.friendsListRecyclerview != null && sideMenu!!.friendsListRecyclerview
                .adapter != null
        ) {
            sideMenu!!.sideLayout.postDelayed({
                if (isOpenSide) {
                    sideClose()
                } else {
                    chatModel.getChatRightMenuModel().notifyChange()

                    // Whether the room exists in the chat table is checked right before opening.
                    val chatTableInfo =
                        ChattingTable.getChatGroupInfo(currentRoomInfo!!.getRoom_no())
                    if (chatTableInfo != null) {
                        chatModel.getChatRightMenuModel().setIsExistRoom(true)
                    } else {
                        chatModel.getChatRightMenuModel().setIsExistRoom(false)
                    }

                    binding.drawerLayout.openDrawer(GravityCompat.END)
                    isOpenSide = true
                }
            }, 50)
        }
        sideMenu!!.chatSideCallButton.visibility = View.GONE
        //전화 연결 버튼 초기화
        if (!currentRoomInfo!!.isInquiry() && !currentRoomInfo!!.isGroupChat && currentRoomInfo!!.isExistFriendPhoneNum) {
            sideMenu!!.chatSideCallButton.visibility = View.VISIBLE
        }
    }

    /**
     * Option views carry a ChatMessageModel.OptionType tag; untagged views do nothing. Most
     * branches clear isDoNotMsgReceiveProcess before launching, so the next pause keeps the
     * receive listener, and close the panels afterwards.
     */
    override fun onClick(view: View) {
        if (view.tag != null && view.tag is ChatMessageModel.OptionType) {
            val optionType = view.tag as ChatMessageModel.OptionType
            when (optionType) {
                ChatMessageModel.OptionType.ORDER_INFO -> {
                    optionOrderInfo()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.INQUIRY_ITEM -> {
                    optionAnotherOrderInfo()
                    hideEmoticonLayout()
                }
                // Fills the dialog with the camera and video items, then shows it.
                ChatMessageModel.OptionType.CAMERA -> {
                    setOptionCameraVideo()
                    showDialog()
                }
                ChatMessageModel.OptionType.PHOTO -> {
                    hideEmoticonLayout()
                    isDoNotMsgReceiveProcess = false

                    // Up to 20 items for this room, in board edit mode.
                    val mediaConfig = MediaPicker.MediaConfig()
                            .setMaxSelectCount(20)
                            .setRoomNo(chatModel.roomInfo.room_no)
                            .setChatting(true)
                            .setMode(MediaPicker.EDIT_MODE.BOARD)
                            .build()

                    mediaPicker.start(mediaConfig)
                }
                ChatMessageModel.OptionType.VIDEO -> {
                    isDoNotMsgReceiveProcess = false

                    // The result returns as VIDEO_FILE and goes to sendVideoMessage.
                    StartActivityManager(view.context).activity(VideoGridActivity::class.java)
                            .putExtra("roomNo", chatModel.roomInfo.room_no)
                            .setRequestCode(SET_REQUEST_CODE.VIDEO_FILE.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.FILE -> {
                    // Above Android 12L the media permission is requested instead of the storage permission
                    val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Veldaren.PERMISSION.MEDIA_AUDIO
                    else Veldaren.PERMISSION.STORAGE
                    // When isCheck returns true the picker opens right here; otherwise onGranted
                    // opens the same picker later, and a denial does nothing.
                    if (permission.isCheck(this, object : Veldaren.PermissionListener {
                                override fun onGranted() {
                                    try {
                                        val intent: Intent
                                        // Check for KitKat or higher format pickers
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                            intent = Intent()
                                            intent.action = Intent.ACTION_GET_CONTENT
                                            intent.type = "*/*"
                                        } else {
                                            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                                            intent.type = "*/*"
                                        }
                                        startActivityForResult(Intent.createChooser(intent, "Select a File"), SET_REQUEST_CODE.FILE_SELECT_CODE.ordinal)
                                    } catch (e: ActivityNotFoundException) {
                                        // No activity can handle the file picker intent
                                    }

                                }

                                override fun onDenied() {

                                }
                            })) {
                        try {
                            val intent: Intent
                            // Check for KitKat or higher format pickers
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent = Intent()
                                intent.action = Intent.ACTION_GET_CONTENT
                                intent.type = "*/*"
                            } else {
                                intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                intent.type = "*/*"
                            }
                            startActivityForResult(Intent.createChooser(intent, "Select a File"), SET_REQUEST_CODE.FILE_SELECT_CODE.ordinal)
                        } catch (e: ActivityNotFoundException) {
                            // Without a picker app a short toast asks to install a file manager.
                            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
                        }

                    }
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.VOICE -> startVoice()
                // Templates return through SHARE_DATA_RESULT and are sent by sendGiftMessage
                // unless isSend is false.
                ChatMessageModel.OptionType.ANSWER_TEMPLATE -> {
                    isDoNotMsgReceiveProcess = false
                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/gmkt.inc/mobile/cscenter/VeldarenAnswerTemplate.aspx")
                            .putExtra("is_back_action_use_history", false)
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.SHOPPING_POST -> {
                    isDoNotMsgReceiveProcess = false
                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/gmkt.inc/Mobile/My/SelectShoppingTalkPostPopup.aspx")
                            .putExtra("is_back_action_use_history", false)
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.RECOMMENED_GOODS -> {
                    isDoNotMsgReceiveProcess = false
                    // Item picker for up to 20 items on the VR tab; call_back_func names the page
                    // function that hands back the selection. Results arrive as
                    // REVIEW_EDIT_FORM_CHAT.
                    val uriBuilder = UriHelper(QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/popup/ItemPicker.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())))

                    uriBuilder.addParameter("max_count", "20")
                    uriBuilder.addParameter("default_tab", "VR")
                    uriBuilder.addParameter("call_back_func", "window.sytador.sendQlistMessageByJson")

                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", uriBuilder.uri.toString())
                            .putExtra("is_back_action_use_history", false)
                            .putExtra("call_back_func", "window.sytador.sendQlistMessageByJson")
                            .setRequestCode(SET_REQUEST_CODE.REVIEW_EDIT_FORM_CHAT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.STICKER -> {
                    hideEmoticonLayout()
                    isDoNotMsgReceiveProcess = false
                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/gmkt.inc/mobile/veldaren/emoticon/ShareMyAlbumList.aspx")
                            .putExtra("is_back_action_use_history", false)
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal).start()
                }
                ChatMessageModel.OptionType.GIFT -> {
                    isDoNotMsgReceiveProcess = false
                    val uriBuilder = UriHelper(QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/gift/typelist.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())))
                    // Only one-to-one rooms outside stores and group creation pass the partner qid
                    // as room_number.
                    if (currentRoomInfo!!.isStoreRoom.not() && QUtil.safeEqualYn(currentRoomInfo!!.createGroupChat).not() && TextUtils.isEmpty(currentRoomInfo!!.singleSenderQid).not()) {
                        uriBuilder.addParameter("room_number", currentRoomInfo!!.singleSenderQid)
                    }

                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", uriBuilder.uri.toString())
                            .setRequestCode(SET_REQUEST_CODE.GIFT_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.MY_ITEM -> {
                    isDoNotMsgReceiveProcess = false
                    // The same picker with a single item from the MI tab; the host is read with
                    // true instead of false, and the result returns through SHARE_DATA_RESULT.
                    val uriBuilder = UriHelper(QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/popup/ItemPicker.aspx", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode())))

                    uriBuilder.addParameter("max_count", "1")
                    uriBuilder.addParameter("use_tab", "MI")
                    uriBuilder.addParameter("call_back_func", "window.sytador.sendQlistMessageByJson")

                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", uriBuilder.uri.toString())
                            .putExtra("is_back_action_use_history", false)
                            .putExtra("call_back_func", "window.sytador.sendQlistMessageByJson")
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.MY_ALBUM -> {
                    isDoNotMsgReceiveProcess = false
                    // Album list for sticker albums; its result reloads the emoticon layout.
                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx?album_type=" + MessageContentsLayout.ALBUM_TYPE.STICKER.typeStr)
                            .putExtra("is_back_action_use_history", true)
                            .putExtra("on_back_press_activity_finish", true)
                            .putExtra("param", "studio_header=Y")
                            .setRequestCode(SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.QPAY -> {
                    isDoNotMsgReceiveProcess = false

                    // URL choice: the user's qpay_url when set, else the store payment page in
                    // store rooms, else the QR page, read for nation "QB" when the user is not a
                    // seller.
                    val qpayUrl = UriHelper(if (Veldaren.instance.getMyInfo() != null && !TextUtils.isEmpty(Veldaren.instance.getMyInfo()!!.qpay_url)) {
                        Veldaren.instance.getMyInfo()!!.qpay_url
                    } else if (chatModel.roomInfo.isStoreRoom)
                        QUtil.changeUrlForDeveloper("/GMKT.INC/Mobile/Live/QPay/MyQPay.aspx", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))
                    else {
                        var nationCode = DeviceInfo.getNationCode()
                        if (Veldaren.instance.getMyInfo() != null && Veldaren.instance.getMyInfo()!!.sellerYn.not()) {
                            nationCode = "QB"
                        }
                        QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/Live/Qpay/createqr.aspx", QUtil.getSiteHostUrl(true, nationCode))
                    })
                    // Store rooms pass the owner's customer number, other rooms the partner qid.
                    if (chatModel.roomInfo.isStoreRoom) {
                        qpayUrl.addParameter("seller_cust_no", currentRoomInfo!!.squareOwnerCustNo)
                    } else {
                        qpayUrl.addParameter("target_qid", currentRoomInfo!!.singleSenderQid)
                    }

                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", qpayUrl.uri.toString())
                            .putExtra("is_back_action_use_history", false)
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.SURVEY -> {
                    isDoNotMsgReceiveProcess = false
                    StartActivityManager(view.context).activity(WebPageActivity::class.java)
                            .putExtra("url", "/gmkt.inc/mobile/live/event/Survey/register.aspx")
                            .setRequestCode(SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.WHITEBOARD -> {
                    isDoNotMsgReceiveProcess = false
                    StartActivityManager(view.context).activity(WhiteBoardListActivity::class.java)
                            .putExtra("current_chatgroupinfo", currentRoomInfo!!)
                            .start()
                    hideEmoticonLayout()
                }
                ChatMessageModel.OptionType.ZOOM_INVITE -> {
                    // ZoomMeetingSelectViewModel.init fills the meetings. More than one opens a
                    // chooser sheet, exactly one sends an invitation card directly, and none
                    // offers the settings screen.
                    val dialog = CustomBottomSheetDialog(R.layout.zoom_meeting_list_layer, MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_metting_list))
                    val viewModel = ZoomMeetingSelectViewModel()
                    viewModel.init()

                    if (viewModel.itemCount > 1) {
                        // Bind the meeting list model to the dialog layout
                        dialog.viewModelVariable.put(27, viewModel)
                        dialog.bindingComponent = CommonBaseAdapter(viewModel)

                        dialog.bindListener = MeetingInviteBindListener(dialog, viewModel, this)
                        this.viewModel.showBottomSheetDialog(dialog)
                    } else if (viewModel.itemCount == 1) {
                        val messageInfo = ContentsMsgInfo()

                        // The password line and the pwd query are added only when the meeting has
                        // a password.
                        val password = if (TextUtils.isEmpty(viewModel.selectedData?.password)) "" else "\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_password) + " : " + viewModel.selectedData?.password
                        val urlPassword = if (TextUtils.isEmpty(viewModel.selectedData?.password)) "" else "?pwd=" + viewModel.selectedData?.password

                        messageInfo.contents = String.format(MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__msg_zoom_invitation), Veldaren.instance.getMyInfo()?.custNm) +
                                "\n\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_title) + " : " + viewModel.selectedData?.name +
                                "\n\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_id) + " : " + viewModel.selectedData?.id +
                                password

                        messageInfo.none_type_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__title_content_message)
                        messageInfo.contents_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__btn_participate)
                        messageInfo.contents_url = "https://zoom.us/j/" + viewModel.selectedData?.id + urlPassword
                        messageInfo.img_url = "https://images.shop.example/dp2016/SG/design/Live10/App/icon/qcoin/zoom_icon160x160.png"
                        messageInfo.icon_img_url = "https://images.shop.example/dp2016/SG/design/Live10/App/icon/qcoin/zoom_icon48x48.png"

                        // The card is serialized with Gson and sent as a contents message.
                        chatModel.sendContentsMessage(Gson().toJson(messageInfo))
                    } else {
                        val notReadyDialog = CustomBottomSheetDialog(R.layout.zoom_request_dialog_contents, MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__title))
                        notReadyDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__btn_confirm), ContextCompat.getColor(baseContext, R.color.color_303030)) {
                            notReadyDialog.dismiss()
                            StartActivityManager(view.context).activity(ZoomSettingActivity::class.java)
                                    .setRequestCode(SET_REQUEST_CODE.INTENT_SETTING_MYINFO.ordinal)
                                    .start()
                        })
                        this.viewModel.showBottomSheetDialog(notReadyDialog)
                    }

                    hideEmoticonLayout()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Readies recording (errors are only logged), covers the screen with the touch-blocking
     * button, then opens the voice panel.
     */
    private fun startVoice() {
        try {
            mediaManager!!.setState(MediaManager.STATE.RECORD_READY)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recordStart()
        messageContentsLayout?.showVoiceLayout()
    }

    /**
     * Built once; cancelling resets the list's long-click flag. setOptionCameraVideo puts its
     * items in before showDialog.
     */
    private fun initDialog() {
        if (mDialogBuilder == null) {
            mDialogBuilder = AlertDialog.Builder(this)
            mDialogBuilder!!.setTitle(MultilangUtil.getMultiLang(R.string.select_an_option))

            mDialogBuilder!!.setOnCancelListener { ListModel.isLongClicked = false }
        }
    }

    private fun showDialog() {
        if (mDialogBuilder != null)
            mDialogBuilder!!.show()
    }

    /**
     * Builds the group call list from every member except blanks and the user. Members are matched
     * to contacts by numeric qid or address sequence; when the nation code is "JP", contacts that
     * are not members are left out and a toast follows. Each gets a call type, and those without a
     * qid are keyed "N_" plus their phone number.
     */
    private fun initQGroupCallerInfo(): ArrayList<QGroupCallMemberInfo> {
        val memberInfoList: ArrayList<QGroupCallMemberInfo> = ArrayList()

        val instance = Contacts.getInstance()
        val chatMember = getCurrentRoomInfo()!!.chatMembers!!
        var isExistJapanVeldarenUser = false

        chatMember.forEach {
            if (it == null || TextUtils.isEmpty(it.qid) || it.qid == getChatModel().myQid)
                return@forEach

            val info = QGroupCallMemberInfo()
            var personData: FriendInfo? = null
            if (instance != null) {
                if (NumberUtils.isNumeric(it.qid)) {
                    personData = instance.findPersonByQidWithSA(it.qid)
                } else if (it.addrSeq != null) {
                    personData = Contacts.getInstance().findPerson(it.addrSeq)
                }
            }
            if (personData != null) {
                // In Japan, contacts who are not Veldaren members are left out of the group call
                if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP") && !personData.isVeldarenMember) {
                    isExistJapanVeldarenUser = true
                    return@forEach
                }
                info.name = personData.name
                info.isExsitName = true
                info.qid = personData.q_id
                info.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
                info.iqphoneNumber = personData.getIQPhoneNumber()
                info.phoneNumber = personData.getNumber()
                if (personData.addrSeqNo != null) {
                    info.addrSeq = personData.addrSeqNo
                }
            } else {
                info.name = it.name
                info.isExsitName = true
                // The fixed qid is handled as no qid.
                if (TextUtils.isEmpty(it.qid) || it.qid == "15525470491") {
                    info.qid = ""
                } else {
                    info.qid = it.qid
                }
                info.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
                info.phoneNumber = it.phoneNumber
                info.iqphoneNumber = ""
            }

            // Precedence: a numeric qid means a Veldaren call, then an IQ phone number, then a plain
            // phone number. With none of these the type stays VELDAREN.
            var type = CallManager.TYPE.VELDAREN
            if (!TextUtils.isEmpty(info.qid) && NumberUtils.isNumeric(info.qid)) {
                type = CallManager.TYPE.VELDAREN
            } else if (!TextUtils.isEmpty(info.iqphoneNumber)) {
                type = CallManager.TYPE.QTALKPHONE
            } else if (!TextUtils.isEmpty(info.phoneNumber)) {
                type = CallManager.TYPE.PHONE
            }
            info.setGroupCallMemberType(type)

            // Example: no qid and phone "010-1" gives "N_010-1"; the side list strips "N_" again
            // for display.
            if (TextUtils.isEmpty(info.qid)) {
                info.qid = "N_" + info.phoneNumber
            }
            memberInfoList.add(info)
        }

        if (isExistJapanVeldarenUser) {
            val msg = String.format(MultilangUtil.getMultiLang(R.string.jp_not_used_call_point), MultilangUtil.getMultiLang(R.string.app_name))
            ToastUtil.showToastCenter(msg)
        }

        return memberInfoList
    }

    /**
     * Outside a call, rooms of at most two members take a one-to-one path by room type, and larger
     * rooms start a group call of at most ten members. During a call the button re-registers the
     * SIP call instead.
     */
    fun onCallButtonClick(view: View) {
        if (!CallManager.getInstance().isCalling) {
            val chatMembers = getCurrentRoomInfo()!!.chatMembers!!
            // False only for a group-created room of exactly two members, which goes straight to
            // the group call.
            if (chatMembers.size >= 3 || !QUtil.safeEqualYn(getCurrentRoomInfo()!!.createGroupChat) || chatMembers.size <= 1) {
                if (chatMembers.size <= 2) {
                    if (RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
                        val calleeQid = getCurrentRoomInfo()!!.calleeQid
                        val instance = Contacts.getInstance()
                        val info = instance.findPersonByQidWithSA(getChatModel().getTargetMember()!!.qid)
                        // A target qid not in contacts asks the server for the callee's info, and
                        // UserInfoListener continues from there.
                        if (!TextUtils.isEmpty(getChatModel().getTargetMember()!!.qid) && info == null) {
                            VeldarenAddrAPI.requestToServerUserInfo(null, null, calleeQid, UserInfoListener(calleeQid))
                        } else if (info != null) {
                            var receiverFullName = info.name
                            // Names longer than three characters keep their first three and gain
                            // "***"; for example "Alexander" becomes "Ale***".
                            if (receiverFullName != null && receiverFullName.length > 3) {
                                val last3Name = receiverFullName.substring(0, 3)
                                receiverFullName = "$last3Name***"
                            }
                            CallManager.getInstance().clickToCall(receiverFullName, info.q_id, "c")
                        }
                    } else if (getChatModel().getInquiryRoomInfo() != null && QUtil.safeEqual(getChatModel().getInquiryRoomInfo()!!.receiveCallYN, "Y")) {
                        // Inquiry rooms that accept calls use the click-to-call popup, by qid for
                        // contacts and by qid and name otherwise.
                        val instance = Contacts.getInstance()
                        val targetMember = getChatModel().getTargetMember()!!
                        if (instance.findPersonByQidWithSA(targetMember.qid) != null) {
                            actionButtonPopupClickToCall!!.data(getChatModel().getTargetMember()!!.qid).togglePopupWindow()
                        } else {
                            actionButtonPopupClickToCall!!.dataForNonContactsMember(getChatModel().getTargetMember()!!.qid, getChatModel().getTargetMember()!!.name).togglePopupWindow()
                        }
                    } else {
                        // SMS rooms open the popup for the second member's address sequence.
                        if (RoomInfo.Type.SMS.`is`(chatCaseValue)) {
                            val addrSeq = chatMembers[1].addrSeq
                            actionButtonPopupWindow!!.data(addrSeq).togglePopupWindow()
                        } else {
                            val instance = Contacts.getInstance()
                            val manager = getChatModel().getTargetMember()!!
                            if (instance.findPersonByQidWithSA(manager.qid) != null) {
                                actionButtonPopupWindow!!.dataByQid(getChatModel().getTargetMember()!!.qid).togglePopupWindow()
                            } else {
                                actionButtonPopupWindow!!.dataForNonContactsMember(getChatModel().getTargetMember()!!.qid, getChatModel().getTargetMember()!!.name, getChatModel().getTargetMember()!!.phoneNumber).togglePopupWindow()
                            }
                        }
                    }
                    return
                }
            }

            //group talk
            val memberList = getCurrentRoomInfo()!!.chatMembers!!
            // Eleven or more members get the limit toast instead of a call.
            if (10 < memberList.size) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.group_talk_limit_10))
            } else {
                if (!CallManager.getInstance().isCalling) {
                    CallManager.getInstance().callingGroupTalkByCallMemberInfo(getViewModel(), getCurrentRoomInfo(), getCurrentRoomInfo()!!.room_name, initQGroupCallerInfo(), getCurrentRoomInfo()!!.groupCallNumber)
                } else {
                    CallManager.getInstance().registrationForSIPCall()
                }
            }
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }
    }

    /**
     * Contacts open the popup by qid; others pass qid, name and phone number.
     */
    fun callToMember(targetMember: ChatMemberInfo) {
        if (Contacts.getInstance().findPersonByQidWithSA(targetMember.qid) != null) {
            actionButtonPopupWindow!!.dataByQid(targetMember.qid).togglePopupWindow()
        } else {
            actionButtonPopupWindow!!.dataForNonContactsMember(targetMember.qid, targetMember.name, targetMember.phoneNumber).togglePopupWindow()
        }
    }

    /**
     * Sends, then re-evaluates the send button.
     */
    fun onSendButtonClick(view: View) {
        onSendBtnMsgAction(view)
        changeBottomMsgBtn()
    }

    /**
     * Ignored in inquiry rooms. During a call only a room whose members are in that call reaches
     * the call button.
     */
    fun onTitleImgClick(v: View) {
        if (!getCurrentRoomInfo()!!.isInquiry) {
            if (mediaManager != null)
             mediaManager?.voicePause()
            hideKeyboard(messageView)
            hideEmoticonLayout()
            if (CallManager.getInstance().isCalling) {
                if (CallManager.getInstance().isCallMember(getCurrentRoomInfo()!!.chatMembers!!)) {
                    onCallButtonClick(v)
                }
            } else {
                onCallButtonClick(v)
            }
        }
    }

    /**
     * Send order: a chosen sticker goes first, then the text, and whitespace-only text stops after
     * the sticker. Developer commands starting with "/" are handled, a waiting web input consumes
     * the text, TO_BUYER rooms with open inquiries go through the answer popup, and everything
     * else is sent as text with the input cleared.
     */
    private fun onSendBtnMsgAction(v: View) {
        // 스티커 뷰가 있는경우 보냄
        if (getCurrentStickerAlbumImageInfo() != null) {
            val imageInfo: StickerImageInfo = getCurrentStickerAlbumImageInfo()!!
            getChatModel().sendStickerMessage(imageInfo, null)
            // Stored stickers, with a non-zero id, get their last-use time updated.
            if (imageInfo.getImageID() != 0) StickerTable.updateEmoticonUseDt(imageInfo.getImageID()) //디비에 스티커 사용시간 갱신
            // Reply mode ends after the send.
            if (getChatModel().isBottomType(CHAT_BOTTOM_TYPE.REPLY)) {
                getChatModel().onCancelTargetInfo(getBinding().messageInput);
            }
        }
        val sendMsgEditor: Editable? = getBinding().messageInput.text
        if (sendMsgEditor == null || TextUtils.isEmpty(sendMsgEditor.toString().trim())) {
            return
        }

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()
                && sendMsgEditor.toString().startsWith("/")) {
            // "/rm" puts the room number into the input and stops. "/dec" toggles isDecrypt and,
            // like any other "/" text in developer mode, is then sent as a normal message.
            if (sendMsgEditor.toString().startsWith("/rm")) {
                //현재 채팅방 번호 설정
                getBinding().messageInput.setText(getCurrentRoomInfo()!!.getRoom_no())
                return
            } else if (sendMsgEditor.toString().startsWith("/dec")) {
                isDecrypt = !isDecrypt
                ToastUtil.showToastCenter("isDecrypt : $isDecrypt")
            }
        } else {
            // A web page waiting for input gets the text instead of the chat; the input is cleared
            // and the controller released.
            if (webViewInputController != null) {
                try {
                    webViewInputController!!.executeCallBack(sendMsgEditor.toString())
                    webViewInputController = null
                    getBinding().messageInput.setText("")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                return
            }
        }
        // TO_BUYER rooms with at least one inquiry route through the popup; a click sends an empty
        // text tagged with the chosen inquiry key.
        if (QUtil.safeEqual(getChatModel().roomInfo.chatCaseValue, RoomInfo.Type.TO_BUYER.getVal()) && getInquiryCount() > 0) {
            if (inquiryAnswerPopup == null) {
                inquiryAnswerPopup = InquiryAnswerPopup(this).makeWindow(getCurrentRoomInfo())
            }
            if (inquiryAnswerPopup != null) {
                hideOptionMenu()
                inquiryAnswerPopup!!.setOnClickListener { view ->
                    if (view != null && view.tag is InquiryInfo) {
                        selectInquiry = view.tag as InquiryInfo
                    }

                    val builder = MessageBuilder.Builder()
                    builder.dataType = QMessageDataType.TEXT
                    builder.message = ""
                    sendMessage(builder)

                    getChatModel().isLastPositionScroll = true
                    getChatModel().getMessageInputModel().setInputMessage(SpannableStringBuilder(""))
                }
                // The list is fetched first; with no inquiries the empty text goes out directly.
                getInquiryList(object : Work<Any?, Any?>() {
                    override fun onPost(result: Any?) {
                        if (inquiryList != null && inquiryList!!.size > 0) {
                            inquiryAnswerPopup!!.togglePopupWindow(inquiryList)
                        } else {
                            val builder = MessageBuilder.Builder()
                            builder.dataType = QMessageDataType.TEXT
                            builder.message = ""
                            sendMessage(builder)

                            getChatModel().isLastPositionScroll = true
                            getChatModel().getMessageInputModel().setInputMessage(SpannableStringBuilder(""))
                        }
                    }

                    override fun inBack(result: Any?): Any? {
                        return null
                    }
                })
                hideKeyboard(getMessageView())
            }
        } else {
            val builder = MessageBuilder.Builder()
            builder.dataType = QMessageDataType.TEXT
            //임시저장 메시지가 있을경우 전송시 기존 라인대로 전송될수 있도록 나눔
            builder.message = if (TextUtils.isEmpty(getChatModel().roomInfo.last_input_message)) sendMsgEditor.toString() else ""
            // isLastPositionScroll makes the next scroll event hide both buttons and mark the list
            // end.
            sendMessage(builder)
            getChatModel().isLastPositionScroll = true
            getChatModel().getMessageInputModel().setInputMessage(SpannableStringBuilder(""))

            if (getChatModel().isBottomType(CHAT_BOTTOM_TYPE.REPLY)) {
                getChatModel().onCancelTargetInfo(getBinding().messageInput);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. The request code indexes SET_REQUEST_CODE.values(), so a
     * code outside that range throws ArrayIndexOutOfBoundsException. Both flags are set before
     * dispatch: the next resume skips the missed-message fetch, and the next pause clears the
     * receive listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        if (resultCode == Activity.RESULT_OK) {
            isActivityResult = true
            isDoNotMsgReceiveProcess = true

            val setResult = SET_REQUEST_CODE.values()[requestCode]
            when (setResult) {
                SET_REQUEST_CODE.PROFILE_MEMBER -> { // 프로필 상세 페이지에서 수정시
                    if (sideMenu != null && sideMenu!!.friendsListRecyclerview.adapter != null) {
                        sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
                    }
                }

                SET_REQUEST_CODE.FILE_SELECT_CODE -> if (resultCode == Activity.RESULT_OK) {
                    val uri = resultIntent!!.data
                    val filePath = QUtil.getPath(this, uri)
                    if (filePath != null) {
                        // Files of 100 MB or more get a warning toast but are still sent. Example:
                        // 110,100,480 bytes / 1024 / 1024 = 105.0 MB.
                        if (!TextUtils.isEmpty(filePath.getSize()) && filePath!!.getSize()!!.toLong() > 0) {
                            val fileSize = filePath!!.getSize()!!.toLong() / 1024.0 / 1024.0 //byte -> mb
                            if (fileSize >= 100.0) { //100MB 이상일 경우 안내
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.size_over_100mb))
                            }
                        }
                        // Expiry is now plus 2,629,800,000 ms, about 30.4 days, formatted as
                        // yyMMddHHmmss in GMT.
                        val expiryDate = QDateUtil.getCurrentTimeToGMTForMilli(null) + 2629800000L //한달후 시간으로 설정
                        filePath.exipryDate = QDateUtil.getDateByGMTTimeZoneWithGMT(expiryDate, "yyMMddHHmmss")
                        val msg = getChatModel().getMessageInfoToRoomInfo(getCurrentRoomInfo()!!.room_no, getChatModel().targetMember!!.qid, null)
                        msg!!.setStrMediaInfo(filePath!!.jsonStr)
                        val builder = MessageBuilder.Builder()
                                .MessageInfo(msg)
                        builder.dataType = QMessageDataType.TEXT
                        builder.message = MultilangUtil.getMultiLang(R.string.file_old_version_message)
                        builder.subMessage = "file"
                        // 파일 보내기
                        val messageManager = getMessageManager()
                        // The message entry goes out first, then the upload follows.
                        messageManager!!.sendMessage(getChatModel(), builder)
                        getMessageManager()!!.requestToServerUploadFile(this, getChatModel(), msg)
                        hideEmoticonLayout()
                    }
                }

                SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> { // 갤러리
                    if (resultIntent == null) return

                    if (resultIntent.hasExtra("gallery_data_list")) {
                        val galleryDataUris: ArrayList<GalleryDataInfo> = resultIntent.getSerializableExtra("gallery_data_list") as ArrayList<GalleryDataInfo>

                        // Pictures are sent and uploaded on the io scheduler; each upload gets its
                        // index in a MultiImageHandlerUtil sized to the batch.
                        getViewModel().addDisposable(
                            Observable.just(galleryDataUris)
                            .subscribeOn(Schedulers.io())
                            .subscribe {
                                val multiImageHandler = MultiImageHandlerUtil(it.size)
                                multiImageHandler.initMessageSyncOrder()
                                // 사진 업로드를 insert(메시지 화면에 추가 및 순서 확인)를 제외 하고 허들링 처리
                                for (i in it.indices) {
                                    val builder: MessageBuilder.Builder = MessageBuilder.Builder()
                                    builder.dataType = QMessageDataType.PICTURE
                                    builder.message = it[i].uriPath
                                    val messageInfo = sendMessage(builder)
                                    getMessageManager()!!.requestToServerUploadImg(this@ChattingActivity, it[i].uriPath, getChatModel(), messageInfo, mediaPicker.max_width_height, mediaPicker.quality, false, multiImageHandler, i)
                                }
                                hideEmoticonLayoutMessage()
                            }
                        )
                        return
                    }

                    // Without gallery_data_list the result is a whiteboard image; both extras are
                    // cast to String and must be present.
                    val whiteboardImageUrl = resultIntent.getExtras()!!["whiteboard_image_url"] as String
                    val whiteboardBackgroundDelete = resultIntent.getExtras()!!.getBoolean(MediaGalleryActivity.INTENT_DATA_WHITEBOARD_BACKGROUND_FILE_DEL)
                    val whiteboardWebLink = resultIntent.getExtras()!!["link"] as String

                    if (!QUtil.isSafeEmptyCheck(whiteboardImageUrl)) return

                    val message = getChatModel().getMessageInfoToRoomInfo(getCurrentRoomInfo()!!.room_no, getChatModel().targetMember!!.qid, null)
                    // A web link, when given, is stored in the message's media info.
                    if (!TextUtils.isEmpty(whiteboardWebLink)) {
                        message!!.strMediaInfo = MediaInfo().setWebLink(whiteboardWebLink).jsonStr
                    }

                    val builder = MessageBuilder.Builder()
                            .MessageInfo(message)
                    builder.dataType = QMessageDataType.PICTURE
                    builder.message = whiteboardImageUrl
                    builder.subMessage = ""
                    val messageManager = getMessageManager()
                    val messageInfo = messageManager!!.sendMessage(getChatModel(), builder)
                    getMessageManager()!!.requestToServerUploadImg(this@ChattingActivity, whiteboardImageUrl, getChatModel(), messageInfo, mediaPicker.max_width_height, mediaPicker.quality, whiteboardBackgroundDelete, null, 0)
                    hideEmoticonLayout()
                }

                // Selected friends are invited into this room.
                SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY -> if (resultIntent != null && resultIntent.getSerializableExtra("return_personinfo_list") != null) {
                    val friemdSelectList = resultIntent.getSerializableExtra("return_personinfo_list") as ArrayList<FriendInfo>
                    if (friemdSelectList.size > 0) {
                        getChatModel().inviteChatting(this, friemdSelectList)
                    }
                }

                SET_REQUEST_CODE.SHARE_DATA_RESULT ->{
                    if(resultIntent != null) {
                        // isSend false puts the returned message into the input for editing
                        // instead of sending share_data.
                        if (resultIntent.hasExtra("isSend") && !resultIntent.getBooleanExtra("isSend", true)) {
                            getMessageView().setText(resultIntent.getStringExtra("message"))
                        } else sendGiftMessage(resultIntent.getStringExtra("share_data"))
                    }
                }

                SET_REQUEST_CODE.REVIEW_EDIT_FORM_CHAT -> if (resultIntent != null) {
                    sendGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.REVIEW_MAMEMON_FORM_CHAT -> if (resultIntent != null) {
                    sendMameGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT -> { // 이모티콘 설정, 나만의 이모티콘
                    messageContentsLayout.reloadEmoticonLayout()
                    return
                }

                // Replays a message returned by the picture list through syncReceiver, then may
                // reopen the media picker at chat_image_seq.
                SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER -> if (resultIntent != null) {
                    val strMessage = resultIntent.getExtras()!!.getString("message")
                    val messageList = ArrayList<String>()
                    if (strMessage != null) {
                        messageList.add(strMessage)
                    }
                    syncReceiver(resultIntent.getExtras()!!.getString("realRoomNo"), messageList)
                    if (resultIntent.getExtras()!!.getBoolean("chat_image_list")) {
                        val seqList = resultIntent.getExtras()!!.getString("chat_image_seq", "")
                        goCameraPage(null, seqList)
                    }
                }

                // Returned negotiations are sent as PAY.
                SET_REQUEST_CODE.QPAY_DATA_RESULT -> { // Qpay 설정
                    if (resultIntent != null) {
                        if (resultIntent.hasExtra("nego_info")) {
                            val negoInfo = resultIntent.getSerializableExtra("nego_info") as QpayNegoInfo
                            sendQpayMessage(negoInfo, QpayNegoInfo.TYPE.PAY.value)
                        }
                    }
                }

                // mameMon_param wins over share_data when both are present.
                SET_REQUEST_CODE.GIFT_RESULT -> if (resultIntent != null && (resultIntent.hasExtra("mameMon_param") || resultIntent.hasExtra("share_data"))) {
                    if (resultIntent.hasExtra("mameMon_param")) {
                        sendMameGiftMessage(resultIntent.getStringExtra("mameMon_param"))
                    } else sendGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.VIDEO_FILE -> {
                    if(resultIntent != null) {
                        if (resultIntent.hasExtra("video_file")) sendVideoMessage(resultIntent.getExtras()!!["video_file"] as VideoDataInfo)
                    }
                }


                // Returned text replaces the input.
                SET_REQUEST_CODE.CHANGE_TO_TEXT ->{
                    if( resultIntent != null) {
                        if (resultIntent.hasExtra("param")) {
                            val result = resultIntent.getStringExtra("param")
                            Log.d("ChattingActivity", result!!)
                            getBinding().messageInput.setText(result)
                        }
                    }
                }
                // A call screen for another room closes this one; the model is refreshed and
                // reloaded from 0 in every case.
                SET_REQUEST_CODE.CHAT_ROOM_CALL -> {
                    if (resultIntent != null) {
                        if (resultIntent.hasExtra("group_call_number")) {
                            getCurrentRoomInfo()!!.setGroupCallNumber(resultIntent.getStringExtra("group_call_number"))
                        }
                        if (resultIntent.hasExtra("chatRoomNo")) {
                            val roomNo = resultIntent.getStringExtra("chatRoomNo")
                            if (!QUtil.safeEqual(roomNo, getCurrentRoomInfo()!!.room_no)) {
                                finish()
                            }
                        }
                    }
                    getChatModel().refresh()
                    getChatModel().loadMsgList(0)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Describes the video in MediaInfo JSON: local path, duration, size, dimensions, link and play
     * mode, plus remote path and thumbnail when present. It is sent as TEXT with the URI path;
     * without message info for the room nothing is sent.
     */
    private fun sendVideoMessage(videoFileInfo: VideoDataInfo) {
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        val mediaInfo = MediaInfo().setLocalVideoPath(videoFileInfo.localUriPath)
            .setPlayTime(videoFileInfo.duration)
            .setSize(videoFileInfo.size.toString())
            .setThumbImageHeight(videoFileInfo.height)
            .setThumbImageWidth(videoFileInfo.width)
            .setWebLink(videoFileInfo.webLink)
            .setPlay_mode(videoFileInfo.playMode)
        if (QUtil.isSafeEmptyCheck(videoFileInfo.uriPath)) {
            mediaInfo.setVideoPath(videoFileInfo.uriPath)
        }
        if (QUtil.isSafeEmptyCheck(videoFileInfo.thumbnailImageUri)) {
            mediaInfo.setVideoThumbnail(videoFileInfo.thumbnailImageUri)
            mediaInfo.setThumbImageWidth(videoFileInfo.width)
            mediaInfo.setThumbImageHeight(videoFileInfo.height)
        }
        messageInfo.setStrMediaInfo(mediaInfo.jsonStr)
        messageInfo.setMedia_msg_width(videoFileInfo.width)
        messageInfo.setMedia_msg_height(videoFileInfo.height)

        val builder = MessageBuilder.Builder().MessageInfo(messageInfo)
        builder.dataType = QMessageFactory.QMessageDataType.TEXT
        builder.message = videoFileInfo.uriPath
        builder.subMessage = ""
        messageManager!!.sendMessage(chatModel, builder)
    }

    fun recordStart() {
        val background: Drawable? = lazyLoadMatchBinding?.clickDiableButton?.background
        // Alpha 150 of 255 dims the button, which is brought to the front to take touches while
        // recording.
        background?.alpha = 150
        lazyLoadMatchBinding?.clickDiableButton?.visibility = View.VISIBLE
        lazyLoadMatchBinding?.clickDiableButton?.bringToFront()
    }

    /**
     * Panels close only when mediaManager exists; the touch blocker is removed in every case.
     */
    fun clearRecorder() {
        mediaManager?.let {
            it.hideVoiceRecordView()
            messageContentsLayout?.hideMesssageContentsLayout()
            hideEmoticonLayout()
        }
        lazyLoadMatchBinding?.clickDiableButton?.visibility = View.GONE
    }

    /**
     * Scrolls only after the first load and only if the list is already at its end, so reading
     * older messages is not interrupted.
     */
    fun goVisibledLastPosition() {
        if (chatModel.isFirstLoading) {
            return
        }

        if (chatModel.checkItemExist() && chatModel.isLastPosition()) {
            chatModel.goLastPosition()
        }
    }

    val messageView: MessageEditText
        @JvmName("messageViewProperty") get() = getMessageView()

    fun getMessageView(): MessageEditText {
        return binding.messageInput
    }

    /**
     * Back first closes panels and keyboard. The method returns true for every key.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (messageContentsLayout?.isBindEmptyLayout == true || MessageContentsLayout.isShowKeyboard) {
                hideEmoticonLayoutMessage()
            }
        }
        return true
    }

    /**
     * Same orientation rules as onConfigurationChanged, applied at setup; landscape also closes a
     * bound panel.
     */
    private fun setCurrentOrientationInfo() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                isOrientationPortrait = true
                binding.chatEmoticonCheckbox.isEnabled = isPreEnableEmoticon
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                isOrientationPortrait = false
                if (messageContentsLayout?.isBindEmptyLayout == true) {
                    messageContentsLayout?.hideMesssageContentsLayout()
                }
                binding.chatEmoticonCheckbox?.apply {
                    isPreEnableEmoticon = isEnabled
                    isEnabled = false
                }
            }
        }
    }

    fun hideBottomLayout() {
        chatModel.getMessageInputModel().setVisible(false)
    }


    /**
     * Tapping the banner offers to unblock.
     */
    fun showBlockNotification() {
        binding.blockLayout.visibility = View.VISIBLE
        binding.blockLayout.setOnClickListener {
            showBlockDialog()
        }
    }

    fun hideBlockNotification() {
        binding.blockLayout.visibility = View.GONE
    }

    /**
     * Confirming unblocks the target qid on the server with progress shown; UnblockApiListener
     * handles the reply.
     */
    fun showBlockDialog() {
        viewModel.showBottomSheetDialog(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_unblock),
            MultilangUtil.getMultiLang(R.string.Message_Chat_Unblock__msg_unblock_contacts),
            MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_release),
            {
                viewModel.showProgress()
                VeldarenAddrAPI.requestToServerSetBlockUser(chatModel.targetMember!!.qid, false, null, UnblockApiListener(this))
            }
        )
    }

    fun showBottomLayout() {
        chatModel.getMessageInputModel().setVisible(true)
    }

    /** 목록 페이지로 이동 **/
    fun onWhiteboardBadgeClick(v: View) {
        // Opens the whiteboard list only while there is a new whiteboard message.
        if (isNewWhiteBoardMessage) {
            isDoNotMsgReceiveProcess = false
            StartActivityManager(v.context).activity(WhiteBoardListActivity::class.java)
                .putExtra("current_chatgroupinfo", currentRoomInfo as Serializable)
                .start()
        }
    }

    /**
     * Drops the chosen sticker and re-evaluates the send button.
     */
    fun hideStickerLayout() {
        chatModel.chatMessageModel.setSelectSticker(null)
        changeBottomMsgBtn()
    }

    /**
     * Null until lazyLoadBinding exists, or while no album image is current.
     */
    fun getCurrentStickerAlbumImageInfo(): StickerImageInfo? {
        return lazyLoadBinding?.chatStickerLayout?.getCurrentAlbumImageInfo()
    }

    fun getLiveForumReportPopup(): LiveForumReportPopup? {
        return liveForumReportPopup
    }

    fun setLiveForumReportPopup(liveForumReportPopup: LiveForumReportPopup?) {
        this.liveForumReportPopup = liveForumReportPopup
    }

    /**
     * Created once per screen and toggled for the given message and type; the keyboard is hidden.
     */
    fun showReportPopup(msgInfo: MessageInfo?, type: LiveForumReportPopup.POPUP_TYPE?) {
        if (liveForumReportPopup == null) {
            liveForumReportPopup = LiveForumReportPopup(this@ChattingActivity).makeWindow(currentRoomInfo)
        }
        liveForumReportPopup?.apply {
            togglePopupWindow(currentRoomInfo, msgInfo, type)
            hideKeyboard(getMessageView())
        }
    }

    /**
     * Shows the add-friend banner only for plain one-to-one rooms: not inquiry, group, blocked,
     * checked, promotion, store or read-only. A partner already in contacts hides it; one that is
     * neither the fixed qid nor blocked shows it, unless the last message is an invite.
     */
    private fun showRequestQfriendLayout() {
        val roomInfo = currentRoomInfo!!

        // 1. 그룹채팅방일 경우 미노출
        if (roomInfo.isInquiry() ||
            QUtil.safeEqualYn(roomInfo.getCreateGroupChat()) ||
            roomInfo.isBlock || roomInfo.isCheckBlockSettingView ||
            roomInfo.isProMotion || roomInfo.isStoreRoom ||
            roomInfo.isReadOnly
        ) {
            return
        }

        // 2. 그룹채팅방일 경우 미노출
        if (roomInfo.getChatMembers() != null && roomInfo.getChatMembers()!!.size == 2) {

            val targetQID = roomInfo.getChatMembers()!![1].qid

            // 3. QFriends에 존재 하는 ID인지 검사
            if (Contacts.getInstance().findPersonByQidWithSA(targetQID) != null) {
                changeShowReqeustFriendsView(false)
                return
            }

            // 4. 차단된 사용자인지 검사
            if (!QUtil.safeEqual(targetQID, "15525470491") && Contacts.getInstance()
                    .findBlockPerson(targetQID) == null
            ) {
                // 5. 이전에 초대메시지를 받은게 없어야 한다.
                val topItem = if (chatModel.checkItemExist()) chatModel.lastItem else null
                // The last list item is checked; an invite there keeps the banner hidden.
                if (topItem != null && topItem.getInviteMessageData() != null) {
                    return
                }

                changeShowReqeustFriendsView(true)
            }
        }
    }

    /**
     * Adds the first member other than the user as a friend. The add_qfriend view passes false and
     * any other view true as the third argument. A successful reply with data runs
     * addFriendProcess.
     */
    fun optionAddFriends(view: View) {
        val isEventTime = EventDetail().sharedModel.isHasEvent
        val roomInfo = currentRoomInfo
        if (roomInfo!!.getChatMembers() == null || roomInfo.getChatMembers()!!.size != 2) {
            return
        }

        val callback: APIListener<QpostSetMyFriendsAddressInfo> =
            object : APIListener<QpostSetMyFriendsAddressInfo>() {
                override fun inBackground(response: APIModel?): QpostSetMyFriendsAddressInfo {
                    var responseResult: QpostSetMyFriendsAddressInfo? = null
                    if (response != null && QUtil.safeEqualYn(response.getSuccessYN())) {
                        responseResult = Gson().fromJson(response.getResultData(), QpostSetMyFriendsAddressInfo::class.java)
                    }
                    return responseResult!!
                }

                override fun onPostExcute(response: QpostSetMyFriendsAddressInfo?) {
                    if (response != null && response.data.size > 0) {
                        addFriendProcess()
                    }
                }
            }

        var destInfo: FriendInfo? = null
        val myQid = DeviceInfo.getUserQid()

        for (info in roomInfo.getChatMembers()!!) {
            if (info == null) continue
            if (!QUtil.safeEqual(myQid, info.qid)) {
                destInfo = FriendInfo.changeInfo(info)
                break
            }
        }

        when (view.id) {
            R.id.add_qfriend -> {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(this, destInfo, false, isEventTime, callback)
            }
            else -> {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(this, destInfo, true, isEventTime, callback)
            }
        }
    }

    /**
     * Marks the room's block check as done when it was not, hides the banner and rebuilds the
     * list.
     */
    fun addFriendProcess() {
        // QFriends에 추가만 해주고 끝. 성공했다고 안내 문구 안띄움
        val roomInfo = currentRoomInfo
        if (!roomInfo!!.isCheckBlockSettingView) {
            ChattingTable.updateChatRoomCheckBlock(roomInfo.getRoom_no(), "Y")
            currentRoomInfo!!.setActive_yn("Y")
        }
        changeShowReqeustFriendsView(false)

        chatModel.changeAdapterData()
    }

    /**
     * Opens the order list with inquiry parameters; if building them throws, the bare path is
     * opened.
     */
    fun optionOrderInfo() {
        var finalUrl: String = "/gmkt.inc/mobile/My/veldaren/orderlist.aspx"

        val uriHelper = UriHelper("/gmkt.inc/mobile/My/veldaren/orderlist.aspx")
        try {
            finalUrl = addInquiryRoomParam(uriHelper)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        WebPageContents.openPage(
            this, finalUrl, "2",
            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    /**
     * Adds action=IQ before the inquiry parameters.
     */
    fun optionAnotherOrderInfo() {
        var finalUrl: String = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx"

        val uriHelper = UriHelper("/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx")

        try {
            uriHelper.addParameter("action", "IQ", true)
            finalUrl = addInquiryRoomParam(uriHelper)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        WebPageContents.openPage(
            this, finalUrl, "2",
            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    /**
     * Adds shopping type and both customer numbers. The user's number is DES-encrypted and
     * URL-encoded; the room's number is passed as given. In to-seller rooms the user is the buyer,
     * otherwise the seller. The buyer nation is added when inquiry info has one.
     */
    @Throws(Exception::class)
    fun addInquiryRoomParam(uriHelper: UriHelper): String {
        var buyCustNo = DeviceInfo.instance.getCustNo()
        if (!TextUtils.isEmpty(buyCustNo)) {
            buyCustNo = CryptDES.encrypt(buyCustNo, "CHANGEME")
            buyCustNo = StringUtil.sytadorUrlEncode(buyCustNo)
        }

        // The room's customer number is the seller's unless the room is a buyer's inquiry
        var sellCustNo = currentRoomInfo!!.getFromCustNo()
        if (!currentRoomInfo!!.isInquiryToSeller) {
            sellCustNo = buyCustNo
            buyCustNo = currentRoomInfo!!.getFromCustNo()
        }

        uriHelper.addParameter("from_type", currentRoomInfo!!.getShoppingType(), true)
        uriHelper.addParameter("buy_cust_no", buyCustNo, true)
        uriHelper.addParameter("sell_cust_no", sellCustNo, true)

        if (chatModel.inquiryRoomInfo != null && !TextUtils.isEmpty(chatModel.inquiryRoomInfo!!.getBuyer_svc_nation_cd())) {
            uriHelper.addParameter("buyer_svc_nation_cd", chatModel.inquiryRoomInfo!!.getBuyer_svc_nation_cd(), true)
        }

        return uriHelper.uri.toString()
    }


    /**
     * Toggles blocking for the partner of a two-member room. The current state comes from the
     * room, overridden by the friend table, then inverted; the server call applies it. On success
     * the table, contacts and room flag change, and the UI swaps the input for the block banner or
     * back.
     */
    fun optionBlock(view: View?) {
        val roomNo = chatModel.roomInfo.room_no

        var targetQid: String? = null
        if (currentRoomInfo!!.chatMembers != null && currentRoomInfo!!.chatMembers!!.size == 2) {
            targetQid = currentRoomInfo!!.chatMembers!![1].qid
            isBlock = currentRoomInfo!!.isBlock

            if (currentRoomInfo!!.chatMembers != null && currentRoomInfo!!.chatMembers!!.size == 2) {
                val personInfo = FriendTable.getPersonInfoByQid(targetQid)
                if (personInfo != null) {
                    isBlock = personInfo.isBlock
                }
            }
            isBlock = !isBlock
        }

        if (!TextUtils.isEmpty(targetQid)) {
            viewModel.showProgress()
            // Subscribed on io, observed on the main thread, and held by the view model.
            viewModel.addDisposable(APIClient.toServer().setBlockUser(targetQid!!, if (isBlock) "Y" else "N")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response ->

                        val parserObj = if (response.response != null) response.response!!
                        else NonDataInfo()

                        // A missing response body is replaced by an empty NonDataInfo.
                        if (response.isSuccessYN) {
                            ChatModel.blockUser(parserObj, targetQid!!, isBlock, roomNo)
                            Contacts.getInstance().loadAddressBook()

                            currentRoomInfo!!.block_yn = if (isBlock) "Y" else "N"
                        }

                        viewModel.hideProgress()

                        if (response.isSuccessYN) {
                            // Blocking also closes panels, hides the input and shows a toast with
                            // the partner's name.
                            if (currentRoomInfo!!.isBlock) {

                                if (!currentRoomInfo!!.isCheckBlockSettingView) {
                                    ChattingTable.updateChatRoomCheckBlock(currentRoomInfo!!.room_no, "Y")
                                    currentRoomInfo!!.active_yn = "Y"
                                }

                                changeShowReqeustFriendsView(false)
                                lazyLoadBinding?.newWhiteboardBadge?.visibility = View.GONE

                                hideEmoticonLayout()
                                hideBottomLayout()
                                showBlockNotification()

                                val message = String.format(MultilangUtil.getMultiLang(R.string.blocked_success), currentRoomInfo!!.chatMembers!![1].name)
                                ToastUtil.showToastCenter(message)
                            } else {
                                // After unblocking, the add-friend banner is offered when the
                                // reply carries no data.
                                if (!parserObj.isDataExist) {
                                    showRequestQfriendLayout()
                                }

                                if (isNewWhiteBoardMessage) {
                                    lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
                                }

                                showBottomLayout()
                                val unblocked_success = String.format(MultilangUtil.getMultiLang(R.string.unblocked_success), currentRoomInfo!!.chatMembers!![1].name)
                                ToastUtil.showToastCenter(unblocked_success)
                            }
                            chatModel.notifyChange()
                            reDrawOptionMenu()
                            // Records a block change so leaving the screen clears the address
                            // book.
                            isChange = true
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.block_fail_message))
                        }
                    })
        }
    }


    /**
     * Payment page for the seller: the store owner in store rooms, otherwise the room's customer
     * number. The user's qpay_url replaces the default page when set.
     */
    fun optionQpay(v: View) {
        val url: String
        val qpayUrl: String
        url = QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/Live/Qpay/MakePayment.aspx", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))
        qpayUrl = if (Veldaren.instance.myInfo != null && !TextUtils.isEmpty(Veldaren.instance.myInfo!!.qpay_url)) Veldaren.instance.myInfo!!.qpay_url else url
        val uriHelper = UriHelper(qpayUrl)
        if (chatModel.roomInfo.isStoreRoom) {
            uriHelper.addParameter("seller_cust_no", chatModel.roomInfo.squareOwnerCustNo)
        } else {
            uriHelper.addParameter("seller_cust_no", chatModel.roomInfo.fromCustNo)
        }

        isDoNotMsgReceiveProcess = false
        StartActivityManager(v.context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", uriHelper.uri.toString())
                .putExtra("is_back_action_use_history", false)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                .start()
    }

    /**
     * Same gift page and room_number rule as the GIFT option, returning through GIFT_RESULT.
     */
    fun goGiftPage(messageInfo: MessageInfo?) {
        isDoNotMsgReceiveProcess = false
        val gift_url = QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/gift/typelist.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
        val builder = UriHelper(gift_url)
        if (!currentRoomInfo!!.isStoreRoom) {
            if (!QUtil.safeEqualYn(currentRoomInfo!!.createGroupChat) && !TextUtils.isEmpty(currentRoomInfo!!.singleSenderQid))
                builder.addParameter("room_number", currentRoomInfo!!.singleSenderQid)
        }

        StartActivityManager(this)
                .activity(WebPageActivity::class.java)
                .putExtra("url", builder.uri.toString())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.GIFT_RESULT.ordinal)
                .start()
    }

    // Request QPOST friends block Layout
    fun onCloseoCheckBlockLayout(view: View?) {
        // Closing the banner also records the block check on the room.
        changeShowReqeustFriendsView(false)
        // Block Info View 체크 플래그 업데이트
        if (!currentRoomInfo!!.isCheckBlockSettingView) {
            ChattingTable.updateChatRoomCheckBlock(currentRoomInfo!!.room_no, "Y")
            currentRoomInfo!!.active_yn = "Y"
        }
    }

    /* QPOST NOTICE LAYOUT */

    fun onCloseoQpostNoticeLayout(view: View?) {
        // Remembers the notice as seen in shared preferences.
        changeShowQpostNoticeView(false)
        SharedPreferenceManager.getInstance().setQpostNoticeCheck(true)
    }

    // //////////////////////////////////////////////////////////////////////
    // OnClickListener
    // //////////////////////////////////////////////////////////////////////

    // SwipeRefreshLayout

    fun onRefresh(view: View?) {
        chatModel.loadMsgList(0)
    }

    /**
     * Posted, so the delete key event reaches the input after the current work on the main thread.
     */
    fun deleteText() {
        if (binding.messageInput != null) {
            binding.messageInput.post { binding.messageInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        }
    }

    /**
     * Fills the dialog's items: 0 is camera, 1 is video.
     */
    private fun setOptionCameraVideo() {
        val item = arrayOf<CharSequence>(MultilangUtil.getMultiLang(R.string.message_option_camera), MultilangUtil.getMultiLang(R.string.message_option_video))

        mDialogBuilder!!.setItems(item) { dialog, which ->
            when (which) {
                // The camera is started only if the permission check passes now. Otherwise
                // CameraCheckPermissionListener handles the result.
                0 ->
                    if (Veldaren.PERMISSION.CAMERA.isCheck(this@ChattingActivity, CameraCheckPermissionListener(this@ChattingActivity))) {
                        hideEmoticonLayout()

                        isDoNotMsgReceiveProcess = false
                        mediaPicker.start(MediaPicker.MediaConfig()
                                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                                .setRoomNo(chatModel.roomInfo.room_no)
                                .setChatting(true)
                                .setMode(MediaPicker.EDIT_MODE.BOARD))
                    }
                // Video needs both camera and microphone; one listener is attached to both.
                1 -> {
                    val list = ArrayList<Veldaren.PERMISSION>()
                    val listener = CameraVideoPermissionListener(this@ChattingActivity)
                    Veldaren.PERMISSION.CAMERA.setListener(listener)
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener)
                    list.add(Veldaren.PERMISSION.CAMERA)
                    list.add(Veldaren.PERMISSION.MICROPHONE)

                    if (Veldaren.PERMISSION.isCheckMultiPermission(this@ChattingActivity, list)) {
                        hideEmoticonLayout()

                        isDoNotMsgReceiveProcess = false
                        val config = MediaPicker.MediaConfig()
                                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                        config.setType(MediaPicker.MEDIA_TYPE.MOVIE)
                        config.setChatting(true)
                        config.setRoomNo(chatModel.roomInfo.room_no)
                        mediaPicker.start(config)
                    }
                }
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////
    // KeyboardShown
    // ////////////////////////////////////////////////////////////////////

    override fun onKeyboardShown() {
        super.onKeyboardShown()

        isKeyboardShow = true

        // Focus is cleared and requested again so the input holds it while the keyboard is up.
        if (messageView != null) {
            messageView.clearFocus()
            messageView.requestFocus()
        }
        if(isShowGoodDisplaylayout) {
            goodsDisplayViewHide(null)
        }
        goVisibledLastPosition()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()

        // Scrolls only when a keyboard that was shown is hidden.
        if (java.lang.Boolean.TRUE == isKeyboardShow) {
            goVisibledLastPosition()
        }

        isKeyboardShow = false
    }

    override fun onMessageOptionLayoutShown() {
        super.onMessageOptionLayoutShown()

        // Opening the option panel folds the goods panel and keeps the end of the list in view.
        if(isShowGoodDisplaylayout) {
            goodsDisplayViewHide(null)
        }
        goVisibledLastPosition()
    }


    /**
     * The next send passes the typed text to the web page instead of the chat. The numeric input
     * type stays until setImeOption runs again.
     */
    fun inputChatText(controller: WebViewModel) {
        // 웹에서 문자 입력할 경우
        webViewInputController = controller
        try {
            showKeyboard(messageView)
            binding.messageInput.inputType = InputType.TYPE_CLASS_NUMBER
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SMS mode allows the panel only for user types S and C, and reply mode has none. Otherwise it
     * opens the panel and hides the keyboard, or, when the panel is open, shows stickers if the
     * last state was 1 and closes the panel otherwise.
     */
    fun messageOptionClick(view: View?) {
        // 전체 문자/전체 푸시 bottom type 일 경우 내 타입이 "S" 또는 "C"가 아니면 return
        if (chatModel.isBottomType(ChatModel.CHAT_BOTTOM_TYPE.SMS) && !(QUtil.safeEqual(Veldaren.instance.myInfo!!.type, "S") || QUtil.safeEqual(Veldaren.instance.myInfo!!.type, "C"))) {
            return
        }
        if (chatModel.isBottomType(ChatModel.CHAT_BOTTOM_TYPE.REPLY)) {
            return
        }

        if (!messageContentsLayout.isShowMessageOptionView) {
            messageContentsLayout.showMessageOptionView(this, chatModel)

            if (MessageContentsLayout.isShowKeyboard) {
                hideKeyboard(messageView)
            }
        } else {
            if (messageContentsLayout.lastContentsState == 1) {
                messageContentsLayout.showStickerLayout(this, chatModel)
            } else {
                messageContentsLayout.hideMessageOptionView()
            }
        }
    }

    /**
     * Stops playback and removes the overlay; mediaManager must exist.
     */
    fun onVoiceCloseClick(view: View?) {
        mediaManager!!.voiceStop()

        binding.container.removeView(voiceView)

        voiceView = null
    }

    fun onVoiceLayoutClick(view: View?) {
        if (voiceView != null) {
            voiceView!!.onVoiceLayoutClick()
        }
    }

    fun hideEmoticonLayoutMessage() {
        chatModel.action("EMOTICON_HIDE")
    }

    /**
     * Closes panels and keyboard and redraws the bottom bar.
     */
    fun hideEmoticonLayout() {
        if (messageContentsLayout != null) {
            messageContentsLayout.hideMesssageContentsLayout()
        }

        hideKeyboard(messageView)

        setBottomType(false)
    }

    // ////////////////////////////////////////////////////////////////////
    // Keyboard - Open/Hide 일때 SoftInputMode 셋팅
    // ////////////////////////////////////////////////////////////////////

    override fun showKeyboard(view: View) {
        // With the empty layout bound, the window does not resize for the keyboard; otherwise it
        // resizes. hideKeyboard applies the same rule.
        super.showKeyboard(view)

        if (messageContentsLayout.isBindEmptyLayout) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun hideKeyboard(view: View?) {
        super.hideKeyboard(view)

        if (messageContentsLayout.isBindEmptyLayout) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * Replaces any overlay, closes panels and keyboard, then inflates a new one into container and
     * binds the message and media manager. Errors are logged.
     */
    fun initVoiceMessageLayout(messageInfo: MessageInfo?) {
        try {
            if (voiceView != null) {
                binding.container.removeView(voiceView)
                voiceView = null
            }
            // 음성메세지 플레이 시작시 키보드, 이모티콘 레이아웃 숨김
            hideEmoticonLayout()
            hideKeyboard(messageView)
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            voiceView = VoiceView.getVoiceMsgLayout(inflater, binding.container) as VoiceView
            binding.container.visibility = View.VISIBLE
            voiceView!!.setVoiceMessageLayout(messageInfo, mediaManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show inflates only while no view is held; hide makes it gone and removes it from the
     * container.
     */
    private fun changeShowReqeustFriendsView(show: Boolean) {
        if (show) {
            if (requestFriendView == null) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                requestFriendBinding = DataBindingUtil.inflate(inflater, R.layout.chat_request_qfriends_view, binding.friendRequestViewContainer, true, bindingComponent)
                requestFriendBinding?.lifecycleOwner = this
                requestFriendBinding?.executePendingBindings()
                requestFriendView = requestFriendBinding?.root
                requestFriendView?.visibility = View.VISIBLE
            }
        } else {
            requestFriendView?.let {
                it.visibility = View.GONE
                binding.friendRequestViewContainer.removeView(requestFriendView)
            }
        }
    }

    /**
     * Notice banner: added to container on show when none is held, removed on hide.
     */
    private fun changeShowQpostNoticeView(isShow: Boolean) {
        if (isShow) {
            if (qpostChatNoticeView == null) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                qpostChatNoticeView = inflater.inflate(R.layout.chat_qpost_notice_view, binding.container, false)
                binding.container.addView(qpostChatNoticeView)
                qpostChatNoticeView!!.visibility = View.VISIBLE
            }
        } else {
            qpostChatNoticeView?.let {
                it.visibility = View.GONE
                binding.container.removeView(qpostChatNoticeView)
            }
        }
    }

    /**
     * Colors and icons per bottom type. SMS does not set the emoticon icon, so it keeps the
     * previous one.
     */
    fun setTextInputLayout(type: ChatModel.CHAT_BOTTOM_TYPE) {
        when (type) {
            ChatModel.CHAT_BOTTOM_TYPE.DIRECT -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#e6e3ec"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_directmsgoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_directmsg_option_selector)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_p_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_p_btn)
            }
            ChatModel.CHAT_BOTTOM_TYPE.REPLY -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                binding.messageOptionLayout.setImageResource(0) // 배경 없어져야함
                binding.messageOptionBtn.setImageResource(R.drawable.icon_chat_r_reply)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_reply_mode_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_reply_mode_on_send_btn)
            }
            ChatModel.CHAT_BOTTOM_TYPE.SMS -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_smsoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_sms_option_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_btn)
            }
            else -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_messageoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_messageoption_selector)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_btn)
            }
        }
    }

    fun setMessageOptionEnabled(isEnabled: Boolean) {
        binding.messageOptionLayout.isEnabled = isEnabled
        binding.messageOptionBtn.isEnabled = isEnabled
    }

    /** 채팅방 푸쉬 알림 설정*/
    fun onAlarmSet(isOn: Boolean) {
        // Y or N goes to the server; AlarmSetListener handles the reply with the requested state
        // and room.
        val roomNo = chatModel.roomInfo.room_no
        var alarmStatus = "Y"
        if (!isOn) {
            alarmStatus = "N"
        }
        VeldarenAPI.requeareToserverSetChatRoomAlert(roomNo, alarmStatus, AlarmSetListener(isOn, this, roomNo))
    }

    /** 세션 유저 메세지 보관여부 정책 설정*/
    fun messageSaveTimeSet(view: View) {
        val value = view.tag as String
        messageSaveTimeSet(value)
    }

    /**
     * A non-empty value is a SAVE_MSG_TIME ordinal as a string, stored on the room and the table
     * with a matching toast. Example: the ordinal of ONE_YEAR as text shows the one-year toast. An
     * empty value toasts the user default and stores the empty string.
     */
    fun messageSaveTimeSet(value: String) {
        if (value.isNotEmpty()) {
            chatModel.roomInfo.messageSaveTime = value
            ChattingTable.updateMsgSaveTime(chatModel.roomInfo.room_no, value)
            when (value) {
                SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_all_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_year_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_six_mon_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_mon_alert))
                }
            }
        } else {
            val userDefaultVal = SharedPreferenceManager.getInstance().getMessageSaveTime()
            when (userDefaultVal) {
                SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_all_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_year_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_six_mon_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_mon_alert))
                }
                else -> {
                }
            }
            ChattingTable.updateMsgSaveTime(chatModel.roomInfo.room_no, value)
        }
    }

    /**
     * 채팅방 엔터키 설정
     */
    fun onEnterSet(isSet: Boolean) {
        // Saves enter-to-send, reapplies IME options and updates the side switch.
        val userSetting = UserSetting()
        val userSConf = userSetting.sharedModel
        if (!isSet) {
            userSConf.setIsKeyboardEnterOn(false)
        } else {
            userSConf.setIsKeyboardEnterOn(true)
        }
        userSConf.setSharedModel()
        setImeOption()
        chatModel.chatRightMenuModel.setIsKeyboardOn(isSet)
    }

    /**
     * Opens the rename dialog with the current name, null treated as empty, and closes the drawer.
     */
    fun setTitleBtn(v: View?) {
        var name: String? = currentRoomInfo!!.room_name
        if (name == null) {
            name = ""
        }
        val builder = CustomDialog.Builder().apply {
            Type(CustomDialog.TYPE.CUSTOM)
            LayoutId(R.layout.group_chat_name_change_dialog)
            setOnClickEvent(R.id.cancel_btn) {
                viewModel.hideCustomDialog()
            }
            BindDialog(TitleBindDialogListener(kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = name }, this@ChattingActivity))
        }
        viewModel.showCustomDialog(builder)
        sideClose()
    }

    fun goCameraPage(v: View?) {
        goCameraPage(v, "")
    }

    /**채팅 밭신*/
    fun exportMessage(v: View) {
        chatModel.messageSend(v)
        sideClose()
    }

    /**
     * Loads the room's image messages from 0; if there are any, opens the picker on the pictures
     * and videos, positioned at seq.
     */
    fun goCameraPage(v: View?, seq: String) {
        hideEmoticonLayout()
        if (mediaPicker == null) {
            mediaPicker.init(this@ChattingActivity)
        }
        sideClose()

        chatModel.loadImageMsg(0L, object : ChatModel.MessageListener {
            override fun getData(messageInfo: ArrayList<MessageInfo>?) {
                if (messageInfo != null && messageInfo.size > 0) {
                    isDoNotMsgReceiveProcess = false
                    val mConfig: MediaPicker.MediaConfig = MediaPicker.MediaConfig().setChatting(true)
                        .setRoomNo(chatModel.roomInfo.room_no)
                        .setType(MediaPicker.MEDIA_TYPE.CUSTOM)
                        .setChatImageData(getImageMessageExistList(messageInfo))
                        .setMode(MediaPicker.EDIT_MODE.BOARD)
                        .build().setViewSeq(seq)
                    mediaPicker.start(mConfig)
                }
            }
        })
    }

    /**
     * Keeps videos and PICTURE messages; a null list gives an empty one.
     */
    fun getImageMessageExistList(itemList: ArrayList<MessageInfo>?): ArrayList<MessageInfo> {
        val list = ArrayList<MessageInfo>()
        if (itemList != null) {
            for (info in itemList) {
                if (info.isVideo || QUtil.safeEqual(info.data_type, QMessageFactory.QMessageDataType.PICTURE.toString())) {
                    list.add(info)
                }
            }
        }
        return list
    }

    /**
     * Closes only when marked open.
     */
    fun sideClose() {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
            isOpenSide = false
        }
    }

    fun sideMenuClose(v: View?) {
        sideClose()
    }

    /**
     * Sheet with the save-time radios; saving passes the selected radio's tag to
     * messageSaveTimeSet.
     */
    fun openMessageSaveSettingDialog(v: View?) {
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.apply {
            addContentsView(R.layout.chat_message_save_dialog)
            title = MultilangUtil.getMultiLang(R.string.Message_Chat_SetExpiration__title)
            viewModelVariable[27] = chatModel
            setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomsheetDialog: BottomSheetDialog) {
                    val rootView: View = bottomsheetDialog.findViewById(R.id.root_view)!!
                    val parent: View = rootView.parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    val radioGroup: RadioGroup? = bottomsheetDialog.findViewById(R.id.message_save_radio_group)
                    val saveButton: BasicButtonView = bottomsheetDialog.findViewById(R.id.setting_save_btn)!!
                    saveButton.setOnClickListener {
                        val checkId = radioGroup!!.checkedRadioButtonId
                        val selectRadioButton: BasicRadio? = bottomsheetDialog.findViewById(checkId)
                        chatModel.chatRightMenuModel.setSelectedRadio(checkId)
                        messageSaveTimeSet(selectRadioButton!!.tag.toString())
                        bottomsheetDialog.dismiss()
                    }
                }
            })
        }
        getViewModel().showBottomSheetDialog(bottomSheetDialog)
        sideClose()
    }

    fun goCall(v: View?) {
        // 통화
        onCallButtonClick(v!!)
        sideClose()
    }

    /**
     * Same ten-member limit as onCallButtonClick.
     */
    fun goGroupCall() {
        sideClose()
        if (!CallManager.getInstance().isCalling()) {
            // 그룹콜은 10명까지만
            val chatMembers = currentRoomInfo!!.chatMembers
            if (10 < chatMembers!!.size) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.group_talk_limit_10))
            } else {
                if (!CallManager.getInstance().isCalling()) {
                    CallManager.getInstance().callingGroupTalkByCallMemberInfo(getViewModel(), currentRoomInfo, currentRoomInfo!!.room_name, initQGroupCallerInfo(),
                            currentRoomInfo!!.groupCallNumber)
                } else {
                    CallManager.getInstance().registrationForSIPCall()
                }
            }
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }
    }

    /**
     * Pinning stores the current epoch milliseconds as pinDate; unpinning stores an empty string.
     */
    fun setPinOnOff(v: View?) {
        val imageButton: ImageButton = v as ImageButton
        if (chatModel.roomInfo.isPinned) {
            ChattingTable.updateChatPinDate(currentRoomInfo!!.room_no, "")
            chatModel.roomInfo.setPinDate("")
            imageButton.setImageResource(R.drawable.chat_sidemenu_icon_pin_off)
        } else {
            val date = System.currentTimeMillis().toString()
            ChattingTable.updateChatPinDate(currentRoomInfo!!.room_no, date)
            chatModel.roomInfo.pinDate = date
            imageButton.setImageResource(R.drawable.chat_sidemenu_icon_pin_on)
        }
    }

    /**
     * With a number, fetches the profile, then fills the side list, friend limit and room-exists
     * flag, opens the drawer and runs runnable. Without one it only runs runnable.
     */
    fun getProfileInfo(qpostNum: String?, runnable: Runnable?) {
        if (!TextUtils.isEmpty(qpostNum)) {
            VeldarenAPI.requestServerGetProfileInfo(qpostNum, object : APIListener<ProfileInfo?>() {
                override fun inBackground(response: APIModel?): ProfileInfo? {
                    return if (response?.isSuccessYN!!) {
                        Gson().fromJson(response!!.resultStr, ProfileInfo::class.java)
                    } else null
                }

                override fun onPostExcute(response: ProfileInfo?) {
                    if (!currentRoomInfo!!.isGroupChat && response != null) {
                        chatModel!!.chatRightMenuModel.setFriendProfileInfo(response)
                    }
                    chatModel!!.chatRightMenuModel.itemList = chatModel.roomInfo.getChatMemberList(true)
                    if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                        sideMenu!!.friendsListRecyclerview.adapter = FriendsListAdapter(chatModel.chatRightMenuModel);
                    }

                    if (currentRoomInfo!!.getChatMemberList(false).size <= currentRoomInfo!!.limitMoreSize) {
                        chatModel!!.chatRightMenuModel.setIsFriendLimit(false)
                    } else {
                        chatModel!!.chatRightMenuModel.setIsFriendLimit(true)
                        chatModel!!.chatRightMenuModel.setIsFriendMore(false)
                    }

                    if (ChattingTable.getChatGroupInfo(currentRoomInfo!!.room_no) != null) {
                        chatModel!!.chatRightMenuModel.setIsExistRoom(true)
                    } else {
                        chatModel!!.chatRightMenuModel.setIsExistRoom(false)
                    }

                    binding.drawerLayout.openDrawer(Gravity.END)
                    isOpenSide = true
                    runnable?.run()
                }
            })
        } else {
            runnable?.run()
        }
    }

    /**
     * Pictures open the picture list, which returns through INTENT_TYPE_SYNC_RECEIVER; other
     * messages open full-screen video with the message's media info.
     */
    fun goDetailPicture(v: View) {
        if (v.tag != null) {
            if (v.tag !is MessageInfo) {
                return
            }
            val manager = StartActivityManager(v.context)
            val info = (v.tag) as MessageInfo
            if (info.isImage) {
                isDoNotMsgReceiveProcess = false
                manager.activity(ChatPictureListActivity::class.java).putExtra("current_seq", info.msg_seq).putExtra("img_url", info.msg).putExtra("room_no", chatModel!!.roomInfo.room_no).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER.ordinal).start()
            } else {
                val videoInfo = VideoDataInfo()

                info.mediaInfo?.let {
                    videoInfo.setLocalUriPath(it.localVideoPath)
                    videoInfo.setUriPath(it.videoPath)

                    videoInfo.setDuration(it.playTime)
                    videoInfo.setThumbnailImageUri(it.videoThumbnail)
                }

                isDoNotMsgReceiveProcess = false
                manager.activity(VideoFullScreenActivity::class.java).putExtra("msg", info)
                        .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE)
                        .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoInfo)
                        .start()
            }
        }
    }

    /**
     * Group rooms with another member send a leave message; others clear the room locally and
     * finish.
     */
    fun onLeaveChatRoom(view: View?) {
        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CHECK).Message(MultilangUtil.getMultiLang(R.string.delete_message)).PositiveClick { dialog ->
            if (QUtil.safeEqualYn(chatModel!!.roomInfo.createGroupChat) && !isNotExistSendMember) {
                Veldaren.getInstance().messageManager.sendLeaveMessage(chatModel!!.roomInfo, chatModel!!.sendMessageCallBack)
            } else {
                ChattingTable.clearChatRoom(chatModel!!.roomInfo.room_no)
                finish()
            }
        }
        viewModel.showCustomDialog(builder)
    }

    /**
     * The runnable redraws the list through notifyChange.
     */
    fun showBottomSheatFontSize(view: View) {
        chatModel!!.fontSizeViewModel.showBottomSheet(chatModel, Runnable { chatModel!!.notifyChange() })
    }

    fun goBackGroundSetting(view: View) {
        sideClose()
        isDoNotMsgReceiveProcess = false
        val manager = StartActivityManager(view.context)
        manager.activity(ChatBackgroundSettingActivity::class.java).putExtra("room_no", chatModel!!.roomInfo.room_no).start()
    }

    /**
     * Preselects the members other than the user, taken from contacts or built from name and qid.
     */
    fun goInviteFriends(view: View) {
        val userQid = DeviceInfo.getUserQid()
        val friendArrayList: ArrayList<FriendInfo> = ArrayList<FriendInfo>()
        val contacts = Contacts.getInstance()
        for (chatMember in chatModel!!.roomInfo.chatMembers!!) {
            if (chatMember.qid != null && chatMember.qid != userQid) {
                val person = contacts.findPersonByQidWithSA(chatMember.qid)
                if (person != null) {
                    friendArrayList.add(person)
                } else {
                    friendArrayList.add(FriendInfo.Builder().Name(chatMember.name).QID(chatMember.qid).build())
                }
            }
        }
        sideClose()
        TargetSelectActivity.Info()
                .TopPositionPersonList(friendArrayList)
                .setShowOnlyFriendsTab(true)
                .start(view.context, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal)
    }

    /** The side menu's member section: the room's whole member list. */
    fun onChatMemberListClick(view: View) {
        sideClose()
        RoomOptionMenuAdapter.openMemberList(this, currentRoomInfo!!)
    }

    /**
     * Switches between the full and the short member list, depending on how many rows the adapter
     * shows now.
     */
    fun onMoreFriendList(view: View?) {
        if (sideMenu!!.friendsListRecyclerview.adapter!!.itemCount > currentRoomInfo!!.limitMoreSize) {
            chatModel!!.chatRightMenuModel.itemList = chatModel!!.roomInfo.getChatMemberList(true)
            sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
            chatModel!!.chatRightMenuModel.setIsFriendMore(false)
        } else {
            chatModel!!.chatRightMenuModel.itemList = chatModel!!.roomInfo.getChatMemberList(false)
            sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
            chatModel!!.chatRightMenuModel.setIsFriendMore(true)
        }
    }

    /**
     * Only members in the friend table trigger a profile fetch, which then redraws the list.
     */
    fun friendsListNotifyChanged(qid: String) {
        val info = FriendTable.getPersonInfoByQid(qid)
        if (info != null) {
            getProfileInfo(info.qNumber) { sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged() }
        }
    }

    /**
     * Rows come from the side menu model, and each holder binds one member.
     */
    inner class FriendsListAdapter(var viewModel: ChatRightSideModel) : BaseBindAdapter<ViewHolder, ChatMemberInfo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = SideFriendsRowBinding.inflate(LayoutInflater.from(this@ChattingActivity), parent, false, bindingComponent)
            return ViewHolder(binding, viewModel)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position, viewModel.getItem(position))
        }

        override fun getListModel(): ListModel<ChatMemberInfo> {
            return viewModel
        }
    }

    inner class ViewHolder(var binding: SideFriendsRowBinding, var viewModel: ChatRightSideModel) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, data: ChatMemberInfo) {
            // True only in a one-to-one menu whose loaded profile belongs to this row and has both
            // gallery and live forum dates.
            val f_liveboard = (viewModel.isGroup != null && !viewModel.isGroup.value!!) && viewModel.friendProfileInfo.value != null && QUtil.safeEqual(viewModel.friendProfileInfo.value!!.qid, data.qid) && viewModel.friendProfileInfo.value!!.gallery != null && viewModel.friendProfileInfo.value!!.liveForumDates != null

            val person = Contacts.getInstance().findPersonByQidWithSA(data.qid)
            var name = if (person != null) person.name else data.name
            val isFriend = QUtil.isNumeric(data.qid)

            // Members known only by phone number are shown with the last four digits masked
            if (!isFriend && !TextUtils.isEmpty(data.phoneNumber) && TextUtils.isEmpty(data.addrSeq)) {
                // Example: "N_010-1234-5678" becomes "010-1234-" plus "XXXX", and then dashes
                // become spaces: "010 1234 XXXX".
                name = data.qid.replace("N_", "")
                if (name.length > 4) {
                    name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                }
            }

            // Clears any image left from a recycled row before loading.
            binding.friendImage.setImageResource(0)
            binding.friendImage.setImageBitmap(null)
            binding.friendImage.setImageDrawable(null)

            if (TextUtils.isEmpty(data.profileImgUrl)) {
                if (person != null) {
                    if (QUtil.safeEqual(person.gender, "M")) {
                        binding.friendImage.setImageResource(R.drawable.img_profile_m_118)
                    } else if (QUtil.safeEqual(person.gender, "F")) {
                        binding.friendImage.setImageResource(R.drawable.img_profile_w_118)
                    } else {
                        binding.friendImage.setImageResource(R.drawable.img_profile_118)
                    }
                } else {
                    binding.friendImage.setImageResource(R.drawable.img_profile_118)
                }
            } else {
                Glide.with(this@ChattingActivity).load(MediaManager.imageUrlCheck(data.profileImgUrl)).into(binding.friendImage as ImageView)
            }

            // Non-numeric members always get the faded basic icon, over whatever was loaded.
            if (!isFriend) {
                binding.friendImage.setImageResource(R.drawable.buddy_re_icon_basic)
                binding.friendImage.alpha = 0.4f
            }

            // Long-press is allowed outside inquiry and blocked rooms, for people who are not
            // blocked, not friends and not invited; the fixed qid never gets it.
            val isFocus = !currentRoomInfo!!.isInquiry && !currentRoomInfo!!.isBlock && !(person != null
                    && (Contacts.getInstance().findBlockPerson(person.q_id) != null || person.isFriend || person.invite_yn))

            val isInfo = QUtil.safeEqual(data.qid, "15525470491")
            val isLongClick = if (isFocus && !isInfo) isFriend else false
            // The second long-press flag is the live board case, used only when the first is off.
            val isLongClick2 = if (!isLongClick) f_liveboard else false

            // Data binding variable ids of the friend row layout
            binding.setVariable(21, position)
            binding.setVariable(2, data)
            binding.setVariable(27, viewModel)
            binding.setVariable(19, name)
            binding.setVariable(26, isLongClick2)
            binding.setVariable(12, isLongClick)
            binding.setVariable(13, isFriend)

            binding.executePendingBindings()
        }
    }

    private fun onChatUiKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private fun isShowOptionMenu(): Boolean {
        return false
    }

    /**
     * The value passed through onResume's callable.
     */
    private fun resumeAction(): String { return "resume_action"; }

    fun reDrawOptionMenu() {}

    fun hideOptionMenu() {}

    // The older square player (VideoPlayerLayout) calls these on a chat host; this screen holds no player, so
    // there is nothing to resize or hide.
    fun videoPlayerToggleFullScreen(isFullScreen: Boolean) {}

    fun hiddenVideoPlayerLayout() {}

    /**
     * Same value as PAGE_NO.
     */
    override fun getPageNo(): String { return "2339"; }
}
