/*
 * Keeps one app-wide mutable list of album content records, each filled by Gson from the JSON keys
 * named in its annotations. Because it is an object, every caller shares and changes the same
 * list. The overridden members only forward to ArrayList and add no behavior.
 */
package net.sytador.qpost.album

import com.google.gson.annotations.SerializedName

object ContentsInfoList : ArrayList<ContentsInfoList.ContentsInfo>() {

    class ContentsInfo {
        @SerializedName("album_id")
        var albumId: String? = null
        @SerializedName("contents_nm")
        var contentsName: String? = null
        @SerializedName("creator_qid")
        var creatorQid: String? = null
        @SerializedName("local_version")
        var contentlocalVersion: String? = null
    }

    override val size: Int get() = super.size

    override fun contains(element: ContentsInfo): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ContentsInfo): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ContentsInfo): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ContentsInfo): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ContentsInfo {
        return super.removeAt(index)
    }
}
