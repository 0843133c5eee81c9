/*
 * Per-customer biometric record with two maps from auth type to AuthData, one for biometric
 * entries and one for entries kept without biometrics, plus an allowed flag. Adding a biometric
 * entry sets the flag. Removing one deactivates the AuthData but keeps it in the map, while
 * non-biometric entries are deleted outright.
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import net.sytador.qpost.util.biometric.util.EncCustNoData;

/**
 * 생체인증 사용자 선택 설정및 허용설정을 관리하는 클래스(단말에서 사용)
 */
public class CustBiometricsData {

    @SerializedName("encCustNoData")
    private EncCustNoData encCustNoData;

    @SerializedName("biometricsAllowed")
    private boolean biometricsAllowed;

    @SerializedName("authData")
    private Map<String, AuthData> authDataMap;

    @SerializedName("authDataWithoutBiometric")
    private Map<String, AuthData> nonBiometricAuthDataMap;


    public CustBiometricsData() {
        authDataMap = new HashMap<>();
        nonBiometricAuthDataMap = new HashMap<>();
    }


    public CustBiometricsData(EncCustNoData encCustNoData) {
        this.encCustNoData = encCustNoData;
        authDataMap = new HashMap<>();
        nonBiometricAuthDataMap = new HashMap<>();
    }

    /**
     * The null check recreates a map that JSON set to null; an entry with the same auth type is
     * replaced.
     */
    public void addAuthData(String authType, AuthData authData) {
        if (authDataMap == null) {
            authDataMap = new HashMap<>();
        }
        authDataMap.put(authType, authData);
        biometricsAllowed = true;
    }

    @Deprecated
    public void addAuthData(String authType, String authString, String ivSpecString, long saveTime) {
        if (authDataMap == null) {
            authDataMap = new HashMap<>();
        }
        // AuthData takes the IV string first, so the arguments are reordered here.
        authDataMap.put(authType, new AuthData(ivSpecString, authString, saveTime));
        biometricsAllowed = true;
    }

    public void addNonBiometricAuthData(String authType, AuthData nonAuthData) {
        if (nonBiometricAuthDataMap == null) {
            nonBiometricAuthDataMap = new HashMap<>();
        }

        nonBiometricAuthDataMap.put(authType, nonAuthData);
    }

    @Deprecated
    public void addNonBiometricAuthData(String authType, String nonAuthString, String ivSpecString, long saveTime) {
        if (nonBiometricAuthDataMap == null) {
            nonBiometricAuthDataMap = new HashMap<>();
        }

        nonBiometricAuthDataMap.put(authType, new AuthData(ivSpecString, nonAuthString, saveTime));
    }

    /**
     * Deactivates every entry and clears the flag; authDataMap must not be null here.
     */
    public void removeAuthData() {
        for (AuthData item : authDataMap.values()) {
            item.setActive(false);
        }
        biometricsAllowed = false;
    }

    public void removeNonBiometricAuthData() {
        // Replaces the map instead of clearing it, so a map returned earlier by
        // getNonBiometricAuthDataMap keeps its entries.
        nonBiometricAuthDataMap = new HashMap<>();
    }

    public void removeAuthData(String authType) {
        if (authDataMap != null) {
            AuthData authData = authDataMap.get(authType);
            if (authData != null) {
                authData.setActive(false);
            }
            // The flag is recomputed from the map size, and deactivated entries still count, so it
            // turns false only for an empty map; for example, one deactivated entry keeps it true.
            biometricsAllowed = authDataMap.size() > 0;

        } else {
            biometricsAllowed = false;
        }
    }

    public void removeNonBiometricAuthData(String authType) {
        // A missing key or a null map makes this a no-op.
        if (nonBiometricAuthDataMap != null && nonBiometricAuthDataMap.containsKey(authType)) {
            nonBiometricAuthDataMap.remove(authType);
        }
    }


    public boolean isBiometricsAllowed() {
        return biometricsAllowed;
    }

    public Map<String, AuthData> getAuthDataMap() {
        return authDataMap;
    }

    public Map<String, AuthData> getNonBiometricAuthDataMap() {
        return nonBiometricAuthDataMap;
    }


    public EncCustNoData getEncCustNoData() {
        return encCustNoData;
    }
}
