/*
 * Describes one present with its tid, amount, image URL and title, all kept as strings from the
 * JSON keys. The same type also holds a present_list of items and a nested data instance, so this
 * one class reads both a single entry and a list. get parses a JsonElement and returns null on any
 * exception.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class PresentItemData extends JsonModel implements Serializable {

    @SerializedName("tid")
    String tid;
    @SerializedName("amount")
    String amount;
    @SerializedName("img_url")
    String imageUrl;
    @SerializedName("title")
    String title;

    public PresentItemData data;

    @SerializedName("present_list")
    public ArrayList<PresentItemData> itemList;

    public String getTid() {
        return tid;
    }

    public String getAmount() {
        return amount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public PresentItemData get(JsonElement jsonStr){
        try {
            return fromJson(jsonStr, PresentItemData.class);
        }catch(Exception e){
            return null;
        }
    }
}
