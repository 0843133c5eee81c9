/*
 * Maps a live square list response holding a tag list, squares, recommendation paging and URL page
 * data; get parses it from a JSON string.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareLinkListInfo extends JsonModel {
    /**
     * A nested instance of the same type, bound to the "data" key by Gson's default field naming,
     * so one class describes both the wrapper and its payload.
     */
    public SquareLinkListInfo data;
    @SerializedName("tag_list")
    private String tagList;

    @SerializedName("list_data")
    public ArrayList<SquareInfo> link_data;

    @SerializedName("recommend_page_info")
    public ArrayList<SquareRecommendPageInfo> recommend_page_info;

    @SerializedName("url_page_info")
    public ArrayList<SquareUrlPageInfo> squareUrlPageInfo;

    public String getTagList() {
        return tagList;
    }

    /**
     * Returns null instead of throwing when fromJson fails.
     */
    public SquareLinkListInfo get(String jsonStr) {

        SquareLinkListInfo info = null;
        try {
            info = fromJson(jsonStr, SquareLinkListInfo.class);
        } catch (Exception e) {
        }
        return info;
    }
}
