/*
 * Carries a shared page's title, text, image, url, page type, goods number and price display
 * values as public fields bound to JSON keys; toJson serializes this instance through JsonModel.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class PageShareInfo extends JsonModel implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("final_text")
    public String final_text;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("page_type" )
    public String page_type;

    @SerializedName("gd_no" )
    public String gd_no;

    @SerializedName("price_show_yn" )
    public String price_show_yn;

    @SerializedName("str_final_price" )
    public String str_final_price;

    /**
     * The Java name postShareYn differs from its post_share_yn key.
     */
    @SerializedName("post_share_yn")
    public String postShareYn;

    public String toJson() {
        return super.toJson(this);
    }
}
