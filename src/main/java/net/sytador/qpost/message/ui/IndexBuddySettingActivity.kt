/*
 * A settings screen backed by IndexBuddySettingModel, whose header shows a localized save button
 * in a set color. onDone marks the result OK and applies the model, while both back paths only
 * finish.
 */
package net.sytador.qpost.message.ui

import android.app.Activity
import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.databinding.IndexBuddySettingBinding
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.IndexBuddySettingModel

class IndexBuddySettingActivity : ViewModelActivity() {

    override fun onCreate() {
        setLayout(R.layout.index_buddy_setting, IndexBuddySettingModel::class.java)

        (viewBinding as IndexBuddySettingBinding).headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
        (viewBinding as IndexBuddySettingBinding).headerLayout.setRightDoneBtnColor("#303030")
    }

    /**
     * setResult only records the result for the caller; this method does not finish the activity.
     */
    fun onDone(view: View) {
        setResult(Activity.RESULT_OK)
        (viewModel as IndexBuddySettingModel).apply()
    }

    override fun onBackButtonClick(view: View) {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }
}
