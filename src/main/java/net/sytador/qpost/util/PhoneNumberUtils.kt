/*
 * Cleans, classifies and formats phone numbers as "+<code>-<number>" strings, reads the device's
 * own line number and calling code from the telephony service, and ties a length-and-digits check
 * to an input field. Most paths run through getPhoneNumber, which strips separators.
 * checkUploadNumber, getVeldaRenNationPhoneNumber and calcReservedPrefixNumber then put a calling
 * code in front of the cleaned digits. Country data comes from CountryCallCodeManager and user
 * settings from UserInfo, so both must be usable before the methods that read them are called.
 */
package net.sytador.qpost.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText

import androidx.core.app.ActivityCompat

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.CountryCallCodeManager

class PhoneNumberUtils : android.telephony.PhoneNumberUtils() {

    companion object {
        val TAG: String = "PhoneNumberUtils"

        val S_KR = "82"
        val S_JP = "81"
        val S_ID = "62"
        val S_CN = "86"
        val S_MY = "60"
        val S_SG = "65"

        /**
         * Sentinel that findReservedNationPrefix returns when no prefix matches, so callers
         * compare against this value rather than null.
         */
        val NOT_FOUND = "NOT FOUND"

        val SEPARATOR: String = ","
        /**
         * Must stay declared above FRIST_CONSONANTS: companion properties initialize in order, and
         * getArrayListString reads this value while FRIST_CONSONANTS is being built.
         */
        val FRIST_CONSONANT: String =
            "\u3131,\u3132,\u3134,\u3137,\u3138,\u3139,\u3141,\u3142,\u3143,\u3145,\u3146,\u3147,\u3148,\u3149,\u314A,\u314B,\u314C,\u314D,\u314E"
        /**
         * Built once when the companion initializes, giving 19 single-character entries in the
         * order they are written above.
         */
        val FRIST_CONSONANTS: ArrayList<String> = getArrayListString(SEPARATOR)

        /**
         * Splits FRIST_CONSONANT rather than any string passed in. dropLastWhile removes trailing
         * empty strings, such as the one a trailing separator would leave.
         */
        private fun getArrayListString(separator: String): ArrayList<String> {
            return ArrayList(FRIST_CONSONANT.split(separator.toRegex()).dropLastWhile { it.isEmpty() })
        }

        /**
         * Returns "" for null. A number with no space or parentheses is returned untouched, e.g.
         * "+82-01012345678". Otherwise it is stripped, and it is prefixed with the user's contacts
         * nation number when one is set. For example, "(02) 1234 5678" with nation "82" becomes
         * "+82-0212345678".
         */
        fun checkUploadNumber(numberParam: String?): String {
            var number = numberParam
            if (number == null) {
                return ""
            }

            val userInfo = UserInfo.getUserInfo()
            var needTitleCheck = true
            // Only the part after the first dash is looked at. If it cleans to 7 or fewer
            // characters, it replaces the whole number and forces the normalizing path below, even
            // with no space or parentheses present.
            if (number.contains("-")) {
                val array = number.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
                val numberTemp = getPhoneNumber(array[1])

                if (numberTemp.length <= 7) {
                    number = numberTemp
                    needTitleCheck = false
                }
            }
            if (needTitleCheck && !number.contains(" ") && !number.contains("(") && !number.contains(")")) {
                return number
            }

            number = getPhoneNumber(number)
            // With a nation number set, getVeldaRenNationPhoneNumber returns "" for anything
            // shorter than 8 characters, so a short dash segment from above ends up empty here.
            if (!TextUtils.isEmpty(userInfo.getContactsNationNumber())) {
                number = getVeldaRenNationPhoneNumber(number, userInfo.getContactsNationNumber())
            }

            return number
        }

        /**
         * Removes dashes, plus signs, parentheses and spaces, then trims characters at or below '
         * ' from both ends. For example, "+82 (10)-1234" becomes "82101234". Null or empty input
         * gives "".
         */
        fun getPhoneNumber(phoneNumber: String?): String {
            if (phoneNumber == null || phoneNumber.length < 1) {
                return ""
            }

            var number = phoneNumber.replace("-", "")
                .replace("+", "")
                .replace("(", "")
                .replace(")", "")
                .replace(" ", "")

            var len = number.length - 1
            var st = 0

            // trim leading and trailing whitespace / control characters
            var preFind = false
            // The first phase moves st past leading control characters. Once a printable character
            // is found, the second phase moves len back past trailing ones. If every character is
            // at or below ' ', st passes len and the result is empty.
            while (st <= len) {
                val check = if (!preFind) number[st] <= ' ' else number[len] <= ' '
                if (!preFind) {
                    if (check) {
                        st++
                    } else {
                        preFind = true
                    }
                } else {
                    if (check) {
                        len--
                    } else {
                        break
                    }
                }
            }
            number = number.subSequence(st, len + 1).toString()
            return number
        }

        /**
         * Returns false for an empty or all-space string. Characters after the first non-space one
         * are never examined.
         */
        fun isHangeul(target: String): Boolean {
            val len = target.length
            for (i in 0 until len) {
                val s = target[i]

                if (s == ' ') continue

                val value = (0xffff and s.code)

                // only the first non-space character decides (Hangul syllables block)
                return value in 44032..55203
            }
            return false
        }

        /**
         * Falls back to 0 for null, empty or non-numeric text, so callers cannot tell "0" from a
         * failed parse.
         */
        fun getIntValue(target: String?): Int {
            var value = 0
            if (target != null && target.isNotEmpty()) {
                try {
                    value = Integer.parseInt(target)
                } catch (ignore: NumberFormatException) {
                }
            }
            return value
        }

        /**
         * Chooses the calling code from the total length and the leading digits, parsed as an int
         * so leading zeros vanish. For example, "09012345678" has length 11 and prefix "090",
         * giving 90, so the result is "+81-09012345678". Unmatched lengths or prefixes use
         * contryCode.
         */
        fun calcReservedPrefixNumber(phoneNumber: String, contryCode: String, name: String): String {
            when (phoneNumber.length) {
                10 -> {
                    val prefix = phoneNumber.substring(0, 3)
                    when (getIntValue(prefix)) {
                        11, 16, 17, 19 -> return String.format("+%s-%s", S_KR, phoneNumber)
                        else -> return String.format("+%s-%s", contryCode, phoneNumber)
                    }
                }

                11 -> {
                    val prefix = phoneNumber.substring(0, 3)

                    // The three-digit prefixes listed further down, such as 130, only match
                    // numbers that start with a non-zero digit, because a leading zero would turn
                    // "013" into 13.
                    when (getIntValue(prefix)) {
                        80, 90 -> return String.format("+%s-%s", S_JP, phoneNumber)
                        12, 13, 14 -> return String.format("+%s-%s", S_MY, phoneNumber)
                        // For these prefixes, the contact name decides between S_KR and
                        // contryCode: a name starting with a Hangul syllable selects S_KR.
                        10, 11, 16, 17, 19 -> return String.format(
                            "+%s-%s",
                            (if (isHangeul(name)) S_KR else contryCode),
                            phoneNumber
                        )

                        130, 131, 132, 133, 155, 156, 157, 158, 159, 185, 186, 187, 188, 189, 180, 150, 153, 182, 183 -> return String.format(
                            "+%s-%s",
                            S_CN,
                            phoneNumber
                        )

                        else -> return String.format("+%s-%s", contryCode, phoneNumber)
                    }
                }

                12 -> {
                    // Length 12 uses four leading digits, so "081234567890" gives "0812", which
                    // parses to 812 and selects S_ID.
                    val prefix = phoneNumber.substring(0, 4)
                    when (getIntValue(prefix)) {
                        811, 812, 813, 814, 815, 816, 817, 818, 819, 838, 878, 852, 853, 855, 856, 858, 859, 898, 899 -> return String.format(
                            "+%s-%s",
                            S_ID,
                            phoneNumber
                        )

                        else -> return String.format("+%s-%s", contryCode, phoneNumber)
                    }
                }

                else -> return String.format("+%s-%s", contryCode, phoneNumber)
            }
        }

        fun removeSpaceInPhoneNumber(phoneNumber: String?): String {
            if (phoneNumber == null || phoneNumber.length < 1) {
                return ""
            }

            return phoneNumber.replace(" ", "")
        }

        fun removeDashInPhoneNumber(phoneNumber: String?): String {
            if (phoneNumber == null || phoneNumber.length < 1) {
                return ""
            }

            return phoneNumber.replace("-", "")
        }

        /**
         * Drops one leading "0", then tries ever shorter leading substrings until
         * CountryCallCodeManager knows one. For "082101234", it checks "82101234", "8210123" and
         * so on, and returns "82" if that is the longest known key. It returns null when even the
         * first digit is unknown, or when the input is empty after stripping.
         */
        fun findNationPrefix(targetNationCode: String): String? {
            var targetNationCode = targetNationCode
            var existFindTargetCode = false
            var findTargetCode: String? = null

            if (targetNationCode.startsWith("0")) {
                targetNationCode = targetNationCode.substring(1)
            }

            var targetCode = targetNationCode
            while (targetCode.isNotEmpty()) {
                if (CountryCallCodeManager.getInstance().getByNationNumContainKey(targetCode)) {
                    findTargetCode = targetCode
                    existFindTargetCode = true
                    break
                } else if (targetCode.length > 1) {
                    // The shorter candidate is always cut from the stripped input, so each pass
                    // drops exactly one more trailing character.
                    targetCode = targetNationCode.substring(0, targetCode.length - 1)
                    continue
                }
                break
            }

            return if (existFindTargetCode) findTargetCode else null
        }

        /**
         * Needs at least 3 characters, and at least 5 when the first three do not match; shorter
         * input throws StringIndexOutOfBoundsException. Because "007" parses to 7, "00700123"
         * falls through to the five-character check, giving 700 and returning "00700".
         */
        fun findReservedNationPrefix(number: String): String {
            val prefixNumber = number.substring(0, 3)

            when (getIntValue(prefixNumber)) {
                1 -> return "001"
                2 -> return "002"
                8 -> return "008"
                19 -> return "019"
                193 -> return "193"
                else -> {
                    val prefixNumberManyLength = number.substring(0, 5)
                    if (getIntValue(prefixNumberManyLength) == 700) {
                        return "00700"
                    }
                }
            }
            return NOT_FOUND
        }

        @JvmStatic
        fun getVeldaRenNationPhoneNumber(phoneNumberParam: String?, countryNumber: String?): String {
            var phoneNumber = phoneNumberParam
            var resultNumber = ""
            try {
                if (TextUtils.isEmpty(phoneNumber)) {
                    return ""
                }

                if (phoneNumber!!.length < 8) {
                    return ""
                }

                if (phoneNumber.contains("+") && phoneNumber.contains("-")) {
                    return phoneNumber
                }

                phoneNumber = getPhoneNumber(phoneNumber)
                val nationNumber = getPhoneNumber(countryNumber)
                resultNumber = String.format("+%s-%s", nationNumber, phoneNumber)
            } catch (e: Exception) {
            }
            return resultNumber
        }

        /**
         * Requires the platform global-number check and a length of 6 to 13. When the user's
         * contacts nation number equals S_KR, it also requires the dashed form "010-1234-5678",
         * which is exactly 13 characters. Other nation numbers pass on length alone.
         */
        fun isMobileNumberCheck(number: String): Boolean {
            if (!TextUtils.isEmpty(number)
                && isGlobalPhoneNumber(number)
                && number.length >= 6 && number.length <= 13
            ) {
                val countryCode = if (UserInfo.getUserInfo() != null) UserInfo.getUserInfo().contactsNationNumber else null

                return !QUtil.safeEqual(countryCode, S_KR) || number.matches("(01[016789])-(\\d{3,4})-(\\d{4})".toRegex())
            }
            return false
        }

        /**
         * Same as isMobileNumberCheck, but also accepts the undashed form "01012345678", and reads
         * UserInfo once with a null check.
         */
        fun isMobileNumberCheckPhone(number: String): Boolean {
            if (!TextUtils.isEmpty(number)
                && isGlobalPhoneNumber(number)
                && number.length >= 6 && number.length <= 13
            ) {
                var countryCode: String? = null

                val userInfo = UserInfo.getUserInfo()

                if (userInfo != null) {
                    countryCode = userInfo.contactsNationNumber
                }
                return !QUtil.safeEqual(countryCode, S_KR) || (number.matches("(01[016789])(\\d{3,4})(\\d{4})".toRegex())
                        || number.matches("(01[016789])-(\\d{3,4})-(\\d{4})".toRegex()))
            }
            return false
        }

        // Returns the SIM's line number in local form (international prefix replaced by a leading 0).
        @JvmStatic
        fun getDeviceNumber(): String {
            var deviceNumber = ""
            // Two separate gates apply: the app's own phone-permission flag, and then the runtime
            // READ_PHONE_STATE grant. Failing either one, or having no SIM or network country,
            // returns "".
            if (Veldaren.PERMISSION.PHONE.isCheck()) {
                val appContext = Veldaren.getInstance()
                val phoneService = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                try {
                    if (phoneService.simState != TelephonyManager.SIM_STATE_ABSENT && phoneService.networkCountryIso != null && phoneService.networkCountryIso.isNotEmpty()) {
                        if (ActivityCompat.checkSelfPermission(
                                appContext,
                                Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val number: String = phoneService.line1Number
                            // Set before the prefix checks. If substring throws on a number under
                            // 3 characters, the catch below leaves this raw value as the return
                            // value.
                            deviceNumber = number
                            if (!TextUtils.isEmpty(number)) {
                                if (number.substring(0, 3) == "+65") {
                                    //싱가폴은 이게 정상번호 같음
                                    return number.substring(3, number.length)
                                } else if (number[0] == '+') {
                                    // Assumes a two-digit country code after "+". For example,
                                    // "+821012345678" becomes "01012345678". A three-digit code
                                    // would leave one of its digits in the result.
                                    val subNum = number.substring(3, number.length)
                                    return "0$subNum"
                                }
                                // A number without "+" is returned exactly as the telephony
                                // service gave it.
                                return number //예외처리
                            }
                            return number
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return deviceNumber
        }

        /**
         * Uses the locale's country when there is no SIM or no network country. Otherwise it uses
         * the upper-cased network ISO code, falling back to the locale when that code has no
         * entry. Any failure, including a missing entry for the locale, is caught and yields "".
         */
        fun getDeviceNationNumber(): String {
            var deviceNationNumber: String = ""
            val appContext = Veldaren.getInstance()
            val deviceCountryCode = appContext.resources.configuration.locale.country
            val phoneService =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager //sim상태 체크

            try {
                if (phoneService.simState == TelephonyManager.SIM_STATE_ABSENT || phoneService.networkCountryIso == null || phoneService.networkCountryIso.isEmpty()) {
                    var countryData =
                        CountryCallCodeManager.getInstance().getByNationCd(deviceCountryCode)
                    deviceNationNumber = countryData!!.countryNumber
                } else {
                    var countryData = CountryCallCodeManager.getInstance()
                        .getByNationCd(phoneService.networkCountryIso.uppercase())
                    if (countryData == null) {
                        countryData = CountryCallCodeManager.getInstance().getByNationCd(deviceCountryCode)
                    }
                    deviceNationNumber = countryData!!.countryNumber
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return deviceNationNumber
        }

        @JvmStatic
        fun getDeviceNationData(): CountryNumberData? {
            var deviceNationData: CountryNumberData? = null
            val appContext = Veldaren.getInstance()
            val deviceCountryCode = appContext.resources.configuration.locale.country
            val phoneService =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager //sim상태 체크

            try {
                if (phoneService.simState == TelephonyManager.SIM_STATE_ABSENT || phoneService.networkCountryIso == null || phoneService.networkCountryIso.isEmpty()) {
                    deviceNationData =
                        CountryCallCodeManager.getInstance().getByNationCd(deviceCountryCode)
                } else {
                    deviceNationData = CountryCallCodeManager.getInstance()
                        .getByNationCd(phoneService.networkCountryIso.uppercase())
                }

            } catch (e: Exception) {
                deviceNationData = CountryCallCodeManager.getInstance().getByNationCd(deviceCountryCode)
                e.printStackTrace()
            }
            return deviceNationData
        }

        /**
         * Enables submitView when the field holds 6 to 19 characters, all digits. The check first
         * runs on the first edit, so the view keeps its current enabled state until the user
         * types.
         */
        fun setMobileNumberCheckForTextChange(editText: EditText?, submitView: View) {
            if (editText == null) return

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val length = editText.text.toString().length
                    submitView.isEnabled =
                        length in 6..19 && TextUtils.isDigitsOnly(editText.text.toString())
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }

        /**
         * Returns the segment between the first and second dash, so "+82-01012345678" gives
         * "01012345678" and "+1-555-1234" gives "555". Text without a dash comes back whole, and
         * null gives "".
         */
        fun parsingSameCountryDispalyCallNumber(org: String?): String? {
            if (org == null) {
                return ""
            }
            val countryAndCallNumber: Array<String> = org.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (countryAndCallNumber.size >= 2) countryAndCallNumber[1] else org
        }

        /**
         * Joins the code without "+" to the number without one leading zero, so "+82-01012345678"
         * gives "821012345678". Without a dash, reading index 1 throws; this is caught, so "+82"
         * returns "82".
         */
        fun parsingDiffCountryDisplayCallNumber(org: String): String {
            val countryAndCallNumber: Array<String> = org.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val countryCode = countryAndCallNumber[0].replace("+", "")
            val callNumber: String = try {
                if (!TextUtils.isEmpty(countryAndCallNumber[1])) {
                    if (countryAndCallNumber[1][0] == '0') {
                        countryAndCallNumber[1].substring(1, countryAndCallNumber[1].length)
                    } else {
                        countryAndCallNumber[1]
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            return countryCode + callNumber
        }

        fun initNationCodeHaspMap() {
        }
    }
}
