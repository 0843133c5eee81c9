/*
 * Adapts BiometricCallback to four abstract hooks (cancelled, succeeded, lockout failure and key
 * invalidation) and leaves every other callback empty.
 */
package net.sytador.qpost.util.biometric;

import android.hardware.fingerprint.FingerprintManager;

/**
 * 간단한 구현을 위하여 BiometricCallback의 callback method중 msg를 제외하여 추상화 처리한다.
 */
public abstract class BiometricSimpleListener implements BiometricCallback {

    /**
     * Set by whichever of the four hooks fires first; the shown methods never clear it, so a
     * listener instance delivers at most one hook result.
     */
    protected boolean isOneTimeCallback = false;

    @Override
    public void onSdkVersionNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {

    }

    @Override
    public void onAuthenticationCancelled() {
        if (!isOneTimeCallback) {
            onCancelled();
            isOneTimeCallback = true;
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        if (!isOneTimeCallback) {
            onSucceeded();
            isOneTimeCallback = true;
        }
    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only temporary and permanent lockout reach onFailed; other error codes are ignored, as
        // are single failed attempts in onAuthenticationFailed.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
            if (!isOneTimeCallback) {
                onFailed(errorCode);
                isOneTimeCallback = true;
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {

    }

    @Override
    public void onBiometricKeyInvalidatedException() {
        // A changed enrolment counts as the single outcome, so a later success on the same
        // listener is not reported.
        if (!isOneTimeCallback) {
            onBiometricChanged();
            isOneTimeCallback = true;
        }
    }

    public abstract void onCancelled();

    public abstract void onSucceeded();

    public abstract void onFailed(int errorCode);

    public abstract void onBiometricChanged();
}
