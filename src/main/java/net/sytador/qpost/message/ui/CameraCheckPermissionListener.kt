/*
 * Once camera permission is granted, this closes the emoticon panel, turns message receive
 * handling back on, and opens the media picker on the camera in board edit mode for the current
 * room. A denial does nothing.
 */
package net.sytador.qpost.message.ui

import net.sytador.qpost.Veldaren
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker

class CameraCheckPermissionListener(private val activity: ChattingActivity) : Veldaren.PermissionListener {

    override fun onGranted() {
        activity.hideEmoticonLayout()
        // 카메라 화면으로 넘어가 있는 동안에도 메세지 수신 처리를 하도록 함
        activity.isDoNotMsgReceiveProcess = false
        // The room number ties whatever is captured to the chat that is open, and
        // setChatting(true) marks the picker as started from a chat.
        activity.mediaPicker.start(
            MediaPicker.MediaConfig()
                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                .setRoomNo(activity.chatModel.roomInfo.room_no)
                .setChatting(true)
                .setMode(MediaPicker.EDIT_MODE.BOARD)
        )
    }

    override fun onDenied() {
    }
}
