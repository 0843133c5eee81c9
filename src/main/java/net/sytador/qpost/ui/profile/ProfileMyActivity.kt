/*
 * Shows the signed-in user's profile and keeps it in step with the server and with child screens.
 * The profile covers name, status text, Q number, mobile number, email or login id, profile image,
 * square details, call points, and message and call forwarding state. onCreate first fills views
 * from the shared VeldarenMyInfo that myInfo() returns, then refreshes that object with getMyInfo
 * and loads points with getQpoint. onResume redraws through setPersonInfo. Buttons open child
 * screens using request codes that are ordinals of StartActivityManager.SET_REQUEST_CODE, and
 * onActivityResult writes their results into the shared info before redrawing that section. A
 * bottom sheet shows a QR code whose URL the myQrcode getter builds once and caches.
 */
package net.sytador.qpost.ui.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerAdapter
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.data.QASCallForwardingData
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.GalleyInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.databinding.MyProfileBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.SideMenuInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.ZoomSettingActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.sign.VerificationMobileNoActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.TempViewModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

class ProfileMyActivity : ViewModelActivity(), PopupWindowListener {

    /**
     * Set only from the INTENT_SETTING_MYINFO result and handed back to the caller as "isListInit"
     * when the user leaves by back press.
     */
    private var isUpdate: Boolean = false
    /**
     * Nullable because onActivityResult assigns it from Bundle.getString; goEditQnumberAlert
     * unwraps it with !!, so a null value there throws.
     */
    private var strQphoneNo: String? = ""
    /**
     * Filled from the cached info in setBasicInfo and from the server reply in getMyInfo; both
     * setPersonInfo and getMyInfo pass it through QUtil.getCountryIsoCodeAndPhoneNumber.
     */
    private var strIQPhoneNo: String = ""

    /**
     * Stays empty until the myQrcode getter first builds the URL; the QR screenshot file name and
     * the share text both read it.
     */
    private var myQnumber: String = ""
    /**
     * Cache for the myQrcode getter: an empty value means the URL has not been built yet, and once
     * set it is never rebuilt for this activity instance.
     */
    private var myQrcodeUrl: String = ""
    /**
     * Created in setBasicInfo; initCallForward attaches and fills it, so setBasicInfo must run
     * before any initCallForward call, including the one in onActivityResult.
     */
    internal lateinit var callForwardAdapter: CallForwardListAdapter
    internal lateinit var binding: MyProfileBinding

    /**
     * Original-size profile image path that was last drawn; getMyInfo compares the server value
     * against it to decide whether to redraw, and onProfileImageClick opens the editor only when
     * it is non-empty.
     */
    internal var profileOrgPath: String = ""

    /**
     * Root view captured in the setContentView override so that onDestroy can walk it and drop
     * drawables.
     */
    private var mContentView: ViewGroup? = null
    /**
     * Set just before finishing on a back press.
     */
    internal var isBackAnimation: Boolean = false
    /**
     * Set by the QR bottom sheet's bind listener; the save button's runnable reads it and does
     * nothing while it is null.
     */
    var qrcodeImageView: ImageView? = null

    /**
     * setContentLayout must run first because every later step reads views through binding or
     * findViewById.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.my_profile)
        binding.viewModel = viewModel as TempViewModel

        try {
            val window = window
            // On API 23 and above, the status bar turns white and the light-status flag is set on
            // the header so the status icons draw dark. Any exception here is swallowed so styling
            // cannot stop the screen from opening.
            if (Build.VERSION.SDK_INT >= 23) {
                window.statusBarColor = Color.parseColor("#ffffff")
                findViewById<ConstraintLayout>(R.id.header_layout).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        } catch (e2: Exception) {
        }

        if (null == myInfo()) {
            finish()
        }
        // Order matters: setBasicInfo draws from the cached info and creates callForwardAdapter,
        // then getMyInfo refreshes from the server and redraws the image only if it changed.
        setBasicInfo()
        getMyInfo()

        getQpoint()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every return to the screen, so changes made to the shared info by child
        // screens or by getMyInfo show up.
        setPersonInfo()

        // 마이페이지 콜포인트
        var callPoints = SharedPreferenceManager.getInstance().myCallPoints
        if (!TextUtils.isEmpty(callPoints)) {
            val pointCountTextView = findViewById<TextView>(R.id.profile_call_point_count_text)
            if (callPoints.contains(",")) {
                callPoints = callPoints.replace(",", "")
                SharedPreferenceManager.getInstance().setMyCallPoints(callPoints)
            }
            // "#,###" groups thousands and prints no fraction digits, so a value such as 1234.6
            // shows as "1,235".
            val formatter = DecimalFormat("#,###")
            var point: Double = 0.0
            try {
                point = callPoints.toDouble()
            } catch (e: NumberFormatException) {
            }
            pointCountTextView.text = formatter.format(point)
        }
    }

    override fun onBackPressed() {
        isBackAnimation = true
        // The result carries whether a profile edit came back from INTENT_SETTING_MYINFO.
        setResult(Activity.RESULT_OK, Intent().putExtra("isListInit", isUpdate))
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

    fun goMyGallery(v: View) {
        // Opens the user's own square room by passing its room number under "room_no".
        val squareRoomNumber: String = ChatModel.getMySquareRoomNo()
        val optionMap: HashMap<String, String> = HashMap()
        optionMap.put("room_no", squareRoomNumber)
        QMessageManager.goLiveVeldaren(v.context, optionMap, null)
    }

    /** A square renamed from its info list: this screen shows no square name, so it only redraws. */
    fun changeName(roomNo: String?, roomName: String?, welcomeMsg: String?) {
        setPersonInfo()
    }

    /**
     * Redraws the visible fields from the shared info and the local fields. The Q number is
     * written only when it is non-empty, so an empty value keeps the previous text.
     */
    fun setPersonInfo() {
        // Qnumber
        val tvPhoneNumber = findViewById<TextView>(R.id.profile_qnumber_my_body)
        if (!TextUtils.isEmpty(strQphoneNo)) {
            tvPhoneNumber.setText(strQphoneNo)
        }

        // Name
        val myCustNm = myInfo().custNm
        binding.profileNameText.setText(myCustNm)

        // 상태 메시지
        val statusMsg = myInfo().statMemo
        if (!TextUtils.isEmpty(statusMsg)) {
            binding.myProfileStatusMsgTv.setText(statusMsg)
        } else {
            binding.myProfileStatusMsgTv.setText(MultilangUtil.getMultiLang(R.string.status_display))
        }

        // Mobile Number
        val mobileNumberInput = findViewById<TextView>(R.id.profile_phone_number_text)
        val myMobileNo = myInfo().hpNo
        if (TextUtils.isEmpty(myMobileNo)) {
            mobileNumberInput.setText(MultilangUtil.getMultiLang(R.string.profile_register_mobile_number))
        } else {
            mobileNumberInput.setText(QUtil.getCountryIsoCodeAndPhoneNumber(myMobileNo))

            // 휴대번호 long click 시 클립보드에 복사.
            mobileNumberInput.setOnLongClickListener {
                val phoneNumber: String = QUtil.getOnlyPhoneNumber(myMobileNo)
                val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("text", phoneNumber)
                clipboard.setPrimaryClip(clip)

                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_phone_number))
                true
            }
        }

        // IQ Phone Number
        if (!TextUtils.isEmpty(strIQPhoneNo)) {
            strIQPhoneNo = QUtil.getCountryIsoCodeAndPhoneNumber(strIQPhoneNo)
        }
        // When the customer number equals the login id, the email is shown; otherwise the login id
        // itself is shown in the email row.
        if (myInfo().custNo == myInfo().loginId) {
            binding.profileEmailAddressText.setText(myInfo().email)
        } else {
            binding.profileEmailAddressText.setText(myInfo().loginId)
        }

        // Profile Image
        profileOrgPath = myInfo().orgProfileimagePath ?: ""
        val profile_sex = myInfo().gender
        MediaManager.callToImageDownloaderFor250(profileOrgPath, binding.profileRoundImg, profile_sex)

        // 스퀘어 정보 영역
        var squarePenName: String? = myInfo().squarePenName
        if (squarePenName == null) {
            squarePenName = ""
        }
        if (!TextUtils.isEmpty(squarePenName)) {
            binding.myProfileStoreLayout.setVisibility(View.VISIBLE)
            binding.myStoreNameTv.setText(squarePenName)
            val squareData: GalleyInfo? = myInfo().galleryInfo
            if (squareData != null) {
                val squareImgUrl: String? = squareData.imgUrl
                if (!TextUtils.isEmpty(squareImgUrl)) {
                    // Unlike setBasicInfo, this path uses the gallery image and counts from
                    // galleryInfo, with a default placeholder while the image loads.
                    Glide.with(this@ProfileMyActivity).load(MediaManager.imageUrlCheck(squareImgUrl))
                        .placeholder(R.drawable.img_default)
                        .into(binding.myStoreRoundImg)
                }
                binding.myStoreFollowerCntTv.setText(String.format(MultilangUtil.getMultiLang(R.string.input_fellow_cnt), squareData.followerCnt))
                binding.myStoreVisitorCntTv.setText(String.format(MultilangUtil.getMultiLang(R.string.input_visitor_cnt), squareData.visitCnt))
            }
        } else {
            binding.myProfileStoreLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Runs once from onCreate. It captures the Q numbers, draws the name, status and square block,
     * creates the forwarding adapter, and then initialises both forwarding sections from the
     * cached flags.
     */
    fun setBasicInfo() {
        // The recycler needs a layout manager before initCallForward attaches the adapter.
        binding.myProfileBasicphoneForwardRecycler.setLayoutManager(LinearLayoutManager(this@ProfileMyActivity, LinearLayoutManager.VERTICAL, false))

        // Qnumber
        strQphoneNo = myInfo().qphoneNo

        // IQ Phone Number
        strIQPhoneNo = myInfo().iqpNumber

        // Name
        val myCustNm = myInfo().custNm
        binding.profileNameText.setText(myCustNm)

        // 상태 메시지
        val statusMsg = myInfo().statMemo
        if (!TextUtils.isEmpty(statusMsg)) {
            binding.myProfileStatusMsgTv.setText(statusMsg)
        } else {
            binding.myProfileStatusMsgTv.setText(MultilangUtil.getMultiLang(R.string.status_display))
        }

        // Profile Image
        profileOrgPath = myInfo().orgProfileimagePath ?: ""
        callForwardAdapter = CallForwardListAdapter(this@ProfileMyActivity, R.layout.profile_call_forward_list_item)
        // Null flags become "", which the forwarding init methods treat as not set.
        val basicCallForwardYn: String = myInfo().getCallForwardingYN() ?: ""
        val messageForwardYn: String = myInfo().getMsgForwarding_no() ?: ""

        // 스퀘어 정보 영역
        var squarePenName: String? = myInfo().squarePenName
        if (squarePenName == null) {
            squarePenName = ""
        }

        if (!TextUtils.isEmpty(squarePenName)) {
            binding.myProfileStoreLayout.setVisibility(View.VISIBLE)
            binding.myStoreNameTv.setText(squarePenName)
            if (!TextUtils.isEmpty(myInfo().squareThumbImageUrl)) {
                Glide.with(this@ProfileMyActivity).load(MediaManager.imageUrlCheck(myInfo().squareThumbImageUrl))
                    .into(binding.myStoreRoundImg)
            }
            // Square counts come from a separate server call rather than the cached info.
            initStoreFellowVisitCnt()
        } else {
            binding.myProfileStoreLayout.setVisibility(View.GONE)
        }

        // The QID row is visible only while developer mode is on.
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {
            binding.myProfileQidTitle.setVisibility(View.VISIBLE)
            binding.profileQidText.setVisibility(View.VISIBLE)
            binding.profileQidText.setText(myInfo().getqID())
        } else {
            binding.myProfileQidTitle.setVisibility(View.GONE)
            binding.profileQidText.setVisibility(View.GONE)
        }

        initMsgForward(messageForwardYn)
        initCallForward(basicCallForwardYn)
    }

    private fun initStoreFellowVisitCnt() {
        // inBackground parses the reply JSON into SideMenuInfo and returns null when the call
        // failed or has no result string. onPostExcute then reads counts from the first data entry
        // and does nothing when the list is missing or empty.
        VeldarenAPI.requestToserverGetSideMenuInfo(object : APIListener<SideMenuInfo>() {
            override fun inBackground(aMobileApiModel: APIModel?): SideMenuInfo? {
                if (aMobileApiModel != null && aMobileApiModel.isSuccessYN()) {
                    if (aMobileApiModel.getResultStr() != null) {
                        val sideMenuInfo = Gson().fromJson(aMobileApiModel.getResultStr(), SideMenuInfo::class.java)
                        if (sideMenuInfo != null) {
                            if (sideMenuInfo.getData() != null && sideMenuInfo.getData().size > 0) {
                                sideMenuInfo.setData(sideMenuInfo.getData())
                            }
                            if (sideMenuInfo.getPromoter_info() != null) {
                                sideMenuInfo.setPromoter_info(sideMenuInfo.getPromoter_info())
                            }
                        }
                        return sideMenuInfo
                    }
                }
                return null
            }

            override fun onPostExcute(sideMenuInfo: SideMenuInfo?) {
                if (sideMenuInfo != null && sideMenuInfo.getData() != null && sideMenuInfo.getData().size > 0) {
                    val listItem = sideMenuInfo.getData().get(0)
                    var followCnt: String? = listItem.getFollower_cnt()
                    var visitorCnt: String? = listItem.getVisit_cnt()
                    try {
                        // Counts above 9999 are capped: 12000 shows as "+9,999" and 2500 shows as
                        // "2,500" (US grouping). A value that does not parse keeps its raw string.
                        val count = Integer.parseInt(followCnt)
                        followCnt = if (count > 9999) {
                            "+9,999"
                        } else {
                            NumberFormat.getNumberInstance(Locale.US).format(count.toLong())
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                    try {
                        val count = Integer.parseInt(visitorCnt)
                        visitorCnt = if (count > 9999) {
                            "+9,999"
                        } else {
                            NumberFormat.getNumberInstance(Locale.US).format(count.toLong())
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                    binding.myStoreFollowerCntTv.setText(String.format(MultilangUtil.getMultiLang(R.string.input_fellow_cnt), followCnt))
                    binding.myStoreVisitorCntTv.setText(String.format(MultilangUtil.getMultiLang(R.string.input_visitor_cnt), visitorCnt))
                }
            }
        })
    }

    // 메시지 착신전환 처리.
    private fun initMsgForward(forwardingNum: String) {
        // Forwarding counts as set when QUtil.isSafeEmptyCheck accepts the value and it is longer
        // than two characters.
        if (QUtil.isSafeEmptyCheck(forwardingNum) && forwardingNum.length > 2) { // 착신이 설정이 있는 경우.
            binding.myProfileMsgForwardState.text = MultilangUtil.getMultiLang(R.string.is_forward_state)
            binding.myProfileMsgForwardStateLayout.visibility = View.VISIBLE

            // Qnumber(이름) 형태를 Qnumber와 이름으로 분리.
            if (forwardingNum.contains("(")) {
                // Splits "number(name)" at the first "(" and drops the last character as the
                // closing bracket; for example "0101234(Home)" gives Q number "0101234" and name
                // "Home". Without a "(", both text views keep their earlier text.
                val firstIndex: Int = forwardingNum.indexOf("(")
                val strQnumber: String = forwardingNum.substring(0, firstIndex)
                val strName: String = forwardingNum.substring(firstIndex + 1, forwardingNum.length - 1)
                if (!TextUtils.isEmpty(strName)) {
                    binding.myProfileMsgForwardIdInput.text = strName
                }
                if (!TextUtils.isEmpty(strQnumber)) {
                    binding.myProfileMsgForwardQnumberInput.text = strQnumber
                }
            }
        } else { // 착신 설정하지 않은 경우.
            binding.myProfileMsgForwardState.text = MultilangUtil.getMultiLang(R.string.is_not_forward_state)
            binding.myProfileMsgForwardStateLayout.visibility = View.GONE
        }
    }

    // 기본 번호 착신 정보.
    private fun initCallForward(forwardingYn: String) {
        // When QUtil.safeEqualYn accepts the flag, the list is shown and the forwarding numbers
        // are fetched with an empty argument.
        if (QUtil.safeEqualYn(forwardingYn)) {
            binding.myProfileBasicphoneForwardState.text = MultilangUtil.getMultiLang(R.string.is_forward_state)
            binding.myProfileBasicphoneForwardRecycler.visibility = View.VISIBLE
            binding.myProfileBasicphoneForwardRecycler.adapter = callForwardAdapter

            ASAPIManager.getInstance().requestASForToPhoneGetNumber("", object : APIListener<QASCallForwardingData>() {
                override fun inBackground(aMobileApiModel: APIModel?): QASCallForwardingData? {
                    try {
                        // A "200" reply replaces the adapter data with the parsed list in reverse
                        // order, a "404" clears it, and any other reply shows a server-failure
                        // toast. If parsing yields null, the !! throws into the catch and the old
                        // data stays.
                        if (aMobileApiModel != null && QUtil.safeEqual(aMobileApiModel.getReturnCode(), "200")) {
                            val callForwardingData: QASCallForwardingData = QASCallForwardingData().fromJson(aMobileApiModel.getResultStr(), QASCallForwardingData::class.java)!!
                            Collections.reverse(callForwardingData.data) // 기본정보 보여지는 순서 변경

                            callForwardAdapter.setData(callForwardingData.data)
                        } else if (aMobileApiModel != null && QUtil.safeEqual(aMobileApiModel.getReturnCode(), "404")) {
                            callForwardAdapter.allItems!!.clear()
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Always returns null; the adapter is filled inside inBackground, so
                    // onPostExcute only has to notify.
                    return null
                }

                override fun onPostExcute(forwardingData: QASCallForwardingData?) {
                    callForwardAdapter.notifyDataSetChanged()
                }
            })
        } else { // 착신 설정하지 않은 경우.
            binding.myProfileBasicphoneForwardState.text = MultilangUtil.getMultiLang(R.string.is_not_forward_state)
            binding.myProfileBasicphoneForwardRecycler.visibility = View.GONE
        }
    }

    // 자식 페이지에서 넘어오는 변경 정보를 받아 반영한다.
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) return

        // Request codes are ordinals of SET_REQUEST_CODE, so values()[requestCode] maps them back;
        // a code outside the enum's range throws.
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            // onZoomSettingClick uses this same request code, so a zoom screen result carrying
            // "myprofile_update" also lands here and triggers a server reload.
            StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_MYINFO -> if (data != null && data.hasExtra("myprofile_update")) {
                isUpdate = data.getBooleanExtra("myprofile_update", false)
                getMyInfo()
            }
            // Only the local field and the view change; the shared info's Q number is left as it
            // was.
            StartActivityManager.SET_REQUEST_CODE.INTENT_CHANGE_QNUMBER -> {
                if (data != null && data.hasExtra("postQNumber")) {
                    val bundle = data.extras!!
                    strQphoneNo = bundle.getString("postQNumber")
                    val numberText = findViewById<View>(R.id.profile_qnumber_my_body) as TextView
                    if (!TextUtils.isEmpty(strQphoneNo)) {
                        numberText.setText(strQphoneNo)
                    }
                } else {
                    Log.e("ProfileMyActivity", "strQphoneNo")
                }
            }
            // The extra decides Y or N in the shared info; without the extra the existing flag is
            // kept. Either way the section redraws from the shared info.
            StartActivityManager.SET_REQUEST_CODE.INTENT_CALL_FORWARDING -> {
                if (data != null && data.hasExtra("call_forwarding")) {
                    val bundle = data.extras!!
                    val isUseForwarding: Boolean = bundle.getBoolean("call_forwarding")
                    if (isUseForwarding) {
                        Veldaren.instance.getMyInfo()!!.setCallForwardingYn("Y")
                    } else {
                        Veldaren.instance.getMyInfo()!!.setCallForwardingYn("N")
                    }
                }

                val callForwardingYn: String = myInfo().callForwardingYN
                initCallForward(callForwardingYn)
            }
            // Forwarding on stores the returned "qnum_name"; forwarding off or a missing extra
            // clears the number to "", which initMsgForward shows as not set.
            StartActivityManager.SET_REQUEST_CODE.INTENT_MESSAGE_FORWARDING -> {
                if (data != null && data.hasExtra("message_forwarding")) {
                    val bundle = data.extras!!
                    val isMessageForwarding: Boolean = bundle.getBoolean("message_forwarding")
                    val strIntentIqpNumber: String? = data.getStringExtra("qnum_name")
                    if (isMessageForwarding) {
                        Veldaren.instance.getMyInfo()!!.setMsgForwarding_no(strIntentIqpNumber)
                    } else {
                        Veldaren.instance.getMyInfo()!!.setMsgForwarding_no("")
                    }
                } else {
                    Veldaren.instance.getMyInfo()!!.setMsgForwarding_no("")
                }

                val messageForwardYn: String = myInfo().msgForwarding_no
                initMsgForward(messageForwardYn)
            }
            else -> {
            }
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The cast assumes the layout root is a ViewGroup; onDestroy uses this reference.
        mContentView = view as ViewGroup
    }

    override fun onDestroy() {
        // Drawables are cleared before super.onDestroy, while the views still exist.
        nullViewDrawablesRecursive(mContentView)
        mContentView = null
        super.onDestroy()
    }

    /**
     * Depth-first: children are cleared before their parent. For a leaf view the ViewGroup cast
     * throws, the exception is swallowed, and only the view itself is cleared.
     */
    private fun nullViewDrawablesRecursive(view: View?) {
        if (view != null) {
            try {
                val viewGroup: ViewGroup = view as ViewGroup
                val childCount: Int = viewGroup.getChildCount()
                for (index in 0 until childCount) {
                    nullViewDrawablesRecursive(viewGroup.getChildAt(index))
                }
            } catch (e: Exception) {
            }
            nullViewDrawable(view)
        }
    }

    /**
     * Every view loses its background; image views also lose their image. The failed cast for
     * non-image views is ignored.
     */
    private fun nullViewDrawable(view: View) {
        try {
            view.background = null
        } catch (e: Exception) {
        }
        try {
            val imageView: ImageView = view as ImageView
            imageView.setImageDrawable(null)
            imageView.background = null
        } catch (e: Exception) {
        }
    }

    fun onProfileEditClick(sender: View) {
        // The result returns through onActivityResult under INTENT_SETTING_MYINFO.
        StartActivityManager(sender.context).activity(ProfileMySettingActivity::class.java)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_MYINFO.ordinal)
            .start()
    }

    fun onZoomSettingClick(sender: View) {
        StartActivityManager(sender.context).activity(ZoomSettingActivity::class.java)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_MYINFO.ordinal)
            .start()
    }

    // 휴대번호 인증 페이지 이동.
    fun goCertPhoneNumber(sender: View) {
        // 이전 페이지에 따라 분기
        VerificationMobileNoActivity.setCurrentType(VerificationMobileNoActivity.CASE_TYPE.MYPROFILE)

        // No request code is set, so this screen's result is not handled by onActivityResult.
        StartActivityManager(sender.context).activity(VerificationMobileNoActivity::class.java)
            .start()
    }

    // 기본번호 착신전환 페이지로 이동.
    fun goCallForwarding(view: View) {
        // The result comes back under INTENT_CALL_FORWARDING and updates the call forwarding flag.
        StartActivityManager(view.context).activity(CallForwardingActivity::class.java)
            .setRequestCode(net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE.INTENT_CALL_FORWARDING.ordinal)
            .start()
    }

    // 메시지 착신전환 페이지로 이동.
    fun goMessageForwarding(view: View) {
        val intent: Intent = intent
        val forwardingNum: String
        // The number handed to the forwarding screen comes from this activity's own launch intent
        // when that intent has "message_forwarding"; otherwise it comes from the shared info.
        if (intent.hasExtra("message_forwarding")) {
            forwardingNum = intent.getStringExtra("qnum_name").toString()
        } else {
            forwardingNum = Veldaren.instance.getMyInfo()!!.msgForwarding_no
        }
        StartActivityManager(view.context).activity(MessageForwardingActivity::class.java)
            .putExtra("qnum_name", forwardingNum)
            .setRequestCode(net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE.INTENT_MESSAGE_FORWARDING.ordinal)
            .start()
    }

    fun goQRcodePage(view: View) {
        // Builds a sheet with save and share buttons. The bind listener finds the QR image view
        // when the sheet's content is bound and loads the QR URL into it.
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.setTitle(MultilangUtil.getMultiLang(R.string.scan_in_qrcode_dialog))
        bottomSheetDialog.addContentsView(R.layout.profile_qrcode_layout)
        bottomSheetDialog.addButton(
            CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.save_image_in_profile),
                ContextCompat.getColor(baseContext, R.color.color_303030)
            ) {
                // 저장 전에 권한을 확인한다.
                val runnable = Runnable {
                    val imageView = qrcodeImageView
                    if (imageView != null) {
                        val message = MultilangUtil.getMultiLang(R.string.qrcode_scan_save_album)

                        // Layout params are saved before the screenshot and restored afterwards,
                        // so the view keeps its size in the sheet.
                        val imageViewOriginalParams = imageView.layoutParams
                        MediaManager.screenShotView(imageView, "qrcode$myQnumber")
                        imageView.layoutParams = imageViewOriginalParams
                        ToastUtil.showToastCenter(message)
                    }
                }
                val permissionCheck: Boolean
                val context = it.getSafeContext()
                if (context is Activity) {
                    // Devices above API 32 check the media permission and older ones check
                    // storage. The save runs at once when isCheck returns true, or later from
                    // onGranted; a denial or a non-Activity context does nothing.
                    permissionCheck = (if (Build.VERSION.SDK_INT > 32 /*Build.VERSION_CODES.S_V2*/) Veldaren.PERMISSION.MEDIA else Veldaren.PERMISSION.STORAGE)
                        .isCheck(context, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                runnable.run()
                            }

                            override fun onDenied() {}
                        })
                } else {
                    permissionCheck = false
                }

                if (permissionCheck) {
                    runnable.run()
                }
            })

        bottomSheetDialog.addButton(
            CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.share),
                ContextCompat.getColor(baseContext, R.color.color_303030)
            ) {
                // The share text uses the site host plus "/live10pr/" and the Q number; the QR
                // image URL comes from the cached getter.
                ShareTypeActivity.Info()
                    .DeliveryMsg(QUtil.getSiteHost(DeviceInfo.getNationCode()) + "/live10pr/" + myQnumber)
                    .qrImageUrl(myQrcode)
                    .start(view.context)
                bottomSheetDialog.dismiss()
            })
        bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val contentView = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
                val layoutParams = contentView.parent as View
                val bottomSheetBehavior = BottomSheetBehavior.from(layoutParams)
                // Kept in a field so the save button's runnable can screenshot the same view after
                // binding.
                qrcodeImageView = bottomSheetDialog.findViewById(R.id.profile_qrcode_image)

                // qr 코드 이미지 등록.
                if (qrcodeImageView != null) {
                    Glide.with(qrcodeImageView!!).load(myQrcode).into(qrcodeImageView!!)
                }
            }
        })
        viewModel.showBottomSheetDialog(bottomSheetDialog)
    }

    /**
     * Builds the QR URL on first use and then returns the cached value, so later name or image
     * changes do not show until the activity is recreated.
     */
    private val myQrcode: String
        get() {
            if (TextUtils.isEmpty(myQrcodeUrl)) {
                val baseUri = "http://qrcode.example/bar.livebar.qr"
                // The base address is passed through the developer-mode URL change with the
                // nation's site host before the parameters are added.
                val changeURI = QUtil.changeUrlForDeveloper(baseUri, QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))
                val uriHelper = UriHelper(changeURI)
                val language = DeviceInfo.getNationCode()

                // The stored app version is used when present; otherwise the package's versionName
                // is used, and a missing package yields "".
                var appVersion = SharedPreferenceManager.getInstance().appVersion
                val mInfo = Veldaren.instance.getMyInfo()!!
                myQnumber = mInfo.qphoneNo // 현재 내 Qnumber 정보를 저장.
                if (TextUtils.isEmpty(appVersion)) {
                    val qapp = Veldaren.instance
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo = qapp.packageManager.getPackageInfo(qapp.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        appVersion = ""
                    }
                    if (packageInfo != null) {
                        appVersion = packageInfo.versionName
                    }
                }
                // The URL carries the profile link as "code", the checked image URL as "primage",
                // the name as "prname" and the app version as "v".
                uriHelper.addParameter("code", QUtil.getSiteHost(language) + "/live10pr/" + myQnumber)
                uriHelper.addParameter("primage", MediaManager.imageUrlCheck(mInfo.profileimagePath))
                uriHelper.addParameter("prname", mInfo.custNm)
                uriHelper.addParameter("v", appVersion)
                myQrcodeUrl = uriHelper.uri.toString()
            }

            return myQrcodeUrl
        }

    fun goChargeCallPoint(sender: View) {
        // 콜포인트 충전 페이지는 자동 로그인 후 이동한다.
        val baseUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) +
            "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx" +
            "?__langcd=" + SharedPreferenceManager.getInstance().localeCheckIn
        // The charge page URL, with the language code appended, is wrapped by the auto-login
        // helper before it is opened in the web activity.
        val url: String = QUtil.getAutoLoginAfterUrl(baseUrl, true, false)
        StartActivityManager(sender.context).activity(WebPageActivity::class.java)
            .putExtra("url", WebPageContents.checkFlowParam(url, "", ""))
            .start()
    }

    override fun onBackButtonClick(sender: View) {
        onBackPressed()
    }

    // 마이페이지 콜포인트
    fun getQpoint() {
        // Fills the same points text view that onResume also writes from preferences.
        QUtil.setQpoint(findViewById<TextView>(R.id.profile_call_point_count_text))
    }

    fun myInfo(): VeldarenMyInfo {
        // Every profile read on this screen goes through this accessor; the !! throws when the
        // shared info is null.
        return Veldaren.instance.getMyInfo()!!
    }

    fun getMyInfo() {
        VeldarenAddrAPI.requestToServerGetMyInfo(object : APIListener<VeldarenMyInfo?>() {
            // Set in inBackground and read in onPostExcute, so the image is downloaded again only
            // when the original path changed.
            var redrawImage: Boolean = false
            override fun inBackground(aMobileApiModel: APIModel?): VeldarenMyInfo? {
                if (aMobileApiModel != null && aMobileApiModel.isSuccessYN()) {
                    val veldarenMyInfo = Gson().fromJson(aMobileApiModel.getResultStr(), VeldarenMyInfo::class.java)
                    if (veldarenMyInfo != null && aMobileApiModel.getSuccessYN() == "Y") {
                        if (null != veldarenMyInfo.data && veldarenMyInfo.data.size > 0) {
                            // When the server's original image path differs from the one last
                            // drawn, both image paths are copied into the shared info and a redraw
                            // is flagged.
                            if (!QUtil.safeEqual(profileOrgPath, veldarenMyInfo.data.get(0).getOrgProfileimagePath())) {
                                profileOrgPath = veldarenMyInfo.data.get(0).getOrgProfileimagePath()
                                redrawImage = true
                                myInfo().setOrgProfileimagePath(veldarenMyInfo.data.get(0).getOrgProfileimagePath())
                                myInfo().setProfileimagePath(veldarenMyInfo.data.get(0).getProfileimagePath())
                            }

                            // 스퀘어 정보
                            val gallery = veldarenMyInfo.gallery
                            // The response's gallery is attached to its first data item, not to
                            // the shared info.
                            veldarenMyInfo.data.get(0).gallery = gallery
                            if (!TextUtils.isEmpty(veldarenMyInfo.data.get(0).iqpNumber)) {
                                val iqpNumber: String = QUtil.getCountryIsoCodeAndPhoneNumber(veldarenMyInfo.data.get(0).iqpNumber)
                                strIQPhoneNo = iqpNumber
                            }

                            val gender = veldarenMyInfo.data.get(0).gender
                            if (!TextUtils.isEmpty(gender)) {
                                myInfo().setGender(gender)
                            }

                            myInfo().setCertHpNoList(veldarenMyInfo.getCertHpNoList())
                            myInfo().setPhoneSendNo(veldarenMyInfo.getPhoneSendNo())
                            myInfo().setLinked_nation_cd(veldarenMyInfo.getLinked_nation_cd())

                            // Copies forwarding, conference, ARS, device, QP, IQ number, name and
                            // pen name from the first data item into the shared info; onResume and
                            // onActivityResult later read them back.
                            myInfo().meetingList = veldarenMyInfo.meetingList
                            myInfo().setForward(veldarenMyInfo.data.get(0).forward_yn)
                            myInfo().setMsgForwarding_no(veldarenMyInfo.data.get(0).getMsgForwarding_no())
                            myInfo().setConference(veldarenMyInfo.data.get(0).conference_yn)
                            myInfo().setArs(veldarenMyInfo.data.get(0).ars_yn)
                            myInfo().setDevice(veldarenMyInfo.data.get(0).device_yn)
                            myInfo().setQpid(veldarenMyInfo.data.get(0).qpid)
                            myInfo().setQpnationcd(veldarenMyInfo.data.get(0).qpnationcd)
                            myInfo().setIqpNumber(veldarenMyInfo.data.get(0).iqpNumber)
                            myInfo().setCustNm(veldarenMyInfo.data.get(0).getCustNm())
                            myInfo().setSquarePenName(veldarenMyInfo.data.get(0).squarePenName)
                            // A non-empty pen name sets the first-nickname-dialog flag, and
                            // setSharedModel saves the user info.
                            val userInfo = UserInfo.getUserInfo(this@ProfileMyActivity)
                            if (null != userInfo) {
                                if (!TextUtils.isEmpty(myInfo().squarePenName)) {
                                    userInfo.setIsFirstNicknameDialog(true)
                                }
                                userInfo.setSharedModel()
                            }

                            // Zoom 미팅 등록 개수 표시
                            if (veldarenMyInfo.meetingList != null && veldarenMyInfo.meetingList.size > 0) {
                                val finalListSize = veldarenMyInfo.meetingList.size
                                // post queues the text change on the view's UI thread; the label
                                // shows the meeting count or a "none registered" message.
                                binding.zoomMeetingCnt.post {
                                    binding.zoomMeetingCnt.text = String.format(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_zoom_info_status), finalListSize.toString())
                                }
                            } else {
                                binding.zoomMeetingCnt.post { binding.zoomMeetingCnt.text = MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__msg_no_registered_zoom_info) }
                            }
                        }
                    }
                    return veldarenMyInfo
                }
                return null
            }

            override fun onPostExcute(myInfo: VeldarenMyInfo?) {
                if (myInfo != null) {
                    if (redrawImage) {
                        // Uses the gender from the returned response object together with the
                        // updated profileOrgPath.
                        val profile_sex = myInfo.gender
                        MediaManager.callToImageDownloaderFor250(profileOrgPath, binding.profileRoundImg, profile_sex)
                    }
                }
            }
        })
    }

    override fun onCloseButtonClick(sender: View) {
        viewModel.hideCustomDialog()
    }

    fun goEditQnumberAlert(view: View) {
        StartActivityManager(view.context).activity(ProfileQnumberEditActivity::class.java)
            .putExtra("qnumber", strQphoneNo!!)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_CHANGE_QNUMBER.ordinal)
            .start()
    }

    fun onProfileImageClick(view: View) {
        // Nothing opens until a profile image path is known.
        if (!TextUtils.isEmpty(profileOrgPath)) {
            StartActivityManager(view.context).activity(PictureEditActivity::class.java)
                .putExtra("img_url", profileOrgPath)
                .start()
        }
    }

    /**
     * Inner class, so it is created with this activity's context and layout id; it binds one
     * forwarding entry per row.
     */
    inner class CallForwardListAdapter(context: Context, layoutID: Int) : RecyclerAdapter<CallForwardListAdapter.CallForwardListHolder, QASCallForwardingData>(context, layoutID) {
        /**
         * Each field is written only when its value is non-empty.
         */
        override fun onBindHolder(holder: CallForwardListHolder, position: Int) {
            val data: QASCallForwardingData? = if (getItem(position) != null) getItem(position) else null
            if (data != null) {

                // 이름
                if (!TextUtils.isEmpty(data.getTitle())) {
                    holder.nameInput.setText(data.getTitle())
                }

                // 번호
                var strCallForwardNumber = ""
                // The number is built as "<iso code> <phone>"; with only a phone number it starts
                // with a space, for example " 1234".
                if (!TextUtils.isEmpty(data.getNationNum()) && !TextUtils.isEmpty(QUtil.getCountryIsoCode(data.getNationNum()))) {
                    strCallForwardNumber = QUtil.getCountryIsoCode(data.getNationNum())
                }
                if (!TextUtils.isEmpty(data.getPhoneNum())) {
                    strCallForwardNumber = "$strCallForwardNumber ${data.getPhoneNum()}"
                }
                if (!TextUtils.isEmpty(strCallForwardNumber)) {
                    holder.numberInput.setText(strCallForwardNumber)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallForwardListHolder {
            return CallForwardListHolder(getView(parent, viewType), viewType)
        }

        // 기본번호 착신전환 정보를 위한 recyclerHolder.
        inner class CallForwardListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            internal var nameInput: TextView = itemView.findViewById(R.id.my_profile_basicphone_forward_name_input)
            internal var numberInput: TextView = itemView.findViewById(R.id.my_profile_basicphone_forward_number_input)
        }
    }

    //region Implement PopupWindowListener
    override fun getPopupWindowTargetView(): View {
        // Popups from PopupWindowListener anchor to the profile info layout.
        return binding.myprofileInfoLayout
    }
}
