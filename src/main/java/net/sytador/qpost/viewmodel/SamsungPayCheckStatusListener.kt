/*
 * Reports Samsung Pay availability to the web page by calling window[callback] with 'Y' or 'N'.
 * The call is guarded, so nothing runs when the page lacks that function.
 */
package net.sytador.qpost.viewmodel

import android.os.Bundle

import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener

class SamsungPayCheckStatusListener(private val callback: String, private val webViewModel: WebViewModel) : StatusListener {

    /**
     * Both SPAY_READY and SPAY_NOT_READY yield 'Y'. Any other status, and onFail, yields 'N'. With
     * callback "spayCheck" the script is javascript:if(window.spayCheck) window.spayCheck('Y');
     */
    override fun onSuccess(status: Int, bundle: Bundle) {
        when (status) {
            SpaySdk.SPAY_READY -> {
                webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "Y"))
            }
            SpaySdk.SPAY_NOT_READY -> {
                // 업데이트가 필요한 상태도 사용 가능으로 알린다.
                webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "Y"))
            }
            else -> {
                webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "N"))
            }
        }
    }

    override fun onFail(errorCode: Int, bundle: Bundle) {
        webViewModel.executeJavascriptFunction(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "N"))
    }
}
