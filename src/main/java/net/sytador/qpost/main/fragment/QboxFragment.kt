/*
 * Builds an account screen from a data-bound layout backed by a QboxModel. Most tiles and labels
 * are wired to open web pages in WebPageActivity. On resume it sends three server requests: order
 * counts, notice and point counts, and the user's profile. Each request goes through an
 * APIListener, where inBackground turns the raw APIModel into a typed result and onPostExcute
 * pushes that result into the view model or rebinds click targets. The login flag and nation code
 * from DeviceInfo decide which requests run, which counts are shown, which pages a click opens and
 * whether a tap goes to the login screen instead.
 */
package net.sytador.qpost.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.gson.Gson

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.WorkInBack
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.RequestToServerGetNoticeCount
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.QboxRenewalBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.SideMenuInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.qbox.QboxNewPageActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.QboxModel

/**
 * The no-arg constructor leaves newPageActivity null, so the logout callback navigates only for
 * instances built through the Context constructor with a QboxNewPageActivity.
 */
class QboxFragment : VeldaRenMainFragment {
    /**
     * Set in onCreateView. Any method that reads it before then, such as a server callback or
     * onHiddenChanged, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: QboxRenewalBinding
    lateinit var viewModel: QboxModel

    /**
     * Refreshed from DeviceInfo in onCreateView, initStartActivityBtn and
     * requestToServerGetNoticeCount. The order-info callback reads it to choose between the "qb"
     * count fields and the regular ones.
     */
    private var nationCd: String? = null

    constructor() : super()

    private var newPageActivity: Context? = null
    /**
     * Only a QboxNewPageActivity context is kept. Any other context is passed to the base class
     * and otherwise ignored here.
     */
    constructor(activityContext: Context) : super(activityContext) {
        if (activityContext is QboxNewPageActivity) {
            newPageActivity = activityContext
        }
    }

    override fun onClick(v: View) {}
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onRefreshList() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Set inside WorkInBack.backProcess and then passed to the access-log request as the page's
     * start time. onHiddenChanged resets it each time the fragment is shown again.
     */
    var START_TIME: Long = 0
    /**
     * The host context must be a ViewModelActivity, because both its bindingComponent and the
     * lifecycle owner come from that cast. Any other host throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = QboxModel()
        var binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.qbox_renewal, container,
                false, (context as ViewModelActivity).bindingComponent)
        // The binding must be assigned before initStartActivityBtn runs, because every click
        // binding below reads views from this.binding.
        this.binding = binding as QboxRenewalBinding
        // A binding of the layout to viewModel with this lifecycle owner lets LiveData-style
        // setters on QboxModel reach the views while the host is active.
        this.binding.viewModel = viewModel
        this.binding.lifecycleOwner = context as ViewModelActivity
        object : WorkInBack<Any?>() {
            override fun backProcess(param: Any?) {
                START_TIME = System.currentTimeMillis()
            }
        }.run()
        nationCd = DeviceInfo.getNationCode()
        viewModel.setIsLogin(DeviceInfo.isLogin())
        initStartActivityBtn()

        object : WorkInBack<Any?>() {
            override fun backProcess(param: Any?) {
                // Logs this page visit under PAGE_NO with the start time captured above.
                VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
            }
        }.run()

        if (!DeviceInfo.isLogin()) {
            // A logged-out user sees the sign-in label where the profile name would be. Once
            // logged in, requestToServerGetNoticeCount replaces it with the customer name.
            viewModel.setProfileName(MultilangUtil.getMultiLang(R.string.Qbox__btn_sign_in))
        }

        // Only logged-in users on nation "QB" get the adjusted tile constraints. Everyone else
        // keeps the layout as inflated.
        if (DeviceInfo.isLogin() && QUtil.safeEqual(nationCd, "QB")) {
            setLogoutQboxLayout()
        }
        return binding.root
    }

    /**
     * Clones the profile layout's current constraints and edits the copy. It gives two tiles a 15
     * dp right margin and the three tiles a 13:10 width-to-height ratio, then applies the copy
     * back. If one side of a tile is resolved at 130 px, the other becomes 100 px.
     */
    private fun setLogoutQboxLayout() {
        val qboxProfileLayout: ConstraintLayout = binding.qboxProfileLayout
        val set = ConstraintSet()
        set.clone(qboxProfileLayout)
        set.setMargin(binding.qboxQpostLayout.id, ConstraintSet.RIGHT, QUtil.dpToPixel(context, 15))
        set.setMargin(binding.qboxCouponLayout.id, ConstraintSet.RIGHT, QUtil.dpToPixel(context, 15))
        set.setDimensionRatio(binding.qboxQpostLayout.id, "13:10")
        set.setDimensionRatio(binding.qboxCouponLayout.id, "13:10")
        set.setDimensionRatio(binding.qboxQaccountLayout.id, "13:10")
        set.applyTo(qboxProfileLayout)
    }

    /**
     * Binds every click target on the screen. Most targets get a site-relative path, which
     * checkFlowParam receives later. The call-point charge link and the orderLayoutQuube link are
     * built as full URLs here.
     */
    fun initStartActivityBtn() {
        nationCd = DeviceInfo.getNationCode()
        val nation: String = DeviceInfo.getNationCode()
        val localeCodeValue: String = SharedPreferenceManager.getInstance().getLocaleCheckIn()
        // With locale code "en", the charge URL is the nation's site URL, then the QPointCharge
        // path, then "?__langcd=en". getAutoLoginAfterUrl then wraps it.
        val strURL = String.format("%s%s?__langcd=%s",
                QUtil.getSiteUrlWithProtocol(false, nation),
                "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", localeCodeValue)
        val qPointChargeUrl = QUtil.getAutoLoginAfterUrl(strURL, true, false)

        bindOnClickStartWebPage(binding.myNameTextview, "/gmkt.inc/Mobile/My/EditMember.aspx", null, true)
        bindOnClickStartWebPage(binding.qboxCallpointLayout, qPointChargeUrl, null, true) // 콜포인트 충전하기
        bindOnClickStartWebPage(binding.qboxCouponLayout, "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx", null, true) // 쿠폰함
        bindOnClickStartWebPage(binding.qboxQaccountLayout, "/gmkt.inc/mobile/live/Qaccount.aspx", null, true) // 큐계좌
        bindOnClickStartWebPage(binding.qboxQpostLayout, "/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx", null, true) // 알림 q포스트
        bindOnClickStartWebPage(binding.orderLayoutQoo10, "/gmkt.inc/Mobile/My/Default.aspx", null, true) // 쿠10 - my 홈페이지
        // Always uses the "QB" site URL and passes the device's own nation code as the
        // live10qube_nation query value.
        bindOnClickStartWebPage(binding.orderLayoutQuube, QUtil.getSiteUrlWithProtocol(true, "QB") +
                "/gmkt.inc/Mobile/My/Default.aspx" + "?live10qube_nation=" + DeviceInfo.getNationCode(), null, true)// 큐브 - my 홈페이지
        bindOnClickStartWebPage(binding.eticketVoucherLayout, "/gmkt.inc/Mobile/My/EticketVoucherList.aspx", null, true) // 전자 티켓/바우처
        bindOnClickStartWebPage(binding.cancelRefundLayout, "/gmkt.inc/Mobile/My/ClaimList.aspx", null, true) // 취소/환불
        bindOnClickStartWebPage(binding.auctionLayout, "/gmkt.inc/Mobile/My/AuctionHistory.aspx", null, true) // 옥션
        bindOnClickStartWebPage(binding.todayViewLayout, "/gmkt.inc/Mobile/My/ViewToday.aspx", null, true) // 오늘 본 상품
        bindOnClickStartWebPage(binding.wishlistLayout, "/gmkt.inc/Mobile/My/WishList.aspx", null, true) // 관심상품
        bindOnClickStartWebPage(binding.dashlistLayout, "/gmkt.inc/Mobile/My/DashList.aspx", null, true) // 장바구니
        // The SelectType sales page opens only off nation "QB", when logged in, and when the
        // cached profile is null or a curator. A missing profile therefore takes the curator path.
        // The !! runs only after getMyInfo() returned non-null on the first call.
        if (!QUtil.safeEqual(DeviceInfo.getNationCode(), "QB") && DeviceInfo.isLogin() && (Veldaren.getInstance().getMyInfo() == null ||
                        Veldaren.getInstance().getMyInfo()!!.isCurator())) {
            bindOnClickStartWebPage(binding.salesLayout, "/GMKT.INC/Mobile/Live/Market/SelectType.aspx", null, true) // 판매
        } else {
            bindOnClickStartWebPage(binding.salesLayout, "/gmkt.inc/mobile/live/market/registeritem.aspx", null, true) // 판매
        }
        bindOnClickStartWebPage(binding.mygoodsLayout, "/GMKT.INC/Mobile/Live/Market/MyItems.aspx", null, true) // 판매
        bindOnClickStartWebPage(binding.guideLayout, "/gmkt.inc/Mobile/live/AboutLive10.aspx", null, true) // 이용방법
        bindOnClickStartWebPage(binding.supportCenterLayout, "/gmkt.inc/Mobile/CSCenter/HelpFaq.aspx", null, true) // 고객센터
        bindOnClickStartWebPage(binding.userAgreementTextview, "/gmkt.inc/Mobile/VeldaRen/VeldarenUserAgreement.aspx", MultilangUtil.getMultiLang(R.string.user_agreement), false) // 이용약관
        bindOnClickStartWebPage(binding.privatyPolicyTextview, "/gmkt.inc/Mobile/VeldaRen/VeldarenPrivacyPolicy.aspx", MultilangUtil.getMultiLang(R.string.privacy_policy), false) // 개인정보처리방침

        // The dialog is shown through the view model rather than directly. Nothing happens until
        // the positive button is pressed.
        binding.logoutButton.setOnClickListener { v ->
            val customDialog = CustomDialog.Builder()
            customDialog.Type(CustomDialog.TYPE.CHECK)
                    .Message(String.format(MultilangUtil.getMultiLang(R.string.sign_out_notice), MultilangUtil.getMultiLang(R.string.app_name)))
                    .PositiveClick { _ ->
                        if (CallManager.getInstance().isCalling) {
                            CallManager.getInstance().rejectCall(true)
                        }
                        // After logout, navigation happens only when hosted by
                        // QboxNewPageActivity. CLEAR_TOP brings an existing MainActivity forward
                        // and drops the activities above it.
                        VeldarenAddrAPI.getInstance().logout(fragmentActivity) {
                            if (newPageActivity is QboxNewPageActivity) {
                                viewModel?.hideCustomDialog()
                                StartActivityManager(v.context)
                                        .activity(MainActivity::class.java)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .start()
                            }
                        }
                    }
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.ok))
                    .negativeBtnName(MultilangUtil.getMultiLang(R.string.cancel))
            viewModel.showCustomDialog(customDialog)
        }
    }

    override fun actionKeypad() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    /**
     * Replaces any earlier listener on the view. Later calls, as in requestGetMyInfo and
     * requestToServerGetNoticeCount, can retarget the same view. The url is run through
     * WebPageContents.checkFlowParam with PAGE_NO each time the view is clicked.
     */
    private fun bindOnClickStartWebPage(view: View, url: String, title: String?, navi: Boolean) {
        view.setOnClickListener(View.OnClickListener { v ->
            val manager = StartActivityManager(v.context)
            // Views are compared by identity. These six open their page without a login check.
            if (view === binding.todayViewLayout || view === binding.guideLayout || view === binding.wishlistLayout
                    || view === binding.supportCenterLayout || view === binding.privatyPolicyTextview ||
                    view === binding.userAgreementTextview) {
                manager.activity(WebPageActivity::class.java)
                        .putExtra("url", WebPageContents.checkFlowParam(url, PAGE_NO, ""))
                        .putExtra("is_show_navigator", navi)
                        .putExtra("title", title)
                        .start()
            } else {
                // Reading isGoToLoginActivity starts the login screen when logged out. A
                // logged-out tap on any other view opens login instead of the page.
                if (!isGoToLoginActivity) {
                    manager.activity(WebPageActivity::class.java)
                            .putExtra("url", WebPageContents.checkFlowParam(url, PAGE_NO, ""))
                            .putExtra("is_show_navigator", navi)
                            .putExtra("title", title)
                            .start()
                }
            }
        })
    }

    override fun onSetCallLogBadge() {}

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stores getActivity() rather than the activity parameter passed to onAttach.
        currentActivity = getActivity()
    }

    override fun onResume() {
        // Cleared before super.onResume().
        sIsExecuteResume = false
        super.onResume()
        // All three requests run on every resume. requestToOrderInfo and
        // requestToServerGetNoticeCount do nothing useful unless logged in. requestGetMyInfo
        // always calls the server but ignores the result when logged out.
        requestToOrderInfo()
        requestToServerGetNoticeCount()
        requestGetMyInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment refreshes only the notice counts and writes a new access log.
        // Order counts and profile are not refetched here.
        if (!hidden) {
            try {
                object : WorkInBack<Any?>() {
                    override fun backProcess(param: Any?) {
                        START_TIME = System.currentTimeMillis()
                    }
                }.run()
                sIsExecuteResume = false
                requestToServerGetNoticeCount()
                VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        userVisibleHint = true
    }

    /**
     * Shows a toast; it does nothing else.
     */
    override fun getQPhoneActionData() {
        ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_incall))
    }

    /**
     * Runs only when logged in, and uses only the first element of the side-menu data.
     */
    private fun requestToOrderInfo() {
        if (DeviceInfo.isLogin()) {
            VeldarenAPI.requestToserverGetSideMenuInfo(object : APIListener<SideMenuInfo?>() {
                override fun onPostExcute(sideMenuInfo: SideMenuInfo?) {
                    if (sideMenuInfo != null && sideMenuInfo.getData() != null && sideMenuInfo.getData().size > 0) {
                        val data = sideMenuInfo.getData()[0] as SideMenuInfo.SideMenuInfoData
                        // On nation "QB" the main order counts come from the qb_ fields. Elsewhere
                        // they come from the regular fields.
                        if (QUtil.safeEqual(nationCd, "QB")) {
                            viewModel.setOrderWaitingPay(QUtil.getIntegerValueToString(data.get_qb_Waiting_payment_cnt()))
                            viewModel.setOrderShippingRequest(QUtil.getIntegerValueToString(data.get_qb_Delivery_req_cnt()))
                            viewModel.setOrderShippingDelivery(QUtil.getIntegerValueToString(data.get_qb_On_delivery_cnt()))
                            viewModel.setOrderConfirmDelivery(QUtil.getIntegerValueToString(data.get_qb_Delivered_cnt()))
                        } else {
                            viewModel.setOrderWaitingPay(QUtil.getIntegerValueToString(data.getWaiting_payment_cnt()))
                            viewModel.setOrderShippingRequest(QUtil.getIntegerValueToString(data.getDelivery_req_cnt()))
                            viewModel.setOrderShippingDelivery(QUtil.getIntegerValueToString(data.getOn_delivery_cnt()))
                            viewModel.setOrderConfirmDelivery(QUtil.getIntegerValueToString(data.getDelivered_cnt()))
                            // Off "QB", the second row is turned on when any qb_ count is
                            // positive. With qb_Delivered_cnt = 2 and the rest 0,
                            // setIsQuubeOrder(true) is called and the four qb_ values are shown.
                            // When all four are 0, setIsQuubeOrder is not called, so the model
                            // keeps its previous value.
                            if (QUtil.getIntegerValueToString(data.get_qb_Waiting_payment_cnt()) > 0 ||
                                    QUtil.getIntegerValueToString(data.get_qb_Delivery_req_cnt()) > 0 ||
                                    QUtil.getIntegerValueToString(data.get_qb_On_delivery_cnt()) > 0 ||
                                    QUtil.getIntegerValueToString(data.get_qb_Delivered_cnt()) > 0) {
                                viewModel.setIsQuubeOrder(true)
                                viewModel.setOrderWaitingPayQuube(QUtil.getIntegerValueToString(data.get_qb_Waiting_payment_cnt()))
                                viewModel.setOrderShippingRequestQuube(QUtil.getIntegerValueToString(data.get_qb_Delivery_req_cnt()))
                                viewModel.setOrderShippingDeliveryQuube(QUtil.getIntegerValueToString(data.get_qb_On_delivery_cnt()))
                                viewModel.setOrderConfirmDeliveryQuube(QUtil.getIntegerValueToString(data.get_qb_Delivered_cnt()))
                            }
                        }
                    }
                }

                // Parses only a successful response with a non-null resultStr. Any other response
                // returns null, which onPostExcute ignores.
                override fun inBackground(response: APIModel?): SideMenuInfo? {
                    if (response != null && response.isSuccessYN && response.resultStr != null) {
                        val sideMenuInfo: SideMenuInfo? = Gson().fromJson<SideMenuInfo>(response.resultStr, SideMenuInfo::class.java)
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
                    return null
                }
            })
        }
    }

    /**
     * Called whether or not the user is logged in. onPostExcute applies the result only if the
     * user is still logged in when it arrives.
     */
    private fun requestGetMyInfo() {
        VeldarenAddrAPI.requestToServerGetMyInfo(object : APIListener<VeldarenMyInfo?>() {
            override fun onPostExcute(info: VeldarenMyInfo?) {
                if (info != null && DeviceInfo.isLogin()) {
                    // An existing wallet points qcoinInfoLayout at the history page. Otherwise the
                    // title becomes the create-wallet label and the tap opens the new-account
                    // page.
                    if (QUtil.safeEqualYn(info.getQcoinWalletExistYn())) {
                        viewModel.setIsQcoinWallet(true)
                        viewModel.setQcoinTitle(MultilangUtil.getMultiLang(R.string.qcoin))
                        bindOnClickStartWebPage(binding.qcoinInfoLayout, "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx", null, true) // 큐코인 지갑
                    } else {
                        viewModel.setQcoinTitle(MultilangUtil.getMultiLang(R.string.Qbox__btn_create_wallet))
                        bindOnClickStartWebPage(binding.qcoinInfoLayout, "/gmkt.inc/Mobile/QCoin/QCoinNewAccount.aspx", null, true) // 큐코인 지갑 생성
                    }
                }
            }

            // The JSON is parsed before successYN is checked. A failed or empty response still
            // returns the parsed wrapper, and onPostExcute reads its wallet flag.
            override fun inBackground(response: APIModel?): VeldarenMyInfo? {
                if (response != null) {
                    val info: VeldarenMyInfo? = Gson().fromJson<VeldarenMyInfo>(response.resultStr, VeldarenMyInfo::class.java)
                    if (info != null && QUtil.safeEqualYn(response.successYN)) {
                        if (info.data != null && info.data.size > 0) {
                            val gallery = info.gallery
                            val liveForumData = info.liveForumDates
                            val zoomMeeting = info.meetingList
                            // The wrapper's gallery, liveForumDates and meetingList are copied
                            // onto the first data entry, so the returned and stored profile
                            // carries them.
                            val myinfo = info.data[0]
                            myinfo.gallery = gallery
                            myinfo.liveForumDates = liveForumData
                            myinfo.meetingList = zoomMeeting
                            // The phone-verified flag is taken from the server's HpAuthYn value,
                            // "Y" or not.
                            myinfo.setIsPhoneNumVeryfy(QUtil.safeEqualYn(myinfo.getHpAuthYn()))
                            // 일회성 인증 유효시간이 지났으면 로컬에 저장된 휴대전화번호 인증값을 false로 변경함.
                            if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy()
                                    && !SharedPreferenceManager.getInstance().getCheckPassOneTimePassTime()) {
                                SharedPreferenceManager.getInstance().setPassPhoneNumVeryfy(false)
                            }
                            // The profile is saved both to preferences and to the in-memory Veldaren
                            // instance, so later reads of getMyInfo see the same data.
                            SharedPreferenceManager.getInstance().setMyInfo(myinfo.toJson())
                            Veldaren.getInstance().setMyInfo(myinfo)
                            // Only the success-with-data path updates stored state. Every other
                            // path leaves the stored profile unchanged.
                            SharedPreferenceManager.getInstance().setAffiliateContactCd(myinfo.getAffiliateContractCd())
                            return myinfo
                        }
                    }
                    return info
                }
                return null
            }
        })
    }

    /**
     * Logged in, it fetches counts since the stored last Qpost read time and fills the header.
     * Logged out, it zeroes the counts and hides the logout button and badges.
     */
    fun requestToServerGetNoticeCount() {
        if (DeviceInfo.isLogin()) {
            nationCd = DeviceInfo.getNationCode()
            VeldarenAPI.requestToServerGetNoticeCount(SharedPreferenceManager.getInstance().getLastQpostMsgReadTime(),
                    object : APIListener<RequestToServerGetNoticeCount?>() {
                        override fun onPostExcute(info: RequestToServerGetNoticeCount?) {
                            // Every field below is read from the first entry, which must be
                            // non-null.
                            if (info != null && info.data != null && info.data.size > 0 && info.data.get(0) != null) {
                                try {
                                    // Each optional amount is set only when isSafeEmptyCheck
                                    // accepts it. The !! that follows relies on that check.
                                    if (QUtil.isSafeEmptyCheck(info.data.get(0).callpointAmt)) {
                                        viewModel?.setCallPoint(QUtil.getIntValueToString(info.data.get(0).callpointAmt!!))
                                    }
                                    if (QUtil.isSafeEmptyCheck(info.data.get(0).msgCnt)) {
                                        viewModel?.setQpostMsg(QUtil.getIntValueToString(info.data.get(0).msgCnt!!))
                                    }
                                    if (QUtil.isSafeEmptyCheck(info.data.get(0).couponCnt)) {
                                        viewModel?.setCouponCount(QUtil.getIntValueToString(info.data.get(0).couponCnt!!))
                                    }
                                    // Qbox - 큐계좌 조회/충전하기 영역 해당 url 클릭 처리
                                    if (QUtil.safeEqualYn(info.data.get(0).existBalance)) {
                                        bindOnClickStartWebPage(binding.qboxQaccountLayout, "/gmkt.inc/mobile/live/Qaccount.aspx?jaehuid=2000092601", null, true) // 큐계좌
                                    } else {
                                        bindOnClickStartWebPage(binding.qboxQaccountLayout, "/gmkt.inc/mobile/live/Qaccount.aspx?jaehuid=2000092601", null, true) // 큐계좌
                                    }
                                    // An empty customer name shows the set_gallery label in place
                                    // of the name.
                                    if (!TextUtils.isEmpty(info.data.get(0).custName)) {
                                        viewModel.setProfileName((info.data.get(0).custName))
                                    } else {
                                        viewModel.setProfileName((MultilangUtil.getMultiLang(R.string.set_gallery)))
                                    }
                                    if (QUtil.isSafeEmptyCheck(info.data.get(0).availableCoinValue)) {
                                        viewModel.setQcoinAmount((QUtil.getDoubleValueToString(info.data.get(0).availableCoinValue!!)))
                                    }
                                    // The three badge counts are set without a presence check,
                                    // unlike the amounts above.
                                    viewModel.setBadgeCancel((QUtil.getIntValueToString(info.data.get(0).completedRefundCnt)))
                                    viewModel.setBadgeToday((QUtil.getIntValueToString(info.data.get(0).todaysViewCnt)))
                                    viewModel.setBadgeGoods((QUtil.getIntValueToString(info.data.get(0).qsquareMyItemsCnt)))
                                } catch (e: Exception) {
                                    Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, e.localizedMessage)
                                }
                            }
                        }

                        // Only a successYN of exactly "Y" is parsed. Other responses yield null,
                        // and onPostExcute skips them.
                        override fun inBackground(response: APIModel?): RequestToServerGetNoticeCount? {
                            if (response != null && QUtil.safeEqual(response.successYN, "Y")) {
                                return APIManager.getDataArray(response.getResultData(), RequestToServerGetNoticeCount::class.java)
                            }
                            return null
                        }
                    })
        } else {
            viewModel?.setCallPoint(0)
            viewModel?.setQpostMsg(0)
            viewModel?.setCouponCount(0)
            binding.logoutButton.visibility = View.GONE
            binding.cancelRefundBadge.visibility = View.GONE
            binding.todayViewBadge.visibility = View.GONE
            binding.mygoodsBadge.visibility = View.GONE
            // Rebinds the name to an empty path. Because this view is not in the exempt set, a tap
            // while logged out goes to login through isGoToLoginActivity.
            bindOnClickStartWebPage(binding.myNameTextview, "", null, true)
        }
    }

    override fun onReceiveMessage(recvMessage: ArrayList<String>) {}
    override fun reloadWebview() {}

    /**
     * A getter with a side effect: reading it while logged out launches LoginMainActivity and
     * returns true.
     */
    private val isGoToLoginActivity: Boolean
        private get() {
            if (!DeviceInfo.isLogin()) {
                MainActivity.startLogin(mActivityContext, LoginMainActivity::class.java,
                        false)
                return true
            }
            return false
        }

    /**
     * Uses String.toInt: "12" gives true, while "1.5", "" and "9999999999" (beyond Int range)
     * throw NumberFormatException and give false.
     */
    fun isNumeric(str: String): Boolean {
        try {
            str.toInt()
        } catch (e: NumberFormatException) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "QboxFragment"
        /**
         * Sent as the page number in access logs and passed to checkFlowParam for every web page
         * opened from this screen.
         */
        const val PAGE_NO = "1083"

        /**
         * Goes through the Context constructor, so a QboxNewPageActivity caller gets the
         * post-logout navigation.
         */
        @JvmStatic
        fun newInstance(activityContext: Context): QboxFragment {
            return QboxFragment(activityContext)
        }

        var isReloadQboxFragmentStoreInfo = false
    }
}
