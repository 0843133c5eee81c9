/*
 * Gson result of a profile image registration. It carries a result string, a stored path and the
 * original image path, with data items typed as this same class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostRegProfileImgInfo {

    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("result")
    public String result;
    @SerializedName("path")
    public String path;
    @SerializedName("org_profileimage_path")
    public String orgPath;

    public ArrayList<QpostRegProfileImgInfo> data;
}
