/*
 * Forwards each framework BiometricPrompt callback to the BiometricCallback given at construction,
 * passing error and help codes and their texts on unchanged.
 */
package net.sytador.qpost.util.biometric;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Hands the framework BiometricPrompt's results (API 28) to the app's BiometricCallback, as
 * BiometricManagerV23 does for the fingerprint path.
 */
public class BiometricCallbackV28 extends BiometricPrompt.AuthenticationCallback {

    private final BiometricCallback biometricCallback;

    public BiometricCallbackV28(BiometricCallback biometricCallback) {
        this.biometricCallback = biometricCallback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        biometricCallback.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        biometricCallback.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The AuthenticationResult and any crypto object it carries are dropped, so the app's
        // callback learns only that authentication succeeded.
        biometricCallback.onAuthenticationSucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        // Reached when a biometric was read but not recognised, which is not an error.
        biometricCallback.onAuthenticationFailed();
    }
}
