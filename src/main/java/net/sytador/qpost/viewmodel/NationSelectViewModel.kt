/*
 * Backs a nation picker list by keeping the checked row position in check and acting on the chosen
 * nation code. checkedDefaultItem only marks a row, while checkedItem marks it and then runs
 * onNationClick at once. A choice either goes to a one-time delegate or is applied to the hosting
 * screen, and endAction runs afterwards. getNationIcon and getNationText map a row's code to its
 * icon and site name.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.NationSelectDialog
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.sign.ChangeNationListener
import net.sytador.qpost.ui.sign.LinkedNationPopupListener
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.sign.RegistActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class NationSelectViewModel : ListModel<String>() {

    var linkedNationStr: String? = null
    var endAction: Runnable? = null
    var selectDelegation: NationSelectDialog.SelectNationDelegate? = null

    /**
     * Position of the checked row; -1 means none, and isCheckItem compares each row position
     * against it.
     */
    var check = -1

    fun checkedDefaultItem(check: Int) {
        this.check = check
        notifyChange()
    }

    fun checkedItem(v: Context, check: Int) {
        this.check = check
        notifyChange()
        onNationClick(v)
    }

    fun isCheckItem(position: Int): Boolean {
        return check == position
    }

    /**
     * Reads the item at check, so a row must already be checked. A set delegate gets the item and
     * is then cleared, so it fires once and the screen handling below is skipped; endAction runs
     * in both cases.
     */
    fun onNationClick(v: Context) {
        val item: String = getItem(check)
        Veldaren.getInstance().log.initShoppingTeet()

        if (selectDelegation != null) {
            selectDelegation?.selectNation(item)
            selectDelegation = null
        } else {
            // When linkedNationStr is non-empty and does not contain the chosen code, the
            // linked-nation popup gets the original nation code and the choice instead of changing
            // the nation directly.
            if (v is ChangeNationListener) {
                //국가 변경전 연동 국가 표시
                if (!TextUtils.isEmpty(linkedNationStr) && !linkedNationStr!!.contains(item)) {
                    val orgNationCode = LoginManager.live10LoginInfo.orgNationCd
                    (v as LinkedNationPopupListener).showLinkedNationPopup(orgNationCode, item)
                } else {
                    (v as ChangeNationListener).changeNation(item)
                }

            }
            if (v is RegistActivity) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.regist_select_nation_toast))
                (v as RegistActivity).initCertification()
                // Compared before setDefaultNationCd overwrites the stored code, so the push token
                // is registered again only when the nation actually changed.
                val nationCodeChanged: Boolean = !QUtil.safeEqual(DeviceInfo.getNationCode(), item)
                DeviceInfo.setDefaultNationCd(item)
                Log.d("NationSelectDialog", "instanceof RegistActivity$item")
                if (nationCodeChanged)
                {
                    VeldarenAddrAPI.requestRegisterPushToken(v, true)
                }
            }
        }
        if (endAction != null) {
            endAction!!.run()
        }
    }

    fun getNationIcon(currentNation: String): Int {
        return QUtil.getSiteNationIcon(currentNation)
    }

    fun getNationText(currentNation: String): String {
        return QUtil.siteName(currentNation, true)
    }

    override fun getItemType(position: Int) = R.layout.nation_select_row

    override fun init() {}

    override fun onStop() {}
    override fun onBackPressed(): Boolean = true

}
