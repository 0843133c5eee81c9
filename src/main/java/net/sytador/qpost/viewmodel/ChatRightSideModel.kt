/*
 * Holds the state of a chat room's side panel as LiveData for the view: room type flags, the
 * message-retention radio group, a friend profile, and up to four image or video preview slots.
 * setRoomType reads a RoomInfo, derives the inquiry, multi-talk and group flags, picks the
 * retention radio button from the room's messageSaveTime and posts labels and type strings for all
 * five rows through getMsgSaveStr. Image messages come in through setImageMessageList or the
 * addImageMessage overloads, are kept in imageMessageList, and each of these calls setPreviewImage
 * to refill the preview slots. Member rows open a profile screen and close the panel, inviteFriend
 * adds a member as a friend through the server API, and isMyFriend checks the single partner of a
 * non-group chat against the address book.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.ProfileInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

/**
 * The member rows come from the inherited items, which isMyFriend also reads as the room's member
 * list.
 */
class ChatRightSideModel : ListModel<ChatMemberInfo>() {

    /**
     * A plain flag with no observers, unlike the LiveData fields below; only setIsRemoveMsg writes
     * it here.
     */
    var isRemoveMsg: Boolean = false

    private val _isGroup = MutableLiveData<Boolean>()
    val isGroup: LiveData<Boolean> = _isGroup
    /**
     * Set true for inquiry and live-help rooms alike; setPreviewImage checks it first and hides
     * the previews while it is true, so it should be set before images are loaded.
     */
    private val _isInquiry = MutableLiveData<Boolean>()
    val isInquiry: LiveData<Boolean> = _isInquiry
    private val _isMultiMessage = MutableLiveData<Boolean>()
    val isMultiMessage: LiveData<Boolean> = _isMultiMessage
    private val _isQpayUseYn = MutableLiveData<Boolean>()
    val isQpayUseYn: LiveData<Boolean> = _isQpayUseYn
    private val _isImageMessageExist = MutableLiveData<Boolean>()
    val isImageMessageExist: LiveData<Boolean> = _isImageMessageExist

    /**
     * Four preview slots filled in list order by setPreviewImage; a slot with no matching image is
     * reset to null.
     */
    private val _image1 = MutableLiveData<MessageInfo>()
    val image1: LiveData<MessageInfo> = _image1
    private val _image2 = MutableLiveData<MessageInfo>()
    val image2: LiveData<MessageInfo> = _image2
    private val _image3 = MutableLiveData<MessageInfo>()
    val image3: LiveData<MessageInfo> = _image3
    private val _image4 = MutableLiveData<MessageInfo>()
    val image4: LiveData<MessageInfo> = _image4
    /**
     * Holds pictures and videos only, and index 0 goes to the first slot; the add overloads change
     * this list in place rather than replacing it, so its own observers are not notified and only
     * the preview slots refresh.
     */
    private val _imageMessageList = MutableLiveData<ArrayList<MessageInfo>>()
    val imageMessageList: LiveData<ArrayList<MessageInfo>> = _imageMessageList

    private val _friendProfileInfo = MutableLiveData<ProfileInfo>()
    val friendProfileInfo: LiveData<ProfileInfo> = _friendProfileInfo
    private val _isFriendLimit = MutableLiveData<Boolean>()
    val isFriendLimit: LiveData<Boolean> = _isFriendLimit
    private val _isFriendMore = MutableLiveData<Boolean>()
    val isFriendMore: LiveData<Boolean> = _isFriendMore

    private val _isAlramOn = MutableLiveData<Boolean>()
    val isAlramOn: LiveData<Boolean> = _isAlramOn
    private val _isKeyboardOn = MutableLiveData<Boolean>()
    val isKeyboardOn: LiveData<Boolean> = _isKeyboardOn
    private val _isExistRoom = MutableLiveData<Boolean>()
    val isExistRoom: LiveData<Boolean> = _isExistRoom

    /**
     * Holds the R.id of the checked retention radio button, not an index; setSelectedRadio posts
     * it together with that button's label.
     */
    private val _selectedRadio = MutableLiveData<Int>()
    val selectedRadio: LiveData<Int> = _selectedRadio
    private val _selectedMsgSaveText = MutableLiveData<String>()
    val selectedMsgSaveText: LiveData<String> = _selectedMsgSaveText

    /**
     * Labels for the five retention rows in order; row one is the default row, whose label also
     * shows the app-wide setting.
     */
    private val _msgSaveRadio1 = MutableLiveData<String>()
    val msgSaveRadio1: LiveData<String> = _msgSaveRadio1
    private val _msgSaveRadio2 = MutableLiveData<String>()
    val msgSaveRadio2: LiveData<String> = _msgSaveRadio2
    private val _msgSaveRadio3 = MutableLiveData<String>()
    val msgSaveRadio3: LiveData<String> = _msgSaveRadio3
    private val _msgSaveRadio4 = MutableLiveData<String>()
    val msgSaveRadio4: LiveData<String> = _msgSaveRadio4
    private val _msgSaveRadio5 = MutableLiveData<String>()
    val msgSaveRadio5: LiveData<String> = _msgSaveRadio5

    /**
     * Type strings for the same five rows, each the string form of a SAVE_MSG_TIME ordinal except
     * row one's, which is empty like the messageSaveTime that selects row one.
     */
    private val _msgSaveType1 = MutableLiveData<String>()
    val msgSaveType1: LiveData<String> = _msgSaveType1
    private val _msgSaveType2 = MutableLiveData<String>()
    val msgSaveType2: LiveData<String> = _msgSaveType2
    private val _msgSaveType3 = MutableLiveData<String>()
    val msgSaveType3: LiveData<String> = _msgSaveType3
    private val _msgSaveType4 = MutableLiveData<String>()
    val msgSaveType4: LiveData<String> = _msgSaveType4
    private val _msgSaveType5 = MutableLiveData<String>()
    val msgSaveType5: LiveData<String> = _msgSaveType5

    var isFirstInit = true

    /**
     * Public and mutable, unlike the other LiveData here; setIsAvailablePin writes it with
     * setValue.
     */
    var isAvailablePin = MutableLiveData<Boolean>()

    override fun init() {

    }

    /**
     * The setValue setters must run on the main thread and update observers at once, while the
     * postValue calls elsewhere may run on any thread and are applied later.
     */
    fun setIsExistRoom(bool: Boolean) = _isExistRoom.setValue(bool)
    fun setIsRemoveMsg(bool: Boolean) {
        isRemoveMsg = bool
    }

    fun setIsQpayUseYn(bool: Boolean) = _isQpayUseYn.setValue(bool)
    fun setIsAlramOn(bool: Boolean) = _isAlramOn.setValue(bool)
    fun setIsKeyboardOn(bool: Boolean) = _isKeyboardOn.setValue(bool)
    fun setIsFriendMore(bool: Boolean) = _isFriendMore.setValue(bool)
    fun setIsFriendLimit(bool: Boolean) = _isFriendLimit.setValue(bool)
    fun setFriendProfileInfo(profileInfo: ProfileInfo) = _friendProfileInfo.setValue(profileInfo)

    /**
     * Both values are posted, so reading selectedRadio.value right after this call may still
     * return the old id.
     */
    fun setSelectedRadio(selectedId: Int) {
        _selectedRadio.postValue(selectedId)
        _selectedMsgSaveText.postValue(getMsgSaveStr(selectedId))
    }

    /**
     * The flags are set synchronously before anything else, so a setPreviewImage that follows sees
     * the current inquiry state.
     */
    fun setRoomType(roomInfo: RoomInfo) {
        _isInquiry.setValue(roomInfo.isInquiry || roomInfo.isLiveHelp)
        _isMultiMessage.setValue(roomInfo.isMultiTalk)
        _isGroup.setValue(QUtil.safeEqualYn(roomInfo.createGroupChat))

        // Starts at the default row; if messageSaveTime is non-empty but matches none of the four
        // ordinals, no radio id is posted, yet the text below still uses the default row's label.
        var selectedRadioId = R.id.message_save_radio_btn_1
        if (TextUtils.isEmpty(roomInfo.messageSaveTime)) {
            selectedRadioId = R.id.message_save_radio_btn_1
            _selectedRadio.postValue(selectedRadioId)
        } else if (SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal.toString() == roomInfo.messageSaveTime) {
            selectedRadioId = R.id.message_save_radio_btn_2
            _selectedRadio.postValue(selectedRadioId)
        } else if (SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal.toString() == roomInfo.messageSaveTime) {
            selectedRadioId = R.id.message_save_radio_btn_3
            _selectedRadio.postValue(selectedRadioId)
        } else if (SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal.toString() == roomInfo.messageSaveTime) {
            selectedRadioId = R.id.message_save_radio_btn_4
            _selectedRadio.postValue(selectedRadioId)
        } else if (SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal.toString() == roomInfo.messageSaveTime) {
            selectedRadioId = R.id.message_save_radio_btn_5
            _selectedRadio.postValue(selectedRadioId)
        }

        // The labels are rebuilt on every call, so row one reflects the app-wide preference as it
        // stands each time the room type is set.
        val mr1 = getMsgSaveStr(R.id.message_save_radio_btn_1)
        val mr2 = getMsgSaveStr(R.id.message_save_radio_btn_2)
        val mr3 = getMsgSaveStr(R.id.message_save_radio_btn_3)
        val mr4 = getMsgSaveStr(R.id.message_save_radio_btn_4)
        val mr5 = getMsgSaveStr(R.id.message_save_radio_btn_5)
        val mr1Id = ""
        val mr2Id = SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal
        val mr3Id = SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal
        val mr4Id = SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal
        val mr5Id = SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal

        _msgSaveRadio1.postValue(mr1)
        _msgSaveRadio2.postValue(mr2)
        _msgSaveRadio3.postValue(mr3)
        _msgSaveRadio4.postValue(mr4)
        _msgSaveRadio5.postValue(mr5)

        _msgSaveType1.postValue(mr1Id)
        _msgSaveType2.postValue(mr2Id.toString())
        _msgSaveType3.postValue(mr3Id.toString())
        _msgSaveType4.postValue(mr4Id.toString())
        _msgSaveType5.postValue(mr5Id.toString())

        _selectedMsgSaveText.postValue(getMsgSaveStr(selectedRadioId))
    }

    /**
     * Maps a retention radio button id to its label; any unknown id gives an empty string.
     */
    fun getMsgSaveStr(selectedId: Int): String {
        var selectedStr = ""

        selectedStr = when (selectedId) {
            // The default row shows the app-wide setting in parentheses; for example, a stored
            // preference equal to SIX_MON.ordinal gives default_setting followed by " ( ",
            // save_six_mon and " )".
            R.id.message_save_radio_btn_1 -> {
                // 디폴트 설정
                val defaultSetting = MultilangUtil.getMultiLang(R.string.default_setting)
                val saveYear = " ( ${MultilangUtil.getMultiLang(R.string.save_year)} )"
                val allTime = " ( ${MultilangUtil.getMultiLang(R.string.save_all)} )"
                val sixMon = " ( ${MultilangUtil.getMultiLang(R.string.save_six_mon)} )"
                val oneMon = " ( ${MultilangUtil.getMultiLang(R.string.save_one_mon)} )"

                val savePrefMsgSaveTime = SharedPreferenceManager.getInstance().messageSaveTime
                when {
                    //ALL_TIME, ONE_YEAR, SIX_MON, ONE_MON
                    savePrefMsgSaveTime == SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal -> {
                        defaultSetting + allTime
                    }
                    savePrefMsgSaveTime == SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal -> {
                        defaultSetting + saveYear
                    }
                    savePrefMsgSaveTime == SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal -> {
                        defaultSetting + sixMon
                    }
                    savePrefMsgSaveTime == SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal -> {
                        defaultSetting + oneMon
                    }
                    else -> {
                        // Any other stored preference falls back to the one-year suffix, the same
                        // text as ONE_YEAR.
                        defaultSetting + saveYear
                    }
                }
            }
            R.id.message_save_radio_btn_2 -> MultilangUtil.getMultiLang(R.string.save_all)
            R.id.message_save_radio_btn_3 -> MultilangUtil.getMultiLang(R.string.save_year)
            R.id.message_save_radio_btn_4 -> MultilangUtil.getMultiLang(R.string.save_six_mon)
            R.id.message_save_radio_btn_5 -> MultilangUtil.getMultiLang(R.string.save_one_mon)
            else -> ""
        }

        return selectedStr
    }

    // 이미지 미리보기 시작
    fun setImageMessageList(itemList: ArrayList<MessageInfo>) {
        // Replaces the whole list with only its picture and video messages and then refreshes the
        // previews; the add overloads change nothing while this list is still null.
        _imageMessageList.value = getImageMessageExistList(itemList)
        setPreviewImage()
    }

    /**
     * position must lie inside the list set by setImageMessageList.
     */
    fun getImageMessage(position: Int): MessageInfo = _imageMessageList.value!![position]

    fun getImageMessageCount(): Int = _imageMessageList.value?.size ?: 0

    /**
     * Opens the member's profile: an address-book match sends that person's own qid, address
     * sequence and full record, otherwise only the row's qid and addrSeq are sent. The view's
     * context must be a ChattingActivity, because the panel is closed through that cast
     * afterwards.
     */
    fun onRowClick(v: View, data: ChatMemberInfo, position: Int) {
        val qId = data.qid
        //주소록, 우주소 주소록에서 멤버 검색
        val personInfo = Contacts.getInstance().findPersonByQidWithSA(qId)
        val addrSeq = data.addrSeq

        val startActivityManager = StartActivityManager(v.getSafeContext())
        if (personInfo != null) { // 주소록, 우주소에 있는 멤버
            startActivityManager.activity(ProfileMemberActivity::class.java)
                .putExtra("q_id", personInfo.q_id)
                .putExtra("addrSeq", personInfo.addrSeqNo)
                .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, personInfo as Serializable)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                .start()
        } else { // 주소록, 우주소에 없는 멤버
            startActivityManager.activity(ProfileMemberActivity::class.java)
                .putExtra("q_id", qId)
                .putExtra("addrSeq", data.addrSeq)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)

            // 특수 계정은 이름을 함께 전달
            if (TextUtils.equals(qId, "10000000001")) {
                // Only this one literal qid also gets the row's name, passed as TEMP_QID_NAME.
                startActivityManager.putExtra(ProfileMemberActivity.TEMP_QID_NAME, data.name)
            }
            startActivityManager.start()
        }

        (v.getSafeContext() as ChattingActivity).sideClose()
    }

    // 친구 프로필에 라이브 포럼 정보가 있으면 첫 번째 방의 라이브 큐톡으로 이동
    fun goStore(v: View) {
        // Acts only when the friend profile has at least one live forum date, and then always uses
        // the first entry's roomNo as room_no.
        val liveSellerProfileInfo = friendProfileInfo.value
        if (liveSellerProfileInfo?.liveForumDates != null && liveSellerProfileInfo.liveForumDates.size > 0) {
            val hashMap = HashMap<String, String>()
            hashMap["room_no"] = liveSellerProfileInfo.liveForumDates[0].roomNo
            QMessageManager.goLiveVeldaren(v.getSafeContext(), hashMap, null)
        }
    }

    fun inviteFriend(view: View, memberInfo: ChatMemberInfo) {
        // The row is converted to a FriendInfo and sent along with whether the event model still
        // reports an event.
        val friendInfo = FriendInfo.changeInfo(memberInfo)
        val isFirstEventReward = EventDetail().getSharedModel().isHasEvent
        VeldarenAddrAPI.requestToServerAddFriendsByQid(
            view.getSafeContext(),
            friendInfo,
            false,
            isFirstEventReward,
            object : APIListener<APIModel>() {
                override fun onPostExcute(result: APIModel?) {
                    var resultMsg = ""
                    // On success the address book is reloaded and the member looked up again; an
                    // invited person gets the request-sent text, and anyone else gets the
                    // friend-added text.
                    if (result?.isSuccessYN == true) {
                        Contacts.getInstance().loadAddressBookData(true)
                        val personInfo = Contacts.getInstance().findPersonByQidWithSA(friendInfo.q_id)
                        resultMsg = if (personInfo != null && personInfo.invite_yn) {
                            MultilangUtil.getMultiLang(R.string.Message_Chat_Member__msg_request_friends)
                        } else {
                            MultilangUtil.getMultiLang(R.string.success_qfriends_add)
                        }
                    } else if (result != null) {
                        resultMsg = MultilangUtil.getMultiLang(R.string.fail_acc_server)
                    }
                    if (!TextUtils.isEmpty(resultMsg)) {
                        ToastUtil.showToastTop(resultMsg)
                    }

                    (view.getSafeContext() as ChattingActivity).friendsListNotifyChanged(friendInfo.q_id)
                }

                // Passes the response through unchanged, so onPostExcute receives it as it came.
                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })
    }

    fun setImageMessageExit(z: Boolean) = _isImageMessageExist.postValue(z)

    /**
     * Prepends one message only if it is a picture or video; the new message goes to index 0 and
     * so takes the first preview slot.
     */
    fun addImageMessage(item: MessageInfo) {
        if (IsImageMessageExist(item))
            _imageMessageList.value?.add(0, item)
        setPreviewImage()
    }

    /**
     * Filters first, then prepends the kept messages in their given order; for example, [text,
     * picture A, video B] puts A at 0 and B at 1, ahead of the old items.
     */
    fun addImageMessage(itemList: ArrayList<MessageInfo>?) {
        val imageItemList = getImageMessageExistList(itemList)
        if (imageItemList.size > 0)
            _imageMessageList.value?.addAll(0, imageItemList)
        setPreviewImage()
    }

    /**
     * Unlike the other overloads, this one inserts at index without filtering and returns the
     * backing list itself; index must be within 0 to size.
     */
    fun addImageMessage(index: Int, item: MessageInfo): ArrayList<MessageInfo> {
        _imageMessageList.value?.add(index, item)
        setPreviewImage()
        return _imageMessageList.value!!
    }

    /**
     * Filters like the list overload but inserts at index instead of at the front.
     */
    fun addImageMessage(index: Int, itemList: ArrayList<MessageInfo>?) {
        val imageItemList = getImageMessageExistList(itemList)
        if (imageItemList.size > 0)
            _imageMessageList.value?.addAll(index, imageItemList)
        setPreviewImage()
    }

    fun checkImageMessageExist(): Boolean =
        _imageMessageList.value != null && _imageMessageList.value!!.size > 0

    /**
     * Uses the same picture-or-video test as getImageMessageExistList, so single and bulk adds
     * keep the same kinds of message.
     */
    fun IsImageMessageExist(item: MessageInfo): Boolean =
        QUtil.safeEqual(item.data_type, QMessageFactory.QMessageDataType.PICTURE.toString())
            || item.isVideo


    /**
     * Returns a new list even for null input, so callers get an empty list rather than null.
     */
    fun getImageMessageExistList(itemList: ArrayList<MessageInfo>?): ArrayList<MessageInfo> {
        val imageItemList = ArrayList<MessageInfo>()
        itemList?.forEach { messageInfo ->
            if (messageInfo.isVideo || QUtil.safeEqual(
                    messageInfo.data_type,
                    QMessageFactory.QMessageDataType.PICTURE.toString()
                )
            ) {
                imageItemList.add(messageInfo)
            }
        }
        return imageItemList
    }

    /**
     * Clears all four slots before setPreviewImage refills them, so any slots past the list's end
     * stay null.
     */
    fun initImageMessageData() {
        _image1.postValue(null)
        _image2.postValue(null)
        _image3.postValue(null)
        _image4.postValue(null)
    }

    override fun onBackPressed(): Boolean = false
    override fun onStop() {}
    fun setIsInquiry(bool: Boolean) = _isInquiry.setValue(bool)
    fun setIsAvailablePin(bool: Boolean) = isAvailablePin.setValue(bool)

    // 이미지 메시지 리스트 중 최대 4개를 미리보기로 설정
    fun setPreviewImage() {
        initImageMessageData()
        when {
            _isInquiry.value == true -> {
                setImageMessageExit(false)
                // 인콰이어리 시 이미지 미리보기 숨기기
            }
            _imageMessageList.value != null && _imageMessageList.value!!.size > 0 -> {
                setImageMessageExit(true)
                val cnt = _imageMessageList.value!!.size
                for (i in 0 until cnt) {
                    when (i) {
                        0 -> _image1.postValue(getImageMessage(i))
                        1 -> _image2.postValue(getImageMessage(i))
                        2 -> _image3.postValue(getImageMessage(i))
                        3 -> _image4.postValue(getImageMessage(i))
                        else -> break
                    }
                }
            }
            else -> {
                setImageMessageExit(false)
            }
        }
    }
    // 이미지 미리보기 끝

    // 그룹채팅이 아니고,1:1 채팅 일때.. 상대 Q아이디가 내친구인지 조사..
    fun isMyFriend(): Boolean {
        // Only a room whose group flag is explicitly false and that has exactly one member is
        // checked; a null flag, any other member count, or a member missing from the address book
        // returns false.
        if (_isGroup.value == false && items.value!!.size == 1) {
            val chatMemberInfo = items.value!![0]
            val personInfo = Contacts.getInstance().findPersonByQidWithSA(chatMemberInfo.qid)
            if (personInfo != null) {
                return personInfo.isFriend
            }
        }
        return false
    }
}
