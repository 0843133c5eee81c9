/*
 * Holds the biometric settings as a Gson-mapped object: device, registration and allow flags, plus
 * maps keyed by auth type. isExistQcoinBiometricInfo decides whether biometric data for the
 * QCOIN_FINDPW auth type is available. When the map says no, it copies a matching private key from
 * SharedPreferenceManager into BiometricDataManager storage and clears the stored key JSON.
 */
package net.sytador.qpost.util.biometric;

import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;

/**
 * Qpost에서 사용되는 생체인증 환경정보
 */
public class BiometricTotalConfig {

    /**
     * Gson maps each field to the JSON key in its annotation; maps with initializers keep them
     * when the key is absent, because the class has a no-argument constructor.
     */
    @SerializedName(value = "biometricsDeviceEnabled")
    private boolean biometricsDeviceEnabled = false;            //생체인증 사용여부

    @SerializedName(value = "biometricsRegistered")
    private boolean biometricsRegistered = false;               //생체인증 등록여부

    @SerializedName(value = "biometricsAllowed")
    private boolean biometricsAllowed = false;                  //생체인증 허용여부

    @SerializedName(value = "authData")
    private HashMap<String, Boolean> authData = new HashMap<>();     //생체인증 항목별 허용여부 > [AUTH_TYPE : YN]

    /**
     * This field has no initializer, so it stays null unless it is set or present in the JSON.
     */
    @SerializedName(value = "authDataSaveDate")
    private HashMap<String, String> authDataSaveDate;

    @SerializedName(value = "authDataWithoutBiometric")
    private HashMap<String, Boolean> nonBiometricAuthData = new HashMap<>();     //생체인증 사용자가 선택하지 않은 알림 > [AUTH_TYPE : YN] 타입

    @SerializedName(value = "appAuthData")
    private HashMap<String, Boolean> appAuthData = new HashMap<>();     //생체인증 사용 기능 > [AUTH_TYPE : YN]

    @SerializedName(value = "appAuthDataWithoutBiometric")
    private HashMap<String, Boolean> appNonBiometricAuthData = new HashMap<>(); // 앱별 사용자가 선택하지 않은 알림 > [AUTH_TYPE : YN]

    public void setBiometricsDeviceEnabled(boolean isEnabled) {
        biometricsDeviceEnabled = isEnabled;
    }

    public void setBiometricsRegistered(boolean isRegistered) {
        biometricsRegistered = isRegistered;
    }

    public void setBiometricsAllowed(boolean isAllowed) {
        biometricsAllowed = isAllowed;
    }

    public void setAuthData(HashMap<String, Boolean> authData) {
        this.authData = authData;
    }

    public void setAuthDateData(HashMap<String, String> authDataSaveDate) {
        this.authDataSaveDate = authDataSaveDate;
    }

    public void setNonBiometricAuthData(HashMap<String, Boolean> nonBiometricAuthData) {
        this.nonBiometricAuthData = nonBiometricAuthData;
    }

    public void setAppAuthData(HashMap<String, Boolean> authData) {
        this.appAuthData = authData;
    }

    public void setAppNonBiometricAuthData(HashMap<String, Boolean> nonBiometricAuthData) {
        this.appNonBiometricAuthData = nonBiometricAuthData;
    }

    public boolean getBiometricsDeviceEnabled() {
        return biometricsDeviceEnabled;
    }

    public boolean isExistQcoinBiometricInfo() {
        // Returns false before any migration unless both the device flag and the registered flag
        // are true.
        if (!biometricsDeviceEnabled) {
            return false;
        }

        if (!biometricsRegistered) {
            return false;
        }

        // Any exception here, such as authData being null after deserialization, falls through to
        // the stored-key check.
        try {
            if (authData.size() > 0 &&
                    authData.get("QCOIN_FINDPW") != null && authData.get("QCOIN_FINDPW")) {
                return true;
            }
        } catch (Exception ignored) {

        }

        String qcoinAddress = SharedPreferenceManager.getInstance().getQcoinAddress();

        if (SharedPreferenceManager.getInstance().hasQCoinPrivateKeyJson() && !TextUtils.isEmpty(qcoinAddress)) {
            // The list entry id is the address plus a suffix; for example, address abc gives
            // abc_q_suffix.
            String qcoinId = qcoinAddress + "_q_suffix";

            boolean isSave = false;
            for (QCoinKeyDataList.QCoinKeyData data : SharedPreferenceManager.getInstance().getQCoinPrivateKeyList()) {
                if (qcoinId.equals(data.getId())) {
                    // Saves under the encrypted customer number, or under DeviceInfo's customer
                    // number when that is empty; every matching entry is saved.
                    String targetCustNo = SharedPreferenceManager.getInstance().getEncCustNo();
                    if (TextUtils.isEmpty(targetCustNo)) {
                        targetCustNo = DeviceInfo.instance.getCustNo();
                    }
                    new BiometricDataManager(FacebookSdk.getApplicationContext()).saveBiometricsData(targetCustNo, data.getValue());
                    isSave = true;
                }
            }

            // The stored key JSON is cleared after the loop even when no entry matched, and the
            // result is whether any entry was saved.
            SharedPreferenceManager.getInstance().saveQCoinPrivateKeyJson("");
            return isSave;

        } else {
            return false;
        }
    }
}
