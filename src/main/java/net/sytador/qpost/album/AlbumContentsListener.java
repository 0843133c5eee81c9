/*
 * Callbacks for album loading: progress with a completion flag, a loaded batch with its successful
 * paths, or failure.
 */
package net.sytador.qpost.album;

import java.util.ArrayList;

import net.sytador.qpost.message.data.QAlbumImageInfo;

public interface AlbumContentsListener {

    void progressState(int curProgress, boolean isComplete);

    void onLoadImage(String keyStr, ArrayList<QAlbumImageInfo> successPathList);

    void failLoadImage(String keyStr);

}
