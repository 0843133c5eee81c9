/*
 * Gson record of a response status plus a set of allow_*_yn flags, all kept as raw public strings,
 * with data nesting a list of the same type.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyAllowToSearchInfo {

    @SerializedName("ret_code")
    public String retCD;

    @SerializedName("succ_yn")
    public String sucessYn;

    @SerializedName("curator_yn")
    public String curator_yn;

    @SerializedName("app_user_mode")
    public String app_user_mode;

    @SerializedName("allow_search_yn")
    public String searchYn;

    @SerializedName("allow_name_yn")
    public String nameYn;

    @SerializedName("allow_hpno_yn")
    public String hpnoYn;

    @SerializedName("allow_email_yn")
    public String emailYn;

    @SerializedName("allow_id_yn")
    public String idYn;

    /**
     * Java names do not always echo the keys: allow_pd_yn lands in qdYn and
     * allow_auto_match_friend_yn in autoFriendYn, so search by key when tracing a value.
     */
    @SerializedName("allow_pd_yn")
    public String qdYn;

    @SerializedName("allow_qphone_yn")
    public String qphoneYn;

    @SerializedName("allow_auto_match_friend_yn")
    public String autoFriendYn;

    public ArrayList<MyAllowToSearchInfo> data;
}
