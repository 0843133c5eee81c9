/*
 * Breaks one URL into lowercase parts once, in the constructor, and answers questions about it
 * with substring or regular-expression matches against those parts and the Constants below. Every
 * part is stored as an empty string rather than null, so the checks never need a null test.
 * Because both sides are lowercased, the matches ignore case.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.text.TextUtils;

import java.util.List;

import net.sytador.qpost.util.UriHelper;

public class UriChecker {
    private UriHelper uriHelper;
    private String mainUrl;
    private String protocol;
    private String host;
    private String path;
    private String query;

    public UriChecker(String url) {
        uriHelper = new UriHelper(url);
        // mainUrl is the URL with its query removed; an empty URL gives an empty string without
        // asking UriHelper to rebuild it.
        mainUrl = TextUtils.isEmpty(url) ? "" : uriHelper.clearQuery().build().toString();
        mainUrl = toLowerCase(mainUrl);
        protocol = toLowerCase(uriHelper.getProtocol());
        host = toLowerCase(uriHelper.getHost());
        path = toLowerCase(uriHelper.getPath());
        query = toLowerCase(uriHelper.getParametersString());
    }

    private String toLowerCase(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        return url.toLowerCase();
    }

    public boolean containHttpOrHttpsOrSytador() {
        return isWebProtocol() || isSytador();
    }

    public boolean isWebProtocol() {
        return protocol.equals("http") || protocol.equals("https");
    }

    /**
     * Any protocol containing "itms" matches, and that already covers "itms-apps".
     */
    public boolean isIosStore() {
        return protocol.contains("itms-apps") || protocol.contains("itms");
    }

    public boolean isAndroidStore() {
        return protocol.contains("market");
    }

    public boolean isSytador() {
        return protocol.contains("sytador");
    }

    public boolean isLoginPage() {
        // Matches the login page or the logout page by a substring of the path.
        return path.contains(Constants.LOGOUT_ROOT_URL.toLowerCase()) || path.contains(Constants.LOGIN_ROOT_URL.toLowerCase());
    }

    public boolean isOpenerControl() {
        String pattern = Constants.WEB_OPENER_CONTROL.toLowerCase();
        return mainUrl.matches(".*" + pattern + ".*");
    }

    public boolean isLoginWebView() {
        String pattern = Constants.LOGIN_ROOT_URL.toLowerCase();
        return path.matches(".*" + pattern + ".*");
    }

    public boolean isExecuteMobileWebBrowser() {
        return hasTargetQueryKey(Constants.GO_MOBILE_WEB_BROWSER);
    }

    public boolean isTargetSelf() {
        // True when UriHelper finds the key as given, or when the lowercase query string contains
        // "_target=_self" anywhere.
        return hasTargetQueryKey(Constants.GOODS_PAGE_TARGET_SELF) || query.contains("_target=_self");
    }

    public boolean isGoodsAllImagesURL() {
        String pattern = Constants.GOODS_ALL_IMG_URL.toLowerCase();
        return path.matches(".*" + pattern + ".*");
    }

    public boolean isStyleHomeDetailWebURL() {
        String pattern = Constants.STYLE_HOME_SITE_URL.toLowerCase();
        return path.matches(".*" + pattern + ".*");
    }

    public boolean hasTargetHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // The lowercased argument is searched for anywhere in the host, so "example.com" also
        // matches "m.example.com".
        host = host.toLowerCase();
        return this.host.contains(host);
    }

    public boolean hasTargetPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        path = path.toLowerCase();
        return this.path.contains(path);
    }

    public boolean hasTargetQuery(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        key = key.toLowerCase();
        return this.query.contains(key);
    }

    /**
     * The key is passed to UriHelper unchanged, unlike hasTargetQuery, which lowercases its
     * argument and searches the whole query string.
     */
    public boolean hasTargetQueryKey(String key) {
        return uriHelper.hasKey(key);
    }

    /**
     * Each pattern is lowercased and must match the whole path, because String.matches is anchored
     * and no ".*" is added here. A null or empty list gives false.
     */
    public boolean hasTargetPatternPath(List<String> pattern) {
        if (pattern != null && pattern.size() > 0) {
            for (String item : pattern) {
                item = item.toLowerCase();
                if (path.matches(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The checks above lowercase the mixed-case values before matching them.
     */
    public static class Constants {
        public static final String LOGIN_ROOT_URL = "/gmkt.inc/Mobile/Login/Login.aspx";
        public static final String LOGOUT_ROOT_URL = "/gmkt.inc/Mobile/Login/Logout.aspx";

        public static final String OPEN_POPUP_WEBVIEW = "sytador://open/";
        public static final String SELF_CLOSE_POPUP_WEBVIEW = "sytador://close";
        public static final String WEB_OPENER_CONTROL = "sytador://javascript:opener.";

        public static final String WINDOW_OPEN_POPUP_HEADER_TYPE = "app_header_type=popup";

        public static final String SHPF_EVENT_DO_NOT_SHOW_AGAIN_DEFAULT_HOUR = "eventDoNotShowAgainDefaultHour";

        public static final String GO_MOBILE_WEB_BROWSER = "GO_FRONT_SAFARI";

        public static final String GOODS_ALL_IMG_URL = "gmkt.inc/Mobile/Goods/GoodsAllImages.aspx";

        public static final String GOODS_PAGE_TARGET_SELF = "goods_target_self";

        public static final String QUUBE_PACKAGE = "xyz.quube.mobile";
        public static final String QUUBE_TABLET_PACKAGE = "xyz.quube.shopping.tablet";

        public static final String QOO10_SG_PACKAGE = "net.sytador.shopping.sg";
        public static final String QOO10_M18_PACKAGE = "com.m18.mobile.android";

        public static final String SHOPPINGTALK_PAGE = "qoo10://shoppingtalk";
        public static final String VELDAREN_PACKAGE = "net.sytador.qpost";

        public static final String QSTYLE_URL = "/gmkt.inc/Mobile/QStyle/Default.aspx";
        public static final String QPRIME_PACKAGE = "net.sytador.qstyle.sg";

        public static final String STYLE_HOME_SITE_URL = "/gmkt.inc/mobile/qstyle/qstyletop.aspx";

    }
}
