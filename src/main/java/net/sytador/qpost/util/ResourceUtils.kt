/*
 * Collects stateless helpers for device locale, cache cleanup, view enabling, bitmap rotation and
 * download, package lookup and EXIF orientation. The only state is the cached default-site map
 * used by localeNationCode, which is fetched lazily on the first read that finds it missing. The
 * other methods work only on their arguments and the platform APIs they call.
 */
package net.sytador.qpost.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.database.CountryCallCodeManager

object ResourceUtils {

    /**
     * Once fetched and non-null, this map is reused for every later read; a null fetch result is
     * retried on the next read.
     */
    private var defaultSiteHash: HashMap<String, String>? = null

    val localeNationCode: String
        get() {
            var nationCode = Veldaren.getInstance().resources.configuration.locale.country
            if (!TextUtils.isEmpty(nationCode)) {
                nationCode = nationCode.toUpperCase()
            }

            // The remote map, when present, decides every mapping, so the hard-coded regional
            // fallback below applies only when no map is available.
            if (defaultSiteHash == null) {
                defaultSiteHash = FirebaseRemoteManager.getDefaultSiteRemote()
            }

            if (defaultSiteHash != null) {
                // Example with the map present: a device country "kr" becomes "KR" and resolves to
                // the map's value for "KR", or to "US" if that key is absent.
                if (defaultSiteHash!!.containsKey(nationCode))
                    nationCode = defaultSiteHash!![nationCode]!!
                else
                    nationCode = "US"
            } else {
                // SG, ID, MY는 그대로 유지
                if (!QUtil.safeEqual(nationCode, "SG") && !QUtil.safeEqual(nationCode, "ID") && !QUtil.safeEqual(nationCode, "MY")) {
                    // Example without the map: "au" is uppercased to "AU" and becomes "SG", while
                    // "FR" becomes "US".
                    if (QUtil.safeEqual(nationCode, "HK") || QUtil.safeEqual(nationCode, "PH") || QUtil.safeEqual(nationCode, "TH")
                            || QUtil.safeEqual(nationCode, "VT") || QUtil.safeEqual(nationCode, "CB")
                            || QUtil.safeEqual(nationCode, "AU") || QUtil.safeEqual(nationCode, "NZ") || QUtil.safeEqual(nationCode, "IN"))
                        nationCode = "SG"
                    else
                        nationCode = "US"
                }
            }

            return nationCode
        }


    fun clearApplicationCache(context: Context, dirParam: File?) {
        // A null dirParam starts at the app cache directory; recursion passes subdirectories
        // explicitly.
        val dir = dirParam ?: context.cacheDir ?: return

        val children = dir.listFiles()
        try {
            // Only files are deleted, so the directory tree remains afterwards but is empty; an
            // exception ends the walk of the current directory silently.
            for (i in children.indices) {
                if (children[i].isDirectory) {
                    clearApplicationCache(context, children[i])
                } else {
                    children[i].delete()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 디바이스 세팅으로부터 언어코드를 구함
     */
    fun getLangCodeByDeviceSetting(context: Context): String {
        var lanCode = "en"
        val language = context.resources.configuration.locale.language
        val nationCode = context.resources.configuration.locale.country

        if (language != null) {
            if (language == "zh") {
                // Examples: zh-TW gives "zh", zh-CN gives "zh-cn", ja-JP gives "ja", and any
                // language other than zh, ja or ko gives "en".
                lanCode = if (nationCode != null && (nationCode == "TW" || nationCode == "HK" || nationCode == "HANT")) {
                    language
                } else {
                    language + "-" + "cn"
                }
            }else if(language == "ja" || language == "ko"){
                lanCode = language
            }
        }

        return lanCode
    }

    fun enableDisableViewGroup(viewGroup: ViewGroup, enableViewTag: String, enabled: Boolean) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)

            val tag = view.tag
            // Views with a tag keep their state unless the tag is the string
            // "LeftSlideMenuButton", which is always enabled; only untagged views follow the
            // enabled flag.
            if (view.tag != null) {
                if (tag is String && tag == "LeftSlideMenuButton") {
                    view.isEnabled = true
                }
            } else {
                view.isEnabled = enabled
            }

            if (view is ViewGroup)
                enableDisableViewGroup(view, enableViewTag, enabled)
        }
    }

    @JvmStatic
    fun rotate(b: Bitmap?, degrees: Int): Bitmap? {
        var b2: Bitmap? = b
        if (degrees != 0 && b != null) {
            val m = Matrix()
            // The rotation pivots on the bitmap centre, and the filter flag smooths
            // non-right-angle results.
            m.setRotate(degrees.toFloat(), b.width.toFloat() / 2, b.height.toFloat() / 2)
            try {
                val rotated = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
                // createBitmap can hand back the source instance itself, so the source is recycled
                // only when a separate bitmap was produced.
                if (b != rotated) {
                    b.recycle()
                    b2 = rotated
                }
            } catch (ex: OutOfMemoryError) {
                // We have no memory to rotate. Return the original bitmap.
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return b2
    }

    val currentAppName: String
        get() = "Veldaren"


    /**
     * 애플리케이션 설치 여부 체크
     */
    @JvmStatic
    fun isInstalledApplication(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    fun getCountryData(nationCd: String): CountryNumberData {
        val manager = CountryCallCodeManager.getInstance()
        val countryObj = manager.getByNationCd(nationCd)
        return countryObj
    }

    fun getBitmapFromURL(src: String): Bitmap? {
        var myBitmap: android.graphics.Bitmap? = null
        var connection: HttpURLConnection? = null

        try {
            // Blocks the calling thread for the whole download; returns null when an IOException
            // occurs or the stream cannot be decoded.
            val url = URL(src)
            connection = url.openConnection() as HttpURLConnection
            connection!!.doInput = true
            connection.connect()
            val input = connection.inputStream
            myBitmap = android.graphics.BitmapFactory.decodeStream(input)

        } catch (e: IOException) {
            e.printStackTrace()

        } finally {
            connection?.disconnect()
        }
        return myBitmap
    }

    fun setTextViewShadow(tv: TextView, apply: Boolean) {
        if (apply)
            tv.setShadowLayer(2f, 2f, 2f, QUtil.colorStringCheck("000000"))
        else
            tv.setShadowLayer(0f, 0f, 0f, QUtil.colorStringCheck("00000000"))
    }

    @JvmStatic
    fun exifOrientationToDegrees(exifOrientation: Int): Int {
        // Orientations such as flips and transposes fall through to 0.
        when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            ExifInterface.ORIENTATION_ROTATE_180 -> return 180
            ExifInterface.ORIENTATION_ROTATE_270 -> return 270
            else -> return 0
        }
    }

    fun exifOrientationToSize(exifWidth: Int, exifLength: Int): Int {
        // Example: width 3000 and length 4000 give 90, treating a portrait-shaped image as needing
        // a quarter turn.
        if (exifWidth < exifLength)
            return 90

        return 0
    }

}
