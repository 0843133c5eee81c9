/*
 * Base class for the store tab fragments. newInstance picks the subclass from the tab type and
 * passes the tab info both as an argument and by direct assignment. onCreate reloads it from the
 * arguments, so a fragment rebuilt by the system still has its tab. Subclasses implement
 * refreshLayout.
 */
package net.sytador.qpost.message.ui.square;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public abstract class StoreFragment extends Fragment {

    public static final String ARG_TAB = "tab";

    public boolean isInit = false;
    public boolean isChangedTabData = false;

    public StoreInfo.TabInfo tabInfo;


    /**
     * tabinfo must not be null because its type is read directly; safeEqual covers a null type,
     * which falls through to StoreLinkFragment.
     */
    public static StoreFragment newInstance(StoreInfo.TabInfo tabinfo) {

        StoreFragment fragment;

        Bundle args = new Bundle();
        args.putSerializable(ARG_TAB, tabinfo);

        // TWEET and HOME share the tweet fragment, ITEMLIST and MARKET share the open-shop
        // fragment, and SHOP_MENU and BOARD each have their own; any other type gets the link
        // fragment.
        if (QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.TWEET.getType()) || QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.HOME.getType())) {
            fragment = new StoreTweetFragment();
        } else if (QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.ITEMLIST.getType()) || QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.MARKET.getType())) {
            fragment = new StoreOpenShopFragment();
        } else if (QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.getType())) {
            fragment = new StoreShopMenuFragment();
        } else if (QUtil.safeEqual(tabinfo.type, StoreInfo.TabInfo.TYPE.BOARD.getType())) {
            fragment = new StoreBoardFragment();
        } else {
            fragment = new StoreLinkFragment();
        }

        fragment.setArguments(args);
        // Setting the field directly makes tabInfo available before onCreate runs.
        fragment.setTabInfo(tabinfo);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field is replaced only when the argument is present, so a value from setTabInfo is
        // kept otherwise.
        if (getArguments() != null && getArguments().getSerializable(ARG_TAB) != null) {
            this.tabInfo = (StoreInfo.TabInfo) getArguments().getSerializable(ARG_TAB);
        }
    }

    public void setTabInfo(StoreInfo.TabInfo tabinfo) {
        this.tabInfo = tabinfo;
    }

    /**
     * Returns null when the fragment is detached or its host is not a ViewModelActivity, so
     * callers must check the result.
     */
    public BaseViewModel getViewModel() {
        if (getContext() instanceof ViewModelActivity) {
            return ((ViewModelActivity) getContext()).viewModel;
        }
        return null;
    }

    public abstract void refreshLayout();

    @Override
    public void onDetach() {


        super.onDetach();
    }

}
