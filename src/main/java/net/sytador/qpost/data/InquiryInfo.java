/*
 * Serializable record for one entry of a JSON list, with private fields bound by @SerializedName
 * and exposed through getter and setter pairs. The data field holds a list of the same type, so a
 * response wrapper and its entries share one class. isExpand is the only field with no
 * @SerializedName key, and it is changed locally through setExpand.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InquiryInfo implements Serializable {

    /**
     * Public and unannotated, so Gson fills it from a key named data; it is null when the response
     * lacks that key.
     */
    public ArrayList<InquiryInfo> data;

    @SerializedName("inq_key")
    private String inq_key;

    @SerializedName("gd_no")
    private String gd_no;

    @SerializedName("gd_nation_cd")
    private String gd_nation_cd;

    @SerializedName("gd_nm")
    private String gd_nm;

    @SerializedName("title")
    private String title;

    @SerializedName("contents")
    private String contents;

    @SerializedName("send_dt")
    private String send_dt;

    @SerializedName("svc_nation_cd")
    private String svc_nation_cd;

    @SerializedName("gd_img_url")
    private String gd_img_url;

    private boolean isExpand;

    public String getInq_key() {
        return inq_key;
    }

    public void setInq_key(String inq_key) {
        this.inq_key = inq_key;
    }

    public String getGd_no() {
        return gd_no;
    }

    public void setGd_no(String gd_no) {
        this.gd_no = gd_no;
    }

    public String getGd_nation_cd() {
        return gd_nation_cd;
    }

    public void setGd_nation_cd(String gd_nation_cd) {
        this.gd_nation_cd = gd_nation_cd;
    }

    public String getGd_nm() {
        return gd_nm;
    }

    public void setGd_nm(String gd_nm) {
        this.gd_nm = gd_nm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String cotents) {
        this.contents = cotents;
    }

    public String getSend_dt() {
        return send_dt;
    }

    public void setSend_dt(String send_dt) {
        this.send_dt = send_dt;
    }

    public String getSvc_nation_cd() {
        return svc_nation_cd;
    }

    public void setSvc_nation_cd(String svc_nation_cd) {
        this.svc_nation_cd = svc_nation_cd;
    }

    public String getGd_img_url() {
        return gd_img_url;
    }

    public void setGd_img_url(String gd_img_url) {
        this.gd_img_url = gd_img_url;
    }

    /**
     * Returns the stored flag only; nothing in this class flips it except setExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
