// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the shipping address a payment returns.
package com.samsung.android.sdk.samsungpay.v2.payment;

public class PaymentInfo {

    public static class Address {
        private String addressee;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String countryCode;
        private String postalCode;

        public String getAddressee() {
            return addressee;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getPostalCode() {
            return postalCode;
        }
    }
}
