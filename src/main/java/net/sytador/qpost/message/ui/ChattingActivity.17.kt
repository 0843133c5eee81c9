package net.sytador.qpost.message.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.ProfileInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.ChatSideMenuBinding
import net.sytador.qpost.databinding.SideFriendsRowBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.ui.video.VideoFullScreenActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ChatRightSideModel
import net.sytador.qpost.viewmodel.ListModel

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    companion object {
        /**
         * Shared by every ChattingActivity instance because it lives in the companion object.
         * ConcurrentHashMap is used so it can be reached from more than one thread.
         */
        var sChatMap: ConcurrentHashMap<String, ArrayList<MessageInfo>> = ConcurrentHashMap(10)
    }

    private var isBlock = false
    var isDoNotMsgReceiveProcess = false
    private var sideMenu: ChatSideMenuBinding? = null

    fun getProfileInfo(qpostNum: String?, runnable: Runnable?) {
        // With an empty number no request is made. The runnable still runs, but the side drawer is
        // not opened and the menu model is not refreshed.
        if (!TextUtils.isEmpty(qpostNum)) {
            VeldarenAPI.requestServerGetProfileInfo(qpostNum, object : APIListener<ProfileInfo?>() {
                override fun inBackground(response: APIModel?): ProfileInfo? {
                    // Runs in the background. A failed response yields null, which leaves any
                    // existing friend profile unchanged.
                    return if (response?.isSuccessYN!!) {
                        Gson().fromJson(response!!.resultStr, ProfileInfo::class.java)
                    } else null
                }

                override fun onPostExcute(response: ProfileInfo?) {
                    // The friend profile is stored only for one-to-one rooms; group rooms keep
                    // only the member list.
                    if (!currentRoomInfo!!.isGroupChat && response != null) {
                        chatModel!!.chatRightMenuModel.friendProfileInfo = response
                    }
                    chatModel!!.chatRightMenuModel.itemList = chatModel.roomInfo.getChatMemberList(true)
                    // The adapter is created only once and later calls reuse it. This is why
                    // callers notify it instead of replacing it.
                    if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                        sideMenu!!.friendsListRecyclerview.adapter = FriendsListAdapter(chatModel.chatRightMenuModel);
                    }

                    // isFriendLimit is set when there are more members than limitMoreSize. In that
                    // case the list starts collapsed, with the more toggle reset.
                    if (currentRoomInfo!!.getChatMemberList(false).size <= currentRoomInfo!!.limitMoreSize) {
                        chatModel!!.chatRightMenuModel.isFriendLimit = false
                    } else {
                        chatModel!!.chatRightMenuModel.isFriendLimit = true
                        chatModel!!.chatRightMenuModel.isFriendMore = false
                    }

                    // isExistRoom reflects whether the room has a stored group record locally.
                    if (ChattingTable.getChatGroupInfo(currentRoomInfo!!.room_no) != null) {
                        chatModel!!.chatRightMenuModel.isExistRoom = true
                    } else {
                        chatModel!!.chatRightMenuModel.isExistRoom = false
                    }

                    binding.drawerLayout.openDrawer(Gravity.END)
                    setOpenSide(true)
                    runnable?.run()
                }
            })
        } else {
            runnable?.run()
        }
    }

    fun goDetailPicture(v: View) {
        // Only views tagged with a MessageInfo open a viewer. Image messages open the picture list
        // and all other messages are treated as video.
        if (v.tag != null) {
            if (v.tag !is MessageInfo) {
                return
            }
            val manager = StartActivityManager(v.context)
            val info = (v.tag) as MessageInfo
            if (info.isImage) {
                // Reset before opening another screen from the chat, as is also done for the video
                // and background settings screens.
                isDoNotMsgReceiveProcess = false
                manager.activity(ChatPictureListActivity::class.java).putExtra("current_seq", info.msg_seq).putExtra("img_url", info.msg).putExtra("room_no", chatModel!!.roomInfo.room_no).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER.ordinal).start()
            } else {
                val videoInfo = VideoDataInfo()

                // When mediaInfo is null, the video screen receives an empty VideoDataInfo.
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

    fun showBottomSheatFontSize(view: View) {
        chatModel!!.fontSizeViewModel.showBottomSheet(chatModel, Runnable { chatModel!!.notifyChange() })
    }

    fun goBackGroundSetting(view: View) {
        sideClose()
        isDoNotMsgReceiveProcess = false
        val manager = StartActivityManager(view.context)
        manager.activity(ChatBackgroundSettingActivity::class.java).putExtra("room_no", chatModel!!.roomInfo.room_no).start()
    }

    fun goInviteFriends(view: View) {
        val userQid = DeviceInfo.getUserQid()
        val friendArrayList: ArrayList<FriendInfo> = ArrayList<FriendInfo>()
        val contacts = Contacts.getInstance()
        for (chatMember in chatModel!!.roomInfo.chatMembers!!) {
            // Skips members without a qid and the current user. Members not found in contacts are
            // added as a minimal FriendInfo built from their name and qid.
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

    fun onMoreFriendList(view: View?) {
        // This toggles the list. When the adapter holds more than limitMoreSize items it collapses
        // to getChatMemberList(true); otherwise it expands to the full list.
        if (sideMenu!!.friendsListRecyclerview.adapter!!.itemCount > currentRoomInfo!!.limitMoreSize) {
            chatModel!!.chatRightMenuModel.itemList = chatModel!!.roomInfo.getChatMemberList(true)
            sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
            chatModel!!.chatRightMenuModel.isFriendMore = false
        } else {
            chatModel!!.chatRightMenuModel.itemList = chatModel!!.roomInfo.getChatMemberList(false)
            sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
            chatModel!!.chatRightMenuModel.isFriendMore = true
        }
    }

    fun friendsListNotifyChanged(qid: String) {
        val info = FriendTable.getPersonInfoByQid(qid)
        if (info != null) {
            // Reloads the profile and rebinds the side list only when the qid is found in the
            // friend table. Unknown qids are ignored.
            getProfileInfo(info.qNumber) { sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged() }
        }
    }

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
            // Requires a one-to-one room whose loaded friend profile matches this row's qid and
            // has both a gallery and live forum dates.
            val f_liveboard = (viewModel.isGroup != null && !viewModel.isGroup.value!!) && viewModel.friendProfileInfo.value != null && QUtil.safeEqual(viewModel.friendProfileInfo.value!!.qid, data.qid) && viewModel.friendProfileInfo.value!!.gallery != null && viewModel.friendProfileInfo.value!!.liveForumDates != null

            val person = Contacts.getInstance().findPersonByQidWithSA(data.qid)
            var name = if (person != null) person.name else data.name
            // A numeric qid is what this row treats as a friend; every other qid takes the
            // non-friend path below.
            val isFriend = QUtil.isNumeric(data.qid)

            // Members known only by phone number are shown with the last four digits masked
            if (!isFriend && !TextUtils.isEmpty(data.phoneNumber) && TextUtils.isEmpty(data.addrSeq)) {
                // Strips the "N_" prefix, masks the last four characters and turns dashes into
                // spaces. For example, "N_010-1234-5678" becomes "010 1234 XXXX". When four
                // characters or fewer remain, the name is left unmasked and keeps its dashes.
                name = data.qid.replace("N_", "")
                if (name.length > 4) {
                    name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                }
            }

            // Clears whatever the recycled row showed before, so a stale picture from another
            // member is not seen while the new one is chosen or loaded.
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

            // Runs after the profile picture is chosen, so members whose qid is not numeric always
            // get the basic icon at reduced alpha instead.
            if (!isFriend) {
                binding.friendImage.setImageResource(R.drawable.buddy_re_icon_basic)
                binding.friendImage.alpha = 0.4f
            }

            // A row is focusable only outside inquiry and blocked rooms, and only for members who
            // are not blocked, not already friends and not already invited.
            val isFocus = !currentRoomInfo!!.isInquiry && !currentRoomInfo!!.isBlock && !(person != null
                    && (Contacts.getInstance().findBlockPerson(person.q_id) != null || person.isFriend || person.invite_yn))

            val isInfo = QUtil.safeEqual(data.qid, "15525470491")
            // The long-click action needs a focusable row, a qid other than the one compared above
            // and a numeric qid.
            val isLongClick = if (isFocus && !isInfo) isFriend else false
            // Only true when isLongClick is false, so at most one of the two long-click variables
            // is true for a row.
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

    private fun resumeAction(): String { return "resume_action"; }
    fun reDrawOptionMenu() {}
    fun hideOptionMenu() {}
    override fun getPageNo(): String { return "2339"; }
}
