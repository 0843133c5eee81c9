/*
 * Backs a single-choice list of EToeknData rows. The chosen index is kept in check, with -1
 * meaning nothing chosen. A choice is reported to endAction as a Message whose what is the index
 * and whose obj is the row item.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import java.text.DecimalFormat

import net.sytador.qpost.R
import net.sytador.qpost.data.EToeknData
import net.sytador.qpost.util.MultilangUtil

class BrandmonSelectViewModel : ListModel<EToeknData>() {

    var endAction: Handler? = null
    var check: Int = -1
    var brandmonAmount: Int = 10

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun init() {
    }

    override fun getItemType(position: Int): Int {
        return R.layout.use_brandmon_list
    }

    /**
     * Marks a preselected row without sending anything to endAction.
     */
    fun checkedDefaultItem(check: Int) {
        this.check = check
        notifyChange()
    }

    fun checkedItem(v: Context, check: Int) {
        this.check = check
        notifyChange()
        onItemClick(v)
    }

    fun isCheckItem(position: Int): Boolean {
        return (check == position)
    }

    /**
     * Returns true only when count parses as an integer of at least brandmonAmount, which defaults
     * to 10. Empty or non-numeric text returns false.
     */
    fun itemEnable(count: String): Boolean {
        try {
            if (!TextUtils.isEmpty(count) && count.toInt() >= brandmonAmount) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun onItemClick(v: Context) {
        val itemData = getItem(check)
        val msg = Message()
        msg.what = check
        msg.obj = itemData
        // Nothing is sent when endAction is null.
        endAction?.run { sendMessage(msg) }
    }

    /**
     * Adds grouping separators, so "12345" becomes "12,345", then puts the result into the
     * have_item string.
     */
    fun getCount(count: String): String {
        val dfScore = DecimalFormat("#,###")
        val countString = dfScore.format(count.toDouble()).toString()
        return String.format(MultilangUtil.getMultiLang(R.string.have_item), countString)
    }

}
