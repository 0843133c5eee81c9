/*
 * Applies a promotion room's settings when the chatting screen resumes. inBackground parses the
 * server reply into a PromotionRoomInfo, stores it on the current room, and records its live
 * square room number in the local table and the cached chat log. onPostExcute then uses replyYn to
 * switch the room between writable and read-only, and fills in a missing sender profile image.
 */
package net.sytador.qpost.message.ui

import android.text.TextUtils
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.message.data.chatroom.PromotionRoomInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class OnResumePromotionListener(private val activity: ChattingActivity) : APIListener<PromotionRoomInfo>() {

    override fun inBackground(response: APIModel?): PromotionRoomInfo? {

        // A failed or null reply returns null, so onPostExcute skips all room updates and only
        // hides progress.
        if (response != null && response.isSuccessYN) {

            val returnData = PromotionRoomInfo().get(response!!.resultStr)
            if (returnData != null) {
                activity.currentRoomInfo!!.setPromotionRoomInfo(returnData)
                // Only a non-empty galleryUrl overwrites the minishop URL, so an empty one keeps
                // the old value.
                if (!TextUtils.isEmpty(returnData!!.galleryUrl))
                    activity.currentRoomInfo!!.setMinishopURL(returnData!!.galleryUrl)
                // Errors while saving the square room number are printed and swallowed, so the
                // parsed result is still returned.
                try {
                    activity.currentRoomInfo!!.setLiveSquareRoomNo(returnData!!.roomNumber)
                    ChattingTable.updateChatRoomLastSquareRoomNo(activity.chatModel.roomInfo.room_no, returnData!!.roomNumber, DeviceInfo.getUserSeqKey())

                    val roomLog = Veldaren.getInstance().log
                        .getChatLog(activity.currentRoomInfo!!.room_no) // 채널 room list에서 reload
                    // Only a room already held in the log cache is updated and put back.
                    if (roomLog != null) {
                        roomLog!!.setLiveSquareRoomNo(returnData!!.roomNumber)
                        Veldaren.getInstance().log.addMapRoomInfo(roomLog)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // resultStr is parsed again instead of reusing returnData, and this second result is
            // what onPostExcute receives and later stores on the room.
            return PromotionRoomInfo().get(response.resultStr)
        } else
            return null

    }

    override fun onPostExcute(apiModel: PromotionRoomInfo?) {

        activity.viewModel.hideProgress()
        if (apiModel != null) {
            // With replyYn Y the hint invites questions, the room is not read-only and content is
            // enabled; any other value clears the hint, sets read-only and disables content.
            if (QUtil.safeEqualYn(apiModel.replyYn)) {//답장가능
                activity.chatModel.setInputMessageHint(MultilangUtil.getMultiLang(R.string.if_have_question_ask))
            } else {//답장불가능
                activity.chatModel.setInputMessageHint("")
            }

            activity.replyYN = apiModel.replyYn

            activity.initStateReadOnly(!QUtil.safeEqualYn(activity.replyYN))

            activity.setContentEnable(QUtil.safeEqualYn(apiModel.replyYn))

            activity.currentRoomInfo!!.setBlock_yn(apiModel.blockCheck)
            val readOnlyType = if (QUtil.safeEqualYn(apiModel.replyYn)) RoomBuilder.READ_ONLY.OFF.value else RoomBuilder.READ_ONLY.ON.value
            activity.currentRoomInfo!!.setReadOnlyType(readOnlyType)
            activity.currentRoomInfo!!.setPromotionRoomInfo(apiModel)

            ChattingTable.updateChatRoomReadOnlyType(activity.chatModel.roomInfo.room_no, activity.currentRoomInfo!!.readOnlyType)
            activity.reDrawOptionMenu()

            // If the room has no member list the method stops here, after the read-only state has
            // already been saved.
            val members = activity.chatModel.roomInfo.chatMembers ?: return

            for (i in members.indices) {
                if (QUtil.safeEqual(members[i].qid, activity.currentRoomInfo!!.singleSenderQid)) {
                    // Only a member matching singleSenderQid with an empty image is filled in,
                    // persisted and announced, and then the loop stops; a match that already has
                    // an image lets the loop keep going.
                    if (TextUtils.isEmpty(members[i].profileImgUrl)) {
                        members[i].profileImgUrl = apiModel.profileImagePath
                        members[i].profileOrgImgUrl = apiModel.orgProfileImagePath
                        activity.chatModel.roomInfo.chatMembers = members
                        ChattingTable.updateChatRoomProfileImage(
                            activity.chatModel.roomInfo.room_no,
                            apiModel.profileImagePath,
                            apiModel.orgProfileImagePath
                        )
                        activity.chatModel.notifyChange()
                        break
                    }
                }
            }
        }
    }

}
