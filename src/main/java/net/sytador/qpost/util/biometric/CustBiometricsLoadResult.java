/*
 * Holds the outcome of loading a stored biometric-protected value. Gson serializes it under the
 * JSON names given on each field. Return and error codes are kept as strings through
 * String.valueOf, so RESULT_FAIL (-2) appears as "-2". The three-argument constructor carries only
 * the code, message and key. The five-argument one also carries the loaded value and its save
 * date, and hasData reports on that value.
 */
package net.sytador.qpost.util.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 생체 인식 저장된 데이터 불러왔을 때 return 값
 */

public class CustBiometricsLoadResult {

    public static final String MSG_BIOMETRIC_CANCELED =  "생체 인식 취소";
    public static final String MSG_BIOMETRIC_CHANGED =  "생체 인식 정보 변경";
    public static final String MSG_BIOMETRIC_FAIL =  "생체 인식 실패";
    public static final String MSG_NO_KEY = "해당 식별자로 저장 된 Key 값이 없음";
    public static final String MSG_NO_DATA = "저장 된 Key 데이터가 없음";
    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";
    public static final String MSG_SUCCESS = "로드 완료";

    public static int ERROR_LOCKOUT = 100;
    public static int ERROR_LOCKOUT_PERMANENT = 200;
    public static int ERROR_FAILED_DELETE_ENTRY = 201;
    public static int ERROR_NO_SUCH_ALGORITHM = 202;
    public static int ERROR_NO_SUCH_PADDING = 203;
    public static int ERROR_NO_SUCH_PROVIDER = 204;
    public static int ERROR_INVALID_ALGORITHM_PARAMETER = 205;
    public static int ERROR_FAILED_GET_FINGERPRINT_INFO = 206;

    public static int RESULT_OK = 0;
    public static int RESULT_FAIL = -2;
    public static int RESULT_BIOMETRIC_FAIL = -1;
    public static int RESULT_BIOMETRIC_CHANGED = -3;
    public static int RESULT_BIOMETRIC_CANCELED = -4;

    @SerializedName("key")
    private String key;
    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("save_date")
    private String saveDate;
    @SerializedName("password")
    private String password;

    public CustBiometricsLoadResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }

    /**
     * The loaded value comes in as the second argument, keyValue, and is kept in password, so msg
     * moves to third place, unlike in the three-argument form.
     */
    public CustBiometricsLoadResult(int code, String keyValue, String msg, String key, String saveDate) {
        this.code = String.valueOf(code);
        this.password = keyValue;
        this.msg = msg;
        this.saveDate = saveDate;
        this.key = key;
    }

    public String getPassword() {
        return password;
    }
    public String getKey() {
        return key;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = String.valueOf(errorCode);
    }

    // With the setter, Kotlin callers assign it as an Int property.
    public int getErrorCode() {
        // An unset error code reads as 0; otherwise the stored digits are parsed back, so
        // setErrorCode(205) followed by getErrorCode() gives 205.
        return errorCode == null ? 0 : Integer.parseInt(errorCode);
    }
    public String getSaveDate() {
        return saveDate;
    }

    public boolean hasData() {
        // TextUtils.isEmpty treats both null and "" as empty, so a result built with the
        // three-argument constructor always reports no data.
        if (!TextUtils.isEmpty(password)) {
            return true;
        }
        return false;
    }
}
