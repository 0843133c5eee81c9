/*
 * Runs the search screen: it takes a keyword with live server autocomplete, shows a pager of
 * suggestion pages (recent keywords, popular keywords, image-search history) with radio tabs that
 * follow the current page, and turns a keyword into a search URL. That URL is either returned to
 * the caller as a result or opened as a web page. onCreate sets up views and listeners. onResume
 * fetches the layer items, gated by loadViewedGoods, and builds `list`, which mainSearchAdapter,
 * initRadioGroup, resizingViewPager and the page listener all read. Speech-to-text and category
 * screens report back through onActivityResult, keyed by request-code ordinals, and each submitted
 * keyword is saved to the stored recent-search model.
 */
package net.sytador.qpost.main.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.TodaysViewData
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.databinding.SearchLayerMainBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.custom.SpeechToTextActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel
import net.sytador.qpost.viewmodel.WebViewModel

class SearchActivity : ViewModelActivity(), View.OnClickListener {

    /**
     * Intent extra keys. FROM_WEB_KEYWORD prefills the field, GO_BACK_WEB makes a search return
     * its URL instead of opening it, and LOAD_URL carries that URL in the result intent.
     */
    companion object {
        val FROM_WEB_KEYWORD = "from_web_keword"
        val LOAD_URL = "LOAD_URL"
        val GO_BACK_WEB = "go_back_web"
    }

    /**
     * Fetched lazily, either by the delayed focus task in onCreate or by onKeyboardHidden,
     * whichever runs first, then reused.
     */
    private var imm: InputMethodManager? = null
    /**
     * Created once in onCreate and refilled by each autocomplete response rather than rebuilt.
     */
    internal var autoCompleteAdapter: MainAutoCompleteAdapter? = null
    private var todaysViewData: TodaysViewData? = null
    var goBackWeb: Boolean = false

    internal var  mContext : Context? = null
    /**
     * Starts as an empty instance because onResume calls fromJson on it with !!; the parsed result
     * then replaces it.
     */
    internal var  itemsInfo: SearchLayerItemsInfo?  = SearchLayerItemsInfo()
    internal var  searchInfo : LatelyWebSearchKeyword? = null
    internal var  popularInfo : SearchLayerItemsInfo.PopularKeyword? = null
    internal var  mainSearchAdapter : MainSearchAdapter? = null
    internal var  webViewModel : WebViewModel? = null
    internal var  todaysGoodsListener: WebViewModel.DataReceivedListener?  = null
    /**
     * Pages shown by the pager, in display order. It stays null until the first successful
     * layer-items response, and several methods read it with !!, so those paths depend on that
     * response having arrived.
     */
    internal var  list: ArrayList<Any>? = null
    /**
     * Goods number sent as the first argument of the layer-items request; it stays empty when no
     * sync view data is stored.
     */
    internal var  strGoodsNo: String = ""
    /**
     * Gates the layer-items request in onResume, so the request runs on the first resume and after
     * reloadData, not on every resume.
     */
    internal var  loadViewedGoods: Boolean = true

    override fun onCreate() {
        // Must run before anything touches `binding`, because that getter casts viewBinding.
        viewBinding = setContentLayout(R.layout.search_layer_main)
        initLayout()

        // Kept hidden until initRadioGroup sees at least one page.
        binding.searchRadioGroup.visibility = View.INVISIBLE
        // On API 23 and up, the status bar is white and the light-status-bar flag switches its
        // icons to dark; any exception is ignored and the defaults stay.
        try {
            val window = window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.parseColor("#ffffff")
                val mainSearchLayout = findViewById<RelativeLayout>(R.id.main_search_layout)
                mainSearchLayout.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
        }

        // Borrowed from the main activity's hidden web view; onResume uses it to request the value
        // that todaysGoodsListener receives.
        webViewModel = MainActivity.getMainHiddenWebView(this).webViewModel

        // 키워드 검색 후 검색창 받아오기
        var intent = intent;
        // A non-empty keyword switches the bar straight to its searching state, without waiting
        // for a text-change callback.
        if (intent.hasExtra(FROM_WEB_KEYWORD)) {
            var getKeyword = intent.getStringExtra(FROM_WEB_KEYWORD)
            if (!TextUtils.isEmpty(getKeyword)) {
                binding.mainSearchEdittext.setText(getKeyword)
                binding.iconLayout.visibility = View.GONE
                binding.onSearchingBtnLayout.visibility = View.VISIBLE
                binding.mainSearchEdittext.isFocusable = true
            }
        }
        // Read once here; searchWebPage and the speech result branch both check it.
        if (intent.hasExtra(GO_BACK_WEB)) {
            goBackWeb = intent.getBooleanExtra(GO_BACK_WEB, false)
        }

        // A stored sync value, when present, becomes the goods number for the layer-items request.
        val syncViewData = TodaysViewDataManager().sharedModel.syncViewData
        if (syncViewData != null) {
            strGoodsNo = syncViewData
        }

        autoCompleteAdapter = MainAutoCompleteAdapter(this, R.layout.search_auto_complete_fragment)
        binding.mainCloseSearch.setOnClickListener(this)
        binding.cameraImage.setOnClickListener(this)
        binding.searchImage.setOnClickListener(this)
        binding.micImage.setOnClickListener(this)
        binding.cancelEditImg.setOnClickListener(this)

        // The branch depends on the field's configured imeOptions, not on actionId. With
        // IME_ACTION_SEARCH the screen searches, finishes and consumes the event. Otherwise it
        // searches and clears, but returns false so the default editor handling still runs.
        binding.mainSearchEdittext.setOnEditorActionListener { v, actionId, event ->
            if (binding.mainSearchEdittext.imeOptions == EditorInfo.IME_ACTION_SEARCH) {
                searchWebPage()
                // Clearing the text fires onTextChanged with empty text, which restores the icon,
                // tab and pager views.
                binding.mainSearchEdittext.text = null
                finish()
                return@setOnEditorActionListener true
            }
            searchWebPage()
            binding.mainSearchEdittext.text = null
            false
        }

        binding.mainSearchEdittext.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including deletions. onTextChanged puts the icons back once the
            // text becomes empty.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding.iconLayout.visibility = View.GONE
                binding.onSearchingBtnLayout.visibility = View.VISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each non-empty change sends a new autocomplete request with the current text,
                // and the autocomplete panel replaces the tabs and pager while the user types.
                if (!TextUtils.isEmpty(s)) {
                    binding.tabLayout.visibility = View.GONE
                    binding.searchAutoFragment.visibility = View.VISIBLE
                    binding.searchViewpager.visibility = View.GONE

                    // The callback captures `s`, so every response is bound to the adapter along
                    // with the text it was requested for.
                    VeldarenAPI.requestToServerSearchAutoCompleteWords(s.toString(), object : APIListener<APIModel>(){
                        override fun onPostExcute(apiModel: APIModel?) {
                            var autoCompleteWordInfo = AutoCompleteWordInfo()
                            if (apiModel != null) {
                                // Any missing piece (null response, null parse result or null
                                // data) shows the no-results notice and raises it above the list.
                                // A null adapter does the same.
                                val info = autoCompleteWordInfo.fromJson(apiModel.resultStr, AutoCompleteWordInfo::class.java)
                                if (info != null) {
                                    if (info.data != null) {
                                        if (autoCompleteAdapter !== null) {
                                            autoCompleteAdapter!!.setData(info, s.toString())
                                            binding.autoCompleteRecycler.adapter = autoCompleteAdapter
                                            autoCompleteAdapter!!.notifyDataSetChanged()
                                        } else {
                                            binding.autoCompleteRecycler.visibility = View.GONE
                                            binding.textNoExistNoti.visibility = View.VISIBLE
                                            binding.textNoExistNoti.bringToFront()
                                        }
                                    } else if (info.data == null) {
                                        binding.autoCompleteRecycler.visibility = View.GONE
                                        binding.textNoExistNoti.visibility = View.VISIBLE
                                        binding.textNoExistNoti.bringToFront()
                                    }
                                } else {
                                    binding.autoCompleteRecycler.visibility = View.GONE
                                    binding.textNoExistNoti.visibility = View.VISIBLE
                                    binding.textNoExistNoti.bringToFront()
                                }
                            } else {
                                binding.autoCompleteRecycler.visibility = View.GONE
                                binding.textNoExistNoti.visibility = View.VISIBLE
                                binding.textNoExistNoti.bringToFront()
                            }
                        }

                        // Returns the response unchanged, so onPostExcute receives exactly what
                        // the server call produced.
                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
                } else {
                    // Empty text restores the default layout: icons, tabs and pager visible,
                    // autocomplete hidden.
                    binding.iconLayout.visibility = View.VISIBLE
                    binding.onSearchingBtnLayout.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.searchViewpager.visibility = View.VISIBLE
                    binding.searchAutoFragment.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Focus and the soft keyboard are requested 300 ms after onCreate. The no-argument Handler
        // posts to the looper of the thread that created it, here the UI thread.
        Handler().postDelayed({
            binding.mainSearchEdittext.isFocusable = true
            binding.mainSearchEdittext.requestFocus()

            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm!!.showSoftInput(binding.mainSearchEdittext, 2)
        }, 300)
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Valid only after setContentLayout in onCreate has assigned viewBinding.
     */
    val binding: SearchLayerMainBinding
        get() = viewBinding as SearchLayerMainBinding


    fun getSearchEdit(): EditText {
        return binding.mainSearchEdittext
    }

    /**
     * Unchecks tab1 and every tab that is not GONE. Callers run it first and then check the tab
     * for the selected page.
     */
    fun initTab() {
        binding.tab1.isChecked = false
        if (binding.tab2.visibility != View.GONE) {
            binding.tab2.isChecked = false
        }
        if (binding.tab3.visibility != View.GONE) {
            binding.tab3.isChecked = false
        }
        if (binding.tab4.visibility != View.GONE) {
            binding.tab4.isChecked = false
        }
    }

    override fun initLayout() {
    }

    /**
     * Shows one tab per page, up to four. For example, 0 hides the group (the tabs stay VISIBLE
     * inside it), 1 leaves only tab1, 2 leaves tab1 and tab2, 3 hides tab4, and 4 or more shows
     * all four.
     */
    fun initRadioGroup(listSize: Int) {
        if (listSize>0) {
            binding.searchRadioGroup.visibility = View.VISIBLE
        } else {
            binding.searchRadioGroup.visibility = View.INVISIBLE
        }
        binding.tab1.visibility = View.VISIBLE
        binding.tab2.visibility = View.VISIBLE
        binding.tab3.visibility = View.VISIBLE
        binding.tab4.visibility = View.VISIBLE

        when (listSize) {
            1 -> {
                binding.tab2.visibility = View.GONE
                binding.tab3.visibility = View.GONE
                binding.tab4.visibility = View.GONE
            }
            2 -> {
                binding.tab3.visibility = View.GONE
                binding.tab4.visibility = View.GONE
            }
            3 -> binding.tab4.visibility = View.GONE
        }
    }

    // 검색어가 10분 내 검색어인지 여부 판단 위한 함수
    fun isLatelySearchTabFirst(latelyWebSearchKeyword: LatelyWebSearchKeyword): Boolean {

        // Returns false when no date is stored or the date fails to parse.
        if (latelyWebSearchKeyword.lastSearchDate != null) {
            val lastSearchDate = latelyWebSearchKeyword.lastSearchDate
            val date = Date()
            // The stored text must follow this exact pattern. It is parsed in the device's default
            // locale and time zone, and a parse failure only prints the stack trace.
            val sdf = SimpleDateFormat("yyMMddHHmmss")
            var lastSearchDateInMillis: Date? = null

            try {
                lastSearchDateInMillis = sdf.parse(lastSearchDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (lastSearchDateInMillis != null) {
                // Integer division truncates. An age of 10 min 59 s gives 10 and counts as recent,
                // 11 min gives 11 and does not, and a date in the future gives a negative value
                // and also counts as recent.
                val diffMins = (date.time - lastSearchDateInMillis.time) / 60000
                if (diffMins <= 10) {
                    return true
                }
            }
        }
        return false
    }

    // 인기 검색 다시 가져올 때
    fun reloadData() {
        // Setting the flag first makes the direct onResume call below actually resend the request.
        // That call also recreates todaysGoodsListener.
        loadViewedGoods = true
        onResume()
    }

    override fun onResume() {
        super.onResume()
        initLayout()
        // Rebuilt on every resume because onPause clears it.
        initTodaysGoodsListener()

        // 인기 검색 다시 가져오기
        if (loadViewedGoods) {
            // Sends the stored goods number and an empty second argument. Nothing runs unless the
            // response is non-null and isSuccessYN is true.
            VeldarenAPI.requestToServerSearchLayerItems(strGoodsNo, "", object : APIListener<APIModel>() {
                override fun onPostExcute(response: APIModel?) {
                    if (response != null) {
                        if (response.isSuccessYN) {
                            // If fromJson yields null, the null check below skips the page build
                            // entirely, and list stays an empty ArrayList.
                            itemsInfo = itemsInfo!!.fromJson(response.resultStr, SearchLayerItemsInfo::class.java)
                            searchInfo = LatelyWebSearchKeyword().sharedModel
                            val sharedModel = SearchImageHistoryInfo().sharedModel
                            val arrImgHistory = sharedModel.arrImgHistory
                            // Kotlin's reverse() reorders the list in place, so the same
                            // arrImgHistory read again below is also reversed.
                            arrImgHistory.reverse()
                            list = ArrayList()
                            if (itemsInfo != null && itemsInfo!!.data != null) {
                                popularInfo = SearchLayerItemsInfo.PopularKeyword()
                                        .setArrList(itemsInfo!!.data.arrKeywordList)
                                // A search within the last ten minutes puts recent keywords first;
                                // otherwise popular keywords lead. Empty pages are left out, and
                                // image history always comes last. Example: 3 recent keywords
                                // saved 5 minutes ago, 10 popular and no image history give
                                // [recent, popular], so tabs 1 and 2 show.
                                if (isLatelySearchTabFirst(searchInfo!!)) {
                                    if (searchInfo!!.data.size > 0) list!!.add(searchInfo!!)
                                    if (popularInfo!!.arrList.size > 0) list!!.add(popularInfo!!)
                                } else {
                                    if (popularInfo!!.arrList.size > 0) list!!.add(popularInfo!!)
                                    if (searchInfo!!.data.size > 0) list!!.add(searchInfo!!)
                                }
                                if (sharedModel.arrImgHistory.size > 0) {
                                    list!!.add(sharedModel)
                                }
                                binding.tabLayout.visibility = View.VISIBLE
                                // Tabs are set from the final page count before the adapter is
                                // built from the same list.
                                initRadioGroup(list!!.size)
                                mainSearchAdapter = MainSearchAdapter(this@SearchActivity, list)
                                // Margins are adjusted before the new adapter is attached, so the
                                // first layout already uses them.
                                resizingViewPager()
                                binding.searchViewpager.adapter = mainSearchAdapter
                                binding.searchViewpager.pageMargin = 30
                                // The autocomplete recycler gets its layout manager only here,
                                // after a successful layer-items load.
                                binding.autoCompleteRecycler.layoutManager = LinearLayoutManager(mContext)
                                binding.searchViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                                    // Each branch unchecks all tabs and then checks the one
                                    // matching the page. With more than three pages, positions 0
                                    // to 3 map to tab1 to tab4 and any later position changes
                                    // nothing; smaller lists map only as many positions as they
                                    // have tabs.
                                    override fun onPageSelected(position: Int) {
                                        if (list!!.size > 3) {
                                            when (position) {
                                                0 -> {
                                                    initTab()
                                                    binding.tab1.isChecked = true
                                                }
                                                1 -> {
                                                    initTab()
                                                    binding.tab2.isChecked = true
                                                }
                                                2 -> {
                                                    initTab()
                                                    binding.tab3.isChecked = true
                                                }
                                                3 -> {
                                                    initTab()
                                                    binding.tab4.isChecked = true
                                                }
                                            }
                                        } else if (list!!.size == 3) {
                                            when (position) {
                                                0 -> {
                                                    initTab()
                                                    binding.tab1.isChecked = true
                                                }
                                                1 -> {
                                                    initTab()
                                                    binding.tab2.isChecked = true
                                                }
                                                2 -> {
                                                    initTab()
                                                    binding.tab3.isChecked = true
                                                }
                                            }
                                        } else if (list!!.size == 2) {
                                            when (position) {
                                                0 -> {
                                                    initTab()
                                                    binding.tab1.isChecked = true
                                                }
                                                1 -> {
                                                    initTab()
                                                    binding.tab2.isChecked = true
                                                }
                                            }
                                        } else {
                                            when (position) {
                                                0 -> {
                                                    initTab()
                                                    binding.tab1.isChecked = true
                                                }
                                            }
                                        }
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {}
                                })
                            }
                            // Sent only after the pages exist, because onReceived updates
                            // mainSearchAdapter and reads list with !!.
                            if (webViewModel != null) {
                                webViewModel!!.javascriptReturnValue(1005, todaysGoodsListener)
                            }
                        }
                    }
                }

                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })
            // Cleared right after the request is sent, not on its reply, so a failed response is
            // not retried until reloadData runs.
            loadViewedGoods = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropped while paused; onResume builds a fresh listener before the next request.
        setNullTodaysGoodsListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. requestCode must be an ordinal of SET_REQUEST_CODE;
        // onClick starts each screen with .ordinal, so its code maps back to the same entry.
        if (resultCode != Activity.RESULT_OK) return
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.CHANGE_TO_TEXT -> {
                // Follows the same steps as searchWebPage, but with the spoken text. setText also
                // fires the text watcher, which starts an autocomplete request.
                if (data != null && data.hasExtra("param")) {
                    val speechStr = data.getStringExtra("param")
                    binding.mainSearchEdittext.setText(speechStr)
                    try {
                        // The spoken text is URL-encoded into the keyword parameter. Any exception
                        // in this block, including from the !! on a null extra, is ignored, and
                        // nothing is saved.
                        val searchLayerUrl = "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=" + StringUtil.encodeLowercase(speechStr!!, "UTF-8")
                        if (goBackWeb) {
                            val intent = Intent()
                            intent.putExtra(LOAD_URL, searchLayerUrl)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            WebPageContents.openPage(this@SearchActivity, searchLayerUrl, "2", 0, "", "")
                        }
                        onKeyboardHidden(binding.mainSearchEdittext)
                        val latelyWebSearchKeyword = LatelyWebSearchKeyword().sharedModel
                        latelyWebSearchKeyword.add(speechStr, searchLayerUrl)
                        latelyWebSearchKeyword.setSharedModel()
                    } catch (e: Exception) {
                    }
                }
            }
            StartActivityManager.SET_REQUEST_CODE.SEARCH_CATEGORY_RESULTS -> {
                // The history is reloaded only when the category screen reports a change. It is
                // reversed to match the order onResume uses. The tab count below is reapplied in
                // either case.
                if (data != null && data.hasExtra(CategoryActivity.SEARCH_IMG_HISTORY_CHANGE) && data.getBooleanExtra(CategoryActivity.SEARCH_IMG_HISTORY_CHANGE, false)) {
                    val sharedModel = SearchImageHistoryInfo().sharedModel
                    Collections.reverse(sharedModel.arrImgHistory)

                    mainSearchAdapter!!.updateSearchImgItem(sharedModel)

                    resizingViewPager()
                    mainSearchAdapter!!.notifyDataSetChanged()
                }
                initRadioGroup(list!!.size)
            }
            else -> {
            }
        }
    }


    /**
     * Close and search both hide the keyboard before finishing. Cancel clears the text and shows
     * the default layout again.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.main_close_search -> {
                onKeyboardHidden(binding.mainSearchEdittext)
                finish()
            }
            R.id.search_image -> {
                onKeyboardHidden(binding.mainSearchEdittext)
                searchWebPage()
                binding.mainSearchEdittext.text = null
                finish()
            }
            R.id.cancel_edit_img -> {
                binding.mainSearchEdittext.setText("")
                binding.onSearchingBtnLayout.visibility = View.GONE
                binding.searchAutoFragment.visibility = View.GONE
                binding.iconLayout.visibility = View.VISIBLE
                binding.searchViewpager.visibility = View.VISIBLE
            }
            R.id.mic_image -> {
                onKeyboardHidden(binding.mainSearchEdittext)
                // If isCheck returns true, the speech screen starts at once. Otherwise the
                // onGranted callback starts it with the same request code, so CHANGE_TO_TEXT comes
                // back to onActivityResult.
                if (Veldaren.PERMISSION.MICROPHONE.isCheck(this, object : Veldaren.PermissionListener{
                        override fun onDenied() {}

                        override fun onGranted() {
                            StartActivityManager(v.context)
                                    .activity(SpeechToTextActivity::class.java)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.CHANGE_TO_TEXT.ordinal)
                                    .start()


                        }

                    })) {
                    StartActivityManager(v.context)
                            .activity(SpeechToTextActivity::class.java)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.CHANGE_TO_TEXT.ordinal)
                            .start()
                }
            }
            R.id.camera_image -> {
                // The category screen's result arrives as SEARCH_CATEGORY_RESULTS. The field is
                // cleared so the default pages show on return.
                StartActivityManager(v.context)
                        .activity(CategoryActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SEARCH_CATEGORY_RESULTS.ordinal)
                        .start()
                binding.mainSearchEdittext.setText("")
                onKeyboardHidden(binding.mainSearchEdittext)
            }
        }
    }

    /**
     * Searches whatever the field holds, including empty text. The keyword is URL-encoded into the
     * search path, the URL is either returned via LOAD_URL or opened, and then the keyword and URL
     * are added to the stored recent searches and persisted. An exception skips the remaining
     * steps and is logged instead.
     */
    fun searchWebPage() {
        try {
            val keyword = binding.mainSearchEdittext.text.toString()
            val searchLayerUrl = "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=" + StringUtil.encodeLowercase(keyword, "UTF-8")
            if (goBackWeb) {
                val intent = Intent()
                intent.putExtra(LOAD_URL, searchLayerUrl)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Opens the page from this activity and leaves the activity running; the callers
                // in this class then finish it themselves.
                WebPageContents.openPage(this@SearchActivity, searchLayerUrl, "2", 0, "", "")
            }
            onKeyboardHidden(binding.mainSearchEdittext)
            val latelyWebSearchKeyword = LatelyWebSearchKeyword().sharedModel
            latelyWebSearchKeyword.add(keyword, searchLayerUrl)
            latelyWebSearchKeyword.setSharedModel()
        } catch (e: Exception) {
            // Developer-mode settings decide whether the exception goes to a log file, to logcat,
            // both or neither.
            val isLogcatLogOn = DeveloperModeInfo.instance.sharedModel.logcatLogOnOff
            val isFileLogOn = DeveloperModeInfo.instance.sharedModel.fileLogOnOff

            Logger.getInstance().log(isFileLogOn, isLogcatLogOn, Log.INFO, "Veldaren", "SearchActivity",
                    "Exception  \n" + e.localizedMessage)
        }

    }

    /**
     * Fetches the input method service the first time it is needed. editView must be non-null,
     * because its window token is read with !!.
     */
    fun onKeyboardHidden(editView: View?) {
        if (imm == null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        imm!!.hideSoftInputFromWindow(editView!!.windowToken, 0)
    }

    fun initTodaysGoodsListener() {

        // Reads today's viewed data from the stored model. Only when it has items does the adapter
        // update its viewed page and the pager resize; either way the tab count is reapplied from
        // list.
        todaysGoodsListener = object : WebViewModel.DataReceivedListener {
            override fun onReceived(data: String?) {
                val todaysViewDataManager = TodaysViewDataManager()
                val sharedModel = todaysViewDataManager.sharedModel

                todaysViewData = sharedModel.todaysViewData

                if (todaysViewData!!.item_list.size > 0) {
                    mainSearchAdapter!!.updateViewedItem(todaysViewData)
                    resizingViewPager()
                    mainSearchAdapter!!.notifyDataSetChanged()
                }

                initRadioGroup(list!!.size)
            }
        }

    }

    /**
     * Zero or one page gives the pager a right margin of 20% of the screen width, so a 1080 px
     * display gets 216 px; more pages remove the margin. The pager's layout params must be
     * LinearLayout.LayoutParams.
     */
    private fun resizingViewPager() {
        if (list!!.size <= 1) {
            val displaymetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            val windowWidth = displaymetrics.widthPixels
            val params = binding.searchViewpager.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = (windowWidth * 0.2).toInt()
            binding.searchViewpager.layoutParams = params
        } else {
            val params = binding.searchViewpager.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = 0
            binding.searchViewpager.layoutParams = params
        }
    }

    /**
     * Called from onPause; the listener stays null until the next onResume recreates it.
     */
    fun setNullTodaysGoodsListener() {
        todaysGoodsListener = null
    }
}
