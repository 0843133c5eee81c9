/*
 * Shows the store's open-shop items in a vertical RecyclerView. Once the host StoreActivity has
 * store info, refreshLayout calls setOpenShopData, which prepares the list, clears old adapter
 * data and requests the item list through ChattingAPI. The response is parsed with Gson in the
 * listener's background step, then handed to setBazaarData in onPostExcute. All of these steps
 * share one lazily created OpenShopAdapter, and a tab reg_option of "S" turns off item sliding in
 * that adapter.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.message.data.livesquare.SquareOpenShopInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class StoreOpenShopFragment extends StoreFragment implements FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener, FlexibleAdapter.OnItemMoveListener, FlexibleAdapter.OnItemSwipeListener, View.OnClickListener {
    public static final String PAGE_NO = "2337";
    private View rootView;
    private RecyclerView recyclerView;

    LinearLayoutManager mLinearLayoutManager;

    OpenShopAdapter openShopItemAdapter;


    /**
     * Set when a fetch is attempted with no context; onAttach resets it to false.
     */
    private boolean isAttach = false;

    /**
     * When true, setBazaarData turns sliding off on the adapter's items.
     */
    private boolean isSellerItemAll = false;

    public long START_TIME = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public void refreshLayout() {
        isInit = true;
        isChangedTabData = false;
        if (getActivity() != null) {
            if (((StoreActivity) getActivity()).storeInfo == null) return;

            setOpenShopData();

            // This is set after the request has started; setBazaarData reads it when the response
            // arrives, so it still applies to the returned list.
            if (QUtil.safeEqual(tabInfo.reg_option, "S")) {
                isSellerItemAll = true;
            } else {
                isSellerItemAll = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused on later calls, so the RecyclerView and its
        // layout manager survive being re-attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_open_shop, container, false);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true); // Size of RV will not change
            recyclerView.setItemAnimator(new FadeInLeftAnimator());
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
        }

        return rootView;
    }

    /**
     * Throws NullPointerException if it runs before onCreateView has created recyclerView;
     * setOpenShopData catches that.
     */
    public void initLayout() throws NullPointerException {
        isInit = true;
        recyclerView.setVisibility(View.VISIBLE);

        getOpenShopItemAdapter().notifyDataSetChanged();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll closes every open swiped item in the adapter.
                getOpenShopItemAdapter().mItemManger.closeAllItems();
            }
        });

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setBazaarData(SquareOpenShopInfo bazaarListInfo) {
        try {
            // A null response or an empty list makes the adapter show its header. The data,
            // possibly null, is still passed to setData, and any exception is only printed.
            if (bazaarListInfo == null || bazaarListInfo.data == null || bazaarListInfo.data.size() <= 0) {
                getOpenShopItemAdapter().isExistHeader = true;
            }
            getOpenShopItemAdapter().setData(bazaarListInfo);
            getOpenShopItemAdapter().isSlideYn = !isSellerItemAll;

            getOpenShopItemAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (isAttach) {
            isAttach = false;
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        return false;
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    }

    @Override
    public boolean shouldMoveItem(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemSwipe(int position, int direction) {

    }

    /**
     * Created on first use, so every caller in this fragment works with the same adapter.
     */
    public OpenShopAdapter getOpenShopItemAdapter() {
        if (openShopItemAdapter == null)
            openShopItemAdapter = new OpenShopAdapter(this);

        return openShopItemAdapter;
    }

    public void getLiveSquareBazaarListItem() {
        Context context = getContext();
        try {
            // Records when this fetch started.
            START_TIME = System.currentTimeMillis();
        } catch (Exception e) {
        }

        if (context != null) {
            BaseViewModel viewModel1 = null;
            // Progress is shown only when the host is a ViewModelActivity; the request later casts
            // the same context to StoreActivity to get the room number.
            if (context instanceof ViewModelActivity) {
                viewModel1 = ((ViewModelActivity) context).viewModel;
            }

            final BaseViewModel viewModel = viewModel1;

            if (viewModel != null) {
                viewModel.showProgress();
            }

            APIListener listener = new APIListener<SquareOpenShopInfo>() {
                @Override
                protected SquareOpenShopInfo inBackground(APIModel response) {
                    // Returns null for a null or failed response, which setBazaarData then treats
                    // as an empty list.
                    if (response != null && response.isSuccessYN()) {
                        return new Gson().fromJson(response.getResultStr(), SquareOpenShopInfo.class);
                    }

                    return null;
                }

                @Override
                protected void onPostExcute(SquareOpenShopInfo bazaarListInfo) {
                    if (viewModel != null) {
                        viewModel.hideProgress();
                    }

                    // Attaches the shared adapter if the list has none or holds a different one.
                    if (recyclerView.getAdapter() == null || (recyclerView.getAdapter() != null && recyclerView.getAdapter() != getOpenShopItemAdapter())) {
                        recyclerView.setAdapter(getOpenShopItemAdapter());
                    }

                    // Skips binding the data if the fragment has lost its context while the
                    // request was running.
                    if (getContext() != null) {
                        setBazaarData(bazaarListInfo);
                    }

                    getOpenShopItemAdapter().mItemManger.closeAllItems();
                }
            };

            ChattingAPI.getLiveSquareBazaarItemList(((StoreActivity) context).getRoomNo(), "N", listener);
        } else {
            isAttach = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Runs the steps in order: prepare the list, drop any stale items so old entries aren't shown,
     * then fetch fresh ones.
     */
    public void setOpenShopData() {
        try {
            initLayout();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (getOpenShopItemAdapter() != null && getOpenShopItemAdapter().getData() != null && getOpenShopItemAdapter().getData().size() > 0)
            getOpenShopItemAdapter().clearData();

        getLiveSquareBazaarListItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
