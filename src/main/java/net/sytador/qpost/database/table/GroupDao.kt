/*
 * Room DAO for the group table keyed by seq, with lookups, a delete by key and two replace
 * routines. The sync routine also stores the server change date.
 */
package net.sytador.qpost.database.table

import androidx.room.Dao
import androidx.room.Query
import net.sytador.qpost.database.data.Group
import net.sytador.qpost.manager.SharedPreferenceManager

@Dao
interface GroupDao : BaseDao<Group> {
    companion object {
        const val table = "group_info"
        const val primaryKey = "seq"
    }

    @Query("SELECT * FROM $table")
    fun getAll(): List<Group>

    @Query("SELECT * FROM $table WHERE $primaryKey = :key")
    fun findBySeq(key: Int): Group

    @Query("SELECT * FROM $table WHERE user_id = :user")
    fun loadAllById(user: String): List<Group>

    /**
     * Overloads the inherited delete(data) to remove a row by its seq value alone.
     */
    @Query("DELETE FROM $table WHERE $primaryKey = :key")
    fun delete(key: Int)

    /**
     * Removes, then re-inserts, so replaced groups keep their key; empty lists are skipped and the
     * date is always saved.
     */
    fun syncServer(deleteList: MutableList<Group>, dataList: MutableList<Group>, serviceDate: String) {
        if (!deleteList.isEmpty()) deleteAll(deleteList)
        if (!dataList.isEmpty()) insertAll(dataList)
        SharedPreferenceManager.getInstance().setLastChgDtForGroup(serviceDate)
    }

    /**
     * Same delete-then-insert steps as syncServer, but leaves the stored change date untouched.
     */
    fun updateList(deleteList: MutableList<Group>, dataList: MutableList<Group>) {
        if (!deleteList.isEmpty()) deleteAll(deleteList)
        if (!dataList.isEmpty()) insertAll(dataList)
    }
}
