/*
 * Models an event entry whose event_detail value is itself a JSON string, which getDetailData
 * decodes on demand into an EventDetailData. The same type also serves as a list container through
 * event_list and as an outer wrapper through data. Both get overloads accept a string or a
 * JsonElement and return null on any exception.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class EventListData extends JsonModel implements Serializable {

    @SerializedName("event_detail")
    String eventDetail;
    @SerializedName("event_type")
    String eventType;
    @SerializedName("gift_type")
    String giftType;

    public EventListData data;

    @SerializedName("event_list")
    public ArrayList<EventListData> listData;

    EventDetailData detailData;

    public String getEventDetail() {
        return eventDetail;
    }

    public EventDetailData getDetailData(){
        // Parses only when the raw detail text is non-empty and nothing is cached yet. If parsing
        // yields null, the next call parses again.
        if (!TextUtils.isEmpty(eventDetail) && detailData == null) {
            detailData = fromJson(eventDetail, EventDetailData.class);
        }
        return detailData;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGiftType() {
        return giftType;
    }


    public EventListData get(String jsonStr){
        try {
            return fromJson(jsonStr, EventListData.class);
        }catch(Exception e){
            return null;
        }
    }

    public EventListData get(JsonElement jsonStr){
        try {
            return fromJson(jsonStr, EventListData.class);
        }catch(Exception e){
            return null;
        }
    }
}
