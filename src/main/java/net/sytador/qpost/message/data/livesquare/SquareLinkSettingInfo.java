/*
 * Read-only holder for one set of link search and display settings, filled by Gson through the
 * annotated keys and read through getters.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

public class SquareLinkSettingInfo {
    /**
     * Values stay as raw strings; no Y/N flag here is turned into a boolean, so callers must
     * compare the text themselves.
     */
    @SerializedName("link_search_auto_yn")
    private String linkSearchAutoYn;
    @SerializedName("link_search_mode")
    private String linkSearchMode;
    @SerializedName("link_search_tag_yn")
    private String linkSearchTagYn;
    @SerializedName("link_search_tag_content")
    private String linkSearchTagContent;
    /**
     * The keys from display_type to sns_url_2 match those of SquareUrlPageInfo, so the same JSON
     * shape binds to either class.
     */
    @SerializedName("display_type")
    private String displayType;
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("sns_url_1")
    private String sns_url_1;
    @SerializedName("sns_url_2")
    private String sns_url_2;

    public String getLinkSearchAutoYn() {
        return linkSearchAutoYn;
    }

    public String getLinkSearchMode() {
        return linkSearchMode;
    }

    public String getLinkSearchTagYn() {
        return linkSearchTagYn;
    }

    public String getLinkSearchTagContent() {
        return linkSearchTagContent;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getPageType() {
        return pageType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSns_url_1() {
        return sns_url_1;
    }

    public String getSns_url_2() {
        return sns_url_2;
    }
}
