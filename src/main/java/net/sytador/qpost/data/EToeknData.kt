package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One e-token the user holds (my_e_token_list), offered as a cast's brand gift.
 */
class EToeknData : Serializable {
    @SerializedName("tid")
    var tid: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("img_url")
    var imgUrl: String? = null

    @SerializedName("amount")
    var amount: String? = null
}
