/*
 * Entry point for a biometric check. It runs the device checks through BiometricUtils in a fixed
 * order and reports the first failing one to the callback; otherwise it shows either the platform
 * prompt or the fingerprint dialog from its parent classes. The setters override the default texts
 * set by init(), so call them before authenticate.
 */
package net.sytador.qpost.util.biometric;

import android.content.Context;

public class BiometricManager extends BiometricManagerV28 {

    public BiometricManager(Context context) {
        mContext = context;
        init();
    }

    public void authenticate(BiometricCallback biometricCallback) {
        if (!BiometricUtils.isSdkVersionSupported()) {
            biometricCallback.onSdkVersionNotSupported();
        } else if (!BiometricUtils.isHardwareSupported(mContext) && !BiometricUtils.isFingerprintAvailable(mContext)) {
            biometricCallback.onBiometricAuthenticationNotAvailable();
        } else if (!BiometricUtils.isPermissionGranted(mContext)) {
            biometricCallback.onBiometricAuthenticationPermissionNotGranted();
        } else {
            displayBiometricDialog(biometricCallback);
        }
    }

    private void displayBiometricDialog(BiometricCallback biometricCallback) {
        if (BiometricUtils.isBiometricPromptEnabled()) {
            displayBiometricPromptV28(biometricCallback);
        } else {
            displayBiometricPromptV23(biometricCallback);
        }
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setNegativeButtonText(String mButtonText) {
        this.mButtonText = mButtonText;
    }

    public void setInvalidatedByBiometricEnrolled(boolean invalidatedByBiometricEnrolled) {
        mInvalidatedByBiometricEnrolled = invalidatedByBiometricEnrolled;
    }
}
