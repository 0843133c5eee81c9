/*
 * Shows the sticker order settings screen; on back, it reports success and has its view model
 * apply the changes.
 */
package net.sytador.qpost.message.ui

import android.app.Activity
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.StickerIndexSettingModel

class StickerIndexSettingActivity : ViewModelActivity() {

    override fun onCreate() {
        setLayout(R.layout.sticker_index_setting, StickerIndexSettingModel::class.java!!)
    }

    override fun onBackButtonClick(view: View) {
        // The result is set before apply, and this method does not call finish itself.
        setResult(Activity.RESULT_OK)
        (getViewModel() as StickerIndexSettingModel).apply()
    }
}
