/*
 * Edits one shop-menu tab of a store, covering its name, whether it is displayed and which list
 * layout it uses, and opens web pages to edit the menu contents or show an order QR code. onCreate
 * reads the tab record and room number from the intent, and init fills the form and wires
 * listeners that write the display and layout choices directly into that record. onDone sends the
 * name, display option and list type through ChattingAPI and, on success, returns the updated
 * values to the caller. The item count can change through the menu-edit page result, and both
 * onDone and the back key report it to the caller.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.LivestoreSettingShopMenuBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreShopMenuSettingActivity : ViewModelActivity() {
    lateinit var binding: LivestoreSettingShopMenuBinding

    /**
     * Read from the "tab_info" extra; init uses it unconditionally, so the launcher must pass it.
     */
    lateinit var tabInfo: StoreInfo.TabInfo
    lateinit var roomNumber: String

    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_shop_menu) as LivestoreSettingShopMenuBinding
        binding.viewModel = viewModel as TempViewModel

        if (intent.hasExtra("tab_info"))
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
        if (intent.hasExtra("room_number"))
            roomNumber = intent.getStringExtra("room_number")!!
        init()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    private fun init() {
        findViewById<HeaderView>(R.id.header_layout).setTitleText(MultilangUtil.getMultiLang(R.string.shop_menu_setting))
        findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply), "#a7a7a7")
        findViewById<CheckBox>(R.id.shop_menu_display_btn).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.tab_name_setting_layout).visibility = View.VISIBLE
        // Fires for the setText calls below, so the apply button color is set from the starting
        // name; the three-character split mirrors the length check in onDone.
        binding.tabNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.headerLayout.let { headerView -> if (s.length < 3) headerView.setRightDoneBtnColor("#80303030") else headerView.setRightDoneBtnColor("#6092ec") }
            }
        })

        binding.tabNameEditText.setText(tabInfo.tabName)
        // Runs before the direct-setting box gets its listener, so ticking it for a custom name
        // does not reset the field to the default.
        if (QUtil.safeEqual(tabInfo.tabDefaultName, tabInfo.tabName)) {
            binding.tabNameEditText.setEnabled(false)
        } else {
            binding.tabNameEditText.setEnabled(true)
            binding.tabDirectSettingCheck.setChecked(true)
        }
        binding.tabNameEditText.setText(tabInfo.tabName)
        binding.tabDirectSettingCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) binding.tabNameEditText.setText(tabInfo.tabDefaultName)
            binding.tabNameEditText.setEnabled(isChecked)
        }

        // Shown as displayed only when QUtil.safeEqualYn accepts setting_yn and disp_option is not
        // "P". Example: a disp_option of "O" can tick the box, while "P" leaves it unticked
        // whatever setting_yn holds.
        val isDisplayed = QUtil.safeEqualYn(tabInfo.setting_yn) && !QUtil.safeEqual(tabInfo.disp_option, "P")
        findViewById<CheckBox>(R.id.shop_menu_display_btn).isChecked = isDisplayed
        if (isDisplayed) findViewById<CheckBox>(R.id.shop_menu_display_btn).text = MultilangUtil.getMultiLang(R.string.displaying)
        else findViewById<CheckBox>(R.id.shop_menu_display_btn).text = MultilangUtil.getMultiLang(R.string.no_display)
        // Attached after the initial state is applied, so only user toggles recolor the apply
        // button and write "O" (displayed) or "P" (hidden) into disp_option.
        findViewById<CheckBox>(R.id.shop_menu_display_btn).setOnCheckedChangeListener { _, isChecked ->
            findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply), "#6092ec")
            if (isChecked) {
                findViewById<CheckBox>(R.id.shop_menu_display_btn).text = MultilangUtil.getMultiLang(R.string.displaying)
                tabInfo.disp_option = "O"
            } else {
                findViewById<CheckBox>(R.id.shop_menu_display_btn).text = MultilangUtil.getMultiLang(R.string.no_display)
                tabInfo.disp_option = "P"
            }
        }

        when {
            // "RW" selects the horizontal layout and any other value the tile layout; the group
            // listener is added afterwards, so this initial check leaves listType as received.
            TextUtils.equals(tabInfo.listType, "RW") -> binding.settingTempleteRadiogroup.check(R.id.templete_horizontal_radiobtn)
            else -> binding.settingTempleteRadiogroup.check(R.id.templete_tile_radiobtn)
        }
        // User choices map the horizontal button to "RW" and every other button to "CD".
        binding.settingTempleteRadiogroup.setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == R.id.templete_horizontal_radiobtn -> tabInfo.listType = "RW"
                else -> tabInfo.listType = "CD"
            }
        }
    }

    fun onDone(v: View) {
        val tabName: String = if (findViewById<EditText>(R.id.tab_name_edit_text).isEnabled) findViewById<EditText>(R.id.tab_name_edit_text).text.toString().trim() else tabInfo.tabDefaultName
        if (tabName.length < 3) return
        viewModel.showProgress()
        // The empty strings and -1 are passed as given; the name, disp_option and listType carry
        // the choices made on this screen.
        ChattingAPI.setStoreTabSetting(roomNumber, tabInfo.type, tabInfo.disp_option, tabName, "", "", "", -1, tabInfo.listType, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()
                if (result?.isSuccessYN!!) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.applying_setting))
                    val rIntent = Intent()
                    rIntent.putExtra("tab_type", tabInfo.type)
                    // This first tab_name is replaced by the later put with the same key, so the
                    // caller gets the name that was sent.
                    rIntent.putExtra("tab_name", tabInfo.tabName)
                    rIntent.putExtra("disp_option", tabInfo.disp_option)
                    rIntent.putExtra("setting_yn", "Y")
                    rIntent.putExtra("tab_item_cnt", tabInfo.itemCnt)
                    rIntent.putExtra("list_type", tabInfo.listType)
                    if (findViewById<EditText>(R.id.tab_name_edit_text).isEnabled) rIntent.putExtra("tab_name", findViewById<EditText>(R.id.tab_name_edit_text).text.toString().trim())
                    else rIntent.putExtra("tab_name", tabInfo.tabDefaultName)

                    setResult(Activity.RESULT_OK, rIntent)
                    finish()
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                }
            }
        })
    }

    /**
     * Returns RESULT_OK with just the type and item count, so a count changed through the
     * menu-edit page still reaches the caller without pressing apply.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("tab_type", tabInfo.type)
        intent.putExtra("tab_item_cnt", tabInfo.itemCnt)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun onEdit(view: View) {
        val pushPageInfo = PushPageInfo()
        pushPageInfo.header = "true"

        // Uses the SET_LIVE_ORDER ordinal as the request code, which onActivityResult matches to
        // pick up the new item count.
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
                .putExtra("push_info", pushPageInfo)
                .putExtra("is_show_navigator", false)
                .putExtra("url", "/gmkt.inc/mobile/live/livestore/openshopmenulist.aspx")
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SET_LIVE_ORDER.ordinal).start()
    }

    fun onQrCodeClick(view: View) {
        // Room numbers with four or more "|"-separated parts are used as they are; others get
        // "|DEFAULT" appended. Example: "123" becomes "123|DEFAULT", and "a|b" becomes
        // "a|b|DEFAULT".
        val roomKey = if (roomNumber.split("|").size >= 4) roomNumber else "$roomNumber|DEFAULT"
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
                .putExtra("url", "/gmkt.inc/Mobile/Live/LiveStore/OrderQR.aspx?room_no=$roomKey").start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode
                && data != null
                && requestCode == StartActivityManager.SET_REQUEST_CODE.SET_LIVE_ORDER.ordinal) {
            // Only a non-empty "setMenuContents" value replaces itemCnt; a missing or empty one
            // keeps the old count.
            if (data.hasExtra("setMenuContents")) {
                val itemCnt = data.getStringExtra("setMenuContents")
                if (!TextUtils.isEmpty(itemCnt)) tabInfo.itemCnt = itemCnt
            }
        }
    }
}
