/*
 * Room DAO for the friend table keyed by addr_seq, with lookups, bulk deletes, a buddy-flag update
 * and a server sync that replaces rows and then stores the sync date.
 */
package net.sytador.qpost.database.table

import androidx.room.Dao
import androidx.room.Query
import net.sytador.qpost.database.data.Friend
import net.sytador.qpost.manager.SharedPreferenceManager

@Dao
interface FriendDao : BaseDao<Friend> {
    companion object {
        const val table = "person_info"
        const val primaryKey = "addr_seq"
    }

    @Query("SELECT * FROM $table")
    fun getAll(): List<Friend>

    @Query("SELECT * FROM $table WHERE $primaryKey = :user")
    fun loadAllById(user: Int):List<Friend>

    @Query("SELECT * FROM $table WHERE $primaryKey = :key")
    fun findBySeq(key: String): Friend?

    @Query("DELETE FROM $table WHERE $primaryKey IN (:keys)")
    fun deleteList(keys: List<String>)

    /**
     * Only rows among the given keys whose buddy is not already 'Y' are changed, so repeated calls
     * leave rows as they are.
     */
    @Query("UPDATE $table SET buddy = 'Y' WHERE buddy != 'Y' AND $primaryKey IN (:keys)")
    fun updateBuddyOnly(keys: List<String>)

    /**
     * Deletes run before inserts, so a row removed and sent again with the same key is re-added
     * rather than clashing with the old row; empty lists skip their step.
     */
    fun syncServer(deleteList: MutableList<Friend>, dataList: MutableList<Friend>, serviceDate: String) {
        if(!deleteList.isEmpty()) deleteAll(deleteList)
        if(!dataList.isEmpty()) insertAll(dataList)
        // The date is written only after both steps return; an exception from either skips it.
        SharedPreferenceManager.getInstance().setLastChgDtForPerson(serviceDate)
    }
}
