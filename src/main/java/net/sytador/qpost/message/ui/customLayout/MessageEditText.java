/*
 * Message input field. It forwards pre-IME key events to a hosting KeyboardListener and switches
 * between decimal-number and multi-line text input. After cut, copy or paste it tells the chat
 * view model through a delayed "COPY_AND_CUT" action.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;

public class MessageEditText extends AppCompatEditText {


    public MessageEditText(Context context) {
        super(context);
    }

    public MessageEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);


    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The host sees the key before normal handling, but its result is ignored and super still
        // decides.
        if (getContext() instanceof KeyboardListener) {
            ((KeyboardListener) getContext()).onKeyPreIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setNumberType(boolean isNumberType) {
        if (isNumberType) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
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

    private void onCopyAndPasteAction(int delayMillis) {
        postDelayed(() -> {
            // Sends the action only when the hosting activity's view model is a ChatModel.
            if(((ViewModelActivity) QUtil.getSafeContext(getContext())).viewModel instanceof ChatModel) {
                ((ChatModel) ((ViewModelActivity) QUtil.getSafeContext(getContext())).viewModel).action("COPY_AND_CUT");
            }
        }, delayMillis);
    }


}
