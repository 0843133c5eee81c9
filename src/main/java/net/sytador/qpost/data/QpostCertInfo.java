/*
 * Models a certificate response parsed by Gson. The same class serves as the envelope, with its
 * result fields, and as each item in data, which holds the cert number, encryption key and
 * sequence.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QpostCertInfo {
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("cert_no")
    private String certNo;
    @SerializedName("enc_key")
    private String encKey;
    /**
     * Left at 0 when cert_seq is absent from the JSON.
     */
    @SerializedName("cert_seq")
    private int certSeq;

    public List<QpostCertInfo> data;


    public int getCertSeq() {
        return certSeq;
    }

    public void setCertSeq(int certSeqCnt) {
        this.certSeq = certSeqCnt;
    }

    public String getCrtNo() {
        return certNo;
    }

    public void setCrtNo(String crtNo) {
        certNo = crtNo;
    }

    public String getEncKey() {
        return encKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

}
