/*
 * Serializes values into a tagged binary form. Each value is one type byte followed by its
 * payload: strings and lists carry a variable-width size prefix, and numbers are little-endian.
 * write and read recurse through lists, so nesting works to any depth, and type 128 reuses the
 * list encoding. Only null, Boolean, Integer, Long, String, List and PurchasesResultMessage are
 * accepted, and anything else throws.
 */
package channels;

import billingapi.PurchasesResultMessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel's binary form: a type byte then the value, little-endian; 128 is a
 * PurchasesResultMessage written as the list of its fields.
 */
public class MessageCodec {

    public ByteBuffer encode(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return ByteBuffer.wrap(out.toByteArray());
    }

    void write(ByteArrayOutputStream out, Object v) {
        if (v == null) {
            out.write(0);
        } else if (v instanceof Boolean) {
            // Booleans have no payload: the type byte alone is 1 for true or 2 for false.
            out.write((Boolean) v ? 1 : 2);
        } else if (v instanceof Integer) {
            out.write(3);
            // Example: 5 becomes 03 05 00 00 00.
            writeLe(out, (Integer) v, 4);
        } else if (v instanceof Long) {
            out.write(4);
            writeLe(out, (Long) v, 8);
        } else if (v instanceof String) {
            // The size counts UTF-8 bytes, not chars: "é" is two bytes, so it is written 07 02 C3
            // A9.
            byte[] s = ((String) v).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            writeSize(out, s.length);
            out.write(s, 0, s.length);
        } else if (v instanceof PurchasesResultMessage) {
            PurchasesResultMessage m = (PurchasesResultMessage) v;
            out.write(128);
            // The fields go out as a nested list, so the bytes after 128 are 0C 02 followed by the
            // two values.
            write(out, Arrays.asList(m.billingResult, m.purchases));
        } else if (v instanceof List) {
            out.write(12);
            writeSize(out, ((List) v).size());
            for (Object o : (List) v) {
                write(out, o);
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + v);
        }
    }

    static void writeLe(ByteArrayOutputStream out, long v, int bytes) {
        for (int k = 0; k < bytes; k++) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so each step emits one byte,
            // lowest first; 0x0102 with 2 bytes gives 02 01.
            out.write((int) (v >> 8 * k));
        }
    }

    // Sizes under 254 take one byte; larger ones a marker (254 or 255) and 2 or 4 bytes.
    static void writeSize(ByteArrayOutputStream out, int n) {
        if (n < 254) {
            out.write(n);
        } else if (n <= 0xffff) {
            out.write(254);
            // Example: 300 (0x012C) is written FE 2C 01.
            writeLe(out, n, 2);
        } else {
            out.write(255);
            writeLe(out, n, 4);
        }
    }

    public Object decode(ByteBuffer b) {
        // Sets the caller's buffer to little-endian before reading, and reading advances its
        // position.
        return b == null ? null : read(b.order(ByteOrder.LITTLE_ENDIAN));
    }

    Object read(ByteBuffer b) {
        // Masking with 0xff maps the signed byte to 0..255; without it tag 128 would read as -128
        // and fall to default.
        switch (b.get() & 0xff) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return b.getInt();
            case 4:
                return b.getLong();
            case 7: {
                // A size larger than the bytes left makes b.get throw BufferUnderflowException.
                byte[] s = new byte[readSize(b)];
                b.get(s);
                return new String(s, StandardCharsets.UTF_8);
            }
            case 12: {
                int n = readSize(b);
                List l = new ArrayList(n);
                for (int k = 0; k < n; k++) {
                    l.add(read(b));
                }
                return l;
            }
            case 128: {
                // Expects the two-element list that write produced: the billing result first, then
                // the purchases.
                List l = (List) read(b);
                return new PurchasesResultMessage(l.get(0), (List) l.get(1));
            }
            default:
                // Any other type byte ends decoding here, including 5, 6 and 8 to 11, which write
                // never emits.
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    static int readSize(ByteBuffer b) {
        int n = b.get() & 0xff;
        // 254 reads an unsigned 2-byte size, while 255 reads a 4-byte int as signed.
        return n < 254 ? n : n == 254 ? b.getShort() & 0xffff : b.getInt();
    }
}
