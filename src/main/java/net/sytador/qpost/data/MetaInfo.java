/*
 * Plain Gson target that maps five JSON keys to public string fields; gd_price stays text, so
 * parse it before using it as a number.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

public class MetaInfo {
    @SerializedName("img_path")
    public String imgPath;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("gd_price")
    public String gd_price;

    @SerializedName("url_type")
    public String url_type;
}
