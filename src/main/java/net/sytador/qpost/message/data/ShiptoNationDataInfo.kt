/*
 * Groups ship-to nation lists by the country key they arrive under in JSON, with one nullable list
 * per key. getArrWithNationCd and setArrWithNationCd share one code-to-field mapping in which US
 * is the fallback. liveCastFilterNationDatas filters the SG list against
 * LiveCastFilterSettingActivity.filterNations.
 */
package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.message.ui.square.camcoder2.view.LiveCastFilterSettingActivity
import net.sytador.qpost.util.QUtil

class ShiptoNationDataInfo : Serializable {
    @SerializedName("CN")
    var cn: ArrayList<ShiptoNationData>? = null

    @SerializedName("SG")
    var sg: ArrayList<ShiptoNationData>? = null

    @SerializedName("US")
    var us: ArrayList<ShiptoNationData>? = null

    @SerializedName("ID")
    var id: ArrayList<ShiptoNationData>? = null

    @SerializedName("MY")
    var my: ArrayList<ShiptoNationData>? = null

    @SerializedName("JP")
    var jp: ArrayList<ShiptoNationData>? = null

    @SerializedName("HK")
    var hk: ArrayList<ShiptoNationData>? = null


    /**
     * Builds a new list on each read, keeping the SG entries whose nation_cd appears in
     * filterNations, in SG order. sg must be set, because sg!! throws when it is null.
     */
    val liveCastFilterNationDatas: ArrayList<ShiptoNationData>
        get() {
            val datas = ArrayList<ShiptoNationData>()
            val filterNations = LiveCastFilterSettingActivity.filterNations
            for (data in sg!!) {
                if (filterNations.contains(data.nation_cd)) {
                    datas.add(data)
                }
            }
            return datas
        }

    /**
     * Any code outside SG, CN, ID, JP, MY and HK, including "US", null or "KR", returns the us
     * list. The result can be null if that field is unset.
     */
    fun getArrWithNationCd(nationCode: String?): ArrayList<ShiptoNationData>? {
        val arr: ArrayList<ShiptoNationData>?

        if (QUtil.safeEqual(nationCode, "SG")) {
            arr = sg
        } else if (QUtil.safeEqual(nationCode, "CN")) {
            arr = cn
        } else if (QUtil.safeEqual(nationCode, "ID")) {
            arr = id
        } else if (QUtil.safeEqual(nationCode, "JP")) {
            arr = jp
        } else if (QUtil.safeEqual(nationCode, "MY")) {
            arr = my
        } else if (QUtil.safeEqual(nationCode, "HK")) {
            arr = hk
        } else {
            arr = us
        }

        return arr
    }

    /**
     * Writes through the same mapping as getArrWithNationCd, so an unknown code such as "KR"
     * replaces us.
     */
    fun setArrWithNationCd(nationCode: String?, changeData: ArrayList<ShiptoNationData>?) {
        if (QUtil.safeEqual(nationCode, "SG")) {
            sg = changeData
        } else if (QUtil.safeEqual(nationCode, "CN")) {
            cn = changeData
        } else if (QUtil.safeEqual(nationCode, "ID")) {
            id = changeData
        } else if (QUtil.safeEqual(nationCode, "JP")) {
            jp = changeData
        } else if (QUtil.safeEqual(nationCode, "MY")) {
            my = changeData
        } else if (QUtil.safeEqual(nationCode, "HK")) {
            hk = changeData
        } else {
            us = changeData
        }
    }
}
