/*
 * Wraps one private SharedPreferences file, named from the package name plus "_preferences_qms",
 * behind typed properties for login state, identifiers, server settings and background-sync
 * values. Every property goes through the private get and set helpers, which reopen the file on
 * each call, commit writes synchronously and print and swallow any exception. No value is cached
 * in the object, so separate instances, such as the throwaway ones the companion helpers create,
 * all see the same stored data. Some values are derived rather than stored: noneDeviceCdQid and
 * qpsToken come from qid, and apiUrl comes from nation_cd and the login state.
 */
package net.sytador.qpost.data.sharedPreference

import android.content.Context
import android.text.TextUtils
import java.util.Hashtable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.common.Constants
import net.sytador.qpost.data.SignInInfo
import net.sytador.qpost.flavor.FlavorUtil
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.QUtil

class PreferenceForQMS(private val mContext: Context) {

    /**
     * True only when the login flag is set and the token has not been marked disabled, so a
     * logged-in user with isDisableToken set still yields false.
     */
    val isLoginWithAbleToken: Boolean
        get() = loginYN && !isDisableToken

    var loginYN: Boolean
        get() = getBoolean("veldaren_login_yn", false)
        set(login_yn) {
            setBoolean("veldaren_login_yn", login_yn)
        }

    var uuid: String
        get() {
            var uuid = getString("uuid", "")
            // An empty or missing stored value falls back to QUtil.getUUID, but this getter does
            // not write that result back, so the fallback runs again on every read until the
            // setter is called.
            if (TextUtils.isEmpty(uuid)) {
                uuid = QUtil.getUUID(mContext)
            }
            return uuid!!
        }
        set(uuid) {
            setString("uuid", uuid)
        }

    var custNo: String?
        get() = getString("cust_no", null)
        set(custNo) {
            setString("cust_no", custNo)
        }

    var qid: String?
        get() = getString("last_site_qid", null)
        set(qid) {
            setString("last_site_qid", qid)
        }

    // falls back to the first 11 characters of the qid, then to the user info
    var noneDeviceCdQid: String?
        get() {
            var qid = getString("none_device_cd_qid", null)
            if (TextUtils.isEmpty(qid)) {
                qid = QUtil.safeSubString(this.qid, 11)
                if (TextUtils.isEmpty(qid) && UserInfo.getUserInfo() != null) {
                    qid = UserInfo.getUserInfo().noneDeviceCdQid
                }
            }
            return qid
        }
        set(noneDeviceCdQid) {
            setString("none_device_cd_qid", noneDeviceCdQid)
        }

    var nation_cd: String?
        get() = getString("global_nation_cd", null)
        set(nation_cd) {
            setString("global_nation_cd", nation_cd)
        }

    val qpsToken: String
        get() {
            var qid = this.qid
            if (!TextUtils.isEmpty(qid)) {
                // Keeps at most 11 characters: a 13-character qid such as ABCDEFGHIJKLM becomes
                // ABCDEFGHIJK, while shorter ones pass unchanged.
                if (qid!!.length > 11) {
                    qid = qid.substring(0, 11)
                }
            }

            var token: String
            try {
                // Joins the fixed prefix, the Android-ID-based uuid, the app name and the trimmed
                // qid with underscores; if either lookup throws, the token is the empty string
                // rather than a partial value.
                token = "A012__" + QUtil.getUuidByAndroidId(mContext) + "_" +
                        FlavorUtil.getCurrentAppName(Veldaren.getInstance() as Context) + "_" + qid
            } catch (e: Exception) {
                e.printStackTrace()
                token = ""
            }

            return token
        }

    var password: String?
        get() = getString(PREF_PASSWORD, null)
        set(num) {
            setString(PREF_PASSWORD, num)
        }

    var oauthKEY: String?
        get() = getString(GLOBAL_VAR_KEY_SITE_KEY, null)
        set(siteKEY) {
            setString(GLOBAL_VAR_KEY_SITE_KEY, siteKEY)
        }

    val apiUrl: String?
        get() {
            // Uses the stored nation_cd and returns only the URL entry; the KEY entry of the table
            // is dropped here.
            val hashtable = getApiServerByNationCd(nation_cd)
            return hashtable["URL"]
        }

    var userSeq: Int
        get() = getInt("user_seq", 0)
        set(userSeq) {
            setInt("user_seq", userSeq)
        }

    var isDisableToken: Boolean
        get() = getBoolean("is_disable_token", false)
        set(disableToken) {
            setBoolean("is_disable_token", disableToken)
        }

    /**
     * On read, every occurrence of qps in the stored or default address is replaced with qms, so a
     * stored qps01 comes back as qms01; the setter stores the text unchanged.
     */
    var serverQmsAddress: String?
        get() = getString("address_qms_address", "qms.messaging.example")!!.replace("qps", "qms")
        set(str) {
            setString("address_qms_address", str)
        }

    var serverQmsPort: Int
        get() = getInt("address_qms_port", 443)
        set(serverQmsPort) {
            setInt("address_qms_port", serverQmsPort)
        }

    var currentChatRoomNo: String?
        get() = getString("current_chat_room_no", null)
        set(roomNo) {
            setString("current_chat_room_no", roomNo)
        }

    // clearing this value also resets useNotAppForDate
    var useNotAppTime: String
        get() = getString("sync_for_background", "0")!!
        set(str) {
            setString("sync_for_background", str)
            // Only an empty string counts as cleared here; the getter's default of "0" is not
            // empty.
            if (TextUtils.isEmpty(str)) {
                useNotAppForDate = 0
            }
        }

    // only read while useNotAppTime is set
    var useNotAppForDate: Int
        get() {
            var result = 0
            // Because useNotAppTime defaults to "0" rather than empty, a never-set time still
            // counts as set and the stored use_not_app value is returned, 0 if absent; only an
            // explicitly stored empty string forces 0.
            if (!TextUtils.isEmpty(useNotAppTime)) {
                result = getInt("use_not_app", 0)
            }
            return result
        }
        set(value) {
            setInt("use_not_app", value)
        }

    /**
     * Writes the device-independent qid and the nation code from the sign-in data, then sets
     * loginYN last, so the flag is committed only after both values are written; password, custNo
     * and the oauth key are left untouched.
     */
    fun setLogin(signinInfo: SignInInfo) {
        qid = signinInfo.getqIdNoneDevice()
        nation_cd = signinInfo.nationCd
        loginYN = true
    }

    /**
     * URL is the address SharedPreferenceManager gives for the nation code; KEY is the stored
     * oauth key only when logged in and non-empty, otherwise Constants.API_KEY, so a logged-out
     * user with a stored key still gets Constants.API_KEY. Hashtable rejects null values, so the
     * address lookup must not return null.
     */
    fun getApiServerByNationCd(nationCd: String?): Hashtable<String, String> {
        val hashtable = Hashtable<String, String>()
        var oauthKey: String? = null
        if (loginYN) {
            oauthKey = oauthKEY
        }
        hashtable["URL"] = SharedPreferenceManager.getInstance().getServerApiAddress(mContext, nationCd)

        if (!TextUtils.isEmpty(oauthKey)) {
            hashtable["KEY"] = oauthKey!!
        } else {
            hashtable["KEY"] = Constants.API_KEY
        }

        return hashtable
    }

    /**
     * commit blocks the calling thread until the write finishes; its result is ignored and any
     * exception is only printed, so a failed write is not reported to the caller.
     */
    private fun setString(key: String, value: String?) {
        try {
            val editor = mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE).edit()

            editor.putString(key, value)
            editor.commit()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun getString(key: String, defaultVaule: String?): String? {
        try {
            return mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE)
                    .getString(key, defaultVaule)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return defaultVaule!!
        }
    }

    private fun setBoolean(key: String, value: Boolean) {
        try {
            val editor = mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE).edit()

            editor.putBoolean(key, value)
            editor.commit()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Follows the same pattern as getString: on an exception the stack trace is printed and the
     * given default is returned.
     */
    private fun getBoolean(key: String, defaultVaule: Boolean): Boolean {
        try {
            return mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE)
                    .getBoolean(key, defaultVaule)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return defaultVaule
    }

    private fun setInt(key: String, value: Int) {
        try {
            val editor = mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE).edit()

            editor.putInt(key, value)
            editor.commit()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun getInt(key: String, defaultVaule: Int): Int {
        try {
            return mContext.getSharedPreferences(mContext.packageName + "_preferences_qms", Context.MODE_PRIVATE)
                    .getInt(key, defaultVaule)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return defaultVaule
    }

    companion object {
        val PREF_PASSWORD = "password"
        val GLOBAL_VAR_KEY_SITE_URL = "global_site_url"
        val GLOBAL_VAR_KEY_SITE_KEY = "global_site_key"

        /**
         * Writes custNo to the shared file as a side effect, then returns the new instance.
         */
        fun getDeviceInfo(context: Context, custNo: String): PreferenceForQMS {
            val qms = PreferenceForQMS(context)
            qms.custNo = custNo
            return qms
        }

        fun getUserSeqKey(context: Context): String {
            return PreferenceForQMS(context).userSeq.toString()
        }

        fun getCustNo(context: Context): String? {
            val preInstance = PreferenceForQMS(context)
            return preInstance.custNo
        }

        fun isLogin(context: Context): Boolean {
            return PreferenceForQMS(context).loginYN
        }
    }
}
