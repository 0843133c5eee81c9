/*
 * Holds one countdown event parsed from JSON: start and end time strings, a colour and three
 * pieces of text. The start and end times are also exposed as Date values, and the object can be
 * parsed from and written back to a JSON string through JsonModel's helpers.
 */
package net.sytador.qpost.message.data;

import java.io.Serializable;
import java.util.Date;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.util.QDateUtil;

public class CountDownEvent extends JsonModel implements Serializable {
    public static final String SPLIT_STR = "!event time!";
    public static final String PREVIEW_START = "  [";
    public static final String PREVIEW_END = "]  ";

    private String start_time;
    private String end_time;
    private String event_color;
    private String text_before;
    private String text_after;
    private String text_end;
    private Date startTime;
    private Date endTime;

    public String getStart_time() {
        return start_time;
    }

    public Date getStartTime() {
        // When startTime is null, a new Date is built from start_time through QDateUtil on every
        // call; the result is not stored, so repeated calls parse again.
        return startTime == null ? new Date(QDateUtil.getCurrentTimeToGMTForMilli(getStart_time())) : startTime;
    }

    public String getEnd_time() {
        return end_time;
    }

    public Date getEndTime() {
        // Same fallback as getStartTime, using end_time: a fresh Date is built each call while
        // endTime is null.
        return endTime == null ? new Date(QDateUtil.getCurrentTimeToGMTForMilli(getEnd_time())) : endTime;
    }

    public String getEvent_color() {
        return event_color;
    }

    public String getText_before() {
        return text_before;
    }

    public String getText_after() {
        return text_after;
    }

    public String getText_end() {
        return text_end;
    }

    /**
     * Returns a newly parsed instance and leaves this object's fields untouched.
     */
    public CountDownEvent get(String jsonStr) {
        return fromJson(jsonStr, CountDownEvent.class);
    }

    public String getJsonStr() {
        return toJson(this);
    }

}
