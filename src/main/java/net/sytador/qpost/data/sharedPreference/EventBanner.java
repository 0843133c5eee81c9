/*
 * Stores a list of event banner popups as one SharedModel, where each entry is itself an
 * EventBanner carrying one event's fields. setEventPopupInfo takes a newer model, drops cached
 * images for some entries, replaces the list in random order and persists it. clearEventPopupInfo
 * deletes each entry's cached image, blanks its fields and persists the result. getSharedModel
 * returns a new empty banner when nothing is stored, so callers can rely on a non-null result.
 */
package net.sytador.qpost.data.sharedPreference;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.lib.network.download.image.ImageSaveDiskManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class EventBanner extends SharedModel {

    @SerializedName("event_url")
    private String eventUrl;
    @SerializedName("event_banner_image_url")
    private String eventBannerImageUrl;
    @SerializedName("event_start_date")
    private String eventStartDate;
    @SerializedName("event_end_date")
    private String eventEndDate;
    @SerializedName("event_close_hide_hour")
    private String eventCloseHideHour;
    @SerializedName("event_close_button_style")
    private String eventCloseBtnStyle;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("invite_event")
    private String inviteEvent;
    @SerializedName("doNotShowAgainHour")
    public long doNotShowAgainHour;

    private boolean hasEvent;
    /**
     * Entries of the popup list; null until setData is called.
     */
    private ArrayList<EventBanner> data;
    private boolean isClose;

    public ArrayList<EventBanner> getData() {
        return data;
    }

    /**
     * Shuffles the given list in place, so the caller's list is reordered too, and a null list
     * throws.
     */
    public void setData(ArrayList<EventBanner> data) {
        //Shuffle
        long seed = System.nanoTime();
        Collections.shuffle(data, new Random(seed));

        this.data = data;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventBannerImageUrl() {
        return eventBannerImageUrl;
    }

    public void setEventBannerImageUrl(String eventBannerImageUrl) {
        this.eventBannerImageUrl = eventBannerImageUrl;
    }

    public String getEventCloseHideHour() {
        return eventCloseHideHour;
    }

    public void setEventCloseHideHour(String eventCloseHideHour) {
        this.eventCloseHideHour = eventCloseHideHour;
    }

    public String getEventCloseBtnStyle() {
        return eventCloseBtnStyle;
    }

    public void setEventCloseBtnStyle(String eventCloseBtnStyle) {
        this.eventCloseBtnStyle = eventCloseBtnStyle;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getInviteEvent() {
        return inviteEvent;
    }

    public void setInviteEvent(String inviteEvent) {
        this.inviteEvent = inviteEvent;
    }

    public long getDoNotShowAgainHour() {
        return doNotShowAgainHour;
    }

    public void setDoNotShowAgainHour(long doNotShowAgainHour) {
        // A zero argument leaves the stored value unchanged.
        if (doNotShowAgainHour != 0)
            this.doNotShowAgainHour = Long.parseLong("20" + QDateUtil.INSTANCE.getCurrentTimeToGMT()) + (doNotShowAgainHour * 6 * 1000);
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setEventPopupInfo(EventBanner info) {
        // A null model or null list leaves the current data and the hasEvent flag untouched.
        if (info == null || info.getData() == null) return;

        hasEvent = false;

        for (EventBanner eventInfo : info.getData()) {
            // With no current list nothing is deleted; otherwise any incoming entry whose image
            // URL matches no current entry has its cached file removed.
            if (getData() != null) {
                boolean isFind = false;
                for (EventBanner event : getData()) {
                    if (QUtil.safeEqual(event.getEventBannerImageUrl(), eventInfo.getEventBannerImageUrl())) {
                        isFind = true;
                    }
                }

                if (!isFind) {
                    ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, eventInfo.getEventBannerImageUrl());
                }
            }
        }

        // The incoming list replaces the current one, after shuffling, and is then persisted.
        setData(info.getData());
        setSharedModel();
    }

    public void clearEventPopupInfo() {
        if (getData() == null) return;
        // Entries stay in the list with blanked fields, and null entries are skipped.
        for (EventBanner info : getData()) {
            if (info != null) {
                if (!TextUtils.isEmpty(info.getEventBannerImageUrl()))
                    ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, info.getEventBannerImageUrl());
                info.setEventUrl("");
                info.setEventBannerImageUrl("");
                info.setEventStartDate("");
                info.setEventType("");
                info.setEventCloseHideHour("");
                info.setEventCloseBtnStyle("");
            }
        }

        setSharedModel();
    }

    public String getCloseBtnStyle() {
        // Returns the first non-empty close button style in the current, shuffled list order, or
        // null when there is none.
        if (getData() == null) return null;

        for (EventBanner info : getData()) {
            if (info != null && !TextUtils.isEmpty(info.getEventCloseBtnStyle())) {
                return info.getEventCloseBtnStyle();
            }
        }

        return null;
    }

    private String SHARED_PREFERENCE_NAME = "EventBanner";

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public EventBanner getSharedModel() {
        EventBanner evnetBanner = super.getSharedModel(this, EventBanner.class);
        // A missing stored model becomes a new banner with null data, so callers never get null.
        return evnetBanner == null ? new EventBanner() : evnetBanner;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }
}
