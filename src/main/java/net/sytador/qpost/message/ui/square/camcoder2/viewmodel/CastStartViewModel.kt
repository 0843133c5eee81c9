/*
 * Drives the screen for starting a live cast now or scheduling a preview cast in a square room,
 * holding the form state as LiveData for data binding. init chooses the mode: a previewCast set
 * beforehand binds its fields and switches to preview mode, otherwise live mode starts with the
 * default time. castStart passes the form to LiveCastActivity as intent extras, and
 * setLivecastSettingAPI saves a preview on the server and then sends its recommended goods. The
 * list model holds at most 20 recommended goods plus an empty-gdNo row that opens the item picker.
 * Banner, simulcast and target settings share fields and feed both the live launch and the preview
 * save.
 */
package net.sytador.qpost.message.ui.square.camcoder2.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.CustomPopupWindow
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.EToeknData
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.BeforeVideoInfo
import net.sytador.qpost.message.data.livesquare.CastInfo
import net.sytador.qpost.message.data.livesquare.SettingLiveCastResultInfo
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastActivity
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastCoverData
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.message.ui.square.camcoder2.view.CastSimulCastingActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.LiveCastFilterSettingActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.viewmodel.ActivityHeaderModel
import net.sytador.qpost.viewmodel.ListModel

/**
 * Items of the inherited list are the recommended goods shown on the form; a trailing item with an
 * empty gdNo stands for the picker entry rather than a product.
 */
class CastStartViewModel : ListModel<GoodsInfo>() {
    val headerModel = ActivityHeaderModel()
    @JvmField
    var squareRoomNo: String = ""
    fun getSquareRoomNo(): String = squareRoomNo
    @JvmField
    var isCrew = false
    fun isCrew(): Boolean = isCrew
    /**
     * Set while the preview save request is in flight so that repeated taps do not send a second
     * request.
     */
    var doingSettingApi = false
    /**
     * Set only by init when an existing preview is being edited rather than created.
     */
    var isUpdatePreview = false
    /**
     * Existing scheduled preview: when set before init the screen edits it, and
     * getLiveForumOnAirPreviewInfo fills it from the server and skips its request if it is already
     * set.
     */
    @JvmField
    var previewCast: CastInfo? = null
    fun getPreviewCast(): CastInfo? = previewCast
    fun setPreviewCast(previewCast: CastInfo?) {
        this.previewCast = previewCast
    }
    /**
     * True means the cast starts live now; false means the form schedules a preview.
     */
    private val _startMode = MutableLiveData<Boolean>() // is Live
    var startMode: LiveData<Boolean> = _startMode

    private val _moreSettingViewVisible = MutableLiveData<Boolean>()
    @JvmField
    var moreSettingViewVisible: LiveData<Boolean> = _moreSettingViewVisible
    fun getMoreSettingViewVisible(): LiveData<Boolean> = moreSettingViewVisible

    private val _castTitle = MutableLiveData<String>()
    @JvmField
    var castTitle: LiveData<String> = _castTitle
    fun getCastTitle(): LiveData<String> = castTitle

    /**
     * Whether the start or save button is enabled; written only by checkPreviewSetting.
     */
    private val _clickStartBnt = MutableLiveData<Boolean>()
    var clickStartBnt: LiveData<Boolean> = _clickStartBnt

    /**
     * Null until the user toggles it or a preview is bound; setLivecastSettingAPI treats null as
     * "Y".
     */
    private val _sendFollow = MutableLiveData<Boolean>()
    var sendFollow: LiveData<Boolean> = _sendFollow

    /**
     * Null until toggled or bound; setLivecastSettingAPI treats null as "N", unlike sendFollow.
     */
    private val _sendFriend = MutableLiveData<Boolean>()
    var sendFriend: LiveData<Boolean> = _sendFriend

    private val _previewCastDate = MutableLiveData<String>()
    val previewCastDate: LiveData<String> = _previewCastDate

    private val _thumbnailImage = MutableLiveData<String>()
    val thumbnailImage: LiveData<String> = _thumbnailImage

    private val _thumbnailVodImage = MutableLiveData<String>()
    val thumbnailVodImage: LiveData<String> = _thumbnailVodImage

    private val _extRtmpUrl = MutableLiveData<String>()
    val extRtmpUrl: LiveData<String> = _extRtmpUrl

    private val _simulSetting = MutableLiveData<Boolean>()
    var simulSetting: LiveData<Boolean> = _simulSetting

    private val _getSimulTypeString = MutableLiveData<String>()
    var getSimulTypeString: LiveData<String> = _getSimulTypeString

    /**
     * Empty means no quiz chosen; castStart and setLivecastSettingAPI send it only when non-empty.
     */
    private var quizSeqNo = ""
    private var quizData = ArrayList<QuizSequenceData>()

    var coverImageInOnAir = LiveCastCoverData()

    /**
     * Day-only pattern used by setTimeText to tell whether a date falls on the same calendar day
     * as another.
     */
    private val mCompareFormat = SimpleDateFormat("yyMMdd")
    /**
     * Start time of the preview; defaults to construction time until setTimeText or
     * setLivecastSettingAPI overwrites it.
     */
    @JvmField
    var previewSettingDate: Date = Date()
    fun getPreviewSettingDate(): Date = previewSettingDate
    /**
     * First cover slot; when it holds a video, the second slot may hold a separately uploaded
     * still image used as the preview image.
     */
    var coverImageData1 = LiveCastCoverData()
    var coverImageData2 = LiveCastCoverData()

    /**
     * Sent unchanged as ls_yn; fl_yn and qf_yn are recomputed from the toggles on each preview
     * save.
     */
    var ls_yn = "Y"
    var fl_yn = "Y"
    var qf_yn = "N"

    /**
     * Sent as disp_pay_tid only when the banner is on and qcash is not ACTIVE.
     */
    @JvmField
    var payTid: String? = "0"
    fun setPayTid(payTid: String?) {
        this.payTid = payTid
    }
    /**
     * Simulcast stream URLs; an empty string means that target is not set.
     */
    var youtube = ""
    var facebook = ""
    @JvmField
    var brandmonList = ArrayList<EToeknData>()
    fun getBrandmonList(): ArrayList<EToeknData> = brandmonList
    fun setBrandmonList(brandmonList: ArrayList<EToeknData>) {
        this.brandmonList = brandmonList
    }

    /**
     * Banner switch; false makes both launch and save send "0" as the pay tid regardless of the
     * three banner states.
     */
    private val _bannerState = MutableLiveData<Boolean>()
    var bannerState: LiveData<Boolean> = _bannerState

    /**
     * Each banner state is null until set, and a DISABLE state can only be left through a forced
     * update.
     */
    private val _mameqState = MutableLiveData<BannerState>()
    var mameqState: LiveData<BannerState> = _mameqState

    private val _brandmonState = MutableLiveData<BannerState>()
    var brandmonState: LiveData<BannerState> = _brandmonState

    private val _qcashState = MutableLiveData<BannerState>()
    var qcashState: LiveData<BannerState> = _qcashState

    private val _mameq_pirce = MutableLiveData<String>()
    var mameqPrice: LiveData<String> = _mameq_pirce

    private val _brandmon_price = MutableLiveData<String>()
    var brandmonPrice: LiveData<String> = _brandmon_price

    private val _qcash_price = MutableLiveData<String>()
    var qcashPrice: LiveData<String> = _qcash_price

    /**
     * Starts with the device ship-to nation only when LiveCastFilterSettingActivity lists it as a
     * filter nation, otherwise empty, which setLivecastSettingAPI later turns into "AL".
     */
    var target_ship_nation_cd = if (LiveCastFilterSettingActivity.filterNations.contains(DeviceInfo.getShiptoNation())) DeviceInfo.getShiptoNation() else ""
    var target_lang_cd = SharedPreferenceManager.getInstance().getLocale()
    var target_gender = "A"
    /**
     * Age range 0 to 100 is treated as no age limit by ageText.
     */
    var target_from_age = 0
    var target_to_age = 100
    /**
     * Empty or null makes gotoChargeBrandMon pick a tid from the device nation code and store it
     * here.
     */
    @JvmField
    var purchaseTid: String? = null
    fun setPurchaseTid(purchaseTid: String?) {
        this.purchaseTid = purchaseTid
    }
    /**
     * "0" means no scheduled preview yet; setPreviewCastBind and a successful preview save replace
     * it with the server number.
     */
    @JvmField
    var onairNo = "0"
    fun getOnairNo(): String = onairNo

    /**
     * ACTIVE, INACTIVE and DISABLE drive both enablement (isBannerBtnEnable, isRadioBtnEnable) and
     * the drawables and colors chosen by the setBanner functions.
     */
    enum class BannerState { ACTIVE, INACTIVE, DISABLE }

    /**
     * Must run after previewCast is assigned; a non-null previewCast puts the form in
     * update-preview mode, otherwise it opens in live mode with an empty title and the start time
     * set to ten minutes from now.
     */
    override fun init() {
        if (previewCast != null) {
            isUpdatePreview = true
            headerModel.setTitle(MultilangUtil.getMultiLang(R.string.cast_preview_update))
            // Binding before initRecommendGoods keeps the picker row after the preview's goods at
            // the end of the list.
            setPreviewCastBind(previewCast!!)
            // setIsLive(false) also runs checkPreviewSetting, so the button state reflects the
            // bound title and cover.
            setIsLive(false)
        } else {
            headerModel.setTitle(MultilangUtil.getMultiLang(R.string.start_live_cast))
            _castTitle.value = ""
            setIsLive(true)
            setTimeText(null)
        }

        // Runs in both modes so the list always ends with the picker row.
        initRecommendGoods()
    }

    /**
     * Appends a GoodsInfo with an empty gdNo; gotoRecommGoods reacts only to such an item, and
     * castStart strips it before sending the list.
     */
    fun initRecommendGoods() {
        val info = GoodsInfo()
        info.gdNo = ""
        addItem(info)
        notifyChange()
    }

    /**
     * Maps the stored code to a label; any code other than "F" or "M" is shown as all.
     */
    val targetGenderText: String get() {
        return when (target_gender) {
            "A" -> MultilangUtil.getMultiLang(R.string.all)
            "F" -> MultilangUtil.getMultiLang(R.string.female)
            "M" -> MultilangUtil.getMultiLang(R.string.male)
            else -> MultilangUtil.getMultiLang(R.string.all)
        }
    }

    /**
     * Zero means no lower bound and 100 no upper bound: 0 and 100 give the "all" label, 20 and 100
     * give "20~", 0 and 30 give "~30", 20 and 30 give "20~30".
     */
    val ageText: String get() {
        if (target_from_age == 0 && target_to_age == 100) {
            return MultilangUtil.getMultiLang(R.string.all)
        }
        val fromAge = if (target_from_age == 0) "" else target_from_age.toString()
        return fromAge + "~" + (if (target_to_age != 100) target_to_age.toString() else "")
    }

    /**
     * Only the preview path rechecks the button state here; live mode leaves the last computed
     * value in place.
     */
    fun setIsLive(isLive: Boolean) {
        _startMode.value = isLive
        if (!isLive) {
            checkPreviewSetting()
        }
    }

    /**
     * Throws if startMode was never set, so it is only valid after init has called setIsLive.
     */
    fun isLive(): Boolean {
        return startMode.value!!
    }

    /**
     * Button label: start-live text when no preview exists, update-preview text otherwise.
     */
    fun getEnable(): String {
        return if (previewCast == null) MultilangUtil.getMultiLang(R.string.start_live_cast)
        else MultilangUtil.getMultiLang(R.string.cast_preview_update)
    }

    fun setRoomNo(roomNo: String, isCrew: Boolean) {
        this.squareRoomNo = roomNo
        this.isCrew = isCrew
    }

    /**
     * Fetches the room's scheduled preview, unless one is already held; headerView gets a live
     * calendar icon when a preview exists, the plain icon otherwise.
     */
    fun getLiveForumOnAirPreviewInfo(headerView: HeaderView) {
        if (previewCast != null) {
            return
        }

        VeldarenAPI.requestToserverGetLiveForumOnAirPreviewInfo(squareRoomNo, "", object : APIListener<CastInfo>() {
            // Runs off the main thread; returns the first entry of the response's data list
            // enriched with fields that the server puts on the wrapper, or the wrapper itself when
            // the list is empty, or null on failure.
            override fun inBackground(response: APIModel?): CastInfo? {
                var videoInfo: CastInfo? = null
                var beforeVideoInfo: BeforeVideoInfo? = null
                try {
                    if (response != null && response.isSuccessYN()) {
                        videoInfo = Gson().fromJson(response.resultStr, CastInfo::class.java)
                        // Keeps the earlier video info only when it has a non-empty title, so an
                        // empty one does not overwrite the entry's own value.
                        if (videoInfo.beforeVideoInfo != null && !TextUtils.isEmpty(videoInfo.beforeVideoInfo.title)) {
                            beforeVideoInfo = videoInfo.beforeVideoInfo
                        }
                        if (videoInfo.data != null && videoInfo.data.size > 0) {
                            // The wrapper carries the external RTMP URL and event list, so they
                            // are copied onto the first entry before it replaces the wrapper as
                            // the result.
                            val mainObject = videoInfo.data[0]
                            mainObject.extRtmpUrl = videoInfo.extRtmpUrl
                            if (beforeVideoInfo != null) {
                                mainObject.beforeVideoInfo = beforeVideoInfo
                            }
                            mainObject.eventListData = videoInfo.eventListData
                            videoInfo = mainObject
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return videoInfo
            }

            // On the main thread: a null result changes nothing, so the header icon and extRtmpUrl
            // keep their previous values.
            override fun onPostExcute(videoInfo: CastInfo?) {
                if (videoInfo != null) {
                    if (videoInfo.extRtmpUrl != null) {
                        _extRtmpUrl.value = videoInfo.extRtmpUrl
                    } else {
                        _extRtmpUrl.value = null
                    }
                    // A non-empty onairNo marks an existing scheduled preview; only then is it
                    // stored and checked for the upcoming-cast popup.
                    if (!TextUtils.isEmpty(videoInfo.onairNo)) {
                        headerView.setMenuBtnResource(R.drawable.livecast_icon_calander_live)
                        previewCast = videoInfo
                        checkComingPreviewCastInfo(videoInfo)
                    } else {
                        headerView.setMenuBtnResource(R.drawable.livecast_icon_calander)
                        previewCast = null
                    }
                }
            }
        })
    }

    /**
     * Sets previewSettingDate and its label; null means ten minutes from now, always labelled as
     * today.
     */
    fun setTimeText(date: Date?) {
        val current = Date()
        val calendar = Calendar.getInstance()
        calendar.time = current
        // The ten-minute offset is both the default start and the reference day for the "today"
        // label below.
        calendar.add(Calendar.MINUTE, 10)
        val after10Date = calendar.time
        // Renders the AM/PM marker followed by the 12-hour time, such as "PM 03:20" in an English
        // locale.
        val format = SimpleDateFormat("aa hh:mm")

        if (date != null) {
            previewSettingDate = date
            // The date's day is compared with the day of now plus ten minutes: at 23:55 the
            // reference is the next day, so a date on that next day is labelled today.
            if (QUtil.safeEqual(mCompareFormat.format(date), mCompareFormat.format(after10Date))) {
                _previewCastDate.value = MultilangUtil.getMultiLang(R.string.today) + " " + format.format(date)
            } else {
                _previewCastDate.value = QDateUtil.getPreviewFomat(Veldaren.getInstance() as Context?, true).format(date)
            }
        } else {
            previewSettingDate = after10Date
            _previewCastDate.value = MultilangUtil.getMultiLang(R.string.today) + " " + format.format(after10Date)
        }
    }

    /**
     * Shows the "cast soon" popup only when the preview start lies strictly after now and less
     * than 30 minutes (1,800,000 ms) ahead: at 10:00 a start of 10:20 shows it, 10:40 or 09:50
     * does not.
     */
    private fun checkComingPreviewCastInfo(videoInfo: CastInfo) {
        if (!TextUtils.isEmpty(videoInfo.previewOnairDtUtc)) {
            // Both times are reduced to milliseconds through the same GMT pattern so the
            // comparison is done in one time base.
            val currentGmtDate = QDateUtil.getGMTToCurrentTime("yyMMddHHmmssSSS")
            val previewGmtDate = QDateUtil.getMilliGMTDate(videoInfo.previewOnairDtUtc, "yyMMddHHmmssSSS")
            val currentTime = QDateUtil.getMilliGMTDate(currentGmtDate, "yyMMddHHmmssSSS")
            if (currentTime < previewGmtDate && currentTime + 30 * 60 * 1000 > previewGmtDate) {
                val builder = CustomPopupWindow.Builder()
                builder.bindListener = (object : CustomPopupWindow.BindListener {
                    override fun bindListener(popup: CustomPopupWindow) {
                        // The popup binds its views only once the layout set below has been
                        // inflated, so the root view is expected to exist here.
                        val popupView = popup.rootView()!!
                        val thumbnailImage = popupView.findViewById<ImageView>(R.id.cast_viewgroup)
                        val contentTv = popupView.findViewById<TextView>(R.id.preview_content)
                        val previewTime = popupView.findViewById<TextView>(R.id.preview_time)

                        contentTv.text = videoInfo.previewMessage
                        previewTime.text = videoInfo.timeText

                        // An image URL takes precedence; a video URL is used for the thumbnail
                        // only when there is no image.
                        if (!TextUtils.isEmpty(videoInfo.previewImgUrl)) {

                            Glide.with(thumbnailImage).asBitmap().load(videoInfo.previewImgUrl).into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    thumbnailImage.post {
                                        thumbnailImage.scaleType = ImageView.ScaleType.CENTER_CROP
                                        thumbnailImage.setImageBitmap(resource)
                                    }
                                }
                            })

                        } else if (!TextUtils.isEmpty(videoInfo.previewVodUrl)) {
                            // If the thumbnail utility yields nothing, a frame is read with
                            // MediaMetadataRetriever; its failures are ignored and the image view
                            // is left as it was.
                            var bitmap = ThumbnailUtils.createVideoThumbnail(videoInfo.previewVodUrl, MediaStore.Images.Thumbnails.MINI_KIND)
                            if (bitmap == null) {
                                try {
                                    bitmap = retriveVideoFrameFromVideo(videoInfo.previewVodUrl)
                                } catch (e: Throwable) {
                                }
                            }
                            if (bitmap != null) {
                                thumbnailImage.setImageBitmap(bitmap)
                            }
                        }

                        // The start-now button relaunches this preview as a cast in
                        // PREVIEW_SETTING mode with its onair number; with no previewCast the
                        // click does nothing and the popup stays.
                        val btnCastStart = popupView.findViewById<TextView>(R.id.cast_start_now)
                        btnCastStart.setOnClickListener { v ->
                            val manager = StartActivityManager(v.context)

                            if (previewCast != null) {
                                manager.activity(LiveCastActivity::class.java).putExtra("cast_pos", LiveCastActivity.PREVIEW_SETTING).putExtra("store_room_no", squareRoomNo).putExtra("onair_no", previewCast!!.onairNo).putExtra("isCrew", isCrew)
                                // Only the first event is used; an empty event list throws on the
                                // index and is caught, so the cast starts without event extras.
                                if (previewCast!!.eventListData != null) {
                                    try {
                                        val tid = arrayOf(
                                                previewCast!!.eventListData[0].detailData.tid,
                                                previewCast!!.eventListData[0].detailData.goalCount,
                                                previewCast!!.eventListData[0].detailData.giftPerPerson)
                                        // Event extras are attached only when
                                        // QUtil.isSafeEmptyCheck accepts the tid, goal count and
                                        // gift-per-person values together.
                                        if (QUtil.isSafeEmptyCheck(*tid)) {
                                            manager.putExtra("EVENT_ONOFF", true)
                                                .putExtra("EVENT_TID", previewCast!!.eventListData[0].detailData.tid)
                                                .putExtra("EVENT_FOR_PERSON", previewCast!!.eventListData[0].detailData.giftPerPerson)
                                                .putExtra("EVENT_TARGET_NUM", previewCast!!.eventListData[0].detailData.goalCount)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                // The preview's recommended goods are copied into GoodsInfo
                                // objects field by field, mapping imgPath to gdImg.
                                if (previewCast!!.recommendList != null) {
                                    val list: ArrayList<GoodsInfo> = ArrayList()
                                    for (recommendGood in previewCast!!.recommendList) {
                                        val info = GoodsInfo()
                                        info.gdNo = recommendGood.gdNo
                                        info.auctionNo = recommendGood.auctionNo
                                        info.gdNm = recommendGood.gdNm
                                        info.gdUrl = recommendGood.gdUrl
                                        info.gdImg = recommendGood.imgPath
                                        info.price = recommendGood.price
                                        list.add(info)
                                    }
                                    manager.putExtra("recommend_goods", list)
                                }

                                // Started for a result so the caller can react when the cast
                                // screen returns; the popup is hidden right after.
                                manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_START_RESULTS_FOR_SETTING.ordinal).start()
                                popup.hidePopupWindow()
                            }
                        }

                    }
                })
                // The layout must be set before showing, since bindListener looks up views by ids
                // from this layout.
                builder.layoutId = R.layout.dialog_preview_cast_today
                showCustomPopup(builder)
            }
        }
    }

    /**
     * Returns the frame nearest the start of the video, or null if none can be decoded; any
     * failure is rethrown as a Throwable carrying the message.
     */
    @Throws(Throwable::class)
    fun retriveVideoFrameFromVideo(videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            // The overload taking a header map is used on API 14 and above, where it accepts
            // network paths as well as local files.
            if (Build.VERSION.SDK_INT >= 14) mediaMetadataRetriever.setDataSource(videoPath, HashMap())
            else mediaMetadataRetriever.setDataSource(videoPath)
            bitmap = mediaMetadataRetriever.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            throw Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.message)
        } finally {
            // Released in finally so the native retriever is freed on both success and failure.
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }

    /**
     * Launches LiveCastActivity in live-broadcast mode with the form values as extras and then
     * finishes this screen; castTitle must be set, which init guarantees.
     */
    fun castStart(view: View) {
        Log.i("TAG, ", "CAST START roomNo " + squareRoomNo + " / title " + castTitle.value)
        val manager = StartActivityManager(view.context)
        manager.activity(LiveCastActivity::class.java)
            .putExtra("store_room_no", squareRoomNo)
            .putExtra("isCrew", isCrew)
            .putExtra("cast_title", castTitle.value!!)
            .putExtra("cast_pos", LiveCastActivity.LIVE_BROADCASTING)
            .putExtra("msg_my_fellow", sendFollow.value)
            .putExtra("msg_q_friend", sendFriend.value)
            .putExtra("youtube_url", youtube)
            .putExtra("facebook_url", facebook)
            .putExtra("target_ship_nation_cd", target_ship_nation_cd)
            .putExtra("target_lang_cd", target_lang_cd)
            .putExtra("target_gender", target_gender)
            .putExtra("target_from_age", target_from_age)
            .putExtra("target_to_age", target_to_age)

        // A count above one means at least one real product besides the picker row; entries with
        // an empty gdNo are removed from the list obtained from getItemList before it is sent.
        if (getItemCount() > 1) {
            val items = getItemList()!!
            val iterator = items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()
                if (TextUtils.isEmpty(item.gdNo)) {
                    iterator.remove()
                }
            }

            manager.putExtra("recommend_goods", items)
        }

        // Optional extras are added only when set, so the cast screen can tell absence from an
        // empty value.
        if (quizSeqNo.isNotEmpty()) {
            manager.putExtra("select_quiz_seq", quizSeqNo)
        }

        if (coverImageInOnAir.url.isNotEmpty()) {
            manager.putExtra("image_url", coverImageInOnAir.url)
        }

        // Pay tid rule shared with setLivecastSettingAPI: banner on with qcash ACTIVE gives "-1",
        // banner on otherwise gives payTid, banner off or unset gives "0".
        if (bannerState?.value == true) {
            manager.putExtra("disp_pay_tid", if (qcashState?.value == BannerState.ACTIVE) "-1" else payTid)
        } else {
            manager.putExtra("disp_pay_tid", "0")
        }

        // Started for a result before finish() so the launch is issued while this screen still
        // exists.
        manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_START_RESULTS_FOR_START_SETTING.ordinal).start()
        finish()
    }

    /**
     * Saves the preview schedule and form settings; context must be an Activity, since it is
     * finished on success, and a second call is ignored while one is running.
     */
    fun setLivecastSettingAPI(context: Context, previewSettingDate: Date) {
        if (doingSettingApi) {
            Log.e("TAG", "doing setLivecastSettingAPI  return")
            return
        }

        showProgress()
        doingSettingApi = true
        // Title is read once here and may be null if it was never set.
        val title = castTitle?.value
        this.previewSettingDate = previewSettingDate
        val facebook = facebook
        val youtube = youtube

        // Missing toggles fall back to defaults: follow messages default to "Y", friend messages
        // to "N".
        if (sendFollow?.value == null) {
            fl_yn = "Y"
        } else {
            fl_yn = if (sendFollow?.value!!) "Y" else "N"
        }

        if (sendFriend?.value == null) {
            qf_yn = "N"
        } else {
            qf_yn = if (sendFriend?.value!!) "Y" else "N"
        }

        var previewMediaUrl: String
        var previewMediaInfoStr: String
        var previewImageUrl: String

        // With a video cover, the video goes as the media URL and the image is the separately
        // uploaded second cover if present, else the video's own thumbnail; with an image cover,
        // only the image URL is sent.
        if (coverImageData1.isVideo) {
            previewMediaUrl = coverImageData1.url
            previewMediaInfoStr = coverImageData1.mediaInfoStr
            previewImageUrl = if (coverImageData2.upLoadState == LiveCastCoverData.state.UPLOAED) {
                coverImageData2.url
            } else {
                coverImageData1.videoThumbnail
            }
        } else {
            previewMediaUrl = ""
            previewMediaInfoStr = ""
            previewImageUrl = coverImageData1.url
        }

        // Empty means no quiz and is sent as is.
        val quizSeqNo = if (quizSeqNo.isNotEmpty()) this.quizSeqNo else ""
        // Same rule as in castStart: banner on with qcash ACTIVE gives "-1", banner on otherwise
        // payTid, else "0".
        val pay_tid = if (bannerState.value == true) if (qcashState?.value == BannerState.ACTIVE) "-1" else payTid else "0"

        // The field itself is overwritten, so "AL" also persists for later launches from this
        // model.
        if (target_ship_nation_cd == "") {
            target_ship_nation_cd = "AL"
        }

        // onairNo "0" creates a new preview, while a number set by setPreviewCastBind or an
        // earlier save targets that existing preview; the date is converted to GMT first.
        VeldarenAPI.requestToserverSetLiveForumOnAirPreviewInfo(onairNo, squareRoomNo, "Y", QDateUtil.getDateTimeToGMT(previewSettingDate), previewImageUrl, previewMediaUrl, title, ls_yn, fl_yn, qf_yn,
            previewMediaInfoStr, youtube, facebook, "", "", "", "", quizSeqNo, target_ship_nation_cd, target_lang_cd,
            target_gender, target_from_age, target_to_age, pay_tid, object : APIListener<SettingLiveCastResultInfo>() {

                // Off the main thread; keeps only the first data entry of a successful response,
                // and parse errors yield null.
                override fun inBackground(response: APIModel?): SettingLiveCastResultInfo? {
                    var info: SettingLiveCastResultInfo? = null

                    try {
                        // A failed or empty response returns null.
                        if (response != null && response!!.isSuccessYN) {
                            info = SettingLiveCastResultInfo().get(response!!.resultStr)?.data?.get(0)
                        }
                    } catch (e: Exception) {
                    }

                    return info
                }

                override fun onPostExcute(data: SettingLiveCastResultInfo?) {
                    if (data != null) {
                        Log.i("TAG", "SettingLiveCastResultInfo = " + data)
                        // Storing the returned number makes any later save from this model target
                        // the same preview.
                        onairNo = data.getOnairNo()

                        // Goods are marked visible unless both follow and friend messages are off.
                        val isShow = if (QUtil.safeEqual(fl_yn, "N") && QUtil.safeEqual(qf_yn, "N")) "N" else "Y"
                        // Goods are sent only when the list holds more than the picker row; the
                        // list is passed as it stands.
                        if (getItemCount() > 1) {
                            setServerRecommendGoodsList(data.getOnairNo(), isShow, getItemList() as ArrayList<GoodsInfo>)
                        }
                        (context as Activity).finish()
                        // Progress and the in-flight flag are reset only on this success branch,
                        // after the screen has been asked to finish.
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.livecast_setting_preview_success))
                        hideProgress()
                        doingSettingApi = false
                    }
                }

            })
    }

    /**
     * Stores both simulcast URLs; the summary shows "Youtube", "Facebook" or "Youtube / Facebook"
     * for the non-empty ones, and a no-setting text when both are empty.
     */
    fun setSimulUrl(youtube: String, facebook: String) {
        this.youtube = youtube
        this.facebook = facebook
        // simulSetting is true when at least one URL is non-empty and selects which summary text
        // is built.
        _simulSetting.value = !TextUtils.isEmpty(this.youtube) || !TextUtils.isEmpty(this.facebook)

        if (_simulSetting.value == true) {
            var result = ""
            if (!TextUtils.isEmpty(this.youtube)) {
                result += "Youtube"
            }
            if (!TextUtils.isEmpty(this.facebook)) {
                result = if (TextUtils.isEmpty(result)) "Facebook"
                else "$result / Facebook"
            }
            _getSimulTypeString.value = result
        } else {
            _getSimulTypeString.value = MultilangUtil.getMultiLang(R.string.no_event_setting)
        }
    }

    /**
     * Only the picker row, an item with empty gdNo, opens the item picker; taps on real products
     * return at once.
     */
    fun gotoRecommGoods(context: Context, goods: GoodsInfo) {
        if (goods.gdNo != null && goods.gdNo.isNotEmpty()) return

        val currList = getItemList()
        // The item count includes the picker row, so the remaining slots are 20 minus the real
        // goods: with 3 goods and the picker row, 20 - 4 + 1 = 17.
        val addItemCount = 20 - getItemCount() + 1

        val helper = UriHelper("/gmkt.inc/mobile/live/popup/ItemPicker.aspx")
        helper.addParameter("call_back_func", "setSelectedRecommendItems")
        helper.addParameter("default_tab", "MI")
        helper.addParameter("max_count", addItemCount.toString())

        // Builds a comma-separated list of the goods already chosen, skipping the empty picker
        // row, so the picker can show them as selected.
        var gdNoList = ""
        for (info in currList!!) {
            if (!TextUtils.isEmpty(info.gdNo)) {
                if (!TextUtils.isEmpty(gdNoList)) {
                    gdNoList += ","
                }
                gdNoList += info.gdNo
            }
        }

        helper.addParameter("gd_no_list", gdNoList)

        // The callback name is passed both in the URL and as an extra, and the result code lets
        // the caller route the chosen items back into addRecommendGoods.
        StartActivityManager(context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", helper.uri.toString())
                .putExtra("is_show_navigator", false)
                .putExtra("call_back_func", "setSelectedRecommendItems")
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_RECOMMEND_GOODS_RESULTS.ordinal)
                .start()
    }


    /**
     * Replaces the list with the picked goods, capped at 20: fewer than 20 get the picker row
     * appended, exactly 20 leave no picker row, and more than 20 keep only the first 20 and show a
     * limit toast.
     */
    fun addRecommendGoods(goodsData: ArrayList<GoodsInfo>) {
        if (goodsData.size < 20) {
            setItemList(goodsData)
            initRecommendGoods()
        } else if (goodsData.size == 20) {
            setItemList(goodsData)
            notifyChange()
        } else {
            // Counts down from 20 so only the first twenty entries, in order, are kept.
            var max = 20
            val list = ArrayList<GoodsInfo>()

            for (info in goodsData) {
                if (max == 0) {
                    break
                }

                list.add(info)
                max--
            }

            setItemList(list)
            notifyChange()
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.recommend_goods_max))
        }
    }

    /**
     * Sends the goods list for the given onair number with a visibility flag of "Y" or "N"; the
     * response is not inspected, and only the progress indicator is cleared afterwards.
     */
    fun setServerRecommendGoodsList(onair_No: String, livecastViewYn: String, recommendGoodsList: ArrayList<GoodsInfo>) {
        showProgress()

        VeldarenAPI.requestToServerSetLiveForumsOnAirRecommendGoods(squareRoomNo, onair_No, recommendGoodsList, livecastViewYn, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                hideProgress()
            }
        })
    }

    /**
     * Opens the simulcast settings for a result, passing only the URLs that are already set.
     */
    fun gotoSimulCasting(view: View) {
        val manager = StartActivityManager(view.context)
        manager.activity(CastSimulCastingActivity::class.java).setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_SIMUL_CASTING_RESULTS.ordinal)
        if (youtube.isNotEmpty()) {
            manager.putExtra("youtube_url", youtube)
        }

        if (facebook.isNotEmpty()) {
            manager.putExtra("facebook_url", facebook)
        }

        manager.start()
    }

    /**
     * Opens the purchase page in the in-app web view with a refresh result code so this screen can
     * update after returning.
     */
    fun gotoChargeMameQ(view: View) {
        val defaultPage = "/gmkt.inc/mobile/live/popup/PurchaseMameMon.aspx"

        WebPageContents.openPage(view.context, defaultPage, "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
    }

    /**
     * When no purchase tid is set, one is chosen from the device nation code and kept for later
     * calls; MY and any unlisted code share the same value.
     */
    fun gotoChargeBrandMon(view: View) {
        val udsNationCode = DeviceInfo.getNationCode()

        if (TextUtils.isEmpty(purchaseTid)) {
            purchaseTid = if (QUtil.safeEqual(udsNationCode, "SG")) "16"
            else if (QUtil.safeEqual(udsNationCode, "ID")) "22"
            else if (QUtil.safeEqual(udsNationCode, "MY")) "42"
            else if (QUtil.safeEqual(udsNationCode, "CN")) "78"
            else "42"
        }

        val defaultPage = "/gmkt.inc/mobile/live/popup/PurchaseMameMon.aspx?tid=${purchaseTid}"

        WebPageContents.openPage(view.context, defaultPage, "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
    }

    /**
     * Data-binding text watcher signature; every edit updates the title and rechecks whether the
     * button can be enabled.
     */
    fun onTextTitleChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        _castTitle.value = s.toString()
        checkPreviewSetting()
    }

    /**
     * Clears the title without rechecking the button state.
     */
    fun onDeleteText() {
        _castTitle.value = ""
    }

    /**
     * Treats an unset button state as disabled.
     */
    fun isClickStartEnable(): Boolean {
        if (_clickStartBnt.value == null) return false

        return _clickStartBnt.value!!
    }

    /**
     * A first toggle from the unset state turns the section on; afterwards each call inverts the
     * value.
     */
    fun toggleMoreSetting() {
        if (_moreSettingViewVisible.value == null) _moreSettingViewVisible.value = true
        else _moreSettingViewVisible.value = _moreSettingViewVisible?.value == false
    }


    /**
     * Same rule as the other toggles: null becomes true, otherwise the value is inverted; the view
     * argument is only there for the binding signature.
     */
    fun toggleSendFollow(view: View) {
        if (_sendFollow.value == null) _sendFollow.value = true
        else _sendFollow.value = _sendFollow?.value == false
    }

    fun toggleSendFriend(view: View) {
        if (_sendFriend.value == null) _sendFriend.value = true
        else _sendFriend.value = _sendFriend?.value == false
    }

    /**
     * Shows an explanatory dialog whose close button hides it.
     */
    fun showRecommendPopup(view: View) {
        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM).LayoutId(R.layout.livecast_explain_recommend_popup).setOnClickEvent(R.id.close_btn, View.OnClickListener { hideCustomDialog() })
        showCustomDialog(builder)
    }

    /**
     * Opens a guide page in the in-app web view by a relative path.
     */
    fun openExternalCastGuide(context: Context) {
        val defaultPage = "/GMKT.INC/Mobile/Live/LiveCast/ExternalGuide.aspx"
        val manager = StartActivityManager(context)
        manager.activity(WebPageActivity::class.java).putExtra("url", defaultPage).start()
    }

    fun sameTimeCast(context: Context) {
        val defaultPage = "/GMKT.INC/Mobile/Live/LiveCast/Guide.aspx"
        StartActivityManager(context).activity(WebPageActivity::class.java).putExtra("url", defaultPage).start()
    }

    /**
     * Always returns true for every back press.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Copies an existing preview into the form: onair number, title, covers, start time, message
     * toggles, simulcast URLs, RTMP URL and recommended goods.
     */
    fun setPreviewCastBind(videoInfo: CastInfo) {
        onairNo = videoInfo.onairNo
        _castTitle.value = videoInfo.previewMessage

        // A preview with a video puts the video in the first cover slot and its image in the
        // second; otherwise the image goes in the first slot.
        if (!TextUtils.isEmpty(videoInfo.previewVodUrl)) {
            coverImageData1.setUrl(videoInfo.previewVodUrl, LiveCastCoverData.state.UPLOAED, true, "")
            coverImageData2.setUrl(videoInfo.previewImgUrl, LiveCastCoverData.state.UPLOAED, false, "")
        } else {
            coverImageData1.setUrl(videoInfo.previewImgUrl, LiveCastCoverData.state.UPLOAED, false, "")
        }

        // The UTC start is converted to a local string and parsed; if parsing fails the date stays
        // null and setTimeText falls back to ten minutes from now.
        if (!TextUtils.isEmpty(videoInfo.previewOnairDtUtc)) {
            val format = SimpleDateFormat("yyMMddHHmmssSSS")
            var itemTime: Date? = null

            try {
                itemTime = format.parse(QDateUtil.convertUtcTolocalString(videoInfo.previewOnairDtUtc))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setTimeText(itemTime)
        }

        // Toggles take their values from QUtil.safeEqualYn on the stored flags.
        _sendFollow.value = QUtil.safeEqualYn(videoInfo.sendMsgFlYn)
        _sendFriend.value = QUtil.safeEqualYn(videoInfo.sendMsgQfYn)

        // Missing stream URLs become empty strings so setSimulUrl yields the no-setting summary.
        val yStreamUrl = if (!TextUtils.isEmpty(videoInfo.youtubeStreamUrl)) videoInfo.youtubeStreamUrl else ""
        val fStreamUrl = if (!TextUtils.isEmpty(videoInfo.facebookStreamUrl)) videoInfo.facebookStreamUrl else ""
        setSimulUrl(yStreamUrl, fStreamUrl)

        if (videoInfo.rtmpUrl != null) {
            _extRtmpUrl.value = videoInfo.rtmpUrl
        } else {
            _extRtmpUrl.value = null
        }

        // Goods are appended after any existing items, without the picker row; init adds that row
        // afterwards.
        if (videoInfo.recommendList != null && videoInfo.recommendList.size > 0) {
            for (recommendGood in videoInfo.recommendList) {
                val info = GoodsInfo()
                info.gdNo = recommendGood.gdNo
                info.auctionNo = recommendGood.auctionNo
                info.gdNm = recommendGood.gdNm
                info.gdUrl = recommendGood.gdUrl
                info.gdImg = recommendGood.imgPath
                info.price = recommendGood.price
                addItem(info)
            }
            notifyChange()
        }
    }

    /**
     * Empty string when no preview is held.
     */
    fun getPreviewImage(): String {
        return if (previewCast != null) previewCast!!.previewImgUrl else ""
    }

    /**
     * The button is enabled only when the title is non-empty and the first cover slot has data,
     * for example a title with no cover stays disabled.
     */
    fun checkPreviewSetting() {
        var checkVal = !TextUtils.isEmpty(_castTitle.value)

        if (coverImageData1.upLoadState == LiveCastCoverData.state.NO_DATA) {
            checkVal = false
        }

        _clickStartBnt.value = checkVal
    }

    fun updateBannerState(status: Boolean) {
        _bannerState.value = status
    }

    /**
     * A non-forced update never leaves DISABLE, so only a forced call can re-enable a disabled
     * banner; the same rule applies to the mameq and qcash states.
     */
    fun updateBrandmonState(state: BannerState, force: Boolean) {
        if (force) _brandmonState.value = state
        else {
            if (_brandmonState.value == BannerState.DISABLE) return
            else _brandmonState.value = state
        }
    }

    fun updateMameqState(state: BannerState, force: Boolean) {
        if (force) _mameqState.value = state
        else {
            if (_mameqState.value == BannerState.DISABLE) return
            else _mameqState.value = state
        }
    }

    fun updateQcashState(state: BannerState, force: Boolean) {
        if (force) _qcashState.value = state
        else {
            if (_qcashState.value == BannerState.DISABLE) return
            else _qcashState.value = state
        }
    }

    fun isBannerViewEnable(state: BannerState): Boolean {
        return state != BannerState.DISABLE
    }

    /**
     * DISABLE always disables and ACTIVE always enables; INACTIVE follows the banner switch.
     */
    fun isBannerBtnEnable(banner: Boolean, state: BannerState): Boolean {
        if (state == BannerState.DISABLE) return false
        else if (state == BannerState.ACTIVE) return true
        else return banner
    }

    /**
     * Unlike isBannerBtnEnable, ACTIVE gives no override here, so both ACTIVE and INACTIVE follow
     * the banner switch.
     */
    fun isRadioBtnEnable(banner: Boolean, state: BannerState): Boolean {
        if (state == BannerState.DISABLE) return false
        else return banner
    }

    /**
     * Each of these mappers covers every BannerState value exhaustively, so adding a state
     * requires a new branch in each.
     */
    fun setBannerContainerRes(state: BannerState): Int {
        return when (state) {
            BannerState.ACTIVE -> R.drawable.rounded_rect_white_border_theme
            BannerState.INACTIVE -> R.drawable.rounded_rect_white_border_e5e5e5
            BannerState.DISABLE -> R.drawable.rounded_rect_color_eeeeee_border_e5e5e5
        }
    }

    fun setBannerMsgColor(state: BannerState): Int {
        return when (state) {
            BannerState.ACTIVE -> R.color.app_theme_button_confirm
            BannerState.INACTIVE -> R.color.color_303030
            BannerState.DISABLE -> R.color.color_a6a6a6
        }
    }

    fun setBannerBrandmonBtn(state: BannerState): Int {
        return when (state) {
            BannerState.ACTIVE -> R.drawable.rounded_rect_solid_theme_rad_4
            BannerState.INACTIVE -> R.drawable.rounded_rect_solid_eeeeee_stroke_d0d0d0_rad_4
            BannerState.DISABLE -> R.drawable.rounded_rect_solid_cccccc_stroke_d0d0d0_rad_4
        }
    }

    fun setBannerBrandmonNameColor(state: BannerState): Int {
        return when (state) {
            BannerState.ACTIVE -> R.color.white
            BannerState.INACTIVE -> R.color.color_a6a6a6
            BannerState.DISABLE -> R.color.color_666666
        }
    }

    override fun onStop() {
    }
}
