/*
 * A Serializable list of QCoinKeyData entries, each pairing an id and a value with a biometric
 * flag, which Gson maps to "id", "value" and "biometric". The flag is a string:
 * setBiometricEnabled writes "Y" or "N", while the constructor stores whatever string it is given
 * and getBiometricEnabled returns it unchanged.
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 생체 인식 저장된 QCoin data
 */

public class QCoinKeyDataList extends ArrayList<QCoinKeyDataList.QCoinKeyData> implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class QCoinKeyData implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("id")
        private String id;
        @SerializedName("value")
        private String value;
        @SerializedName("biometric")
        private String biometricEnabled;

        public QCoinKeyData(String id, String value, String biometricEnabled) {
            this.id = id;
            this.value = value;
            this.biometricEnabled = biometricEnabled;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getBiometricEnabled() {
            return biometricEnabled;
        }

        /**
         * true stores "Y" and false stores "N", so callers that compare getBiometricEnabled should
         * expect exactly these two strings.
         */
        public void setBiometricEnabled(boolean biometricEnabled) {
            if (biometricEnabled) {
                this.biometricEnabled = "Y";
            }else{
                this.biometricEnabled = "N";
            }
        }
    }
}
