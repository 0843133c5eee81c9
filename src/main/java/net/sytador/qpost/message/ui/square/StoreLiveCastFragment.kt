/*
 * Shows a store's broadcasts in a paged RecyclerView and opens each entry when it is tapped. The
 * fragment reads storeInfo and roomNo from its host StoreActivity and requests pages of
 * BoothCastData through APIClient. It appends each page to LiveCastAdapter; scrolling to the
 * bottom asks for the next page, and refreshLayout starts again from page 1. A page shorter than
 * pageSize gets a marker item appended, which the adapter draws with a separate last-page layout.
 * The adapter binds each row by its videoType, and a tap either fetches live-cast info and starts
 * a player or opens a web page.
 */
package net.sytador.qpost.message.ui.square

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.BoothCastData
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity

/**
 * The host must be a StoreActivity, because onCreateView, loadCastList and the adapter's tap
 * handling all cast the context to it.
 */
class StoreLiveCastFragment : StoreFragment() {

    /**
     * Set in onCreateView and read by setListData, so a page result can only be shown once the
     * view exists.
     */
    lateinit var rootView: View
    var storeInfo: StoreInfo? = null

    /**
     * One adapter per fragment instance: refreshLayout clears its data list, and setListData grows
     * it.
     */
    private var listAdapter = LiveCastAdapter()

    /**
     * The 1-based page sent by the next loadCastList call; addItemFromServer raises it before
     * loading.
     */
    internal var pageNo = 1
    /**
     * Items per request. A response with exactly this many items means more pages may follow.
     */
    internal val pageSize = 20
    /**
     * Gate for addItemFromServer. It is cleared when a next-page request starts and set back to
     * true when a full page arrives, so repeated bottom-of-list events send only one request.
     */
    private var isLoadFromServer = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.store_livecast_layout, container, false)
        // This cast throws if the host is anything other than a StoreActivity.
        val activity = context as StoreActivity

        storeInfo = activity.storeInfo

        rootView.findViewById<TextView>(R.id.broadcast_start).text = MultilangUtil.getMultiLang(R.string.broadcast_start);

        // The start-broadcast button shows only when safeEqualYn passes for the store's ownerYn,
        // and owners get their own empty-state text.
        if (QUtil.safeEqualYn(storeInfo?.ownerYn)) {
            rootView.findViewById<TextView>(R.id.broadcast_start).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.broadcast_empty_view).text =
                    MultilangUtil.getMultiLang(R.string.not_exist_broadcast_text_owner)
        } else {
            rootView.findViewById<TextView>(R.id.broadcast_start).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.broadcast_empty_view).text =
                    MultilangUtil.getMultiLang(R.string.not_exist_broadcast_text)
        }


        // The adapter needs storeInfo to build the product-page URL for VIDEO rows.
        listAdapter.storeInfo = storeInfo
        rootView.findViewById<RecyclerView>(R.id.broadcast_list).adapter = listAdapter

        rootView.findViewById<RecyclerView>(R.id.broadcast_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This check can pass on several scroll-state changes while the list rests at its
                // end; the gate in addItemFromServer turns those into a single request.
                if (!recyclerView.canScrollVertically(1)) {
                    addItemFromServer()
                    // 리스트의 최하단에서 다음 페이지의 데이터를 서버에서 가져와서 추가한다.
                }
            }
        })

        return rootView
    }

    /**
     * Full reload. It resets the base-class flags, re-enables paging, empties the adapter list in
     * place and loads page 1. Example: after three pages (pageNo 3), a refresh sends pageNo 1
     * again.
     */
    override fun refreshLayout() {
        isInit = true
        isChangedTabData = false
        isLoadFromServer = true
        listAdapter.data.clear()
        pageNo = 1
        loadCastList()
    }


    /**
     * Fetches one page for the host's roomNo, which must be non-null, on the io scheduler and
     * handles the result on the main thread. onErrorReturn turns any error into a Response with
     * successYN "N", so the stream delivers a response instead of ending with an error.
     */
    private fun loadCastList() {
        val disposable = APIClient.toServer()
                .getLiveBoothCastList((context as StoreActivity).roomNo!!, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    Log.e("TAG", it.message.toString())
                    ToastUtil.showToastDeveloper(it.message.toString())
                    return@onErrorReturn Response(null, "N")
                }
                .subscribe { response ->
                    if (QUtil.safeEqualYn(response.successYN)) {

                        // A success with null data or an empty list changes nothing on screen.
                        if (response.data != null) {
                            val list = response.data as ArrayList<BoothCastData>
                            if (list.size != 0) {
                                // A full page of 20 items means more may exist, so paging is
                                // re-enabled. A short page of, say, 7 items gets a blank
                                // BoothCastData with isLastPage appended as an eighth row, so the
                                // adapter draws the end-of-list layout; isLoadFromServer is left
                                // as it was.
                                if (list.size == pageSize) {
                                    isLoadFromServer = true
                                    setListData(list)
                                } else if (list.size < pageSize) {
                                    val data = BoothCastData()
                                    data.isLastPage = true
                                    list.add(data)

                                    setListData(list)
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.network_error))
                    }
                }

        // The subscription is registered with the base viewModel rather than held by this
        // fragment.
        viewModel.addDisposable(disposable)
    }

    /**
     * Shows the list when data has items, and the empty-state text otherwise.
     */
    private fun setListData(data: ArrayList<BoothCastData>) {

        if (data.size > 0) {
            rootView.findViewById<TextView>(R.id.broadcast_empty_view).visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.broadcast_list).visibility = View.VISIBLE

            // The first page becomes the adapter's list object itself, and later pages are
            // appended to it. notifyDataSetChanged then redraws every row, not only the appended
            // range.
            if (listAdapter.data.size > 0) {
                listAdapter.data.addAll(data)
            } else {
                listAdapter.data = data
            }
            listAdapter.notifyDataSetChanged()

        } else {
            rootView.findViewById<TextView>(R.id.broadcast_empty_view).visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(R.id.broadcast_list).visibility = View.GONE
        }
    }

    /**
     * Called from the scroll listener. Example: with pageNo 2 and paging enabled, this call
     * disables paging, sets pageNo to 3 and requests that page. While the request is pending,
     * further calls do nothing.
     */
    fun addItemFromServer() {
        if (isLoadFromServer) {
            isLoadFromServer = false
            pageNo += 1
            loadCastList()
        }
    }

    /**
     * Binds BoothCastData rows. Rows flagged isLastPage use a separate layout and receive no
     * binding.
     */
    class LiveCastAdapter : RecyclerView.Adapter<LiveCastAdapter.LiveCastHolder>() {

        var storeInfo: StoreInfo? = null
        /**
         * The fragment replaces this list with the first page and appends to it afterwards.
         * getItemCount and onBindViewHolder read it directly.
         */
        var data: ArrayList<BoothCastData> = arrayListOf()

        /**
         * viewType comes from getItemViewType. Any value other than BASIC's ordinal gets the
         * last-page layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveCastHolder {
            var view: View?
            if (viewType == VIEW_TYPE.BASIC.ordinal) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.store_livecast_item, parent, false)
            } else {
                view = LayoutInflater.from(parent.context).inflate(R.layout.store_livecast_item_last_page, parent, false)
            }

            // The holder keeps viewType so onBindViewHolder can tell the two layouts apart.
            return LiveCastHolder(view!!, viewType)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Maps the marker item's isLastPage flag to a VIEW_TYPE ordinal.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data[position].isLastPage) {
                VIEW_TYPE.LAST.ordinal
            } else {
                VIEW_TYPE.BASIC.ordinal
            }
        }

        /**
         * Holders are reused, so each videoType branch sets the visibility of every view it
         * toggles and assigns the click listener again, rather than relying on layout defaults.
         */
        override fun onBindViewHolder(holder: LiveCastHolder, position: Int) {
            val data = this.data[position]

            // Marker rows are only logged; no cast view is touched.
            if (holder.viewType == VIEW_TYPE.LAST.ordinal) {
                Log.i("TAG", "VIEW_TYPE.LAST.ordinal")
            } else {
                // LIVE shows the on-air badge, title, like count and watch count. Duration,
                // schedule, upload time and the product block are hidden.
                if (QUtil.safeEqual(data.videoType, BoothCastData.VIDEO_TYPE.LIVE.type)) {//LIVE
                    // 라이브 캐스트

                    holder.layout!!.setOnClickListener { view: View ->
                        val roomNo = UriHelper(data.videoUrl).getParamterValue("onair_no", "")
                        // A tap plays the cast in the app when videoUrl carries a non-empty
                        // onair_no query value. Otherwise videoUrl opens as a web page with the
                        // RELOAD_STORE_CAST_DATA request code.
                        if (!TextUtils.isEmpty(roomNo)) {
                            videoPlay(view.context, roomNo, data)
                        } else {
                            WebPageContents.openPage(view.context, data.videoUrl, "2", StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                        }
                    }

                    holder.onairBadge!!.visibility = View.VISIBLE
                    holder.scheduledBadge!!.visibility = View.GONE
                    holder.videoPlayTimeText!!.visibility = View.GONE

                    if (!TextUtils.isEmpty(data.thumbImgPath)) {
                        Glide.with(holder.previewImg!!)
                                .load(data.thumbImgPath)
                                .centerCrop()
                                .into(holder.previewImg)
                    }

                    holder.castInfoLayout!!.visibility = View.VISIBLE
                    holder.castTitleText!!.text = data.content

                    holder.castScheduledText!!.visibility = View.GONE

                    holder.castDetailLayout!!.visibility = View.VISIBLE
                    holder.likeCntText!!.text = data.likeCnt.toString()
                    holder.viewingCntText!!.text = data.watchCnt.toString()

                    holder.castUploadTime!!.visibility = View.GONE

                    holder.castUploadTime.visibility = View.GONE
                    holder.itemInfoLayout!!.visibility = View.GONE

                } else if (QUtil.safeEqual(data.videoType, BoothCastData.VIDEO_TYPE.PREVIEW.type)) {//PREVIEW
                    // 라이브 예정

                    holder.layout!!.setOnClickListener { view: View ->
                        val roomNo = UriHelper(data.videoUrl).getParamterValue("onair_no", "")
                        // Same tap handling as the LIVE branch.
                        if (!TextUtils.isEmpty(roomNo)) {
                            videoPlay(view.context, roomNo, data)
                        } else {
                            WebPageContents.openPage(view.context, data.videoUrl, "2", StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                        }
                    }

                    // PREVIEW shows the scheduled badge, the title and the start time. Counts,
                    // upload time and the product block are hidden.
                    holder.onairBadge!!.visibility = View.GONE
                    holder.scheduledBadge!!.visibility = View.VISIBLE
                    holder.videoPlayTimeText!!.visibility = View.GONE

                    if (!TextUtils.isEmpty(data.thumbImgPath)) {
                        Glide.with(holder.previewImg!!)
                                .load(data.thumbImgPath)
                                .centerCrop()
                                .into(holder.previewImg)
                    }

                    holder.castInfoLayout!!.visibility = View.VISIBLE
                    holder.castTitleText!!.text = data.content

                    holder.castScheduledText!!.visibility = View.VISIBLE
                    // getCastPreviewTime is only called for a non-empty date, and it picks its
                    // parse pattern from the date's length.
                    if (!TextUtils.isEmpty(data.onairPreviewDate)) {
                        holder.castScheduledText.text = getCastPreviewTime(data.onairPreviewDate)
                    }

                    holder.castDetailLayout!!.visibility = View.GONE

                    holder.castUploadTime!!.visibility = View.GONE

                    holder.itemInfoLayout!!.visibility = View.GONE

                } else if (QUtil.safeEqual(data.videoType, BoothCastData.VIDEO_TYPE.RECORDED.type)) {//RECORDED
                    // 다시보기

                    holder.layout!!.setOnClickListener { view: View ->
                        val roomNo = UriHelper(data.videoUrl).getParamterValue("onair_no", "")
                        // Same tap handling as the LIVE branch.
                        if (!TextUtils.isEmpty(roomNo)) {
                            videoPlay(view.context, roomNo, data)
                        } else {
                            WebPageContents.openPage(view.context, data.videoUrl, "2", StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                        }
                    }

                    // RECORDED shows the duration label, title, counts and the time since the
                    // broadcast.
                    holder.onairBadge!!.visibility = View.GONE
                    holder.scheduledBadge!!.visibility = View.GONE
                    holder.videoPlayTimeText!!.visibility = View.VISIBLE
                    var time = data.recordDuration
                    // Trims leading zero hours from recordDuration: "00:12:34" becomes "12:34" and
                    // "01:02:03" becomes "1:02:03". A value such as "10:00:00" stays as given.
                    if (time.startsWith("00:")) {
                        time = time.substring(3, time.length)
                    } else if (time.startsWith("0")) {
                        time = time.substring(1, time.length)
                    }

                    holder.videoPlayTimeText.text = time
                    if (!TextUtils.isEmpty(data.thumbImgPath)) {
                        Glide.with(holder.previewImg!!)
                                .load(data.thumbImgPath)
                                .centerCrop()
                                .into(holder.previewImg)
                    }

                    holder.castInfoLayout!!.visibility = View.VISIBLE
                    holder.castTitleText!!.text = data.content

                    holder.castScheduledText!!.visibility = View.GONE

                    holder.castDetailLayout!!.visibility = View.VISIBLE
                    holder.likeCntText!!.text = data.likeCnt.toString()
                    holder.viewingCntText!!.text = data.watchCnt.toString()

                    holder.castUploadTime!!.visibility = View.VISIBLE
                    // The upload-time text is the relative age of onairDt, as built by
                    // getOnairCompareTime.
                    if (!TextUtils.isEmpty(data.onairDt)) {
                        holder.castUploadTime.text = getOnairCompareTime(data.onairDt)
                    }
                    holder.castUploadTime.visibility = View.VISIBLE

                    holder.itemInfoLayout!!.visibility = View.GONE

                } else if (QUtil.safeEqual(data.videoType, BoothCastData.VIDEO_TYPE.VIDEO.type)) {//VIDEO
                    // 영상 정보

                    holder.layout!!.setOnClickListener { view: View ->
                        try {
                            // VIDEO: a tap opens the product's live-shop page on the site for the
                            // store's nation code, with gdNo as the fit parameter. Any exception
                            // here, such as one from a null storeInfo, is caught, and the tap then
                            // does nothing.
                            WebPageContents.openPage(view.context, QUtil.getSiteUrlWithProtocol(true,
                                    storeInfo!!.storeNationCd) + "/gmkt.inc/Mobile/Live/LiveShop.aspx" + "?fit=" + data.gdNo, "2", 0)
                        } catch (e: Exception) {
                        }
                    }

                    // Only the thumbnail and the product block are shown; cast info, schedule,
                    // counts and upload time are hidden.
                    holder.onairBadge!!.visibility = View.GONE
                    holder.scheduledBadge!!.visibility = View.GONE
                    holder.videoPlayTimeText!!.visibility = View.GONE

                    if (!TextUtils.isEmpty(data.thumbImgPath)) {
                        Glide.with(holder.previewImg!!)
                                .load(data.thumbImgPath)
                                .centerCrop()
                                .into(holder.previewImg)
                    }

                    holder.castInfoLayout!!.visibility = View.GONE
                    holder.castScheduledText!!.visibility = View.GONE
                    holder.castDetailLayout!!.visibility = View.GONE
                    holder.castUploadTime!!.visibility = View.GONE

                    // The product block shows the image from gdImgPath, the item's content as its
                    // title and gdPrice as given.
                    holder.itemInfoLayout!!.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(data.gdImgPath)) {
                        Glide.with(holder.itemPreivewImg!!)
                                .load(data.gdImgPath)
                                .centerCrop()
                                .into(holder.itemPreivewImg)
                    }
                    holder.itemTitleText!!.text = data.content
                    holder.itemPriceText!!.text = data.gdPrice

                }
            }
        }

        /**
         * Shows the host's progress indicator, fetches live-cast info for onairNo and chooses
         * where to go. inBackground parses the response and yields null on failure or on any parse
         * exception. onPostExcute hides the progress and does nothing more when the result is
         * null. The context must cast to both ViewModelActivity and StoreActivity. Exceptions
         * thrown while starting the request are swallowed.
         */
        private fun videoPlay(context: Context, onairNo: String, castData: BoothCastData) {
            try {
                (context as ViewModelActivity).viewModel.showProgress()
                VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<LiveCastInfo>() {
                    override fun inBackground(response: APIModel?): LiveCastInfo? {
                        try {
                            if (response != null && response.isSuccessYN) {
                                val result = LiveCastInfo().get(response.resultData)
                                return result!!.data.info
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return null
                    }

                    override fun onPostExcute(result: LiveCastInfo?) {
                        (context as ViewModelActivity).viewModel.hideProgress()
                        if (result != null) {
                            // For onair_yn "W", the room's live-square owner and crew of the
                            // room's store go to onLivecast. Everyone else gets the web player
                            // page for this onair_no on the owner's nation host. Any other
                            // onair_yn value opens VideoPlayerActivity in the app.
                            if (QUtil.safeEqual(result.onair_yn, "W")) {
                                if (QUtil.safeEqualYn((context as StoreActivity).roomInfo?.liveSquareOwnerYn) || (context as StoreActivity).roomInfo?.storeInfo?.isCrew()!!) {
                                    (context as StoreActivity).onLivecast(null)
                                } else {
                                    val url = QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/Live/Livecast/Player.aspx?onair_no=$onairNo", QUtil.getSiteHostUrl(true, result.owner_svc_nation_cd))
                                    (context as StoreActivity).gotoWebPage(url, "2", StoreTweetFragment.PAGE_NO, StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                                }
                            } else {
                                // The player receives the info with its onairNo set, plus the room
                                // number, and starts with the RELOAD_STORE_CAST_DATA request code.
                                result.setOnairNo(onairNo)
                                StartActivityManager(context).activity(VideoPlayerActivity::class.java)
                                        .putExtra("roomNo", (context as StoreActivity).roomNo)
                                        .putExtra("live_cast_info", result as Serializable)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                                        .start()
                            }
                        }
                    }
                })
            } catch (e: Exception) {
            }
        }

        /**
         * Chooses the pattern by string length: 12 gives yyMMddHHmmss, 14 gives yyyyMMddHHmmss and
         * 17 gives yyyyMMddHHmmssSSS. Any other length falls back to yyMMddHHmmssSSS, which fits
         * 15 characters. The parsed epoch milliseconds are then formatted by QDateUtil as
         * yyyy-MM-dd HH:mm.
         */
        private fun getCastPreviewTime(date: String): String? {
            var format: String
            if (date.length == 12) {      // yyMMddHHmmss
                format = "yyMMddHHmmss"
            } else if (date.length == 17) {     // yyyyMMddHHmmssSSS
                format = "yyyyMMddHHmmssSSS"
            } else if (date.length == 14) {     // yyyyMMddHHmmss
                format = "yyyyMMddHHmmss"
            } else {
                format = "yyMMddHHmmssSSS"
            }

            val mSimpleDateFormat = SimpleDateFormat(format)
            // The text is read as UTC; without this line the device's default time zone would be
            // used for parsing.
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
            val gmtDate = mSimpleDateFormat.parse(date)

            return QDateUtil.getMillisecToStringDate(gmtDate.time, "yyyy-MM-dd HH:mm")
        }

        /**
         * Parses onairDt with QDateUtil using yyyyMMddHHmmss and subtracts it from the current
         * time. The elapsed milliseconds are split into whole days, then the hours and minutes
         * left over.
         */
        private fun getOnairCompareTime(date: String): String? {
            val gmtDate = QDateUtil.getMilliGMTDate(date, "yyyyMMddHHmmss")

            val currentDate = Date()

            val milliseconds = currentDate.time - gmtDate
            val days = milliseconds / (24 * 60 * 60 * 1000)
            val hours = milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val minutes = milliseconds % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000)

            var result: String
            // More than 9 days gives an absolute yyyy-MM-dd date, and 1 to 9 days shows days only,
            // so 3 days 5 hours reads as 3 days. Under a day, the text shows hours alone when
            // minutes are 0, and hours with minutes otherwise (90 minutes gives 1 and 30). Under
            // an hour it shows minutes alone.
            if (days > 9) {
                result = QDateUtil.getDayTimeToString(gmtDate, "yyyy-MM-dd")
            } else if (days > 0) {
                result = String.format(MultilangUtil.getMultiLang(R.string.days_ago), days.toString())
            } else if (hours > 0) {
                if (minutes == 0L) {
                    result = String.format(MultilangUtil.getMultiLang(R.string.hours_ago), hours.toString())
                } else {
                    result = String.format(MultilangUtil.getMultiLang(R.string.hours_minutes_ago), hours.toString(), minutes.toString())
                }
            } else {
                result = String.format(MultilangUtil.getMultiLang(R.string.minutes_ago), minutes.toString())
            }

            return result
        }

        /**
         * Only the ordinals are used, as view-type ints: BASIC is 0 and LAST is 1.
         */
        enum class VIEW_TYPE {
            BASIC,
            LAST
        }

        /**
         * viewType records which of the two layouts this holder was inflated from.
         */
        inner class LiveCastHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {
            // Views are nullable: the last-page layout does not contain them
            val layout: CardView? = itemView.findViewById(R.id.cast_layout)
            /**
             * Thumbnail used by every videoType; the VIDEO product block has its own image further
             * down.
             */
            val previewImg: ImageView? = itemView.findViewById(R.id.livecast_preview_img)
            val onairBadge: TextView? = itemView.findViewById(R.id.onair_badge)
            val scheduledBadge: TextView? = itemView.findViewById(R.id.scheduled_badge)
            val videoPlayTimeText: TextView? = itemView.findViewById(R.id.video_play_time_text)
            val castInfoLayout: ConstraintLayout? = itemView.findViewById(R.id.livecast_info_layout)
            val castTitleText: TextView? = itemView.findViewById(R.id.livecast_title_text)
            val castScheduledText: TextView? = itemView.findViewById(R.id.livecast_scheduled_text)
            val castDetailLayout: RelativeLayout? = itemView.findViewById(R.id.livecast_detail_info_layout)
            val likeCntText: TextView? = itemView.findViewById(R.id.like_cnt)
            val viewingCntText: TextView? = itemView.findViewById(R.id.viewing_cnt)
            val castUploadTime: TextView? = itemView.findViewById(R.id.past_cast_time_text)

            val itemInfoLayout: ConstraintLayout? = itemView.findViewById(R.id.livecast_item_info_layout)
            val itemPreivewImg: ImageView? = itemView.findViewById(R.id.item_preview_img)
            val itemTitleText: TextView? = itemView.findViewById(R.id.item_title_text)
            val itemPriceText: TextView? = itemView.findViewById(R.id.item_price_text)

            /**
             * Clips both images to their view outlines, so loaded pictures follow the outline's
             * shape. Each call is skipped when that view was not found in the layout.
             */
            init {
                if (previewImg != null) {
                    previewImg.setClipToOutline(true)
                }
                if (itemPreivewImg != null) {
                    itemPreivewImg.setClipToOutline(true)
                }
            }
        }
    }
}
