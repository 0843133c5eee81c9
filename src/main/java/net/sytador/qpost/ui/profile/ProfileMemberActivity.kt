/*
 * Shows one contact's profile screen. It resolves the person from the launching intent, either a
 * serialized FriendInfo or an address sequence number plus id. It looks that person up in the
 * Contacts cache or the local table, and runs a server user search when no saved contact is found.
 * Once mFriendInfo is set, initProfile draws the header, phone rows, action buttons and the block
 * or add-friend controls, then fetches ProfileInfo once for the gallery follow and visitor data.
 * User actions (favorite, block, invite, call, message, QR share, edit) call server APIs and
 * redraw through initProfile or initProfileView on success. The flags doNotResume and isUpdate tie
 * this to onResume and to the result returned in onBackPressed.
 */
package net.sytador.qpost.ui.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.ActionButtonPopupWindow
import net.sytador.qpost.common.Constants
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.data.GalleyInfo
import net.sytador.qpost.data.ProfileInfo
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.MemberProfileBinding
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI.METHOD_TYPE
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Implements PopupWindowListener so that ActionButtonPopupWindow, opened from actionQPhone, can
 * anchor to the action buttons row.
 */
class ProfileMemberActivity : ViewModelActivity(), PopupWindowListener {

    /**
     * Address sequence number of the saved contact. getMemberInfo clears it when no record
     * matches. Its emptiness decides whether onResume reloads and whether editing is allowed.
     */
    private var personID: String? = null
    /**
     * The person shown on screen. It is replaced after a server search, a successful add-friend
     * request or an edit result. Most methods dereference it with !!, so they check for null
     * first.
     */
    var mFriendInfo: FriendInfo? = null
    lateinit var binding: MemberProfileBinding
    /**
     * Read at the end of onCreate from EventDetail. It decides whether the event badge shows next
     * to invite buttons, and it is passed to the add-friend request.
     */
    private var isEventMode: Boolean = false
    /**
     * Fetched at most once per activity. getProfileInfo only requests while this is null, and a
     * failed request leaves an empty ProfileInfo behind.
     */
    private var profileInfo: ProfileInfo? = null
    /**
     * Set to true when the profile fetch starts and cleared before the edit screen opens. This way
     * onResume runs initProfile again only after a return from editing.
     */
    private var doNotResume: Boolean = false
    /**
     * Combined country dialing list built by setBasicInfo. setContactsList uses it to map an ISO
     * code to a dialing number.
     */
    private var arrGroupCountryNumberList: ArrayList<CountryNumberData>? = null
    var phoneCountryIsoCode: String? = null
    var phoneCountryNumber: String? = null
    /**
     * Set in getMemberInfo. When true, the locally stored record is drawn directly; when false, a
     * server user search runs instead.
     */
    private var isExist = false
    /**
     * Returned to the caller as the "isListInit" extra. It is set by a favorite toggle, or at back
     * press when the person is blocked.
     */
    private var isUpdate = false
    /**
     * Only filled and shown on the special-id path handled by initTempProfile.
     */
    private var tempName: String? = null
    /**
     * Bound when the QR bottom sheet is drawn. The save button takes a screenshot of this view.
     */
    var qrcodeImageView: ImageView? = null
    private var qid: String? = null
    /**
     * Cache for the generated QR image URL. An empty string means it has not been built yet.
     */
    var qrcodeUrl: String = ""
    /**
     * Value of the intent "type" extra. When it equals TYPE_SEARCH, the server lookup is forced
     * even for a saved contact.
     */
    private var type: String? = null

    companion object {
        /**
         * Intent extra key holding a serialized FriendInfo. It is also the first launch form
         * checked in onCreate.
         */
        val TYPE_PERSON_DATA = "personInfo"
        val TEMP_QID_NAME = "temp_qid_name"
        /**
         * Compared against the "type" extra in getMemberInfo.
         */
        val TYPE_SEARCH = "Qdir"
    }

    /**
     * The order matters here. setBasicInfo builds the country list before getMemberInfo runs,
     * because getMemberInfo can call initProfile synchronously, and initProfile's setContactsList
     * reads that list.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.member_profile)
        binding.viewModel = viewModel as TempViewModel
        // There are two launch forms: a serialized FriendInfo, or separate addrSeq and q_id extras
        // with an optional "tempInfo" FriendInfo.
        if (intent.getSerializableExtra(TYPE_PERSON_DATA) != null) {
            mFriendInfo = intent.getSerializableExtra(TYPE_PERSON_DATA) as FriendInfo
            personID = mFriendInfo!!.addrSeqNo
            qid = mFriendInfo!!.q_id
        } else {
            personID = intent.getStringExtra("addrSeq")
            qid = intent.getStringExtra("q_id")
            // Only for this one id is a display name taken from the TEMP_QID_NAME extra, and it is
            // used later by initTempProfile.
            if (TextUtils.equals(qid, "15525470491")) {
                if (intent.hasExtra(TEMP_QID_NAME)) {
                    tempName = intent.getStringExtra(TEMP_QID_NAME)
                }
            }

            // A "tempInfo" extra of another type throws ClassCastException, which is caught here.
            // mFriendInfo then stays null.
            try {
                mFriendInfo = intent.getSerializableExtra("tempInfo") as FriendInfo?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        type = intent.getStringExtra("type")

        try {
            // The light status bar flag needs API 23. Together with the white bar colour it gives
            // dark icons on white. Any exception is swallowed so that styling cannot stop the
            // screen.
            if (Build.VERSION.SDK_INT >= 23) {
                window.statusBarColor = Color.parseColor("#ffffff")
                findViewById<HeaderView>(R.id.header_layout).systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
        }

        // The Edit button is shown by default. initProfileView hides it for non-friends who are
        // not blocked.
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.edit))

        setBasicInfo()
        getMemberInfo()

        isEventMode = EventDetail().sharedModel.isHasEvent
    }

    /**
     * Anchor view that the action popup window attaches to.
     */
    override fun getPopupWindowTargetView(): View = binding.actionButtonsLayout

    /**
     * The call button is hidden when the phone text reads "N/A", which setContactsList writes. So
     * setContactsList must run first for the result to be current. The button is dimmed to 0.5
     * alpha while a call with someone else is in progress, and actionQPhone ignores taps in that
     * same case.
     */
    private fun enableActionButtons() {
        if (binding.qfriendProfilePhoneInput.text.toString() == "N/A") {
            binding.memberQphoneImageLayout.visibility = View.GONE
        } else {
            binding.memberQphoneImageLayout.visibility = View.VISIBLE
            if (CallManager.getInstance().isCalling && !CallManager.getInstance().isCallMember(mFriendInfo)) {
                binding.memberQphoneImageBtn.alpha = 0.5f
            } else {
                binding.memberQphoneImageBtn.alpha = 1f
            }
        }

        // The message button shows for isLikeFriend people. For everyone else it shows only when
        // isDisalbeVeldarenMember is true and findBuddyOnlyMember finds the id.
        if (!mFriendInfo!!.isLikeFriend) {
            if (mFriendInfo!!.isDisalbeVeldarenMember) {
                val contacts = Contacts.getInstance()
                if (contacts.findBuddyOnlyMember(mFriendInfo!!.q_id) != null) { // 연락처에 있는 친구만 메세지 버튼 활성화한다.
                    binding.memberQmessageImageLayout.visibility = View.VISIBLE
                } else {
                    binding.memberQmessageImageLayout.visibility = View.GONE
                }
            } else {
                binding.memberQmessageImageLayout.visibility = View.GONE
            }
        } else {
            binding.memberQmessageImageLayout.visibility = View.VISIBLE
        }

        // This check runs last, so it overrides any visibility set above.
        if (MessageDatabaseHelper.isQooboQid(mFriendInfo!!.q_id)) {// qoobo 인경우 전화버튼을 감춘다.
            binding.memberQphoneImageLayout.visibility = View.GONE
        }
    }

    /**
     * Handler for the header's right button; it runs the same edit flow as the profile edit
     * button.
     */
    fun onDone(v: View) {
        onProfileEditClick(v)
    }

    /**
     * After the first getProfileInfo sets doNotResume, ordinary resumes skip the full reload and
     * only refresh the action buttons, whose state depends on the current call.
     */
    override fun onResume() {
        if (!personID.isNullOrEmpty() && !doNotResume) {
            initProfile()
        }

        if (mFriendInfo != null) {
            enableActionButtons()
        }
        super.onResume()
    }

    /**
     * A blocked contact forces isListInit to true so that the caller refreshes its list. The
     * result code is RESULT_OK on every path.
     */
    override fun onBackPressed() {
        if (mFriendInfo != null) {
            if (mFriendInfo!!.isBlock) {
                isUpdate = true
            }
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("isListInit", isUpdate))
        finish()
    }

    /**
     * qrcode 페이지 이동
     */
    fun goQRcodePage(view: View) {
        if (mFriendInfo == null) return
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.setTitle(MultilangUtil.getMultiLang(R.string.scan_in_qrcode_dialog))
        bottomSheetDialog.addContentsView(R.layout.profile_qrcode_layout)
        bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.save_image_in_profile), ContextCompat.getColor(baseContext, R.color.color_303030)) {

            // This Runnable is shared by the immediate path and the permission-granted callback,
            // so the save logic lives in one place.
            val saveQRcodeRunnable = Runnable {
                qrcodeImageView?.let {
                    val saveText = MultilangUtil.getMultiLang(R.string.qrcode_scan_save_album)
                    // The layout params are captured before the screenshot and reassigned
                    // afterwards, so the sheet keeps its layout.
                    val layoutParams = it.layoutParams
                    MediaManager.screenShotView(it, "qrcode" + mFriendInfo!!.qNumber)
                    it.layoutParams = layoutParams
                    ToastUtil.showToastCenter(saveText)
                }
            }
            val context = it.getSafeContext()
            // Devices above API 32 check the MEDIA permission; older ones check STORAGE. When
            // isCheck returns true, the save runs at once. Otherwise onGranted runs it after a
            // later grant, and denial does nothing. A context that is not an Activity skips saving
            // entirely.
            if (context is Activity &&
                    (if (Build.VERSION.SDK_INT > 32) Veldaren.PERMISSION.MEDIA else Veldaren.PERMISSION.STORAGE).isCheck(context, object : Veldaren.PermissionListener {
                        override fun onGranted() {
                            saveQRcodeRunnable.run()
                        }

                        override fun onDenied() {
                        }
                    })) {
                saveQRcodeRunnable.run()
            }
        })
        bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.share), ContextCompat.getColor(baseContext, R.color.color_303030)) {
            // The shared link is site host + "/live10pr/" + qNumber, which is the same content
            // encoded in the QR image.
            val siteHost = QUtil.getSiteHost(DeviceInfo.getNationCode())
            ShareTypeActivity.Info()
                    .DeliveryMsg(siteHost + "/live10pr/" + mFriendInfo!!.qNumber)
                    .qrImageUrl(getMemeberQrcode())
                    .start(view.context)

            bottomSheetDialog.dismiss()
        })

        bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                BottomSheetBehavior.from(bottomSheet)

                // The image view is looked up only once the sheet is bound. Glide then loads the
                // cached or newly built QR URL into it.
                qrcodeImageView = bottomSheetDialog.findViewById(R.id.profile_qrcode_image)
                if (qrcodeImageView != null) {
                    Glide.with(qrcodeImageView!!).load(getMemeberQrcode()).into(qrcodeImageView!!)
                }
            }
        })
        viewModel.showBottomSheetDialog(bottomSheetDialog)
    }

    /**
     * Builds the URL once and caches it in qrcodeUrl. The parameters are code (the profile link),
     * primage, prname and v (the app version). The service nation comes from
     * profileInfo.qnumberInfo when loaded, otherwise from the device. For example, a URL built
     * before profileInfo arrives keeps the device nation's host and is not rebuilt later.
     */
    private fun getMemeberQrcode(): String {
        if (qrcodeUrl.isEmpty()) {
            val helper = UriHelper(QUtil.changeUrlForDeveloper("http://dp.image-gmkt.com/bar.livebar.qr", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode())))
            val svcNationCd = if (profileInfo?.qnumberInfo != null) profileInfo?.qnumberInfo?.svc_nation_cd else DeviceInfo.getNationCode()
            // The app version is taken from shared preferences. If that is empty, it is read from
            // PackageManager, and a failed lookup leaves it as "".
            var appVersion = SharedPreferenceManager.getInstance().appVersion
            if (TextUtils.isEmpty(appVersion)) {
                var pInfo: PackageInfo? = null
                val veldaren = Veldaren.getInstance()
                try {
                    pInfo = veldaren.getPackageManager().getPackageInfo(veldaren.getPackageName(), 0)
                } catch (ignore: PackageManager.NameNotFoundException) {
                    appVersion = ""
                }

                if (pInfo != null) {
                    appVersion = pInfo.versionName
                }
            }

            val siteHost = QUtil.getSiteHost(svcNationCd)
            helper.addParameter("code", siteHost + "/live10pr/" + mFriendInfo!!.qNumber)
            helper.addParameter("primage", MediaManager.imageUrlCheck(mFriendInfo!!.profile_img_path))
            helper.addParameter("prname", mFriendInfo!!.name)
            helper.addParameter("v", appVersion)

            qrcodeUrl = helper.uri.toString()
        }
        return qrcodeUrl
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Redraws everything in a fixed order. setContactsList writes the phone text, which
     * enableActionButtons then reads. getProfileInfo comes last. Nothing happens while mFriendInfo
     * is null.
     */
    fun initProfile() {
        if (mFriendInfo != null) {
            initProfileView()

            setContactsList()

            enableActionButtons()

            getProfileInfo(mFriendInfo!!.qNumber)
        }
    }

    /**
     * Used only for the special id. It sets the generic title and an optional passed-in name and
     * hides the comment; no other fields are filled.
     */
    fun initTempProfile() {
        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.profile_title))
        if (!TextUtils.isEmpty(tempName)) {
            binding.profileNameText.text = tempName
        }

        binding.profileCommentText.visibility = View.GONE
    }

    /**
     * The first call fetches from the server: inBackground parses the JSON off the main thread,
     * and onPostExcute updates the views. Later calls reuse the cached profileInfo. An empty
     * qNumber with no cached data falls to the else branch and hides the gallery row.
     */
    fun getProfileInfo(qpostNum: String?) {
        if (!TextUtils.isEmpty(qpostNum) && profileInfo == null) {
            // Keeps onResume from starting another full reload while this request is pending or
            // finished.
            doNotResume = true
            VeldarenAPI.requestServerGetProfileInfo(qpostNum, object : APIListener<ProfileInfo>() {
                override fun inBackground(response: APIModel?): ProfileInfo? {
                    if (response?.isSuccessYN == true) {
                        val gson = Gson()
                        profileInfo = gson.fromJson<ProfileInfo>(response.resultStr, ProfileInfo::class.java)
                    }
                    return profileInfo
                }

                override fun onPostExcute(response: ProfileInfo?) {
                    if (profileInfo != null) {
                        if (profileInfo!!.gallery != null) {
                            binding.liveforumImageLayout.visibility = View.VISIBLE
                            setTweetInfo(profileInfo!!.gallery!!)
                        } else {
                            binding.liveforumImageLayout.visibility = View.GONE
                        }
                    } else {
                        binding.liveforumImageLayout.visibility = View.GONE
                    }

                    // An empty placeholder is kept after a failure so that later calls take the
                    // cached branch instead of requesting again.
                    if (profileInfo == null) {
                        profileInfo = ProfileInfo()
                    }
                }
            })
        } else {

            // A gallery that is present shows and returns from the whole function. Reaching the
            // line after this block means there is no gallery.
            profileInfo?.let { info ->
                info.gallery?.let {
                    binding.liveforumImageLayout.visibility = View.VISIBLE
                    setTweetInfo(it)
                    return
                }
            }
            binding.liveforumImageLayout.visibility = View.GONE
        }
    }

    /**
     * Wires up the follow buttons, then fills in the counts, the follow state and the store image.
     * The following button asks for confirmation before sending "N" (unfollow). The not-following
     * button sends "Y" directly.
     */
    private fun setTweetInfo(data: GalleyInfo) {
        binding.memberFollowingTextview.setOnClickListener {
            CustomDialog.Builder()
                    .Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.following_off))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.ok))
                    .PositiveClick(View.OnClickListener { _ ->
                        setFollowingOnOff("N",data)
                    })
                    .negativeBtnName(MultilangUtil.getMultiLang(R.string.cancel)).run {
                        viewModel.showCustomDialog(this)
                    }
        }
        binding.memberNofollowerTextView.setOnClickListener {
            setFollowingOnOff("Y",data)
        }

        try {
            // Counts above 9999 show as "+9,999". Smaller counts use US grouping, so 1234 becomes
            // "1,234". Formatting failures are logged and leave the old text.
            if (data.followerCnt > 9999) {
                binding.memberStoreFollowerCntTv.text = String.format(MultilangUtil.getMultiLang(R.string.input_fellow_cnt), "+9,999")
            } else {
                val format = NumberFormat.getNumberInstance(Locale.US).format(data.followerCnt)
                binding.memberStoreFollowerCntTv.text = String.format(MultilangUtil.getMultiLang(R.string.input_fellow_cnt), format)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (data.visitCnt > 9999) {
                binding.memberStoreVisitorCntTv.text = String.format(MultilangUtil.getMultiLang(R.string.input_visitor_cnt), "+9,999")
            } else {
                val format = NumberFormat.getNumberInstance(Locale.US).format(data.visitCnt)
                binding.memberStoreVisitorCntTv.text = String.format(MultilangUtil.getMultiLang(R.string.input_visitor_cnt), format)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The follow controls appear only when the gallery's nation equals the device nation;
            // otherwise both are hidden. followYN picks which of the two shows.
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), data.svcNationCd)) {

                if (QUtil.safeEqualYn(data.followYN)) {
                    binding.memberFollowingTextview.visibility = View.VISIBLE
                    binding.memberNofollowerTextView.visibility = View.GONE
                } else {
                    binding.memberFollowingTextview.visibility = View.GONE
                    binding.memberNofollowerTextView.visibility = View.VISIBLE
                }
            } else {
                binding.memberNofollowerTextView.visibility = View.GONE
                binding.memberFollowingTextview.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        binding.memberStoreRoundImg.setRoundPixel(70)
        // The DPURL_HTTPS prefix is added unless the URL already contains it. For example,
        // "a/b.jpg" becomes DPURL_HTTPS + "a/b.jpg".
        val imgUrl = data.imgUrl.let {
            if (!QUtil.safeContains(it, Constants.DPURL_HTTPS))
                Constants.DPURL_HTTPS + it
            else
                it
        }
        MediaManager.imageDownLoader(imgUrl,
                binding.memberStoreRoundImg,
                R.drawable.img_profile_118)

        // A null nickname leaves the existing name text unchanged.
        data.nickName?.let { binding.memberStoreNameTv.text = it }
    }

    /**
     * Nothing is sent when custNo is empty. The two buttons swap only when successYN is "Y"; a
     * failure just hides the progress indicator.
     */
    private fun setFollowingOnOff(followYn: String, data: GalleyInfo) {
        if (!data.custNo.isNullOrEmpty()) {
            viewModel.showProgress("")
            VeldarenAPI.requestToServerSetMyFollow(data.custNo, followYn, "", "", object : APIListener<APIModel>() {
                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }

                override fun onPostExcute(response: APIModel?) {
                    viewModel.hideProgress()
                    if (response != null && QUtil.safeEqual(response.successYN, "Y")) {
                        if (QUtil.safeEqualYn(followYn)) { // 팔로잉
                            binding.memberNofollowerTextView.visibility = View.GONE
                            binding.memberFollowingTextview.visibility = View.VISIBLE
                        } else { // 팔로워
                            binding.memberNofollowerTextView.visibility = View.VISIBLE
                            binding.memberFollowingTextview.visibility = View.GONE
                        }
                    }
                }
            })
        }

    }

    /**
     * The title and store explanation depend on isFriend. The block button appears for
     * isVeldarenMember people, and its style follows isBlock. The friend and blocked branches
     * further down show it again.
     */
    private fun initProfileView() {
        if (mFriendInfo == null) return
        binding.profilePicImageBtn.tag = mFriendInfo!!.addrSeqNo

        if (mFriendInfo!!.isFriend) {
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.qfriends_profile))
            binding.memberProfileStoreExplanation.text = MultilangUtil.getMultiLang(R.string.qfriend_store_info_explanation)

        } else {
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.profile_title))
            binding.memberProfileStoreExplanation.text = MultilangUtil.getMultiLang(R.string.not_qfriend_store_info_explanation)
        }

        if (!TextUtils.isEmpty(mFriendInfo!!.profile_img_url)) {
            MediaManager.callToImageDownloaderFor250(mFriendInfo!!.profile_img_url, binding.profilePicImageBtn as ImageView, mFriendInfo!!.gender)
        }

        if (mFriendInfo!!.isVeldarenMember) {
            binding.memberBlockTv.visibility = View.VISIBLE
            if (mFriendInfo!!.isBlock) {
                changeBlockTvState(binding.memberBlockTv, true)
            } else {
                changeBlockTvState(binding.memberBlockTv, false)
            }
        } else {
            binding.memberBlockTv.visibility = View.GONE
        }

        binding.profileNameText.text = mFriendInfo!!.name

        // The status comment shows only when status is "QF" and state is non-empty.
        if (QUtil.safeEqual(mFriendInfo!!.status, "QF") && !TextUtils.isEmpty(mFriendInfo!!.state)) {
            binding.profileCommentText.visibility = View.VISIBLE
            binding.profileCommentText.text = mFriendInfo!!.state
        } else {
            binding.profileCommentText.visibility = View.GONE

        }

        // The favorite button applies only to saved contacts, that is, when personID is set.
        if (binding.memberFavoriteImageLayout.isShown == false && !TextUtils.isEmpty(personID)) {
            binding.memberFavoriteImageLayout.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(personID)) {
            val favoriteYn = mFriendInfo!!.favorite_yn
            binding.memberFavoriteImageBtn.isSelected = favoriteYn
        }

        if (mFriendInfo != null) {
            binding.inviteBtnLayout.visibility = View.VISIBLE

            // The explanation has three cases: friend, member who is not a friend, and non-member
            // who can be invited.
            binding.textAddFriendExplain.text = if (mFriendInfo!!.isFriend) {
                MultilangUtil.getMultiLang(R.string.profile_block_explanation)
            } else {
                if (mFriendInfo!!.isVeldarenMember) {
                    MultilangUtil.getMultiLang(R.string.add_friend_explain)
                } else {
                    String.format(MultilangUtil.getMultiLang(R.string.invite_qlive_explain),
                            MultilangUtil.getMultiLang(R.string.app_name),
                            MultilangUtil.getMultiLang(R.string.app_name))
                }
            }

            // Friends and blocked people get the Edit and block buttons. Everyone else gets the
            // add or invite button, whose text depends on membership. With invite_yn true it is
            // styled red as a cancel button.
            if (mFriendInfo!!.isFriend) {
                binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.edit))
                binding.memberBlockTv.visibility = View.VISIBLE
                binding.friendAddBtn.visibility = View.GONE

            } else {
                if (!mFriendInfo!!.isBlock) {
                    binding.headerLayout.hideRightDoneBtn()
                    binding.friendAddBtn.visibility = View.VISIBLE
                    binding.eventBadge.visibility = View.GONE

                    if (mFriendInfo!!.invite_yn) {
                        binding.friendAddBtn.setBackgroundResource(R.drawable.rounded_rect_solid_ff4141_background_rad_15);
                        if (mFriendInfo!!.isVeldarenMember) {
                            binding.friendAddBtn.text = MultilangUtil.getMultiLang(R.string.profile_request_cancel_btn_text);
                        } else {
                            if (isEventMode) binding.eventBadge.visibility = View.VISIBLE
                            binding.friendAddBtn.text = MultilangUtil.getMultiLang(R.string.profile_invite_cancel_btn_text);
                        }
                    } else {
                        binding.friendAddBtn.setBackgroundResource(R.drawable.rounded_rect_solid_app_theme_rad_15);
                        if (mFriendInfo!!.isVeldarenMember) {
                            binding.friendAddBtn.text = MultilangUtil.getMultiLang(R.string.add_qfriends);
                        } else {
                            if (isEventMode) binding.eventBadge.visibility = View.VISIBLE
                            binding.friendAddBtn.text = String.format(MultilangUtil.getMultiLang(R.string.invite_in_app), MultilangUtil.getMultiLang(R.id.qoo10_app_name))
                        }
                    }
                } else {
                    binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.edit))
                    binding.memberBlockTv.visibility = View.VISIBLE
                    binding.friendAddBtn.visibility = View.GONE
                }
            }

            // The QR entry needs qNumber, because both the link and the QR code are built from it.
            if (!TextUtils.isEmpty(mFriendInfo!!.qNumber)) {
                binding.memberQrcodeImageLayout.visibility = View.VISIBLE
            } else {
                binding.memberQrcodeImageLayout.visibility = View.GONE
            }
        }

        // Phone editing is hidden for isBuddyOnly people. onProfileEditClick also refuses to edit
        // them.
        if (mFriendInfo!!.isBuddyOnly) {
            binding.editPhonenum.visibility = View.GONE
        } else {
            binding.editPhonenum.visibility = View.VISIBLE
        }
    }

    /**
     * The user's own id is cut to 11 characters. A null own id shows a toast and stops before any
     * request is made.
     */
    fun onFriendAddButtonClick(sender: View) {
        var inputText: String? = null
        var veldaRenID: String? = Veldaren.getInstance().myInfo?.getqID().let { it }
        if (veldaRenID != null && veldaRenID.length > 11) veldaRenID = veldaRenID.substring(0, 11)

        mFriendInfo?.let { personInfo ->
            personInfo.q_id?.run {
                inputText = this.trim { it <= ' ' }
            }
        }

        if (veldaRenID == null) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.add_yourself_friend))
            return
        }

        if (mFriendInfo != null) {
            // invite_yn chooses between cancelling the invite and sending one. A cancel redraws
            // whatever the result. An add re-reads mFriendInfo from Contacts and redraws only on
            // success.
            if (mFriendInfo!!.invite_yn) {
                VeldarenAddrAPI.requestToServerCancelInviteFriend(this, mFriendInfo, object : APIListener<APIModel>() {
                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    override fun onPostExcute(model: APIModel?) {
                        initProfile()
                    }
                })
            } else {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(this, mFriendInfo!!, true, isEventMode, object : APIListener<APIModel>() {
                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    override fun onPostExcute(apiModel: APIModel?) {
                        if (apiModel != null && apiModel.isSuccessYN) {
                            mFriendInfo = Contacts.getInstance().findPersonByQidWithSA(mFriendInfo!!.q_id)
                            initProfile()
                        }

                        viewModel.hideProgress()
                    }
                })
            }
        }
    }

    /**
     * Fills the main phone row and up to three sub-number rows from mFriendInfo.
     */
    private fun setContactsList() {
        if (mFriendInfo == null) return

        var phone: String? = null

        var phoneWithISOCode = mFriendInfo!!.phoneNumberWithISOCode

        // A person without a personID has the displayed number rebuilt from the raw number and the
        // current calling code.
        if (TextUtils.isEmpty(personID)) {  // 버디스가 아닌 상태에서 db에 없는 친구를 보여주는경우
            phoneWithISOCode = QUtil.getCountryIsoCodeAndPhoneNumber(PhoneNumberUtils.getVeldaRenNationPhoneNumber(mFriendInfo!!.number, QUtil.getCurrentCallingCode()))
        }

        phoneCountryIsoCode = mFriendInfo!!.phoneNumberISOCode
        phone = mFriendInfo!!.phoneNumberWithOutISOCode
        val otherNumberInfo = UserInfo.getUserInfo().contactsNationNumber

        // With a known ISO code, the matching entry's dialing number is taken. Without one, the
        // user's contactsNationNumber setting is matched to fill both the ISO code and the number.
        // The first match wins.
        arrGroupCountryNumberList?.let { countryNumberDatas ->
            for (countryNumberData in countryNumberDatas) {
                if (!TextUtils.isEmpty(phoneCountryIsoCode)) {
                    if (countryNumberData.countryIsoCode == phoneCountryIsoCode) {
                        phoneCountryNumber = countryNumberData.countryNumber
                        break
                    }
                } else if (!otherNumberInfo.isNullOrEmpty()) {
                    if (countryNumberData.countryNumber == otherNumberInfo) {
                        phoneCountryIsoCode = countryNumberData.countryIsoCode
                        phoneCountryNumber = countryNumberData.countryNumber
                        break
                    }
                }
            }
        }

        if (!mFriendInfo!!.isBuddyOnly) {
            // "N/A" shows when there is no ISO-formatted phone or the person is not a friend, and
            // at the same time addrSeqNo or number is empty. For example, a non-friend with both
            // addrSeqNo and number still shows the phone.
            if ((TextUtils.isEmpty(phoneWithISOCode) || !mFriendInfo!!.isFriend) && (TextUtils.isEmpty(mFriendInfo!!.addrSeqNo) || TextUtils.isEmpty(mFriendInfo!!.number))) {
                binding.qfriendProfilePhoneInput.text = "N/A"
            } else {
                binding.qfriendProfilePhoneInput.text = phoneWithISOCode

                // A long press copies the number without its ISO code to the clipboard.
                binding.qfriendProfilePhoneInput.setOnLongClickListener {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("text", mFriendInfo!!.getPhoneNumberWithOutISOCode())
                    clipboard.setPrimaryClip(clip)
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_phone_number))
                    true
                }
            }
        } else {
            binding.qfriendProfilePhoneInput.text = "N/A"
        }

         // Each sub-number row is hidden when its number is empty.
         if (!TextUtils.isEmpty(mFriendInfo!!.subTelNo1)) {
            findViewById<RelativeLayout>(R.id.sub_no_layout1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sub_tel_no1).text =
                    QUtil.getCountryIsoCodeAndPhoneNumber(mFriendInfo!!.subTelNo1)
        } else
            findViewById<RelativeLayout>(R.id.sub_no_layout1).visibility = View.GONE

        if (!TextUtils.isEmpty(mFriendInfo!!.subTelNo2)) {
            findViewById<RelativeLayout>(R.id.sub_no_layout2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sub_tel_no2).text =
                    QUtil.getCountryIsoCodeAndPhoneNumber(mFriendInfo!!.subTelNo2)
        } else
            findViewById<RelativeLayout>(R.id.sub_no_layout2).visibility = View.GONE

        if (!TextUtils.isEmpty(mFriendInfo!!.subTelNo3)) {
            findViewById<RelativeLayout>(R.id.sub_no_layout3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sub_tel_no3).text =
                    QUtil.getCountryIsoCodeAndPhoneNumber(mFriendInfo!!.subTelNo3)
        } else
            findViewById<RelativeLayout>(R.id.sub_no_layout3).visibility = View.GONE

    }

    /**
     * The current selection decides the request: selected sends DELETE, unselected sends INSERT.
     * isUpdate is set before the request whatever the outcome. Errors become Response(null, "N"),
     * so the subscriber still runs and hides the progress indicator.
     */
    fun onChkFavoriteClick(v: View) {
        if (mFriendInfo == null) return
        isUpdate = true

        val type = if (binding.memberFavoriteImageBtn.isSelected) METHOD_TYPE.DELETE else METHOD_TYPE.INSERT
        viewModel.showProgress()
        if (mFriendInfo != null) {
            val disposable = APIClient.toServer().setFavoriteFriend(type.typeStr, mFriendInfo!!.addrSeqNo)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Response(null, "N") }
                    .map { response ->
                        if (response.isSuccessYN) {
                            // On success, the button, the stored favorite_yn row ("Y" or "N",
                            // derived from the new selection) and the Contacts cache entry are all
                            // updated to match.
                            if (type == METHOD_TYPE.INSERT) {
                                binding.memberFavoriteImageBtn.isSelected = true
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Contacts_Profile__msg_add_to_favorites))
                            } else if (type == METHOD_TYPE.DELETE) {
                                binding.memberFavoriteImageBtn.isSelected = false
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Contacts_Profile__msg_remove_from_favorites))
                            }

                            val friend = Live10DB.getInstance().friendDao().findBySeq(mFriendInfo!!.addrSeqNo)!!
                            friend.favorite_yn = if (binding.memberFavoriteImageBtn.isSelected) "Y" else "N"
                            Live10DB.getInstance().friendDao().update(friend)

                            val contacts = Contacts.getInstance()
                            contacts.findPerson(mFriendInfo!!.addrSeqNo).favorite_yn = binding.memberFavoriteImageBtn.isSelected
                        }
                        response

                    }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        viewModel.hideProgress()
                    }
            // The subscription is registered with the view model so that it can be disposed along
            // with it.
            viewModel.addDisposable(disposable)
        }
    }

    /**
     * Removes the contact from Contacts and logs any failure. It then leaves through onBackPressed
     * so that the caller gets the result extra.
     */
    fun deleteProfile() {
        val contacts = Contacts.getInstance()
        try {
            contacts.delPerson(personID)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        onBackPressed()
    }

    /**
     * requestCode is read as an ordinal of SET_REQUEST_CODE, matching the
     * setRequestCode(...ordinal) calls in this class. RESULT_REFRESH takes the edited FriendInfo
     * if one is returned and redraws whatever the result code. GET_RESULT redraws only on
     * RESULT_OK. The SMS invite case posts a message to the invite handler after 400 ms.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (SET_REQUEST_CODE.values()[requestCode]) {
            SET_REQUEST_CODE.RESULT_REFRESH -> {
                if (data != null && data.hasExtra("edit_friend_info") && data.getSerializableExtra("edit_friend_info") != null) {
                    mFriendInfo = data.getSerializableExtra("edit_friend_info") as FriendInfo
                }
                initProfile()
            }
            SET_REQUEST_CODE.GET_RESULT -> if (resultCode == Activity.RESULT_OK) initProfile()

            SET_REQUEST_CODE.SMS_INVITE_FREINDS_REQUEST_CODE -> {
                VeldarenAddrAPI.getInviteHandler().sendEmptyMessageDelayed(SET_REQUEST_CODE.SMS_INVITE_FREINDS_REQUEST_CODE.ordinal, 400)
            }
            else -> {
            }
        }
    }

    /**
     * 국가 코드 목록 초기화
     */
    fun setBasicInfo() {
        // Merges the major and full country lists. The removal that follows relies on
        // addFavoritiesAllCountryCode having put the "Q!" entry at index 0.
        arrGroupCountryNumberList = addFavoritiesAllCountryCode(CountryCallCodeManager.getInstance().get()!!.majorCountryNumberList, CountryCallCodeManager.getInstance().get()!!.allCountryNumberList)
        /* all country code 에서 qoobo는 제거해야함*/
        arrGroupCountryNumberList!!.removeAt(0)
    }

    /**
     * 즐겨찾기 국가 코드(qoobo 맨 위)와 전체 국가 코드를 합친다
     */
    internal fun addFavoritiesAllCountryCode(favCountryNumberList: ArrayList<CountryNumberData>, allCountryNumberList: ArrayList<CountryNumberData>): ArrayList<CountryNumberData> {
        val countryNumberList = ArrayList<CountryNumberData>()
        for (countryNumberData in favCountryNumberList) {
            if (QUtil.safeEqual(countryNumberData.countryIsoCode, "Q!"))
                countryNumberList.add(0, countryNumberData) // qoobo를 맨위로
            else
                countryNumberList.add(countryNumberData)
        }

        for (countryNumberData in allCountryNumberList) {
            if (countryNumberData.countryNumber != "")
                countryNumberList.add(countryNumberData)
        }
        return countryNumberList
    }

    /**
     * The lookup goes by personID, through Contacts or through FriendTable when Contacts is null,
     * and a miss clears personID. Then one of three paths runs: the special id draws the temp
     * profile; a saved contact is drawn directly; otherwise the person is searched by qid and, if
     * needed, on the server.
     */
    private fun getMemberInfo() {
        if (!TextUtils.isEmpty(personID)) {
            if (Contacts.getInstance() != null) {
                mFriendInfo = Contacts.getInstance().findPerson(personID)
            } else {
                mFriendInfo = FriendTable.getPersonInfo(personID)
            }
        }

        if (mFriendInfo == null) {
            personID = null
        }

        if (TextUtils.equals("15525470491", qid)) {
            initTempProfile()
        } else if (TextUtils.isEmpty(personID) || mFriendInfo == null) {   //친구가 아닌 QID, 이름 or 연락처 저장하지 않은 친구 처리
            // With no record, the person is looked up by qid. A record without personID, such as
            // one from the "tempInfo" extra, is drawn at once.
            if (mFriendInfo == null) {
                mFriendInfo = Contacts.getInstance().findPersonByQidWithSA(qid)
            } else {
                initProfile()
            }

            if (mFriendInfo != null) {
                personID = mFriendInfo!!.addrSeqNo
            }

            // personID was just set from addrSeqNo, so this works out to mFriendInfo != null with
            // a non-empty personID. For example, a found record with an empty addrSeqNo gives
            // false and triggers the server search.
            isExist = if (mFriendInfo != null) {
                if (TextUtils.isEmpty(personID)) {
                    !TextUtils.isEmpty(mFriendInfo!!.addrSeqNo)
                } else {
                    true
                }
            } else {
                false
            }

            if (isExist && !QUtil.safeEqual(type, TYPE_SEARCH)) {
                initProfile()
            } else {
                viewModel.showProgress()
                // inBackground parses the first result. It prefers the local contact with that id,
                // copying its name into the result and taking its addrSeqNo as personID when one
                // is set. Otherwise it builds a FriendInfo from the search data.
                VeldarenAddrAPI.requestToServerUserInfo(null, null, qid, object : APIListener<QpostSearchMemberInfo>() {
                    override fun inBackground(response: APIModel?): QpostSearchMemberInfo? {
                        var spi: QpostSearchMemberInfo? = null
                        if (response != null && response.resultData != null && response.successYN == "Y") {

                            spi = Gson().fromJson(response.resultData, QpostSearchMemberInfo::class.java)

                            if (spi!!.data.size > 0) {
                                val tempInfo = spi.data[0]
                                val info = Contacts.getInstance().findPersonByQidWithSA(tempInfo.qIdNoneDevice)
                                if (info != null) {
                                    tempInfo.custNm = info.name
                                }

                                if (info != null) {
                                    if (!TextUtils.isEmpty(info.addrSeqNo)) {
                                        personID = info.addrSeqNo
                                    }
                                    mFriendInfo = info
                                } else {
                                    mFriendInfo = FriendInfo.exChangeFromQpostSearchMemberInfoToPersonInfo(0, tempInfo)
                                }
                            }
                        }
                        return spi
                    }

                    override fun onPostExcute(info: QpostSearchMemberInfo?) {
                        viewModel.hideProgress()
                        // The screen is redrawn only when the search returned at least one entry.
                        if (info != null && info.data.size > 0) {
                            initProfile()
                        }
                    }
                })
            }
        }

        // Developer mode adds a row showing the raw qid.
        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            binding.qfriendProfileQidTitle.visibility = View.VISIBLE
            binding.qfriendProfileQidInput.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(qid))
                binding.qfriendProfileQidInput.text = qid
        } else {
            binding.qfriendProfileQidTitle.visibility = View.GONE
            binding.qfriendProfileQidInput.visibility = View.GONE
        }
    }

    /**
     * Requires personID, and isBuddyOnly people get a toast instead. Clearing doNotResume makes
     * onResume reload after the editor closes. The RESULT_REFRESH result also triggers a redraw.
     */
    fun onProfileEditClick(sender: View) {
        if (personID == null) return

        if (mFriendInfo!!.isBuddyOnly) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.sa_dont_modify))

        } else {
            doNotResume = false
            StartActivityManager(sender.context).activity(ProfileMemberEditActivity::class.java)
                    .putExtra("friends_info", mFriendInfo as Serializable)
                    .setRequestCode(SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                    .start()
        }
    }

    /**
     * A single click handler for both action buttons, routed by view id.
     */
    fun onActionButtonClick(sender: View) {
        when (sender.id) {
            R.id.member_qphone_image_layout -> actionQPhone()
            R.id.member_qmessage_image_layout -> actionQMessage()
        }
    }

    /**
     * 메시지 버튼 이벤트
     */
    private fun actionQMessage() {
        if (mFriendInfo != null) {
            if (!mFriendInfo!!.isLikeFriend) {
                mFriendInfo!!.q_id = null
            }
            if (MessageDatabaseHelper.isQooboQid(mFriendInfo!!.q_id)) {
                // The device nation decides which room is created when none exists for this id.
                // Other nations create no room.
                if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                    if (ChattingTable.getChatSingleRoomByQidIndex(mFriendInfo!!.q_id) == null) {
                        ChatModel.createRoomNonMove("22600835867", "QooBo_QB")
                    }
                } else if (QUtil.safeEqual(DeviceInfo.getNationCode(), "SG")) {
                    if (ChattingTable.getChatSingleRoomByQidIndex(mFriendInfo!!.q_id) == null) {
                        ChatModel.createRoomNonMove("15600523372", "QooBo_SG")
                    }
                }

                StartActivityManager(this).activity(WebPageActivity::class.java)
                        .putExtra("url", "/gmkt.inc/mobile/cscenter/qoobolivechatting.aspx")
                        .putExtra("is_back_action_use_history", false)
                        .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                        .putExtra("qoobo_qid", mFriendInfo!!.q_id)
                        .setRequestCode(SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                        .start()
            } else {
                ChatModel.startChatting(this, mFriendInfo!!)
            }
        }
    }

    /**
     * qphone 버튼 이벤트
     */
    private fun actionQPhone() {
        // Taps are ignored during a call with someone else. With no call, the popup opens with the
        // friend's data when q_id is set, or with name and number when addrSeqNo resolves to a
        // phone number. During a call with this member, registrationForSIPCall runs instead.
        if (mFriendInfo == null) return
        if (CallManager.getInstance().isCalling && !CallManager.getInstance().isCallMember(mFriendInfo)) {
            return
        }

        val phoneNumber = QUtil.getPhoneNumberOrg(mFriendInfo!!.addrSeqNo)
        val popup = ActionButtonPopupWindow(this)

        if (!CallManager.getInstance().isCalling) {
            if (!TextUtils.isEmpty(mFriendInfo!!.q_id))
                popup.data(mFriendInfo).togglePopupWindow()
            else if (!TextUtils.isEmpty(phoneNumber)) {
                val name = mFriendInfo!!.name
                popup.data(name, mFriendInfo!!.number).togglePopupWindow()
            }
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }

    }

    /**
     * Only the first liveForumDates entry is used. Its room number passes through
     * setStoreEqualNation before the live screen opens.
     */
    fun onStoreInfoClick(v: View) {
        if (profileInfo == null) return

        if (profileInfo!!.liveForumDates != null && profileInfo!!.liveForumDates!!.size > 0) {
            val item = HashMap<String, String>()
            item["room_no"] = QUtil.setStoreEqualNation(profileInfo!!.liveForumDates!![0].roomNo)
            QMessageManager.goLiveVeldaren(v.context, item, null)
        }
    }

    /**
     * 프로필 크게 보기
     */
    fun onProfileImageClick(view: View) {
        // Nothing opens when there is no profile image path.
        if (mFriendInfo == null || mFriendInfo!!.profile_img_path == null || mFriendInfo!!.profile_img_path == "") return

        StartActivityManager(view.context).activity(PictureEditActivity::class.java)
                .putExtra("img_url", mFriendInfo!!.profile_img_path)
                .putExtra("is_save_picture", false)
                .start()
    }

    /**
     * Toggles the block state. On success, inBackground flips isBlock before the UI callback, so
     * onPostExcute reads the new state for its toast. It also resets CheckedMemberManager and
     * redraws only initProfileView, not the phone rows.
     */
    fun onBlocked(sender: View) {
        if (mFriendInfo != null) {
            viewModel.showProgress()

            VeldarenAddrAPI.requestToServerSetBlockUser(mFriendInfo!!.q_id, !mFriendInfo!!.isBlock, null, object : APIListener<APIModel>() {
                override fun inBackground(response: APIModel?): APIModel? {
                    if (response != null && response.isSuccessYN) {
                        mFriendInfo!!.setIsBlock(!mFriendInfo!!.isBlock)
                    }
                    return response
                }

                override fun onPostExcute(response: APIModel?) {
                    viewModel.hideProgress()

                    if (response != null && response.isSuccessYN) {
                        CheckedMemberManager.getInstance().init()

                        if (mFriendInfo!!.isBlock) {
                            ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.blocked_success), mFriendInfo!!.name))
                        } else {
                            ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.unblocked_success), mFriendInfo!!.name))
                        }
                        initProfileView()
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                    }
                }
            })
        }

    }

    /**
     * Blocked shows the unblock text with a red outline and red text. Unblocked shows the block
     * text on solid red with white text.
     */
    private fun changeBlockTvState(tv: TextView, isBlock: Boolean) {
        if (isBlock) {
            tv.text = MultilangUtil.getMultiLang(R.string.block_cancel)
            tv.setBackgroundResource(R.drawable.rounded_rect_storke_ff4141_background_rad_15)
            tv.setTextColor(Color.parseColor("#ff4141"))
        } else {
            tv.text = MultilangUtil.getMultiLang(R.string.block_action_text)
            tv.setBackgroundResource(R.drawable.rounded_rect_solid_ff4141_background_rad_15)
            tv.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * 전화번호 수정화면 이동
     */
    fun onClickEditPhoneNum(view: View) {
        // The editor returns with RESULT_REFRESH, and onActivityResult then redraws the profile.
        StartActivityManager(this).activity(EditFriendPhoneNumberActivity::class.java)
            .putExtra("friendInfo", mFriendInfo as Serializable)
            .setRequestCode(SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
            .start()
    }

    override fun onDestroy() {
        // Any custom dialog still showing is dismissed before the activity is torn down.
        viewModel.hideCustomDialog()
        super.onDestroy()
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    override fun createViewModel() {
        // onCreate casts viewModel to TempViewModel, which works because of the class chosen here.
        super.createViewModel(TempViewModel::class.java)
    }
}
