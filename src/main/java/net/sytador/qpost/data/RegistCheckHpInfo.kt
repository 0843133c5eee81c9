/*
 * Gson model: a name plus a "data" list of nested instances of itself.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class RegistCheckHpInfo {
    // 이름(닉네임)
    @SerializedName("cust_nm")
    var custNm:String ?= null

    @SerializedName("data")
    var data:ArrayList<RegistCheckHpInfo> ?= null
}
