/*
 * A plain holder for one nation's site entry: a nation code, a drawable resource id for its image,
 * a display name, and two URL strings. Getters and setters store values unchanged. The int image
 * id defaults to 0 and the strings default to null until set.
 */
package net.sytador.qpost.data;

/**
 * Qoo10 Site Nation Data Class
 */
public class SiteNationData {

    private String nationCd;
    /**
     * An Android resource id, meant for the image setters that take a resource id; the default 0
     * is not a valid resource.
     */
    private int nationImageResId;
    private String nationNameText;
    private String nationSiteUrlText;
    /**
     * Kept apart from nationSiteUrlText so each nation can give a separate URL for its
     * forgot-password page.
     */
    private String nationForgotSiteUrlText;

    public String getNationCd() {
        return nationCd;
    }

    public void setNationCd(String nationCd) {
        this.nationCd = nationCd;
    }

    public int getNationImageResId() {
        return nationImageResId;
    }

    public void setNationImageResId(int nationImageResId) {
        this.nationImageResId = nationImageResId;
    }

    public String getNationNameText() {
        return nationNameText;
    }

    public void setNationNameText(String nationNameText) {
        this.nationNameText = nationNameText;
    }

    public String getNationSiteUrlText() {
        return nationSiteUrlText;
    }

    public void setNationSiteUrlText(String nationSiteUrlText) {
        this.nationSiteUrlText = nationSiteUrlText;
    }

    public String getNationForgotSiteUrlText() {
        return nationForgotSiteUrlText;
    }

    public void setNationForgotSiteUrlText(String nationForgotSiteUrlText) {
        this.nationForgotSiteUrlText = nationForgotSiteUrlText;
    }
}
