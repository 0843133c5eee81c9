/*
 * Stores five pieces of feed state (a wish item array, a special view object, an item list object,
 * a square list object and a sync string) as one SharedModel under the contents name
 * TodaysViewData. Each JSON-string setter parses its input with Gson into a typed object.
 * getSharedModel first asks the superclass for a stored copy. When that is null, it rebuilds one
 * by reading each key through SharedPreferenceManager, using the same names as the @SerializedName
 * values. The rebuilt copy is not written back here, so a caller must call setSharedModel to
 * persist it.
 */
package net.sytador.qpost.data.sharedPreference;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.data.TodaysSpecialViewData;
import net.sytador.qpost.data.TodaysSquareData;
import net.sytador.qpost.data.TodaysViewData;
import net.sytador.qpost.manager.SharedPreferenceManager;

public class TodaysViewDataManager extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "TodaysViewData";

    @SerializedName("todaysWishItemListJson")
    private TodaysViewData.TodaysViewItem[] todaysWishData; //위시

    @SerializedName("todaysSpecialItemListJson")
    private TodaysSpecialViewData todaysSpecialViewData; //스페셜

    @SerializedName("todaysItemListJson")
    private TodaysViewData todaysViewData;

    @SerializedName("todaysSquareListJson")
    private TodaysSquareData todaysSquareData;

    @SerializedName("todaysViewSyncWebData")
    private String syncViewData;


    public TodaysViewDataManager() {}

    public TodaysViewData.TodaysViewItem[] getTodayWishData() {
        return todaysWishData;
    }

    /**
     * Skips empty input and the literal text "null", leaving the current array in place. Malformed
     * JSON makes Gson throw, and nothing here catches it.
     */
    public void setTodaysWishData(String wishData) {
        if (!TextUtils.isEmpty(wishData) && !wishData.equals("null")) {
            this.todaysWishData = new Gson().fromJson(wishData, TodaysViewData.TodaysViewItem[].class);
        }
    }

    public TodaysSpecialViewData getTodaysSpecialViewData() {
        return todaysSpecialViewData;
    }

    /**
     * Only empty input is skipped, and the old value is kept. Unlike setTodaysWishData, the text
     * "null" is handed to Gson.
     */
    public void setTodaysSpecialViewData(String todaysSpecialViewData) {
        if (!TextUtils.isEmpty(todaysSpecialViewData)) {
            this.todaysSpecialViewData = new Gson().fromJson(todaysSpecialViewData, TodaysSpecialViewData.class);
        }
    }

    public TodaysViewData getTodaysViewData() {
        return todaysViewData;
    }

    public void setTodaysViewData(String todaysViewData) {
        if (!TextUtils.isEmpty(todaysViewData)) {
            this.todaysViewData = new Gson().fromJson(todaysViewData, TodaysViewData.class);
        }
    }

    /**
     * Never returns null: a missing square list is replaced by an empty TodaysSquareData and kept,
     * so later calls share that one instance.
     */
    public TodaysSquareData getTodaysSquareData() {
        if (todaysSquareData == null) {
            todaysSquareData = new TodaysSquareData();
        }

        return todaysSquareData;
    }

    /**
     * Empty input resets the field to a new empty TodaysSquareData instead of keeping the old
     * value, unlike the other JSON setters.
     */
    public void setTodaysSquareData(String todaysSquareData) {
        if (!TextUtils.isEmpty(todaysSquareData)) {
            this.todaysSquareData = new Gson().fromJson(todaysSquareData, TodaysSquareData.class);
        } else {
            this.todaysSquareData = new TodaysSquareData();
        }
    }

    /**
     * Stores the object as given; a null set here is replaced by getTodaysSquareData on the next
     * read.
     */
    public void setTodaysSquareData(TodaysSquareData data) {
        this.todaysSquareData = data;
    }

    public void setSyncViewData(String syncViewData) {
        this.syncViewData = syncViewData;
    }

    public String getSyncViewData() {
        return syncViewData;
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    @Override
    public TodaysViewDataManager getSharedModel() {
        TodaysViewDataManager sharedModel = (TodaysViewDataManager) super.getSharedModel(this, TodaysViewDataManager.class);

        // Fallback when no stored model is found. Each setter applies its own empty-input rule to
        // the value read, so absent keys leave wish, special and item data null while square data
        // becomes an empty object.
        if (sharedModel == null) {
            sharedModel = new TodaysViewDataManager();
            sharedModel.setTodaysWishData(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("todaysWishItemListJson", (String) null));
            sharedModel.setTodaysSpecialViewData(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("todaysSpecialItemListJson", (String) null));
            sharedModel.setTodaysViewData(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("todaysItemListJson", (String) null));
            sharedModel.setTodaysSquareData(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("todaysSquareListJson", (String) null));
            sharedModel.setSyncViewData(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("todaysViewSyncWebData", (String) null));
        }

        return sharedModel;
    }
}
