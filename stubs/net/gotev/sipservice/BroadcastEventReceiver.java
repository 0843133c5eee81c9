// Stand-in for net.gotev.sipservice.BroadcastEventReceiver (android-sip-service, JitPack only):
// receives the stand-in SIP stack's broadcasts and hands them to the callbacks that subclasses override.
package net.gotev.sipservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class BroadcastEventReceiver extends BroadcastReceiver {

    private boolean registered;

    public void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (BroadcastEventEmitter.BroadcastAction action : BroadcastEventEmitter.BroadcastAction.values()) {
            filter.addAction(BroadcastEventEmitter.getAction(context, action));
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast still queued when the receiver was unregistered is dropped, as Android does.
        if (!registered || intent == null || intent.getAction() == null) {
            return;
        }
        String accountID = intent.getStringExtra(BroadcastEventEmitter.KEY_ACCOUNT_ID);
        int callID = intent.getIntExtra(BroadcastEventEmitter.KEY_CALL_ID, -1);
        if (intent.getAction().equals(BroadcastEventEmitter.getAction(context, BroadcastEventEmitter.BroadcastAction.REGISTRATION))) {
            onRegistration(accountID, pjsip_status_code.valueOf(intent.getStringExtra(BroadcastEventEmitter.KEY_STATUS)));
        } else if (intent.getAction().equals(BroadcastEventEmitter.getAction(context, BroadcastEventEmitter.BroadcastAction.OUTGOING_CALL))) {
            // The video-conference flag is always false in this stub, while the library passes the
            // value carried by the broadcast.
            onOutgoingCall(accountID, callID, intent.getStringExtra(BroadcastEventEmitter.KEY_NUMBER),
                    intent.getBooleanExtra(BroadcastEventEmitter.KEY_VIDEO, false), false);
        } else if (intent.getAction().equals(BroadcastEventEmitter.getAction(context, BroadcastEventEmitter.BroadcastAction.CALL_STATE))) {
            // The local video mute flag is always false here; the library reads it from the
            // broadcast.
            onCallState(accountID, callID,
                    pjsip_inv_state.valueOf(intent.getStringExtra(BroadcastEventEmitter.KEY_STATE)),
                    pjsip_status_code.valueOf(intent.getStringExtra(BroadcastEventEmitter.KEY_STATUS)),
                    intent.getLongExtra(BroadcastEventEmitter.KEY_CONNECT_TIMESTAMP, 0),
                    intent.getBooleanExtra(BroadcastEventEmitter.KEY_LOCAL_HOLD, false),
                    intent.getBooleanExtra(BroadcastEventEmitter.KEY_LOCAL_MUTE, false),
                    false);
        }
    }

    public void onRegistration(String accountID, pjsip_status_code registrationStateCode) {
    }

    public void onIncomingCall(String accountID, int callID, String displayName, String remoteUri, boolean isVideo) {
    }

    public void onOutgoingCall(String accountID, int callID, String number, boolean isVideo, boolean isVideoConference) {
    }

    public void onCallState(String accountID, int callID, pjsip_inv_state callStateCode, pjsip_status_code callStatusCode,
                            long connectTimestamp, boolean isLocalHold, boolean isLocalMute, boolean isLocalVideoMute) {
    }
}
