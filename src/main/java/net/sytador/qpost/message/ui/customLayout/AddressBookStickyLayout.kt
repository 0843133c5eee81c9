/*
 * Shows a bottom action bar for the address book while contacts are checked, and runs message,
 * phone, multi-message and meeting-invite actions on the checked contacts. It shows one contact's
 * name, number and photo, or a strip of all checked contacts when there are several. The selection
 * lives in the CheckedMemberManager singleton: callers change it, then call stickyNotifyChanged,
 * which refreshes the strip, slides the bar in or out, sets button states through setStickyMenu
 * and fills the list of extra numbers. Most actions finish by calling init() on the manager and
 * posting deSelectAllList on ContactsEventBus. Phone actions first pass a phone and microphone
 * permission check, and its listener reruns the action once the permissions are granted.
 */
package net.sytador.qpost.message.ui.customLayout

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.HorizontalCatchCotroller
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.IQphoneNumberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.AddressbookStickyLayoutBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.ZoomSettingActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.AnimationUtil
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel

/**
 * All four constructors do the same setup: inflate the layout into this view, attach both
 * adapters, hide the bar and its extra-number panel, and wire the buttons. At runtime the context
 * must be a ViewModelActivity, because its bindingComponent is passed to the inflater; other click
 * paths also cast context to Activity, ViewModelActivity or MainActivity.
 */
class AddressBookStickyLayout : RelativeLayout {

    /**
     * Both adapters are created once per view. Later updates change their data in place and never
     * replace the adapters.
     */
    lateinit var stickyListAdapter: StickyListAdapter
    lateinit var iqphoneListAdapter: IqphoneListAdapter
    /**
     * Assigned once in the constructor. The setter is private so outside code can read the views
     * but cannot swap the binding.
     */
    lateinit var binding: AddressbookStickyLayoutBinding
        private set

    /**
     * Logical open state of the bar. It changes as soon as a slide starts, so stickyNotifyChanged
     * animates only when the bar goes from closed to open or back, not on every refresh.
     */
    private var isOpenStickyList = false

    /**
     * Read only by setStickyMenu. When true and the single selected contact has no usable number,
     * the more button is hidden.
     */
    var isBuddyLinkContacts = false

    constructor(context: Context?) : super(context) {
        val inflater = LayoutInflater.from(this.context)
        // The layout editor preview has no ViewModelActivity, so the preview path inflates without
        // a binding component and skips that cast.
        if (isInEditMode) {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true)
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true, (this.context as ViewModelActivity).bindingComponent)
        }

        // The adapter starts with the manager's current selectList. stickyNotifyChanged later
        // passes the list again through changeData before each refresh.
        stickyListAdapter = StickyListAdapter(this.context, checkMemberManager.selectList)

        binding.stickyRecyclerview.adapter = stickyListAdapter

        iqphoneListAdapter = IqphoneListAdapter(arrayListOf())
        binding.iqphoneRecyclerView.adapter = iqphoneListAdapter

        // INVISIBLE keeps the bar's space in the layout. getStickyVisible reports this value, and
        // stickyNotifyChanged opens the bar when the first contact is checked.
        binding.stickyLayout.visibility = View.INVISIBLE
        binding.iqphoneListLayout.visibility = View.GONE
        binding.gradientView.visibility = View.GONE

        setOnClickListener()
    }

    /**
     * Two-argument form, which Android uses when the view is inflated from XML. Same setup as the
     * one-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(this.context)
        if (isInEditMode) {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true)
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true, (this.context as ViewModelActivity).bindingComponent)
        }

        stickyListAdapter = StickyListAdapter(this.context, checkMemberManager.selectList)

        binding.stickyRecyclerview.adapter = stickyListAdapter

        iqphoneListAdapter = IqphoneListAdapter(arrayListOf())
        binding.iqphoneRecyclerView.adapter = iqphoneListAdapter

        binding.stickyLayout.visibility = View.INVISIBLE
        binding.iqphoneListLayout.visibility = View.GONE
        binding.gradientView.visibility = View.GONE

        setOnClickListener()
    }

    /**
     * Same setup, with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(this.context)
        if (isInEditMode) {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true)
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true, (this.context as ViewModelActivity).bindingComponent)
        }

        stickyListAdapter = StickyListAdapter(this.context, checkMemberManager.selectList)

        binding.stickyRecyclerview.adapter = stickyListAdapter

        iqphoneListAdapter = IqphoneListAdapter(arrayListOf())
        binding.iqphoneRecyclerView.adapter = iqphoneListAdapter

        binding.stickyLayout.visibility = View.INVISIBLE
        binding.iqphoneListLayout.visibility = View.GONE
        binding.gradientView.visibility = View.GONE

        setOnClickListener()
    }

    /**
     * Same setup, with a default style attribute and style resource.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val inflater = LayoutInflater.from(this.context)
        if (isInEditMode) {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true)
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.addressbook_sticky_layout, this, true, (this.context as ViewModelActivity).bindingComponent)
        }

        stickyListAdapter = StickyListAdapter(this.context, checkMemberManager.selectList)

        binding.stickyRecyclerview.adapter = stickyListAdapter

        iqphoneListAdapter = IqphoneListAdapter(arrayListOf())
        binding.iqphoneRecyclerView.adapter = iqphoneListAdapter

        binding.stickyLayout.visibility = View.INVISIBLE
        binding.iqphoneListLayout.visibility = View.GONE
        binding.gradientView.visibility = View.GONE

        setOnClickListener()
    }


    /**
     * Takes no arguments, so it overloads View.setOnClickListener(listener) and does not replace
     * it. Each button is routed to its private handler.
     */
    private fun setOnClickListener() {
        binding.moreBtn.setOnClickListener {
            onMoreBtnClick(it)
        }

        binding.singlePhonenumBtn.setOnClickListener {
            onSinglePhonenumClick(it)
        }

        // Not attached to any button.
        val callOnClickListener = View.OnClickListener { onCallClick(it) }
        // The cancel, phone, meeting-invite, message and multi-message buttons get listeners only
        // here. setStickyMenu later switches each one on or off with isClickable.
        binding.qfriendCancelBtn.setOnClickListener { onCancelClick(it) }
        binding.qfriendQphoneBtn.setOnClickListener { onQphoneClick(it) }
        binding.zoomInviteBtn.setOnClickListener { onZoomInviteClick(it) }
        binding.qfriendMessageBtn.setOnClickListener { onMessageClick(it) }
        binding.qfriendMultiBtn.setOnClickListener { onMultiClick(it) }
    }

    /**
     * Toggles the extra-number panel. The gradient view is always shown and hidden together with
     * the panel.
     */
    private fun onMoreBtnClick(v: View) {
        if (binding.iqphoneListLayout.visibility == View.VISIBLE) {
            hideMoreLayout()
        } else {
            binding.iqphoneListLayout.visibility = View.VISIBLE
            binding.gradientView.visibility = View.VISIBLE
        }
    }

    /**
     * Calls intentCall with no argument, which dials the main number of the only selected contact.
     */
    private fun onSinglePhonenumClick(v: View) {
        intentCall()
    }

    private fun onCallClick(v: View) {
        // The result is cast straight to ViewModelActivity to read its network state, so the host
        // must be that type.
        val safeContext = QUtil.getSafeContext(context)
        val viewModelActivity = safeContext as ViewModelActivity

        // With mAvailableNetworkType at -1 the method shows a centred warning toast and stops. No
        // permission check or call is started.
        if (viewModelActivity.mAvailableNetworkType == -1) {
            val msg = String.format(MultilangUtil.getMultiLang(R.string.qms_connet_warning_text))
            ToastUtil.showToastCenter(msg)
            return
        }

        // The listener is stored on the shared PERMISSION entries. When the check below fails and
        // the user later grants access, the listener runs the same steps as the rest of this
        // method.
        val permissionListener = callOnClickPermissionListener(this)
        val permissions = arrayListOf<Veldaren.PERMISSION>()
        permissions.add(Veldaren.PERMISSION.PHONE)
        permissions.add(Veldaren.PERMISSION.MICROPHONE)
        // The listener is stored on enum constants, which every caller shares. Whichever of
        // onCallClick or onQphoneClick ran last decides what a later grant does.
        Veldaren.PERMISSION.MICROPHONE.setListener(permissionListener)
        Veldaren.PERMISSION.PHONE.setListener(permissionListener)
        // A false result means at least one permission is not granted yet, so the method returns
        // and waits for the listener.
        if (!Veldaren.PERMISSION.isCheckMultiPermission(context as Activity, permissions)) {
            return
        }

        // With no call running, the selection is routed to a group, in-app or dialer call. During
        // a call, only registrationForSIPCall runs.
        if (!CallManager.getInstance().isCalling) {
            getQPhoneActionData()
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }
        // The selection is cleared on both branches, after the call step.
        CheckedMemberManager.getInstance().init()
        ContactsEventBus.onContactsEvent("deSelectAllList")
    }

    /**
     * Repeats the post-check steps of onCallClick for the case where permission arrives later. A
     * denial does nothing and leaves the selection as it was.
     */
    private fun callOnClickPermissionListener(layout: AddressBookStickyLayout): Veldaren.PermissionListener {
        return object : Veldaren.PermissionListener {
            override fun onGranted() {
                if (!CallManager.getInstance().isCalling) {
                    layout.getQPhoneActionData()
                } else {
                    CallManager.getInstance().registrationForSIPCall()
                }
                CheckedMemberManager.getInstance().init()
                ContactsEventBus.onContactsEvent("deSelectAllList")
            }

            override fun onDenied() {
            }
        }
    }

    /**
     * Clears the selection and broadcasts deSelectAllList. It does not call stickyNotifyChanged
     * itself.
     */
    private fun onCancelClick(v: View) {
        CheckedMemberManager.getInstance().init()
        ContactsEventBus.onContactsEvent("deSelectAllList")
    }

    /**
     * Same permission pattern as onCallClick, but a grant leads to callpointCall, which dials
     * through CallManager rather than choosing an in-app or group call.
     */
    private fun onQphoneClick(v: View) {
        val permissionListener = setOnClickListener4PermissionListener(this)
        val permissions = arrayListOf<Veldaren.PERMISSION>()
        permissions.add(Veldaren.PERMISSION.PHONE)
        permissions.add(Veldaren.PERMISSION.MICROPHONE)
        Veldaren.PERMISSION.MICROPHONE.setListener(permissionListener)
        Veldaren.PERMISSION.PHONE.setListener(permissionListener)
        if (!Veldaren.PERMISSION.isCheckMultiPermission(context as Activity, permissions)) {
            return
        }
        callpointCall()
    }

    /**
     * On grant, runs callpointCall on the given layout. On denial, nothing happens.
     */
    private fun setOnClickListener4PermissionListener(layout: AddressBookStickyLayout): Veldaren.PermissionListener {
        return object : Veldaren.PermissionListener {
            override fun onGranted() {
                layout.callpointCall()
            }

            override fun onDenied() {
            }
        }
    }

    /**
     * Branches on how many meetings ZoomMeetingSelectViewModel loads in init(): more than one
     * opens a picker sheet, exactly one is shared at once, and none opens a sheet that leads to
     * the meeting settings screen.
     */
    private fun onZoomInviteClick(v: View) {
        val bottomSheetDialog = CustomBottomSheetDialog(R.layout.zoom_meeting_list_layer, MultilangUtil.getMultiLang(R.string.Message_AddressBook_SendZoomInvitation__label_meeting_list))

        val viewModel = ZoomMeetingSelectViewModel().apply {
            init()
        }

        // Picker branch. The view model is placed in the dialog's binding variables and adapter,
        // and the bind listener shares whichever meeting is selected. This branch casts context to
        // MainActivity, so it needs that host.
        if (viewModel.getItemCount() > 1) {
            bottomSheetDialog.getViewModelVariable().put(27, viewModel)
            val commonBaseAdapter = CommonBaseAdapter(viewModel)
            bottomSheetDialog.setBindingComponent(commonBaseAdapter)
            bottomSheetDialog.setBindListener(zoomMeetingBindListener(bottomSheetDialog, this, viewModel))

            (context as MainActivity).onActionButtonClick(v)
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(bottomSheetDialog)

        } else if (viewModel.getItemCount() == 1) {
            // With one meeting there is nothing to choose, so the invitation goes straight to the
            // current selection.
            shareZoomMeetingMsg(viewModel)

        } else {
            // No meetings are available. The sheet's single confirm button dismisses the sheet and
            // opens the settings screen.
            val requestDialog = CustomBottomSheetDialog(R.layout.zoom_request_dialog_contents, MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__title))
            requestDialog.addButton(
                    CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__btn_confirm),
                            ContextCompat.getColor(context, R.color.color_303030),
                            View.OnClickListener {
                                onZoomSettingClick(requestDialog, it)
                            }))

            (context as ViewModelActivity).viewModel.showBottomSheetDialog(requestDialog)
        }
    }

    /**
     * Runs when the dialog binds. After that, a tap anywhere on the dialog's root view closes it
     * and shares the meeting selected in model. dialog.binding must exist by bind time.
     */
    private fun zoomMeetingBindListener(dialog: CustomBottomSheetDialog, layout: AddressBookStickyLayout,
                                        model: ZoomMeetingSelectViewModel): CustomBottomSheetDialog.BindListener {
        return object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = dialog.binding!!
                binding.root.setOnClickListener {
                    dialog.dismiss()
                    layout.shareZoomMeetingMsg(model)
                }
            }
        }
    }

    /**
     * Dismisses the sheet first, then opens ZoomSettingActivity with the ordinal of
     * INTENT_SETTING_MYINFO as the request code.
     */
    private fun onZoomSettingClick(requestDialog: CustomBottomSheetDialog, v: View) {
        requestDialog.dismiss()
        StartActivityManager(context).activity(ZoomSettingActivity::class.java)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_MYINFO.ordinal)
                .start()
    }

    /**
     * Opens a chat for the selection. Routes: not logged in shows a toast; a null list does
     * nothing; an empty list shows a toast; one contact opens a single chat or an official-account
     * web page; two or more open a group chat.
     */
    private fun onMessageClick(v: View) {
        try {
            if (!DeviceInfo.isLogin()) {
                ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.login_plz))
                return
            }
            // The list with duplicate q_ids is used here, unlike stickyNotifyChanged, which counts
            // the list without them.
            val checkMemberList = CheckedMemberManager.getInstance().memberListDuplicateQid
            if (checkMemberList != null) {
                if (checkMemberList.size == 0) {
                    ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_qmessage))
                } else {
                    if (checkMemberList.size == 1) {
                        var froomInfo: FriendInfo? = null
                        froomInfo = checkMemberList[0]
                        // An official-account q_id opens the web page for any nation code. A
                        // single room is created first only for nation codes QB and SG, and only
                        // when ChattingTable has no room for that q_id yet.
                        if (MessageDatabaseHelper.isQooboQid(froomInfo.q_id)) {
                            // 스마트 서치로 연결
                            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                                // createRoomNonMove creates the room without navigating, so the
                                // web page below is still the screen the user sees.
                                if (ChattingTable.getChatSingleRoomByQidIndex(froomInfo.q_id) == null) {
                                    ChatModel.createRoomNonMove("22600835867", "QooBo_QB")
                                }
                            } else if (QUtil.safeEqual(DeviceInfo.getNationCode(), "SG")) {
                                if (ChattingTable.getChatSingleRoomByQidIndex(froomInfo.q_id) == null) {
                                    ChatModel.createRoomNonMove("15600523372", "QooBo_SG")
                                }
                            }
                            val url = "/example.inc/mobile/cscenter/livechatting.aspx"
                            // The page gets the contact's q_id and a title, and history-based back
                            // navigation is turned off. RESULT_REFRESH is the request code.
                            StartActivityManager(context).activity(WebPageActivity::class.java)
                                    .putExtra("url", url)
                                    .putExtra("is_back_action_use_history", false)
                                    .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                                    .putExtra("qoobo_qid", froomInfo.q_id)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                                    .start()
                        } else {
                            // Every other single contact goes straight to a one-to-one chat.
                            ChatModel.startChatting(context!!, froomInfo)
                        }
                        CheckedMemberManager.getInstance().init()
                        ContactsEventBus.onContactsEvent("deSelectAllList")
                    } else {
                        // flag becomes true if any selected contact has an empty q_id. In that
                        // case the whole list goes to the list overload of startChatting, with no
                        // room name set.
                        var flag = false
                        for (info in checkMemberList) {
                            if (TextUtils.isEmpty(info.q_id)) {
                                flag = true
                            }
                        }
                        if (flag) {
                            ChatModel.startChatting(context!!, checkMemberList)
                        } else {
                            var roomName = ""

                            // A room name is used only when every person in allSelectBuddy is
                            // checked. Example: a group of 5 with all 5 checked gives the group's
                            // name and "Y"; 3 of 5 checked gives an empty name and "N".
                            val groupInfo = CheckedMemberManager.getInstance().allSelectBuddy
                            if (groupInfo != null) {
                                if (groupInfo.personList.size == checkMemberList.size) {
                                    roomName = groupInfo.name
                                }
                            }

                            if (checkMemberList.size > 1) {
                                // room_name_change_yn tells ChatModel whether the name is set; it
                                // is "Y" only when roomName is not empty.
                                val roomInfo = RoomInfo()
                                roomInfo.room_name = roomName
                                if (!TextUtils.isEmpty(roomName)) {
                                    roomInfo.room_name_change_yn = "Y"
                                } else {
                                    roomInfo.room_name_change_yn = "N"
                                }
                                ChatModel.startChatting(context!!, ChatModel.makeRoomMemberInfo(checkMemberList, roomInfo))
                            } else {
                                ContactsEventBus.onContactsEvent("initListView")
                            }
                        }
                        // The selection is cleared only after the chat has started. A thrown
                        // exception skips this clear.
                        CheckedMemberManager.getInstance().init()
                        ContactsEventBus.onContactsEvent("deSelectAllList")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in the routing is printed and swallowed. In that case the selection
            // stays checked.
            e.printStackTrace()
        }
    }

    /**
     * Sends one message to each selected contact through QMessageManager. An empty selection is
     * passed as null, so sendMultiMessage gets either null or a list of at least one contact.
     */
    private fun onMultiClick(v: View) {
        val checkMemberList = CheckedMemberManager.getInstance().memberListDuplicateQid
        var tmpList: ArrayList<FriendInfo>? = null
        if (checkMemberList!!.size != 0) {
            tmpList = checkMemberList
        }
        QMessageManager.sendMultiMessage(context, tmpList, null)
        CheckedMemberManager.getInstance().init()
        ContactsEventBus.onContactsEvent("deSelectAllList")
    }

    /**
     * Builds a meeting invitation card and opens a chat with it for the current selection. The
     * routing matches onMessageClick, but each startChatting call also carries the MessageInfo so
     * the card goes with the chat.
     */
    fun shareZoomMeetingMsg(meetingSelectViewModel: ZoomMeetingSelectViewModel) {
        val targetInfo = ContentsMsgInfo()

        // Example: password "abc" adds a new line, the password label and " : abc" to the text,
        // and "?pwd=abc" to contents_url. An empty or null password adds nothing to either.
        val passwordString = if (!TextUtils.isEmpty(meetingSelectViewModel.getSelectedData()?.password))
            "\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_password) + " : " + meetingSelectViewModel.getSelectedData()?.password
        else
            ""
        val pwdUrlString = if (!TextUtils.isEmpty(meetingSelectViewModel.getSelectedData()?.password))
            "?pwd=" + meetingSelectViewModel.getSelectedData()?.password
        else
            ""
        // The template takes one format argument, which is filled with the current user's custNm.
        val multiLang = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__msg_zoom_invitation)
        Log.i("MultiLang", multiLang)
        // The card text is the greeting, a blank line, the meeting title line, a blank line, then
        // the meeting id line and the optional password line.
        targetInfo.contents = String.format(multiLang, Veldaren.getInstance().myInfo?.custNm) + "\n\n" +
                MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_title) + " : " + meetingSelectViewModel.getSelectedData()?.name + "\n\n" +
                MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_id) + " : " + meetingSelectViewModel.getSelectedData()?.id + passwordString
        targetInfo.none_type_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__title_content_message)
        targetInfo.contents_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__btn_participate)
        // The join link is built from the selected meeting's id plus the optional password query
        // from pwdUrlString.
        targetInfo.contents_url = "https://zoom.us/j/" + meetingSelectViewModel.getSelectedData()?.id + pwdUrlString
        targetInfo.img_url = "https://images.example/app/icon/zoom_icon160x160.png"
        targetInfo.icon_img_url = "https://images.example/app/icon/zoom_icon48x48.png"

        try {
            // The login check runs after the card is built, so when the user is logged out the
            // card is simply dropped.
            if (!DeviceInfo.isLogin()) {
                ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.login_plz))
                return
            }

            val messageInfo = MessageInfo()
            // The card is sent as JSON inside contents_msg, and toJson on ContentsMsgInfo produces
            // that JSON.
            messageInfo.contents_msg = targetInfo.toJson()
            val checkMemberList = CheckedMemberManager.getInstance().memberListDuplicateQid
            // With nothing selected the method shows a toast and returns before clearing anything.
            if (checkMemberList.size == 0) {
                ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_qmessage))
                return
            } else if (checkMemberList.size == 1) {
                val info = checkMemberList[0]
                // A single contact becomes room member info with no RoomInfo, so no room name is
                // set.
                ChatModel.startChatting(context, ChatModel.makeRoomMemberInfo(info, null), messageInfo, false, null)
                CheckedMemberManager.getInstance().init()
                ContactsEventBus.onContactsEvent("deSelectAllList")
            } else {
                // As in onMessageClick, one contact without a q_id sends the whole group without a
                // room name.
                var flag = false
                for (info in checkMemberList) {
                    if (TextUtils.isEmpty(info.q_id)) {
                        flag = true
                    }
                }
                if (flag) {
                    ChatModel.startChatting(context, ChatModel.makeRoomMemberInfo(checkMemberList, null), messageInfo, false, null)
                } else {
                    // A room name is taken only when the whole allSelectBuddy group is checked.
                    // The name makes room_name_change_yn "Y"; otherwise it is "N".
                    var roomName = ""
                    val groupInfo = CheckedMemberManager.getInstance().allSelectBuddy
                    if (groupInfo != null) {
                        if (groupInfo.personList.size == checkMemberList.size) {
                            roomName = groupInfo.name
                        }
                    }
                    if (checkMemberList.size > 1) {
                        val roomInfo = RoomInfo()
                        roomInfo.room_name = roomName
                        if (!TextUtils.isEmpty(roomName)) {
                            roomInfo.room_name_change_yn = "Y"

                        } else {
                            roomInfo.room_name_change_yn = "N"
                        }
                        ChatModel.startChatting(context, ChatModel.makeRoomMemberInfo(checkMemberList, roomInfo), messageInfo, false, null)
                    } else {
                        ContactsEventBus.onContactsEvent("initListView")
                    }
                }
                // The selection is cleared for every multi-member route, including the one where a
                // contact lacks a q_id.
                CheckedMemberManager.getInstance().init()
                ContactsEventBus.onContactsEvent("deSelectAllList")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Picks the bar background: the variant with a top line when isSearch is true, the plain one
     * otherwise. The default is the non-search background.
     */
    fun changeActionLayerBg(isSearch: Boolean = false) {
        if (isSearch) {
            binding.stickyLayout.setBackgroundResource(R.drawable.actionlayer_topline_bg)
        } else {
            binding.stickyLayout.setBackgroundResource(R.drawable.actionlayer_bg)
        }
    }

    /**
     * Main refresh entry, called after the selection changes. It updates the strip, opens or
     * closes the bar only when its state changes, sets menu buttons while the bar is open, then
     * rebuilds the extra-number list. isSlide false switches visibility without animation.
     */
    fun stickyNotifyChanged(isSlide: Boolean = true) {
        // The count ignores duplicate q_ids, so two entries for the same person count as one here.
        // The menu code reads the list with duplicates.
        val memberCount = checkMemberManager.memberListNoDuplicateQid.size
        val checkedList = checkMemberManager.selectList
        // changeData must run before notifyDataSetChanged because the adapter's item count comes
        // from its stored size, not from the list.
        stickyListAdapter.changeData(checkedList)
        stickyListAdapter.notifyDataSetChanged()

        // The listener is attached again on every refresh. A tap on the bar only closes the
        // extra-number panel.
        binding.stickyLayout.setOnClickListener {
            onStickyLayoutClick(it)
        }

        // Opening happens only on a closed-to-open change. setStickyMenu still runs on every
        // refresh while anything is selected.
        if (memberCount > 0) {
            if (!isOpenStickyList) {
                if (isSlide) {
                    slideUp(binding.stickyLayout)
                } else {
                    binding.stickyLayout.visibility = View.VISIBLE
                }
                isOpenStickyList = true
            }

            setStickyMenu()

        } else {
            if (isOpenStickyList) {
                // These buttons stop taking taps as soon as closing starts, so taps during the 300
                // ms slide do nothing.
                binding.qfriendMessageBtn.isClickable = false
                binding.qfriendQphoneBtn.isClickable = false
                binding.qfriendCancelBtn.isClickable = false

                if (isSlide) {
                    slideDown(binding.stickyLayout)
                } else {
                    binding.stickyLayout.visibility = View.INVISIBLE
                }
                isOpenStickyList = false
            }

            // With an empty selection the extra-number panel is always closed, even when the bar
            // was already shut.
            hideMoreLayout()
        }


        // The number list is cleared on every refresh and rebuilt only for a single selection.
        // Other selections leave it empty.
        iqphoneListAdapter.resetData()
        // The more button starts hidden. It is shown only when a main number and sub numbers both
        // exist, or later when server numbers arrive in setIqphoneList.
        if (memberCount == 1) {
            binding.moreBtn.visibility = View.GONE
            val selectPerson = checkedList[0]
            // Example: main number A with sub numbers [B, C] gives list [A, B, C] and a visible
            // more button. An empty main number gives [B, C] with the button hidden. No sub
            // numbers leaves the list empty here.
            if (selectPerson.subTelNoArr.size > 0) {
                if (!TextUtils.isEmpty(selectPerson.number)) {
                    binding.moreBtn.visibility = View.VISIBLE
                    iqphoneListAdapter.appendSubNoData(arrayListOf(selectPerson.number))
                }
                iqphoneListAdapter.appendSubNoData(selectPerson.subTelNoArr)
                iqphoneListAdapter.notifyDataSetChanged()
            }
            // Starts the server lookup of extra numbers for this contact. The results are appended
            // later, after anything added above.
            setIqphoneList(selectPerson)
        } else {
            // With zero or several contacts the panel is closed and no lookup is made.
            setIqphoneList(null)
        }
    }

    /**
     * Closes the extra-number panel and its gradient. The bar itself stays as it is.
     */
    private fun onStickyLayoutClick(v: View) {
        binding.iqphoneListLayout.visibility = View.GONE
        binding.gradientView.visibility = View.GONE
    }

    /**
     * Dials the main number of the only selected contact with the system dialer. When a call is
     * already running, the method returns before clearing anything.
     */
    private fun intentCall() {
        try {
            if (CallManager.getInstance().isCalling) return
            // Dialing happens only for exactly one selected entry, counting duplicate q_ids. With
            // any other count the method goes straight to clearing the selection.
            if (checkMemberManager.memberListDuplicateQid.size == 1) {
                var number = checkMemberManager.memberListDuplicateQid[0].number
                if (!TextUtils.isEmpty(number)) {
                    // A number such as "44-123456" is split on "-". If the first part contains
                    // contactsNationNumber "44", the dialer gets only the second part, "123456".
                    // Without a hyphen or a stored nation number, the number is used as it is.
                    if (number.contains("-")) {
                        val numberArray = number.split("-").toTypedArray()
                        val countryCode = numberArray[0]
                        if (!TextUtils.isEmpty(UserInfo.getUserInfo().contactsNationNumber) &&
                                QUtil.safeContains(countryCode, UserInfo.getUserInfo().contactsNationNumber)) {
                            number = numberArray[1]
                        }
                    }
                }
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
                // ACTION_CALL needs CALL_PHONE. Without it the method returns silently and the
                // selection stays checked.
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                context!!.startActivity(intent)
            }
            // This point is reached after a dial, or when the selection is not a single entry.
            CheckedMemberManager.getInstance().init()
            ContactsEventBus.onContactsEvent("deSelectAllList")
        } catch (e: Exception) {
        }
    }

    /**
     * Same as intentCall(), but dials a number picked from the extra-number list. It still needs
     * exactly one selected entry.
     */
    private fun intentCall(number: String) {
        var number = number
        try {
            if (CallManager.getInstance().isCalling) return
            if (checkMemberManager.memberListDuplicateQid.size == 1) {
                // Applies the same country-code stripping as intentCall() to the chosen sub
                // number.
                if (!TextUtils.isEmpty(number) && number.contains("-")) {
                    val numberArray = number.split("-").toTypedArray()
                    val countryCode = numberArray[0]
                    if (!TextUtils.isEmpty(UserInfo.getUserInfo().contactsNationNumber) &&
                            QUtil.safeContains(countryCode, UserInfo.getUserInfo().contactsNationNumber)) {
                        number = numberArray[1]
                    }
                }
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                context!!.startActivity(intent)
            }
            CheckedMemberManager.getInstance().init()
            ContactsEventBus.onContactsEvent("deSelectAllList")
        } catch (e: Exception) {
        }
    }

    /**
     * Dials through CallManager instead of the system dialer. It is reached from the phone button
     * after the permission check.
     */
    internal fun callpointCall() {
        if (!CallManager.getInstance().isCalling) {
            val memberCount = checkMemberManager.memberListDuplicateQid.size
            // Only one selected entry is dialed, using its raw number with no country-code
            // stripping. This branch does not clear the selection.
            if (memberCount == 1) {
                val number = checkMemberManager.memberListDuplicateQid[0].number
                CallManager.getInstance().callToPhone(context!!, number)
            }
        } else {
            // During a call the method only runs registrationForSIPCall and then clears the
            // selection.
            CallManager.getInstance().registrationForSIPCall()
            CheckedMemberManager.getInstance().init()
            ContactsEventBus.onContactsEvent("deSelectAllList")
        }
    }

    /**
     * Chooses the call type for the selection: 2 to 9 contacts start a group talk, one active
     * Veldaren member gets an in-app call, and anyone else goes to the system dialer.
     */
    internal fun getQPhoneActionData() {
        val checkMemberList = CheckedMemberManager.getInstance().memberListDuplicateQid
        // An empty or null selection shows the login toast when logged out, or a check-friend
        // toast plus initListView when logged in.
        if (checkMemberList == null || checkMemberList.size <= 0) {
            if (!DeviceInfo.isLogin()) {
                ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.login_plz))
                return
            }
            ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_incall))
            ContactsEventBus.onContactsEvent("initListView")
            return
        }
        // The first entry drives the single-contact path. Both QUtil lookups are called with its
        // addrSeqNo.
        val mainInfo = checkMemberList[0]
        QUtil.getPhoneNumberOrg(mainInfo.addrSeqNo)
        QUtil.getIQPhoneNumberByAddrSeq(mainInfo.addrSeqNo)
        if (1 < checkMemberList.size) {
            // Example: 9 selected contacts start a group talk, while 10 show the limit toast and
            // keep the selection.
            if (checkMemberList.size > 9) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.group_talk_limit_10))
                return
            }
            var roomName = ""
            // Same rule as the chat paths: the group's name becomes the call's room name only when
            // the whole allSelectBuddy group is checked.
            val groupInfo = CheckedMemberManager.getInstance().allSelectBuddy
            if (groupInfo != null) {
                if (groupInfo.personList.size == checkMemberList.size) {
                    roomName = groupInfo.name
                }
            }

            if (checkMemberList.size > 0) {
                var viewModel: BaseViewModel? = null
                // A group talk needs the host's BaseViewModel. If context is not a
                // ViewModelActivity, nothing starts and the selection stays checked.
                if (context is ViewModelActivity) {
                    viewModel = (context as ViewModelActivity).viewModel
                }

                if (viewModel != null) {
                   // CallManager is initialised before each group talk, and only then is the
                   // selection cleared.
                   CallManager.getInstance().init().callingGroupTalk(viewModel, roomName, checkMemberList)
                   CheckedMemberManager.getInstance().init()
                   ContactsEventBus.onContactsEvent("deSelectAllList")
                }
            } else {
                ContactsEventBus.onContactsEvent("initListView")
            }
        } else {
            // A single member who is an active Veldaren member gets an in-app call. Everyone else
            // falls back to the phone dialer through intentCall.
            if (mainInfo.isVeldarenMember && !mainInfo.isDisalbeVeldarenMember) {
                // 큐톡 멤버
                CallManager.getInstance().callingVeldaren(mainInfo.q_id, mainInfo.name, mainInfo.profile_img_path)
            } else {
                // Non-members and disabled members go to the dialer, which still checks for a
                // running call and CALL_PHONE.
                intentCall()
            }
        }
    }

    /**
     * Public so owners of the bar can close the extra-number panel. Exceptions are ignored, so a
     * call before the binding is set does nothing.
     */
    fun hideMoreLayout() {
        try {
            binding.iqphoneListLayout.visibility = View.GONE
            binding.gradientView.visibility = View.GONE
        } catch (e: Exception) {

        }
    }

    /**
     * Looks up the extra numbers of the selected contact on the server and appends them to the
     * panel. A null friend or an empty qNumber closes the panel instead.
     */
    private fun setIqphoneList(friendInfo: FriendInfo?) {
        if (friendInfo != null) {
            val qNumber = friendInfo.qNumber
            if (!TextUtils.isEmpty(qNumber)) {
                VeldarenAPI.requestServerGetFriendIQphoneList(qNumber, object : APIListener<ArrayList<IQphoneNumberInfo>>() {
                    // Turns the raw APIModel into the list given to onPostExcute. A successYN
                    // other than "Y", or empty data, gives an empty list.
                    override fun inBackground(result: APIModel?): ArrayList<IQphoneNumberInfo> {
                        val returnData = arrayListOf<IQphoneNumberInfo>()
                        if (QUtil.safeEqual(result!!.successYN, "Y")) {
                            // Gson parses resultData as a single IQphoneNumberInfo, whose data
                            // field holds the number entries.
                            val response = Gson().fromJson<IQphoneNumberInfo>(result.resultData, IQphoneNumberInfo::class.java)
                            if (response.data != null && response.data.size > 0) {
                                // Two passes put primary numbers first, each group keeping server
                                // order. Example: [A(N), B(Y), C(N)] becomes [B, A, C].
                                val orderList = arrayListOf<IQphoneNumberInfo>()
                                for (iQphoneData in response.data) {
                                    if (QUtil.safeEqual(iQphoneData.primaryYn, "Y")) {
                                        orderList.add(iQphoneData)
                                    }
                                }
                                for (iQphoneData in response.data) {
                                    if (!QUtil.safeEqual(iQphoneData.primaryYn, "Y")) {
                                        orderList.add(iQphoneData)
                                    }

                                }
                                returnData.addAll(orderList)
                            }
                        }
                        return returnData
                    }

                    // Applies the numbers only if exactly one contact is still selected when the
                    // reply arrives. An empty result leaves the views unchanged.
                    override fun onPostExcute(result: ArrayList<IQphoneNumberInfo>?) {
                        if (result != null && result.size > 0) {
                            val checkedMemberList = checkMemberManager.memberListNoDuplicateQid
                            val checkMemberCount = checkedMemberList.size
                            if (checkMemberCount == 1) {


                                // sub number
                                if (iqphoneListAdapter.itemCount == 0 && !TextUtils.isEmpty(friendInfo.number)) {
                                    // The main number is added here only when stickyNotifyChanged
                                    // added nothing, which happens when the contact has no sub
                                    // numbers. That keeps it from appearing twice.
                                    iqphoneListAdapter.appendSubNoData(arrayListOf(friendInfo.number))
                                }

                                // Server numbers go after any main or sub numbers already in the
                                // list, so the panel reads main, subs, then primary and other
                                // server numbers.
                                iqphoneListAdapter.appendData(result)
                                binding.moreBtn.visibility = View.VISIBLE // 아폰 번호가 있으면 more 버튼을 무조건 보여줌
                                // isShown is false when this button or any of its ancestors is not
                                // visible. In that case the button is set to INVISIBLE, which
                                // keeps its space but shows nothing.
                                if (!binding.singlePhonenumBtn.isShown) binding.singlePhonenumBtn.visibility = View.INVISIBLE
                                iqphoneListAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
            } else {
                // A contact without a qNumber has no server lookup, so the panel is closed right
                // away.
                binding.iqphoneListLayout.visibility = View.GONE
                binding.gradientView.visibility = View.GONE
            }
        } else {
            binding.iqphoneListLayout.visibility = View.GONE
            binding.gradientView.visibility = View.GONE
        }
    }

    /**
     * Sets the visibility, clickability and icon of each action button from the selection's flags
     * in CheckedMemberManager. Every button is first reset to a baseline, then changed for
     * official-account, multi-select and single-select cases.
     */
    private fun setStickyMenu() {
        // Multi-select means more than one entry counting duplicate q_ids, so two entries for one
        // person give the multi layout.
        val isMultiSelect = CheckedMemberManager.getInstance().memberListDuplicateQid.size > 1
        val existDisableAction = CheckedMemberManager.getInstance().isExistDisableActionMember
        val isAllFriend = CheckedMemberManager.getInstance().isAllFriend
        val isAllQMember = CheckedMemberManager.getInstance().isAllQMember
        val isExistOfficial = CheckedMemberManager.getInstance().isExistQoobo
        val isNotPhoneNumber = CheckedMemberManager.getInstance().isNotPhoneNumber
        val existDisableVeldaren = CheckedMemberManager.getInstance().isExistDisableVeldarenMember
        // The loop stops at the first Veldaren member, so qcallCount is at most 1.
        var qcallCount = 0
        val checkedVeldarenMember = CheckedMemberManager.getInstance().memberListDuplicateQid
        if (checkedVeldarenMember != null && checkedVeldarenMember.size > 0) {
            for (info in checkedVeldarenMember) {
                if (info.isVeldarenMember) {
                    qcallCount++
                    break
                }
            }
        }
        // phone is filled only for a single contact and stays empty otherwise. An empty phone
        // later hides the single number button.
        val sticktMenuData = checkMemberManager.memberListNoDuplicateQid
        var phone = ""
        if (sticktMenuData.size == 1) { // 1명
            val selectPerson = sticktMenuData[0]
            if (!TextUtils.isEmpty(QUtil.getPhoneNumberWithNationCode(selectPerson.number))) {
                phone += QUtil.getPhoneNumberWithNationCode(selectPerson.number)
            } else {
                // With no usable number, the more button is hidden in the BuddyLink list or when
                // the contact has no addrSeqNo. Otherwise it keeps the state stickyNotifyChanged
                // set.
                if (isBuddyLinkContacts || TextUtils.isEmpty(selectPerson.addrSeqNo)) {
                    binding.moreBtn.visibility = View.GONE
                }
            }
        }

        // Baseline: cancel, message and invite can be tapped; the phone button shows its disabled
        // icon and cannot be tapped; the multi-message button is hidden. The branches below change
        // states from this baseline.
        binding.qfriendCancelBtn.isClickable = true
        binding.qfriendMessageBtn.isClickable = true
        binding.qfriendMessageBtn.visibility = View.VISIBLE
        binding.zoomInviteBtn.isClickable = true
        binding.qfriendQphoneBtn.setImageResource(R.drawable.buddy_re_icon_iqphone_d_20)
        binding.qfriendQphoneBtn.isClickable = false
        binding.qfriendMultiBtn.visibility = View.GONE
        val isEnableAction: Boolean
        val isEnableQcall: Boolean

        // With an official account in the selection, messaging works only for a single contact,
        // the invite is turned off, and the phone button stays disabled.
        if (isExistOfficial) {
            binding.qfriendMessageBtn.setImageResource(if (isMultiSelect) R.drawable.buddy_re_icon_qmsg_d_20 else R.drawable.buddy_re_icon_qmsg)
            binding.qfriendMessageBtn.isClickable = !isMultiSelect
            binding.zoomInviteBtn.isClickable = false
            binding.zoomInviteBtn.setImageResource(R.drawable.buddy_re_icon_zoom_d_20)

        } else {
            binding.qfriendMultiBtn.setImageResource(R.drawable.buddy_re_icon_etc_multimsg_d_20)
            binding.qfriendMultiBtn.isClickable = false

            // isBuddyLinkMainActivated is true only when the map holds exactly 0 for the BUDDYLINK
            // entry. A missing entry counts as false.
            val buddyLinkMenuState = MainActivity.getNaviSubMap()[MainActivity.MainFragmentType.BUDDYLINK.ordinal]
            val isBuddyLinkMainActivated = buddyLinkMenuState != null && buddyLinkMenuState == 0

            // Example: if every contact is a friend, actions are on. If not, actions are on only
            // when all are Q members, none is a disabled Veldaren member, and BuddyLink is not
            // active.
            isEnableAction = (isAllFriend
                    || (!existDisableVeldaren && isAllQMember && !isBuddyLinkMainActivated))
            isEnableQcall = !(existDisableAction || existDisableVeldaren) && !CallManager.getInstance().isCalling
            // For a multi-selection with actions on, the multi-message button becomes tappable.
            // With actions off, the message button is disabled and the invite shows its disabled
            // icon.
            if (isMultiSelect) {
                if (isEnableAction) {
                    binding.qfriendMessageBtn.setImageResource(R.drawable.buddy_re_icon_qmsg_g)
                    binding.zoomInviteBtn.setImageResource(R.drawable.buddy_re_icon_zoom)

                    binding.qfriendMultiBtn.setImageResource(R.drawable.buddy_re_icon_etc_multimsg)
                    binding.qfriendMultiBtn.isClickable = true
                } else {
                    binding.qfriendMessageBtn.setImageResource(R.drawable.buddy_re_icon_qmsg_g_d_20)
                    binding.qfriendMessageBtn.isClickable = false

                    binding.zoomInviteBtn.setImageResource(R.drawable.buddy_re_icon_zoom_d_20)
                }

            } else {
                // The single-contact case sets the same message and invite icons as the multi
                // case, but without a multi-message button.
                if (isEnableAction) {
                    binding.qfriendMessageBtn.setImageResource(R.drawable.buddy_re_icon_qmsg)

                    binding.zoomInviteBtn.setImageResource(R.drawable.buddy_re_icon_zoom)
                } else {
                    binding.qfriendMessageBtn.setImageResource(R.drawable.buddy_re_icon_qmsg_d_20)
                    binding.qfriendMessageBtn.isClickable = false

                    binding.zoomInviteBtn.setImageResource(R.drawable.buddy_re_icon_zoom_d_20)
                }

                // The phone button turns on only for a single contact whose number flag allows it
                // and while no call is running.
                if (!isNotPhoneNumber && !CallManager.getInstance().isCalling) {
                    binding.qfriendQphoneBtn.isClickable = true
                    binding.qfriendQphoneBtn.setImageResource(R.drawable.buddy_re_icon_iqphone)
                }
            }
        }

        // Single layout: shows the name, number and photo of the first entry instead of the strip,
        // and the phone button is visible.
        if (!isMultiSelect) {
            binding.multiSelectCnt.visibility = View.GONE
            binding.singleFriendLayout.visibility = View.VISIBLE
            binding.stickyRecyclerview.visibility = View.GONE

            // Name, photo and profile target come from the list with duplicates, while phone came
            // from the list without duplicates. Both are one entry here.
            binding.singleName.setText(checkedVeldarenMember[0].name)
            if (TextUtils.isEmpty(phone)) {
                binding.singlePhonenumBtn.visibility = View.GONE
            } else {
                binding.singlePhonenumBtn.visibility = View.VISIBLE
                binding.singlePhonenumBtn.setText(phone)
            }
            MediaManager.callToImageDownloaderFor118(checkedVeldarenMember[0].profile_img_url, binding.singleProfile, checkedVeldarenMember[0].gender)
            // The listener captures the current list, so the profile opened is the contact
            // selected at this refresh.
            binding.singleProfile.setOnClickListener {
                onSingleProfileClick(checkedVeldarenMember, it)
            }
            binding.qfriendQphoneBtn.visibility = View.VISIBLE
        } else {
            binding.multiSelectCnt.visibility = View.VISIBLE
            binding.singleFriendLayout.visibility = View.GONE
            binding.stickyRecyclerview.visibility = View.VISIBLE

            // The count shown is the size of the list with duplicate q_ids, formatted into
            // selected_count_text.
            val selectMember = String.format(MultilangUtil.getMultiLang(R.string.selected_count_text), checkedVeldarenMember.size)
            binding.multiSelectCnt.text = selectMember

            binding.qfriendMessageBtn.visibility = View.VISIBLE
            binding.qfriendMultiBtn.visibility = View.VISIBLE
            binding.qfriendQphoneBtn.visibility = View.GONE
        }
    }

    /**
     * Opens the profile of the first captured contact, passing q_id, addrSeq and the whole
     * FriendInfo. The Serializable cast needs FriendInfo to implement Serializable.
     */
    private fun onSingleProfileClick(checkedVeldarenMember: ArrayList<FriendInfo>, v: View) {
        val select_person = checkedVeldarenMember[0]
        StartActivityManager(context).activity(ProfileMemberActivity::class.java)
                .putExtra("q_id", select_person.q_id)
                .putExtra("addrSeq", select_person.addrSeqNo)
                .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, select_person as Serializable)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                .start()
    }

    /**
     * Returns the bar's raw visibility, which can differ from isOpenStickyList while a slide is
     * still running.
     */
    fun getStickyVisible(): Int {
        return binding.stickyLayout.getVisibility()
    }

    /**
     * Hides with a 300 ms slide. The listener sets INVISIBLE when the animation ends, so the bar
     * stays hidden afterwards.
     */
    private fun slideDown(view: View?) {
        val listener = slideDownAnimationListener(view)
        AnimationUtil.slideDownForHide(view!!, listener, 300)
    }

    /**
     * Shows with a 300 ms slide. Visibility becomes VISIBLE right after the animation starts, and
     * the listener does nothing.
     */
    private fun slideUp(view: View?) {
        val listener = slideUpAnimationListener()
        AnimationUtil.slideUpForShow(view!!, listener, 300)
        view.visibility = View.VISIBLE
    }

    /**
     * Only onAnimationEnd acts, setting the view INVISIBLE. A null view is skipped.
     */
    private fun slideDownAnimationListener(view: View?): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }
    }

    /**
     * All three callbacks are empty. AnimationUtil.slideUpForShow takes a listener, and this one
     * satisfies it.
     */
    private fun slideUpAnimationListener(): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }
    }



    /**
     * Dials a server number from the panel through CallManager using its full number. During a
     * call it runs registrationForSIPCall and clears the selection instead.
     */
    private fun iqphoneCall(iqphoneNumberInfo: IQphoneNumberInfo) {
        if (!CallManager.getInstance().isCalling) {
            CallManager.getInstance().callToPhone(context, iqphoneNumberInfo.fullIqphoneNumber)
        } else {
            CallManager.getInstance().registrationForSIPCall()
            CheckedMemberManager.getInstance().init()
            ContactsEventBus.onContactsEvent("deSelectAllList")
        }
    }

    /**
     * Reads the singleton on every access and keeps no reference, so it always reflects the
     * manager's current state.
     */
    private val checkMemberManager: CheckedMemberManager
        get() = CheckedMemberManager.getInstance()

    /**
     * Horizontal strip of selected contacts. Each row has a cancel button that removes that
     * contact.
     */
    inner class StickyListAdapter(mContext: Context?, data: ArrayList<FriendInfo>) : RecyclerView.Adapter<StickyListAdapter.StickyListHolder>() {
        var mContext: Context? = mContext
        var contacts: Contacts = Contacts.getInstance()
        private var friendInfo: ArrayList<FriendInfo> = data
        // The item count comes from this field, not from the list. It changes only in the
        // constructor and in changeData, so list changes must go through changeData.
        var size = data.size
        private var horizontalCatchCotroller: HorizontalCatchCotroller? = null


        fun changeData(data: ArrayList<FriendInfo>) {
            friendInfo = data
            size = data.size
        }

        override fun getItemCount(): Int {
            return size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickyListHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.select_member_row, parent, false)
            return StickyListHolder(view, 0)
        }

        override fun onBindViewHolder(holder: StickyListHolder, position: Int) {
            val friendInfo = friendInfo[position]
            holder.name.text = friendInfo.name
            // Created once, on the first bind, for the strip's RecyclerView, then kept for the
            // adapter's lifetime.
            if (horizontalCatchCotroller == null) {
                horizontalCatchCotroller = HorizontalCatchCotroller(binding.stickyRecyclerview as ViewGroup)
            }
            holder.cancelBtn.tag = friendInfo
            // The click uses the captured FriendInfo and does not read the tag. The tag is only
            // set on the button.
            holder.cancelBtn.setOnClickListener { onCancelItemClick(this@AddressBookStickyLayout, friendInfo, it) }

            MediaManager.callToImageDownloaderFor118(friendInfo.profile_img_url, holder.profileImg, friendInfo.gender)
        }

        inner class StickyListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            var name: TextView = itemView.findViewById(R.id.name)
            var profileImg: CircleImageView = itemView.findViewById(R.id.profile_image)
            var cancelBtn: ImageView = itemView.findViewById(R.id.cancel_btn)
        }
    }

    /**
     * Removes the contact by addrSeqNo, refreshes the bar with a slide if it changes state, and
     * asks the contacts view model to update its checks.
     */
    private fun onCancelItemClick(layout: AddressBookStickyLayout, friendInfo: FriendInfo, v: View) {
        layout.checkMemberManager.remove(friendInfo.addrSeqNo)
        layout.stickyNotifyChanged()
        ContactsEventBus.onContactsEvent("contactsViewModelNotify")
    }

    /**
     * Mixed list for the extra-number panel. String items are the main and sub numbers, and
     * IQphoneNumberInfo items are server numbers. Any other type fails the String cast in
     * onBindViewHolder.
     */
    inner class IqphoneListAdapter(data: ArrayList<Any>) : RecyclerView.Adapter<IqphoneListAdapter.IqphoneListHolder>() {
        var data: ArrayList<Any> = data
        @JvmField
        var onClickListener: View.OnClickListener? = null

        /**
         * Clears the list in place, so the adapter keeps the same list object.
         */
        fun resetData() {
            data.clear()
        }

        fun appendSubNoData(data: ArrayList<String>) {
            this.data.addAll(data)
        }

        fun appendData(data: ArrayList<IQphoneNumberInfo>) {
            this.data.addAll(data)
        }

        fun setOnClickListener(onClickListener: View.OnClickListener?) {
            this.onClickListener = onClickListener
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IqphoneListHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.iqphone_list_row, parent, false)
            return IqphoneListHolder(view, 0)
        }

        override fun onBindViewHolder(holder: IqphoneListHolder, position: Int) {
            // Server numbers show their full number with the search-style icon and open a
            // CallManager call when tapped.
            if (data[position] is IQphoneNumberInfo) {
                val iqphoneNumberInfo = data[position] as IQphoneNumberInfo
                holder.number.text = QUtil.getPhoneNumberWithNationCode(iqphoneNumberInfo.fullIqphoneNumber)
                // onIqphoneItemClick reads this tag back to get the number to dial.
                holder.iqphoneLyaout.tag = iqphoneNumberInfo
                holder.iqphoneLyaout.setOnClickListener { onIqphoneItemClick(this@AddressBookStickyLayout, it) }
                holder.number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.buddy_search_icon_iqphone, 0, 0, 0)

            } else {
                // sub number
                val subNumber = data[position] as String
                // Sub numbers show the phone icon and go to intentCall(number), which still needs
                // exactly one selected entry.
                holder.number.text = QUtil.getPhoneNumberWithNationCode(subNumber)
                holder.iqphoneLyaout.setOnClickListener { onSubNumItemClick(this@AddressBookStickyLayout, subNumber, it) }
                holder.number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.buddy_re_icon_etc_phone, 0, 0, 0)
            }
        }

        inner class IqphoneListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            var iqphoneLyaout: ConstraintLayout = itemView.findViewById(R.id.iqphone_list_layout)
            var number: TextView = itemView.findViewById(R.id.number_textview)
        }
    }

    /**
     * A missing tag or a tag of another type ends the method without a call.
     */
    private fun onIqphoneItemClick(layout: AddressBookStickyLayout, v: View) {
        if (v.tag == null || v.tag !is IQphoneNumberInfo) {
            return
        }
        val tag = v.tag as IQphoneNumberInfo
        layout.iqphoneCall(tag)
    }

    /**
     * Sends the tapped sub number to the dialer path with its country-code stripping.
     */
    private fun onSubNumItemClick(layout: AddressBookStickyLayout, subNum: String, v: View) {
        layout.intentCall(subNum)
    }
}
