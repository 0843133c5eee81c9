/*
 * Holds one coupon as Gson maps it from JSON. Through coupon_list it also holds more coupons of
 * the same type, so one class models both a list response and its entries.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import net.sytador.qpost.data.JsonModel

class CouponItemData : JsonModel(), Serializable {
    @SerializedName("coupon_list")
    @JvmField
    var itemList: ArrayList<CouponItemData> = ArrayList()
    fun getItemList(): ArrayList<CouponItemData> = itemList

    var data: CouponItemData? = null

    @SerializedName("dc_master_seqno")
    var seqNo: String? = null
    @SerializedName("currency_cd")
    var cuurencyCd: String? = null
    @SerializedName("possible_price")
    var possiblePrice: String? = null
    @SerializedName("cost")
    var cost: String? = null
    @SerializedName("cost_unit")
    var costUnit: String? = null
    @SerializedName("coupon_nm")
    var couponName: String? = null

    @SerializedName("basis_kind")
    var basisKind: String? = null

    @SerializedName("usable_period_end_dt")
    var periodEndDt: String? = null

    var eid: String? = null
    var onoff: String? = null
    var received_yn: String? = null


}
