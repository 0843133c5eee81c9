/*
 * Pager adapter with two fixed pages: position 0 shows the contacts search fragment, any other
 * position the member search fragment. Both fragments are created once and kept as fields.
 */
package net.sytador.qpost.main.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import net.sytador.qpost.manager.CheckedMemberManager

class ContactsSearchPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val myContactsFragment = MyContactsSearchFragment()
    val memberSearchFragment = MemberSearchFragment()

    override fun getItem(position: Int): Fragment {
        return if (position == 0) myContactsFragment else memberSearchFragment
    }

    override fun getCount(): Int = 2

    /**
     * Copies the other page's keyword into the page at position.
     */
    fun sendSearchKeyword(position: Int) {
        if (position == 0) {
            myContactsFragment.inputSearchKeyword(memberSearchFragment.searchKeyword)
        } else {
            // Before member search, this resets the checked-member state and the contacts page's
            // sticky notice.
            CheckedMemberManager.getInstance().init()
            myContactsFragment.initStickyNotify()
            memberSearchFragment.changeSearchResultView()

            memberSearchFragment.inputSearchKeyword(myContactsFragment.searchKeyword)
        }
    }

}
