/*
 * Holds the fields of an acknowledgement as twenty-four strings and three string arrays, each with
 * a plain getter and setter. Values are stored and returned unchanged, nothing is validated or
 * defaulted, and any field never set stays null.
 */
package net.sytador.qpost.message.data.qms;

// Field names double as the JSON keys of the acknowledgement payload.
public class AckRecieveMessage {
    /**
     * Every value is a String, including any that a reader may treat as a number, so parsing and
     * format checks are left to the code that reads it.
     */
    private String m;
    private String r;
    /**
     * Array fields take and hand back the caller's array reference, so later changes to the array
     * by either side show up in this object.
     */
    private String[] qs;
    private String mm;
    private String sm;
    private String d;
    private String[] ns;
    /**
     * The field and getter use sendq but the setter is setSendQ, so tools that pair accessors by
     * name see two different properties.
     */
    private String sendq;
    private String q;
    private String msg_no;
    private String forward_qid;
    private String cellH;
    private String h;
    private String bw;
    private String bh;
    private String bx;
    private String by;
    private String w;
    private String nw;
    private String nh;
    private String tx;
    private String ty;
    private String tw;
    private String th;
    private String n;
    /**
     * The value is a plain string with no time parsing; its format is whatever the setter
     * receives.
     */
    private String gmt;
    private String[] ref_msg_no;

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String[] getQs() {
        return qs;
    }

    /**
     * Stores the array as given, so passing null clears the value rather than emptying it.
     */
    public void setQs(String[] qs) {
        this.qs = qs;
    }

    public String[] getNs() {
        return ns;
    }

    public void setNs(String[] ns) {
        this.ns = ns;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getBw() {
        return bw;
    }

    public void setBw(String bw) {
        this.bw = bw;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getSendq() {
        return sendq;
    }

    /**
     * Writes the same sendq field that getSendq reads, despite the different capitalisation.
     */
    public void setSendQ(String sendQ) {
        this.sendq = sendQ;
    }

    public String getNw() {
        return nw;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public String getBx() {
        return bx;
    }

    public void setBx(String bx) {
        this.bx = bx;
    }

    public String getTw() {
        return tw;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getNh() {
        return nh;
    }

    public void setNh(String nh) {
        this.nh = nh;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getTh() {
        return th;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getCellH() {
        return cellH;
    }

    public void setCellH(String cellH) {
        this.cellH = cellH;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getMsg_no() {
        return msg_no;
    }

    public void setMsg_no(String msg_no) {
        this.msg_no = msg_no;
    }

    /**
     * Returns null when no references were set, so code that iterates the result needs a null
     * check.
     */
    public String[] getRef_msg_no() {
        return ref_msg_no;
    }

    public void setRef_msg_no(String[] ref_msg_no) {
        this.ref_msg_no = ref_msg_no;
    }

    public String getForward_qid() {
        return forward_qid;
    }

    public void setForward_qid(String forward_qid) {
        this.forward_qid = forward_qid;
    }
}
