/*
 * Renders an invite message bubble in a chat and handles its buttons. setInviteLayout reads the
 * invite payload from the MessageInfo and picks which controls to show from its invite state. It
 * also wires listeners that change that state, rewrite the message's invite_message JSON and save
 * it through MessageTable. Accepting goes to the server first and records the new state only when
 * the reply reports success. The view then switches to the accepted text, and the hosting screen,
 * if it implements ChatListener, is asked to hide its friend request layout.
 */
package net.sytador.qpost.message.ui.custom_layout.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.DefaultResultInfo;
import net.sytador.qpost.message.data.InviteMessageData;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.QUtil;

public class InviteView extends RelativeLayout {
    private static final String TAG = "CustomLayout";

    /**
     * 해당 Activity
     */
    private Context mContext;
    private ChatRoomManager mRoomManager;

    public InviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (mContext == null)
            mContext = context;

        if (mRoomManager == null)
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
    }

    public InviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteView(Context context) {
        this(context, null);
    }

    /**
     * When the message text is empty nothing is done, not even a visibility change, so the view
     * keeps whatever visibility an earlier bind gave it. With text present but an empty
     * invite_message, the view is hidden.
     */
    public void setInviteLayout(final MessageInfo messageInfo) {
        if (!TextUtils.isEmpty(messageInfo.getMsg())) {
            setVisibility(View.VISIBLE);

            TextView inviteMainTextView = (TextView) findViewById(R.id.invite_main_textview);
            final LinearLayout inviteButtonLayout = (LinearLayout) findViewById(R.id.invite_button_layout);
            final Button inviteEnableIgnoreButton = (Button) findViewById(R.id.invite_enable_ignore_button);
            final Button inviteDisableIgnoreButton = (Button) findViewById(R.id.invite_disable_ignore_button);
            Button inviteAllowButton = (Button) findViewById(R.id.invite_allow_button);
            final TextView inviteAcceptedTextView = (TextView) findViewById(R.id.invite_accepted_textview);

            if (!TextUtils.isEmpty(messageInfo.getInvite_message())) {

                InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();

                inviteMainTextView.setText(inviteMessageData.getMsg());
                // Final so that the accept request, which finishes after this method returns, can
                // use it.
                final String enc_addr_seq_no = inviteMessageData.getEnc_addr_seq_no();

                setVisibility(View.VISIBLE);
                // getInvite_state must be non-null here because equals is called on it. "N" shows
                // the button row with the enable-ignore button and "I" swaps in the disable-ignore
                // button. Any other state hides the buttons and shows the accepted text; for
                // example "A", which the accept flow writes, falls into that branch.
                if (inviteMessageData.getInvite_state().equals("N")) {
                    inviteButtonLayout.setVisibility(View.VISIBLE);
                    inviteEnableIgnoreButton.setVisibility(View.VISIBLE);
                    inviteDisableIgnoreButton.setVisibility(View.GONE);
                    inviteAcceptedTextView.setVisibility(View.GONE);
                } else if (inviteMessageData.getInvite_state().equals("I")) {
                    inviteButtonLayout.setVisibility(View.VISIBLE);
                    inviteEnableIgnoreButton.setVisibility(View.GONE);
                    inviteDisableIgnoreButton.setVisibility(View.VISIBLE);
                    inviteAcceptedTextView.setVisibility(View.GONE);
                } else {
                    inviteButtonLayout.setVisibility(View.GONE);
                    inviteAcceptedTextView.setVisibility(View.VISIBLE);
                }

                inviteEnableIgnoreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetched again at click time, marked "I", serialized with Gson and stored
                        // back as invite_message, so the in-memory message and the database row
                        // agree.
                        InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();
                        inviteMessageData.setInvite_state("I");
                        String jsonString = new Gson().toJson(inviteMessageData);
                        messageInfo.setInvite_message(jsonString);

                        // Passes the invite_message column name and the new JSON, keyed by the
                        // message sequence number converted to a string.
                        MessageTable.updateChatDbMessageInfo(String.valueOf(messageInfo.getMsg_seq()), "invite_message", messageInfo.getInvite_message());

                        // The views switch straight to the "I" layout, which is what a rebind
                        // shows for that state.
                        inviteButtonLayout.setVisibility(View.VISIBLE);
                        inviteEnableIgnoreButton.setVisibility(View.GONE);
                        inviteDisableIgnoreButton.setVisibility(View.VISIBLE);
                        inviteAcceptedTextView.setVisibility(View.GONE);
                    }
                });
                inviteAllowButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server is asked to confirm the invite for enc_addr_seq_no. The local
                        // state changes only after a successful reply, so a failed call leaves the
                        // message as it was.
                        VeldarenAPI.requestServerConfirmInviteFriend(mContext, enc_addr_seq_no, new APIListener<String>() {
                            @Override
                            protected String inBackground(APIModel response) {
                                // Stays null unless every check below passes; onPostExcute treats
                                // null as failure and shows an error dialog.
                                String jsonString = null;
                                if (response != null && response.getResultData() != null) {
                                    DefaultResultInfo data = null;
                                    try {
                                        data = APIManager.getDataArray(response.getResultStr(), DefaultResultInfo.class);
                                        // Success needs a parsed result whose successYn equals
                                        // "Y". Any other value, a null result, or an exception
                                        // thrown while parsing leaves jsonString null.
                                        if (data != null && QUtil.safeEqual(data.successYn, "Y")) {
                                            InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();
                                            // The same steps as the ignore path: write the state
                                            // into the payload, serialize it again, set it on
                                            // messageInfo and save it, here with "A".
                                            inviteMessageData.setInvite_state("A");
                                            jsonString = new Gson().toJson(inviteMessageData);

                                            messageInfo.setInvite_message(jsonString);
                                            MessageTable.updateChatDbMessageInfo(String.valueOf(messageInfo.getMsg_seq()), "invite_message", messageInfo.getInvite_message());
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                return jsonString;
                            }

                            @Override
                            protected void onPostExcute(String jsonString) {
                                // A non-null result hides the buttons and shows the accepted text.
                                // The friend request layout is hidden only when the context
                                // implements ChatListener.
                                if (jsonString != null) {
                                    inviteButtonLayout.setVisibility(View.GONE);
                                    inviteAcceptedTextView.setVisibility(View.VISIBLE);

                                    if (mContext != null && mContext instanceof ChatListener)
                                        ((ChatListener) mContext).hiddenRequestFriendLayout();
                                } else
                                    showDialog(mContext.getString(R.string.invite_allow_fail_message));

                            }
                        });
                    }
                });
            } else
                setVisibility(View.GONE);
        }
    }

    /**
     * Shows nothing when mContext is not an Activity, because the dialog is built from one; the
     * positive button gets a null click handler.
     */
    private void showDialog(String message) {
        Activity activity = null;
        if (mContext instanceof Activity)
            activity = (Activity) mContext;

        if (activity != null)
            CustomDialog.getInstance(activity).Type(CustomDialog.TYPE.ALERT)
                    .Message(message)
                    .PositiveClick(null)
                    .show();
    }
}
