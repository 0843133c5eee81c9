/*
 * Shows the screen where a live cast or a scheduled preview cast is set up before it starts. The
 * screen keeps its state in a CastStartViewModel. onCreate copies the room number, any existing
 * preview and its audience targeting from the launching intent into that model. loadBannerData
 * then asks the server for banner options and uses the answer to set the Mameq, Brandmon and Qcash
 * payment rows and the switches tied to them. Results from the media picker, the goods picker, the
 * simulcast screen and the filter screen come back through onActivityResult and go into the model.
 * startCast either starts a live cast or saves the preview settings. settingData is null until the
 * server answers, so the Brandmon picker should only be opened after loadBannerData has finished.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import java.util.Calendar
import java.util.Date

import net.sytador.qpost.ActivityEventBus
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.EToeknData
import net.sytador.qpost.data.LiveCastSettingData
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.BrandmonSelectDialogBinding
import net.sytador.qpost.databinding.LiveCastStartBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.data.livesquare.CastInfo
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimeListener
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimePicker
import net.sytador.qpost.message.ui.square.camcoder2.CastImageVideoSelectorLayout
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastCameraListener
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastCoverData
import net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.StickyScrollView
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.safeContext
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BrandmonSelectViewModel
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * 라이브캐스트 시작전 정보 확인 화면.
 */
class CastStartSettingActivity : ViewModelActivity() {

    companion object {
        /**
         * Log tag for every Log call in this activity.
         */
        const val TAG = "CastStartSetting"

        const val EVENT_ONOFF = "EVENT_ONOFF"
        const val EVENT_TID = "EVENT_TID"
        const val EVENT_TARGET_NUM = "EVENT_TARGET_NUM"
        const val EVENT_FOR_PERSON = "EVENT_FOR_PERSON"
        const val IS_CLOSE_SETTING = "is_close_setting"
        /**
         * Extra key for a serialized CastInfo. When the launching intent carries it, onCreate
         * edits that preview instead of setting up a new cast.
         */
        const val PREVIEW_INFO = "preview_info"
    }

    /**
     * Rebuilt on every showBrandmonList call. The selection handler dismisses it through this
     * field, so the field must still point at the dialog that is showing.
     */
    private var brandmonDialog: CustomBottomSheetDialog? = null
    /**
     * Holds the inner data object of the banner option response. It stays null until a successful
     * response arrives, and showBrandmonList reads it with !!, so it must be filled before that
     * picker opens.
     */
    private var settingData: LiveCastSettingData? = null

    /**
     * Set in onCreate. The keyboard-hiding code checks it for null before each use.
     */
    private var imm: InputMethodManager? = null

    /**
     * Base-class hook that creates the CastStartViewModel. The viewModel property, which later
     * code casts to that type, depends on this.
     */
    override fun createViewModel() {
        createViewModel(CastStartViewModel::class.java)
    }

    /**
     * Wraps the view model in a CastGoodsAdapter. onCreate casts bindingComponent back to
     * CastGoodsAdapter to drive the goods list, so the component must keep this type.
     */
    override fun createDataBindingComponent() {
        createDataBindingComponent(CastGoodsAdapter(viewModel as CastStartViewModel))
    }

    /**
     * Casts the base class's viewBinding. It is only valid after onCreate has called
     * setContentLayout.
     */
    val binding: LiveCastStartBinding
        get() = viewBinding as LiveCastStartBinding

    /**
     * Reads the model back from the binding. It throws until onCreate assigns binding.viewModel,
     * so no accessor that uses it may run earlier.
     */
    val castStartViewModel: CastStartViewModel
        get() = binding.viewModel!!

    /**
     * Inflates the layout, loads the room and preview context from the intent, wires the title and
     * mode widgets, and finally starts the target and banner loads. The order matters: the binding
     * and its view model must be set before any castStartViewModel access.
     */
    override fun onCreate() {
        viewBinding = setContentLayout(R.layout.live_cast_start)
        binding.viewModel = viewModel as CastStartViewModel

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Starts with the banner switch off and all three payment rows INACTIVE. loadBannerData
        // overrides these once the server answers.
        castStartViewModel.updateBannerState(false)
        castStartViewModel.updateMameqState(CastStartViewModel.BannerState.INACTIVE, true)
        castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.INACTIVE, true)
        castStartViewModel.updateQcashState(CastStartViewModel.BannerState.INACTIVE, true)

        // A room number is required. Without one the screen calls finish().
        if (intent.hasExtra("store_room_no")) {
            val store_room_no = intent.getStringExtra("store_room_no")
            var isCrew = false
            if (intent.hasExtra("isCrew")) {
                isCrew = intent.getBooleanExtra("isCrew", false)
            }
            // isCrew defaults to false when the extra is missing.
            binding.viewModel!!.setRoomNo(store_room_no!!, isCrew)
            // Edit mode: the stored preview is loaded, the placeholder icon is cleared, and the
            // saved targeting is restored before it is shown.
            if (intent.hasExtra(PREVIEW_INFO)) {
                binding.viewModel!!.setPreviewCast(intent.getSerializableExtra(PREVIEW_INFO) as CastInfo?)
                findViewById<ImageView>(R.id.thumb_image_icon).setImageResource(0)

                if (intent.hasExtra("target_ship_nation_cd")) {
                    castStartViewModel.target_ship_nation_cd = intent.getStringExtra("target_ship_nation_cd")
                }
                if (intent.hasExtra("target_lang_cd")) {
                    castStartViewModel.target_lang_cd = intent.getStringExtra("target_lang_cd")
                }
                if (intent.hasExtra("target_gender")) {
                    castStartViewModel.target_gender = intent.getStringExtra("target_gender").toString()
                }
                if (intent.hasExtra("target_from_age")) {
                    // getIntExtra falls back to 0 here and to 100 below only if the stored value
                    // is not an int, because hasExtra has already confirmed the key exists.
                    castStartViewModel.target_from_age = intent.getIntExtra("target_from_age", 0)
                }
                if (intent.hasExtra("target_to_age")) {
                    castStartViewModel.target_to_age = intent.getIntExtra("target_to_age", 100)
                }
                // Shows the restored targeting right away. onCreate calls loadTargetData again
                // near its end for both modes.
                loadTargetData()
            } else {
                // New-cast mode: shows the calendar menu button, whose click is handled by
                // onOptionMenuButtonClick and opens the preview list.
                findViewById<HeaderView>(R.id.header_layout).setMenuBtnResource(R.drawable.livecast_icon_calander)
                findViewById<HeaderView>(R.id.header_layout).setVisibleMenuBtn(true)
            }
        } else {
            finish()
        }

        findViewById<HeaderView>(R.id.header_layout).setVisibleLeftCloseBtn()

        // While the title is empty, the label is marked as required. For example, a label of
        // "Title" becomes "Title*", with a red span over the last index only. The clear button is
        // also hidden because there is nothing to clear.
        castStartViewModel.castTitle.observe(this, Observer { title ->
            if (TextUtils.isEmpty(title)) {
                val title = SpannableString(MultilangUtil.getMultiLang(R.string.title) + "*")
                title.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), title.lastIndex, title.lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.livecast_title).text = title
                findViewById<ImageView>(R.id.keyword_delete_btn).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.livecast_title).text = MultilangUtil.getMultiLang(R.string.title)
                findViewById<ImageView>(R.id.keyword_delete_btn).visibility = View.VISIBLE
            }
        })

        // The preview contents label gets the same red required asterisk, but only when no
        // existing preview is being edited.
        if (binding.viewModel!!.getPreviewCast() == null) {
            val title = SpannableString(MultilangUtil.getMultiLang(R.string.preview_contents_set) + "*")
            title.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), title.lastIndex, title.lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.preview_thumb_text).text = title
        } else {
            findViewById<TextView>(R.id.preview_thumb_text).text = MultilangUtil.getMultiLang(R.string.preview_contents_set)
        }

        // The live and preview switches behave like a radio pair. Checking one unchecks the other.
        // An uncheck event changes nothing, so the model only follows the switch that is on.
        binding.liveCast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                castStartViewModel.setIsLive(true)
                binding.previewCast.isChecked = false
            }
        }

        binding.previewCast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                castStartViewModel.setIsLive(false)
                binding.liveCast.isChecked = false
            }
        }

        // The recommended goods scroll sideways in a single row backed by the adapter from
        // createDataBindingComponent.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.goodsListView.layoutManager = layoutManager
        binding.goodsListView.adapter = bindingComponent as CastGoodsAdapter

        // The subscription is added to the view model's disposables. A FINISH action sent anywhere
        // on the event bus closes this screen.
        viewModel.addDisposable(ActivityEventBus.callAction.subscribe { action: ActivityEventBus.ACTION ->
            if (action == ActivityEventBus.ACTION.FINISH) {
                finish()
            }
        })

        // Builds the console address from the host picked for the device's nation code. share()
        // sends this exact text.
        findViewById<TextView>(R.id.console_url).text = "https://" + QUtil.getCurrentQoo10Nation(DeviceInfo.getNationCode()) + "/liveconsole"

        // Resets the banner switch state again, then fills in the targeting labels and starts the
        // server request for the banner options.
        castStartViewModel.updateBannerState(false)
        loadTargetData()
        loadBannerData()
    }

    /**
     * post() defers setup until the scroll view has been laid out. When the start button sticks to
     * the edge, its own selector background is removed and the whole bar is tinted: the theme
     * colour if starting is allowed, grey otherwise. When it unsticks, the selector comes back and
     * the bar is cleared.
     */
    private fun initStickyHeader() {
        findViewById<StickyScrollView>(R.id.sticky_scroll).post {
            findViewById<StickyScrollView>(R.id.sticky_scroll).initHeaderView(R.id.start_btn_layout) { isSticky ->
                if (isSticky) {
                    if (castStartViewModel.isClickStartEnable()) {
                        findViewById<LinearLayout>(R.id.start_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.app_theme_color_alpha_85))
                    } else {
                        findViewById<LinearLayout>(R.id.start_layout).setBackgroundColor(Color.parseColor("#d9eeeeee"))
                    }
                    findViewById<TextView>(R.id.start_btn).setBackgroundResource(0)
                } else {
                    findViewById<LinearLayout>(R.id.start_layout).setBackgroundResource(0)
                    findViewById<TextView>(R.id.start_btn).setBackgroundResource(R.drawable.cast_start_btn_selector)
                }
            }
        }
    }

    /**
     * The nation and language codes are turned into display text by the filter screen's helpers.
     * Gender and age text come already formatted from the model. Each label is the localized field
     * name, " : " and the value.
     */
    private fun loadTargetData() {
        val nation = LiveCastFilterSettingActivity.getNationText(castStartViewModel.target_ship_nation_cd)
        val language = LiveCastFilterSettingActivity.getLanguageText(castStartViewModel.target_lang_cd)
        findViewById<TextView>(R.id.filter_nation_text).text = MultilangUtil.getMultiLang(R.string.add_friend_country) + " : " + nation
        findViewById<TextView>(R.id.filter_language_text).text = MultilangUtil.getMultiLang(R.string.default_language) + " : " + language
        findViewById<TextView>(R.id.filter_gender_text).text = MultilangUtil.getMultiLang(R.string.gender) + " : " + castStartViewModel.targetGenderText
        findViewById<TextView>(R.id.filter_age_text).text = MultilangUtil.getMultiLang(R.string.age) + " : " + castStartViewModel.ageText
    }

    /**
     * Shows progress and requests the banner options. It also registers the banner switch and
     * radio listeners again on each call; each setter replaces the previous listener. The
     * RESULT_REFRESH branch of onActivityResult calls this again.
     */
    private fun loadBannerData() {
        viewModel.showProgress()
        VeldarenAPI.requestToServerLiveCastSettingOptionInfo(object : APIListener<LiveCastSettingData>() {
            // Runs in the background. It parses resultData only when the success flag is set, and
            // otherwise returns null.
            override fun inBackground(json: APIModel?): LiveCastSettingData? {
                if (json != null) {
                    if (QUtil.safeEqualYn(json.getSuccessYN())) {
                        return Gson().fromJson(json.resultData, LiveCastSettingData::class.java)
                    }
                }
                return null
            }

            // With null data, the banner rows keep their layout and model state, and only the
            // sticky header is set up.
            override fun onPostExcute(data: LiveCastSettingData?) {
                viewModel.hideProgress()

                if (data != null) {
                    settingData = data.data
                    // The banner section is shown only when the ad-display flag is set.
                    if (QUtil.safeEqualYn(settingData!!.adDispYN)) {
                        binding.bannerSettingContainer.visibility = View.VISIBLE

                        // Formats the three prices into the row messages. Each price is read with
                        // !!, so a response without one throws here.
                        binding.bannerSettingMameqMsg.text = String.format(MultilangUtil.getMultiLang(R.string.banner_setting_use_mameq), settingData!!.priceMameq!!)
                        binding.bannerSettingBrandmonMsg.text = String.format(MultilangUtil.getMultiLang(R.string.banner_setting_use_brandmon), settingData!!.priceBrandmon!!)
                        binding.bannerSettingQcashMsg.text = String.format(MultilangUtil.getMultiLang(R.string.banner_setting_use_qcash), settingData!!.priceQcash!!)

                        // A missing token list becomes an empty list, so the isEmpty checks below
                        // fall into the "no Brandmon" paths instead of failing.
                        if (settingData!!.tokenList == null)
                            settingData!!.tokenList = ArrayList()
                        castStartViewModel.setBrandmonList(settingData!!.tokenList!!)

                        // Seller branch: the Mameq row is hidden, and the user pays with either a
                        // Brandmon token or Qcash.
                        if (QUtil.safeEqualYn(settingData!!.sellerYN)) {
                            binding.bannerSettingMameqContainer.visibility = View.GONE
                            castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.INACTIVE, true)
                            castStartViewModel.updateQcashState(CastStartViewModel.BannerState.INACTIVE, true)

                            if (!castStartViewModel.getBrandmonList().isEmpty()) {
                                // The purchase tid is always the first token, whichever token is
                                // later chosen for payment.
                                castStartViewModel.setPurchaseTid(castStartViewModel.getBrandmonList()[0].tid) // 기본적으로 첫번째 브랜드몬을 취한다.
                                // Loop over the tokens. When an edited preview carries a
                                // disp_pay_tid other than "0" or "-1", only the token with that
                                // tid is tried. Choosing it also triggers the banner switch's
                                // click handling. Otherwise the first token whose amount covers
                                // the price is chosen, and the switch is left alone. For example,
                                // with a price of "300" and amounts 100 and 500, index 1 is
                                // picked.
                                var isShownBrandmon = false
                                for (i in castStartViewModel.getBrandmonList().indices) {
                                    if (binding.viewModel!!.previewCast != null && !QUtil.safeEqual(binding.viewModel!!.previewCast!!.disp_pay_tid, "0")
                                            && !QUtil.safeEqual(binding.viewModel!!.previewCast!!.disp_pay_tid, "-1")) {
                                        if (QUtil.safeEqual(binding.viewModel!!.previewCast!!.disp_pay_tid, castStartViewModel.getBrandmonList().get(i).tid)) {
                                            // If a price or amount does not parse as an int, that
                                            // token is skipped silently.
                                            try {
                                                if (Integer.parseInt(settingData!!.priceBrandmon!!) <= Integer.parseInt(castStartViewModel.getBrandmonList().get(i).amount!!)) {
                                                    // The tag keeps the chosen index. showBrandmonList
                                                    // reads it as an Int to preselect the same entry in
                                                    // the picker.
                                                    binding.bannerSettingBrandmonName.tag = i
                                                    binding.bannerSettingBrandmonName.text = castStartViewModel.getBrandmonList().get(i).title
                                                    Glide.with(this@CastStartSettingActivity)
                                                            .load(castStartViewModel.getBrandmonList().get(i).imgUrl)
                                                            .apply(RequestOptions.circleCropTransform())
                                                            .into(binding.bannerSettingBrandmonIcon)
                                                    castStartViewModel.setPayTid(castStartViewModel.getBrandmonList().get(i).tid)

                                                    binding.bannerSettingBrandmonBtn.isChecked = true
                                                    binding.bannerSettingCheckBtn.callOnClick()
                                                    isShownBrandmon = true
                                                    break
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }

                                    } else {
                                        try {
                                            if (Integer.parseInt(settingData!!.priceBrandmon!!) <= Integer.parseInt(castStartViewModel.getBrandmonList().get(i).amount!!)) {
                                                binding.bannerSettingBrandmonName.tag = i
                                                binding.bannerSettingBrandmonName.text = castStartViewModel.getBrandmonList().get(i).title
                                                Glide.with(this@CastStartSettingActivity)
                                                        .load(castStartViewModel.getBrandmonList().get(i).imgUrl)
                                                        .apply(RequestOptions.circleCropTransform())
                                                        .into(binding.bannerSettingBrandmonIcon)
                                                castStartViewModel.setPayTid(castStartViewModel.getBrandmonList().get(i).tid)

                                                binding.bannerSettingBrandmonBtn.isChecked = true
                                                isShownBrandmon = true
                                                break
                                            }
                                        } catch (e: Exception) {
                                        }

                                    }
                                }
                                // When no token was chosen, the row shows the shortage text and is
                                // disabled.
                                if (!isShownBrandmon) {
                                    binding.bannerSettingBrandmonName.text = MultilangUtil.getMultiLang(R.string.leak_brandmon)
                                    castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.DISABLE, true)
                                }
                            } else {
                                binding.bannerSettingBrandmonName.text = MultilangUtil.getMultiLang(R.string.leak_brandmon)
                                castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.DISABLE, true)
                            }

                            // Qcash is disabled when the price is above the balance, for example
                            // price "500" against balance "300". When the balance covers the price
                            // and the edited preview's disp_pay_tid is "-1", Qcash is preselected
                            // and the banner switch's click handling is triggered.
                            if (!TextUtils.isEmpty(settingData!!.amountQcash)) {
                                try {
                                    if (Integer.parseInt(settingData!!.priceQcash!!) > Integer.parseInt(settingData!!.amountQcash!!)) {
                                        castStartViewModel.updateQcashState(CastStartViewModel.BannerState.DISABLE, true)
                                    } else {
                                        if (binding.viewModel!!.previewCast != null && QUtil.safeEqual(binding.viewModel!!.previewCast!!.disp_pay_tid, "-1")) {
                                            binding.bannerSettingBrandmonBtn.isChecked = false
                                            binding.bannerSettingQcashBtn.isChecked = true
                                            binding.bannerSettingCheckBtn.callOnClick()
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                            }

                            // Lines up the radios with the row states. If both rows are disabled,
                            // Brandmon stays checked and the banner switch is disabled. If only
                            // one row is disabled, the other one is checked. If neither is
                            // disabled, the choices made above stay.
                            if (castStartViewModel.brandmonState.value === CastStartViewModel.BannerState.DISABLE && castStartViewModel.qcashState.value === CastStartViewModel.BannerState.DISABLE) {
                                binding.bannerSettingBrandmonBtn.isChecked = true
                                binding.bannerSettingQcashBtn.isChecked = false
                                binding.bannerSettingCheckBtn.setSwitchEnable(false)
                            } else if (castStartViewModel.brandmonState.value !== CastStartViewModel.BannerState.DISABLE && castStartViewModel.qcashState.value === CastStartViewModel.BannerState.DISABLE) {
                                binding.bannerSettingBrandmonBtn.isChecked = true
                                binding.bannerSettingQcashBtn.isChecked = false
                            } else if (castStartViewModel.brandmonState.value === CastStartViewModel.BannerState.DISABLE && castStartViewModel.qcashState.value !== CastStartViewModel.BannerState.DISABLE) {
                                binding.bannerSettingBrandmonBtn.isChecked = false
                                binding.bannerSettingQcashBtn.isChecked = true
                            }
                        } else {
                            // Non-seller branch: only Mameq is offered. It is paid from the first
                            // token, and the Brandmon and Qcash rows are hidden and disabled.
                            binding.bannerSettingBrandmonContainer.visibility = View.GONE
                            binding.bannerSettingQcashContainer.visibility = View.GONE
                            castStartViewModel.updateMameqState(CastStartViewModel.BannerState.INACTIVE, true)
                            castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.DISABLE, true)
                            castStartViewModel.updateQcashState(CastStartViewModel.BannerState.DISABLE, true)

                            if (!castStartViewModel.getBrandmonList().isEmpty()) {
                                try {
                                    // If the first token's amount is below the Mameq price, for
                                    // example "200" against "150", the switch is disabled and a
                                    // no-Mameq message is shown. Otherwise that token's tid
                                    // becomes the pay tid. If the edited preview was already paid
                                    // with it, Mameq becomes ACTIVE and the switch's click
                                    // handling is triggered.
                                    if (Integer.parseInt(settingData!!.priceMameq!!) > Integer.parseInt(castStartViewModel.getBrandmonList()[0].amount!!)) {
                                        binding.bannerSettingCheckBtn.setSwitchEnable(false)
                                        castStartViewModel.updateMameqState(CastStartViewModel.BannerState.DISABLE, true)
                                        binding.bannerSettingMameqMsg.text = MultilangUtil.getMultiLang(R.string.LiveCast_Setting_Promotion__desc_no_mameq)
                                    } else {
                                        castStartViewModel.setPayTid(castStartViewModel.getBrandmonList()[0].tid)

                                        if (binding.viewModel!!.previewCast != null && QUtil.safeEqual(binding.viewModel!!.previewCast!!.disp_pay_tid, castStartViewModel.getBrandmonList()[0].tid)) {
                                            castStartViewModel.updateMameqState(CastStartViewModel.BannerState.ACTIVE, true)
                                            binding.bannerSettingCheckBtn.callOnClick()
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                            } else {
                                binding.bannerSettingCheckBtn.setSwitchEnable(false)
                                castStartViewModel.updateMameqState(CastStartViewModel.BannerState.DISABLE, true)
                                binding.bannerSettingMameqMsg.text = MultilangUtil.getMultiLang(R.string.LiveCast_Setting_Promotion__desc_no_mameq)
                            }
                        }
                    }
                }

                // Runs whatever the response held, including null data, so the sticky start bar is
                // always set up once the request ends.
                initStickyHeader()
            }
        })


        // Turning the banner on activates Mameq plus whichever of Brandmon or Qcash has its radio
        // checked, and sets the other one INACTIVE. Turning it off sets all three INACTIVE.
        binding.bannerSettingCheckBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            castStartViewModel.updateBannerState(isChecked)

            if (isChecked) {
                castStartViewModel.updateMameqState(CastStartViewModel.BannerState.ACTIVE, false)

                if (binding.bannerSettingBrandmonBtn.isChecked) {
                    castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.ACTIVE, false)
                    castStartViewModel.updateQcashState(CastStartViewModel.BannerState.INACTIVE, false)
                } else {
                    castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.INACTIVE, false)
                    castStartViewModel.updateQcashState(CastStartViewModel.BannerState.ACTIVE, false)
                }

            } else {
                castStartViewModel.updateMameqState(CastStartViewModel.BannerState.INACTIVE, false)
                castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.INACTIVE, false)
                castStartViewModel.updateQcashState(CastStartViewModel.BannerState.INACTIVE, false)
            }

        }

        // Tapping anywhere on a row checks that row's radio, which then fires the radio listeners
        // below.
        binding.bannerSettingBrandmonContainer.setOnClickListener { v -> binding.bannerSettingBrandmonBtn.isChecked = true }
        binding.bannerSettingQcashContainer.setOnClickListener { v -> binding.bannerSettingQcashBtn.isChecked = true }

        // The two radios are kept exclusive by hand. The model state follows them only while the
        // banner switch is on. Otherwise the switch listener applies the radio choice when the
        // banner is turned on.
        binding.bannerSettingBrandmonBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.bannerSettingQcashBtn.isChecked = false
                if (binding.bannerSettingCheckBtn.isChecked) {
                    castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.ACTIVE, false)
                    castStartViewModel.updateQcashState(CastStartViewModel.BannerState.INACTIVE, false)
                }
            }
        }

        binding.bannerSettingQcashBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.bannerSettingBrandmonBtn.isChecked = false
                if (binding.bannerSettingCheckBtn.isChecked) { // 현재 광고 적용 중이라면 해당 버튼 상태를 반영해준다.
                    castStartViewModel.updateBrandmonState(CastStartViewModel.BannerState.INACTIVE, false)
                    castStartViewModel.updateQcashState(CastStartViewModel.BannerState.ACTIVE, false)
                }
            }
        }
    }

    /**
     * Opens a bottom sheet listing the tokens, with the price passed as the amount threshold. A
     * price that does not parse leaves the threshold at the model's default. Preconditions:
     * settingData is loaded, and the name view's tag already holds an Int index.
     */
    fun showBrandmonList(view: View) {
        val viewModel = BrandmonSelectViewModel()
        if (!TextUtils.isEmpty(settingData!!.priceBrandmon)) {
            try {
                viewModel.brandmonAmount = Integer.parseInt(settingData!!.priceBrandmon!!)
            } catch (e: Exception) {
            }

        }
        // The picker sends its choice as a Message whose what field is the list index and whose
        // obj is the EToeknData. The handler stores the index in the tag, updates the name, icon
        // and pay tid, and closes the sheet.
        viewModel.endAction = (object : Handler() {
            override fun handleMessage(msg: Message) {
                binding.bannerSettingBrandmonName.tag = msg.what
                binding.bannerSettingBrandmonName.text = (msg.obj as EToeknData).title
                Glide.with(this@CastStartSettingActivity)
                        .load((msg.obj as EToeknData).imgUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.bannerSettingBrandmonIcon)
                castStartViewModel.setPayTid((msg.obj as EToeknData).tid)
                brandmonDialog!!.dismiss()
            }
        })
        viewModel.setItemList(castStartViewModel.getBrandmonList())
        viewModel.checkedDefaultItem(binding.bannerSettingBrandmonName.tag as Int)
        brandmonDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        brandmonDialog!!.setTitle(MultilangUtil.getMultiLang(R.string.brandmon_to_use))

        brandmonDialog!!.addContentsView(R.layout.brandmon_select_dialog)
        brandmonDialog!!.viewModelVariable[27] = viewModel
        brandmonDialog!!.setBindingComponent(CommonBaseAdapter(viewModel))
        // Runs when the sheet is bound. It sizes the list to 60% of the screen height (for example
        // 1200 px on a 2000 px screen) and attaches the adapter built from the selector model.
        brandmonDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = brandmonDialog!!.binding as BrandmonSelectDialogBinding
                val layoutParams = binding.recyclerView.layoutParams
                layoutParams.height = (QUtil.getScreenSize(this@CastStartSettingActivity).y * 0.6f).toInt()
                (brandmonDialog!!.binding as BrandmonSelectDialogBinding).recyclerView.layoutParams = layoutParams
                (brandmonDialog!!.binding as BrandmonSelectDialogBinding).recyclerView.adapter = brandmonDialog!!.bindingComponent as CommonBaseAdapter<*>?
            }
        })

        // The sheet is shown only if it is not already showing.
        if (brandmonDialog != null && !brandmonDialog!!.isShowing) {
            this.viewModel.showBottomSheetDialog(brandmonDialog!!)
        }
    }

    /**
     * Copies the RTMP address to the clipboard when the field is not empty. On old API levels it
     * uses the deprecated text clipboard, and no toast is shown there.
     */
    fun copyUrl(view: View) {
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.rtmp_url).text)) {
            var clipManager: ClipboardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                clipManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
                clipManager.setPrimaryClip(ClipData.newPlainText("copiedUrl", findViewById<TextView>(R.id.rtmp_url).text))
            } else {
                @Suppress("DEPRECATION") val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.text.ClipboardManager
                clipboard.text = findViewById<TextView>(R.id.rtmp_url).text
            }
        }
    }

    fun onCloseLeftButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Sends the console address as plain text through the system share chooser.
     */
    fun share(view: View) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, findViewById<TextView>(R.id.console_url).text)
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, MultilangUtil.getMultiLang(R.string.share)))
    }

    /**
     * A touch-down outside the focused EditText clears focus from the title field and hides the
     * keyboard. The event is still passed on, so the tapped view gets it as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    findViewById<EditText>(R.id.title_edit_text).clearFocus()
                    imm?.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Hides the keyboard on return. When nothing has focus, it uses the token of a new unattached
     * View. It then asks the model to refresh the on-air preview info into the header.
     */
    override fun onResume() {
        super.onResume()

        if (imm != null) {
            if (currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            } else {
                imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
        }

        binding.viewModel!!.getLiveForumOnAirPreviewInfo(findViewById(R.id.header_layout))
    }

    /**
     * Hides the keyboard and flips the extra settings panel. The scroll waits 300 ms so the
     * expanded or collapsed layout is in place. Expanding scrolls to 50 px above the tapped view;
     * collapsing scrolls back to the top.
     */
    fun toggleMoreSetting(view: View) {

        if (imm != null) {
            if (currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            } else {
                imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
        }

        castStartViewModel.toggleMoreSetting()

        // The visibility LiveData is cast to Boolean, so it must hold a value after
        // toggleMoreSetting.
        if (castStartViewModel.getMoreSettingViewVisible().value as Boolean) {
            view.postDelayed({ findViewById<StickyScrollView>(R.id.sticky_scroll).smoothScrollTo(0, view.top - 50) }, 300)
        } else {
            view.postDelayed({ findViewById<StickyScrollView>(R.id.sticky_scroll).smoothScrollTo(0, 0) }, 300)
        }
    }

    /**
     * Live mode starts the cast at once. Preview mode first needs the scheduled time not to be in
     * the past, then a title and a first cover, before the preview settings are sent.
     */
    fun startCast(view: View) {
        if (!castStartViewModel.isLive()) {
            // A null title counts as empty. The cover check reads the first cover slot's URL with
            // !!.
            val text = if (castStartViewModel.getCastTitle().value != null) castStartViewModel.getCastTitle().value!!.length != 0 else false
            val imgText = castStartViewModel.coverImageData1.getUrl()!!.isNotEmpty()
            // The time is checked before the title and cover, so a past time turns the time text
            // red and stops here, even when other fields are missing too.
            if (!checkTime()) {
                findViewById<TextView>(R.id.cast_start_time_text).setTextColor(Color.parseColor("#ff4141"))

                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.error_preview_cast_time))
                return
            }
            if (text && imgText) {
                castStartViewModel.setLivecastSettingAPI(view.safeContext, castStartViewModel.getPreviewSettingDate())
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_title_image))
            }
        } else {
            castStartViewModel.castStart(view)
        }
    }

    /**
     * Returns true when the current time is at or before the scheduled preview time. settingTime
     * requires a strictly later time, so a time equal to now passes here but is refused by the
     * picker.
     */
    private fun checkTime(): Boolean {
        val curDate = Date()
        val cal1 = Calendar.getInstance()
        cal1.time = curDate

        return cal1.timeInMillis <= castStartViewModel.getPreviewSettingDate().time
    }

    /**
     * Asks for confirmation, then sends the set-preview request for this on-air number and room
     * with the fixed flags and blank fields shown. CastStartSettingDeletePreviewListener handles
     * the reply. Any exception while building the dialog is swallowed.
     */
    fun deletePreview(view: View) {
        try {
            val dialogInfo = CustomDialog.Builder()
            dialogInfo.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.preview_cast_delete))
                    .PositiveClick(View.OnClickListener { v ->
                        val roomNo = castStartViewModel.getSquareRoomNo()
                        VeldarenAPI.requestToserverSetLiveForumOnAirPreviewInfo(castStartViewModel.getOnairNo(), roomNo,
                                "N", "", "", "", "", "Y",
                                "", "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                0, 0, "", CastStartSettingDeletePreviewListener(view, this))
                    })
                    .NegativeClick(View.OnClickListener { v -> viewModel.hideCustomDialog() })
            viewModel.showCustomDialog(dialogInfo)
        } catch (e: Exception) {
        }

    }

    /**
     * The picker opens at the current preview date. A chosen time is stored only if it is strictly
     * later than now; otherwise a toast asks the user to check the time.
     */
    fun settingTime(view: View) {
        SlideDateTimePicker.Builder(supportFragmentManager)
                .setListener(object : SlideDateTimeListener {
                    override fun onDateTimeSet(date: Date) {
                        val curDate = Date()
                        val cal1 = Calendar.getInstance()
                        cal1.time = curDate
                        if (cal1.getTimeInMillis() < date.time) {
                            castStartViewModel.setTimeText(date)
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.check_preview_time))
                        }
                    }

                    override fun onDateTimeCancel() {
                        ToastUtil.showToastDeveloper("onDateTimeCancel()")
                    }
                }).setInitialDate(castStartViewModel.getPreviewSettingDate()).build().show()
    }

    /**
     * Hides the keyboard, then opens the picker for an image upload with the fixed folder, the
     * daily date setting and the default-image id. The chosen image comes back through
     * onActivityResult and showThumbImage.
     */
    fun gotoGallery(view: View) {
        if (imm != null) {
            if (currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            } else {
                imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
        }

        // Cover photos are uploaded under the "veldaren/banner" folder with the daily date setting.
        val params = FileUpload.Params().UploadImage().setFolder("veldaren/banner").setDate("daily").setId("livecastDefaultImage")
        mediaPicker.start(MediaPicker.MediaConfig()
                .setUploadParams(params))
    }

    /**
     * Live mode goes straight to the image gallery. Preview mode shows a dimmed photo/video/cancel
     * chooser. Every choice hides the overlay and the chooser.
     */
    fun showImageVideoSelector(view: View) {
        if (imm != null) {
            if (currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            } else {
                imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
        }
        if (castStartViewModel.isLive()) {
            gotoGallery(view)

        } else {

            findViewById<CastImageVideoSelectorLayout>(R.id.cast_image_video_selector).setData(object : LiveCastCameraListener {
                override fun gotoGallery() {
                    findViewById<View>(R.id.alpha_view).visibility = View.GONE
                    findViewById<CastImageVideoSelectorLayout>(R.id.cast_image_video_selector).visibility = View.GONE
                    this@CastStartSettingActivity.gotoGallery(view)
                }

                // Videos are picked for this room as MOVIE type with video upload parameters.
                // showThumbImage then takes its video branch because the picker's current type is
                // no longer PHOTO.
                override fun gotoVideoGallery() {
                    mediaPicker.start(MediaPicker.MediaConfig()
                            .setRoomNo(castStartViewModel.getSquareRoomNo())
                            .setType(MediaPicker.MEDIA_TYPE.MOVIE)
                            .setUploadParams(FileUpload.Params().Video()))

                    findViewById<View>(R.id.alpha_view).visibility = View.GONE
                    findViewById<CastImageVideoSelectorLayout>(R.id.cast_image_video_selector).visibility = View.GONE
                }

                override fun cancel() {
                    findViewById<View>(R.id.alpha_view).visibility = View.GONE
                    findViewById<CastImageVideoSelectorLayout>(R.id.cast_image_video_selector).visibility = View.GONE
                }
            })
            findViewById<View>(R.id.alpha_view).visibility = View.VISIBLE
            findViewById<CastImageVideoSelectorLayout>(R.id.cast_image_video_selector).visibility = View.VISIBLE
        }
    }

    fun alphaClick(view: View) {
    }

    /**
     * The first four branches run only for RESULT_OK with data. The refresh check below ignores
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal) {

                showThumbImage(data)

            } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.CAST_RECOMMEND_GOODS_RESULTS.ordinal) {
                Log.e(TAG, "CAST_RECOMMEND_GOODS_RESULTS")
                if (data.hasExtra(WebViewModel.INTENT_GOODS_INFO)) {
                    Log.e(TAG, "CAST_RECOMMEND_GOODS_RESULTS has EXTEA")
                    val info = data.getSerializableExtra(WebViewModel.INTENT_GOODS_INFO) as ItemPickerDataInfo?
                    castStartViewModel.addRecommendGoods(info!!.goodsInfoList)

                    // After appending the picked goods, scrolls to the last item so the new
                    // entries are visible.
                    findViewById<RecyclerView>(R.id.goods_list_view).scrollToPosition(castStartViewModel.itemCount - 1)
                } else {
                    Log.e(TAG, "CAST_RECOMMEND_GOODS_RESULTS has EXTEA NOT??")
                }
            } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.CAST_SIMUL_CASTING_RESULTS.ordinal) {
                // A missing simulcast URL is passed on as an empty string, so the model always
                // receives two strings.
                val youtubeUrl = if (data.hasExtra("youtube_url")) data.getStringExtra("youtube_url").toString() else ""
                val facebookUrl = if (data.hasExtra("facebook_url")) data.getStringExtra("facebook_url").toString() else ""
                castStartViewModel.setSimulUrl(youtubeUrl, facebookUrl)
            } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.CAST_TARGET_FILTER_RESULT.ordinal) {
                // These are the same targeting keys the launch intent uses. The returned values
                // replace the model's values, and the labels are redrawn.
                if (data.hasExtra("target_ship_nation_cd")) {
                    castStartViewModel.target_ship_nation_cd = data.getStringExtra("target_ship_nation_cd")
                }
                if (data.hasExtra("target_lang_cd")) {
                    castStartViewModel.target_lang_cd = data.getStringExtra("target_lang_cd")
                }
                if (data.hasExtra("target_gender")) {
                    castStartViewModel.target_gender = data.getStringExtra("target_gender").toString()
                }
                if (data.hasExtra("target_from_age")) {
                    castStartViewModel.target_from_age = data.getIntExtra("target_from_age", 0)
                }
                if (data.hasExtra("target_to_age")) {
                    castStartViewModel.target_to_age = data.getIntExtra("target_to_age", 100)
                }
                loadTargetData()
            }
        }

        // Any RESULT_REFRESH return reloads the banner options, which also registers the banner
        // listeners again.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal) {
            loadBannerData()
        }
    }

    /**
     * Branches on the picker's current media type. Photos become cover images. Everything else is
     * treated as a video upload or an existing video.
     */
    private fun showThumbImage(data: Intent) {
        findViewById<TextView>(R.id.preview_thumb_text).text = MultilangUtil.getMultiLang(R.string.preview_contents_set)
        // thumbnail 이미지
        if (mediaPicker.getCurrentConfig().getType() == MediaPicker.MEDIA_TYPE.PHOTO) {
            var url: String? = null
            if (data.hasExtra("result")) {
                url = data.getStringExtra("result")
            }
            if (!TextUtils.isEmpty(url)) {
                url = MediaManager.imageUrlCheck(url)
                Log.i("showThumbImage", "url = $url")
                // The bitmap loads asynchronously through submit() with no view target. Once
                // ready, the thumbnail view is set on its own thread and the preview completeness
                // is checked again. Returning false from both callbacks leaves Glide's normal
                // handling in place.
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                ToastUtil.showToastCenter("fail to load Image")
                                return false
                            }

                            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if (resource != null) {
                                    findViewById<ImageView>(R.id.thumb_image).post {
                                        findViewById<ImageView>(R.id.thumb_image).scaleType = ImageView.ScaleType.CENTER_CROP
                                        findViewById<ImageView>(R.id.thumb_image).setImageBitmap(resource)
                                        castStartViewModel.checkPreviewSetting()
                                    }
                                }
                                return false
                            }
                        })
                        .submit()

                // The photo always becomes the on-air cover. If slot 1 already holds a video, the
                // photo goes into slot 2. If slot 1 holds a photo, the photo replaces it. If slot
                // 1 is empty, the photo fills it.
                castStartViewModel.coverImageInOnAir.setUrl(url, LiveCastCoverData.state.UPLOAED, false, "")
                if (castStartViewModel.coverImageData1.getUrl()!!.isNotEmpty()) {
                    if (castStartViewModel.coverImageData1.getUrl()!!.isEmpty() || castStartViewModel.coverImageData1.isVideo) {
                        castStartViewModel.coverImageData2.setUrl(url, LiveCastCoverData.state.UPLOAED, false, "")
                    } else {
                        castStartViewModel.coverImageData1.setUrl(url, LiveCastCoverData.state.UPLOAED, false, "")
                    }
                } else {
                    castStartViewModel.coverImageData1.setUrl(url, LiveCastCoverData.state.UPLOAED, false, "")
                }
                castStartViewModel.checkPreviewSetting()
                findViewById<ImageView>(R.id.thumb_image_icon).setImageResource(0)
            }
        } else {
            // For video, result holds the upload reply and select_image_data holds the picked
            // item. Either one can be missing.
            var result: String? = null
            var selectData: GalleryDataInfo? = null

            if (data.hasExtra("result")) {
                result = data.getStringExtra("result")
            }

            if (data.hasExtra("select_image_data")) {
                selectData = data.extras!!.get("select_image_data") as GalleryDataInfo
            }

            try {

                if (result != null) {
                    // On an OK upload, the file path and thumbnail path are normalised. If
                    // isSafeEmptyCheck rejects the reported playTime, the duration of the picked
                    // item is used instead. Width, height and any link go into the media info
                    // JSON.
                    val resultMap = QUtil.parsingUploadResult(result)
                    val resultYN = resultMap["result"]
                    if (QUtil.safeEqual(resultYN, "OK")) {
                        val fileSize = resultMap["conv_file_size"]
                        val url = MediaManager.voice_videoUrlCheck(resultMap["path"])
                        val thumbnailImage = MediaManager.imageUrlCheck(resultMap["thumbnail_path"])
                        var playTime = resultMap["playTime"]

                        if (!QUtil.isSafeEmptyCheck(playTime)) {
                            playTime = selectData!!.duration.toString()
                        }

                        Log.i(TAG, "$resultYN , $fileSize , $url , $thumbnailImage")

                        val mediaInfo = MediaInfo()
                        // selectData must be present on this path; its !! throws otherwise, and
                        // the catch below then shows the failure toast.
                        mediaInfo.setPlayTime(selectData!!.duration)
                        mediaInfo.setWidth(selectData.imageWidth.toInt())
                        mediaInfo.setHeight(selectData.imageHeigh.toInt())

                        if (QUtil.isSafeEmptyCheck(selectData.webLink)) {
                            mediaInfo.setWebLink(selectData.webLink)
                        }
                        if (QUtil.isSafeEmptyCheck(selectData.linkType)) {
                            mediaInfo.setLinkType(selectData.linkType)
                        }
                        Log.i(TAG, "jsonStrong ${mediaInfo.jsonStr}")

                        setCoverVideoFile(thumbnailImage, url!!, playTime, mediaInfo.jsonStr)
                    }
                } else {
                    // With no upload reply, the picked item is reused as it is: its own uriPath,
                    // thumbnail and duration are used.
                    if (selectData != null) {
                        val thumbnailImage = MediaManager.imageUrlCheck(selectData.thumbnailImageUri)
                        Log.i(TAG, "${selectData.onair_no} , ${selectData.vc_no} , ${selectData.uriPath} , $thumbnailImage")
                        val mediaInfo = MediaInfo()
                        mediaInfo.setPlayTime(selectData.duration)
                        mediaInfo.setWidth(selectData.imageWidth.toInt())
                        mediaInfo.setHeight(selectData.imageHeigh.toInt())

                        if (QUtil.isSafeEmptyCheck(selectData.webLink)) {
                            mediaInfo.setWebLink(selectData.webLink)
                        }
                        if (QUtil.isSafeEmptyCheck(selectData.linkType)) {
                            mediaInfo.setLinkType(selectData.linkType)
                        }
                        Log.i(TAG, "jsonStrong ${mediaInfo.jsonStr}")

                        setCoverVideoFile(thumbnailImage, selectData.uriPath!!, selectData.duration.toString(), mediaInfo.jsonStr)
                    }
                }

            } catch (e: Exception) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.post_window_banner_fail))
                e.printStackTrace()
            }
        }
    }

    /**
     * A video always takes slot 1, replacing whatever was there, together with its thumbnail and
     * media info JSON. The icon changes to a play marker, and the thumbnail is loaded on the UI
     * thread into the cover video target.
     */
    private fun setCoverVideoFile(thumbnailImage: String, url: String, time: String?, mediaInfo: String) {
        Log.i(TAG, "thumbnailImage = $thumbnailImage / url = $url / time = $time / mediaInfo = $mediaInfo")
        castStartViewModel.coverImageData1.setUrl(url, LiveCastCoverData.state.UPLOAED, true, mediaInfo, thumbnailImage)

        findViewById<ImageView>(R.id.thumb_image_icon).setImageResource(R.drawable.livecast_icon_play_new)

        this.runOnUiThread {
            Glide.with(this)
                    .asBitmap()
                    .load(thumbnailImage)
                    .into(CastStartSettingCoverVideoTarget(this))
        }
    }

    /**
     * Clearing the first cover also clears the second one, since slot 2 is only filled alongside
     * slot 1. The preview check then runs again.
     */
    fun deletePreviewImage1(view: View) {
        castStartViewModel.coverImageData1.clearData()
        castStartViewModel.coverImageData2.clearData()
        castStartViewModel.checkPreviewSetting()
    }

    /**
     * Clears only the second cover. The preview check is not run again, since startCast only looks
     * at slot 1.
     */
    fun deletePreviewImage2(view: View) {
        castStartViewModel.coverImageData2.clearData()
    }

    /**
     * Clears the on-air cover and hides its view. The cover slots used by startCast are left as
     * they are.
     */
    fun deleteThumbImage(view: View) {
        castStartViewModel.coverImageInOnAir.clearData()
        findViewById<ImageView>(R.id.thumb_image).visibility = View.GONE
    }

    /**
     * Done goes through the same confirmation and delete flow as deletePreview.
     */
    fun onDone(view: View) {
        deletePreview(view)
    }

    /**
     * Every exit reports RESULT_OK with an empty intent. This includes the event-bus FINISH action
     * and the missing room number case.
     */
    override fun finish() {
        this.setResult(RESULT_OK, Intent())
        super.finish()
    }

    /**
     * Opens the preview list for this room and crew flag. The request code is the one reserved for
     * returning to start settings.
     */
    fun onOptionMenuButtonClick(view: View) {
        val manager = StartActivityManager(view.context)
        manager.activity(CastPreviewListActivity::class.java)
                .putExtra("store_room_no", castStartViewModel.getSquareRoomNo())
                .putExtra("isCrew", castStartViewModel.isCrew())
        manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_START_RESULTS_FOR_START_SETTING.ordinal)
        manager.start()
    }

    /**
     * Passes the current targeting to the filter screen. Its answer comes back in the
     * CAST_TARGET_FILTER_RESULT branch of onActivityResult.
     */
    fun goFilterSetting(view: View) {
        val manager = StartActivityManager(view.context)
        manager.activity(LiveCastFilterSettingActivity::class.java)
                .putExtra("target_ship_nation_cd", castStartViewModel.target_ship_nation_cd)
                .putExtra("target_lang_cd", castStartViewModel.target_lang_cd)
                .putExtra("target_gender", castStartViewModel.target_gender)
                .putExtra("target_from_age", castStartViewModel.target_from_age)
                .putExtra("target_to_age", castStartViewModel.target_to_age)
        manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.CAST_TARGET_FILTER_RESULT.ordinal)
        manager.start()
    }

}
