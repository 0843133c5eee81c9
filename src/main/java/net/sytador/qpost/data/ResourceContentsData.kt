package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * The server's list of downloadable string resource files, oldest version first. jsonObject
 * collects the downloaded files merged together; it is not part of the server's data.
 */
class ResourceContentsData {
    @SerializedName("data")
    var data: ArrayList<ResourceContent>? = null

    @Transient
    var jsonObject: JSONObject? = null

    class ResourceContent {
        @SerializedName("version")
        var version: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
