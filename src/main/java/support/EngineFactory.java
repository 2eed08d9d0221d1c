/*
 * Returns an engine for a transformation name, or throws when the algorithm or padding is
 * unavailable.
 */
package support;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Gives a crypto engine instance for a transformation.
 */
public interface EngineFactory {

    Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
