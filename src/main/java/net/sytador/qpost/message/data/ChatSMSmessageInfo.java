/*
 * Deprecated plain holder for six String fields: msg_no, hp_no, name, qid, send_result_value and
 * send_result_reason. Each field has a plain getter and setter with no checks or defaults, so
 * unset fields read as null.
 */
package net.sytador.qpost.message.data;

/**
 * The annotation makes the compiler warn at every use of this class.
 */
@Deprecated
public class ChatSMSmessageInfo {

    private String msg_no;
    private String hp_no;
    private String name;
    private String send_result_value;
    private String qid;
    private String send_result_reason;

    public String getMsg_no() {
        return msg_no;
    }

    public void setMsg_no(String msg_no) {
        this.msg_no = msg_no;
    }

    public String getHp_no() {
        return hp_no;
    }

    public void setHp_no(String hp_no) {
        this.hp_no = hp_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSend_result_value() {
        return send_result_value;
    }

    public void setSend_result_value(String send_result_value) {
        this.send_result_value = send_result_value;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getSend_result_reason() {
        return send_result_reason;
    }

    public void setSend_result_reason(String send_result_reason) {
        this.send_result_reason = send_result_reason;
    }

}
