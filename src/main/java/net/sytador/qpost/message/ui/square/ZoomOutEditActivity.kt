/*
 * Presents a message in a full-screen editor and returns the edited text to the caller. onCreate
 * seeds ZoomOutEditModel from the "title" and "msg" intent extras, puts the cursor at the end and
 * raises the keyboard. Both button handlers send back the current text under "msg" with a
 * "complete" flag, false for the zoom-out button and true for OK, through onBackPressed(intent).
 */
package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import net.sytador.qpost.R
import net.sytador.qpost.databinding.ZoomoutLayoutBinding
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ZoomOutEditModel

class ZoomOutEditActivity : ViewModelActivity() {
    lateinit var binding: ZoomoutLayoutBinding
    var imm: InputMethodManager? = null

    override fun createViewModel() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun createDataBindingComponent() {
        createViewModel<ZoomOutEditModel>(ZoomOutEditModel::class.java)
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.zoomout_layout) as ZoomoutLayoutBinding
        binding.setViewModel(getViewModel() as ZoomOutEditModel)

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        if (getIntent() != null && getIntent().hasExtra("title")) {
            val title = getIntent().getStringExtra("title")!!
            zoomOutEditModel.setTitle(title)
        }

        // A missing "msg" extra seeds both the message and the edit text with an empty string.
        if (getIntent() != null && getIntent().hasExtra("msg")) {
            val msg = getIntent().getStringExtra("msg")

            zoomOutEditModel.setMsg(msg)
            zoomOutEditModel.setEditTextMsg(msg)

            // Moving the selection to the text length places the cursor after the existing
            // message.
            val text = findViewById<EditText>(R.id.zoomout_edittext).text
            findViewById<EditText>(R.id.zoomout_edittext).setSelection(text.length)
        } else {
            zoomOutEditModel.setMsg("")
            zoomOutEditModel.setEditTextMsg("")
        }

        // Focus and the keyboard request are posted to run 50 ms later, after onCreate has
        // returned, rather than running during onCreate itself.
        binding.zoomoutEdittext.postDelayed(Runnable {
            binding.zoomoutEdittext.requestFocus()
            imm!!.showSoftInput(binding.zoomoutEdittext, 0)
        }, 50)
    }

    val zoomOutEditModel: ZoomOutEditModel
        get() = getViewModel() as ZoomOutEditModel

    fun onDetailMessageZoomout(v: View) {
        val intent = Intent()
        val value = zoomOutEditModel.edittextmsg.value
        // A null edit text is sent back as an empty string, so the caller always finds a "msg"
        // extra.
        val message: String? = value ?: ""
        intent.putExtra("msg", message)
        intent.putExtra("complete", false)
        onBackPressed(intent)
    }

    fun onDetailMessageOk(v: View) {
        val intent = Intent()
        val value = zoomOutEditModel.edittextmsg.value
        val message: String? = value ?: ""
        intent.putExtra("msg", message)
        intent.putExtra("complete", true)
        onBackPressed(intent)
    }
}
