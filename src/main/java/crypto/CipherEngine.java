/*
 * Creates Cipher instances for a transformation string. It uses the given provider or, when that
 * is null, the first installed provider that supports the transformation.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Makes ciphers; a null provider means the platform's preferred one.
 */
public final class CipherEngine {

    public Cipher create(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Either call throws NoSuchAlgorithmException or NoSuchPaddingException when the
        // transformation is unavailable.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }
}
