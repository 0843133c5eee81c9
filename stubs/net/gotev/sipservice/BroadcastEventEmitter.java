// Stand-in for net.gotev.sipservice.BroadcastEventEmitter (android-sip-service, JitPack only):
// sends the stand-in SIP stack's events as broadcasts inside this app, for BroadcastEventReceiver.
package net.gotev.sipservice;

import android.content.Context;
import android.content.Intent;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class BroadcastEventEmitter {

    /**
     * Only three actions exist here, so no incoming-call broadcast is ever sent and
     * BroadcastEventReceiver.onIncomingCall never runs; the library also broadcasts incoming
     * calls.
     */
    public enum BroadcastAction {
        REGISTRATION,
        OUTGOING_CALL,
        CALL_STATE
    }

    static final String KEY_ACCOUNT_ID = "account_id";
    static final String KEY_CALL_ID = "call_id";
    static final String KEY_STATE = "state";
    static final String KEY_STATUS = "status";
    static final String KEY_NUMBER = "number";
    static final String KEY_CONNECT_TIMESTAMP = "connect_timestamp";
    static final String KEY_LOCAL_HOLD = "local_hold";
    static final String KEY_LOCAL_MUTE = "local_mute";
    static final String KEY_VIDEO = "video";

    private final Context context;

    public BroadcastEventEmitter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static String getAction(Context context, BroadcastAction action) {
        return context.getPackageName() + "." + action.name();
    }

    void registrationState(String accountID, pjsip_status_code status) {
        send(newIntent(BroadcastAction.REGISTRATION)
                .putExtra(KEY_ACCOUNT_ID, accountID)
                .putExtra(KEY_STATUS, status.name()));
    }

    void outgoingCall(String accountID, int callID, String number, boolean isVideo) {
        send(newIntent(BroadcastAction.OUTGOING_CALL)
                .putExtra(KEY_ACCOUNT_ID, accountID)
                .putExtra(KEY_CALL_ID, callID)
                .putExtra(KEY_NUMBER, number)
                .putExtra(KEY_VIDEO, isVideo));
    }

    void callState(String accountID, int callID, pjsip_inv_state state, pjsip_status_code status,
                   long connectTimestamp, boolean isLocalHold, boolean isLocalMute) {
        send(newIntent(BroadcastAction.CALL_STATE)
                .putExtra(KEY_ACCOUNT_ID, accountID)
                .putExtra(KEY_CALL_ID, callID)
                .putExtra(KEY_STATE, state.name())
                .putExtra(KEY_STATUS, status.name())
                .putExtra(KEY_CONNECT_TIMESTAMP, connectTimestamp)
                .putExtra(KEY_LOCAL_HOLD, isLocalHold)
                .putExtra(KEY_LOCAL_MUTE, isLocalMute));
    }

    private Intent newIntent(BroadcastAction action) {
        return new Intent(getAction(context, action)).setPackage(context.getPackageName());
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
    }
}
