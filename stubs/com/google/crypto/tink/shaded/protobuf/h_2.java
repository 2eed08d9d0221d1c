// Stand-in for the protobuf byte string: the bytes of a key.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 {
    public final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
