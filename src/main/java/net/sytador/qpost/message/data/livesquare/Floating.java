package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 플로팅 배너 정보
 */
public class Floating extends Item implements Serializable {

    @SerializedName("banner_img")
    private String bannerImg;          //배너 이미지 링크

    @SerializedName("banner_url")
    private String bannerUrl;          //배너 연결 링크(url or activity(package nm+activity))

    /**
     * A means the URL is an activity name, package plus activity, and B means it opens in a
     * browser.
     */
    @SerializedName("banner_sub_type")
    private String bannerSubType;          //배너 clickbale type(A:activity/B:browser)

    public String getBannerImg() {            return  bannerImg;   }
    public String getBannerUrl() {
        return  bannerUrl;
    }
    public String getBannerSubType() {             return bannerSubType;    }
}
