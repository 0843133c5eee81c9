/*
 * Reads settings by key from a fixed default table, turns the JSON-valued ones into currency and
 * nation data through Gson, and formats prices with that data. To format a price, the code picks a
 * currency code: the stored user choice, a nation's default, or a code the caller gives. It then
 * looks up that currency's display sign and digit count in the currency data and builds a
 * DecimalFormat pattern from the digit count. Every JSON default is empty, so those lookups return
 * null. Prices then fall back to built-in digit counts and use the currency code as their prefix.
 */
package net.sytador.qpost.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.CurrencyDataInfo;
import net.sytador.qpost.message.data.CurrencyDataNation;
import net.sytador.qpost.message.data.ShiptoNationDataInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's remote settings. No remote config service is served here, so every key keeps its
 * default value (DEFAULTS); the JSON settings (currencies, ship-to nations, default sites) are
 * then absent and their readers get null or an empty value.
 */
public class FirebaseRemoteManager {
    private static final String KEY_CURRENCY = "currency_data";
    private static final String KEY_SHIPTO_NATION = "shipto_nation";
    private static final String KEY_MAJOR_SHIPTO_NATION = "major_shipto_nation";
    private static final String KEY_DEFAULT_SITE = "default_site";

    /**
     * Holds only the keys put below; getConfigValue turns any other key into "".
     */
    private static final HashMap<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("reset_intro_image_time", "");
        DEFAULTS.put("shop_url_minishop_open", "");
        DEFAULTS.put("store_templete_order", "");
        DEFAULTS.put("in_site_add", "");
        DEFAULTS.put("minishop_brandmon_sidemenu", "");
        // This is the only non-empty default; the JSON keys below stay "", so fromConfig returns
        // null for them.
        DEFAULTS.put("livecast_nonloginuser_likecount", "0");
        DEFAULTS.put(KEY_CURRENCY, "");
        DEFAULTS.put(KEY_SHIPTO_NATION, "");
        DEFAULTS.put(KEY_MAJOR_SHIPTO_NATION, "");
        DEFAULTS.put(KEY_DEFAULT_SITE, "");
    }

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Applies the fetched values; with no remote service there is nothing to fetch. */
    public static void initConfig() {
    }

    /** The value of key, "" for an unknown key. */
    public static String getConfigValue(String key) {
        // A null key and a key missing from DEFAULTS both end up as "".
        String value = key == null ? null : DEFAULTS.get(key);
        return value == null ? "" : value;
    }

    /**
     * Parses a key's JSON into the given type, returning null for an empty value or when Gson
     * throws on malformed JSON, so every caller must handle null.
     */
    private static <T> T fromConfig(String key, java.lang.reflect.Type type) {
        String json = getConfigValue(key);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static CurrencyDataNation getCurrencyDataInfoRemote() {
        return fromConfig(KEY_CURRENCY, CurrencyDataNation.class);
    }

    public static ShiptoNationDataInfo getShiptoNationRemote() {
        return fromConfig(KEY_SHIPTO_NATION, ShiptoNationDataInfo.class);
    }

    public static ArrayList<String> getRemoteMajorShiptoNation() {
        // The anonymous TypeToken keeps the generic element type for Gson, and a null result
        // becomes an empty list so callers can iterate without a check.
        ArrayList<String> list = fromConfig(KEY_MAJOR_SHIPTO_NATION, new TypeToken<ArrayList<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static HashMap<String, String> getDefaultSiteRemote() {
        HashMap<String, String> map = fromConfig(KEY_DEFAULT_SITE, new TypeToken<HashMap<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    // ---- prices ----

    /** The currency the user chose, else the nation's default. */
    public static String getCurrency() {
        return SharedPreferenceManager.getInstance().getCurrencyCode();
    }

    public static void clearCurrncyCode() {
        SharedPreferenceManager.getInstance().setCurrencyCode(null);
    }

    private static String nationCurrency(String nationCd) {
        // The match ignores case, so "sg" becomes "SG" and gives "SGD"; null and unlisted codes,
        // including the "QB" from getQBCurrencyPrice, give "USD".
        String nation = nationCd == null ? "" : nationCd.toUpperCase(Locale.ROOT);
        switch (nation) {
            case "SG": return "SGD";
            case "MY": return "MYR";
            case "ID": return "IDR";
            case "CN": return "CNY";
            case "HK": return "HKD";
            case "JP": return "JPY";
            default: return "USD";
        }
    }

    /**
     * Matches code, ignoring case, against the entries of nationCd's currency list; returns null
     * when the currency data, the code or that list is missing, or when no entry matches.
     */
    private static CurrencyDataInfo currencyInfo(String nationCd, String code) {
        CurrencyDataNation data = getCurrencyDataInfoRemote();
        if (data == null || code == null) return null;
        ArrayList<CurrencyDataInfo> list = data.getArrCurrencyDataInfo(nationCd);
        if (list == null) return null;
        for (CurrencyDataInfo info : list) {
            if (code.equalsIgnoreCase(info.getCode())) return info;
        }
        return null;
    }

    /** price as "SGD 1,200.50": the currency's sign from the currency data when known, else its code. */
    private static String format(double price, String nationCd, String code, boolean withSign) {
        CurrencyDataInfo info = currencyInfo(nationCd, code);
        // The default is 0 digits for these four codes and 2 for all others; a parseable dispDigit
        // from the currency data overrides it, and an unparseable one keeps the default.
        int digits = "IDR".equals(code) || "JPY".equals(code) || "KRW".equals(code) || "VND".equals(code) ? 0 : 2;
        if (info != null) {
            try {
                digits = Integer.parseInt(info.getDispDigit());
            } catch (Exception ignored) {
            }
        }
        // The digits become optional decimals. With 2, the pattern is "#,##0.##", so 1200.5 gives
        // "1,200.5" and 1200 gives "1,200". With 0, it is "#,##0", and 1200.5 rounds half-even to
        // "1,200".
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) pattern.append('#');
        }
        String number = new DecimalFormat(pattern.toString()).format(price);
        if (!withSign) return number;
        // A non-empty sign is put before the number with no space; otherwise the code and a space
        // are used, or the bare number when the code is null or empty.
        if (info != null && !TextUtils.isEmpty(info.getDisp())) return info.getDisp() + number;
        return TextUtils.isEmpty(code) ? number : code + " " + number;
    }

    public static String getCurrencyPrice(double price) {
        // The device's nation selects the currency list, and the user's chosen code selects the
        // entry in it.
        return format(price, DeviceInfo.getNationCode(), getCurrency(), true);
    }

    public static String getCurrencyPrice(String price) {
        // QUtil turns the text into a double before formatting.
        return getCurrencyPrice(QUtil.getDoubleValueToString(price));
    }

    /** price in the default currency of nationCd (a site's own price). */
    public static String getCurrencyPrice(double price, String nationCd) {
        return getCurrencyPrice(price, nationCd, true);
    }

    public static String getCurrencyPrice(double price, String nationCd, boolean withSign) {
        // With withSign false, only the formatted number is returned.
        return format(price, nationCd, nationCurrency(nationCd), withSign);
    }

    public static String getCurrencyPriceFromCode(double price, String currencyCode) {
        return format(price, DeviceInfo.getNationCode(), currencyCode, true);
    }

    /** price on the QB site, in its currency. */
    public static String getQBCurrencyPrice(double price) {
        // "QB" is passed as a nation, so nationCurrency gives "USD", and currencyInfo looks in the
        // "QB" list.
        return getCurrencyPrice(price, "QB");
    }
}
