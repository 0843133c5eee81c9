/*
 * Gson record extending JsonModel that maps email, login_hp_no, svc_nation_cd and reg_dt to public
 * strings, with data nesting a list of the same type.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberSignInfo extends JsonModel {
    public ArrayList<MemberSignInfo> data;

    @SerializedName("email")
    public String email;

    @SerializedName("login_hp_no")
    public String loginHpNo;

    @SerializedName("svc_nation_cd")
    public String svcNationCd;

    @SerializedName("reg_dt")
    public String regDt;
}
