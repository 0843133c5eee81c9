/*
 * Backs a block-list screen of FriendInfo rows that each carry a check flag. A row click flips
 * that flag, refreshes, and then rescans the list to fire one of two caller-supplied callbacks
 * that switch select-all and unselect-all state. Both callbacks must be set before the first click
 * or scan.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo

class BlockMemberViewModel : ListModel<FriendInfo>() {
    override fun init() {}
    override fun onStop() {}
    override fun onBackPressed(): Boolean = true
    override fun getItemType(position: Int): Int = R.layout.block_list_row

    /**
     * Returns on the first checked row after running runUnSelectAll; if no row is checked,
     * including an empty list, it runs runSelectAll and returns false.
     */
    fun isCheckedMember(): Boolean {
        getItemList()!!.forEach {
            if (it.checkYn) {
                runUnSelectAll!!.run()
                return true
            }
        }

        runSelectAll!!.run()
        return false
    }

    /**
     * The setters accept null, but isCheckedMember dereferences both callbacks with !!.
     */
    private var runSelectAll: Runnable? = null
    private var runUnSelectAll: Runnable? = null
    fun setRunSelectAll(runnable: Runnable?) { runSelectAll = runnable }
    fun setRunUnSelectAll(runnable: Runnable?) { runUnSelectAll = runnable }

    fun isCheck(data: FriendInfo): Boolean = data.checkYn

    /**
     * Default icon unless the member is a Veldaren member with gender M, F or U; other values keep
     * the default.
     */
    fun getMemberProfileRes(data: FriendInfo): Int {
        val gender = data.getGender()
        var profileRes = R.drawable.buddy_re_icon_basic
        if (!TextUtils.isEmpty(gender) && data.isVeldarenMember()) {
            if ("M" == gender) {
                profileRes = R.drawable.img_profile_m_118
            } else if ("F" == gender) {
                profileRes = R.drawable.img_profile_w_118
            } else if ("U" == gender) {
                profileRes = R.drawable.img_profile_118
            }
        }

        return profileRes
    }

    /**
     * Flips the item at position using data's current flag, so data is expected to be that same
     * item; then refreshes and re-evaluates the select-all state.
     */
    fun onClickMemberAction(view: View, data: FriendInfo, position: Int) {
        getItem(position).checkYn = !data.checkYn
        notifyChange()

        isCheckedMember()
    }
}
