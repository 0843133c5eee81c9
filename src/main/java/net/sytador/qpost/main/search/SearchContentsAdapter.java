/*
 * Lists the rows of one search section and handles taps on them. setData picks the section from
 * the runtime type of its argument and stores that section's list plus a layout resource id in
 * viewType. The id serves as the RecyclerView view type, as the layout inflated in
 * onCreateViewHolder and as the switch key in onBindViewHolder, so all rows of one adapter share a
 * layout. A tap usually hides the keyboard, saves the choice into the stored history model and
 * opens a web page or returns a URL. Several paths cast mContext to SearchActivity.
 */
package net.sytador.qpost.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.TodaysViewData;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword;
import net.sytador.qpost.main.sideview.TodaysListView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.QUtil;

public class SearchContentsAdapter extends RecyclerView.Adapter<SearchRecyclerHolder> {

    private Context mContext;
    /**
     * Layout resource id of the chosen section; it stays 0 if setData never recognised its
     * argument.
     */
    private int viewType;
    /**
     * Read only by the fallback branch of getItemCount.
     */
    int count;

    ArrayList<SearchLayerItemsInfo.PopularKeyword> popularKeyword;
    ArrayList<LatelyWebSearchKeyword> latelyWebSearchKeyword;
    ArrayList<TodaysViewData.TodaysViewItem> viewedGoodsList;
    ArrayList<SearchImageHistoryData> searchImageHistoryDataList;

    public SearchContentsAdapter(Context context, Object object) {
        mContext = context;
        setData(object);
    }

    /**
     * Sets only the list matching the argument's type. A later call of another type switches
     * viewType but leaves earlier lists in place. count is left unchanged when the list is null.
     */
    public void setData(Object object) {
        if (object instanceof SearchLayerItemsInfo.PopularKeyword) {
            viewType = R.layout.search_layer_popular_list;
            popularKeyword = ((SearchLayerItemsInfo.PopularKeyword) object).getArrList();
            if (popularKeyword != null)
                count = popularKeyword.size();

        } else if (object instanceof LatelyWebSearchKeyword) {
            viewType = R.layout.search_layer_item_history;
            latelyWebSearchKeyword = ((LatelyWebSearchKeyword) object).getData();
            if (latelyWebSearchKeyword != null)
                count = latelyWebSearchKeyword.size();

        } else if (object instanceof TodaysViewData) {
            viewType = R.layout.search_layer_viewed_item;
            viewedGoodsList = ((TodaysViewData) object).getItem_list();
            if (viewedGoodsList != null)
                count = viewedGoodsList.size();

        } else if (object instanceof SearchImageHistoryInfo) {
            viewType = R.layout.search_layer_item_img_history;
            searchImageHistoryDataList = ((SearchImageHistoryInfo) object).arrImgHistory;
            if (searchImageHistoryDataList != null)
                count = searchImageHistoryDataList.size();
        }
    }

    @Override
    public SearchRecyclerHolder onCreateViewHolder(ViewGroup parent, int type) {
        // type is the layout id returned by getItemViewType, so it can be inflated directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        return new SearchRecyclerHolder(itemView, type);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(SearchRecyclerHolder holder, int position) {
        switch (viewType) {
            case R.layout.search_layer_popular_list:
                popularSearch(holder, position);
                break;
            case R.layout.search_layer_item_history:
                searchHistory(holder, position);
                break;
            case R.layout.search_layer_viewed_item:
                viewedItem(holder, position);
                break;
            case R.layout.search_layer_item_img_history:
                searchImgHistory(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (viewType == R.layout.search_layer_popular_list) {
            // Popular keywords and viewed goods are capped at 10 rows, so 14 keywords show 10. The
            // two history lists show every entry.
            return popularKeyword.size() <= 10 ? popularKeyword.size() : 10;
        } else if (viewType == R.layout.search_layer_item_history) {
            return latelyWebSearchKeyword.size();
        } else if (viewType == R.layout.search_layer_viewed_item) {
            return viewedGoodsList.size() <= 10 ? viewedGoodsList.size() : 10;
        } else if (viewType == R.layout.search_layer_item_img_history) {
            return searchImageHistoryDataList.size();
        }
        // Fallback for an unrecognised section, also capped at 10.
        return count <= 10 ? count : 10;
    }


    /**
     * Binds a popular-keyword row with a 1-based rank, so position 0 shows "1". Any exception is
     * caught and logged so one bad row does not stop binding.
     */
    public void popularSearch(SearchRecyclerHolder holder, int position) {

        try {
            SearchLayerItemsInfo.PopularKeyword popularSearchItem = popularKeyword.get(position);

            if (popularSearchItem != null) {
                String keyword = popularSearchItem.getKewordName();
                String url = popularSearchItem.getKeywordUrl();

                holder.popularRangking.setText(position + 1 + "");
                holder.popularText.setText(keyword);
                holder.popularLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The keyword is saved to recent history only when both keyword and URL
                        // are present; navigation happens either way.
                        if (keyword != null && url != null) {
                            // Loads the stored history, adds to it and writes it back; the same
                            // load-change-save order is used for every history update here.
                            LatelyWebSearchKeyword searchHistory = new LatelyWebSearchKeyword().getSharedModel();
                            searchHistory.add(keyword, url);
                            searchHistory.setSharedModel(searchHistory);
                        }
                        hideKeyboard();
                        gotoSearchWeb(url);

                        ((SearchActivity) mContext).finish();
                    }
                });
            } else {
                holder.popularRangking.setText(position + 1 + "");
                holder.popularText.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds a recent-keyword row. Tapping re-adds the keyword through LatelyWebSearchKeyword.add,
     * saves the history and opens its URL; the delete icon removes the entry.
     */
    public void searchHistory(SearchRecyclerHolder holder, int position) {
        try {

            if (latelyWebSearchKeyword != null) {
                LatelyWebSearchKeyword historyData = latelyWebSearchKeyword.get(position);

                holder.historyText.setText(historyData.getKeyword());

                holder.historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();

                        LatelyWebSearchKeyword searchHistory = new LatelyWebSearchKeyword().getSharedModel();
                        searchHistory.add(historyData.getKeyword(), historyData.getUrl());
                        searchHistory.setSharedModel(searchHistory);

                        gotoSearchWeb(historyData.getUrl());
                        ((SearchActivity) mContext).finish();
                    }
                });

                // The position was captured at bind time. notifyDataSetChanged rebinds every row,
                // so the remaining rows get listeners with their new positions.
                holder.historyDeleteImage.setOnClickListener(view -> {
                    latelyWebSearchKeyword.remove(position);

                    LatelyWebSearchKeyword searchHistory = new LatelyWebSearchKeyword().getSharedModel();
                    // Saves the whole edited in-memory list over the stored one, not just the
                    // removal.
                    searchHistory.setData(latelyWebSearchKeyword);
                    searchHistory.setSharedModel(searchHistory);

                    notifyDataSetChanged();
                    // After the last entry is removed, SearchActivity.reloadData is asked to
                    // refresh the search screen.
                    if (latelyWebSearchKeyword.size() == 0) {
                        ((SearchActivity) mContext).reloadData();
                    }
                });

            } else {
                holder.historyText.setText("");
                holder.historyLayout.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When SearchActivity reports getGoBackWeb, the URL is returned as a RESULT_OK extra under
     * LOAD_URL and the activity finishes, leaving loading to the caller. Otherwise the page is
     * opened here.
     */
    public void gotoSearchWeb(String url) {
        if ((mContext instanceof SearchActivity) && ((SearchActivity) mContext).getGoBackWeb()) {
            Intent intent = new Intent();
            intent.putExtra(SearchActivity.Companion.getLOAD_URL(), url);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        } else {
            WebPageContents.openPage(mContext, url, "2", 0);
        }
    }

    /**
     * Binds a viewed-goods row with image, name and price. Ids starting with "QB:" take the local
     * sell price; all others take the sell price.
     */
    public void viewedItem(SearchRecyclerHolder holder, int position) {
        try {
            TodaysViewData.TodaysViewItem viewedGoods = viewedGoodsList.get(position);

            if (viewedGoodsList != null) {
                ImageLoader.getInstance().displayImage(viewedGoods.getGd_image(), holder.viewedItemImg);
                holder.viewedTitle.setText(viewedGoods.getGd_nm());
                if (viewedGoods.getGd_no().startsWith("QB:")) {
                    if (!TextUtils.isEmpty(viewedGoods.getLocal_sell_price())) {
                        String price = viewedGoods.getLocal_sell_price();
                        try {
                            // The price is converted with getCurrencyPrice only when it parses as
                            // a double. For example "12.5" is converted, while a non-numeric
                            // string is shown unchanged because the exception is swallowed.
                            price = FirebaseRemoteManager.getCurrencyPrice(Double.parseDouble(viewedGoods.getLocal_sell_price()));
                        } catch (Exception e) {
                        }
                        holder.viewedPrice.setText(price);
                    } else {
                        holder.viewedPrice.setText("");
                    }
                } else {
                    String price = viewedGoods.getSell_price();
                    try {
                        price = FirebaseRemoteManager.getCurrencyPrice(Double.parseDouble(viewedGoods.getSell_price()));
                    } catch (Exception e) {
                    }
                    holder.viewedPrice.setText(price);
                }

                holder.viewedItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();

                        String gdNo = viewedGoods.getGd_no();
                        // Global goods use the "QB" nation code and drop the "QB:" prefix from the
                        // id, so "QB:123" builds "/g/123" on the QB host. Other goods use the
                        // device's nation code.
                        String nationCode = viewedGoods.getGd_no().startsWith("QB") ? "QB" : DeviceInfo.getNationCode();
                        boolean isGlobal = viewedGoods.getGd_no().startsWith("QB");
                        if (isGlobal) {
                            gdNo = viewedGoods.getGd_no().replace("QB:", "");
                        }
                        String host = QUtil.getSiteHostUrl(true, nationCode);
                        // Uri.encode escapes the goods id before it is placed in the path.
                        String url = QUtil.changeUrlForDeveloper(String.format("/g/%s", Uri.encode(gdNo)), host);
                        WebPageContents.openPage(mContext, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal(), TodaysListView.Companion.getPAGE_NO(), "");
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds an image-history cell; unlike the other binders, it has no exception handling. Tapping
     * opens the image-search URL in WebPageActivity with history-based back handling and the
     * RESULT_REFRESH request code, then finishes the activity.
     */
    public void searchImgHistory(SearchRecyclerHolder holder, int position) {

        SearchImageHistoryData searchImageHistoryData = searchImageHistoryDataList.get(position);
        Glide.with(holder.imgHistoryImage).load(searchImageHistoryData.imgUrl).into(holder.imgHistoryImage);
        holder.imgHistoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StartActivityManager(view.getContext()).activity(WebPageActivity.class)
                        .putExtra("url", WebPageContents.checkFlowParam(searchImageHistoryData.getWebUrl(), "",""))
                        .putExtra("is_back_action_use_history", true)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal()).start();

                SearchImageHistoryInfo searchImgHistory = new SearchImageHistoryInfo().getSharedModel();
                // add removes any entry with the same imgUrl and appends a fresh one, so the
                // tapped image becomes newest and gets a new timestamp.
                searchImgHistory.add(searchImageHistoryData.imgUrl, searchImageHistoryData.ctgItem, searchImageHistoryData.gdlcItem);
                searchImgHistory.setSharedModel();
                ((Activity) mContext).finish();
            }
        });
    }

    public void hideKeyboard() {
        // Acts only inside SearchActivity and uses its search field's window token to close the
        // soft keyboard.
        if (mContext instanceof SearchActivity) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((SearchActivity) mContext).getSearchEdit().getWindowToken(), 0);
        }
    }
}
