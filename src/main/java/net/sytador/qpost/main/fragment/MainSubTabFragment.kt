/*
 * Hosts four child fragments in one container and switches between them through a row of four tab
 * labels. onCreateView wires the clicks, adds every child in one transaction and, once it commits,
 * reopens the sub tab stored in SharedPreferenceManager. Each switch, whether from a click,
 * selectTab, moveNextTab or the restore, goes through tabClick. tabClick restyles the labels,
 * records the choice in the preference and MainActivity.naviSubMap, hides the other children and
 * shows the chosen one, then notifies selectTabAction. The badge methods set tab badges from the
 * login state and from counts held by Veldaren, Contacts and GroupViewModel.
 */
package net.sytador.qpost.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.LayoutMainSubtabFragmentBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.viewmodel.GroupViewModel

class MainSubTabFragment : VeldaRenMainFragment() {

    /**
     * Assigned only in onCreateView, so any badge or tab method called before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutMainSubtabFragmentBinding

    /**
     * The four tab labels in tab order, which selectTab uses to reset every label's style. Entries
     * are appended on every onCreateView call.
     */
    private val btnArray = ArrayList<View>()

    /**
     * friendsFragment and buddyFragment are separate instances of one class. Which view each shows
     * comes from the goTabContact or goTabBuddy call made after it is shown.
     */
    private val friendsFragment = FriendsFragment.newInstance(context)
    private val buddyFragment = FriendsFragment.newInstance(context)
    private val messageFragment = QMessageFragment.newInstance(context)
    private val qnaFragment = MainTweetFragment.newInstance(context)

    /**
     * Called at the end of every tabClick with the tab that getTabByView maps from the clicked
     * label.
     */
    var selectTabAction: ((ContactsSubTab) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_main_subtab_fragment, container, false, CommonBindingComponent())

        binding.tabContact.setOnClickListener { tabClick(binding.textContact) }
        binding.tabBuddy.setOnClickListener { tabClick(binding.textBuddy) }
        binding.tabMessage.setOnClickListener { tabClick(binding.textMessage) }
        binding.tabQna.setOnClickListener { tabClick(binding.textQna) }

        btnArray.add(binding.textContact)
        btnArray.add(binding.textBuddy)
        btnArray.add(binding.textMessage)
        btnArray.add(binding.textQna)

        // All four children go into the same container and none is hidden here. They overlap until
        // the restore below hides all but one. If the stored flag matches none of the four
        // letters, no tab is clicked.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, friendsFragment, kFragmentFlagContacts)
            add(R.id.fragment_container, buddyFragment, kFragmentFlagBuddyLink)
            add(R.id.fragment_container, messageFragment, kFragmentFlagMessage)
            add(R.id.fragment_container, qnaFragment, kFragmentFlagQnA)

            // Runs after the commit, so setChildFragment finds all four children in
            // childFragmentManager.fragments when it hides the others.
            runOnCommit {
                // restore the last selected sub tab
                when (SharedPreferenceManager.getInstance().buddyLinkFragmentTab)  {
                    kFragmentFlagContacts -> tabClick(binding.textContact)
                    kFragmentFlagBuddyLink -> tabClick(binding.textBuddy)
                    kFragmentFlagMessage -> tabClick(binding.textMessage)
                    kFragmentFlagQnA -> tabClick(binding.textQna)
                }
            }
        }.commit()


        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun checkSellerYn() {
        if (Veldaren.getInstance().myInfo != null
                && Veldaren.getInstance().myInfo!!.sellerYn) {
            binding.tabQna.visibility = View.VISIBLE
        } else {
            binding.tabQna.visibility = View.GONE

            when (SharedPreferenceManager.getInstance().buddyLinkFragmentTab)  {
                kFragmentFlagContacts -> tabClick(binding.textContact)
                kFragmentFlagBuddyLink -> tabClick(binding.textBuddy)
                kFragmentFlagMessage -> tabClick(binding.textMessage)
                kFragmentFlagQnA -> tabClick(binding.textQna)
            }
        }
    }

    /**
     * Any id outside the four labels falls back to Contacts.
     */
    private fun getTabByView(v: View): ContactsSubTab {
        return when (v.id) {
            R.id.text_contact -> ContactsSubTab.Contacts
            R.id.text_buddy -> ContactsSubTab.BuddyLink
            R.id.text_message -> ContactsSubTab.Message
            R.id.text_qna -> ContactsSubTab.QnA
            else -> ContactsSubTab.Contacts
        }
    }

    private fun tabClick(v: View) {
        // The activity's keypad button is hidden on every switch and shown again only for the
        // contact tab when logged in.
        val keypadButton = activity?.findViewById<View>(R.id.action_keypad_button)
        keypadButton?.visibility = View.GONE

        // The cast throws ClassCastException for a view that is not a TextView. Every caller here
        // passes one of the four text labels.
        val selectedTab = (v as TextView).also {
            selectTab(it)
            it.isSelected = true
        }
        when (selectedTab.id) {
            R.id.text_contact -> {
                if (DeviceInfo.isLogin()) {
                    keypadButton?.visibility = View.VISIBLE
                }

                // naviSubMap stores the sub tab index under the BUDDYLINK slot in tab order, e.g.
                // the message tab writes 2.
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 0
                SharedPreferenceManager.getInstance().buddyLinkFragmentTab = kFragmentFlagContacts
                // The afterCommit block runs only once the show transaction has committed, so
                // goTabContact acts on a fragment that is already shown.
                setChildFragment(friendsFragment) {
                    (it as FriendsFragment).goTabContact()
                }
            }

            R.id.text_buddy -> {
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 1

                SharedPreferenceManager.getInstance().buddyLinkFragmentTab = kFragmentFlagBuddyLink
                setChildFragment(buddyFragment) {
                    (it as FriendsFragment).goTabBuddy()
                }
            }

            R.id.text_message -> {
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 2

                SharedPreferenceManager.getInstance().buddyLinkFragmentTab = kFragmentFlagMessage
                setChildFragment(messageFragment) {
                }
            }

            R.id.text_qna -> {
                MainActivity.naviSubMap[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 3

                SharedPreferenceManager.getInstance().buddyLinkFragmentTab = kFragmentFlagQnA
                setChildFragment(qnaFragment) {
                }
            }
        }

        // commit() is asynchronous, so the chosen child may not be visible yet when this callback
        // runs.
        selectTabAction?.invoke(getTabByView(v))

        MainFragmentEventBus.onHidKeyboard(0)
    }

    /**
     * Hides every attached child except the target and shows the target in one transaction.
     * afterCommit then gets the target after the transaction has been applied.
     */
    private fun setChildFragment(fragment: Fragment, afterCommit: (Fragment) -> Unit) {

        val fragmentTransaction = childFragmentManager.beginTransaction()
        for (runningFragment in childFragmentManager.fragments) {
            if (runningFragment != fragment) {
                fragmentTransaction.hide(runningFragment)
            }
        }
        fragmentTransaction.show(fragment)

        fragmentTransaction.runOnCommit {
            afterCommit(fragment)
        }

        fragmentTransaction.commit()
    }

    /**
     * Every label is set unselected and grey, and only the given one is set selected and dark. The
     * selected label therefore always differs from the rest.
     */
    private fun selectTab(tab: TextView) {
        for (v in btnArray) {
            v.isSelected = false
            (v as TextView).setTextColor(Color.parseColor("#aaaaaa"))
        }
        tab.isSelected = true
        tab.setTextColor(Color.parseColor("#303030"))
    }

    /**
     * No-op implementations of the base fragment's hooks.
     */
    override fun reloadWebview() {}
    override fun getQPhoneActionData() {}
    override fun actionKeypad() {}
    override fun onRefreshList() {}


    private fun setQnaTabBadge() {
        // TextUtils.isEmpty treats null as empty, so a null badge string hides the QnA badge.
        if (!TextUtils.isEmpty(Veldaren.getInstance().log.msgBadgeQnANego)) {
            binding.tabBadgeQnanego.visibility = View.VISIBLE
        } else {
            binding.tabBadgeQnanego.visibility = View.GONE
        }
    }

    fun initMsgTabBadge() {
        // Posting to the badge view's queue runs the update on the UI thread after pending work.
        // That keeps it valid when the caller is a message event.
        binding.badgeMessage.post {
            if (DeviceInfo.isLogin()) {
                // The read count is recalculated before msgBadgeQfriend is read, so the badge
                // reflects the fresh count.
                Veldaren.getInstance().log.calNewReadCnt()
                if (!TextUtils.isEmpty(Veldaren.getInstance().log.msgBadgeQfriend)) {
                    binding.badgeMessage.visibility = View.VISIBLE
                } else {
                    binding.badgeMessage.visibility = View.GONE
                }
            } else {
                binding.badgeMessage.visibility = View.GONE
            }
            // The QnA badge is refreshed whether or not the user is logged in.
            setQnaTabBadge()
        }
    }


    /**
     * 친구 요청 뱃지
     */
    fun setNewFriendsBadge() {
        val newFriendAddrSeq = SharedPreferenceManager.getInstance().newFriendAddrSeq
        val buddyLinkNewCnt = Contacts.getInstance().buddyLinkNewCnt

        if (DeviceInfo.isLogin()) {
            var sCnt = 0
            if (QUtil.isSafeEmptyCheck(newFriendAddrSeq)) {
                val tempSeq = newFriendAddrSeq.split(",").toTypedArray()
                sCnt = tempSeq.size
            }
            // The buddy badge count is buddyLinkNewCnt, plus one when GroupViewModel.badgeGroup
            // has any entry. For example, 0 new links and 3 badged groups give 1, which shows the
            // badge.
            sCnt = buddyLinkNewCnt
            if (GroupViewModel.badgeGroup.size > 0) {
                sCnt++
            }

            if (sCnt > 0) {
                binding.badgeBuddy.visibility = View.VISIBLE
            } else {
                binding.badgeBuddy.visibility = View.GONE
            }
        } else {
            // When logged out, both the buddy and new-friend badges are hidden without reading any
            // count.
            binding.badgeBuddy.visibility = View.GONE
            binding.badgeNewFriend.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Both FriendsFragment instances are refreshed, including the hidden one.
     */
    override fun onContactsSyncRefresh() {
        friendsFragment.onContactsSyncRefresh()
        buddyFragment.onContactsSyncRefresh()
    }

    override fun onClick(v: View) {}

    /**
     * A call log badge event refreshes the message, QnA and buddy badges together.
     */
    override fun onSetCallLogBadge() {
        initMsgTabBadge()
        setNewFriendsBadge()
    }

    override fun onReceiveMessage(recvMessage: ArrayList<String>?) {
        val currentFragment = getCurrentFragment()
        // Messages are forwarded only to the visible child and only when it is a
        // VeldaRenMainFragment; the message badge is refreshed in any case.
        if (currentFragment is VeldaRenMainFragment && recvMessage != null) {
            currentFragment.onReceiveMessage(recvMessage)
        }
        initMsgTabBadge()
    }

    /**
     * Returns the first child whose isVisible is true. It falls back to friendsFragment when none
     * is visible, e.g. before the first show commits.
     */
    fun getCurrentFragment(): Fragment {
        for (runningFragment in childFragmentManager.fragments) {
            if (runningFragment.isVisible) return runningFragment
        }

        return friendsFragment
    }

    /**
     * The tags are the four single-letter flags given in onCreateView.
     */
    fun getFragment(tag: String): Fragment? {
        return childFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Takes the same path as a user click, including the preference write and the selectTabAction
     * callback.
     */
    fun selectTab(tab: ContactsSubTab) {
        when (tab) {
            ContactsSubTab.Contacts -> tabClick(binding.textContact)
            ContactsSubTab.BuddyLink -> tabClick(binding.textBuddy)
            ContactsSubTab.Message -> tabClick(binding.textMessage)
            ContactsSubTab.QnA -> tabClick(binding.textQna)
        }
    }

    // cycles to the tab after the last selected one
    fun moveNextTab() {
        // The QnA tab wraps around to Contacts. An unrecognised stored flag leaves the tab
        // unchanged.
        when (SharedPreferenceManager.getInstance().buddyLinkFragmentTab)  {
            kFragmentFlagContacts -> tabClick(binding.textBuddy)
            kFragmentFlagBuddyLink -> tabClick(binding.textMessage)
            kFragmentFlagMessage -> tabClick(binding.textQna)
            kFragmentFlagQnA -> tabClick(binding.textContact)
        }
    }

    /**
     * Each letter serves as the child fragment's tag and as the value stored in
     * buddyLinkFragmentTab.
     */
    companion object {
        const val kFragmentFlagContacts = "C"
        const val kFragmentFlagBuddyLink = "B"
        const val kFragmentFlagMessage = "M"
        const val kFragmentFlagQnA = "Q"

        /**
         * The order matches the naviSubMap indices 0 to 3 that tabClick writes.
         */
        enum class ContactsSubTab {
            Contacts,
            BuddyLink,
            Message,
            QnA
        }
    }

}
