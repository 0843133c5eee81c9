/*
 * Gift data read through JsonModel: a url string plus a data list holding further instances of
 * this same type.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

/**
 * qgift mamemon info가 들어올 Data Class
 */
public class GiftMameMonInfo extends JsonModel {

    @SerializedName("url")
    private String url;

    public ArrayList<GiftMameMonInfo> data;

    public String getUrl() {
        return url;
    }

}
