/*
 * Shows a room's follower and following lists in a non-swipeable pager driven by two custom tabs.
 * onCreate reads the intent extras first, and then initView sets the header and tab visibility and
 * builds the pager. The inflated count views are the shared state behind followerTabText and
 * followingTabText, which fragments read and write. Writing a numeric count also asks the matching
 * fragment to check whether its list is empty, and reselecting a tab reloads that tab's fragment.
 */
package net.sytador.qpost.message.ui.square

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import net.sytador.qpost.R
import net.sytador.qpost.adapter.FollowListViewPagerAdapter
import net.sytador.qpost.databinding.ActivityMyfollowerBinding
import net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.FollowListModel

class FollowListActivity : ViewModelActivity() {

    lateinit var binding: ActivityMyfollowerBinding

    //0:Follower, 1:Following
    var startTab: Int = 0
    var roomNo: String = ""
    var followerCnt: String = ""
    var storeName: String? = ""
    var ownerYn: String? = ""

    var followingTab: TabLayout.Tab? = null
    var followerTab: TabLayout.Tab? = null

    var followerView: View? = null
    var followingView: View? = null

    var listAdapter: FollowListViewPagerAdapter? = null

    override fun createViewModel() {
        createViewModel(FollowListModel::class.java)
    }

    override fun getViewModel(): FollowListModel {
        return super.getViewModel() as FollowListModel
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.activity_myfollower) as ActivityMyfollowerBinding

        getIntentInfo()
        initView()
    }

    private fun getIntentInfo() {
        // Each field keeps its default when its extra is missing. start_tab falls back to 0, the
        // Follower tab.
        if (intent.hasExtra("room_no")) roomNo = intent.getStringExtra("room_no")!!
        if (intent.hasExtra("follower_cnt")) followerCnt = intent.getStringExtra("follower_cnt")!!
        if (intent.hasExtra("store_name")) storeName = intent.getStringExtra("store_name")
        if (intent.hasExtra("start_tab")) startTab = intent.getIntExtra("start_tab", 0)
    }

    private fun initView() {
        // The header keeps its layout title when storeName is null.
        if (storeName != null) binding.headerView.setTitleText(storeName)
        binding.headerView.setVisibleLeftCloseBtn()

        // Only the tab row is hidden; the pager is still built. Without tabs, the page can only
        // change through startTab.
        if (isCommunityOrBuddylink(roomNo)) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
        }

        initViewPager()
    }

    private fun initViewPager() {
        followerView = layoutInflater.inflate(R.layout.my_follower_custom_tab, null)
        followerView!!.findViewById<TextView>(R.id.title_text).text = MultilangUtil.getMultiLang(R.string.follower)
        // Only the follower tab starts with a count, taken from the intent. The following count
        // stays empty until followingTabText is set.
        followerView!!.findViewById<TextView>(R.id.cnt_text).text = followerCnt
        followerTab = findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(followerView)

        followingView = layoutInflater.inflate(R.layout.my_follower_custom_tab, null)
        followingView!!.findViewById<TextView>(R.id.title_text).text = MultilangUtil.getMultiLang(R.string.following)
        followingTab = findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(followingView)

        // The order of adding sets positions 0 = Follower and 1 = Following. This matches startTab
        // and the pager positions used in onTabSelected.
        findViewById<TabLayout>(R.id.tab_layout).addTab(followerTab!!)
        findViewById<TabLayout>(R.id.tab_layout).addTab(followingTab!!)

        listAdapter = FollowListViewPagerAdapter(supportFragmentManager, roomNo, followerCnt)
        findViewById<NonSwipeViewPager>(R.id.follow_viewpager).adapter = listAdapter

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Passing false jumps straight to the page without a scroll animation.
                    findViewById<NonSwipeViewPager>(R.id.follow_viewpager).setCurrentItem(tab.position, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let { reloadTabData(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Runs after the listener is registered, so selecting the tab also moves the pager to
        // position 1.
        if (startTab == 1) findViewById<TabLayout>(R.id.tab_layout).selectTab(followingTab)
    }

    // The fragments read and set the tab counts as properties.
    var followingTabText: String?
        get() = getFollowingTabTextValue()
        set(text) = setFollowingTabTextValue(text ?: "")

    var followerTabText: String?
        get() = getFollowerTabTextValue()
        set(text) = setFollowerTabTextValue(text ?: "")

    /**
     * Returns null, not an empty string, when the view has not been inflated yet or its count text
     * is empty.
     */
    private fun getFollowingTabTextValue(): String? {
        if (followingView != null && !TextUtils.isEmpty(followingView!!.findViewById<TextView>(R.id.cnt_text).text)) {
            return followingView!!.findViewById<TextView>(R.id.cnt_text).text.toString()
        }
        return null
    }

    private fun getFollowerTabTextValue(): String? {
        if (followerView != null && !TextUtils.isEmpty(followerView!!.findViewById<TextView>(R.id.cnt_text).text)) {
            return followerView!!.findViewById<TextView>(R.id.cnt_text).text.toString()
        }
        return null
    }

    private fun setFollowingTabTextValue(text: String) {
        if (followingView != null) {
            followingView!!.findViewById<TextView>(R.id.cnt_text).text = text
            // A count such as "12" calls checkListEmpty(12). Text such as "" or "1.2k" gives null
            // and skips the check. The setter turns a null text into "".
            val count = text.toIntOrNull()
            count?.let { listAdapter?.followingFragment?.checkListEmpty(it) }
        }
    }

    private fun setFollowerTabTextValue(text: String) {
        if (followerView != null) {
            followerView!!.findViewById<TextView>(R.id.cnt_text).text = text
            val count = text.toIntOrNull()
            count?.let { listAdapter?.followerFragment?.checkListEmpty(it) }
        }
    }

    fun reloadTabData(tab: TabLayout.Tab?) {
        // Tabs are matched by reference to the two stored tabs; any other tab reloads nothing.
        if (tab == followingTab) listAdapter?.let{ it.followingFragment.reload()}
        if (tab == followerTab) listAdapter?.let {it.followerFragment.reload()}
    }

    fun onCloseLeftButtonClick(view: View) {
        finish()
    }

    private fun isCommunityOrBuddylink(roomNo: String?): Boolean {
        if (!TextUtils.isEmpty(roomNo)) {
            // dropLastWhile removes trailing empty pieces, so "a|b|c|" yields three parts and
            // returns false, while "a|b|c|d" yields four.
            val parts = roomNo!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size == 4) {
                return !(TextUtils.isEmpty(parts[3]) && TextUtils.equals(parts[3].toLowerCase(), "default"))
            }
        }
        return false
    }
}
