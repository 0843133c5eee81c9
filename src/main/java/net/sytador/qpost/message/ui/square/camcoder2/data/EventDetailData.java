/*
 * Holds one event's details, read from JSON whose keys map onto the string fields through the
 * annotations. Count-like values such as the goal count stay strings. get parses a JSON string
 * into an instance of this class and turns any parsing exception into a null result.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class EventDetailData extends JsonModel implements Serializable {
    @SerializedName("tid")
    String tid;
    @SerializedName("code")
    String code;
    @SerializedName("gift_per_person")
    String giftPerPerson;
    @SerializedName("goal_count")
    String goalCount;
    @SerializedName("seq_no")
    String seqNo;

    /**
     * Local flag with no serialized-name annotation. It is false until setDoingEvent is called,
     * and nothing else in this class sets it.
     */
    boolean doingEvent = false;

    public boolean isDoingEvent() {
        return doingEvent;
    }

    public void setDoingEvent(boolean setEvent) {
        this.doingEvent = setEvent;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getCode() {
        return code;
    }

    public String getGiftPerPerson() {
        return giftPerPerson;
    }

    public void setGiftPerPerson(String perPerson) {
        this.giftPerPerson = perPerson;
    }

    public String getGoalCount() {
        return goalCount;
    }

    public void setGoalCount(String goalCount) {
        this.goalCount = goalCount;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


    /**
     * Callers must check for null, because any exception thrown while parsing is swallowed here.
     * This method does not read or change the receiver's own fields.
     */
    public EventDetailData get(String jsonStr){
        try {
            return fromJson(jsonStr, EventDetailData.class);
        }catch(Exception e){
            return null;
        }
    }
}
