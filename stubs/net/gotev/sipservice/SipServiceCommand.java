// Stand-in for net.gotev.sipservice.SipServiceCommand (android-sip-service over pjsip, a device-level
// voice stack that is not rebuilt here). It keeps the accounts and calls the app sets up and reports
// each command's outcome through BroadcastEventEmitter, so the call code's callbacks run. A call
// connects a second after it is placed. No audio.
package net.gotev.sipservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class SipServiceCommand {

    private static final String TAG = "SipServiceCommand";
    /** How long the far end takes to answer a call. */
    static final long ANSWER_DELAY_MS = 1000;

    private static boolean started;
    private static final Map<String, SipAccountData> accounts = new HashMap<>();
    /** Active calls per account: call id -> connect time. */
    private static final Map<String, TreeMap<Integer, Long>> activeCalls = new HashMap<>();
    private static final Map<String, Boolean> muted = new HashMap<>();

    private SipServiceCommand() {
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized void stop(Context context) {
        for (String accountID : accounts.keySet().toArray(new String[0])) {
            removeAccount(context, accountID);
        }
        started = false;
    }

    /** Registers the account and returns its id; the outcome arrives as a REGISTRATION broadcast. */
    public static synchronized String setAccount(Context context, SipAccountData account, String callQuality) {
        String accountID = account.getIdUri();
        pjsip_status_code status;
        if (!started || isEmpty(account.getHost()) || isEmpty(account.getUsername())) {
            status = pjsip_status_code.PJSIP_SC_FORBIDDEN;
        } else {
            accounts.put(accountID, account);
            activeCalls.put(accountID, new TreeMap<Integer, Long>());
            status = pjsip_status_code.PJSIP_SC_OK;
        }
        Log.d(TAG, "setAccount " + accountID + " quality " + callQuality + " -> " + status);
        new BroadcastEventEmitter(context).registrationState(accountID, status);
        return accountID;
    }

    public static synchronized void removeAccount(Context context, String accountID) {
        hangUpActiveCalls(context, accountID);
        accounts.remove(accountID);
        activeCalls.remove(accountID);
    }

    /**
     * Places a call on the lowest free call slot. It is reported calling at once and connects
     * ANSWER_DELAY_MS later (the far end answering), unless it was hung up meanwhile; no far end is
     * simulated beyond that.
     */
    public static synchronized void makeCall(Context context, String accountID, String numberUri) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls == null) {
            Log.w(TAG, "makeCall on unregistered account " + accountID);
            return;
        }
        int callID = 0;
        while (calls.containsKey(callID)) {
            callID++;
        }
        calls.put(callID, 0L);
        BroadcastEventEmitter emitter = new BroadcastEventEmitter(context);
        emitter.outgoingCall(accountID, callID, numberUri, false);
        emitter.callState(accountID, callID, pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_OK, 0, false, isMuted(accountID));
        final int placed = callID;
        new Handler(Looper.getMainLooper()).postDelayed(() -> connect(context, accountID, placed), ANSWER_DELAY_MS);
    }

    private static synchronized void connect(Context context, String accountID, int callID) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls == null || !calls.containsKey(callID)) {
            return;
        }
        long connectTime = System.currentTimeMillis();
        calls.put(callID, connectTime);
        BroadcastEventEmitter emitter = new BroadcastEventEmitter(context);
        emitter.callState(accountID, callID, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, pjsip_status_code.PJSIP_SC_OK, connectTime, false, isMuted(accountID));
        emitter.callState(accountID, callID, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, connectTime, false, isMuted(accountID));
    }

    /** Ends every active call of the account, each reported as DISCONNECTED. */
    public static synchronized void hangUpActiveCalls(Context context, String accountID) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls == null || calls.isEmpty()) {
            return;
        }
        BroadcastEventEmitter emitter = new BroadcastEventEmitter(context);
        for (Map.Entry<Integer, Long> call : calls.entrySet()) {
            emitter.callState(accountID, call.getKey(), pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                    pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED, call.getValue(), false, isMuted(accountID));
        }
        calls.clear();
        muted.remove(accountID);
    }

    /** Drops a call that this side already saw disconnected, without reporting it again. */
    public static synchronized void mineDisConnect(Context context, String accountID, int callID) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls != null) {
            calls.remove(callID);
        }
    }

    public static synchronized void setCallMute(Context context, String accountID, int callID, boolean mute) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls == null || !calls.containsKey(callID)) {
            return;
        }
        muted.put(accountID, mute);
        new BroadcastEventEmitter(context).callState(accountID, callID, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED,
                pjsip_status_code.PJSIP_SC_OK, calls.get(callID), false, mute);
    }

    public static synchronized void sendDTMF(Context context, String accountID, int callID, String dtmf) {
        TreeMap<Integer, Long> calls = activeCalls.get(accountID);
        if (calls != null && calls.containsKey(callID)) {
            Log.d(TAG, "DTMF " + dtmf + " on call " + callID);
        }
    }

    private static boolean isMuted(String accountID) {
        Boolean mute = muted.get(accountID);
        return mute != null && mute;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
