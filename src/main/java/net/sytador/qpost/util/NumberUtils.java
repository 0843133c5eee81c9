package net.sytador.qpost.util;

/**
 * Number checks on text.
 */
public class NumberUtils {

    /** True when value is one or more ASCII digits. */
    public static boolean isNumeric(String value) {
        if (value == null || value.isEmpty()) return false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < '0' || c > '9') return false;
        }
        return true;
    }
}
