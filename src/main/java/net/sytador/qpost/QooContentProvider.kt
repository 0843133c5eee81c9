/*
 * Offers biometric authentication data to other apps only through call; the Uri-based query,
 * insert, update and delete do nothing. Every call first sends the caller's key hash to the
 * server, and only a successful check lets getAuthInfo, updateAuthInfo or deleteNonBiometricData
 * reach BiometricDataManager. Data crosses the boundary as JSON strings built and read with Gson.
 */
package net.sytador.qpost

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.util.biometric.AppBiometricsData
import net.sytador.qpost.util.biometric.BiometricDataManager

class QooContentProvider : ContentProvider() {
    /**
     * A null hash fails at once. execute() runs the request synchronously and blocks the calling
     * thread until the server answers.
     */
    private fun checkCaller(keyHash: String?): Boolean {
        if (keyHash == null) {
            return false
        }
        var isValid = false

        val apis = APIClient.toServer().checkAppKeyHash(keyHash)
        val response = apis.execute()
        val resBody: Response<NonDataInfo>? = response.body()

        // If one of the caught exceptions occurs, isValid stays false and the call is refused.
        try {
            isValid = resBody?.isSuccessYN!!
        } catch (ie: InterruptedException) {

        } catch (ee: ExecutionException) {

        } catch (te: TimeoutException) {

        } catch (je: JsonSyntaxException) {

        }
        return isValid
    }

    /**
     * Missing extras give null, and absent keys give "". An unknown method or a failed check
     * returns an empty Bundle.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        var result = Bundle()
        var keyHash = extras?.getString("key_hash", "")
        var data = extras?.getString("data", "")
        var cust = extras?.getString("custNo", "")
        var key = extras?.getString("key", "")
        if (checkCaller(keyHash)) {
            when (method) {
                "getAuthInfo" -> {
                    result = getAuthInfo(cust)
                }
                "updateAuthInfo" -> {
                    result = update(data)
                }
                "deleteNonBiometricData" -> {
                    result = delete(cust, key)
                }
            }
        }
        return result
    }


    /**
     * Null or empty data leaves the stored data unchanged. Either way an empty Bundle is returned.
     */
    private fun update(data: String?): Bundle {
        if (!TextUtils.isEmpty(data)) {
            Log.i("bioauth", "updated auth data")
            val gson = Gson()
            val authData = gson.fromJson<AppBiometricsData>(data, AppBiometricsData::class.java)
            BiometricDataManager.getInstance(context).updateBiometricsData(authData)
        }
        return Bundle()
    }

    /**
     * The result always has a "data" key: "" when no record exists, otherwise the decrypted record
     * as JSON.
     */
    private fun getAuthInfo(cust: String?): Bundle {
        var data: String = ""
        Log.i("bioauth", "get auth info")
        val datas = BiometricDataManager.getInstance(context).getDecryptData(cust)
        if (datas != null) {
            val gson = Gson()
            data = gson.toJson(datas)
        }
        Log.i("bioauth", "auth info found : " + data.isNotEmpty())
        val result = Bundle()
        result.putString("data", data)
        return result
    }

    /**
     * Both values are passed on unchecked, and the result is always an empty Bundle.
     */
    private fun delete(cust: String?, key: String?): Bundle {
        Log.i("bioauth", "deleteNonBiometricData")
        BiometricDataManager.getInstance(context).deleteNonBiometricsData(cust, key)
        return Bundle()
    }

    /**
     * The Uri-based operations report zero rows or null, so the provider's data is reachable only
     * through call.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * No setup is done here; BiometricDataManager is obtained per request with the provider's
     * context.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

}
