/*
 * Keeps the application context, a CipherFactory and the current cipher; the cipher stays null
 * until something assigns an unlocked one.
 */
package securestorage;

import android.content.Context;

import javax.crypto.Cipher;

/** Secure storage whose cipher exists only once a biometric prompt has unlocked one. */
public final class SecureStorage {

    public final Context appContext;
    public final CipherFactory cipherFactory = new CipherFactory();
    public Cipher cipher;

    public SecureStorage(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static final class CipherFactory {

        /** The storage cipher is the unlocked one; a still locked cipher throws IllegalStateException. */
        public Cipher createCipher(Context context, Cipher unlocked) {
            // Called only for its check: Cipher.getOutputSize throws on a cipher that was never
            // initialised, and the size it returns is discarded.
            unlocked.getOutputSize(0);
            return unlocked;
        }
    }
}
