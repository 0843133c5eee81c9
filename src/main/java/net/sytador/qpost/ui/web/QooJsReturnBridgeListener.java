/*
 * Callback for returning a request code with either a string or a boolean result.
 */
package net.sytador.qpost.ui.web;

public interface QooJsReturnBridgeListener {
    public void returnResult(int requestCode, String returnData);

    public void returnResultForBool(int requestCode, boolean returnData);
}
