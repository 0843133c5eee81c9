/*
 * Pairs group_seq with addr_seq; only member_status and chg_dt can change later.
 */
package net.sytador.qpost.database.data

data class GroupMatch (
        val group_seq : Int,
        val addr_seq  : String,
        var member_status : String?,
        var chg_dt : String?
)
