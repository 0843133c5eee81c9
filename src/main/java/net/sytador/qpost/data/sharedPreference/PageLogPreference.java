/*
 * Keeps a page history, capped at thirty entries, as one JSON array string in the app preferences,
 * oldest entry first. Each change reads the whole list, edits it in memory and writes it back
 * through saveData, which commits under the class lock and then notifies every registered
 * observer. insertItem either moves an existing URI to the end, deleting its old image file
 * through PathManager, or appends a new entry after evicting the oldest. getPageLogList hands the
 * list back newest first.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.PageLogData;
import net.sytador.qpost.data.PageLogDataList;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.web.pageLog.PathManager;

public class PageLogPreference {
    private final String TAG = "PageLogDB";
    private final int LIST_MAX_SIZE = 30;
    private final String JSON_DATA_KEY = "page_log_json_data";

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile PageLogPreference sLoginInstance;
    /**
     * Keyed by owner, so registering the same owner twice keeps only the latest callback; the map
     * keeps each owner referenced until it is unregistered.
     */
    private Map<Object, ContentsOpserver> mOpserverList = new HashMap<>();

    public interface ContentsOpserver {
        void onDataChanged();
    }

    public void registerContentsOpserver(Object owner, ContentsOpserver callback) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "registerContentsOpserver( " + owner + " )");
        mOpserverList.put(owner, callback);
    }

    public void unregisterContentsOpserver(Object owner) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "unregisterContentsOpserver( " + owner + " )");
        mOpserverList.remove(owner);
    }

    /**
     * The context is only passed to the constructor, which does not keep it.
     */
    public static PageLogPreference getInstance(Context context) {
        if (sLoginInstance == null) {
            synchronized (PageLogPreference.class) {
                if (sLoginInstance == null) {
                    sLoginInstance = new PageLogPreference(context);
                }
            }
        }
        return sLoginInstance;
    }

    private PageLogPreference(Context context) {
    }

    /**
     * commit writes synchronously, and observers are called inside the same synchronized block, so
     * they run on the caller's thread after the new value is stored.
     */
    private void saveData(String value) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "saveData()");
        synchronized (PageLogPreference.class) {
            SharedPreferenceManager manager = SharedPreferenceManager.getInstance();
            SharedPreferences tempPreferences = manager.getPreference();
            SharedPreferences.Editor editor = tempPreferences.edit();
            editor.putString(JSON_DATA_KEY, value);
            editor.commit();
            sendCallBack();
        }
    }

    private void sendCallBack() {
        Iterator<Object> keys = mOpserverList.keySet().iterator();
        while (keys.hasNext()) {
            mOpserverList.get(keys.next()).onDataChanged();
        }
    }

    private String getData() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getData()");
        synchronized (PageLogPreference.class) {
            ArrayList<PageLogData> logData = new ArrayList<>();
            // The default is the JSON of an empty list, so a read before any save parses to an
            // empty list.
            String defaultJson = new Gson().toJson(logData);
            SharedPreferenceManager manager = SharedPreferenceManager.getInstance();
            SharedPreferences tempPreferences = manager.getPreference();
            return tempPreferences.getString(JSON_DATA_KEY, defaultJson);
        }
    }

    private void saveList(ArrayList<PageLogData> list) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "saveList()");
        Gson gson = new Gson();
        saveData(gson.toJson(list));
    }

    private ArrayList<PageLogData> getList() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getList()");
        String json = getData();
        Gson gson = new Gson();
        // The result is copied into a fresh list, dropping entries whose URI is empty; a null
        // parse result gives an empty list.
        PageLogDataList dataList = gson.fromJson(json, PageLogDataList.class);

        ArrayList<PageLogData> returnList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (PageLogData data : dataList) {
                if (!TextUtils.isEmpty(data.getUri())) {
                    returnList.add(data);
                }
            }
        }

        return returnList;
    }

    public ArrayList<PageLogData> getPageLogList() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getPageLogList()");
        ArrayList<PageLogData> returnData = getList();
        if (returnData != null) {
            // Storage keeps insertion order with the newest last, so reversing puts the latest
            // page first.
            Collections.reverse(returnData);
        }
        return returnData;
    }

    public void insertItem(PageLogData item) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "insertItem()");
        // Every helper here re-reads and parses the stored JSON, so one insert parses it at least
        // twice.
        boolean isItemExist = findItem(item.getUri());
        if (isItemExist) {
            updateItem(item);
        } else {
            ArrayList<PageLogData> returnData = getList();
            // Index 0 is the oldest entry; with thirty stored, one is dropped before the append so
            // the size stays at thirty.
            if (returnData.size() >= LIST_MAX_SIZE) {
                // MAX LIST SIZE
                returnData.remove(0);
            }

            returnData.add(item);
            saveList(returnData);
        }
    }

    public int getListSize() {
        ArrayList<PageLogData> returnData = getList();
        if (returnData != null) {
            return returnData.size();
        }
        return 0;
    }

    // uri가 같은 아이템을 목록에서 지운다
    private void deleteItem(String url) {
        ArrayList<PageLogData> returnData = getList();

        Iterator<PageLogData> iterator = returnData.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getUri(), url)) {
                iterator.remove();
            }
        }
        saveList(returnData);
    }

    private void deleteItem(PageLogData item) {
        ArrayList<PageLogData> returnData = getList();

        returnData.remove(item);

        saveList(returnData);
    }

    private void updateItem(PageLogData item) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "updateItem()");
        ArrayList<PageLogData> returnData = getList();

        PageLogData find = null;
        for (PageLogData data : returnData) {
            // getList has already removed entries with an empty URI, so getUri is not null here;
            // the loop keeps the last match.
            if (data.getUri().equals(item.getUri())) {
                find = data;
            }
        }

        if (find != null) {
            // Removing and re-adding moves the page to the end, making it the newest, and the old
            // entry's image file is deleted because the new item replaces it.
            returnData.remove(find);
            returnData.add(item);
            PathManager.Companion.getInstance(Veldaren.instance).deleteFile(find.getImagePath());
        }
        saveList(returnData);
    }

    // 이미 DB에 등록되어 있는 데이터인지 체크한다.
    private boolean findItem(String url) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "findItem()");
        ArrayList<PageLogData> returnData = getList();

        for (PageLogData data : returnData) {
            String urlItem = data.getUri();
            if (!TextUtils.isEmpty(urlItem) && urlItem.equals(url)) {
                return true;
            }
        }

        return false;
    }

    public void clearDatas() {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "clearDatas()");
        SharedPreferenceManager manager = SharedPreferenceManager.getInstance();
        SharedPreferences tempPreferences = manager.getPreference();
        SharedPreferences.Editor editor = tempPreferences.edit();
        // Writes an empty string rather than removing the key; observers are told before the files
        // held by PathManager are deleted.
        editor.putString(JSON_DATA_KEY, "");
        editor.commit();
        sendCallBack();

        PathManager.Companion.getInstance(Veldaren.instance).deleteFiles();
    }
}
