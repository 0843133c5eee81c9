/*
 * Fingerprint flow for older devices, plus state shared with the subclasses. init() fills the
 * dialog texts from localized strings, and initCipher() prepares an AES/CBC cipher from the
 * key-store key. displayBiometricPromptV23 then starts a FingerprintManagerCompat scan with that
 * cipher while a BiometricDialog is shown. Scan events update the dialog's status line and are
 * forwarded to the caller's BiometricCallback, and the dialog closes after success or lockout. A
 * permanently invalidated key is reported through onBiometricKeyInvalidatedException, and
 * isChangedBiometricAuth uses the same signal to detect changed enrolments.
 */
package net.sytador.qpost.util.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import net.sytador.qpost.R;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.biometric.util.QKeyStoreManager;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class BiometricManagerV23 {

    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS_FINGERPRINT = "sytador_fingerprint";
    public static final String ALIAS_PERSONAL_INFO = "sytador_personal_info";
    // Fixed plaintext that is encrypted after a successful scan only to prove the authorized
    // cipher can be used; the ciphertext is discarded.
    private static final String SECRET_MSG = "sytador_msg";

    protected Context mContext;
    // The same signal is handed to the dialog as well as to the scan.
    private CancellationSignal mCancellationSignal;
    // Null until the first V23 prompt, so dismissDialog and updateStatus do nothing before then.
    private BiometricDialog biometricDialog;
    protected Cipher cipher;
    protected FingerprintManagerCompat.CryptoObject cryptoObject;
    protected String mTitle;
    protected String mSubTitle;
    protected String mDescription;
    protected String mButtonText;
    protected boolean mInvalidatedByBiometricEnrolled;

    protected void init() {
        // By default an API 26 block-size failure is treated as a changed enrolment;
        // setInvalidatedByBiometricEnrolled can turn that off.
        mInvalidatedByBiometricEnrolled = true;
        initDialog();
    }

    private void initDialog() {
        mTitle = MultilangUtil.getMultiLang(R.string.app_name);
        mSubTitle = MultilangUtil.getMultiLang(R.string.biometric_auth_sub_title);
        mDescription = MultilangUtil.getMultiLang(R.string.biometric_auth_description);
        mButtonText = MultilangUtil.getMultiLang(R.string.cancel);
    }

    protected void displayBiometricPromptV23(final BiometricCallback biometricCallback) {
        try {
            // A false result means the cipher could not be prepared for a reason other than the
            // key, and the method returns without any callback.
            if (!initCipher()) {
                return;
            }
        } catch (BiometricKeyInvalidatedException e) {
            biometricCallback.onBiometricKeyInvalidatedException();
            return;
        }

        cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
        mCancellationSignal = new CancellationSignal();
        // The scan starts before the dialog is built, and the same cancellation signal is given to
        // both.
        FingerprintManagerCompat.from(mContext).authenticate(cryptoObject, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                updateStatus(String.valueOf(errString));
                biometricCallback.onAuthenticationError(errMsgId, errString);
                // On temporary or permanent lockout the dialog stays up for 1000 ms showing the
                // error text, then closes.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    new Handler().postDelayed(() -> dismissDialog(), 1000);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                updateStatus(String.valueOf(helpString));
                biometricCallback.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                Cipher cipher = result.getCryptoObject().getCipher();
                try {
                    if (cipher != null) {
                        // Using the cipher confirms the key still works; a failure here is
                        // reported below as either a key change or an authentication failure.
                        cipher.doFinal(SECRET_MSG.getBytes());
                    }
                    biometricCallback.onAuthenticationSucceeded();
                } catch (Exception e) {
                    // API 26 단말에서 IllegalBlockSizeException 이 발생한 경우만 지문 정보 변경으로 처리
                    if (e instanceof IllegalBlockSizeException && mInvalidatedByBiometricEnrolled && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        biometricCallback.onBiometricKeyInvalidatedException();
                    } else {
                        biometricCallback.onAuthenticationFailed();
                    }
                }
                // This closes the dialog whether or not the cipher check passed.
                dismissDialog();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected finger only updates the status and notifies the caller; the dialog is
                // not dismissed here.
                updateStatus(MultilangUtil.getMultiLang(R.string.biometric_auth_failed));
                biometricCallback.onAuthenticationFailed();
            }

        }, null);

        displayBiometricDialog(biometricCallback);
    }

    public void dismissDialog() {
        if (biometricDialog != null) {
            biometricDialog.dismiss();
        }
    }

    private void displayBiometricDialog(final BiometricCallback biometricCallback) {
        biometricDialog = new BiometricDialog(mContext, biometricCallback);
        biometricDialog.setTitle(mTitle);
        biometricDialog.setSubTitle(mSubTitle);
        biometricDialog.setDescription(mDescription);
        biometricDialog.setNegativeButtonText(mButtonText);
        biometricDialog.setCancellation(mCancellationSignal);
        biometricDialog.show();
    }

    private void updateStatus(String status) {
        if (biometricDialog != null) {
            biometricDialog.updateStatus(status);
        }
    }

    // Returns true when the cipher is ready, and false when the transformation or provider is
    // unavailable or the key parameters are rejected. It throws BiometricKeyInvalidatedException
    // for a permanently invalidated key and for any other failure while loading or using the key.
    protected boolean initCipher() throws BiometricKeyInvalidatedException {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return false;
        }

        try {
            SecretKey secretKey = QKeyStoreManager.getInstance().getBiometricKeyStore();
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            throw new BiometricKeyInvalidatedException();
        } catch (Exception e) {
            if (e instanceof InvalidAlgorithmParameterException || e instanceof NoSuchProviderException) {
                return false;
            } else {
                e.printStackTrace();
                throw new BiometricKeyInvalidatedException();
            }
        }
    }

    // Returns true only when initCipher throws; a false result from initCipher is read as
    // unchanged.
    public boolean isChangedBiometricAuth() {
        try {
            initCipher();
        } catch (BiometricKeyInvalidatedException e) {
            return true;
        }

        return false;
    }

}
