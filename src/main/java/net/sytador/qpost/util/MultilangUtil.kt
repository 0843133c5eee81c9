/*
 * Serves app strings that downloaded text can override, works out the app locale, and holds fixed
 * payment message texts. writeMultilang serializes per-language maps to a cache file,
 * readMultilang loads the current language's file into Veldaren.multilang, and the getMultiLang
 * overloads look up a resource's entry name there before falling back to the bundled string.
 * updateResourceContents loads the cached map and then asks the server for resource files. When
 * the server lists a newer version, listener starts a ResourceDownloadHandler, which calls back
 * into jsonMerge, jsonToMap, writeMultilang and readMultilang.
 */
package net.sytador.qpost.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.ResourceContentsData
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MultilangUtil {
    private const val file = "_multilang.ser"
    private const val subFolder = "/userdata"
    private const val TAG = "MultilangUtil"

    /**
     * Allowlist checked by openMultilangStream: reading fails with InvalidClassException for any
     * class not named here. ConcurrentHashMap's serialized form carries its Segment array, whose
     * elements extend ReentrantLock, so those lock classes are listed too. ArrayList, String, the
     * boxed numbers and Boolean cover the values that toMap and toList produce from JSON.
     */
    private val multilangClasses = setOf(
        "java.util.concurrent.ConcurrentHashMap",
        "java.util.concurrent.ConcurrentHashMap\$Segment",
        "[Ljava.util.concurrent.ConcurrentHashMap\$Segment;",
        "java.util.concurrent.locks.ReentrantLock",
        "java.util.concurrent.locks.ReentrantLock\$Sync",
        "java.util.concurrent.locks.ReentrantLock\$NonfairSync",
        "java.util.concurrent.locks.AbstractQueuedSynchronizer",
        "java.util.concurrent.locks.AbstractOwnableSynchronizer",
        "java.util.ArrayList",
        "java.lang.String",
        "java.lang.Number",
        "java.lang.Integer",
        "java.lang.Long",
        "java.lang.Double",
        "java.lang.Float",
        "java.lang.Short",
        "java.lang.Byte",
        "java.lang.Boolean",
        "java.math.BigDecimal",
        "java.math.BigInteger",
        "[I"
    )

    /**
     * Checks each class descriptor against multilangClasses before the class is loaded. A
     * rejection comes out of readObject as an exception, which both readers catch and turn into an
     * empty map.
     */
    private fun openMultilangStream(input: InputStream): ObjectInputStream = object : ObjectInputStream(input) {
        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
            if (desc.name !in multilangClasses) {
                throw InvalidClassException(desc.name, "Unexpected class in multilang data")
            }
            return super.resolveClass(desc)
        }
    }

    /**
     * Merges objects into the map already stored for language and writes the result back. Keys
     * absent from objects keep their earlier values, and keys present in both take the new value;
     * for example, stored {a=1, b=2} and objects {b=3, c=4} give {a=1, b=3, c=4}. objects must not
     * be null.
     */
    @JvmStatic
    fun writeMultilang(language: String, objects: ConcurrentHashMap<String, Any>?) {
        // The directory choice must match the one in readMultilang, or the reader would look in a
        // different folder than the writer used.
        val rootDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(Veldaren.instance.externalCacheDir.toString() + subFolder)
        } else {
            File(Veldaren.instance.cacheDir.absolutePath + subFolder)
        }
        var multilang: ConcurrentHashMap<String?, Any?> = ConcurrentHashMap()
        if (rootDir.exists()) {
            val filename = File(rootDir, "376" + language + file)
            var fis: FileInputStream? = null
            var ois: ObjectInputStream? = null
            try {
                fis = FileInputStream(filename)
                ois = openMultilangStream(fis)
                multilang = ois.readObject() as ConcurrentHashMap<String?, Any?>
            } catch (e: Exception) { //Error occurred while trying to read data from file.
                // A missing, unreadable or rejected file starts the merge from an empty map rather
                // than stopping the write.
                multilang = ConcurrentHashMap()
            } finally {
                try {
                    fis?.close()
                    ois?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        multilang.putAll(objects!!)
        val folder = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(Veldaren.instance.externalCacheDir.toString() + subFolder)
        } else {
            File(Veldaren.instance.cacheDir.absolutePath + subFolder)
        }
        // Created here because on first run the folder does not exist yet and the read step above
        // was skipped.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val filename = File(folder, "376" + language + file)
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // FileOutputStream truncates the file, so the merged map replaces the previous
            // contents as a whole.
            fos = FileOutputStream(filename)
            oos = ObjectOutputStream(fos)
            oos.writeObject(multilang)
        } catch (e: Exception) {
            e.printStackTrace()
            //Error occurred while trying to write the serializable data to file.
        } finally {
            try {
                fos?.flush()
                fos?.close()
                oos?.flush()
                oos?.close()
            } catch (ie: Exception) { //Error occurred while trying to flush and close the file output streams.
            }
        }
    }

    /**
     * Loads the stored map for the current locale into Veldaren.multilang and always leaves it
     * non-null. A missing folder, a missing file or unreadable data gives an empty map, so
     * getMultiLang then falls back to bundled strings.
     */
    @JvmStatic
    fun readMultilang() {
        var language = locale.language
        // Chinese files are stored under zh-hk and zh-cn rather than zh: country HK picks the
        // first, and every other country picks the second. Other languages use the bare code, such
        // as ko.
        if (language == "zh") {
            language = if (locale.country == "HK") "zh-hk" else "zh-cn"
        }

        val rootDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(Veldaren.instance.externalCacheDir.toString() + subFolder)
        } else {
            File(Veldaren.instance.cacheDir.absolutePath + subFolder)
        }
        if (!rootDir.exists()) {
            Veldaren.multilang = ConcurrentHashMap()
            return
        }
        val filename = File(rootDir, "376" + language + file)
        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null
        try {
            fis = FileInputStream(filename)
            ois = openMultilangStream(fis)
            val ob = ois.readObject() as ConcurrentHashMap<String, String>
            Veldaren.multilang = ob
        } catch (e: Exception) { //Error occurred while trying to read stored data from file or there is no stored data.
            Veldaren.multilang = ConcurrentHashMap()
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the cached strings first so lookups work while the request runs. The request sends the
     * stored resource version, and listener handles the response.
     */
    fun updateResourceContents() {
        readMultilang()
        VeldarenAddrAPI.requestToServerGetResourceContentsDownloadUrl(SharedPreferenceManager.getInstance().resourceVersion.toString(), listener)
    }

    /**
     * Changes the JVM default locale and the locale of the context's current Configuration object
     * in place, then returns that same object for the caller to apply. Reading locale here can
     * also rewrite the stored Chinese service code.
     */
    @JvmStatic
    fun updateLanguageConfiguration(context: Context): Configuration {
        val configuration = context.resources.configuration
        val locale = locale
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "Veldaren", "resource updateConfiguration locale = " + locale.language)
        return configuration
    }

    // LanguageChangeActivity calls it as getLocale().
    fun getLocale(): Locale = locale

    /**
     * Worked out again on every read. A stored service code takes priority over the device
     * language, zh-cn and zh-hk both become zh, and the country comes from the table below, or is
     * empty for unlisted languages. For example, stored zh-hk gives Locale(zh, HK), and nothing
     * stored with device language fr gives Locale(fr, empty).
     */
    @JvmStatic
    @get:JvmName("locale")
    val locale: Locale
        get() {
            var languageCode = Locale.getDefault().language
            val serviceNationCode = SharedPreferenceManager.getInstance().locale
            if (!TextUtils.isEmpty(serviceNationCode)) {
                languageCode = if (QUtil.safeEqual(serviceNationCode, "zh-cn") || QUtil.safeEqual(serviceNationCode, "zh-hk")) {
                    "zh"
                } else {
                    serviceNationCode
                }
            }

            val countryCode: String
            if (QUtil.safeEqual(languageCode, "en")) {
                countryCode = "US"
            } else if (QUtil.safeEqual(languageCode, "ko")) {
                countryCode = "KR"
            } else if (QUtil.safeEqual(languageCode, "ja")) {
                countryCode = "JP"
            } else if (QUtil.safeEqual(languageCode, "zh")) {
                // Reading the locale writes back the Chinese service code. With nothing stored and
                // a device default of zh, it saves zh-cn, so later reads and readMultilang use the
                // zh-cn file.
                if (QUtil.safeEqual(serviceNationCode, "zh-hk")) {
                    SharedPreferenceManager.getInstance().locale = "zh-hk"
                    countryCode = "HK"
                } else {
                    SharedPreferenceManager.getInstance().locale = "zh-cn"
                    countryCode = "CN"
                }
            } else if (QUtil.safeEqual(languageCode, "th")) {
                countryCode = "TH"
            } else if (QUtil.safeEqual(languageCode, "vi")) {
                countryCode = "VN"
            } else if (QUtil.safeEqual(languageCode, "ru")) {
                countryCode = "RU"
            } else if (QUtil.safeEqual(languageCode, "in")) {
                countryCode = "ID"
            } else if (QUtil.safeEqual(languageCode, "es")) {
                countryCode = "ES"
            } else {
                countryCode = ""
            }
            return Locale(languageCode, countryCode)
        }

    /**
     * Looks up the resource's entry name rather than its numeric id, so downloaded keys must equal
     * the string names in the resources. For example, an id whose entry name is app_name returns
     * Veldaren.multilang[app_name] when present, and otherwise the bundled text for the current
     * configuration.
     */
    @JvmStatic
    fun getMultiLang(resid: Int): String {
        return if (Veldaren.multilang[Veldaren.instance.resources.getResourceEntryName(resid)] == null) {
            Veldaren.instance.resources.getString(resid)
        } else {
            Veldaren.multilang[Veldaren.instance.resources.getResourceEntryName(resid)]!!
        }
    }

    /** The string with its placeholder key (e.g. "${cuntry}") replaced by the value. */
    @JvmStatic
    fun getMultiLang(resid: Int, key: String, value: String?): String {
        // Replaces every literal occurrence of key; a null value removes the placeholder.
        return getMultiLang(resid).replace(key, value ?: "")
    }

    /**
     * resName must name an existing string resource in the app package, because its resolved id
     * drives both the override lookup and the fallback.
     */
    @JvmStatic
    fun getMultiLang(resName: String): String {
        val resId = Veldaren.instance.resources.getIdentifier(resName, "string", Veldaren.instance.packageName)
        return if (Veldaren.multilang[Veldaren.instance.resources.getResourceEntryName(resId)] == null) {
            Veldaren.instance.resources.getString(resId)
        } else {
            Veldaren.multilang[Veldaren.instance.resources.getResourceEntryName(resId)]!!
        }
    }

    /**
     * Reads the bundled string for an explicit locale through a copied Configuration, which leaves
     * the app's own configuration unchanged. Downloaded overrides are not consulted here.
     */
    @JvmStatic
    fun getMultiLang(resid: Int, locage: Locale): String {
        val configuration = Configuration(Veldaren.instance.resources.configuration)
        configuration.setLocale(locage)
        return Veldaren.instance.createConfigurationContext(configuration).resources.getString(resid)
    }

    /**
     * Returns an empty map when json equals JSONObject.NULL, and otherwise the full recursive
     * conversion from toMap.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun jsonToMap(json: JSONObject): ConcurrentHashMap<String, Any> {
        var retMap = ConcurrentHashMap<String, Any>()
        retMap = if (json != JSONObject.NULL) {
            toMap(json)
        } else {
            retMap
        }
        return retMap
    }

    /**
     * Converts recursively so the stored map holds only Java collections and plain values. Nested
     * objects become ConcurrentHashMap and arrays become ArrayList, which are types the
     * deserialization allowlist accepts. For example, {"a":[1,{"b":"x"}]} becomes {a=[1, {b=x}]}.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toMap(jsonObject: JSONObject): ConcurrentHashMap<String, Any> {
        val map = ConcurrentHashMap<String, Any>()
        val i = jsonObject.keys() as Iterator<String>
        while (i.hasNext()) {
            val key = i.next()
            var value = jsonObject[key]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    /**
     * Keeps element order, and converts nested arrays and objects the same way toMap does.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList()
        for (i in 0 until array.length()) {
            var value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    /**
     * Parameter로 들어온 lang.json 두 개를 언어별로 합치는 method.
     * key값이 동일한 언어값은 신규 json 값으로 교체하고, 그 외 신규 json에서 추가된 key들도 합친다.
     * @param value1    origin lang json
     * @param value2    origin과 합쳐질 json
     * @return  언어별로 합쳐진 언어 map 변환된 json
     */
    @Throws(JSONException::class)
    fun jsonMerge(value1: JSONObject, value2: JSONObject): JSONObject {
        // Works on Gson copies of both inputs. Only top-level keys of value1 are visited, and each
        // must map to an object in both inputs or a cast fails; top-level keys found only in
        // value2 do not reach the result. For example, {en:{a:1,b:2}} merged with {en:{b:3,c:4}}
        // gives {en:{a:1,b:3,c:4}}.
        val origin = JsonParser().parse(value1.toString()) as JsonObject
        val newValue = JsonParser().parse(value2.toString()) as JsonObject
        val jo = JsonObject()
        for (entry in origin.entrySet()) {
            val key = entry.key
            val value = entry.value
            val langJo = JsonObject()
            val originLang = origin.get(key) as JsonObject

            // origin lang map
            for (entryOrigin in originLang.entrySet()) {
                langJo.add(entryOrigin.key, entryOrigin.value)
            }

            // new lang map
            val newLang = newValue.get(key) as JsonObject
            for (newEntry in newLang.entrySet()) {
                val newKey = newEntry.key
                val newValue1 = newEntry.value
                if (langJo.has(newKey)) {
                    langJo.remove(newKey)   // 신규 값으로 교체
                    langJo.add(newKey, newValue1)
                } else { // origin과 key값이 다른 언어라면 new json에서 추가한다.
                    langJo.add(newKey, newValue1)
                }
            }
            jo.add(key, langJo)
        }
        // Converted back to org.json so that callers keep working with JSONObject.
        return JSONObject(jo.toString())
    }

    /**
     * QPay 멀티 언어 적용을 위해 key값에 따라 값이 지정된 MAP을 작성하여 해당 key가 넘어오면
     * value 값을 반환함.
     * sQpayMultiLangMap - 국가별 멀티 언어 맵
     * sBeforeSvcNationCd - 이전 국가 코드. 국가 변경시 맵을 초기화 하기 위해.
     */
    private var sQpayMultiLangMap: HashMap<String, String> = hashMapOf()
    private var sBeforeSvcNationCd = ""

    /**
     * Returns the fixed text for key in the given nation's language. A null or empty nationCd
     * becomes en, and the code is lowercased, so JP and jp share one cache. For example, (JP,
     * qpay_message_total_price) reads jp|qpay_message_total_price and returns the Japanese total
     * label.
     */
    @JvmStatic
    fun getQpayMultiLang(nationCd: String?, key: String): String {
        val lowerNationCd = if (!TextUtils.isEmpty(nationCd)) {
            nationCd!!.toLowerCase()
        } else "en"
        // The cache holds one nation at a time: a call with a different code discards it and
        // rebuilds the entries for the new code.
        if (sQpayMultiLangMap.size == 0 || !QUtil.safeEqual(sBeforeSvcNationCd, lowerNationCd)) {
            sQpayMultiLangMap = HashMap()
            initQpayMultiLang(lowerNationCd)
            sBeforeSvcNationCd = lowerNationCd
        }
        var value: String? = ""
        if (!TextUtils.isEmpty(lowerNationCd) && !TextUtils.isEmpty(key)) {
            // Entries are keyed as the nation code, then a pipe, then key, which is the same
            // format the put functions build.
            value = sQpayMultiLangMap[lowerNationCd + "|" + key]
        }
        return value!!
    }

    /**
     * Each put call adds one entry for nationCd. Only hk, jp and cn have their own texts; any
     * other code, such as en or kr, gets the English text stored under its own prefix.
     */
    private fun initQpayMultiLang(nationCd: String) {
        putQpayDefaultTitle(nationCd)
        putQpayToBuyerDefaultTitle(nationCd)
        putQpayDeliveryMethod(nationCd)
        putQpayTotalPrice(nationCd)
        putQpayBargainPrice(nationCd)
        putQpayFinalPrice(nationCd)
        putQpayAcceptBargainPrice(nationCd)
        putQpayContinueOrder(nationCd)
        putQpayBargainOnProcessing(nationCd)
        putQpayRequestingForPayment(nationCd)
        putQpayEmptyOptionComment(nationCd)
    }

    private fun putQpayDefaultTitle(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_default_title"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "接受請求的議價價格或者建議其他議價價格，請點擊接受議價按鈕。"
            "jp" -> "要請した交渉価格を許可したり新たに価格を提示する場合、下の交渉許可ボタンクリックして下さい。"
            "cn" -> "接受请求的议价价格或者建议其他议价价格，请点击接受议价按钮。"
            else -> "Asking for a Price Negotiation. If you agree with the bagain price, click the below button. Then I will pay for this item."
        }
        // Overwrites any earlier entry for the same nation and key, so rebuilding gives the same
        // map each time.
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayToBuyerDefaultTitle(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_default_title2"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "確認訂單信息和最終交易價格並同意交易內容時請進行結算。"
            "jp" -> "注文情報と最終交渉許可価格を確認して交渉内容に同意する場合は決済を進めてください。"
            "cn" -> "确认订单信息和最终交易价格并同意交易内容时请进行结算。"
            else -> "Please check the order information and if you agree with the final price, proceed the payment."
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayDeliveryMethod(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|request_payment_delivery_method"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "轉送方式 : "
            "jp" -> "送信方法 : "
            "cn" -> "转送方式 : "
            else -> "Delivery method : "
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayTotalPrice(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_total_price"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "合計 : "
            "jp" -> "合計金額 : "
            "cn" -> "合计 : "
            else -> "Total : "
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayBargainPrice(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_bargain_price"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "議價 : "
            "jp" -> "交渉価格 : "
            "cn" -> "议价 " + " : "
            else -> "Bargain Price : "
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayFinalPrice(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_final_price"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "接受價格 : "
            "jp" -> "交渉許可価格："
            "cn" -> "接受价格 : "
            else -> "The Final Price : "
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayAcceptBargainPrice(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_accept_margain_price"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "接受價格"
            "jp" -> "価格交渉を許可する"
            "cn" -> "接受价格"
            else -> "Accept Bargain Price"
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayContinueOrder(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_continue_order"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "請接受價格之後進行訂購。"
            "jp" -> "交渉価格を許可して注文を進めます。"
            "cn" -> "请接受价格之后进行订购。"
            else -> "The order applied bargain price will be proceed."
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayBargainOnProcessing(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_bargain_on_processing"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "協商進行中...。"
            "jp" -> "交渉中...。"
            "cn" -> "协商进行中...。"
            else -> "Bargain on processing..."
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayRequestingForPayment(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_requsting_for_payment"
        var value: String
        value = when (nationCd.toLowerCase()) {
            "hk" -> "結算要求中..."
            "jp" -> "決済要請中..."
            "cn" -> "结算要求中..."
            else -> "On requesting for payment..."
        }
        sQpayMultiLangMap[key] = value
    }

    private fun putQpayEmptyOptionComment(nationCd: String) {
        val key = "${nationCd.toLowerCase()}|qpay_message_empty_option_comment"
        val value = when (nationCd.toLowerCase()) {
            "hk" -> "此項目已別無其他選擇. (1件)"
            "jp" -> "この商品はオプションはありません (1Qty)"
            "cn" -> "此项目已别无其他选择. (1件)"
            else -> "This item has no option. (1Qty)"
        }
        sQpayMultiLangMap[key] = value
    }

    /**
     * Both are assigned by listener each time a newer version is found, and
     * ResourceDownloadHandler reads them to queue the next download and to stop the thread.
     * Reading either one before its first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fileDownloadHandler: Handler
    lateinit var mHandlerThread: HandlerThread
    /**
     * Handles the download-URL response off the main thread. inBackground always returns null, so
     * onPostExcute has nothing to act on.
     */
    var listener: APIListener<*> = object : APIListener<ResourceContentsData?>() {
        override fun onPostExcute(result: ResourceContentsData?) {}
        override fun inBackground(response: APIModel?): ResourceContentsData? {
            try {
                // The first element of the response's data array is parsed as the list of resource
                // files.
                val resourceContentList = APIManager.getDataArray(response!!.resultData.asJsonObject["data"].asJsonArray[0], ResourceContentsData::class.java)
                if (resourceContentList?.data != null && resourceContentList.data!!.isNotEmpty()) {
                    // The version of the last entry is taken as the newest. For example, entries
                    // at 10101 and 10102 with a stored 10101 start the download, while a stored
                    // 10102 skips it.
                    val tmpVersion = resourceContentList.data!![resourceContentList.data!!.size - 1].version
                    if (tmpVersion!!.toInt() > SharedPreferenceManager.getInstance().resourceVersion) {
                        // get resources
                        mHandlerThread = HandlerThread("ResourceThread")
                        mHandlerThread.start()
                        fileDownloadHandler = ResourceDownloadHandler(mHandlerThread.looper)
                        val message = Message()
                        message.arg1 = 0
                        message.obj = resourceContentList
                        fileDownloadHandler.sendMessage(message)
                    }
                }
            } catch (e: Exception) {
                // Any failure here, such as a version that is not numeric, is printed, and no
                // download is started.
                e.printStackTrace()
            }
            return null
        }
    }
}
