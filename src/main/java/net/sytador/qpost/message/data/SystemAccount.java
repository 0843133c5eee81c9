/*
 * Deserializes a JSON array directly into a list of accounts, so a Gson parse yields the list
 * itself with no wrapper object.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SystemAccount extends ArrayList<SystemAccount.Account> {
    /**
     * Each Account exposes getters only, so its values come solely from Gson filling the
     * snake_case keys.
     */
    public static class Account {
        @SerializedName("nation_cd")
        private String nationCd;
        @SerializedName("svc_nation_cd")
        private String svcNationCd;
        @SerializedName("qid")
        private String qid;
        @SerializedName("qphone_no")
        private String qphoneNo;
        @SerializedName("cust_nm")
        private String custNM;
        public String getNationCd() {
            return nationCd;
        }
        public String getSvcNationCd() {
            return svcNationCd;
        }
        public String getQid() {
            return qid;
        }
        public String getQphoneNo() {
            return qphoneNo;
        }
        public String getCustNM() {
            return custNM;
        }
    }
}
