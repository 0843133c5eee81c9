/*
 * Shows a feed of followed-booth tweets and inquiry rooms in a RecyclerView. It loads pages from
 * the server with RxJava and merges them with rooms stored locally in ChattingTable.
 * getToServerMyTweet flattens booths into the companion-level tweetList and adds date header rows.
 * initListView then builds the list it hands to the view model from inquiry rooms, adds a
 * live-help placeholder when needed, and picks how the adapter is notified. Pushed messages arrive
 * in onReceiveMessage and go through a lazily created Handler. New tweets either go straight to
 * the top, or wait in newTweetList behind a fading alert until the user returns to the first row.
 * Shared state such as tweetList, newTweetList, currentTabIdx and isNewTweet lives in the
 * companion object, so every instance of the fragment sees the same values.
 */
package net.sytador.qpost.main.fragment

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.MainTweetBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.MainTweetResponse
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.view.QToastView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.MainTweetViewModel
import java.util.ArrayList
import java.util.Collections

/**
 * A main-screen fragment. It also acts as the long-click listener for booth rows and as the
 * TextWatcher attached to the activity's search box.
 */
class MainTweetFragment : VeldaRenMainFragment, View.OnLongClickListener, TextWatcher {

    /**
     * What codes for the Handler built in getQMessageHandler. Codes 1 and 2 both rebuild the list,
     * 5 inserts a received tweet at the top, and 4 clears the search.
     */
    private val HANDLE_MESSAGE_RESUME = 1
    private val HANDLE_MESSAGE_RECV = 2
    private val HANDLE_MESSAGE_SCROLL = 3
    private val HANDLE_MESSAGE_ISRESULT_CLEAN = 4
    private val HANDLE_MESSAGE_RECV_INSERT_TOP = 5

    lateinit var binding: MainTweetBinding
    lateinit var viewModel: MainTweetViewModel

    internal var searchEditText: EditText? = null
    internal var alpha: ImageView? = null
    var imm: InputMethodManager? = null
    /**
     * Created on first use by getQMessageHandler, so always reach it through that method rather
     * than this field.
     */
    private var qMessageHandler: Handler? = null

    /**
     * Stamped in initListView when pvLog is true, then passed to the access-log request as the
     * page start time.
     */
    var START_TIME: Long = 0
    /**
     * Number of rows just added that initListView turns into a range notification, after which it
     * resets the value to 0. It is counted only for prepended new tweets and for pages after the
     * first.
     */
    var addSize: Int = 0

    /**
     * Read by checkSearchResultCheck and initListView. When true, an empty list still takes the
     * list branch and shows emptyResultSquare instead of the plain empty layout.
     */
    private var isResult = false

    /**
     * hideView and showView each set their own flag while running. A cancelled animation starts
     * the opposite one only if that one is not already running.
     */
    var mIsHiding: Boolean = false // 숨기는 애니매이션 관련
    var mIsShowing: Boolean = false // 나타나는 애니매이션 관련

    /**
     * Holds search results. It is cleared on search submit, on back press, on text edits and by
     * Handler code 4.
     */
    internal var resultList = ArrayList<StoreTweetInfo>()

    /**
     * No-argument constructor used when the framework recreates the fragment. mActivityContext
     * stays null until onResume fills it in.
     */
    constructor() : super()

    constructor(activityContext: Context?) : super(activityContext)

    /**
     * Builds a fresh view model and adapter on every view creation and binds both into the layout.
     * The lifecycle-owner cast needs the host context to be a ViewModelActivity, otherwise it
     * throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = MainTweetViewModel()
        val adapter = CommonBaseAdapter(viewModel)

        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.main_tweet, container, false, adapter) as MainTweetBinding
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as ViewModelActivity
        binding.tweetListLayout.adapter = adapter
        // All four item-animator durations are set to 500 ms, so inserts from new tweets animate
        // as slowly as removals.
        binding.tweetListLayout.itemAnimator!!.addDuration = 500
        binding.tweetListLayout.itemAnimator!!.changeDuration = 500
        binding.tweetListLayout.itemAnimator!!.moveDuration = 500
        binding.tweetListLayout.itemAnimator!!.removeDuration = 500

        // Only wires the search box when mActivityContext is a MainActivity, because the box
        // belongs to that activity's binding.
        setEditText()

        initMsgTabBadge()

        binding.tweetListLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than idle (0) counts as scrolling. The flag is a shared
                // companion field.
                isScrolling = newState != 0
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                // Cached for the Handler and scrollUp. Both treat 0 as "the user is at the top".
                firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // 끝에서 3개 이내로 스크롤되면 다음 페이지를 불러온다
                if (firstVisibleItem + 3 >= totalItemCount - visibleItemCount
                        && viewModel.hasMoreData && !isLoading && currentTabIdx == 0) {
                    // Example: with 40 items and 10 visible, the next page loads once the first
                    // visible position reaches 27. It also needs hasMoreData, no load in flight,
                    // and tab 0. The cursor passed is mLastTweetNo from the previous page.
                    getToServerMyTweet(mLastTweetNo)
                }
                // When the top row is visible on tab 0, the new-tweet alert fades out and any
                // pending tweets are drawn. showNewTweetList does nothing when nothing is pending.
                if (currentTabIdx == 0 && firstVisibleItem == 0) {
                    if (binding.newTweetAlram.visibility == View.VISIBLE) {
                        val transAni = AlphaAnimation(1.0f, 0.0f)
                        transAni.interpolator = DecelerateInterpolator()
                        transAni.duration = 500
                        binding.newTweetAlram.startAnimation(transAni)
                        binding.newTweetAlram.visibility = View.GONE
                    }
                    showNewTweetList()
                }
            }
        })
        // Tapping the alert scrolls to the top, which in turn flushes pending tweets through the
        // scroll listener.
        binding.newTweetAlram.setOnClickListener {
            scrollUp()
        }

        binding.refreshHeader.setTabName("Q&A")
        binding.swipelayout.setOnRefreshListener {
            RefreshTask(this).run()
        }

        // 로컬 이벤트 처리
        // 리스트 갱신
        viewModel.addDisposable(MainFragmentEventBus.action.subscribe { id ->
            if (id != null && id == R.id.tweet_list_layout) {
                // Event-bus ids pick the action: the list id redraws, the search box id runs the
                // search check, and unfollow shows the progress overlay and reloads from the first
                // page.
                initListView(false)
            } else if (id != null && id == R.id.main_search_edit) {
                checkSearchResultCheck()
            } else if (id != null && id == R.id.unfollow) {
                MainFragmentEventBus.onResourceControl(MainFragmentEventBus.ResourceUnit(R.id.live10_progress_background_layout, View.VISIBLE))
                // A cursor of 0 means first page, which clears tweetList when the response
                // arrives. The call is skipped unless tab 0 is active and no load is running.
                getToServerMyTweet(0)
            }
        })
        // The payload is "roomNo:::alarmYn", for example "123:::Y" gives room "123" and flag "Y".
        // A payload without the separator throws on index 1 and the event is dropped by the empty
        // catch.
        viewModel.addDisposable(MainFragmentEventBus.tweetAlarmYn.subscribe { result ->
            // 알림버튼 Y/N 여부 리스트에 반영
            if (!tweetList.isEmpty()) {
                try {
                    val combineValue = result.split(":::")
                    val roomNo = combineValue[0]
                    val alarmYN = combineValue[1]

                    for (tweetInfo in tweetList) {
                        if (tweetInfo.booth != null && QUtil.safeEqual(tweetInfo.booth!!.roomNo, roomNo)) {
                            tweetInfo.booth!!.alarmYn = alarmYN
                        }
                    }
                    // Flags are changed in place on shared rows, so a full notify is needed to
                    // redraw them.
                    viewModel.notifyChange()
                } catch (ignored: Exception) {

                }

            }
        })
        // Switches to tab 1 and shows the empty layout. Clearing currentTargetTime makes a later
        // onResume on tab 0 fetch the first page instead of only redrawing.
        viewModel.addDisposable(MainFragmentEventBus.refresh.subscribe { integer ->
            binding.emptyLayout.visibility = View.VISIBLE
            binding.tweetListLayout.visibility = View.GONE
            binding.qmessageLoginLayout.visibility = View.GONE
            currentTargetTime = ""
            currentTabIdx = 1
            viewModel.scrollPosition(0)
        })

        return binding.root
    }

    /**
     * Starts at -1 until the first scroll callback, so code comparing it to 0 treats an unscrolled
     * list as not at the top.
     */
    var firstVisibleItem: Int = -1
    /**
     * Paging cursor: the tweet_no of the last message of the last booth in the most recent page.
     */
    var mLastTweetNo: Long = 0

    /**
     * Filled by onReceiveMessage and read by the Handler when the insert-top message runs 150 ms
     * later, together with receiveQid, systemQidCheck and receiveRoomNo.
     */
    var receiveTweetMsg: String? = null

    var receiveQid: String? = null
    var systemQidCheck: Boolean = false

    var receiveRoomNo: String? = null
    /**
     * Set to the current GMT time, formatted yyyyMMddHHmmss, whenever the first page is requested.
     * When empty, onResume on tab 0 fetches instead of redrawing.
     */
    var currentTargetTime = ""
    /**
     * The last tweet appended while flattening booths. The next booth gets a new date header only
     * when its day label differs from this one's. It is reset to null on a first-page load.
     */
    var preData: StoreTweetInfo? = null
    /**
     * Local rooms from ChattingTable. Rooms newer than a page's oldest tweet are moved into that
     * page; the rest are appended once the server reports no more data.
     */
    var tweetRoomList = ArrayList<FollowStoreInfo>()

    var isLoading = false // getToServerMyTweet 중복 호출 방지

    /**
     * Builds a comma list of positive tweet_no values from pending tweets, for example 12 and 15
     * give "12,15". If none is positive the list is empty, and the pending rows are drawn without
     * a server round trip.
     */
    fun showNewTweetList() {
        if (newTweetList.size > 0) {
            val tweetNos = StringBuilder()
            for (storeTweetInfo in newTweetList) {
                if (tweetNos.isNotEmpty())
                    tweetNos.append(",")
                if (storeTweetInfo.tweet_no > 0)
                    tweetNos.append(storeTweetInfo.tweet_no)
            }

            if (!TextUtils.isEmpty(tweetNos.toString())) {
                // Any error is turned into a Response wrapping an empty MainTweetResponse. The
                // chain therefore continues and drawNewTweetList runs after both success and
                // failure.
                viewModel.addDisposable(APIClient.toServer().getMainTweetTabMessageInfo(tweetNos.toString(), SharedPreferenceManager.getInstance().storeReadDt)
                        .onErrorReturn { throwable ->
                            ToastUtil.showToastDeveloper(throwable.message.toString())
                            Response(MainTweetResponse(0, ArrayList()), null, null)
                        }
                        .subscribeOn(Schedulers.io())
                        .map { response ->
                            try {
                                // Runs on the io thread and edits pending rows in place. Matching
                                // tweet_no rows take display fields from the first entry of the
                                // booth's tweetLastMessages, and rows of the same room take the
                                // returned booth object.
                                if (response.isSuccessYN) {
                                    val data = response.data as MainTweetResponse
                                    val followStoreList = data.follow_tweet_list!!
                                    for (newTweetServerInfo in followStoreList) {
                                        // An empty tweetLastMessages throws here. The catch skips
                                        // the remaining merges, but the response still reaches the
                                        // subscriber.
                                        val tweet = newTweetServerInfo.tweetLastMessages!![0]
                                        for (item in newTweetList) {
                                            if (item.tweet_no == tweet.tweet_no) {
                                                item.type = tweet.type
                                                item.url = tweet.url
                                                item.mamemonImgUrl = tweet.mamemonImgUrl
                                                item.admon_img_url = tweet.admon_img_url
                                                item.eventStartDate = tweet.eventStartDate
                                                item.eventEndDate = tweet.eventEndDate
                                                item.applicantCnt = tweet.applicantCnt
                                            }
                                            if (item.booth != null && QUtil.safeEqual(item.booth!!.roomNo, newTweetServerInfo.roomNo)) {
                                                item.booth = newTweetServerInfo
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            response
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response -> drawNewTweetList() })
            } else {
                drawNewTweetList()
            }
        }
    }

    /**
     * Prepends pending tweets under a new date header. Example: 3 pending and a list head that is
     * not today's header give addSize 4, with the third pending row marked isLinePass. If the head
     * is today's header, it is removed and addSize stays 3, because one header replaces another.
     */
    fun drawNewTweetList() {
        val addSize = newTweetList.size
        if (addSize > 0) {
            if (tweetList.size > 0 && tweetList[0].isDateInfo) {
                // Requires regDate on the head header row, since the !! throws otherwise.
                if (QUtil.safeEqual(QDateUtil.getTweetRegDateOnBooth(tweetList[0].regDate!!, false), MultilangUtil.getMultiLang(R.string.today))) {
                    tweetList.removeAt(0)
                    this.addSize = addSize
                } else {
                    this.addSize = addSize + 1
                    newTweetList[addSize - 1].isLinePass = true
                }
            } else {
                this.addSize = addSize + 1
                newTweetList[addSize - 1].isLinePass = true
            }
            val currentTweetInfo = StoreTweetInfo()
            currentTweetInfo.regDate = newTweetList[0].regDate
            currentTweetInfo.isDateInfo = true
            newTweetList.add(0, currentTweetInfo)
            // isNewTweet makes initListView use a range-changed notification covering 0 to addSize
            // rather than a full refresh.
            tweetList.addAll(0, newTweetList)
            isNewTweet = true
            initListView(false)
            // Cleared only after copying into tweetList, so the rows now live in tweetList only.
            newTweetList.clear()
        }
    }

    private fun setClearSearchValue() {
        resultList.clear()
    }

    /**
     * <pre>
     * 계정 검색 이벤트
    </pre> *
     */
    private fun setEditText() {
        // Attaches this fragment as the search box's TextWatcher and handles the keyboard search
        // action. Runs from onCreateView and again each time the fragment is shown.
        if (mActivityContext != null && mActivityContext is MainActivity) {
            searchEditText = (mActivityContext as MainActivity).binding.mainSearchEdit
            searchEditText!!.addTextChangedListener(this)

            searchEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { view, action, event ->
                var result = true
                when (action) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        result = true
                        // On search, the keyboard is hidden and results are cleared only when
                        // QUtil.isSafeEmptyCheck accepts the text.
                        if (QUtil.isSafeEmptyCheck(searchEditText!!.text.toString())) {
                            if (imm != null) {
                                imm!!.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
                            }
                            setClearSearchValue()
                        }
                    }
                    else -> result = false
                }
                // true consumes the search action. Every other editor action returns false so the
                // default handling runs.
                result
            })
        }
    }

    /**
     * <pre>
     * 아래로 숨기는 애니매이션 관련
     *
     * @param targetView 적용될 view
    </pre> *
     */
    fun hideView(targetView: View) {
        // With duration 0 the view jumps at once down by its own height. showView brings it back
        // over 200 ms. A cancel with no show running starts showView.
        mIsHiding = true
        val animator = targetView.animate().translationY(targetView.height.toFloat())
                .setDuration(0)
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mIsHiding = false
            }

            override fun onAnimationCancel(animation: Animator) {
                mIsHiding = false
                if (!mIsShowing) {
                    showView(targetView)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * <pre>
     * 위로 올라오는 애니매이션 관련
     *
     * @param targetView 적용될 view
    </pre> *
     */
    private fun showView(targetView: View) {
        mIsShowing = true
        val animator = targetView.animate().translationY(0f)
                .setDuration(200)
        // Uses the nested listener so a cancelled show can hand over to hideView while no hide is
        // running.
        animator.setListener(showViewListener(targetView, this))
        animator.start()
    }

    /**
     * <pre>
     * onAnimationEnd 관련
    </pre> *
     */
    private class showViewListener(val targetView: View, val targetClass: MainTweetFragment) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            targetClass.mIsShowing = false
        }

        override fun onAnimationCancel(animation: Animator) {
            targetClass.mIsShowing = false
            if (!targetClass.mIsHiding) {
                targetClass.hideView(targetView)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // currentActivity is later cast to MainActivity in getQPhoneActionData.
        currentActivity = getActivity()
    }

    /**
     * <pre>
     * 메시지 초기화
    </pre> *
     */
    override fun onResume() {
        super.onResume()
        sIsExecuteResume = false

        if (mActivityContext == null) {
            if (context == null) {
                mActivityContext = fragmentActivity
            } else {
                mActivityContext = context
            }
        }

        if (DeviceInfo.isLogin() && currentTabIdx == 0) {
            try {
                imm = (if (mActivityContext != null)
                    mActivityContext!!.getSystemService(Context.INPUT_METHOD_SERVICE)
                else
                    null) as InputMethodManager
                if (TextUtils.isEmpty(currentTargetTime)) {
                    getToServerMyTweet(0)
                } else
                    initListView(true)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } else if (currentTabIdx == 0) {
            // Every branch other than logged-in tab 0 redraws with pvLog true, so each resume
            // writes an access log.
            initListView(true)
        } else {
            initListView(true)
        }

        // 토스트 메세지 위치 설정-화면 가운데
        QToastView.getInstance().setGravity(Gravity.CENTER)
    }

    /**
     * Uses the calling thread's looper, or the main looper when the thread has none. The handler
     * is built once and cached.
     */
    private fun getQMessageHandler(): Handler {
        if (qMessageHandler == null) {
            val looper: Looper
            if (Looper.myLooper() == null) {
                looper = Looper.getMainLooper()
            } else {
                looper = Looper.myLooper()!!
            }
            qMessageHandler = object : Handler(looper) {

                override fun handleMessage(msg: Message) {
                    val what = msg.what
                    if (what == HANDLE_MESSAGE_RESUME || what == HANDLE_MESSAGE_RECV) {
                        initListView(false)
                    } else if (what == HANDLE_MESSAGE_RECV_INSERT_TOP) {
                        // Insert-top messages are ignored unless the tweet tab is active.
                        if (currentTabIdx != 0)
                            return
                        // Looks the room up by received room number first, then falls back to the
                        // system room for the sender qid.
                        var roomInfo = ChattingTable.getShopInfo(receiveRoomNo)
                        if (roomInfo == null)
                            roomInfo = ChattingTable.getSystemRoomByQid(receiveQid)
                        if (roomInfo != null && receiveTweetMsg != null) {
                            roomInfo.tweetInfoStr = receiveTweetMsg
                            roomInfo.not_read_cnt = "0"
                            roomInfo.changeMsgContentsToTweet(systemQidCheck)
                            for (storeTweetInfo in roomInfo.getTweetList()) {
                                // Every tweet of the room is marked newTweetYN "Y" before display.
                                storeTweetInfo.booth!!.newTweetYN = "Y"
                            }
                            // At the top, the room's tweets replace the pending list and are drawn
                            // at once. Otherwise they are appended and the alert fades in over 500
                            // ms until the user scrolls up or taps it.
                            if (firstVisibleItem == 0) {
                                newTweetList = roomInfo.getTweetList()
                                showNewTweetList()
                            } else {
                                newTweetList.addAll(roomInfo.getTweetList())
                                val transAni = AlphaAnimation(0.0f, 1.0f)
                                transAni.interpolator = DecelerateInterpolator()
                                transAni.duration = 500
                                binding.newTweetAlram.visibility = View.VISIBLE
                                binding.newTweetAlram.startAnimation(transAni)
                            }
                        } else {
                            // An unknown room or a missing message text triggers a full first-page
                            // reload instead.
                            getToServerMyTweet(0)
                        }
                    } else if (what == HANDLE_MESSAGE_ISRESULT_CLEAN) {
                        resultList.clear()
                        // Clearing the text also fires onTextChanged, which redraws the list.
                        searchEditText!!.setText("")
                    }
                }
            }
        }
        return qMessageHandler as Handler
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the fragment as visible to the user whenever state is saved.
        userVisibleHint = true
    }

    /**
     * Acts only while showing search results, clearing them and hiding the keyboard on the same
     * condition as the search action.
     */
    fun checkSearchResultCheck() {
        if (isResult) {
            if (QUtil.isSafeEmptyCheck(searchEditText!!.text.toString())) {
                if (imm != null) {
                    imm!!.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
                }
                setClearSearchValue()
            }
        }
    }

    /**
     * Clears newTweetYN on rows of tweetRoomNo and liveShoppingTalkYn on rows of chatRoomNo. One
     * row can match both. It does not notify the view model itself.
     */
    fun refreshTweetBadge(tweetRoomNo: String?, chatRoomNo: String?) {
        for (tweetInfo in tweetList) {
            if (tweetInfo.booth != null && QUtil.safeEqual(tweetInfo.booth!!.roomNo, tweetRoomNo))
                tweetInfo.booth!!.newTweetYN = "N" // 탭 리스트 업데이트
            if (tweetInfo.booth != null && QUtil.safeEqual(tweetInfo.booth!!.roomNo, chatRoomNo))
                tweetInfo.booth!!.liveShoppingTalkYn = "N" // 탭 리스트 업데이트 2
        }
    }

    /**
     * A lastTweetNo of 0 requests the first page; any other value requests the page after that
     * cursor. isLoading blocks overlapping calls and is cleared only in the final subscriber.
     */
    fun getToServerMyTweet(lastTweetNo: Long) {
        if (isLoading || currentTabIdx != 0)
            return
        isLoading = true
        if (lastTweetNo == 0L) {
            currentTargetTime = QDateUtil.getGMTToCurrentTime("yyyyMMddHHmmss")
            if (currentTabIdx == 0) {
                // On a first page, the local rooms are read before the request, and the progress
                // overlay shows only when there is nothing on screen yet.
                tweetRoomList = ChattingTable.getTweetRoomList()
                if (tweetList.size == 0)
                    MainFragmentEventBus.onResourceControl(MainFragmentEventBus.ResourceUnit(R.id.live10_progress_background_layout, View.VISIBLE))
                else
                    initListView(lastTweetNo == 0L)
            } else {
                tweetRoomList.clear()
            }
        }
        // Requests pageSize (20) booths after the cursor.
        viewModel.addDisposable(APIClient.toServer().getFollowTweetMessageList(lastTweetNo, pageSize, SharedPreferenceManager.getInstance().storeReadDt)
                .onErrorReturn { throwable ->
                    ToastUtil.showToastDeveloper(throwable.message.toString())
                    Response(MainTweetResponse(0, ArrayList()), null, null)
                }
                .subscribeOn(Schedulers.io())
                .map { response ->
                    try {
                        // The list is cleared only when the response arrives, on the io thread, so
                        // old rows stay on screen while loading.
                        if (lastTweetNo == 0L) {
                            tweetList.clear()
                            preData = null
                        }
                        // Counted only when lastTweetNo > 0. A first page therefore redraws with a
                        // full notify instead of an insert range.
                        addSize = 0
                        if (response.isSuccessYN) {
                            val data = (response.data as MainTweetResponse).follow_tweet_list
                            if (data != null && data.size > 0) {
                                // Counts booths, not tweets: 20 booths give true, 7 give false. A
                                // null or empty page leaves the previous value unchanged.
                                viewModel.hasMoreData = data.size >= pageSize
                                val tweetLastMessages = data[data.size - 1].tweetLastMessages!!
                                mLastTweetNo = tweetLastMessages[tweetLastMessages.size - 1].tweet_no.toLong()
                                MainActivity.setNewTweetCnt((response.data as MainTweetResponse).total_tweet_count)

                                val lastBooth = data[data.lastIndex]
                                // The last tweet of the last booth in the page is compared with
                                // the first tweet of the first local room.
                                val firstTweet = lastBooth.getTweetList()[lastBooth.getTweetList().lastIndex]
                                val preTweetBoothInfo: StoreTweetInfo? = if (tweetRoomList.size > 0 && tweetRoomList[0].getTweetList().size > 0) tweetRoomList[0].getTweetList()[0] else null

                                // Merging runs only when that local tweet is newer. Example: if
                                // the page ends at 10:00, a local room holding a 10:05 tweet moves
                                // into this page, while a room holding only 9:50 waits. Moved
                                // rooms are removed from tweetRoomList and the page is re-sorted
                                // with BoothComparator.
                                if (!TextUtils.isEmpty(firstTweet.reg_dt) && preTweetBoothInfo != null && !TextUtils.isEmpty(preTweetBoothInfo.reg_dt) && preTweetBoothInfo.regDate!!.time > firstTweet.regDate!!.time) {
                                    var isUpdate = false
                                    val updateStoreList = ArrayList<FollowStoreInfo>()
                                    for (storeInfo in tweetRoomList) {
                                        for (storeTweetInfo in storeInfo.getTweetList()) {
                                            if (storeTweetInfo.regDate!!.time > firstTweet.regDate!!.time) {
                                                data.add(storeInfo)
                                                updateStoreList.add(storeInfo)
                                                isUpdate = true
                                                break
                                            }
                                        }
                                    }
                                    if (updateStoreList.size > 0)
                                        tweetRoomList.removeAll(updateStoreList)
                                    if (isUpdate)
                                        sortBoothList(data)
                                }

                                // Flattens booths into rows. A header row is added whenever a
                                // booth's first tweet falls on a different day label than preData,
                                // and the previous last tweet is marked isLinePass. Headers count
                                // toward addSize on later pages.
                                for (followStoreInfo in data) {
                                    val preTweet: StoreTweetInfo? = if (followStoreInfo.getTweetList().size > 0) followStoreInfo.getTweetList()[0] else null
                                    if (preTweet != null) {
                                        if (preData == null || !QUtil.safeEqual(QDateUtil.getTweetRegDateOnBooth(preData!!.regDate!!, false), QDateUtil.getTweetRegDateOnBooth(preTweet.regDate!!, false))) {
                                            val currentTweetInfo = StoreTweetInfo()
                                            currentTweetInfo.regDate = preTweet.regDate
                                            currentTweetInfo.isDateInfo = true
                                            tweetList.add(currentTweetInfo)
                                            preData?.isLinePass = true
                                            if (lastTweetNo > 0) addSize++
                                        }
                                    }
                                    tweetList.addAll(followStoreInfo.getTweetList())
                                    if (lastTweetNo > 0) addSize += followStoreInfo.getTweetList().size
                                    // A booth with an empty tweet list throws here. The catch then
                                    // drops the rest of the page.
                                    preData = followStoreInfo.getTweetList()[followStoreInfo.getTweetList().lastIndex]
                                }
                            }
                        }

                        // Once the server has no more pages, the remaining local rooms with
                        // non-null tweetLastMessages are appended. Each gets its own header, with
                        // no day comparison.
                        if (!viewModel.hasMoreData && tweetRoomList.size > 0) {
                            for (s in tweetRoomList) {
                                if (s.tweetLastMessages != null) {
                                    val preTweet: StoreTweetInfo? = if (s.getTweetList().size > 0) s.getTweetList()[0] else null
                                    if (preTweet != null) {
                                        val currentTweetInfo = StoreTweetInfo()
                                        currentTweetInfo.regDate = preTweet.regDate
                                        currentTweetInfo.isDateInfo = true
                                        tweetList.add(currentTweetInfo)
                                        if (lastTweetNo > 0) addSize++
                                    }
                                    tweetList.addAll(s.getTweetList())
                                    if (lastTweetNo > 0) addSize += s.getTweetList().size
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    response
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { serverResult ->
                    try {
                        // Back on the main thread: a failure shows a toast, and a success redraws,
                        // logging a page view only for first pages. Either way the progress
                        // overlay is hidden.
                        if (!serverResult.isSuccessYN)
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.network_error))
                        else
                            initListView(lastTweetNo == 0L)
                        MainFragmentEventBus.onResourceControl(MainFragmentEventBus.ResourceUnit(R.id.live10_progress_background_layout, View.GONE))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Kept outside the try so an exception while redrawing still lets the next
                    // page load.
                    isLoading = false
                })
    }

    fun sortBoothList(list: ArrayList<FollowStoreInfo>) {
        // Lists with fewer than one element skip the sort.
        if (list.size > 0)
            Collections.sort(list, BoothComparator())
    }

    fun sortInquiryList(list: ArrayList<FollowStoreInfo>) {
        if (list.size > 0)
            Collections.sort(list, InquiryComparator())
    }

    /**
     * The list handed to the view model is a local one built from ChattingTable inquiry rooms; the
     * companion tweetList is not read here. pvLog also stamps START_TIME and writes an access log
     * for the current tab.
     */
    fun initListView(pvLog: Boolean = false) {
        try {
            val tweetList = ArrayList<StoreTweetInfo>()
            binding.emptyResultSquare.visibility = View.GONE

            val inquiryRoomList = ChattingTable.getInquiryRoomList()
            sortInquiryList(inquiryRoomList)
            Veldaren.instance.log.setInquiryRoomNotReadMsg(inquiryRoomList)

            // Set when any inquiry room's qid is in the system account set. Only when none is
            // found are the two live-help placeholder rows added.
            var isExistQid: Boolean = false
            for (i in 0..inquiryRoomList.count()-1) {
                tweetList.addAll(inquiryRoomList[i].getTweetList())
                if(!TextUtils.isEmpty(inquiryRoomList[i].qid)){
                    if (Veldaren.instance.log.systemAccount.contains(inquiryRoomList[i].qid!!)) {
                        isExistQid = true
                    }
                }
            }

            DeviceInfo.getNationCode()
            if(!isExistQid){
                // 1:1 라이브헬프를 리스트에 미리 추가한다.
                var tweetItem = StoreTweetInfo()
                tweetItem.isLiveHelp = true
                tweetItem.content = MultilangUtil.getMultiLang(R.string.live_help_default)
                tweetItem.reg_dt = System.currentTimeMillis().toString()

                var tweetItemAdmin = StoreTweetInfo()
                var followStore = FollowStoreInfo()
                followStore.roomName = "Market LIVE HELP"
                followStore.isLiveHelp = true
                tweetItemAdmin.booth = followStore
                tweetItem.booth = followStore
                tweetItemAdmin.isLiveHelp = true
                tweetItemAdmin.isBoothWrite = true
                tweetItemAdmin.reg_dt = tweetItem.reg_dt

                tweetList.add(tweetItemAdmin)
                tweetList.add(tweetItem)
            }

            viewModel.isTweetTab = currentTabIdx == 0

            binding.btnQmessageLoin.setOnClickListener { view -> MainActivity.startLogin(view.context, LoginMainActivity::class.java, false) }

            if (DeviceInfo.isLogin()) {
                // An empty list still takes this branch while isResult is set, so the
                // search-specific empty view can show.
                if (tweetList.size > 0 || isResult && tweetList.size == 0) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.tweetListLayout.visibility = View.VISIBLE
                    binding.qmessageLoginLayout.visibility = View.GONE

                    if (isResult && tweetList.size == 0) {
                        binding.tweetListLayout.visibility = View.GONE
                        binding.emptyResultSquare.visibility = View.VISIBLE
                    }

                    viewModel.setItemList(tweetList)
                    // On the tweet tab, new tweets give a range string like "0~4" and a later page
                    // gives an insert count. Both reset addSize; any other case notifies
                    // everything.
                    if (viewModel.isTweetTab && isNewTweet) {
                        viewModel.notifyItemRangeChanged("0~$addSize")
                        isNewTweet = false
                        addSize = 0
                    } else if (viewModel.isTweetTab && addSize > 0) {
                        viewModel.notifyItemRangeInserted(addSize)
                        addSize = 0
                    } else {
                        viewModel.notifyChange()
                    }
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.tweetListLayout.visibility = View.GONE
                    binding.qmessageLoginLayout.visibility = View.GONE

                    if (isResult)
                        binding.emptyMessage.setText(R.string.directory_not_found)
                    else
                        binding.emptyMessage.setText(R.string.tab_qna_empty)
                }
                // The parent tab badge is refreshed after every logged-in redraw.
                initMsgTabBadge()
            } else { //로그인 안된 경우
                binding.emptyLayout.visibility = View.GONE
                binding.tweetListLayout.visibility = View.GONE
                binding.qmessageLoginLayout.visibility = View.VISIBLE
            }

            if (pvLog)
                START_TIME = System.currentTimeMillis()

            // Only tabs 0 and 1 change PAGE_NO; any other tab value logs with the previous one.
            if (pvLog) { // tab 변경 또는 시작 시 페이지 넘버 변경
                when (currentTabIdx) {
                    0 -> PAGE_NO = "4694"
                    1 -> PAGE_NO = "4696"
                }
                VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are logged through Logger as well as printed.
            Logger.getInstance().log(DeveloperModeInfo.instance.sharedModel.fileLogOnOff, false, 4, "Veldaren", "Veldaren", e.localizedMessage)
        }

    }

    /**
     * firstVisibleItem still holds its value from before this jump. Only a call made while already
     * at the top on tab 0 switches to tab 1 and redraws with logging.
     */
    public override fun scrollUp() {
        (binding.tweetListLayout.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        if (firstVisibleItem == 0 && currentTabIdx == 0) {
            currentTabIdx = 1
            initListView(true)
            binding.refreshHeader.setTabName("Q&A")
        }
    }

    /**
     * Delegates only when the parent is a MainSubTabFragment; otherwise it does nothing.
     */
    fun initMsgTabBadge(){
        if (parentFragment is MainSubTabFragment) {
            (parentFragment as MainSubTabFragment).initMsgTabBadge()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.search_btn) {
            // Focuses the search box and asks for the soft keyboard when imm has been set.
            searchEditText!!.requestFocus()
            imm?.showSoftInput(searchEditText, 2)
        }
    }

    override fun onLongClick(v: View): Boolean {
        // Only rows tagged with a FollowStoreInfo open the unfollow dialog.
        val item = if (v.tag is FollowStoreInfo)
            v.tag as FollowStoreInfo
        else
            null

        if (item != null) {
            // The context returned by QUtil.getSafeContext must be a ViewModelActivity, whose view
            // model shows the dialog.
            val viewModel = (QUtil.getSafeContext(v.context) as ViewModelActivity).viewModel
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.CUSTOM)
                    .BindDialog(DeleteTweetBindListener(item, viewModel, this))
                    .LayoutId(R.layout.unfllow_booth_dialog)
            viewModel.showCustomDialog(builder)
            // true consumes the long press; untagged views return false so other handling can run.
            return true
        } else
            return false
    }

    /**
     * Each entry must parse as a JSON object with optional "m", "rum", "sendq" and "contents_msg"
     * fields. A string that is not an object throws out of this method, and later entries are not
     * processed.
     */
    override fun onReceiveMessage(messageList: ArrayList<String>?) {
        if (messageList != null) {
            for (msg in messageList) {
                val jObject = JsonParser().parse(msg).asJsonObject
                val mvalElement = jObject.get("m")
                val roomNo = jObject.get("rum")
                val receiveQid = jObject.get("sendq")

                val fromMsg = mvalElement?.asString ?: ""

                // Entries whose "m" value is "6" are skipped.
                if (fromMsg == "6")
                    continue

                if (binding == null) {
                    getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV, 150)
                    continue
                }

                val nationCode = DeviceInfo.getNationCode()
                var isLiveTalkBooth = false
                if (roomNo != null) {
                    receiveRoomNo = roomNo.asString
                    // A live-talk booth is a room number starting with "livechat" that contains
                    // the nation code between bars. For example, code XX needs "|XX|" in the room
                    // number.
                    isLiveTalkBooth = QUtil.safeStartsWith(receiveRoomNo, "livechat") && QUtil.safeContains(receiveRoomNo, "|$nationCode|")
                } else
                    receiveRoomNo = ""

                if (receiveQid != null) {
                    this.receiveQid = receiveQid.asString
                    // A missing "sendq" leaves the previous receiveQid in place but clears
                    // systemQidCheck.
                    systemQidCheck = Veldaren.instance.log.systemAccount.contains(this.receiveQid!!)
                } else
                    systemQidCheck = false

                // On the tweet tab, only system or live-talk messages are queued for top
                // insertion, with a 150 ms delay. Tab 1 redraws at once, and other tabs refresh
                // only the badge.
                if (currentTabIdx == 0 && (systemQidCheck || isLiveTalkBooth)) {
                    // toString keeps the element's JSON text, so a string value includes its
                    // quotes.
                    receiveTweetMsg = jObject.get("contents_msg").toString()
                    getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV_INSERT_TOP, 150)
                } else if (currentTabIdx == 1) {
                    initListView(false)
                } else {
                    initMsgTabBadge()
                }
            }
        }
    }

    /**
     * qphone 연동 작업
     */
    override fun getQPhoneActionData() {
        // A logged-out user gets a login prompt. Otherwise a toast shows and navigation goes
        // through currentActivity, which must be a MainActivity.
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.login_plz))
        } else {
            ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.check_friend_incall))
            (currentActivity as MainActivity).gotoQfriendsFragment()
        }
    }

    /**
     * Only a focused search box is reset: text, focus, results, list and keyboard. The method
     * returns true in every case, so the back press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (searchEditText != null) {
            if (searchEditText!!.hasFocus()) {
                if (searchEditText != null) {
                    searchEditText!!.setText("")
                    searchEditText!!.clearFocus()
                }
                resultList.clear()

                initListView(false)

                if (imm != null) {
                    imm!!.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
                }
            }
        }
        return true
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * preStr suppresses repeat events. Typing "a" stores "a" and clears results, and the same text
     * again returns early. Erasing to empty sets preStr to null and redraws, and further empty
     * events while preStr is null return at once.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (preStr == null && s != null && TextUtils.isEmpty(s.toString()))
            return
        else if (s != null && QUtil.safeEqual(preStr, s.toString()))
            return

        if (s!!.isNotEmpty()) {
            preStr = s.toString()
            setClearSearchValue()
        } else {
            preStr = null
            initListView(false)
        }
    }

    internal var preStr: String? = null

    override fun afterTextChanged(s: Editable) {
    }

    override fun actionKeypad() {

    }

    /**
     * Posting to the list view defers the redraw to its message queue. An uninitialized binding
     * throws and is caught.
     */
    override fun onRefreshList() {
        try {
            binding.tweetListLayout.post { initListView(true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When logged in on tab 0, posts the progress overlay and a first-page fetch onto the list
     * view's queue.
     */
    override fun reloadWebview() {
        if (DeviceInfo.isLogin()) {
            try {
                if (currentTabIdx == 0) {
                    binding.tweetListLayout.post {
                        MainFragmentEventBus.onResourceControl(MainFragmentEventBus.ResourceUnit(R.id.live10_progress_background_layout, View.VISIBLE))
                        getToServerMyTweet(0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onSetCallLogBadge() {

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    /**
     * When the fragment is shown: logged-out users see the login layout. Logged-in users get a
     * first-page request and a jump to the top. initListView then redraws at once with current
     * data, before the request returns, and the search box is rewired.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            try {
                // init setting and resume
                sIsExecuteResume = false

                if (!DeviceInfo.isLogin()) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.tweetListLayout.visibility = View.GONE
                    binding.qmessageLoginLayout.visibility = View.VISIBLE
                } else {
                    binding.qmessageLoginLayout.visibility = View.GONE
                    if (currentTabIdx == 0) {
                        MainFragmentEventBus.onResourceControl(MainFragmentEventBus.ResourceUnit(R.id.live10_progress_background_layout, View.VISIBLE))
                    }
                    // Called on every tab, but getToServerMyTweet returns at once unless tab 0 is
                    // active and nothing is loading.
                    getToServerMyTweet(0)
                    (binding.tweetListLayout.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                }
                initListView(false)
                setEditText()
                // 토스트 메세지 위치 설정-화면 가운데
                QToastView.getInstance().setGravity(Gravity.CENTER)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Companion fields are shared by every instance and outlive any single view. tweetList and
     * newTweetList are changed both on the io thread inside map steps and on the main thread.
     */
    companion object {

        private val TAG = "MainTweetFragment"

        var PAGE_NO = ""

        var isScrolling = false
        var isNewTweet = false
        var isAllRead = false
        /**
         * Both the page size sent to the server and the threshold for hasMoreData.
         */
        val pageSize = 20
        var tweetList = arrayListOf<StoreTweetInfo>()
        var newTweetList = arrayListOf<StoreTweetInfo>()
        /**
         * Starts at 1, and this class itself only ever assigns 1, in the refresh event and in
         * scrollUp.
         */
        var currentTabIdx = 1
        val SYNC_OBJEC = Any()


        /**
         * Passes the context to the secondary constructor so mActivityContext is set before the
         * first view is created.
         */
        fun newInstance(activityContext: Context?): MainTweetFragment {
            return MainTweetFragment(activityContext)
        }
    }
}
