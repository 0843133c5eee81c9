/*
 * Builds the screen that creates or edits one link tab of a store. onCreate reads the tab, room
 * number, store type and flags from the launching intent before init runs, because init branches
 * on isNew, storeType and tabInfo. The display-option radio group, the icon picker and onDone all
 * write into the one shared tabInfo object, and that object is what gets sent to the server.
 * onDone checks and normalizes the URL, saves the tab through ChattingAPI.setStoreLink and returns
 * its fields to the caller as RESULT_OK extras. onDelete does the same through deleteStoreLink and
 * adds an is_delete flag.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.LivestoreSettingLinkBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.custom.EditTextController;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.TempViewModel;

public class StoreLinkSettingActivity extends ViewModelActivity {
    LivestoreSettingLinkBinding binding;
    EditTextController titleEditor, urlEditor;
    /**
     * Null until init when no tab_info extra was passed; init then creates a new LINK-type tab.
     */
    StoreInfo.TabInfo tabInfo;
    /**
     * Kept as a field so onSelectedIcon can dismiss the sheet that iconSelect opened.
     */
    CustomBottomSheetDialog customBottomSheetDialog;
    String roomNumber;
    String storeType;
    /**
     * Picks the header title, whether the delete button shows, and where the result's link_no
     * comes from.
     */
    boolean isNew;
    boolean isBuddyRoom = false;

    @Override
    public void onCreate() {
        binding = setContentLayout(R.layout.livestore_setting_link);
        binding.setViewModel((TempViewModel) viewModel);
        if (getIntent().hasExtra("tab_info")) {
            tabInfo = (StoreInfo.TabInfo) getIntent().getSerializableExtra("tab_info");
        }
        if (getIntent().hasExtra("room_number")) {
            roomNumber = getIntent().getStringExtra("room_number");
        }
        // Defaults to false when the extra is absent, so a launch without it is treated as editing
        // an existing tab.
        isNew = getIntent().getBooleanExtra("is_new", false);
        if (getIntent().hasExtra("store_type")) {
            storeType = getIntent().getStringExtra("store_type");
        }
        if (getIntent() != null && getIntent().hasExtra("is_buddy")) {
            isBuddyRoom = getIntent().getBooleanExtra("is_buddy", false);
        }
        // Runs after every extra has been read, since init depends on all of them.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is used as an ordinal into SET_REQUEST_CODE, so a code outside the enum's
        // range throws ArrayIndexOutOfBoundsException here.
        StartActivityManager.SET_REQUEST_CODE code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
    }

    private void init() {
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done));
        if (isNew) {
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.link_create));
            binding.deleteBtn.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.link_setting));
            binding.deleteBtn.setVisibility(View.VISIBLE);
        }

        // The display-permission choices are shown only for store type "C"; for any other type,
        // including null, they stay hidden.
        if (QUtil.safeEqual(storeType, "C")) {
            binding.displayAllowLayout.setVisibility(View.VISIBLE);
        } else {
            binding.displayAllowLayout.setVisibility(View.GONE);
        }

        urlEditor = new EditTextController(binding.editUrl);
        titleEditor = new EditTextController(binding.editTitle);

        urlEditor.setTextSize(12);
        urlEditor.setTypingTextSize(16);

        titleEditor.setTextSize(12);
        titleEditor.setTypingTextSize(16);

        // Each time the URL field gains focus, the clipboard is checked for a link. A popup offers
        // to paste it only when the clipboard text is non-empty, is recognized as a link, and
        // differs in normalized form from what the field already holds.
        urlEditor.setHasFocusRunable(new Runnable() {
            @Override
            public void run() {
                String clipText = StringUtil.INSTANCE.getClipboardText(StoreLinkSettingActivity.this);

                UriHelper helper = new UriHelper(clipText);
                if (TextUtils.isEmpty(helper.getProtocol())) {
                    helper = new UriHelper("https://" + clipText);
                }

                if (!TextUtils.isEmpty(clipText) && StringUtil.INSTANCE.isLinkedText(clipText)) {
                    if (!QUtil.safeEqual(urlEditor.getText(), helper.getUri().toString())) {
                        CustomDialog.Builder builder = new CustomDialog.Builder();
                        // A separate final copy is needed because helper may be reassigned above
                        // and the click lambda can only capture effectively final locals.
                        UriHelper finalHelper = helper;
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                                .LayoutId(R.layout.url_detection_popup)
                                .BindDialog(dialog -> {
                                    if (dialog != null) {
                                        TextView url = dialog.findViewById(R.id.url);
                                        // The popup shows the raw clipboard text, while OK puts
                                        // the normalized URI with its added protocol into the
                                        // field.
                                        url.setText(clipText);

                                        Button cancel = dialog.findViewById(R.id.cancel_btn);
                                        cancel.setOnClickListener(view -> {
                                            viewModel.hideCustomDialog();
                                        });

                                        Button ok = dialog.findViewById(R.id.positive_btn);
                                        ok.setOnClickListener(view -> {
                                            urlEditor.setText(finalHelper.getUri().toString());
                                            viewModel.hideCustomDialog();
                                        });

                                    }
                                });

                        viewModel.showCustomDialog(builder);
                    }
                }
            }
        });

        // When editing, the editors are filled from the existing tab; a new tab only gets its type
        // here, and its icon and display option are defaulted below.
        if (tabInfo != null) {
            urlEditor.setText(tabInfo.link_url);
            titleEditor.setText(tabInfo.tabName);
        } else {
            tabInfo = new StoreInfo.TabInfo();
            tabInfo.type = StoreInfo.TabInfo.TYPE.LINK.getType();
        }

        // This listener is registered before the initial check() calls below, so any check that
        // changes the selection also writes disp_option through this switch.
        binding.radioGroupDisplay.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radio_only_member:
                    tabInfo.disp_option = "F";
                    break;
                case R.id.radio_everyone:
                    tabInfo.disp_option = "O";
                    break;
                case R.id.radio_manager:
                    tabInfo.disp_option = "C";
                    break;
            }
        });

        // Any stored option other than "C" or "O", including null, selects the members-only radio.
        if (QUtil.safeEqual(tabInfo.disp_option, "C")) {
            binding.radioGroupDisplay.check(R.id.radio_manager);
        } else if (QUtil.safeEqual(tabInfo.disp_option, "O")) {
            binding.radioGroupDisplay.check(R.id.radio_everyone);
        } else {
            binding.radioGroupDisplay.check(R.id.radio_only_member);
        }

        // A missing icon defaults to STAR, which is the same drawable setIconImage falls back to.
        if (TextUtils.isEmpty(tabInfo.icon)) {
            tabInfo.icon = "STAR";
        }

        if (TextUtils.isEmpty(tabInfo.disp_option)) {
            tabInfo.disp_option = "O";
        }

        // Shows the preview for whatever icon value tabInfo now holds.
        setIconImage(tabInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in order: an empty URL first, then text that isn't recognized as a link, each
     * with its own toast. Only after both pass is tabInfo changed and the request sent.
     */
    public void onDone(View view) {
        if (TextUtils.isEmpty(urlEditor.getText())) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.link_url_input_please));
            return;
        }

        if (!StringUtil.INSTANCE.isLinkedText(urlEditor.getText())) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.link_error));
            return;
        }

        UriHelper helper = new UriHelper(urlEditor.getText());
        if (TextUtils.isEmpty(helper.getProtocol())) {
            helper = new UriHelper("https://" + urlEditor.getText());
        }

        tabInfo.link_url = helper.getUri().toString();
        // An empty title is saved as the localized default link label rather than as an empty
        // name.
        tabInfo.tabName = TextUtils.isEmpty(titleEditor.getText()) ? MultilangUtil.getMultiLang(R.string.square_link) : titleEditor.getText();

        // The progress indicator stays up until the callback hides it, on both success and
        // failure.
        viewModel.showProgress();
        ChattingAPI.setStoreLink(roomNumber, tabInfo, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                viewModel.hideProgress();
                if (response.isSuccessYN()) {
                    Intent intent = new Intent();
                    intent.putExtra("tab_type", tabInfo.type);
                    intent.putExtra("disp_option", tabInfo.disp_option);
                    intent.putExtra("icon", tabInfo.icon);
                    try {
                        // A new tab takes link_no from data.link_no in the server response, while
                        // an existing tab keeps its own. If parsing fails, the error is only
                        // printed and the result is still returned without link_no.
                        intent.putExtra("link_no", isNew ? (response.getResultData().getAsJsonObject().get("data").getAsJsonObject().get("link_no").getAsInt()) : tabInfo.link_no);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("link_url", tabInfo.link_url);
                    intent.putExtra("tab_name", tabInfo.tabName);
                    intent.putExtra("is_new", isNew);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err));
                }
            }
        });
    }

    /**
     * Deletes by tabInfo.link_no and returns the tab type, link_no and is_delete=true so the
     * caller can drop the tab.
     */
    public void onDelete(View view) {
        viewModel.showProgress();
        ChattingAPI.deleteStoreLink(roomNumber, tabInfo.link_no, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                viewModel.hideProgress();
                if (response.isSuccessYN()) {
                    Intent intent = new Intent();
                    intent.putExtra("tab_type", tabInfo.type);
                    intent.putExtra("link_no", tabInfo.link_no);
                    intent.putExtra("is_delete", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err));
                }
            }
        });
    }

    /**
     * Maps the icon code to its drawable; an unknown or null code shows the star.
     */
    public void setIconImage(StoreInfo.TabInfo tabInfo) {
        if (QUtil.safeEqual(tabInfo.icon, "NOTICE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_notice_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "PENCIL")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_write_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "RECOMMEND")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_like_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "CART")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_cart_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "PICTURE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_image_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "DISCOUNT")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_discount_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "INQUIRY")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_question_btn_selector);
        } else if (QUtil.safeEqual(tabInfo.icon, "SMILE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_smile_btn_selector);
        } else {
            binding.selectedIconImage.setImageResource(R.drawable.icon_star_btn_selector);
        }
    }

    /**
     * The view model comes from the clicked view's context rather than this activity's field. The
     * bind callback sets the sheet's peek height and animation, then highlights the button that
     * matches the current icon.
     */
    public void iconSelect(View v) {
        BaseViewModel viewModel = ((ViewModelActivity) QUtil.getSafeContext(v.getContext())).viewModel;

        customBottomSheetDialog = new CustomBottomSheetDialog(R.layout.icon_select_layout);
        customBottomSheetDialog.setBindListener(dialog -> {
            View bottomSheet = dialog.findViewById(R.id.root_view);
            // The behavior is taken from the parent of root_view, which is the sheet container
            // that BottomSheetBehavior controls.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheet.getParent());
            behavior.setPeekHeight(Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.icon_select_dialog_height));

            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_show_hide_animation;

            //handling shape
            ImageButton btn = null;
            int resId = 0;

            if (QUtil.safeEqual(tabInfo.icon, "NOTICE")) {
                btn = dialog.findViewById(R.id.icon_notice);
                resId = R.drawable.icon_notice_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "PENCIL")) {
                btn = dialog.findViewById(R.id.icon_write);
                resId = R.drawable.icon_write_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "RECOMMEND")) {
                btn = dialog.findViewById(R.id.icon_like);
                resId = R.drawable.icon_like_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "CART")) {
                btn = dialog.findViewById(R.id.icon_cart);
                resId = R.drawable.icon_cart_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "PICTURE")) {
                btn = dialog.findViewById(R.id.icon_photo);
                resId = R.drawable.icon_image_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "DISCOUNT")) {
                btn = dialog.findViewById(R.id.icon_discount);
                resId = R.drawable.icon_discount_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "INQUIRY")) {
                btn = dialog.findViewById(R.id.icon_question);
                resId = R.drawable.icon_question_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "SMILE")) {
                btn = dialog.findViewById(R.id.icon_smile);
                resId = R.drawable.icon_smile_btn_selector;
            } else if (QUtil.safeEqual(tabInfo.icon, "STAR")) {
                btn = dialog.findViewById(R.id.icon_start);
                resId = R.drawable.icon_star_btn_selector;
            }

            // A button is highlighted only when the icon matches one of the nine codes above;
            // unlike setIconImage, an unknown code leaves nothing highlighted.
            if (btn != null) {
                btn.setBackgroundResource(R.drawable.livestore_rn_grline);
                if (resId != 0) {
                    btn.setSelected(true);
                    btn.setImageResource(resId);
                }
            }
        });

        viewModel.showBottomSheetDialog(customBottomSheetDialog);
    }

    /**
     * Maps the tapped button to its icon code, refreshes the preview and closes the sheet. An
     * unmatched id leaves the icon as it was but still refreshes and dismisses.
     */
    public void onSelectedIcon(View v) {
        switch (v.getId()) {
            case R.id.icon_notice:
                tabInfo.icon = "NOTICE";
                break;
            case R.id.icon_write:
                tabInfo.icon = "PENCIL";
                break;
            case R.id.icon_like:
                tabInfo.icon = "RECOMMEND";
                break;
            case R.id.icon_cart:
                tabInfo.icon = "CART";
                break;
            case R.id.icon_photo:
                tabInfo.icon = "PICTURE";
                break;
            case R.id.icon_discount:
                tabInfo.icon = "DISCOUNT";
                break;
            case R.id.icon_question:
                tabInfo.icon = "INQUIRY";
                break;
            case R.id.icon_smile:
                tabInfo.icon = "SMILE";
                break;
            case R.id.icon_start:
                tabInfo.icon = "STAR";
                break;
        }
        setIconImage(tabInfo);
        if(customBottomSheetDialog != null)         customBottomSheetDialog.dismiss();
    }
}
