/*
 * Response model parsed by Gson, holding a result code, message and success flag followed by price
 * and flag values, all as nullable strings.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LiveCastSettingData {

    @SerializedName("result_cd")
    var resultCd: String? = null
    @SerializedName("result_msg")
    var resultMsg: String? = null
    @SerializedName("succ_yn")
    var succYn: String? = null

    @SerializedName("disp_pay_tid")
    var dispPayTid: String? = null
    @SerializedName("amount_qcash")
    var amountQcash: String? = null
    @SerializedName("price_mameq")
    var priceMameq: String? = null
    @SerializedName("price_brandmon")
    var priceBrandmon: String? = null
    @SerializedName("price_qcash")
    var priceQcash: String? = null
    @SerializedName("seller_yn")
    var sellerYN: String? = null
    @SerializedName("ad_disp_yn")
    var adDispYN: String? = null

    /**
     * Has no SerializedName, so Gson reads it from a key named data, nesting another object of
     * this same type.
     */
    var data: LiveCastSettingData? = null

    @SerializedName("my_e_token_list")
    var tokenList: ArrayList<EToeknData>? = null

}
