/*
 * Exchanges biometric data with two provider apps through ContentResolver.call, sending this app's
 * key hash in every request. Updates and deletions go to both providers. Reads query both and
 * either fall back from the first to the second or merge the two JSON payloads into one
 * AppBiometricsData. callProvider turns each app name into a provider URI and absorbs the call's
 * argument and null-pointer exceptions.
 */
package net.sytador.qpost.util.biometric;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.sytador.qpost.util.QUtil;

public class BiometricResolver {

    public static AppBiometricsData getSharedBiometricsData(Context context, String custNo) {
        return requestBiometricData(context, custNo);
    }

    public static void requestBiometricDataUpdate(Context context, String dataJson) {
        Bundle inputArg = new Bundle();
        // Both providers receive the same Bundle, so the key hash and JSON are identical for each.
        inputArg.putString("key_hash", QUtil.getAppKeyHash(context));
        inputArg.putString("data", dataJson);

        //QuuBe 생체인식 정보 업데이트
        callProvider(context, inputArg, "updateAuthInfo", "QuuBe");
        //Qoo10 생체인식 정보 업데이트
        callProvider(context, inputArg, "updateAuthInfo", "Qoo10");
    }

    public static void requestBiometricData(Context context) {
        Bundle result = new Bundle();
        Bundle inputArg = new Bundle();
        inputArg.putString("key_hash", QUtil.getAppKeyHash(context));

        //QuuBe 생체인정 정보 취득
        result = callProvider(context, inputArg, "getAuthInfo", "QuuBe");

        // The second provider is asked only when the first returns null or an empty Bundle.
        if (result == null || result.isEmpty()) {
            //Qoo10 생체인정 정보 취득
            result = callProvider(context, inputArg, "getAuthInfo", "Qoo10");
        }

        if (result == null || result.isEmpty()) {
            return;
        }

        String resultDataJSON = result.getString("data");

        AppBiometricsData appBiometricsData = new Gson().fromJson(resultDataJSON, AppBiometricsData.class);
    }

    public static void requestNonBiometricDataDelete(Context context, String custNo, String key) {
        Bundle inputArg = new Bundle();
        inputArg.putString("key_hash", QUtil.getAppKeyHash(context));
        inputArg.putString("custNo", custNo);
        inputArg.putString("key", key);

        //QuuBe 생체인증 정보 삭제
        callProvider(context, inputArg, "deleteNonBiometricData", "QuuBe");
        //Qoo10 생체인증 정보 삭제
        callProvider(context, inputArg, "deleteNonBiometricData", "Qoo10");
    }

    /**
     * Parses the first provider's JSON, then the second's. If the first gave nothing usable, the
     * second's data is returned as is. Otherwise each of the second's entries that is not already
     * in the first's list, judged by contains, is appended: for example, first [A, B] and second
     * [B, C] give [A, B, C]. Malformed JSON from either side is logged and skipped, so the result
     * may be null.
     */
    public static AppBiometricsData requestBiometricData(Context context, String custNo) {
        Bundle result = new Bundle();
        Bundle inputArg = new Bundle();
        inputArg.putString("key_hash", QUtil.getAppKeyHash(context));
        inputArg.putString("custNo", custNo);

        AppBiometricsData quubeBiometricsData = null;
        // QuuBe 생체인증 정보 취득
        result = callProvider(context, inputArg, "getAuthInfo", "QuuBe");
        if (result != null && !result.isEmpty()) {
            String resultDataJSON = result.getString("data", "");
            if (!TextUtils.isEmpty(resultDataJSON)) {
                try {
                    quubeBiometricsData = new Gson().fromJson(resultDataJSON, AppBiometricsData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        // Qoo10 생체인증 정보 취득
        result = callProvider(context, inputArg, "getAuthInfo", "Qoo10");

        if (result == null || result.isEmpty()) {
            return quubeBiometricsData;
        }

        String resultDataJSON = result.getString("data", "");
        if (TextUtils.isEmpty(resultDataJSON)) {
            return quubeBiometricsData;
        }

        // Parsing happens before any merge, so a syntax error in the second payload leaves the
        // first's data untouched.
        try {
            if (quubeBiometricsData == null) {
                quubeBiometricsData = new Gson().fromJson(resultDataJSON, AppBiometricsData.class);
            } else {
                AppBiometricsData qoo10BiometricsData = new Gson().fromJson(resultDataJSON, AppBiometricsData.class);
                for (BiometricData data : qoo10BiometricsData.getAuthData()) {
                    if (!quubeBiometricsData.getAuthData().contains(data)) {
                        quubeBiometricsData.getAuthData().add(data);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return quubeBiometricsData;
    }

    private static Bundle callProvider(Context context, Bundle args, String key, String appName) {
        // Starts as an empty Bundle, so a caught exception yields an empty result, while the
        // provider call itself may still return null; callers check for both.
        Bundle result = new Bundle();
        // App names are compared case-insensitively.
        Uri uri = Uri.parse("Qoo10".equalsIgnoreCase(appName) ? "content://net.sytador.common.QooContentProvider/"
                : "QuuBe".equalsIgnoreCase(appName) ? "content://xyz.quube.mobile.QooContentProvider/" : "");
        ContentResolver resolver = context.getContentResolver();

        try {
            result = resolver.call(uri,
                    key,
                    null,
                    args);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }
}
