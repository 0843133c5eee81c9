/*
 * Edits the order of favourite buddy groups and writes that order to the local database. init
 * loads the groups, sorts them and puts an empty placeholder at index 0 for the explanation row.
 * apply then runs off the main thread: it stamps each real group with its list position and sends
 * the matching database rows to the group DAO. finish runs on the main thread only after that work
 * completes.
 */
package net.sytador.qpost.viewmodel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Comparator

import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Group
import net.sytador.qpost.util.MultilangUtil

/**
 * 설명 : 즐겨찾기 설정
 */
class IndexBuddySettingModel : ListModel<GroupInfo>() {

    override fun init() {
        val list = Contacts.getInstance().getBuddyGroupData()
        sort(list)
        // The blank GroupInfo at index 0 fills the row that getItemType renders as the
        // explanation. apply skips it.
        list.add(0, GroupInfo())

        setItemList(list)
    }

    override fun pageExplain(): String {
        return MultilangUtil.getMultiLang(R.string.buddy_index_setting_explain)
    }

    fun apply() {
        Observable.just(getItemList())
                .subscribeOn(Schedulers.io())
                .map { groupList: ArrayList<GroupInfo> ->
                    val groupDao = Live10DB.getInstance().groupDao()
                    val rooms = groupDao.loadAllById(DeviceInfo.getUserSeqKey())
                    val dbList = HashMap<Int, Group>()

                    // Indexes the stored rows by seq, so each list entry can find its row.
                    rooms
                            .map { dbList.put(it.seq, it) }
                            .count()

                    val updateDBList = ArrayList<Group>()
                    val deleteDBList = ArrayList<Group>()
                    groupList
                            .mapIndexed { index, groupInfo ->
                                if (index > 0) {
                                    val room = dbList[groupInfo.getSeq()]
                                    groupInfo.setChgDt(index.toString())
                                    // Groups with no matching stored row keep the new value only
                                    // in memory.
                                    if (room != null) {
                                        room.chg_dt = groupInfo.getChgDt()
                                        updateDBList.add(room)
                                        deleteDBList.add(room)
                                    }
                                }
                            }
                            .count()

                    // Both lists hold the same rows. They are built in this loop and passed
                    // together in one DAO call.
                    Live10DB.getInstance().groupDao().updateList(updateDBList, deleteDBList)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
                .addDisposable()
    }

    /**
     * Same ascending, stable getChgIntVal sort as in GroupViewModel.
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

    fun getDefaultGroupImage(): Int {
        return R.drawable.buddy_re_icon_default
    }

    override fun getItemType(position: Int): Int {
        // Position 0 is the explanation row; every other position is a group row.
        return if (position == 0) R.layout.row_index_buddy_explain else R.layout.index_buddy_setting_row
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

}
