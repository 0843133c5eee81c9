/*
 * Holds a follow-tweet list together with the server's total_new_tweet_count, which newTweetCount
 * exposes read-only.
 */
package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel

class MainTweetResponse<T>(@SerializedName("total_new_tweet_count") var total_tweet_count: Int, var follow_tweet_list: T) : JsonModel(),
    Serializable {

    val newTweetCount: Int
        get() = total_tweet_count
}
