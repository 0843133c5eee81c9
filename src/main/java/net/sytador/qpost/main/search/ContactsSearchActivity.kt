package net.sytador.qpost.main.search

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import net.sytador.qpost.R
import net.sytador.qpost.databinding.ContactsSearchActivityBinding
import net.sytador.qpost.databinding.MemberSearchCustomTabBinding
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Searches the member's own contacts (first page) and the app's members (second page); the
 * keyword typed on one page carries over to the other. With the "onlyMember" extra it opens on
 * the member search alone.
 */
class ContactsSearchActivity : ViewModelActivity() {

    lateinit var binding: ContactsSearchActivityBinding
    lateinit var pagerAdapter: ContactsSearchPagerAdapter

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.contacts_search_activity) as ContactsSearchActivityBinding
        binding.viewModel = viewModel as TempViewModel

        pagerAdapter = ContactsSearchPagerAdapter(supportFragmentManager)
        binding.searchViewpager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.searchViewpager)
        for (position in 0 until pagerAdapter.count) {
            val tab: MemberSearchCustomTabBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.member_search_custom_tab, null, false, bindingComponent)
            tab.executePendingBindings()
            if (position == 1) tab.tabName.text = MultilangUtil.getMultiLang(R.string.searching_member)
            binding.tabLayout.getTabAt(position)?.customView = tab.root
        }
        // The member page is chosen before the page listener is added: its keyword hand-over reads
        // the contacts page's views, which do not exist before the pages are made.
        if (intent.getBooleanExtra("onlyMember", false)) {
            binding.searchViewpager.currentItem = 1
            binding.tabLayout.visibility = View.GONE
        }
        binding.searchViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.sendSearchKeyword(position)
            }
        })
        binding.backBtn.setOnClickListener { onBackPressed() }
    }
}
