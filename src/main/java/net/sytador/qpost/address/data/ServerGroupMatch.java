/*
 * Plain Gson target for one server record, mapping five snake_case JSON keys onto public String
 * fields, with no logic or validation.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

public class ServerGroupMatch {

    @SerializedName("proc_gbn")
    public String procGbn;

    @SerializedName("member_status")
    public String memberStatus;

    @SerializedName("group_seq_no")
    public String groupSeqNo;

    @SerializedName("addr_seq_no")
    public String addrSeqNo;

    @SerializedName("chg_dt")
    public String chgDt;
}
