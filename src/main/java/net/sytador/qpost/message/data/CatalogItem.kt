package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class CatalogItem : Serializable {

    /**
     * Items can nest through data, so one CatalogItem may hold a whole list of child items.
     */
    @SerializedName("data")
    var data: ArrayList<CatalogItem>? = null

    @SerializedName("setting_yn")
    var settingYN: String? = null
    @SerializedName("gd_nm")
    var gdNm: String? = null
    @SerializedName("gd_no")
    var gdNo: String? = null
    @SerializedName("img_path")
    var imgPath: String? = null
}
