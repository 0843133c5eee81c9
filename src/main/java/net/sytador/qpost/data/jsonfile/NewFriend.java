/*
 * Keeps a list of address sequences, each stamped with the time it was added. Entries are added
 * without duplicates. Reading the list prunes entries older than a fixed limit and then sorts the
 * rest newest first. The map view is built from that pruned list.
 */
package net.sytador.qpost.data.jsonfile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import net.sytador.qpost.util.QDateUtil;

@Deprecated
public class NewFriend implements Comparator<NewFriend> {
    @SerializedName("addrSeq") public String addrSeq;
    @SerializedName("date") public String date;

    private ArrayList<NewFriend> data;

    private static final int autoDeleteDateLimit = 1000000;

    public NewFriend() {}

    private NewFriend(String addrSeq) {
        this.addrSeq = addrSeq;
        date = QDateUtil.getCurrentTimeToGMT();
    }

    /**
     * A null or empty addrSeq is ignored. So is one already in the list, and the new entry takes
     * the current time from QDateUtil.
     */
    public void add(String addrSeq) {
        if(data == null)
            data = new ArrayList<>();

        if(data != null && !TextUtils.isEmpty(addrSeq)) {
            boolean overLap = false;
            for (NewFriend info : data) {
                if(info.addrSeq.equals(addrSeq)) {
                    overLap = true;
                }
            }

            if(!overLap)
                data.add(new NewFriend(addrSeq));
        }
    }

    public ArrayList<NewFriend> getData() {
        if(data != null) {
            boolean[] arrDelete = new boolean[data.size()];
            int i = 0;
            for (NewFriend info : data) {
                // Long.parseLong throws NumberFormatException if a stored date string is not
                // numeric.
                long originalDate = Long.parseLong(info.date);
                long todayDate = Long.parseLong(QDateUtil.getCurrentTimeToGMT());

                if(originalDate + autoDeleteDateLimit < todayDate) //entry is older than the limit
                    arrDelete[i] = true;
                else
                    arrDelete[i] = false;

                i++;
            }

            // j advances only past kept entries, because each removal shifts the later items down.
            // For flags [T,F,T] on [a,b,c], a is removed, b is kept at index 0, then c is removed
            // at index 1, leaving [b].
            int j=0;
            for (boolean anArrDelete : arrDelete) {
                if(j >= data.size())
                    break;

                if(anArrDelete) {
                    data.remove(j);
                } else {
                    j++;
                }
            }

            // A fresh NewFriend serves only as the comparator.
            Collections.sort(data, new NewFriend());
        }

        return data;
    }

    public HashMap<String, String> getMapNewFriend() {
        HashMap<String, String> mapNewFirend = new HashMap<>();

        if(data != null) {
            // Going through getData means this call also prunes and sorts the stored list as a
            // side effect.
            for(NewFriend info : getData()) {
                mapNewFirend.put(info.addrSeq, info.date);
            }
        }

        return mapNewFirend;
    }

    @Override
    public int compare(NewFriend lhs, NewFriend rhs)
    {
        Collator mCollator = Collator.getInstance();
        return mCollator.compare(rhs.date, lhs.date);
    }
}
