/*
 * Gson model holding the profile image path, customer name, QPay URL and service nation code under
 * the server keys shown.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

public class QnumberInfo {

    @SerializedName("profileimage_path")
    public String profileimage_path;

    @SerializedName("cust_nm")
    public String cust_nm;

    @SerializedName("qpay_url")
    public String qpayUrl;

    @SerializedName("svc_nation_cd")
    public String svc_nation_cd;

}
