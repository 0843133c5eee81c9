/*
 * Holds the result of a biometric save or delete, with its code, message, error code and key kept
 * as strings under Gson JSON names. The boolean constructor fills only the code: "0" on success
 * and "-2" otherwise. getErrorCode turns the stored string back into an int and gives 0 when none
 * was set.
 */
package net.sytador.qpost.util.biometric.util;

import com.google.gson.annotations.SerializedName;

public class BiometricsSaveResult {

    public static final String MSG_CANCEL_BIOMETRIC =  "생체 인증 취소";//FingerPrint
    public static final String MSG_FAIL_BIOMETRIC =  "생체 인증 실패";//FingerPrint
    public static final String MSG_ALREADY_HAS_KEY = "이미 등록 된 Key 값이 있음";
    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";
    public static final String MSG_DELETE_SUCCESS = "삭제 성공";
    public static final String MSG_DELETE_FAIL = "삭제 실패";
    public static final String MSG_SUCCESS = "저장 완료";

    /**
     * RESULT_NO_PASSWORD and RESULT_DELETE_FAIL share the value -1, so the code alone does not
     * separate these two cases.
     */
    public static int RESULT_NO_PASSWORD = -1;
    public static int RESULT_DELETE_FAIL = -1;
    public static int RESULT_FAIL = -2;
    public static int RESULT_FAIL_BIOMETRIC = -3;
    public static int RESULT_CANCEL_BIOMETRIC = -4;
    public static int RESULT_OK = 0;

    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("key")
    private String key;

    public BiometricsSaveResult(boolean isSuccess) {
        if (isSuccess) {
            code = String.valueOf(RESULT_OK);
        }else {
            code = String.valueOf(RESULT_FAIL);
        }
    }
    public BiometricsSaveResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = String.valueOf(errorCode);
    }

    // With the setter, Kotlin callers assign it as an Int property.
    public int getErrorCode() {
        // Parses what setErrorCode stored: 206 becomes "206" and then 206 again. A non-numeric
        // error_code read from JSON would make parseInt throw NumberFormatException.
        return errorCode == null ? 0 : Integer.parseInt(errorCode);
    }
}
