/*
 * Maps a country code to a domain suffix; Gson fills the fields from JSON keyed by upper-case
 * codes, or init sets defaults, and until either runs every lookup returns null.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class DomainUrlCode {
    @SerializedName("US") private var us: String? = null
    @SerializedName("ID") private var id: String? = null
    @SerializedName("MY") private var my: String? = null
    @SerializedName("SG") private var sg: String? = null
    @SerializedName("CN") private var cn: String? = null
    @SerializedName("IN") private var ind: String? = null
    @SerializedName("QB") private var qb: String? = null

    /**
     * Overwrites all seven fields, so calling it after Gson parsing discards the parsed values.
     */
    fun init() {
        sg = "sg"
        us = "com"
        my = "my"
        id = "co.id"
        cn = "cn"
        ind = "in"
        qb = "net"
    }

    /**
     * Compares without regard to case, so "sg" and "SG" match alike; any unknown code, such as
     * "JP", falls back to the SG entry.
     */
    operator fun get(nationCd: String): String? {
        return when {
            nationCd.equals("US", ignoreCase = true) -> us
            nationCd.equals("SG", ignoreCase = true) -> sg
            nationCd.equals("MY", ignoreCase = true) -> my
            nationCd.equals("ID", ignoreCase = true) -> id
            nationCd.equals("CN", ignoreCase = true) -> cn
            nationCd.equals("IN", ignoreCase = true) -> ind
            nationCd.equals("qb", ignoreCase = true) -> qb
            else -> sg
        }
    }
}
