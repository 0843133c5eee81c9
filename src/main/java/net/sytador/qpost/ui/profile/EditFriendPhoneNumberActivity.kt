/*
 * Edits a friend's phone numbers. onCreate fills the main field and three secondary rows from the
 * FriendInfo extra and hides the empty rows; the delete and add buttons toggle rows while
 * showAddButton keeps the add button in step. save sends the non-empty secondary numbers first.
 * Only after that succeeds does it write them into friendInfo. Then either the profile request or
 * the local contacts update runs before finishWithResult returns the friend. The progress
 * indicator shown by save stays up until a failure or finishWithResult hides it.
 */
package net.sytador.qpost.ui.profile

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.EditFriendPhoneNumberBinding
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * 전화번호 수정: a friend's primary number and up to three secondary numbers. The secondary numbers go
 * to SetQCommMyFriendsSubTelNo, a changed primary number to the profile update; the edited friend
 * goes back to the profile as "edit_friend_info".
 */
class EditFriendPhoneNumberActivity : ViewModelActivity() {
    private lateinit var binding: EditFriendPhoneNumberBinding
    private lateinit var friendInfo: FriendInfo

    /**
     * These arrays are rebuilt from binding on each access, so they only work after onCreate sets
     * binding; index i of both arrays and of the delete buttons is the same row.
     */
    private val subLayouts get() = arrayOf(binding.subNumberLayout1, binding.subNumberLayout2, binding.subNumberLayout3)
    private val subEdits get() = arrayOf(binding.num1InputEdit, binding.num2InputEdit, binding.num3InputEdit)

    override fun onCreate() {
        binding = setContentLayout(R.layout.edit_friend_phone_number) as EditFriendPhoneNumberBinding
        binding.viewModel = viewModel as TempViewModel
        // This extra is required: a missing or wrongly typed value makes the cast throw.
        friendInfo = intent.getSerializableExtra("friendInfo") as FriendInfo

        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
        binding.headerLayout.findViewById<TextView>(R.id.right_button).setOnClickListener { save() }

        binding.mainPhoneInputEdit.setText(friendInfo.number)
        val subNumbers = arrayOf(friendInfo.subTelNo1, friendInfo.subTelNo2, friendInfo.subTelNo3)
        for (i in subNumbers.indices) {
            subEdits[i].setText(subNumbers[i])
            // A row starts visible only when its stored number is non-empty, so null and empty
            // numbers both start hidden.
            subLayouts[i].visibility = if (TextUtils.isEmpty(subNumbers[i])) View.GONE else View.VISIBLE
        }
        arrayOf(binding.deleteNum1Btn, binding.deleteNum2Btn, binding.deleteNum3Btn).forEachIndexed { i, button ->
            button.setOnClickListener {
                // The cleared text matters: save drops empty rows, so a deleted number is not
                // sent.
                subEdits[i].setText("")
                subLayouts[i].visibility = View.GONE
                showAddButton()
            }
        }
        binding.addNumberBtn.setOnClickListener {
            // Reveals the first hidden row in the order 1, 2, 3; when all three are visible
            // firstOrNull gives null and nothing changes.
            subLayouts.firstOrNull { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            showAddButton()
        }
        showAddButton()
    }

    /** The add button shows while one of the three secondary rows is still hidden. */
    private fun showAddButton() {
        binding.addNumberBtn.visibility = if (subLayouts.any { it.visibility != View.VISIBLE }) View.VISIBLE else View.GONE
    }

    private fun save() {
        // Blank rows drop out and later numbers move up: rows "", "111", "222" are sent as "111",
        // "222", "".
        val numbers = subEdits.map { it.text.toString().trim() }.filter { it.isNotEmpty() }
        val mainNumber = binding.mainPhoneInputEdit.text.toString().trim()
        viewModel.showProgress()
        // An addrSeqNo that does not parse as an Int is sent as 0.
        VeldarenAPI.requestToServerSetQCommMyFriendsSubTelNo(friendInfo.addrSeqNo.toIntOrNull() ?: 0,
                numbers.getOrElse(0) { "" }, numbers.getOrElse(1) { "" }, numbers.getOrElse(2) { "" },
                object : APIListener<APIModel>() {
                    override fun inBackground(model: APIModel?): APIModel? = model

                    override fun onPostExcute(model: APIModel?) {
                        // On failure the screen stays open and friendInfo keeps its old numbers.
                        if (model == null || model.successYN != "Y") {
                            viewModel.hideProgress()
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_to_save))
                            return
                        }
                        friendInfo.subTelNo1 = numbers.getOrElse(0) { "" }
                        friendInfo.subTelNo2 = numbers.getOrElse(1) { "" }
                        friendInfo.subTelNo3 = numbers.getOrElse(2) { "" }
                        // An empty or unchanged main number skips the profile request, so the main
                        // number cannot be cleared from this screen.
                        if (mainNumber.isNotEmpty() && mainNumber != friendInfo.number) {
                            friendInfo.number = mainNumber
                            // The profile update stores the friend in the contacts when it succeeds.
                            VeldarenAddrAPI.requestToServerUpdateProfile(friendInfo, object : APIListener<APIModel>() {
                                override fun inBackground(model: APIModel?): APIModel? = model

                                // The screen finishes whatever the reply is, so friendInfo carries
                                // the new main number even if this request failed.
                                override fun onPostExcute(model: APIModel?) = finishWithResult()
                            })
                        } else {
                            try {
                                // An exception here is only logged, so the result is still
                                // returned to the caller.
                                Contacts.getInstance().updatePerson(friendInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            finishWithResult()
                        }
                    }
                })
    }

    private fun finishWithResult() {
        viewModel.hideProgress()
        // The calling screen reads the edited friend back under this key.
        setResult(Activity.RESULT_OK, Intent().putExtra("edit_friend_info", friendInfo))
        finish()
    }

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }
}
