/*
 * Wraps the Samsung Pay SDK for in-app payments. The constructor queries Samsung Pay status for a
 * service id chosen by the device's nation code, and records whether payment is possible and
 * whether an update is needed. requestInAppPay turns an SPAYInAppPayInfo into a custom sheet with
 * a shipping address control and an amount box, starts the payment, and relays results and sheet
 * events to the caller's listener. The PaymentManager from requestPay is kept in a field because
 * the sheet callbacks push updates through it. For a nation code other than SG or MY, the service
 * id is empty and the status query is skipped.
 */
package net.sytador.qpost.ui.web.samsung;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.util.QUtil;

public class SamsungPayManager {

    private final String SID_SG = "YOUR_SG_SERVICE_ID";
    private final String SID_MY = "YOUR_MY_SERVICE_ID";
    public static String SHIPPING_ADDRESS_ID = "shippingAddressControlId";
    /**
     * Ids that identify each sheet control and amount row; the amount box is rebuilt under the
     * same id, so updateControl replaces it in the sheet.
     */
    private String AMOUNT_CONTROL_ID = "amountControlId";
    private String PRODUCT_ITEM_ID = "productItemId";
    private String PRODUCT_DISCOUNT_ID = "productDiscountId";
    private String PRODUCT_COUPON_ID = "productCouponId";
    private String PRODUCT_SHIPPING_ID = "productShippingId";

    private Context mContext;
    /**
     * Replaced on each requestPay call and read by the sheet callbacks; it is null before the
     * first payment request.
     */
    private PaymentManager mPaymentManager;

    private boolean isPayReady = false; //앱 내에서 결제가 가능한 상태
    private boolean hasUpdate = false; //삼성페이 업데이트가 필요한 상태

    /**
     * The status arrives asynchronously, so isPayReady and hasUpdate read false until onSuccess
     * runs; the caller's listener is told only after the flags are set.
     */
    public SamsungPayManager(Context context, StatusListener listener) {
        mContext = context;

        if (!TextUtils.isEmpty(getServiceId())) {
            Bundle extraData = new Bundle();
            extraData.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
            PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), extraData);
            SamsungPay mSamsungPay = new SamsungPay(context, partnerInfo);
            mSamsungPay.getSamsungPayStatus(new StatusListener() {
                @Override
                public void onSuccess(int status, Bundle bundle) {
                    // Any status other than 2 or 1 leaves both flags as they were.
                    switch (status) {
                        case 2:
                            // ready to pay
                            isPayReady = true;
                            hasUpdate = false;
                            break;
                        case 1:
                            // treated as ready but needing an update
                            hasUpdate = true;
                            isPayReady = true;
                            break;
                    }
                    listener.onSuccess(status, bundle);
                }

                @Override
                public void onFail(int i, Bundle bundle) {
                    // Failures reach the caller through onSuccess, with the error code as the
                    // status, and the flags stay unchanged.
                    listener.onSuccess(i, bundle);
                }
            });


        }
    }

    /**
     * "SG" gives SID_SG, "MY" gives SID_MY, and any other nation code gives an empty string, which
     * the constructor uses to skip setup.
     */
    private String getServiceId() {
        String sid = "";
        if (QUtil.safeEqual(DeviceInfo.getNationCode(), "SG")) {
            sid = SID_SG;
        } else if (QUtil.safeEqual(DeviceInfo.getNationCode(), "MY")) {
            sid = SID_MY;
        }
        return sid;
    }

    /**
     * Creates a new PaymentManager for each request and opens the custom payment sheet. An
     * exception while starting is not propagated; it is reported through Logger together with the
     * request as JSON and the stack trace.
     */
    private void requestPay(SPAYInAppPayInfo payRequest, CustomSheetPaymentInfo paymentInfo, PaymentManager.CustomSheetTransactionInfoListener listener) {
        // Create PaymentManager object and set the CustomSheetTransactionInfoListener
        Bundle extraData = new Bundle();
        extraData.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), extraData);

        // Stored in the field before the sheet starts, so the updateSheet calls in the callbacks
        // reach this manager.
        mPaymentManager = new PaymentManager(mContext, partnerInfo);

        // Go to Samsung Pay with parameters
        try {
            mPaymentManager.startInAppPayWithCustomSheet(paymentInfo, listener);

        } catch (Exception e) {
            // The inner try keeps a failure during logging, such as while serializing the request,
            // from escaping.
            try {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                Logger.getInstance().report(false, "Samsung Pay Manager", 6, "request in app pay", new Gson().toJson(payRequest) + "\n"
                        + e.getLocalizedMessage() + "\n"
                        + errors.toString(), false, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void requestInAppPay(SPAYInAppPayInfo payRequest, PaymentManager.CustomSheetTransactionInfoListener listener) {
        // Returns without calling the listener when the request or its amount is missing, because
        // the amount box cannot be built without Amount.
        if (payRequest == null || payRequest.getAmount() == null) {
            return;
        }

        CustomSheetPaymentInfo paymentInfo = makeCustomSheetPaymentInfo(payRequest);

        // Wraps the caller's listener, so sheet updates go to mPaymentManager before the caller
        // hears of them.
        requestPay(payRequest, paymentInfo, new PaymentManager.CustomSheetTransactionInfoListener() {
            @Override
            public void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet) {
                try {
                    // When user selects a card in the Payment sheet,
                    // onCardInfoUpdated() will be called to provide the card information selected by user.
                    mPaymentManager.updateSheet(customSheet);
                    // Runs only after updateSheet succeeds; if updateSheet throws
                    // IllegalStateException or NullPointerException, the caller's
                    // onCardInfoUpdated is skipped.
                    listener.onCardInfoUpdated(selectedCardInfo, customSheet);
                } catch (IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String paymentCredential, Bundle extraPaymentData) {
                try {
                    customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Dpan", "Null");
                    customSheetPaymentInfo.getCardInfo().getCardMetaData().getString("last4Fpan", "Null");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Forwarded whether or not the metadata lookups above threw.
                listener.onSuccess(customSheetPaymentInfo, paymentCredential, extraPaymentData);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorData) {
                 listener.onFailure(errorCode, errorData);

            }
        });
    }

    /**
     * Uses two controls, shipping address and amount box, plus the merchant and order data from
     * the request. Only VISA and Mastercard cards are offered, the 3DS protocol is set, shipping
     * address comes from Samsung Pay, the card holder name is shown, and recurring payment is off.
     */
    private CustomSheetPaymentInfo makeCustomSheetPaymentInfo(SPAYInAppPayInfo payRequest) {
        // Initialize an array list to add your supported card brands. It is used to display the credit cards of the relevant card brands.
        ArrayList<SpaySdk.Brand> allowedCardBrands = new ArrayList<>();
        // Add the card brands that you support in your app. For example, VISA and MasterCard.
        allowedCardBrands.add(SpaySdk.Brand.VISA);
        allowedCardBrands.add(SpaySdk.Brand.MASTERCARD);

        AddressControl shippingAddressControl = new AddressControl(SHIPPING_ADDRESS_ID, SheetItemType.SHIPPING_ADDRESS);
        shippingAddressControl.setAddressTitle(mContext.getResources().getString(R.string.spay_shipping_address_tutle));

        // Set Payment Sheet Updated Listener
        shippingAddressControl.setSheetUpdatedListener((controlId, sheet) -> {
            // Update the payment sheet based on the user's interaction.
            AddressControl control = (AddressControl) sheet.getSheetControl(controlId);

            control.getAddress();

            // When the user changes the shipping address, the address control and a rebuilt amount
            // box are put back into the sheet. The amounts come from the original request, so they
            // stay the same whatever address is chosen.
            sheet.updateControl(control);
            sheet.updateControl(makeAmountControl(payRequest));

            try {
                // Uses the manager set by requestPay before the sheet opened; update errors are
                // printed, not thrown.
                mPaymentManager.updateSheet(sheet);
            } catch (IllegalStateException | NullPointerException e) {
                e.printStackTrace();
            }
        });

        CustomSheet customSheet = new CustomSheet();
        customSheet.addControl(shippingAddressControl);
        customSheet.addControl(makeAmountControl(payRequest));

        // Prepared the transaction information to be presented in the Samsung Pay sheet
        return new CustomSheetPaymentInfo.Builder()
                .setMerchantId(payRequest.getMerchantId())
                .setMerchantName(payRequest.getMerchantName())
                .setOrderNumber(payRequest.getOrderNumber())
                .setPaymentProtocol(CustomSheetPaymentInfo.PaymentProtocol.PROTOCOL_3DS)
                .setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.NEED_SHIPPING_SPAY)
                .setAllowedCardBrands(allowedCardBrands)
                .setCardHolderNameEnabled(true)
                .setRecurringEnabled(false)
                .setCustomSheet(customSheet)
                .build();
    }

    /**
     * Adds four rows (item, discount, coupon, shipping) and a total. The total is taken from
     * totalPrice as given, not summed from the rows. For example, itemPrice "20", shippingPrice
     * "3" and totalPrice "23" show 20, 3 and 23, while an unparseable price shows -1.0.
     */
    private AmountBoxControl makeAmountControl(SPAYInAppPayInfo payRequest) {
        // Initialize and return the amount box related information.
        SPAYInAppPayInfo.Amount spayAmount = payRequest.getAmount();
        // Needs a non-null Amount; requestInAppPay checks for it before any call reaches here.
        AmountBoxControl amountBoxControl = new AmountBoxControl(AMOUNT_CONTROL_ID, spayAmount.getCurrencyCode());
        // Add each item in the amount box.
        amountBoxControl.addItem(PRODUCT_ITEM_ID, mContext.getResources().getString(R.string.spay_item_price), spayAmount.getItemPrice(), "");
        amountBoxControl.addItem(PRODUCT_DISCOUNT_ID, mContext.getResources().getString(R.string.spay_item_discount), spayAmount.getDiscountPrice(), "");
        amountBoxControl.addItem(PRODUCT_COUPON_ID, mContext.getResources().getString(R.string.spay_item_coupon), spayAmount.getCouponPrice(), "");
        amountBoxControl.addItem(PRODUCT_SHIPPING_ID, mContext.getResources().getString(R.string.spay_item_shipping), spayAmount.getShippingPrice(), "");

        // Add the total price.
        amountBoxControl.setAmountTotal(spayAmount.getTotalPrice(), "_price_only_");
        return amountBoxControl;
    }

    /**
     * Opens the Samsung Pay update page, the case that hasUpdate() reports, using the application
     * context and the same service id.
     */
    public void updateActivate() {
        Bundle extraData = new Bundle();
        extraData.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        PartnerInfo partnerInfo = new PartnerInfo(getServiceId(), extraData);

        SamsungPay samsungpay = new SamsungPay(mContext.getApplicationContext(), partnerInfo);
        samsungpay.goToUpdatePage();
    }

    /**
     * The flags set by the constructor's status callback; both read false until that callback
     * runs.
     */
    public boolean hasUpdate() {
        return hasUpdate;
    }

    public boolean isPayReady() {
        return isPayReady;
    }
}
