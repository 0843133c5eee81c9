/*
 * Read-only Gson target for a response whose data key holds a single nested object of the same
 * type. That object carries image URLs, a version string and repeat flags. No setters exist, so
 * values come only from deserialization.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

public class IntroImgData {

    @SerializedName("intro_img_url")
    private String img_url;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("header_anigif_img_url")
    private String headerAniGifImageUrl;
    @SerializedName("logo_img_url")
    private String logoImageUrl;
    /**
     * The repeat flags stay raw strings; callers compare them themselves.
     */
    @SerializedName("anigif_repeat_yn")
    private String anigifRepeatYn;

    @SerializedName("logo_repeat_yn")
    private String logoRepeatYn;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * A single nested object, not a list; it is null when the response has no data key.
     */
    public IntroImgData data;

    public String getImg_url() {
        return img_url;
    }

    public String getAppVersion() {
        return appVersion;
    }


    public String getHeaderAniGifImageUrl() {
        return headerAniGifImageUrl;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getAnigifRepeatYn() {
        return anigifRepeatYn;
    }

    public String getLogoRepeatYn() {
        return logoRepeatYn;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

}
