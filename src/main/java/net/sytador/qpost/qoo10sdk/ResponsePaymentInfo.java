/*
 * Holds one payment result: order number, result code, transaction number and sign. It is built
 * only through its Builder and read by Qoo10PaymentManager, which matches the result to a pending
 * request by order number and sign. toJsonString serializes the four fields with Gson under their
 * field names.
 */
package net.sytador.qpost.qoo10sdk;

import com.google.gson.Gson;

public class ResponsePaymentInfo {

    private String orderNo;
    private int resultCode;
    private String transactionNo;
    private String sign;

    private ResponsePaymentInfo(ResponsePaymentInfo.Builder builder) {
        orderNo = builder.orderNo;
        resultCode = builder.resultCode;
        transactionNo = builder.transactionNo;
        sign = builder.sign;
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

    public String toJsonString() {
        // A new Gson is created on each call; the JSON keys are orderNo, resultCode, transactionNo
        // and sign.
        return new Gson().toJson(this);
    }

    public static class Builder {
        private String orderNo;
        private int resultCode;
        private String transactionNo;
        private String sign;

        /**
         * The result code comes first, ahead of the three strings, unlike the field order. None of
         * the values are checked, so nulls pass through to the built object.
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
