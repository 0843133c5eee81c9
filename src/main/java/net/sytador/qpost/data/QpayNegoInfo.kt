/*
 * Gson model for a negotiation or payment message. Each property maps a snake_case JSON key
 * through @SerializedName. jsonString writes an instance back to JSON, and the two get operators
 * build one from a JSON string or a JsonElement through the inherited fromJson. Being
 * Serializable, an instance can also be written with Java serialization.
 */
package net.sytador.qpost.data

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QpayNegoInfo : JsonModel(), Serializable {

    /**
     * Each constant wraps a one-letter code; `is` compares a raw string against it, so
     * TYPE.PAY.is("P") is true while null or "p" gives false.
     */
    enum class TYPE(var value: String) {
        NEGO("N"),
        PAY("P"),
        SELF("S");
        fun `is`(value: String?): Boolean {
            return value != null && value == this.value
        }

    }

    // an empty inquiry number is reported as "0"
    @SerializedName("inquiry_no")
    var inquiryNo: String? = null
    get() : String? {
        // TextUtils.isEmpty treats both null and "" as empty, so either reads back as "0" while a
        // value such as "123" passes through.
        return when (TextUtils.isEmpty(field)) {
            true -> {
                "0"
            }
            false -> {
                field
            }
        }
    }

    @SerializedName("inquiry_type")
    var inquiryType: String? = null

    @SerializedName("buyer_cust_no")
    var buyerCustNo: String? = null

    @SerializedName("seller_cust_no")
    var sellerCustNo: String? = null

    @SerializedName("to_cust_no")
    var toCustNo: String? = null

    @SerializedName("qid")
    var qid: String? = null

    @SerializedName("imgpath")
    var imgpath: String? = null

    @SerializedName("mini_name")
    var miniName: String? = null

    @SerializedName("app_code")
    var appCode: String? = null

    @SerializedName("delivery_code")
    var deliveryCode: String? = null

    @SerializedName("delivery_text")
    var deliveryText: String? = null

    @SerializedName("iqp_number")
    var iqpNumber: String? = null

    /**
     * The Kotlin name differs from the JSON key; Gson matches on the key only.
     */
    @SerializedName("global_order_type")
    var orderType: String? = null

    //설명
    @SerializedName("comment")
    var comment: String? = null

    //협상가격
    @SerializedName("deal_price")
    var dealPrice: String? = null

    @SerializedName("delivery_fee")
    var deliveryFee: String? = null

    @SerializedName("org_price")
    var orgPrice: String? = null

    @SerializedName("qco_price")
    var qcoPrice: String? = null

    @SerializedName("currency_code")
    var currencyCode: String? = null
    
    //상품번호
    @SerializedName("booking_no")
    var bookingNo: String? = null

    @SerializedName("gd_no")
    var gdNo: String? = null

    //상품명
    @SerializedName("gd_nm")
    var gdNm: String? = null

    //상품이미지주소
    @SerializedName("gd_img_url")
    var gdImgUrl: String?= null

    @SerializedName("gd_detail")
    var gdDetail: String? = null

    //상품상세페이지주소
    @SerializedName("gd_url")
    var gdUrl: String?= null

    @SerializedName("gd_type")
    var gdType: String?= null

    @SerializedName("msg_type")
    var msgType: String?= null

    @SerializedName("callback_scheme")
    var callbackScheme: String ?= null

    // 서비스 국가코드
    @SerializedName("svc_nation_cd")
    var svcNationCd: String?= null

    // 미니샵주소
    @SerializedName("minishop_url")
    var minishopUrl: String?= null

    // 보낸곳사람
    @SerializedName("disp_name")
    var dispName: String?= null

    //pre room number
    @SerializedName("pre_room_no")
    var preRoomNo: String?= null

    /**
     * Gson reads fields by reflection rather than through getters, so an unset inquiryNo is left
     * out, since Gson skips nulls by default, instead of being written as "0".
     */
    val jsonString: String
    get() {
        val gson = Gson()
        return gson.toJson(this)
    }

    /**
     * Enables indexing syntax, info[jsonStr]; the result comes from fromJson, and the receiver's
     * own fields play no part in it.
     */
    operator fun get(jsonStr: String?): QpayNegoInfo {
        var qpayNegoInfo = fromJson(jsonStr, QpayNegoInfo::class.java)

        return qpayNegoInfo
    }

    /**
     * Same as the string overload but takes an already parsed JsonElement, such as a nested object
     * from a larger response.
     */
    operator fun get(jsonEm: JsonElement?): QpayNegoInfo {
        var qpayNegoInfo = fromJson(jsonEm, QpayNegoInfo::class.java)
        return qpayNegoInfo
    }


    companion object {
        /**
         * Java serialization refuses a stream whose serialVersionUID is not 1.
         */
        private const val serialVersionUID = (1).toLong()
    }
}
