package net.sytador.qpost.message.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A mamemon the member holds (GetMyMamemonInfo, GetMyEventMamemonInfo): the answer carries the
 * list in data and, for a square, the event that runs now. amount is what the member holds,
 * count what is chosen to send; isChecked marks the one picked in a grid.
 */
public class MamemonInfo implements Serializable {

    private long tid;
    private String title;
    private String img_url;
    private String share_img_url;
    private int amount;
    private int count;
    private boolean isChecked = false;
    private OnGoingEvent onGoingEvent;
    private ArrayList<MamemonInfo> data;

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public OnGoingEvent getOnGoingEvent() {
        return onGoingEvent;
    }

    public void setOnGoingEvent(OnGoingEvent onGoingEvent) {
        this.onGoingEvent = onGoingEvent;
    }

    public ArrayList<MamemonInfo> getData() {
        return data;
    }

    /** The mamemon event that runs now in a square: which mamemon and from when to when. */
    public static class OnGoingEvent implements Serializable {
        private long eventTid;
        private Date eventStartDt;
        private Date eventEndDt;

        public long getEventTid() {
            return eventTid;
        }

        public Date getEventStartDt() {
            return eventStartDt;
        }

        public Date getEventEndDt() {
            return eventEndDt;
        }
    }
}
