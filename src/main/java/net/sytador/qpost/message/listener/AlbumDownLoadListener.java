/*
 * Callback contract for an album download: completion, failure and integer progress updates.
 */
package net.sytador.qpost.message.listener;

public interface AlbumDownLoadListener {
    void onComplete();

    void onFail();

    void onProgress(int progress);
}
