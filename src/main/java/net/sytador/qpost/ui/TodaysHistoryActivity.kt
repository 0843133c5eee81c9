/*
 * Shows the todays history layout with a right-side menu view. On API 23 and up it sets a white
 * status bar with dark icons. The menu's listeners are attached while the activity is started and
 * removed when it stops, and an open menu is closed when the activity finishes.
 */
package net.sytador.qpost.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import net.sytador.qpost.R
import net.sytador.qpost.databinding.TodaysHistoryLayoutBinding
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class TodaysHistoryActivity : ViewModelActivity() {

    companion object {
        private const val TAG = "SimpleScrollActivity"
    }

    lateinit var binding: TodaysHistoryLayoutBinding
    var imm: InputMethodManager? = null
    override fun onCreate() {
        binding = setContentLayout(R.layout.todays_history_layout) as TodaysHistoryLayoutBinding
        binding.setViewModel(getViewModel() as TempViewModel)

        try {
            val window = window
            // The light status bar flag needs API 23 (M). Any exception from this styling is
            // swallowed, so the screen still opens without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.parseColor("#ffffff")
                findViewById<View>(R.id.rightMenu).systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Calls the base back handling directly; the view argument is not read.
     */
    fun onSwipeClose(view: View?) {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Paired with setEmptyToListener in onStop, so the menu's listener is set only while the
        // activity is started.
        binding.rightMenu.setGoodsWishListener()
    }

    override fun onStop() {
        super.onStop()
        binding.rightMenu.setEmptyToListener()
    }

    override fun finish() {
        super.finish()
        // Closes the menu after finishing, if it is still open.
        if(binding.rightMenu.isOpened){
            binding.rightMenu.closeDrawerSetting()
        }
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }
}
