/*
 * Turns a list of FriendInfo entries into the rows of a contacts screen and handles taps on those
 * rows. The screen has two layouts. The flat contacts layout has section headers, with an optional
 * favorites section. The group layout, used when expandBuddy is set and isSelectContactTab is
 * false, has a group info row, a manager header, a manager row, a members header and the member
 * rows. setItemList filters and orders the raw list. getItemCount then recomputes isEmpty,
 * isMemberEmpty and lastIndex, and getItemType and getItem read those flags to map a display
 * position to a layout and a raw index. The click handlers toggle selection in the
 * CheckedMemberManager singleton, refresh the AddressBookStickyLayout and start server requests or
 * activities. Most of these handlers read expandBuddy, keyword and the BUDDYLINK entry of
 * MainActivity.naviSubMap.
 */
package net.sytador.qpost.viewmodel

import android.app.Activity
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.CheckedMemberEventBus
import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.FriendsFragment
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.Live10API
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.profile.BuddyLinkActivity
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

/**
 * super.getItemCount and super.getItem always refer to the filtered raw list stored by
 * setItemList; every position-based method here shifts by the header rows to reach it.
 */
class MemberViewModel : ListModel<FriendInfo>() {

    // veldaren friend list
    val contactsFooterHeight = 60  // dp
    /**
     * Footer heights in dp that resizeFooterHeight picks from: the first for no selection, the
     * second for exactly one selected member, the third for two or more.
     */
    val contactsFooterHeightSelectAmember = 170  // dp
    val contactsFooterHeightSelect2More = 235  // dp
    /**
     * true selects the flat contacts layout, false the group layout with fixed header positions 0,
     * 1 and 3.
     */
    var isSelectContactTab = true
    /**
     * Set by getItemCount in the group layout when the raw list holds exactly one entry (only the
     * manager), which adds an empty-members placeholder at position 4.
     */
    var isMemberEmpty = false
    /**
     * The JvmName keeps the generated getter from clashing with the explicit isMemberSelect()
     * function on the JVM.
     */
    @get:JvmName("isMemberSelectProperty")
    var isMemberSelect = false
    /**
     * While true, setItemList stops the list's scroll and drops the incoming list instead of
     * applying it.
     */
    var isScrolling = false
    /**
     * The JvmName avoids a JVM signature clash with the hand-written setSelectBuddyPosition;
     * isSelectAllVisible only compares it with 0.
     */
    @set:JvmName("setSelectBuddyPositionProperty")
    var selectBuddyPosition = 0
    /**
     * Recomputed on every getItemCount call from the raw list size, so getItemType is only correct
     * after a count call.
     */
    var isEmpty = false
    /**
     * True when the favorite count from setItemList equals the filtered size, so getItemCount adds
     * only one header instead of two.
     */
    var isAllFavoriteMember = false
    /**
     * Display position of the second section header, 0 when there are no favorites; three
     * favorites give 4, so rows 1 to 3 are favorites and row 4 is the next header.
     */
    var favoriteNextIdx = 0
    /**
     * Display position of the footer row, equal to the header-adjusted count computed in
     * getItemCount.
     */
    var lastIndex = 0
    @set:JvmName("setFragmentProperty")
    var fragment: FriendsFragment? = null
    @set:JvmName("setGroupViewModelProperty")
    var groupViewModel: GroupViewModel? = null
    /**
     * The group being viewed; null in plain contacts mode. The group handlers dereference it with
     * !! and throw if it is unset.
     */
    @get:JvmName("getExpandBuddyProperty") @set:JvmName("setExpandBuddyProperty")
    var expandBuddy: GroupInfo? = null
    /**
     * Search text; when non-empty, setItemList keeps only entries whose name or phone numbers
     * match it.
     */
    @set:JvmName("setKeywordProperty")
    var keyword: String? = null
    /**
     * Current user's id, loaded in init; used to recognise the user's own row.
     */
    var myQid: String? = null
    /**
     * The entry whose q_id equals this is taken out of the filtered list and reinserted at index
     * 0.
     */
    @set:JvmName("setOwnerQidProperty")
    var ownerQid: String? = null

    /** The same members in the getter and setter form some callers use. */
    fun isMemberSelect() = isMemberSelect
    fun setSelectBuddyPosition(position: Int) { selectBuddyPosition = position }
    fun getExpandBuddy() = expandBuddy
    fun setExpandBuddy(buddy: GroupInfo?) { expandBuddy = buddy }
    fun setOwnerQid(qid: String?) { ownerQid = qid }
    fun setKeyword(keyword: String?) { this.keyword = keyword }
    fun setFragment(fragment: FriendsFragment?) { this.fragment = fragment }
    fun setGroupViewModel(groupViewModel: GroupViewModel?) { this.groupViewModel = groupViewModel }

    /**
     * Trace for the contacts layout with 10 filtered entries and favoriteNextIdx 4: the count is
     * 12, so row 12 is the footer, rows 0 and 4 are headers and the rest are member rows.
     */
    override fun getItemType(position: Int): Int {
        var type = R.layout.row_member_list
        // The footer check comes first, so the last row is a footer even for an empty list, where
        // lastIndex is 1.
        if (position == lastIndex) {
            type = R.layout.main_contacts_footer
        } else {
            if (isSelectContactTab) {
                // An empty list has a single content row at position 0, which shows the
                // search-empty row when searching or selecting, the no-contacts row when Contacts
                // has no members, or else a plain section row.
                if (isEmpty) {
                    type = if (!keyword.isNullOrEmpty() || isMemberSelect) {
                        R.layout.main_contacts_search_empty_row
                    } else {
                        if (Contacts.getInstance().isNoMember) {
                            R.layout.row_contacts_empty
                        } else {
                            R.layout.row_buddy_section
                        }
                    }
                } else if (position == 0 || (favoriteNextIdx > 0 && favoriteNextIdx == position)) {
                    type = R.layout.row_buddy_section
                }
            } else {
                // Without a group and with no entries, only the empty row is shown; with a group
                // set, position 0 still renders the group info row even when the list is empty.
                type = if (expandBuddy == null && isEmpty) {
                    R.layout.row_buddy_empty
                } else {
                    if (position == 0) {  //editable info
                        R.layout.row_buddy_group_info
                    } else if (position == 1 || position == 3) {  //manager, members 헤더
                        R.layout.row_buddy_section
                    } else if (isMemberEmpty && position == 4) {
                        R.layout.main_contacts_search_empty_row
                    } else {
                        R.layout.row_member_list
                    }
                }
            }
        }
        return type
    }

    /**
     * Must run before the own-row checks (isMyInfo, onMemberClick), which compare against myQid.
     */
    override fun init() {
        myQid = DeviceInfo.getUserQid()
    }

    /**
     * Adds the header rows to the raw size, stores the footer position in lastIndex and returns
     * one more for the footer. Group layout with 5 raw entries: 5 + 3 = 8, so lastIndex is 8 and
     * the result is 9. With 1 raw entry: 1 + 1 placeholder + 3 = 5, so rows are info, header,
     * manager, header, empty and footer.
     */
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        isEmpty = count == 0

        if (!isSelectContactTab) {
            if (!isEmpty) {
                // A single raw entry is the manager alone, so one placeholder row stands in for
                // the missing members.
                count += if (count == 1) {
                    isMemberEmpty = true // 매니저만 쓰는 경우
                    1
                } else {
                    isMemberEmpty = false
                    0
                }
                count += 3  // group info row + manager and member headers
            } else {
                // An empty list collapses to one content row, whichever layout is active.
                count = 1 // 리스트 empty의 경우
            }
        } else {
            if (!isEmpty) {
                // section headers
                count += if (favoriteNextIdx > 0 && !isAllFavoriteMember) 2 else 1
            } else {
                count = 1 // 리스트 empty의 경우
            }
        }

        // lastIndex is the count before the footer is added, so it is exactly the footer's
        // position.
        lastIndex = count
        return count + 1
    }

    /**
     * Header, footer and placeholder rows get an empty FriendInfo built from a blank Builder, so
     * binding code never reads a raw index for them.
     */
    override fun getItem(position: Int): FriendInfo {
        return if (position == lastIndex) {
            FriendInfo.Builder().build()
        } else if (isSelectContactTab) {
            if (position == 0 || (favoriteNextIdx > 0 && favoriteNextIdx == position)) {
                FriendInfo.Builder().build()
            } else {
                // Shifts past the headers. With favoriteNextIdx 4, position 2 maps to raw 1 (one
                // shift) and position 6 maps to raw 4 (two shifts). With no favorites, position 3
                // maps to raw 2.
                var fixPosition = position
                if (favoriteNextIdx > 0) {
                    fixPosition -= 1
                }
                if (position > favoriteNextIdx) {
                    fixPosition -= 1
                }
                super.getItem(fixPosition)
            }
        } else {
            if (position == 0 || (isMemberEmpty && position == 4)) {
                FriendInfo.Builder().build()
            } else if (position == 1 || position == 3) {
                FriendInfo.Builder().build()
            } else {
                // The group layout has two rows (info and manager header) before the manager and
                // three before the members: position 2 maps to raw 0 and position 5 maps to raw 2.
                var fixPosition = 2
                if (position > 3) {
                    fixPosition += 1
                }
                super.getItem(position - fixPosition)
            }
        }
    }

    /**
     * Filters the incoming entries, counts favorites, moves the owner to the front, optionally
     * prepends the current user and only then hands the result to the base list.
     */
    override fun setItemList(itemList: ArrayList<FriendInfo>) {
        // The new list is dropped, not queued, so the caller has to call this again after
        // scrolling ends.
        if (isScrolling) {
            fragment?.binding?.mainContactsLayout?.stopScroll()
            return
        }

        var filterList: ArrayList<FriendInfo> = ArrayList()
        var myUser: FriendInfo? = null
        // The elvis binds tighter than the comparison, so this reads (expandBuddy?.seq ?: 0) > 0.
        // It is true when the BUDDYLINK entry of naviSubMap is 1, or in member selection inside a
        // group with a positive seq.
        var isBuddy = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 1 || (isMemberSelect && expandBuddy?.seq ?: 0 > 0)
        var myFavoriteCount = 0
        for (item in itemList) {
            // An entry survives the keyword if QHangulUtil matches its name, or if the keyword is
            // a substring of any of its number fields.
            if (!keyword.isNullOrEmpty()) {
                if (!QHangulUtil.matchString(item.name, keyword!!)) {
                    if (!isNumberSearch(item, keyword!!)) {
                        continue
                    }
                }
            }

            // Favorites are counted after the keyword filter but before the q_id and owner checks
            // below, and only outside buddy mode.
            if (!isBuddy && item.favorite_yn) {
                myFavoriteCount++
            }

            // Parsed as (isSelectContactTab && !isBuddy) || (isBuddy && q_id not empty). In the
            // group layout outside buddy mode, no entry passes.
            if (isSelectContactTab && !isBuddy || isBuddy && !TextUtils.isEmpty(item.q_id)) {
                // The owner is held back and later reinserted at index 0, so it never appears
                // twice.
                if (QUtil.safeEqual(ownerQid, item.q_id)) {
                    myUser = item
                    continue
                }
                // During member selection, entries MessageDatabaseHelper reports as Qoobo ids are
                // left out.
                if (isMemberSelect && MessageDatabaseHelper.isQooboQid(item.q_id)) {
                    continue
                }
                filterList.add(item)
            }
        }

        // The group layout without a search gets a synthetic row for the current user, built from
        // Veldaren's myInfo; myInfo!! throws if it is not loaded.
        if (expandBuddy != null && !isSelectContactTab && TextUtils.isEmpty(keyword)) {
            //나의 정보 넣기
            var myInfo = Veldaren.getInstance().myInfo
            var myFriend = FriendInfo.Builder()
                .Name(myInfo!!.custNm)
                .profile_img_url(myInfo.profileimagePath)
                .build()
            myFriend.q_id = myQid
            myFriend.setGender(myInfo.gender)
            filterList.add(0, myFriend)
        }

        // Inserted after the user's own row, so the owner ends up at index 0, which getItem maps
        // to the manager row at position 2.
        myUser?.let { filterList.add(0, it) }
        // The +1 accounts for the favorites header at position 0: 3 favorites put the next header
        // at 4.
        favoriteNextIdx = if (myFavoriteCount > 0) {
            myFavoriteCount + 1 // title
        } else {
            0
        }
        isAllFavoriteMember = myFavoriteCount == (filterList.size)

        super.setItemList(filterList)
    }

    /**
     * Plain substring checks on four number fields in turn; a null entry or an entry with all
     * fields empty returns false.
     */
    private fun isNumberSearch(pi: FriendInfo?, text: String): Boolean {
        if (pi != null) {
            if (!TextUtils.isEmpty(pi.number) && pi.number.contains(text)) {
                return true
            }
            if (!TextUtils.isEmpty(pi.iqPhoneNumber) && pi.iqPhoneNumber.contains(text)) {
                return true
            }
            if (!TextUtils.isEmpty(pi.qNumber) && pi.qNumber.contains(text)) {
                return true
            }
            if (!TextUtils.isEmpty(pi.subTelNos) && pi.subTelNos.contains(text)) {
                return true
            }
        }
        return false
    }

    @DrawableRes
    fun getMemberProfileRes(data: FriendInfo): Int {
        val gender = data.getGender()
        return if (data.isVeldarenMember()) {
            if (!TextUtils.isEmpty(gender)) {
                if (gender == "M") {
                    R.drawable.img_profile_m_118
                } else if (gender == "F") {
                    R.drawable.img_profile_w_118
                } else {
                    R.drawable.img_profile_118
                }
            } else {
                R.drawable.img_profile_118
            }
        } else {
            R.drawable.buddy_re_icon_basic
        }
    }

    @DrawableRes
    fun getMemberActionBtnRes(data: FriendInfo): Int {
        return if (MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] != 0 && TextUtils.isEmpty(keyword)) R.drawable.buddy_search_icon_more
        else if (!data.isFriend()) {
            if (data.isVeldarenMember()) {
                if (data.invite_yn) R.drawable.buddy_re_icon_delete else R.drawable.buddy_re_icon_add
            } else {
                if (data.invite_yn) R.drawable.buddy_re_icon_invite_delete else R.drawable.buddy_re_icon_invite
            }
        } else {
            0
        }
    }

    /**
     * In the contacts layout, position 0 with favorites gets the favorites label. Every other
     * header gets the search, buddylink-members or contacts label. In the group layout, position 1
     * is the manager header and any other header shows the member count excluding the manager: 5
     * raw entries give 4.
     */
    fun getSectionName(position: Int): String {
        return if (isSelectContactTab) {
            if (favoriteNextIdx > 0 && position == 0) {
                if (isMemberSelect) {
                    MultilangUtil.getMultiLang(R.string.Contacts_Select__label_favorites)
                } else {
                    MultilangUtil.getMultiLang(R.string.favorite)
                }
            } else if (isMemberSelect) {
                if (TextUtils.isEmpty(keyword)) {
                    if (expandBuddy != null && expandBuddy!!.seq > 0) {
                        MultilangUtil.getMultiLang(R.string.Contacts_Select__label_buddylink_members)
                    } else {
                        MultilangUtil.getMultiLang(R.string.Contacts_Select__label_contacts)
                    }
                } else {
                    MultilangUtil.getMultiLang(R.string.Contacts_Select__label_search_result)
                }
            } else if (expandBuddy != null && expandBuddy!!.seq > 0) {
                MultilangUtil.getMultiLang(R.string.members)
            } else {
                MultilangUtil.getMultiLang(R.string.contacts)
            }
        } else {
            if (position == 1) {
                MultilangUtil.getMultiLang(R.string.manager)
            } else {
                if (super.getItemCount() > 1) {
                    String.format(MultilangUtil.getMultiLang(R.string.community_members), super.getItemCount() - 1)
                } else {
                    MultilangUtil.getMultiLang(R.string.members)
                }
            }
        }
    }

    /**
     * Starts from true, so with no group it yields the deselect label. Closed members are skipped
     * only in shared groups, and any unchecked remaining person switches the label to select-all.
     */
    val selectAllText: String
        get() {
            var isSelectAll = true
            if (expandBuddy != null) {
                isSelectAll = true
                for (person in expandBuddy!!.personList) {
                    if (expandBuddy!!.share_yn &&
                        expandBuddy!!.closeMemberMap[person.addrSeqNo] != null
                    ) {
                        continue
                    }
                    if (!CheckedMemberManager.getInstance().isExistMember(person)) {
                        isSelectAll = false
                    }
                }
            }
            return if (isMemberSelect) {
                if (isSelectAll) {
                    MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_deselect)
                } else {
                    MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_select_all)
                }
            } else {
                if (isSelectAll) {
                    MultilangUtil.getMultiLang(R.string.deselect_all)
                } else {
                    MultilangUtil.getMultiLang(R.string.select_all)
                }
            }
        }

    /**
     * Shown on the manager header of a group, or on the top header in selection mode once a buddy
     * position is set, and never when only the manager exists or a search is active.
     */
    fun isSelectAllVisible(position: Int): Boolean {
        return ((!isSelectContactTab && position == 1) || (isMemberSelect && selectBuddyPosition > 0 && position == 0))
                && !isMemberEmpty && TextUtils.isEmpty(keyword)
    }

    /**
     * Hidden on the favorites header and during member selection; otherwise shown only when the
     * BUDDYLINK entry of naviSubMap is 0.
     */
    fun isShowQfriendsBtn(position: Int): Boolean {
        return if (favoriteNextIdx > 0 && position == 0
            || isMemberSelect) {
            false
        } else {
            MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
        }
    }

    /**
     * Toggles the tapped entry's membership in CheckedMemberManager, then refreshes the list, the
     * selection count and the sticky panel, and scrolls the row clear of the panel.
     */
    fun onMemberClick(view: View, data: FriendInfo, position: Int) {
        MainFragmentEventBus.onHidKeyboard(0)
        // A closed member of a shared group shown in the group layout cannot be toggled, and
        // neither can the user's own row.
        val byLongBuddyMember = !isMemberSelect && !isSelectContactTab && expandBuddy != null && expandBuddy!!.share_yn
                && expandBuddy!!.closeMemberMap[data.addrSeqNo] != null
        if (!QUtil.safeEqual(data.q_id, myQid) && !byLongBuddyMember) {
            // Qoobo entries open a web page instead of being selected, and are ignored while the
            // duplicate-qid list is non-empty.
            if (MessageDatabaseHelper.isQooboQid(data.q_id)) {
                if (CheckedMemberManager.getInstance().memberListDuplicateQid.size > 0) {
                    return
                }
                // For nation codes QB and SG, a single chat room is created without navigating
                // when none exists yet for this q_id.
                if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                    if (ChattingTable.getChatSingleRoomByQidIndex(data.q_id) == null) {
                        ChatModel.createRoomNonMove("22600835867", "QooBo_QB")
                    }
                } else if (QUtil.safeEqual(DeviceInfo.getNationCode(), "SG")) {
                    if (ChattingTable.getChatSingleRoomByQidIndex(data.q_id) == null) {
                        ChatModel.createRoomNonMove("15600523372", "QooBo_SG")
                    }
                }
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                    .putExtra("url", "/gmkt.inc/mobile/cscenter/qoobolivechatting.aspx")
                    .putExtra("is_back_action_use_history", false)
                    .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                    .putExtra("qoobo_qid", data.q_id)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal).start()
                return
            }

            val isQfriendsTab = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
            // A pending-invite non-friend member on the Qfriends tab goes to onClickMemberAction
            // instead of being selected.
            if (!data.isFriend() && data.isVeldarenMember && data.invite_yn && isQfriendsTab) {
                if (CheckedMemberManager.getInstance().memberListDuplicateQid.size > 0) {
                    return
                }
                onClickMemberAction(view, data, position)
                return
            } else if (CheckedMemberManager.getInstance().getMember(data) != null) {
                CheckedMemberManager.getInstance().remove(data)
            } else {
                CheckedMemberManager.getInstance().subKey(data.addrSeqNo).member(data).add()
            }

            notifyChange()

            CheckedMemberEventBus.onCount(CheckedMemberManager.getInstance().size())

            // Assumes the view's context is an Activity. The sticky panel is told whether the
            // group is a buddy-link group before it redraws.
            var stickyLayout = (view.context as Activity).findViewById<AddressBookStickyLayout>(R.id.sticky_layout)
            if (expandBuddy != null && stickyLayout != null) {
                stickyLayout.isBuddyLinkContacts = !expandBuddy!!.isFriendGroup
            }
            stickyLayout?.stickyNotifyChanged(true)

            // Scrolls the tapped row above the selection panel when it would be covered
            fragment?.let {
                // Both !! dereferences throw if the list has no layout manager or the tapped row
                // is not currently laid out.
                val llm = it.binding.mainContactsLayout.layoutManager as LinearLayoutManager?
                val lastVisiblePosition = llm!!.findLastVisibleItemPosition()
                val lastVisibleView = llm.findViewByPosition(position)
                val location = IntArray(2)
                lastVisibleView!!.getLocationOnScreen(location)
                var y = location[1]
                val selectedCount = CheckedMemberManager.getInstance().getMemberList().size
                // Approximate panel height in dp: taller once two or more members are selected.
                val contactsLayoutHeight = if (selectedCount > 1) {
                    QUtil.dpToPixel(stickyLayout, 286)
                } else {
                    QUtil.dpToPixel(stickyLayout, 219)
                }

                // Space left below the tapped row, taken as the list height minus the row's screen
                // y.
                val buttonHeight = it.binding.mainContactsLayout.height - y
                val mainlocation = IntArray(2)
                it.binding.mainContactsLayout.getLocationOnScreen(mainlocation)
                val minY = mainlocation[1]
                // The footer grows before any scroll, so the list has room to move the row above
                // the panel.
                resizeFooterHeight(view)
                // Scrolls only when the row is within 4 rows of the last visible one and the space
                // below it is smaller than the panel. The offset works out to height − panel −
                // (minY − 150): a list top at y 200 gives height − panel − 50.
                if (lastVisiblePosition > 0 && lastVisiblePosition - position < 4 && buttonHeight < contactsLayoutHeight) {
                    // The row just before the footer also collapses the fragment header first.
                    if (position == lastIndex - 1) {
                        it.headerScrollup()
                    }
                    llm.scrollToPositionWithOffset(position, it.binding.mainContactsLayout.height - contactsLayoutHeight - (150 - (300 - minY)))
                }
            }
        }
    }

    // Adjusts the list footer height to the number of selected members
    fun resizeFooterHeight(view: View) {
        // The footer is looked up among the list's current children, so nothing changes when it is
        // scrolled off screen; it is resized again on the next call.
        fragment?.let {
            val memberList = CheckedMemberManager.getInstance().getMemberList()
            val selectedCount = memberList.size
            val recyclerView = it.binding.mainContactsLayout
            val footerView = recyclerView.findViewById<LinearLayout>(R.id.contacts_footer)
            if (footerView != null) {
                val params = footerView.layoutParams
                val height = if (selectedCount == 1) {
                    contactsFooterHeightSelectAmember
                } else if (selectedCount > 1) {
                    contactsFooterHeightSelect2More
                } else {
                    contactsFooterHeight
                }
                params.height = QUtil.dpToPixel(it.binding.mainContactsLayout, height)
                footerView.layoutParams = params
            }
        }
    }

    /**
     * A group without a room number asks to create a square and, on confirm, sends the group
     * update through ClickGroupListener. A group with a room clears its new-message flag and opens
     * the room.
     */
    fun onClickGroup(view: View) {
        val bulder = CustomDialog.Builder()
        val group = expandBuddy!!
        if (TextUtils.isEmpty(group.roomNumber)) {
            bulder.Type(CustomDialog.TYPE.CHECK)
                .Message(
                    MultilangUtil.getMultiLang(
                        R.string.buddy_link_square_make_question
                    )
                )
                .PositiveClick { _ ->
                    group.isSquareYn = true
                    // The null check only guards progress; the dialog callback and the show call
                    // below cast the context unconditionally.
                    val viewModel = if (view.context is ViewModelActivity) (view.context as ViewModelActivity).viewModel else null
                    viewModel?.showProgress()
                    VeldarenAddrAPI.requestToServerUpdateBuddyLink(
                        view.context,
                        group,
                        ClickGroupListener(viewModel, this, group, view)
                    )
                    (view.context as ViewModelActivity).viewModel.hideCustomDialog()
                }.NegativeClick { _ -> notifyChange() }
                .dissmissEvent { _ -> notifyChange() }
            (view.context as ViewModelActivity).viewModel.showCustomDialog(bulder)
        } else {
            Contacts.getInstance().setBuddyLinkNewCnt()
            // The old new-message value is captured before it is reset to "N", so the room opens
            // knowing whether unread messages existed.
            var newMsgYn = "N"
            try {
                val details = FriendsFragment.serverDetailInfo
                val detail = details?.get(group.seqStr)
                if (details != null && detail != null) {
                    newMsgYn = detail.isNew_msg_yn()
                    detail.setNew_msg_yn("N")
                    details[group.seqStr] = detail
                }

                // The group is written back off the main thread; failures inside the block are not
                // caught by the surrounding try.
                AsyncTask.execute {
                    Contacts.getInstance().updateGroup(
                        group
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val details = HashMap<String, String>()
            details["room_no"] = group.roomNumber
            details["shop_name"] = group.name
            details["new_msg_yn"] = newMsgYn
            QMessageManager.goLiveVeldaren(view.context, details, null)
        }
    }

    /**
     * The owner edits the group in BuddyLinkActivity, passing groupID only for a non-zero seq;
     * anyone else is offered to leave.
     */
    fun onClickSetting(view: View) {
        val group = expandBuddy!!
        if (QUtil.safeEqual(group.qid, myQid)) {
            if (group.seq == 0) {
                StartActivityManager(fragment).activity(BuddyLinkActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal)
                    .start()
            } else {
                StartActivityManager(fragment).activity(BuddyLinkActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal)
                    .putExtra("groupID", group.seq)
                    .start()
            }
        } else {
            onLeave(view)
        }
    }

    /**
     * Builds a chat room from the group's members minus closed ones. The room name counts as
     * changed when the group name is non-empty. A toast is shown when no member remains.
     */
    fun onClickChat(view: View) {
        val memberList: ArrayList<FriendInfo> =
            ArrayList()
        val group = expandBuddy!!
        if (group.personList.size > 0) {
            val roomName = group.name
            val roomInfo = RoomInfo()
            roomInfo.room_name = roomName
            if (!TextUtils.isEmpty(roomName)) {
                roomInfo.room_name_change_yn = "Y"
            } else {
                roomInfo.room_name_change_yn = "N"
            }
            for (info in group.personList) {
                if (expandBuddy!!.closeMemberMap[info.addrSeqNo] == null) {
                    memberList.add(info)
                }
            }
            if (memberList.size > 0) {
                val roomInfoJson =
                    ChatModel.makeRoomMemberInfo(memberList, roomInfo)
                ChatModel.startChatting(view.context, roomInfoJson)
            } else {
                ToastUtil.showToastCenter(
                    MultilangUtil.getMultiLang(
                        R.string.check_disable_member_text
                    )
                )
            }
        } else {
            ToastUtil.showToastCenter(
                MultilangUtil.getMultiLang(
                    R.string.check_disable_member_text
                )
            )
        }
    }

    /**
     * Calls every person in the group, including closed ones, then clears the selection and
     * broadcasts deSelectAllList so other lists drop their checks.
     */
    fun onClickCall(view: View) {
        val group = expandBuddy!!
        val memberList = group.personList
        if (memberList.size > 0) {
            val viewModel = (view.context as ViewModelActivity).viewModel
            CallManager.getInstance().init().callingGroupTalk(
                viewModel,
                group.name,
                memberList
            )

            CheckedMemberManager.getInstance().init()
            ContactsEventBus.onContactsEvent("deSelectAllList")
        } else {
            ToastUtil.showToastCenter(
                MultilangUtil.getMultiLang(
                    R.string.no_buddy_member_to_call
                )
            )
        }
    }

    /**
     * The first pass decides whether all selectable members are already checked; the second adds
     * or removes all of them accordingly. Any exception, including an unset expandBuddy, is
     * swallowed.
     */
    fun onSelectAll(view: View) {
        try {
            val group = expandBuddy!!

            var isAllSelected = true
            for (info in group.personList) {
                if (group.share_yn && group.closeMemberMap[info.addrSeqNo] != null) {
                    continue
                }
                if (!CheckedMemberManager.getInstance().isExistMember(info)) {
                    isAllSelected = false
                }
            }

            var isArrayChange = false
            for (info in group.personList) {
                // This pass skips anyone in closeMemberMap whatever share_yn is, while the first
                // pass skips them only in shared groups.
                if (group.closeMemberMap[info.addrSeqNo] == null) {
                    if (!isAllSelected) {
                        CheckedMemberManager.getInstance().subKey(info.addrSeqNo).member(info)
                            .add()
                    } else {
                        CheckedMemberManager.getInstance().remove(info)
                    }
                    isArrayChange = true
                }
            }

            // The list and sticky panel are refreshed only when at least one member was touched; a
            // missing sticky layout throws into the catch.
            if (isArrayChange) {
                notifyChange()

                var stickyLayout = (view.context as Activity).findViewById<AddressBookStickyLayout>(R.id.sticky_layout)
                stickyLayout.isBuddyLinkContacts = !group.isFriendGroup
                stickyLayout.stickyNotifyChanged(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isQfriendsOnly(): Boolean {
        // Filter value 1 means Qfriends only; anything else shows everyone.
        return SharedPreferenceManager.getInstance().friendFilterValue == 1
    }

    fun onQfriendsFilterClick(view: View) {
        // Flips the stored filter between 0 and 1, mirrors it on the button and asks the list to
        // reload through the event bus.
        SharedPreferenceManager.getInstance().friendFilterValue =
            if (SharedPreferenceManager.getInstance().friendFilterValue == 1) 0 else 1
        view.isSelected = isQfriendsOnly()

        ContactsEventBus.onContactsEvent("initListView")
    }

    /**
     * Asks for confirmation, then unsubscribes from the group's seq via LeaveListener. Cancel and
     * dismiss only refresh the list, and the dismiss refresh is posted to the UI thread.
     */
    fun onLeave(view: View) {
        val builder = CustomDialog.Builder()
        if (expandBuddy != null) {
            val viewModel = (view.context as ViewModelActivity).viewModel
            builder
                .Type(CustomDialog.TYPE.CHECK)
                .Message(
                    MultilangUtil.getMultiLang(
                        R.string.q_directory_leave_check
                    )
                )
                .PositiveClick {
                    viewModel.showProgress()
                    VeldarenAddrAPI.requestToServerUpdateGroupSubscribe(
                        expandBuddy!!.seq,
                        false,
                        LeaveListener(this, viewModel, view)
                    )
                }
                .NegativeClick { notifyChange() }
                .dissmissEvent { (view.context as ViewModelActivity).runOnUiThread { notifyChange() } }
            viewModel.showCustomDialog(builder)
        }
    }

    /**
     * Same flow as onClickGroup but with BoothGroupListener, and after opening the room it also
     * refreshes this model and the parent group model.
     */
    fun onBooth(view: View) {
        var newMsgYn = "N"
        val builder = CustomDialog.Builder()
        val viewModel = (view.context as ViewModelActivity).viewModel
        val group = expandBuddy!!
        if (TextUtils.isEmpty(group.roomNumber)) {
            builder.Type(CustomDialog.TYPE.CHECK)
                .Message(
                    MultilangUtil.getMultiLang(
                        R.string.buddy_link_square_make_question
                    )
                )
                .PositiveClick { _ ->
                    group.isSquareYn = true
                    viewModel.showProgress()
                    VeldarenAddrAPI.requestToServerUpdateBuddyLink(
                        view.context,
                        group,
                        BoothGroupListener(viewModel, group, view, this)
                    )
                    viewModel.hideCustomDialog()
                }.NegativeClick { _ -> notifyChange() }
                .dissmissEvent { _ -> notifyChange() }
            viewModel.showCustomDialog(builder)
        } else {
            Contacts.getInstance().setBuddyLinkNewCnt()
            try {
                val details = FriendsFragment.serverDetailInfo
                val detail = details?.get(group.seqStr)
                if (details != null && detail != null) {
                    newMsgYn = detail.isNew_msg_yn()
                    detail.setNew_msg_yn("N")
                    details[group.seqStr] = detail
                }

                AsyncTask.execute {
                    Contacts.getInstance().updateGroup(
                        group
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val details = HashMap<String, String>()
            details["room_no"] = group.roomNumber
            details["shop_name"] = group.name
            details["new_msg_yn"] = newMsgYn
            QMessageManager.goLiveVeldaren(view.context, details, null)
            notifyChange()
            // 부모 갱신 처리
            groupViewModel?.notifyChange()
        }
    }

    fun isMyGroup(): Boolean {
        return expandBuddy != null && expandBuddy!!.owner_yn
    }

    /**
     * The user's own row, unless the user is a closed member of a shared group.
     */
    fun isMyInfo(data: FriendInfo): Boolean {
        val isBuddyLinkCloseMember = expandBuddy != null && expandBuddy!!.share_yn &&
                expandBuddy!!.closeMemberMap[data.addrSeqNo] != null
        return QUtil.safeEqual(data.q_id, myQid) && !isBuddyLinkCloseMember
    }

    /**
     * No action button in selection mode, on the user's own row or when getMemberActionBtnRes
     * returns 0.
     */
    fun isMemberActionBtnVisible(data: FriendInfo): Boolean {
        return !isMemberSelect && !isMyInfo(data) && getMemberActionBtnRes(data) > 0
    }

    /**
     * Checked means present in CheckedMemberManager, not prefixed there, and not a closed
     * shared-group member in the group layout outside selection.
     */
    fun isCheck(data: FriendInfo): Boolean {
        val isPrefix =
            CheckedMemberManager.getInstance().getMember(data.addrSeqNo) != null && CheckedMemberManager.getInstance()
                .getMember(data.addrSeqNo).preFixed
        val isBuddyLinkCloseMember =
            !(isMemberSelect || isSelectContactTab) && expandBuddy != null && expandBuddy!!.share_yn &&
                    expandBuddy!!.closeMemberMap[data.addrSeqNo] != null
        return (!isBuddyLinkCloseMember && !isPrefix
                && CheckedMemberManager.getInstance().isExistMember(data))
    }

    @DrawableRes
    fun getMemberBackColor(data: FriendInfo): Int {
        return if (isCheck(data)) {
            R.drawable.member_select_color
        } else {
            if (data.isNew) R.drawable.member_new_color else R.drawable.list_color_n_white
        }
    }

    /**
     * In selection mode, or for an already-checked entry, the tap becomes a selection toggle.
     */
    fun onClickMemberAction(view: View, data: FriendInfo, position: Int) {
        MainFragmentEventBus.onHidKeyboard(0)
        if ((isCheck(data) || isMemberSelect)) {
            onMemberClick(view, data, position)
            return
        }

        // A tap on the avatar opens the user's own profile or the member's profile, passing the
        // entry as a Serializable extra.
        if (view.id == R.id.profile_image) {
            if (QUtil.safeEqual(data.q_id, myQid)) {
                StartActivityManager(view.context).activity(ProfileMyActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal)
                    .start()
            } else {
                StartActivityManager(view.context).activity(ProfileMemberActivity::class.java)
                    .putExtra("q_id", data.q_id)
                    .putExtra("addrSeq", data.addrSeqNo)
                    .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, data as Serializable)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                    .start()
            }

            return
        }

        // On the buddy-link tab a member sheet opens. On the Qfriends tab the entry is stored in
        // MediaManager.sSelectMember, then a pending invite is cancelled or a friend request is
        // sent.
        val isQfriendsTab = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
        if (!isQfriendsTab) {
            showBuddyMemberDialog(view, data)
        } else {
            MediaManager.sSelectMember = data
            if (data.invite_yn) {
                VeldarenAddrAPI.requestToServerCancelInviteFriend(
                    view.context,
                    data,
                    MemberActionSyncListener()
                )
            } else {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(
                    view.context,
                    data,
                    true,
                    EventDetail().sharedModel.isHasEvent,
                    MemberActionToastListener()
                )
            }
        }
    }

    /**
     * Builds a bottom sheet with up to three buttons: view profile; send or cancel a friend
     * request, only for non-friend, non-blocked entries; and remove or cancel the buddy invite,
     * only for the owner of a non-promotion group.
     */
    fun showBuddyMemberDialog(view: View, data: FriendInfo) {
        val viewModel = (view.context as ViewModelActivity).viewModel
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.addContentsView(R.layout.buddy_member_dialog_layout)

        //buddy_member_dialog_show_profile
        bottomSheetDialog.addButton(
            CustomBottomSheetDialog.ButtonView(
                MultilangUtil.getMultiLang(R.string.buddy_member_dialog_show_profile),
                ContextCompat.getColor(view.context, R.color.color_303030)
            ) { _ ->
                StartActivityManager(view.context).activity(ProfileMemberActivity::class.java)
                    .putExtra("q_id", data.q_id)
                    .putExtra("addrSeq", data.addrSeqNo)
                    .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, data as Serializable)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                    .start()

                bottomSheetDialog.dismiss()
            })

        //send_friendship_request, cancel_friendship_request
        if (!data.isFriend && !data.isBlock) {
            // The label is chosen now, but the handler below re-reads invite_yn when tapped to
            // decide between inviting and cancelling.
            if (data.invite_yn) {
                val cancelTxt = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_request_qfriend)
                bottomSheetDialog.addButton(
                    CustomBottomSheetDialog.ButtonView(
                        cancelTxt,
                        ContextCompat.getColor(
                            view.context,
                            R.color.color_ff4141
                        )
                    ) { _ ->
                        if (!data.invite_yn) {
                            APIClient.toServer()?.let { apiClient ->
                                val disposable = apiClient.inviteQfriend(data.q_id, data.qNumber)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .map { response ->
                                        Live10API.friendResponse(response) {
                                            // Runs inside map on the io scheduler, so
                                            // afterSyncMethod is invoked off the main thread.
                                            fragment?.afterSyncMethod()
                                        }
                                        return@map response
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { response ->
                                        var msg = ""
                                        msg = if (response.isSuccessYN) {
                                            MultilangUtil.getMultiLang(R.string.successfully_requested)
                                        } else {
                                            MultilangUtil.getMultiLang(R.string.fail_acc_server)
                                        }
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.showToastTop(msg)
                                        }
                                    }
                                // Registered with addDisposable so the request is tied to this
                                // model's disposables.
                                addDisposable(disposable)
                            }
                        } else {
                            APIClient.toServer()?.let { apiClient ->
                                val subscribe = apiClient.cancelInvite(data.addrSeqNo)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe { t1 ->
                                        if (t1!!.isSuccessYN) {
                                            // 리스트를 re order 시킨다(updateItem 처리 필요)
                                            val syncManager = AddressSyncManager.getInstance(view.context)
                                                .setMethodAfterSync(BuddyMemberWork(this))
                                            // After a successful cancel, a full address sync runs
                                            // and BuddyMemberWork handles the reordering.
                                            syncManager.sync()
                                        }
                                    }
                                addDisposable(subscribe)
                            }
                        }
                        bottomSheetDialog.dismiss()
                    })
            } else {
                val sendTxt = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_add_qfriend)
                bottomSheetDialog.addButton(
                    CustomBottomSheetDialog.ButtonView(
                        sendTxt,
                        ContextCompat.getColor(view.context, R.color.color_303030)
                    ) { _ ->
                        if (!data.invite_yn) {
                            APIClient.toServer()?.let { apiClient ->
                                val disposable = apiClient.inviteQfriend(data.q_id, data.qNumber)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .map { response ->
                                        Live10API.friendResponse(response) {
                                            fragment?.afterSyncMethod()
                                        }
                                        return@map response
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { response ->
                                        var msg = ""
                                        msg = if (response.isSuccessYN) {
                                            MultilangUtil.getMultiLang(R.string.successfully_requested)
                                        } else {
                                            MultilangUtil.getMultiLang(R.string.fail_acc_server)
                                        }
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.showToastTop(msg)
                                        }
                                    }
                                addDisposable(disposable)
                            }
                        } else {
                            APIClient.toServer()?.let { apiClient ->
                                val subscribe = apiClient.cancelInvite(data.addrSeqNo)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe { t1 ->
                                        if (t1!!.isSuccessYN) {
                                            // 리스트를 re order 시킨다(updateItem 처리 필요)
                                            val syncManager = AddressSyncManager.getInstance(view.context)
                                                .setMethodAfterSync(BuddyMemberWork(this))
                                            syncManager.sync()
                                        }
                                    }
                                addDisposable(subscribe)
                            }
                        }
                        bottomSheetDialog.dismiss()
                    })
            }
        }

        //delete_member, cancel_invite_buddy_member
        if (expandBuddy!!.owner_yn && !expandBuddy!!.isPromotion) {
            val text1 = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_invite_buddy)
            val text2 = MultilangUtil.getMultiLang(R.string.buddy_member_dialog_retreat_buddy)
            val text = if (expandBuddy!!.closeMemberMap[data.addrSeqNo] == null) text2 else text1
            bottomSheetDialog.addButton(
                CustomBottomSheetDialog.ButtonView(
                    text,
                    ContextCompat.getColor(view.context, R.color.color_ff4141)
                ) { button: View ->
                    if (expandBuddy!!.owner_yn && button is TextView) {
                        // The tapped button's text and selected state are updated from
                        // closeMemberMap before the removal request is sent.
                        button.visibility = View.VISIBLE
                        if (expandBuddy!!.closeMemberMap[data.addrSeqNo] == null) {
                            button.isSelected = false
                            button.text =
                                MultilangUtil.getMultiLang(R.string.buddy_member_dialog_retreat_buddy)
                        } else {
                            button.isSelected = true
                            button.text =
                                MultilangUtil.getMultiLang(R.string.buddy_member_dialog_cancel_invite_buddy)
                        }
                        val newMembers: ArrayList<FriendInfo> =
                            ArrayList()
                        val friendInfos = expandBuddy!!.personList
                        for (person in friendInfos) {
                            // Members are matched by addrSeqNo, so every entry sharing the tapped
                            // one's sequence number is dropped.
                            if (!QUtil.safeEqual(
                                    data.addrSeqNo,
                                    person.addrSeqNo
                                )
                            ) {
                                newMembers.add(person)
                            }
                        }

                        // The group's list is replaced with the reduced one, and the list held
                        // before the replacement is handed to BuddyMemberListListener.
                        expandBuddy!!.setPersonList(newMembers)
                        viewModel.showProgress()
                        VeldarenAddrAPI.requestToServerUpdateBuddyLink(
                            view.context,
                            expandBuddy,
                            BuddyMemberListListener(viewModel, this, friendInfos)
                        )
                    }
                    bottomSheetDialog.dismiss()
                })
        }
        // The bind listener receives the entry and this model once the sheet layout is inflated.
        bottomSheetDialog.setBindListener(BuddyMemberDialogBindListener(data, this))
        viewModel.showBottomSheetDialog(bottomSheetDialog)
    }

    /**
     * Long press only acts on the Qfriends tab, where it opens a context sheet bound to the
     * activity's view model.
     */
    override fun onLongClick(v: View, data: FriendInfo) {
        val isQfriendsTab = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
        if (!isQfriendsTab) {
            return
        }
        val viewModel = (v.context as ViewModelActivity).viewModel
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.addContentsView(R.layout.dialog_contact_context)
        bottomSheetDialog.setTitle(data.name)
        // data binding variable id of the dialog layout
        bottomSheetDialog.addVariable(27, viewModel)
        bottomSheetDialog.setBindListener(LongClickBindListener(data, this))
        viewModel.showBottomSheetDialog(bottomSheetDialog)
    }

    /**
     * Deletes the address entry on the server. On success the entry becomes buddy-only if a group
     * match exists for its id, or is deleted from the friend table otherwise. The address book
     * then reloads whatever the outcome.
     */
    fun onDelete(v: View, data: FriendInfo) {
        val id = data.addrSeqNo.toString()
        val delay = Runnable {
            Contacts.getInstance().loadAddressBook {
                fragment?.afterSyncMethod()
            }
        }
        // Guards an empty id string before showing progress or sending anything.
        if (id.isEmpty()) return
        val viewModel = (v.context as ViewModelActivity).viewModel
        viewModel.showProgress(MultilangUtil.getMultiLang(R.string.deleting))
        APIClient.toServer()?.let { apiClient ->
            val subscribe = apiClient
                .deleteAddress(VeldarenAddrAPI.METHOD_TYPE.DELETE.typeStr, "", "", "", "", id, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map { callResult: Response<*>? ->
                    val ids0 = ArrayList<String>()
                    val ids1 = ArrayList<String>()
                    // callResult!! throws on a null response, and the error then reaches subscribe
                    // without its onNext running.
                    if (callResult!!.isSuccessYN) {
                        if (Live10DB.getInstance().groupMatchDao()
                                .findBySeq(id) != null
                        ) {
                            ids1.add(id)
                        } else {
                            ids0.add(id)
                        }
                        // Exactly one of the two id lists holds the id, so one of these calls is
                        // always a no-op.
                        Live10DB.getInstance().friendDao().deleteList(ids0)
                        Live10DB.getInstance().friendDao().updateBuddyOnly(ids1)
                    }
                    callResult
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.hideProgress()
                    delay.run()
                }
            viewModel.addDisposable(subscribe)
        }
    }

    /**
     * Sends INSERT when the entry is not a favorite and DELETE when it is. Removing a favorite
     * also clears its new-friend marker first, ignoring failures.
     */
    fun onFavorite(v: View, data: FriendInfo) {
        val viewModel = (v.context as ViewModelActivity).viewModel
        val contacts = Contacts.getInstance()
        if (data.favorite_yn) {
            try {
                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(data.addrSeqNo)
                contacts.delNewFriend(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val sb = StringBuilder()
        sb.append(data.addrSeqNo)

        val setType = if (!data.favorite_yn) {
            VeldarenAddrAPI.METHOD_TYPE.INSERT
        } else {
            VeldarenAddrAPI.METHOD_TYPE.DELETE
        }
        val type = setType.typeStr

        // The builder always holds the sequence number appended above, so the request is always
        // sent.
        if (sb.isNotEmpty()) {
            APIClient.toServer()?.let { apiClient ->
                val subscribe = apiClient
                    .setFavoriteFriend(type, sb.toString())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .onErrorReturn { Response(null, "N") }
                    .map { callResult: Response<*>? ->
                        if (callResult!!.isSuccessYN) {
                            val friend = Live10DB.getInstance().friendDao().findBySeq(data.addrSeqNo)!!
                            friend.favorite_yn = if (data.favorite_yn) "Y" else "N"
                            Live10DB.getInstance().friendDao().update(friend)
                            // The in-memory person takes the opposite of the entry's current
                            // favorite flag.
                            Contacts.getInstance()
                                .findPerson(data.addrSeqNo)
                                .favorite_yn = (!data.favorite_yn)
                        }
                        return@map
                    }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        viewModel.hideProgress()
                        fragment?.onFavoriteResultRun()
                    }
                viewModel.addDisposable(subscribe)
            }
        }

        // Progress is shown after the request is set up; subscribe hides it when the response
        // arrives.
        viewModel.showProgress()
    }

    fun onBlock(v: View, data: FriendInfo) {
        val viewModel = (v.context as ViewModelActivity).viewModel
        viewModel.showProgress()
        // Blocks the entry's q_id, with progress shown until BlockResultListener reports back.
        VeldarenAddrAPI.requestToServerSetBlockUser(
            data.q_id, true, null,
            BlockResultListener(viewModel, data, this)
        )
    }

    fun getEmptyText(): String {
        // A search gets the not-found text; an empty list without a search gets the no-members
        // text.
        return if (!TextUtils.isEmpty(keyword)) {
            MultilangUtil.getMultiLang(R.string.directory_not_found)
        } else {
            MultilangUtil.getMultiLang(R.string.no_members)
        }
    }

    fun isExistBadge(): Boolean {
        // A badge shows only for a shared group whose room number is a key in GroupViewModel's
        // badge map.
        return if (expandBuddy != null && expandBuddy!!.share_yn) {
            if (TextUtils.isEmpty(expandBuddy!!.roomNumber)) {
                false
            } else GroupViewModel.getBadgeGroup().containsKey(expandBuddy!!.roomNumber)
        } else false
    }

    fun isBuddyOnly(data: FriendInfo): Boolean {
        // True only off the Qfriends tab, for a non-friend that is not the user's own row.
        val isQfriendsTab = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
        return !isQfriendsTab && !data.isFriend && !QUtil.safeEqual(data.q_id, myQid)
    }

    /**
     * True for entries that should be shown as closed. These are Qoobo or pending-invite Qfriends
     * entries while duplicate qids exist, any prefixed selection, and off the Qfriends tab any
     * closed member of a shared group.
     */
    fun isCloseMember(data: FriendInfo): Boolean {
        val isQfriendsTab = MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] == 0
        val isDataDuplicated =
            CheckedMemberManager.getInstance().memberListDuplicateQid.size > 0
        val isDuplicated = CheckedMemberManager.getInstance().getMember(data.addrSeqNo) != null && CheckedMemberManager.getInstance().getMember(data.addrSeqNo).preFixed
        // 부딜 중복 처리 추가
        return if (isDataDuplicated && (MessageDatabaseHelper.isQooboQid(data.q_id) || (!data.isFriend && data.isVeldarenMember && data.invite_yn && isQfriendsTab)) || isDuplicated) {
            true
        } else !isQfriendsTab && expandBuddy != null && expandBuddy!!.share_yn &&
                expandBuddy!!.closeMemberMap[data.addrSeqNo] != null
    }

    val isShareYn: Boolean
        get() = expandBuddy != null && expandBuddy!!.share_yn

    override fun onStop() {}

    /**
     * Always returns true to whoever consults it.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    fun getDefaultGroupImage(): Int {
        return R.drawable.buddy_re_icon_default
    }
}
