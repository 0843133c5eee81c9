/*
 * Shows a popup for requesting payment on a negotiated item. onCreate reads a QpayNegoInfo and a
 * readOnly flag from the intent, then initView checks the info and fills the screen. When the info
 * has no booking number, delivery options come from a server call; otherwise they come from the
 * stored delivery fields. Both paths write the chosen delivery code, text and fee back into
 * negoInfo, which onRequestPayment later reads. onRequestPayment copies the comment and bargain
 * price into negoInfo, posts it, and on success returns the updated object to the caller under
 * INFO_KEY.
 */
package net.sytador.qpost.message.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.PaymentDeliveryInfo;
import net.sytador.qpost.data.QpayDeliveryInfo;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.databinding.RequestPaymentPopupLayoutBinding;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 결제 요청 팝업
 */
public class RequestPaymentPopupActivity extends ViewModelActivity  {

    /**
     * Intent extra key used both for the incoming QpayNegoInfo and for the updated one returned
     * with RESULT_OK.
     */
    public static final String INFO_KEY = "nego_info";

    /**
     * Negotiation data read from the intent. initView and the delivery listeners change it in
     * place, and onRequestPayment sends it.
     */
    private QpayNegoInfo negoInfo;
    private EditText optionEditBox;
    private EditText bargainEditView;
    private TextView deliveryMethodTextView;
    private RadioGroup deliveryMethodRadioGroup;
    /**
     * Delivery options from the last server response; stays null when the info already has a
     * booking number.
     */
    private ArrayList<PaymentDeliveryInfo> deliveryInfo;
    private Boolean readOnly;

    @Override
    public void onCreate() {
        RequestPaymentPopupLayoutBinding binding = (RequestPaymentPopupLayoutBinding) setContentLayout(R.layout.request_payment_popup_layout);
        binding.setViewModel((TempViewModel) viewModel);
        // Any exception while reading the extras is swallowed and leaves negoInfo null, which
        // makes initView close the activity. readOnly is true when the extra is absent.
        try {
            negoInfo = (QpayNegoInfo) getIntent().getSerializableExtra(INFO_KEY);
            readOnly = getIntent().getBooleanExtra("readOnly", true);
        } catch (Exception e) {}
        initView();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Closes the popup without showing content when negoInfo, its service nation code or its item
     * number is empty. In the no-booking case the delivery section is filled asynchronously, so
     * the total computed below uses whatever fee negoInfo held before the response arrived.
     */
    public void initView() {
        if (negoInfo == null) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(negoInfo.getGdNm()))
            ((TextView) findViewById(R.id.item_title)).setText(negoInfo.getGdNm());

        optionEditBox = findViewById(R.id.option_content);
        // An empty comment is replaced by a localized placeholder for the service nation.
        if(!TextUtils.isEmpty(negoInfo.getComment()))
            optionEditBox.setText(negoInfo.getComment());
        else
            optionEditBox.setText(MultilangUtil.INSTANCE.getQpayMultiLang(negoInfo.getSvcNationCd(), "qpay_message_empty_option_comment"));
        // In read-only mode the comment box cannot take focus by touch, so it cannot be edited.
        if(readOnly) {
            optionEditBox.setFocusableInTouchMode(false);
        }

        deliveryMethodTextView = findViewById(R.id.delivery_method_text);
        deliveryMethodRadioGroup = findViewById(R.id.delivery_btn_layout);

        if (TextUtils.isEmpty(negoInfo.getSvcNationCd())) {
            // serviceSiteCode 값이 없을때에는 팝업 띄우지 않고 종료.
            ToastUtil.Companion.showToastDeveloper("TextUtils.isEmpty(negoInfo.getSvcNationCd())");
            finish();
            return;
        }

        if (TextUtils.isEmpty(negoInfo.getGdNo())) {
            // 아이템 번호가 없을때에는 팝업 띄우지 않고 종료.
            ToastUtil.Companion.showToastDeveloper("TextUtils.isEmpty(negoInfo.getGdNo())");
            finish();
            return;
        }

        // API 호출
        if (TextUtils.isEmpty(negoInfo.getBookingNo())) {
            // With no booking number yet, the delivery options for this nation and item are
            // fetched. The callback runs later and fills either the single-option text or the
            // radio group.
            ChattingAPI.requestSendMessageGetDealGoodsDeliveryInfo(negoInfo.getSvcNationCd(), negoInfo.getGdNo(), new APIListener<PaymentDeliveryInfo>() {
                @Override
                protected PaymentDeliveryInfo inBackground(APIModel api) {
                    // Parses the result data into a PaymentDeliveryInfo whose data list holds the
                    // options. A missing response yields null, and the UI is left as it is.
                    if (api != null && api.getResultData() != null) {
                        return APIManager.getDataArray(api.getResultData(), PaymentDeliveryInfo.class);
                    }
                    return null;
                }

                @Override
                protected void onPostExcute(PaymentDeliveryInfo item) {
                    if (item == null || item.data == null)
                        return;

                    deliveryInfo = item.data;

                    if (deliveryInfo != null && deliveryInfo.size() > 0) {
                        // A single option is shown as plain text and applied straight to negoInfo;
                        // two or more options build one radio button each.
                        if (deliveryInfo.size() == 1) {
                            deliveryMethodTextView.setVisibility(View.VISIBLE);
                            deliveryMethodRadioGroup.setVisibility(View.GONE);
                            // 배송비가 무료(0원)일 경우에는, 배송비 표시하지 않도록.
                            String deliveryFeeString = "";
                            boolean isFreeDelivery = false;
                            // An empty, non-numeric, zero or negative fee counts as free. For
                            // example, "2500" gives " (" plus the formatted price plus ")", while
                            // "0" or "abc" gives no suffix and stores "0" as the fee.
                            if (!TextUtils.isEmpty(deliveryInfo.get(0).deliveryFee)) {
                                double fee;
                                try {
                                    fee = Double.parseDouble(deliveryInfo.get(0).deliveryFee);
                                } catch (Exception e) {
                                    fee = 0;
                                }

                                isFreeDelivery = fee > 0 ? false : true;
                                deliveryFeeString = isFreeDelivery ? "" : (" (" + FirebaseRemoteManager.getCurrencyPrice(fee, negoInfo.getSvcNationCd()) + ")");
                            }


                            deliveryMethodTextView.setText(MultilangUtil.getMultiLang(R.string.request_payment_delivery_method) + " " + deliveryInfo.get(0).deliveryText + deliveryFeeString);
                            negoInfo.setDeliveryCode(deliveryInfo.get(0).deliveryCode);
                            negoInfo.setDeliveryText(deliveryInfo.get(0).deliveryText);
                            if (!isFreeDelivery) {
                                negoInfo.setDeliveryFee(deliveryInfo.get(0).deliveryFee);
                            } else {
                                negoInfo.setDeliveryFee("0");
                            }
                        } else {
                            deliveryMethodTextView.setVisibility(View.GONE);
                            deliveryMethodRadioGroup.setVisibility(View.VISIBLE);

                            // The group is cleared before inflating, so a repeated callback
                            // rebuilds the buttons instead of adding to old ones.
                            deliveryMethodRadioGroup.removeAllViews();
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            try {
                                PaymentDeliveryInfo checkedInfo = null;
                                for (int i = 0; i < deliveryInfo.size(); i++) {
                                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.request_payment_delivery_btn, null);

                                    PaymentDeliveryInfo tt = deliveryInfo.get(i);
                                    radioButton.setTag(tt);

                                    // With no stored delivery code, the first option is checked.
                                    // Otherwise only the option whose code equals the stored one
                                    // is checked; if none matches, nothing is checked and negoInfo
                                    // keeps its old delivery fields.
                                    if (TextUtils.isEmpty(negoInfo.getDeliveryCode())) {
                                        radioButton.setEnabled(true);
                                        if (i == 0) {
                                            radioButton.setChecked(true);
                                            checkedInfo = tt;
                                        } else {
                                            radioButton.setChecked(false);
                                        }
                                    } else {
                                        if (!QUtil.safeEqual(negoInfo.getDeliveryCode(), tt.deliveryCode)) {
                                            radioButton.setChecked(false);
                                        } else {
                                            radioButton.setChecked(true);
                                            checkedInfo = tt;
                                        }
                                    }

                                    // Types "M" and "D" get their own icons with 30px left
                                    // padding; any other type is shown without an icon.
                                    if (QUtil.safeEqual(tt.deliveryType, "M")) {
                                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nego_img_delivery_meet, 0, 0, 0);
                                        radioButton.setPadding(30, 0, 0, 0);
                                    } else if (QUtil.safeEqual(tt.deliveryType, "D")) {
                                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nego_img_delivery_seller, 0, 0, 0);
                                        radioButton.setPadding(30, 0, 0, 0);
                                    }

                                    // On a check, every child of the group is unchecked and this
                                    // button rechecked, so one stays selected, and the tagged
                                    // option's code and text are copied into negoInfo. The fee is
                                    // copied only when non-empty: positive values as given, others
                                    // as "0". An empty fee leaves the previous fee in negoInfo.
                                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                try {
                                                    for (int i = 0; i < deliveryMethodRadioGroup.getChildCount(); i++) {
                                                        ((RadioButton) deliveryMethodRadioGroup.getChildAt(i)).setChecked(false);
                                                    }

                                                    buttonView.setChecked(true);
                                                    PaymentDeliveryInfo tag = (PaymentDeliveryInfo) buttonView.getTag();
                                                    if (!TextUtils.isEmpty(tag.deliveryFee)) {
                                                        double fee;
                                                        try {
                                                            fee = Double.parseDouble(tag.deliveryFee);
                                                        } catch (Exception e) {
                                                            fee = 0;
                                                        }

                                                        if (fee > 0)
                                                            negoInfo.setDeliveryFee(tag.deliveryFee);
                                                        else
                                                            negoInfo.setDeliveryFee("0");                                                    
                                                    }
                                                    negoInfo.setDeliveryCode(tag.deliveryCode);
                                                    negoInfo.setDeliveryText(tag.deliveryText);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });

                                    // Radio labels append " - " plus the formatted fee only when
                                    // the fee parses to a positive number.
                                    String deliveryFeeString = "";
                                    if (!TextUtils.isEmpty(tt.deliveryFee)) {
                                        double fee;
                                        try {
                                            fee = Double.parseDouble(tt.deliveryFee);
                                        } catch (Exception e) {
                                            fee = 0;
                                        }
                                        deliveryFeeString = fee > 0 ? " - " + FirebaseRemoteManager.getCurrencyPrice(fee, negoInfo.getSvcNationCd()) : "";
                                    }

                                    radioButton.setText(tt.deliveryText + deliveryFeeString);
                                    deliveryMethodRadioGroup.addView(radioButton);
                                }

                                // Applies the initially checked option to negoInfo with the same
                                // fee rules as the listener. This is needed because setChecked ran
                                // before each listener was attached.
                                if (checkedInfo != null) {
                                    if (!TextUtils.isEmpty(checkedInfo.deliveryFee)) {
                                        double fee;
                                        try {
                                            fee = Double.parseDouble(checkedInfo.deliveryFee);
                                        } catch (Exception e) {
                                            fee = 0;
                                        }

                                        if (fee > 0)
                                            negoInfo.setDeliveryFee(checkedInfo.deliveryFee);
                                        else
                                            negoInfo.setDeliveryFee("0");
                                    }
                                    negoInfo.setDeliveryCode(checkedInfo.deliveryCode);
                                    negoInfo.setDeliveryText(checkedInfo.deliveryText);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            });
        } else {
            // With a booking number, the stored delivery text and fee are shown as they are; a
            // free or unparsable fee is normalized to "0" in negoInfo.
            String deliveryFeeString = "";
            boolean isFreeDelivery = false;
            if (!TextUtils.isEmpty(negoInfo.getDeliveryFee())) {
                double fee;
                try {
                    fee = Double.parseDouble(negoInfo.getDeliveryFee());
                } catch (Exception e) {
                    fee = 0;
                }

                isFreeDelivery = fee > 0 ? false : true;
                deliveryFeeString = isFreeDelivery ? "" : (" (" + FirebaseRemoteManager.getCurrencyPrice(fee, negoInfo.getSvcNationCd()) + ")");
            }


            deliveryMethodTextView.setText(MultilangUtil.getMultiLang(R.string.request_payment_delivery_method) + " " + negoInfo.getDeliveryText() + deliveryFeeString);
            if (!isFreeDelivery) {
                negoInfo.setDeliveryFee(negoInfo.getDeliveryFee());
            } else {
                negoInfo.setDeliveryFee("0");
            }
        }

        TextView valueTotalTextView = findViewById(R.id.value_total);

        // The total is the original price plus the delivery fee; if either fails to parse, the
        // total stays 0. For example, "10000" and "2500" give 12500.
        double totalPrice = 0;
        try {
            totalPrice = Double.parseDouble(negoInfo.getOrgPrice()) + Double.parseDouble(negoInfo.getDeliveryFee());
        } catch (Exception e) {
        }

        // The total is shown only for an existing booking with a positive sum. negoInfo's own
        // currency code, when present, is used instead of the nation-based format.
        if (totalPrice > 0 && !TextUtils.isEmpty(negoInfo.getBookingNo())) {
            String negoCurrencyCode = negoInfo.getCurrencyCode();
            if (TextUtils.isEmpty(negoCurrencyCode)) {
                valueTotalTextView.setText(FirebaseRemoteManager.getCurrencyPrice(totalPrice, negoInfo.getSvcNationCd()));
            } else {
                valueTotalTextView.setText(FirebaseRemoteManager.getCurrencyPriceFromCode(totalPrice, negoCurrencyCode));
            }
        } else {
            ((TextView) findViewById(R.id.label_total)).setVisibility(View.GONE);
            valueTotalTextView.setVisibility(View.GONE);
        }

        TextView labelBargainPriceTextView = findViewById(R.id.label_bargain_price);
        // The label's format string receives the app's current currency.
        labelBargainPriceTextView.setText(String.format(MultilangUtil.getMultiLang(R.string.request_payment_bargain_price), FirebaseRemoteManager.getCurrency()));
        bargainEditView = findViewById(R.id.value_bargain_price);

        double bargainPrice = 0;
        try {
            bargainPrice = Double.parseDouble(negoInfo.getDealPrice());
        } catch (Exception e) {
        }

        // Prefilled with the stored deal price only for an existing booking; a new request starts
        // empty.
        if (!TextUtils.isEmpty(negoInfo.getBookingNo())) {
            bargainEditView.setText(FirebaseRemoteManager.getCurrencyPrice(bargainPrice, negoInfo.getSvcNationCd(), false));
        } else {
            bargainEditView.setText("");
        }


        // Scrolls to the bottom while the bargain field has focus and back to the top when it
        // loses focus.
        bargainEditView.setOnFocusChangeListener((v, hasFocus) -> {
            ScrollView scrollView = findViewById(R.id.scroll_view);
            if (hasFocus) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }else {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Hides the keyboard and clears focus from both fields on every resume, so the popup appears
     * without an open keyboard. Depends on initView having assigned both fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bargainEditView.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        optionEditBox.clearFocus();
        bargainEditView.clearFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Returns early when QUtil.isSafeEmptyCheck rejects the bargain text; otherwise copies the
     * comment and price into negoInfo and posts it.
     */
    public void onRequestPayment(View v) {
        if (!QUtil.isSafeEmptyCheck(bargainEditView.getText().toString())) {
            return;
        }

        String optionComment = optionEditBox.getText() != null ? optionEditBox.getText().toString() : "";
        String bargainPrice = bargainEditView.getText() != null ? bargainEditView.getText().toString() : "";

        negoInfo.setComment(optionComment);

        // Commas are stripped, so "12,000" is sent as "12000"; an empty field keeps the previous
        // deal price.
        if (!TextUtils.isEmpty(bargainPrice)) {
            negoInfo.setDealPrice(bargainPrice.replaceAll(",", ""));
        }

        ChattingAPI.requestSendMessageSetQpayDealPrice(negoInfo, new APIListener<APIModel>() {
            @Override
            protected void onPostExcute(APIModel result) {
                if (result != null && result.getResultData() != null) {
                    // On "Y", the booking number from the first returned entry is stored and
                    // negoInfo goes back to the caller with RESULT_OK. If reading that entry
                    // throws, a developer toast is shown and the popup still closes.
                    if (QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                        try {
                            QpayDeliveryInfo data = APIManager.getDataArray(result.getResultData(), QpayDeliveryInfo.class);
                            negoInfo.setBookingNo(data.data.get(0).getBookingNo());
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra(INFO_KEY, negoInfo);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } catch (Exception e) {
                            ToastUtil.Companion.showToastDeveloper("API SetQpayDealPrice getSuccessYN Y 인데 리턴 결과 : " + result.getResultData());
                        }
                        finish();
                    } else if (QUtil.safeEqual(result.getSuccessYN(), "N")) {
                        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(MultilangUtil.getMultiLang(R.string.cancel_bargain_price))
                                .PositiveClick(v -> finish());
                        viewModel.showCustomDialog(dialogBuilder);
                        return;
                    }
                } else {
                    // resultData 가 비거나 API 실패
                    ToastUtil.Companion.showToastDeveloper("API SetQpayDealPrice fail" + negoInfo.getJsonString());
                }
            }

            @Override
            protected APIModel inBackground(APIModel api) {
                return api;
            }
        });
    }
}
