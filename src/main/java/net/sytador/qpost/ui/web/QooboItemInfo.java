/*
 * One Gson model serves both as a single recommended item and as the response wrapper, whose data
 * list holds the items; QooboPagePopup reads that list. isSoldOut turns the sold-out flag into a
 * boolean.
 */
package net.sytador.qpost.ui.web;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

public class QooboItemInfo implements Serializable {

    @SerializedName("gd_no")
    String gdNo;
    @SerializedName("gd_nm")
    String gdNm;

    @SerializedName("linkurl")
    String linkUrl;
    @SerializedName("sell_price")
    String sellPrice;
    @SerializedName("m4simgurl")
    String m4simgurl;
    @SerializedName("sold_out_yn")
    String soldOutYn;

    /**
     * Has no SerializedName, so Gson fills it from a JSON key named "data".
     */
    private ArrayList<QooboItemInfo> data;


    public String getGdNm() {
        return gdNm;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getM4simgurl() {
        return m4simgurl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public boolean isSoldOut() {
        // A null or empty flag counts as not sold out; any other value is judged by
        // QUtil.safeEqualYn.
        if (!TextUtils.isEmpty(soldOutYn) )
            return QUtil.safeEqualYn(soldOutYn);
        else
            return false;
    }

    public ArrayList<QooboItemInfo> getData() {
        return data;
    }
}
