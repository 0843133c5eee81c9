/*
 * Shows the platform BiometricPrompt with the inherited texts and a cipher from initCipher(). Scan
 * results go through BiometricCallbackV28, and the negative button reports
 * onAuthenticationCancelled; both run on the main executor.
 */
package net.sytador.qpost.util.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

public class BiometricManagerV28 extends BiometricManagerV23 {

    protected void displayBiometricPromptV28(final BiometricCallback biometricCallback) {
        try {
            // When initCipher returns false, nothing is shown and no callback fires; an
            // invalidated key is reported below.
            if (initCipher()) {
                BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(cipher);

                BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(mContext)
                        .setTitle(mTitle)
                        .setSubtitle(mSubTitle)
                        .setDescription(mDescription)
                        .setNegativeButton(mButtonText, mContext.getMainExecutor(), (dialogInterface, i) -> biometricCallback.onAuthenticationCancelled())
                        .build();

                biometricPrompt.authenticate(crypto, new CancellationSignal(), mContext.getMainExecutor(), new BiometricCallbackV28(biometricCallback));
            }
        } catch (BiometricKeyInvalidatedException e) {
            biometricCallback.onBiometricKeyInvalidatedException();
        }
    }
}
