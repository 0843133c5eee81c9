/*
 * Holds one banner entry that Gson fills from JSON, mapping five string keys onto private fields
 * with plain getters and setters. It is Serializable so a whole instance can be passed along, and
 * it does no checking or conversion of its values.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 배너 정보
 */
public class BannerInfo implements Serializable {

    @SerializedName("banner_no")
    private String gdNo;            //상품 코드

    @SerializedName("banner_img")
    private String imgPath;         //배너 이미지 링크

    /**
     * price is filled from the banner_desc key and kept as the raw string, with no numeric parsing
     * or formatting.
     */
    @SerializedName("banner_desc")
    private String price;           //가격

    @SerializedName("banner_link")
    private String gdUrl;           //상품 상세 링크

    @SerializedName("banner_name")
    private String gdNm;            //상품 이름

    public String getGdNo() {            return  gdNo;       }
    public void setGdNo(String gdNo) {   this.gdNo = gdNo;   }

    public String getImgPath() {             return imgPath;    }
    public void setImgPath(String imgPath) { this.imgPath = imgPath;    }

    public String getPrice() {               return price;        }
    public void setPrice(String price) {   this.price = price;   }

    public String getGdUrl() {                return gdUrl;      }
    public void setGdUrl(String gdUrl) {    this.gdUrl = gdUrl;     }

    public String getGdNm() {          return gdNm;             }
    public void setGdNm(String gdNm) {  this.gdNm = gdNm;  }
}
