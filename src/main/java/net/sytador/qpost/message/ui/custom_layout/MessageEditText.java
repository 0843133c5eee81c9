/*
 * An EditText that passes key events to its hosting context before the input method sees them,
 * when that context implements KeyboardListener. It also reports cut, copy and paste menu actions
 * to the chat room manager before the default handling runs. The manager is looked up once from
 * the Veldaren singleton and then reused.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.message.manager.ChatRoomManager;

public class MessageEditText extends EditText {
    private ChatRoomManager mRoomManager;

    public MessageEditText(Context context) {
        super(context);
    }

    public MessageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Forward the key event to the listener before the IME handles it.
        if (getContext() instanceof KeyboardListener) {
            ((KeyboardListener)getContext()).onKeyPreIme(keyCode, event);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Cut and copy pass 500 as the delay and paste passes 10. In every case the result of the
        // default handling is returned, and any other menu id skips the manager.
        switch (id) {
            case android.R.id.cut:
                onCopyAndPasteAction(500);
                break;
            case android.R.id.copy:
                onCopyAndPasteAction(500);
                break;
            case android.R.id.paste:
                onCopyAndPasteAction(10);
                break;
        }

        return super.onTextContextMenuItem(id);
    }

    private void onCopyAndPasteAction(int delay) {
        if (mRoomManager == null) {
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }

        mRoomManager.sendHandleCopyAndCut(delay);
    }
}
