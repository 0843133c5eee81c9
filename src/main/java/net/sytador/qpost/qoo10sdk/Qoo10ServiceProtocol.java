/*
 * Defines the broadcast action, the intent-extra keys and the URL parts of the Qoo10 payment flow,
 * plus an MD5 hex helper. createQoo10PaymentIntent converts I-prefixed app codes and then has
 * createAppPaymentSchemeParams build the order-gate URL. That URL carries the order number, a
 * source marker, an alliance code read from UserSetting and an encoded referer. The page is opened
 * in-app through WebPageContents.openPage rather than being returned as an intent; every path of
 * createQoo10PaymentIntent returns null.
 */
package net.sytador.qpost.qoo10sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class Qoo10ServiceProtocol {

    /**
     * Compared against the broadcast action in QPayBroadcastReceiver.onReceive.
     */
    public static final String ACTION_DELIVERY_PAY_RESULT = "com.qoo10.sdk.action.DELIVERY_PAY_RESULT";

    // Intent Extra 에 들어갈 Key 값
    public static final String EXTRA_QOO10_PAYMENT_ORDER_NO_FOR_RECV = "orderNo";
    /**
     * All five extra keys must be present for PaymentHelper or QPayBroadcastReceiver to parse a
     * result.
     */
    public static final String EXTRA_QOO10_PAYMENT_RESULT_CODE_FOR_RECV = "resultCode";
    public static final String EXTRA_QOO10_PAYMENT_TRANSACTION_NO_FOR_RECV = "transactionNo";
    public static final String EXTRA_QOO10_PAYMENT_SIGN_FOR_RECV = "sign";
    public static final String EXTRA_QOO10_PAYMENT_TARGET_PKG_FOR_RECV= "targetPkg";

    public static final String APP_LOGIN_METHOD = "appLogin";
    public static final String APP_EXECUTE_METHOD = "execute";
    public static final String APP_KCP_PAY_METHOD = "kcppay";

    /**
     * Keys of the ContentValues returned by createAppPaymentSchemeParams; the URL entry is the one
     * opened.
     */
    public static final String MOBILE_ORDER_PAYMENT_URL = "url";
    public static final String MOBILE_ORDER_PAYMENT_INDEX = "index";
    /**
     * Sent as the from_where value of the order-gate query.
     */
    public static final String MOBILE_ORDER_PAYMENT_Q = "Q";
    /**
     * Path resolved against the site host for the order's nation code.
     */
    public static final String MOBILE_ORDER_PAYMENT_URL_PAGE = "/gmkt.inc/Flier/Order/OrderGate.aspx";
    public static final String MOBILE_ORDER_PAYMENT_FROM_WHERE = "from_where";
    public static final String MOBILE_ORDER_PAYMENT_RSV_NO = "rsv_no";
    public static final String APP_MOVETAB_METHOD = "moveTab";

    /**
     * Hashes the bytes in the platform default charset and returns 32 lowercase hex characters.
     * Any failure, including null input, returns an empty string.
     */
    public static String getMd5Hash(String input) {
        String hash = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(input.getBytes());
            byte[] result = instance.digest();

            StringBuffer stringBuffer = new StringBuffer();
            for (int i=0; i < result.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two as a
                // zero-padded byte. Byte 0x0a gives 266, "10a", then "0a"; byte -1 gives 511,
                // "1ff", then "ff".
                stringBuffer.append(Integer.toString((result[i] & 0xff) + 0x100, 16).substring(1));
            }

            hash = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            hash = "";
        }

        return hash;
    }

    private static String getHttpPage(String nationCd) {
        // The host comes from QUtil.getSiteHostUrl for the nation code, and
        // QUtil.changeUrlForDeveloper combines it with the order-gate path.
        return QUtil.changeUrlForDeveloper(MOBILE_ORDER_PAYMENT_URL_PAGE, QUtil.getSiteHostUrl(true, nationCd));
    }

    /**
     * Create the order page URL parameters for the payment.
     */
    private static ContentValues createAppPaymentSchemeParams(Context context, Qoo10PaymentInfo paymentInfo) throws UnsupportedEncodingException {

        // Builds the order-gate URL for the payment and returns it under "url", with "index" set
        // to "0".
        StringBuilder uriStrBuilder = new StringBuilder();
        ContentValues returnValue = new ContentValues();
        ContentValues params = new ContentValues();

        // getNationCd falls back to NATION_US, so a null nation code still selects a host.
        String host = getHttpPage(paymentInfo.getNationCd());
        params.put(MOBILE_ORDER_PAYMENT_RSV_NO, paymentInfo.getOrderNo());
        params.put(MOBILE_ORDER_PAYMENT_FROM_WHERE, MOBILE_ORDER_PAYMENT_Q);

        UserSetting userSetting = new UserSetting().getSharedModel();
        String allianceCode = userSetting.getAllianceCode();
        // Unless QUtil.isSafeEmptyCheck and QUtil.isIndiaAlliance both accept the stored alliance
        // code, a fixed code replaces it for this request.
        if (!QUtil.isSafeEmptyCheck(allianceCode) || !QUtil.isIndiaAlliance(context, allianceCode)) {
            allianceCode = "2000092601";
            userSetting.setAllianceCode("2000092601");
            // The replacement is saved back, so later reads of the setting see the fixed code.
            userSetting.setSharedModel();
        }

        try {
            // If either put fails, the exception is swallowed and params.get returns null, which
            // string concatenation writes as the text "null" in the query.
            params.put("jaehuid", allianceCode);
            params.put("inflow_referer", StringUtil.INSTANCE.encodeLowercase("http://veldaren", "UTF-8"));
        } catch (Exception ignore) {
        }

        try {
            uriStrBuilder.append(host).append("?");
        } catch (Exception ignore) {

        }

        // The query order is rsv_no, from_where, jaehuid, inflow_referer. rsv_no and jaehuid are
        // appended as they are; only inflow_referer was encoded.
        uriStrBuilder.append(MOBILE_ORDER_PAYMENT_RSV_NO + "=" + params.get(MOBILE_ORDER_PAYMENT_RSV_NO)
                + "&" + MOBILE_ORDER_PAYMENT_FROM_WHERE + "=" + params.get(MOBILE_ORDER_PAYMENT_FROM_WHERE)
                + "&" + "jaehuid" + "=" + params.get("jaehuid")
                + "&" + "inflow_referer" + "=" + params.get("inflow_referer"));

        returnValue.put(MOBILE_ORDER_PAYMENT_INDEX, "0");
        returnValue.put(MOBILE_ORDER_PAYMENT_URL, uriStrBuilder.toString());
        return returnValue;
    }

    private static String changeAppCode(String appCode) {
        // Maps I-codes to A-codes, mostly keeping the number but sending I005 to A010 and I006 to
        // A011; for example "I003" gives "A003". Any code not listed returns null.
        if(QUtil.safeEqual(appCode, "I001")) {
            return "A001";
        } else if(QUtil.safeEqual(appCode, "I002")) {
            return "A002";
        } else if(QUtil.safeEqual(appCode, "I003")) {
            return "A003";
        } else if(QUtil.safeEqual(appCode, "I004")) {
            return "A004";
        } else if(QUtil.safeEqual(appCode, "I005")) {
            return "A010";
        } else if(QUtil.safeEqual(appCode, "I006")) {
            return "A011";
        } else if(QUtil.safeEqual(appCode, "I007")) {
            return "A007";
        } else if(QUtil.safeEqual(appCode, "I008")) {
            return "A008";
        } else if(QUtil.safeEqual(appCode, "I009")) {
            return "A009";
        } else if(QUtil.safeEqual(appCode, "I015")) {
            return "A015";
        } else if(QUtil.safeEqual(appCode, "I016")) {
            return "A016";
        } else if(QUtil.safeEqual(appCode, "I017")) {
            return "A017";
        }

        return null;
    }

    public static Intent createQoo10PaymentIntent(final Context context, Qoo10PaymentInfo paymentInfo) {
        if (context == null || paymentInfo == null) {
            // A null context or payment info returns null before anything else runs.
            return null;
        }

        // App codes containing "I" are converted to their "A" counterparts.
        if (QUtil.safeContains(paymentInfo.getAppCode(), "I")) {
            // Any code containing "I" is looked up. The "A012" default from getAppCode never
            // matches, and neither does any other code without an "I".
            String convertedCode = changeAppCode(paymentInfo.getAppCode());
            // Aborts before any page opens when QUtil.isSafeEmptyCheck rejects the converted code.
            if(!QUtil.isSafeEmptyCheck(convertedCode)) {
                return null;
            }
            // Mutates the caller's object, so its later getParams and getSign calls use the
            // converted code.
            paymentInfo.setAppCode(convertedCode);
        }

        ContentValues pairs = null;
        try {
            ContentValues qoo10DotComExistInfo = createAppPaymentSchemeParams(context, paymentInfo);
            pairs = qoo10DotComExistInfo;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            pairs = null;
        }

        Log.i("TAG","url = " + pairs.get(MOBILE_ORDER_PAYMENT_URL).toString());

        // The page is opened here as a side effect rather than through an intent handed back to
        // the caller.
        WebPageContents.openPage(context, pairs.get(MOBILE_ORDER_PAYMENT_URL).toString(), "2", 0);

        return null;
    }
}
