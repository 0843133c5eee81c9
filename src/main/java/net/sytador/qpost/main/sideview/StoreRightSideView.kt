/*
 * Builds the right-hand side menu for a store, gallery or community room from a RoomInfo and the
 * StoreInfo it carries. The layout is inflated once at construction. reDraw is the entry point: it
 * stores the room, hides the optional controls, applies a theme from StoreDrawableInfoManager, and
 * then shows buttons according to sub-type, ownership, following state and Firebase remote config
 * values. A final step overrides much of this when the device nation code differs from the room's.
 * The alarm checkbox wired in reDraw calls optionAlarmOnOff, which sends the choice through
 * VeldarenAPI and records a success in ChattingTable.
 */
package net.sytador.qpost.main.sideview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.SquareRightSettingViewBinding
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreDrawableInfoManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

/**
 * Side-menu panel built on RelativeLayout. All its children come from the layout held in binding,
 * and its state lives in the fields below.
 */
class StoreRightSideView : RelativeLayout {
    /**
     * Assigned in init, which both constructors call, so it is ready before any public method
     * runs.
     */
    lateinit var binding: SquareRightSettingViewBinding

    /**
     * Both are set by reDraw. storeInfo is copied from the room and may be null, in which case
     * reDraw leaves the view untouched.
     */
    var storeInfo: StoreInfo? = null
    var currentRoomInfo: RoomInfo? = null

    /**
     * Follower count as text, shown through setFollowerCnt. reDraw refreshes it from storeInfo
     * only while isFirstInit is true; otherwise the value already held here is shown.
     */
    var followCount = "0"
    var isFirstInit = true

    /**
     * Both constructors run init, so views built in code and views inflated from XML get the same
     * children.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // The hosting context must be a ViewModelActivity, because its bindingComponent is passed
        // to the data binding; any other context fails the cast here. attachToRoot is true, so the
        // layout's views become children of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.square_right_setting_view, this, true, (context as ViewModelActivity).bindingComponent
        )
    }

    /**
     * 이미지 설정
     *
     * @param url 섬네일 URL 주소
     */
    fun setProfileImage(url: String?) {
        // A null or empty URL loads nothing and leaves the current image in place.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(MediaManager.imageUrlCheck(url)).into(binding.squareImg)
        }
    }

    /**
     * Only updates the stored room's thumbnail path; the image changes on the next reDraw, which
     * prefers this path. Calling this before reDraw has set currentRoomInfo throws.
     */
    fun settingPhotoUrl(url: String?) {
        currentRoomInfo!!.thumbnail_photo_path = url
    }

    /**
     * Rebuilds the whole panel for a room. The fields are replaced first so that the alarm
     * listener and settingPhotoUrl see this room.
     */
    fun reDraw(currentRoomInfo: RoomInfo) {
        this.currentRoomInfo = currentRoomInfo

        this.storeInfo = currentRoomInfo.storeInfo

        // With no StoreInfo nothing below runs, and every control keeps its previous state.
        if (storeInfo != null) {
            if (isFirstInit) followCount = storeInfo!!.followerCount

            var currentUserIsCurator = false

            if (Veldaren.getInstance().myInfo != null) {
                currentUserIsCurator = Veldaren.getInstance().myInfo!!.isCurator
            }

            if (Veldaren.getInstance().myInfo != null) {
                Veldaren.getInstance().myInfo!!.isCuratorAble
            }

            /* 초기화 */
            binding.shopLocationBtn.visibility = View.GONE
            binding.shoppingTweetBtn.visibility = View.GONE
            binding.settingsBtn.visibility = View.GONE
            binding.topbannerBtn.visibility = View.GONE
            binding.charityActionBtn.visibility = View.GONE
            binding.leaveBtn.visibility = View.GONE
            binding.membersBtn.visibility = View.GONE
            binding.editBtn.visibility = View.GONE
            binding.reportBtn.visibility = View.GONE
            binding.qrBtn.visibility = View.GONE
            binding.qpayBtn.visibility = View.GONE
            binding.tweetAlramLayout.visibility = View.GONE
            binding.communityLayout.visibility = View.GONE

            // The follower count is always visible; its text is written later by setFollowerCnt or
            // by the community branch.
            binding.sideFollowerCnt.visibility = View.VISIBLE

            //minishup CI
            binding.actionButtonsLayout.visibility = View.GONE
            binding.storeSideMenuLocationBtn.visibility = View.GONE
            binding.storeSideMenuQrBtn.visibility = View.GONE
            binding.brandmonBtn.visibility = View.GONE
            binding.tweetAlramLayout.visibility = View.GONE
            binding.communityJoinLayout.visibility = View.GONE

            // The theme follows isMinishop, which is a different field from the type "S" check the
            // store branch uses for its title and labels.
            val themeType = if (storeInfo!!.isMinishop) StoreDrawableInfoManager.StoreThemeType.MINISHOP else StoreDrawableInfoManager.StoreThemeType.ETC

            // The manager supplies resource ids for the chosen theme, and the calls below copy
            // them onto the header, icon circles, buttons, community panels and toggle.
            val storeThemeInfo = StoreDrawableInfoManager(themeType)

            binding.profileLayout.setBackgroundResource(storeThemeInfo.themeColor)
            binding.qpayBtnIcon.setBackgroundResource(storeThemeInfo.sidemenuIconCircle)
            binding.qpayBtnIcon.setImageResource(storeThemeInfo.sidemenuQpayIcon)
            binding.tweetBtnIcon.setBackgroundResource(storeThemeInfo.sidemenuIconCircle)
            binding.tweetBtnIcon.setImageResource(storeThemeInfo.sidemenuTweetIcon)
            binding.livecastBtnIcon.setBackgroundResource(storeThemeInfo.sidemenuIconCircle)
            binding.livecastBtnIcon.setImageResource(storeThemeInfo.sidemenuLivecastIcon)
            binding.mamegoBtnIcon.setBackgroundResource(storeThemeInfo.sidemenuIconCircle)
            binding.mamegoBtnIcon.setImageResource(storeThemeInfo.sidemenuMamegoIcon)
            binding.charityBtnIcon.setBackgroundResource(storeThemeInfo.sidemenuIconCircle)
            binding.charityBtnIcon.setImageResource(storeThemeInfo.sidemenuCharityIcon)
            binding.storeSideMenuLocationBtn.setImageResource(storeThemeInfo.sidemenuLocaionBtnImg)
            binding.storeSideMenuQrBtn.setImageResource(storeThemeInfo.sidemenuQRBtnImg)
            binding.storeSideMenuCloseBtn.setImageResource(storeThemeInfo.sidemenuCloseBtnImg)
            binding.communityListLayout.setBackgroundResource(storeThemeInfo.sidemenuCommunityBackground)
            binding.communityJoinLayout.setBackgroundResource(storeThemeInfo.sidemenuCommunityBackground)
            // Color resource ids are resolved to color ints through ContextCompat before being set
            // as text colors.
            binding.communityMadeDay.setTextColor(ContextCompat.getColor(context, storeThemeInfo.sideMenuSubTextcolor))
            binding.communitySettingArrow.setImageResource(storeThemeInfo.settingArrowImg)
            binding.secondCommunityMadeDay.setTextColor(ContextCompat.getColor(context, storeThemeInfo.sideMenuSubTextcolor))
            binding.secondCommunitySettingArrow.setImageResource(storeThemeInfo.settingArrowImg)
            binding.communitySeeAll.setTextColor(ContextCompat.getColor(context, storeThemeInfo.sideMenuSubTextcolor))
            binding.newCommunityImg.setImageResource(storeThemeInfo.newCommunityImg)
            binding.newCommunityPlusImg.setImageResource(storeThemeInfo.storePlusImg)
            binding.tweetAlramCheck.setButtonDrawable(storeThemeInfo.toggleSwitchSelector)

            // The context must also be an Activity. If it is finishing, the method stops before
            // any Glide load; the reset and theme above have already been applied, but names,
            // buttons and counts are not updated.
            if ((context as Activity).isFinishing) return
            // Image precedence is the room's thumbnail path first, then the store's profileImg. If
            // both are empty, no load starts and the old image stays.
            if (!TextUtils.isEmpty(currentRoomInfo.thumbnail_photo_path)) {
                Glide.with(this).load(MediaManager.imageUrlCheck(currentRoomInfo.thumbnail_photo_path)).into(binding.squareImg)
            } else if (storeInfo != null) {
                if (!TextUtils.isEmpty(storeInfo!!.profileImg)) {
                    Glide.with(this).load(MediaManager.imageUrlCheck(storeInfo!!.profileImg)).into(binding.squareImg)
                }
            }

            // The store's roomName wins over the room's room_name whenever it is not empty.
            if (!TextUtils.isEmpty(storeInfo!!.roomName)) {
                binding.storeName.text = storeInfo!!.roomName
            } else {
                binding.storeName.text = currentRoomInfo.room_name
            }

            // The alarm toggle is offered only to a follower of a non-buddy room who is neither
            // the owner nor crew.
            if (!storeInfo!!.isBuddyRoom && storeInfo!!.isFollowing && !QUtil.safeEqualYn(storeInfo!!.ownerYn) && !storeInfo!!.isCrew) {
                val checkbox = binding.tweetAlramCheck

                binding.tweetAlramLayout.visibility = View.VISIBLE
                // The initial state is set before this redraw's listener is attached, so restoring
                // it here does not send a request through the new listener.
                checkbox.isChecked = QUtil.safeEqualYn(currentRoomInfo.alarm_on_off_yn)

                // Tapping the row flips the checkbox, which then goes through the same change
                // listener as a direct tap.
                binding.tweetAlramLayout.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }

                // On each change the request goes to the server, and the room's alarm_on_off_yn
                // and the explanation text update at once, without waiting for the reply. A failed
                // reply only shows a toast from optionAlarmOnOff.
                checkbox.setOnCheckedChangeListener { _, isOnOff ->
                    optionAlarmOnOff(isOnOff, currentRoomInfo.room_no, storeInfo!!.room_seq)
                    currentRoomInfo.alarm_on_off_yn = if (isOnOff) "Y" else "N"
                    if (isOnOff) {
                        binding.tweetAlramExplain.text = context.getText(R.string.shopping_tweet_alram_explain)
                    } else {
                        binding.tweetAlramExplain.text = context.getText(R.string.shopping_tweet_alram_explain_off)
                    }
                }
            }

            // Shows followCount. In the community branch this text is later replaced by a count
            // read directly from storeInfo.
            setFollowerCnt(followCount)

            // The sub-type picks one of three layouts: GALLERY, STORE, or any other value, which
            // is handled as a community.
            if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {   // GALLERY
                binding.sideMenuTitle.setText(R.string.liveforum_gallery)
                binding.sideMenuTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.qrBtn.visibility = View.VISIBLE
                binding.qrBtn.setText(R.string.gallery_qrcode)

                // Gallery owners get edit, qpay, tweet and the header QR button. Other users get
                // report, plus qpay when qpay_use_yn holds and the store is not
                // isSquareOwnerNormalType.
                if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                    binding.editBtn.visibility = View.VISIBLE
                    binding.qpayBtn.visibility = View.VISIBLE
                    binding.shoppingTweetBtn.visibility = View.VISIBLE
                    binding.storeSideMenuQrBtn.visibility = View.VISIBLE
                } else {
                    if (QUtil.safeEqualYn(storeInfo!!.qpay_use_yn) && !storeInfo!!.isSquareOwnerNormalType) {
                        binding.qpayBtn.visibility = View.VISIBLE
                    }
                    binding.reportBtn.visibility = View.VISIBLE
                }
            } else if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.STORE)) {   // STORE
                // communityData feeds the community rows further down; at most two are drawn.
                val communityData = storeInfo!!.communityData

                // Type "S" gets the minishop title, icon, share label and setup label. Any other
                // type gets the livebooth labels and no title icon.
                if (QUtil.safeEqual(storeInfo!!.type, "S")) {  // 미니샵(MINISHOP) 타입
                    // The title's icon selector depends on whether the device nation code matches
                    // the room's squareNationCd.
                    if (!QUtil.safeEqual(DeviceInfo.getNationCode(), currentRoomInfo.squareNationCd)) {
                        binding.sideMenuTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_icon_qss_w_selector, 0, 0, 0)
                    } else {
                        binding.sideMenuTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_icon_qss_selector, 0, 0, 0)
                    }
                    binding.sideMenuTitle.setText(R.string.buddy_livesquare)
                    binding.sideMenuTitle.setTextColor(ContextCompat.getColor(context, R.color.minishop_icon_pink))
                    binding.qrBtn.setText(R.string.qr_minishop_share)
                    binding.settingsBtn.setText(R.string.minishop_setup)
                } else {    // 일반샵(BUDDYROOM) 타입
                    binding.sideMenuTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.sideMenuTitle.setText(R.string.store_type_livebooth)
                    binding.qrBtn.setText(R.string.qr_livestore_share)
                    binding.settingsBtn.setText(R.string.livebooth_setup)
                }

                // Owner controls appear when either the store's ownerYn or the room's
                // liveSquareOwnerYn passes the check.
                if (QUtil.safeEqualYn(storeInfo!!.ownerYn) || QUtil.safeEqualYn(currentRoomInfo.liveSquareOwnerYn)) {
                    // Remote config controls the brandmon button. It starts enabled and is turned
                    // off only when the value parses to a JSON object whose show field does not
                    // pass QUtil.safeEqualYn. An empty value, a JSON value that is not an object,
                    // or a missing show key all leave it enabled.
                    var miniShopOption = FirebaseRemoteManager.getConfigValue("minishop_brandmon_sidemenu")
                    var miniShopOptionJsonData: JsonElement? = null
                    var isNeedPreloadForMiniShop = true

                    if (!TextUtils.isEmpty(miniShopOption)) {
                        val parser = JsonParser()
                        miniShopOptionJsonData = parser.parse(miniShopOption)
                    }

                    if (miniShopOptionJsonData != null
                            && miniShopOptionJsonData.isJsonObject
                            && miniShopOptionJsonData.asJsonObject["show"] != null) {
                        val show = miniShopOptionJsonData.asJsonObject["show"].asString
                        if (!QUtil.safeEqualYn(show)) isNeedPreloadForMiniShop = false
                    }

                    // Even when enabled, brandmon is shown only for type "S" stores.
                    if (QUtil.safeEqual(storeInfo!!.type, "S") && isNeedPreloadForMiniShop) {
                        binding.brandmonBtn.visibility = View.VISIBLE
                    }
                    binding.editBtn.visibility = View.VISIBLE
                    binding.actionButtonsLayout.visibility = View.VISIBLE

                    // The mamego button is hidden for the nation code "QB". Nothing else in this
                    // branch makes it visible, so otherwise it keeps its layout or earlier state.
                    if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                        binding.mamegoBtn.visibility = View.GONE
                    }

                    //설정 시작
                    binding.settingsBtn.visibility = View.VISIBLE
                    binding.topbannerBtn.visibility = View.VISIBLE

                    //QR코드 시작
                    binding.storeSideMenuQrBtn.visibility = View.VISIBLE

                    //설문조사 적용
                    if (QUtil.safeEqualYn(storeInfo!!.ownerSellerYN)) {
                        binding.surveyBtn.visibility = View.VISIBLE
                    } else {
                        binding.surveyBtn.visibility = View.GONE
                    }
                } else {
                    // Non-owners see the QR share in the list and the report button, plus qpay
                    // under the same condition as in the gallery branch.
                    binding.qrBtn.visibility = View.VISIBLE
                    binding.reportBtn.visibility = View.VISIBLE
                    if (QUtil.safeEqualYn(storeInfo!!.qpay_use_yn) && !storeInfo!!.isSquareOwnerNormalType) {
                        binding.qpayBtn.visibility = View.VISIBLE
                    }
                }

                // The location button has the opposite default from brandmon. It stays off unless
                // the shop config is a JSON object whose store_menu_location_btn_display_yn passes
                // QUtil.safeEqualYn.
                var menuLocationOption = FirebaseRemoteManager.getConfigValue("shop")
                var menuLocationOptionJsonData: JsonElement? = null
                var isNeedPreloadForMenuLocation = false

                if (!TextUtils.isEmpty(menuLocationOption)) {
                    val parser = JsonParser()
                    menuLocationOptionJsonData = parser.parse(menuLocationOption)
                }

                if (menuLocationOptionJsonData != null
                        && menuLocationOptionJsonData.isJsonObject
                        && menuLocationOptionJsonData.asJsonObject["store_menu_location_btn_display_yn"] != null) {
                    val show = menuLocationOptionJsonData.asJsonObject["store_menu_location_btn_display_yn"].asString
                    isNeedPreloadForMenuLocation = QUtil.safeEqualYn(show)
                }

                // A full address is also required. Non-owners get the location entry in the button
                // list, and owners get the header icon instead.
                if (!TextUtils.isEmpty(storeInfo!!.storeAddrFull) && isNeedPreloadForMenuLocation) {
                    if (!QUtil.safeEqualYn(storeInfo!!.ownerYn) && !QUtil.safeEqualYn(currentRoomInfo.liveSquareOwnerYn)) {
                        binding.shopLocationBtn.visibility = View.VISIBLE
                    } else {
                        binding.storeSideMenuLocationBtn.visibility = View.VISIBLE
                    }
                }

                // Only ownerYn decides the section label here; liveSquareOwnerYn is not
                // considered.
                if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                    binding.communityText.text = MultilangUtil.getMultiLang(R.string.my_community)
                } else {
                    binding.communityText.text = MultilangUtil.getMultiLang(R.string.group_booth)
                }

                // The make-community entry needs both the store owner flag and the signed-in user
                // being a curator. When myInfo is null, currentUserIsCurator stays false.
                val isShowMakeLayout = QUtil.safeEqualYn(storeInfo!!.ownerYn) && currentUserIsCurator

                // This shows the section with only the make entry, and the community data below
                // can then add rows.
                if (isShowMakeLayout) {
                    binding.communityLayout.visibility = View.VISIBLE
                    binding.firstCommunityLayout.visibility = View.GONE
                    binding.secondCommunityLayout.visibility = View.GONE
                    binding.communitySeeAll.visibility = View.GONE
                    binding.makeCommunityLayout.visibility = View.VISIBLE
                }

                // Worked through by list size: one entry shows the first row only, and keeps the
                // make entry only if isShowMakeLayout is true. Two or more entries show both rows
                // and see-all, and always hide the make entry. Entries past the second are not
                // drawn.
                if (communityData != null && communityData.size > 0) {
                    binding.communityLayout.visibility = View.VISIBLE
                    binding.firstCommunityLayout.visibility = View.VISIBLE

                    if (communityData.size == 1) {
                        binding.secondCommunityLayout.visibility = View.GONE
                        binding.communitySeeAll.visibility = View.GONE

                        if (!isShowMakeLayout) {
                            binding.makeCommunityLayout.visibility = View.GONE
                        }
                    } else if (communityData.size > 1) {
                        binding.secondCommunityLayout.visibility = View.VISIBLE
                        binding.communitySeeAll.visibility = View.VISIBLE
                        binding.makeCommunityLayout.visibility = View.GONE
                    }

                    // A null entry leaves its row's previous image, title and tag untouched.
                    // Otherwise the row's tag holds the entry itself.
                    if (communityData[0] != null) {
                        val info = communityData[0]!!

                        if (TextUtils.isEmpty(info.roomImg)) {
                            binding.communityImage.setImageResource(R.drawable.profile)
                        } else {
                            // Glide is bound to the row's image view here rather than to this
                            // panel.
                            Glide.with(binding.communityImage).load(MediaManager.imageUrlCheck(info.roomImg)).into(binding.communityImage)
                        }

                        binding.communityTitle.text = info.roomNm
                        binding.communityMadeDay.text = setCommunityOwner(info.ownerNm)
                        binding.firstCommunityLayout.tag = info
                    }

                    if (communityData.size > 1 && communityData[1] != null) {
                        val info = communityData[1]!!

                        if (TextUtils.isEmpty(info.roomImg)) {
                            binding.secondCommunityImage.setImageResource(R.drawable.profile)
                        } else {
                            Glide.with(binding.secondCommunityImage).load(MediaManager.imageUrlCheck(info.roomImg)).into(binding.secondCommunityImage)
                        }

                        binding.secondCommunityTitle.text = info.roomNm
                        binding.secondCommunityMadeDay.text = setCommunityOwner(info.ownerNm)
                        binding.secondCommunityLayout.tag = info
                    }
                }
            } else { // COMMUNITY
                // Community branch: any sub-type other than gallery or store lands here.
                binding.qrBtn.setText(R.string.store_community_qrcode)
                binding.sideMenuTitle.setText(R.string.group_booth)

                // The member role badge is shown only to followers: manager for the owner,
                // otherwise crew or normal member.
                if (storeInfo!!.isFollowing) {
                    binding.memberType.visibility = View.VISIBLE
                    if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                        binding.memberType.setText(R.string.manager)
                    } else {
                        if (currentRoomInfo.isCrew) {
                            binding.memberType.setText(R.string.crew)
                        } else {
                            binding.memberType.setText(R.string.normal_member)
                        }
                    }
                }

                // The count is re-read from storeInfo with US grouping, so 12345 becomes "12,345".
                // An empty value gives "0", and a value that fails toInt is caught and leaves the
                // text empty. The result replaces what setFollowerCnt wrote.
                var formattedCount = ""
                try {
                    val numberformat = NumberFormat.getNumberInstance(Locale.US)
                    val followerCount = if (!TextUtils.isEmpty(storeInfo!!.followerCount)) storeInfo!!.followerCount.toInt() else 0.toLong()
                    formattedCount = numberformat.format(followerCount)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val followRequestCnt = binding.newMemberBadge
                followRequestCnt.visibility = View.GONE

                // The explicit COMMUNITY check matters because this else branch also receives
                // unknown sub-types. Only community owners see the pending-request badge, and only
                // when the count is above zero.
                if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)
                        && QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                    if (!TextUtils.isEmpty(storeInfo!!.followRequestCnt)) {
                        if (storeInfo!!.followRequestCnt.toInt() > 0) {
                            followRequestCnt.visibility = View.VISIBLE
                            followRequestCnt.text = storeInfo!!.followRequestCnt
                        }
                    }
                }

                binding.sideFollowerCnt.text = formattedCount

                // Owners and crew share the management row with topbanner, settings, members and
                // charity, while the qpay action and mamego are hidden.
                if (QUtil.safeEqualYn(storeInfo!!.ownerYn) || currentRoomInfo.isCrew) {
                    binding.actionButtonsLayout.visibility = View.VISIBLE

                    // A nation mismatch puts the QR share in the list instead of the header icon.
                    // The final nation block does not hide qrBtn, so it stays available in that
                    // case.
                    if (!QUtil.safeEqual(DeviceInfo.getNationCode(), currentRoomInfo.squareNationCd)) {
                        binding.qrBtn.visibility = View.VISIBLE
                    } else {
                        binding.storeSideMenuQrBtn.visibility = View.VISIBLE
                    }

                    binding.qpayActionBtn.visibility = View.GONE
                    binding.mamegoBtn.visibility = View.GONE
                    binding.topbannerBtn.visibility = View.VISIBLE

                    binding.settingsBtn.setText(R.string.community_setup)
                    binding.settingsBtn.visibility = View.VISIBLE
                    binding.membersBtn.visibility = View.VISIBLE
                    binding.charityActionBtn.visibility = View.VISIBLE

                    // Edit is for the owner only, not crew.
                    if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {   // 구단주인 경우
                        binding.editBtn.visibility = View.VISIBLE
                        binding.bottomLine.visibility = View.GONE
                    }
                } else {
                    // For everyone else in a non-buddy room, non-followers get the join panel. Its
                    // button reads cancel while a request awaits confirmation and join request
                    // otherwise. The list QR share is shown either way.
                    if (!storeInfo!!.isBuddyRoom) {
                        if (!storeInfo!!.isFollowing) {
                            binding.communityJoinLayout.visibility = View.VISIBLE

                            if (storeInfo!!.isJoinConfirmNotYet) {
                                binding.communityJoinBtn.setText(R.string.sidemenu_join_cancel)
                                binding.communityJoinBtn.setBackgroundResource(R.drawable.rounded_rect_solid_ff4141_rad_17dot5)
                            } else {
                                binding.communityJoinBtn.setText(R.string.join_request)
                                binding.communityJoinBtn.setBackgroundResource(R.drawable.rounded_rect_app_theme_color_rad_17)
                            }
                        }
                        binding.qrBtn.visibility = View.VISIBLE
                    }

                    // The members list is open to any follower.
                    if (storeInfo!!.isFollowing) {
                        binding.membersBtn.visibility = View.VISIBLE
                    }
                }


                // Leave is offered to following non-owners of non-buddy rooms. The bottom line is
                // hidden for non-followers and for buddy rooms.
                if (!storeInfo!!.isBuddyRoom) {
                    if (storeInfo!!.isFollowing) {
                        if (!QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                            binding.leaveBtn.visibility = View.VISIBLE
                        }
                    } else {
                        binding.bottomLine.visibility = View.GONE
                    }
                } else {
                    binding.bottomLine.visibility = View.GONE
                }

                // In a community, qpay depends only on qpay_use_yn, unlike the owner and
                // isSquareOwnerNormalType checks in the other branches.
                if (QUtil.safeEqualYn(storeInfo!!.qpay_use_yn)) {
                    binding.qpayBtn.visibility = View.VISIBLE
                }
            }

            // This runs after every branch and overrides it. When the device nation code differs
            // from the room's, the header turns grey with a white title and close icon, a notice
            // names the room's site, and the controls listed below are hidden. qrBtn, surveyBtn,
            // brandmonBtn and storeSideMenuLocationBtn are not in that list and keep their branch
            // state.
            if (!QUtil.safeEqual(DeviceInfo.getNationCode(), currentRoomInfo.squareNationCd)) {
                val siteName = QUtil.siteName(currentRoomInfo.squareNationCd, true)
                binding.storeLimitLayout.visibility = View.VISIBLE
                binding.profileLayout.setBackgroundColor(Color.parseColor("#666666"))
                binding.sideMenuTitle.setTextColor(QUtil.colorStringCheck("#ffffff"))
                // The localized template receives the site name from QUtil.siteName as its only
                // format argument.
                binding.storeLimitExplain.text = String.format(MultilangUtil.getMultiLang(R.string.different_nation_store), siteName)
                binding.storeSideMenuCloseBtn.setImageResource(R.drawable.sidemenu_icon_close_w)

                //controll all button not clicked visible
                binding.communityJoinLayout.visibility = View.GONE
                binding.communityLayout.visibility = View.GONE
                binding.actionButtonsLayout.visibility = View.GONE
                binding.storeSideMenuQrBtn.visibility = View.GONE
                binding.memberType.visibility = View.GONE

                binding.editBtn.visibility = View.GONE
                binding.shopLocationBtn.visibility = View.GONE
                binding.shoppingTweetBtn.visibility = View.GONE

                binding.livecastBtn.visibility = View.GONE
                binding.settingsBtn.visibility = View.GONE
                binding.topbannerBtn.visibility = View.GONE
                binding.charityActionBtn.visibility = View.GONE
                binding.leaveBtn.visibility = View.GONE
                binding.membersBtn.visibility = View.GONE
                binding.reportBtn.visibility = View.GONE
                binding.qpayBtn.visibility = View.GONE

                binding.tweetAlramLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the owner line for a community row. A null name is rendered by the string template as
     * "By null".
     */
    fun setCommunityOwner(ownerName: String?): String {
        return "By $ownerName"
    }

    /**
     * Formats a member count with grouping; for example, "1234567" gives "M 1,234,567". The text
     * must be a whole number within Long range, and null or other text throws because nothing here
     * catches it.
     */
    fun setCommunityFollower(followCount: String?): String {
        val formatter = DecimalFormat("#,###")
        return "M " + formatter.format(followCount!!.toLong())
    }

    /**
     * Writes the count with US grouping, so "1234567" shows as "1,234,567". The value goes through
     * toInt first, so "3000000000" (above Int range) or any non-numeric text is caught and leaves
     * the field empty.
     */
    fun setFollowerCnt(followCount: String) {
        var formattedCount = ""
        try {
            val numberformat = NumberFormat.getNumberInstance(Locale.US)
            formattedCount = numberformat.format(followCount.toInt().toLong())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.sideFollowerCnt.text = formattedCount
    }

    /**
     * Sends the alarm choice for roomSeq to the server. Only a non-null result with isSuccessYN
     * set updates the local ChattingTable row for roomNo. A null or unsuccessful result shows the
     * server-access failure toast and changes nothing locally.
     */
    private fun optionAlarmOnOff(isOnOff: Boolean, roomNo: String?, roomSeq: String) {
        val alarmYn = if (isOnOff) "Y" else "N"

        VeldarenAPI.requeareToserverSetChatRoomAlert(roomSeq, alarmYn, object : APIListener<APIModel>() {
            override fun onPostExcute(result: APIModel?) {
                if (result != null && result.isSuccessYN) {
                    ChattingTable.updateAlarmOnOff(roomNo, isOnOff)
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                }
            }

            // The response is passed through unchanged.
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }
        })
    }
}
