package net.sytador.qpost.message.ui

import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.graphics.PixelFormat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.NotificationTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.databinding.ChatLayoutBinding
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.databinding.ChatLazyLoadMatchBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    lateinit var mediaManager: MediaManager
    private val messageContentsLayout = MessageContentsLayout()

    private var lazyLoadBinding: ChatLazyLoadBinding? = null
    private var lazyLoadMatchBinding: ChatLazyLoadMatchBinding? = null

    private var hasPaused = false
    private var isActivityResult = false
    var isBlock = false
        private set
    private var isShowScreen = false

    private var isNewWhiteBoardMessage = false

    var replyYN: String? = null

    private fun onCreateSetup(activity: ChattingActivity) {

        activity.mediaManager = MediaManager()

        activity.messageContentsLayout.backJobLoadData()
        activity.initChatUiListener()

        // A stored tab number restores the previously chosen bottom panel type.
        if (!TextUtils.isEmpty(activity.currentRoomInfo!!.checkedTabNumber)) {
            activity.chatModel
                .setBottomTypeToName(activity.currentRoomInfo!!.checkedTabNumber!!)
        }

        activity.enableActionButtons()

        if (activity.currentRoomInfo!!.isInquiry) {
            activity.GetInquiryRoomInfo()
        }

        activity.initChatBottomView()

        activity.messageContentsLayout.initMessegeContentsLayout(activity, activity.chatModel, true)
        activity.initDialog()
        activity.initIQPhonePopupWindow()

        activity.setCurrentOrientationInfo()

        if (!TextUtils.isEmpty(activity.currentRoomInfo!!.last_input_message)) {
            activity.chatModel.setInputMessage(SpannableStringBuilder(activity.currentRoomInfo!!.last_input_message))
        }

        if (activity.currentRoomInfo!!.isSmsTalk) {

            val customDialogBuilder = CustomDialog.Builder()
                .Type(CustomDialog.TYPE.ALERT)
                .Message(String.format(MultilangUtil.getMultiLang(R.string.sms_chat_notice), MultilangUtil.getMultiLang(R.string.app_name)))

            activity.viewModel.showCustomDialog(customDialogBuilder)
            activity.binding.chatEmoticonCheckbox.visibility = View.GONE
        }

        // An RGBA_8888 window format gives the window a full 32-bit color surface.
        activity.window.attributes.format = PixelFormat.RGBA_8888

        var isMyChat = false
        if (!activity.currentRoomInfo!!.isInquiry) {
            // 나와의 대화일 경우 Read Only 메시지 표시안함.
            if (!TextUtils.isEmpty(activity.currentRoomInfo!!.singleSenderQid)) {
                // A room whose single sender is a system account counts as a chat with oneself,
                // which skips the read-only check and the member info request below.
                isMyChat = Veldaren.instance.log.systemAccount.contains(activity.currentRoomInfo!!.singleSenderQid!!)
            }

            if (activity.currentRoomInfo!!.chatMembers != null && !isMyChat) {
                // 트윗 링크 일때 readonly 처리 안함.
                if (!RoomBuilder.DIRECT_MOVE.TWEET.`is`(activity.currentRoomInfo!!.move)) {
                    // 나를 제외한 멤버 중 숫자 qid 멤버가 없으면 읽기 전용
                    var noNumericMember = true

                    // Read-only is set only when every member other than the current user has a
                    // non-numeric qid; one numeric qid among the others clears the flag, and the
                    // current user is never counted. An empty member array leaves noNumericMember
                    // true, so the room becomes read-only.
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
                    VeldarenAddrAPI.requestToServerUserInfo(activity, qids, activity.currentRoomInfo!!.room_no, false)
                }
            }
        }

        if (activity.currentRoomInfo!!.isStoreRoom) {
            // 스토어톡 채팅방 들어왔을 때, userlog
            VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(), PageInfo().setPageNo("2339").setPageValue(activity.currentRoomInfo!!.squareRoomNo), null)
        }
    }

    private fun onFontSizeClick(activity: ChattingActivity, view: View) {
        activity.showBottomSheatFontSize(view)
    }

    private fun ensureChatFontSize(view: View?) {
        // A stored font size of 0 is treated as unset and replaced with the chat_base_text
        // dimension in pixels. The view must not be null, or the non-null assertion throws.
        if (SharedPreferenceManager.getInstance().chatFontSize == 0) {
            SharedPreferenceManager.getInstance().setChatFontSize(view?.context!!.resources.getDimensionPixelSize(R.dimen.chat_base_text))
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(ChattingActivity::class.java.simpleName, "onResume start() ")

        isShowScreen = true

        // onResumeSource runs on the io scheduler, and the 300 ms delay applies after it returns,
        // so the refresh reaches the main thread at least 300 ms after resume. The disposable is
        // registered with the view model so the pending refresh can be dropped with it.
        viewModel.addDisposable(Observable.fromCallable(Callable {
            onResumeSource()
        })
            .subscribeOn(Schedulers.io())
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                onResumeRefresh(this@ChattingActivity, result)
            })
    }

    private fun onResumeRefresh(activity: ChattingActivity, str: String) {

        // 후처리 공통 작업(일부 메소드 클래스 내부 메소드 사용)
        if (activity.bindingComponent != null && activity.bindingComponent!!.commonBindingComponent != null) {
            activity.bindingComponent!!.commonBindingComponent!!.invokeHtmlView(1)
        }

        if (!TextUtils.isEmpty(activity.chatModel.roomInfo.room_no)) {
            // The notification is cancelled using the id derived from room_no, so the room's
            // pending alert disappears once the room is on screen.
            val messageNotiID = QUtil.getMessageNotificationID(activity.chatModel.roomInfo.room_no)
            NotificationTable.delteNotificationRoom(activity.chatModel.roomInfo.room_no)
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(messageNotiID)
        }

        // The current room number is recorded here so other code can see which room is open.
        DeviceInfo.instance.setCurrentChatRoomNo(activity.chatModel.roomInfo.room_no)

        if (!activity.chatModel.roomInfo.isProMotion) {
            activity.initStateReadOnly(activity.currentRoomInfo!!.isReadOnly)
        } else {
            // A null replyYN is used to mean the promotion room info has not been loaded. While it
            // is being fetched, a progress indicator is shown and message input is hidden.
            if (activity.replyYN == null) {
                activity.viewModel.showProgress()
                ChattingAPI.getPromotionRoomInfo(activity.currentRoomInfo!!.singleSenderQid, OnResumePromotionListener(activity))
                activity.chatModel.messageInputModel.setVisible(false)
            }
        }

        // Unread messages are checked and the list refreshed only when returning from a pause.
        // Returning from an activity result skips the unread check, and inquiry rooms always skip
        // it.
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

        if (!activity.currentRoomInfo!!.isBlock) {
            //START ---------- 차단된 사람 작업
            var item: FriendInfo? = null
            if ((activity.currentRoomInfo!!.chatMembers != null) && (activity.currentRoomInfo!!.chatMembers!!.size == 2)) {
                // Index 1 is taken as the other party only when the room has exactly two members;
                // any other size skips the block lookup and leaves item null.
                val qid = activity.currentRoomInfo!!.chatMembers!![1].qid
                if (!TextUtils.isEmpty(qid)) {
                    item = Contacts.getInstance().findBlockPerson(qid)
                }
            }

            // A blocked person found in contacts marks the room with block_yn "Y", so later
            // resumes take the isBlock branch directly instead of repeating the lookup.
            if (item != null && item.isBlock) {
                activity.currentRoomInfo!!.setBlock_yn("Y")
                activity.hideBottomLayout()
                activity.showBlockNotification()
            } else {
                // With no block, the input area is still hidden for a read-only room, and the
                // block notice is left as it was.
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

        // Both lazy load layouts are inflated and attached only once, on the first resume, because
        // the null check stops every later resume from adding a duplicate view to the container.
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

            // The lifecycle owner lets LiveData bound in the layout update the view on its own,
            // and executePendingBindings applies the bindings now instead of on the next frame.
            activity.lazyLoadBinding?.viewModel = activity.chatModel

            activity.lazyLoadBinding?.setLifecycleOwner(activity)

            activity.lazyLoadBinding?.executePendingBindings()
        }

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

        // The flag is reset before the query because onWhiteBoardCursor only ever sets it to true.
        // This relies on the callback running before the check below it.
        activity.isNewWhiteBoardMessage = false
        WhiteBoardCanvasTable.whiteBoardCanvasIsNewMessageByRoomNo(activity.chatModel.roomInfo.room_no) {
            cursor: Cursor? -> onWhiteBoardCursor(activity, cursor) }

        // The whiteboard badge stays hidden in a blocked room even when the cursor reports unread
        // items.
        if (activity.isNewWhiteBoardMessage && !activity.currentRoomInfo!!.isBlock) {
            activity.lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
            activity.messageContentsLayout?.setVisibleWhiteBoardBadge(View.VISIBLE)
        } else {
            activity.lazyLoadBinding?.newWhiteboardBadge?.visibility = View.GONE
            activity.messageContentsLayout?.setVisibleWhiteBoardBadge(View.GONE)
        }

        if (!activity.currentRoomInfo!!.isStoreRoom) {
            Veldaren.instance.messageManager.sendAckMessage(activity.currentRoomInfo!!.room_no)
        } else {
            // Store rooms skip the ack message. storeChatInRoomNumber is set before the member
            // request, so a second resume while it is not empty does not send the "I" request
            // again.
            Veldaren.removeMessagesCommon(1001)
            if (TextUtils.isEmpty(Veldaren.instance.storeChatInRoomNumber)) {
                if (activity.currentRoomInfo!!.isStoreRoom) {
                    Veldaren.instance.storeChatInRoomNumber = activity.currentRoomInfo!!.squareRoomNo
                    ChattingAPI.requestSetStoreTalkMember(activity.currentRoomInfo!!.squareRoomNo, "I", OnResumeStoreListener(activity))
                }
            }
        }

        activity.chatModel.notifyChange()
    }

    private fun onWhiteBoardCursor(activity: ChattingActivity, cursor: Cursor?) {
        if (cursor != null) {
            // getColumnIndexOrThrow throws if the cursor has no badge_cnt column. A null cursor,
            // or a count of zero or below, leaves the flag unchanged.
            val badge = cursor.getInt(cursor.getColumnIndexOrThrow("badge_cnt"))
            if (badge > 0) {
                activity.isNewWhiteBoardMessage = true
            }
        }
    }

    val binding: ChatLayoutBinding
        get() = viewBinding as ChatLayoutBinding

    val chatModel: ChatModel
        get() = viewModel as ChatModel

}
