/*
 * Gson result listing banners, each with a kind, an image URL and a connect URL.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VeldarenBannerInfo {

    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("banner_kind")
    public String bannerKind;
    @SerializedName("banner_image_url")
    public String bannerImageUrl;
    @SerializedName("connect_url")
    public String connectUrl;

    /**
     * Here the data key is named explicitly, pinning it even if the Gson naming policy changes.
     */
    @SerializedName("data")
    public ArrayList<VeldarenBannerInfo> data;
}
