/*
 * Edits one store tab's settings and saves them to the server. The settings are the tab's name,
 * who can see it and who can list in it. onCreate reads the room and tab extras, then init fills
 * the controls from tabInfo and adds listeners that write display and listing choices back into
 * tabInfo as one-letter codes. onDone checks the name length and sends the values with
 * ChattingAPI.setStoreTabSetting. On success it returns them as result extras and finishes.
 * tab_info is required, since init and onDone dereference tabInfo with !!.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.databinding.DataBindingComponent

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.LivestoreSettingMarketBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreMarketSettingActivity : ViewModelActivity() {

    lateinit var binding: LivestoreSettingMarketBinding
    var roomNumber: String? = null
    var roomName: String? = null
    var tabInfo: StoreInfo.TabInfo? = null
    var isBuddyRoom: Boolean = false

    /**
     * The extras are read before init because init depends on tabInfo and isBuddyRoom.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_market) as LivestoreSettingMarketBinding
        binding.viewModel = viewModel as TempViewModel

        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")
        }
        if (intent.hasExtra("room_name")) {
            roomName = intent.getStringExtra("room_name")
        }
        if (intent.hasExtra("tab_info")) {
            // Without this extra tabInfo stays null, and init then throws at its first tabInfo!!.
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
        }
        if (intent != null && intent.hasExtra("is_buddy")) {
            isBuddyRoom = intent.getBooleanExtra("is_buddy", false)
        }

        init()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent() as DataBindingComponent)
    }

    private fun init() {
        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.store_market_setting))
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))

        // The done button colour follows the same three-character minimum that onDone enforces:
        // "ab" greys it, "abc" turns it blue. The colour is only a hint, because onDone checks the
        // length again.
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

        // tabName setting
        val tabNameEditText = binding.tabNameEditText
        tabNameEditText.setText(tabInfo!!.tabName)

        val tabDefaultName = tabInfo!!.tabDefaultName
        // A name equal to the default leaves the field disabled and the checkbox unchecked, so the
        // default is used. A custom name enables editing and checks the box. This happens before
        // the checkbox listener is added, so checking it here doesn't reset the name.
        if (QUtil.safeEqual(tabDefaultName, tabInfo!!.tabName)) {
            binding.tabNameEditText.isEnabled = false
        } else {
            binding.tabNameEditText.isEnabled = true
            binding.tabDirectSettingCheck.isChecked = true
        }
        tabNameEditText.setText(tabInfo!!.tabName)
        // Unchecking puts the default name back and locks the field; checking unlocks it for
        // editing.
        binding.tabDirectSettingCheck.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                binding.tabNameEditText.setText(tabInfo!!.tabDefaultName)
            }
            binding.tabNameEditText.isEnabled = isChecked
        }

        // 버디 룸 일때 display 설정 변경
        if (isBuddyRoom) {
            binding.radioEveryone.visibility = View.GONE
            if (QUtil.safeEqual(tabInfo!!.disp_option, "F")) { // 버디 멤버
                binding.radioGroupDisplay.check(R.id.radio_only_member)
            } else {
                binding.radioGroupDisplay.check(R.id.radio_hidden) // private
            }
        } else {
            // For other rooms "P" means hidden and "O" means everyone; any other value, null
            // included, falls to only-member.
            if (QUtil.safeEqual(tabInfo!!.disp_option, "P")) { // hidden
                binding.radioGroupDisplay.check(R.id.radio_hidden)
            } else if (QUtil.safeEqual(tabInfo!!.disp_option, "O")) { // every one
                binding.radioGroupDisplay.check(R.id.radio_everyone)
            } else { //only member
                binding.radioGroupDisplay.check(R.id.radio_only_member)
            }
        }

        // Only "F" selects members; every other code selects crew.
        if (QUtil.safeEqual(tabInfo!!.reg_option, "F")) { // buddy members
            binding.radioGroupListingPermission.check(R.id.radio_members)
        } else {
            binding.radioGroupListingPermission.check(R.id.radio_crew)
        }

        // disp_option set
        binding.radioGroupDisplay.setOnCheckedChangeListener { _, checkedId ->
            tabInfo!!.disp_option = when (checkedId) {
                R.id.radio_everyone -> "O"
                R.id.radio_only_member -> "F"
                else -> "P"
            }
        }

        // reg_option set
        binding.radioGroupListingPermission.setOnCheckedChangeListener { _, checkedId ->
            tabInfo!!.reg_option = if (checkedId == R.id.radio_members) {
                "F" // Buddy members
            } else "C" // Buddy crew
        }
    }

    /**
     * Uses the trimmed field text when editing is enabled, otherwise the default name. A name
     * under three characters, such as "  ab " trimmed to "ab", returns silently with no request.
     */
    fun onDone(view: View) {
        val tabName: String
        tabName = if (binding.tabNameEditText
                        .isEnabled) {
            binding.tabNameEditText.text.toString().trim()
        } else { // default name setting
            tabInfo!!.tabDefaultName
        }
        if (tabName.length < 3) return

        // The progress indicator is hidden in onPostExcute whatever the result.
        viewModel!!.showProgress()

        val tab_type: String = tabInfo!!.type
        val disp_option: String = tabInfo!!.disp_option

        // The remaining arguments are passed as fixed "" and -1 values.
        ChattingAPI.setStoreTabSetting(roomNumber, tab_type, disp_option, tabName, tabInfo!!.reg_option, "", "", -1, "", object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                viewModel!!.hideProgress()

                // The returned tab_name is read from the field again at callback time rather than
                // taken from the tabName sent.
                if (apiModel != null && apiModel.isSuccessYN) {
                    val intent = Intent()
                    intent.putExtra("tab_type", tabInfo!!.type)
                    intent.putExtra("disp_option", tabInfo!!.disp_option)
                    intent.putExtra("reg_option", tabInfo!!.reg_option)
                    if (binding.tabNameEditText.isEnabled) {
                        intent.putExtra("tab_name", binding.tabNameEditText.text.toString().trim())
                    } else {
                        intent.putExtra("tab_name", tabInfo!!.tabDefaultName)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // A null or unsuccessful response keeps the screen open and shows a network
                    // error toast.
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                }
            }
        })
    }
}
