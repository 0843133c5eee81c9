/*
 * An overlay that shows a horizontal strip of recommended items for the page the host is showing,
 * plus entry points to a chat page. The host sets gdNo and url and then calls
 * requestQooboItemsApi; a successful reply fills a new QooboPageAdapter, and any other result
 * hides the list. Tapping an item opens its link and then fires the empty-space click, which hides
 * the overlay by default. goLive10Qoobo and the qoobo image click open the same chat page, and
 * goLive10Qoobo sends logged-out users to login first.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class QooboPagePopup extends RelativeLayout {

    /**
     * Page number passed to WebPageContents.openPage when an item link is opened.
     */
    public final static String PAGE_NO = "4697";
    public final static String qooboChatPage = "/gmkt.inc/mobile/cscenter/qoobolivechatting.aspx";

    private TextView mTitleTextView;
    private FlingRecyclerView mRecyclerView;
    private ImageView qooboChatView;
    private QooboPageAdapter mAdapter;
    /**
     * Touch position at ACTION_DOWN, used to tell horizontal drags from vertical ones.
     */
    private float oldX = 0;
    private float oldY = 0;

    /**
     * The url and gd_no used by the last request; an identical pair skips the next request.
     */
    private HashMap<String, String> lastCallApiInfo = new HashMap<>();
    String gdNo = "";
    String url = "";


    private View emptyView;

    public QooboPagePopup(Context context) {
        super(context);
        init();
    }

    public QooboPagePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QooboPagePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public QooboPagePopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void init() {

        // Inflates with data binding straight into this layout and flushes pending bindings at
        // once so the views are ready before the lookups below.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_qoobo_page_popup, QooboPagePopup.this, true, new CommonBindingComponent());
        viewDataBinding.executePendingBindings();
        View view = viewDataBinding.getRoot();

        view.findViewById(R.id.qoobo_img).setOnClickListener((v) -> {
            // The chat page opens only when the nation check passes; otherwise the tap does
            // nothing. The qid is the first value for nation "QB" and the second for any other
            // nation that passes.
            if (QUtil.safeEqualStr(DeviceInfo.getNationCode(), "QB,SG")) {
                String qid = QUtil.safeEqual(DeviceInfo.getNationCode(), "QB") ? "22600835867" : "15600523372";

                new StartActivityManager(getContext()).activity(WebPageActivity.class)
                        .putExtra("url", qooboChatPage)
                        .putExtra("is_back_action_use_history", false)
                        .putExtra("qoobo_qid", qid)
                        .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal()).start();
            }
        });

        mTitleTextView = view.findViewById(R.id.qoobo_title);
        qooboChatView = view.findViewById(R.id.qoobo_chat_img);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Horizontal drags keep the grandparent from taking over the touch stream
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = e.getX();
                        oldY = e.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag of 30 px across and 10 px down asks the list's grandparent to
                        // stop intercepting; 10 across and 30 down leaves it alone. Returning
                        // false lets the RecyclerView still scroll normally.
                        if (Math.abs(e.getX() - oldX) > Math.abs(e.getY() - oldY)) {
                            rv.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

        });

        emptyView = view.findViewById(R.id.empty_space);
        // By default a tap on the empty area hides the whole overlay with GONE, so it takes no
        // layout space.
        emptyView.setOnClickListener(view1 -> QooboPagePopup.this.setVisibility(GONE));
    }

    /**
     * Replaces the default hide-on-tap; item taps call this view's click too, so the replacement
     * runs after every item link opens.
     */
    public void setEmptyViewClick(View.OnClickListener mClkListener) {
        emptyView.setOnClickListener(mClkListener);
    }

    /**
     * The chat icon and the title share one listener.
     */
    public void setChattingStartClick(View.OnClickListener mClkListener) {
        qooboChatView.setOnClickListener(mClkListener);
        mTitleTextView.setOnClickListener(mClkListener);
    }

    public void requestQooboItemsApi() {
        // == compares String identity, so a request is skipped only when the very same String
        // objects as last time are still set. The pair is stored before the request, so a failed
        // request for that pair is not repeated.
        if (lastCallApiInfo.get("url") == url && lastCallApiInfo.get("gd_no") == gdNo) {
            return;
        }

        lastCallApiInfo.put("url", url);
        lastCallApiInfo.put("gd_no", gdNo);

        // A non-empty product number requests "GOODS" recommendations; otherwise "ETC".
        String qooboPageType = !TextUtils.isEmpty(gdNo) ? "GOODS" : "ETC";

        if (getContext() instanceof ViewModelActivity) {
            BaseViewModel viewModel = ((ViewModelActivity)getContext()).viewModel;
        }

        String nation = DeviceInfo.getNationCode();
        // The device nation is replaced by "QB" when the page url contains the value that
        // QUtil.getCurrentQoo10Nation gives for "QB".
        if(!TextUtils.isEmpty(url) && url.contains(QUtil.getCurrentQoo10Nation("QB"))) {
            nation = "QB";
        }
        VeldarenAPI.requestToserverGetQooboRecommendItems(qooboPageType, "", "", gdNo, "30", nation, new APIListener<QooboItemInfo>() {
            @Override
            protected QooboItemInfo inBackground(APIModel response) {
                // Runs off the main thread and parses the result only for a successful reply; any
                // other reply becomes null, which hides the list.
                return response != null && response.isSuccessYN() ? APIManager.getDataArray(response.getResultStr(), QooboItemInfo.class) : null;
            }

            @Override
            protected void onPostExcute(QooboItemInfo data) {
                if (data != null) {
                    // Each non-empty result builds a new adapter in place of the old one.
                    if (data.getData().size() > 0) {
                        mAdapter = new QooboPageAdapter(getContext(), R.layout.view_qoobo_item, data.getData());
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        changeRecyclerViewLayout();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * It does nothing beyond making the list visible again.
     */
    private void changeRecyclerViewLayout() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the price and image views of one item layout so binding does not look them up again.
     */
    private static class QooboPageItemViewHolder extends RecyclerHolder {
        private TextView mGdPrice;
        private ImageView mGdImage;

        public QooboPageItemViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            mGdPrice = itemView.findViewById(R.id.price_text);
            mGdImage = itemView.findViewById(R.id.item_image);
        }
    }

    private class QooboPageAdapter extends RecyclerAdapter<QooboPageItemViewHolder, QooboItemInfo> {

        private ArrayList<QooboItemInfo> mList;

        public QooboPageAdapter(Context context, int layoutId, ArrayList<QooboItemInfo> data) {
            super(context, layoutId);
            mList = data;
        }

        @Override
        public QooboPageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QooboPageItemViewHolder(getView(parent, viewType), viewType);
        }

        @Override
        public void onBindHolder(QooboPageItemViewHolder holder, int position) {
            QooboItemInfo info = mList.get(position);
            if (info != null) {

                holder.mGdPrice.setText(info.getSellPrice());

                String url = info.getM4simgurl();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(holder.mGdImage).load(MediaManager.imageUrlCheck(url)).into(holder.mGdImage);
                }
                holder.mGdImage.setOnClickListener((v) -> {
                    String linkUrl = info.getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl)) {
                        // Opens the link, then fires the empty-space click, which hides the
                        // overlay unless setEmptyViewClick replaced that listener.
                        WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), linkUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), PAGE_NO, "");
                        emptyView.callOnClick();
                    }

                });

            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list reports zero items.
            if (mList == null || mList.size() <= 0)
                return 0;
            else
                return mList.size();
        }
    }


    public void goLive10Qoobo() {
        // Logged-in users get the same chat launch as the qoobo image click; logged-out users have
        // the chat page stored as MainActivity.lastClickUrl before login starts. The overlay is
        // hidden either way.
        if (DeviceInfo.isLogin()) {
            if (QUtil.safeEqualStr(DeviceInfo.getNationCode(), "QB,SG")) {

                String qid = QUtil.safeEqual(DeviceInfo.getNationCode(), "QB") ? "22600835867" : "15600523372";

                new StartActivityManager(getContext()).activity(WebPageActivity.class)
                        .putExtra("url", qooboChatPage)
                        .putExtra("is_back_action_use_history", false)
                        .putExtra("qoobo_qid", qid)
                        .putExtra("title", MultilangUtil.getMultiLang(R.string.qoobo_smart_search))
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal()).start();
            }
        } else {
            MainActivity.lastClickUrl = qooboChatPage;
            MainActivity.startLogin(getContext(), LoginMainActivity.class, false);
        }
        setVisibility(GONE);
    }
}
