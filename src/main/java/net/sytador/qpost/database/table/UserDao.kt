/*
 * Room DAO for the user table. It does not extend BaseDao, so it declares its own insert and
 * delete.
 */
package net.sytador.qpost.database.table

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import net.sytador.qpost.database.data.User

@Dao
interface UserDao {
    @Query("SELECT * FROM user")
    fun getAll(): List<User>

    @Query("SELECT * FROM user WHERE user_seq = :seq")
    fun findBySeq(seq: Int): User

    /**
     * Returns only users whose user_seq appears in the array; an empty array matches none.
     */
    @Query("SELECT * FROM user WHERE user_seq IN (:userIds)")
    fun loadAllByIds(userIds: IntArray): List<User>

    @Insert
    fun insertAll(vararg users: User)

    @Delete
    fun delete(user: User)
}
