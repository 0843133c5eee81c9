/*
 * Wraps a generic data payload with a result code, a success flag and a message, each read from a
 * snake_case JSON key.
 */
package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

class CastMessageResponse<T>(
        var data: T,
        @SerializedName("result_cd")
        var resultCode: String? = null,
        @SerializedName("succ_yn")
        var successYN: String? = null,
        @SerializedName("result_msg")
        var resultMsg: String? = null
) : JsonModel(), Serializable {
    fun getResponse(): T {
        return data
    }

    fun isSuccessYN(): Boolean {
        return QUtil.safeEqualYn(successYN)
    }

    /**
     * Success means resultCode compared as a string with "0", so a code such as "00" does not
     * count.
     */
    fun isSuccessCode(): Boolean {
        return QUtil.safeEqual(resultCode, "0")
    }
}
