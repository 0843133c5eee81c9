/*
 * Groups lists of currencies by nation code, as Gson reads them from a JSON object with keys such
 * as "SG" or "QB", and offers lookup by code string. Both lookup methods test the same eight codes
 * in the same order. A code added to one of them must also be added to the other and given a
 * field.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

public class CurrencyDataNation implements Serializable {

    @SerializedName("US")
    private ArrayList<CurrencyDataInfo> us;

    @SerializedName("SG")
    private ArrayList<CurrencyDataInfo> sg;

    @SerializedName("CN")
    private ArrayList<CurrencyDataInfo> cn;

    @SerializedName("HK")
    private ArrayList<CurrencyDataInfo> hk;

    @SerializedName("ID")
    private ArrayList<CurrencyDataInfo> id;

    @SerializedName("JP")
    private ArrayList<CurrencyDataInfo> jp;

    @SerializedName("MY")
    private ArrayList<CurrencyDataInfo> my;

    @SerializedName("QB")
    private ArrayList<CurrencyDataInfo> qb;

    public ArrayList<CurrencyDataInfo> getSg() {
        return sg;
    }

    public ArrayList<CurrencyDataInfo> getUs() {
        return us;
    }

    public ArrayList<CurrencyDataInfo> getId() {
        return id;
    }

    public ArrayList<CurrencyDataInfo> getJp() {
        return jp;
    }

    public ArrayList<CurrencyDataInfo> getMy() {
        return my;
    }

    public ArrayList<CurrencyDataInfo> getCn() {
        return cn;
    }

    public ArrayList<CurrencyDataInfo> getHk() {
        return hk;
    }

    public ArrayList<CurrencyDataInfo> getQb() {
        return qb;
    }

    /**
     * Returns true only when the code is one of the eight handled and its list was present in the
     * parsed JSON. An empty list still counts as existing, while an unknown code such as "KR" or
     * an absent key gives false.
     */
    public boolean isCheckExistNation(String nationCd) {
        ArrayList<CurrencyDataInfo> arrCurrencyData = QUtil.safeEqual(nationCd, "SG") ? sg :
                QUtil.safeEqual(nationCd, "US") ? us :
                        QUtil.safeEqual(nationCd, "CN") ? cn :
                                QUtil.safeEqual(nationCd, "ID") ? id :
                                        QUtil.safeEqual(nationCd, "JP") ? jp :
                                                QUtil.safeEqual(nationCd, "MY") ? my :
                                                        QUtil.safeEqual(nationCd, "HK") ? hk :
                                                                QUtil.safeEqual(nationCd, "QB") ? qb : null;


        return arrCurrencyData != null;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object. Null covers
     * both an unknown code and a known code whose key was missing from the JSON, so callers must
     * check for null before use.
     */
    public ArrayList<CurrencyDataInfo> getArrCurrencyDataInfo(String nationCd) {
        if (QUtil.safeEqual(nationCd, "SG"))
            return sg;
        else if (QUtil.safeEqual(nationCd, "US"))
            return us;
        else if (QUtil.safeEqual(nationCd, "CN"))
            return cn;
        else if (QUtil.safeEqual(nationCd, "ID"))
            return id;
        else if (QUtil.safeEqual(nationCd, "JP"))
            return jp;
        else if (QUtil.safeEqual(nationCd, "MY"))
            return my;
        else if (QUtil.safeEqual(nationCd, "HK"))
            return hk;
        else if (QUtil.safeEqual(nationCd, "QB"))
            return qb;
        else
            return null;
    }
}
