/*
 * Shows the order review for menu items picked in a shop menu and sends the order to a web payment
 * page. The room number, the selected items and a sample flag come from the launching intent;
 * initLayout styles the screen from the flag and initData fills the list and totals. Tapping a row
 * opens a bottom sheet that changes or removes that item's count in the adapter, then re-runs
 * initData. onDone turns the selected items into a query string and starts the payment page for a
 * result. A paid result is passed back to the caller; back returns the current selection as
 * unpaid.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.PageOrderDetailBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ShopMenuAddModel;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 라이브 > 가게 > 오더라이브 > 메뉴판
 */
public class MyShopMenuOrderActivity extends ViewModelActivity implements FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener, FlexibleAdapter.OnItemMoveListener, FlexibleAdapter.OnItemSwipeListener, View.OnClickListener {
    PageOrderDetailBinding binding;


    /**
     * Bill list adapter; its item listener opens the quantity sheet, and onDone asks it whether
     * anything is still selected.
     */
    ShopMenuBillAdapter orderMenuAdapter = new ShopMenuBillAdapter();
    /**
     * Replaced by the intent's list when present, summed by initData and returned to the caller on
     * back.
     */
    ArrayList<SquareMyShopMenuItem.Menu> selectedItems = new ArrayList<>();

    /**
     * May hold several '|'-separated parts; onCreate reads the second part as roomNationCd.
     */
    String roomNo;
    String nationCd;
    String roomNationCd;

    /**
     * When true the order buttons are greyed and onDone only shows a toast.
     */
    boolean isSample = false;


    @Override
    public void onCreate() {
        // The binding must exist before initLayout and initData write to its views.
        binding = (PageOrderDetailBinding) setContentLayout(R.layout.page_order_detail);
        binding.setViewModel((TempViewModel) viewModel);

        if (getIntent().hasExtra("room_number")) {
            roomNo = (String) getIntent().getStringExtra("room_number");
        }
        if (getIntent().hasExtra("selected_menu")) {
            // Unchecked cast; the caller must put an ArrayList of SquareMyShopMenuItem.Menu under
            // this key.
            selectedItems = (ArrayList<SquareMyShopMenuItem.Menu>) getIntent().getSerializableExtra("selected_menu");
        }
        if (getIntent().hasExtra("sample")) {
            isSample = getIntent().getBooleanExtra("sample", false);
        }

        nationCd = DeviceInfo.getNationCode();

        // Example: "100|ab" splits into two parts, so roomNationCd becomes "ab"; a value without
        // '|' leaves it null.
        if (roomNo != null && roomNo.split("\\|").length > 1) {
            roomNationCd = roomNo.split("\\|")[1];
        }


        // The intent extras are read first because initLayout styles the buttons from isSample.
        initLayout();
        initData();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void initLayout() {
        //오더메뉴판 리스트 설정
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.orderMenuList.setLayoutManager(linearLayoutManager);
        // The listener must be set before rows are shown so that tapping a row opens the quantity
        // sheet.
        orderMenuAdapter.setItemChangeListener(shopMenuItemListener);
        binding.orderMenuList.setAdapter(orderMenuAdapter);

        // Sample mode shows the header button and the order button in grey, while normal mode uses
        // the standard colours.
        if (isSample) {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.try_payment), "#a7a7a7");
            binding.orderBtn.setTextColor(Color.parseColor("#b7b7b7"));
            binding.orderBtn.setBackgroundResource(R.drawable.qrcode_scan_history_clear_all_btn_notuse_background_shape);
        } else {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.try_payment));
            binding.orderBtn.setTextColor(Color.parseColor("#ffffff"));
            binding.orderBtn.setBackgroundResource(R.drawable.qrcode_scan_history_clear_all_btn_background_shape);
        }
    }

    /**
     * Recomputes the item count and the total price from selectedItems and reloads the list; it
     * also runs after each change in the sheet.
     */
    private void initData() {

        double orderPrice = 0;
        int orderCnt = 0;

        // Example: price 3000 with count 2 plus price 1500 with count 1 gives 3 items and 7500; an
        // empty list shows 0 and 0.
        for (SquareMyShopMenuItem.Menu menu : selectedItems) {
            orderCnt += menu.getSelectedCnt();
            orderPrice += menu.menu_price * menu.getSelectedCnt();
        }

        binding.orderCntText.setText(String.format(MultilangUtil.getMultiLang(R.string.forum_count), orderCnt));
        binding.orderPriceText.setText(FirebaseRemoteManager.getCurrencyPrice(orderPrice));
        // The order price and the total price always show the same sum.
        binding.totalPriceText.setText(FirebaseRemoteManager.getCurrencyPrice(orderPrice));
        orderMenuAdapter.setItems(selectedItems);
        orderMenuAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCloseButtonClick(View view) {
        // Closing follows the same path as back, so the caller still gets the selection.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        Intent resultIntent = new Intent();
        // RESULT_OK is sent even when unpaid, with the current selection, so the caller can tell
        // payment from a plain return by the flag.
        resultIntent.putExtra("isLiveOrderPaid", false);
        resultIntent.putExtra("selected_menu", selectedItems);

        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            v.getTag();
        }
    }

    /** 주문하기 클릭 */
    public void onDone(View view) {
        // Sample mode is checked before the empty check, so a sample screen never reaches the
        // payment page.
        if (isSample) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.sample_order));
            return;
        }
        if (!orderMenuAdapter.isExistSelectedItem()) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.liveorder_not_exist_selected_item));
            return;
        }
        StringBuilder gdParam = new StringBuilder();
        // All three maps are keyed by goods number: gdParams holds "gd_no=<encoded>", and
        // selParams and cntgds hold menu ids and counts joined by a separator, in the same order.
        HashMap<String, StringBuilder> gdParams = new HashMap<>();
        HashMap<String, StringBuilder> selParams = new HashMap<>();//goods idx
        HashMap<String, StringBuilder> cntgds = new HashMap<>();//상품별 수량
        for (SquareMyShopMenuItem.Menu menu : selectedItems) {

            //선택된 것만 등록
            if (menu.getSelectedCnt() > 0) {
                StringBuilder gd = gdParams.get(menu.getGd_nd());
                // TextUtils.isEmpty is true for null, so the builder is created only the first
                // time a goods number appears; if encoding fails it stays empty.
                if (TextUtils.isEmpty(gd)) {
                    gd = new StringBuilder();
                    try {
                        gd.append("gd_no=").append(StringUtil.INSTANCE.encodeLowercase(menu.getGd_nd(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                //선택된 상품
                StringBuilder sel = selParams.get(menu.getGd_nd());
                if (TextUtils.isEmpty(sel)) {
                    sel = new StringBuilder();
                } else {
                    // The separator goes before every id after the first, so ids and counts line
                    // up by position.
                    sel.append("::!!__!!:::");
                }
                sel.append(String.valueOf(menu.menu_id));
                selParams.put(menu.getGd_nd(), sel);

                //선택된 상품별 갯수
                StringBuilder cntgd = cntgds.get(menu.getGd_nd());
                if (!TextUtils.isEmpty(cntgd)) {
                    cntgd.append("::!!__!!:::");
                } else {
                    cntgd = new StringBuilder();
                }
                cntgd.append(menu.getSelectedCnt());
                cntgds.put(menu.getGd_nd(), cntgd);

                gdParams.put(menu.getGd_nd(), gd);
            }
        }

        // Each goods number adds "gd_no=..&sel_no=..&gd_cnts=..", with groups joined by '&'.
        // Example: ids 11 and 12 under one goods number with counts 2 and 1 give sel_no from
        // "11::!!__!!:::12" and gd_cnts from "2::!!__!!:::1". The order of the groups follows the
        // HashMap.
        Set<String> gdNo = gdParams.keySet();
        for (String idx : gdNo) {
            if (gdParam.length() > 0) {
                gdParam.append("&");
            }
            gdParam.append(gdParams.get(idx).toString());
            gdParam.append("&");
            try {
                gdParam.append("sel_no=" + StringUtil.INSTANCE.encodeLowercase(selParams.get(idx).toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            gdParam.append("&");
            try {
                gdParam.append("gd_cnts=" + StringUtil.INSTANCE.encodeLowercase(cntgds.get(idx).toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // The request code is the one onActivityResult checks to see whether the payment page
        // reported payment.
        new StartActivityManager(view.getContext()).activity(WebPageActivity.class)
                .putExtra("url", WebPageContents.checkFlowParam("/gmkt.inc/Flier/Order/MobileOrderPayment.aspx?" + gdParam.toString(), "4751", roomNo))
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT.ordinal())
                .start();
    }

    /**
     * Builds a new bottom sheet with its own count model on each tap, so closing the sheet without
     * applying leaves the item unchanged.
     */
    public StoreShopMenuFragment.ShopMenuItemListener shopMenuItemListener = menu -> {

        CustomBottomSheetDialog sheetDialog = new CustomBottomSheetDialog(R.layout.shopmenu_order_item_sheet_dialog);
        ShopMenuAddModel shopMenuAddModel = new ShopMenuAddModel();
        sheetDialog.addVariable(27, shopMenuAddModel);
        sheetDialog.setBindListener(sdialog -> {
            sdialog.getWindow().getAttributes().windowAnimations = R.style.dialog_show_hide_animation;

            // The parent of the sheet's root view is the container the BottomSheetBehavior is
            // attached to, so the peek height is set on that parent.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sdialog.findViewById(R.id.root_view).getParent());
            behavior.setPeekHeight(Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.shopmenu_item_select_dialog_height));

            TextView order_item_title = sdialog.findViewById(R.id.order_item_title);
            TextView order_item_name = sdialog.findViewById(R.id.order_item_name);
            ImageView order_item_img = sdialog.findViewById(R.id.order_item_img);
            TextView order_item_price = sdialog.findViewById(R.id.order_item_price);

            ImageView order_item_cnt_increase = sdialog.findViewById(R.id.order_item_cnt_increase);
            ImageView order_item_cnt_decrease = sdialog.findViewById(R.id.order_item_cnt_decrease);

            TextView order_item_explanation = sdialog.findViewById(R.id.order_item_explanation);

            TextView order_item_cancel = sdialog.findViewById(R.id.order_item_cancel);
            TextView order_item_add = sdialog.findViewById(R.id.order_item_add);
            TextView order_item_delete = sdialog.findViewById(R.id.order_item_delete);

            // Items already counted get edit wording and a delete button, while new items get add
            // wording.
            if (menu.getSelectedCnt() > 0) { //장바구니에 담겼을경우
                order_item_delete.setVisibility(View.VISIBLE);
                order_item_title.setText(R.string.goods_apply);
                order_item_add.setText(R.string.apply);
                order_item_explanation.setText(R.string.shopmenu_dialog_set_explanation);
            } else {
                order_item_delete.setVisibility(View.INVISIBLE);
                order_item_title.setText(R.string.recommend_add_goods);
                order_item_add.setText(R.string.add);
                order_item_explanation.setText(R.string.shopmenu_dialog_explanation);
            }

            order_item_name.setText(menu.menu_name);
            Glide.with(order_item_img.getContext()).load(menu.menu_img_url).into(order_item_img);

            order_item_price.setText(menu.getPriceStr());

            // The sheet starts at the current count, or at 1 for an item not yet selected.
            if (menu.getSelectedCnt() > 0) {
                shopMenuAddModel.setItemCnt(menu.getSelectedCnt());
            } else {
                shopMenuAddModel.setItemCnt(1);
            }

            order_item_cnt_increase.setOnClickListener(v -> shopMenuAddModel.increaseCnt());
            order_item_cnt_decrease.setOnClickListener(v -> shopMenuAddModel.decreaseCnt());

            order_item_cancel.setOnClickListener(v -> sdialog.cancel());

            order_item_add.setOnClickListener(v -> {
                // Writes the sheet's count to the adapter item with this menu_id, then refreshes
                // the totals before closing.
                orderMenuAdapter.changeSelectedCntOfItem(menu.menu_id, shopMenuAddModel.getItemCnt());
                initData(); //updatePrice
                sdialog.cancel();
            });

            // Deletion first asks for confirmation in a custom dialog.
            order_item_delete.setOnClickListener(v -> {
                CustomDialog.Builder builder = new CustomDialog.Builder();
                CustomDialog.BindDialogListener deleteDialogListener = (dialog1) -> {

                    TextView delete_question_text = dialog1.findViewById(R.id.question_text);
                    delete_question_text.setText(R.string.shopmenu_question_delete_selected_item);
                    TextView delete_cancel_text = dialog1.findViewById(R.id.cancel_text);
                    delete_cancel_text.setText(R.string.cancel);
                    delete_cancel_text.setOnClickListener(v2 -> dialog1.dismiss());
                    TextView delete_text = dialog1.findViewById(R.id.delete_text);
                    delete_text.setText(R.string.shopmenu_delete);
                    delete_text.setOnClickListener(v2 -> {
                        // A count of zero deselects the item, which drops it from the totals and
                        // from the order.
                        orderMenuAdapter.changeSelectedCntOfItem(menu.menu_id, 0);
                        initData(); //updatePrice
                        sdialog.cancel();
                        dialog1.dismiss();
                        // When nothing is left selected the screen closes through onBackPressed
                        // and returns the now empty selection.
                        if (!orderMenuAdapter.isExistSelectedItem()) {
                            onBackPressed(); //선택된 상품이 모두 삭제될경우
                        }
                    });
                };
                builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(deleteDialogListener).LayoutId(R.layout.store_shopmenu_item_delete_dialog);
                getViewModel().showCustomDialog(builder);

            });
        });

        getViewModel().showBottomSheetDialog(sheetDialog);

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The screen finishes only when the payment page reports payment; any other result leaves
        // the user on the order screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT.ordinal()) {
                boolean isLiveOrderPaid = data.getBooleanExtra("isLiveOrderPaid", false);
                if (isLiveOrderPaid) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isLiveOrderPaid", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The FlexibleAdapter callbacks below take no action, because row taps are handled by
     * shopMenuItemListener.
     */
    @Override
    public boolean onItemClick(View view, int position) {

        return false;
    }

    @Override
    public void onItemLongClick(int position) {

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

    @Override
    public void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    }


}
