/*
 * UI operations on the chat list, input box and bottom panels that a chat screen exposes to
 * helpers. Before starting an upload, FileDownloadTask casts its Context to this type and calls
 * goLastPosition(false) only when isVisibleLastMessage(false) reports the newest message on
 * screen, so the list follows a new send without pulling down a reader who has scrolled up.
 */
package net.sytador.qpost.message.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;

public interface ChatUiListener {
    void notifyDataSetChanged();
    void changeAdapterData();
    void setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE type, boolean showSoftInput);
    void setNewMessageLayout(MessageInfo msgInfo, boolean isCountPlus);
    void setCountDown();
    void removeHeaderView();
    void addHeaderView();
    boolean isVisibleLastMessage(boolean isAnimation);
    void goVisibledLastPosition();
    void goLastPosition(boolean isOnlyKeyboardEvent);
    void lastPostionAction(boolean isAnimation, boolean isClick);
    void deleteText(View view);
    void goListSetSelection(int position);
    MessageEditText getMessageView();
    CheckBox getEmoticonImageButton();
    void setContentEnable(boolean isEnable);
    void hideStickerLayout();
    ImageView getMessageOptionBtn();
}
