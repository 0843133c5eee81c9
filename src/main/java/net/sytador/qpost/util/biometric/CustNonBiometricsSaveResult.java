package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

/**
 * 생체 인식 미지원 단말 데이터 저장 리턴 값
 */
public class CustNonBiometricsSaveResult {

    public static int RETURN_CODE_NO_KEY = -1; //해당 식별자로 저장 된 Key 값이 없음
    public static int RETURN_CODE_NO_DATA = -2; //저장 할 Key 데이터가 없음
    public static int RETURN_CODE_FAIL = -3; //오류
    public static int RETURN_CODE_NOT_SUPPORT_VERSION = -4; //미지원 버전
    public static int RETURN_CODE_SUCCESS = 0;

    @SerializedName("key")
    private String key;
    @SerializedName("return_code")
    private String returnCode;

    public CustNonBiometricsSaveResult(String key, int returnCode) {
        this.key = key;
        this.returnCode = String.valueOf(returnCode);
    }
}
