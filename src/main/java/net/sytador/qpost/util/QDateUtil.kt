package net.sytador.qpost.util

import android.content.Context
import android.text.TextUtils
import net.sytador.qpost.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time helpers. The server's times are GMT strings ("yyMMddHHmmss", with or without the
 * century and milliseconds); the device shows local time.
 */
object QDateUtil {
    private val GMT: TimeZone = TimeZone.getTimeZone("GMT")
    private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

    private fun format(pattern: String?, timeZone: TimeZone = TimeZone.getDefault()): SimpleDateFormat {
        val sdf = SimpleDateFormat(if (TextUtils.isEmpty(pattern)) DEFAULT_FORMAT else pattern, Locale.getDefault())
        sdf.timeZone = timeZone
        return sdf
    }

    /** The pattern of a compact server time, told by its length. */
    private fun compactPattern(date: String): String = when (date.length) {
        12 -> "yyMMddHHmmss"
        14 -> "yyyyMMddHHmmss"
        17 -> "yyyyMMddHHmmssSSS"
        else -> "yyMMddHHmmssSSS"
    }

    private fun parseGmt(date: String?): Date? {
        if (TextUtils.isEmpty(date)) return null
        return try {
            format(compactPattern(date!!), GMT).parse(date)
        } catch (e: Exception) {
            null
        }
    }

    /** Now in GMT as "yyMMddHHmmss". */
    @JvmStatic
    fun getCurrentTimeToGMT(): String = format("yyMMddHHmmss", GMT).format(Date())

    /** Now in GMT in the given pattern. */
    @JvmStatic
    fun getGMTToCurrentTime(pattern: String?): String = format(pattern, GMT).format(Date())

    /** Epoch milliseconds of a GMT server time; now when it is empty or unreadable. */
    @JvmStatic
    fun getCurrentTimeToGMTForMilli(gmt: String?): Long = parseGmt(gmt)?.time ?: System.currentTimeMillis()

    /** Epoch milliseconds of date read in GMT with pattern (told by length when null); 0 when unreadable. */
    @JvmStatic
    fun getMilliGMTDate(date: String?, pattern: String?): Long {
        if (TextUtils.isEmpty(date)) return 0
        return try {
            format(pattern ?: compactPattern(date!!), GMT).parse(date!!)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun getDateByGMTTimeZoneWithGMT(millis: Long, pattern: String?): String = format(pattern, GMT).format(Date(millis))

    /** Local time of an epoch-milliseconds string; "" when it is no number. */
    @JvmStatic
    fun getMillisecToStringDateLocale(millis: String?, pattern: String?): String {
        val value = millis?.trim()?.toLongOrNull() ?: return ""
        return format(pattern).format(Date(value))
    }

    @JvmStatic
    fun getMillisecToString(millis: String?, pattern: String?): String = getMillisecToStringDateLocale(millis, pattern)

    @JvmStatic
    fun getMillisecToStringDate(millis: Long, pattern: String?): String = format(pattern).format(Date(millis))

    @JvmStatic
    fun getDayTimeToString(millis: Long, pattern: String?): String = format(pattern ?: "yyyy-MM-dd").format(Date(millis))

    @JvmStatic
    fun getDayTimeToString(millis: String?, pattern: String?): String =
        getDayTimeToString(millis?.trim()?.toLongOrNull() ?: System.currentTimeMillis(), pattern)

    @JvmStatic
    fun getMsTimeString(millis: Long, pattern: String?): String = format(pattern).format(Date(millis))

    @JvmStatic
    fun getDateToString(date: Date?, pattern: String?): String = if (date == null) "" else format(pattern).format(date)

    @JvmStatic
    fun getCurrentDeviceTime(pattern: String?): String = format(pattern).format(Date())

    @JvmStatic
    fun getNowToMillisec(): String = System.currentTimeMillis().toString()

    /** An epoch-milliseconds string as a Date; null when it is no number. */
    @JvmStatic
    fun getMillisecToDate(millis: String?): Date? = millis?.trim()?.toLongOrNull()?.let { Date(it) }

    /** A Date stored as its epoch-milliseconds text. */
    @JvmStatic
    fun getDateToMillisec(date: Date?): String = date?.time?.toString() ?: ""

    @JvmStatic
    fun getMillisecToHour(hours: Int): Long = hours * 60L * 60L * 1000L

    @JvmStatic
    fun getMillisecToMinute(minutes: Int): Long = minutes * 60L * 1000L

    /** A local date as "yyMMddHHmmss" in GMT. */
    @JvmStatic
    fun getDateTimeToGMT(date: Date?): String = format("yyMMddHHmmss", GMT).format(date ?: Date())

    /** A GMT time of day in pattern ("18:00") as the local time of day. */
    @JvmStatic
    fun getGMTToTime(pattern: String?, time: String?): String = convertTime(pattern, time, GMT, TimeZone.getDefault())

    /** A local "HH:mm" time of day as the GMT time of day. */
    @JvmStatic
    fun getTimeToGMT(time: String?): String = convertTime("HH:mm", time, TimeZone.getDefault(), GMT)

    private fun convertTime(pattern: String?, time: String?, from: TimeZone, to: TimeZone): String {
        if (TextUtils.isEmpty(time)) return ""
        return try {
            val today = format("yyyy-MM-dd", from).format(Date())
            val date = format("yyyy-MM-dd $pattern", from).parse("$today $time") ?: return time!!
            format(pattern, to).format(date)
        } catch (e: Exception) {
            time!!
        }
    }

    /** A GMT time in pattern, as local time in the same pattern. */
    @JvmStatic
    fun getDateToGMTTime(date: String?, pattern: String?): String {
        if (TextUtils.isEmpty(date)) return ""
        return try {
            val parsed = parseGmt(date) ?: format(DEFAULT_FORMAT, GMT).parse(date!!)!!
            format(pattern).format(parsed)
        } catch (e: Exception) {
            date!!
        }
    }

    /** A UTC "yyMMddHHmmssSSS" time as the same pattern in local time. */
    @JvmStatic
    fun convertUtcTolocalString(utc: String?): String {
        val date = parseGmt(utc) ?: return utc ?: ""
        return format("yyMMddHHmmssSSS").format(date)
    }

    @JvmStatic
    fun convertUtcTolocalDate(utc: String?): Date? = parseGmt(utc)

    /** "m:ss" or "h:mm:ss" for a number of seconds. */
    @JvmStatic
    fun convertTotalSecondToTime(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }

    /** "HH:mm:ss" between two times. */
    @JvmStatic
    fun getDuration(start: Date?, end: Date?): String {
        val seconds = if (start == null || end == null) 0 else Math.abs(end.time - start.time) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** "mm:ss", or "HH:mm:ss" from an hour on, between two times. */
    @JvmStatic
    fun getDuration2(end: Date?, start: Date?): String {
        val seconds = if (start == null || end == null) 0 else Math.abs(end.time - start.time) / 1000
        return if (seconds >= 3600) getDuration(start, end)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** True when a GMT server time lies within the last minutes. */
    @JvmStatic
    fun isBetweenDateCheckToMinute(gmt: String?, minutes: Int): Boolean {
        val time = parseGmt(gmt) ?: return false
        return System.currentTimeMillis() - time.time <= getMillisecToMinute(minutes)
    }

    /** True when the send time lies within a minute of the server's receive time. */
    @JvmStatic
    fun isBetweenDateCheckToServerTime(sendGmt: String?, serverGmt: String?): Boolean {
        val send = parseGmt(sendGmt) ?: return false
        val server = parseGmt(serverGmt) ?: return false
        return server.time - send.time <= getMillisecToMinute(1)
    }

    /** A local time given as epoch-milliseconds text or as "yyyy-MM-dd HH:mm:ss". */
    private fun parseLocal(date: String?): Long? {
        if (TextUtils.isEmpty(date)) return null
        date!!.trim().toLongOrNull()?.let { return it }
        return try {
            format(DEFAULT_FORMAT).parse(date)?.time
        } catch (e: Exception) {
            null
        }
    }

    /** True when the local time regDt lies within minutes before now. */
    @JvmStatic
    fun isBetweenDateCheckToMinuteNotGmt(regDt: String?, minutes: Int, now: Long): Boolean {
        val time = parseLocal(regDt) ?: return false
        return now - time in 0..getMillisecToMinute(minutes)
    }

    @JvmStatic
    fun isBetweenDateCheckToHour(regDt: String?, hours: Int, now: Long): Boolean {
        val time = parseLocal(regDt) ?: return false
        return now - time in 0..getMillisecToHour(hours)
    }

    /** True when a local "yyyyMMdd" day is yesterday. */
    @JvmStatic
    fun isYesterday(day: String?): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        return day == format("yyyyMMdd").format(calendar.time)
    }

    /** Whole days from date's day to today; 0 for today. */
    @JvmStatic
    fun getDiffDay(date: Date?): Long {
        if (date == null) return 0
        val day = format("yyyyMMdd")
        val today = day.parse(day.format(Date()))!!.time
        val then = day.parse(day.format(date))!!.time
        return Math.round((today - then) / (24.0 * 60 * 60 * 1000))
    }

    /** "Today", "Yesterday" or the date. */
    @JvmStatic
    fun getDateHistory(date: Date?): String = getDateHistory(date, "yyyy.MM.dd")

    @JvmStatic
    fun getDateHistory(date: Date?, pattern: String?): String {
        if (date == null) return ""
        return when (getDiffDay(date)) {
            0L -> MultilangUtil.getMultiLang(R.string.today)
            1L -> MultilangUtil.getMultiLang(R.string.yesterday)
            else -> format(pattern ?: "yyyy.MM.dd").format(date)
        }
    }

    /** How long ago date was: now, minutes, hours, days, then the date itself. */
    @JvmStatic
    fun getTweetRegDateOnBooth(date: Date?, isShortDate: Boolean): String {
        if (date == null) return ""
        val elapsed = System.currentTimeMillis() - date.time
        val minutes = elapsed / (60 * 1000)
        val hours = minutes / 60
        val days = getDiffDay(date)
        return when {
            minutes < 1 -> MultilangUtil.getMultiLang(R.string.now)
            hours < 1 -> String.format(MultilangUtil.getMultiLang(R.string.minutes_ago), minutes.toString())
            hours < 24 -> String.format(MultilangUtil.getMultiLang(R.string.hours_ago), hours.toString())
            days == 1L -> MultilangUtil.getMultiLang(R.string.yesterday)
            days in 2..9 -> String.format(MultilangUtil.getMultiLang(R.string.days_ago), days.toString())
            else -> format(if (isShortDate) "MM.dd" else "yyyy.MM.dd").format(date)
        }
    }

    @JvmStatic
    fun getTweetCastRegDateOnBooth(date: Date?): String = getTweetRegDateOnBooth(date, true)

    /** The pattern a cast preview time is shown in, with the year when withYear. */
    @JvmStatic
    fun getPreviewFomat(context: Context?, withYear: Boolean): SimpleDateFormat =
        format(if (withYear) "yyyy.MM.dd HH:mm" else "MM.dd HH:mm")

    /** The pattern of an event's start or end date. */
    @JvmStatic
    fun getMamegoEventFomat(context: Context?, isStartDate: Boolean): SimpleDateFormat =
        format(if (isStartDate) "yyyy.MM.dd 00:00" else "yyyy.MM.dd 23:59")
}
