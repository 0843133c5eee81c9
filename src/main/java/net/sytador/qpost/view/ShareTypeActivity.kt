/*
 * Shows a share screen for one message carried in a serializable Info extra and sends it to the
 * target the user picks. onCreate reads the extra and builds a preview. A local picture is
 * uploaded, a video shows its thumbnail, and a link gets meta info through checkMataInfo; the
 * message is then stored in ShareTypeModel. onShareBtn picks a branch by the tapped button's
 * label: an in-app web page, store or target selection, the browser, the clipboard, a system
 * chooser (shareProcess) or a single app package (snsDirectShare). The preview steps write back
 * into the Info's deliveryMsg (type, link, msg, sub_msg) and into the url field, and the buttons
 * read those values, so what a button sends can depend on whether the asynchronous preview work
 * has completed.
 */
package net.sytador.qpost.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.JsonObject
import com.nostra13.universalimageloader.core.ImageLoader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.Constants
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.data.MetaInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.ShareContentsLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.server.FileUploadListener
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.StoreSelectActivity
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.viewmodel.ShareTypeModel

//qpost 공유 화면
class ShareTypeActivity : ViewModelActivity() {
    /**
     * Set in onCreate from the binding created by setLayout; holds the grid list and the contents
     * image that checkMataInfo resets to a default drawable.
     */
    lateinit var binding: ShareContentsLayoutBinding
    /**
     * Text found by checkMataInfo to contain a link; the browser and copy-URL buttons use it first
     * and derive a link from the message only while it is null or empty.
     */
    var url: String? = null
    /**
     * The Info read from the "share_info" extra; it is assigned only when the intent has that
     * extra, and every method casts it back to Info.
     */
    lateinit var shareInfo: Serializable
    var info: VeldarenMyInfo? = null
    /**
     * Lazily caches the singleton's own-user info in info; while the singleton still returns null,
     * each access asks again.
     */
    val myInfo: VeldarenMyInfo?
        get() {
            if (info == null) {
                info = Veldaren.getInstance().myInfo
            }
            return info
        }

    /**
     * Builds the preview from the message type. BANNER_STICKER and PAGE_INFO get none. A picture
     * (by data_type or isShareImage) is uploaded when its path is an existing local file, and
     * bound as a URL otherwise. A video with a thumbnail shows the thumbnail, and a link or
     * link-like text goes through checkMataInfo. Any exception is printed and skips the remaining
     * steps, including setMessageInfo.
     */
    override fun onCreate() {
        setLayout(R.layout.share_contents_layout, ShareTypeModel::class.java)
        binding = viewBinding as ShareContentsLayoutBinding
        binding.viewModel = viewModel as ShareTypeModel?
        binding.listView.layoutManager = GridLayoutManager(this, 3)
        if (intent.hasExtra("share_info")) {
            // The object Info.start put under this key.
            shareInfo = intent.getSerializableExtra("share_info")!!
            if ((shareInfo as Info).deliveryMsg != null) {
                try {
                    val contentsMsgType = (shareInfo as Info).deliveryMsg!!.contentsMsgType
                    when (contentsMsgType) {
                        MessageInfo.ContentsMsgType.BANNER_STICKER -> {}
                        MessageInfo.ContentsMsgType.PAGE_INFO -> {}
                        else -> {
                            // msg is a file path or URL for pictures and plain text otherwise.
                            var msg = (shareInfo as Info).deliveryMsg!!.msg
                            if ((QUtil.safeEqual((shareInfo as Info).deliveryMsg!!.data_type, QMessageFactory.QMessageDataType.PICTURE.toString())
                                        || (shareInfo as Info).deliveryMsg!!.isShareImage)) {
                                // A path that exists on disk is a local picture that must be
                                // uploaded first; anything else is treated as a server path or URL
                                // and bound directly.
                                val file = File(msg)
                                if (file.exists()) {
                                    // API level 33 and above checks the MEDIA permission, older
                                    // levels STORAGE.
                                    val permission =
                                        if (Build.VERSION.SDK_INT > 32) Veldaren.PERMISSION.MEDIA
                                        else Veldaren.PERMISSION.STORAGE
                                    // The upload starts at once when isCheck returns true;
                                    // otherwise the listener's onGranted starts it, and onDenied
                                    // binds nothing.
                                    if (permission.isCheck(this, object : Veldaren.PermissionListener {
                                            override fun onGranted() {
                                                requestMobileAPIForImageUpload(file)
                                            }

                                            override fun onDenied() {}
                                        })) {
                                        requestMobileAPIForImageUpload(file)
                                    }
                                } else {
                                    // A non-local value goes to bindImage, which prefixes DPURL
                                    // when it is missing.
                                    bindImage(msg)
                                }
                            } else if (((shareInfo as Info).deliveryMsg!!.isVideo
                                        && (shareInfo as Info).deliveryMsg!!.mediaInfo != null
                                        && !TextUtils.isEmpty((shareInfo as Info).deliveryMsg!!.mediaInfo!!.videoThumbnail))) {
                                // The thumbnail is passed with an empty text.
                                val videoThumbnail = (shareInfo as Info).deliveryMsg!!.mediaInfo!!.videoThumbnail
                                (viewModel as ShareTypeModel).metaData(videoThumbnail, "")
                            } else if ((shareInfo as Info).deliveryMsg!!.link != null || StringUtil.isLinkedText(msg)) {
                                msg = if (TextUtils.isEmpty((shareInfo as Info).deliveryMsg!!.link)) msg else (shareInfo as Info).deliveryMsg!!.link!!
                                checkMataInfo(msg!!)
                            }
                        }
                    }
                    (viewModel as ShareTypeModel).setMessageInfo((shareInfo as Info).deliveryMsg!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (QUtil.isTopRunningActivity(Veldaren.getInstance(), "net.sytador.qpost.main.MainActivity",
                "net.sytador.qpost.message.ui.square.StoreActivity")
            && (shareInfo as Info).videoShare
            && VideoPlayerManager.getInstance().isPlayService) {
            VideoPlayerManager.getInstance().setIsFullScreen(true, 0L)
        }
    }

    /**
     * Tests the text for a link or number and, on a match, marks the message as URL, shows
     * progress and fetches meta info with the "share" tag on an IO thread. The answer is handled
     * on the main thread. Without a match nothing changes: there is no preview and url stays null.
     */
    private fun checkMataInfo(path: String) {
        // matches a link or a phone-number-like text
        val p = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#\$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|\$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
        val m = p.matcher(path)
        if (m.find()) {
            // The whole text is stored and sent, not only the matched part, so "look at a.com now"
            // makes url that full sentence.
            url = path
            (viewModel as ShareTypeModel).setContentMsgType(0)
            (viewModel as ShareTypeModel).setContentImageVisible(View.VISIBLE)
            if ((shareInfo as Info).deliveryMsg != null) {
                (shareInfo as Info).deliveryMsg?.contentsMsgType = MessageInfo.ContentsMsgType.URL
            }
            // Progress is hidden at the end of the subscriber, which also runs after errors
            // because onErrorReturn turns them into a response.
            viewModel.showProgress()
            viewModel.addDisposable(APIClient.toServer().getMetaInfo(url!!, "share")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { t ->
                    ToastUtil.showToastCenter(t.message.toString())
                    // The error message is shown as a toast and replaced by a response holding a
                    // new MetaInfo, so the subscriber still runs and hides the progress.
                    Response(MetaInfo())
                }
                .subscribe { response ->
                    val metaInfo = response.response as MetaInfo?
                    if (metaInfo == null || TextUtils.isEmpty(metaInfo.title) || TextUtils.isEmpty(metaInfo.imgPath)) {
                        binding.contentsImage.setImageResource(R.drawable.live10_basic_180x180)
                        if (metaInfo != null && !TextUtils.isEmpty(metaInfo.title)) {
                            (viewModel as ShareTypeModel).title(metaInfo.title)
                        }
                    } else {
                        // Builds the link card that becomes the message's contents_msg, marked as
                        // a link message with the meta image, description and title.
                        val info = ContentsMsgInfo()
                        info.img_url = metaInfo.imgPath
                        info.contents_url = url
                        info.contents = metaInfo.description
                        info.setContents_title(metaInfo.title)
                        info.setIs_link_msg_yn("Y")
                        // QR shares adjust the card by URL path: a "/live10pr/" link becomes a "Go
                        // to Profile" card with open page type "2", a "/livestore/" link loses its
                        // title, and other QR links keep the meta title.
                        if (!TextUtils.isEmpty((shareInfo as Info).qrImageUrl)) {
                            if (url!!.contains("/live10pr/")) {
                                info.setContents_title("Go to Profile")
                                info.setOpen_page_type("2")
                            } else if (url!!.contains("/livestore/")) {
                                info.setContents_title(null)
                            }
                        } else {
                            // Without a QR image, url_type "C" makes an "LK" card. Any other value
                            // gets goods-list data, the URL as image link and open page type "2",
                            // and "S" also sets type "SP".
                            if (QUtil.safeEqual(metaInfo.url_type, "C")) {
                                info.setContents_type("LK")
                            } else {
                                if (QUtil.safeEqual(metaInfo.url_type, "S")) {
                                    info.setContents_type("SP")
                                }
                                info.setGoodsListData(metaInfo.description, metaInfo.imgPath, url, metaInfo.gd_price)
                                info.setImg_contents_url(url)
                                info.setOpen_page_type("2")
                            }
                        }
                        // The card JSON is written into the message read again from the intent
                        // extra, and only when that extra and its message exist; the preview, link
                        // and type below are set only in that case too.
                        val o = intent.getSerializableExtra("share_info")
                        if (o != null && (o as Info).deliveryMsg != null) {
                            o.deliveryMsg!!.setContents_msg(info.toJson())
                            var imgPath: String = metaInfo.imgPath
                            // The QR image replaces the meta image only for a QR share with no
                            // store room number, e.g. qrImageUrl set and storeRoomNo "" shows the
                            // QR image.
                            if (!TextUtils.isEmpty((shareInfo as Info).qrImageUrl)
                                && TextUtils.isEmpty((shareInfo as Info).storeRoomNo)) {
                                imgPath = (shareInfo as Info).qrImageUrl
                            }
                            // Store shares caption the preview with the meta description, others
                            // with the meta title.
                            if (!TextUtils.isEmpty((shareInfo as Info).storeRoomNo)) {
                                (viewModel as ShareTypeModel).metaData(imgPath, metaInfo.description)
                            } else {
                                (viewModel as ShareTypeModel).metaData(imgPath, metaInfo.title)
                            }
                            if ((shareInfo as Info).deliveryMsg != null) {
                                (shareInfo as Info).deliveryMsg?.link = url
                            }
                            if ((shareInfo as Info).deliveryMsg != null) {
                                (shareInfo as Info).deliveryMsg?.contentsMsgType = MessageInfo.ContentsMsgType.URL
                            }
                        }
                    }
                    viewModel.hideProgress()
                })
        }

    }

    /**
     * Uploads a local image and, when the listener reports back, binds the returned URL as the
     * preview. The model is switched to content type 0 with the planned-image view visible, and
     * progress is shown before the request; progress is hidden inside the listener.
     */
    fun requestMobileAPIForImageUpload(imageFile: File) {
        val listener = FileUploadListener { imageUrl, result_code ->
            bindImage(imageUrl)
            if (!TextUtils.isEmpty(imageUrl)) {
                // For an isShareImage message the uploaded URL becomes sub_msg, and msg becomes a
                // variant with ".s_400-w-fs_s" inserted before the last dot, e.g. "p/a.jpg" gives
                // "p/a.s_400-w-fs_s.jpg". The message is then typed PICTURE.
                if ((shareInfo as Info).deliveryMsg!!.isShareImage) {
                    (shareInfo as Info).deliveryMsg!!.sub_msg = imageUrl
                    (shareInfo as Info).deliveryMsg!!.msg =
                        imageUrl.substring(0, imageUrl.lastIndexOf('.')) + ".s_400-w-fs_s" + imageUrl.substring(
                            imageUrl.lastIndexOf('.'))
                    (shareInfo as Info).deliveryMsg!!.data_type = QMessageFactory.QMessageDataType.PICTURE.toString()
                }
            }
            viewModel.hideProgress()
        }
        // Folder, date and id are fixed values passed as given; the file path and listener come
        // from this call.
        val params = FileUpload.Params().UploadImage()
            .setFolder("veldaren/banner")
            .setDate("daily")
            .setId("bannerChangeImage")
            .setFilePath(imageFile.path)
            .setListener(listener)
        viewModel.showProgress()
        (viewModel as ShareTypeModel).setContentMsgType(0)
        (viewModel as ShareTypeModel).setItemPlanedImgVisible(View.VISIBLE)
        FileUpload.requestToServerFile(this, params, null)
    }

    /**
     * Ignores an empty URL. A value not already containing Constants.DPURL is prefixed with it,
     * e.g. "img/a.jpg" becomes DPURL + "img/a.jpg". The result is shown and the message is typed
     * IMAGE.
     */
    fun bindImage(urlParam: String) {
        if (!TextUtils.isEmpty(urlParam)) {
            val fullUrl = if (!QUtil.safeContains(urlParam, Constants.DPURL)) Constants.DPURL + urlParam else urlParam
            (viewModel as ShareTypeModel).image(fullUrl)
            if ((shareInfo as Info).deliveryMsg != null) {
                (shareInfo as Info).deliveryMsg?.contentsMsgType = MessageInfo.ContentsMsgType.IMAGE
            }
        }
    }

    /**
     * Picks a branch by comparing the tapped Button's text with each localized label, so text
     * matching no label does nothing and two equal labels would take the earlier branch. The talk
     * and chat branches close this screen after starting the next one. Story, browser and copy
     * close it only when they succeed, and the tweet, more and app-package branches leave it open.
     */
    @Throws(UnsupportedEncodingException::class)
    fun onShareBtn(view: View) {
        val button = view as Button
        val type = button.text
        if (TextUtils.isEmpty(type)) {
            return
        }
        if (type == MultilangUtil.getMultiLang(R.string.share_select_tweet_button)) {
            // Tweeting needs a pen name; contents, URL and image come from the message read again
            // from the intent, not from shareInfo.
            if (!TextUtils.isEmpty(myInfo?.squarePenName)) {
                val contentsMsgInfo = (intent.getSerializableExtra("share_info") as Info).deliveryMsg!!.contentsMsgInfo
                val jsonObject = JsonObject()
                jsonObject.addProperty("contents", contentsMsgInfo?.contents)
                jsonObject.addProperty("contents_url", contentsMsgInfo?.contents_url)
                jsonObject.addProperty("img_url", contentsMsgInfo?.img_url)
                // The JSON is URL-encoded twice, e.g. {"contents":"a b"} becomes
                // %7B%22contents%22%3A%22a+b%22%7D and then
                // %257B%2522contents%2522%253A%2522a%2Bb%2522%257D.
                val json = URLEncoder.encode(URLEncoder.encode(jsonObject.toString(), "UTF-8"), "UTF-8")
                StartActivityManager(button.getContext())
                    .activity(WebPageActivity::class.java)
                    .putExtra("url", "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx?init_data=$json")
                    .start()
            }
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_story_button)) {
            // The story composer needs the first forum date's room number; without one the button
            // does nothing.
            val myInfo = Veldaren.getInstance().myInfo
            if (myInfo?.liveForumDates != null && myInfo.liveForumDates.size > 0
                && !TextUtils.isEmpty(myInfo.liveForumDates[0].roomNo)) {
                val roomNo = myInfo.liveForumDates[0].roomNo
                val helper = UriHelper(WebPageContents.checkFlowParam("/GMKT.INC/Mobile/Live/Story/Compose.aspx", "2338", roomNo))
                helper.addParameter("room_number", roomNo, true)
                helper.addParameter("returnUrl", "close", true)
                val videoMessage = (shareInfo as Info).deliveryMsg
                // Video messages are forced to BASE so they fall to the last branch, which sends
                // the video fields when sub_msg is "video".
                if (videoMessage != null && videoMessage.isVideo) {
                    videoMessage.contentsMsgType = MessageInfo.ContentsMsgType.BASE
                }
                val contentsMsgType = videoMessage?.contentsMsgType
                when (contentsMsgType) {
                    MessageInfo.ContentsMsgType.BANNER_STICKER, MessageInfo.ContentsMsgType.PAGE_INFO, MessageInfo.ContentsMsgType.URL -> {
                        var ytId: String? = null
                        // A URL message whose host contains "youtu" is sent as a video path; when
                        // no id can be taken from it a toast is shown and the composer is not
                        // opened.
                        if (((shareInfo as Info).deliveryMsg!!.contentsMsgType == MessageInfo.ContentsMsgType.URL
                                && QUtil.safeContains(UriHelper(videoMessage!!.link).host, "youtu"))) {
                            ytId = QUtil.getYouTubeId(videoMessage.link)
                            if (TextUtils.isEmpty(ytId)) {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.video_url_error))
                                return
                            }
                        }
                        if (!TextUtils.isEmpty(ytId)) {
                            helper.addParameter("add_contents_video_path", videoMessage!!.link, true)
                        } else {
                            // Page messages take URL and image from pageShareInfo; others take
                            // URL, image and comment from contentsMsgInfo. The title is always
                            // sent empty.
                            when (videoMessage!!.contentsMsgType) {
                                MessageInfo.ContentsMsgType.PAGE_INFO -> {
                                    helper.addParameter("add_contents_url", videoMessage.pageShareInfo?.url, true)
                                    helper.addParameter(
                                        "add_contents_url_image", videoMessage.pageShareInfo?.image, true)
                                    helper.addParameter("add_contents_url_title", "", true)
                                    if (videoMessage.contentsMsgInfo?.gd_no != null) {
                                        helper.addParameter(
                                            "gd_no", videoMessage.pageShareInfo?.gd_no, true)
                                    }
                                }
                                else -> {
                                    helper.addParameter("add_contents_url", videoMessage.contentsMsgInfo?.contents_url, true)
                                    helper.addParameter(
                                        "add_contents_url_image", videoMessage.contentsMsgInfo?.img_url, true)
                                    helper.addParameter("add_contents_url_title", "", true)
                                    helper.addParameter(
                                        "add_contents_url_comment", videoMessage.contentsMsgInfo?.contents, true)
                                    if (videoMessage.contentsMsgInfo?.gd_no != null) {
                                        helper.addParameter(
                                            "gd_no", videoMessage.contentsMsgInfo?.gd_no, true)
                                    }
                                }
                            }
                        }
                    }
                    MessageInfo.ContentsMsgType.IMAGE -> {
                        // Relative image paths get the DPURL prefix; empty values and values
                        // already containing it go as they are.
                        val msg = videoMessage!!.msg
                        helper.addParameter("add_contents_image",
                            if (!TextUtils.isEmpty(msg) && !QUtil.safeContains(msg, Constants.DPURL)) {
                                Constants.DPURL + msg
                            } else {
                                msg
                            }, true)
                    }
                    else -> {
                        // Messages marked "video" in sub_msg send path, thumbnail, optional vc_no
                        // and duration; anything else sends its text as the comment.
                        if (QUtil.safeEqual(if (videoMessage != null) videoMessage.sub_msg else null, "video")) {
                            helper.addParameter(
                                "add_contents_video_path", videoMessage?.mediaInfo?.videoPath, true)
                            helper.addParameter(
                                "add_contents_video_thumbnail", videoMessage?.mediaInfo?.videoThumbnail, true)
                            if (videoMessage?.mediaInfo?.vc_no != null) {
                                helper.addParameter(
                                    "add_contents_video_vc_no", videoMessage.mediaInfo?.vc_no, true)
                            }
                            // playTime is taken as seconds; convertTime turns e.g. 3725 into
                            // "01:02:05".
                            val time = if (videoMessage != null) videoMessage.mediaInfo?.playTime else null
                            helper.addParameter("add_contents_video_duration", convertTime(time!!), true)
                        } else {
                            helper.addParameter("add_contents_comment",
                                videoMessage?.msg,
                                true)
                        }
                    }
                }
                // Opens the composer with the RESULT_REFRESH request code and web-history back
                // handling, then this screen closes.
                StartActivityManager(button.getContext())
                    .activity(WebPageActivity::class.java)
                    .putExtra("url", helper.uri!!.toString())
                    .putExtra("is_back_action_use_history", true)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                    .start()

                finish()
            }
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_talk_button)) {
            // The whole Info travels on to the store selection screen.
            StartActivityManager(button.context)
                .activity(StoreSelectActivity::class.java)
                .putExtra("share_info", shareInfo)
                .start()
            finish()
        } else if (type == MultilangUtil.getMultiLang(R.string.Share__btn_send_to_chat) || type == MultilangUtil.getMultiLang(
                R.string.share_select_buddy_button)) {
            // A member-select Info from the caller is started with its own settings, limited to
            // the friends tab for the buddy label. Otherwise a new TargetSelectActivity.Info is
            // built around the message.
            if ((shareInfo as Info).memberSelectInfo != null) {
                if (type == MultilangUtil.getMultiLang(R.string.share_select_buddy_button)) {
                    (shareInfo as Info).memberSelectInfo!!.setShowOnlyFriendsTab(true)
                }
                (shareInfo as Info).memberSelectInfo?.ButtonText(MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_send))
                (shareInfo as Info).memberSelectInfo?.start(this)
            } else {
                // Page shares are rewritten into the contents card the target screen sends: URL,
                // title and image come from pageShareInfo, with a "go to page" title. No page_type
                // makes a "PG" card. A page_type adds goods-list data and open page type "2", and
                // "SP" also sets type "SP".
                when ((shareInfo as Info).deliveryMsg!!.contentsMsgType) {
                    MessageInfo.ContentsMsgType.PAGE_INFO -> {
                        val contentsMsgInfo = (shareInfo as Info).deliveryMsg!!.contentsMsgInfo
                        val pageShareInfo = (shareInfo as Info).deliveryMsg!!.pageShareInfo
                        contentsMsgInfo?.contents_url = pageShareInfo?.url
                        contentsMsgInfo?.contents = pageShareInfo?.title
                        contentsMsgInfo?.img_url = pageShareInfo?.image
                        contentsMsgInfo?.setContents_title(MultilangUtil.getMultiLang(R.string.go_to_page))
                        if (TextUtils.isEmpty(pageShareInfo?.page_type)) {
                            contentsMsgInfo?.setContents_type("PG")
                        } else {
                            if (QUtil.safeEqual(pageShareInfo?.page_type, "SP")) {
                                contentsMsgInfo?.setContents_type("SP")
                            }
                            contentsMsgInfo?.setGoodsListData(pageShareInfo?.title, pageShareInfo?.image, pageShareInfo?.url, pageShareInfo?.str_final_price)
                            contentsMsgInfo?.setImg_contents_url(pageShareInfo?.url)
                            contentsMsgInfo?.setOpen_page_type("2")
                        }
                    }
                    else -> {}
                }
                TargetSelectActivity.Info()
                    .DeliveryMsg((shareInfo as Info).deliveryMsg!!)
                    .setShowOnlyFriendsTab(type == MultilangUtil.getMultiLang(R.string.share_select_buddy_button))
                    .ButtonText(MultilangUtil.getMultiLang(R.string.Contacts_Select__btn_send))
                    .start(this)
            }
            // Runs for both target paths, after the next screen is started.
            finish()
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_browser_button)) {
            // Uses url from checkMataInfo when present; otherwise takes the page URL for PAGE_INFO
            // messages or contents_url for others. The screen stays open when no URL is found.
            if (TextUtils.isEmpty(url)) {
                val videoMessage = (shareInfo as Info).deliveryMsg
                when ((shareInfo as Info).deliveryMsg!!.contentsMsgType) {
                    MessageInfo.ContentsMsgType.PAGE_INFO -> if (videoMessage!!.pageShareInfo != null) {
                        url = if (videoMessage.pageShareInfo != null) videoMessage.pageShareInfo?.url else null
                    }
                    else -> if (videoMessage!!.contentsMsgInfo != null) {
                        url = if (videoMessage.contentsMsgInfo != null) videoMessage.contentsMsgInfo?.contents_url else null
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                WebPageContents.startBrowser(button.context, url)
                finish()
            }
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_share_url_button)) {
            // Unlike the browser branch, a URL is derived only when the message has pageShareInfo,
            // so a contents message with no detected url copies nothing.
            if (TextUtils.isEmpty(url)) {
                val videoMessage = (shareInfo as Info).deliveryMsg
                if ((shareInfo as Info).deliveryMsg!!.pageShareInfo != null) {
                    when ((shareInfo as Info).deliveryMsg!!.contentsMsgType) {
                        MessageInfo.ContentsMsgType.PAGE_INFO -> if (videoMessage!!.pageShareInfo != null) {
                            url = if (videoMessage.pageShareInfo != null) videoMessage.pageShareInfo?.url else null
                        }
                        else -> if (videoMessage!!.contentsMsgInfo != null) {
                            url = if (videoMessage.contentsMsgInfo != null) videoMessage.contentsMsgInfo?.contents_url else null
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                // Copies the URL as plain text labelled "url", confirms with a toast and closes.
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("url", url)
                clipboard.setPrimaryClip(clip)
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
                finish()
            }
        } else if (type == MultilangUtil.getMultiLang(R.string.button_more_text)) {
            // Opens a system chooser covering every app that accepts the message.
            shareProcess((shareInfo as Info).deliveryMsg!!)
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_facebook)) {
            // Each app label maps to a fixed package name that snsDirectShare must find among the
            // activities able to take the share intent.
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.facebook.katana")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_wechat)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.tencent.mm")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_line)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "jp.naver.line.android")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_kakao)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.kakao.talk")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_whatsapp)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.whatsapp")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_instagram)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.instagram.android")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_tumblr)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.tumblr")
        } else if (type == MultilangUtil.getMultiLang(R.string.share_select_twitter)) {
            snsDirectShare((shareInfo as Info).deliveryMsg!!, "com.twitter.android")
        }
    }

    /**
     * Formats whole seconds as hh:mm:ss, taking each unit modulo the next larger one, so whole
     * days are dropped: 90061 s (1 day, 1 h, 1 min, 1 s) gives "01:01:01". A negative duration
     * gives null.
     */
    private fun convertTime(duration: Long): String? {
        if (duration >= 0) {
            return String.format("%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(duration) - (TimeUnit.SECONDS.toDays(duration) * 24),
                TimeUnit.SECONDS.toMinutes(duration) - (TimeUnit.SECONDS.toHours(duration) * 60),
                TimeUnit.SECONDS.toSeconds(duration) - (TimeUnit.SECONDS.toMinutes(duration) * 60))
        }
        return null
    }

    /**
     * Builds the share intent off the main thread, then on the main thread looks for the given
     * package among the activities that can take it and opens a chooser with an intent aimed at
     * that package. The loop stops at the first match, so the list holds at most one intent.
     */
    private fun snsDirectShare(message: MessageInfo, appPackage: String) {
        var imageUri: Uri? = null
        // For images the picture is downloaded synchronously, so the callable runs on
        // Schedulers.io() and sets imageUri before the main-thread subscriber reads it.
        viewModel.addDisposable(Observable.fromCallable {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (!message.isImage) {
                shareIntent.type = "text/plain"
            } else {
                shareIntent.type = "image/jpeg"
                // sub_msg, when set, is preferred over msg; after an upload it holds the full URL
                // and msg the resized variant.
                val imageUrl = if (!TextUtils.isEmpty(message.sub_msg)) MediaManager.imageUrlCheck(message.sub_msg) else MediaManager.imageUrlCheck(message.msg)
                val photoPath = ImageLoader.getInstance().loadImageSync(imageUrl)
                // Each share writes a new JPEG named by the current time in milliseconds under
                // files/remote_photo in the app's folder on external storage.
                val dirPath = Environment.getExternalStorageDirectory()
                    .absolutePath + "/Android/data/" + packageName + "/files/remote_photo/"
                val fileName = "${System.currentTimeMillis()}.jpg"
                try {
                    val dir = File(dirPath)
                    if (!dir.exists()) dir.mkdirs()
                    val fileCacheItem = File(dirPath + fileName)
                    fileCacheItem.createNewFile()
                    val fos = FileOutputStream(fileCacheItem)
                    photoPath.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.close()
                    // API 24 and above gets a FileProvider content URI for the file; older levels
                    // get a file URI.
                    imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, OtherConstants.FileProvier, fileCacheItem)
                    } else {
                        Uri.fromFile(fileCacheItem)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            shareIntent
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shareIntent ->
                val targetedShareIntents: MutableList<Intent> = ArrayList()
                // Activities are queried with the prepared intent, so the target package must
                // accept a text/plain or image/jpeg send.
                val resInfos: List<ResolveInfo> = packageManager.queryIntentActivities(shareIntent, 0)
                for (info in resInfos) {
                    val packageName2 = info.activityInfo.packageName
                    if (QUtil.safeEqual(packageName2, appPackage)) {
                        val targetedShareIntent = Intent(Intent.ACTION_SEND)
                        Log.i("TAG", packageName2)
                        if (message.isImage) {
                            // Without a saved image the targeted intent gets no type, stream or
                            // package.
                            if (imageUri != null) {
                                targetedShareIntent.type = "image/jpeg"
                                targetedShareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                targetedShareIntent.setPackage(packageName2)
                            }
                        } else {
                            // Text fallback order: message text, then the delivery link, then
                            // contents_url for BANNER_STICKER or the page URL for PAGE_INFO.
                            var msg: String? = message.msg
                            if (TextUtils.isEmpty(msg)) {
                                if ((shareInfo as Info).deliveryMsg?.link != null) {
                                    msg = (shareInfo as Info).deliveryMsg!!.link
                                }
                                if (TextUtils.isEmpty(msg)) {
                                    when ((shareInfo as Info).deliveryMsg!!.contentsMsgType) {
                                        MessageInfo.ContentsMsgType.BANNER_STICKER -> msg = if (message.contentsMsgInfo != null) message.contentsMsgInfo?.contents_url else null
                                        MessageInfo.ContentsMsgType.PAGE_INFO -> msg = if (message.pageShareInfo != null) message.pageShareInfo?.url else null
                                        else -> {}
                                    }
                                    if (msg!!.startsWith("/gmkt.inc/")) {
                                        msg = "https://" + QUtil.getSiteHostUrl(
                                            false, DeviceInfo.getNationCode()) + msg
                                    }
                                }
                            }
                            targetedShareIntent.type = "text/plain"
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, msg)
                            targetedShareIntent.setPackage(packageName2)
                        }
                        // The app's own package is placed at the front of the list.
                        if (!TextUtils.isEmpty(packageName2) && packageName2 == "net.sytador.qpost") {
                            targetedShareIntents.add(0, targetedShareIntent)
                        } else {
                            targetedShareIntents.add(targetedShareIntent)
                        }
                        break
                    }
                }

                if (targetedShareIntents.size > 2000000) {
                    ToastUtil.showToastCenter("contents length error : ")
                } else {
                    // The last intent becomes the chooser's main target and the rest are offered
                    // as initial intents; with one match the chooser has that intent alone.
                    StartActivityManager(this)
                        .intent(Intent.createChooser(targetedShareIntents.removeAt(
                            targetedShareIntents.size - 1),
                            MultilangUtil.getMultiLang(R.string.share)))
                        .putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable?>())
                        .start()
                }
            })
    }

    /**
     * Prepares the image file the same way as snsDirectShare but offers every app. The data is the
     * text fallback for text messages, or the saved image URI string for images.
     */
    private fun shareProcess(message: MessageInfo) {
        var imageUri: Uri? = null
        viewModel.addDisposable(Observable.fromCallable {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (!message.isImage) {
                shareIntent.type = "text/plain"
            } else {
                shareIntent.type = "image/jpeg"
                val imageUrl = if (!TextUtils.isEmpty(message.sub_msg)) MediaManager.imageUrlCheck(message.sub_msg) else MediaManager.imageUrlCheck(message.msg)
                val photoPath = ImageLoader.getInstance().loadImageSync(imageUrl)
                val dirPath = Environment.getExternalStorageDirectory()
                    .absolutePath + "/Android/data/" + packageName + "/files/remote_photo/"
                val fileName = "${System.currentTimeMillis()}.jpg"
                try {
                    val dir = File(dirPath)
                    if (!dir.exists()) dir.mkdirs()
                    val fileCacheItem = File(dirPath + fileName)
                    fileCacheItem.createNewFile()
                    val fos = FileOutputStream(fileCacheItem)
                    photoPath.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.close()
                    imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, OtherConstants.FileProvier, fileCacheItem)
                    } else {
                        Uri.fromFile(fileCacheItem)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            shareIntent
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shareIntent ->
                var data: String? = ""
                // Same fallback order and "/gmkt.inc/" prefixing as in snsDirectShare; data stays
                // "" for an image whose file could not be saved.
                if (!message.isImage) {
                    data = message.msg
                    if (TextUtils.isEmpty(data)) {
                        if ((shareInfo as Info).deliveryMsg?.link != null) {
                            data = (shareInfo as Info).deliveryMsg!!.link
                        }
                        if (TextUtils.isEmpty(data)) {
                            when ((shareInfo as Info).deliveryMsg!!.contentsMsgType) {
                                MessageInfo.ContentsMsgType.BANNER_STICKER -> data = if (message.contentsMsgInfo != null) message.contentsMsgInfo?.contents_url else null
                                MessageInfo.ContentsMsgType.PAGE_INFO -> data = if (message.pageShareInfo != null) message.pageShareInfo?.url else null
                                else -> {}
                            }
                            if (data!!.startsWith("/gmkt.inc/")) {
                                data = "https://" + QUtil.getSiteHostUrl(
                                    false, DeviceInfo.getNationCode()) + data
                            }
                        }
                    }
                } else {
                    if (imageUri != null) {
                        data = imageUri.toString()
                    }
                }

                val sCommand = StartActivityManager(this)
                // Above API 22 the system chooser gets one generic intent. On API 22 and below
                // each resolved activity gets its own explicit LabeledIntent with its label and
                // icon.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    sCommand.intent(Intent.createChooser(getTargetIntent(message.isImage, data), MultilangUtil.getMultiLang(R.string.share))).start()
                } else {
                    val targetedShareIntents: MutableList<Intent> = ArrayList()
                    // Queried with the intent prepared in the background, so only activities
                    // accepting that MIME type are listed.
                    val resolveInfos = this.packageManager.queryIntentActivities(shareIntent, 0)
                    for (info in resolveInfos) {
                        val packageName = info.activityInfo.packageName
                        val className = info.activityInfo.name
                        val appName = info.loadLabel(this.packageManager)

                        Log.i("TAG", packageName)
                        val targetedShareIntent = getTargetIntent(message.isImage, data, packageName, className)
                        if (!TextUtils.isEmpty(packageName) && packageName == "net.sytador.qpost") {
                            // The app's own entry goes first.
                            targetedShareIntents.add(0, LabeledIntent(targetedShareIntent, packageName, appName, info.icon))
                        } else {
                            targetedShareIntents.add(LabeledIntent(targetedShareIntent, packageName, appName, info.icon))
                        }
                    }

                    // The last entry becomes the chooser's main intent and the others are passed
                    // as initial intents.
                    sCommand.intent(Intent.createChooser(targetedShareIntents.removeAt(targetedShareIntents.size - 1),
                        MultilangUtil.getMultiLang(R.string.share)))
                        .putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable?>())
                        .start()
                }
            })
    }

    /**
     * Builds one ACTION_SEND intent: images carry data parsed as a Uri in EXTRA_STREAM, text
     * carries data in EXTRA_TEXT. An explicit component is set only when both names are given, as
     * in the per-activity list of shareProcess.
     */
    private fun getTargetIntent(isImage: Boolean, data: String?, packageName: String? = null, className: String? = null): Intent {
        val targetedShareIntent = Intent(Intent.ACTION_SEND)
        if (isImage) {
            targetedShareIntent.type = "image/jpeg"
            val bmpUri = Uri.parse(data)
            targetedShareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        } else {
            targetedShareIntent.type = "text/plain"
            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, data)
        }
        if (packageName != null && className != null) {
            targetedShareIntent.setClassName(packageName, className)
        }
        return targetedShareIntent
    }

    /**
     * Serializable builder passed to ShareTypeActivity as the "share_info" extra; the fluent
     * methods return this so calls can be chained before start.
     */
    class Info : Serializable {
        var deliveryMsg: MessageInfo? = null
            get() {
                try {
                    if (field?.contentsMsgInfo != null && QUtil.safeEqual(field?.contentsMsgInfo!!.stickerType, "P")) {
                        field?.contentsMsgInfo?.stickerType = "B"
                    }
                } catch (e: Exception) {
                }
                return field
            }
            /**
             * Only the DeliveryMsg and DeliveryPageShare builders assign it, each replacing any
             * earlier message.
             */
            private set
        /**
         * A non-empty value marks a QR share, which checkMataInfo uses to choose the card title
         * and the preview image.
         */
        var qrImageUrl = ""

        /**
         * A non-empty value marks a store share: the preview keeps the meta image and shows the
         * meta description.
         */
        var storeRoomNo = ""

        /**
         * When set, the chat and buddy buttons start it instead of a new target selection.
         */
        var memberSelectInfo: TargetSelectActivity.Info? = null
            private set
        private var isNewTask = false
        /**
         * Checked on back press together with the top activity and the video service state.
         */
        var videoShare = false

        /**
         * A new message whose msg is the given text.
         */
        fun DeliveryMsg(deliveryMsgStr: String): Info {
            deliveryMsg = MessageInfo()
            deliveryMsg?.msg = deliveryMsgStr
            return this
        }

        fun DeliveryMsg(deliveryMsg: MessageInfo): Info {
            this.deliveryMsg = deliveryMsg
            return this
        }

        /**
         * Wraps the contents info as the JSON contents_msg of a new message.
         */
        fun DeliveryMsg(contentsMessageInfo: ContentsMsgInfo?): Info {
            deliveryMsg = MessageInfo()
            deliveryMsg?.setContents_msg(contentsMessageInfo?.toJson())
            return this
        }

        /**
         * A new message built from the page share text through setPage_Contents.
         */
        fun DeliveryPageShare(shareInfo: String?): Info {
            deliveryMsg = MessageInfo()
            deliveryMsg?.setPage_Contents(shareInfo)
            return this
        }

        fun qrImageUrl(qrImageUrl: String): Info {
            this.qrImageUrl = qrImageUrl
            return this
        }

        fun StoreRoomNo(storeNo: String): Info {
            storeRoomNo = storeNo
            return this
        }

        fun memberSelectInfo(info: TargetSelectActivity.Info): Info {
            memberSelectInfo = info
            return this
        }

        fun setNewTask(): Info {
            isNewTask = true
            return this
        }

        fun setVideoShare(): Info {
            videoShare = true
            return this
        }

        /**
         * Copies the message into memberSelectInfo before launching so that screen receives it,
         * then passes both objects as extras. FLAG_ACTIVITY_NEW_TASK is added only after
         * setNewTask; Android requires it when the context is not an Activity.
         */
        fun start(context: Context) {
            if (memberSelectInfo != null && deliveryMsg != null) {
                memberSelectInfo!!.DeliveryMsg(deliveryMsg!!)
            }

            val manager = StartActivityManager(context)
                .activity(ShareTypeActivity::class.java)
                .putExtra("share_info", this)
            if (memberSelectInfo != null) {
                manager.putExtra("member_select_info", memberSelectInfo!!)
            }
            if (isNewTask) {
                manager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            manager.start()

        }

        companion object {
            /**
             * Fixed so the serialized Info read back from the extra matches this class.
             */
            private const val serialVersionUID = -6634568418599147943L
        }
    }

}
