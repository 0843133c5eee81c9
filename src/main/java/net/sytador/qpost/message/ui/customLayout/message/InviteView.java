/*
 * Shows a friend-invite card inside a chat message and keeps its state in step with the server and
 * the local message table. setInviteLayout reads the invite JSON carried by a MessageInfo, chooses
 * which buttons or the accepted label to show from the invite state code, and wires the ignore and
 * allow buttons. Both buttons rewrite the state in the MessageInfo, serialize it back to JSON with
 * Gson and persist it through MessageTable keyed by msg_seq. Allowing also calls the server first
 * and only changes state when it reports success. Failures surface through an alert dialog.
 */
package net.sytador.qpost.message.ui.customLayout.message;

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
     * Set once from the constructor context; it is used both to show the failure dialog and, when
     * it implements ChatListener, to hide the friend-request layout after a successful accept.
     */
    private Context mContext;

    private ChatRoomManager mRoomManager;

    /**
     * The one- and two-argument constructors both delegate here, so context capture and the
     * room-manager lookup happen exactly once per instance.
     */
    public InviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (mContext == null) {
            mContext = context;
        }
        if (mRoomManager == null) {
            // This is read from the app singleton at construction time, so the Veldaren instance must
            // already exist when the view is inflated.
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }
    }

    public InviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteView(Context context) {
        this(context, null);
    }

    /**
     * 실제 레이아웃을 채우는 부분
     */
    public void setInviteLayout(final MessageInfo messageInfo) {

        // Returns when the message text is null or empty, leaving the view's current visibility
        // and button listeners exactly as they were.
        if (!TextUtils.isEmpty(messageInfo.getMsg()) == false) {
            return;
        }

        setVisibility(View.VISIBLE);

        TextView inviteMainTextView = (TextView) findViewById(R.id.invite_main_textview);

        LinearLayout inviteButtonLayout = (LinearLayout) findViewById(R.id.invite_button_layout);
        final Button inviteEnableIgnoreButton = (Button) findViewById(R.id.invite_enable_ignore_button);
        final Button inviteDisableIgnoreButton = (Button) findViewById(R.id.invite_disable_ignore_button);
        final Button inviteAllowButton = (Button) findViewById(R.id.invite_allow_button);

        final TextView inviteAcceptedTextView = (TextView) findViewById(R.id.invite_accepted_textview);

        // The card is only built when the message carries invite JSON; otherwise the whole view is
        // hidden in the final else branch.
        if (!TextUtils.isEmpty(messageInfo.getInvite_message())) {


            final InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();

            inviteMainTextView.setText(inviteMessageData.getMsg());

            final String enc_addr_seq_no = inviteMessageData.getEnc_addr_seq_no();
            setVisibility(View.VISIBLE);

            // State codes map to layouts: "N" shows the button row with the enable-ignore button,
            // "I" shows it with the disable-ignore button instead, and any other value, such as
            // "A" written after a successful allow, hides the row and shows the accepted text.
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

            // Ignoring is purely local: it writes state "I" into the invite data, serializes it
            // back into invite_message, stores that column for this msg_seq, and switches the
            // buttons to the "I" layout without any server call.
            inviteEnableIgnoreButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();
                    inviteMessageData.setInvite_state("I");

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(inviteMessageData);
                    messageInfo.setInvite_message(jsonString);
                    MessageTable.updateChatDbMessageInfo(String.valueOf(messageInfo.getMsg_seq()), "invite_message", messageInfo.getInvite_message());
                    inviteButtonLayout.setVisibility(View.VISIBLE);
                    inviteEnableIgnoreButton.setVisibility(View.GONE);
                    inviteDisableIgnoreButton.setVisibility(View.VISIBLE);
                    inviteAcceptedTextView.setVisibility(View.GONE);

                }
            });
            inviteAllowButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request uses the encrypted address sequence number captured when the
                    // layout was bound, not a value re-read at click time.
                    VeldarenAPI.requestServerConfirmInviteFriend(enc_addr_seq_no, new APIListener<String>() {

                        // Returns the updated invite JSON only when the response parses and
                        // successYn equals "Y"; a null result, missing data, a non-success flag or
                        // any exception thrown while parsing or saving all yield null, which the
                        // next step treats as failure.
                        @Override
                        protected String inBackground(APIModel result) {
                            String jsonString = null;
                            if (result != null && result.getResultData() != null) {
                                try {
                                    DefaultResultInfo data = APIManager.getDataArray(result.getResultStr(), DefaultResultInfo.class);
                                    if (data != null && QUtil.safeEqual(data.successYn, "Y")) {
                                        //success api

                                        InviteMessageData inviteMessageData = messageInfo.getInviteMessageData();
                                        // State "A" is neither "N" nor "I", so a later rebind of
                                        // this message falls into the accepted branch.
                                        inviteMessageData.setInvite_state("A");

                                        Gson gson = new Gson();
                                        jsonString = gson.toJson(inviteMessageData);
                                        messageInfo.setInvite_message(jsonString);
                                        MessageTable.updateChatDbMessageInfo(String.valueOf(messageInfo.getMsg_seq()), "invite_message", messageInfo.getInvite_message());
                                    }
                                } catch (Exception e) {
                                    //nothing
                                }
                            }

                            return jsonString;
                        }


                        // A non-null value means the accept succeeded: the buttons give way to the
                        // accepted label and a ChatListener host is told to hide its
                        // friend-request layout; null shows the failure alert instead.
                        @Override
                        protected void onPostExcute(String jsonData) {
                            if (jsonData != null) {
                                inviteButtonLayout.setVisibility(View.GONE);
                                inviteAcceptedTextView.setVisibility(View.VISIBLE);

                                if (mContext != null && mContext instanceof ChatListener) {
                                    ((ChatListener) mContext).hiddenRequestFriendLayout();
                                }

                            } else {
                                showDialog(mContext.getString(R.string.invite_allow_fail_message));
                            }
                        }
                    });
                }
            });
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The alert needs an Activity context; with any other context the message is dropped and
     * nothing is shown.
     */
    private void showDialog(String msg) {
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity != null) {
            CustomDialog.getInstance(activity).Type(CustomDialog.TYPE.ALERT).Message(msg).PositiveClick(null).show();
        }
    }
}
