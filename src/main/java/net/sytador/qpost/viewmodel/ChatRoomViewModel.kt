/*
 * Supplies per-row display values and single-selection state for a list of chat rooms. For each
 * RoomInfo, the list rows call the getters to pick the avatar drawable, remote profile image,
 * title, time label and unread badge. selected() and isSelected() track one chosen room by
 * room_no. getPersonInfo resolves a chat member to a contact entry and is shared by the avatar,
 * name and profile-image methods. A room counts as one-to-one when createGroupChat is not a Y
 * flag, and the other party is then read from chatMembers at index 1.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil

open class ChatRoomViewModel : ListModel<RoomInfo>() {
    /**
     * Holds the one currently chosen room, where null means nothing is selected; rooms are
     * compared by room_no rather than by object identity.
     */
    private var selectRoom: RoomInfo? = null
    fun getSelectRoom() = selectRoom
    fun setSelectRoom(room: RoomInfo?) { selectRoom = room }

    /**
     * Only a room with a different room_no replaces the selection, so tapping the selected row
     * again does nothing. A change calls notifyChange so rows rebind and re-query isSelected, and
     * inside TargetSelectActivity the button text is updated with argument 1.
     */
    fun selected(v: View, data: RoomInfo) {
        if (!QUtil.safeEqual(selectRoom?.room_no, data.room_no)) {
            selectRoom = data
            notifyChange()

            if (v.context is TargetSelectActivity) {
                (v.context as TargetSelectActivity).changeButtonText(1)
            }
        }
    }

    fun isSelected(data: RoomInfo): Boolean {
        return if (selectRoom == null) false else QUtil.safeEqual(data.room_no, selectRoom!!.room_no)
    }

    fun isTempQid(data: RoomInfo): Boolean {
        return QUtil.safeEqual(data.singleSenderQid, "15525470491")
    }

    fun isSingleProfile(data: RoomInfo): Boolean {
        // True for MULTI rooms or for rooms not flagged as group chats, which are exactly the
        // cases where getMemberProfileRes does not return the group avatar.
        return RoomInfo.Type.MULTI.`is`(data.chatCaseValue) || !QUtil.safeEqualYn(data.createGroupChat)
    }

    /**
     * A one-to-one room with no members list, no matching contact or an empty gender falls through
     * to the generic profile drawable. Gender "M" picks the male drawable, and any other non-empty
     * value picks the female one.
     */
    fun getMemberProfileRes(data: RoomInfo) : Int {
        if (RoomInfo.Type.MULTI.`is`(data.chatCaseValue)) {
            return R.drawable.img_message118
        } else if (!QUtil.safeEqualYn(data.createGroupChat)) {
            if (QUtil.safeEqual(data.singleSenderQid, "15525470491")) {
                return R.drawable.img_profile_118
            } else if (data.isInquiryToSeller) {
                return R.drawable.img_minishop118
            } else {
                val simpleInfoList = data.chatMembers
                if (simpleInfoList != null) {
                    val personInfo = getPersonInfo(simpleInfoList[1])
                    if (personInfo != null && !TextUtils.isEmpty(personInfo.gender)) {
                        return if (personInfo.gender == "M") R.drawable.img_profile_m_118 else R.drawable.img_profile_w_118
                    }
                }
            }
        } else {
            return R.drawable.img_profile_group_118
        }
        return R.drawable.img_profile_118
    }

    /**
     * In a one-to-one room the contact's name takes priority over room_name. An empty result from
     * either branch becomes "Unknown".
     */
    fun getRoomName(data: RoomInfo) : String? {
        var name: String? = null
        if (!QUtil.safeEqualYn(data.createGroupChat)) {
            val personInfo = getPersonInfo(data.chatMembers!![1])
            name = if (personInfo != null) {
                personInfo.name
            } else {
                data.room_name
            }
        } else {
            name = data.room_name
        }
        return if (TextUtils.isEmpty(name)) {
            "Unknown"
        } else name
    }

    /**
     * Returns null for group rooms and for the fixed qid. Seller and buyer inquiry rooms use the
     * image from qpayNegoInfo. Otherwise the second member's image is searched in order: contact
     * entry, then the member's own profileImgUrl, then the room thumbnail.
     */
    fun getProfile(data: RoomInfo) : String? {
        var profile: String? = null
        if (!QUtil.safeEqualYn(data.createGroupChat) && !QUtil.safeEqual(data.singleSenderQid, "15525470491")) {
            val chatMembers = data.chatMembers
            if (data.isInquiryToSeller) {
                profile = data.qpayNegoInfo!!.imgpath
            } else if (data.isInquiryToBuyer) {
                profile = data.qpayNegoInfo!!.imgpath
            } else if (chatMembers != null && chatMembers.size > 1) {
                val personInfo = getPersonInfo(chatMembers[1])
                if (personInfo != null) {
                    profile = personInfo.profile_img_url
                } else if (!TextUtils.isEmpty(chatMembers[1].profileImgUrl)) {
                    profile = chatMembers[1].profileImgUrl
                } else if (!TextUtils.isEmpty(data.thumbnail_photo_path)) {
                    profile = data.thumbnail_photo_path
                }
            }
        }
        return profile
    }

    /**
     * A qid longer than 12 characters is first cut with safeSubString at 11. The lookup by qid
     * runs first, and the address-book sequence number is only tried when that finds nothing.
     */
    fun getPersonInfo(simpleInfo: ChatMemberInfo): FriendInfo? {
        var qid = simpleInfo.qid
        if (qid.length > 12) {
            qid = QUtil.safeSubString(qid, 11)
        }
        var personInfo: FriendInfo? = null
        if (Contacts.getInstance() != null && Contacts.getInstance().findPersonByQidWithSA(qid) != null) {
            personInfo = Contacts.getInstance().findPersonByQidWithSA(qid)
        }
        if (personInfo == null && simpleInfo.addrSeq != null) {
            personInfo = Contacts.getInstance().findPerson(simpleInfo.addrSeq)
        }
        return personInfo
    }

    /**
     * The stored timestamp and the current time are both formatted as yyyyMMdd, so dates on the
     * same day compare as equal strings. Today shows an hour:minute time with an AM/PM marker,
     * yesterday shows the localized word, and anything older shows MM/dd/yy.
     */
    fun getReceiveTime(data: RoomInfo) : String {
        val receiveTime = data.localLastMessageDt

        val chatDate = QDateUtil.getMillisecToStringDateLocale(receiveTime, "yyyyMMdd")
        val currentTime = QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyyyMMdd")
        return if (currentTime == chatDate) {
            QDateUtil.getMillisecToStringDateLocale(receiveTime, "aa hh:mm")
        } else if (QDateUtil.isYesterday(chatDate)) {
            Veldaren.getInstance().getString(R.string.yesterday)
        } else {
            QDateUtil.getMillisecToStringDateLocale(receiveTime, "MM/dd/yy")
        }
    }

    /**
     * Counts above 9 collapse to a fixed label, so 10 shows as "9+" while 9 shows as "9".
     */
    fun getBadgeCnt(data: RoomInfo) : String {
        return if (data.notReadCntToInt > 9) {
            "9+"
        } else data.notReadCnt.toString()
    }

    /**
     * Every row uses the same layout regardless of position.
     */
    override fun getItemType(position: Int): Int {
        return R.layout.chatroom_list_row
    }

    override fun init() {

    }

    override fun onStop() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
