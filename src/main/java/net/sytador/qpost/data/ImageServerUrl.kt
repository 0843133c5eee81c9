/*
 * Holds image server base URLs that Gson reads from keys such as DPURL or that init sets to
 * defaults; get looks them up by field name.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class ImageServerUrl {

    @SerializedName("DPURL") private var dpurl: String? = null
    @SerializedName("SDPURL") private var sdpurl: String? = null
    @SerializedName("DPURL_HTTPS") private var dpurlHttps: String? = null
    @SerializedName("VPOT") private var vpot: String? = null
    @SerializedName("UPLOAD") private var upload: String? = null
    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled exactly like the field
     * name.
     */
    private var qpostImgUrl: String? = null

    fun init() {
        dpurl = "http://dp.cdn.example"
        sdpurl = "http://sdp.cdn.example"
        dpurlHttps = "https://dp.cdn.example"
        vpot = "http://vpot.cdn.example"
        upload = "http://dpimage_upload.cdn.example"
        qpostImgUrl = "http://qpostimg.cdn.example"
    }

    /**
     * The key is a field name compared without regard to case, so "DPURLHTTPS" selects dpurlHttps;
     * a key that matches no branch takes the else result.
     */
    operator fun get(nationCd: String): String? {
        return when {
            nationCd.equals("dpurl", ignoreCase = true) -> dpurl
            nationCd.equals("sdpurl", ignoreCase = true) -> sdpurl
            nationCd.equals("dpurlHttps", ignoreCase = true) -> dpurlHttps
            nationCd.equals("vpot", ignoreCase = true) -> vpot
            nationCd.equals("upload", ignoreCase = true) -> upload
            nationCd.equals("qpostImgUrl", ignoreCase = true) -> "http://qpostimg.cdn.example"
            else -> ""
        }
    }
}
