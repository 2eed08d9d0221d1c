// Stand-in for a primitive wrapper: builds the primitive of its class from a keyset handle.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public interface PrimitiveWrapper {
    Object wrap(Object handle, PrimitiveFactory factory) throws GeneralSecurityException;
}
