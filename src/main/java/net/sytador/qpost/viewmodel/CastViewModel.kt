/*
 * Backs the live-cast chat list. It picks a row layout for each message, sends chat lines to the
 * server, and drives the long-press sheets for pinning, unpinning, blocking and unblocking.
 * sendMessage builds a chat room key from castInfo when it is set, and otherwise from storeRoomNo
 * and roomSeq. It posts the message on an IO thread, then writes msg_seq back on the main thread
 * and calls notifyChange. The long-press sheets read onAirStartInfo and pinMessageNo, while block
 * state rides on each MessageInfo through isCastBlockMessage and reportNo.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.UUID
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CastBlockMemberInfo
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil

/**
 * Holds MessageInfo rows through ListModel. castInfo, onAirStartInfo, the room fields and the
 * listeners are assigned by the screen that owns the model, and the send and long-press paths read
 * them.
 */
class CastViewModel : ListModel<MessageInfo>() {
    /**
     * Only goLastMsgBtnVisible writes this. It assigns value directly, so that call must run on
     * the main thread.
     */
    private val _goLastMsgVisible = MutableLiveData<Boolean>()
    val goLastMsgVisible: LiveData<Boolean> get() = _goLastMsgVisible

    /**
     * When set, sendMessage builds the room key from it, and getItemType marks messages from its
     * ownerQid as host rows.
     */
    var castInfo: LiveCastInfo? = null
    /**
     * While null, long-presses do nothing. The pin and block requests read its onairNo with !!, so
     * it must be set before they run.
     */
    var onAirStartInfo: OnAirStartInfo? = null

    /**
     * Fallback room key, used by sendMessage only when castInfo is null. If it is null or empty,
     * nothing is sent.
     */
    var storeRoomNo: String? = null
    /**
     * Appended after a bar unless it equals "DEFAULT" exactly. This check is case-sensitive,
     * unlike the upper-cased check on castInfo.roomSeq.
     */
    var roomSeq: String = ""

    var onMessageClickListener: onMessageClick? = null

    /**
     * msg_no of the message currently pinned, or null when none is pinned. isCastPinMessage
     * compares messages against it.
     */
    var pinMessageNo: String? = null
    /**
     * The message last pinned through pinMessageAPI. Unpinning leaves it in place.
     */
    var pinMessageData: MessageInfo? = null
    /**
     * Receives true or false after each successful pin toggle.
     */
    var pinMessageListener: PinMessage? = null

    /** Whether the viewer follows the cast's store; the player sets it after each follow request. */
    private val isFollow = ObservableBoolean()
    fun getIsFollow(): ObservableBoolean = isFollow

    /** Asks with a title, a message and no/yes buttons; yes runs yesAction. */
    fun showDialog(v: View, title: String, message: String, noText: String, yesText: String, isCancelable: Boolean, yesAction: () -> Unit) {
        showCustomDialog(CustomDialog.Builder().Type(CustomDialog.TYPE.CHECK).Message(title + "\n" + message)
                .negativeBtnName(noText).positiveBtnName(yesText).Cancelable(isCancelable)
                .PositiveClick(View.OnClickListener { yesAction() }))
    }

    /**
     * Replaces the list with an empty one, dropping any earlier messages.
     */
    override fun init() {
        itemList = ArrayList()

    }

    /**
     * Checks run in order: explicit viewType, then gift, then host, then plain. Example: viewType
     * 0, no giftImgUrl, and sender_qid equal to castInfo.ownerQid gives the host layout.
     */
    override fun getItemType(position: Int): Int {
        val item = getItem(position)

        // Any positive viewType is taken as a layout id that was already chosen.
        if (item.viewType > 0) {
            return item.viewType
        }

        //선물
        if (!TextUtils.isEmpty(item.giftImgUrl)) {
            return R.layout.item_cast_message_mame
        }

        // While castInfo is null, no message becomes a host row.
        if (castInfo != null && QUtil.safeEqual(castInfo?.ownerQid, item.sender_qid)) {
            return R.layout.item_cast_message_host
        }

        return R.layout.item_cast_message
    }

    /**
     * Example: sender_name "A" and msg "hi" give "A : hi".
     */
    fun getMessageFormat(data: MessageInfo): String {
        return data.sender_name + " : " + data.msg
    }

    /**
     * Host rows show a fixed label instead of the sender's name.
     */
    fun getMessageFormatHost(data: MessageInfo): String {
        return "HOST : " + data.msg
    }

    fun goLastMsgBtnVisible(isShow: Boolean) {
        _goLastMsgVisible.value = isShow
    }

    /**
     * Builds the room key, stamps the message as outgoing, and posts it. On reply it stores the
     * server sequence, refreshes bindings and runs the optional runnable. If no room key can be
     * formed, it returns without doing any of this.
     */
    fun sendMessage(messageInfo: MessageInfo, runnable: Runnable? = null) {
        // Stays empty when neither castInfo nor storeRoomNo yields a room, which ends the send
        // early.
        var chatRoomNo = ""
        castInfo?.let {
            var crypt_cust_no = it.owner_cust_no
            // If encryption throws, owner_cust_no goes into the key unencrypted.
            try {
                crypt_cust_no = CryptDES.encrypt(crypt_cust_no, "YOUR_KEY")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The value is URL-encoded before joining. Example: nation "KR", encoded number E and
            // roomSeq "2" give "livechat|KR|E|2". A roomSeq of "default" in any letter case gives
            // "livechat|KR|E".
            val encoded_cust_no = StringUtil.sytadorUrlEncode(crypt_cust_no)
            chatRoomNo = "livechat|${it.owner_svc_nation_cd}|${encoded_cust_no}"
            val crypt_live_seq = it.roomSeq.toUpperCase()
            if (!QUtil.safeEqual(crypt_live_seq, "DEFAULT")) {
                // The original roomSeq is appended, not the upper-cased copy.
                chatRoomNo += "|" + it.roomSeq
            }
        } ?: let {
            if (!TextUtils.isEmpty(storeRoomNo)) {
                chatRoomNo = storeRoomNo.orEmpty()
                if (!QUtil.safeEqual(roomSeq, "DEFAULT")) {
                    chatRoomNo = storeRoomNo.orEmpty() + "|" + roomSeq
                }
            }

        }
        if (TextUtils.isEmpty(chatRoomNo)) {
            return
        }

        // Marks the message as outgoing and gives it a fresh random msg_no. The request passes
        // msg_no with !!, and pinning later stores it.
        messageInfo.msg_type = MessageInfo.FLAG.SEND.str
        messageInfo.msg_no = UUID.randomUUID().toString()

        val qmsToken = SharedPreferenceManager.getInstance().qmsToken
        // The request runs on an IO thread, and the callback runs on the main thread, where
        // notifyChange and the runnable are called.
        val disposableQmsRestApiToServer: Disposable = APIClient.toServer().sendLiveCastChat(qmsToken, chatRoomNo, messageInfo.msg_no!!, messageInfo.msg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                try {
                    // resultMsg is read as the server's sequence number. If it is null or not
                    // numeric, msg_seq keeps its old value, yet the refresh and the runnable still
                    // happen.
                    val msg_seq = it.resultMsg
                    messageInfo.msg_seq = msg_seq!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                notifyChange()
                runnable?.run()
            }

        // Handed to addDisposable together with the model's other subscriptions.
        addDisposable(disposableQmsRestApiToServer)
    }


    override fun onItemClick(v: View, item: MessageInfo) {
        super.onItemClick(v, item)
        // Runs after the base class has handled the click.
        onMessageClickListener?.onTap()
    }

    override fun onStop() {
    }

    /**
     * Only messages without a gift image respond, and only while onAirStartInfo is set. The
     * viewer's own messages open a pin sheet at once. Other messages first fetch the block list,
     * then offer block or unblock and pin or unpin.
     */
    fun onMsgLongClick(v: View, data: MessageInfo) {
        if (onAirStartInfo != null && TextUtils.isEmpty(data.giftImgUrl)) {
            onMessageClickListener?.onLongClick()
            if (data.isSend) {
                val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                dialog.setTitle(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_PinMyMessage__title))
                dialog.addContentsView(R.layout.cast_dialog_message_my_info)
                dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        val fixMessage = bottomSheetDialog.findViewById<BasicButtonView>(R.id.confirm_btn)
                        val fixMessageText = bottomSheetDialog.findViewById<TextView>(R.id.explain_fix_message)
                        // The wording and button style depend on whether this message is the
                        // current pin. Both cases use the same toggling listener.
                        if (data.isCastPinMessage(pinMessageNo)) {
                            fixMessageText!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_PinMyMessage__desc_unpin_my_message)
                            fixMessage!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_PinMyMessage__btn_unpin)
                            fixMessage.setType(BasicButtonView.ViewType.DELETE.ordinal)
                        } else {
                            fixMessageText!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_PinMyMessage__desc_pin_my_message)
                            fixMessage!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_PinMyMessage__btn_pin)
                            fixMessage.setType(BasicButtonView.ViewType.CONFIRM.ordinal)
                        }
                        fixMessage.setOnClickListener(pinMessageAPIListener(dialog, data))

                        val chatMessage = bottomSheetDialog.findViewById<TextView>(R.id.chat_message)!!
                        chatMessage.text = data.msg
                    }
                })

                showBottomSheetDialog(dialog)
            } else {
                //차단 유저인지 체크해라.
                showProgress()
                // Shows a spinner until the block list for this onair number arrives.
                VeldarenAPI.requestToServerGetLiveCastBlockMember(onAirStartInfo!!.onairNo, object : APIListener<CastBlockMemberInfo?>() {
                    // Parses the response's "data" member into CastBlockMemberInfo. A null
                    // response yields null, and then no sheet is shown.
                    override fun inBackground(response: APIModel?): CastBlockMemberInfo? {
                        if (response != null) {
                            val gson = Gson()
                            return gson.fromJson(response.resultData.asJsonObject.get("data"), CastBlockMemberInfo::class.java)
                        }
                        return null
                    }

                    override fun onPostExcute(resultData: CastBlockMemberInfo?) {
                        hideProgress()
                        if (resultData != null) {
                            val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                            dialog.addContentsView(R.layout.cast_dialog_message_info)

                            // Set when any block entry's qid matches the sender. reportNo comes
                            // from the last matching entry, and unblocking needs it.
                            var isCheck = false
                            resultData.data?.let { list ->
                                if (list.isNotEmpty()) {
                                    for (item in list.iterator()) {
                                        if (data.sender_qid == item.qid) {
                                            data.reportNo = item.reportNo
                                            isCheck = true
                                        }
                                    }
                                }
                            }

                            // A blocked sender gets only an unblock button. Others get pin or
                            // unpin, plus block.
                            if (isCheck) {
                                // blockAPIListener reads this flag to choose between unblock and
                                // block.
                                data.isCastBlockMessage = true
                                dialog.addButton(
                                    CustomBottomSheetDialog.ButtonView(
                                        MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Viewer__btn_unblock_chat),
                                        ContextCompat.getColor(v.context, R.color.app_theme_button_delete), blockAPIListener(dialog, data)
                                    )
                                )
                            } else {

                                if (data.isCastPinMessage(pinMessageNo)) {
                                    dialog.addButton(
                                        CustomBottomSheetDialog.ButtonView(
                                            MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Viewer__btn_unpin_this_message),
                                            ContextCompat.getColor(v.context, R.color.app_theme_button_delete), pinMessageAPIListener(dialog, data)
                                        )
                                    )
                                } else {
                                    dialog.addButton(
                                        CustomBottomSheetDialog.ButtonView(
                                            MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Viewer__btn_pin_this_message),
                                            ContextCompat.getColor(v.context, R.color.color_303030), pinMessageAPIListener(dialog, data)
                                        )
                                    )

                                }
                                data.isCastBlockMessage = false
                                dialog.addButton(
                                    CustomBottomSheetDialog.ButtonView(
                                        MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Viewer__btn_block_chat),
                                        ContextCompat.getColor(v.context, R.color.color_303030), blockAPIListener(dialog, data)
                                    )
                                )

                            }

                            dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                    val imageView = bottomSheetDialog.findViewById<ImageView>(R.id.profile_image)!!

                                    // There are three cases. An empty path shows the bundled
                                    // placeholder. A path without the image host prefix gets the
                                    // prefix prepended. A full path loads as is. Load errors in
                                    // the last two cases fall back to the placeholder.
                                    if (TextUtils.isEmpty(data.shopping_talk_sender_img)) {
                                        Glide.with(imageView.context)
                                            .load(R.drawable.img_profile_118)
                                            .apply(RequestOptions.circleCropTransform())
                                            .into(imageView)
                                    } else if (!TextUtils.isEmpty(data.shopping_talk_sender_img) && !data.shopping_talk_sender_img!!.contains("https://img.cdn.example")) {

                                        Glide.with(imageView.context)
                                            .load("https://img.cdn.example" + data.shopping_talk_sender_img)
                                            .error(R.drawable.img_profile_118)
                                            .apply(RequestOptions.circleCropTransform())
                                            .into(imageView)
                                    } else {
                                        Glide.with(imageView.context)
                                            .load(data.shopping_talk_sender_img)
                                            .error(R.drawable.img_profile_118)
                                            .apply(RequestOptions.circleCropTransform())
                                            .into(imageView)
                                    }

                                    val nameTextView = bottomSheetDialog.findViewById<TextView>(R.id.profile_name)!!
                                    nameTextView.text = data.sender_name

                                    val chatMessage = bottomSheetDialog.findViewById<TextView>(R.id.chat_message)!!
                                    chatMessage.text = data.msg
                                }
                            })
                            showBottomSheetDialog(dialog)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends "N" to unpin when data is the current pin, and "Y" to pin otherwise. The request
     * carries msg_seq, while the stored pin key is msg_no.
     */
    fun pinMessageAPI(dialog: CustomBottomSheetDialog?, data: MessageInfo) {
        val isPin = if (data.isCastPinMessage(pinMessageNo)) "N" else "Y"
        VeldarenAPI.requestToServerSetLiveCastPinMessage(onAirStartInfo!!.onairNo, data.msg_seq.toString(), isPin, object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                hideProgress()
                if (result!!.isSuccessYN) {
                    // Re-checks against pinMessageNo when the response arrives. Success therefore
                    // flips the state that held at that moment.
                    if (data.isCastPinMessage(pinMessageNo)) {
                        pinMessageNo = null
                        dialog?.dismiss()
                    } else {
                        pinMessageNo = data.msg_no
                        pinMessageData = data
                        dialog?.dismiss()
                    }
                    // The listener receives true after a pin and false after an unpin.
                    pinMessageListener?.isPin(pinMessageNo != null)

                } else {
                    // On failure pinMessageNo stays as it was, and the sheet stays open.
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                }
            }
        })

    }


    /**
     * Wraps pinMessageAPI so that sheet buttons can trigger it.
     */
    fun pinMessageAPIListener(dialog: CustomBottomSheetDialog?, data: MessageInfo): View.OnClickListener {
        return View.OnClickListener {
            pinMessageAPI(dialog, data)
        }
    }


    /**
     * Shows progress first. A message flagged isCastBlockMessage is unblocked by its reportNo. Any
     * other message is blocked by onairNo and msg_seq. On success the flag flips and the sheet
     * closes. On failure a toast appears and the sheet stays open.
     */
    fun blockAPIListener(dialog: CustomBottomSheetDialog, data: MessageInfo): View.OnClickListener {
        return View.OnClickListener {
            showProgress()
            if (data.isCastBlockMessage) {
                VeldarenAPI.requestToServerSetLiveCastUnBlockMember(data.reportNo, object : APIListener<APIModel?>() {
                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    override fun onPostExcute(result: APIModel?) {
                        hideProgress()
                        if (result!!.isSuccessYN) {
                            data.isCastBlockMessage = false
                            dialog.dismiss()
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    }
                })
            } else {
                VeldarenAPI.requestToServerSetLiveCastBlockMember(onAirStartInfo!!.onairNo, data.msg_seq.toString(), object : APIListener<APIModel?>() {
                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    override fun onPostExcute(result: APIModel?) {
                        hideProgress()
                        if (result!!.isSuccessYN) {
                            data.isCastBlockMessage = true
                            dialog.dismiss()
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    }
                })
            }
        }
    }

    /**
     * Implemented by the host screen to react to taps and long-presses on chat rows.
     */
    interface onMessageClick {
        fun onTap()
        fun onLongClick()
    }

    /**
     * Implemented by the host screen to learn the pin state after each successful toggle.
     */
    interface PinMessage {
        fun isPin(onOff: Boolean)
    }

    override fun getEmptyLayout(): Int {
        return R.layout.item_cast_empty
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Caches one color per sender qid. Entries are added for each new qid and never removed here.
     */
    private val COLOR_MAP: HashMap<String, String> = HashMap()
    val color_1: String = "#ffb3b6"
    val color_2: String = "#ffaf8d"
    val color_3: String = "#9fe0ae"
    val color_4: String = "#fff799"
    val color_5: String = "#a0bef4"
    /**
     * On the first call for a qid, picks one of the five colors with nextInt(5), which returns 0
     * to 4, and caches it. Later calls return the cached value. Example: if a new qid draws 2, it
     * gets "#9fe0ae" on this call and every later one.
     */
    fun getMsgColor(qid: String): String {
        var msgColor = COLOR_MAP[qid] ?: ""
        if (TextUtils.isEmpty(msgColor)) {
            when (Random().nextInt(5)) {
                0 -> msgColor = color_1
                1 -> msgColor = color_2
                2 -> msgColor = color_3
                3 -> msgColor = color_4
                4 -> msgColor = color_5
            }
            COLOR_MAP[qid] = msgColor
        }
        return msgColor
    }
}
