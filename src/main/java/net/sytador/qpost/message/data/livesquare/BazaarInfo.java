package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.util.QUtil;

/**
 * Kept only for deserializing older responses; the Y/N strings are turned into booleans through
 * QUtil.safeEqualYn.
 */
@Deprecated
public class BazaarInfo implements Serializable {

    @SerializedName("last_page_yn")
    public String lastPageYn;                                   //마지막 페이지 여부(Y/N)

    @SerializedName("my_item_cnt")
    public int myItemCnt;                                       //내 아이템 개수

    @SerializedName("add_item_allow_yn")
    public String addItemAllowYn;                               //아이템 추가가능(Y/N)

    @SerializedName("live_bazaar_top_url")
    private String bazaarBannerTopUrl;                          //상품 바자 상단 배너 Url

    /**
     * The height arrives as a string and is passed through unparsed, so callers must handle empty
     * or non-numeric values.
     */
    @SerializedName("live_bazaar_top_height")
    private String bazaarBannerTopHeight;                       //상품 바자 상단 배너 높이

    /**
     * 마지막 페이지 여부
     */
    public boolean getLastPageYn() {
        // Any value other than what safeEqualYn accepts as yes, including null, reads as false
        // rather than throwing.
        return QUtil.safeEqualYn(lastPageYn);
    }

    public String getBazaarBannerTopUrl() { return bazaarBannerTopUrl; }

    public String getBazaarBannerTopHeight() { return bazaarBannerTopHeight; }
}
