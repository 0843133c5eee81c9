/*
 * Builds a payment result that Gson writes as JSON with snake_case keys. It carries the success
 * flag as "Y" or "N", a result code, and nested address, card and 3DS objects. The setters wrap
 * the SDK's CardInfo and custom-sheet Address in the nested static classes, copying their values
 * when called.
 */
package net.sytador.qpost.ui.web.samsung;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class SPAYPayResultInfo {
    @SerializedName("recurring_payment")
    private boolean recurring_payment; // true: recurring, default: false
    @SerializedName("card_last4digits")
    private String card_last4digits;
    @SerializedName("merchant_ref")
    private String merchant_ref; // 가맹점ID_가맹점OrderNo
    @SerializedName("method")
    private String method; // 결제수단
    @SerializedName("succ_yn")
    private String succ_yn; // 결제 성공여부 Y or N
    @SerializedName("result_code")
    private String result_code;
    @SerializedName("address_info")
    private SPAYPayResultInfo.Address address; // samsung pay 가 전달해준 주소정보
    /**
     * The JSON key begins with a digit, so it is set only through this annotation.
     */
    @SerializedName("3DS")
    private Pay3DS pay3DS; // samsung pay 가 전달해준 3DS 결과값
    @SerializedName("card_info")
    private Card card; // samsung pay 가 전달해준 선택된 카드정보

    public void setResultCode(String resultCode) {
        result_code = resultCode;
    }

    /**
     * Replaces any earlier card. A null cardInfo yields a Card with null fields rather than a null
     * card, so card_info is still written as an object.
     */
    public void setCardInfo(CardInfo cardInfo) {
        this.card = new SPAYPayResultInfo.Card(cardInfo);
    }

    public void setAddressInfo(CustomSheetPaymentInfo.Address addressInfo) {
        this.address = new SPAYPayResultInfo.Address(addressInfo);
    }

    /**
     * Maps the boolean to the "Y"/"N" string stored under succ_yn; until this is called, succ_yn
     * is null.
     */
    public void setSuccYn(boolean succ) {
        succ_yn = succ ? "Y" : "N";
    }

    public static class Address {
        @SerializedName("address")
        private String address;
        @SerializedName("address_line1")
        private String address_line1;
        @SerializedName("address_line2")
        private String address_line2;
        @SerializedName("city")
        private String city;
        @SerializedName("state")
        private String state;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("postal_code")
        private String postal_code;
        @SerializedName("phone_number")
        private String phone_number;
        @SerializedName("email")
        private String email;

        /**
         * Unlike SPAYAddressInfo, this also copies phone number and email; the addressee is stored
         * under address.
         */
        public Address(CustomSheetPaymentInfo.Address addressInfo) {
            if (addressInfo != null) {
                address = addressInfo.getAddressee();
                address_line1 = addressInfo.getAddressLine1();
                address_line2 = addressInfo.getAddressLine2();
                city = addressInfo.getCity();
                state = addressInfo.getState();
                country_code = addressInfo.getCountryCode();
                postal_code = addressInfo.getPostalCode();
                phone_number = addressInfo.getPhoneNumber();
                email = addressInfo.getEmail();
            }
        }
    }

    public static class Card {
        @SerializedName("brand")
        private String brand;
        @SerializedName("card_id")
        private String card_id;
        @SerializedName("meta_data")
        private String meta_data;

        public Card(CardInfo cardInfo) {
            if (cardInfo != null) {
                brand = cardInfo.getBrand().name();
                card_id = cardInfo.getCardId();
            }
        }
    }

    /**
     * Maps the 3DS result under the keys type, version and data.
     */
    public static class Pay3DS {
        @SerializedName("type")
        private String type;
        @SerializedName("version")
        private String version;
        @SerializedName("data")
        private String data;
    }
}
