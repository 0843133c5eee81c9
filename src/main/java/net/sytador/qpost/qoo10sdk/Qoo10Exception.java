/*
 * Unchecked exception for the SDK's login and payment failures. It optionally carries an
 * ERROR_TYPE whose numeric code is prefixed to the message.
 */
package net.sytador.qpost.qoo10sdk;

public class Qoo10Exception extends RuntimeException {
    private static final long serialVersionUID = 8964485817603739758L;
    /**
     * Codes are grouped by area: 1 for configuration, the 10s for login and the 100s for payment.
     */
    public enum ERROR_TYPE {
        APP_MISS_CONFIGURATION(1),

        USER_LOGIN_CONTEXT_NULL(10),
        USER_LOGIN_FAILED(11),

        PAYMENT_CONTEXT_NULL(100),
        PAYMENT_FAILED(101),
        PAYMENT_EXIST_EXEC_CALLBACK(102),
        PAYMENT_DIFFERENT_SIGN_VALUE(103),
        PAYMENT_INVALID_SIGN_VALUE(104),
        PAYMENT_NOT_REG_CALLBACK(105);

        private final int errorCode;
        ERROR_TYPE(final int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            // Returns only the number, which getMessage uses as its prefix.
            return String.valueOf(errorCode);
        }
    }

    /**
     * Stays null for the message-only and cause-only constructors, and then getMessage leaves the
     * message unchanged.
     */
    private ERROR_TYPE errorType;

    public Qoo10Exception(final String msg) {
        super(msg);
    }

    public Qoo10Exception(final Throwable t) {
        super(t);
    }

    public Qoo10Exception(final String msg, final Throwable nested) {
        super(msg, nested);
    }

    public Qoo10Exception(final ERROR_TYPE errorType, final String msg) {
        super(msg);
        this.errorType = errorType;
    }

    public Qoo10Exception(final ERROR_TYPE errorType) {
        super("Qoo10 SDK Exception");
        this.errorType = errorType;
    }

    /**
     * Example: new Qoo10Exception(ERROR_TYPE.PAYMENT_FAILED).getMessage() gives "101 : Qoo10 SDK
     * Exception".
     */
    @Override
    public String getMessage() {
        if (errorType != null) {
            return errorType.toString() + " : " +  super.getMessage();
        } else {
            return super.getMessage();
        }
    }
}
