/*
 * Android screen where a seller sets two shop options: whether the shop is displayed, and which
 * landing page it opens, picked from a radio group. onCreate reads optional intent extras before
 * init uses them to set the controls. Pressing back does not simply close the screen. It sends the
 * chosen options to the server behind a progress indicator. Only on success does it finish and
 * return them as result extras; on failure it shows a toast and stays open.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.LivestoreSettingSellerShopBinding;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class StoreSellerShopSettingActivity extends ViewModelActivity {
    /**
     * Landing codes sent to the server. "CS" is written for the auto button, and on load any
     * stored code not matched below also selects auto.
     */
    public static final String LANDING_QSTORE = "QS";
    public static final String LANDING_LIVE_STORE = "LS";
    public static final String LANDING_SHOP = "SS";
    public static final String LANDING_CASE = "CS";

    HeaderView headerView;
    private TextView displayOnoffText;
    private CheckBox displayCheckBox;
    StoreInfo.TabInfo tabInfo;
    String roomNumber;
    String qstore_yn;

    @Override
    public void onCreate() {
        LivestoreSettingSellerShopBinding binding = (LivestoreSettingSellerShopBinding) setContentLayout(R.layout.livestore_setting_seller_shop);
        binding.setViewModel((TempViewModel) viewModel);
        // Each extra is read only when present, so a missing one leaves its field null; init copes
        // with a null tabInfo.
        if (getIntent().hasExtra("tab_info"))
            tabInfo = (StoreInfo.TabInfo) getIntent().getSerializableExtra("tab_info");
        if (getIntent().hasExtra("room_number"))
            roomNumber = getIntent().getStringExtra("room_number");
        if (getIntent().hasExtra("qstore_yn"))
            qstore_yn = getIntent().getStringExtra("qstore_yn");

        // Must run after the extras are read, since init uses tabInfo and qstore_yn.
        init();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    private void init() {

        headerView = findViewById(R.id.header_view);
        headerView.setTitleText(MultilangUtil.getMultiLang(R.string.follow_sellershop));

        displayOnoffText = findViewById(R.id.onoff_check_title);
        displayCheckBox = findViewById(R.id.onoff_check_box);
        // Keeps the label text and colour in step with the box. It is registered before the
        // initial setChecked below, so that call updates the label whenever it changes the box's
        // state.
        displayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                displayCheckBox.setChecked(isChecked);
                if (displayCheckBox.isChecked()) {
                    displayOnoffText.setText(MultilangUtil.getMultiLang(R.string.displaying));
                    displayOnoffText.setTextColor(QUtil.colorStringCheck("6092ec"));
                } else {
                    displayOnoffText.setText(MultilangUtil.getMultiLang(R.string.no_display));
                    displayOnoffText.setTextColor(QUtil.colorStringCheck("303030"));
                }
            }
        );

        // Shown unless the stored disp_option is "P", and shown when there is no tab info.
        // Example: disp_option "P" leaves the box unchecked with the grey no-display label.
        displayCheckBox.setChecked(tabInfo == null || !QUtil.safeEqual(tabInfo.disp_option, "P"));
        // Without tab info this code checks no radio button and the qstore option stays visible.
        if (tabInfo != null) {
            RadioGroup radioGroup = findViewById(R.id.display_radio_group);
            if (QUtil.safeEqual(tabInfo.seller_shop_landing_type, LANDING_SHOP)) {
                radioGroup.check(R.id.seller_shop);
            } else if (QUtil.safeEqual(tabInfo.seller_shop_landing_type, LANDING_LIVE_STORE)) {
                radioGroup.check(R.id.live_store);
            } else if (QUtil.safeEqual(tabInfo.seller_shop_landing_type, LANDING_QSTORE)) {
                radioGroup.check(R.id.qstore);
            } else {
                radioGroup.check(R.id.auto);
            }

            // Runs after the selection above, so a stored "QS" keeps the hidden button checked.
            if (!QUtil.safeEqualYn(qstore_yn)) {
                findViewById(R.id.qstore).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The box is sent as "Y"/"N", unlike the "P" value read on load.
        String onoff;
        if (displayCheckBox.isChecked()) {
            onoff = "Y";
        } else {
            onoff = "N";
        }

        RadioGroup radioGroup = findViewById(R.id.display_radio_group);
        int checkedId = radioGroup.getCheckedRadioButtonId();
        final String landing_type;
        // If no button is checked, getCheckedRadioButtonId gives -1 and the default case sends a
        // null landing type.
        switch (checkedId) {
            case R.id.auto:
                landing_type = LANDING_CASE;
                break;
            case R.id.seller_shop:
                landing_type = LANDING_SHOP;
                break;
            case R.id.live_store:
                landing_type = LANDING_LIVE_STORE;
                break;
            case R.id.qstore:
                landing_type = LANDING_QSTORE;
                break;
            default:
                landing_type = null;
                break;
        }

        // Final copies for the callback to read; type is null when there is no tab info.
        final String type = tabInfo != null ? tabInfo.type : null;
        final String onOff = onoff;
        final String landing = landing_type;

        // super.onBackPressed is never called, so the screen closes only through finish in the
        // callback.
        viewModel.showProgress();
        ChattingAPI.setSellerShopOption(roomNumber, onoff, landing_type, new APIListener<APIModel>() {

            @Override
            protected void onPostExcute(APIModel result) {
                viewModel.hideProgress();
                // Failure leaves the screen open, so pressing back again retries the request.
                if (result.isSuccessYN()) {
                    Intent intent = new Intent();
                    intent.putExtra("tab_type", type);
                    intent.putExtra("disp_option", onOff);
                    intent.putExtra("seller_shop_landing_type", landing);
                    // The caller receives the values under the keys tab_type, disp_option and
                    // seller_shop_landing_type.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err));
                }
            }

            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }
        });
    }

}
