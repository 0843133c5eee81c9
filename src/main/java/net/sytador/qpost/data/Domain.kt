/*
 * Maps a country code to a host name, using values that Gson fills under the country-code keys or
 * that init sets.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class Domain {
    @SerializedName("SG")
    private var sg: String? = null

    @SerializedName("US")
    private var us: String? = null

    @SerializedName("ID")
    private var id: String? = null

    @SerializedName("MY")
    private var my: String? = null

    @SerializedName("IN")
    private var ind: String? = null

    @SerializedName("CN")
    private var cn: String? = null

    @SerializedName("QB")
    private var qb: String? = null

    fun init() {
        sg = "m.qoo10.sg"
        my = "m.qoo10.my"
        id = "m.qoo10.co.id"
        us = "m.qoo10.com"
        cn = "m.qoo10.cn"
        ind = "m.qoo10.in"
        qb = "m.quube.net"
    }

    /**
     * Compares the code case-insensitively in the order US, SG, MY, ID, CN, IN, qb. Any other
     * code, such as "JP", returns sg. Unlike ApiDomain.get, it returns the bare host with no path
     * appended, and the result is null until init or deserialization sets the field.
     */
    fun get(nationCd: String): String? {
        return if (nationCd.equals("US", ignoreCase = true)) us else if (nationCd.equals("SG", ignoreCase = true)) sg else if (nationCd.equals("MY", ignoreCase = true)) my else if (nationCd.equals("ID", ignoreCase = true)) id else if (nationCd.equals("CN", ignoreCase = true)) cn else if (nationCd.equals("IN", ignoreCase = true)) ind else if (nationCd.equals("qb", ignoreCase = true)) qb else sg
    }
}
