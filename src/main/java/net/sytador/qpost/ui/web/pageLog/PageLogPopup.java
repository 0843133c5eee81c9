/*
 * Full-screen popup that lists stored page-log entries in a horizontal list, each with an image
 * and a title, leaving out the entry for the current URL. The constructor inflates the layout,
 * makes the close button and the empty area dismiss the popup, registers an observer with
 * PageLogPreference and starts the first loadData. loadData reads the list on a background thread
 * and then, on the UI thread, toggles the empty text and refreshes the adapter; the observer runs
 * it again whenever the stored data changes. Tapping an entry opens its URL, and destroyView
 * removes the observer.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.PageLogData;
import net.sytador.qpost.data.sharedPreference.PageLogPreference;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.web.IQPhoneWebPageActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class PageLogPopup extends PopupWindow {

    private Context mContext;
    private HorizontalListView mListView;
    private PageLogAdapter mAdapter;
    private View closeBtn;
    private ImageView btnNext, btnPrev;
    private View emptyView;
    private TextView emptyText;
    /**
     * Replaced as a whole from a background thread in getDataList; the adapter and the click
     * handler read whichever list is current.
     */
    private ArrayList<PageLogData> dataList;

    /**
     * Entries whose URI contains this string are left out; setCurrentUri affects only the next
     * load.
     */
    private String mCurrentUri;

    public PageLogPopup(Context context, String currentUrl) {
        super(context);
        mContext = context;
        mCurrentUri = currentUrl;
        initWview();
    }

    public void setCurrentUri(String uri) {
        this.mCurrentUri = uri;
    }

    @SuppressWarnings("deprecation")
    private void initWview() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());  // 외부터치로 닫히게 하려면 필수요소
        setAnimationStyle(android.R.style.Animation_Toast);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.shopping_layout_page_log, null);

        emptyView = v.findViewById(R.id.empty_space);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        emptyText = (TextView) v.findViewById(R.id.empty_text);

        closeBtn = v.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnNext = (ImageView) v.findViewById(R.id.btn_next);
        btnPrev = (ImageView) v.findViewById(R.id.btn_prev);

        // Registered with this popup as the key; destroyView unregisters with the same key, so
        // without it the preference keeps calling loadData.
        PageLogPreference.getInstance(mContext).registerContentsOpserver(this, mContentsOpserver);

        mListView = (HorizontalListView) v.findViewById(R.id.listView);
        dataList = new ArrayList<>();

        mAdapter = new PageLogAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Prev shows once the list is scrolled more than 150dp, and next hides within
                // 150dp of mMaxX; at density 2.0 that is 300px, so with mMaxX 1000 and mCurrentX
                // 700, prev shows and next hides since 700 >= 700. Returning false lets the list
                // still handle the touch.
                if (mListView.mCurrentX > dipToPx(mContext, 150)) {
                    btnPrev.setVisibility(View.VISIBLE);
                } else {
                    btnPrev.setVisibility(View.GONE);
                }

                if (mListView.mCurrentX >= mListView.mMaxX - dipToPx(mContext, 150)) {
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList after the current page has been removed, the same
                // list whose size getCount reports.
                PageLogData selectedPageLog = dataList.get(position);
                String url = selectedPageLog.getUri();
                if (!TextUtils.isEmpty(url)) {
                    // URLs that contain the iqphone_introduce_url string open the IQPhone activity
                    // with a current_url extra; any other URL opens in WebPageActivity with the
                    // popup-webview request code. Empty URLs are ignored.
                    if (url.contains(mContext.getResources().getString(R.string.iqphone_introduce_url))) {
                        StartActivityManager.getInstance(mContext).activity(IQPhoneWebPageActivity.class).putExtra("current_url", url).start();
                    } else {
                        WebPageActivity.openPage(mContext, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                    }
                }
            }
        });

        setContentView(v);
        loadData();
    }

    /**
     * Field initializers run before the constructor body, so this observer already exists when
     * initWview registers it.
     */
    private PageLogPreference.ContentsOpserver mContentsOpserver = new PageLogPreference.ContentsOpserver() {
        @Override
        public void onDataChanged() {
            loadData();
        }
    };

    private int dipToPx(Context context, float dip) {
        // Converts dp to pixels with the display metrics, truncating toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public void loadData() {
        // Each call starts its own thread; when calls overlap, whichever finishes last sets
        // dataList.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                getDataList();
                // The cast requires the popup to be built with an Activity context, or the worker
                // thread throws ClassCastException.
                Activity act = (Activity) mContext;
                act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (dataList.size() > 0) emptyText.setVisibility(View.GONE);
                        else emptyText.setVisibility(View.VISIBLE);

                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        t.start();
    }

    private void getDataList() {
        // The freshly read list replaces the old one, and the current page is then removed from
        // it.
        dataList = PageLogPreference.getInstance(mContext).getPageLogList();
        removeCurrentPageLog();
    }

    private void removeCurrentPageLog() {
        // A null or empty list is left as it is.
        if (null == dataList || 0 == dataList.size()) {
            return;
        }
        int index = -1;
        for (PageLogData pageLogData : dataList) {
            // Stops at once when QUtil.emptyCheck returns false for mCurrentUri, so nothing is
            // removed.
            if (!QUtil.emptyCheck(mCurrentUri))
                break;
            String url = pageLogData.getUri();
            // A later match overwrites index, so at most one entry is removed per load.
            if (null != url && url.contains(mCurrentUri))
                index = dataList.indexOf(pageLogData);
        }
        if (-1 != index) {
            dataList.remove(index);
        }
    }

    public void destroyView() {
        PageLogPreference.getInstance(mContext).unregisterContentsOpserver(this);
    }

    private class PageLogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero while the list is null, so the list view draws nothing before the first
            // load.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_item_page_log, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new LocalImageTask is made for every bind and loads the entry's local image path
            // into the holder's ImageView.
            LocalImageTask imgTask = new LocalImageTask(holder.imageView);
            imgTask.display(dataList.get(position).getImagePath());
            holder.textView.setText(dataList.get(position).getTitle());

            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
            public TextView textView;
        }
    }
}
