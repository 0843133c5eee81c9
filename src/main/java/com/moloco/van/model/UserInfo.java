/*
 * Holds a snapshot of device, app and tracking values and turns it into a URL query fragment.
 * Callers fill a Builder through chained setters, then call build() to pass every value into a
 * UserInfo. toParameters() URL-encodes each field with the platform default charset, adds a fixed
 * OS name and a timestamp taken at call time, and appends the custom map as Base64 of its JSON
 * text.
 */
package com.moloco.van.model;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfo {

    /**
     * Resolved once when the class loads, so every encode call in toParameters uses the same
     * charset name.
     */
    private static final String CHARSET = Charset.defaultCharset().name();

    /**
     * Query parameter keys written by toParameters; each of these seventeen constants appears
     * exactly once in the output.
     */
    private static final String CARRIER = "carrier";
    private static final String APP = "app";
    private static final String IDFA = "idfa";
    private static final String DO_NOT_TRACK = "dnt";
    private static final String MODEL = "model";
    private static final String MCC = "mcc";
    private static final String MNC = "mnc";
    private static final String COUNTRY_ISO = "country_iso";
    private static final String NETWORK = "network";
    private static final String TABLET = "tablet";
    private static final String APP_VERSION = "app_version";
    private static final String API_VERSION = "api_version";
    private static final String LANGUAGE = "language";
    private static final String OS = "os";
    private static final String OS_VERSION = "os_version";
    private static final String CUSTOM_INFO = "custom_info";
    private static final String EVENT_AT = "event_at";

    private final String app;
    private final String idfa;
    private final Boolean doNotTrack;
    private final String model;
    private final String mcc;
    private final String mnc;
    private final String countryISO;
    private final String carrier;
    private final String network;
    private final Boolean tablet;
    private final String appVersion;
    private final String apiVersion;
    private final String language;
    private final int osVersion;
    /**
     * Kept by reference rather than copied, so entries a caller adds to this map after build()
     * still show up in later toParameters output.
     */
    private Map<String, Object> customInfo;

    /**
     * Stores each argument as given with no checks; Builder.build() reaches the object through
     * this constructor.
     */
    public UserInfo(String app, String idfa, Boolean doNotTrack, String model, String mcc, String mnc, String countryISO,
                    String carrier, String network, Boolean tablet, String appVersion, String apiVersion, String language,
                    int osVersion, Map<String, Object> customInfo) {

        this.app = app;
        this.idfa = idfa;
        this.doNotTrack = doNotTrack;
        this.model = model;
        this.mcc = mcc;
        this.mnc = mnc;
        this.countryISO = countryISO;
        this.carrier = carrier;
        this.network = network;
        this.tablet = tablet;
        this.appVersion = appVersion;
        this.apiVersion = apiVersion;
        this.language = language;
        this.osVersion = osVersion;
        this.customInfo = customInfo;

    }

    /**
     * The result starts with '&', so it is meant to be appended after an existing query, and the
     * key order is fixed by the concatenation below. If the charset name is rejected, the whole
     * assignment is skipped and an empty string is returned rather than a partial one.
     */
    public String toParameters() {

        String queryParams = "";
        try {
            // The custom map goes through three encodings: JSON text, then Base64 with
            // Base64.DEFAULT, which wraps long output and ends with a newline, then URL encoding.
            // For example, {a=1} becomes {"a":1}, whose Base64 is eyJhIjoxfQ== plus a newline, and
            // it is sent as eyJhIjoxfQ%3D%3D%0A.
            String encodedCustomInfo = URLEncoder.encode(Base64.encodeToString(new JSONObject(customInfo).toString().getBytes(), Base64.DEFAULT), CHARSET);
            // Boolean fields are sent as true or false, osVersion as its decimal digits without
            // encoding, and os is always the literal Android. event_at is the current time in
            // milliseconds multiplied by 1,000,000, which gives nanoseconds: 2,000 ms becomes
            // 2,000,000,000. The product stays within a long while the clock reads below about
            // 9.22e12 ms.
            queryParams = "&" + APP + "=" + URLEncoder.encode(app, CHARSET)
                    + "&" + IDFA + "=" + URLEncoder.encode(idfa, CHARSET)
                    + "&" + DO_NOT_TRACK + "=" + URLEncoder.encode(doNotTrack.toString(), CHARSET)
                    + "&" + MODEL + "=" + URLEncoder.encode(model, CHARSET)
                    + "&" + MCC + "=" + URLEncoder.encode(mcc, CHARSET)
                    + "&" + MNC + "=" + URLEncoder.encode(mnc, CHARSET)
                    + "&" + COUNTRY_ISO + "=" + URLEncoder.encode(countryISO, CHARSET)
                    + "&" + CARRIER + "=" + URLEncoder.encode(carrier, CHARSET)
                    + "&" + NETWORK + "=" + URLEncoder.encode(network, CHARSET)
                    + "&" + TABLET + "=" + URLEncoder.encode(tablet.toString(), CHARSET)
                    + "&" + APP_VERSION + "=" + URLEncoder.encode(appVersion, CHARSET)
                    + "&" + API_VERSION + "=" + URLEncoder.encode(apiVersion, CHARSET)
                    + "&" + LANGUAGE + "=" + URLEncoder.encode(language, CHARSET)
                    + "&" + OS + "=" + "Android"
                    + "&" + OS_VERSION + "=" + osVersion
                    + "&" + EVENT_AT + "=" + new Date().getTime() * 1000000L
                    + "&" + CUSTOM_INFO + "=" + encodedCustomInfo;

        } catch (UnsupportedEncodingException e) {
            // This is only logged at debug level, so callers get the empty string and no
            // exception.
            Log.d("com.moloco.van", "Failed to encode custom info: " + customInfo.toString(), e);
        }
        return queryParams;
    }

    /**
     * Returns a fresh Builder on each call, so builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable collector for the fifteen constructor values. Any setter that is not called leaves
     * its field null, or 0 for osVersion, and build() passes that value through unchanged.
     */
    public static class Builder {
        private String app;
        private String idfa;
        private Boolean doNotTrack;
        private String model;
        private String mcc;
        private String mnc;
        private String countryISO;
        private String carrier;
        private String network;
        private Boolean tablet;
        private String appVersion;
        private String apiVersion;
        private String language;
        private int osVersion;
        private Map<String, Object> customInfo;

        public Builder() {
        }

        /**
         * Each setter stores its value and returns this so calls can be chained. Calling the same
         * setter again overwrites the earlier value.
         */
        public Builder setApp(String app) {
            this.app = app;
            return this;
        }

        public Builder setIdfa(String idfa) {
            this.idfa = idfa;
            return this;
        }

        public Builder setDoNotTrack(Boolean doNotTrack) {
            this.doNotTrack = doNotTrack;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setMcc(String mcc) {
            this.mcc = mcc;
            return this;
        }

        public Builder setMnc(String mnc) {
            this.mnc = mnc;
            return this;
        }

        public Builder setCountryISO(String countryISO) {
            this.countryISO = countryISO;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setTablet(Boolean tablet) {
            this.tablet = tablet;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setOsVersion(int osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Unlike the other setters, this one replaces a null map with a new empty HashMap, so
         * toParameters then sends an empty JSON object. Any other map is kept by reference and is
         * not copied.
         */
        public Builder setCustomInfo(Map<String, Object> customInfo) {
            this.customInfo = customInfo;
            if (customInfo == null) {
                this.customInfo = new HashMap<>();
            }
            return this;
        }

        /**
         * Can be called more than once, and every UserInfo built this way shares the builder's
         * current customInfo map instance.
         */
        public UserInfo build() {
            return new UserInfo(app, idfa, doNotTrack, model, mcc, mnc, countryISO, carrier, network, tablet, appVersion,
                    apiVersion, language, osVersion, customInfo);
        }
    }

}
