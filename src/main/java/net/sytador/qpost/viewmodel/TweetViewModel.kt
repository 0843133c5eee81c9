/*
 * Holds the rows of a store's tweet feed and maps list positions to row layouts and data. setData
 * merges each page into item, skipping any tweet_no already in checkMap and folding consecutive
 * ad-plus goods posts with the same formatted registration time into the previous row.
 * initIndexByType then works out isOwner, hasBanner, bannerIndex and isEmpty. From these it sets
 * itemSize as an optional header row at 0, the banner row, and one placeholder row when there is
 * no data. getItemType and getData read those flags, so they are only valid after init or setData
 * has run initIndexByType.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

class TweetViewModel : ListModel<StoreTweetInfo>() {

    /**
     * Fixed once, when the model is created, as a yyyyMMdd string; getTweetMessageTime compares
     * against it.
     */
    val today: String = QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyyyMMdd")

    /**
     * The JVM accessor names are renamed so that the explicit getStoreInfo and setStoreInfo
     * functions below can keep the plain names without a signature clash.
     */
    @get:JvmName("getStoreInfoProperty") @set:JvmName("setStoreInfoProperty")
    var storeInfo: StoreInfo? = null
    fun getStoreInfo(): StoreInfo? = storeInfo
    fun setStoreInfo(info: StoreInfo?) { storeInfo = info }

    var hasBanner = false
    var bannerIndex = 0
    /**
     * Total adapter row count, including the header, banner and empty rows; it is not just
     * item.size.
     */
    @get:JvmName("getItemSizeProperty")
    var itemSize = 0
    fun getItemSize(): Int = itemSize
    @get:JvmName("isLoginProperty")
    var isLogin = false
    fun isLogin(): Boolean = isLogin
    var isOwner = false
    var isEmpty = false

    var item: MutableList<StoreTweetInfo> = ArrayList()

    var lastInfoNo: Long = 0
    /**
     * Every tweet_no seen since the last first-page load, so repeated pages don't add duplicate
     * rows.
     */
    var checkMap: HashMap<Long, StoreTweetInfo> = HashMap<Long, StoreTweetInfo>()


    override fun init() {
        isLogin = DeviceInfo.isLogin()
        initIndexByType(item.size)
    }

    /**
     * The checks run in a fixed order: the header at position 0 wins over the banner, and both win
     * over the empty placeholder. Only after those does the row's tweet type pick the layout.
     */
    override fun getItemType(position: Int): Int {
        if (isOwner && position == 0)
            return R.layout.tweet_item_header
        else if (hasBanner && position == bannerIndex)
            return R.layout.tweet_item_banner
        else if (isEmpty)
            return R.layout.tweet_item_empty

        var data = getData(position)

        // Types "O" and "D" share the dealplus layout. For type "A", the AK, AD and AI subtypes
        // use the goods layout and any other subtype uses the exhibition layout.
        return when {
            QUtil.safeEqual(data.type, "S") -> R.layout.tweet_item_story
            QUtil.safeEqual(data.type, "C") -> R.layout.tweet_item_cast
            QUtil.safeEqual(data.type, "O") -> R.layout.tweet_item_dealplus
            QUtil.safeEqual(data.type, "M") -> R.layout.tweet_item_mamego
            QUtil.safeEqual(data.type, "A") -> {
                if (QUtil.safeEqual(data.subType, "AK")
                        || QUtil.safeEqual(data.subType, "AD")
                        || QUtil.safeEqual(data.subType, "AI")) {
                    R.layout.tweet_item_adplus_goods
                } else {
                    R.layout.tweet_item_adplus_exhibition
                }
            }
            QUtil.safeEqual(data.type, "D") -> R.layout.tweet_item_dealplus
            QUtil.safeEqual(data.type, "G") -> R.layout.tweet_item_shareplus_groupby
            TextUtils.isEmpty(data.type) -> R.layout.tweet_item_system
            QUtil.safeEqual(data.type, "N") -> R.layout.tweet_item_news
            QUtil.safeEqual(data.type, "R") -> R.layout.tweet_item_rulet_row
            QUtil.safeEqual(data.type, "V") -> R.layout.tweet_item_survey_row
            else -> R.layout.tweet_item_tweet
        }
    }


    /**
     * Example: 3 items for an owner in the store's nation, with banner items present, give
     * itemSize 3+1+1=5 and bannerIndex 1. Position 0 is the header and position 1 is the banner.
     */
    fun initIndexByType(size: Int) {
        itemSize = size
        val storeInfo = storeInfo

        hasBanner = storeInfo != null && storeInfo.allItem != null && storeInfo.allItem!!.size > 0
        bannerIndex = 0

        // Only the first item with an admon_share_url is flagged for HTML feeding, and only when
        // storeInfo is set.
        var isAdmon = false
        for (data in item) {
            if (storeInfo != null && !isAdmon && !TextUtils.isEmpty(data.admon_share_url)) {
                data.isShowHtmlFeeding = true
                isAdmon = true
            }
        }

        // An empty list still reports one row, so getItemType can return the empty layout.
        if (itemSize == 0) {
            itemSize = 1
            isEmpty = true
        } else {
            isEmpty = false
        }

        // The header row is added only when the device nation code matches the store's. The viewer
        // must also be the owner by ownerYn, or be crew. The header also pushes the banner down to
        // index 1.
        if (storeInfo != null) {
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), storeInfo.storeNationCd)) {

                if (!QUtil.safeEqualYn(storeInfo.ownerYn)) {
                    if (storeInfo.isCrew) {
                        itemSize++
                        bannerIndex++   // 헤더 인덱스
                        isOwner = true
                    }
                } else {
                    itemSize++
                    bannerIndex++       // 헤더 인덱스
                    isOwner = true
                }
            }
        }

        if (hasBanner) {
            itemSize++
        }
    }


    /**
     * A lastInfoNo of 0 is treated as a first-page load: it drops both the rows and the seen-tweet
     * map before merging. checkMap is updated even for a skipped duplicate, so it holds the latest
     * copy while item keeps the first.
     */
    fun setData(data: ArrayList<StoreTweetInfo>, lastInfoNo: Long) {
        if (lastInfoNo == 0L) {
            checkMap.clear()
            item = ArrayList()
        }

        val map = checkMap

        if (storeInfo != null) {
            for (info in data) {
                if (!map.containsKey(info.tweet_no)) {
                    val size = item.size
                    if (QUtil.safeEqualStr(info.subType, "AK,AD,AI")) {
                        // 광고플러스 상품 리스팅일 때
                        val preData = item.getOrNull(size - 1)
                        var preTime: String? = null
                        if (preData != null) preTime = getCompareTimeByGMT(preData.reg_dt!!)

                        // 직전 데이터와 같은 시간의 광고플러스 상품 데이터일 때
                        if (QUtil.safeEqual(preTime, getCompareTimeByGMT(info.reg_dt!!)) && QUtil.safeEqualStr(preData!!.subType, "AK,AD,AI")) {
                            val adplusGoodsList = preData.adplusGoodsList
                            if (!adplusGoodsList.containsKey(info.tweet_no)) {
                                adplusGoodsList[info.tweet_no] = info
                            }
                        } else {
                            // A new group starts with the post listed in its own adplusGoodsList.
                            if (!info.adplusGoodsList.containsKey(info.tweet_no)) {
                                info.adplusGoodsList[info.tweet_no] = info
                            }
                            item.add(info)
                        }

                    } else {
                        item.add(info)
                    }

                }
                // TODO 같지만 다른 데이터 일 경우 처리??
                map[info.tweet_no] = info
            }
        } else {
            // Without storeInfo, the incoming list replaces item as it is, with no dedup or
            // grouping.
            item = data
        }

        this.lastInfoNo = lastInfoNo
        isLogin = DeviceInfo.isLogin()
        initIndexByType(item.size)
    }


    /**
     * Example: with a header and the banner at 1, position 2 maps to index 2-(1+1)=0. With no
     * header, the banner is at 0 and position 1 maps to index 0. An out-of-range index falls back
     * to the last item.
     */
    fun getData(position: Int): StoreTweetInfo {
        val subIndex = if (isOwner) 1 else 0
        val index = position - if (hasBanner && position > bannerIndex) (subIndex + 1) else subIndex
        return try {
            item[index]
        } catch (e: Exception) {
            item[item.size - 1]
        }
    }

    fun getShopProfileImg(): String {
        return storeInfo!!.profileImg
    }

    /**
     * Parses reg_dt as yyMMddHHmmssSSS in GMT and returns QDateUtil's display string. Malformed
     * input makes parse throw.
     */
    fun getCompareTimeByGMT(dateStr: String): String {
        val dateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        val date = dateFormat.parse(dateStr)

        return QDateUtil.getTweetRegDateOnBooth(date, false)
    }


    /**
     * lastReceiveMsgDt is epoch milliseconds as a string. It shows the localized today or
     * yesterday label, or else the formatted date.
     */
    fun getTweetMessageTime(lastReceiveMsgDt: String): String {

        val millisecToStringDateLocale = QDateUtil.getMillisecToStringDateLocale(lastReceiveMsgDt, "yyyyMMdd")
        return when {
            millisecToStringDateLocale == today -> {
                MultilangUtil.getMultiLang(R.string.today)
            }
            QDateUtil.isYesterday(millisecToStringDateLocale) -> {
                MultilangUtil.getMultiLang(R.string.yesterday)
            }
            else -> {
                QDateUtil.getTweetRegDateOnBooth(Date(lastReceiveMsgDt.toLong()), false)
            }
        }

    }

    /**
     * Position 0 never gets a top margin. Other rows get one unless the row before is
     * booth-written.
     */
    fun isExistTopMargin(position: Int): Boolean {
        if (position > 0) {
            val model = getItem(position - 1)
            return !model.isBoothWrite
        }

        return false
    }

    /**
     * Opens the row's url, adding saffiliate when the store has an open affiliate code. Any
     * failure is printed and swallowed.
     */
    override fun onItemClick(v: View, data: StoreTweetInfo) {
        try {
            if (!TextUtils.isEmpty(data.url)) {
                val uriHelper = UriHelper(data.url)

                val info = this.storeInfo
                if (info != null) {
                    if (!TextUtils.isEmpty(info.openAffiliateCode)) {
                        uriHelper.addParameter("saffiliate", info.openAffiliateCode, false)
                    }
                }

                baseUriOpen(v.context, uriHelper.getUri()!!.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /* 출력에 사용되는 text 처리 */
    fun isSaleGoods(data: StoreTweetInfo): Boolean {
        return QUtil.safeEqual(data.subType, "DD") || QUtil.safeEqual(data.subType, "DT")
    }

    fun isGroupBuyGoods(data: StoreTweetInfo): Boolean {
        // A max quantity of "-1" excludes the row from group-buy display.
        return QUtil.safeEqual(data.subType, "DG") && !QUtil.safeEqual(data.group_price_max_qty, "-1")
    }

    fun getGroupBuyMaxQty(data: StoreTweetInfo): String {
        return String.format("/%s", data.group_price_max_qty)
    }

    fun getSurveyApplicantCnt(data: StoreTweetInfo): String {
        return String.format(MultilangUtil.getMultiLang(R.string.applicant_cnt), data.applicantCnt)
    }

    /**
     * Formats both GMT event dates as yy.MM.dd joined by " ~ ", or returns an empty string when
     * either date is missing.
     */
    fun getMamegoDate(data: StoreTweetInfo): String {
        var eventDateTime = ""
        if (!TextUtils.isEmpty(data.eventStartDate) && !TextUtils.isEmpty(data.eventEndDate)) {
            val dateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")

            val startDate = dateFormat.parse(data.eventStartDate!!)
            val endDate = dateFormat.parse(data.eventEndDate!!)

            val df = SimpleDateFormat("yy.MM.dd")
            eventDateTime = df.format(startDate) + " ~ " + df.format(endDate)
        }

        return eventDateTime
    }


    override fun onBackPressed(): Boolean = true

    override fun onStop() {

    }
}
