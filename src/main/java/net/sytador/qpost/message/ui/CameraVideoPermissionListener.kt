/*
 * Opens the media picker's camera in movie mode for the current room, after closing the emoticon
 * panel and turning message receive handling back on. A denial does nothing.
 */
package net.sytador.qpost.message.ui

import net.sytador.qpost.Veldaren
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker

class CameraVideoPermissionListener(private val activity: ChattingActivity) : Veldaren.PermissionListener {

    override fun onGranted() {
        // Both the camera and the microphone flags must be set, so a grant that leaves either one
        // unchecked silently does nothing.
        if (Veldaren.PERMISSION.CAMERA.isCheck && Veldaren.PERMISSION.MICROPHONE.isCheck) {
            activity.hideEmoticonLayout()
            activity.isDoNotMsgReceiveProcess = false
            val conf = MediaPicker.MediaConfig()
                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
            // Unlike the photo path, no edit mode is set here.
            conf.setType(MediaPicker.MEDIA_TYPE.MOVIE)
            conf.setChatting(true)
            conf.setRoomNo(activity.chatModel.roomInfo.room_no)
            activity.mediaPicker.start(conf)
        }
    }

    override fun onDenied() {
    }
}
