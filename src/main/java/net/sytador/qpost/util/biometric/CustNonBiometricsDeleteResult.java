package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

/**
 * 생체 인식 미지원 단말 삭제한 결과값
 */

public class CustNonBiometricsDeleteResult {

    public static int RETURN_CODE_NO_KEY = -1; //"해당 식별자로 저장 된 Key 값이 없음"
    public static int RETURN_CODE_FAIL = -2; //오류 ,삭제 실패
    public static int RETURN_CODE_SUCCESS = 0;

    @SerializedName("key")
    private String key;
    @SerializedName("return_code")
    private String returnCode;

    public CustNonBiometricsDeleteResult(String key, int returnCode) {
        this.key = key;
        this.returnCode = String.valueOf(returnCode);
    }
}
