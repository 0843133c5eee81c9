/*
 * Tracks the state of an external payment-app round trip and turns the URI the app returns into
 * either a page to load or a finish message. checkResult expects the returned URI in m_uriResult.
 * The approval step also needs m_nStat set to PROGRESS_STAT_IN and the app scheme in schemeData.
 * Each outcome goes to the single registered ChangePaymentListener; with no listener the result is
 * read but nothing is loaded or finished.
 */
package net.sytador.qpost.ui.web.kcp;

import android.net.Uri;
import android.util.Log;

public class KcpConstants {
    private static KcpConstants _instance;

    private ChangePaymentListener listener;

    /**
     * Creates the shared instance lazily; the second null check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static KcpConstants getInstance() {
        if (_instance == null) {
            synchronized (KcpConstants.class) {
                if (_instance == null) {
                    _instance = new KcpConstants();
                }
            }
        }
        return _instance;
    }

    public boolean b_type = false;
    public int m_nStat = PROGRESS_STAT_NOT_START; // 실행 상태
    public static final int PROGRESS_STAT_NOT_START = 1;// 실행전
    public static final int PROGRESS_STAT_IN = 2;// 실행중
    public static final int PROGRESS_DONE = 3;// 실행완료됨

    public Uri m_uriResult;

    public void checkResult() {
        if (m_uriResult != null) {
            // A missing isp_res_cd becomes an empty string, so only an exact "0000" takes the load
            // branch; anything else, including no parameter, is logged as a cancel.
            String query_string = m_uriResult.getQueryParameter("isp_res_cd") == null ? "" : m_uriResult.getQueryParameter("isp_res_cd");
            if (query_string.equals("0000")) {
                Log.d("pay", "[PayDemoActivity] ISP Result = 0000");

                String a = m_uriResult.getQueryParameter("a");

                String willLoadUrl = "http://smpay.kcp.co.kr/lds/smart_phone_linux_jsp/sample/card/samrt_res.jsp?result=OK&a=" + a;

                if (listener != null) {
                    listener.webviewLoadUrl(willLoadUrl);
                }

            } else {
                Log.d("pay", "[PayDemoActivity] ISP Result = cancel");
            }
        }

        // This runs before m_uriResult is cleared below because checkFrom reads the same URI. The
        // approval_key path is taken only while the round trip is marked in progress.
        if (getInstance().m_nStat == KcpConstants.PROGRESS_STAT_IN) {
            checkFrom(schemeData);
            b_type = false;
        }
        // Cleared so that a later call does not process the same result again.
        m_uriResult = null;
    }

    private void checkFrom(String appSchemeString) {
        try {
            if (getInstance().m_uriResult != null) {

                // Set to done before parsing, so a later checkResult skips this branch even when
                // the key turns out to be bad.
                getInstance().m_nStat = PROGRESS_DONE;
                String result = getInstance().m_uriResult.getQueryParameter("approval_key");

                // approval_key 의 마지막 4자리는 결과 코드
                if (result != null && result.length() > 4) {
                    // For example "ABCD12340000" gives res_cd "0000" and approval_key "ABCD1234".
                    // A key of four characters or fewer goes to the generic error message instead.
                    String res_cd = result.substring(result.length() - 4);
                    Log.d("pay", "[PayDemoActivity] result=[" + result + "]" + "+res_cd=[" + res_cd + "]");
                    if (res_cd.equals("0000")) {
                        // success

                        String approval_key = result.substring(0, result.length() - 4);

                        Log.d("pay", "[PayDemoActivity] approval_key=[" + approval_key + "]");

                        // The checkFrom argument, which checkResult takes from schemeData, is sent
                        // unchanged as AppUrl together with the stripped key.
                        String willLoadUrl = "https://smpay.kcp.co.kr/app.do?ActionResult=app&AppUrl=" + appSchemeString + "&approval_key=" + approval_key;
                        if (listener != null) {
                            listener.webviewLoadUrl(willLoadUrl);
                        }
                    } else if (res_cd.equals("3001")) {
                        if (listener != null) {
                            listener.onFinishActivity("ISP 결제 사용자 취소");
                        }
                    } else {
                        if (listener != null) {
                            listener.onFinishActivity("ISP 결제 기타 오류");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFinishActivity("ISP 결제 오류");
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    public String schemeData;

    public void setChangePaymentListener(ChangePaymentListener listener) {
        this.listener = listener;
    }

    public interface ChangePaymentListener {
        void webviewLoadUrl(String url);

        void onFinishActivity(String msg);
    }

}
