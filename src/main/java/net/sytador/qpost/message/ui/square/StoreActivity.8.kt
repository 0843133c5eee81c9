package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.graphics.Point
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class StoreActivity : ViewModelActivity() {
    @JvmField
    var roomInfo: RoomInfo? = null
    @JvmField
    var storeInfo: StoreInfo? = null

    private var isFollowing = false
    private var isFellowBtnClick = false
    var isCommunityJoin = false
    private var isClosedBanner = false

    private var loginRunView: Runnable? = null

    fun gotoWebPage(url: String?, pageNo: String?, requestCode: Int, isNavigator: Boolean) {
        // The host follows the room's nation code, which is "US" when roomNo is empty.
        val changeUrl = QUtil.changeUrlForDeveloper(url, QUtil.getSiteHostUrl(false, nationCode))
        val uriHelper = UriHelper(changeUrl)
        storeInfo?.let {
            val openAffiliateCode = it.openAffiliateCode
            // jaehuid is added only when the store exists and its affiliate code passes the check.
            // Otherwise the URL carries no affiliate parameter.
            if (QUtil.isSafeEmptyCheck(openAffiliateCode)) {
                uriHelper.addParameter("jaehuid", openAffiliateCode, false)
            }
        }
        // An empty or null pageNo argument falls back to the activity's own pageNo.
        uriHelper.addParameter("referer_page_no", if (TextUtils.isEmpty(pageNo)) this.pageNo else pageNo, false)

        // This flag is set on every call, whether or not an affiliate code was added, and before
        // the web page starts.
        WebViewModel.hasStoreAffiliateCode = true

        StartActivityManager(this).activity(WebPageActivity::class.java)
                .putExtra("url", uriHelper.uri.toString())
                .putExtra("is_show_navigator", isNavigator)
                .putExtra("is_back_action_use_history", false)
                .setRequestCode(requestCode)
                .start()
    }

    @JvmOverloads
    fun gotoWebPage(url: String?, openPageType: String?, pageNo: String? = null, requestCode: Int = StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal) {
        val changeUrl = QUtil.changeUrlForDeveloper(url, QUtil.getSiteHostUrl(false, nationCode))
        val uriHelper = UriHelper(changeUrl)
        storeInfo?.let {
            if (QUtil.isSafeEmptyCheck(it.openAffiliateCode)) {
                uriHelper.addParameter("jaehuid", it.openAffiliateCode, false)
            }
        }

        // This local shadows the parameter. It only replaces a null or empty value with the
        // activity's pageNo.
        val pageNo = if (TextUtils.isEmpty(pageNo)) this.pageNo else pageNo
        WebViewModel.hasStoreAffiliateCode = true
        WebPageContents.openPage(this, uriHelper.uri.toString(), openPageType, requestCode, pageNo, roomNo)
    }

    fun onMemberList(v: View) {
        binding.drawerLayout.closeDrawers()

        StartActivityManager(v.context).activity(CommunityMemberManagerActivity::class.java)
                .putExtra("is_owner", QUtil.safeEqualYn(storeInfo!!.ownerYn))
                .putExtra("room_no", storeInfo!!.roomNumber)
                .putExtra("is_buddy", storeInfo!!.isBuddyRoom)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                .start()
    }

    fun goDonation(v: View?) {
        storeInfo?.let {
            if (!TextUtils.isEmpty(it.charityUrl)) {
                val charityUrl: String = it.charityUrl

                // "2" is passed as the open page type. The result code is RESULT_REFRESH, so the
                // donation page's result is handled as a refresh.
                gotoWebPage(charityUrl, "2", pageNo, StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
            }
        }
    }

    fun initDialog() {
        val dialog = CustomDialog.Builder()
        // The CHECK dialog's negative button does nothing beyond closing.
        dialog.Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.mamemon_location_question))
                .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                .PositiveClick { open_location_settings() }
                .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                .NegativeClick { }
        viewModel.showCustomDialog(dialog)
    }

    val width: Int
        get() {
            var width = binding.mainPage.width
            // Width is 0 until the layout has been measured. In that case the full display width
            // is used instead.
            if (width == 0) {
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                width = size.x
            }
            return width
        }

    private fun open_location_settings() {
        // When permission still has to be requested, the grant callback calls this method again.
        // Settings then opens on the second pass.
        if (Veldaren.PERMISSION.LOCATION.isCheck(this, object : Veldaren.PermissionListener {
                    override fun onGranted() {
                        open_location_settings()
                    }
                })) {
            StartActivityManager(this).intent(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal)
                    .start()
        }
    }

    fun setIsClosedBanner(isClosedBanner: Boolean) {
        this.isClosedBanner = isClosedBanner
    }

    // roomNo is '|'-separated: the nation code is its second part
    val nationCode: String
        get() {
            // Falls back to "US" when roomNo is null or empty. "A|JP|123" yields "JP".
            var nationCode = "US"
            if (!TextUtils.isEmpty(roomNo)) {
                // split takes a regex, so the pipe is escaped. An unescaped "|" would split
                // between every character.
                val roomData = roomNo!!.split("\\|".toRegex()).toTypedArray()
                nationCode = roomData[1]
            }
            return nationCode
        }

    // the customer number is the third part of roomNo
    private val custNo: String
        get() {
            // Empty when there is no roomNo. "A|JP|123" yields "123".
            var custNo = ""
            if (!TextUtils.isEmpty(roomNo)) {
                val roomData = roomNo!!.split("\\|".toRegex()).toTypedArray()
                custNo = roomData[2]
            }
            return custNo
        }

    fun optionInvite(v: View?) {
        val myInfo = Veldaren.getInstance().myInfo
        val storeInfo = storeInfo
        val contentsMsgInfo = ContentsMsgInfo()
        contentsMsgInfo.contents_title = MultilangUtil.getMultiLang(R.string.invite_live_forum_message_btn_text)
        // Without a current user the invite carries only the title and link, not the personalised
        // text.
        if (myInfo != null) {
            val msg = MultilangUtil.getMultiLang(R.string.invite_live_forum_message)
            val inviteLiveForumMsg = String.format(msg, myInfo.custNm, storeInfo!!.roomName)
            contentsMsgInfo.contents = inviteLiveForumMsg
        }
        // Room number and name are concatenated into the query as they are. storeInfo must be
        // non-null here even when myInfo is null.
        val content_url = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=" + storeInfo!!.roomNumber + "&shop_name=" + storeInfo.roomName
        contentsMsgInfo.contents_url = content_url
        if (!TextUtils.isEmpty(storeInfo.profileImg)) {
            contentsMsgInfo.img_url = storeInfo.profileImg
        }
        // Image URL is set only when the store has a profile image, so an empty image is never
        // sent.
        contentsMsgInfo.open_page_type = "veldaren,1"
        contentsMsgInfo.setIsWriteSendDB(true)
        contentsMsgInfo.inviteLiveForumRoomNo = storeInfo.roomNumber
        TargetSelectActivity.Info()
                .DeliveryMsg(contentsMsgInfo)
                .start(this)

        binding.drawerLayout.closeDrawers()
    }

    fun optionQpay(view: View?) {
        // Drawers close even when there is no Qpay URL and nothing opens.
        if (!TextUtils.isEmpty(storeInfo!!.qpay_url)) {
            gotoWebPage(storeInfo!!.qpay_url, pageNo, StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal, true)
        }
        binding.drawerLayout.closeDrawers()
    }

    fun onStoreQrCode(v: View) {
        // Both objects are needed: the room number comes from roomInfo, everything else from
        // storeInfo.
        if (roomInfo == null || storeInfo == null) return

        StartActivityManager(v.context).activity(QRCodeResultActivity::class.java)
                .putExtra("open_affiliate_code", storeInfo!!.openAffiliateCode)
                .putExtra("room_no", roomInfo!!.squareRoomNo)
                .putExtra("square_room_name", storeInfo!!.roomName)
                .putExtra("square_image", storeInfo!!.profileImg)
                .putExtra("square_type", storeInfo!!.livesquareSubType)
                .putExtra("is_seller", storeInfo!!.ownerSellerYN)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                .start()

        binding.drawerLayout.closeDrawers()
    }

    fun setCoverColorSetting(v: View) {
        binding.drawerLayout.closeDrawers()

        val stManager = StartActivityManager(v.context)
        if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {
            // Gallery stores without a cover colour open the picker with "#1bac8f" preselected.
            val coverColor = if (storeInfo!!.imageCoverColorCode != null) storeInfo!!.imageCoverColorCode else "#1bac8f"

            stManager.activity(StoreColorCoverActivity::class.java)
                    .putExtra("cover_color", coverColor)
                    .putExtra("room_number", storeInfo!!.roomNumber)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SETTING_COVER.ordinal)
                    .start()

        } else {
            // Every non-gallery store passes the whole StoreInfo instead of separate extras.
            stManager.activity(StoreCoverActivity::class.java)
                    .putExtra("store_info", storeInfo)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SETTING_COVER.ordinal)
                    .start()
        }
    }

    fun onFollowBtn(view: View) {
        if (!DeviceInfo.isLogin()) {
            // run again after login, only when the device nation matches the room nation
            loginRunView = Runnable {
                val deviceNation = DeviceInfo.getNationCode()
                if (QUtil.safeEqual(deviceNation, roomInfo!!.roomNationCd)) {
                    onFollowBtn(view)
                } else {
                    binding.followBtn.visibility = View.GONE
                }

                // This runs whichever branch was taken, so the pending-follow flag is cleared even
                // when the button is hidden.
                isFollowing = false
            }
            loginClick().onClick(binding.followBtn)
            isFollowing = true
            return
        }
        // Past the login check, a missing store makes this a no-op. isFellowBtnClick is then left
        // untouched.
        if (storeInfo == null) return
        isFellowBtnClick = true

        if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {    //커뮤니티의 경우 '초대중' => '팝업창'
            if (storeInfo!!.follow_status == "W") {
                onCommunityJoinSheet(view)
                return
            } else {    // '초대안함', '초대받음' => '초대중'
                storeInfo!!.follow_status = "W"
            }
        } else {
            // Non-community stores toggle between "N" and "F". A status that is neither, including
            // null, becomes "N".
            storeInfo!!.follow_status = if (QUtil.safeEqual(storeInfo!!.follow_status, "N")) "F" else "N"
        }

        // The server only sees Y/N. Both "F" and the community "W" status map to "Y", and only "N"
        // maps to "N".
        setServerFollowStatus(if (QUtil.safeEqual(storeInfo!!.follow_status, "N")) "N" else "Y")
    }

    fun onCommunityJoinBtn(view: View) {
        binding.drawerLayout.closeDrawers()
        storeInfo?.let {
            isCommunityJoin = true
            // This is the reverse of the follow button's mapping: a status of "N" sends "Y", and
            // any other status sends "N".
            setServerFollowStatus(if (QUtil.safeEqual(it.follow_status, "N")) "Y" else "N")
        }
    }

    fun onWebPage(view: View) {
        if (roomNo == null) {
            return
        }
        val roomNo = this.roomNo!!
        // room numbers with fewer than four parts get a "DEFAULT" part appended
        val tempRoomNo = if (roomNo.split("|").size < 4) roomNo + "|DEFAULT" else roomNo

        when (view.id) {
            R.id.qr_btn -> {
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", "/gmkt.inc/Mobile/Live/LiveStore/OrderQR.aspx?room_no=$tempRoomNo")
                        .start()
            }
            R.id.brandmon_btn -> {
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", "/GMKT.INC/Mobile/Live/MameGo/OfflineShopBrandmonQR.aspx?room_no=$tempRoomNo")
                        .start()
            }
            R.id.survey_btn -> {
                var uri = "/gmkt.inc/mobile/live/event/Survey/register.aspx"
                // The survey host comes from the device's nation code, not the room's nationCode.
                uri = QUtil.changeUrlForDeveloper(uri, QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                val uriHelper = UriHelper(uri)
                // A three-part room number such as "A|JP|123" is sent as "A|JP|123|DEFAULT".
                uriHelper.addParameter("room_number", tempRoomNo)
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", uriHelper.uri.toString())
                        .start()
            }
        }
    }
}
