/*
 * Holds app-wide constant strings. The image host fields are computed once, when the class is
 * first loaded, so a changed image server setting takes effect only in a new process. Each host is
 * read by key from the stored JSON. It falls back to ImageServerUrl's initialised defaults when
 * the setting is missing, cannot be parsed or lacks that key.
 */
package net.sytador.qpost.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import net.sytador.qpost.data.ImageServerUrl;
import net.sytador.qpost.manager.SharedPreferenceManager;

/**
 * App-wide constants. The image hosts come from the image server setting
 * (SharedPreferenceManager.getImageServerUrl, JSON of ImageServerUrl) when it is stored, else
 * from ImageServerUrl's defaults.
 */
public class Constants {
    public static final String VELDAREN_PACKAGE_NAME = "net.sytador.qpost";

    /** The key sent to the API server before sign-in. */
    public static final String API_KEY = "veldaren_guest";

    public static final String NATION_SG = "sg";
    public static final String NATION_US = "com";
    public static final String NATION_MY = "my";
    public static final String NATION_ID = "co.id";
    public static final String NATION_CN = "cn";
    public static final String NATION_IN = "in";
    public static final String NATION_QB = "net";

    public static final String DPURL = imageHost("dpurl");
    public static final String DPURL_HTTPS = imageHost("dpurlHttps");
    public static final String SDPURL = imageHost("sdpurl");
    public static final String VPOT = imageHost("vpot");
    public static final String QPOSTIMG = imageHost("qpostImgUrl");

    private static String imageHost(String key) {
        ImageServerUrl urls = null;
        // Any failure reading or parsing the setting is swallowed, and urls stays null so the
        // defaults are used.
        try {
            String json = SharedPreferenceManager.getInstance().getImageServerUrl();
            if (!TextUtils.isEmpty(json)) urls = new Gson().fromJson(json, ImageServerUrl.class);
        } catch (Exception ignored) {
        }
        String host = urls == null ? null : urls.get(key);
        // An empty value stored for a key falls back to the default for that key only; the other
        // keys keep their stored hosts.
        if (TextUtils.isEmpty(host)) {
            urls = new ImageServerUrl();
            urls.init();
            host = urls.get(key);
        }
        return host;
    }
}
