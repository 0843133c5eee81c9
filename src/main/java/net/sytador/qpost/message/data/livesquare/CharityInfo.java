/*
 * Deprecated holder for a funding campaign that Gson fills from JSON. Fields map to snake_case
 * keys and the getters return the stored strings unchanged, so both amounts stay as text with no
 * number parsing.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class CharityInfo implements Serializable {

    @SerializedName("title")
    public String title;                //펀딩 제목

    @SerializedName("img_url")
    public String img_url;              //펀딩 이미지 path

    @SerializedName("link_url")
    public String link_url;             //펀딩 링크 페이지

    @SerializedName("description")
    public String description;          //펀딩 설명문구

    @SerializedName("monthly_fund_amt")
    public String monthlyFundAmt;       //이번달 달성 펀딩 금액

    @SerializedName("total_fund_amt")
    public String totalFundAmt;         //지금까지 달성한 전체 펀딩 금액

    /**
     * gdNo and sid are private with getters only; in the code here, only Gson deserialization
     * writes them.
     */
    @SerializedName("gd_no")
    private String gdNo;

    @SerializedName("sid")
    private String sid;


    public String getDescription() {
        return description;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getMonthlyFundAmt() {
        return monthlyFundAmt;
    }

    public String getTotalFundAmt() {
        return totalFundAmt;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }
}
