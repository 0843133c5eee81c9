/*
 * Holds a delete outcome as a numeric code and message, which Gson writes under the JSON names
 * return_code and return_msg. The constants pair 0 with a success message and -1 with a failure
 * message.
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

public class BiometricDeleteResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;

    public final static String MSG_SUCCESS = "삭제 성공";
    public final static String MSG_FAIL = "삭제 실패";

    @SerializedName("return_code")
    private int code;

    @SerializedName("return_msg")
    private String msg;

    public BiometricDeleteResult(int returnCode, String returnMsg) {
        code = returnCode;
        msg = returnMsg;
    }
}
