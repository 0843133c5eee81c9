/*
 * Copies a Samsung Pay shipping address into a flat object whose fields Gson maps to camelCase
 * JSON keys such as addressLine1 and postalCode.
 */
package net.sytador.qpost.ui.web.samsung;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

public class SPAYAddressInfo {
    @SerializedName("address")
    private String address;
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("addressLine2")
    private String addressLine2;
    @SerializedName("city")
    private String city;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("state")
    private String state;

    public SPAYAddressInfo(PaymentInfo.Address shippingAddress) {
        if (shippingAddress != null) {
            // The addressee goes under the key address, not a street line; a null input leaves
            // every field null, and Gson omits null fields by default.
            address = shippingAddress.getAddressee();
            addressLine1 = shippingAddress.getAddressLine1();
            addressLine2 = shippingAddress.getAddressLine2();
            city = shippingAddress.getCity();
            countryCode = shippingAddress.getCountryCode();
            postalCode = shippingAddress.getPostalCode();
            state = shippingAddress.getState();
        }
    }
}
