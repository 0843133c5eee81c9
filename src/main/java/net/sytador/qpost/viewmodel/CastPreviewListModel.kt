/*
 * Backs a paged list of scheduled and earlier live-cast previews for one room, and a bottom sheet
 * that acts on a single preview. Each load fetches a page from the server and fills the list with
 * an optional "coming" section header and its rows, then an "old" section header and its rows.
 * Tapping an unstarted row fetches that preview's details and binds them into the shared bottom
 * sheet. From the sheet the user can start the cast, delete the preview or edit it. The loading
 * flag keeps a second detail request from starting while one is in flight.
 */
package net.sytador.qpost.viewmodel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.BeforeVideoInfo
import net.sytador.qpost.message.data.livesquare.CastInfo
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class CastPreviewListModel : ListModel<CastInfo>() {

    /**
     * Header state for the hosting screen, created with the model and never reassigned.
     */
    val headerModel: ActivityHeaderModel = ActivityHeaderModel()

    /**
     * Set while a detail request from onRowClick is in flight and cleared in its callback, so
     * repeated taps are ignored until the server answers.
     */
    var loading: Boolean = false
    var isCrew: Boolean = false
    /**
     * Number of coming-soon rows from the latest load. A successful delete lowers it, and the
     * "coming" header is dropped once it reaches zero.
     */
    var commingPreviewCnt : Int = 0
    /**
     * Must be assigned before onResume runs, because the list and detail requests read it and a
     * lateinit access before assignment throws.
     */
    lateinit var roomNo: String
    /**
     * Built once in init and reused for every row; each detail response replaces its bind listener
     * before it is shown.
     */
    var bottomSheet: CustomBottomSheetDialog? = null

    /**
     * Creates the bottom sheet with the preview-setting layout, passes this model to it as a
     * binding variable, and resets paging to page 1 with 10 rows per page.
     */
    override fun init() {
        bottomSheet = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheet?.addContentsView(R.layout.bottomsheet_preview_setting)
        bottomSheet?.addVariable(27, this)

        pageNo = 1
        pageSize = 10
        existNext = false
    }

    override fun onStop() {
    }

    override fun onResume() {
        // Reloads from the first page whenever the screen resumes, so the list is rebuilt after
        // returning from the start or edit screens.
        getLiveCastPreviewList(1)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Loads one page and appends it to itemList on the main thread. Page 1 starts with a fresh
     * list and adds the section headers, while later pages only append rows. A response that is
     * not a success code leaves the list untouched, and the subscription is registered so it can
     * be disposed with the model.
     */
    fun getLiveCastPreviewList(reqPageNo: Int) {
        pageNo = reqPageNo
        // Cleared before the request so no further page is reported until checkExistNext runs on a
        // non-empty "data" page.
        existNext = false

        var disposable = APIClient.toServer().getLiveCastPreviewList(roomNo, reqPageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccessCode()) {
                        if (reqPageNo == 1) {
                            itemList = ArrayList()
                        }

                        // Coming-soon rows are added before the older rows, so on page 1 the
                        // "coming" header, when present, sits at index 0.
                        if (it.coming_soon_preview != null && (it.coming_soon_preview!! as ArrayList<CastInfo>).isNotEmpty()) {
                            if(reqPageNo == 1){
                                // A header row is a CastInfo with only previewTitle set. Its empty
                                // onairNo is what getItemType and the delete handler use to tell
                                // it from a real preview.
                                var castInfo = CastInfo()
                                castInfo.previewTitle = MultilangUtil.getMultiLang(R.string.preview_list_section_coming)
                                addItem(castInfo)
                            }
                            // Overwritten on every page that has coming-soon rows instead of being
                            // summed, so the count always reflects the most recent response.
                            commingPreviewCnt = (it.coming_soon_preview as ArrayList<CastInfo>).size
                            addItem((it.coming_soon_preview) as ArrayList<CastInfo>)
                        }

                         if (it.data != null && (it.data as ArrayList<CastInfo>).isNotEmpty()) {
                             if(reqPageNo == 1){
                                 var castInfo = CastInfo()
                                 castInfo.previewTitle = MultilangUtil.getMultiLang(R.string.preview_list_section_old)
                                 addItem(castInfo)
                             }
                            addItem((it.data) as ArrayList<CastInfo>)
                            // Paging depends only on the size of the "data" list. A page whose
                            // "data" list is empty never calls checkExistNext, so existNext stays
                            // false.
                            checkExistNext((it.data as ArrayList<CastInfo>).size)
                        }

                        checkItemExist()
                        notifyChange()
                    }
                })

        addDisposable(disposable)
    }

    /**
     * The layout resource id serves as the view type: rows with an empty onairNo render as section
     * headers and every other row as a preview.
     */
    override fun getItemType(position: Int): Int{
        return if(TextUtils.isEmpty((getItem(position).onairNo))) R.layout.row_preview_section else R.layout.row_preview_list
    }

    /**
     * Only rows whose startYn is empty open the sheet; rows with any startYn value are ignored
     * here.
     */
    fun onRowClick(selectCastInfo: CastInfo) {
        if (loading)
            return

        if (TextUtils.isEmpty(selectCastInfo.startYn)){
            loading = true

            VeldarenAPI.requestToserverGetLiveForumOnAirPreviewInfo(roomNo, selectCastInfo.onairNo, object : APIListener<CastInfo>() {

                // Runs off the main thread. It parses resultStr into a wrapper CastInfo, and when
                // its data list is non-empty it returns data[0] with the wrapper's eventListData
                // and any beforeVideoInfo that has a title copied onto it. When data is empty the
                // wrapper itself is returned. A parse failure is printed and the value reached so
                // far is returned, so a failed or non-success response yields null.
                override fun inBackground(responseData: APIModel?): CastInfo? {
                    var castInfo: CastInfo? = null
                    var beforeVideoInfo: BeforeVideoInfo? = null

                    if (responseData != null) {
                        try {
                            if ((responseData as APIModel).isSuccessYN) {
                                castInfo = Gson().fromJson<CastInfo>((responseData as APIModel).resultStr, CastInfo::class.java)

                                if(castInfo!!.beforeVideoInfo != null && !TextUtils.isEmpty(castInfo!!.beforeVideoInfo.title))
                                    beforeVideoInfo = castInfo!!.beforeVideoInfo

                                if (castInfo!!.data != null && castInfo!!.data.size > 0) {
                                    val multiEventModel = castInfo!!.eventListData

                                    // The wrapper's fields must be captured before this
                                    // reassignment, because afterwards castInfo points at the row
                                    // and the wrapper is no longer reachable.
                                    castInfo = castInfo!!.data[0]

                                    if(beforeVideoInfo != null)
                                        castInfo!!.beforeVideoInfo = beforeVideoInfo

                                    castInfo!!.eventListData = multiEventModel
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    return castInfo
                }

                // A null result skips the sheet, but loading is still cleared at the end so the
                // user can tap again.
                override fun onPostExcute(resultData: CastInfo?) {
                    resultData?.let { it ->
                        if(bottomSheet != null) {
                            // Replaces the bind listener on each call so the sheet's views are
                            // filled with this row's data rather than an earlier selection.
                            bottomSheet!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                    val previewImage = bottomSheetDialog.findViewById<ImageView>(R.id.preview_image)
                                    val previewMessage = bottomSheetDialog.findViewById<TextView>(R.id.preview_content)
                                    val previewTime = bottomSheetDialog.findViewById<TextView>(R.id.preview_time)

                                    previewMessage!!.text = it.previewMessage
                                    previewTime!!.text = it.timeText

                                    // Image source priority: previewImgUrl loaded through Glide,
                                    // otherwise a frame taken from previewVodUrl. With neither URL
                                    // the image view keeps whatever it already shows.
                                    if (!TextUtils.isEmpty(it.previewImgUrl)) {
                                        Glide.with(previewImage!!).asBitmap()
                                                .load(it.previewImgUrl)
                                                .into(object : SimpleTarget<Bitmap>() {
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                        // Posting to the view applies the scale type and
                                                        // bitmap on the view's own thread once Glide
                                                        // delivers the image.
                                                        previewImage.post {
                                                            previewImage.scaleType = ImageView.ScaleType.CENTER_CROP
                                                            previewImage.setImageBitmap(resource)
                                                        }
                                                    }
                                                })
                                    } else if(!TextUtils.isEmpty(it.previewVodUrl)){
                                        // If the thumbnail utility returns null, for example for a
                                        // source it cannot read, MediaMetadataRetriever is tried
                                        // next. Its failures are swallowed, leaving the image
                                        // unchanged.
                                        var bitmap : Bitmap? = ThumbnailUtils.createVideoThumbnail(it.previewVodUrl, MediaStore.Video.Thumbnails.MINI_KIND)
                                        if(bitmap == null) {
                                            try {
                                                bitmap = retriveVideoFrameFromVideo(it.previewVodUrl)
                                            } catch (e: Throwable) { }
                                        }
                                        if(bitmap != null)
                                            previewImage!!.setImageBitmap(bitmap)
                                    }

                                    val startPreview = bottomSheetDialog.findViewById<TextView>(R.id.start_preview)
                                    // Opens the live cast screen in preview-setting mode with the
                                    // room, preview, crew flag, time and payment id, using a
                                    // request code so the caller can receive the result.
                                    startPreview!!.setOnClickListener { v ->
                                        val intent = StartActivityManager(v.context)
                                                .activity(LiveCastActivity::class.java)
                                                .putExtra("cast_pos", LiveCastActivity.PREVIEW_SETTING)
                                                .putExtra("store_room_no", roomNo)
                                                .putExtra("onair_no", it.onairNo)
                                                .putExtra("isCrew", isCrew)
                                                .putExtra("preview_time", it.timeTextForHHMM)
                                                .putExtra("disp_pay_tid", it.disp_pay_tid)


                                        // Event extras are added only when the first event's tid,
                                        // goal count and per-person gift pass
                                        // QUtil.isSafeEmptyCheck. An empty event list or a missing
                                        // detail throws inside the try and is ignored, so the cast
                                        // starts without event extras.
                                        if ((it.eventListData != null)) {
                                            try {
                                                if (QUtil.isSafeEmptyCheck(it.eventListData[0].detailData.tid, it.eventListData[0].detailData.goalCount, it.eventListData[0].detailData.giftPerPerson)) {
                                                    intent.putExtra("EVENT_ONOFF", true)
                                                    intent.putExtra("EVENT_TID", it.eventListData[0].detailData.tid)
                                                    intent.putExtra("EVENT_FOR_PERSON", it.eventListData[0].detailData.giftPerPerson)
                                                    intent.putExtra("EVENT_TARGET_NUM", it.eventListData[0].detailData.goalCount)
                                                }
                                            } catch (e: Exception) {
                                            }

                                        }

                                        // Copies each recommended item into a GoodsInfo, taking
                                        // the image from imgPath, so the list can be passed as an
                                        // intent extra.
                                        if (it.getRecommendList() != null) {
                                            var goodsList = ArrayList<GoodsInfo>()
                                            for (info in it.getRecommendList()) {
                                                var goodsInfo = GoodsInfo()
                                                goodsInfo.gdNo = info.gdNo
                                                goodsInfo.auctionNo = info.auctionNo
                                                goodsInfo.gdNm = info.gdNm
                                                goodsInfo.gdUrl = info.gdUrl
                                                goodsInfo.gdImg = info.imgPath
                                                goodsInfo.price = info.price
                                                goodsList.add(goodsInfo)
                                            }
                                            intent.putExtra("recommend_goods", goodsList)
                                        }
                                        intent.setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_START_RESULTS_FOR_SETTING.ordinal).start()
                                        bottomSheetDialog.dismiss()
                                    }

                                    val deletePreview = bottomSheetDialog.findViewById<TextView>(R.id.delete_preview)
                                    // Sends a preview update for this onairNo with "N" and "Y"
                                    // flags, all other text fields blank and both numbers zero.
                                    // The list is changed only when the server reports success.
                                    deletePreview!!.setOnClickListener { _ ->
                                        VeldarenAPI.requestToserverSetLiveForumOnAirPreviewInfo(it.onairNo, roomNo, "N", "", "", "", "", "Y", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "",
                                                object : APIListener<APIModel?>() {
                                                    override fun inBackground(responseData: APIModel?): APIModel? {
                                                        return responseData
                                                    }

                                                    override fun onPostExcute(resultData: APIModel?) {
                                                        if (resultData != null && resultData.isSuccessYN) {
                                                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.livecast_Setting_preivre_delete))
                                                            // Removes the tapped row object rather than the
                                                            // fetched one, because the list holds the rows from
                                                            // getLiveCastPreviewList and the fetched CastInfo is
                                                            // a separate object.
                                                            removeItem(selectCastInfo)
                                                            commingPreviewCnt--
                                                            if(commingPreviewCnt == 0 && TextUtils.isEmpty(getItem(0).onairNo))
                                                                removeItem(0)
                                                            notifyChange()
                                                        }
                                                        // The sheet closes whether the delete succeeded or
                                                        // not.
                                                        bottomSheetDialog.dismiss()
                                                    }
                                                })
                                    }

                                    val updatePreview = bottomSheetDialog.findViewById<TextView>(R.id.update_preview)
                                    // Opens the setting screen with the whole preview as a
                                    // Serializable plus its targeting fields. It uses the
                                    // STORE_RELOAD_DATA request code, and the list reloads through
                                    // onResume on return.
                                    updatePreview!!.setOnClickListener { view ->
                                        StartActivityManager(view.context)
                                                .activity(CastStartSettingActivity::class.java)
                                                .putExtra("store_room_no", roomNo)
                                                .putExtra("isCrew",isCrew)
                                                .putExtra("preview_info", it as Serializable)
                                                .putExtra("target_ship_nation_cd", it.target_ship_nation_cd)
                                                .putExtra("target_lang_cd",it.target_lang_cd)
                                                .putExtra("target_gender", it.target_gender)
                                                .putExtra("target_from_age", it.target_from_age)
                                                .putExtra("target_to_age", it.target_to_age)
                                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                                                .start()
                                        bottomSheetDialog.dismiss()
                                    }
                                }
                            })
                        }
                        // Still reached when bottomSheet is null, because the null check above
                        // only wraps setting the bind listener; init is what makes this non-null.
                        showBottomSheetDialog(bottomSheet!!)
                    }

                    loading = false
                }
            })
        }
    }

    /**
     * Reads one frame near the start of the video at videoPath. Any failure is printed and
     * rethrown as a Throwable carrying the original message, and the retriever is always released
     * in finally.
     */
    @Throws(Throwable::class)
    fun retriveVideoFrameFromVideo(videoPath: String): Bitmap? {
        var bitmap: Bitmap?
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            if (Build.VERSION.SDK_INT >= 14)
                // The overload taking a header map is used from API 14 on; it accepts network URLs
                // as well as local paths.
                mediaMetadataRetriever.setDataSource(videoPath, HashMap())
            else
                mediaMetadataRetriever.setDataSource(videoPath)

            bitmap = mediaMetadataRetriever.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
            throw Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.message)
        } finally {
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }

    /**
     * True when startYn matches the yes value as QUtil.safeEqualYn defines it. Such rows are the
     * ones onRowClick ignores.
     */
    fun isCasted(data: CastInfo): Boolean {
        return QUtil.safeEqualYn(data.startYn)
    }

    /**
     * Formats a preview's start for display. previewOnairDt is converted from UTC to a local
     * string, parsed with the yyMMddHHmmssSSS pattern, and labelled "today" plus a 12-hour time
     * when it falls on the same calendar day as the present moment plus ten minutes. Any other
     * date uses the app's preview format.
     */
    fun getTimeText(info: CastInfo): String {
        var timeText = ""

        val dateParser = SimpleDateFormat("yyMMddHHmmssSSS")
        var date: Date? = null

        try {
            date = dateParser.parse(QDateUtil.convertUtcTolocalString(info.previewOnairDt))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val now = Date()
        val cal = Calendar.getInstance()
        cal.time = now
        // The day compared against is taken ten minutes ahead. Example: at 23:55 the comparison
        // day is tomorrow, so a preview at 00:03 tomorrow reads as today, while one at 23:58
        // tonight falls back to the full preview format.
        cal.add(Calendar.MINUTE, 10)
        val nowTenMinute = cal.time

        // "aa" gives the AM/PM marker of the default locale before the 12-hour hh:mm time.
        val sdf = SimpleDateFormat("aa hh:mm")
        val today = SimpleDateFormat("yyMMdd")


        if (QUtil.safeEqual(today.format(date), today.format(nowTenMinute))) {
            timeText = MultilangUtil.getMultiLang(R.string.today) + " " + sdf.format(date)
        } else {
            timeText = QDateUtil.getPreviewFomat(Veldaren.getInstance(), true).format(date)
        }

        return timeText
    }
}
