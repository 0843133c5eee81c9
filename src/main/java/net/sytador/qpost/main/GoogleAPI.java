package net.sytador.qpost.main;

import android.app.Activity;

/**
 * Plain stand-in for the Google sign-in that the sign-in screen offers (a sign-in service is not
 * rebuilt here). No Google account is signed in on this device: signCheck reports nothing, so
 * the screen stays where it is, and signOut only tells its listener that it is done.
 */
public class GoogleAPI {

    /** Receives a signed-in Google account: sign-in type, account id, email, display name, count. */
    public interface SignCheckListener {
        void onSignCheck(String type, String id, String email, String nickname, int count);
    }

    public void signCheck(Activity activity, boolean isSilent, SignCheckListener listener) {
    }

    public void signOut(Activity activity, Runnable listener) {
        if (listener != null) listener.run();
    }
}
