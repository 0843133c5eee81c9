/*
 * Offers ten fixed languages, each in its own field; getList builds their ordered list once and
 * caches it, and get maps a code to one entry.
 */
package net.sytador.qpost.data

import java.util.ArrayList

class LanguageDataList {

    /**
     * Cached result of getList; when it is null or empty, the next call builds the list again.
     */
    var data: ArrayList<LanguageData>? = null
    var en = LanguageData("en", "English")
    var ja = LanguageData("ja", "日本語")
    var indo = LanguageData("in", "Indonesian")
    var cn = LanguageData("zh-cn", "简体中文")
    var hk = LanguageData("zh-hk", "中文繁體")
    var th = LanguageData("th", "ภาษาไทย")
    var ru = LanguageData("ru", "Русский")
    var vi = LanguageData("vi", "Tiếng Việt")
    var es = LanguageData("es", "español")
    var ko = LanguageData("ko", "한국어")


    fun getList(): ArrayList<LanguageData> {
        data?.let {
            if (it.size > 0)
                return it
        }

        // The list holds the same objects as the fields, so changing an entry's title here also
        // changes what get returns.
        data = ArrayList()

        data?.add(en)
        data?.add(ja)
        data?.add(indo)
        data?.add(cn)
        data?.add(hk)
        data?.add(th)
        data?.add(ru)
        data?.add(vi)
        data?.add(es)
        data?.add(ko)

        return data!!
    }

    /**
     * Accepts both long and short Chinese codes, so "cn" and "zh-CN" give the same entry; an
     * unknown code such as "fr" gives English.
     */
    fun get(nationCd: String): LanguageData {
        return when {
            nationCd.equals("en", ignoreCase = true) -> en
            nationCd.equals("ja", ignoreCase = true) -> ja
            nationCd.equals("in", ignoreCase = true) -> indo
            nationCd.equals("zh-cn", ignoreCase = true) -> cn
            nationCd.equals("cn", ignoreCase = true) -> cn
            nationCd.equals("zh-hk", ignoreCase = true) -> hk
            nationCd.equals("hk", ignoreCase = true) -> hk
            nationCd.equals("th", ignoreCase = true) -> th
            nationCd.equals("ru", ignoreCase = true) -> ru
            nationCd.equals("vi", ignoreCase = true) -> vi
            nationCd.equals("es", ignoreCase = true) -> es
            nationCd.equals("ko", ignoreCase = true) -> ko
            else -> en
        }

    }

}
