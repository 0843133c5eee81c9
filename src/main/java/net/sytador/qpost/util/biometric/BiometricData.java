package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One key and its stored value, as the biometric data shared between the apps lists them
 * (AppBiometricsData). Two entries are equal when key and value are.
 */
public class BiometricData {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public BiometricData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiometricData)) return false;
        BiometricData other = (BiometricData) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
