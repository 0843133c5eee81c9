package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

/**
 * Common envelope for most endpoints. Gson can leave data null even though T is non-null, which is
 * why callers null-check it.
 */
class Response<T>(data: T?, @SerializedName("result_cd") var resultCode: String? = null, @SerializedName("succ_yn")var successYN: String? = null) : JsonModel(),
    Serializable {

    // Callers build the "N" answer of a failed call with null data, as Gson may leave it.
    @Suppress("UNCHECKED_CAST")
    var data: T = data as T

    /**
     * Success is decided by succ_yn alone, independently of result_cd.
     */
    @get:JvmName("isSuccessYNProperty")
    val isSuccessYN: Boolean
        get() = QUtil.safeEqualYn(successYN)
    fun isSuccessYN(): Boolean = isSuccessYN

    /**
     * Only result_cd "0" counts as success; a null code is false.
     */
    val isSuccessCode: Boolean
        get() = QUtil.safeEqual(resultCode, "0")

    val response: T
        get() = data
}
