package net.sytador.qpost.ui.zxing;

/**
 * Which Intent was the source of the capture request?
 */
enum IntentSource {
    /**
     * Only the set of constants is shown here; nothing in this code gives them numeric meaning
     * beyond their declaration order.
     */
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK, NONE
}
