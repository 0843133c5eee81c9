/*
 * Hosts an add-contact form that can be pre-filled from the launching intent and updated with a
 * nation code chosen on another screen. onCreate sets binding and the TempViewModel first, and
 * only then does initData fill the fields through that binding.
 */
package net.sytador.qpost.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.databinding.AddFriendBinding
import net.sytador.qpost.databinding.AddNumberContactLayoutBinding
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class AddFriendActivity : ViewModelActivity() {

    lateinit var binding: AddFriendBinding

    /**
     * Read through binding on each access, so it is only usable after onCreate has assigned
     * binding.
     */
    val addNumberLayout: AddNumberContactLayoutBinding
        get() = binding.addNumberContactLayout.binding

    override fun onCreate() {
        binding = setContentLayout(R.layout.add_friend) as AddFriendBinding
        binding.viewModel = viewModel as TempViewModel?

        initData()
    }

    private fun initData() {
        val name = intent.getStringExtra("name")
        val phoneNumber = intent.getStringExtra("phone_number")

        // isEmpty covers both a missing extra and an empty one, so either leaves the field
        // untouched.
        if (!TextUtils.isEmpty(name)) {
            addNumberLayout.addFriendNameInputEdit.setText(name)
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            addNumberLayout.addFriendPhoneInputEdit.setText(phoneNumber)
        }
    }

    override fun onCloseButtonClick(sender: View) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles results of any request code; extras!! throws if a RESULT_OK intent carries no
        // extras, and a missing key reads as 0.
        if (resultCode == RESULT_OK && data != null) {
            val checkedIdx = data.extras!!.getInt("checkedNationIdx")
            val callNationCodeListIdx = data.extras!!.getInt("listViewIdx")
            binding.addNumberContactLayout.setCallNationCode(checkedIdx, callNationCodeListIdx)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }
}
