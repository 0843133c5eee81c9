/*
 * Lets the user rename one store tab and choose whether it is displayed, saves the change to the
 * server and hands the result back to the caller. onCreate reads the room number and a serialized
 * tab record from the launching intent, fills the form from that record, and wires listeners that
 * write the display choice straight into the same record. onDone takes the name from the field or
 * the tab's default, sends it with the record's type and display option through ChattingAPI, and
 * only on a successful reply returns the new values in a RESULT_OK intent and finishes.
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
import net.sytador.qpost.databinding.LivestoreSettingQ10shopBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreQ10ShopSettingActivity : ViewModelActivity() {
    lateinit var binding: LivestoreSettingQ10shopBinding

    /**
     * Set only from the "room_number" extra; onDone sends it, so the launcher must pass it.
     */
    lateinit var roomNumber: String
    /**
     * Set only from the "tab_info" extra yet read later in onCreate, so the launcher must pass it;
     * the display listener rewrites its disp_option, which onDone then sends.
     */
    lateinit var tabInfo: StoreInfo.TabInfo

    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_q10shop) as LivestoreSettingQ10shopBinding
        binding.viewModel = viewModel as TempViewModel

        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")!!
        }

        if (intent.hasExtra("tab_info")) {
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
        }

        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.booth_q10shop_setting))
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))
        // Registered before the field is filled, so the setText below already runs it and sets the
        // done button's starting color; the three-character split mirrors the length check in
        // onDone.
        binding.tabNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length < 3) {
                    binding.headerLayout.setRightDoneBtnColor("#80303030")
                } else {
                    binding.headerLayout.setRightDoneBtnColor("#6092ec")
                }
            }
        })

        binding.tabNameEditText.setText(tabInfo.tabName)
        // Runs before the direct-setting box has a listener, so ticking the box here for a custom
        // name does not reset the field to the default.
        if (QUtil.safeEqual(tabInfo.tabDefaultName, tabInfo.tabName)) {
            binding.tabNameEditText.setEnabled(false)
        } else {
            binding.tabNameEditText.setEnabled(true)
            binding.tabDirectSettingCheck.setChecked(true)
        }
        binding.tabNameEditText.setText(tabInfo.tabName)
        // The field's enabled state decides, both in onDone and in the result intent, which name
        // is used.
        binding.tabDirectSettingCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked)
                binding.tabNameEditText.setText(tabInfo.tabDefaultName)
            binding.tabNameEditText.setEnabled(isChecked)
        }
        // Registered before the initial state is applied below, so a state change there also sets
        // the label, color and disp_option: "O" means displayed, "P" hidden.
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
            binding.tabDisplayStatusChkbx.setChecked(true)
        } else {
            binding.tabDisplayStatusChkbx.setChecked(false)
        }
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Example: an enabled field holding " ab " trims to "ab", length 2, so nothing is sent and the
     * screen stays open.
     */
    fun onDone(view: View) {
        val tabName: String = if (binding.tabNameEditText.isEnabled) binding.tabNameEditText.text.toString().trim() else tabInfo.tabDefaultName
        if (tabName.length < 3) return
        viewModel.showProgress()
        ChattingAPI.setStoreTabSetting(roomNumber, tabInfo.type, tabInfo.disp_option, tabName, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()
                if (result?.isSuccessYN!!) {
                    val rIntent = Intent()
                    rIntent.putExtra("tab_type", tabInfo.type)
                    rIntent.putExtra("disp_option", tabInfo.disp_option)
                    rIntent.putExtra("reg_option", tabInfo.reg_option)
                    rIntent.putExtra("reg_buddy_link_seqs", tabInfo.reg_buddy_link_seqs)
                    // Picks the name the same way the request did, so the caller receives what was
                    // sent.
                    if (binding.tabNameEditText.isEnabled) rIntent.putExtra("tab_name", binding.tabNameEditText.text.toString().trim())
                    else rIntent.putExtra("tab_name", tabInfo.tabDefaultName)

                    setResult(Activity.RESULT_OK, rIntent)
                    finish()
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                }
            }
        })
    }
}
