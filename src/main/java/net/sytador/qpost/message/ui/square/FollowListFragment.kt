/*
 * Shows a paged, searchable list of follow entries, fetching either the following list or the
 * follower list from the server depending on isFollowing. onCreateView wires up the recycler and
 * the search box; scrolling to the bottom and reload call addItemFromServer, which appends the
 * next page, while each search edit restarts at page one and replaces the adapter contents.
 * pageNo, isLoadFromServer and isReload are shared by these paths. In each request, inBackground
 * parses the JSON reply and decodes each entry's tweet, and onPostExcute applies the result only
 * if the search box still holds the word that was sent.
 */
package net.sytador.qpost.message.ui.square

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.MyFollowerInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel

class FollowListFragment : Fragment() {

    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    var searchEditText: EditText? = null
    var searchEditRemoveBtn: ImageView? = null
    var emptyListView: TextView? = null

    var searchEditBgLayout: ConstraintLayout? = null

    /**
     * Read as a pipe-separated string: field 1 is sent as the nation code and field 2 as the
     * customer number for the following-list request, while the follower-list request sends it
     * whole.
     */
    var roomNo: String = ""
    /**
     * Only read in onCreateView, to choose between showing the list and showing the empty-list
     * message.
     */
    var followerCnt: Int = 0
    /**
     * Selects which endpoint every request uses, which empty-list message is shown and which tab
     * text on the activity is updated.
     */
    var isFollowing: Boolean = true

    /**
     * Resolves to null when the hosting context is not a ViewModelActivity, so the progress calls
     * below are skipped instead of failing.
     */
    val viewModel: BaseViewModel?
        get() = if(context is ViewModelActivity) (context as ViewModelActivity).viewModel else null

    internal var pageNo: Int = 1 // 다음 페이지 번호
    internal val pageSize = 20

    /**
     * True when addItemFromServer may send the next page request. It is cleared while a request is
     * pending and stays false after a page arrives with no entries, which ends paging until reload
     * or a search edit sets it back.
     */
    var isLoadFromServer: Boolean = true
    /**
     * Set only by reload, so the next page response overwrites the activity's tab count text even
     * when it is already filled; cleared once that response is handled.
     */
    var isReload = false
    internal var mAdapter: FollowListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.follow_list_layout, container, false)

        // The search views must be bound before initRecycler, whose first request reads
        // searchEditText, and before initSearchView, which dereferences them with !!.
        searchEditBgLayout = rootView!!.findViewById(R.id.search_edit_layout)
        searchEditText = rootView!!.findViewById(R.id.search_edit)
        searchEditRemoveBtn = rootView!!.findViewById(R.id.search_text_remove_btn)

        initRecycler()
        initSearchView()

        emptyListView = rootView!!.findViewById(R.id.empty_list_text)
        if (isFollowing)
            emptyListView!!.setText(R.string.following_list_empty_explanation)
        else
            emptyListView!!.setText(R.string.follower_list_empty_explanation)
        // Runs after emptyListView is bound, because it toggles that view's visibility.
        checkListEmpty(followerCnt)

        return rootView
    }

    fun initRecycler() {
        if (context == null || rootView == null)
            return

        recyclerView = rootView!!.findViewById(R.id.list_recycler)

        recyclerView!!.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)

        // The activity is force-cast to FollowListActivity, so this fragment expects that host;
        // the adapter starts empty and is filled by the request below.
        mAdapter = FollowListAdapter(ArrayList(), recyclerView, (activity as FollowListActivity?)!!, viewModel)
        recyclerView!!.adapter = mAdapter

        // Loads page 1 using the current search text, which is empty on first creation.
        addItemFromServer()

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the list cannot scroll further down.
                // Repeated calls here are harmless because addItemFromServer does nothing while
                // isLoadFromServer is false.
                if (!recyclerView.canScrollVertically(1)) {
                    addItemFromServer()
                }
            }
        })
    }

    fun initSearchView() {
        if (rootView == null)
            return

        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                changeSearchEditRemoveState()

                // An empty box gets the gray icon and gray outline; any text switches both to the
                // blue variants.
                if (TextUtils.isEmpty(s)) {
                    searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.followerlist_icon_search_gray, 0, 0, 0)
                    searchEditBgLayout!!.background = QUtil.getSafeDrawable(R.drawable.rounded_rect_solid_d5d5d5_stroke_rad_18)
                } else {
                    searchEditText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.followerlist_icon_search_blue, 0, 0, 0)
                    searchEditBgLayout!!.background = QUtil.getSafeDrawable(R.drawable.rounded_rect_solid_6092ec_stroke_rad_18)
                }

                val changedWord = s.toString()
                // Each edit starts a new result set, so paging restarts at page 1 and loading is
                // re-enabled; the response below replaces the list rather than appending to it.
                pageNo = 1
                isLoadFromServer = true

                if (isFollowing) {
                    VeldarenAPI.requestToserverGetMyFollowingList(pageNo, pageSize, "", getCustNo(roomNo), getNationCode(roomNo), changedWord,
                            object : APIListener<MyFollowerInfo?>() {
                                override fun inBackground(apiModel: APIModel?): MyFollowerInfo? {
                                    if (apiModel != null && apiModel.isSuccessYN && apiModel.resultStr != null) {
                                        val myFollowerInfo = Gson().fromJson(apiModel.resultStr, MyFollowerInfo::class.java)
                                        // An empty result returns null here, so the adapter keeps
                                        // its previous entries and pageNo does not advance.
                                        if (myFollowerInfo != null && myFollowerInfo.data != null && myFollowerInfo.data!!.size > 0) {
                                            initTweetInfo(myFollowerInfo)
                                            return myFollowerInfo
                                        }
                                    }
                                    return null
                                }

                                override fun onPostExcute(myFollowerInfo: MyFollowerInfo?) {
                                    // Drops stale replies. For example, typing "ab" sends "a" and
                                    // then "ab"; a late reply for "a" no longer matches the box
                                    // and is ignored. On a match the list is replaced and pageNo
                                    // becomes 2, so the next scroll asks for page 2.
                                    if (myFollowerInfo != null && changedWord == searchEditText!!.text.toString()) {
                                        mAdapter!!.clear()
                                        mAdapter!!.addAll(myFollowerInfo.data!!)
                                        pageNo++
                                    }
                                }
                            })
                } else
                    VeldarenAPI.requestToserverGetMyFollowerList(pageNo, pageSize, roomNo, "N", changedWord,
                            object : APIListener<MyFollowerInfo?>() {
                                override fun inBackground(apiModel: APIModel?): MyFollowerInfo? {
                                    if (apiModel != null && apiModel.isSuccessYN && apiModel.resultStr != null) {
                                        val myFollowerInfo = Gson().fromJson(apiModel.resultStr, MyFollowerInfo::class.java)
                                        if (myFollowerInfo != null && myFollowerInfo.data != null && myFollowerInfo.data!!.size > 0) {
                                            initTweetInfo(myFollowerInfo)
                                            return myFollowerInfo
                                        }
                                    }
                                    return null
                                }

                                override fun onPostExcute(myFollowerInfo: MyFollowerInfo?) {

                                    // Fills the activity's followingTabText from followingCnt, but
                                    // only while that text is still empty.
                                    if (myFollowerInfo != null && activity is FollowListActivity) {
                                        if (TextUtils.isEmpty((activity as FollowListActivity?)!!.followingTabText)) {
                                            (activity as FollowListActivity?)!!.followingTabText = myFollowerInfo.followingCnt!!
                                        }
                                    }
                                    if (myFollowerInfo != null && changedWord == searchEditText!!.text.toString()) {
                                        mAdapter!!.clear()
                                        mAdapter!!.addAll(myFollowerInfo.data!!)
                                        pageNo++
                                    }
                                }
                            })
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Keeps the clear button in step with focus, since its visibility depends on both focus
        // and text.
        searchEditText!!.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> changeSearchEditRemoveState() }

        // Clearing the text fires onTextChanged with an empty string, which restores the gray
        // styling and reloads page 1 without a filter.
        searchEditRemoveBtn!!.setOnClickListener { v: View -> searchEditText!!.text.clear() }
    }

    private fun changeSearchEditRemoveState() {
        // The clear button is visible only while the box is focused and holds text.
        if (searchEditText!!.hasFocus() && searchEditText!!.text.isNotEmpty())
            searchEditRemoveBtn!!.visibility = View.VISIBLE
        else
            searchEditRemoveBtn!!.visibility = View.GONE
    }

    private fun addItemFromServer() {

        if (isLoadFromServer) {
            // Cleared before the request is sent so that further scroll events cannot start a
            // second page load while this one is pending.
            isLoadFromServer = false

            // The search text is captured at request time and compared against the box when the
            // reply arrives.
            val word = searchEditText!!.text.toString()

            if (viewModel != null)
                viewModel!!.showProgress()

            if (isFollowing)
                VeldarenAPI.requestToserverGetMyFollowingList(pageNo, pageSize, "", getCustNo(roomNo), getNationCode(roomNo), word,
                        object : APIListener<MyFollowerInfo?>() {
                            override fun inBackground(apiModel: APIModel?): MyFollowerInfo? {
                                if (apiModel != null && apiModel.isSuccessYN && apiModel.resultStr != null) {
                                    val myFollowerInfo = Gson().fromJson(apiModel.resultStr, MyFollowerInfo::class.java)
                                    // Unlike the search path, empty pages are still returned, so
                                    // onPostExcute can update the tab text and stop paging.
                                    if (myFollowerInfo != null) {
                                        initTweetInfo(myFollowerInfo)
                                        return myFollowerInfo
                                    }
                                }
                                return null
                            }

                            override fun onPostExcute(myFollowerInfo: MyFollowerInfo?) {
                                if (viewModel != null)
                                    viewModel!!.hideProgress()

                                if (myFollowerInfo != null && activity is FollowListActivity) {
                                    // isReload forces the tab text to be overwritten with the
                                    // fresh count after a reload.
                                    if (TextUtils.isEmpty((activity as FollowListActivity?)!!.followingTabText) || isReload)
                                        (activity as FollowListActivity?)!!.followingTabText = myFollowerInfo.followingCnt!!
                                }

                                // For example, page 3 with 20 entries is appended, pageNo becomes
                                // 4 and loading stays enabled; page 4 with 0 entries sets
                                // isLoadFromServer to false, so later scrolls send nothing.
                                if (myFollowerInfo != null && myFollowerInfo.data != null && myFollowerInfo.data!!.size > 0) {
                                    // If the search word changed while this request was pending,
                                    // the page is discarded and pageNo is left unchanged, though
                                    // loading is still re-enabled below.
                                    if (word == searchEditText!!.text.toString() && myFollowerInfo.data != null) {
                                        mAdapter!!.addAll(myFollowerInfo.data!!)
                                        pageNo++
                                    }
                                    isLoadFromServer = true
                                } else
                                    isLoadFromServer = false

                                isReload = false
                            }
                        })
            else
                VeldarenAPI.requestToserverGetMyFollowerList(pageNo, pageSize, roomNo, "N", word, object : APIListener<MyFollowerInfo?>() {
                    override fun inBackground(apiModel: APIModel?): MyFollowerInfo? {
                        if (apiModel != null && apiModel.isSuccessYN && apiModel.resultStr != null) {
                            val myFollowerInfo = Gson().fromJson(apiModel.resultStr, MyFollowerInfo::class.java)
                            if (myFollowerInfo != null) {
                                initTweetInfo(myFollowerInfo)
                                return myFollowerInfo
                            }
                        }
                        return null
                    }

                    override fun onPostExcute(myFollowerInfo: MyFollowerInfo?) {
                        if (viewModel != null)
                            viewModel!!.hideProgress()


                        if (myFollowerInfo != null && activity is FollowListActivity) {
                            // The follower branch writes totalCnt into followerTabText, under the
                            // same rule: only when the text is empty or a reload is in progress.
                            if (TextUtils.isEmpty((activity as FollowListActivity?)!!.followerTabText) || isReload)
                                (activity as FollowListActivity?)!!.followerTabText = myFollowerInfo.totalCnt!!
                        }

                        if (myFollowerInfo != null && myFollowerInfo.data != null && myFollowerInfo.data!!.size > 0) {
                            if (word == searchEditText!!.text.toString()) {
                                mAdapter!!.addAll(myFollowerInfo.data!!)
                                pageNo++
                            }
                            isLoadFromServer = true
                        } else
                            isLoadFromServer = false

                        isReload = false
                    }
                })
        }
    }

    /**
     * Empties the adapter and resets to page 1 with loading enabled. isReload makes the reply
     * refresh the tab count. The current search text is kept, so a reload stays filtered.
     */
    fun reload() {
        mAdapter?.clear()
        pageNo = 1
        isLoadFromServer = true
        isReload = true
        addItemFromServer()
    }

    /**
     * A positive count shows the list and the search box and hides the message; zero or a negative
     * count does the opposite. The null checks allow this to run before the views are bound.
     */
    fun checkListEmpty(itemCnt: Int) {
        if (itemCnt > 0) {
            if (recyclerView != null) recyclerView!!.visibility = View.VISIBLE
            if (searchEditText != null) searchEditText!!.visibility = View.VISIBLE
            if (emptyListView != null) emptyListView!!.visibility = View.GONE
        } else {
            if (recyclerView != null) recyclerView!!.visibility = View.GONE
            if (searchEditText != null) searchEditText!!.visibility = View.GONE
            if (emptyListView != null) emptyListView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Returns "US" for an empty roomNo. Otherwise it splits on a literal '|' (escaped because
     * split takes a regex), drops trailing empty pieces and returns index 1; for example, "x|y|z"
     * gives "y". The input needs at least two pieces.
     */
    fun getNationCode(roomNo: String): String {
        if (TextUtils.isEmpty(roomNo))
            return "US"

        val tempArr = roomNo.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return tempArr[1]
    }

    /**
     * Returns an empty string for a null or empty roomNo; otherwise it returns the piece at index
     * 2 after the same split. For example, "x|y|z" gives "z".
     */
    private fun getCustNo(roomNo: String?): String {
        if (TextUtils.isEmpty(roomNo)) return ""

        val tempArr = roomNo!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return tempArr[2]
    }

    /**
     * Decodes each entry's tweet JSON string into its tweetInfo, in place, and skips entries whose
     * tweet is null or empty. Every inBackground calls this before results reach the adapter.
     */
    fun initTweetInfo(info: MyFollowerInfo) {
        if (info.data != null) {

            for (i in 0 until info.data!!.size) {
                if (!TextUtils.isEmpty(info.data!![i].tweet))
                    info.data!![i].tweetInfo = fromJson(info.data!![i].tweet, MyFollowerInfo.lastTweetInfo::class.java)
            }
        }
    }

    /**
     * Any exception is caught and printed, so callers get null instead of a crash; this includes
     * the NullPointerException from !! when Gson yields null for empty input.
     * IncompatibleClassChangeError is caught the same way, and c.cast checks the parsed object
     * against the requested class.
     */
    fun <T> fromJson(jsonStr: String?, c: Class<T>): T? {
        var t: T? = null
        try {
            t = c.cast(Gson().fromJson(jsonStr, c)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: IncompatibleClassChangeError) {
            e.printStackTrace()
        }

        return t

    }
}
