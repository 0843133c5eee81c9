/*
 * Models one entry with index, sid, title, url and banner image, and data can hold a list of
 * nested entries of the same type. get parses a JsonElement into a new instance and returns null
 * if parsing throws any exception.
 */
package net.sytador.qpost.message.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SidInfo extends JsonModel implements Serializable  {
    @SerializedName("idx")
    private int idx;

    @SerializedName("sid")
    private int sid;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("banner_img")
    private String bannerImg;

    ArrayList<SidInfo> data;

    public int getIdx() {
        return idx;
    }

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public SidInfo get(JsonElement jsonStr) {
        try {
            return fromJson(jsonStr, SidInfo.class);
        }catch (Exception e)
        {
            return null;
        }
    }

    public ArrayList<SidInfo> getData() {
        return data;
    }
}
