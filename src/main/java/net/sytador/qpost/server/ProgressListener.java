/*
 * Callback receiving upload progress as a whole percent.
 */
package net.sytador.qpost.server;

public interface ProgressListener {
    void onProgress(int progress);
}
