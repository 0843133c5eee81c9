/*
 * Gson-mapped catalog entry whose data list holds entries of the same type, so entries can nest
 * into a tree.
 */
package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class CatalogItem : Serializable {

    @SerializedName("data")
    var data: ArrayList<CatalogItem>? = null

    /**
     * The property getter gets a different JVM name so the explicit getSettingYN() below does not
     * clash with it; the other three fields repeat this pattern.
     */
    @SerializedName("setting_yn")
    @get:JvmName("getSettingYNProperty")
    var settingYN: String? = null
    fun getSettingYN(): String? = settingYN
    @SerializedName("gd_nm")
    @get:JvmName("getGdNmProperty")
    var gdNm: String? = null
    fun getGdNm(): String? = gdNm
    @SerializedName("gd_no")
    @get:JvmName("getGdNoProperty")
    var gdNo: String? = null
    fun getGdNo(): String? = gdNo
    @SerializedName("img_path")
    @get:JvmName("getImgPathProperty")
    var imgPath: String? = null
    fun getImgPath(): String? = imgPath
}
