/*
 * Shows one of two test layouts, chosen by a boolean intent extra, inside a view-model activity
 * whose view model and binding component come from the base class hooks; the close button handler
 * finishes it.
 */
package net.sytador.qpost.message.ui

import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.databinding.UiTestBigBinding
import net.sytador.qpost.databinding.UiTestBinding
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.UiTestModel

class UiTestActivity : ViewModelActivity() {

    override fun createViewModel() {
        createViewModel(UiTestModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {

        // A missing "is_normal" extra counts as true, so the normal layout is the fallback.
        val isNormal = if (intent.hasExtra("is_normal"))
            intent.getBooleanExtra("is_normal", true)
        else
            true

        if (isNormal) {
            val binding: UiTestBinding = setContentLayout(R.layout.ui_test)
        } else {
            val binding: UiTestBigBinding = setContentLayout(R.layout.ui_test_big)
        }
    }

    fun closeBtnClick(v: View) {
        finish()
    }


}
