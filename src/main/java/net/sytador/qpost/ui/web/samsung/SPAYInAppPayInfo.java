/*
 * Holds a payment request whose JSON keys map to fields: merchant, order number, a result callback
 * name and an Amount whose prices are kept as strings. Amount's getters turn each price into a
 * double through the enclosing object's safeParseDouble, so the sheet-building code works with
 * numbers.
 */
package net.sytador.qpost.ui.web.samsung;

import com.google.gson.annotations.SerializedName;

public class SPAYInAppPayInfo {
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("resultCallback")
    private String resultCallback;
    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("amount")
    private Amount amount;

    public Amount getAmount() {
        return amount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getResultCallback() {
        return resultCallback;
    }

    /**
     * Parses a price string. "12.50" gives 12.5. A non-numeric string such as "abc" prints the
     * trace and keeps -1.0. Null gives 0.0, because Double.parseDouble throws NullPointerException
     * on null.
     */
    public Double safeParseDouble(String intStr) {
        Double doubleValue = -1.0;
        try {
            doubleValue = Double.parseDouble(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            doubleValue = 0.0;
        }
        return doubleValue;
    }

    /**
     * A non-static inner class, so each Amount is bound to an enclosing SPAYInAppPayInfo whose
     * safeParseDouble its getters call.
     */
    public class Amount {
        @SerializedName("currencyCode")
        private String currencyCode;
        @SerializedName("itemPrice")
        private String itemPrice;
        @SerializedName("couponPrice")
        private String couponPrice;
        @SerializedName("discountPrice")
        private String discountPrice;
        @SerializedName("totalPrice")
        private String totalPrice;
        @SerializedName("shippingPrice")
        private String shippingPrice;

        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * Unboxes the Double from safeParseDouble, so a missing price reads as 0.0 and an
         * unparseable one as -1.0.
         */
        public double getItemPrice() {
            return safeParseDouble(itemPrice);
        }

        public double getDiscountPrice() {
            return safeParseDouble(discountPrice);
        }

        public double getCouponPrice() {
            return safeParseDouble(couponPrice);
        }

        public double getShippingPrice() {
            return safeParseDouble(shippingPrice);
        }

        public double getTotalPrice() {
            return safeParseDouble(totalPrice);
        }
    }
}
