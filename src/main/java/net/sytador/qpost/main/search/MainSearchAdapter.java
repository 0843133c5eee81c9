/*
 * Shows a ViewPager with one page for each entry of a list of mixed section objects: popular
 * keywords, recent keywords, viewed goods and image-search history. Each page gets a title and a
 * RecyclerView backed by a new SearchContentsAdapter built from that one entry. The section is
 * chosen only by the entry's runtime type. The list is kept by reference, so updateViewedItem and
 * updateSearchImgItem change the caller's list directly. Because getItemPosition returns
 * POSITION_NONE, a following notifyDataSetChanged rebuilds every page from the changed list.
 */
package net.sytador.qpost.main.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.TodaysViewData;
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;

public class MainSearchAdapter extends PagerAdapter {

    Context mContext;
    /**
     * The caller's list itself, not a copy; its order is the page order.
     */
    ArrayList<Object> arrPage;
    /**
     * This and the next two fields are overwritten by every instantiateItem call, so they refer
     * only to the page built last.
     */
    SearchContentsAdapter contentsAdapter;
    private ViewDataBinding binding;
    LinearLayoutManager layoutManager;

    public MainSearchAdapter(Context context, ArrayList<Object> arr) {
        mContext = context;
        arrPage = arr;
    }

    @Override
    public int getCount() {
        return arrPage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The cast to View holds because instantiateItem returns the page view itself as the page key.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Scans from the start and stops at the first viewed-goods entry, leaving the list unchanged
     * and ignoring the argument. It also stops at the first image-history entry and inserts the
     * viewed goods just before it. For example, [popular, recent, image] becomes [popular, recent,
     * viewed, image]. With neither present, the entry is appended.
     */
    public void updateViewedItem(TodaysViewData todaysViewData) {

        for (int i = 0; i < arrPage.size(); i++) {
            if (arrPage.get(i) instanceof TodaysViewData) {
                return;
            }
            if (arrPage.get(i) instanceof SearchImageHistoryInfo) {
                arrPage.add(i, todaysViewData);
                return;
            }
        }
        arrPage.add(todaysViewData);

    }

    /**
     * Replaces the first image-history entry in place, keeping its page position; if there is
     * none, appends a new last page.
     */
    public void updateSearchImgItem(SearchImageHistoryInfo searchImageHistoryInfo) {

        for (int i = 0; i < arrPage.size(); i++) {
            if (arrPage.get(i) instanceof SearchImageHistoryInfo) {
                arrPage.set(i, searchImageHistoryInfo);
                return;
            }
        }
        arrPage.add(searchImageHistoryInfo);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with no parent and attachToRoot false, so the view is added to the container
        // explicitly below.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        binding = DataBindingUtil.inflate(inflater, R.layout.search_page, null, false, new CommonBindingComponent());
        binding.executePendingBindings();

        View view = binding.getRoot();
        TextView title = (TextView) view.findViewById(R.id.search_popular_title);
        RecyclerView recyclerView = view.findViewById(R.id.search_popular_recycler);

        // Image history uses a two-column grid with 10dp side margins; the cast expects the
        // RecyclerView to sit in a LinearLayout.
        if (arrPage.get(position) instanceof SearchImageHistoryInfo) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.leftMargin = QUtil.dpToPixel(recyclerView, 10);
            params.rightMargin = QUtil.dpToPixel(recyclerView, 10);
            recyclerView.setLayoutParams(params);
        } else {
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(mContext));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        contentsAdapter = new SearchContentsAdapter(mContext, arrPage.get(position));
        Object obj = arrPage.get(position);
        // Uses the same runtime-type checks as SearchContentsAdapter.setData; an unrecognised
        // entry gets an empty title.
        title.setText(obj instanceof SearchLayerItemsInfo.PopularKeyword ? MultilangUtil.getMultiLang(R.string.search_popular_item) : obj instanceof LatelyWebSearchKeyword ? MultilangUtil.getMultiLang(R.string.search_history_item) : obj instanceof TodaysViewData ? MultilangUtil.getMultiLang(R.string.search_viewed_item) : obj instanceof SearchImageHistoryInfo ? MultilangUtil.getMultiLang(R.string.search_img_history_item) : "");
        recyclerView.setAdapter(contentsAdapter);

        container.addView(view);
        // Returning the view makes the identity check in isViewFromObject match.
        return view;
    }

    @Override
    public float getPageWidth(int position) {

        // With two or more pages, each takes 80% of the pager width so the next page shows at the
        // edge; a single page fills the width.
        if (arrPage.size() <= 1) {
            return 1f;
        } else {
            return 0.8f;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and rebuild every page on notifyDataSetChanged, which is needed
        // because entries can be inserted mid-list.
        return POSITION_NONE;
    }
}
