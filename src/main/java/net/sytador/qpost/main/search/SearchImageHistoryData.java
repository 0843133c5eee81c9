/*
 * Holds one stored image-search entry: image URL, group and detail-group picks, and creation time.
 * The SerializedName keys name the JSON fields used when the history is saved.
 */
package net.sytador.qpost.main.search;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchImageHistoryData {
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("group_cd")
    public CategoriesInfo.Ctg_list ctgItem;
    @SerializedName("detail_group_cd")
    public CategoriesInfo.Gdlc_list gdlcItem;
    @SerializedName("createDate")
    public String createDate;

    public String getWebUrl() {
        try {
            // The image URL is percent-encoded as UTF-8; the two codes are appended as they are.
            String url = "/gmkt.inc/mobile/Search/ImageSearchDefault.aspx?" +
                    "search_image_url=" + URLEncoder.encode(imgUrl, "UTF-8") +
                    "&group_code=" + ctgItem.ctg_cd +
                    "&gdlc_cd=" + gdlcItem.gdlc_cd;

            return url;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is reported unsupported.
        return null;
    }

}
