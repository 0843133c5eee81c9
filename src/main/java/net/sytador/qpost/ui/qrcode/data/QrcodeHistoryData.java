package net.sytador.qpost.ui.qrcode.data;

/**
 * One scanned code of the scan history: when it was scanned, the URL it held and the picture the
 * page's meta information named, if any.
 */
public class QrcodeHistoryData
{
    private String createDate;
    private String webUrl;
    private String imgUrl;

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    public void setWebUrl(String webUrl)
    {
        this.webUrl = webUrl;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }
}
