// Stand-in for a primitive wrapper: builds the primitive of its class from a keyset handle.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

public interface g0_2 {
    Object b(Object handle, d0_2 factory) throws GeneralSecurityException;
}
