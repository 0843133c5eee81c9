/*
 * Payment result callback whose completion and failure handlers are both empty, so results and
 * errors are dropped.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.qoo10sdk.PaymentHelper
import net.sytador.qpost.qoo10sdk.Qoo10Exception
import net.sytador.qpost.qoo10sdk.ResponsePaymentInfo

class ChatModelShareMessagePaymentCallBack : PaymentHelper.PaymentResultCallBack {
    override fun onCompleted(paymentInfo: ResponsePaymentInfo) {
    }

    override fun onFailure(exception: Qoo10Exception) {
    }
}
