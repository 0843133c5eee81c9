package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.ui.web.samsung.SPAYInAppPayInfo
import net.sytador.qpost.ui.web.samsung.SamsungPayManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.biometric.BiometricAuthConfig
import net.sytador.qpost.util.biometric.BiometricDataManager
import net.sytador.qpost.util.biometric.BiometricDeleteResult
import net.sytador.qpost.util.biometric.BiometricManager
import net.sytador.qpost.util.biometric.BiometricUtils
import net.sytador.qpost.util.biometric.CustNonBiometricsDeleteResult
import net.sytador.qpost.util.biometric.CustNonBiometricsSaveResult
import net.sytador.qpost.util.biometric.QCoinPwdSaveResult
import net.sytador.qpost.util.biometric.util.BiometricsSaveResult
import net.sytador.qpost.util.biometric.util.QKeyStoreManager

// The nested bridge exposes JavaScript-callable methods for biometric login,
// non-biometric auth storage, Samsung Pay in-app payment, friend selection,
// tweets and SNS login info.
open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {
    var samsungPayManager: SamsungPayManager? = null

    inner class CommonWebViewBridge {
        /*********************************************************************************
         *   Samsung Pay
         **********************************************************************************/

        private inner class SamsungInAppPayListener : PaymentManager.CustomSheetTransactionInfoListener {
            private val resultCallback: String?

            constructor(callback: String?, model: WebViewModel?) {
                resultCallback = callback
            }

            override fun onCardInfoUpdated(selectedCardInfo: CardInfo?, customSheet: CustomSheet?) {
            }

            override fun onSuccess(response: CustomSheetPaymentInfo?, paymentCredential: String, extraPaymentData: Bundle?) {
                executeJsonStringCallback(paymentCredential, resultCallback)
            }

            override fun onFailure(errorCode: Int, errorData: Bundle?) {
                executeJsonStringCallback(errorCode.toString(), resultCallback)
            }
        }

        @JavascriptInterface
        fun requestSamsungInAppPay(paymentJson: String?) {
            handler.post {

                // 결제정보가 없는 경우 return
                if (TextUtils.isEmpty(paymentJson)) return@post

                // 바일 결제 관련 메니저가 없을경우 null 처리를 한다.
                if (samsungPayManager == null) return@post

                // 결제 가능한 상태인지 체킹한다.
                if (!samsungPayManager!!.isPayReady()) return@post
                if (samsungPayManager!!.hasUpdate()) {
                    android.app.AlertDialog.Builder(activity)
                            .setMessage(R.string.spay_update_alert_text)
                            .setPositiveButton(android.R.string.ok) { dialog, which -> // 밀린 업데이트가 있을때 업데이트 페이지로 이동
                                samsungPayManager!!.updateActivate()
                                viewModel.finish()
                            }
                            .setNegativeButton(android.R.string.cancel, null).setCancelable(false).create().show()
                    return@post
                }

                // 결제 정보 객체를 생성한다.
                val paymentInfo = Gson().fromJson(paymentJson, SPAYInAppPayInfo::class.java)

                // Web 정보가 잘못된 경우 null 처리를 한다.
                if (paymentInfo == null || paymentInfo.amount == null) return@post

                // Callback이 없을 경우 Return 처리한다.
                val resultCallback = paymentInfo.resultCallback
                if (TextUtils.isEmpty(resultCallback)) return@post

                // 결제를 시작한다.
                samsungPayManager!!.requestInAppPay(paymentInfo, SamsungInAppPayListener(resultCallback, this@WebViewModel))
            }
        }

        /**
         * 기기 생체인증 및 설정 값 전달
         *
         * @param key
         * @param func_name
         */
        @JavascriptInterface
        fun getBiometricAuthConfig(key: String?, func_name: String?) {
            handler.post {
                if (TextUtils.isEmpty(func_name)) {
                    return@post
                }
                Log.i("Biometri", "getBiometricAuthConfig key:$key")
                val config = BiometricAuthConfig()
                if (!TextUtils.isEmpty(key)) {
                    config.key = key
                }
                if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(FacebookSdk.getApplicationContext())) {
                    config.isEnabled = true

                    // 생채 인증 사용
                    if (BiometricUtils.isFingerprintAvailable(FacebookSdk.getApplicationContext())) {
                        config.isRegister = true
                        if (!TextUtils.isEmpty(key)) {
                            var contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains(key)
                            if (!contains) {
                                val qCoinPwdKey = SharedPreferenceManager.getInstance().qcoinAddress
                                if (QUtil.safeEqual(key, "QCOIN_FINDPW")) {
                                    contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains(qCoinPwdKey)
                                } else if (QUtil.safeEqual(key, qCoinPwdKey)) {
                                    contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains("QCOIN_FINDPW")
                                }
                            }
                            // 등록되어 있다면 변경되었는지 여부 체크 ( Enroll )
                            if (contains) {
                                val biometricManager = BiometricManager(activity)
                                val isChanged = biometricManager.isChangedBiometricAuth()
                                // 생체인증이 변경되었다면
                                if (isChanged) {
                                    BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
                                    QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                                    config.isChanged = true
                                } else {
                                    config.isSetting = true
                                }
                            }
                        }
                    } else {
                        // 설정값이 존재한다면
                        if (!TextUtils.isEmpty(key)) {
                            val biometricManager = BiometricManager(activity)
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
                            QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                            if (biometricManager.isChangedBiometricAuth()) {
                                config.isChanged = true
                            }
                        }
                    }
                }
                val response = Gson().toJson(config)
                val executeJs = String.format("javascript:if(window.%s)%s('%s');", func_name, func_name, response)
                executeJavascriptFunction(executeJs)
            }
        }

        /**
         * 생체인증 설정 및 저장
         *
         * @param setting
         * @param key
         * @param value
         * @param func_name
         */
        @JavascriptInterface
        fun saveBiometricInfo(setting: String?, key: String, value: String?, func_name: String?) {
            handler.post {
                if ("Y".equals(setting, ignoreCase = true)) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(func_name) && !TextUtils.isEmpty(value)) {
                        val biometricManager = BiometricManager(activity)
                        biometricManager.authenticate(SaveBiometricInfoCallback(value, key, this@WebViewModel, func_name, biometricManager))
                    } else {
                        val result = BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", key)
                        val resultJson = Gson().toJson(result)
                        executeJsonStringCallback(resultJson, func_name)
                    }
                } else {
                    var result: QCoinPwdSaveResult
                    if (!TextUtils.isEmpty(key)) {
                        val qCoinPwdKey = SharedPreferenceManager.getInstance().qcoinAddress
                        // 비밀번호 저장소에 데이터 제거
                        BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData(key)
                        if (key == qCoinPwdKey) {
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("QCOIN_FINDPW")
                        } else if (key == "QCOIN_FINDPW") {
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData(qCoinPwdKey)
                        }
                        // KeyStore에 저장된 키값 제거 처리
                        QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                        result = QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_OK, "삭제 성공", key)
                    } else {
                        result = QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_DELETE_FAIL, "삭제 실패", key)
                    }
                    val resultJson = Gson().toJson(result)
                    executeJsonStringCallback(resultJson, func_name)
                }
            }
        }

        /**
         * 생체인증 요청
         *
         * @param key
         * @param func_name
         */
        @JavascriptInterface
        fun requestBiometricAuth(key: String?, func_name: String?) {
            val biometricManager = BiometricManager(activity)
            biometricManager.authenticate(RequestBiometricAuthCallback(key, this@WebViewModel, func_name))
        }

        /**
         * 설정된 생체인증 및 비밀번호 정보 전달
         *
         * @param func
         */
        @JavascriptInterface
        fun getBiometricTotalConfig(func: String?) {
            val custNo = SharedPreferenceManager.getInstance().encCustNo
            val biometricManager = BiometricDataManager(FacebookSdk.getApplicationContext())
            val biometricTotalConfig = biometricManager.getBiometricTotalConfig(custNo)
            val resultJson = Gson().toJson(biometricTotalConfig)
            executeJsonStringCallback(resultJson, func)
        }

        /**
         * 디바이스에 저장된 생체 비밀번호 삭제
         *
         * @param key:: 삭제 하고자 하는 키값 ( key 값이 주어 지지 않은 경우 삭제 안된다.)
         * @param func
         */
        @JavascriptInterface
        fun deleteBiometricConfig(key: String?, func: String?) {
            handler.post {
                var result: BiometricDeleteResult
                if (!TextUtils.isEmpty(key)) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    // 비밀번호 저장소에 데이터 제거
                    val biometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    biometricDataManager.deleteBiometricsData(key)
                    if (key == custNo) {
                        biometricDataManager.deleteBiometricsData("QCOIN_FINDPW")
                    } else if (key == "QCOIN_FINDPW") {
                        biometricDataManager.deleteBiometricsData(custNo)
                    }
                    result = BiometricDeleteResult(0, "삭제 성공")
                } else {
                    result = BiometricDeleteResult(-1, "삭제 실패")
                }
                val resultJson = Gson().toJson(result)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * 생체인증이 아닌 경우 정보 로드
         *
         * @param key     key값
         * @param func 전달 함수명
         */
        @JavascriptInterface
        fun getAuthInfoWithoutBiometric(key: String?, func: String?) {
            val custNo = SharedPreferenceManager.getInstance().encCustNo
            val result = BiometricDataManager(FacebookSdk.getApplicationContext()).loadNonBiometricsData(custNo, key)
            val resultJson = Gson().toJson(result)
            executeJsonStringCallback(resultJson, func)
        }

        /**
         * 생체 인증이 아닌 정보 저장
         *
         * @param key
         * @param data
         * @param func
         */
        @JavascriptInterface
        fun saveAuthInfoWithoutBiometric(key: String?, data: String?, func: String?) {
            handler.post {
                var saveResult: CustNonBiometricsSaveResult
                saveResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Api 18 미만은 지원하지 않음
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NOT_SUPPORT_VERSION)
                } else if (TextUtils.isEmpty(key)) {
                    // key값 체크
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_KEY)
                } else if (TextUtils.isEmpty(data)) {
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_DATA)
                } else if (DeviceInfo.isLogin()) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    val nonBiometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    nonBiometricDataManager.saveNonBiometricsData(custNo, key, data)
                    nonBiometricDataManager.updateOtherApp(custNo)
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_SUCCESS)
                } else {
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_FAIL)
                }
                val resultJson = Gson().toJson(saveResult)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * 생체인증이 아닌 로컬 전용 정보 삭제
         * - 로그인 여부 판단안함
         *
         * @param key
         * @param func
         */
        @JavascriptInterface
        fun deleteAuthInfoWithoutBiometric(key: String?, func: String?) {
            handler.post {
                val result: CustNonBiometricsDeleteResult
                if (!TextUtils.isEmpty(key)) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    val nonBiometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    result = nonBiometricDataManager.deleteNonBiometricsData(custNo, key)
                    nonBiometricDataManager.deleteNonBiometricDataOtherApp(custNo, key)
                } else {
                    result = CustNonBiometricsDeleteResult(key, CustNonBiometricsDeleteResult.RETURN_CODE_NO_KEY)
                }
                val resultJson = Gson().toJson(result)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * SNS 로그인 정보 설정
         *
         * @param sns_cd    sns 구분값
         * @param login_src login 구분값
         * @param sns_email email
         * @param sns_uid   고유번호
         * @param sns_name  이름
         */
        @JavascriptInterface
        fun setSnsLoginInfo(sns_cd: String?, login_src: String?, sns_email: String?, sns_uid: String?, sns_name: String?) {
            handler.post {
                Log.i(tag, "setSnsLoginInfo $sns_cd / $login_src / $sns_email / $sns_uid / $sns_name")
                val intent = Intent()
                intent.putExtra("snsCD", sns_cd)
                intent.putExtra("login_src", login_src)
                intent.putExtra("sns_email", sns_email)
                intent.putExtra("sns_uid", sns_uid)
                intent.putExtra("sns_name", sns_name)
                activity!!.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        /**************************************************************************
         * 웹에서 스토어홈 설정 호출할때
         */
        @JavascriptInterface
        fun goStoreHomeSetting() {
            handler.post { }
        }

        /**********************************************************************
         * 트윗 작성 페이지 열기
         */
        @JavascriptInterface
        fun sendTweet() {
            handler.post {
                StartActivityManager(activity)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx")
                        .start()
            }
        }

        @JavascriptInterface
        fun getSelectedQfriends(callBack: String?) {
            handler.post { getSelectedQfriends("N", callBack) }
        }

        @JavascriptInterface
        fun getSelectedQfriends(multi: String?, callBack: String?) {
            handler.post {
                val intent = Intent(activity, FriendSelectionActivity::class.java)
                intent.putExtra("pageCD", PageLogDao.Companion.getPageNumber("IFR"))
                intent.putExtra("pageHistory", viewModel.page)
                intent.putExtra("data", FriendInfo())
                intent.putExtra("callback", callBack)
                if (TextUtils.isEmpty(multi) || "N".equals(multi, ignoreCase = true)) {
                    intent.putExtra("count", 1)
                } else {
                    intent.putExtra("count", 0)
                }
                activity.startActivity(intent)
            }
        }
    }
}
