/*
 * Starts the media picker for a web-requested image upload. First it saves the upload params,
 * callback and id on the view model. The picker's media type comes from the params. Its edit mode
 * comes from cropYn and type. Its source comes from pickerType. The params with whitespace removed
 * serve as the upload parameters. Nothing happens unless the activity is a CommonActivity.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil

class UploadReviewImageRunnable(private val webViewModel: WebViewModel,
                                private val params: String?,
                                private val callback: String?, private val id: String?, private val cropYn: String?, private val type: Int?,
                                private val pickerType : String?) : Runnable {

    override fun run() {
        // These are stored even when the picker is already running, so a second request overwrites
        // the first request's callback and id.
        webViewModel.strImageUploadParams = params
        webViewModel.strImageUploadCallback = callback
        webViewModel.strImageUploadID = id

        if (webViewModel.activity is CommonActivity) {
            // The flag blocks a second picker launch. A ResetPictureManagerRunnable is posted
            // after every run, so the flag stays true only until that post executes.
            if (!webViewModel.isRunPictureManagerActivity) {
                webViewModel.isRunPictureManagerActivity = true
                val config = MediaPicker.MediaConfig()
                config.setType(MediaManager.checkExt(params))
                // Crop applies only when cropYn counts as yes and type is null or non-zero. For
                // example, cropYn yes with type 0 gives NONE.
                config.setMode(if (QUtil.safeEqualYn(cropYn)) if (type == null || type != 0) MediaPicker.EDIT_MODE.CROP else MediaPicker.EDIT_MODE.NONE else MediaPicker.EDIT_MODE.NONE)

                // Any pickerType other than "DG" or "C", including null, leaves the device
                // connection unset.
                if(QUtil.safeEqual(pickerType, "DG")) {     // 갤러리 실행
                    config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.ALBUM)
                } else if(QUtil.safeEqual(pickerType, "C")) {   // 카메라 실행
                    config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                }

                var url: String? = params?.trim()

                // Throws if params is null. Otherwise it removes spaces everywhere in the string,
                // not just at the ends.
                url = url!!.replace(" ", "")
                config.setUploadParams(FileUpload.Params().setParam(url))

                (webViewModel.activity as CommonActivity).mediaPicker.setWebViewController(webViewModel)
                (webViewModel.activity as CommonActivity).mediaPicker.start(config)
            }
            (webViewModel.activity as CommonActivity).sendPost(ResetPictureManagerRunnable(webViewModel))
        }
    }
}
