/*
 * Shows queued call-failure notices in one reusable dialog, one notice at a time. addMsg builds a
 * notice from a string resource with the name in bold, drops it if the same text is already
 * queued, and shows the dialog if it is hidden. The timer action registered under id 2 and the
 * confirm button both call deleteMsg. deleteMsg removes the notice on screen and then either shows
 * another queued one or closes the dialog. Any dismiss empties the queue, so the next addMsg
 * starts fresh.
 */
package net.sytador.qpost.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.ActionTimer;

public class CallFailedDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;

    private TextView messageView;
    private TextView stateView;

    /**
     * Both maps are created lazily by addMsg. duplecateMap holds the plain text of each queued
     * notice so duplicates are found by text, and msgData maps each styled notice to its state
     * line.
     */
    private HashMap<String, String> duplecateMap;
    private HashMap<SpannableStringBuilder, String> msgData;
    /**
     * The notice on screen, set by showDialog and removed from both maps by deleteMsg.
     */
    private SpannableStringBuilder currentKey;

    public CallFailedDialog(Context context) {
        mContext = context;

        LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.Thema_Dialog);
        View view = lf.inflate(R.layout.call_fail_dialog_white, null);
        dialog.setContentView(view);
        // Cancelling goes through dismissDialog, which in turn fires the dismiss listener below.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // msgData becomes non-null only in addMsg, which also creates duplecateMap, so
                // clearing both here cannot hit a null map.
                if (msgData != null && !msgData.isEmpty()) {
                    msgData.clear();
                    duplecateMap.clear();
                }
            }
        });

        messageView = (TextView) view.findViewById(R.id.dialog_msg);
        stateView = (TextView) view.findViewById(R.id.state_text_view);

        Button closeBtn = (Button) view.findViewById(R.id.confirm_btn);
        closeBtn.setOnClickListener(this);

        Button exitBtn = (Button) view.findViewById(R.id.close_btn);
        exitBtn.setOnClickListener(this);

        // When the timer fires, the current notice is dropped just as if confirm were pressed.
        ActionTimer.getInstance().addAction(2, new ActionTimer.ActionTimerListener() {

            @Override
            public void action(Message msg) {
                deleteMsg();
            }
        });
    }

    public void addMsg(String name, String state) {
        if (duplecateMap == null) {
            duplecateMap = new HashMap<String, String>();
        }

        if (msgData == null) {
            msgData = new HashMap<SpannableStringBuilder, String>();
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // name must be non-null and must appear in the formatted text, since its position and
        // length bound the bold span.
        String msg = String.format(mContext.getString(R.string.call_failed_notice), name);
        int startIndex = msg.indexOf(name);

        sb.append(msg);
        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The check uses the plain text, so a name already queued adds nothing and leaves the
        // timer as it is.
        if (!duplecateMap.containsKey(sb.toString())) {
            msgData.put(sb, state);
            duplecateMap.put(sb.toString(), sb.toString());

            if (dialog != null && !dialog.isShowing()) {
                showDialog();
            }

            // With two or more queued, removeActionCall(2) is called instead of starting the
            // 3-second delay.
            if (msgData.size() == 1) {
                // 첫 메시지일 때만 타이머 설정
                ActionTimer.getInstance().action(2, 3 * 1000, false);
            } else {
                ActionTimer.getInstance().removeActionCall(2);
            }
        }
    }

    private void showDialog() {
        SpannableStringBuilder msg = null;
        String state = null;

        if (msgData != null && !msgData.isEmpty()) {
            // HashMap keys have no fixed order, so the notice shown next is not necessarily the
            // oldest.
            Iterator<SpannableStringBuilder> iterator = msgData.keySet().iterator();

            // 대기중이던 메시지 하나를 꺼냄.
            if (iterator.hasNext()) {
                msg = iterator.next();
                state = msgData.get(msg);
            }

            currentKey = msg;

            messageView.setText(msg);
            stateView.setText(state);

            if (dialog != null && !dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    private void deleteMsg() {
        if (msgData == null || msgData.isEmpty()) {
            dismissDialog();
            return;
        }

        // Removes the shown notice; any remaining one is displayed, and an empty queue closes the
        // dialog.
        msgData.remove(currentKey);
        duplecateMap.remove(currentKey.toString());

        if (msgData.isEmpty()) {
            dismissDialog();
        } else {
            showDialog();
        }
    }

    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismissDialog();
                break;
            case R.id.confirm_btn:
                deleteMsg();
                break;
        }
    }
}
