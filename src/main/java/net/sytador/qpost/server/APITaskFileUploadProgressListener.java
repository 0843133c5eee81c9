/*
 * Callback that reports file upload progress as an integer value.
 */
package net.sytador.qpost.server;

public interface APITaskFileUploadProgressListener {
    void onProgressUpdate(int progress);
}
