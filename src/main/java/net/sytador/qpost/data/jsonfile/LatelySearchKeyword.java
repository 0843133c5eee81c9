/*
 * Keeps a short history of recent search keywords, each stamped with a time string from QDateUtil.
 * One instance holds the list, and each list entry is the same class with only keyword and date
 * set. add refreshes the stamp of a keyword already in the list, or appends a new entry after
 * dropping the last one when five are stored. getData first prunes entries whose stamp has gone
 * past the age limit, then sorts the list newest first, and it changes the stored list in place.
 * The class doubles as its own Comparator for that sort.
 */
package net.sytador.qpost.data.jsonfile;

import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class LatelySearchKeyword implements Comparator<LatelySearchKeyword> {
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("date")
    public String date;
    /**
     * Added to a stored date value, read as a long, to give the moment after which the entry is
     * dropped in getData.
     */
    private static final int autoDeleteDateLimit = 100000000;
    private static final int saveKeywordCnt = 5;

    private ArrayList<LatelySearchKeyword> data;

    /**
     * Used for list entries only; these have no inner list of their own.
     */
    private LatelySearchKeyword(String keyword) {
        this.keyword = keyword;
        this.date = QDateUtil.INSTANCE.getCurrentTimeToGMT();
    }

    public LatelySearchKeyword() {
        data = new ArrayList<LatelySearchKeyword>();
    }

    /**
     * A keyword already present is not added again; only its date is refreshed. When five entries
     * are stored, the last one is removed first, and that is the oldest only if getData has sorted
     * the list since the last change.
     */
    public void add(String inKeyword) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data != null) {
            boolean exist = false;
            for (LatelySearchKeyword keywork : data) {
                if (QUtil.safeEqual(keywork.keyword, inKeyword)) {
                    keywork.date = QDateUtil.INSTANCE.getCurrentTimeToGMT();
                    exist = true;
                }
            }

            if (!exist) {
                if (data.size() >= saveKeywordCnt)
                    data.remove(data.size() - 1);

                data.add(new LatelySearchKeyword(inKeyword));
            }
        }
    }

    public ArrayList<LatelySearchKeyword> getData() {
        if (data != null) {
            boolean[] deleteDate = new boolean[saveKeywordCnt];
            int count = 0;
            for (LatelySearchKeyword key : data) {
                // Only the first five entries get a flag. Long.parseLong throws
                // NumberFormatException if a date is not a plain number.
                if (count >= saveKeywordCnt)
                    break;
                if ((Long.parseLong(key.date) + autoDeleteDateLimit) < Long.parseLong(QDateUtil.INSTANCE.getCurrentTimeToGMT())) {
                    deleteDate[count] = true;
                } else {
                    deleteDate[count] = false;
                }
                count++;
            }
            count = 0;
            // The flags line up with the original indices. With flags F,T,T,F, index 0 is kept,
            // the entries at indices 1 and 2 are both removed at index 1, and the last one moves
            // to index 1.
            for (boolean isDelete : deleteDate) {
                if (count >= data.size())
                    break;
                // a removal shifts the next entry to the current index
                if (isDelete)
                    data.remove(count);
                else
                    count++;
            }
            // The no-argument instance is created only to serve as the comparator.
            Collections.sort(data, new LatelySearchKeyword());
        }
        return data;
    }


    /**
     * The arguments are swapped, so sorting puts the later date first; the dates are compared as
     * text by the default Collator, not as numbers.
     */
    @Override
    public int compare(LatelySearchKeyword cos1, LatelySearchKeyword cos2) {
        return Collator.getInstance().compare(cos2.date, cos1.date);
    }
}
