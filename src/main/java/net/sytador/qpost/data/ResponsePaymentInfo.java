/*
 * Read-only payment result holding a result code, order number, transaction number and signature,
 * built only through the nested Builder and turned into JSON by toJsonString. The Builder takes
 * all four values in its constructor, and build passes them to the private constructor. No setter
 * exists afterwards, so an instance keeps the values it was built with.
 */
package net.sytador.qpost.data;

import com.google.gson.Gson;

public class ResponsePaymentInfo {
    private int resultCode;
    private String orderNo;
    private String transactionNo;
    private String sign;

    private ResponsePaymentInfo(Builder builder) {
        this.orderNo = builder.orderNo;
        this.resultCode = builder.resultCode;
        this.transactionNo = builder.transactionNo;
        this.sign = builder.sign;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Uses a new Gson on each call, and the JSON keys are the Java field names (resultCode,
     * orderNo, transactionNo, sign) because no SerializedName is present; by default Gson leaves
     * out fields that are null.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public static class Builder {
        private int resultCode;
        private String orderNo;
        private String transactionNo;
        private String sign;

        /**
         * All four values must be given here, since the Builder has no setters; build only passes
         * this Builder to the outer constructor.
         */
        public Builder(int resultCode, String orderNo, String transactionNo, String sign) {
            this.orderNo = orderNo;
            this.resultCode = resultCode;
            this.transactionNo = transactionNo;
            this.sign = sign;
        }

        public ResponsePaymentInfo build() {
            return new ResponsePaymentInfo(this);
        }
    }
}
