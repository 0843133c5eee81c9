/*
 * One saved key and value pair for JSON storage, with a save time and an active flag. New
 * instances start active, and a stored time of zero is read as a fixed fallback time.
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

public class AuthData {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("saveDate")
    private long saveDate;
    @SerializedName("active")
    private boolean isActive;

    public AuthData(String key, String value, long timeMs) {
        this.key = key;
        this.value = value;
        saveDate = timeMs;
        // New entries are always active until setActive(false) is called.
        isActive = true;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getSaveDate() {
        // Zero means no time was stored. For example, JSON without "saveDate" leaves the long at
        // 0, so the fixed default time is returned instead.
        if (saveDate == 0) {
            return getDefaultTime();
        } else {
            return saveDate;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * saveDate가 저장되지 않은 경우 사용하는 기본 시간
     */
    private long getDefaultTime() {
        // 2019/08/01
        return 1564592400000L;
    }

}
