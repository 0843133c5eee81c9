/*
 * Plain data holder with three String fields and two String-array fields, each exposed by a getter
 * and setter with no checks. Arrays are stored and returned by reference, so a caller that changes
 * one changes the held data.
 */
package net.sytador.qpost.message.data;

public class ChatRecallInfo {

    private String sendq;
    private String[] qs;
    private String m;
    private String[] ref_msg_no;
    private String r;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String[] getRef_msg_no() {
        return ref_msg_no;
    }

    public void setRef_msg_no(String[] ref_msg_no) {
        this.ref_msg_no = ref_msg_no;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getSendq() {
        return sendq;
    }

    public void setSendq(String sendq) {
        this.sendq = sendq;
    }

    public String[] getQs() {
        return qs;
    }

    public void setQs(String[] qs) {
        this.qs = qs;
    }
}
