/*
 * Holds two string fields that Gson fills from the JSON keys qcoin_address and enc_cust_no.
 */
package net.sytador.qpost.ui.web

import com.google.gson.annotations.SerializedName

class LoginInfo {

    @SerializedName("qcoin_address")
    val qcoinAddress: String = ""

    @SerializedName("enc_cust_no")
    val encCustNo: String = ""
}
