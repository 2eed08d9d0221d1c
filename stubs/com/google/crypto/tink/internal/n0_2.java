// Stand-in for a snapshot of the key serialization registry: parsers and serializers by index.
package com.google.crypto.tink.internal;

import java.util.HashMap;

public final class n0_2 {
    public final HashMap<l0_2, Object> b = new HashMap<>();
}
