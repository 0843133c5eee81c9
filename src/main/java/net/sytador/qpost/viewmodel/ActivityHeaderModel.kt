/*
 * Holds a screen header's state as read-only LiveData, each backed by a private mutable field.
 * Most setters assign value directly, so they must run on the main thread. setTitle posts its
 * value instead, so that update arrives later. setTitleImgByRoomInfo picks the title image and its
 * animation flag from the call state and the room's type.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.sytador.qpost.R
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.QUtil

class ActivityHeaderModel {

    private val _headerColor = MutableLiveData<String>()
    val headerColor: LiveData<String> get() = _headerColor

    private val _badge = MutableLiveData<Int>()
    val badge: LiveData<Int> get() = _badge

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _memberCnt = MutableLiveData<String>()
    val memberCnt: LiveData<String> get() = _memberCnt

    private val _rightBtn = MutableLiveData<String>()
    val rightBtn: LiveData<String> get() = _rightBtn

    private val _titleImg = MutableLiveData<Int>()
    val titleImg: LiveData<Int> get() = _titleImg

    private val _titleImgAnim = MutableLiveData<Boolean>()
    val titleImgAnim: LiveData<Boolean> get() = _titleImgAnim

    private val _isRightBtnColor = MutableLiveData<String>()
    val isRightBtnColor: LiveData<String> get() = _isRightBtnColor

    fun setIsRightBtnColor(colortext: String) {
        _isRightBtnColor.value = colortext
    }

    fun setRightBtn(btnName: String) {
        _rightBtn.value = btnName
    }

    fun setBadge(notReadCnt: Int) {
        _badge.value = notReadCnt
    }

    fun setTitle(title: String?) {
        // A null or empty title falls back to "Unknown", and postValue lets any thread call this.
        _title.postValue(if (TextUtils.isEmpty(title)) "Unknown" else title)
    }

    fun setTitleImg(resourceId: Int) {
        _titleImg.value = resourceId
    }

    fun setTitleImgAnim(isAnim: Boolean) {
        _titleImgAnim.value = isAnim
    }

    fun setTitleImgByRoomInfo(roomInfo: RoomInfo?, isCalling: Boolean) {
        // The animation flag is set even when nothing below chooses an image. So a null roomInfo
        // while not calling stops the animation but keeps the previous image.
        setTitleImgAnim(isCalling)

        when {
            isCalling -> setTitleImg(R.drawable.call_return_action_for_chat_btn)
            roomInfo != null -> when {
                roomInfo.isQpostChatOnly -> setTitleImg(R.drawable.chat_qpost_icon)
                roomInfo.isInquiry -> setTitleImg(R.drawable.chat_inquiry_qna)
                roomInfo.isLiveTalk -> setTitleImg(0)
                else -> if (roomInfo.chatMembers!!.size <= 2 && !QUtil.safeEqualYn(roomInfo.createGroupChat) && roomInfo.isExistFriendPhoneNum) {
                    setTitleImg(R.drawable.bt_phone)
                } else setTitleImg(0)
            }
        }
    }
}
