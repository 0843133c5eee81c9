/*
 * Downloads a list of resource JSON files one at a time on a background looper and turns them into
 * the stored per-language string maps. Each message carries the next file's index in arg1 and a
 * ResourceContentsData in obj, whose jsonObject accumulates the merged result. Once the index
 * reaches the list size, it writes one file per language, saves the version, reloads the strings
 * and stops MultilangUtil.mHandlerThread.
 */
package net.sytador.qpost.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import net.sytador.qpost.data.ResourceContentsData
import net.sytador.qpost.manager.SharedPreferenceManager
import org.json.JSONException
import org.json.JSONObject

class ResourceDownloadHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.obj is ResourceContentsData) {
            val rcl = msg.obj as ResourceContentsData
            // An index below the list size means a file is still to be fetched; reaching the size
            // switches to the final write step.
            if (msg.arg1 < rcl.data!!.size) {
                val connectTimeout = 15000
                val readTimeout = 10000
                val httpJsonData = StringBuilder()
                try {
                    val url = URL(rcl.data!![msg.arg1].url)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.readTimeout = readTimeout
                    conn.connectTimeout = connectTimeout
                    // A response other than 200 leaves the text empty, so the JSONObject
                    // constructor throws and the catch below stops the thread with nothing
                    // written.
                    if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                        val `is` = conn.inputStream
                        val sb = BufferedReader(InputStreamReader(`is`), 1024)
                        var line: String?
                        while (sb.readLine().also { line = it } != null) {
                            httpJsonData.append(line.toString().trimIndent())
                        }
                        sb.close()
                    }
                    val jsonObject = JSONObject(httpJsonData.toString())
                    if (rcl.jsonObject == null) {
                        rcl.jsonObject = jsonObject
                    } else {
                        // Files later in the list override earlier values for the same language
                        // and key.
                        rcl.jsonObject = MultilangUtil.jsonMerge(rcl.jsonObject!!, jsonObject)
                    }
                    val message = Message()
                    message.arg1 = msg.arg1 + 1
                    message.obj = rcl
                    // Queued rather than handled inline, so each file is fetched in its own
                    // message on the same thread.
                    MultilangUtil.fileDownloadHandler.sendMessage(message)
                } catch (e: SocketTimeoutException) {
                    MultilangUtil.mHandlerThread.quitSafely()
                    e.printStackTrace()
                } catch (e: Exception) {
                    MultilangUtil.mHandlerThread.quitSafely()
                    e.printStackTrace()
                }
            } else {
                try {
                    val jsonObject = rcl.jsonObject
                    // getJSONObject throws when a section is missing, and then no later language
                    // or version is saved. The id section is written under in, the code the locale
                    // getter produces for Indonesian.
                    MultilangUtil.writeMultilang("en", MultilangUtil.jsonToMap(jsonObject!!.getJSONObject("en")))
                    MultilangUtil.writeMultilang("ja", MultilangUtil.jsonToMap(jsonObject.getJSONObject("ja")))
                    MultilangUtil.writeMultilang("ko", MultilangUtil.jsonToMap(jsonObject.getJSONObject("ko")))
                    MultilangUtil.writeMultilang("zh-cn", MultilangUtil.jsonToMap(jsonObject.getJSONObject("zh-cn")))
                    MultilangUtil.writeMultilang("zh-hk", MultilangUtil.jsonToMap(jsonObject.getJSONObject("zh-hk")))
                    MultilangUtil.writeMultilang("in", MultilangUtil.jsonToMap(jsonObject.getJSONObject("id")))
                    MultilangUtil.writeMultilang("th", MultilangUtil.jsonToMap(jsonObject.getJSONObject("th")))
                    MultilangUtil.writeMultilang("ru", MultilangUtil.jsonToMap(jsonObject.getJSONObject("ru")))
                    MultilangUtil.writeMultilang("vi", MultilangUtil.jsonToMap(jsonObject.getJSONObject("vi")))
                    MultilangUtil.writeMultilang("es", MultilangUtil.jsonToMap(jsonObject.getJSONObject("es")))

                    val tmpVersion = rcl.data!![rcl.data!!.size - 1].version
                    val resVersion = tmpVersion!!.toInt()
                    // 리소스 최소 version 체크
                    if (resVersion > 10100) {
                        // The version is stored only when it is above 10100; otherwise the stored
                        // version keeps its old value.
                        SharedPreferenceManager.getInstance().resourceVersion = resVersion
                    }
                    MultilangUtil.readMultilang()
                    MultilangUtil.mHandlerThread.quitSafely()
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
            }
        }
    }
}
