/*
 * Shows a settings screen for a live-square room's tabs. Tabs that isFixTab marks as fixed are
 * drawn as static rows in tabFixLayout, and the remaining tabs fill a draggable StoreTabAdapter
 * list that the owner can reorder and save. onCreate reads the StoreInfo, room number and page
 * number from the intent, then init builds both groups through initTab. Edits made in child
 * screens come back through onActivityResult, which patches storeInfo.tab_list in place, adjusts
 * the board and link counters and rebuilds the list. The bottom-sheet openers share one
 * customBottomSheetDialog field, and TabUtil renders row text and on/off styling and routes row
 * taps for both the fixed rows and the adapter items.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.LivestoreSettingBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.CatalogItem
import net.sytador.qpost.message.data.livesquare.StoreDrawableInfoManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel
import net.sytador.qpost.viewmodel.WebViewModel
import org.json.JSONArray
import org.json.JSONObject

class LiveStoreSettingActivity : ViewModelActivity() {

    /**
     * Fallback tab order used when the "store_templete_order" remote config is empty. Each element
     * has a template "type" and an "order" list of tab type codes, and is parsed into
     * TemplateOrder. This seller version is picked when QUtil.safeEqualYn(storeInfo.ownerSellerYN)
     * is true.
     */
    var sellerdefalutOrder = "[{\"type\":\"P\",\"order\":[\"G\",\"T\",\"D\",\"U\",\"A\",\"S\",\"I\",\"M\"]} ,{\"type\":\"M\",\"order\":[\"T\",\"T\",\"A\",\"I\",\"M\",\"S\"]}]"
    /**
     * Buyer counterpart of sellerdefalutOrder, picked whenever safeEqualYn(ownerSellerYN) is
     * false.
     */
    var buyerdefalutOrder = "[{\"type\":\"P\",\"order\":[\"G\",\"T\",\"D\",\"T\",\"S\",\"I\",\"M\"]} ,{\"type\":\"M\",\"order\":[\"T\",\"I\",\"M\",\"S\"]}]"

    /**
     * Assigned at the start of onCreate, before init runs. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LivestoreSettingBinding

    /**
     * Comes from the "room_number" extra. Many later paths use roomNo!!, so they throw if the
     * extra was missing. getNationCode reads the second "|"-separated token of this value.
     */
    var roomNo: String? = null
    var storePageNo: String? = null
    /**
     * Assigned only when the intent carries "store_info". init reads it right away, so an intent
     * without that extra makes onCreate throw UninitializedPropertyAccessException.
     */
    lateinit var storeInfo: StoreInfo
    /**
     * Created in init and used with !! from then on, so nothing that touches it may run before
     * init.
     */
    var adapter: StoreTabAdapter? = null
    /**
     * Built in init with the ETC theme. Supplies the theme colour and the arrow and toggle
     * drawables used by initTab and the sheets.
     */
    var themeManager: StoreDrawableInfoManager? = null
    /**
     * Holds the fixed tabs found by the last initTab call and is replaced on every call. When the
     * order checkbox saves, these tabs are sent ahead of the adapter's items.
     */
    var fixTabInfo: ArrayList<StoreInfo.TabInfo>? = ArrayList()
    /**
     * Set to true in onActivityResult when a new BOARD tab comes back.
     */
    var isNewBoard: Boolean = false
    @JvmField
    var isExistBoard: Boolean = false
    var existBoard: Boolean
        get() = isExistBoard
        set(value) {
            isExistBoard = value
        }
    /**
     * The single sheet shared by onNewTab, setTabType, setCatalogItem and setMarketType. Each of
     * them returns early while it is showing, so only one sheet is open at a time.
     */
    var customBottomSheetDialog: CustomBottomSheetDialog? = null
    var storeFullAddr: String = ""
    @JvmField
    var isNewBoardAble: Boolean = true //새로 생성 가능한 갯수인지
    /**
     * Java-style accessor returning the field of the same name.
     */
    fun isNewBoardAble(): Boolean = isNewBoardAble

    override fun createViewModel() {
        // The TempViewModel type chosen here is what the cast in onCreate relies on.
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * The order matters: binding must exist and the extras must be read before init, because init
     * and initTab use both binding and storeInfo.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting) as LivestoreSettingBinding
        binding.setViewModel((viewModel as TempViewModel))

        if (intent.hasExtra("store_info")) {
            storeInfo = intent.getSerializableExtra("store_info") as StoreInfo
        }

        if (intent.hasExtra("room_number")) {
            roomNo = intent.getStringExtra("room_number")
        }

        if (intent.hasExtra("page_no")) {
            storePageNo = intent.getStringExtra("page_no")
        }

        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is used as an ordinal of SET_REQUEST_CODE. The lookup happens before the
        // result check, so a code outside the enum's range throws even for a cancelled result.
        val reqCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        // A cancelled result, or one without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (reqCode) {
            // A child screen asked for the chain to close. This screen passes finish=true on to
            // its own caller and finishes.
            StartActivityManager.SET_REQUEST_CODE.INTENT_FINISH_THIS_ACTIVITY -> {
                if (data.hasExtra("finish") && data.getBooleanExtra("finish", false)) {
                    val intent = Intent()
                    intent.putExtra("finish", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            // The board, link, board-loading and template screens all report under this code. The
            // branch taken depends on the extras: "tab_type" means a tab edit, then
            // "go_new_board", then "go_board_list", and otherwise a template change.
            StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT -> {
                val resultType = data.getStringExtra("tab_type")
                val resultTabName = data.getStringExtra("tab_name")
                val resultDispOption = data.getStringExtra("disp_option")
                val resultReadOption = data.getStringExtra("read_option")
                val resultRegOption = data.getStringExtra("reg_option")
                val resultRegBuddyLinks = data.getStringExtra("reg_buddy_link_seqs")
                // -1 means the extra was absent. Only a value other than -1 overwrites
                // allItemSize.
                val resultItemCnt = data.getIntExtra("bazaar_item_max_cnt", -1)
                val resultShopLandingType = data.getStringExtra("seller_shop_landing_type")
                val resultLink = data.getIntExtra("link_no", 0)
                val resultLinkUrl = data.getStringExtra("link_url")
                val resultDelete = data.getBooleanExtra("is_delete", false)
                val resultNew = data.getBooleanExtra("is_new", false)
                val resultSetingYn = data.getStringExtra("setting_yn")
                val resultBoardNo = data.getIntExtra("board_no", 0)
                val resultMemo = data.getStringExtra("memo")
                val resultListType = data.getStringExtra("list_type")
                val resultIcon = data.getStringExtra("icon")
                val resultTabItemCnt = data.getStringExtra("tab_item_cnt")
                val themeType = StoreDrawableInfoManager.StoreThemeType.ETC

                // Tab edit path. A single pass over tab_list both patches the matching tab and
                // rebuilds the adapter's list of non-fixed tabs.
                if (!TextUtils.isEmpty(resultType)) {
                    val dataList = ArrayList<StoreTabAdapter.TabItem>()
                    var tempTab = StoreInfo.TabInfo()
                    var isChange = false
                    var isFixchange = false
                    for (tabInfo in storeInfo.tab_list) {
                        var isFixTab = isFixTab(tabInfo)

                        // A type match alone is enough for singleton tab types. Board and link
                        // tabs can repeat, so their branch also requires a matching link_no or
                        // boardNo.
                        if (QUtil.safeEqual(resultType, tabInfo.type)) {
                            isChange = true
                            // Only non-empty values overwrite the stored ones, so an editor may
                            // return just the fields it changed and leave the rest untouched.
                            if (!StoreInfo.TabInfo.TYPE.BOARD.`is`(resultType) && !StoreInfo.TabInfo.TYPE.LINK.`is`(resultType)) {
                                if (!TextUtils.isEmpty(resultTabName))
                                    tabInfo.tabName = resultTabName
                                if (!TextUtils.isEmpty(resultDispOption))
                                    tabInfo.disp_option = resultDispOption
                                if (!TextUtils.isEmpty(resultRegOption))
                                    tabInfo.reg_option = resultRegOption
                                if (!TextUtils.isEmpty(resultRegBuddyLinks))
                                    tabInfo.reg_buddy_link_seqs = resultRegBuddyLinks
                                if (!TextUtils.isEmpty(resultShopLandingType))
                                    tabInfo.seller_shop_landing_type = resultShopLandingType
                                if (!TextUtils.isEmpty(resultSetingYn))
                                    tabInfo.setting_yn = resultSetingYn
                                if (!TextUtils.isEmpty(resultTabItemCnt))
                                    tabInfo.itemCnt = resultTabItemCnt
                                if (resultItemCnt != -1)
                                    tabInfo.allItemSize = resultItemCnt
                                if (!TextUtils.isEmpty(resultListType))
                                    tabInfo.listType = resultListType
                            } else if ((StoreInfo.TabInfo.TYPE.LINK.`is`(resultType) || StoreInfo.TabInfo.TYPE.BOARD.`is`(resultType))
                                    && (if (StoreInfo.TabInfo.TYPE.LINK.`is`(resultType)) resultLink == tabInfo.link_no else resultBoardNo == tabInfo.boardNo)) {

                                // For board and link tabs, a new name also becomes tabDefaultName,
                                // which is the name setStoreTabText prefers. memo is copied even
                                // when null, which clears it.
                                if (!TextUtils.isEmpty(resultTabName)) {
                                    tabInfo.tabName = resultTabName
                                    tabInfo.tabDefaultName = resultTabName
                                }
                                tabInfo.memo = resultMemo
                                if (!TextUtils.isEmpty(resultDispOption))
                                    tabInfo.disp_option = resultDispOption
                                if (!TextUtils.isEmpty(resultRegOption))
                                    tabInfo.reg_option = resultRegOption
                                if (!TextUtils.isEmpty(resultLinkUrl))
                                    tabInfo.link_url = resultLinkUrl
                                if (!TextUtils.isEmpty(resultListType))
                                    tabInfo.listType = resultListType
                                if (!TextUtils.isEmpty(resultIcon))
                                    tabInfo.icon = resultIcon

                                //삭제 flag를 위한 set
                                if (resultDelete) {
                                    // The tab is only remembered here and removed after the loop,
                                    // because removing from tab_list while iterating it would
                                    // throw ConcurrentModificationException. Clearing isChange
                                    // keeps this tab out of the rebuilt list.
                                    tempTab = tabInfo
                                    isChange = false
                                }
                            }

                            // Assigned for every tab whose type matches, so when several tabs
                            // share the type, the last one's fixed status decides whether the
                            // fixed rows are redrawn.
                            isFixchange = isFixTab
                        } else {
                            // isChange is declared outside the loop and set true on every path
                            // except a deletion.
                            isChange = true
                        }

                        // Non-board, non-link tabs are always kept. Board and link tabs are kept
                        // while isChange is true, so in practice only the tab just flagged for
                        // deletion is dropped. Fixed tabs never enter the list because they live
                        // in tabFixLayout.
                        if ((!StoreInfo.TabInfo.TYPE.BOARD.`is`(tabInfo.type) && !StoreInfo.TabInfo.TYPE.LINK.`is`(tabInfo.type)) || isChange) {
                            if (!isFixTab) {
                                dataList.add(StoreTabAdapter.TabItem(tabInfo, themeType))
                            }
                        }
                    }

                    // Adding or deleting a tab changes the counts that decide whether the new-tab
                    // button stays visible.
                    var isReCalcNewBtn = false
                    if (resultNew) {
                        isReCalcNewBtn = true
                        if (StoreInfo.TabInfo.TYPE.BOARD.`is`(resultType)) {
                            isNewBoard = true
                            // boardTabCnt also feeds the isAbleDelete extra, which is true only
                            // when the count is above 1.
                            storeInfo.boardTabCnt++
                        } else {
                            // Any new tab whose type is not BOARD is counted as a link.
                            storeInfo.linkTabCnt++
                        }

                        // The new tab is appended to the end of both tab_list and the list. Every
                        // field is copied as received, including nulls.
                        val newTabInfo = StoreInfo.TabInfo()
                        newTabInfo.type = resultType
                        newTabInfo.tabName = resultTabName
                        newTabInfo.tabDefaultName = resultTabName
                        newTabInfo.disp_option = resultDispOption
                        newTabInfo.reg_option = resultRegOption

                        newTabInfo.link_no = resultLink
                        newTabInfo.boardNo = resultBoardNo
                        newTabInfo.link_url = resultLinkUrl
                        newTabInfo.listType = resultListType
                        newTabInfo.memo = resultMemo
                        newTabInfo.icon = resultIcon
                        storeInfo.tab_list.add(newTabInfo)

                        dataList.add(StoreTabAdapter.TabItem(newTabInfo, themeType))
                    }

                    if (resultDelete) {
                        isReCalcNewBtn = true
                        // tempTab is the tab remembered inside the loop.
                        storeInfo.tab_list.remove(tempTab)

                        if (StoreInfo.TabInfo.TYPE.BOARD.`is`(resultType)) {
                            // The counter is decremented by type, mirroring the increment made for
                            // new tabs.
                            storeInfo.boardTabCnt--
                        } else {
                            storeInfo.linkTabCnt--
                        }
                    }

                    // 새로만들기 버튼 남았는지 계산
                    if (isReCalcNewBtn)
                        initNewTabAble()

                    if (isFixchange)
                        // The fixed rows are rebuilt only when the edited tab was a fixed one.
                        // Other edits only need the adapter refresh below.
                        initTab()

                    // Replaces the adapter's items with the list rebuilt in the loop, which may
                    // include a newly appended tab.
                    adapter!!.updateDataSet(dataList)
                } else if (data.hasExtra("go_new_board")) {
                    // New Board
                    StartActivityManager(this).activity(StoreBoardSettingActivity::class.java)
                            .putExtra("room_number", roomNo!!)
                            .putExtra("is_buddy", storeInfo.isBuddyRoom())
                            .putExtra("store_type", storeInfo.livesquareSubType)
                            .putExtra("isAbleDelete", storeInfo.boardTabCnt > 1)
                            .putExtra("promotion_yn", storeInfo.promotionYn)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                            .start()
                } else if (data.hasExtra("go_board_list")) {
                    // Opens the existing-board picker under the same request code, so its result
                    // comes back into this branch.
                    StartActivityManager(this).activity(BoardLoadingActivity::class.java)
                            .putExtra("room_number", roomNo!!)
                            .putExtra("is_buddy", storeInfo.isBuddyRoom())
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                            .start()
                } else {
                    val templete = data.getStringExtra("templete")
                    if (!TextUtils.isEmpty(templete)) {
                        // The template is stored on storeInfo before any reordering, so it stays
                        // set even if the order parsing below fails.
                        storeInfo.store_template = templete

                        // Only templates "P" and "M" reorder the tabs. Any other value is just
                        // stored.
                        if (QUtil.safeEqual(templete, "P") || QUtil.safeEqual(templete, "M")) {
                            // A non-empty config must be a JSON object with "seller" and "buyer"
                            // arrays. A missing key or a value of another type throws, the catch
                            // below absorbs it, and the tab order stays unchanged.
                            val orderConfig = FirebaseRemoteManager.getConfigValue("store_templete_order")
                            try {
                                var orderArray: JSONArray?

                                if (TextUtils.isEmpty(orderConfig)) {
                                    val s = if (QUtil.safeEqualYn(storeInfo.ownerSellerYN)) sellerdefalutOrder else buyerdefalutOrder
                                    orderArray = JSONArray(s)
                                } else {
                                    val jsonObject = JSONObject(orderConfig)
                                    orderArray = if (QUtil.safeEqualYn(storeInfo.ownerSellerYN)) {
                                        jsonObject.get("seller") as JSONArray
                                    } else {
                                        jsonObject.get("buyer") as JSONArray
                                    }
                                }

                                var templeteOrder: TemplateOrder? = null
                                for (i in 0 until orderArray.length()) {
                                    // Each array element is turned back into a string and parsed
                                    // into a TemplateOrder. The first element whose type equals
                                    // the template wins.
                                    val item: TemplateOrder = APIManager.getDataArray(orderArray.getString(i), TemplateOrder::class.java)
                                    if (QUtil.safeEqual(item.type, templete)) {
                                        templeteOrder = item
                                        break
                                    }
                                }

                                // When no element matches the template, the adapter keeps its
                                // current list.
                                if (templeteOrder != null) {
                                    val dataList = ArrayList<StoreTabAdapter.TabItem>()
                                    // The template's order list drives the result: for each code
                                    // in turn, every tab of that type is appended. For example,
                                    // order [a, b] over tabs of types b, a, c gives the list a, b.
                                    // Types not listed are left out of the adapter but stay in
                                    // tab_list, and a code listed twice adds its tabs twice.
                                    for (order in templeteOrder.orderList!!) {
                                        for (tabInfo in storeInfo.tab_list) {
                                            if (QUtil.safeEqual(order, tabInfo.type)) {
                                                // Item-list tabs also get a registration option tied
                                                // to the template: "M" for template M and "F" for
                                                // template P.
                                                if (QUtil.safeEqual(order, StoreInfo.TabInfo.TYPE.ITEMLIST.type)) {
                                                    if (QUtil.safeEqual(templete, "M")) {
                                                        tabInfo.reg_option = "M"
                                                    } else {
                                                        tabInfo.reg_option = "F"
                                                    }
                                                }
                                                dataList.add(StoreTabAdapter.TabItem(tabInfo, themeType))
                                            }
                                        }
                                    }
                                    // setData also calls notifyDataSetChanged after updateDataSet.
                                    adapter!!.setData(dataList)
                                }
                            } catch (e: Exception) {
                                // Parse errors and a missing "order" list (orderList!!) both end
                                // up here and are only logged.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    private fun init() {
        val themeType = StoreDrawableInfoManager.StoreThemeType.ETC
        // Must be built before initTab, which uses themeManager!! to style the fixed rows.
        themeManager = StoreDrawableInfoManager(themeType)

        // initTab fills tabFixLayout as a side effect and returns only the non-fixed tabs for the
        // adapter.
        val dataList = initTab()
        adapter = StoreTabAdapter(dataList)
        binding.tabOrderLayout.setAdapter(adapter)
        // Handle dragging is on from the start. StoreTabHolder.setDragHandleView checks this flag,
        // and bindViewHolder then hides the handle again while order mode is off.
        adapter!!.setHandleDragEnabled(true)

        // The community-close entry shows only for the owner of a COMMUNITY room that is not a
        // buddy room.
        if (QUtil.safeEqualYn(storeInfo.ownerYn) && QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.COMMUNITY) && !storeInfo.isBuddyRoom()) {
            binding.goCommunityClose.visibility = View.VISIBLE
        } else {
            binding.goCommunityClose.visibility = View.GONE
        }

        // The checkbox switches order mode. Checking it relabels the box "done" and hides the
        // new-tab button. Unchecking it saves the order shown on screen.
        binding.orderChangeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.text = MultilangUtil.getMultiLang(R.string.button_done)
                binding.newTab.visibility = View.GONE
            } else {
                // The saved order is the fixed tabs first, then the adapter's current order, sent
                // as Gson JSON. InitButtonListener receives the checkbox so it can act on it after
                // the reply.
                val tabPriorityList = ArrayList<StoreInfo.TabInfo>()
                if (fixTabInfo != null && fixTabInfo!!.size > 0) {
                    tabPriorityList.addAll(fixTabInfo!!)
                }
                for (i in adapter!!.currentItems) {
                    tabPriorityList.add(i.info)
                }

                viewModel.showProgress()
                ChattingAPI.setStoreTabPriority(roomNo, Gson().toJson(tabPriorityList), InitButtonListener(this, buttonView))
            }
            // Runs in both directions. initTab greys out and locks the fixed rows while the box is
            // checked and restores them otherwise, and notifyDataSetChanged rebinds the list rows
            // against the new checkbox state. The list returned by initTab is discarded, so the
            // adapter keeps its own items and order.
            initTab()
            adapter!!.notifyDataSetChanged()
        }

        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.setting))
        binding.newTab.setTextColor(ContextCompat.getColor(baseContext, themeManager!!.themeColor))
        binding.orderChangeCheck.setTextColor(ContextCompat.getColor(baseContext, themeManager!!.themeColor))

        // Runs last because it may hide newTab again according to the tab limit.
        initNewTabAble()
    }

    private fun initNewTabAble() {
        // Link and board tabs share one limit. For example, 3 links plus 2 boards against
        // tabMaxCount 5 hides the button and clears isNewBoardAble; with tabMaxCount 6 the button
        // stays visible.
        val allTabCnt = storeInfo.linkTabCnt + storeInfo.boardTabCnt
        if (allTabCnt >= storeInfo.tabMaxCount) {
            binding.newTab.visibility = View.GONE
            isNewBoardAble = false
        } else {
            binding.newTab.visibility = View.VISIBLE
        }
    }

    /**
     * Reached both from the system back key and from onBackButtonClick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent()
        intent.putExtra("refresh", "Y")
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackButtonClick(view: View) {
        // In order mode, leaving by the header button also saves the order. Only the adapter's
        // items are sent, without fixedTabInfo, and the screen closes without waiting for the
        // reply.
        if (binding.orderChangeCheck.isChecked) {
            val tabPriorityList = ArrayList<StoreInfo.TabInfo>()
            for (i in adapter!!.currentItems) {
                tabPriorityList.add(i.info)
            }

            viewModel.showProgress()
            ChattingAPI.setStoreTabPriority(roomNo, Gson().toJson(tabPriorityList), object : APIListener<APIModel>() {
                // The reply body is ignored. The post step only hides the progress indicator.
                override fun inBackground(any: APIModel?): APIModel? {
                    return null
                }

                override fun onPostExcute(apiModel: APIModel?) {
                    viewModel.hideProgress()
                }
            })
        }

        onBackPressed()
    }

    fun gotoWebPage(url: String?, openPageType: String?, pageNo: String?, requestCode: Int) {
        // The URL is rewritten against the site host for the room's nation code before the
        // affiliate parameter is added.
        val changedUrl = QUtil.changeUrlForDeveloper(url, QUtil.getSiteHostUrl(false, getNationCode()))
        val uri = UriHelper(changedUrl)
        if (QUtil.isSafeEmptyCheck(storeInfo.openAffiliateCode)) {
            uri.addParameter("jaehuid", storeInfo.openAffiliateCode, false)
        }
        // An empty pageNo argument falls back to this.pageNo.
        val pageInfoNo = if (TextUtils.isEmpty(pageNo)) this.pageNo else pageNo
        // Sets the static WebViewModel flag before the page opens.
        WebViewModel.hasStoreAffiliateCode = true
        WebPageContents.openPage(this, uri.uri.toString(), openPageType, requestCode, pageInfoNo, roomNo)
    }

    /**
     * Uses the second "|"-separated token of roomNo. For example, "123|KR" gives "KR", while "123"
     * alone or an empty or null roomNo gives "US".
     */
    fun getNationCode(): String {
        if (!TextUtils.isEmpty(roomNo)) {
            val tokens = roomNo!!.split("|")
            return tokens.getOrElse(1) { "US" }
        } else {
            return "US"
        }
    }

    fun closeCommunity(v: View) {
        // Uses INTENT_FINISH_THIS_ACTIVITY, so a finish=true result from the close screen also
        // closes this screen and passes finish on to its caller.
        StartActivityManager(v.context).activity(CommunityCloseActivity::class.java)
                .putExtra("room_no", roomNo!!)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_FINISH_THIS_ACTIVITY.ordinal)
                .start()
    }

    /**
     * Opens the report screen with no request code, so nothing comes back to onActivityResult.
     */
    fun onReportClick(v: View) {
        StartActivityManager(v.context).activity(LiveForumReportManagement::class.java)
                .putExtra("store_info", storeInfo as Serializable)
                .putExtra("room_number", roomNo!!)
                .start()
    }

    /**
     * The JvmName keeps this property's getter from clashing with the getScreenSize() method,
     * which has the same JVM signature.
     */
    val screenSize: Point?
        @JvmName("screenSizeValue") get() = getScreenSize()

    fun getScreenSize(): Point {
        // Display.getSize reports the size in pixels. Its y value is used as the peek height so
        // the catalog and market sheets open fully expanded.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Opens the sheet for choosing between a link tab and a board tab. The bind callback wires the
     * buttons when the dialog is built.
     */
    fun onNewTab(view: View) {
        if (customBottomSheetDialog != null && customBottomSheetDialog!!.isShowing()) return

        // The sheet is shown through the view model of the activity behind the tapped view, not
        // necessarily this activity's viewModel field.
        val baseViewModel = (QUtil.getSafeContext(view.context) as ViewModelActivity).viewModel

        customBottomSheetDialog = CustomBottomSheetDialog(R.layout.store_new_tab_dialog, null)
        customBottomSheetDialog!!.bindListener = object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)!!

                val behavior = BottomSheetBehavior.from(rootView.parent as View)
                behavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.icon_select_dialog_height)

                val window = bottomSheetDialog.window
                window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                val tabTypeLink = bottomSheetDialog.findViewById<TextView>(R.id.tab_type_link)!!
                val tabTypeBoard = bottomSheetDialog.findViewById<TextView>(R.id.tab_type_board)!!
                tabTypeLink.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), themeManager!!.themeColor))
                tabTypeBoard.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), themeManager!!.themeColor))

                // is_new is true only when the tapped view is the new_tab button.
                tabTypeLink.setOnClickListener {
                    StartActivityManager(it.context).activity(StoreLinkSettingActivity::class.java)
                            .putExtra("room_number", roomNo!!)
                            .putExtra("is_new", view.id == R.id.new_tab)
                            .putExtra("store_type", storeInfo.livesquareSubType)
                            .putExtra("is_buddy", storeInfo.isBuddyRoom())
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                            .start()
                    customBottomSheetDialog!!.dismiss()
                }
                // The shopping board list is requested every time the sheet binds, and the reply
                // goes to BoardListListener.
                VeldarenAPI.requestToserverGetLiveStoreShoppingBoardList(roomNo, BoardListListener(this@LiveStoreSettingActivity))

                // isExistBoard is read when the button is tapped, not when the sheet opens.
                tabTypeBoard.setOnClickListener { v: View? ->
                    if (isExistBoard) {
                        StartActivityManager(v!!.context).activity(BoardLoadingActivity::class.java)
                                .putExtra("room_number", roomNo!!)
                                .putExtra("is_buddy", storeInfo.isBuddyRoom())
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                                .start()
                    } else {
                        StartActivityManager(v!!.context).activity(StoreBoardSettingActivity::class.java)
                                .putExtra("room_number", roomNo!!)
                                .putExtra("is_buddy", storeInfo.isBuddyRoom())
                                .putExtra("store_type", storeInfo.livesquareSubType)
                                .putExtra("isAbleDelete", storeInfo.boardTabCnt > 1)
                                .putExtra("promotion_yn", storeInfo.promotionYn)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                                .start()
                    }
                    customBottomSheetDialog!!.dismiss()
                }
            }
        }

        baseViewModel.showBottomSheetDialog(customBottomSheetDialog!!)
    }

    /**
     * Opens the type sheet used by item-list and shop-menu rows. All of its view wiring lives in
     * SetTabTypeBindListener.
     */
    fun setTabType(view: View, info: StoreInfo.TabInfo) {
        if (customBottomSheetDialog != null && customBottomSheetDialog!!.isShowing()) return

        val baseViewModel = (QUtil.getSafeContext(view.context) as ViewModelActivity).viewModel

        customBottomSheetDialog = CustomBottomSheetDialog(R.layout.store_setting_type_dialog, null)
        customBottomSheetDialog!!.bindListener = SetTabTypeBindListener(this, info, baseViewModel)

        baseViewModel.showBottomSheetDialog(customBottomSheetDialog!!)

    }

    /**
     * Unlike the other openers, this one shows the sheet through this activity's own viewModel.
     */
    fun setCatalogItem() {
        if (customBottomSheetDialog != null && customBottomSheetDialog!!.isShowing()) return

        customBottomSheetDialog = CustomBottomSheetDialog(R.layout.store_catalog_dialog, null)

        customBottomSheetDialog!!.bindListener = object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
                val behavior = BottomSheetBehavior.from(rootView.parent as View)
                val window = bottomSheetDialog.window
                window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                val screenSize = getScreenSize()
                // Using the full screen height as the peek height makes the sheet open fully
                // expanded.
                behavior.peekHeight = screenSize.y


                val emptyContainer = bottomSheetDialog.findViewById<LinearLayout>(R.id.empty_container)
                val close = bottomSheetDialog.findViewById<ImageView>(R.id.btn_close)!!
                val cancel = bottomSheetDialog.findViewById<TextView>(R.id.cancel)!!
                val listView = bottomSheetDialog.findViewById<View>(R.id.list_view)
                val apply = bottomSheetDialog.findViewById<TextView>(R.id.apply)!!
                apply.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), themeManager!!.themeColor))

                close.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }
                cancel.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }

                apply.setOnClickListener {
                    // A CatalogItem stored in the apply button's tag causes its gdNo to be saved.
                    // Without one, apply just closes the sheet.
                    if (it.tag != null && it.tag is CatalogItem) {
                        viewModel.showProgress()
                        ChattingAPI.setShopCatalogItem((it.tag as CatalogItem).gdNo, CatalogDismissListener(this@LiveStoreSettingActivity, bottomSheetDialog))
                    } else {
                        bottomSheetDialog.dismiss()
                    }
                }

                // The catalog list is fetched after the buttons are wired. CatalogListListener
                // receives the list view, the empty container and the apply button.
                ChattingAPI.getShopCatalogItemList(CatalogListListener(this@LiveStoreSettingActivity, listView, emptyContainer, apply))
            }
        }
        viewModel.showBottomSheetDialog(customBottomSheetDialog!!)
    }

    /**
     * Opens the display and listing-permission sheet used by MARKET rows.
     */
    fun setMarketType(view: View, info: StoreInfo.TabInfo) {
        if (customBottomSheetDialog != null && customBottomSheetDialog!!.isShowing()) return

        val baseViewModel = (QUtil.getSafeContext(view.context) as ViewModelActivity).viewModel

        customBottomSheetDialog = CustomBottomSheetDialog(R.layout.store_setting_type_market_dialog, null)

        customBottomSheetDialog!!.bindListener = object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
                val behavior = BottomSheetBehavior.from(rootView.parent as View)
                val window = bottomSheetDialog.window
                window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                val screenSize = getScreenSize()
                behavior.peekHeight = screenSize.y

                val close = bottomSheetDialog.findViewById<ImageView>(R.id.btn_close)!!
                val cancel = bottomSheetDialog.findViewById<TextView>(R.id.cancel)!!
                val apply = bottomSheetDialog.findViewById<TextView>(R.id.apply)!!
                val title = bottomSheetDialog.findViewById<TextView>(R.id.title)!!

                val radioGroupDisp = bottomSheetDialog.findViewById<RadioGroup>(R.id.radio_group_display)!!
                val radioGroupListingPermission = bottomSheetDialog.findViewById<RadioGroup>(R.id.radio_group_listing_permission)!!
                val radioGroupListingPermissionEveryOne = bottomSheetDialog.findViewById<TextView>(R.id.radio_everyone)

                close.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }
                cancel.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }

                // The title shows tabDefaultName, falling back to tabName when it is empty.
                var info_tabName = if (TextUtils.isEmpty(info.tabDefaultName)) info.tabName else info.tabDefaultName;
                var titleName = String.format(MultilangUtil.getMultiLang(R.string.tab_setting_title), info_tabName)
                title.setText(titleName)

                // Buddy rooms hide the radio_everyone choice. A disp_option of "F" selects
                // only-member and any other value selects hidden, so "O" shows as hidden here.
                if (storeInfo.isBuddyRoom()) {
                    radioGroupListingPermissionEveryOne!!.visibility = View.GONE
                    if (QUtil.safeEqual(info.disp_option, "F")) {
                        radioGroupDisp.check(R.id.radio_only_member)
                    } else {
                        radioGroupDisp.check(R.id.radio_hidden)
                    }
                } else {
                    // Outside buddy rooms, "P" maps to hidden, "O" to everyone, and anything else,
                    // including null, to only-member.
                    if (QUtil.safeEqual(info.disp_option, "P")) {
                        radioGroupDisp.check(R.id.radio_hidden)
                    } else if (QUtil.safeEqual(info.disp_option, "O")) {
                        radioGroupDisp.check(R.id.radio_everyone)
                    } else {
                        radioGroupDisp.check(R.id.radio_only_member)
                    }
                }

                // A reg_option of "F" selects members. Every other value, including null, selects
                // crew.
                if (QUtil.safeEqual(info.reg_option, "F")) {
                    radioGroupListingPermission.check(R.id.radio_members)
                } else {
                    radioGroupListingPermission.check(R.id.radio_crew)
                }

                // Picking a radio writes straight into info, the same object the row displays, so
                // the change happens when a radio is picked rather than on apply.
                radioGroupDisp.setOnCheckedChangeListener { _, checkId ->
                    info.disp_option = if (checkId == R.id.radio_everyone) "O" else if (checkId == R.id.radio_only_member) "F" else "P"
                }

                radioGroupListingPermission.setOnCheckedChangeListener { _, checkId ->
                    info.reg_option = if (checkId == R.id.radio_members) "F" else "C"
                }

                apply.setOnClickListener {
                    baseViewModel.showProgress()
                    // The parameters this sheet does not use are sent as empty strings and -1.
                    // MarketTypeListener receives info and the sheet so it can act on the reply.
                    ChattingAPI.setStoreTabSetting(storeInfo.roomNumber, info.type, info.disp_option, info.tabDefaultName, info.reg_option, "", "", -1, "",
                            MarketTypeListener(baseViewModel, this@LiveStoreSettingActivity, info, bottomSheetDialog))
                }
            }
        }
        baseViewModel.showBottomSheetDialog(customBottomSheetDialog!!)
    }

    /**
     * The template screen's reply carries "templete", which is handled by the last branch of
     * onActivityResult.
     */
    fun onTempleteSetting(view: View) {
        StartActivityManager(view.context).activity(StoreTempleteSettingActivity::class.java)
                .putExtra("room_number", roomNo!!)
                .putExtra("type", storeInfo.store_template)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                .start()
    }

    /**
     * Builds the click handler for a row's on/off checkbox. info.disp_option is set locally to "O"
     * when checked or "P" when unchecked, before the server replies.
     */
    fun getOnoffListener(info: StoreInfo.TabInfo): View.OnClickListener {
        return View.OnClickListener {
            if (StoreInfo.TabInfo.TYPE.ITEMLIST.`is`(info.type)) {
                info.disp_option = "P"
                // Item-list tabs send "Y" or "N" in the display slot, together with
                // reg_buddy_link_seqs and a fixed 20, while keeping "O" or "P" locally.
                var resulYn = "N"
                if ((it as CheckBox).isChecked) {
                    resulYn = "Y"
                    info.disp_option = "O"
                }
                viewModel.showProgress()
                ChattingAPI.setStoreTabSetting(storeInfo.roomNumber, info.type, resulYn, info.tabDefaultName, info.reg_option, info.reg_buddy_link_seqs, "", 20, "",
                        OnoffListenerFirstListener(this, info))
            }
            if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                // Shop-menu tabs send disp_option itself, together with listType, and -1 and empty
                // strings for the unused parameters.
                info.disp_option = "P"
                if ((it as CheckBox).isChecked) {
                    info.disp_option = "O"
                }
                viewModel.showProgress()
                ChattingAPI.setStoreTabSetting(storeInfo.roomNumber, info.type, info.disp_option, info.tabDefaultName, "", "", "", -1, info.listType,
                        OnoffListenerSecondListener(this, info))
            }
        }
    }

    /**
     * Splits tab_list into fixed tabs and list tabs. fixTabInfo and tabFixLayout are rebuilt from
     * scratch on every call, so repeated calls never duplicate rows.
     */
    fun initTab(): ArrayList<StoreTabAdapter.TabItem> {
        val dataList = ArrayList<StoreTabAdapter.TabItem>()
        fixTabInfo = ArrayList()
        val themeType = StoreDrawableInfoManager.StoreThemeType.ETC

        for (tabInfo in storeInfo.tab_list) {
            if (isFixTab(tabInfo)) {
                fixTabInfo!!.add(tabInfo)
            } else {
                dataList.add(StoreTabAdapter.TabItem(tabInfo, themeType))
            }
        }

        binding.tabFixLayout.removeAllViews()
        for (info in fixTabInfo!!) {
            // Each fixed row uses the same layout as the adapter items.
            val itemLayout = getLayoutInflater().inflate(R.layout.store_setting_item_tab, null)

            val backGround = itemLayout.findViewById<View>(R.id.back_ground)!!
            val name = itemLayout.findViewById<TextView>(R.id.name)!!
            val contents = itemLayout.findViewById<TextView>(R.id.contents)!!
            val settingBtn = itemLayout.findViewById<ImageView>(R.id.setting_btn)!!
            val onOffBtn = itemLayout.findViewById<CheckBox>(R.id.onoff_btn)!!

            settingBtn.setImageResource(themeManager!!.setting2ArrowImg)
            onOffBtn.setButtonDrawable(themeManager!!.toggleSwitchSelector)

            itemLayout.setPadding(QUtil.dpToPixel(itemLayout, 27), 0, QUtil.dpToPixel(itemLayout, 27), 0)

            val type = StoreInfo.TabInfo.TYPE.get(info.type)
            // In community rooms, HOME and LIVEDESK rows show only their name.
            if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.COMMUNITY) && (type === StoreInfo.TabInfo.TYPE.HOME || type === StoreInfo.TabInfo.TYPE.LIVEDESK)) {
                contents.visibility = View.GONE
            } else {
                contents.visibility = View.VISIBLE
            }

            val resources = contents.resources
            // The switch is on for every disp_option except "P", including null.
            onOffBtn.isChecked = !QUtil.safeEqual(info.disp_option, "P")

            if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.STORE)) {
                TabUtil.setStoreTabText(resources, name, contents, info);
                TabUtil.setStoreOnOff(name, contents, backGround, settingBtn, info);
            }

            if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.COMMUNITY)) {
                TabUtil.setCommunityTabText(resources, name, contents, info);
                TabUtil.setCommunityOnOff(name, contents, backGround, settingBtn, info);
            }

            // TWEET, HOME and LIVEDESK rows show neither control. SHOPCATALOG and MARKET rows keep
            // only the settings arrow.
            if (StoreInfo.TabInfo.TYPE.TWEET.`is`(info.type) || StoreInfo.TabInfo.TYPE.HOME.`is`(info.type) || StoreInfo.TabInfo.TYPE.LIVEDESK.`is`(info.type)) {
                settingBtn.visibility = View.GONE
                onOffBtn.visibility = View.GONE

            } else if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type) || StoreInfo.TabInfo.TYPE.MARKET.`is`(info.type)) {
                onOffBtn.visibility = View.GONE
            }

            // In order mode, fixed rows are greyed out and lose their controls, because they
            // cannot be reordered.
            if (binding.orderChangeCheck.isChecked) {
                backGround.setBackgroundResource(R.drawable.rounded_rect_setting_disable_btn)
                name.setTextColor(Color.parseColor("#a6a6a6"))
                contents.setTextColor(Color.parseColor("#d4d4d4"))

                settingBtn.visibility = View.GONE
                onOffBtn.visibility = View.GONE
            }

            // The cast holds because the row was inflated by this activity's layout inflater.
            onOffBtn.setOnClickListener((onOffBtn.getContext() as LiveStoreSettingActivity).getOnoffListener(info))

            // A row is tappable only while its settings arrow is visible. setStoreOnOff hides the
            // arrow for a SHOPCATALOG tab whose disp_option is "P", which leaves that row inert.
            // The tag holds the type string that setTabClickListener dispatches on.
            if (settingBtn.visibility == View.VISIBLE) {
                backGround.tag = info.type
                backGround.setOnClickListener(TabUtil.setTabClickListener(backGround.context, storeInfo, info))
            } else {
                backGround.setOnClickListener(null)
            }
            binding.tabFixLayout.addView(itemLayout)
        }

        return dataList
    }

    /**
     * Which tab types count as fixed depends on the room's livesquareSubType. Any subtype other
     * than STORE or COMMUNITY has no fixed tabs.
     */
    private fun isFixTab(info: StoreInfo.TabInfo): Boolean {
        if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.STORE)) {
            return StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type) || StoreInfo.TabInfo.TYPE.TWEET.`is`(info.type) || StoreInfo.TabInfo.TYPE.LIVEDESK.`is`(info.type) || StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)
        } else if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.COMMUNITY)) {
            return StoreInfo.TabInfo.TYPE.HOME.`is`(info.type) || StoreInfo.TabInfo.TYPE.MARKET.`is`(info.type) || StoreInfo.TabInfo.TYPE.LIVEDESK.`is`(info.type)
        }
        return false
    }

    /**
     * Gson target for one template entry. Both fields stay null when the key is absent, and a null
     * orderList makes the orderList!! in onActivityResult throw into its catch.
     */
    inner class TemplateOrder {
        @SerializedName("type")
        val type: String? = null

        @SerializedName("order")
        val orderList: ArrayList<String>? = null
    }

    class StoreTabAdapter(list: ArrayList<StoreTabAdapter.TabItem>) : FlexibleAdapter<StoreTabAdapter.TabItem>(list) {
        /**
         * Unlike a bare updateDataSet, this also forces a full rebind through
         * notifyDataSetChanged.
         */
        fun setData(dataList: ArrayList<TabItem>) {
            updateDataSet(dataList)
            notifyDataSetChanged()
        }

        /**
         * Wraps a TabInfo by reference, so edits made to info elsewhere show up the next time the
         * row is bound.
         */
        class TabItem(var info: StoreInfo.TabInfo, val storeType: StoreDrawableInfoManager.StoreThemeType) : AbstractFlexibleItem<TabItem.StoreTabHolder>(), Serializable {

            val themeManager: StoreDrawableInfoManager = StoreDrawableInfoManager(storeType)

            override fun equals(obj: Any?): Boolean {
                return false
            }

            override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): StoreTabHolder {
                return StoreTabHolder(view, adapter)
            }

            /**
             * Applies the row's styling and text first, then the visibility of the handle and
             * buttons, then the click handlers. Later steps override earlier ones.
             */
            override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: StoreTabHolder, position: Int, payloads: List<Any>) {
                val resources = holder.contents.resources
                holder.settingBtn.setImageResource(themeManager.setting2ArrowImg)
                holder.onOffBtn.setButtonDrawable(themeManager.toggleSwitchSelector)

                // Among list rows, only SHOPCATALOG gets the store on/off styling here.
                if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type)) {
                    TabUtil.setStoreOnOff(holder.name, holder.contents, holder.backGround, holder.settingBtn, info)
                }
                holder.onOffBtn.setChecked(!QUtil.safeEqual(info.disp_option, "P"))

                // holder.storeInfo comes from the hosting activity and is read with !!.
                if (QUtil.safeEqual(holder.storeInfo!!.livesquareSubType, StoreInfo.STORE)) {
                    TabUtil.setStoreTabText(resources, holder.name, holder.contents, info)
                }

                if (QUtil.safeEqual(holder.storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {
                    TabUtil.setCommunityTabText(resources, holder.name, holder.contents, info)
                    TabUtil.setCommunityOnOff(holder.name, holder.contents, holder.backGround, holder.settingBtn, info)
                }

                // Because handle dragging is enabled in init, this shows the handle and hides both
                // buttons. The block below turns them back when order mode is off: the handle is
                // hidden, the settings arrow is shown, and the switch is shown only for ITEMLIST
                // and SHOP_MENU.
                holder.setDragHandleView(holder.mHandleView)

                if (!holder.orderCheck.isChecked()) {
                    // Clears any touch listener that was set on the row itself.
                    holder.itemView.setOnTouchListener(null)
                    holder.settingBtn.setVisibility(View.VISIBLE)
                    holder.mHandleView.setVisibility(View.GONE)

                    if (StoreInfo.TabInfo.TYPE.ITEMLIST.`is`(info.type) || StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                        holder.onOffBtn.setVisibility(View.VISIBLE)
                    } else {
                        holder.onOffBtn.setVisibility(View.GONE)
                    }
                }
                holder.onOffBtn.setOnClickListener((holder.itemView.getContext() as LiveStoreSettingActivity).getOnoffListener(info))

                // Item-list rows never show the settings arrow, which overrides the block above
                // and, through the check below, leaves them without a click handler.
                if (StoreInfo.TabInfo.TYPE.ITEMLIST.`is`(info.type)) {
                    holder.settingBtn.visibility = View.GONE
                }

                // Uses the same rule as the fixed rows: a row is tappable only while its arrow is
                // visible, and the tag carries the type string.
                if (holder.settingBtn.getVisibility() == View.VISIBLE) {
                    holder.backGround.tag = info.type
                    holder.backGround.setOnClickListener(TabUtil.setTabClickListener(adapter.recyclerView.context, holder.storeInfo!!, info))
                } else {
                    holder.backGround.setOnClickListener(null)
                }
            }

            override fun getLayoutRes(): Int {
                return R.layout.store_setting_item_tab
            }

            override fun isDraggable(): Boolean {
                return true
            }

            /**
             * Besides finding its own views, the holder takes the order checkbox and storeInfo
             * from the hosting activity. The cast requires the items to be shown inside
             * LiveStoreSettingActivity.
             */
            inner class StoreTabHolder(itemView: View, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(itemView, adapter) {

                var backGround: View
                var name: TextView
                var contents: TextView
                var onOffBtn: CheckBox
                var settingBtn: ImageView
                var mHandleView: ImageView

                var orderCheck: CheckBox
                var storeInfo: StoreInfo? = null

                init {
                    backGround = itemView.findViewById(R.id.back_ground)
                    name = itemView.findViewById(R.id.name)
                    contents = itemView.findViewById(R.id.contents)
                    onOffBtn = itemView.findViewById(R.id.onoff_btn)
                    settingBtn = itemView.findViewById(R.id.setting_btn)
                    mHandleView = itemView.findViewById(R.id.row_handle)

                    val context = itemView.context as Activity
                    orderCheck = context.findViewById(R.id.order_change_check)
                    storeInfo = (context as LiveStoreSettingActivity).storeInfo
                }

                override fun setDragHandleView(view: View) {
                    // When handle dragging is on, the handle is shown, both buttons are hidden,
                    // and the view is registered with FlexibleViewHolder as the drag handle.
                    if (mAdapter.isHandleDragEnabled) {
                        mHandleView.visibility = View.VISIBLE
                        settingBtn.visibility = View.GONE
                        onOffBtn.visibility = View.GONE
                        super.setDragHandleView(view)
                    } else {
                        if (backGround.tag != null && backGround.tag is StoreInfo.TabInfo.TYPE) {
                            if (backGround.tag === StoreInfo.TabInfo.TYPE.ITEMLIST || backGround.tag === StoreInfo.TabInfo.TYPE.SHOP_MENU) {
                                settingBtn.visibility = View.VISIBLE
                                onOffBtn.visibility = View.VISIBLE
                            } else if (backGround.tag === StoreInfo.TabInfo.TYPE.SHOPCATALOG) {
                                settingBtn.visibility = View.VISIBLE
                            } else {
                                settingBtn.visibility = View.GONE
                                onOffBtn.visibility = View.GONE
                            }
                        }
                        mHandleView.visibility = View.GONE
                    }
                }

                /**
                 * The elevation given to a row while it is being dragged.
                 */
                override fun getActivationElevation(): Float {
                    return 5f
                }
            }
        }
    }

    class TabUtil {
        companion object {

            /**
             * The name prefers tabDefaultName and falls back to tabName. The contents line depends
             * on the type, and SHOPCATALOG is left alone here because setStoreOnOff sets its text.
             */
            fun setStoreTabText(resources: Resources, name: TextView, contents: TextView, info: StoreInfo.TabInfo) {
                name.text = if (TextUtils.isEmpty(info.tabDefaultName)) info.tabName else info.tabDefaultName

                if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type)) {

                } else if (StoreInfo.TabInfo.TYPE.TWEET.`is`(info.type)) {
                    contents.text = MultilangUtil.getMultiLang(R.string.tab_tweet_msg)

                } else if (StoreInfo.TabInfo.TYPE.LIVEDESK.`is`(info.type)) {
                    contents.text = MultilangUtil.getMultiLang(R.string.tab_live_desk_msg)

                } else if (StoreInfo.TabInfo.TYPE.ITEMLIST.`is`(info.type)) {

                    // A reg_option of "S" selects the second item-list message. Every other value
                    // shows the bazaar message.
                    if (QUtil.safeEqual(info.reg_option, "S")) {
                        contents.text = MultilangUtil.getMultiLang(R.string.tab_item_list_setting_type2_msg)
                    } else {
                        contents.text = MultilangUtil.getMultiLang(R.string.tab_bazaar_msg)
                    }

                } else if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                    contents.text = MultilangUtil.getMultiLang(R.string.tab_booking_msg)

                } else if (StoreInfo.TabInfo.TYPE.BOARD.`is`(info.type)) {

                    // Board rows show their memo, or a generic board message when the memo is
                    // empty.
                    if (TextUtils.isEmpty(info.memo)) {
                        contents.text = MultilangUtil.getMultiLang(R.string.tab_board_link_msg)
                    } else {
                        contents.text = info.memo
                    }

                } else if (StoreInfo.TabInfo.TYPE.LINK.`is`(info.type)) {

                    contents.text = info.link_url
                } else {

                    // Types not listed above show their memo, falling back to tabDefaultName.
                    if (TextUtils.isEmpty(info.memo)) {
                        contents.text = info.tabDefaultName
                    } else {
                        contents.text = info.memo
                    }
                }
            }

            /**
             * Builds a summary from the display option, plus a registration line for BOARD and
             * MARKET tabs only. Unknown or null codes read as allow-all. For example, a BOARD tab
             * with disp "F" and reg "C" gives two lines: display member, then registration
             * manager.
             */
            fun setCommunityTabText(resources: Resources, name: TextView, contents: TextView, info: StoreInfo.TabInfo) {
                name.text = info.tabName

                var contentsMsg = StringBuilder()
                contentsMsg.append(MultilangUtil.getMultiLang(R.string.tab_market_type1_title) + " : ")
                if (QUtil.safeEqual(info.disp_option, "F")) {
                    contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_member))
                } else if (QUtil.safeEqual(info.disp_option, "C")) {
                    contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_manager))
                } else if (QUtil.safeEqual(info.disp_option, "P")) {
                    contentsMsg.append(MultilangUtil.getMultiLang(R.string.tab_market_type1_item3))
                } else {
                    contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_all))
                }

                if (StoreInfo.TabInfo.TYPE.BOARD.`is`(info.type) || StoreInfo.TabInfo.TYPE.MARKET.`is`(info.type)) {
                    contentsMsg.append("\n" + MultilangUtil.getMultiLang(R.string.tab_market_type2_title) + " : ")
                    if (QUtil.safeEqual(info.reg_option, "F")) {
                        contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_member))
                    } else if (QUtil.safeEqual(info.reg_option, "C")) {
                        contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_manager))
                    } else {
                        contentsMsg.append(MultilangUtil.getMultiLang(R.string.allow_all))
                    }
                }

                contents.text = contentsMsg.toString()
                // Adds no extra spacing and uses a 1.25 line-height multiplier for the two-line
                // summary.
                contents.setLineSpacing(0F, 1.25F)
            }

            /**
             * Dispatches on the view's tag, the type string, rather than on info.type.
             * SHOPCATALOG, ITEMLIST, SHOP_MENU and MARKET open sheets on the hosting activity.
             * BOARD opens the board editor and every other type opens the link editor, whose
             * results return under LIVE_FORUM_SETTING_DATA_RESULT.
             */
            fun setTabClickListener(context: Context, storeInfo: StoreInfo, info: StoreInfo.TabInfo): View.OnClickListener {
                return View.OnClickListener {

                    val startActivityManager = StartActivityManager(it.context)
                    if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(it.tag.toString())) {
                        (QUtil.getSafeContext(context) as LiveStoreSettingActivity).setCatalogItem()
                        return@OnClickListener
                    }

                    if (StoreInfo.TabInfo.TYPE.ITEMLIST.`is`(it.tag.toString())) {
                        (QUtil.getSafeContext(context) as LiveStoreSettingActivity).setTabType(it, info)
                        return@OnClickListener
                    }

                    if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(it.tag.toString())) {
                        (QUtil.getSafeContext(context) as LiveStoreSettingActivity).setTabType(it, info)
                        return@OnClickListener
                    }

                    if (StoreInfo.TabInfo.TYPE.MARKET.`is`(it.tag.toString())) {
                        (QUtil.getSafeContext(context) as LiveStoreSettingActivity).setMarketType(it, info)
                        return@OnClickListener
                    }

                    if (StoreInfo.TabInfo.TYPE.BOARD.`is`(it.tag.toString())) {
                        startActivityManager.activity(StoreBoardSettingActivity::class.java)
                    } else {
                        startActivityManager.activity(StoreLinkSettingActivity::class.java)
                    }
                    // isAbleDelete is true only with more than one board tab: a boardTabCnt of 1
                    // gives false and 2 gives true.
                    startActivityManager.putExtra("tab_info", (info as Serializable))
                            .putExtra("room_number", (QUtil.getSafeContext(context) as LiveStoreSettingActivity).roomNo!!)
                            .putExtra("is_buddy", storeInfo.isBuddyRoom())
                            .putExtra("room_name", storeInfo.roomName)
                            .putExtra("qstore_yn", storeInfo.qstore_yn)
                            .putExtra("store_type", storeInfo.livesquareSubType)
                            .putExtra("isAbleDelete", storeInfo.boardTabCnt > 1)
                            .putExtra("promotion_yn", storeInfo.promotionYn)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                            .start()
                }
            }

            /**
             * A disp_option of "P" gives the disabled background and grey text, and every other
             * value gives the normal look. For SHOPCATALOG it also switches the off/on message and
             * hides or shows the settings arrow, which decides whether the row is tappable.
             */
            fun setStoreOnOff(name: TextView, contents: TextView, backGround: View, settingBtn: ImageView, info: StoreInfo.TabInfo) {
                if (QUtil.safeEqual(info.disp_option, "P")) {

                    backGround.setBackgroundResource(R.drawable.rounded_rect_setting_disable_btn)
                    name.setTextColor(Color.parseColor("#a6a6a6"))
                    contents.setTextColor(Color.parseColor("#d4d4d4"))

                    if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type)) {
                        settingBtn.visibility = View.GONE
                        contents.text = MultilangUtil.getMultiLang(R.string.tab_shop_catalog_msg_off)
                    }
                } else {

                    backGround.setBackgroundResource(R.drawable.rounded_rect_setting_btn)
                    name.setTextColor(Color.parseColor("#303030"))
                    contents.setTextColor(Color.parseColor("#a6a6a6"))

                    if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.`is`(info.type)) {
                        settingBtn.visibility = View.VISIBLE
                        contents.text = MultilangUtil.getMultiLang(R.string.tab_shop_catalog_msg)
                    }
                }
            }

            /**
             * Same "P" rule as setStoreOnOff, but the enabled contents text takes the app theme
             * colour, and the settings arrow is never touched.
             */
            fun setCommunityOnOff(name: TextView, contents: TextView, backGround: View, settingBtn: ImageView, info: StoreInfo.TabInfo) {
                if (QUtil.safeEqual(info.disp_option, "P")) {

                    backGround.setBackgroundResource(R.drawable.rounded_rect_setting_disable_btn)
                    name.setTextColor(Color.parseColor("#a6a6a6"))
                    contents.setTextColor(Color.parseColor("#d4d4d4"))
                } else {

                    backGround.setBackgroundResource(R.drawable.rounded_rect_setting_btn)
                    name.setTextColor(Color.parseColor("#303030"))
                    contents.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                }
            }
        }
    }
}
