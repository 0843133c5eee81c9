/*
 * Turns each biometric prompt outcome into a CustBiometricsLoadResult, serialises it with Gson and
 * hands the JSON to the web view model's executeJsonStringCallback under funcName, so the page
 * gets one result per attempt. Success loads the stored data for the saved encrypted customer
 * number and key. Failure, cancel and change build the result directly, and a change also wipes
 * the stored data.
 */
package net.sytador.qpost.viewmodel

import androidx.biometric.BiometricPrompt

import com.facebook.FacebookSdk
import com.google.gson.Gson

import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.biometric.BiometricDataManager
import net.sytador.qpost.util.biometric.BiometricSimpleListener
import net.sytador.qpost.util.biometric.CustBiometricsLoadResult
import net.sytador.qpost.util.biometric.util.QKeyStoreManager

/**
 * 생체정보 인증 리스너를 정의 하기 위한 클래스
 */
class BiometricAuthListener(private val key: String?, private val webViewModel: WebViewModel, private val funcName: String?) : BiometricSimpleListener() {

    /**
     * Reads the encrypted customer number from shared preferences and loads the biometric data
     * saved for it under key; that load result is what the page receives.
     */
    override fun onSucceeded() {
        val encCustNo = SharedPreferenceManager.getInstance().encCustNo

        val result = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).loadBiometricsData(encCustNo, key)
        val resultJson = Gson().toJson(result)
        webViewModel.executeJsonStringCallback(resultJson, funcName)
    }

    override fun onFailed(errorCode: Int) {
        val result = CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_FAIL, "생체 인식 실패", key)
        // Only the two lockout codes are mapped to their own error codes; any other errorCode
        // leaves errorCode as the constructor set it, with the generic fail result.
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT -> result.errorCode = CustBiometricsLoadResult.ERROR_LOCKOUT
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> result.errorCode = CustBiometricsLoadResult.ERROR_LOCKOUT_PERMANENT
        }
        val resultJson = Gson().toJson(result)
        webViewModel.executeJsonStringCallback(resultJson, funcName)
    }

    override fun onCancelled() {
        val result = CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CANCELED, "생체 인식 취소", key)
        val resultJson = Gson().toJson(result)
        webViewModel.executeJsonStringCallback(resultJson, funcName)
    }

    override fun onBiometricChanged() {
        val result = CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CHANGED, "생체 인식 정보 변경", key)
        val resultJson = Gson().toJson(result)
        webViewModel.executeJsonStringCallback(resultJson, funcName)

        // After the page has been told, deletes every stored biometric entry and removes the
        // keystore key under this alias.
        BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
        QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
    }
}
