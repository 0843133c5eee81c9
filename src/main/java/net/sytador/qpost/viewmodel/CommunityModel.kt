/*
 * Backs a community list screen. It holds the owner name as LiveData for the header text and
 * formats owner and follower labels for each row. Tapping a row opens that community's room
 * through QMessageManager and then finishes the screen.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.text.DecimalFormat
import java.util.HashMap

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.CommunityInfo
import net.sytador.qpost.message.manager.QMessageManager

class CommunityModel : ListModel<CommunityInfo>() {

    val headerModel = ActivityHeaderModel()

    private val _ownerName: MutableLiveData<String> = MutableLiveData()
    val ownerName: LiveData<String> = _ownerName

    fun setOwnerName(name: String) {
        _ownerName.value = name
    }

    fun setCommunityOwner(owner: String) : String {
        return  "By $owner"
    }

    /**
     * Only the room number is passed in the map, and data.roomNumber must be non-null. finish()
     * runs after the launch request, so this screen closes behind the new one.
     */
    fun onRowClick(context: Context, data: CommunityInfo, index: Int) {
        val infoRoomData = HashMap<String, String>()
        infoRoomData["room_no"] = data.roomNumber!!

        QMessageManager.goLiveVeldaren(context, infoRoomData, null)

        finish()
    }

    fun setCommunityTitleOwner() : String {
        return "${_ownerName.value} 님이 만든 커뮤니티입니다."
    }

    /**
     * A null or empty count is treated as "0". The value is parsed as an Int and grouped by
     * thousands, so "12345" gives "M 12,345".
     */
    fun setCommunityFollower(followerCount: String?) : String {
         val tmpCount = if (!TextUtils.isEmpty(followerCount)) followerCount else "0"
        return "M ${DecimalFormat("#,###").format(tmpCount!!.toInt())}"
    }

    fun getDefaultImage() : Int {
        return R.drawable.profile
    }

    override fun init() {

    }

    override fun onStop() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }

}
