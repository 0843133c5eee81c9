/*
 * List of customer records whose getters return null instead of throwing when the list is empty or
 * the index is out of range; getData() returns the first record.
 */
package net.sytador.qpost.util.biometric;

import java.util.ArrayList;

/**
 * CustBiometricsData list 관리 Wrapper 클래스
 */
public class CustBiometricsList extends ArrayList<CustBiometricsData> {

    public CustBiometricsData getData() {
        if (size() > 0) {
            return get(0);
        } else {
            return null;
        }
    }

    public CustBiometricsData getData(int index) {
        if (index < 0 || size() <= index) {
            return null;
        }
        return get(index);
    }
}
