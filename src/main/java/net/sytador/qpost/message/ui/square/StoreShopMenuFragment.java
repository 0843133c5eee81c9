/*
 * Shows the shop menu of a store chat room and lets the user pick menu quantities. onCreateView
 * builds the view once and attaches tile, side-tab and item adapters to three lists. setData (also
 * reached through refreshLayout) first runs initLayout, which picks the visible sections from
 * login state, tabInfo.setting_yn, the room owner flag and whether the room and device nation
 * codes match. It then fetches the menu items, restores earlier selections from the host
 * StoreActivity, and fills either the tab lists (listType "RW") or the tile list. The host calls
 * changeSelectedCntOfItem, cancelAllSelectedItem and setSelectedItemList to keep counts and the
 * top padding in step with its own selection.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.web.PushPageInfo;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class StoreShopMenuFragment extends StoreFragment {

    public static final String PAGE_NO = "4751";
    public long START_TIME = 0;

    static final int PAGE_SIZE = 20;
    int pageNo = 1;

    private RoomInfo chatRoom;
    /**
     * The tile list and the side-tab list are alternatives: setData shows only one of them, chosen
     * by tabInfo.listType. The item list only shows the menus of the selected tab.
     */
    private RecyclerView tileTypeRecyclerview, sideTabRecyclerview, itemInTabRecyclerview;
    private TextView itemInTabEmptyView;
    TextView selectedMenuCntText, selectedItemCntText;
    TextView selectedMenuPriceText, orderBtn;
    ConstraintLayout sampleLayout, headerLayout;
    LinearLayout settingBtn, myShopMenuLayout, myShopMenuManage;
    RelativeLayout myShopMenuTitle, sampleSettingLayout, shopMenuSettingLayout, shopMenuManagerHistoryLayout;
    TextView shopMenuOrderHistory;
    ShopMenuTileListAdapter shopMenuTileAdapter;
    ShopMenuTabListAdapter shopMenuTabAdapter;
    ShopMenuItemListAdapter shopMenuItemAdapter;
    LinearLayout rootLayout;
    private RelativeLayout tabListLayout;
    /**
     * roomNationCd comes from the host activity and mNationCd from the device account. Staff
     * buttons and the order-history entry appear only when the two are equal.
     */
    private String roomNationCd, mNationCd;

    private View rootView;
    private ViewDataBinding binding;

    /**
     * Tap guards for the three web-page buttons. A click clears its flag and a postDelayed task
     * sets it again after 1000 ms, so further taps within that second do nothing.
     */
    boolean isClickableHistory = true;
    boolean isClickableManagerOrder = true;
    boolean isClickableSetting = true;

    public interface ShopMenuTabListener {
        void changeItems(ArrayList<SquareMyShopMenuItem.Menu> menuList);
    }

    public interface ShopMenuItemListener {
        public void showSelectedCntDialog(SquareMyShopMenuItem.Menu menu);
    }


    public StoreShopMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        mNationCd = DeviceInfo.getNationCode();
    }

    @Override
    public void refreshLayout() {
        isInit = true;
        isChangedTabData = false;
        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, its lookups and all three adapters are created only on the first call, and
        // later calls return the cached rootView. Every other method here relies on these fields,
        // so none of them may run before this one.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.fragment_square_shop_menu, container, false, new CommonBindingComponent());
            rootView = binding.getRoot();

            binding.executePendingBindings();

            // The host must be a StoreActivity, or the cast throws a ClassCastException.
            if (chatRoom == null) {
                chatRoom = ((StoreActivity) getContext()).roomInfo;
            }
            roomNationCd = ((StoreActivity) getContext()).getNationCode();

            rootLayout = rootView.findViewById(R.id.root_view);
            myShopMenuLayout = rootView.findViewById(R.id.my_shop_menu_layout);
            myShopMenuManage = rootView.findViewById(R.id.my_shop_menu_manage_layout);
            shopMenuSettingLayout = rootView.findViewById(R.id.shopmenu_manage_setting_layout);
            shopMenuManagerHistoryLayout = rootView.findViewById(R.id.shopmenu_manage_order_history_layout);
            myShopMenuTitle = rootView.findViewById(R.id.my_shop_menu_normal_layout);
            shopMenuOrderHistory = rootView.findViewById(R.id.shopmenu_normal_order_history);
            headerLayout = rootView.findViewById(R.id.bazaar_header);
            sampleLayout = rootView.findViewById(R.id.my_shop_menu_sample);
            sampleSettingLayout = rootView.findViewById(R.id.setting_layout);
            settingBtn = rootView.findViewById(R.id.setting_btn);

            selectedMenuCntText = rootView.findViewById(R.id.selected_menu_cnt);
            selectedItemCntText = rootView.findViewById(R.id.selected_item_cnt);
            selectedMenuPriceText = rootView.findViewById(R.id.selected_menu_and_item_price);
            orderBtn = rootView.findViewById(R.id.order_btn);

            tileTypeRecyclerview = rootView.findViewById(R.id.tile_type_list);
            shopMenuTileAdapter = new ShopMenuTileListAdapter();
            tileTypeRecyclerview.setAdapter(shopMenuTileAdapter);

            tabListLayout = rootView.findViewById(R.id.vertical_tab_list_layout);
            sideTabRecyclerview = rootView.findViewById(R.id.shopmenu_sidetab_list);
            shopMenuTabAdapter = new ShopMenuTabListAdapter();
            sideTabRecyclerview.setAdapter(shopMenuTabAdapter);

            itemInTabEmptyView = rootView.findViewById(R.id.menu_empty_view);
            itemInTabRecyclerview = rootView.findViewById(R.id.shopmenu_item_list);
            shopMenuItemAdapter = new ShopMenuItemListAdapter();
            itemInTabRecyclerview.setAdapter(shopMenuItemAdapter);
        }
        return rootView;
    }

    //내 상품-> 샘플 이미지로 보여줌.
    public void initLayout() throws NullPointerException {
        if (chatRoom == null) {
            chatRoom = ((StoreActivity) getContext()).roomInfo;
        }

        headerLayout.setVisibility(View.VISIBLE);

        if (DeviceInfo.isLogin()) {
            if (QUtil.safeEqualYn(tabInfo.setting_yn)) {
                myShopMenuLayout.setVisibility(View.VISIBLE);
                sampleLayout.setVisibility(View.GONE);

                if (QUtil.safeEqualYn(chatRoom.getLiveSquareOwnerYn())) {  //금일 나의 쇼핑채팅방 스토어 화면이면
                    if (QUtil.safeEqual(roomNationCd, mNationCd)) {
                        //계정국가와 채팅방 국가코드가 같을때만 메뉴 조회 가능.
                        myShopMenuManage.setVisibility(View.VISIBLE);
                        myShopMenuTitle.setVisibility(View.GONE);

                        shopMenuSettingLayout.setOnClickListener(v -> {        //설정
                            if (isClickableSetting) {
                                isClickableSetting = false;
                                v.postDelayed(() -> isClickableSetting = true, 1000);
                                StoreActivity activity = (StoreActivity) QUtil.getSafeContext(v.getContext());
                                // The ordinal of the REFRESH_STORE_TAB enum constant is the
                                // request code, so the host can tell this result apart from other
                                // started pages.
                                activity.gotoWebPage("/gmkt.inc/mobile/live/livestore/openshopmenulist.aspx", "2", activity.getPageNo(), StartActivityManager.SET_REQUEST_CODE.REFRESH_STORE_TAB.ordinal());
                            }
                        });

                        shopMenuManagerHistoryLayout.setOnClickListener(v -> {     //오더내역
                            if (isClickableManagerOrder) {
                                isClickableManagerOrder = false;
                                v.postDelayed(() -> isClickableManagerOrder = true, 1000);
                                StartActivityManager activityManager1 = new StartActivityManager(v.getContext());
                                PushPageInfo pageInfo = new PushPageInfo();
                                pageInfo.header = "false";
                                activityManager1.activity(WebPageActivity.class)
                                        .putExtra("push_info", pageInfo)
                                        .putExtra("url", "/gmkt.inc/mobile/Live/LiveOrder/OrderHistory.aspx?room_number=" + chatRoom.getRoom_no())
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REFRESH_STORE_TAB.ordinal()).start();
                            }
                        });

                        shopMenuOrderHistory.setOnClickListener(null);
                    } else {
                        //계정국가와 채팅방이 다를 경우, 버튼을 모두 숨김
                        myShopMenuManage.setVisibility(View.GONE);
                        myShopMenuTitle.setVisibility(View.GONE);
                    }

                } else {//금일 스토어가 아닌 다른 스토어 방문시 국가코드에 따른 노출

                    if (QUtil.safeEqual(roomNationCd, mNationCd)) {
                        //계정국가와 채팅방 국가코드가 같을때만 메뉴 조회 가능.
                        myShopMenuManage.setVisibility(View.GONE);
                        myShopMenuTitle.setVisibility(View.VISIBLE);

                        shopMenuSettingLayout.setOnClickListener(null);    //설정
                        shopMenuManagerHistoryLayout.setOnClickListener(null);    //오더내역

                        shopMenuOrderHistory.setOnClickListener(v -> {
                            if (isClickableHistory) {
                                isClickableHistory = false;
                                v.postDelayed(() -> isClickableHistory = true, 1000);
                                StartActivityManager activityManager1 = new StartActivityManager(v.getContext());
                                PushPageInfo pageInfo = new PushPageInfo();
                                pageInfo.header = "false";
                                activityManager1.activity(WebPageActivity.class)
                                        .putExtra("push_info", pageInfo)
                                        .putExtra("url", "/gmkt.inc/mobile/Live/LiveOrder/OrderHistory.aspx?room_number=" + chatRoom.getRoom_no())
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REFRESH_STORE_TAB.ordinal()).start();
                            }
                        });
                    } else {
                        myShopMenuManage.setVisibility(View.GONE);
                        myShopMenuTitle.setVisibility(View.GONE);
                    }

                }

            } else {
                myShopMenuLayout.setVisibility(View.GONE);
                sampleLayout.setVisibility(View.VISIBLE);
                if (QUtil.safeEqualYn(chatRoom.getLiveSquareOwnerYn())) {
                    sampleSettingLayout.setVisibility(View.VISIBLE);
                    // Unlike the buttons in the menu section, this one has no one-second tap
                    // guard. It sends the LIVE_FORUM_SETTING_DATA_RESULT request code instead of
                    // REFRESH_STORE_TAB.
                    settingBtn.setOnClickListener(v -> {        //설정
                        StoreActivity activity = (StoreActivity) QUtil.getSafeContext(v.getContext());
                        activity.gotoWebPage("/gmkt.inc/mobile/live/livestore/openshopmenulist.aspx", "2", activity.getPageNo(), StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal());
                    });
                }
            }

        } else {
            myShopMenuLayout.setVisibility(View.GONE);
            sampleLayout.setVisibility(View.GONE);
        }

    }

    private boolean isAttach = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (isAttach)
            isAttach = false;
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
     * Any NullPointerException from initLayout is printed and swallowed, so the fetch still runs.
     * If chatRoom is null, nothing is fetched and the lists keep their old contents. The progress
     * indicator is used only when the host is a ViewModelActivity.
     */
    public void setData() {
        try {
            initLayout();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (chatRoom != null) {
            BaseViewModel viewModel = getContext() instanceof ViewModelActivity
                    ? ((ViewModelActivity) getContext()).viewModel : null;
            if (viewModel != null) {
                viewModel.showProgress();
            }

            // The request sends the owner's customer number, the current setting_yn and the room
            // nation code. The value of setting_yn at call time therefore affects what the server
            // returns.
            ChattingAPI.getOpenShopItem(chatRoom.getSquareOwnerCustNo(), tabInfo.setting_yn, roomNationCd, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel data) {
                    // No background processing; the response is passed through to onPostExcute
                    // unchanged.
                    return data;
                }

                @Override
                protected void onPostExcute(APIModel data) {
                    // Progress is hidden before the success check, so a failed response also ends
                    // it; a failure changes nothing else.
                    if (viewModel != null) {
                        viewModel.hideProgress();
                    }
                    if (data.isSuccessYN()) {
                        // Starts empty, so when the host is not a StoreActivity no earlier counts
                        // are restored.
                        HashMap<Integer, Integer> selectedItemMap = new HashMap<>();
                        //기존에 선택해 놓은 데이터적용을 위해
                        if (getActivity() instanceof StoreActivity) {
                            // The saved map is read before initShopMenuSelectedItem is called.
                            // Only menus found in the new response are then passed back through
                            // changeShopMenuSelectedItem.
                            selectedItemMap = ((StoreActivity) getActivity()).getShopmenuSelectedMap();
                            ((StoreActivity) getActivity()).initShopMenuSelectedItem();
                            rootLayout.setPadding(0, 0, 0, 0);
                        }

                        // The menu tree is parsed from the "data" member of the result JSON.
                        SquareMyShopMenuItem myShopMenuItems = new SquareMyShopMenuItem().get(data.getResultData().getAsJsonObject().get("data"));
                        boolean isFindSelectedItem = false;
                        if (myShopMenuItems != null && myShopMenuItems.allItems != null && myShopMenuItems.allItems.size() > 0) {
                            // Any non-empty result marks the tab as set up, so a later setData
                            // fetches with "Y".
                            tabInfo.setting_yn = "Y";
                            for (SquareMyShopMenuItem item : myShopMenuItems.allItems) {
                                // A null entry stops the scan, so entries after it get no restored
                                // count, price string or gd_no.
                                if (item == null)
                                    break;

                                if (item.menu_list != null && item.menu_list.size() > 0) {
                                    for (SquareMyShopMenuItem.Menu menu : item.menu_list) {
                                        // Selections are keyed by menu_id. Only counts above zero
                                        // are handed to the host, and each one found sets
                                        // isFindSelectedItem.
                                        if (selectedItemMap.containsKey(menu.menu_id)) {
                                            menu.setSelectedCnt(selectedItemMap.get(menu.menu_id));
                                            if (menu.getSelectedCnt() > 0 && getActivity() instanceof StoreActivity) {
                                                ((StoreActivity) getActivity()).changeShopMenuSelectedItem(menu, menu.getSelectedCnt());
                                                isFindSelectedItem = true;
                                            }

                                        }
                                        // Each menu gets a formatted price string and its parent
                                        // item's gd_no.
                                        menu.setPriceStr(FirebaseRemoteManager.getCurrencyPrice(menu.menu_price));
                                        menu.setGd_nd(item.gd_no);
                                    }
                                }
                            }
                        } else {
                            // An empty result while setting_yn is "Y" flips it to "N" and calls
                            // setData again, which shows the sample layout and fetches with "N".
                            // This recurses at most once: on the second pass setting_yn is already
                            // "N", so an empty result falls through.
                            if (QUtil.safeEqualYn(tabInfo.setting_yn)) {
                                tabInfo.setting_yn = "N";
                                setData();
                                return;
                            }
                        }

                        if (isFindSelectedItem) {   //메뉴선택된게 있을때 선택된 정보 레이아웃만큼 띄우기
                            int myShopMenuLayoutHeight = myShopMenuLayout.getHeight();   //내상품 타이틀부분
                            int padding = 0;
                            if (((StoreActivity) getActivity()).getShopMenuSelectedItemSize() > 0) {
                                //선택된 메뉴 정보를 보여주고있는 레이아웃이 보이고 있을때
                                int shopMenuOrderListHeight = ((StoreActivity) getActivity()).getShopMenuOrderListHeight();
                                int defaultHeaderHeight = getResources().getDimensionPixelSize(R.dimen.store_header_short_height);   //기존 탭높이
                                // Padding = order list height - short header height - menu title
                                // height. Example: 600 - 150 - 100 = 350 px top padding.
                                padding = shopMenuOrderListHeight - defaultHeaderHeight - myShopMenuLayoutHeight;
                            }
                            rootLayout.setPadding(0, padding, 0, 0);
                        }

                        if (TextUtils.equals(tabInfo.listType, "RW")) {   //RW->탭, 그 외->타일
                            tileTypeRecyclerview.setVisibility(View.GONE);
                            tabListLayout.setVisibility(View.VISIBLE);

                            // The listener is registered before the tabs are filled and the first
                            // tab is selected. A tab with an empty menu list shows the empty view
                            // instead of the item list.
                            shopMenuTabAdapter.setTabChangeListener(menuList -> {
                                if (menuList.size() > 0) {
                                    itemInTabRecyclerview.setVisibility(View.VISIBLE);
                                    itemInTabEmptyView.setVisibility(View.GONE);

                                    if (shopMenuItemAdapter != null) {
                                        shopMenuItemAdapter.setItems(menuList);
                                        shopMenuItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    itemInTabRecyclerview.setVisibility(View.GONE);
                                    itemInTabEmptyView.setVisibility(View.VISIBLE);
                                }

                            });

                            if (myShopMenuItems != null && myShopMenuItems.allItems != null) {
                                shopMenuTabAdapter.setItems(myShopMenuItems.allItems);
                                // The first tab is selected only when at least one tab exists.
                                if (shopMenuTabAdapter.getItemCount() > 0) {
                                    shopMenuTabAdapter.selectItem(0);
                                }

                                shopMenuTabAdapter.notifyDataSetChanged();
                            }

                            if (getActivity() instanceof StoreActivity) {
                                shopMenuItemAdapter.setItemChangeListener(((StoreActivity) getActivity()).shopMenuItemListener);
                            }
                        } else {
                            tileTypeRecyclerview.setVisibility(View.VISIBLE);
                            tabListLayout.setVisibility(View.GONE);

                            if (myShopMenuItems != null && myShopMenuItems.allItems != null) {
                                shopMenuTileAdapter.setItems(myShopMenuItems.allItems);
                                shopMenuTileAdapter.notifyDataSetChanged();
                            }

                            if (getActivity() instanceof StoreActivity) {
                                shopMenuTileAdapter.setItemChangeListener(((StoreActivity) getActivity()).shopMenuItemListener);
                            }
                        }

                    }

                }
            });
        }
    }

    /**
     * Forwards the count by menu_id to whichever adapter the current listType uses. The top
     * padding is then recomputed with the same formula as in setData, and it becomes 0 once the
     * host reports no selected items.
     */
    public void changeSelectedCntOfItem(SquareMyShopMenuItem.Menu item, int selectedCnt) {
        if (TextUtils.equals(tabInfo.listType, "RW")) {   //RW->탭, 그 외->타일
            shopMenuTabAdapter.changeSelectedCntOfItem(item.menu_id, selectedCnt);
        } else {
            shopMenuTileAdapter.changeSelectedCntOfItem(item.menu_id, selectedCnt);
        }

        if (getActivity() instanceof StoreActivity) {
            int myShopMenuLayoutHeight = myShopMenuLayout.getHeight();   //내상품 타이틀 부분
            int padding = 0;
            if (((StoreActivity) getActivity()).getShopMenuSelectedItemSize() > 0) {
                //선택된 메뉴 정보를 보여주고있는 레이아웃이 보이고 있을때
                int shopMenuOrderListHeight = ((StoreActivity) getActivity()).getShopMenuOrderListHeight();
                int defaultHeaderHeight = getResources().getDimensionPixelSize(R.dimen.store_header_short_height);   //기존 탭높이

                padding = shopMenuOrderListHeight - defaultHeaderHeight - myShopMenuLayoutHeight;
            }
            rootLayout.setPadding(0, padding, 0, 0);
        }
    }

    public void cancelAllSelectedItem() {
        // All three adapters are created together in onCreateView, so a non-null item adapter
        // means the tab and tile adapters exist too.
        if (shopMenuItemAdapter != null) {
            if (TextUtils.equals(tabInfo.listType, "RW")) {   //RW->탭, 그 외->타일
                shopMenuTabAdapter.initSelectedItem();
            } else {
                shopMenuTileAdapter.initSelectedItem();
            }
            rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * selectedList must not be null. Each menu goes through changeSelectedCntOfItem, so the
     * padding is recomputed once per entry and the last one decides it.
     */
    public void setSelectedItemList(ArrayList<SquareMyShopMenuItem.Menu> selectedList) {
        if (shopMenuItemAdapter != null) {
            for (SquareMyShopMenuItem.Menu menu : selectedList) {
                changeSelectedCntOfItem(menu, menu.getSelectedCnt());
            }
        }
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
