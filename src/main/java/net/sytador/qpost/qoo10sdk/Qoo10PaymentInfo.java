/*
 * Describes one payment request and derives the signed query string for it. The Builder takes the
 * four required values; image URL, currency and contents default to empty. Getters fill defaults
 * into the fields when they are first read. getGdName, getGdPrice and getGdCnts turn comma lists
 * into separator-terminated lists. getParams URL-encodes seven fields into a query string, and
 * getSign hashes that string so Qoo10PaymentManager can compare it against the response's sign.
 */
package net.sytador.qpost.qoo10sdk;

import android.text.TextUtils;

import net.sytador.qpost.common.Constants;
import net.sytador.qpost.util.StringUtil;

public class Qoo10PaymentInfo {

    private String appCode; //App CODE
    private String orderNo; //Order Number
    private String gdName;  //Item Name
    private String gdPrice; //Item's total amount.
                            //Format: '100::!!__!!:::200::!!__!!:::300::!!__!!:::'
    private String gdImageURL;  //Item Image URL.
    private String currency;    //ex) $, ¥, Rp
    private String gdCnts;  //Item's contents
    /**
     * Null until getNationCd first substitutes Constants.NATION_US.
     */
    private String nationCd;
    /**
     * Null until getCallbackScheme first substitutes an empty string.
     */
    private String callbackScheme;

    private Qoo10PaymentInfo(Builder builder) {
        appCode     = builder.appCode;
        orderNo     = builder.orderNo;
        gdName      = builder.gdName;
        gdPrice     = builder.gdPrice;
        gdImageURL  = builder.gdImageURL;
        currency    = builder.currency;
        gdCnts      = builder.gdCnts;
        nationCd    = builder.nationCd;
        callbackScheme = builder.callbackScheme;
    }

    /**
     * Writes the "A012" default into the field. getParams reads the field directly, so the default
     * reaches the query string only after this getter has run once.
     */
    public String getAppCode() {
        if (appCode == null) {
            appCode = "A012";
        }
        return appCode;
    }

    /**
     * Qoo10ServiceProtocol uses this to replace an I-code with its A-code. Because app_code is
     * part of getParams, any sign computed afterwards reflects the new code.
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGdName() {
        // Fed to getParams through this getter, so the query string carries the separator form
        // rather than the raw comma list.
        return getMultiText(gdName);
    }

    public String getGdPrice() {
        return getMultiText(gdPrice);
    }

    public String getGdImageURL() {
        return gdImageURL;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGdCnts() {
        return getMultiText(gdCnts);
    }

    public String getNationCd() {
        // The default is stored into the field, so every later read returns the same value.
        if(nationCd == null) {
            nationCd = Constants.NATION_US;
        }
        return nationCd;
    }

    public String getCallbackScheme() {
        if(callbackScheme == null) {
            callbackScheme = "";
        }
        return callbackScheme;
    }

    /**
     * The parameter order is fixed: app_code, order_no, gd_nm, gd_price, gd_img_url, currency,
     * gd_cnts. Neither nationCd nor callbackScheme is included. Any change to this order or set of
     * fields changes the sign.
     */
    public String getParams() {
        String generateParams = "";

        try {
            StringBuilder builder = new StringBuilder();
            builder.append("app_code=")  .append(StringUtil.INSTANCE.encodeLowercase(appCode, "utf-8"))
                    .append("&order_no=").append(StringUtil.INSTANCE.encodeLowercase(orderNo, "utf-8"))
                    .append("&gd_nm=")   .append(StringUtil.INSTANCE.encodeLowercase(this.getGdName(), "utf-8"))
                    .append("&gd_price=").append(StringUtil.INSTANCE.encodeLowercase(this.getGdPrice(), "utf-8"))
                    .append("&gd_img_url=").append(StringUtil.INSTANCE.encodeLowercase(gdImageURL, "utf-8"))
                    .append("&currency=")  .append(StringUtil.INSTANCE.encodeLowercase(currency, "utf-8"))
                    .append("&gd_cnts=")   .append(StringUtil.INSTANCE.encodeLowercase(this.getGdCnts(), "utf-8"))
            ;
            // Assigned only after every append succeeds, so an encoding failure makes the method
            // return an empty string rather than a partial query.
            generateParams = builder.toString();
        } catch (Exception exception) {
        }

        return generateParams;
    }

    public String getSign() {
        // A lowercase hex MD5 of getParams. It is recomputed on each call, so it tracks any later
        // setAppCode.
        return Qoo10ServiceProtocol.getMd5Hash(this.getParams());
    }

    /**
     * Example: "a,b" becomes "a::!!__!!:::b::!!__!!:::", a single value "a" becomes
     * "a::!!__!!:::", and null or empty becomes "".
     */
    private String getMultiText(String multiText) {
        if (!TextUtils.isEmpty(multiText)) {
            return multiText.replace(",", MULTI_SEP) + MULTI_SEP;
        } else {
            return "";
        }
    }

    /**
     *  Separator that replaces each comma of a multi-item value and terminates it.
     */
    private static String MULTI_SEP = "::!!__!!:::";
    /**
     * The constructor takes app code, order number, name and price. The other setters chain and
     * are optional; nationCd and callbackScheme stay null until the built object's getters default
     * them.
     */
    public static class Builder {
        private String appCode;
        private String orderNo;
        private String gdName;
        private String gdPrice;
        private String gdImageURL = "";
        private String currency = "";
        private String gdCnts = "";
        private String nationCd;
        private String callbackScheme;

        public Builder(String appCode, String orderNo, String gdName, String gdPrice) {
            this.appCode = appCode;
            this.orderNo = orderNo;
            this.gdName = gdName;
            this.gdPrice = gdPrice;
        }

        public Builder gdImageURL(String gdImageURL) {
            this.gdImageURL = gdImageURL;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder gdCnts(String gdCnts) {
            this.gdCnts = gdCnts;
            return this;
        }

        public Builder gdNationCd(String nationCd) {
            this.nationCd = nationCd;
            return this;
        }

        public Builder setCallBackScheme(String callbackScheme) {
            this.callbackScheme = callbackScheme;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several requests.
         */
        public Qoo10PaymentInfo build() {
            return new Qoo10PaymentInfo(this);
        }
    }
}
