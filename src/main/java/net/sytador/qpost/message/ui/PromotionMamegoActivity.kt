/*
 * Lets the user pick one mamemon from a grid loaded from the server, enter how many people an
 * event covers, and return the chosen MamemonInfo with that count to the caller as an activity
 * result. onCreate reads the incoming choice and follower count from the intent and wires the
 * count field, and onResume starts the list fetch. The fetch callback marks the matching entry as
 * checked, and setMamemonInfoLayout then copies it into selectedMameMon and fills the count field.
 * The send button's tag is set to a drawable id whenever its background changes, and that tag
 * decides whether sending is allowed. Back navigation returns the choice the activity started
 * with, if there was one.
 */
package net.sytador.qpost.message.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.PromotionMamegoLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.MameMonGridAdapter
import net.sytador.qpost.message.data.MamemonInfo
import net.sytador.qpost.message.data.livesquare.FellowInfo
import net.sytador.qpost.message.listener.MamemonClickListener
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class PromotionMamegoActivity : ViewModelActivity(), MamemonClickListener {

    private lateinit var mamegoGridView: GridView
    private lateinit var noneImageLayout: LinearLayout

    private var selectMamemonLayout: LinearLayout? = null
    internal var mamemonSendButton: Button? = null

    internal var mamegoEventCountEditText: EditText? = null

    internal var mameMonGridAdapter: MameMonGridAdapter? = null
    /**
     * Current choice: replaced by the first checked grid entry in setMamemonInfoLayout, and its
     * count is overwritten from the edit field on send.
     */
    internal var selectedMameMon: MamemonInfo? = null
    /**
     * Snapshot of the caller's choice, returned unchanged on back navigation so that leaving keeps
     * the earlier selection.
     */
    private var saveMameon: MamemonInfo? = null

    private var mamemonInfos: ArrayList<MamemonInfo>? = null
    private lateinit var mameMonText: TextView
    private lateinit var mameMonText2: TextView
    private lateinit var purChaseMamemon: TextView
    private lateinit var mamegoEventCountLayout: RelativeLayout

    private var isFellowTweet: Boolean = false
    /**
     * Follower count from the intent, used to cap the default count shown in the field.
     */
    private var userCount: Int = 0
    private val squareFellowInfo = FellowInfo()

    override fun onCreate() {
        val bindingPromotionMamego = setContentLayout(R.layout.promotion_mamego_layout) as PromotionMamegoLayoutBinding
        bindingPromotionMamego.viewModel = getViewModel() as TempViewModel?

        if (intent.hasExtra("is_fellow_tweet"))
            isFellowTweet = intent.getBooleanExtra("is_fellow_tweet", false)

        if (intent.hasExtra("follower_count"))
            userCount = intent.getIntExtra("follower_count", 0)

        // The incoming key is spelled seleted_mamemon, while every result goes out under
        // selected_mamemon; callers use each spelling as it stands.
        if (intent.hasExtra("seleted_mamemon")) {
            selectedMameMon = intent.getSerializableExtra("seleted_mamemon") as MamemonInfo?
            saveMameon = selectedMameMon
        }

        noneImageLayout = findViewById<LinearLayout>(R.id.none_mamemon_layout)
        mamegoGridView = findViewById<GridView>(R.id.mamemon_grid)

        selectMamemonLayout = findViewById<LinearLayout>(R.id.select_mamemon_view_layout)
        mameMonText = findViewById<TextView>(R.id.mamemon_text)
        mameMonText2 = findViewById<TextView>(R.id.mamemon_text2)
        purChaseMamemon = findViewById<TextView>(R.id.purchase_mamemon)
        mamegoEventCountLayout = findViewById<RelativeLayout>(R.id.mamego_event_count_layout)
        mamegoEventCountEditText = findViewById<EditText>(R.id.mamego_event_edittext)
        mamemonSendButton = findViewById<Button>(R.id.mamemon_send_message)

        val multiLang = MultilangUtil.getMultiLang(R.string.buy_mamemon)
        val content = SpannableString(multiLang)
        // Underlines the whole localized label so it reads as a link to the purchase page.
        content.setSpan(UnderlineSpan(), 0, multiLang.length, 0)
        purChaseMamemon.text = content // 마메몬 구매하기

        mamegoEventCountLayout.visibility = View.VISIBLE
        mamemonSendButton!!.visibility = View.VISIBLE
        mamegoEventCountEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Checks each edit against the selected item's amount. A value within the amount
            // enables sending. A larger value shows a toast and resets the text to the amount,
            // which fires this check again and passes. An empty field disables sending. Example:
            // with amount 10, typing 12 resets the field to 10.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    if (selectedMameMon?.amount!! >= s.toString().toInt()) {
                        mamemonSendButton!!.setBackgroundResource(R.drawable.live10_btn_mamemon_save_selector)
                        // The tag mirrors the background so that onMamegoSendMessage can tell
                        // whether sending is enabled.
                        mamemonSendButton!!.tag = R.drawable.live10_btn_mamemon_save_selector
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.not_enough_item))
                        mamemonSendButton!!.setBackgroundResource(R.drawable.btn_sendmmm_d)
                        mamemonSendButton!!.tag = R.drawable.btn_sendmmm_d
                        mamegoEventCountEditText!!.setText(selectedMameMon!!.amount.toString())
                    }
                } else {
                    mamemonSendButton!!.setBackgroundResource(R.drawable.btn_sendmmm_d)
                    mamemonSendButton!!.tag = R.drawable.btn_sendmmm_d
                }
            }
        })

        // The count field stays untouchable until setMamemonInfoLayout runs with a loaded list.
        mamegoEventCountEditText!!.isFocusableInTouchMode = false
        mamegoEventCountEditText!!.isFocusable = false

        // mamemonInfos is still null at this point, so this call changes nothing; the layout is
        // filled after the list loads from onResume.
        setMamemonInfoLayout()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java!!)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * 마메몬 리스트 호출
     */
    private fun getMameMonList() {
        getViewModel().showProgress()
        ChattingAPI.getApiMethodGetMameMonList(object : APIListener<MamemonInfo>() {
            // Returns null when the response or its result data is missing, which onPostExcute
            // then treats as nothing to show.
            override fun inBackground(data: APIModel?): MamemonInfo? {
                if (data != null && data.resultData != null) {
                    return APIManager.getDataArray<MamemonInfo>(data.resultStr, MamemonInfo::class.java)
                }
                return null
            }

            override fun onPostExcute(data: MamemonInfo?) {
                // The progress indicator is hidden before any check, so it clears even when data
                // is null.
                getViewModel().hideProgress()
                if (data != null && data.data != null) {
                    // For an empty list, the grid and selection area are hidden, the placeholder
                    // is shown, both labels turn red and sending is disabled through the tag; the
                    // count field stays unfocusable.
                    if (data.data.size == 0) {
                        noneImageLayout.visibility = View.VISIBLE
                        mamegoGridView.visibility = View.GONE
                        selectMamemonLayout!!.visibility = View.GONE
                        mameMonText.setTextColor(Color.parseColor("#ff3232"))
                        mameMonText2.setTextColor(Color.parseColor("#ff3232"))
                        mamemonSendButton!!.setBackgroundResource(R.drawable.btn_sendmmm_d)
                        mamemonSendButton!!.tag = R.drawable.btn_sendmmm_d
                    } else {
                        mamemonInfos = data.data

                        noneImageLayout.visibility = View.GONE
                        mamegoGridView.visibility = View.VISIBLE
                        selectMamemonLayout!!.visibility = View.VISIBLE

                        val mamemonInfoList = ArrayList<MamemonInfo>()

                        // Without a choice from the intent, the first entry becomes the default.
                        if (selectedMameMon == null) {
                            selectedMameMon = mamemonInfos!![0]
                        }

                        // Marks every entry whose tid matches the current choice;
                        // setMamemonInfoLayout later takes the first checked one.
                        for (mamemonInfo in mamemonInfos!!) {
                            if (selectedMameMon!!.tid == mamemonInfo.tid) {
                                mamemonInfo.setIsChecked(true)
                            }
                            mamemonInfoList.add(mamemonInfo)
                        }

                        mamemonInfos = mamemonInfoList

                        // A new adapter is built on each fetch, so every resume rebuilds the grid
                        // from fresh server data.
                        mameMonGridAdapter = MameMonGridAdapter(this@PromotionMamegoActivity, mamemonInfos)
                        mamegoGridView.adapter = mameMonGridAdapter
                        // Sizes the grid for three columns so that all rows show at full height.
                        setGridViewHeightBasedOnChildren(mamegoGridView, 3)
                        setMamemonInfoLayout()
                    }
                }
            }
        })
    }

    override fun onResume() {
        // Fetching here reloads the list each time the activity returns to the foreground, for
        // example after the purchase page.
        getMameMonList()
        super.onResume()
    }

    /**
     * 마메몬 구매하기 클릭
     */
    fun goBuyMamemon(v: View) {
        var url: String = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
        val baseUrl: String
        // Picks the purchase path by which regional host the site URL contains; any other host
        // gets the last path.
        baseUrl = if (QUtil.safeContains(url, ".market-cn.example")) {
            "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx?tid=" + "78"
        } else if (QUtil.safeContains(url, ".market-id.example")) {
            "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx?tid=" + "22"
        } else if (QUtil.safeContains(url, ".market-sg.example")) {
            "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx?tid=" + "16"
        } else {
            "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx?tid=" + "42"
        }

        // Opens the relative path through WebPageContents with the EMOTICON_LAYOUT_RESULT request
        // code.
        WebPageContents.openPage(getSafeContext(v), baseUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    /**
     * 마메몬 그리드 사이즈 계산
     */
    private fun setGridViewHeightBasedOnChildren(gridView: GridView, column: Int) {
        val listAdapter = gridView.adapter ?: return

        // Each row counts as 118dp, and up to column items fit in one row. Example: 7 items in 3
        // columns gives 7/3 = 2 rows, plus 1 for the remainder, so the height is 3 × 118dp.
        var totalHeight = dpToPixel(118)
        val listItemCount = listAdapter.count

        if (listItemCount > column) {
            // Integer division runs before toFloat, so a partial row is dropped here and added
            // back by the remainder check.
            var rows: Float = (listItemCount / column).toFloat()

            if (listItemCount % column != 0) {
                rows++
            }

            totalHeight *= rows.toInt()
        }

        val params = gridView.layoutParams
        params.height = totalHeight
        gridView.layoutParams = params
    }

    /**
     * Converts dp to pixels using the screen density and truncates the fraction.
     */
    private fun dpToPixel(dp: Int): Int {
        val r = resources

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                r.displayMetrics).toInt()
    }

    /**
     * 선택된 마메몬 정보와 이벤트 인원수를 표시한다
     */
    fun setMamemonInfoLayout() {
        // Does nothing until the list has loaded.
        if (mamemonInfos != null) {
            for (info in mamemonInfos!!) {
                // A nonzero count already held by the previous choice is carried over to the newly
                // checked entry, so switching items keeps the entered count; the first checked
                // entry then becomes selectedMameMon.
                if (info.isChecked) {
                    if (selectedMameMon != null) {
                        if (selectedMameMon!!.count != 0) {
                            info.count = selectedMameMon!!.count
                        }
                    }

                    selectedMameMon = info
                    break
                }
            }

            mamegoEventCountEditText!!.isFocusableInTouchMode = true
            mamegoEventCountEditText!!.isFocusable = true

            mameMonText.setTextColor(Color.parseColor("#24b5e1"))
            mameMonText2.setTextColor(Color.parseColor("#4c4c4c"))
            mamegoEventCountEditText!!.setBackgroundColor(Color.parseColor("#ffffff"))
            mamegoEventCountEditText!!.setTextColor(Color.parseColor("#000000"))
            mamemonSendButton!!.setBackgroundResource(R.drawable.live10_btn_mamemon_save_selector)
            mamemonSendButton!!.tag = R.drawable.live10_btn_mamemon_save_selector

            mameMonText.text = selectedMameMon!!.title + " :"

            // The default count is the smaller of the follower count and the item amount: 50
            // followers with amount 30 shows 30. Setting the text fires the watcher, which then
            // sets the button state.
            val eventContentText = if (userCount > selectedMameMon!!.amount) selectedMameMon!!.amount.toString() else userCount.toString()
            mamegoEventCountEditText!!.setText(eventContentText)
        }
    }

    /**
     * 마메 메세지 전송
     */
    fun onMamegoSendMessage(v: View) {
        // Acts only when the tag holds the enabled drawable; clicks on a disabled button are
        // ignored.
        if (v.tag as Int == R.drawable.live10_btn_mamemon_save_selector) {
            if (mamegoEventCountEditText != null && !TextUtils.isEmpty(mamegoEventCountEditText!!.text.toString())) {
                // Stores the entered count on the selected item, then returns it under
                // selected_mamemon and closes.
                selectedMameMon!!.count = mamegoEventCountEditText!!.text.toString().toInt()

                var intent = Intent()
                intent.putExtra("selected_mamemon", selectedMameMon)
                setResult(Activity.RESULT_OK, intent)
                finish()

            } else {
                // An empty field shows the zero-count toast instead of sending.
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.mame_count_zero))
            }
        }
    }

    override fun onBackButtonClick(view: View) {
        // A result is set only when the caller supplied a choice; otherwise the activity finishes
        // without setting one here.
        if (saveMameon != null) {
            val intent = Intent()
            intent.putExtra("selected_mamemon", saveMameon)
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }

    override fun onBackPressed() {
        // Mirrors onBackButtonClick so the hardware back key also returns the original choice.
        if (saveMameon != null) {
            val intent = Intent()
            intent.putExtra("selected_mamemon", saveMameon)
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }

    /**
     * Makes the count field editable, redraws the grid and rereads the checked entry into the
     * selection and the count field.
     */
    override fun onClickMamemon() {
        mamegoEventCountEditText!!.isFocusableInTouchMode = true
        mamegoEventCountEditText!!.isFocusable = true
        mameMonGridAdapter!!.notifyDataSetChanged()
        setMamemonInfoLayout()
    }

    override fun getClickEnable(): Boolean {
        return true
    }
}
