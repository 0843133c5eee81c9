package net.sytador.qpost.message.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.ui.ZoomSettingActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.video.VideoGridActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.whiteboard.WhiteBoardListActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatMessageModel
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel

/**
 * Chat screen that turns each attachment or option button into its picker, web page or dialog, and
 * takes part in keyboard and popup-window callbacks.
 */
open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {
    private val messageContentsLayout = MessageContentsLayout()

    /**
     * Every option that leaves for another screen sets this to false first, so message receiving
     * is handled as usual while that screen is open.
     */
    var isDoNotMsgReceiveProcess = false

    @JvmField
    var mediaManager: MediaManager? = null

    /**
     * Only views whose tag is a ChatMessageModel.OptionType are handled; any other click is
     * ignored.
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
                ChatMessageModel.OptionType.CAMERA -> {
                    setOptionCameraVideo()
                    showDialog()
                }
                ChatMessageModel.OptionType.PHOTO -> {
                    hideEmoticonLayout()
                    isDoNotMsgReceiveProcess = false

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
                    // If the permission is already held, isCheck returns true and the picker opens
                    // in the block below. If it has to be asked for, onGranted opens the same
                    // picker later, so the two branches must stay alike.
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
                                        // The request code is the ordinal of the enum entry, so
                                        // the result handler matches on the same ordinal.
                                        // Reordering SET_REQUEST_CODE changes every code.
                                        startActivityForResult(Intent.createChooser(intent, "Select a File"), SET_REQUEST_CODE.FILE_SELECT_CODE.ordinal)
                                    } catch (e: ActivityNotFoundException) {
                                        // No activity can handle the file picker intent
                                    }

                                }

                                // A denied permission does nothing; the option layout is still
                                // hidden below.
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
                            // Only the direct path shows this hint; inside onGranted a missing
                            // picker fails silently.
                            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
                        }

                    }
                    hideEmoticonLayout()
                }
                // Unlike the other options, voice neither resets isDoNotMsgReceiveProcess nor
                // hides the emoticon layout here.
                ChatMessageModel.OptionType.VOICE -> startVoice()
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
                    // This uses the non-secure site host (false); MY_ITEM below asks for the
                    // secure one (true).
                    val uriBuilder = UriHelper(QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/popup/ItemPicker.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())))

                    // Up to 20 items may be picked, starting on the "VR" tab. The page calls the
                    // named script function with its result.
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
                    // The recipient is added only in a one-to-one chat: not a store room, not
                    // flagged as a group chat, and with a single sender id. Otherwise the gift
                    // page opens with no preset recipient. currentRoomInfo must be set, or the !!
                    // throws.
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
                    // Only one item may be picked, and only from the "MI" tab, unlike the 20 items
                    // allowed for recommended goods.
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

                    // The URL comes from the first case that holds: the user's own qpay_url if
                    // set, then the store QPay page in a store room, then the QR page.
                    val qpayUrl = UriHelper(if (Veldaren.instance.getMyInfo() != null && !TextUtils.isEmpty(Veldaren.instance.getMyInfo()!!.qpay_url)) {
                        Veldaren.instance.getMyInfo()!!.qpay_url
                    } else if (chatModel.roomInfo.isStoreRoom)
                        QUtil.changeUrlForDeveloper("/GMKT.INC/Mobile/Live/QPay/MyQPay.aspx", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))
                    else {
                        var nationCode = DeviceInfo.getNationCode()
                        // A user known to be a non-seller gets the "QB" nation code instead of the
                        // device's. With no user info, the device code is kept.
                        if (Veldaren.instance.getMyInfo() != null && Veldaren.instance.getMyInfo()!!.sellerYn.not()) {
                            nationCode = "QB"
                        }
                        QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/Live/Qpay/createqr.aspx", QUtil.getSiteHostUrl(true, nationCode))
                    })
                    // A store room passes the owner's customer number; any other room passes the
                    // single sender's id. Both read currentRoomInfo with !!, which throws if it is
                    // null.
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
                    val dialog = CustomBottomSheetDialog(R.layout.zoom_meeting_list_layer, MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_metting_list))
                    val viewModel = ZoomMeetingSelectViewModel()
                    // The meeting count decides the path. More than one meeting opens a picker
                    // sheet, exactly one is sent at once, and none offers the Zoom settings.
                    viewModel.init()

                    if (viewModel.itemCount > 1) {
                        // Bind the meeting list model to the dialog layout
                        dialog.viewModelVariable.put(27, viewModel)
                        dialog.bindingComponent = CommonBaseAdapter(viewModel)

                        dialog.bindListener = ChattingBindListener(dialog, viewModel, this)
                        this.viewModel.showBottomSheetDialog(dialog)
                    } else if (viewModel.itemCount == 1) {
                        val messageInfo = ContentsMsgInfo()

                        val password = if (TextUtils.isEmpty(viewModel.selectedData?.password)) "" else "\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_password) + " : " + viewModel.selectedData?.password
                        val urlPassword = if (TextUtils.isEmpty(viewModel.selectedData?.password)) "" else "?pwd=" + viewModel.selectedData?.password

                        // With no user info, custNm is formatted as "null". A missing meeting name
                        // or id likewise shows as "null".
                        messageInfo.contents = String.format(MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__msg_zoom_invitation), Veldaren.instance.getMyInfo()?.custNm) +
                                "\n\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_title) + " : " + viewModel.selectedData?.name +
                                "\n\n" + MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_id) + " : " + viewModel.selectedData?.id +
                                password

                        messageInfo.none_type_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__title_content_message)
                        messageInfo.contents_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__btn_participate)
                        messageInfo.contents_url = "https://zoom.us/j/" + viewModel.selectedData?.id + urlPassword
                        messageInfo.img_url = "https://images.shop.example/dp2016/SG/design/Live10/App/icon/qcoin/zoom_icon160x160.png"
                        messageInfo.icon_img_url = "https://images.shop.example/dp2016/SG/design/Live10/App/icon/qcoin/zoom_icon48x48.png"

                        // The card is sent as JSON straight away, with no confirm step.
                        chatModel.sendContentsMessage(Gson().toJson(messageInfo))
                    } else {
                        val notReadyDialog = CustomBottomSheetDialog(R.layout.zoom_request_dialog_contents, MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__title))
                        notReadyDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__btn_confirm), ContextCompat.getColor(baseContext, R.color.color_303030)) {
                            notReadyDialog.dismiss()
                            // Only after the sheet is closed does the Zoom settings screen open,
                            // so the user can link an account.
                            StartActivityManager(view.context).activity(ZoomSettingActivity::class.java)
                                    .setRequestCode(SET_REQUEST_CODE.INTENT_SETTING_MYINFO.ordinal)
                                    .start()
                        })
                        this.viewModel.showBottomSheetDialog(notReadyDialog)
                    }

                    // The emoticon layout is hidden whichever of the three paths was taken.
                    hideEmoticonLayout()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Puts the media manager into record-ready before recording starts, then shows the voice
     * layout.
     */
    private fun startVoice() {
        try {
            // A null mediaManager throws here. The exception is caught and only logged, so
            // recording is still started below.
            mediaManager!!.state = MediaManager.STATE.RECORD_READY
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recordStart()
        messageContentsLayout?.showVoiceLayout()
    }
}
