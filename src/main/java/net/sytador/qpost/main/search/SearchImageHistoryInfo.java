/*
 * Keeps the image-search history as a list persisted through SharedModel under its own preference
 * name. The oldest entry is at index 0 and the newest at the end. Callers load with
 * getSharedModel, which also drops expired entries, change the list with add and store it with
 * setSharedModel. Edits to a loaded instance are not stored until it is saved.
 */
package net.sytador.qpost.main.search;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.util.QUtil;

public class SearchImageHistoryInfo extends SharedModel {

    private static String SHARED_PREFERENCE_NAME = "web_search_image_history";
    /**
     * Cap on stored entries; a full list of 20 stays at 20 after add.
     */
    private final int saveMaxCnt = 20;

    @SerializedName("search_img_history_info")
    public ArrayList<SearchImageHistoryData> arrImgHistory = new ArrayList<>();

    public SearchImageHistoryInfo() {

    }

    public void add(String imgUrl, CategoriesInfo.Ctg_list ctgItem, CategoriesInfo.Gdlc_list gdlctItem) {

        // Must use the same format that deleteOverDateItem parses; an entry whose date fails to
        // parse is only logged and never expires.
        String createDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        SearchImageHistoryData searchImageHistoryData = new SearchImageHistoryData();
        searchImageHistoryData.imgUrl = imgUrl;
        searchImageHistoryData.ctgItem = ctgItem;
        searchImageHistoryData.gdlcItem = gdlctItem;
        searchImageHistoryData.createDate = createDate;

        // Below the cap, any entry with the same imgUrl is removed before the new one is appended,
        // so duplicates move to the end.
        if (arrImgHistory.size() < saveMaxCnt) {
            for (int i = 0; i < arrImgHistory.size(); i++) {
                if (QUtil.safeEqual(arrImgHistory.get(i).imgUrl, imgUrl)) {
                    arrImgHistory.remove(i);
                    break;
                }
            }
            arrImgHistory.add(searchImageHistoryData);
        } else {
            boolean isAddData = false;
            for (int i = 0; i < arrImgHistory.size(); i++) {
                if (QUtil.safeEqual(arrImgHistory.get(i).imgUrl, imgUrl)) {
                    arrImgHistory.remove(i);
                    arrImgHistory.add(searchImageHistoryData);
                    isAddData = true;
                    break;
                }
            }

            // At the cap with no duplicate, the oldest entry at index 0 is dropped to make room.
            if (!isAddData) {
                arrImgHistory.remove(0);
                arrImgHistory.add(searchImageHistoryData);
            }
        }
    }


    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public SearchImageHistoryInfo getSharedModel() {
        SearchImageHistoryInfo saveModel = super.getSharedModel(this, SearchImageHistoryInfo.class);
        // Falls back to an empty history when nothing is stored.
        if (saveModel == null)
            saveModel = new SearchImageHistoryInfo();

        return deleteOverDateItem(saveModel);
    }

    /**
     * Measures age in whole days through integer division and removes entries more than three days
     * old or ahead of now. For example, 3 days 23 hours counts as 3 and is kept, while 4 days is
     * removed. Removals change only the returned instance until it is saved.
     */
    private SearchImageHistoryInfo deleteOverDateItem(SearchImageHistoryInfo model) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        for (int i = 0; i < model.arrImgHistory.size(); i++) {
            try {
                Date date = sdf.parse(model.arrImgHistory.get(i).createDate);
                long currentDateTime = System.currentTimeMillis();

                Date nowDtate = new Date(currentDateTime);
                long diffTime = nowDtate.getTime() - date.getTime();

                int expireCount = 3;
                if (Math.abs(diffTime / (24 * 60 * 60 * 1000)) > expireCount) {
                    model.arrImgHistory.remove(i);
                    // Steps back so the entry that moved into the removed slot is still checked.
                    --i;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return model;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    /**
     * Deletes the stored history preference; any failure is only logged.
     */
    public void removeSearchInfo() {
        try {
            removePreference(SHARED_PREFERENCE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
