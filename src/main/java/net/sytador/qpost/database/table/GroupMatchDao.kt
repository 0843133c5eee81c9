/*
 * Room DAO for the link table that joins group_seq to addr_seq. It deletes links per group or per
 * pair, reads links by friend or group, applies a server delta and replaces one group's whole
 * membership.
 */
package net.sytador.qpost.database.table

import androidx.room.Dao
import androidx.room.Query
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.database.data.GroupMatch
import net.sytador.qpost.manager.SharedPreferenceManager

@Dao
interface GroupMatchDao : BaseDao<GroupMatch> {
    companion object {
        const val table = "group_match"
        const val groupKey = "group_seq"
        const val friendKey = "addr_seq"
    }

    /**
     * Filters on the friend column, not the group column.
     */
    @Query("SELECT * FROM $table WHERE $friendKey = :addrSeq")
    fun findBySeq(addrSeq: String): GroupMatch

    @Query("SELECT * FROM $table")
    fun getAll(): List<GroupMatch>

    /**
     * Removes every link of the group, whatever friend it holds.
     */
    @Query("DELETE FROM $table WHERE $groupKey = :groupKey")
    fun delete(groupKey: Int)

    @Query("DELETE FROM $table WHERE $groupKey = :groupKey AND $friendKey = :friendKey")
    fun delete(groupKey: Int, friendKey: String)

    @Query("SELECT * FROM $table WHERE $groupKey IN (:groupSeqs)")
    fun findByGroupSeqs(groupSeqs : List<String>) : List<GroupMatch>

    /**
     * Deletes and updates run row by row through the inherited delete(data) and update(data);
     * inserts go in one batch.
     */
    fun syncServer(deleteList: MutableList<GroupMatch>, updateList: MutableList<GroupMatch>, insertList: MutableList<GroupMatch>, serviceDate: String?) {
        if (!deleteList.isEmpty()) for (delete in deleteList) delete(delete)
        if (!updateList.isEmpty()) for (delete in updateList) update(delete)
        if (!insertList.isEmpty()) insertAll(insertList)
        // A null date leaves the stored group-match change date as it was.
        if (serviceDate != null) SharedPreferenceManager.getInstance().setLastChgDtForGroupMatch(serviceDate)
    }

    /**
     * Replaces the group's membership: all old links go first, then one link per friend is added,
     * so an empty list leaves the group with no links.
     */
    fun addFriendList(groupSeq: Int, friendList: ArrayList<FriendInfo>){
        delete(groupSeq)
        val list = ArrayList<GroupMatch>()
        for(info in friendList){
            list.add(GroupMatch(groupSeq, info.addrSeqNo, "", ""))
        }
        insertAll(list)
        // Blocks the calling thread for 200 ms after the insert returns.
        Thread.sleep(200)
    }
}
