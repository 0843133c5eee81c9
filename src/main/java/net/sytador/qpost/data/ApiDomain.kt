/*
 * Builds an API address for a country code from a host table that Gson fills or init sets to
 * built-in values. Each address is the host with the shared path appended.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class ApiDomain {

    @SerializedName("d_path")
    private var path: String? = null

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
        path = "/GMKT.INC.Front.Mobile.VeldarenApiService/VeldaRen.qapi"
        sg = "mapi.qoo10.sg"
        my = "mapi.qoo10.my"
        id = "mapi.qoo10.co.id"
        us = "mapi.qoo10.com"
        cn = "mapi.qoo10.cn"
        ind = "mapi.qoo10.in"
        qb = "mapi.quube.net"
    }

    /**
     * Matches the code case-insensitively in the order US, SG, MY, ID, CN, IN, qb, so "sg" gives
     * sg + path. Any other code also falls back to sg + path. The result has no scheme.
     */
    fun get(nationCd: String): String {
        return if (nationCd.equals("US", ignoreCase = true)) us + path else if (nationCd.equals("SG", ignoreCase = true)) sg + path else if (nationCd.equals("MY", ignoreCase = true)) my + path else if (nationCd.equals("ID", ignoreCase = true)) id + path else if (nationCd.equals("CN", ignoreCase = true)) cn + path else if (nationCd.equals("IN", ignoreCase = true)) ind + path else if (nationCd.equals("qb", ignoreCase = true)) qb + path else sg + path
    }

}
