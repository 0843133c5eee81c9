/*
 * Holds currency definitions read by Gson from a JSON object keyed by uppercase currency codes,
 * with one CurrencyDataInfo field per key, any of which stays null when its key is absent. The
 * fields are filled by deserialization and read through plain getters. getDataList gathers the
 * non-null ones into a map keyed by each entry's own code the first time it is called, and after
 * that it keeps returning that same map.
 */
package net.sytador.qpost.message.data;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyData implements Serializable {

    @SerializedName("SGD")
    private CurrencyDataInfo sgd;

    @SerializedName("USD")
    private CurrencyDataInfo usd;

    @SerializedName("CNY")
    private CurrencyDataInfo cny;

    @SerializedName("IDR")
    private CurrencyDataInfo idr;

    @SerializedName("JPY")
    private CurrencyDataInfo jpy;

    @SerializedName("KRW")
    private CurrencyDataInfo krw;

    @SerializedName("MYR")
    private CurrencyDataInfo myr;

    @SerializedName("HKD")
    private CurrencyDataInfo hkd;

    @SerializedName("QCO")
    private CurrencyDataInfo qco;

    @SerializedName("EUR")
    private CurrencyDataInfo eur;

    @SerializedName("GBP")
    private CurrencyDataInfo gbp;

    /**
     * The field named rud is filled from the "RUB" key and is read through getRud.
     */
    @SerializedName("RUB")
    private CurrencyDataInfo rud;

    @SerializedName("TWD")
    private CurrencyDataInfo twd;

    @SerializedName("AUD")
    private CurrencyDataInfo aud;

    @SerializedName("PHP")
    private CurrencyDataInfo php;

    @SerializedName("VND")
    private CurrencyDataInfo vnd;

    @SerializedName("THB")
    private CurrencyDataInfo thb;

    @SerializedName("INR")
    private CurrencyDataInfo inr;

    /**
     * Stays null until the first getDataList call fills it. Once set, it is returned as is, so a
     * currency field that changes afterwards does not show up in the map.
     */
    private ArrayMap<String, CurrencyDataInfo> dataList;

    public CurrencyDataInfo getAud() {
        return aud;
    }

    public CurrencyDataInfo getCny() {
        return cny;
    }

    public CurrencyDataInfo getEur() {
        return eur;
    }

    public CurrencyDataInfo getGbp() {
        return gbp;
    }

    public CurrencyDataInfo getHkd() {
        return hkd;
    }

    public CurrencyDataInfo getIdr() {
        return idr;
    }

    public CurrencyDataInfo getInr() {
        return inr;
    }

    public CurrencyDataInfo getJpy() {
        return jpy;
    }

    public CurrencyDataInfo getKrw() {
        return krw;
    }

    public CurrencyDataInfo getMyr() {
        return myr;
    }

    public CurrencyDataInfo getPhp() {
        return php;
    }

    public CurrencyDataInfo getQco() {
        return qco;
    }

    public CurrencyDataInfo getRud() {
        return rud;
    }


    public CurrencyDataInfo getSgd() {
        return sgd;
    }

    public CurrencyDataInfo getThb() {
        return thb;
    }

    public CurrencyDataInfo getTwd() {
        return twd;
    }

    public CurrencyDataInfo getUsd() {
        return usd;
    }

    public CurrencyDataInfo getVnd() {
        return vnd;
    }

    /** 존재하는 통화 데이터를 통화 코드별로 모아 반환한다. **/
    public ArrayMap<String, CurrencyDataInfo> getDataList() {
        // The null check makes the map build run only once. Each currency with a null field is
        // skipped, so a JSON object holding only "USD" and "KRW" gives a map of two entries.
        if(dataList == null){
            dataList = new ArrayMap<>();
            // Keys come from getCode(), not from the JSON key, so an entry is filed under its Code
            // value. If two entries share a Code, the later put in this sequence replaces the
            // earlier one; for example, usd, put near the end, would replace aud.
            if(getAud()!=null)dataList.put(getAud().getCode(), getAud());
            if(getCny()!=null)dataList.put(getCny().getCode(), getCny());
            if(getEur()!=null)dataList.put(getEur().getCode(), getEur());
            if(getGbp()!=null)dataList.put(getGbp().getCode(), getGbp());
            if(getHkd()!=null)dataList.put(getHkd().getCode(), getHkd());
            if(getIdr()!=null)dataList.put(getIdr().getCode(), getIdr());
            if(getInr()!=null)dataList.put(getInr().getCode(), getInr());
            if(getJpy()!=null)dataList.put(getJpy().getCode(), getJpy());
            if(getKrw()!=null)dataList.put(getKrw().getCode(), getKrw());
            if(getMyr()!=null)dataList.put(getMyr().getCode(), getMyr());
            if(getPhp()!=null)dataList.put(getPhp().getCode(), getPhp());
            if(getQco()!=null)dataList.put(getQco().getCode(), getQco());
            if(getRud()!=null)dataList.put(getRud().getCode(), getRud());
            if(getSgd()!=null)dataList.put(getSgd().getCode(), getSgd());
            if(getThb()!=null)dataList.put(getThb().getCode(), getThb());
            if(getTwd()!=null)dataList.put(getTwd().getCode(), getTwd());
            if(getUsd()!=null)dataList.put(getUsd().getCode(), getUsd());
            if(getVnd()!=null)dataList.put(getVnd().getCode(), getVnd());
        }
        return dataList;
    }
}
