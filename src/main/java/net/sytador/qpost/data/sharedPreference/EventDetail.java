/*
 * Holds event details cached in shared preferences. One container instance carries a list of
 * EventDetail entries in data, and each entry describes one event by its type, gift type, amount,
 * notice text and image path. getSharedModel loads the stored copy through the SharedModel base
 * class, and setSharedModel writes this instance back. getGiftType turns the stored gift code into
 * a localized label, and getIVDetail and getRSDetail pick the entry of one type out of data.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;

public class EventDetail extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "EventDetail";
    private Context context;

    public enum GIFT_TYPE {
        S, Q, T, P, A, C
    }

    public enum TYPE {
        IV, RG, RS
    }

    @SerializedName("type")
    private String type;
    @SerializedName("gift_type")
    private String giftType;
    @SerializedName("amount")
    private String amount;
    @SerializedName("use_yn")
    private String useYn;
    @SerializedName("notice_msg")
    private String noticeMsg;
    @SerializedName("chg_dt")
    private String chgDt;
    @SerializedName("img_path")
    private String img_path;
    /**
     * The lookup methods search this list, so they must be called on the instance that holds it,
     * not on one of its entries.
     */
    private ArrayList<EventDetail> data;
    private boolean hasEvent = false;

    public ArrayList<EventDetail> getData() {
        return data;
    }

    public void setData(ArrayList<EventDetail> data) {
        this.data = data;
    }

    public void setChgDt(String chgDt) {
        this.chgDt = chgDt;
    }

    public String getUseYn() {
        return useYn;
    }

    public String getChgDt() {
        return chgDt;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compares the raw code with each GIFT_TYPE name in turn and returns the matching localized
     * string; for example, a stored "Q" yields the text of R.string.gift_qpoint. A code that
     * matches none of the six names gives an empty string, so callers cannot tell an unknown code
     * from a blank label.
     */
    public String getGiftType() {
        if (context == null) {
            context = Veldaren.instance;
        }
        if (QUtil.safeEqual(giftType, GIFT_TYPE.S.toString())) {
            return MultilangUtil.getMultiLang(R.string.stamp);
        } else if (QUtil.safeEqual(giftType, GIFT_TYPE.Q.toString())) {
            return MultilangUtil.getMultiLang(R.string.gift_qpoint);
        } else if (QUtil.safeEqual(giftType, GIFT_TYPE.T.toString())) {
            return MultilangUtil.getMultiLang(R.string.etoken);
        } else if (QUtil.safeEqual(giftType, GIFT_TYPE.P.toString())) {
            return MultilangUtil.getMultiLang(R.string.callpoint);
        } else if (QUtil.safeEqual(giftType, GIFT_TYPE.A.toString())) {
            return MultilangUtil.getMultiLang(R.string.gift_coupon);
        } else if (QUtil.safeEqual(giftType, GIFT_TYPE.C.toString())) {
            return MultilangUtil.getMultiLang(R.string.gift_tpye_coupon);
        }
        return "";
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public EventDetail getSharedModel() {
        // When the base class gives null, a new empty instance is returned instead, so callers
        // never receive null.
        EventDetail tempModel = super.getSharedModel(this, EventDetail.class);

        return tempModel == null ? new EventDetail() : tempModel;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    /**
     * Returns the first entry whose type equals "IV", or null when data is null, empty or holds no
     * such entry; any later IV entries are ignored.
     */
    public EventDetail getIVDetail() {
        if (data != null && data.size() > 0) {
            for (EventDetail detail : data) {
                if (QUtil.safeEqual(detail.getType(), TYPE.IV.toString())) {
                    return detail;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getIVDetail, but for type "RS".
     */
    public EventDetail getRSDetail() {
        if (data != null && data.size() > 0) {
            for (EventDetail detail : data) {
                if (QUtil.safeEqual(detail.getType(), TYPE.RS.toString())) {
                    return detail;
                }
            }
        }
        return null;
    }
}
