package net.sytador.qpost.viewmodel

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import net.sytador.qpost.R
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ShareTypeActivity

// This excerpt is one section of the WebViewModel class: the JavaScript bridge that the web view
// calls into, which forwards picker, sharing, album, chat and navigation requests to the model.
// Members of the model used here, declared in other sections:
//   val tag: String
//   val activity: Activity
//   val handler: Handler
//   var strImageUploadParams: String?
//   var strImageUploadCallback: String?
//   var strImageUploadID: String?
//   fun onContentAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?)
//   fun goWithoutLoginBrowser(url: String?): Boolean
//   fun executeJavascriptFunction(executeJs: String?)
//   fun showNavigatorLayout(isInterfaceCall: Boolean)
//   fun hideNavigatorLayout(isInterfaceCall: Boolean)
//   fun isPreventReload(url: String?): Boolean
//   fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?, gd_list: String?)
open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {
    // 이미지 피커를 실행 여부
    var isRunPictureManagerActivity = false
    inner class CommonWebViewBridge {
        @JavascriptInterface
        fun imagepicker(params: String?) {
            strImageUploadParams = params
            val qurl = UriHelper("http://imagepicker?$params")
            if (activity is CommonActivity) {
                if (!isRunPictureManagerActivity) {
                    isRunPictureManagerActivity = true
                    val pickerType = qurl.getParamterValue("pickerType", "")
                    val cropYN = qurl.getParamterValue("crop_yn", "")
                    val cropType = qurl.getParamterValue("crop_type", "")
                    val callback = qurl.getParamterValue("callback", "")
                    strImageUploadCallback = callback
                    val cropWidth = qurl.getParamterValue("crop_width", "")
                    val cropHeight = qurl.getParamterValue("crop_height", "")
                    val maxSelectCnt = qurl.getParamterValue("maxSelectCnt", "")
                    val config = MediaPicker.MediaConfig()
                    config.type = MediaManager.checkExt(params)
                    var mode = MediaPicker.EDIT_MODE.CROP
                    if (!QUtil.safeEqualYn(cropYN)) {
                        mode = MediaPicker.EDIT_MODE.NONE
                    } else {
                        if (QUtil.safeEqual(cropType, "C")) {
                            mode = MediaPicker.EDIT_MODE.CIRCLE_CROP
                        }
                    }
                    config.mode = mode
                    if (!TextUtils.isEmpty(cropWidth)) config.setOutputX(cropWidth.toInt())
                    if (!TextUtils.isEmpty(cropHeight)) config.setOutputY(cropHeight.toInt())
                    if (!TextUtils.isEmpty(maxSelectCnt)) config.setMaxSelectCount(maxSelectCnt.toInt())
                    if (QUtil.safeEqual(pickerType, "DG")) {
                        config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.ALBUM)
                    } else if (QUtil.safeEqual(pickerType, "C")) {
                        config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                    }
                    var newParams = params
                    newParams = newParams!!.trim { it <= ' ' }
                    newParams = newParams.replace(" ", "")
                    config.setUploadParams(FileUpload.Params().setParam(newParams))
                    (activity as CommonActivity).mediaPicker.setWebViewController(this@WebViewModel)
                    (activity as CommonActivity).mediaPicker.start(config)
                }
                // Allows the picker to be opened again once the posted task runs
                (activity as CommonActivity).sendPost(object : Runnable {
                    override fun run() {
                        isRunPictureManagerActivity = false
                    }
                })
            }
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, "")
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?, comment: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, comment, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?, comment: String?, img_contents_url: String?) {
            handler.post {
                var decoReturnUrl = contents_url
                try {
                    if (!TextUtils.isEmpty(decoReturnUrl)) decoReturnUrl = URLDecoder.decode(decoReturnUrl, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                val qpostData = ContentsMsgInfo()
                qpostData.contents_type = contents_type
                qpostData.contents = contents
                qpostData.contents_title = contents_title
                qpostData.contents_url = decoReturnUrl
                qpostData.img_url = img_url
                qpostData.img_contents_url = img_contents_url
                qpostData.open_page_type = open_page_type
                if (button_img_url != null) qpostData.button_img_url = button_img_url
                if (!TextUtils.isEmpty(image_size)) {
                    if (image_size!!.contains(",")) {
                        qpostData.contents_size_type = image_size.split(",").toTypedArray()[1]
                    }
                    val imageSize = image_size.split(",").toTypedArray()[0]
                    if (imageSize.contains("x")) {
                        qpostData.img_width = imageSize.split("x").toTypedArray()[0].toInt()
                        qpostData.img_height = imageSize.split("x").toTypedArray()[1].toInt()
                    }
                }
                if (!TextUtils.isEmpty(comment)) qpostData.comment = comment
                ShareTypeActivity.Info().DeliveryMsg(qpostData).start(activity)
            }
        }

        @JavascriptInterface
        fun uploadImage(params: String?, callback: String?, id: String?) {
            handler.post {
                strImageUploadParams = params
                strImageUploadCallback = callback
                strImageUploadID = id
            }
        }

        @JavascriptInterface
        fun loadQoo10Url(tabIndex: Int, url: String?) {
            handler.post { WebPageContents.openPage(activity, url, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal) }
        }

        @JavascriptInterface
        fun useEmoticonAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, gift_auth_key) }
        }

        @JavascriptInterface
        fun useEmoticonAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { useEmoticonAlbum(creator_qid, album_id, use_yn, null) }
        }

        @JavascriptInterface
        fun useStickerAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, gift_auth_key) }
        }

        @JavascriptInterface
        fun useStickerAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { useStickerAlbum(creator_qid, album_id, use_yn, null) }
        }

        @JavascriptInterface
        fun useSecretconAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, null) }
        }

        @JavascriptInterface
        fun setNavigatorVisible(show: Boolean) {
            handler.post {
                if (show) {
                    showNavigatorLayout(true)
                } else {
                    hideNavigatorLayout(true)
                }
            }
        }

        @JavascriptInterface
        fun checkDownloadedAlbums(value: String?, callback: String?) {
            handler.post {
                if (!TextUtils.isEmpty(value)) {
                    val albums = value!!.split(",").toTypedArray()
                    var downAlbums = ""
                    if (albums.isNotEmpty()) {
                        for (albumId in albums) {
                            if (!TextUtils.isEmpty(downAlbums)) downAlbums = "$downAlbums,"
                            downAlbums += AlbumContentsManager.getInstance().isExistAlbum(albumId)
                        }
                    }
                    if (!TextUtils.isEmpty(callback)) {
                        val executeJs = String.format("javascript:%s(%s);", callback, toJsStringLiteral(downAlbums))
                        executeJavascriptFunction(executeJs)
                    }
                }
            }
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?) {
            goLiveChat(roomNo, shopName, "", "")
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?, goodsNo: String?, authKey: String?) {
            goLiveChat(roomNo, shopName, goodsNo, authKey, null)
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?, goodsNo: String?, authKey: String?, move: String?) {
            handler.post {
                if (!TextUtils.isEmpty(roomNo) && !TextUtils.isEmpty(shopName)) {
                    val tmpMap: HashMap<String?, String?> = HashMap()
                    tmpMap["room_no"] = roomNo
                    tmpMap["shop_name"] = shopName
                    tmpMap["gd_no"] = goodsNo
                    tmpMap["auth_key"] = authKey
                    if (move != null) tmpMap["move"] = move
                    QMessageManager.goLiveVeldaren(activity, tmpMap, null)
                }
            }
        }

        @JavascriptInterface
        fun execApp(execScheme: String?) {
            handler.post {
                if (QUtil.safeContains(execScheme, VeldarenScheme.VeldarenSchema)) {
                    if (isPreventReload(execScheme!!)) VeldarenScheme.qpostChatAndCall(activity, execScheme)
                } else {
                    val canOpenIntent = QUtil.canOpenIntent(Uri.parse(execScheme))
                    executeJavascriptFunction("javascript:if(window.sytador && window.sytador.onOpenScheme) window.sytador.onOpenScheme(" + toJsStringLiteral(execScheme) + "," + canOpenIntent + ");")
                    Log.e(tag, "execApp : $canOpenIntent")
                    if (canOpenIntent) {
                        goWithoutLoginBrowser(execScheme)
                    }
                }
            }
        }

        @JavascriptInterface
        fun shareLink(msg: String?, link: String? = null) {
            var msg = msg
            var link = link
            if (link == null || link == "") {
                link = null
            } else {
                msg += " $link"
            }
            if (msg == null || msg == "") return
            val intent1 = Intent()
            intent1.action = Intent.ACTION_SEND
            intent1.putExtra(Intent.EXTRA_TEXT, msg)
            if (link != null) intent1.putExtra("link", link)
            intent1.type = "text/plain"
            val intent4 = Intent.createChooser(intent1, MultilangUtil.getMultiLang(R.string.share))
            activity.startActivity(intent4)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, "")
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, button_img_url, null, null)
        }

        private fun toJsStringLiteral(value: String?): String {
            val text = value ?: "null"
            val sb = StringBuilder("'")
            for (c in text) {
                if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9')) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.code))
                }
            }
            sb.append("'")
            return sb.toString()
        }
    }
}
