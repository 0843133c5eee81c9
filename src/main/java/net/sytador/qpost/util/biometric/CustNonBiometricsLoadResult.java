/*
 * Reports the result of loading data saved on a device without biometric support, with codes
 * serialized by Gson as strings such as "0" or "-2". Only the four-argument constructor records
 * the save date. hasData is true when authData is non-null and non-empty.
 */
package net.sytador.qpost.util.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 생체 인식 미지원 단말 저장된 데이터 불러왔을 때 return 값
 */

public class CustNonBiometricsLoadResult {

    public static int RETURN_CODE_FAIL = -1;
    public static int RETURN_CODE_NOT_SUPPORT_VERSION = -2;
    public static int RETURN_CODE_SUCCESS = 0;


    @SerializedName("key")
    private String key;
    @SerializedName("auth_data")
    private String authData;
    @SerializedName("return_code")
    private String returnCode;
    @SerializedName("save_date")
    private String saveDate;

    public CustNonBiometricsLoadResult(String key, String authData, int returnCode) {
        this.key = key;
        this.authData = authData;
        this.returnCode = String.valueOf(returnCode);
    }

    /**
     * keyValue is stored in authData, and here the code comes last, unlike in the three-argument
     * form.
     */
    public CustNonBiometricsLoadResult(String key, String keyValue, String saveDate, int code) {
        this.key = key;
        this.authData = keyValue;
        this.returnCode = String.valueOf(code);
        this.saveDate = saveDate;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public boolean hasData() {
        if (!TextUtils.isEmpty(authData)) {
            return true;
        }
        return false;
    }
}
