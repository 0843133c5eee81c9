/*
 * Pages between a follower list at position 0 and a following list at any other position, both
 * built once for the same room. The flag 1 passed to the base class selects the behavior that
 * resumes only the current fragment.
 */
package net.sytador.qpost.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import net.sytador.qpost.message.ui.square.FollowListFragment

class FollowListViewPagerAdapter(fm: FragmentManager, roomNo: String, followerCnt: String) :
    FragmentStatePagerAdapter(fm, 1) {

    val followerFragment : FollowListFragment = FollowListFragment()
    val followingFragment : FollowListFragment = FollowListFragment()


    init {
        followerFragment.roomNo = roomNo
        followerFragment.isFollowing = false

        // A follower count that is not a number leaves the fragment's own default count unchanged.
        val count = followerCnt.toIntOrNull()
        count?.let {
            followerFragment.followerCnt = it
        }

        followingFragment.roomNo = roomNo
        followingFragment.isFollowing = true
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            followerFragment
        } else {
            followingFragment
        }
    }

}
