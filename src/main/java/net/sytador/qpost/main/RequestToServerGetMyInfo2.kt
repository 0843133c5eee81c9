/*
 * Builds the user's own profile from an API response and spreads it across local storage before
 * notifying the UI. inBackground parses the JSON, takes the first data entry and copies the
 * wrapper's gallery, liveForumDates and meetingList onto it. It then updates UserInfo, shared
 * preferences and Veldaren.instance.myInfo. onPostExcute refreshes the left side through the
 * registered listener, or sets flags on MainActivity for a later refresh, and calls the completion
 * in both cases.
 */
package net.sytador.qpost.main

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class RequestToServerGetMyInfo2(private val completion: () -> Unit)  : APIListener<VeldarenMyInfo>(){

    override fun inBackground(apiModel: APIModel?): VeldarenMyInfo? {
        var veldarenMyInfo : VeldarenMyInfo? =  if (apiModel != null) Gson().fromJson(apiModel.resultStr, VeldarenMyInfo::class.java) else null

        // A null response, a failed successYN or an empty data list returns the parsed wrapper, or
        // null, unchanged and skips every storage update.
        if (veldarenMyInfo == null || !QUtil.safeEqualYn(apiModel?.successYN) || veldarenMyInfo.data == null || veldarenMyInfo.data.size <= 0)
            return veldarenMyInfo

        val gallery = veldarenMyInfo.gallery
        val liveForumDates = veldarenMyInfo.liveForumDates
        val meetingList = veldarenMyInfo.meetingList
        // From here on the first data entry, carrying the wrapper's copied fields, is what gets
        // stored and returned.
        veldarenMyInfo = veldarenMyInfo.data[0]
        veldarenMyInfo.gallery = gallery
        veldarenMyInfo.liveForumDates = liveForumDates
        veldarenMyInfo.meetingList = meetingList

        veldarenMyInfo?.let {

            val userInfo = UserInfo.getUserInfo()
            if (userInfo != null) {
                userInfo.contactsNationNumber = it.contactNationNumber
                // A non-empty pen name sets the first-nickname-dialog flag to true; an empty or
                // null one sets it to false.
                if (!TextUtils.isEmpty(it.squarePenName)) {
                    userInfo.setIsFirstNicknameDialog(true)
                } else {
                    userInfo.setIsFirstNicknameDialog(false)
                }
            }

            // A phone number containing a dash is only logged, using the developer-mode file and
            // logcat switches; it is still stored below.
            if (QUtil.safeContains(it.qphoneNo, "-")) {
                val developerModeInfo = DeveloperModeInfo.instance.sharedModel
                val isLoggingFile = developerModeInfo.fileLogOnOff
                val isLoggingLogcat = developerModeInfo.logcatLogOnOff
                Logger.getInstance().log(isLoggingFile, isLoggingLogcat, Log.INFO, "Veldaren", "MainActivity", "BASIC_INFO_KEY_QPHONE_NO set error value = ${it.qphoneNo}\\n where >>>>>>>> requestToServerGetMyInfo()")
            }

            // ONE TIME PASS DATA Update on SharedPreference
            if (SharedPreferenceManager.getInstance().passPhoneNumVeryfy && !SharedPreferenceManager.getInstance().checkPassOneTimePassTime) {
                SharedPreferenceManager.getInstance().passPhoneNumVeryfy = false
            }

            // The preference copy and the in-memory profile are written together, so both hold the
            // same data.
            SharedPreferenceManager.getInstance().myInfo = it.toJson()
            Veldaren.instance.myInfo = it

            userInfo?.setSharedModel()
            SharedPreferenceManager.getInstance().affiliateContactCd = it.affiliateContractCd
        }

        return veldarenMyInfo
    }

    override fun onPostExcute(response: VeldarenMyInfo?) {
        if (MainActivity.updateMyInfoListener != null) {
            val listener = MainActivity.updateMyInfoListener
            listener!!.updateLeftSide()
        } else {
            // With no listener registered, these flags record that the left side and the footer
            // still need refreshing.
            MainActivity.updateMyInfoForLeftSide = true
            MainActivity.updateFooter = true
        }

        completion()
    }

}
