/*
 * Wraps GetAppSetting's reply: data and block_list hold the two payloads, and isSuccessYN turns
 * the succ_yn string into a Boolean through QUtil.safeEqualYn.
 */
package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

class SettingResponse<T1, T2>(var data: T1, var block_list: T2, @SerializedName("succ_yn") var successYN: String? = null) : JsonModel(), Serializable {
    val isSuccessYN: Boolean
        get() = QUtil.safeEqualYn(successYN)

    val responseData: T1
        get() = data

    val responseBlock: T2
        get() = block_list
}
