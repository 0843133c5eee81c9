/*
 * Keeps a short history of web searches in shared preferences. A container instance holds the
 * keyword entries in data, each with the keyword, its URL and a timestamp string from QDateUtil.
 * add refreshes an entry or appends a new one, and getData prunes expired entries and sorts the
 * rest newest first. The class doubles as the Comparator used for that sort.
 */
package net.sytador.qpost.data.sharedPreference;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class LatelyWebSearchKeyword extends SharedModel implements Comparator<LatelyWebSearchKeyword> {
    public static String SHARED_PREFERENCE_NAME = "web_search_history";
    /**
     * Upper bound on stored entries: add evicts once the list reaches it, and getData checks at
     * most this many entries for expiry.
     */
    private static final int saveWebKeywordCnt = 10;
    private static final int autoDeleteDateLimit = 100000000;
    @SerializedName("keyword")
    public String keyword;

    @SerializedName("url")
    public String url;

    @SerializedName("lastSearchDate")
    public String lastSearchDate;

    @SerializedName("date")
    public String date;

    public ArrayList<LatelyWebSearchKeyword> data;

    /**
     * A keyword already in the list only gets its date refreshed, on every matching entry since
     * the loop does not stop at the first, and its URL stays as it was. A new keyword is appended
     * after dropping the entry at index 0 when ten are already stored, so the size stays at ten.
     * lastSearchDate is stamped on every call.
     */
    public void add(String searchKeyword, String url) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data != null) {
            boolean isExist = false;
            for (LatelyWebSearchKeyword item : data) {
                if (QUtil.safeEqual(item.keyword, searchKeyword)) {
                    item.date = QDateUtil.INSTANCE.getCurrentTimeToGMT();
                    isExist = true;
                }
            }
            if (!isExist) {
                if (data.size() >= saveWebKeywordCnt) // 10개 까지만 리스트업
                    data.remove(0);
                data.add(new LatelyWebSearchKeyword(searchKeyword, url));
            }
        }
        lastSearchDate = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
    }

    /**
     * Builds a single history entry; data stays null here, unlike the no-argument container
     * constructor.
     */
    public LatelyWebSearchKeyword(String keyword, String url) {
        this.keyword = keyword;
        this.date = QDateUtil.INSTANCE.getCurrentTimeToGMT();
        this.url = url;
    }

    public LatelyWebSearchKeyword() {
        data = new ArrayList<>();
    }

    public ArrayList<LatelyWebSearchKeyword> getData() {
        if (data != null) {
            boolean[] list = new boolean[saveWebKeywordCnt];
            int i = 0;
            for (LatelyWebSearchKeyword keyword : data) {
                if (i >= saveWebKeywordCnt) {
                    break;
                }
                // Dates are parsed as numbers, and an entry counts as expired when its date plus
                // autoDeleteDateLimit is below the current time parsed the same way. A null or
                // non-numeric date makes Long.parseLong throw.
                if (Long.parseLong(keyword.date) + autoDeleteDateLimit < Long.parseLong(QDateUtil.INSTANCE.getCurrentTimeToGMT())) { // 조건을 만족하면 삭제하도록 표시한다
                    list[i] = true;
                } else {
                    list[i] = false;
                }
                i++;
            }
            // Removing at j without advancing lets the next entry slide into j, which keeps the
            // flags aligned. Flags true,false,true over a,b,c remove a, step past b, then remove
            // c, leaving b.
            int j = 0;
            for (boolean isDelete : list) {
                if (j >= data.size()) {
                    break;
                }
                if (isDelete) {
                    data.remove(j);
                } else {
                    j++;
                }
            }
            Collections.sort(data, new LatelyWebSearchKeyword());
        }
        return data;
    }

    public void setData(ArrayList<LatelyWebSearchKeyword> data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public LatelyWebSearchKeyword getSharedModel() {
        LatelyWebSearchKeyword tempModel = super.getSharedModel(this, LatelyWebSearchKeyword.class);
        if (tempModel == null) {
            Log.i(SHARED_PREFERENCE_NAME, "searchKeyword is NULL");
        }
        if (tempModel == null) {
            tempModel = new LatelyWebSearchKeyword();
        }
        return tempModel;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    @Override
    public int compare(LatelyWebSearchKeyword o1, LatelyWebSearchKeyword o2) {
        // The arguments are swapped, so larger date strings sort first and the newest search leads
        // the list.
        return Collator.getInstance().compare(o2.date, o1.date);
    }

    public void removeSearchInfo() {
        try {
            // Any failure is printed and swallowed, so the caller is not told whether the history
            // was removed.
            removePreference(SHARED_PREFERENCE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
