/*
 * Holds one message's case fields as strings; getMessageTypeIntVal gives a numeric form of m.
 */
package net.sytador.qpost.message.data;

import android.text.TextUtils;

public class MessageCaseInfo {

    private String service_type;//"A0" ==> Standard
    private String m;//구분자 0 ==> Text, 1 ==> Image, 2 ==> CI-Link, 3 ==> 출하알림, 4 ==> 도착알림, 5 ==> GIF, 6 ==> VI-Link
    private String sms_result;
    private String r; //메시지 전송결과 (0 : 실패, 1 : 성공)

    private String sendq;
    private String msg_no;
    private String spi;
    private String sender_no;

    public String getM() {
        return m;
    }

    /**
     * Parses m as a decimal int. Null or empty gives 0, and text Integer.parseInt rejects, such as
     * "1a" or "3000000000" (beyond int range), is swallowed and also gives 0. So 0 means either a
     * real 0 or bad input.
     */
    public int getMessageTypeIntVal() {
        int result = 0;
        try {
            result = TextUtils.isEmpty(m) ? 0 : Integer.parseInt(m);
        } catch (Exception e) {
        }
        return result;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getService_type() {
        return service_type;
    }

    public String getSms_result() {
        return sms_result;
    }

    public void setR(String r) {
        this.r = r;
    }
    public String getR() {
        return r;
    }
    public String getSendq() {
        return sendq;
    }

    public String getMsg_no() {
        return msg_no;
    }

    public String getSpi() {
        return spi;
    }

    public String getSender_no() {
        return sender_no;
    }
}
