/*
 * Serializable banner settings record whose banner_list nests more records of the same type; every
 * field starts at zero or empty.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data

import java.io.Serializable
import java.util.ArrayList

class LiveCastBannerSettingData() : Serializable {
    var banner_list: ArrayList<LiveCastBannerSettingData> = arrayListOf()
    var banner_no: Int = 0
    var banner_name: String = ""
    var banner_desc: String = ""
    var banner_img: String = ""
    var banner_link: String = ""
    var disp_yn: String = ""
}
