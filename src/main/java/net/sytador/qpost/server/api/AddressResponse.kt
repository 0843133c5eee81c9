package net.sytador.qpost.server.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.util.QUtil

/**
 * Generic wrapper whose payload is in data; svr_date is required while other fields may be null.
 */
class AddressResponse<T>(
        var data: T?,
        @SerializedName("succ_yn")
        var successYN: String? = null,
        @SerializedName("svr_date")
        val svrData: String,
        @SerializedName("new_invite_cnt")
        var inviteCnt: Int? = null
) : JsonModel(), Serializable {
    // Read as properties, as Response's are; data is null in the "N" answer a failed call maps to.
    val response: T?
        get() = data

    val isSuccessYN: Boolean
        // Delegates the yes or no check to QUtil.safeEqualYn, so a null flag is passed through to
        // that helper.
        get() = QUtil.safeEqualYn(successYN)
}
