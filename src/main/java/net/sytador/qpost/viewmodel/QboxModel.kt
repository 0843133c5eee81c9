/*
 * Holds a screen's account figures: login and wallet flags, profile and coin text, coin amount,
 * message and coupon counts, two sets of order-stage counts (plain and Quube-suffixed) and badge
 * counts. Each value lives in a private MutableLiveData exposed read-only, and the host pushes
 * fresh values through the matching setter. Formatting helpers turn numbers into display text with
 * thousands grouping, a digit cap or a smaller text size. isQuube and isCallPointVisible answer
 * visibility questions straight from DeviceInfo.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat
import net.sytador.qpost.data.sharedPreference.DeviceInfo

class QboxModel : BaseViewModel() {

    /**
     * Every field follows one pattern: writes go through the private MutableLiveData, while
     * observers see only the LiveData getter.
     */
    private val _isLogin = MutableLiveData<Boolean>()
    val isLogin: LiveData<Boolean> get() = _isLogin

    private val _isQcoinWallet = MutableLiveData<Boolean>()
    val isQcounWallet: LiveData<Boolean> get() = _isQcoinWallet

    private val _profileName = MutableLiveData<String>()
    val profileName: LiveData<String> get() = _profileName

    private val _qcoinTitle = MutableLiveData<String>()
    val qcoinTitle: LiveData<String> get() = _qcoinTitle

    private val _qcoinAmount = MutableLiveData<Double>()
    val qcoinAmount: LiveData<Double> get() = _qcoinAmount

    private val _callPoint = MutableLiveData<Int>()
    val callPoint: LiveData<Int> get() = _callPoint

    private val _qpostMsg = MutableLiveData<Int>()
    val qpostMsg: LiveData<Int> get() = _qpostMsg

    private val _couponCount = MutableLiveData<Int>()
    val couponCount: LiveData<Int> get() = _couponCount

    private val _orderWaitingPay = MutableLiveData<Int>()
    val orderWaitingPay: LiveData<Int> get() = _orderWaitingPay

    private val _orderShippingRequest = MutableLiveData<Int>()
    val orderShippingRequest: LiveData<Int> get() = _orderShippingRequest

    private val _orderShippingDelivery = MutableLiveData<Int>()
    val orderShippingDelivery: LiveData<Int> get() = _orderShippingDelivery

    private val _orderConfirmDelivery = MutableLiveData<Int>()
    val orderConfirmDelivery: LiveData<Int> get() = _orderConfirmDelivery

    private val _orderWaitingPayQuube = MutableLiveData<Int>()
    val orderWaitingPayQuube: LiveData<Int> get() = _orderWaitingPayQuube

    private val _orderShippingRequestQuube = MutableLiveData<Int>()
    val orderShippingRequestQuube: LiveData<Int> get() = _orderShippingRequestQuube

    private val _orderShippingDeliveryQuube = MutableLiveData<Int>()
    val orderShippingDeliveryQuube: LiveData<Int> get() = _orderShippingDeliveryQuube

    private val _orderConfirmDeliveryQuube = MutableLiveData<Int>()
    val orderConfirmDeliveryQuube: LiveData<Int> get() = _orderConfirmDeliveryQuube

    private val _isQuubeOrder = MutableLiveData<Boolean>()
    val isQuubeOrder: LiveData<Boolean> get() = _isQuubeOrder

    private val _badgeCancel = MutableLiveData<Int>()
    val badgeCancel: LiveData<Int> get() = _badgeCancel

    private val _badgeToday = MutableLiveData<Int>()
    val badgeToday: LiveData<Int> get() = _badgeToday

    private val _badgeGoods = MutableLiveData<Int>()
    val badgeGoods: LiveData<Int> get() = _badgeGoods

    /**
     * Only the login and wallet flags get defaults; every other LiveData stays null until its
     * setter runs, which the null-tolerant format helpers cover by printing "0".
     */
    override fun init() {
        _isQcoinWallet.value = false
        _isLogin.value = false
    }

    override fun onStop() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * True only when the nation code stored in DeviceInfo equals "QB".
     */
    fun isQuube(): Boolean {
        val nationCD = DeviceInfo.getNationCode()
        if ("QB" == nationCD) {
            return true
        }
        return false
    }

    /**
     * Reads login state from DeviceInfo rather than the isLogin LiveData, and stays false for the
     * "QB" nation even when logged in.
     */
    fun isCallPointVisible(): Boolean {
        return (DeviceInfo.isLogin()) && (!isQuube())
    }

    /**
     * Groups thousands, so 1234567 gives "1,234,567"; null gives "0".
     */
    fun getDecimalFormat(count: Int?): String {
        return if (count != null) {
            DecimalFormat("#,###").format(count)
        } else {
            "0"
        }
    }

    /**
     * Groups thousands and keeps at most two decimals, rounding half-even: 1234.567 gives
     * "1,234.57" and 1234.5 gives "1,234.5"; null gives "0".
     */
    fun getDecimalDigitFormat(count: Double?): String {
        return if (count != null) {
            DecimalFormat("####,###.##").format(count)
        } else {
            "0"
        }
    }

    /**
     * Caps the label, so 1000 gives "999+" while 999 stays "999"; getTextSize3digits uses the same
     * 999 threshold to drop the size from 20 to 18.
     */
    fun getMax3digits(count: Int): String {
        return if (count > 999) "999+" else "$count"
    }

    fun getTextSize3digits(count: Int): Float {
        return if (count > 999) 18f else 20f
    }

    /**
     * Same cap at two digits: 100 gives "99+", while 99 stays "99".
     */
    fun getMax2digits(count: Int): String {
        return if (count > 99) "99+" else "$count"
    }

    /**
     * Each setter uses setValue, which LiveData allows only on the main thread, and observers are
     * notified even when the new value equals the old one.
     */
    fun setIsLogin(loggedIn: Boolean) {
        _isLogin.value = loggedIn
    }

    fun setIsQcoinWallet(qcoinWallet: Boolean) {
        _isQcoinWallet.value = qcoinWallet
    }

    fun setQcoinAmount(count: Double) {
        _qcoinAmount.value = count
    }

    fun setProfileName(name: String) {
        _profileName.value = name
    }

    fun setQcoinTitle(name: String) {
        _qcoinTitle.value = name
    }

    fun setCallPoint(count: Int) {
        _callPoint.value = count
    }

    fun setQpostMsg(count: Int) {
        _qpostMsg.value = count
    }

    fun setCouponCount(count: Int) {
        _couponCount.value = count
    }

    fun setIsQuubeOrder(quubeOrder: Boolean) {
        _isQuubeOrder.value = quubeOrder
    }

    fun setOrderWaitingPay(count: Int) {
        _orderWaitingPay.value = count
    }

    fun setOrderShippingRequest(count: Int) {
        _orderShippingRequest.value = count
    }

    fun setOrderShippingDelivery(count: Int) {
        _orderShippingDelivery.value = count
    }

    fun setOrderConfirmDelivery(count: Int) {
        _orderConfirmDelivery.value = count
    }

    fun setOrderWaitingPayQuube(count: Int) {
        _orderWaitingPayQuube.value = count
    }

    fun setOrderShippingRequestQuube(count: Int) {
        _orderShippingRequestQuube.value = count
    }

    fun setOrderShippingDeliveryQuube(count: Int) {
        _orderShippingDeliveryQuube.value = count
    }

    fun setOrderConfirmDeliveryQuube(count: Int) {
        _orderConfirmDeliveryQuube.value = count
    }

    fun setBadgeCancel(count: Int) {
        _badgeCancel.value = count
    }

    fun setBadgeToday(count: Int) {
        _badgeToday.value = count
    }

    fun setBadgeGoods(count: Int) {
        _badgeGoods.value = count
    }
}
