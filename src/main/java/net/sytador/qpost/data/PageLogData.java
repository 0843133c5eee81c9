package net.sytador.qpost.data;

/**
 * One visited web page kept in the page log: its address, title, the site nation it was seen on
 * and the path of its saved screenshot.
 */
public class PageLogData {
    private String uri;
    private String title;
    private String nationCd;
    private String imgPath;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNationCd() {
        return nationCd;
    }

    public void setNationCd(String nationCd) {
        this.nationCd = nationCd;
    }

    public String getImagePath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
