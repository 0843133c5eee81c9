/*
 * Screen for setting up a cast event. It reads the current settings from the launching intent,
 * hands them to CastEventSettingViewModel, and returns the edited values in a RESULT_OK intent
 * under the same extra keys. target_number and each_person_text share one click listener and one
 * key listener that manage the soft keyboard. dispatchTouchEvent drops their focus when the user
 * touches elsewhere. The seek bar follows targetNumber as a percentage of mameHaveNumber.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.lifecycle.Observer

import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastEventSettingBinding
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity

class CastEventSettingActivity : ViewModelActivity() {

    lateinit var binding : CastEventSettingBinding
    private var imm : InputMethodManager? = null

    override fun createViewModel() {
        createViewModel(CastEventSettingViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.cast_event_setting) as CastEventSettingBinding
        binding.viewModel = getViewModel() as CastEventSettingViewModel

        findViewById<HeaderView>(R.id.header_layout).setTitleText(MultilangUtil.getMultiLang(R.string.event_title))
        findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply), "#6092ec")

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        //보여주기
        var tid = ""
        // These defaults apply when EVENT_ONOFF is false or absent: event off, one per person,
        // empty tid and target.
        var eventOn = false
        var forPerson = "1"
        var eventTargetNum = ""
        eventOn = intent.getBooleanExtra("EVENT_ONOFF",false)
        if(eventOn){
            // toString turns a missing extra into the text "null" rather than a Kotlin null.
            tid = intent.getStringExtra("EVENT_TID").toString()
            forPerson = intent.getStringExtra("EVENT_FOR_PERSON").toString()
            eventTargetNum = intent.getStringExtra("EVENT_TARGET_NUM").toString()
        }

        findViewById<EditText>(R.id.each_person_text).setText(Editable.Factory.getInstance().newEditable(forPerson))
        binding.viewModel!!.setEventData(eventOn, tid, forPerson, eventTargetNum)

        // dispatchTouchEvent also swallows touches on the bar while this field has focus.
        findViewById<EditText>(R.id.target_number).setOnFocusChangeListener { view, focus ->
            findViewById<SeekBar>(R.id.seek_bar).isEnabled = !focus
        }

        val viewClick = View.OnClickListener {
            // Focusability is restored here because dispatchTouchEvent may have set the field
            // NOT_FOCUSABLE. Then the keyboard is forced open for the tapped field.
            it.setFocusableInTouchMode(true)
            it.requestFocus()
            imm!!.showSoftInput(it, InputMethodManager.SHOW_FORCED)
        }

        findViewById<EditText>(R.id.target_number).setOnClickListener(viewClick)
        findViewById<EditText>(R.id.each_person_text).setOnClickListener(viewClick)

        // Hides the keyboard on an Enter key-down. Focus is cleared on every key event, and
        // returning false lets the EditText still process the key.
        val onKey = View.OnKeyListener { view, keyCode, event ->

            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (imm != null) {
                        if (currentFocus != null) {
                            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                        } else {
                            imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
                        }
                    }
                }
            }
            view.clearFocus()
            false
        }

        findViewById<EditText>(R.id.target_number).setOnKeyListener(onKey)
        findViewById<EditText>(R.id.each_person_text).setOnKeyListener(onKey)

        findViewById<EditText>(R.id.each_person_text).setOnFocusChangeListener { view, focus ->

            if(!focus){
                // The total needed is the target times the per-person count. For example, target
                // 10 with 3 per person needs 30, so a held count of 25 resets the field to "1".
                var targetNum = binding.viewModel!!.targetNumber.value!!.toInt() * binding.viewModel!!.numberPerson
                var have = binding.viewModel!!.mameHaveNumber.value!!.toInt()
                if(have < targetNum){
                    findViewById<EditText>(R.id.each_person_text).setText("1")
                }
            }
        }


        // Each change of targetNumber moves the seek bar to its percentage of mameHaveNumber; for
        // example, target 30 of 120 sets progress 25. Nothing happens until both values are set.
        binding.viewModel!!.targetNumber.observe(this@CastEventSettingActivity, Observer {
            var targetNum = binding.viewModel!!.targetNumber.value
            if(binding.viewModel!!.mameHaveNumber.value != null && targetNum != null){
                var value =  targetNum.toFloat() / binding.viewModel!!.mameHaveNumber.value!!.toFloat() * 100

                findViewById<SeekBar>(R.id.seek_bar).progress = value.toInt()
            }
        })
    }




    /**
     * Runs before any child sees the touch, so a press outside the focused EditText can drop its
     * focus and keyboard.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if(v is EditText) {

                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // While target_number is focused, a press on the seek bar returns true without
                // calling super, so the bar never receives it.
                if (v.id == findViewById<EditText>(R.id.target_number).id) {
                    val seekRect = Rect()
                    findViewById<SeekBar>(R.id.seek_bar).getGlobalVisibleRect(seekRect)
                    if (seekRect.contains(event.getRawX().toInt(), event.getRawY().toInt()))
                        return true
                }
                try {
                    if(!outRect.contains(event.getRawX().toInt(), event.getRawY().toInt())) {
                        v.clearFocus()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            // NOT_FOCUSABLE needs API 26; below that, only clearFocus applies. The
                            // shared click listener makes the field focusable again on the next
                            // tap.
                            v.focusable = View.NOT_FOCUSABLE

                        imm!!.hideSoftInputFromWindow(v.windowToken,0)
                    }
                } catch(e: Exception) { }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Hides the keyboard, then returns the edited settings to the caller and closes the screen.
     */
    fun onDone(view : View){
        if (imm != null) {
            if (currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            } else {
                imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            }
        }

        val intent = Intent()
        // If eventEnable has no value, the result carries no extras. With the event off, only
        // EVENT_ONOFF is sent, matching the keys onCreate reads.
        if(binding.viewModel!!.eventEnable.value != null){
            intent.putExtra("EVENT_ONOFF", binding.viewModel!!.eventEnable.value!!)
            if (binding.viewModel!!.eventEnable.value!!){
                intent.putExtra("EVENT_TID", binding.viewModel!!.mameData.tid)
                intent.putExtra("EVENT_FOR_PERSON", binding.viewModel!!.numberPerson.toString())
                intent.putExtra("EVENT_TARGET_NUM", binding.viewModel!!.targetNumber.value)
            }
        }

        setResult(RESULT_OK, intent)
        finish()
    }
}
