/*
 * Backs a swipeable RecyclerView of bazaar items for a store screen, with an optional header row
 * at position 0 that holds an add-item button and an empty-list notice. Item pages arrive through
 * setData or addItem, which fill the shared list and recompute size, the item count plus one when
 * a header is shown. Binding chooses a basic or big layout per item from its starred flag, and
 * shows star, block and remove actions according to the viewer's owner, crew or registrant status
 * taken from the hosting StoreActivity. Action results go to ChattingAPI, and each success ends
 * with the activity's refreshLayout. The fragment must be attached to a StoreActivity, because
 * most paths cast its activity to read store and room info.
 */
package net.sytador.qpost.message.ui.square;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.livesquare.RoomNoByQid;
import net.sytador.qpost.message.data.livesquare.SquareOpenShopInfo;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class OpenShopAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Item picker page opened from the header add button; checkFlowParam decorates it with a flow
     * code and the square room number, and its call_back_func matches the extra passed with it.
     */
    public String LIST_URL = "/gmkt.inc/mobile/live/popup/ItemPicker.aspx?max_count=20&default_tab=RM&call_back_func=openBazaar";

    /**
     * Source of the context, the activity and tabInfo, whose reg_option and reg_allow_yn drive
     * header and add-button rules.
     */
    StoreFragment fragment;
    /**
     * Last page object given to setData; the block-seller path writes its filtered list back into
     * this object and feeds it to setData again.
     */
    SquareOpenShopInfo openShopInfo;
    /**
     * Rows without the header; with a header, adapter position p shows data index p - 1.
     */
    ArrayList<SquareOpenShopInfo> data = new ArrayList<>();

    /**
     * Holds only the binding from the most recent inflate; each holder keeps its own view
     * references, so nothing reads this later.
     */
    private ViewDataBinding binding;

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    /**
     * Worked out once by setHeader in the constructor; it decides the position offset, the header
     * view type and whether size counts an extra row.
     */
    public boolean isExistHeader;
    /**
     * Value returned by getItemCount, set only in setData and addItem; with a header and 3 items
     * it is 4.
     */
    int size = 0;

    /**
     * Both ids are read from DeviceInfo once at construction; myCustNo is compared with each
     * item's registrant number to grant remove and swipe.
     */
    String myQid;
    String myCustNo = "";
    int mWith = 365;

    /**
     * When false, binding turns swipe off on every row whatever the viewer's rights.
     */
    boolean isSlideYn = true;

    /**
     * Single mode lets the swipe library keep at most one row open at a time. fragment must be
     * assigned before setHeader, since setHeader reads fragment.tabInfo and the fragment's
     * activity.
     */
    public OpenShopAdapter(StoreFragment fragment) {
        myCustNo = DeviceInfo.instance.getCustNo();
        this.setMode(Attributes.Mode.Single);
        this.fragment = fragment;
        myQid = DeviceInfo.getUserQid();
        setHeader();
    }

    /**
     * Replaces the list with a new page. When itemList is null the list is emptied but size keeps
     * its earlier value and then gains one more if a header exists. With a header and 5 items size
     * ends at 6. The method does not notify the RecyclerView; callers refresh the layout
     * themselves.
     */
    public void setData(SquareOpenShopInfo itemList) {
        openShopInfo = new SquareOpenShopInfo();
        data.clear();
        openShopInfo = itemList;
        if (itemList != null) {
            // itemList.getData() must not be null, since addAll would throw on it.
            data.addAll(itemList.getData());
            if (data != null && data.size() > 0) {
                size = data.size();
            } else {
                size = 0;
            }
        }
        if (isExistHeader) {
            size += 1;
        }
    }

    /**
     * Hands out the live list itself, so callers that edit it change what the adapter binds.
     */
    public ArrayList<SquareOpenShopInfo> getData() {
        if (data != null) {
            return data;
        } else {
            return null;
        }
    }

    /**
     * Empties the list without touching size, so getItemCount keeps reporting the old count until
     * setData or addItem runs.
     */
    public void clearData() {
        data.clear();
    }

    /**
     * Appends a further page and recomputes size from the whole list. itemList itself must be
     * non-null; a null or empty data field only skips the append.
     */
    public void addItem(SquareOpenShopInfo itemList) {
        if (itemList.data != null && itemList.data.size() > 0) {
            data.addAll(itemList.data);
        }
        size = data.size();
        if (isExistHeader) {
            size += 1;
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * A logged-out viewer always gets the header. A logged-in owner or crew member gets it; anyone
     * else gets it unless the tab's reg_option is "F", when only followers do. If store info is
     * still null for a logged-in user the flag is left as it was, false on first construction.
     */
    public void setHeader() {
        if (DeviceInfo.isLogin()) {
            if (getStoreInfo() != null) {
                if (QUtil.safeEqualYn(getStoreInfo().ownerYn) || getStoreInfo().isCrew()) {
                    isExistHeader = true;
                } else {
                    if (QUtil.safeEqual(fragment.tabInfo.reg_option, "F")) {
                        if (getStoreInfo().isFollowing()) {
                            isExistHeader = true;
                        } else {
                            isExistHeader = false;
                        }
                    } else {
                        isExistHeader = true;
                    }
                }
            }
        } else {
            isExistHeader = true;
        }

    }

    /**
     * Casts the fragment's activity to StoreActivity; a detached fragment or any other activity
     * type makes this throw.
     */
    public StoreInfo getStoreInfo() {
        return ((StoreActivity) fragment.getActivity()).storeInfo;
    }

    /**
     * Remove is offered to the store owner, crew members and the item's own registrant, but only
     * once store info exists.
     */
    public boolean isShowRemoveBtn(SquareOpenShopInfo item) {
        if (getStoreInfo() != null) {
            if (QUtil.safeEqualYn(getStoreInfo().ownerYn) || (getStoreInfo().isCrew()) || QUtil.safeEqual(item.getRegCustNo(), myCustNo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 always reports TYPE_HEADER, so the isExistHeader check is what sends that
        // position to a normal row when no header is shown.
        if (viewType == TYPE_HEADER && isExistHeader) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_open_shop_header, parent, false, new CommonBindingComponent());
            // Flushes bindings so the root view is fully set up before the holder looks up its
            // children.
            binding.executePendingBindings();
            return new OpenShopHeaderHolder(binding.getRoot());
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_open_shop_row, parent, false, new CommonBindingComponent());
            binding.executePendingBindings();
            return new OpenShopHolder_(binding.getRoot());

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Row branch. Its body runs only while the list is non-empty, so a list emptied by
        // clearData leaves rows unbound until new data arrives.
        if (holder instanceof OpenShopHolder_) {

            if (getData() != null && getData().size() > 0) {

                SquareOpenShopInfo item;
                // Shifts past the header; with a header, position 1 reads index 0.
                if (isExistHeader) {
                    item = getData().get(position - 1);
                } else {
                    item = getData().get(position);
                }

                OpenShopHolder_ openShopHolder = (OpenShopHolder_) holder;

                boolean isBasic;

                RelativeLayout basicLayout;
                RelativeLayout bigLayout;
                ImageView basic_goodsImageView;
                TextView basic_commentTextView;
                TextView basic_ownerNameTextView;
                TextView basic_priceTextView;

                String gd_img_url;

                basicLayout = openShopHolder.basicLayout;
                bigLayout = openShopHolder.bigLayout;

                // A starred item ("Y") uses the big layout and the big image URL; any other value
                // uses the basic layout. The basic_* locals below then point at whichever set of
                // views is on screen.
                isBasic = !QUtil.safeEqualYn(item.getStarredYn());


                if (isBasic) {
                    basic_goodsImageView = openShopHolder.basic_goodsImageView;
                    basic_commentTextView = openShopHolder.basic_commentTextView;
                    basic_ownerNameTextView = openShopHolder.basic_ownerNameTextView;
                    basic_priceTextView = openShopHolder.basic_priceTextView;


                    bigLayout.setVisibility(View.GONE);
                    basicLayout.setVisibility(View.VISIBLE);

                    gd_img_url = item.getGd_img_url();
                } else {
                    bigLayout.setVisibility(View.VISIBLE);
                    basicLayout.setVisibility(View.GONE);

                    basic_goodsImageView = openShopHolder.big_goodsImageView;
                    basic_commentTextView = openShopHolder.big_commentTextView;
                    basic_ownerNameTextView = openShopHolder.big_ownerNameTextView;
                    basic_priceTextView = openShopHolder.big_priceTextView;

                    gd_img_url = item.getGd_big_img_url();
                }

                // A recycled holder may have been left swiped open, so each bind snaps it shut
                // first.
                openShopHolder.swipeLayout.close(true);

                // The label names the action a tap performs: a starred item shows the unstar icon
                // and text, an unstarred one the star icon and text.
                if (QUtil.safeEqualYn(item.getStarredYn())) {
                    openShopHolder.starImageView.setImageResource(R.drawable.live10_bazzar_icon_starred_un);
                    openShopHolder.starTextView.setText(MultilangUtil.getMultiLang(R.string.unstarred));
                } else {
                    openShopHolder.starImageView.setImageResource(R.drawable.live10_bazzar_icon_starred);
                    openShopHolder.starTextView.setText(MultilangUtil.getMultiLang(R.string.starred));
                }

                // Star and block actions are for the store owner or a viewer whose crewYn is "Y";
                // otherwise both are hidden below.
                if (getStoreInfo() != null
                        && (QUtil.safeEqualYn(getStoreInfo().ownerYn) || QUtil.safeEqualYn(getStoreInfo().crewYn))) {
                    openShopHolder.starBtn.setVisibility(View.VISIBLE);

                    SquareOpenShopInfo starItem = item;
                    // Sends the opposite of the current flag, so "Y" becomes "N" and anything else
                    // becomes "Y". A progress indicator is shown only when the context is a
                    // ViewModelActivity, and the same viewModel reference is used to hide it when
                    // the call returns.
                    openShopHolder.starBtn.setOnClickListener((v -> {
                        String starYn = QUtil.safeEqualYn(starItem.getStarredYn()) ? "N" : "Y";
                        BaseViewModel viewModel = fragment.getContext() instanceof ViewModelActivity
                                ? ((ViewModelActivity) fragment.getContext()).viewModel : null;
                        if (viewModel != null) {
                            viewModel.showProgress();
                        }
                        ChattingAPI.setLiveSquareBazaarItemFavorite(((StoreActivity) fragment.getActivity()).getRoomNo(),
                                starItem.getGd_no(), starItem.getSid(), starItem.getGid(), starYn, new APIListener<APIModel>() {
                                    @Override
                                    protected APIModel inBackground(APIModel apiModel) {
                                        // Passes the model on only for a successful response, and
                                        // onPostExcute checks success again before refreshing, so
                                        // a failed call just clears the progress.
                                        if (apiModel != null && apiModel.isSuccessYN()) {
                                            return apiModel;
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExcute(APIModel apiModel) {
                                        if (viewModel != null) {
                                            viewModel.hideProgress();
                                        }
                                        if (apiModel != null && apiModel.isSuccessYN()) {
                                            ((StoreActivity) fragment.getActivity()).refreshLayout();
                                        }
                                    }
                                });
                    }));
                    openShopHolder.bloackSellerBtn.setVisibility(View.VISIBLE);

                    // Blocks the item's seller after a confirmation dialog. The delete call passes
                    // "Y" as its last flag, which the remove button below passes as "N".
                    openShopHolder.bloackSellerBtn.setOnClickListener(v -> {
                        CustomDialog.Builder builder = new CustomDialog.Builder();

                        builder.Type(CustomDialog.TYPE.CHECK)
                                .Message(MultilangUtil.getMultiLang(R.string.bazaar_item_delete))
                                .PositiveClick(dialogView -> {

                                    BaseViewModel viewModel = fragment.getContext() instanceof ViewModelActivity
                                            ? ((ViewModelActivity) fragment.getContext()).viewModel : null;
                                    if (viewModel != null) {
                                        viewModel.showProgress();
                                    }

                                    ChattingAPI.setLiveSquareBazaarItemDelete(((StoreActivity) fragment.getActivity()).getRoomNo(),
                                            starItem.getGd_no(), starItem.getSid(), starItem.getGid(), "Y", new APIListener<APIModel>() {
                                                @Override
                                                protected APIModel inBackground(APIModel apiModel) {
                                                    if (apiModel != null && apiModel.isSuccessYN()) {
                                                        return apiModel;
                                                    }
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExcute(APIModel apiModel) {
                                                    if (viewModel != null) {
                                                        viewModel.hideProgress();
                                                    }
                                                    // On success it removes, from the local list, every
                                                    // item with the same registrant number as the tapped
                                                    // one, not just that item. Example: items by
                                                    // registrants A, B, A with an A item tapped leave
                                                    // only B. The filtered list is stored in
                                                    // openShopInfo and reapplied through setData before
                                                    // the refresh.
                                                    if (apiModel != null && apiModel.isSuccessYN()) {
                                                        ArrayList<SquareOpenShopInfo> newData = new ArrayList<>();
                                                        for (SquareOpenShopInfo otherInfo : getData()) {
                                                            if (!QUtil.safeEqual(starItem.getRegCustNo(), otherInfo.getRegCustNo())) {
                                                                newData.add(otherInfo);
                                                            }
                                                        }

                                                        openShopInfo.setData(newData);
                                                        setData(openShopInfo);

                                                        ((StoreActivity) fragment.getActivity()).refreshLayout();
                                                    }
                                                }
                                            });

                                });
                        // The dialog shows only when the context is a ViewModelActivity; any other
                        // context makes the tap do nothing.
                        BaseViewModel viewModel = null;
                        if (fragment.getContext() instanceof ViewModelActivity) {
                            viewModel = ((ViewModelActivity) fragment.getContext()).viewModel;
                        }
                        if (viewModel != null) {
                            viewModel.showCustomDialog(builder);
                        }
                    });
                } else {
                    openShopHolder.starBtn.setVisibility(View.GONE);
                    openShopHolder.bloackSellerBtn.setVisibility(View.GONE);
                }


                // Remove deletes only the tapped item and, unlike blocking, leaves the local list
                // alone; the refreshLayout after success is what updates the screen.
                if (isShowRemoveBtn(item)) {
                    openShopHolder.removeBtn.setVisibility(View.VISIBLE);

                    SquareOpenShopInfo removeItem = item;
                    openShopHolder.removeBtn.setOnClickListener(v -> {

                        CustomDialog.Builder builder = new CustomDialog.Builder();

                        builder.Type(CustomDialog.TYPE.CHECK)
                                .Message(MultilangUtil.getMultiLang(R.string.bazaar_item_delete))
                                .PositiveClick(dialogView -> {
                                    BaseViewModel viewModel = fragment.getContext() instanceof ViewModelActivity
                                            ? ((ViewModelActivity) fragment.getContext()).viewModel : null;
                                    if (viewModel != null) {
                                        viewModel.showProgress();
                                    }
                                    ChattingAPI.setLiveSquareBazaarItemDelete(((StoreActivity) fragment.getActivity()).getRoomNo(),
                                            removeItem.getGd_no(), removeItem.getSid(), removeItem.getGid(), "N", new APIListener<APIModel>() {
                                                @Override
                                                protected APIModel inBackground(APIModel apiModel) {
                                                    if (apiModel != null && apiModel.isSuccessYN()) {
                                                        return apiModel;
                                                    }
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExcute(APIModel apiModel) {
                                                    if (viewModel != null) {
                                                        viewModel.hideProgress();
                                                    }
                                                    if (apiModel != null && apiModel.isSuccessYN()) {
                                                        ((StoreActivity) fragment.getActivity()).refreshLayout();
                                                    }
                                                }
                                            });
                                });
                        BaseViewModel viewModel = null;
                        if (fragment.getContext() instanceof ViewModelActivity) {
                            viewModel = ((ViewModelActivity) fragment.getContext()).viewModel;
                        }
                        if (viewModel != null) {
                            viewModel.showCustomDialog(builder);
                        }
                    });
                } else {
                    openShopHolder.removeBtn.setVisibility(View.GONE);
                }


                // Copies into final locals so the loader callbacks can read the layout choice and
                // the image view chosen for this bind.
                boolean finalIsBasic = isBasic;
                ImageView goodsImageView = basic_goodsImageView;
                MediaManager.imageDownLoader(gd_img_url, basic_goodsImageView, R.drawable.img_bzimgloading, R.drawable.img_bzimgloading, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        // Big rows get a fixed 300dp height while the image loads, so the slot
                        // keeps its size before a bitmap arrives.
                        if (!finalIsBasic) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsImageView.getLayoutParams();
                            layoutParams.height = dpToPixel(300);
                            goodsImageView.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // After loading, the big image height is set to the view's measured width
                        // value, which can also carry measure state bits, making the image slot
                        // about as tall as it is wide.
                        if (!finalIsBasic) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsImageView.getLayoutParams();
                            layoutParams.height = goodsImageView.getMeasuredWidthAndState();
                            goodsImageView.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });


                // Price and title are written only when non-empty, so a recycled view with an
                // empty value keeps whatever text it showed before.
                if (!TextUtils.isEmpty(item.getFinal_price()))
                    basic_priceTextView.setText(item.getFinal_price());

                if (!TextUtils.isEmpty(item.getGd_nm()))
                    basic_commentTextView.setText(item.getGd_nm());

                if (!TextUtils.isEmpty(item.getReg_id())) {
                    basic_ownerNameTextView.setText(item.getReg_id());
                } else {
                    basic_ownerNameTextView.setText("UnKnown");
                }

                SquareOpenShopInfo clickedItem = item;
                // Opens the seller's live chat room from the item's gallery URL. The URL is split
                // on dots and its third part, lowercased, picks the country code: "a.b.sg.c" gives
                // "sg" and so "SG"; "us" and unknown parts stay "US", while "quube" or "qb" give
                // "QB". A URL with fewer than three parts throws, and the empty catch turns the
                // tap into a no-op.
                basic_ownerNameTextView.setOnClickListener(v -> {
                    try {
                        if (!QUtil.safeEqualYn(clickedItem.getOwnerYn())) { //본인 닉네임 클릭 무시
                            String gallery_url = clickedItem.getGallery_url();
                            String[] arr = gallery_url.split("\\.");
                            String uriAffiliate = arr[2].toLowerCase();
                            String counry = "US";
                            if (QUtil.safeEqual(uriAffiliate, "sg")) {
                                counry = "SG";
                            } else if (QUtil.safeEqual(uriAffiliate, "my")) {
                                counry = "MY";
                            } else if (QUtil.safeEqual(uriAffiliate, "id")) {
                                counry = "ID";
                            } else if (QUtil.safeEqual(uriAffiliate, "us")) {
                            } else if (QUtil.safeEqual(uriAffiliate, "cn")) {
                                counry = "CN";
                            } else if (QUtil.safeEqual(uriAffiliate, "in")) {
                                counry = "IN";
                            } else if (QUtil.safeEqual(uriAffiliate, "quube") || QUtil.safeEqual(uriAffiliate, "qb")) {
                                counry = "QB";
                            }
                            VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(counry, gallery_url, new APIListener<RoomNoByQid>() {
                                @Override
                                protected RoomNoByQid inBackground(APIModel result) {
                                    return new Gson().fromJson(result.getResultStr(), RoomNoByQid.class);
                                }

                                @Override
                                protected void onPostExcute(RoomNoByQid result) {
                                    // Navigation happens only when the returned room number
                                    // contains "livechat", and the BAZAAR move value makes the
                                    // chat room open on its bazaar.
                                    if (result != null && result.getData() != null && result.getData().getRoomNum() != null && QUtil.safeContains(result.getData().getRoomNum(), "livechat")) {
                                        HashMap<String, String> hashMap = new HashMap<String, String>();
                                        hashMap.put("room_no", result.getData().getRoomNum());
                                        hashMap.put("move", RoomBuilder.DIRECT_MOVE.BAZAAR.getValue());
                                        QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.getContext()), hashMap, null);
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                });

                openShopHolder.foreground.setOnClickListener((v -> {
                    // Reads store info without a null check, so this tap requires the activity's
                    // storeInfo to be set.
                    String openAffiliateCode = getStoreInfo().openAffiliateCode;
                    String url = QUtil.getDetailItemSiteUrl(((StoreActivity) fragment.getActivity()).getRoomNo(), clickedItem.getGd_no());
                    String affiliateUrl;
                    if (!(QUtil.safeContains(url, "http://") || QUtil.safeContains(url, "https://"))) {
                        affiliateUrl = "https://" + url;
                    } else {
                        affiliateUrl = url;
                    }
                    UriHelper uriHelper = new UriHelper(affiliateUrl);
                    if (QUtil.isSafeEmptyCheck(openAffiliateCode)) {
                        uriHelper.addParameter("saffiliate", openAffiliateCode, false);
                    }
                    uriHelper.addParameter("referer_page_no", ((CommonActivity) fragment.getActivity()).getPageNo(), true);
                    uriHelper.addParameter("referer_page_value", ((StoreActivity) fragment.getActivity()).getRoomNo(), true);
                    uriHelper.addParameter("room_number", ((StoreActivity) fragment.getActivity()).getRoomNo(), true);
                    WebPageContents.openPage(fragment.getContext(), uriHelper.getUri().toString(), "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                }));


                if (isSlideYn) {
                    // Grouped as (store info present and owner or crew) or registrant match, so an
                    // item's own registrant can swipe it even when store info is null. Only rows
                    // that can swipe are registered with the swipe item manager, which in Single
                    // mode closes other rows as one opens.
                    if (getStoreInfo() != null && (QUtil.safeEqualYn(getStoreInfo().ownerYn) || getStoreInfo().isCrew())
                            || QUtil.safeEqual(item.getRegCustNo(), myCustNo)) {
                        mItemManger.bindView(openShopHolder.itemView, position);
                        openShopHolder.swipeLayout.setSwipeEnabled(true);
                    } else {
                        openShopHolder.swipeLayout.setSwipeEnabled(false);
                    }
                } else {
                    openShopHolder.swipeLayout.setSwipeEnabled(false);
                }
            }
        } else if (holder instanceof OpenShopHeaderHolder) {
            // Header binding: the add button's visibility and tap action depend on login,
            // following status, reg_option and isBazaarAddBtnVisible.
            if (position == 0) {
                OpenShopHeaderHolder headerHolder = (OpenShopHeaderHolder) holder;

                if (DeviceInfo.isLogin()) {
                    // A logged-in non-follower on an "F" tab gets a toast asking them to follow,
                    // but the button stays visible only for crew; others have it hidden right
                    // after.
                    if (!getStoreInfo().isFollowing() && fragment != null && QUtil.safeEqual(fragment.tabInfo.reg_option, "F")) {
                        headerHolder.addBtn.setVisibility(View.VISIBLE);
                        headerHolder.addBtn.setOnClickListener(view1 -> {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_item_only_follow));
                        });
                        if (!getStoreInfo().isCrew()) {
                            headerHolder.addBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // Here the add button opens the item picker in a web page with
                        // history-based back and no navigator, and the request code lets the
                        // activity reload bazaar items on return.
                        if (isBazaarAddBtnVisible()) {
                            headerHolder.addBtn.setVisibility(View.VISIBLE);
                            headerHolder.addBtn.setOnClickListener(view1 -> {
                                String squareRoomNo = ((StoreActivity) fragment.getActivity()).roomInfo.getSquareRoomNo();
                                new StartActivityManager(view1.getContext()).activity(WebPageActivity.class)
                                        .putExtra("url", WebPageContents.checkFlowParam(LIST_URL, "2337", squareRoomNo))
                                        .putExtra("is_back_action_use_history", true)
                                        .putExtra("is_show_navigator", false)
                                        .putExtra("call_back_func", "openBazaar")
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_REFRESH_BAZAAR_ITEM.ordinal())
                                        .start();
                            });
                        } else {
                            headerHolder.addBtn.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A logged-out viewer sees the add button, but tapping it only shows the
                    // follow-required toast.
                    headerHolder.addBtn.setVisibility(View.VISIBLE);
                    headerHolder.addBtn.setOnClickListener(view1 -> {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_item_only_follow));
                    });
                }

                // size of 1 means the header is the only row, so the empty-list notice is shown.
                if (size == 1) {
                    headerHolder.noItemView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.noItemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The add button shows only when the room's nation code equals the device's and the tab allows
     * registration (reg_allow_yn "Y"); a null nation or null tabInfo gives false.
     */
    public boolean isBazaarAddBtnVisible() {
        String nation = ((StoreActivity) fragment.getActivity()).roomInfo.getRoomNationCd();
        if (nation != null && QUtil.safeEqual(DeviceInfo.getNationCode(), nation)) {
            if (fragment.tabInfo != null) {
                if (QUtil.safeEqualYn(fragment.tabInfo.reg_allow_yn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts density-independent pixels with the fragment's display metrics, truncating the
     * result; 300dp at density 2.0 gives 600px. The fragment must still have a context.
     */
    private int dpToPixel(int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, fragment.getContext().getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Position 0 is typed as header even when isExistHeader is false; onCreateViewHolder then
     * makes a normal row for it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;

    }


    /**
     * Header row views: the add-item button and the layout shown when the list is empty.
     */
    public static class OpenShopHeaderHolder extends RecyclerView.ViewHolder {

        TextView addBtn;
        ConstraintLayout noItemView;

        public OpenShopHeaderHolder(View itemView) {
            super(itemView);
            addBtn = itemView.findViewById(R.id.bazaar_add_item);
            noItemView = itemView.findViewById(R.id.havent_bazaar_item);
        }
    }

    /**
     * Row views for both layouts: a swipe container with star, block and remove actions behind a
     * tappable foreground, plus basic and big content sets of image, title, owner and price, only
     * one of which is visible per bind.
     */
    public static class OpenShopHolder_ extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;
        LinearLayout background;
        ImageView starImageView;
        TextView starTextView;
        LinearLayout bloackSellerBtn;
        LinearLayout starBtn;
        LinearLayout removeBtn;
        LinearLayout foreground;

        RelativeLayout basicLayout;
        RelativeLayout bigLayout;
        ImageView basic_goodsImageView;
        TextView basic_commentTextView;
        TextView basic_ownerNameTextView;
        TextView basic_priceTextView;

        ImageView big_goodsImageView;
        TextView big_commentTextView;
        TextView big_ownerNameTextView;
        TextView big_priceTextView;


        public OpenShopHolder_(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);
            background = itemView.findViewById(R.id.background_layout);
            starImageView = itemView.findViewById(R.id.star_img);
            starTextView = itemView.findViewById(R.id.star_text);
            bloackSellerBtn = itemView.findViewById(R.id.blockseller_btn);
            starBtn = itemView.findViewById(R.id.star_btn);
            removeBtn = itemView.findViewById(R.id.remove_btn);
            foreground = itemView.findViewById(R.id.forground_layout);

            basicLayout = itemView.findViewById(R.id.basic_contents_layout);
            bigLayout = itemView.findViewById(R.id.big_contents_layout);
            basic_goodsImageView = itemView.findViewById(R.id.basic_goods_image);
            basic_commentTextView = itemView.findViewById(R.id.basic_contents_comment_text);
            // On each layout pass the basic title's line limit becomes its height divided by its
            // line height, capped at 4. A 150px view with 40px lines gets 3 lines; a 200px view
            // would give 5 and is capped to 4.
            basic_commentTextView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int line = basic_commentTextView.getHeight() / basic_commentTextView.getLineHeight();
                if (line >= 4) {
                    line = 4;
                }
                basic_commentTextView.setMaxLines(line);
            });

            basic_ownerNameTextView = itemView.findViewById(R.id.basic_contents_owner_name);
            basic_priceTextView = itemView.findViewById(R.id.basic_contents_price_text);
            big_goodsImageView = itemView.findViewById(R.id.big_goods_image);
            big_commentTextView = itemView.findViewById(R.id.big_contents_comment_text);
            big_ownerNameTextView = itemView.findViewById(R.id.big_contents_owner_name);
            big_priceTextView = itemView.findViewById(R.id.big_contents_price_text);
        }
    }


    /**
     * Every row uses the same SwipeLayout id, which the swipe library looks up inside each row's
     * item view.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
