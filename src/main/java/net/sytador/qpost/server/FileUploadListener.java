/*
 * Callback receiving an upload's result text and its HTTP status code.
 */
package net.sytador.qpost.server;

public interface FileUploadListener {
    public abstract void onPost(String result, int statusCode);
}
