/*
 * Backs a checkable list of log names. getView recycles row views through a LogFileListWrapper,
 * and bindChildView sets each row's text and check state from checkedPositionMap. Callers fill
 * that public map by row position. changeFileNameList puts an "All" entry at position 0, which
 * isAllCheck reads. Keys stay tied to positions, so after the list changes, old keys point at
 * whatever now sits there unless clearCheckedMap is called.
 */
package net.sytador.qpost.ui.develope;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sytador.qpost.R;

public class LogFileListAdapter extends BaseAdapter {

    public static final int ALL_POSITION = 0;
    private LayoutInflater mInflater;
    private ArrayList<String> mFileNameList;
    /**
     * Keyed by row position; a missing key and a false value both count as unchecked.
     */
    public HashMap<Integer, Boolean> checkedPositionMap = new HashMap<Integer, Boolean>();

    public LogFileListAdapter(Context context, ArrayList<String> fileNameList) {
        super();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFileNameList = fileNameList;
    }

    public boolean isCheckedDirectoryPosition(int position) {
        return checkedPositionMap.get(position) != null && checkedPositionMap.get(position);
    }

    /**
     * Returns the name at the first key the HashMap iterator yields, whether or not that key's
     * value is true and however many keys exist. An empty map yields an empty string.
     */
    public String getCheckedDirectory() {
        String checkedDirectory = "";

        if (checkedPositionMap != null) {
            Iterator iterator = checkedPositionMap.keySet().iterator();

            if (iterator.hasNext()) {
                Integer next = (Integer) iterator.next();
                checkedDirectory = (String) getItem(next);
            }
        }
        return checkedDirectory;
    }

    /**
     * A non-empty list gets "All" inserted at index 0 of the caller's own list, which shifts every
     * file down one position. For example, ["a.log","b.log"] becomes ["All","a.log","b.log"], with
     * b.log at position 2. Null or empty input leaves an empty list with no "All" row. The
     * constructor, unlike this method, stores the list as given.
     */
    public void changeFileNameList(ArrayList<String> fileNameList) {
        if (fileNameList != null && fileNameList.size() > 0) {
            fileNameList.add(ALL_POSITION, "All");
            mFileNameList = fileNameList;
            return;
        }
        mFileNameList = new ArrayList<>();
    }

    public void clearCheckedMap() {
        checkedPositionMap.clear();
    }

    public boolean isAllCheck() {
        return isCheckedDirectoryPosition(ALL_POSITION);
    }

    @Override
    public int getCount() {
        // A null list from the constructor counts as zero rows.
        return (mFileNameList != null) ? mFileNameList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFileNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogFileListWrapper logFileListWrapper;
        // Inflates only when no recycled view is offered. Otherwise it reuses the wrapper kept in
        // the view's tag, so that tag must always hold a LogFileListWrapper.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.log_file_list_row, parent, false);
            logFileListWrapper = new LogFileListWrapper(convertView);
            convertView.setTag(logFileListWrapper);
        } else {
            logFileListWrapper = (LogFileListWrapper) convertView.getTag();
        }

        bindChildView(logFileListWrapper, position);

        return convertView;
    }

    private void bindChildView(LogFileListWrapper logFileListWrapper, int position) {
        CheckBox logFileListCheckBox = logFileListWrapper.getLogFileListCheckBox();
        TextView logFileListNameTextView = logFileListWrapper.getLogFileListNameTextView();

        final String object = (String) getItem(position);
        // A null or empty name leaves the text unchanged, so a recycled row can keep the previous
        // row's name.
        if (!TextUtils.isEmpty(object)) {
            logFileListNameTextView.setText(object);
        }

        // Both branches set the state explicitly because a recycled checkbox still holds the
        // previous row's value.
        if (isCheckedDirectoryPosition(position)) {
            logFileListCheckBox.setChecked(true);
        } else {
            logFileListCheckBox.setChecked(false);
        }
    }

    /**
     * Holds a row's root view and finds its checkbox and label on first access, then caches them
     * so later binds skip findViewById.
     */
    static class LogFileListWrapper {
        View base;
        CheckBox logFileListCheckBox = null;
        TextView logFileListNameTextView = null;

        public LogFileListWrapper(View base) {
            this.base = base;
        }

        public CheckBox getLogFileListCheckBox() {
            if (logFileListCheckBox == null) {
                logFileListCheckBox = (CheckBox) base.findViewById(R.id.log_file_list_checkbox);
            }
            return logFileListCheckBox;
        }

        public TextView getLogFileListNameTextView() {
            if (logFileListNameTextView == null) {
                logFileListNameTextView = (TextView) base.findViewById(R.id.log_file_list_textview);
            }
            return logFileListNameTextView;
        }
    }
}
