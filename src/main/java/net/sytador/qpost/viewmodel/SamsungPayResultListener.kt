/*
 * Relays the outcome of a Samsung Pay custom-sheet payment to the web page as a JSON result passed
 * to window[resultCallback]. On success the vendorData JSON is parsed into SPAYPayResultInfo, and
 * the card and shipping address from the sheet are added. On failure a new SPAYPayResultInfo
 * carries only the false flag and the error code as a string.
 */
package net.sytador.qpost.viewmodel

import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

import net.sytador.qpost.ui.web.samsung.SPAYPayResultInfo
import net.sytador.qpost.ui.web.samsung.SamsungPayManager

/**
 * <pre>
 * 삼성페이 결제 응답 리스너.
</pre> *
 */
class SamsungPayResultListener(private val resultCallback: String, private val webViewModel: WebViewModel) : PaymentManager.CustomSheetTransactionInfoListener {

    override fun onSuccess(result: CustomSheetPaymentInfo, vendorData: String, requestCode: Bundle) {
        // When vendorData is null or empty, nothing is sent to the page. An exception while
        // reading the sheet or parsing is printed and likewise sends nothing.
        if (!TextUtils.isEmpty(vendorData)) {
            try {
                val cardInfo = result.cardInfo
                // The cast expects an AddressControl under SamsungPayManager.SHIPPING_ADDRESS_ID;
                // a control of any other type throws into the catch.
                val shippingAddressAddressControl = result.customSheet
                        .getSheetControl(SamsungPayManager.SHIPPING_ADDRESS_ID) as AddressControl
                val shippingAddress = shippingAddressAddressControl.address

                val gson = Gson()
                val resultInfo = gson.fromJson(vendorData, SPAYPayResultInfo::class.java)
                resultInfo.setCardInfo(cardInfo)
                resultInfo.setAddressInfo(shippingAddress)
                resultInfo.setSuccYn(true)
                resultInfo.setResultCode("0")
                val resultJson = gson.toJson(resultInfo)

                // resultJson is encoded a second time, so the page receives a JSON string literal,
                // e.g. window.cb("{...}"), rather than an object, and must parse it itself.
                webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, gson.toJson(resultJson)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(errCode: Int, errData: Bundle) {
        try {
            val resultInfo = SPAYPayResultInfo()
            resultInfo.setSuccYn(false)
            resultInfo.setResultCode(errCode.toString())
            val gson = Gson()
            val resultJson = gson.toJson(resultInfo)

            webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, gson.toJson(resultJson)))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCardInfoUpdated(selectedCardInfo: CardInfo, customSheet: CustomSheet) {
    }
}
