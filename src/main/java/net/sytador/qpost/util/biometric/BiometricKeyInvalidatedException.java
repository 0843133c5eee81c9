/*
 * Checked exception with no message or cause, so callers must declare or catch it.
 */
package net.sytador.qpost.util.biometric;

public class BiometricKeyInvalidatedException extends Exception {
    public BiometricKeyInvalidatedException() {
        super();
    }
}
