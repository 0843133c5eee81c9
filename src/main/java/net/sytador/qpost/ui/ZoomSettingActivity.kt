/*
 * Edits the meeting ID, name and password for a Zoom entry, pushing each field's text into
 * ZoomSettingViewModel as it changes. The ID and name are required: their labels carry a red
 * asterisk while the field is empty, and each change to them calls verifyData so the view model
 * can re-check the form. A runnable handed to the view model clears focus and hides the keyboard,
 * and leaving by back always reports an update to the caller.
 */
package net.sytador.qpost.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import net.sytador.qpost.R
import net.sytador.qpost.databinding.ActivityZoomSettingBinding
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ZoomSettingViewModel

class ZoomSettingActivity : ViewModelActivity() {

    override fun onCreate() {
        // setLayout runs before the viewBinding cast below, and the view model it returns is the
        // one instance every listener in this method shares.
        val viewModel = setLayout(R.layout.activity_zoom_setting, ZoomSettingViewModel::class.java)
        val viewBinding = viewBinding as ActivityZoomSettingBinding

        // The span covers only the last character: for a label of n characters the asterisk sits
        // at index n, so lastIndex is n and the span [n, n+1) colours just the asterisk red.
        val zoomIDLabelStr = SpannableString(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_id)+"*")
        zoomIDLabelStr.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), zoomIDLabelStr.lastIndex, zoomIDLabelStr.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.meettingIdLabel.text = zoomIDLabelStr

        viewBinding.meettingIdInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty field: clear the stored ID, drop to 12sp, re-verify, and rebuild the
                // asterisk label, since the non-empty branch replaced it with plain text.
                if (s.isEmpty()) {
                    viewModel.setInputID("")
                    viewBinding.meettingIdInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    viewModel.verifyData()
                    val zoomIDLabelStr = SpannableString(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_id)+"*")
                    zoomIDLabelStr.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), zoomIDLabelStr.lastIndex, zoomIDLabelStr.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewBinding.meettingIdLabel.text = zoomIDLabelStr
                } else {
                    // The size switches to 16sp on every non-empty callback, but the view model
                    // update, verifyData and label reset only run when the text differs from
                    // inputId, so a callback carrying the value already held does no extra work.
                    viewBinding.meettingIdInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    if (!QUtil.safeEqual(viewModel.inputId.value, s.toString())) {
                        viewModel.setInputID(s.toString())
                        viewModel.verifyData()
                        // Once the field is filled, the label loses its asterisk.
                        viewBinding.meettingIdLabel.text = MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_id)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val zoomNameLabelStr = SpannableString(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_name)+"*")
        zoomNameLabelStr.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), zoomNameLabelStr.lastIndex, zoomNameLabelStr.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.meettingNameLabel.text = zoomNameLabelStr

        viewBinding.meettingNameInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same flow as the meeting ID watcher, applied to the name field and inputName.
                if (s.isEmpty()) {
                    viewModel.setInputName("")
                    viewBinding.meettingNameInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    viewModel.verifyData()
                    val zoomNameLabelStr = SpannableString(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_name)+"*")
                    zoomNameLabelStr.setSpan(ForegroundColorSpan(QUtil.colorStringCheck("#ff4141")), zoomNameLabelStr.lastIndex, zoomNameLabelStr.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewBinding.meettingNameLabel.text = zoomNameLabelStr
                } else {
                    viewBinding.meettingNameInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    if (!QUtil.safeEqual(viewModel.inputName.value, s.toString())) {
                        viewModel.setInputName(s.toString())
                        viewModel.verifyData()
                        viewBinding.meettingNameLabel.text = MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__label_meeting_name)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        viewBinding.meettingPasswordInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The password has no asterisk label and never calls verifyData; only its stored
                // value and text size follow the input.
                if (s.isEmpty()) {
                    viewModel.setInputPassword("")
                    viewBinding.meettingPasswordInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    viewBinding.meettingPasswordInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    if (!QUtil.safeEqual(viewModel.inputPassword.value, s.toString())) {
                        viewModel.setInputPassword(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Handed to the view model to run later: clears focus from all three fields, then hides
        // the keyboard using the ID field's window token, which serves for every field in this
        // activity's window.
        viewModel.setDoneRunnable {
            viewBinding.meettingIdInputText.clearFocus()
            viewBinding.meettingNameInputText.clearFocus()
            viewBinding.meettingPasswordInputText.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewBinding.meettingIdInputText.windowToken, 0)
        }
    }

    /**
     * Always returns RESULT_OK with myprofile_update set to true, whether or not anything was
     * edited.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("myprofile_update", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Hides the keyboard but, unlike the done runnable, leaves focus where it is.
     */
    fun outClick(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((viewBinding as ActivityZoomSettingBinding).meettingIdInputText.windowToken, 0)
    }
}
