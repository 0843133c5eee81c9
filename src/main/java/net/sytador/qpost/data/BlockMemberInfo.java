/*
 * Gson model of an entry linking from_qid to to_qid with a name, an onoff value and two profile
 * image paths; data, mapped under its field name, holds a list of such entries.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlockMemberInfo {

    @SerializedName("to_qid")
    public String toQid;

    @SerializedName("cust_nm")
    public String custNm;

    @SerializedName("onoff")
    public String onoff;

    @SerializedName("from_qid")
    public String fromQid;

    @SerializedName("profileimage_path")
    public String profileImagePath;

    @SerializedName("org_profileimage_path")
    public String orgProfileImagePath;


    public ArrayList<BlockMemberInfo> data;


}
