/*
 * Carries data and a coming_soon_preview of the same type T, plus a result code and a success
 * flag, and getResponse returns only data.
 */
package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

class CastPreviewResponse<T>(
        var data: T,
        var coming_soon_preview: T,
        @SerializedName("result_cd")
        var resultCode: String? = null,
        @SerializedName("succ_yn")
        var successYN: String? = null
) : JsonModel(), Serializable {
    fun getResponse(): T {
        return data
    }

    fun isSuccessYN(): Boolean {
        return QUtil.safeEqualYn(successYN)
    }

    /**
     * Compares resultCode as a string with "0", the same rule CastMessageResponse uses.
     */
    fun isSuccessCode(): Boolean {
        return QUtil.safeEqual(resultCode, "0")
    }
}
