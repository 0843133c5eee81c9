package net.sytador.qpost.util.biometric;

/**
 * 생체인증 결과 코드를 정의한다.
 */
public class BiometricResult {

    /**
     * The values are fixed codes, so they must stay unique and must not be renumbered while stored
     * or shared codes still depend on them.
     */
    public static final int AUTHENTICATION_SUCCESS = 0;          // 인증 성공
    public static final int AUTHENTICATION_FAILED = 1;           // 인증 실패 (onAuthenticationFailed)
    public static final int ERROR = 2;                           // 인증 에러
    public static final int CANCELED = 3;                        // 사용자 의도 강제로 인증 중지
    public static final int FINGERPRINT_CHANGED = 4;             // 지문 정보 변경
    public static final int SDK_VERSION_NOT_SUPPORTED = 5;       // SDK 버전 지원안함
    public static final int HARDWARE_NOT_SUPPORTED = 6;          // 생체인식 하드웨어 지원안함
    public static final int FINGERPRINT_NOT_AVAILABLE = 7;       // 단말에 지문 등록정보가 없음
    public static final int PERMISSION_NOT_GRANTED = 8;          // 생체인식 permission 미획득
}
