/*
 * Serializable record of page identifiers, referer values, three extra info slots, memory use and
 * loading time, all strings bound by @SerializedName. Getters never return null: each replaces a
 * null field with a default and stores it, so reading a field also writes it. Setters for pageNo,
 * pageValue and the addInfo slots return this for chaining, while the referer, memory and
 * loading-time setters return void.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PageInfo implements Serializable {

    @SerializedName("page_no")
    public String pageNo;

    @SerializedName("page_value")
    public String pageValue;

    @SerializedName("referer_page_no")
    public String refererPageNo;

    @SerializedName("referer_page_value")
    public String refererPageValue;

    @SerializedName("add_info1")
    private String addInfo1;

    @SerializedName("add_info2")
    private String addInfo2;

    @SerializedName("add_info3")
    private String addInfo3;

    /**
     * Unannotated, so Gson binds it from a key named data; unlike the string fields, it gets no
     * null defaulting.
     */
    public ArrayList<PageInfo> data;

    /**
     * PageNo
     */
    public String getPageNo() {

        // Fills the field with "" on first read, so a serialized copy taken after this call
        // carries "" rather than null.
        if (pageNo == null) {
            pageNo = "";
        }

        return pageNo;
    }

    /**
     * Returns this so calls can chain; for example, new PageInfo().setPageNo("3").setAddInfo1("x")
     * gives one object holding both values.
     */
    public PageInfo setPageNo(String pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * PageValue
     */
    public String getPageValue() {
        if (this.pageValue == null) {
            this.pageValue = "";
        }

        return pageValue;
    }

    public PageInfo setPageValue(String pageValue) {
        this.pageValue = pageValue;
        return this;
    }

    /**
     * RefererPageNo
     */
    public String getRefererPageNo() {

        // Defaults to "0" instead of "", unlike every other getter here; a fresh instance reports
        // referer page "0" and referer value "".
        if (refererPageNo == null) {
            refererPageNo = "0";
        }

        return refererPageNo;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain.
     */
    public void setRefererPageNo(String refererPageNo) {
        this.refererPageNo = refererPageNo;
    }


    /**
     * RefererPageValue
     */
    public String getRefererPageValue() {
        if (this.refererPageValue == null) {
            this.refererPageValue = "";
        }

        return refererPageValue;
    }

    public void setRefererPageValue(String refererPageValue) {
        this.refererPageValue = refererPageValue;
    }

    /**
     * AddInfo1
     */
    public String getAddInfo1() {
        if (this.addInfo1 == null) {
            this.addInfo1 = "";
        }

        return addInfo1;
    }

    public PageInfo setAddInfo1(String addInfo1) {
        this.addInfo1 = addInfo1;
        return this;
    }

    /**
     * AddInfo2
     */
    public String getAddInfo2() {
        if (this.addInfo2 == null) {
            this.addInfo2 = "";
        }

        return addInfo2;
    }

    public PageInfo setAddInfo2(String addInfo2) {
        this.addInfo2 = addInfo2;
        return this;
    }

    /**
     * AddInfo3
     */
    public String getAddInfo3() {
        if (this.addInfo3 == null) {
            this.addInfo3 = "";
        }

        return addInfo3;
    }

    public PageInfo setAddInfo3(String addInfo3) {
        this.addInfo3 = addInfo3;
        return this;
    }

    /**
     * Use Memory
     */
    @SerializedName("use_memory")
    private String useMemory;

    public String getUseMemory() {

        if (useMemory == null) {
            useMemory = "";
        }

        return useMemory;
    }

    public void setUseMemory(String useMemory) {
        this.useMemory = useMemory;
    }

    /**
     * Page loading time
     */
    @SerializedName("page_loading_time")
    private String pageLoadingTime;

    public String getPageLoadingTime() {

        if (pageLoadingTime == null) {
            pageLoadingTime = "";
        }

        return pageLoadingTime;
    }

    public void setPageLoadingTime(String pageLoadingTime) {
        this.pageLoadingTime = pageLoadingTime;
    }
}
