/*
 * Lets the user choose a store template type for a room: "P" through the community option or "M"
 * through the my-shop option. It then sends that choice to the server. onCreate reads the
 * room_number and type extras and binds the layout, then init wires both checkboxes to one shared
 * listener and pre-checks the option that matches the incoming type. Any other non-empty type
 * highlights the custom row instead. onTempleteSetting turns a row view id into a setChecked call,
 * so the listener is the one place where type and highlighting change. onDone sends roomNumber and
 * type; on success it returns type as the "templete" extra with RESULT_OK.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.LivestoreSettingTempleteBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class StoreTempleteSettingActivity extends ViewModelActivity {
    /**
     * The selected template code. It starts as the "type" extra, the check listener overwrites it
     * with "P" or "M", and onDone both sends it and returns it. It stays null when there is no
     * extra and nothing gets checked.
     */
    String type;
    String roomNumber;

    HeaderView headerView;

    ConstraintLayout communityBtn;
    ConstraintLayout myShopBtn;
    ConstraintLayout customBtn;
    TextView custom;
    CheckBox community;
    CheckBox my_shop;

    @Override
    public void onCreate() {
        LivestoreSettingTempleteBinding binding = (LivestoreSettingTempleteBinding) setContentLayout(R.layout.livestore_setting_templete);
        binding.setViewModel((TempViewModel) viewModel);

        // The extras are read before init because init uses type to pre-check an option; reading
        // them later would leave both boxes unchecked at start.
        if (getIntent().hasExtra("room_number")) roomNumber = getIntent().getStringExtra("room_number");
        if (getIntent().hasExtra("type")) type = getIntent().getStringExtra("type");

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        StartActivityManager.SET_REQUEST_CODE requestCodeEnum = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
    }

    private void init() {
        headerView = findViewById(R.id.header_view);
        headerView.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done));
        headerView.setTitleText(MultilangUtil.getMultiLang(R.string.store_templete));

        communityBtn = findViewById(R.id.community_btn);
        myShopBtn = findViewById(R.id.my_shop_btn);
        customBtn = findViewById(R.id.custom_layout);
        custom = findViewById(R.id.custom);
        community = findViewById(R.id.community);
        my_shop = findViewById(R.id.my_shop);

        // Keeps exactly one of the two options checked and highlights the selected one
        CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
            // Before the chosen row is highlighted, all three rows go back to the plain background
            // and the custom label to the default color, so a custom row highlighted by init loses
            // that highlight.
            if (isChecked ) {
                communityBtn.setBackgroundResource(R.drawable.rounded_rect_setting_btn);
                myShopBtn.setBackgroundResource(R.drawable.rounded_rect_setting_btn);
                customBtn.setBackgroundResource(R.drawable.rounded_rect_setting_btn);
                custom.setTextColor(Color.parseColor("#303030"));

                if (buttonView.getId() == R.id.community) {
                    type = "P";
                    // Unchecking the other box calls this listener again with isChecked false.
                    // That branch sees this box is checked and lets the uncheck stand.
                    my_shop.setChecked(false);
                    communityBtn.setBackgroundResource(R.drawable.rounded_rect_setting_blue_btn);
                } else {
                    type = "M";
                    community.setChecked(false);
                    myShopBtn.setBackgroundResource(R.drawable.rounded_rect_setting_blue_btn);
                }
            } else {
                // If a box is being unchecked while the other is also unchecked, it is checked
                // again, so tapping the checked option cannot clear both. The recheck calls the
                // listener with true, which sets type and the highlight again.
                if (my_shop.getId() == buttonView.getId()) {
                    if (!community.isChecked()) {
                        buttonView.setChecked(true);
                    }
                } else {
                    if (!my_shop.isChecked()) {
                        buttonView.setChecked(true);
                    }
                }
            }
        };

        // The listener is attached before the initial setChecked calls below, so those calls run
        // it and set type and the highlight too.
        community.setOnCheckedChangeListener(checkListener);
        my_shop.setOnCheckedChangeListener(checkListener);

        // A null or empty type leaves both boxes unchecked and the custom row visible and plain.
        // Example: "P" checks community and hides the custom row. Any other value, such as "X",
        // checks neither box and highlights the custom row.
        if (!TextUtils.isEmpty(type)) {
            if (QUtil.safeEqual(type, "P")) {
                community.setChecked(true);
                customBtn.setVisibility(View.GONE);
            } else if (QUtil.safeEqual(type, "M")) {
                my_shop.setChecked(true);
                customBtn.setVisibility(View.GONE);
            } else {
                customBtn.setBackgroundResource(R.drawable.rounded_rect_setting_blue_btn);
                custom.setTextColor(Color.parseColor("#6092ec"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDone(android.view.View view) {
        // The progress indicator shown here is hidden in onPostExcute whether the call succeeds or
        // fails. On failure a toast appears and the screen stays open.
        viewModel.showProgress();
        ChattingAPI.setStoreTemplete(roomNumber, type, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) { return apiModel; }
            @Override
            protected void onPostExcute(APIModel result) {
                viewModel.hideProgress();
                if(result.isSuccessYN()){
                    Intent intent = new Intent();
                    intent.putExtra("templete", type);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err));
                }
            }
        });
    }

    public void onTempleteSetting(android.view.View view) {
        // Only the two option rows are handled. Calling setChecked(true) on a box that is already
        // checked fires no change event, so tapping the selected row again does nothing.
        if (view.getId() == R.id.community_btn) {
            community.setChecked(true);
        }else if (view.getId() == R.id.my_shop_btn) {
            my_shop.setChecked(true);
        }
    }
}
