/*
 * Lets emoticon panels reach the chat screen's message list view and include layout, and show or
 * hide the sticker or secretcon layout for a chosen emoticon.
 */
package net.sytador.qpost.message.listener;

import android.content.Context;
import android.widget.LinearLayout;

import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.ui.custom_layout.MessageListView;

public interface EmoticonListener {
    MessageListView getChatCustomListView();
    LinearLayout getIncludeLayout();
    void setIsShowStickerLayout(Context mContext, boolean isShow, EmoticonImageInfo info);
    boolean isUseQlistContent();
    void setIsShowSecretconLayout(Context mContext, boolean isShow, EmoticonImageInfo info);
}
