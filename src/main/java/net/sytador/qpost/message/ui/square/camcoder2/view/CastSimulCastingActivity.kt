/*
 * Edits the Facebook and YouTube simulcast targets and returns them to the caller. onCreate fills
 * each EditText and the view model from the FACEBOOK_URL and YOUTUBE_URL extras, keeping only the
 * text after the last slash. When an extra is missing or empty, it sets an empty string instead.
 * onDone hides the keyboard and returns both values from the view model under the same keys with
 * RESULT_OK.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import net.sytador.qpost.R
import net.sytador.qpost.databinding.LiveSimulCastingBinding
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity

class CastSimulCastingActivity : ViewModelActivity() {
    private lateinit var binding: LiveSimulCastingBinding
    private var imm: InputMethodManager? = null

    override fun createViewModel() {
        createViewModel(CastSimulCastingViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        binding = setContentLayout<LiveSimulCastingBinding>(R.layout.live_simul_casting)
        binding.viewModel = viewModel as CastSimulCastingViewModel
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        findViewById<HeaderView>(R.id.header_layout).setTitleText(MultilangUtil.getMultiLang(R.string.simul_casting_setting))
        findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
        //事前にUrlが入っている場合
        if (intent.hasExtra(FACEBOOK_URL) && java.lang.String.valueOf(intent.getStringExtra(FACEBOOK_URL)).length > 0) {
            var faceurl = intent.getStringExtra(FACEBOOK_URL)
            // Keeps the last path segment, so a/b/c gives c. Kotlin's split keeps trailing empty
            // parts, so a value ending in a slash gives an empty string.
            if (java.lang.String.valueOf(faceurl).contains("/")) {
                val arr: Array<String> = java.lang.String.valueOf(faceurl).split("/").toTypedArray()
                faceurl = arr[arr.size - 1]
            }
            // The field and the view model are set separately, so both start from the trimmed
            // value.
            findViewById<EditText>(R.id.facebook_url_edit_text).text = Editable.Factory.getInstance().newEditable(faceurl)
            binding.viewModel!!.setFacebookUrl(java.lang.String.valueOf(faceurl))
        } else binding.viewModel!!.setFacebookUrl("")
        // Same handling as for Facebook; a missing or empty extra sets an empty YouTube value.
        if (intent.hasExtra(YOUTUBE_URL) && java.lang.String.valueOf(intent.getStringExtra(YOUTUBE_URL)).length > 0) {
            var youutubeurl = intent.getStringExtra(YOUTUBE_URL)
            if (java.lang.String.valueOf(youutubeurl).contains("/")) {
                val arr: Array<String> = java.lang.String.valueOf(youutubeurl).split("/").toTypedArray()
                youutubeurl = arr[arr.size - 1]
            }
            findViewById<EditText>(R.id.youtube_url_edit_text).text = Editable.Factory.getInstance().newEditable(youutubeurl)
            binding.viewModel!!.setYoutubeUrl(java.lang.String.valueOf(youutubeurl))
        } else binding.viewModel!!.setYoutubeUrl("")
    }

    fun onDone(view: View) {
        // Hides the keyboard before finishing, using the focused view's window token, or a newly
        // created View's token when nothing has focus.
        if (imm != null) {
            if (currentFocus != null && currentFocus!!.windowToken != null) imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            else imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
        }
        val intent = Intent()
        // The returned values come from the view model, not from the EditText fields directly.
        intent.putExtra(FACEBOOK_URL, binding.viewModel!!.facebookUrl)
        intent.putExtra(YOUTUBE_URL, binding.viewModel!!.youtubeUrl)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Keys used both for the incoming extras and for the result.
         */
        const val FACEBOOK_URL = "facebook_url"
        const val YOUTUBE_URL = "youtube_url"
    }
}
