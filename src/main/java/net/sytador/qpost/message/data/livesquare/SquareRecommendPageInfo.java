/*
 * Holds the total count and page count of a recommendation search, both as raw strings.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

public class SquareRecommendPageInfo {
    @SerializedName("search_total_count")
    private String searchTotalCount;
    @SerializedName("search_total_page")
    private String searchTotalPage;

    public String getSearchTotalCount() {
        return searchTotalCount;
    }

    public String getSearchTotalPage() {
        return searchTotalPage;
    }

}
