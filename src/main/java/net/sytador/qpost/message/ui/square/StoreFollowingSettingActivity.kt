/*
 * Edits a store tab's display name and display option for the tab passed as "tab_info" in the room
 * given by "room_number". onCreate fills the form from tabInfo: the name field starts editable
 * only when the current name differs from tabDefaultName, and the direct-setting checkbox switches
 * between a custom and the default name. The display checkbox writes "O" or "P" straight into
 * tabInfo.disp_option. onDone sends type, option and name through ChattingAPI.setStoreTabSetting
 * and, on success, returns them to the caller with RESULT_OK.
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
import net.sytador.qpost.databinding.LivestoreSettingFollowingBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreFollowingSettingActivity : ViewModelActivity() {

    lateinit var binding: LivestoreSettingFollowingBinding
    lateinit var roomNumber: String
    /**
     * Both lateinit fields need their extras: onCreate reads tabInfo at once and onDone reads
     * roomNumber.
     */
    lateinit var tabInfo: StoreInfo.TabInfo


    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_following) as LivestoreSettingFollowingBinding
        binding.viewModel = getViewModel() as TempViewModel

        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")!!
        }
        if (intent.hasExtra("tab_info")) {
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
        }

        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.booth_following_setting))
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))

        if (QUtil.safeEqual(tabInfo.tabDefaultName, tabInfo.tabName)) {
            binding.tabNameEditText.isEnabled = false
        } else {
            binding.tabNameEditText.isEnabled = true
            // Checked before its listener is attached below, so this does not reset the text to
            // the default name.
            binding.tabDirectSettingCheck.isChecked = true
        }

        binding.tabNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Dims the done button under three characters, matching the minimum onDone enforces;
            // for example "ab" gives the dim color and "abc" the active one.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length < 3) {
                    binding.headerLayout.setRightDoneBtnColor("#80303030")
                } else {
                    binding.headerLayout.setRightDoneBtnColor("#6092ec")
                }
            }

        })

        // Set after the watcher is attached, so the watcher also colors the done button for the
        // initial name.
        binding.tabNameEditText.setText(tabInfo.tabName)
        // Unchecking restores the default name and locks the field; checking unlocks it and keeps
        // the current text.
        binding.tabDirectSettingCheck.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked)
                binding.tabNameEditText.setText(tabInfo.tabDefaultName)

            binding.tabNameEditText.isEnabled = isChecked
        }

        // Attached before the initial state is applied below, so checking the box there runs this
        // listener and sets the label and color.
        binding.tabDisplayStatusChkbx.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setText(R.string.displaying)
                buttonView.setTextColor(QUtil.colorStringCheck("6092ec"))
                // The option is changed on tabInfo itself, which onDone later sends and returns.
                tabInfo.disp_option = "O"
            } else {
                buttonView.setText(R.string.no_display)
                buttonView.setTextColor(QUtil.colorStringCheck("303030"))
                tabInfo.disp_option = "P"
            }
        }
        if (TextUtils.equals(tabInfo.disp_option, "O"))
            binding.tabDisplayStatusChkbx.isChecked = true
        else
            binding.tabDisplayStatusChkbx.isChecked = false

    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    fun onDone(view: View) {

        // A disabled field means the default name applies, whatever text the field shows.
        val buyTogetherName = if (binding.tabNameEditText.isEnabled)
            binding.tabNameEditText.text.toString().trim()
        else
            tabInfo.tabDefaultName

        // Too short a name returns without a message or a server call.
        if (buyTogetherName.length < 3)
            return

        // The callback hides the progress on either outcome.
        getViewModel().showProgress()
        ChattingAPI.setStoreTabSetting(roomNumber, tabInfo.type, tabInfo.disp_option, buyTogetherName,
            object : APIListener<APIModel>() {
                override fun onPostExcute(result: APIModel?) {
                    getViewModel().hideProgress()
                    if (result!!.isSuccessYN) {
                        val intent = Intent()
                        // reg_option and reg_buddy_link_seqs are passed back unchanged from the
                        // incoming tabInfo.
                        intent.putExtra("tab_type", tabInfo.type)
                        intent.putExtra("disp_option", tabInfo.disp_option)
                        intent.putExtra("reg_option", tabInfo.reg_option)
                        intent.putExtra("reg_buddy_link_seqs", tabInfo.reg_buddy_link_seqs)
                        // Chooses the name the same way as buyTogetherName above.
                        if (binding.tabNameEditText.isEnabled)
                            intent.putExtra("tab_name", binding.tabNameEditText.text.toString().trim())
                        else
                            intent.putExtra("tab_name", tabInfo.tabDefaultName)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // On failure the screen stays open so the user can retry.
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                    }

                }

                // Passes the response through unchanged to onPostExcute.
                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })
    }
}
