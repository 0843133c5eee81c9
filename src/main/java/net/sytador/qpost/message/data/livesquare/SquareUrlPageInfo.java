/*
 * Holds one URL page entry with its page type, display type, link and two SNS URLs. All are raw
 * strings read through getters, and the keys overlap those of SquareLinkSettingInfo.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

public class SquareUrlPageInfo {
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("sns_url_1")
    private String sns_url_1;
    @SerializedName("sns_url_2")
    private String sns_url_2;
    @SerializedName("display_type")
    private String displayType;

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
