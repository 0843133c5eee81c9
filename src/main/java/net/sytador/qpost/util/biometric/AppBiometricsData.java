/*
 * Ties a customer number to two JSON lists of BiometricData entries: one for entries with
 * biometrics and one for entries without. Both getters create an empty list when the field is
 * null, so callers never get null.
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppBiometricsData {

    @SerializedName("custNo")
    private String custNo;
    @SerializedName("authData")
    private ArrayList<BiometricData> authData;
    @SerializedName("authDataWithoutBiometric")
    private ArrayList<BiometricData> nonBiometricAuthData;

    public AppBiometricsData(String custNo, ArrayList<BiometricData> authData, ArrayList<BiometricData> nonBiometricAuthData) {
        this.custNo = custNo;
        this.authData = authData;
        this.nonBiometricAuthData = nonBiometricAuthData;
    }

    public String getCustNo() {
        return custNo;
    }

    public ArrayList<BiometricData> getAuthData() {
        // A field is null when the constructor was given null or the JSON had no matching key. The
        // list returned is the stored one, so callers who add to it change this object.
        if (authData == null) {
            authData = new ArrayList<>();
        }
        return authData;
    }

    public ArrayList<BiometricData> getNonBiometricAuthData() {
        if (nonBiometricAuthData == null) {
            nonBiometricAuthData = new ArrayList<>();
        }
        return nonBiometricAuthData;
    }

}
