/*
 * Read-only notification record in which every field is nullable; the numeric seqs default to 0.
 */
package net.sytador.qpost.database.data

data class Notification (
        val notification_seq : Int? = 0,
        val user_seq : Int? = 0,
        val room_no : String? = null,
        val type : String? = null
)
