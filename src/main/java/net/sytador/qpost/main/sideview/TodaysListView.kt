/*
 * Builds a side panel with three tabs: an activity log, recently viewed goods and a store
 * ("square") list, plus a share mode for picking goods to send as a message. Goods and wish data
 * come through a hidden WebView: once its page commits, the view model is asked for the lists, and
 * each reply is read back from TodaysViewDataManager's shared model before the adapter is
 * refreshed. The activity log is fetched page by page from VeldarenAPI when the list is scrolled
 * to the bottom. The selected tab lives in the companion, so every instance shares it, and
 * currentTabCheck reopens it. Adapter updates wait until the RecyclerView is idle.
 */
package net.sytador.qpost.main.sideview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.ActivityLogData
import net.sytador.qpost.data.GoodsDataInfo
import net.sytador.qpost.data.TodaysSquareData
import net.sytador.qpost.data.TodaysViewData
import net.sytador.qpost.data.TodaysViewData.TodaysViewItem
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.databinding.TodaysListViewBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.MainHiddenWebView
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.TodaysHistoryActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.view.TabLayout
import net.sytador.qpost.ui.web.CommonNewWebViewController
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * Listens for clicks on the login button and on the wish check views, because this view is passed
 * to TodaysListViewAdapter as its click listener.
 */
class TodaysListView : RelativeLayout, View.OnClickListener {

    companion object {
        /**
         * Passed to WebPageContents.openPage by startWebActivity.
         */
        val PAGE_NO = "4698"
        val WISHLIST_URL = "/gmkt.inc/Mobile/My/WishList.aspx"
        val TODAYS_VIEW_URL = "/gmkt.inc/Mobile/My/ViewToday.aspx"
        /**
         * Checked against selectedMap.size before a share selection is applied; it is a public
         * var, so callers can change the limit at runtime.
         */
        var SELECT_MAX_GOOD = 10

        /**
         * Shared by all instances. The setXxxFirstTab functions set it before the panel opens, and
         * currentTabCheck then opens the matching tab.
         */
        private var mCurrentTab = CurrentTab.todaysView

        fun setGoodsFirstTab() {
            mCurrentTab = CurrentTab.todaysView
        }

        fun setSquareFirstTab() {
            mCurrentTab = CurrentTab.squareView
        }

        fun setActivityFirstTab() {
            mCurrentTab = CurrentTab.activityView
        }

        @JvmStatic
        fun getmCurrentTab(): CurrentTab {
            return mCurrentTab
        }
    }

    /**
     * Assigned in init(), which both constructors call first, so the binding is ready before any
     * other member runs.
     */
    lateinit var binding: TodaysListViewBinding
    /**
     * Stays null unless the host context is a ViewModelActivity; every JavaScript request checks
     * it first, so other hosts get no web-backed data.
     */
    private var webViewModel: WebViewModel? = null

    private var mTodaysViewAdapter: TodaysListViewAdapter? = null
    private var todaysGoodsData: TodaysViewData? = null
    private var todaysSquareData: TodaysSquareData? = null
    /**
     * Maps gd_no to gd_nm for goods on the wish list. Entries toggled locally in onClick map the
     * id to itself, because only key membership is read.
     */
    private var wishGoodsMap = HashMap<String, String>()
    private var todaysWishList: Array<TodaysViewData.TodaysViewItem>? = null
    /**
     * The first item picked while selectedMap is empty; its name, price and image head the share
     * message.
     */
    private var selectMainItem: TodaysViewItem? = null
    /**
     * Keyed by gd_no, so toggling the same goods twice keeps at most one entry.
     */
    private val selectedMap = HashMap<String, TodaysViewItem>()

    /**
     * Created once by setGoodsListener / setWishListener and reused for every JavaScript request
     * until setEmptyToListener drops them.
     */
    private var  goodsListener: WebViewModel.DataReceivedListener? = null
    private var  wishListener: WebViewModel.DataReceivedListener? = null

    /**
     * Outside callbacks that receive each raw reply after this view has handled it.
     */
    internal var  mainTodaysGoodsListener: WebViewModel.DataReceivedListener? = null
    internal var  mainTodaysWishListener: WebViewModel.DataReceivedListener? = null

    /**
     * Tab strip positions: activity is 0, goods is 1 and store is 2. onStartTabSelected and
     * setTabIndex both use them.
     */
    private val indexGoods = 1
    private val indexStore = 2
    private var indexActivity = 0
    private var mActivityListAdapter: ActivityListAdapter? = null
    /**
     * The next page to request; it starts at 1 and only moves forward after a non-empty page
     * arrives.
     */
    private var activityPageNo = 1
    private var activityPageSize = 100
    private var activityListData: ArrayList<ActivityLogData>? = null

    /**
     * Kept in step with the drawer by mDrawerListenerForLoad.
     */
    var isOpened = false

    var isShareMode = false
        private set

    private var mTodaysSquareAdapter: TodaysListSquareViewAdapter? = null

    /**
     * Stays true while an activity request is in flight, so bottom-scroll events cannot start a
     * second one.
     */
    private var isActivityLoading = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * True only when the list is idle and not in a layout pass. RecyclerView does not allow
     * adapter data changes while it computes layout, so share-mode switches and list updates are
     * skipped or deferred otherwise.
     */
    private val isNotComputingGoodsRecycler: Boolean
        get() = binding.listView != null && binding.listView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.listView!!.isComputingLayout

    /**
     * Marks a goods list update that was deferred because the list was busy; the scroll listener
     * in setAdapterTodaysView applies it once the list goes idle.
     */
    private var isGoodsLoading: Boolean = false
    private var isWishLoading: Boolean = false

    /**
     * A null argument is ignored, so the last goods data stays on screen.
     */
    private fun setData(viewItems: TodaysViewData?) {
        if(viewItems != null)
            todaysGoodsData = viewItems
    }

    /**
     * The map is cleared before the null check, so a null argument empties the wish marks while
     * todaysWishList keeps its old array. Items with an empty name are left out of the map.
     */
    private fun setWishData(wishItems:  Array<TodaysViewData.TodaysViewItem> ?) {
        wishGoodsMap.clear()
        if(wishItems != null) {
            todaysWishList =  wishItems

            for (item in wishItems) {
                if (!TextUtils.isEmpty(item.gd_nm))
                    wishGoodsMap[item.gd_no] = item.gd_nm
            }
        }

        // Redraws the goods rows so their wish marks follow the new map.
        if(mTodaysViewAdapter != null)
            mTodaysViewAdapter!!.notifyDataSetChanged()
    }

    private fun setSquareData(squareData: TodaysSquareData?){
        if(squareData != null)
            todaysSquareData = squareData
    }

    /**
     * Order matters: the binding is inflated first, because every later step reads it. The web
     * view is set up only under a ViewModelActivity. Saved wish data is applied before any web
     * reply, and the scroll listener is registered last.
     */
    private fun init() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.todays_list_view,
            this,
            true,
            (context as? ViewModelActivity)?.bindingComponent ?: CommonBindingComponent()
        )

        // An empty listener makes the header clickable, so taps on it are consumed and do not
        // reach views beneath the panel.
        binding.header.setOnClickListener{}

        // Share mode can be entered only from the goods or wish tab, and only while the list is
        // idle.
        binding!!.btnShareMode.setOnClickListener {
            if (mCurrentTab == CurrentTab.todaysView || mCurrentTab == CurrentTab.wishView) {
                if (isNotComputingGoodsRecycler) {
                    setShareModeLayout(true)
                }
            }
        }

        binding!!.loginBtn.setOnClickListener(this)

        // Maps the selected tab index to its handler; indices other than 0, 1 and 2 are ignored.
        binding!!.todaysTabLayout.setOnTabStripSelectedIndexListener(object: TabLayout.OnTabStripSelectedIndexListener{
            override fun onStartTabSelected(title: String, index: Int) {
                if(index == indexActivity){
                    onActivityTabClick()
                } else if(index == indexGoods){
                    onGoodsTabClick()
                } else if(index == indexStore){
                    onStoreTabClick()
                }
            }

            override fun onEndTabSelected(title: String, index: Int) {
            }
        })

        // Shortens every item animation to 100 ms.
        binding!!.listView.itemAnimator!!.addDuration = 100L
        binding!!.listView.itemAnimator!!.changeDuration = 100L
        binding!!.listView.itemAnimator!!.moveDuration = 100L
        binding!!.listView.itemAnimator!!.removeDuration = 100L

        // The web part needs a view model screen; web view screens (CommonNewWebViewActivity) set webViewContraller instead.
        if (context is ViewModelActivity) {
            val webviewLayout = binding!!.webviewLayout
            val webviewBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(webviewLayout.context),
                R.layout.webview, webviewLayout, true,
                (context as ViewModelActivity).bindingComponent
            )

            // Ties the new view model to the host's view model, then hands it the WebView found
            // inside the layout inflated just above.
            webViewModel = WebViewModel()
            webViewModel!!.init(context, (context as ViewModelActivity).getViewModel(), false)
            webViewModel!!.initWebView(binding!!.webviewLayout.findViewById<View>(R.id.contents_webview) as WebView, null)

            // Puts the view model into the inflated webview binding and sets the host as lifecycle
            // owner, so observed values in that layout update; executePendingBindings applies them
            // at once.
            webviewBinding.setVariable(27, webViewModel)
            webviewBinding.lifecycleOwner = (context as ViewModelActivity)
            webviewBinding.executePendingBindings()

            initWebView()
        }

        // Saved wish data is shown straight away, before the web page has answered.
        setWishData(TodaysViewDataManager().sharedModel.todayWishData)

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() { // 스크롤 이벤트
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the list cannot move further down; only the
                // activity tab then asks for its next page.
                if ((!recyclerView.canScrollVertically(1))
                        && mCurrentTab == CurrentTab.activityView) { // 리스트를 전부 스크롤 한 상태,bottom 에 닿았는지 체크
                    callActivityLogAPI(true)
                }
            }
        })
    }

    /**
     * Builds the page URL for the device's nation from the site host and adds query parameters.
     * Affiliate code, language and developer flag are always replaced (third argument true).
     * Currency is added only when the remote currency config exists and lists this nation. With an
     * empty affiliate code, no jaehuid parameter is added.
     */
    fun initWebView() {
        var url = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
        val mobileLink = QUtil.changeUrlForDeveloper(MainHiddenWebView.APP_VIEW_TODAY_URI, url)
        val uriHelpter = UriHelper(mobileLink)
        if (!TextUtils.isEmpty(webViewModel!!.affiliateCode))
            uriHelpter.addParameter("jaehuid", webViewModel!!.affiliateCode, true)
        uriHelpter.addParameter("__langcd", SharedPreferenceManager.getInstance().localeCheckIn, true)
        uriHelpter.addParameter("__developer", if (DeveloperModeInfo.instance.sharedModel.pvLogOnOff) "Y" else "N", true)

        if(FirebaseRemoteManager.getCurrencyDataInfoRemote() != null && FirebaseRemoteManager.getCurrencyDataInfoRemote().isCheckExistNation(DeviceInfo.getNationCode())) {
            uriHelpter.addParameter("__currency", SharedPreferenceManager.getInstance().currencyCode, true)
        }

        // The goods list is requested only after the page commits, so the JavaScript call reaches
        // a loaded page; each commit asks again.
        webViewModel!!.setPageCommitListener{ getTodaysViewGoodsList(null) }

        webViewModel!!.loadUrl(uriHelpter.uri.toString())
    }

    /**
     * Converts dp with the screen density; toInt() drops the fraction, so 5 dp at density 1.5
     * gives 7.5 and then 7 px.
     */
    fun dpToPixel(dp: Int): Int {
        val r = context.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), r.displayMetrics)

        return px.toInt()
    }

    /**
     * Both directions clear selectedMap. Entering swaps in the share header with a zeroed,
     * disabled counter. Only the goods tab then puts the adapter into share mode; the wish tab
     * returns right after the header is shown.
     */
    fun setShareModeLayout(isShow: Boolean) {

        isShareMode = isShow

        selectedMap.clear()

        if (isShow) {
            binding!!.shareHeader.visibility = View.VISIBLE
            // An empty listener lets the share header consume taps, as with the normal header.
            binding!!.shareHeader.setOnClickListener {  }
            binding!!.header.visibility = View.GONE

            // Cancel leaves share mode only while the list is idle, the same rule that applies
            // when entering.
            binding!!.cancelText.setOnClickListener { v->
                if(mCurrentTab == CurrentTab.todaysView || mCurrentTab == CurrentTab.wishView){
                    if (isNotComputingGoodsRecycler) {
                        setShareModeLayout(false)
                    }
                }
            }

            // Resets the counter UI: the number is hidden, the share button disabled and the label
            // grey until something is picked.
            binding!!.selectNumberText.text = "0"
            binding!!.btnShare.isEnabled = false
            binding!!.selectNumberText.visibility = View.GONE
            binding!!.selectedText.setTextColor(Color.parseColor("#a7a7a7"))

            if( mCurrentTab != CurrentTab.todaysView ){
                return
            }

            binding!!.btnShare.setOnClickListener { v -> clickGoodsShare() }

            // The adapter may not exist yet if the goods tab has not been filled, so it is created
            // here with the same listeners setAdapterTodaysView uses.
            if (mTodaysViewAdapter == null) {
                mTodaysViewAdapter = TodaysListViewAdapter(context, this.closedTodaysViewListener,this)
            }

            mTodaysViewAdapter!!.setShareMode(true)
            // The adapter calls selectedItem after it flips info.isSelected, and reads size from
            // this map to learn how many items are chosen.
            mTodaysViewAdapter!!.setSelectedItemListener(object : SelectedItemListener {
                override val size: Int
                    get() = selectedMap.size

                override fun selectedItem(info: TodaysViewData.TodaysViewItem) {
                    if (selectedMap.size <= SELECT_MAX_GOOD) {
                        // Set only while the map is empty, so it stays on the first pick until the
                        // map is emptied again.
                        if( selectedMap.size == 0 ){
                            selectMainItem = info
                        }

                        // isSelected decides add or remove; removing a gd_no that is absent
                        // changes nothing.
                        if (info.isSelected) { //check 처리 된 경우를 의미
                            selectedMap[info.gd_no] = info
                        } else {
                            selectedMap.remove(info.gd_no)
                        }

                        val select = selectedMap.size
                        binding!!.selectNumberText.text = select.toString()

                        // With zero picks the button is disabled and the label grey; with one or
                        // more, the count is shown and the label darkens.
                        if( select == 0){
                            binding!!.btnShare.isEnabled = false
                            binding!!.selectNumberText.visibility = View.GONE
                            binding!!.selectedText.setTextColor(Color.parseColor("#a7a7a7"))

                        } else {
                            binding!!.btnShare.isEnabled = true
                            binding!!.selectNumberText.visibility = View.VISIBLE
                            binding!!.selectedText.setTextColor(Color.parseColor("#303030"))
                        }
                    }
                }
            })

        } else {
            // The adapter leaves share mode only while the list is idle; the headers switch back
            // either way.
            if (mTodaysViewAdapter != null && isNotComputingGoodsRecycler) {
                mTodaysViewAdapter!!.setShareMode(false)
                mTodaysViewAdapter!!.setSelectedItemListener(null)
            }

            binding!!.shareHeader.visibility = View.GONE
            binding!!.header.visibility = View.VISIBLE
        }
    }

    /**
     * Joins the selected gd_no values with commas (for "A" and "B", "A,B", in HashMap order) and
     * asks the server for their goods info. The reply is turned into a ContentsMsgInfo by
     * setContentsMsgInfo. One item shares its goods page URL directly; several are first
     * registered with the server, which returns a number used in a shared-item URL. Nothing
     * happens when nothing is selected.
     */
    fun clickGoodsShare(){

        if( selectedMap.size > 0 ){

            var goodslist = ""

            for(item in selectedMap.values){
                if (goodslist.isEmpty())
                    goodslist = item.gd_no
                else
                    goodslist += "," + item.gd_no
            }

            // The host's progress indicator is shown only when the host is a ViewModelActivity,
            // and it is hidden in onPostExcute.
            var currBaseJoinWebModel = if(context is ViewModelActivity) (context as ViewModelActivity).getViewModel() else null
            currBaseJoinWebModel?.showProgress()
            VeldarenAPI.requestToServerGetGoodsInfo(goodslist, object : APIListener<ContentsMsgInfo>() {
                override fun inBackground(response: APIModel?): ContentsMsgInfo? {
                    // A failed or missing response returns null, which onPostExcute reports with a
                    // server-failure toast.
                    if(response != null && response.isSuccessYN) {
                        val dataInfo = GoodsDataInfo().get(response.resultData)
                        return setContentsMsgInfo(dataInfo)
                    }
                    return null
                }

                override fun onPostExcute(msgInfo: ContentsMsgInfo?) {

                    currBaseJoinWebModel?.hideProgress()

                    try {

                        if (msgInfo != null) {
                            var goods_tempno = ""
                            // Cuts each gd_no at the first "!" and joins the results, so "123!45"
                            // and "678" give "123,678".
                            for( item in selectedMap.values ){

                                var goods_no = item.gd_no
                                if (goods_no.contains("!")) {
                                    var index =  goods_no.indexOf("!")
                                    goods_no = goods_no.substring(0, index)
                                }

                                if (goods_tempno.isEmpty())
                                    goods_tempno = goods_no
                                else
                                    goods_tempno += "," + goods_no
                            }

                            val myInfo = Veldaren.getInstance().myInfo

                            msgInfo.gd_no = goods_tempno

                            // For a single item, the URL built by setContentsMsgInfo is replaced
                            // with one built from the number cut at "!".
                            if( selectedMap.size ==1 ){

                                val url = getGoodsUrl(goods_tempno)
                                msgInfo.contents_url = url
                                setShareModeLayout(false)
                                val info  = ShareTypeActivity.Info().DeliveryMsg(msgInfo)
                                info.start(context)

                            } else {

                                if( !TextUtils.isEmpty(goods_tempno) ) {

                                    var currBaseJoinWebModel = if(context is ViewModelActivity) (context as ViewModelActivity).getViewModel() else null
                                    currBaseJoinWebModel?.showProgress()
                                    // Registers the list with the server under the signed-in
                                    // user's qphoneNo; the reply's resultStr is read after this
                                    // callback returns.
                                    VeldarenAPI.requestToserverSetShareGoods(goods_tempno, myInfo!!.qphoneNo, object : APIListener<APIModel>() {
                                        override fun onPostExcute(response: APIModel?) {
                                            currBaseJoinWebModel?.hideProgress()
                                            if (response != null && !TextUtils.isEmpty(response.resultStr)) {
                                                val ret = response.resultStr
                                                // Keeps only the digits of resultStr, so "seq:789"
                                                // becomes seq_no "789".
                                                val seq_no = ret.replace("[^0-9]".toRegex(), "")
                                                val url = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + "/gmkt.INC/Mobile/SharedItem/Default.aspx?seq_no=" + seq_no
                                                msgInfo.contents_url = url
                                                setShareModeLayout(false)
                                                val info  = ShareTypeActivity.Info().DeliveryMsg(msgInfo)
                                                info.start(context)
                                            } else {
                                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                                            }
                                        }

                                        override fun inBackground(response: APIModel?): APIModel? {
                                            return response
                                        }

                                    })
                                }
                            }

                            // Runs right after the multi-item request is sent, before its reply
                            // arrives; the message already holds the joined numbers.
                            selectedMap.clear()

                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Builds the share message from selectMainItem and the current selection, so at least one item
     * must be selected. The goods tab adds a price line: for "QB"-prefixed numbers,
     * local_sell_price via getCurrencyPrice, followed by sell_price via getQBCurrencyPrice in
     * parentheses; other numbers use sell_price via getCurrencyPrice. If parsing fails, the raw
     * sell_price is used; if the price ends up empty, contents is just the title. The wish tab
     * uses the name only. Any other tab returns an empty ContentsMsgInfo.
     */
    fun setContentsMsgInfo(dataInfo: GoodsDataInfo?): ContentsMsgInfo {
        val info = ContentsMsgInfo()

        if( mCurrentTab == CurrentTab.todaysView ){
            if (selectedMap.size == 1) {
                val item = selectMainItem!!
                var priceStr = ""
                val title = item.gd_nm
                var priceSub = ""
                try{
                    if (item.gd_no.startsWith("QB")) {
                        if (!TextUtils.isEmpty(item.local_sell_price))
                            priceStr = FirebaseRemoteManager.getCurrencyPrice(item.local_sell_price.toDouble())

                        if (!TextUtils.isEmpty(item.sell_price))
                            priceSub = FirebaseRemoteManager.getQBCurrencyPrice(item.sell_price.toDouble())
                    } else {
                        val price = item.sell_price.toDouble()
                        priceStr = FirebaseRemoteManager.getCurrencyPrice(price)
                    }

                } catch (e: Exception) {
                    priceStr = item.sell_price
                }

                if(!TextUtils.isEmpty(priceSub)){
                    priceStr += "($priceSub)"
                }

                // With name "Bag" and price text "$10", contents becomes "Bag", a blank line, then
                // the total-price label, " : " and "$10".
                info.contents = if(!TextUtils.isEmpty(priceStr))
                    title + "\n\n"+ MultilangUtil.getMultiLang(R.string.total_item_price)+ " : " + priceStr else title

                val goods_no = item.gd_no
                val url = getGoodsUrl(goods_no)
                info.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)
                info.contents_url = url
                info.img_url = item.gd_image
                info.img_contents_url = item.gd_image
                info.open_page_type = "2"

            } else {

                val item = selectMainItem!!
                var priceStr = ""
                val title = item.gd_nm
                var priceSub = ""
                try{
                    if (item.gd_no.startsWith("QB")) {
                        if (!TextUtils.isEmpty(item.local_sell_price))
                            priceStr = FirebaseRemoteManager.getCurrencyPrice(item.local_sell_price.toDouble())

                        if (!TextUtils.isEmpty(item.sell_price))
                            priceSub = FirebaseRemoteManager.getQBCurrencyPrice(item.sell_price.toDouble())
                    } else {
                        val price = item.sell_price.toDouble()
                        priceStr = FirebaseRemoteManager.getCurrencyPrice(price)
                    }

                } catch (e: Exception) {
                    priceStr = item.sell_price
                }

                if(!TextUtils.isEmpty(priceSub)){
                    priceStr += "($priceSub)"
                }

                info.contents = if(!TextUtils.isEmpty(priceStr))
                    title + "\n\n"+ MultilangUtil.getMultiLang(R.string.total_item_price)+ " : " + priceStr else title
                info.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)

                val goodsListData = ArrayList<GoodsDataInfo>()

                // With several items, each one gets its own entry carrying its formatted price,
                // link and adult flag.
                for (selectItem in selectedMap.values) {
                    val goodsData = GoodsDataInfo()
                    goodsData.gd_no = selectItem.gd_no
                    goodsData.gd_nm = selectItem.gd_nm
                    goodsData.img_url = selectItem.gd_image

                    if(selectItem.isAdult){
                        goodsData.setIsAdult("Y")
                    } else {
                        goodsData.setIsAdult("N")
                    }

                    // sell_price is parsed first even for "QB" items, so an unparseable sell_price
                    // sends them to the raw-value fallback as well.
                    try{
                        val price = selectItem.sell_price.toDouble()
                        var priceStr = ""
                        if (selectItem.gd_no.startsWith("QB")) {
                            if (!TextUtils.isEmpty(selectItem.local_sell_price))
                                priceStr = FirebaseRemoteManager.getCurrencyPrice(selectItem.local_sell_price.toDouble())
                            goodsData.sell_price = priceStr

                        } else {
                            goodsData.sell_price = FirebaseRemoteManager.getCurrencyPrice(price)
                        }
                    } catch (e: Exception) {
                        goodsData.sell_price = selectItem.sell_price
                    }

                    val url = getGoodsUrl(selectItem.gd_no)
                    goodsData.link_url = url

                    // Review count and rate are copied from the first server entry whose gd_no
                    // matches; items with no match keep the defaults.
                    if(dataInfo != null && dataInfo.data != null){
                        for(sharedItem in dataInfo.data){
                            if(QUtil.safeEqual(sharedItem.gd_no, goodsData.gd_no)){
                                goodsData.review_count = sharedItem.review_count
                                goodsData.rate = sharedItem.rate
                                break
                            }
                        }
                    }

                    goodsListData.add(goodsData)
                }

                info.setGoodsListData(goodsListData)
                info.img_url = item.gd_image
                info.img_contents_url = item.gd_image
                info.open_page_type = "2"
            }

        } else  if( mCurrentTab == CurrentTab.wishView ){
            if (selectedMap.size == 1) {
                val item = selectMainItem!!
                info.contents = item.gd_nm

                val goods_no = item.gd_no
                val url = getGoodsUrl(goods_no)

                info.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)
                info.contents_url = url
                info.img_url = item.gd_image
                info.img_contents_url = item.gd_image
                info.open_page_type = "2"

            } else {

                val item = selectMainItem!!
                info.contents = item.gd_nm
                info.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)

                val goodsListData = ArrayList<GoodsDataInfo>()

                for (selectItem in selectedMap.values) {
                    val goodsData = GoodsDataInfo()
                    goodsData.gd_no = selectItem.gd_no
                    goodsData.gd_nm = selectItem.gd_nm
                    goodsData.img_url = selectItem.gd_image

                    if(selectItem.isAdult){
                        goodsData.setIsAdult("Y")
                    } else {
                        goodsData.setIsAdult("N")
                    }

                    try{
                        val price = selectItem.sell_price.toDouble()
                        var priceStr = ""
                        if (selectItem.gd_no.startsWith("QB")) {
                            if (!TextUtils.isEmpty(selectItem.local_sell_price))
                                priceStr = FirebaseRemoteManager.getCurrencyPrice(selectItem.local_sell_price.toDouble())
                            goodsData.sell_price = priceStr

                        } else {
                            goodsData.sell_price = FirebaseRemoteManager.getCurrencyPrice(price)
                        }
                    } catch (e: Exception) {
                        goodsData.sell_price = selectItem.sell_price
                    }

                    val url = getGoodsUrl(selectItem.gd_no)
                    goodsData.link_url = url

                    if(dataInfo != null && dataInfo.data != null){
                        for(sharedItem in dataInfo.data){
                            if(QUtil.safeEqual(sharedItem.gd_no, goodsData.gd_no)){
                                goodsData.review_count = sharedItem.review_count
                                goodsData.rate = sharedItem.rate
                                break
                            }
                        }
                    }

                    goodsListData.add(goodsData)
                }

                info.setGoodsListData(goodsListData)
                info.img_url = item.gd_image
                info.img_contents_url = item.gd_image
                info.open_page_type = "2"
            }
        }
        return info
    }
    

    /**
     * "QB"-prefixed numbers drop "QB:" and use the host for code "QB"; all others use the device's
     * nation code. The number is percent-encoded under "/g/", then adjusted for developer mode.
     * For example, "QB:123" gives the QB host plus "/g/123". A "QB" number without the colon keeps
     * its full text.
     */
    fun getGoodsUrl(gdNo: String): String {

        var code = "QB"
        var url: String
        var gdNo = gdNo

        if (gdNo.startsWith("QB")) { //글로벌 상품 처리.
            gdNo = gdNo.replace("QB:","")
        } else {
            code = DeviceInfo.getNationCode()
        }
        url = QUtil.getSiteHostUrl(true, code)
        val path = String.format("/g/%s" , Uri.encode(gdNo))
        url = QUtil.changeUrlForDeveloper(path , url)

        return url
    }

    /**
     * Hides the login prompt. An empty list still gets an adapter behind the empty placeholder,
     * but null data shows only the placeholder and attaches no adapter.
     */
    private fun setViewAdapter() {
        binding!!.loginLayout.visibility = View.GONE

        if( todaysGoodsData != null ){
            if( todaysGoodsData!!.item_list.size == 0 ) {
                showEmptyData(CurrentTab.todaysView)
            } else {
                binding!!.noItemText.visibility = View.GONE
                binding!!.listView.visibility = View.VISIBLE
            }

            setAdapterTodaysView()
        } else {
            showEmptyData(CurrentTab.todaysView)
        }
    }
    

    /**
     * Needs non-null todaysGoodsData; both callers check it first. The adapter is created once and
     * reused. If the list is busy, isGoodsLoading defers the data, and the scroll listener applies
     * it on the next idle state.
     */
    private fun setAdapterTodaysView() {

        if (binding!!.listView != null && mTodaysViewAdapter == null) {
            mTodaysViewAdapter = TodaysListViewAdapter(context, this.closedTodaysViewListener, this)
        }

        binding!!.listView.adapter = mTodaysViewAdapter
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (isGoodsLoading && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout) {
                    mTodaysViewAdapter!!.setLists(todaysGoodsData!!.item_list, wishGoodsMap)
                    isGoodsLoading = false
                }
            }
        })

        if (isNotComputingGoodsRecycler) {
            mTodaysViewAdapter!!.setLists(todaysGoodsData!!.item_list, wishGoodsMap)
        } else {
            isGoodsLoading = true
        }
    }

    /**
     * The adapter is created once from the first data it receives; later calls reattach it and
     * push the newest data through setData.
     */
    private fun setSquareAdapter(){

        binding.loginLayout.visibility = View.GONE

        if(todaysSquareData != null){
            if(todaysSquareData!!.item_list.size == 0  ) {
                showEmptyData(CurrentTab.squareView)
            } else {
                binding!!.noItemText.visibility = View.GONE
                binding!!.listView.visibility = View.VISIBLE
            }


            if(mTodaysSquareAdapter == null){

                val closedTodaysViewListener = object : ClosedTodaysViewListener {
                    override fun closedTodaysView() {
                        closeDrawerSetting()
                    }
                }

                mTodaysSquareAdapter = TodaysListSquareViewAdapter(context, todaysSquareData!!, closedTodaysViewListener)
            }
            binding.listView.adapter = mTodaysSquareAdapter
            mTodaysSquareAdapter!!.setData(todaysSquareData!!)

        } else {
            showEmptyData(CurrentTab.squareView)
        }
    }

    /**
     * Shows only cached activity data or the empty placeholder; fetching is left to
     * callActivityLogAPI.
     */
    private fun setActivityAdapter(){
        if (mActivityListAdapter == null) {
            mActivityListAdapter = ActivityListAdapter(context)
        }
        binding.listView.adapter = mActivityListAdapter

        if (activityListData != null) {
            hiddenEmptyData()
            mActivityListAdapter!!.setData(activityListData)
        } else {
            showEmptyData(CurrentTab.activityView)
        }
    }

    /** The page controller of the web screen that holds this list (CommonNewWebViewActivity). */
    var webViewContraller: CommonNewWebViewController? = null

    /** A menu bar with a history button, added at the bottom the first time a screen asks for it. */
    val menu: VerticalFlowMenuView by lazy {
        // Reading menu for the first time adds the view to this layout, aligned to the bottom, as
        // a side effect.
        VerticalFlowMenuView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(ALIGN_PARENT_BOTTOM) }) }
    }

    /** Starts on the default (goods) tab; currentTabCheck opens it when the drawer is shown. */
    fun setFirstCurrentTab() = setGoodsFirstTab()

    /**
     * Registers mDrawerListenerForLoad for this panel, so closing the drawer resets isOpened and
     * leaves share mode.
     */
    fun setDrawerLayout(drawer: DoubleDrawerLayout) {
        drawer.setRightDrawerListener(this, mDrawerListenerForLoad)
    }

    /**
     * Does nothing unless the host is a TodaysHistoryActivity.
     */
    fun closeDrawerSetting(){
        (context as? TodaysHistoryActivity)?.onSwipeClose(null)
    }

    /**
     * Given to every TodaysListViewAdapter this view creates, so a row action can close the panel.
     */
    private val closedTodaysViewListener = object : ClosedTodaysViewListener {
        override fun closedTodaysView() {
            closeDrawerSetting()
        }
    }

    private val mDrawerListenerForLoad = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(arg0: View, arg1: Float) {}

        override fun onDrawerStateChanged(arg0: Int) {}

        override fun onDrawerOpened(arg0: View) {
            isOpened = true
        }

        // Closing the drawer drops any share selection and restores the normal header.
        override fun onDrawerClosed(arg0: View) {
            isOpened = false
            setShareModeLayout(false)
        }
    }

    /**
     * Share and message code also handle wishView, though none of the three tab indices selects
     * it.
     */
    enum class CurrentTab {
        activityView,
        todaysView,  //goods
        wishView,
        squareView
    }

    /**
     * 로그인 페이지로 이동
     */
    private fun startLoginPage() {
        MainActivity.startLogin(context, LoginMainActivity::class.java, false)
    }

    interface ClosedTodaysViewListener {
        fun closedTodaysView()
    }

    /**
     * Implemented in setShareModeLayout: selectedItem applies one toggle, and size reports how
     * many items are chosen.
     */
    interface SelectedItemListener {
        fun selectedItem(info: TodaysViewItem)

        val size: Int
    }

    interface DelSelectedItemListener {
        fun delItem(item: TodaysViewItem)
    }


    /**
     * Builds the goods listener only once. Each reply reloads goods data from the shared model
     * rather than parsing the data string. It redraws the list only while the goods tab is
     * current, hides the host's progress indicator, then forwards the raw string to
     * mainTodaysGoodsListener.
     */
    fun setGoodsListener(){

        if(goodsListener == null){
            goodsListener = object : WebViewModel.DataReceivedListener {
                override fun onReceived(data: String?) {

                    val todaysViewData = TodaysViewDataManager().sharedModel.todaysViewData
                    setData(todaysViewData)

                    if (mCurrentTab == CurrentTab.todaysView) {
                        // An item_list that is null or empty shows the goods placeholder instead
                        // of the list.
                        if( todaysGoodsData!!.item_list != null ){
                            if( todaysGoodsData!!.item_list.size > 0){
                                setViewAdapter()
                            } else {
                                showEmptyData(CurrentTab.todaysView)
                            }

                        } else {
                            showEmptyData(CurrentTab.todaysView)
                        }
                    }

                    var currBaseJoinWebModel = if(context is ViewModelActivity) (context as ViewModelActivity).getViewModel() else null
                    currBaseJoinWebModel?.hideProgress()

                    if( mainTodaysGoodsListener != null )
                        mainTodaysGoodsListener!!.onReceived(data)
                }
            }
        }
    }

    /**
     * Builds the wish listener only once; each reply reloads the wish map from the shared model,
     * then forwards the raw string to mainTodaysWishListener.
     */
    fun setWishListener(){
        if( wishListener == null ){
            wishListener = object : WebViewModel.DataReceivedListener{
                override fun onReceived(data: String?) {
                    val todayWishData = TodaysViewDataManager().sharedModel.todayWishData
                    setWishData(todayWishData)
                    if( mainTodaysWishListener != null )
                        mainTodaysWishListener!!.onReceived(data)
                }
            }
        }
    }

    /**
     * Makes sure both listeners exist, then reopens whichever tab the companion holds.
     */
    fun setGoodsWishListener(){
        setGoodsListener()
        setWishListener()

        currentTabCheck(mCurrentTab)
    }

    /**
     * Dropped listeners are rebuilt on the next getTodaysViewGoodsList or getTodaysWishGoodsList
     * call.
     */
    fun setEmptyToListener() {
        goodsListener = null
        wishListener = null
    }

    /**
     * Shows the cached goods data first, then asks the web page for fresh goods now and for the
     * wish list 300 ms later. The delay is posted on the list view, so the wish request runs on
     * the UI thread. The share button is shown only to signed-in users.
     */
    fun onGoodsTabClick() {

        val dataManager = TodaysViewDataManager();
        val sharedModel = dataManager.sharedModel;

        binding.listView.visibility = View.VISIBLE

        mCurrentTab = CurrentTab.todaysView
        binding!!.todaysTabLayout.setTabIndex(indexGoods)


        setData(sharedModel.todaysViewData)
        setViewAdapter()

        getTodaysViewGoodsList(null)
        binding.listView.postDelayed({
            getTodaysWishGoodsList(null)
        },300)

        if( DeviceInfo.isLogin() ){
            binding.btnShareMode.visibility = View.VISIBLE
        } else {
            binding.btnShareMode.visibility = View.GONE
        }

        // Checked again after the requests are sent, so missing or empty cached data leaves the
        // goods placeholder showing.
        try{
            if(todaysGoodsData == null ||
                    todaysGoodsData!!.item_list == null ||
                    todaysGoodsData!!.item_list.size <= 0){
                showEmptyData(CurrentTab.todaysView)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Picks the placeholder icon and text by tab; activityView and wishView both fall to the
     * activity text. The list is always hidden.
     */
    private fun showEmptyData(currentTab: CurrentTab){
        binding!!.noItemText.visibility = View.VISIBLE
        if( currentTab == CurrentTab.todaysView ) {
            binding!!.noItemText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.itemmame, 0, 0)
            binding!!.noItemText.setText(R.string.todays_view_no_item)
        } else if( currentTab == CurrentTab.squareView ){
            binding!!.noItemText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sweatmame, 0, 0)
            binding!!.noItemText.setText(R.string.todays_view_square_no_item)
        } else {
            binding!!.noItemText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.activitymame, 0, 0)
            binding!!.noItemText.setText(R.string.activity_no_item)
        }

        binding!!.listView.visibility = View.GONE
    }

    private fun hiddenEmptyData(){
        binding!!.noItemText.visibility = View.GONE
        binding!!.listView.visibility = View.VISIBLE
    }

    /**
     * A null argument keeps the previous outside listener. The request goes to the web view model
     * with 1001, and its reply reaches goodsListener; without a view model, nothing is sent.
     */
    fun getTodaysViewGoodsList( receivedListener : WebViewModel.DataReceivedListener?){

        if(receivedListener != null)
            mainTodaysGoodsListener = receivedListener
        setGoodsListener()
        if(webViewModel != null)
            webViewModel!!.javascriptReturnValue(1001, goodsListener)
    }

    /**
     * Same flow as the goods request, passing 1003, with the reply going to wishListener.
     */
    fun getTodaysWishGoodsList( receivedListener : WebViewModel.DataReceivedListener?){
        if(receivedListener != null)
            mainTodaysWishListener = receivedListener
        setWishListener()
        if(webViewModel != null)
            webViewModel!!.javascriptReturnValue(1003, wishListener)
    }

    /**
     * Shows cached square data and hides the share button, since share mode works only for goods;
     * this tab sends no web request.
     */
    fun onStoreTabClick() {

        val dataManager = TodaysViewDataManager();
        val sharedModel = dataManager.sharedModel;

        binding.listView.visibility = View.VISIBLE

        mCurrentTab = CurrentTab.squareView
        binding!!.todaysTabLayout.setTabIndex(indexStore)

        setSquareData(sharedModel.todaysSquareData)
        setSquareAdapter()

        binding!!.btnShareMode.visibility = View.GONE
    }

    /**
     * callActivityLogAPI(false) fetches only when no activity data is cached yet. The last
     * activity time is stored on every visit to the tab.
     */
    fun onActivityTabClick() {

        mCurrentTab = CurrentTab.activityView
        binding!!.todaysTabLayout.setTabIndex(indexActivity)

        setActivityAdapter()
        callActivityLogAPI(false)

        binding!!.btnShareMode.visibility = View.GONE

        SharedPreferenceManager.getInstance().setLastActivityTime()
    }

    /**
     * A non-loadMore call returns when data already exists, and any call returns while a request
     * is running. On page 1 the result replaces the list; later pages are appended. An empty or
     * failed page leaves activityPageNo unchanged, so the next bottom scroll asks for the same
     * page again.
     */
    fun callActivityLogAPI(loadMore: Boolean) {

        if (!loadMore && activityListData != null)
            return

        if (isActivityLoading)
            return

        isActivityLoading = true
        VeldarenAPI.getActivityList(activityPageNo, activityPageSize, object : APIListener<ActivityLogData>() {
            override fun inBackground(response: APIModel?): ActivityLogData? {
                return if (response != null && response.isSuccessYN && response.resultData != null) APIManager.getData(response.resultData, ActivityLogData::class.java) else null
            }

            override fun onPostExcute(result: ActivityLogData?) {

                if (result != null && result.activity_list.size > 0) {
                    if (activityPageNo > 1) {
                        activityListData!!.addAll(result.activity_list)

                    } else {
                        activityListData = result.activity_list
                    }

                    if (mActivityListAdapter == null) {
                        setActivityAdapter()
                    } else {
                        mActivityListAdapter!!.setData(activityListData)
                    }

                    hiddenEmptyData()
                    mActivityListAdapter!!.notifyDataSetChanged()
                    activityPageNo++
                }
                isActivityLoading = false
            }
        })
    }

    override fun onClick(v: View) {
        if( v === binding.loginBtn ){
            // Opening the login screen is delayed by 200 ms through a Handler on the calling (UI)
            // thread.
            Handler().postDelayed({ startLoginPage() }, 200)
        }

        // The wish check view's tag holds its gd_no. If it is in wishGoodsMap, the tap removes it
        // and sends wish_yn "N"; otherwise it adds it and sends "Y". The goods adapter is redrawn
        // only on the goods tab, and the change goes to the web page with 1004 and the bundle.
        if(v.id == R.id.check_wish){

            val goodId = v.tag as String
            Log.i("TodaysWishCheck", "onCheckedChanged = " + !wishGoodsMap.containsKey(goodId))
            var param = Bundle()

            val isDeleted = wishGoodsMap.containsKey(goodId)
            param.putString("wish_yn", if(isDeleted) "N" else "Y")
            param.putString("gd_no", goodId)

            if( !wishGoodsMap.containsKey(goodId) ){
                wishGoodsMap.put(goodId, goodId)
            } else {
                wishGoodsMap.remove(goodId)
            }

            if(isDeleted){
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.removed_wish_list))
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.added_wish_list))
            }

            //wish 클릭 함수 처리
            if(mCurrentTab == CurrentTab.todaysView){
                mTodaysViewAdapter!!.setWish(wishGoodsMap)
            }

            if(webViewModel != null)
                webViewModel!!.javascriptReturnValue(1004, null, param)
        }
    }

    /**
     * Opens a popup web page with the given path, tagged with PAGE_NO.
     */
    private fun startWebActivity(path: String) {
        WebPageContents.openPage(context, path, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, PAGE_NO, "")
    }

    /**
     * The activity tab is reopened only when it has no data yet; the goods and store tabs always
     * reload, and wishView does nothing.
     */
    fun currentTabCheck(currentTab: CurrentTab){

        if(currentTab == CurrentTab.activityView){
            if(activityListData == null)
                onActivityTabClick()

        } else if(currentTab == CurrentTab.todaysView){
            onGoodsTabClick()

        } else if(currentTab == CurrentTab.squareView){
            onStoreTabClick()
        }
    }
}
