/*
 * Collects stateless string helpers for message text: character filtering, a reversible token
 * substitution for URL-sensitive characters, brace escaping, link and phone-number detection,
 * light HTML styling and small validators. linkifyText is the main path: it builds the base text,
 * styled through htmlTag(MessageInfo) when a tag message exists, then runs one link regex over the
 * plain message and attaches ClickableSpans. Tapping a span sends a phone-shaped match to call and
 * anything else to moveURL. call reads the stored country ISO and nation code from shared
 * preferences and, when no ISO is stored, looks one up from the network country through
 * getSearchCountryNumberInfoWihtISO. The same link regex is written out three times, so a change
 * must be made in isLinkedText, getLinkedText and linkifyText alike.
 */
package net.sytador.qpost.util

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.widget.ImageButton

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.regex.Pattern

import net.sytador.qpost.Veldaren
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.QAlbumImageInfo
import net.sytador.qpost.message.data.TAGinfo
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.viewmodel.WebViewModel

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

object StringUtil {
    @JvmStatic
    fun replaceReplaceSpecialChar(strParam: String): String {
        // Keeps Hangul syllables (U+AC00 to U+D7A3), ASCII letters, digits and whitespace and
        // deletes everything else, so "Hi! 안녕?" becomes "Hi 안녕".
        return strParam.replace("[^\uAC00-\uD7A3xfe0-9a-zA-Z\\s]".toRegex(), "")
    }

    /**
     * Utility function to sanitize a string of all the character that are not a digit.
     *
     * @param str the string to be sanitized.
     * @return the sanitized string. If the string's only character were invalid the returned string will be empty.
     */
    fun getOnlyNumber(str: String): String {
        // Empty input is returned as is. Character.isDigit also accepts non-ASCII Unicode digits;
        // "010-12 34" gives "01234".
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val buffer = StringBuffer()
        for (c in str.toCharArray()) {
            if (Character.isDigit(c)) {
                buffer.append(c)
            }
        }
        return buffer.toString()
    }

    /**
     * 빈 값에 대한 처리
     */
    fun getSafeToLowerCase(value: String): String {
        // Kotlin's toLowerCase() uses the default locale, so results can differ with the device
        // locale; empty input yields "".
        var value = value
        if (!TextUtils.isEmpty(value)) {
            value = value.toLowerCase()
        } else {
            value = ""
        }
        return value
    }

    @JvmStatic
    fun sytadorUrlEncode(data: String?): String {
        // "_g_" is rewritten to "_g_8_" before any other code is inserted, so tokens added
        // afterwards are never re-escaped and existing "_g_" text stays distinguishable. For
        // example, "a+b/c" becomes "a_g_1_b_g_2_c", and null becomes "".
        return data?.replace("_g_", "_g_8_")?.replace("+", "_g_1_")?.replace("/", "_g_2_")?.replace("=", "_g_3_")?.replace("&", "_g_4_")?.replace("<", "_g_5_")?.replace(">", "_g_6_")?.replace("@", "_g_7_")
                ?: ""
    }

    /**
     * Reverses sytadorUrlEncode. "_g_8_" must be restored before the other codes, because an input
     * that held "_g_1_" was encoded as "_g_8_1_"; turning that back into "_g_1_" first keeps it
     * from being read as "+".
     */
    @JvmStatic
    fun sytadorUrlDecode(data: String): String {
        return data.replace("_g_8_", "_g_")
                .replace("_g_1_", "+")
                .replace("_g_2_", "/")
                .replace("_g_3_", "=")
                .replace("_g_4_", "&")
                .replace("_g_5_", "<")
                .replace("_g_6_", ">")
                .replace("_g_7_", "@")
    }

    fun sytadorUrlEncode2(data: String): String {
        // Output from sytadorUrlEncode never holds "%3D" unless the input already did, so this only
        // lowercases a percent sequence that was already present.
        return sytadorUrlEncode(data).replace("%3D", "%3d")
    }

    /**
     * 문자열 이스케이프 하기 { -> \x7b
     */
    @JvmStatic
    fun escapeString(dataParam: String): String {
        // Only the two brace characters change, each into a four-character literal sequence, so
        // "{a}" becomes "\x7ba\x7d"; unescapeStringForSpann restores them.
        var data = dataParam
        if (!TextUtils.isEmpty(data)) {
            data = data.replace("{", "\\x7b").replace("}", "\\x7d")
        }
        return data
    }

    /**
     * 유니코드 이스케이프 문자열을 문자로 변환
     */
    fun unescapeString(dataParam: String): String {
        // Empty input is returned without calling QUtil.convertUniToStr.
        var data = dataParam
        if (!TextUtils.isEmpty(data)) {
            data = QUtil.convertUniToStr(data)
        }
        return data
    }

    /**
     * 문자열을 스트링에 대응하는 특수문자로 변경 \x7b -> {
     */
    @JvmStatic
    fun unescapeStringForSpann(data: SpannableStringBuilder, emoticonList: ArrayList<QAlbumImageInfo>): SpannableStringBuilder {
        // Matches the literal text backslash-x7b or backslash-x7d written by escapeString. The
        // builder is edited in place and the same instance is returned, so spans already on it
        // move with the text.
        val pattern = Pattern.compile("\\\\x7b|\\\\x7d", Pattern.UNIX_LINES)
        var matcher = pattern.matcher(data)
        while (matcher.find()) {
            var isReplace = false
            val group = matcher.group(0)
            if (QUtil.safeEqual(group, "\\x7b")) {
                data.replace(matcher.start(), matcher.end(), "{")
                isReplace = true
            } else if (QUtil.safeEqual(group, "\\x7d")) {
                data.replace(matcher.start(), matcher.end(), "}")
                isReplace = true
            }

            if (isReplace) {
                // 치환 후 처음부터 다시 검색
                matcher = pattern.matcher(data)
            }
        }

        return data
    }

    /**
     * 숫자와 영어가 사용되고 길이가 4~6자리 문자열인지 확인한다.
     *
     * @param string 확인할 문자열
     * @return true = 숫자 또는 영어가 포함되고 길이가 4~6자리임. false = 숫자 또는 영어가 포함되지않았거나 길이가 4~6자리가 아님.
     */
    fun isNumberEng(string: String?): Boolean {
        // Null or empty input is false, as is a length outside 4 to 6. Otherwise one ASCII letter,
        // digit or '+' anywhere is enough, so "ab!!" is true, "!!!!" is false and "abc1234" is
        // false.
        if (!TextUtils.isEmpty(string)) {
            val length = string!!.length
            if (length < 4 || length > 6) {
                return false
            }
            val p = Pattern.compile("[A-Za-z0-9+]") // 영문, 숫자 또는 +가 포함되어있는지
            val matcher = p.matcher(string)

            return matcher.find()
        }
        return false
    }

    @JvmStatic
    fun isLinkedText(messageParam: String?): Boolean {
        val message = messageParam ?: ""
        if (!TextUtils.isEmpty(message)) {
            val p = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
            val matcher = p.matcher(message)

            return matcher.find()
        }

        return false
    }

    /**
     * Returns the first match, or null for null, empty or unmatched input. For the domain branch
     * the match includes the trailing whitespace, so "example.com here" yields "example.com ".
     */
    fun getLinkedText(messageParam: String?): String? {
        val message = messageParam ?: ""
        if (!TextUtils.isEmpty(message)) {
            val p = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
            val matcher = p.matcher(message)

            if (matcher.find()) {
                return matcher.group()
            }
        }

        return null
    }

    @JvmStatic
    fun linkifyText(context: Context, messageParam: String?, what: Any?, messageInfo: MessageInfo?): Spannable {
        // With a tag message the base text comes from htmlTag(MessageInfo), which appends addMsg
        // itself. Otherwise addMsg is appended to message, so links inside it are found too.
        var message = messageParam ?: ""

        val spannableString: SpannableString = if (messageInfo != null && !TextUtils.isEmpty(messageInfo!!.tagMsg)) {
            htmlTag(messageInfo)
        } else {
            if (!TextUtils.isEmpty(messageInfo?.addMsg)) {
                message += messageInfo?.addMsg
            }
            SpannableString(message)
        }

        // When message is empty, the spannable is returned with no link or colour spans and the
        // button is left alone.
        if (!TextUtils.isEmpty(message)) {
            val p = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
            val m = p.matcher(message)

            var isFound = false

            while (m.find()) {
                // group is captured for each match, so each span's onClick acts on its own text:
                // "010-1234-5678" dials, while "example.com" opens a page.
                val group = m.group() ?: ""
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 전화번호 형식이면 전화 연결, 아니면 웹페이지 열기
                        if (Pattern.compile("(\\+{1}|\\d)(\\d|\\-){6,}+").matcher(group).matches()) {
                            call(context, group)
                        } else {
                            moveURL(context, group)
                        }
                    }
                }
                val startIdx = message.indexOf(group)
                val endIdx = startIdx + group.length
                // ':' 바로 뒤의 숫자만으로 된 부분은 링크하지 않음
                if (!Regex("([0-9])+").matches(group) || (startIdx <= 0 || message[startIdx - 1] != ':')) {
                    // In "ref:1234567" the digits sit right after ':' and get no span.
                    // "+821012345678" is not all digits, so it is linked whatever precedes it.
                    spannableString.setSpan(span, startIdx, endIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                // Set for every match, including one skipped above, so the button can become
                // visible even when no span was added.
                isFound = true
            }
            if (!TextUtils.isEmpty(messageInfo?.addMsg)) {
                // Colour 0 is fully transparent ARGB, which hides the appended addMsg. The range
                // covers the last addMsg.length characters: length 10 with addMsg "abc" gives
                // start 9 - 2 = 7 and end 10.
                spannableString.setSpan(ForegroundColorSpan(0), spannableString.lastIndex - (messageInfo?.addMsg!!.length - 1), spannableString.lastIndex + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Only shows the button; nothing here hides it, and a what of any other type is
            // ignored.
            if (isFound && what != null && what is ImageButton) {
                what.visibility = View.VISIBLE
            }
        }
        return spannableString
    }

    /**
     * Walks the element tree depth-first and merges everything into one TAGinfo: cell sets the
     * background from its background-color attribute, font sets colorCode and b sets bold.
     * Children write into the same object and their return values are ignored, so a later leaf's
     * text overwrites an earlier one. <font color="#ff0000"><b>Hi</b></font> yields colorCode
     * "#ff0000", bold, and str "Hi".
     */
    private fun findTagInfo(tagInfoParam: TAGinfo?, element: Element): TAGinfo? {
        var tagInfo = tagInfoParam
        if (tagInfo == null) {
            tagInfo = TAGinfo()
        }

        val tag = element.tag() ?: return null

        if (tag.name == "cell") {
            tagInfo!!.cellBackGround = element.attr("background-color")
        }
        if (tag.name == "font") {
            tagInfo!!.colorCode = element.attr("color")
        }
        if (tag.name == "b") {
            tagInfo!!.isStyleBold = true
        }

        val iter = element.children().iterator()
        if (iter.hasNext()) {
            while (iter.hasNext()) {
                val next = iter.next()
                findTagInfo(tagInfo, next)
            }
        } else {
            // Only a leaf element supplies text; an element with children contributes only its
            // style.
            tagInfo!!.str = element.text()
            return tagInfo
        }

        return tagInfo
    }

    @JvmStatic
    fun htmlTag(messageParam: String): Spannable {
        var message = messageParam
        var sb = SpannableString(message)
        val tagList = ArrayList<TAGinfo>()

        // Any exception is swallowed, such as Color.parseColor rejecting a colour or setSpan
        // getting a start of -1 when the serialized tag is not found verbatim. sb is then returned
        // as built so far, which is the original text if the failure came before the rebuild.
        try {
            val doc = Jsoup.parse(message)
            val parent = doc.select("body").first()
            val iter = parent.children().iterator()
            while (iter.hasNext()) {
                val e = iter.next()
                if (e.tag() == null) {
                    continue
                }
                var tagInfo: TAGinfo? = TAGinfo()
                tagInfo = findTagInfo(tagInfo, e)

                if (tagInfo != null) {
                    val oldString = e.toString()

                    val startIdx = message.indexOf(oldString)
                    val endIdx = startIdx + tagInfo.str.length
                    tagInfo.startIdx = startIdx
                    tagInfo.endIdx = endIdx
                    tagList.add(tagInfo)

                    message = message.replace(oldString, tagInfo.str)
                }
            }

            // The text is rebuilt only when some tag was stripped, so input without elements keeps
            // its original SpannableString.
            if (tagList.size > 0) {
                sb = SpannableString(message)
            }

            for (item in tagList) {
                if (!TextUtils.isEmpty(item.colorCode)) {
                    sb.setSpan(ForegroundColorSpan(Color.parseColor(item.colorCode)), item.startIdx, item.endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // INCLUSIVE_EXCLUSIVE lets text later inserted at the start of the range turn
                // bold, unlike the colour span.
                if (item.isStyleBold) {
                    sb.setSpan(StyleSpan(Typeface.BOLD), item.startIdx, item.endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
        }

        return sb
    }

    /**
     * Performs the same stripping as htmlTag(String), with addMsg appended before parsing,
     * serialized markup normalized before lookup, and each tag's cell background copied onto
     * messageInfo.
     */
    @JvmStatic
    fun htmlTag(messageInfo: MessageInfo): SpannableString {
        var message = messageInfo.tagMsg
        if (!TextUtils.isEmpty(messageInfo.addMsg)) {
            message += messageInfo.addMsg
        }

        var sb = SpannableString(message)
        val tagList = ArrayList<TAGinfo>()

        try {
            val doc = Jsoup.parse(message)
            val parent = doc.select("body").first()
            val iter = parent.children().iterator()
            while (iter.hasNext()) {
                val e = iter.next()
                if (e.tag() == null) {
                    continue
                }
                var tagInfo: TAGinfo? = TAGinfo()
                tagInfo = findTagInfo(tagInfo, e)

                if (tagInfo != null) {
                    var oldString = e.toString()
                    // Jsoup may pretty-print with " />" and line breaks; removing them lets
                    // indexOf find markup written compactly in the raw message.
                    oldString = oldString.replace(" />".toRegex(), "/>")
                    oldString = oldString.replace("\n ".toRegex(), "")
                    oldString = oldString.replace("\n".toRegex(), "")

                    val startIdx = message!!.indexOf(oldString)
                    val endIdx = startIdx + tagInfo.str.length
                    tagInfo.startIdx = startIdx
                    tagInfo.endIdx = endIdx
                    tagList.add(tagInfo)

                    message = message.replace(oldString, tagInfo.str)

                    // Changes the caller's MessageInfo; with several tags, the last non-empty
                    // background wins.
                    if (!TextUtils.isEmpty(tagInfo.cellBackGround)) {
                        messageInfo.cellBackGround = tagInfo.cellBackGround
                    }
                }
            }

            if (tagList.size > 0) {
                sb = SpannableString(message)
            }

            for (item in tagList) {
                if (!TextUtils.isEmpty(item.colorCode)) {
                    sb.setSpan(ForegroundColorSpan(Color.parseColor(item.colorCode)), item.startIdx, item.endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (item.isStyleBold) {
                    sb.setSpan(StyleSpan(Typeface.BOLD), item.startIdx, item.endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
        }

        return sb
    }

    /**
     * Only a missing argument, such as "%s and %s" with one value, is caught, and the template is
     * returned unchanged; other format errors propagate.
     */
    fun safetyStringFormat(strResource: String, vararg inputStr: Objects): String {
        var strResource = strResource
        try {
            strResource = String.format(strResource, *inputStr)
        } catch (e: MissingFormatArgumentException) {
            e.printStackTrace()
            return strResource
        }

        return strResource
    }

    fun moveURL(context: Context, urlParam: String) {
        var urlLink = urlParam

        if (!TextUtils.isEmpty(urlLink)) {
            val p = Pattern.compile("(^[a-zA-Z0-9]+\\:\\/\\/)")
            val m = p.matcher(urlLink)
            if (!m.find()) {
                urlLink = "http://$urlLink"
            }

            // The request code is passed as the enum's ordinal, so reordering SET_REQUEST_CODE
            // changes the value sent.
            WebPageContents.openPage(context, urlLink, WebViewModel.OPEN_PAGE_TYPE.WITHOUTPARAM.value.toString(), StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
        }
    }

    internal fun call(context: Context, phoneNumber: String?) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // contains checks the whole string and replace removes every occurrence, so
            // "+810-1234-5678" becomes "12345678" for callingVeldarenToQnumber.
            if (phoneNumber!!.contains("+810-")) {
                var phone = phoneNumber.replace("+810-", "")
                phone = phone.replace("-", "")
                CallManager.getInstance().callingVeldarenToQnumber(context, phone)
            } else {
                // Starts from the stored nation code. The network lookup runs only when no country
                // ISO is stored, and an empty network ISO or a failed lookup keeps the stored
                // code.
                var nationCode = getSelectedCountryCode()
                if (TextUtils.isEmpty(getSelectedCountryISO())) {
                    val tm = Veldaren.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    var countryISO = tm.networkCountryIso
                    countryISO = countryISO.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(countryISO)) {
                        nationCode = getSearchCountryNumberInfoWihtISO(countryISO, nationCode)
                    }
                }

                val number = PhoneNumberUtils.getVeldaRenNationPhoneNumber(phoneNumber, nationCode)
                CallManager.getInstance().callToPhone(context, number)
            }
        }
    }

    /**
     * Both preference readers return "" when the key is unset and trim leading and trailing spaces
     * and control characters.
     */
    private fun getSelectedCountryISO(): String {
        return SharedPreferenceManager.getInstance().preference.getString("country_iso", "")!!.trim { it <= ' ' }
    }

    private fun getSelectedCountryCode(): String {
        return SharedPreferenceManager.getInstance().preference.getString("call_nation_code", "")!!.trim { it <= ' ' }
    }

    /**
     * Scans the list in order, comparing trimmed, lower-cased ISO codes; the first match wins.
     * Empty search text, no match, or any exception (including missing country data) returns
     * defaultNumber.
     */
    fun getSearchCountryNumberInfoWihtISO(searchISOParam: String, defaultNumber: String): String {
        try {
            val countryData = CountryCallCodeManager.getInstance().get()
            val countryNumberList = countryData!!.allCountryNumberList

            if (!TextUtils.isEmpty(searchISOParam)) {
                val searchISO = searchISOParam.trim { it <= ' ' }.toLowerCase()
                for (countryNumberData in countryNumberList) {
                    val isoCode = countryNumberData.countryIsoCode.trim { it <= ' ' }.toLowerCase()
                    if (isoCode == searchISO) {
                        return countryNumberData.countryNumber
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultNumber
    }

    /**
     * Sorts the caller's list in place by String.compareTo, which is case-sensitive by UTF-16
     * value, then joins with ", ". ["bob", "Amy", "al"] gives "Amy, al, bob", and an empty list
     * gives "".
     */
    fun sortStringByName(sortMember: ArrayList<String>): String {
        val c1 = object : Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                return o1.compareTo(o2)
            }
        }
        Collections.sort(sortMember, c1)
        var sortName = ""
        for (sortedUserName in sortMember) {
            if (sortName.isNotEmpty()) {
                sortName += ", "
            }
            sortName += sortedUserName
        }

        return sortName
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun encodeLowercase(s: String, charsetName: String): String {
        // URLEncoder writes a space as '+' and uses uppercase hex escapes; each %XX is then
        // lowercased, so "a b/c" in UTF-8 becomes "a+b%2fc". An unknown charsetName throws
        // UnsupportedEncodingException.
        val encoded = URLEncoder.encode(s, charsetName)
        val p = Pattern.compile("%[a-zA-Z0-9][a-zA-Z0-9]")
        val m = p.matcher(encoded)
        val sb = StringBuffer()
        while (m.find()) {
            // The replacement holds only '%' and alphanumerics, so appendReplacement's special
            // handling of '$' and '\' never applies.
            m.appendReplacement(sb, m.group(0).toLowerCase())
        }
        m.appendTail(sb)
        return sb.toString()
    }

    fun isValidEmail(email: CharSequence?): Boolean {
        // Null or empty input is false; otherwise the whole text must match Android's
        // EMAIL_ADDRESS pattern.
        return if (TextUtils.isEmpty(email)) false else Patterns.EMAIL_ADDRESS.matcher(email!!).matches()
    }

    /**
     * 클립보드 텍스트 가져오는 메소드
     */
    fun getClipboardText(context: Context): String? {
        var clipboardStr: String? = null
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Only the first clip item is read: non-empty plain text first, then HTML text, then the
        // URI as a string. The result is null when there is no clip or nothing usable.
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            if (item != null) {
                if (item.text != null && item.text.isNotEmpty()) {
                    clipboardStr = item.text.toString()
                } else {
                    clipboardStr = item.htmlText
                    if (TextUtils.isEmpty(clipboardStr) && item.uri != null) {
                        clipboardStr = item.uri.toString()
                    }
                }
            }
        }
        return clipboardStr
    }

    /**
     * @return 문자나 숫자가 아닌 문자가 포함되어 있으면 true
     */
    fun hasSpecialCharacter(string: String): Boolean {
        // Empty input is false. Character.isLetterOrDigit is Unicode-aware, so Hangul counts as a
        // letter while a space or '-' is special; "abc 1" returns true.
        if (TextUtils.isEmpty(string)) {
            return false
        }

        val count = string.length
        for (i in 0 until count) {
            if (!Character.isLetterOrDigit(string[i])) {
                return true
            }
        }
        return false
    }

    /**
     * @param version           현재 버전
     * @param compareToVersion  비교할 버전
     * @return 버전 비교, compareToVersion이 더 높으면 true, 낮거나 같으면 false
     */
    fun versionStringCompareIsHigher(version: String, compareToVersion: String): Boolean {
        // Requires exactly three dot-separated parts, else false. Parts compare numerically left
        // to right, so "3.2.0" against "3.10.0" is true and "3.19.01" against "3.19.1" is equal,
        // so false. A non-numeric part makes toInt throw NumberFormatException, which is not
        // caught.
        val currentVersion = version.split(".")     // "3", "19", "01"
        val compareVersion = compareToVersion.split(".")

        if (currentVersion.size != 3 || compareVersion.size != 3) {
            return false
        }

        val count = currentVersion.size
        for (i in 0 until count) {
            when {
                currentVersion[i].toInt() < compareVersion[i].toInt() -> return true
                currentVersion[i].toInt() > compareVersion[i].toInt() -> return false
                else -> continue
            }
        }

        return false
    }

}
