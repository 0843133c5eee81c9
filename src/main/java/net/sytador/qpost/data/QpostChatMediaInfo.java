/*
 * Gson result of a chat media call, carrying a thumbnail path, an original image path and a
 * contents URL; data items reuse this class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so an instance and its nested data list can go through Java serialization.
 */
public class QpostChatMediaInfo implements Serializable {
    @SerializedName("succ_yn")
    public String succ_yn;

    @SerializedName("result_cd")
    public int result_cd;

    @SerializedName("result_msg")
    public String result_msg;

    @SerializedName("thumbnail_img_path")
    public String thumbnail_img_path;

    @SerializedName("org_img_path")
    public String org_img_path;

    @SerializedName("contents_url")
    public String contents_url;

    public ArrayList<QpostChatMediaInfo> data;

}
