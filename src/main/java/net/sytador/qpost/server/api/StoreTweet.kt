/*
 * Carries one page of live-store tweets. data holds the main list, auto_feed_admon_tweet an
 * optional second list of the same type, and admon_share_html optional share HTML, while succ_yn
 * is read as a Boolean through QUtil.
 */
package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

class StoreTweet<T>(var data: T,
                    @SerializedName("auto_feed_admon_tweet") var admonTweetList: T? = null,
                    @SerializedName("succ_yn") var successYN: String? = null,
                    @SerializedName("admon_share_html") var admonShareHtml: String? = null) : JsonModel(), Serializable {

    val isSuccessYN: Boolean
        get() = QUtil.safeEqualYn(successYN)

    val response: T
        get() = data
}
