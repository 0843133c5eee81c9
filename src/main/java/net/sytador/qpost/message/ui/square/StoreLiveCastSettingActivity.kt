/*
 * Lets the user edit a store tab's name and display option, then saves them through ChattingAPI.
 * The room number and tab come in as extras. onCreate fills the fields from tabInfo and wires the
 * listeners. The direct-setting checkbox decides whether the custom name field is editable, and
 * the display checkbox writes "O" or "P" into tabInfo.disp_option. onDone checks the name, calls
 * setStoreTabSetting, and on success returns the tab's values to the caller as result extras.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.LivestoreSettingLivecastBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreLiveCastSettingActivity : ViewModelActivity() {

    lateinit var binding: LivestoreSettingLivecastBinding
    lateinit var roomNumber: String
    /**
     * onCreate reads tabInfo unconditionally and onDone reads roomNumber, so both extras are
     * required.
     */
    lateinit var tabInfo: StoreInfo.TabInfo

    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_livecast) as LivestoreSettingLivecastBinding
        binding.viewModel = viewModel as TempViewModel
        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")!!
        }
        if (intent.hasExtra("tab_info")) {
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
        }

        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.booth_livecast_setting))
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))
        // Dims the done button below 3 characters, the same minimum length onDone enforces.
        binding.tabNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length < 3) {
                    binding.headerLayout.setRightDoneBtnColor("#80303030")
                } else {
                    binding.headerLayout.setRightDoneBtnColor("#6092ec")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // The text is set after the watcher is added, so the done button color already matches the
        // starting name.
        binding.tabNameEditText.setText(tabInfo.tabName)

        // A name equal to the default leaves the field locked and the checkbox unchecked. A custom
        // name unlocks the field and checks the box.
        if (QUtil.safeEqual(tabInfo.tabDefaultName, tabInfo.tabName)) {
            binding.tabNameEditText.isEnabled = false
        } else {
            binding.tabNameEditText.isEnabled = true
            binding.tabDirectSettingCheck.isChecked = true
        }

        binding.tabNameEditText.setText(tabInfo.tabName)
        // Unchecking restores the default name before locking the field, so the field never shows
        // a custom name it will not send.
        binding.tabDirectSettingCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                binding.tabNameEditText.setText(tabInfo.tabDefaultName)
            }
            binding.tabNameEditText.isEnabled = isChecked
        }
        // Registered before the initial state below is applied, so checking the box for "O" runs
        // this listener and sets the label and color.
        binding.tabDisplayStatusChkbx.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setText(R.string.displaying)
                buttonView.setTextColor(QUtil.colorStringCheck("6092ec"))
                tabInfo.disp_option = "O"
            } else {
                buttonView.setText(R.string.no_display)
                buttonView.setTextColor(QUtil.colorStringCheck("303030"))
                tabInfo.disp_option = "P"
            }
        }
        if (TextUtils.equals(tabInfo.disp_option, "O")) {
            binding.tabDisplayStatusChkbx.isChecked = true
        } else {
            binding.tabDisplayStatusChkbx.isChecked = false
        }
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * The name comes from the trimmed field when it is editable, otherwise from tabDefaultName.
     * Example: "  ab  " trims to "ab", length 2, so the method returns without calling the API.
     */
    fun onDone(view: View) {
        val tabName: String
        if (binding.tabNameEditText.isEnabled) {
            tabName = binding.tabNameEditText.text.toString().trim()
        } else {
            tabName = tabInfo.tabDefaultName
        }
        if (tabName.length < 3) {
            return
        }
        viewModel.showProgress()
        ChattingAPI.setStoreTabSetting(roomNumber, tabInfo.type, tabInfo.disp_option, tabName, object : APIListener<APIModel>() {

            // Passes the parsed result through unchanged.
            override fun inBackground(params: APIModel?): APIModel? {
                return params
            }

            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()
                // On success, disp_option reflects the checkbox, while reg_option and
                // reg_buddy_link_seqs are passed back unchanged from the incoming tab_info.
                if (result!!.isSuccessYN()) {
                    val intent = Intent()
                    intent.putExtra("tab_type", tabInfo.type)
                    intent.putExtra("disp_option", tabInfo.disp_option)
                    intent.putExtra("reg_option", tabInfo.reg_option)
                    intent.putExtra("reg_buddy_link_seqs", tabInfo.reg_buddy_link_seqs)
                    // The name is worked out the same way as at the start of onDone.
                    if (binding.tabNameEditText.isEnabled) {
                        intent.putExtra("tab_name", binding.tabNameEditText.text.toString().trim())
                    } else {
                        intent.putExtra("tab_name", tabInfo.tabDefaultName)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // On failure the screen stays open, so the user can retry.
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                }
            }
        })
    }
}
