package net.sytador.qpost.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.R
import net.sytador.qpost.Veldaren
import net.sytador.qpost.adapter.RequestQFriendListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.SquareInfoForDB
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.VeldarenSystemMessageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.VeldarenFragmentActivityMainBinding
import net.sytador.qpost.main.data.VeldarenLog
import net.sytador.qpost.main.fragment.MainSubTabFragment
import net.sytador.qpost.main.fragment.MainWebFragment
import net.sytador.qpost.main.fragment.VeldaRenMainFragment
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.square.SquareNewPageActivity
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.livesquare.ConnectInfo
import net.sytador.qpost.message.data.qms.QMessage
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.KeyPadActivity
import net.sytador.qpost.ui.ServerErrorPopupActivity
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import net.sytador.qpost.ui.sign.LinkedNationPopup
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.sign.PasswordEnterActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.Qoo10LiveMainModel

/**
 * The tabbed main screen: home, buddy link, square, shopping and farm tabs in main_page, the footer
 * that switches them, the side menu drawer, the search header and the friend request badge.
 */
class MainActivity : ViewModelActivity(), View.OnClickListener {

    enum class MainFragmentType {
        HOME, BUDDYLINK, SQUARE, QSHOPPING, WISFARM;

        /** A tab named in a scheme or a setting, matched by name. */
        fun `is`(tab: String?): Boolean = name.equals(tab, ignoreCase = true)
    }

    /** The tab numbering of the older main screen its fragments still report. */
    enum class VeldaRenMainNavigationType {
        BUDDYLINK, QMESSAGE, LOG, SHOPPING, FREEMARKET, SQUARE, SEARCH
    }

    /** Creates each tab's fragment once and keeps it. */
    class VeldaRenMainFragmentAdapter(private val context: Context) {
        private val fragments = HashMap<MainFragmentType, VeldaRenMainFragment>()

        fun getItem(type: MainFragmentType): VeldaRenMainFragment = fragments.getOrPut(type) {
            when (type) {
                MainFragmentType.HOME -> MainWebFragment(context, MainWebFragment.MainTab.Main)
                MainFragmentType.BUDDYLINK -> MainSubTabFragment()
                MainFragmentType.SQUARE -> MainWebFragment(context, MainWebFragment.MainTab.Wisquare)
                MainFragmentType.QSHOPPING -> MainWebFragment(context, MainWebFragment.MainTab.QShopping)
                MainFragmentType.WISFARM -> MainWebFragment(context, MainWebFragment.MainTab.WisFarm)
            }
        }

        fun getCreated(type: MainFragmentType): VeldaRenMainFragment? = fragments[type]

        /** Records the first show of a tab; true when its fragment still has to be added. */
        fun markAdded(type: MainFragmentType): Boolean = added.add(type)

        private val added = HashSet<MainFragmentType>()

        interface FriendsPageFragmentListener {
            fun onChangeFragment(id: Int)
        }
    }

    interface UpdateMyInfoListener {
        fun updateLeftSide()
    }

    lateinit var binding: VeldarenFragmentActivityMainBinding
    lateinit var fragmentAdapter: VeldaRenMainFragmentAdapter
    var appBarLayout: AppBarLayout? = null
    var mLiveCastBannerView: LiveCastBannerView? = null
    var linkedNationPopup: LinkedNationPopup? = null
    @JvmField var mSideMenuBadgeView: View? = null

    private val footerButtons = LinkedHashMap<MainFragmentType, View>()

    override fun onCreate() {
        setLayout(R.layout.veldaren_fragment_activity_main, Qoo10LiveMainModel::class.java)
        binding = viewBinding as VeldarenFragmentActivityMainBinding
        binding.setViewModel(viewModel as Qoo10LiveMainModel)
        appBarLayout = binding.appBar
        mLiveCastBannerView = binding.livecastbanner
        linkedNationPopup = binding.linkedNationPopup
        fragmentAdapter = VeldaRenMainFragmentAdapter(this)
        mainHiddenWebView = MainHiddenWebView(this)

        OnCreate2().run()

        footerButtons[MainFragmentType.HOME] = binding.mainFooterHomeButton
        footerButtons[MainFragmentType.BUDDYLINK] = binding.mainFooterBuddyButton
        footerButtons[MainFragmentType.SQUARE] = binding.mainFooterSquareButton
        footerButtons[MainFragmentType.QSHOPPING] = binding.mainFooterQshoppingButton
        footerButtons[MainFragmentType.WISFARM] = binding.mainFooterWisfarmButton
        for (button in footerButtons.values) button.setOnClickListener(this)
        binding.mainMenuBtn.setOnClickListener(this)
        binding.searchBtn.setOnClickListener(this)
        binding.searchCancelText.setOnClickListener(this)
        binding.qrImage.setOnClickListener(this)
        binding.liveshoppingListBtn.setOnClickListener(this)
        binding.requestFriendBadge.setOnClickListener(this)
        binding.footerCenterBtn.setOnClickListener(this)
        binding.arcBgViewLayout.setOnClickListener(this)
        for (item in arrayOf(binding.footerCenterStoryBtn, binding.footerCenterTweetBtn, binding.footerCenterLivecastBtn, binding.footerCenterBazaarBtn)) item.setOnClickListener(this)
        binding.mainSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                MainFragmentEventBus.onSearch(s?.toString() ?: "")
            }
        })

        binding.leftMenu.setDrawerLayout(binding.drawerLayout)

        viewModel.addDisposable(MainFragmentEventBus.call.subscribe { changeFragment(it) })
        viewModel.addDisposable(MainFragmentEventBus.action.subscribe { id ->
            // Sign-in, sign-out and tweet changes ask the main screen to redraw its menu.
            if (id == R.id.main_menu_layout) runOnUiThread {
                initLoginLayout()
                changeRequestFriendCntBadge()
                showCurrentLogBadgeCount()
                getServerMainTweetCnt()
            }
        })
        viewModel.addDisposable(MainFragmentEventBus.hide.subscribe { hideKeyboard(binding.mainSearchEdit) })
        viewModel.addDisposable(MainFragmentEventBus.resourceCnt.subscribe { findViewById<View>(it.id)?.visibility = it.visible })

        val start = if (sNaviPosition >= 0) sNaviPosition else currentNaviIdx
        sNaviPosition = -1
        setCurrentItem(start, sNaviSubPosition)
        sNaviSubPosition = -1

        initLoginLayout()
        initGifImage()
        if (DeviceInfo.isLogin()) {
            requestToServerGetMyInfo(MainCallbackAction(this))
            requestFriendRequestData()
            initLeftSideMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        updateMyInfoListener = object : UpdateMyInfoListener {
            override fun updateLeftSide() {
                initLeftSideMenu()
            }
        }

        if (isHaveToLoginCheck) {
            isHaveToLoginCheck = false
            initLoginLayout()
            if (DeviceInfo.isLogin()) {
                requestToServerGetMyInfo(MainCallbackAction(this))
                requestFriendRequestData()
            }
        }
        if (updateMyInfoForLeftSide) {
            updateMyInfoForLeftSide = false
            initLeftSideMenu()
        }
        if (isGoHomeTab) {
            isGoHomeTab = false
            onHomeNavi()
        }
        if (isCheckNewFriends) initCheckNewFriendBadge()
        changeRequestFriendCntBadge()
        showCurrentLogBadgeCount()

        serverErrorPopupInfo?.let {
            serverErrorPopupInfo = null
            showServerErrorPopup(it)
        }
    }

    override fun onPause() {
        updateMyInfoListener = null
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (QUtil.safeEqual(intent.getStringExtra("reloadFragment"), "Y")) {
            onRefreshList()
        }
        if (sNaviPosition >= 0) {
            setCurrentItem(sNaviPosition, sNaviSubPosition)
            sNaviPosition = -1
        }
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers()
            return
        }
        if (binding.searchLayout.visibility == View.VISIBLE) {
            cancelSearchMode()
            return
        }
        val current = fragmentAdapter.getCreated(MainFragmentType.values()[currentNaviIdx])
        if (current != null && !current.onBackPressed()) return
        if (currentNaviIdx != MainFragmentType.HOME.ordinal) {
            onHomeNavi()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        for ((type, button) in footerButtons) {
            if (button === v) {
                setCurrentItem(type.ordinal)
                return
            }
        }
        when (v.id) {
            R.id.main_menu_btn -> if (!binding.leftMenu.isGoToLoginActivity()) {
                binding.leftMenu.openSideMenu()
                binding.drawerLayout.openDrawer(GravityCompat.END)
            }
            R.id.search_btn -> {
                binding.searchLayout.visibility = View.VISIBLE
                showKeyboard(binding.mainSearchEdit)
            }
            R.id.search_cancel_text -> cancelSearchMode()
            R.id.qr_image -> if (Veldaren.PERMISSION.CAMERA.isCheck(this, QrIconClickIsCheck1(v, this))) {
                StartActivityManager(this).activity(QrcodeScanActivity::class.java).start()
            }
            R.id.request_friend_badge -> {
                gotoQfriendsFragment()
                showRequestFriendList()
            }
            // the live shopping list: my store, the stores I follow and the squares to search
            R.id.liveshopping_list_btn -> StartActivityManager(this).activity(SquareNewPageActivity::class.java).start()
            R.id.footer_center_btn -> if (binding.footerCenterBtn.isSelected) closeNaviArc(null) else openNaviArc()
            R.id.arc_bg_view_layout -> closeNaviArc(null)
            // The arc's items are the side menu's story, tweet, live cast and bazaar entries.
            R.id.footer_center_story_btn -> closeNaviArc(Runnable { binding.leftMenu.onShopMenuClick(binding.leftMenu.binding.storyLayout) })
            R.id.footer_center_bazaar_btn -> closeNaviArc(Runnable { binding.leftMenu.onShopMenuClick(binding.leftMenu.binding.bazaarLayout) })
            R.id.footer_center_tweet_btn, R.id.footer_center_livecast_btn -> closeNaviArc(Runnable { binding.leftMenu.onShopMenuClick(v) })
            else -> MainFragmentEventBus.onAction(v.id)
        }
    }

    /** A barcode scanned for a tab's page (its bridge's getScanValue) goes to that page's callback, as WebPageActivity does. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal && data != null) {
            val page = fragmentAdapter.getCreated(MainFragmentType.values()[currentNaviIdx]) as? MainWebFragment
            val callback = data.getStringExtra("callback")
            val barcode = data.getStringExtra("param")
            if (page != null && !TextUtils.isEmpty(callback) && !TextUtils.isEmpty(barcode)) page.webViewModel.executeCallBack(callback, barcode)
        }
    }

    /** The side menu's entries and the header's shop and wallet buttons (android:onClick). */
    fun onShopMenuClick(v: View) {
        binding.leftMenu.onShopMenuClick(v)
    }

    override fun handleAction(action: String?) {
        super.handleAction(action)
        if (action != null && action.startsWith("msg://setCurrentItem")) {
            val index = Uri.parse(action).getQueryParameter("index")?.toIntOrNull() ?: 0
            setCurrentItem(index)
        }
    }

    /**
     * Shows the tab at position (a MainFragmentType ordinal), hiding the others; the buddy link tab
     * also takes a sub tab. after runs once the tab is shown.
     */
    @JvmOverloads
    fun setCurrentItem(position: Int, subPosition: Int = -1, after: (() -> Unit)? = null) {
        val types = MainFragmentType.values()
        val type = types[if (position in types.indices) position else 0]
        val fragment = fragmentAdapter.getItem(type)
        val transaction = supportFragmentManager.beginTransaction()
        for (other in types) {
            val created = fragmentAdapter.getCreated(other)
            if (created != null && created !== fragment) transaction.hide(created)
        }
        if (fragmentAdapter.markAdded(type)) transaction.add(R.id.main_page, fragment, type.name) else transaction.show(fragment)
        transaction.runOnCommit {
            if (type == MainFragmentType.BUDDYLINK && subPosition >= 0) {
                changeBuddySubTab(MainSubTabFragment.Companion.ContactsSubTab.values()[subPosition.coerceIn(0, 3)])
            }
            after?.invoke()
        }
        transaction.commitAllowingStateLoss()

        preNaviIdx = currentNaviIdx
        currentNaviIdx = type.ordinal
        sCurrentNavigationPosition = type.ordinal
        for ((t, button) in footerButtons) button.isSelected = t == type
        if (type == MainFragmentType.HOME) floatingEventViewVisible() else binding.mainEventMenu.visibility = View.GONE
    }

    fun changeFragment(type: MainFragmentType) {
        val sub = if (type == MainFragmentType.BUDDYLINK) naviSubMap[type.ordinal] ?: -1 else -1
        setCurrentItem(type.ordinal, sub)
    }

    fun changeBuddySubTab(tab: MainSubTabFragment.Companion.ContactsSubTab) {
        naviSubMap[MainFragmentType.BUDDYLINK.ordinal] = tab.ordinal
        val flag = when (tab) {
            MainSubTabFragment.Companion.ContactsSubTab.Contacts -> MainSubTabFragment.kFragmentFlagContacts
            MainSubTabFragment.Companion.ContactsSubTab.BuddyLink -> MainSubTabFragment.kFragmentFlagBuddyLink
            MainSubTabFragment.Companion.ContactsSubTab.Message -> MainSubTabFragment.kFragmentFlagMessage
            MainSubTabFragment.Companion.ContactsSubTab.QnA -> MainSubTabFragment.kFragmentFlagQnA
        }
        val subTab = fragmentAdapter.getCreated(MainFragmentType.BUDDYLINK) as MainSubTabFragment?
        if (subTab == null || subTab.view == null) {
            SharedPreferenceManager.getInstance().buddyLinkFragmentTab = flag
            return
        }
        // moveNextTab steps through the four sub tabs in order.
        var steps = 0
        while (SharedPreferenceManager.getInstance().buddyLinkFragmentTab != flag && steps++ < 4) subTab.moveNextTab()
    }

    /** Fans the footer's arc items out of the center button. */
    private fun openNaviArc() {
        val footer = binding.footerCenterBtn
        footer.isSelected = true
        binding.arcBgViewLayout.visibility = View.VISIBLE
        binding.mainEventMenu.visibility = View.GONE
        mLiveCastBannerView?.visibility = View.GONE
        val animators = ArrayList<Animator>()
        for (i in 0 until binding.arcLayout.childCount) {
            val item = binding.arcLayout.getChildAt(i)
            val animator = itemAnimator(item, true)
            animator.addListener(OpenNaviArc2(footer, item))
            animators.add(animator)
        }
        AnimatorSet().apply { playTogether(animators); duration = 200 }.start()
    }

    /** Draws the arc items back into the center button; after runs once they are in. */
    private fun closeNaviArc(after: Runnable?) {
        val footer = binding.footerCenterBtn
        footer.isSelected = false
        val animators = ArrayList<Animator>()
        for (i in 0 until binding.arcLayout.childCount) {
            val item = binding.arcLayout.getChildAt(i)
            val animator = itemAnimator(item, false)
            animator.addListener(CloseNaviArc2(footer, item))
            animator.addListener(CreateHideItemAnimator1(item))
            animators.add(animator)
        }
        val set = AnimatorSet().apply { playTogether(animators); duration = 200 }
        if (after != null) set.addListener(CloseNaviArc3(after))
        set.start()

        val fade = AlphaAnimation(1f, 0f)
        fade.duration = 200
        fade.setAnimationListener(CloseNaviArc1(footer, this))
        binding.arcBgView.startAnimation(fade)
        binding.arcBgViewLayout.visibility = View.GONE
    }

    /** Moves an arc item between the center button (hidden) and its place in the arc (shown). */
    private fun itemAnimator(item: View, show: Boolean): Animator {
        val footer = binding.footerCenterBtn
        val dx = (footer.x + footer.width / 2f) - (item.x + item.width / 2f)
        val dy = (footer.y + footer.height / 2f) - (item.y + item.height / 2f)
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(item, View.TRANSLATION_X, if (show) dx else 0f, if (show) 0f else dx),
                ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, if (show) dy else 0f, if (show) 0f else dy),
                ObjectAnimator.ofFloat(item, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f))
        return set
    }

    fun gotoQfriendsFragment() {
        naviSubMap[MainFragmentType.BUDDYLINK.ordinal] = 0
        changeFragment(MainFragmentType.BUDDYLINK)
    }

    fun onHomeNavi() {
        setCurrentItem(MainFragmentType.HOME.ordinal)
    }

    fun onRefreshList() {
        fragmentAdapter.getCreated(MainFragmentType.values()[currentNaviIdx])?.onRefreshList()
    }

    fun initLoginLayout() {
        binding.loginLayout.visibility = if (DeviceInfo.isLogin()) View.GONE else View.VISIBLE
    }

    fun initLeftSideMenu() {
        binding.leftMenu.initSideView()
        binding.leftMenu.initSideMenuBadge()
    }

    fun initGifImage() {
        if (!TextUtils.isEmpty(gifImageUrl)) {
            binding.gifImageView.visibility = View.VISIBLE
            Glide.with(this).load(gifImageUrl).into(binding.gifImageView)
        } else if (!TextUtils.isEmpty(logoImageUrl)) {
            Glide.with(this).load(logoImageUrl).into(binding.logoMain)
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            binding.logoMain.setOnClickListener { StartActivityManager(this).activity(net.sytador.qpost.ui.web.WebPageActivity::class.java).putExtra("url", logoUrl).start() }
        }
    }

    fun floatingEventViewVisible() {
        if (DeviceInfo.isLogin()) binding.mainEventMenu.visibility = View.VISIBLE
    }

    fun closedWidget() {
        binding.mainFloatingMenu.changeMenuVisibleState(false, binding.mainFloatingMenu)
    }

    fun showFloatingMenu() {
        binding.mainFloatingMenu.visibility = View.VISIBLE
    }

    fun hiddendFloatingMenu() {
        binding.mainFloatingMenu.visibility = View.GONE
    }

    fun hideLoading() {
        viewModel.hideProgress()
    }

    fun showActionButtonsLayout() {
        binding.actionKeypadLayout.visibility = View.VISIBLE
    }

    fun hideActionButtonsLayout() {
        binding.actionKeypadLayout.visibility = View.GONE
    }

    fun initActionButtonsLayout() {
        binding.actionKeypadButton.visibility = if (DeviceInfo.isLogin()) View.VISIBLE else View.GONE
    }

    fun showActionToOnResume() {
        initActionButtonsLayout()
        showActionButtonsLayout()
    }

    fun onActionButtonReset() {
        initActionButtonsLayout()
    }

    fun onActionButtonClick(v: View) {
        // The keypad button opens the key pad over the current tab.
        if (v.id == R.id.action_keypad_button) {
            fragmentAdapter.getCreated(MainFragmentType.values()[currentNaviIdx])?.actionKeypad()
            StartActivityManager(this).activity(KeyPadActivity::class.java).start()
            return
        }
        MainFragmentEventBus.onAction(v.id)
    }

    /** The friend requests in a sheet (request_qfriend_dialog): accept or block each. */
    fun showRequestFriendList() {
        val sheet = CustomBottomSheetDialog(R.layout.request_qfriend_dialog)
        sheet.setBindListener { dialog ->
            dialog.findViewById<View>(R.id.dialog_close)?.setOnClickListener { sheet.dismiss() }
            requestGetInvitationFriendList(RequestQFriendListAdapter(), dialog.findViewById(R.id.qfriend_recycler_view)!!, dialog.findViewById(R.id.qfriend_empty)!!)
        }
        viewModel.showBottomSheetDialog(sheet)
    }

    fun onKeyboardHidden(editText: EditText?) {
        hideKeyboard(editText)
    }

    fun editViewCheckEnable() {
        binding.mainSearchEdit.isEnabled = DeviceInfo.isLogin()
    }

    fun cancelSearchMode() {
        binding.mainSearchEdit.setText("")
        hideKeyboard(binding.mainSearchEdit)
        binding.searchLayout.visibility = View.GONE
    }

    fun setCancelSearch() {
        cancelSearchMode()
    }

    fun showCurrentLogBadgeCount() {
        val count = QUtil.getBadgeCount(this, VeldaRenMainNavigationType.QMESSAGE, VeldarenLog.LogType.QMessage)
        binding.mainFooterBuddyBadge.text = if (count > 99) "99+" else count.toString()
        binding.mainFooterBuddyBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun getServerMainTweetCnt() {
        binding.mainFooterTweetBadge.visibility = if (newTweetCnt > 0) View.VISIBLE else View.GONE
    }

    fun initCheckNewFriendBadge() {
        isCheckNewFriends = false
        changeRequestFriendCntBadge()
    }

    fun changeRequestFriendCntBadge() {
        val show = DeviceInfo.isLogin() && QUtil.safeEqualYn(SharedPreferenceManager.getInstance().isShowRequestBadge())
        binding.requestFriendBadge.visibility = if (show) View.VISIBLE else View.GONE
        mSideMenuBadgeView?.visibility = binding.requestFriendBadge.visibility
    }

    fun requestFriendRequestData() {
        val friends: ArrayList<FriendInfo>? = try {
            Contacts.getInstance().getAllPersonListWithSADupQid()
        } catch (e: Exception) {
            null
        }
        VeldarenAddrAPI.requestToServerGetInvitationFriendList(FriendRequestDataListener(friends, this))
    }

    fun requestGetInvitationFriendList(adapter: RequestQFriendListAdapter, recyclerView: RecyclerView, emptyView: View) {
        viewModel.showProgress()
        VeldarenAddrAPI.requestToServerGetInvitationFriendList(InvitationListListener(this, adapter, recyclerView, emptyView))
    }

    fun initRequestBottomAdapter(adapter: RequestQFriendListAdapter, recyclerView: RecyclerView, emptyView: View) {
        val groups = Contacts.getInstance().invitationFriendList
        val list = if (groups != null && groups.size > 0 && groups[0].personList != null) ArrayList<FriendInfo>(groups[0].personList) else ArrayList()
        adapter.setDatas(list)
        adapter.onClickListener = View.OnClickListener { v ->
            val friendInfo = v.tag as? FriendInfo ?: return@OnClickListener
            when (v.id) {
                R.id.request_qfriend_list_btn_confirm -> {
                    viewModel.showProgress()
                    VeldarenAPI.requestServerConfirmInviteFriend(friendInfo.encAddrSeqNo, ServerConfirmInviteFriendListener(friendInfo, this, adapter, recyclerView, emptyView))
                }
                R.id.request_qfriend_list_btn_block -> {
                    viewModel.showProgress()
                    VeldarenAddrAPI.requestToServerSetBlockUser(friendInfo.q_id, true, "", ServerBlockFriendListener(friendInfo, this, adapter, recyclerView, emptyView))
                }
            }
        }
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A member whose password the server marks for change is asked to enter a new one. */
    fun checkChangePasswd() {
        if (QUtil.safeEqualYn(Veldaren.getInstance().getMyInfo()?.pw_chg)) {
            StartActivityManager(this).activity(PasswordEnterActivity::class.java).start()
        }
    }

    /** Shared content from a web page goes on to the share screen. */
    fun setShareData(info: ContentsMsgInfo?) {
        if (info != null) ShareTypeActivity.Info().DeliveryMsg(info).start(this)
    }

    /** Invites members to the given square through the target selection screen. */
    fun optionInvite(connectInfo: ConnectInfo) {
        val myInfo = Veldaren.getInstance().getMyInfo()
        val contentsMsgInfo = ContentsMsgInfo()
        contentsMsgInfo.contents_title = MultilangUtil.getMultiLang(R.string.invite_live_forum_message_btn_text)
        if (myInfo != null) {
            contentsMsgInfo.contents = String.format(MultilangUtil.getMultiLang(R.string.invite_live_forum_message), myInfo.custNm, connectInfo.roomName)
        }
        contentsMsgInfo.contents_url = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=" + connectInfo.roomNumber + "&shop_name=" + connectInfo.roomName
        if (!TextUtils.isEmpty(connectInfo.profileImg)) contentsMsgInfo.img_url = connectInfo.profileImg
        contentsMsgInfo.open_page_type = "veldaren,1"
        contentsMsgInfo.setIsWriteSendDB(true)
        contentsMsgInfo.inviteLiveForumRoomNo = connectInfo.roomNumber
        TargetSelectActivity.Info().DeliveryMsg(contentsMsgInfo).start(this)
    }

    private fun showServerErrorPopup(info: VeldarenSystemMessageInfo) {
        val bundle = Bundle()
        bundle.putString("type", info.noticeType)
        bundle.putString("url", info.noticeUrl)
        bundle.putString("title", info.title)
        bundle.putString("message", if (!TextUtils.isEmpty(info.message)) info.message else info.resultMsg)
        StartActivityManager(this).activity(ServerErrorPopupActivity::class.java).putExtras(bundle).start()
    }

    companion object {
        private var mainHiddenWebView: MainHiddenWebView? = null

        /** The selected sub tab of each tab, by MainFragmentType ordinal. */
        @JvmField val naviSubMap = HashMap<Int, Int>()
        @JvmStatic fun getNaviSubMap(): HashMap<Int, Int> = naviSubMap

        @JvmField var currentNaviIdx = MainFragmentType.HOME.ordinal
        var preNaviIdx = -1
        @JvmField var preSubTabIndex = 0
        @JvmField var sCurrentNavigationPosition = 0
        @JvmField var sCurrentNavigationSubPosition = 0
        /** A tab (and sub tab) to show when the main screen next starts or comes back. */
        @JvmField var sNaviPosition = -1
        @JvmField var sNaviSubPosition = -1

        @JvmField var isGoHomeTab = false
        @JvmField var isGoHomeTabReloadUserInfo = false
        @JvmField var isGoHomeTabNotReloadUserInfo = false
        @JvmField var isWebBackHome = false
        @JvmField var isDeferenceNation = false
        @JvmField var isHaveToLoginCheck = false
        @JvmField var isCheckNewFriends = false
        @JvmField var isUploadBtnABoolean = true
        @JvmField var isFirstUploadDialog = false
        @JvmField var isFirstSquareList = false
        @JvmField var calledGetLiveForumListApi = false
        @JvmField var isDeletHistory = false
        @JvmField var redrawImage = false
        @JvmField var redrawFooterStore = false
        @JvmField var updateMyInfoForLeftSide = false
        @JvmField var updateFooter = false
        @JvmField var updateMyInfoListener: UpdateMyInfoListener? = null
        @JvmField var followShopList = ArrayList<SquareInfoForDB>()
        @JvmField var pushInfo: QMessage? = null
        @JvmField var serverErrorPopupInfo: VeldarenSystemMessageInfo? = null
        @JvmField var lastClickUrl: String? = null
        @JvmField var newTweetCnt = 0
        @JvmField var isReloadShopping = false

        private var reloadFreeMarket = false
        private var reloadFloatingView = false
        private var gifImageUrl: String? = null
        private var logoImageUrl: String? = null
        private var logoUrl: String? = null
        private var gifImageUrlLoopYn = false
        private var logoImageUrlLoopYn = false
        private var schemePass = false
        private var shortcutScheme: String? = null

        /** The same flag as isReloadShopping, under the name some callers use. */
        var reloadShopping: Boolean
            @JvmName("getReloadShoppingFlag") get() = isReloadShopping
            @JvmName("setReloadShoppingFlag") set(value) {
                isReloadShopping = value
            }

        @JvmStatic fun setReloadShopping(reload: Boolean) {
            isReloadShopping = reload
        }

        @JvmStatic fun setIsReloadShopping(reload: Boolean) {
            isReloadShopping = reload
        }

        @JvmStatic fun getIsReloadShopping(): Boolean = isReloadShopping

        @JvmStatic fun setIsReloadFreeMarket(reload: Boolean) {
            reloadFreeMarket = reload
        }

        @JvmStatic fun isReloadFreeMarket(): Boolean = reloadFreeMarket

        @JvmStatic fun setReloadFloatingView(reload: Boolean) {
            reloadFloatingView = reload
        }

        @JvmStatic fun setDeletHistory(delete: Boolean) {
            isDeletHistory = delete
        }

        @JvmStatic fun setWebBackHome(back: Boolean) {
            isWebBackHome = back
        }

        @JvmStatic fun setReloadUserInfo(reload: Boolean) {
            isGoHomeTabReloadUserInfo = reload
        }

        @JvmStatic fun setNewTweetCnt(count: Int) {
            newTweetCnt = count
        }

        @JvmStatic fun setGifImageUrl(url: String?) {
            gifImageUrl = url
        }

        @JvmStatic fun setLogoImageUrl(url: String?) {
            logoImageUrl = url
        }

        @JvmStatic fun setLogoUrl(url: String?) {
            logoUrl = url
        }

        @JvmStatic fun setGifImageUrlLoopYn(loop: Boolean) {
            gifImageUrlLoopYn = loop
        }

        @JvmStatic fun setLogoImageUrlLoopYn(loop: Boolean) {
            logoImageUrlLoopYn = loop
        }

        @JvmStatic fun setSchemePass(pass: Boolean) {
            schemePass = pass
        }

        @JvmStatic fun setShortcutScheme(scheme: String?) {
            shortcutScheme = scheme
        }

        /** Opens the sign-in screen cls; keepPage keeps the calling page after signing in. */
        @JvmStatic fun startLogin(context: Context?, cls: Class<*>, keepPage: Boolean) {
            if (context == null) return
            StartActivityManager(context).activity(cls)
                    .putExtra(LoginMainActivity.keepPage, keepPage)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal)
                    .start()
        }

        /** The hidden web view the main screen keeps for the user's web session. */
        @JvmStatic fun getMainHiddenWebView(context: Context): MainHiddenWebView {
            if (mainHiddenWebView == null) mainHiddenWebView = MainHiddenWebView(context)
            return mainHiddenWebView!!
        }

        @JvmStatic @JvmOverloads fun requestToServerGetMyInfo(completion: () -> Unit = RequestToServerGetMyInfo1) {
            VeldarenAddrAPI.requestToServerGetMyInfo(RequestToServerGetMyInfo2(completion))
        }
    }
}
