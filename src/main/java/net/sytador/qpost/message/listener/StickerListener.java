/*
 * Passes the chosen sticker's data to a host and fetches the host's included LinearLayout.
 */
package net.sytador.qpost.message.listener;

import android.widget.LinearLayout;

import net.sytador.qpost.message.data.StickerImageInfo;

public interface StickerListener {
    void setStickerLayout(StickerImageInfo stickerData);

    LinearLayout getIncludeLayout();
}
