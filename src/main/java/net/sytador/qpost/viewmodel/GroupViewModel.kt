package net.sytador.qpost.viewmodel

import android.text.TextUtils

import java.util.Comparator

import net.sytador.qpost.R
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo

/**
 * 설명 : 내부톡>주소록 그룹
 */
class GroupViewModel : ListModel<GroupInfo>() {

    var myQid: String? = null
    lateinit var memberListModel: MemberViewModel

    companion object {
        /**
         * This map is shared by every instance because it lives in the companion object.
         */
        @get:JvmName("getBadgeGroupProperty")
        var badgeGroup = HashMap<String, GroupInfo>()

        /** The same map, for callers that ask for it by getter (MemberViewModel, Contacts, GoLiveListener). */
        fun getBadgeGroup() = badgeGroup
    }

    override fun init() {
        myQid = DeviceInfo.getUserQid()
    }

    override fun setItemList(itemList: ArrayList<GroupInfo>) {
        sort(itemList)

        super.setItemList(itemList)
    }

    fun onGroupClick(data: GroupInfo, position: Int) {
        memberListModel.setExpandBuddy(data)
        memberListModel.setSelectBuddyPosition(position)
        memberListModel.setOwnerQid(data.getQid())

        // Group seq 0 shows only its friend list while member selection is active. Every other
        // case shows the full person list.
        if (memberListModel.isMemberSelect() && data.getSeq() == 0) {
            memberListModel.setItemList(data.getOnlyFriendList())
        } else {
            memberListModel.setItemList(data.getPersonList())
        }

        memberListModel.apply {
            notifyChange()
            scrollPosition(0)
        }

        this@GroupViewModel.scrollPosition(position)
        notifyChange()
    }

    /**
     * A group counts as selected when its seq equals the seq of the group currently expanded in
     * the member list.
     */
    fun isCheckSelect(data: GroupInfo): Boolean = (memberListModel.getExpandBuddy() != null && memberListModel.getExpandBuddy()!!.getSeq() == data.getSeq())

    fun isBadgeExist(data: GroupInfo): Boolean = !TextUtils.isEmpty(data.getRoomNumber()) && badgeGroup.containsKey(data.getRoomNumber())

    /**
     * Sorts in place, ascending by getChgIntVal. The sort is stable, so ties keep their incoming
     * order. A null or empty list is returned unchanged.
     */
    fun sort(list: ArrayList<GroupInfo>?): ArrayList<GroupInfo>? {
        if (list != null && list.size > 0) {
            list.sortWith(Comparator { o1, o2 ->
                return@Comparator when {
                    o1.getChgIntVal() < o2.getChgIntVal() -> -1
                    o1.getChgIntVal() > o2.getChgIntVal() -> 1
                    else -> 0
                }
            })
        }

        return list
    }
    override fun getItemType(position: Int): Int {
        return R.layout.row_buddy_group_tab
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

}
