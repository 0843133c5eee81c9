package net.sytador.qpost.message.ui

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.ChatSideMenuBinding
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

open class ChattingActivity : ViewModelActivity(), View.OnClickListener,
    KeyboardListener, PopupWindowListener {
    private var sideMenu: ChatSideMenuBinding? = null
    private var isOpenSide = false

    /**
     * 우측 메뉴 열기 버튼
     */
    fun onOptionMenuButtonClick(sender: View) {
        // The side menu is inflated once and reused; everything inside this block runs only on the
        // first tap, and the code after it runs on every tap.
        if (sideMenu == null) {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val attachToRoot = true
            // attachToRoot is true, so the inflated menu is added straight into the drawer layout.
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
            // The menu spans the screen width minus 35 dp, e.g. 1080 px wide at 3x density gives
            // 1080 - 105 = 975 px.
            val sideMenuWidth = windowWidth - QUtil.dpToPixel(this, 35) //완폭 열기시

            val layoutParams = sideMenu!!.sideLayout.layoutParams
            layoutParams.width = sideMenuWidth
            sideMenu!!.sideLayout.layoutParams = layoutParams

            //현재 우측 측면 메뉴에서 공지 및 중요 메세지 구분없이 3개까지인 정보만 구성해서 작업함.
            val qMessages: List<RoomInfo> = Veldaren.getInstance().getLog().getQmessageList()
            // Counts pinned messages (non-empty pin date) and stops at 3; with 3 pinned, pinning
            // is turned off, otherwise it stays available.
            var cnt = 0
            for (qMessage in qMessages) {
                if (!TextUtils.isEmpty(qMessage.getPinDate())) {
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
        // Listeners are set again on every tap, replacing the previous ones, and the switch state
        // is reloaded from the model each time.
        var checkSwitch =
            sideMenu!!.chatAlramCheck
        var isOn = chatModel.getChatRightMenuModel().isAlramOn().value
        // Throws if the alarm or keyboard LiveData has no value yet.
        checkSwitch.setCheckSwitch(isOn!!)
        checkSwitch.setOnCheckChangeListener { button: CompoundButton?, isSet: Boolean ->
            onAlarmSet(
                isSet
            )
        }


        checkSwitch =
            sideMenu!!.enterkeyCheck
        isOn = chatModel.getChatRightMenuModel().isKeyboardOn().value
        checkSwitch.setCheckSwitch(isOn!!)
        checkSwitch.setOnCheckChangeListener { button: CompoundButton?, isSet: Boolean ->
            onEnterSet(
                isSet
            )
        }

        //최초 1회 수행되도록
        if (chatModel.getChatRightMenuModel().isFirstInit() || chatModel.getChatRightMenuModel().isRemoveMsg()) {
            // Resets the flag before reloading image messages from 0, so the reload only repeats
            // after another message removal.
            chatModel.getChatRightMenuModel().setIsRemoveMsg(false)
            //해당 파트에서는 호출됐을때만 정보를 가지고 있음
            chatModel.loadImageMsgList(0)
        }

        // 그룹챗 만들고난 이후 빈 방 상태로 판단하여 추가 처리진행
        if (QUtil.safeEqualYn(currentRoomInfo!!.getCreateGroupChat())) {
            chatModel.getChatRightMenuModel().setItemList(chatModel.getRoomInfo().getChatMemberList(true))
            if (sideMenu!!.friendsListRecyclerview.adapter == null) {
                sideMenu!!.friendsListRecyclerview
                    .adapter = FriendsListAdapter(chatModel.getChatRightMenuModel())
            }
            val list: List<ChatMemberInfo> = chatModel.getRoomInfo().getChatMemberList(false)
            val listSize = list.size
            // Here a list of exactly getLimitMoreSize() members still counts as within the limit,
            // while the other branches use a strict "<", so the same size can show the "more"
            // state there but not here.
            if (listSize <= currentRoomInfo!!.getLimitMoreSize()) {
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
        } else {
            // A two-member room is a 1:1 chat; index 1 is read as the other member.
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


        if (sideMenu!!.friendsListRecyclerview != null && sideMenu!!.friendsListRecyclerview
                .adapter != null
        ) {
            // The drawer opens after a 50 ms delay and only if the member list adapter was set; in
            // the 1:1 branch where the friend is found in FriendTable no adapter is set here, so
            // the drawer does not open from this call on a first tap.
            sideMenu!!.sideLayout.postDelayed({
                // A second tap while the drawer is open closes it instead, so this button toggles
                // the side menu.
                if (isOpenSide) {
                    sideClose()
                } else {
                    chatModel.getChatRightMenuModel().notifyChange()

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
        // The call button is hidden first and shown only for 1:1 chats that are not inquiries and
        // have a friend phone number, so the previous state never carries over.
        sideMenu!!.chatSideCallButton.visibility = View.GONE
        //전화 연결 버튼 초기화
        if (!currentRoomInfo!!.isInquiry() && !currentRoomInfo!!.isGroupChat() && currentRoomInfo!!.isExistFriendPhoneNum()) {
            sideMenu!!.chatSideCallButton.visibility = View.VISIBLE
        }
    }
}
