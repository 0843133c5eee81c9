/*
 * Room DAO for chat messages, looked up by the msg_seq primary key or by the separate msg_no
 * column, with a reactive variant for the latter.
 */
package net.sytador.qpost.database.table

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single
import net.sytador.qpost.database.data.ChatMessage

@Dao
interface MessageDao : BaseDao<ChatMessage> {
    companion object {
        const val table = "chat_message"
        const val primaryKey = "msg_seq"
        /**
         * A second lookup column, distinct from the msg_seq primary key.
         */
        const val key = "msg_no"

    }

    @Query("SELECT * FROM $table")
    fun getAll(): List<ChatMessage>

    @Query("SELECT * FROM $table WHERE $primaryKey = :key")
    fun findBySeq(key: Int): ChatMessage

    /**
     * Room runs the query when the Single is subscribed; with no matching row the Single ends in
     * an error instead of a value.
     */
    @Query("SELECT * FROM $table WHERE $key = :messageNo")
    fun findByNo(messageNo : String): Single<ChatMessage>

    @Query("SELECT * FROM $table WHERE user_id = :user")
    fun loadAllByIds(user: String): List<ChatMessage>

    /**
     * Removes one message by msg_seq.
     */
    @Query("DELETE FROM $table WHERE $primaryKey = :key")
    fun delete(key: Int)
}
