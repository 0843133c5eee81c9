/*
 * Reports the result of a biometric save prompt back to the web page as JSON through the view
 * model's callback named by funcName. Each outcome builds a BiometricsSaveResult that carries the
 * caller's key and a status code, serialises it with Gson, and sends it with
 * executeJsonStringCallback. Only success stores data. A changed enrolment wipes all stored
 * biometric data and the "sytador_fingerprint" keystore entry before reporting failure.
 */
package net.sytador.qpost.viewmodel

import android.hardware.biometrics.BiometricPrompt
import com.facebook.FacebookSdk
import com.google.gson.Gson
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.biometric.BiometricDataManager
import net.sytador.qpost.util.biometric.BiometricManager
import net.sytador.qpost.util.biometric.BiometricSimpleListener
import net.sytador.qpost.util.biometric.CustBiometricsLoadResult
import net.sytador.qpost.util.biometric.util.BiometricsSaveResult
import net.sytador.qpost.util.biometric.util.QKeyStoreManager

class SaveBiometricInfoListener(private val value: String?, private val key: String, private val webViewModel: WebViewModel, private val funcName: String?, private val biometricManager: BiometricManager) : BiometricSimpleListener() {

    /**
     * Stores value under the encrypted customer number first, then notifies the page, and only
     * after that calls updateOtherApp and writes an empty string as the QCoin private-key JSON.
     */
    override fun onSucceeded() {
        val encCustNo = SharedPreferenceManager.getInstance().encCustNo
        val biometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
        biometricDataManager.saveBiometricsData(encCustNo, value)
        var biometricsSaveResult = BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", key)
        val json = Gson().toJson(biometricsSaveResult);
        webViewModel.executeJsonStringCallback(json, funcName)
        biometricDataManager.updateOtherApp(encCustNo)
        SharedPreferenceManager.getInstance().saveQCoinPrivateKeyJson("")
    }

    override fun onFailed(errorCode: Int) {
        var biometricsSaveResult = BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", key)
        // Only the two lockout codes change errorCode. Any other prompt error leaves errorCode as
        // the constructor set it, so the page sees a plain RESULT_FAIL_BIOMETRIC.
        when(errorCode) {
            BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT -> {
                biometricsSaveResult.errorCode = CustBiometricsLoadResult.ERROR_LOCKOUT
            }
            BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> {
                biometricsSaveResult.errorCode = CustBiometricsLoadResult.ERROR_LOCKOUT_PERMANENT
            }
        }
        val json = Gson().toJson(biometricsSaveResult);
        webViewModel.executeJsonStringCallback(json, funcName)

    }

    override fun onCancelled() {
        val biometricsSaveResult = BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", key)
        val json = Gson().toJson(biometricsSaveResult)
        webViewModel.executeJsonStringCallback(json, funcName)
        // On cancel, the "sytador_fingerprint" key is removed only when the biometric enrolment has
        // changed.
        if (biometricManager.isChangedBiometricAuth) {
            QKeyStoreManager.getInstance().removeKey("sytador_fingerprint");
        }
    }

    /**
     * Runs cleanup before the callback. Passing "all" deletes every stored biometric record, not
     * just this customer's, and the result is tagged ERROR_FAILED_DELETE_ENTRY.
     */
    override fun onBiometricChanged() {
        BiometricDataManager(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
        QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
        var biometricsSaveResult = BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", key)
        biometricsSaveResult.errorCode = CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY
        val json = Gson().toJson(biometricsSaveResult);
        webViewModel.executeJsonStringCallback(json, funcName)
    }
}
