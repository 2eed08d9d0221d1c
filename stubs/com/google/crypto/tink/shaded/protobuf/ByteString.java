// Stand-in for the protobuf byte string: the bytes of a key.
package com.google.crypto.tink.shaded.protobuf;

public final class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
