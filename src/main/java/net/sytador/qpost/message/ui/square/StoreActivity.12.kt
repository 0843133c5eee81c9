package net.sytador.qpost.message.ui.square

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import net.sytador.qpost.R
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class StoreActivity : ViewModelActivity() {

    var tabListAdapter: StoreTabListAdapter? = null;

    companion object {

        /**
         * This is shared across all StoreActivity instances, since it sits in the companion
         * object.
         */
        var cacheStoreInfo: HashMap<String, StoreInfo> = HashMap()
    }


    inner class StorePagerAdapter(var mFragmentManager: FragmentManager, var data: ArrayList<StoreInfo.TabInfo>?) {

        /**
         * Both the constructor and setInitData throw on null data via the !! assertion.
         */
        var count = data!!.size
            private set
        var mCurTransaction: FragmentTransaction? = null

        fun setInitData(data: ArrayList<StoreInfo.TabInfo>?) {
            this.data = data
            this.count = data!!.size
        }

        private fun clearFragmentManager() {
            mCurTransaction = mFragmentManager.beginTransaction()
            for (fragment: Fragment in mFragmentManager.fragments) {
                mCurTransaction!!.remove(fragment)
            }
            mCurTransaction!!.commitAllowingStateLoss()
        }

        fun setCurrentFragment(fragment: StoreFragment?, tag: String) {
            mCurTransaction = mFragmentManager.beginTransaction()
            // The fragment is only added when the tag is non-empty and not yet used, and the
            // fragment has no tag and is not added, so one instance is never added twice.
            if (mFragmentManager.findFragmentByTag(tag) == null && !TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(fragment!!.tag) || fragment.isAdded) {

                } else {
                    mCurTransaction!!.add(R.id.main_page, fragment, tag)
                }
            }

            if (mFragmentManager.fragments != null) {

                // Every other fragment is hidden instead of removed, which keeps its state for a
                // later switch back.
                for (i in 0 until mFragmentManager.fragments.size) {
                    if (mFragmentManager.fragments[i] != fragment)
                        mCurTransaction!!.hide(mFragmentManager.fragments[i])
                }
            }

            mCurTransaction!!.show(fragment!!)
            // commitAllowingStateLoss lets the switch run even after the activity state has been
            // saved, at the cost of possibly losing it on restore.
            mCurTransaction!!.commitAllowingStateLoss()
        }

        private fun getData(position: Int): StoreInfo.TabInfo {
            return data!![position]
        }

        fun getItem(position: Int): StoreFragment? {
            var storeFragment: StoreFragment? = null
            // A position at or past the end of data returns null instead of throwing.
            if (data!!.size > position) {
                val tabInfo = getData(position)
                // The tag identifies a fragment in the FragmentManager, so link and board tabs get
                // "L:"/"B:" plus their number to keep several tabs of the same type apart, for
                // example "L:12".
                var tag = tabInfo.type

                if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.LINK.type)) {
                    tag = String.format("L:%d", tabInfo.link_no)

                } else if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.BOARD.type)) {
                    tag = String.format("B:%d", tabInfo.boardNo)
                }

                // A fragment already added under this tag is reused; a new one is only built when
                // none is found.
                storeFragment = mFragmentManager.findFragmentByTag(tag) as StoreFragment?
                if (storeFragment == null) {
                    storeFragment = StoreFragment.newInstance(tabInfo)
                }
            }

            return storeFragment
        }

        // Maps the direct-move type to a tab type, then looks for it on the icons and in the tab list.
        fun getTabPosition(dirctMoveType: String?): Int {
            var position = 0
            var findTag = false

            var dirctMoveTypeConvert: String
            if (RoomBuilder.DIRECT_MOVE.BAZAAR.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.ITEMLIST.type

            } else if (RoomBuilder.DIRECT_MOVE.SHOP_MENU.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.SHOP_MENU.type

            } else if (RoomBuilder.DIRECT_MOVE.TWEET.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.TWEET.type

            } else if (RoomBuilder.DIRECT_MOVE.HOME.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.HOME.type

            } else {
                val type = StoreInfo.TabInfo.TYPE.get(dirctMoveType)
                dirctMoveTypeConvert = if (type != null) {
                    type.type
                } else {
                    ""
                }
            }

            // The "T,O" and "I,K" self-assignments change nothing, since safeEqualStr already
            // matched those exact strings.
            if (QUtil.safeEqualStr(dirctMoveTypeConvert, "T,O")) dirctMoveTypeConvert = "T,O"
            if (QUtil.safeEqualStr(dirctMoveTypeConvert, "I,K")) dirctMoveTypeConvert = "I,K"

            // The icon order fixes the positions 0 to 4; the first icon whose tag type matches
            // wins, and later icons are skipped once findTag is set.
            var tabInfo = binding.firstIcon.tag
            if (tabInfo != null) findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)

            tabInfo = binding.secondIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 1
            }

            tabInfo = binding.thirdIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 2
            }

            tabInfo = binding.forthIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 3
            }

            tabInfo = binding.fifthIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 4
            }

            // Tab-list entries are checked only when no icon matched, and their own position field
            // is returned rather than their index in the list.
            if (tabListAdapter != null && tabListAdapter!!.itemCount > 0 && !findTag) {
                val tabInfoList = tabListAdapter!!.allItems!!

                for (listTabInfo in tabInfoList) {
                    if (QUtil.safeEqual(listTabInfo!!.type, dirctMoveTypeConvert)) {
                        findTag = true
                        position = listTabInfo.position
                        break
                    }
                }
            }
            // An unmatched or empty converted type falls back to position 0, the same as a match
            // on the first icon.
            return if (findTag) position else 0
        }

    }

}
