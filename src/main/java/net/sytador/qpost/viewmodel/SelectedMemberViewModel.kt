/*
 * A list model of FriendInfo rows for chosen members, and every row uses the same layout.
 * Selection lives in the shared CheckedMemberManager singleton. Cancelling removes the member
 * there, refreshes observers and publishes the new count on CheckedMemberEventBus. Other methods
 * give the row padding and a profile image based on gender.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils

import net.sytador.qpost.CheckedMemberEventBus
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.util.QUtil

/**
 * 선택시 쓰이는 친구뷰 모델
 */
open class SelectedMemberViewModel : ListModel<FriendInfo>() {
    override fun init() {}

    override fun getItemType(position: Int): Int {
        return R.layout.select_member_row
    }

    /**
     * 멤버 선택 취소
     */
    fun onCancelSelected(data: FriendInfo) {
        // Removes the member only when the manager still holds it, so cancelling twice changes
        // nothing.
        if (CheckedMemberManager.getInstance().getMember(data) != null) {
            CheckedMemberManager.getInstance().remove(data)
        }
        // Observers are refreshed and the count is published after the removal, so the count
        // already excludes this member.
        notifyChange()
        CheckedMemberEventBus.onCount(CheckedMemberManager.getInstance().size())
    }

    /**
     * 상단 프로필 픽스 친구 여부에 따라 레이아웃 변경
     */
    fun isPixedMember(data: FriendInfo): Boolean {
        // This looks up the member by addrSeqNo, while onCancelSelected looks it up by the
        // FriendInfo itself.
        val member = CheckedMemberManager.getInstance().getMember(data.addrSeqNo)
        return member != null && member.preFixed
    }

    fun paddingStart(context: Context, position: Int): Int {
        // The first row gets a 17 dp start padding, and every other row gets 3 dp.
        return if (position == 0) QUtil.dpToPixel(context, 17) else if (isLastPostion(position)) QUtil.dpToPixel(context, 3) else QUtil.dpToPixel(context, 3)
    }

    fun paddingEnd(context: Context, position: Int): Int {
        // The last row gets a 17 dp end padding. In a one-row list, position 0 matches first, so
        // that row ends with 3 dp.
        return if (position == 0) QUtil.dpToPixel(context, 3) else if (isLastPostion(position)) QUtil.dpToPixel(context, 17) else QUtil.dpToPixel(context, 3)
    }

    /**
     * 멤버 선택 성별 이미지 파라미터
     */
    fun getMemberProfileRes(data: FriendInfo): Int {
        // The default is the basic icon. It is replaced only when gender is non-empty and
        // isVeldarenMember is true. Then "M", "F" and "U" each pick a profile image, and any other
        // code keeps the basic icon.
        val gender = data.gender
        var genderDrawable = R.drawable.buddy_re_icon_basic

        if (!TextUtils.isEmpty(gender) && data.isVeldarenMember()) {
            if (gender == "M") {
                genderDrawable = R.drawable.img_profile_m_118
            } else if (gender == "F") {
                genderDrawable = R.drawable.img_profile_w_118
            } else if (gender == "U") {
                genderDrawable = R.drawable.img_profile_118
            }
        }

        return genderDrawable
    }

    override fun onStop() {}
    override fun onBackPressed(): Boolean {
        return true
    }
}
