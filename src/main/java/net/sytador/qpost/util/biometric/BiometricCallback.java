/*
 * Results of one biometric authentication attempt. There are separate callbacks for an unsupported
 * SDK or device, missing permission, internal errors, failure, help, errors, success, cancellation
 * and an invalidated key.
 */
package net.sytador.qpost.util.biometric;

public interface BiometricCallback {

    void onSdkVersionNotSupported();

    void onBiometricAuthenticationNotSupported();

    void onBiometricAuthenticationNotAvailable();

    void onBiometricAuthenticationPermissionNotGranted();

    void onBiometricAuthenticationInternalError(String error);

    void onAuthenticationFailed();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationError(int errorCode, CharSequence CharSequence);

    void onAuthenticationSucceeded();

    void onAuthenticationCancelled();

    /**
     * Reported separately from onAuthenticationError so the key case can be handled on its own.
     */
    void onBiometricKeyInvalidatedException();

}
