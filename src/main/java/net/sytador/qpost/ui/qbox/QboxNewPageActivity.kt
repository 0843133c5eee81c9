package net.sytador.qpost.ui.qbox

import net.sytador.qpost.R
import net.sytador.qpost.main.fragment.QboxFragment
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * The Qbox (my page) as a screen of its own: hosts a QboxFragment built with this activity, so the
 * fragment returns to the main screen after a sign-out.
 */
class QboxNewPageActivity : ViewModelActivity() {

    override fun onCreate() {
        setLayout(R.layout.qbox_new_page, TempViewModel::class.java)

        supportFragmentManager.beginTransaction()
                .add(R.id.qbox_fragment, QboxFragment.newInstance(this))
                .commit()
    }
}
