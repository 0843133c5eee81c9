/*
 * Pairs the cust_no value with an iv_spec string under those Gson names, and exposes both through
 * getters.
 */
package net.sytador.qpost.util.biometric.util;

import com.google.gson.annotations.SerializedName;

public class EncCustNoData {
    @SerializedName("cust_no")
    private String custNo;
    @SerializedName("iv_spec")
    private String ivSpec;

    public EncCustNoData(String custNo, String ivSpec) {
        this.custNo = custNo;
        this.ivSpec = ivSpec;
    }

    public String getIvSpec() {
        return ivSpec;
    }

    public String getCustNo() {
        return custNo;
    }

}
