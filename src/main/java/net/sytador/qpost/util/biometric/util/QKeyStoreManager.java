/*
 * Encrypts and decrypts strings with keys held in the Android keystore, and picks the scheme by
 * API level: from API 23 an AES/CBC key under ALIAS_SYTADOR, below it an RSA key pair under
 * ALIAS_SYTADOR_RSA. encryptWithSytador and decryptWithSytador create the needed key on first use
 * and reuse it afterwards, so data stays readable until removeKey deletes that alias.
 * getBiometricKeyStore hands out a separate AES key under ALIAS_FINGERPRINT that needs user
 * authentication. encryptAESwithKey encrypts with a caller-supplied key outside the keystore.
 */
package net.sytador.qpost.util.biometric.util;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import net.sytador.qpost.util.biometric.AuthData;

public class QKeyStoreManager {

    /**
     * The provider name passed to KeyStore, KeyGenerator and KeyPairGenerator, so keys are created
     * and looked up inside the Android keystore.
     */
    public final static String ANDROID_KEY_STORE = "AndroidKeyStore";
    public final static String ALIAS_FINGERPRINT = "sytador_fingerprint";

    /**
     * Created on the first getInstance call and then reused.
     */
    private static QKeyStoreManager sInstance;
    /**
     * Loaded once in the constructor and replaced by removeKey; the two AES key getters read from
     * it, while getRsaKeyEntry opens its own instance.
     */
    private KeyStore mKeyStore;
    private final String ALIAS_SYTADOR = "sytador_personal_info";
    private final String ALIAS_SYTADOR_RSA = "sytador_personal_info_rsa";
    public final String ALGORITHM_SPEC_RSA = "RSA/ECB/PKCS1Padding";
    private String ALGORITHM_SPEC_AES = "AES/CBC/PKCS7Padding";

    public static QKeyStoreManager getInstance() {
        if (sInstance == null) {
            sInstance = new QKeyStoreManager();
        }
        return sInstance;
    }

    /**
     * load(null) is needed before the Android keystore can be queried. If getInstance throws,
     * mKeyStore stays null, so both key getters return null and removeKey does nothing.
     */
    private QKeyStoreManager(){
        try {
            mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            mKeyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the key under ALIAS_FINGERPRINT. On first use it generates that key as an
     * AES/CBC/PKCS7 key that can only be used after the user authenticates.
     * NoSuchProviderException and InvalidAlgorithmParameterException reach the caller as new
     * instances without a message.
     */
    public SecretKey getBiometricKeyStore() throws Exception{
        SecretKey secretKey = null;
        KeyGenerator keyGenerator = null;
        if(mKeyStore!= null) {
            // 키를 획득한다.
            secretKey = (SecretKey) mKeyStore.getKey(ALIAS_FINGERPRINT, null);
            if (secretKey == null) {

                try {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchProviderException e) {
                    throw new NoSuchProviderException();
                }

                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ALIAS_FINGERPRINT,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // From API 24 the key is invalidated when a new biometric is enrolled; using it
                // after that fails with KeyPermanentlyInvalidatedException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                try {
                    keyGenerator.init(builder.build());
                } catch(InvalidAlgorithmParameterException e) {
                    throw new InvalidAlgorithmParameterException();
                }
                // 키를 생성하고 반환한다.
                secretKey = keyGenerator.generateKey();
            }
        }
        return secretKey;
    }

    /**
     * Returns the AES key under ALIAS_SYTADOR and creates it, with no user-authentication
     * requirement, when it is absent. Reusing the stored key is what lets decryptAES read data
     * that encryptAES wrote earlier.
     */
    private SecretKey getSecretKey() throws Exception {
        SecretKey secretKey = null;
        KeyGenerator keyGenerator = null;
        if(mKeyStore!= null){
            // 키를 획득한다.
            secretKey = (SecretKey) mKeyStore.getKey(ALIAS_SYTADOR, null);
            if (secretKey == null) {
                // 키를 생성한다.
                // 키 생성기 생성
                try {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchProviderException e) {
                    e.printStackTrace();
                }
                // 키 생성하기 위한 매개변수를 설정한다.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ALIAS_SYTADOR,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                try {
                    keyGenerator.init(builder.build());
                } catch(InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                }
                // 키를 생성하고 반환한다.
                secretKey = keyGenerator.generateKey();

            }
        }
        return secretKey;
    }

    /**
     * Deletes only when the alias exists, so removing an absent alias does nothing. After
     * ALIAS_SYTADOR or ALIAS_SYTADOR_RSA is deleted, earlier ciphertext can no longer be
     * decrypted, and the next encrypt creates a fresh key.
     */
    public void removeKey(String alias) {
        if(mKeyStore!= null) {
            try {
                mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
                mKeyStore.load(null);
                if (mKeyStore.containsAlias(alias)) {
                    mKeyStore.deleteEntry(alias);
                }
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String decryptWithSytador(Context context, String iv, String msg){
        String resultData = null;
        try {
            // KeyGenParameterSpec and keystore AES keys need API 23, so older devices use the RSA
            // pair and iv is ignored. Both paths catch their own exceptions and return "", so ""
            // means either a failure or an empty plaintext.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resultData = decryptAES(iv, msg);
            }else{
                resultData = decryptRSA(context, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * Returns null if encryption throws. Otherwise it returns an AuthData built from the Base64 IV
     * (empty for RSA), the Base64 ciphertext and loadDate; the IV is needed again for decryption.
     */
    public AuthData encryptWithSytador(Context context, String msg, long loadDate){
        AuthData authData = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                authData = encryptAES(msg, loadDate);
            }else{
                authData = encryptRSA(context, msg, loadDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authData;
    }

    /**
     * RSA/ECB/PKCS1Padding encrypts a single block, so the UTF-8 bytes of msg must fit within the
     * modulus size minus 11 padding bytes. Otherwise doFinal throws and encryptWithSytador returns
     * null.
     */
    private AuthData encryptRSA(Context context, String msg, long loadDate) throws Exception {
        byte[] secret = msg.getBytes("UTF-8");
        Cipher inputCipher = Cipher.getInstance(ALGORITHM_SPEC_RSA);
        // Encrypts with the public key from the pair's self-signed certificate, so only the
        // private key used in decryptRSA reverses it.
        inputCipher.init(Cipher.ENCRYPT_MODE, getRsaKeyEntry(context).getCertificate().getPublicKey());
        byte[] encrypted = inputCipher.doFinal(secret);

        // RSA in ECB mode takes no IV, so the IV slot is the empty string.
        return new AuthData("", new String(Base64.encode(encrypted, Base64.DEFAULT)), loadDate);
    }

    private AuthData encryptAES(String msg, long loadDate) throws Exception {

        SecretKey secretKey = getSecretKey();
        Cipher cipher = Cipher.getInstance(ALGORITHM_SPEC_AES);
        // No IV is passed, so the cipher picks one itself, and the same IV must be supplied to
        // decryptAES.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // Base64.DEFAULT inserts line breaks, and Base64.decode with DEFAULT in decryptAES accepts
        // them.
        String iv = new String(Base64.encodeToString( cipher.getIV(),Base64.DEFAULT));
        byte[] encryption = cipher.doFinal(msg.getBytes("UTF-8"));
        String encString = Base64.encodeToString(encryption, Base64.DEFAULT);

        return new AuthData(iv, encString, loadDate);
    }

    /*
    * 다른 키로 암호화 해야 될 때는 키값을 따로 관리 해야 됨.
     */
    public String encryptAESwithKey(String msg, String key) throws Exception {

        String result = "";
        // The key must be at least 16 characters, or substring throws. Those 16 characters must
        // also encode to exactly 16 bytes, or init rejects the IV.
        byte[] iv = key.substring(0,16).getBytes();//iv 값은 키 값의 앞 16개 값 사용
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // The bytes of the whole key string, in Android's default UTF-8, become the AES key, so
        // they must total 16, 24 or 32 bytes. For example, a 32-character ASCII key gives AES-256,
        // with its first 16 characters as the IV.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance(ALGORITHM_SPEC_AES);
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);

        byte[] encrypted = cipher.doFinal(msg.getBytes("UTF-8"));

        // NO_WRAP yields a single line without newlines, unlike the DEFAULT encoding used in
        // encryptAES.
        result = Base64.encodeToString(encrypted,Base64.NO_WRAP);

        return result;
    }


    /**
     * Reverses encryptAES: it decodes the Base64 IV and ciphertext, decrypts them with the
     * ALIAS_SYTADOR key and reads the result as UTF-8. Any exception, such as bad Base64 or a
     * padding error, is printed and yields "".
     */
    private String decryptAES(String iv, String msg) {

        String resultData = "";
        try {

            SecretKey secretKey = getSecretKey();

            Cipher cipher = Cipher.getInstance(ALGORITHM_SPEC_AES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
            byte[] decryptResult = cipher.doFinal(Base64.decode(msg, Base64.DEFAULT));
            resultData = new String(decryptResult, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * On first use it generates an RSA pair whose self-signed certificate has subject
     * CN=sytador_personal_info_rsa and serial 1, valid from now for one year. Later calls find the
     * alias and return the existing entry, so the certificate keeps the dates from its first
     * creation.
     */
    private KeyStore.PrivateKeyEntry getRsaKeyEntry(Context context) throws Exception{
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        if(!keyStore.containsAlias(ALIAS_SYTADOR_RSA)) {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 1);

            // KeyPairGeneratorSpec.Builder needs a Context, which is why the encrypt and decrypt
            // entry points take one.
            KeyPairGeneratorSpec keyPairGeneratorSpec =
                    new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(ALIAS_SYTADOR_RSA)
                            .setSubject(new X500Principal("CN=" + ALIAS_SYTADOR_RSA))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
            keyPairGenerator.initialize(keyPairGeneratorSpec);
            keyPairGenerator.generateKeyPair();
        }
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS_SYTADOR_RSA, null);
    }

    /**
     * Reverses encryptRSA with the private key; any exception is printed and yields "".
     */
    public String decryptRSA(Context context, String msg) {
        String resultData = "";
        try {

            KeyStore.PrivateKeyEntry encryptionKey = getRsaKeyEntry(context);
            Cipher output = Cipher.getInstance(ALGORITHM_SPEC_RSA);
            output.init(Cipher.DECRYPT_MODE, encryptionKey.getPrivateKey());
            byte[] decrypt = output.doFinal(Base64.decode(msg.getBytes("UTF-8"), Base64.DEFAULT));
            // Without a charset, new String uses the platform default, which is UTF-8 on Android
            // and matches the encoding used in encryptRSA.
            resultData = new String(decrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }
}
