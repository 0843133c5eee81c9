/*
 * Reads a sequence number from JSON, either directly or nested in a data member of the same type.
 * get converts a JsonElement and yields null if parsing throws.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class EventSeqData extends JsonModel implements Serializable {
    @SerializedName("seq_no")
    String seqNo;

    public EventSeqData data;

    public String getSeqNo() {
        return seqNo;
    }


    public EventSeqData get(JsonElement jsonStr){
        try {
            return fromJson(jsonStr, EventSeqData.class);
        }catch(Exception e){
            return null;
        }
    }

}
