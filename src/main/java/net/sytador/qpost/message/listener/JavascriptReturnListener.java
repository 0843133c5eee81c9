/*
 * Callbacks for a JavaScript return value and a header height update.
 */
package net.sytador.qpost.message.listener;

public interface JavascriptReturnListener {
    void onJavascriptReturn();
    void setHeaderHeight();
}
