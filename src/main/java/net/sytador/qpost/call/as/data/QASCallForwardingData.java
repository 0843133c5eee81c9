/*
 * Holds one call-forwarding entry (priority, title, country code, phone number) that Gson fills
 * from JSON keys, plus a nested list of entries in data when a response carries several. The two
 * builders turn either this single entry or every entry in data into a JSON array string of
 * objects keyed priority, title, nation_num and phone_num, the same keys the fields are read from.
 * A click flag is kept alongside for selection state and is never written into either string.
 */
package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class QASCallForwardingData extends JsonModel {

    /**
     * The JSON key is "return", which cannot be a Java field name, so it is mapped here and read
     * through getReturn, which has no matching setter.
     */
    @SerializedName("return") private String returnString;
    @SerializedName("priority") private String priority;
    @SerializedName("title") private String title;
    @SerializedName("nation_num") private String nationNum;
    @SerializedName("phone_num") private String phoneNum;

    @SerializedName("forwarding_yn") private String forwardingYn;
    /**
     * Nested entries that getDataJsonString walks; it must be non-null before that call.
     */
    public ArrayList<QASCallForwardingData> data;

    /**
     * Set through setIsClick and read through isClick; neither JSON builder below includes it.
     */
    boolean isClick = false;

    public String getReturn() {
        return returnString;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
    public String getPriority() {
        return priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setNationNum(String nationNum) {
        this.nationNum = nationNum;
    }
    public String getNationNum() {
        return nationNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
    public boolean isClick() {
        return isClick;
    }

    /**
     * Wraps this entry alone in a one-element array, e.g.
     * [{"priority":"1","title":"Home","nation_num":"82","phone_num":"1012345678"}]. org.json drops
     * a key whose value is null, so an unset field is simply missing from the object. Null is
     * returned if building fails.
     */
    public String getJsonString() {
        try{
            JSONObject forwardRequest = new JSONObject();
            forwardRequest.put("priority", priority);
            forwardRequest.put("title", title);
            forwardRequest.put("nation_num", nationNum);
            forwardRequest.put("phone_num", phoneNum);

            JSONArray forwardRequestArr = new JSONArray();
            forwardRequestArr.put(forwardRequest);

            return forwardRequestArr.toString();
        }catch(Exception e){
            return null;
        }
    }

    /**
     * An empty data list gives "[]". A null list makes the for-each throw NullPointerException,
     * which the catch turns into a null result.
     */
    public String getDataJsonString() {
        try{
            JSONArray forwardRequestArr = new JSONArray();
            for(QASCallForwardingData item : data){
                JSONObject forwardRequest = new JSONObject();
                forwardRequest.put("priority", item.priority);
                forwardRequest.put("title", item.title);
                forwardRequest.put("nation_num", item.nationNum);
                forwardRequest.put("phone_num", item.phoneNum);
                forwardRequestArr.put(forwardRequest);
            }

            return forwardRequestArr.toString();
        }catch(Exception e){
            return null;
        }
    }
}
