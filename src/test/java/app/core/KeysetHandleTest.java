/*
 * Tests a keyset handle made by AppHelper.fromKeyset. It covers reading entries and the primary,
 * turning the handle back into a KeysetProto, printing it without key bytes, and getting a
 * primitive through a wrapper added to the shared registry. The registries and the STRICT flag are
 * global, so every test that changes them undoes the change in finally.
 */
package app.core;

import static org.junit.Assert.*;
import static proto.KeyStatusType.*;
import static proto.OutputPrefixType.*;

import com.google.crypto.tink.internal.*;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import proto.*;

@RunWith(RobolectricTestRunner.class)
public class KeysetHandleTest {
   static final Class<GeneralSecurityException> GSE = GeneralSecurityException.class;
   /**
    * A minimal primitive type that the tests register a wrapper for; it maps bytes to a tag.
    */
   interface Tag { byte[] compute(byte[] data) throws GeneralSecurityException; }

   /**
    * Every key built here carries these 16 bytes, so an HMAC computed directly with them gives the
    * expected tag.
    */
   static final byte[] SECRET = "0123456789abcdef".getBytes();
   static final AtomicBoolean STRICT = tinkflags.ParsingFlags.validateKeysets.value;

   /**
    * Builds a key whose data always holds SECRET with SYMMETRIC material; only the id, status,
    * prefix and type URL vary.
    */
   static KeysetKey key(int id, KeyStatusType status, OutputPrefixType prefix, String url) {
      GeneratedMessageLite.Builder data = KeyDataProto.newBuilder();
      KeyDataProto.setTypeUrl((KeyDataProto)data.instance, url);
      KeyDataProto.setValue((KeyDataProto)data.instance, new ByteString(SECRET));
      KeyDataProto.setKeyMaterialType((KeyDataProto)data.instance, KeyMaterialType.SYMMETRIC);
      GeneratedMessageLite.Builder k = KeysetKey.newBuilder();
      KeysetKey.setKeyData((KeysetKey)k.instance, (KeyDataProto)data.build());
      KeysetKey.setStatus((KeysetKey)k.instance, status);
      KeysetKey.setKeyId((KeysetKey)k.instance, id);
      KeysetKey.setOutputPrefixType((KeysetKey)k.instance, prefix);
      return (KeysetKey)k.build();
   }

   /**
    * Keys keep the given order, and primary need not match any key, which lets a test build a
    * keyset that has no primary.
    */
   static KeysetProto keyset(int primary, KeysetKey... keys) {
      GeneratedMessageLite.Builder b = KeysetProto.newBuilder();
      for (KeysetKey k : keys) { KeysetProto.addKey((KeysetProto)b.instance, k); }
      KeysetProto.setPrimaryKeyId((KeysetProto)b.instance, primary);
      return (KeysetProto)b.build();
   }

   static KeysetProto twoKeys() {
      // Key 7 is enabled and primary; key 9 is disabled, with a RAW prefix and another type URL.
      return keyset(7, key(7, ENABLED, TINK, "type/hmac"), key(9, DISABLED, RAW, "type/old"));
   }

   static byte[] hmac(byte[] key, byte[] data) throws GeneralSecurityException {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      return mac.doFinal(data);
   }

   @Test
   public void handleReadsBackItsKeysetAndInfo() throws Exception {
      AppHelper handle = AppHelper.fromKeyset(twoKeys());
      assertEquals(7, handle.getPrimary().id);
      // getEntryAt goes by position, so index 1 is key 9.
      assertEquals(9, handle.getEntryAt(1).id);
      KeysetProto back = handle.toProto();
      assertEquals(7, back.getPrimaryKeyId());
      assertEquals(RAW, back.getKey(1).getOutputPrefixType());
      // toProto keeps the key bytes, even though toString leaves them out.
      assertArrayEquals(SECRET, back.getKey(0).getKeyData().getValue().bytes);
      String info = handle.toString();
      assertTrue(info, info.contains("type_url: \"type/old\" status: DISABLED key_id: 9 output_prefix_type: RAW"));
      // The key bytes must never appear in the printed form.
      assertFalse(info.contains("0123456789abcdef"));
   }

   @Test
   public void primitiveComesFromRegisteredWrapper() throws Exception {
      AppHelper handle = AppHelper.fromKeyset(twoKeys());
      HashMap<Class<?>, PrimitiveWrapper> wrappers = MutablePrimitiveRegistry.INSTANCE.registry.get().wrappers;
      try {
         // With no wrapper registered for Tag, getPrimitive fails.
         assertThrows(GSE, () -> handle.getPrimitive(Tag.class));
         // The wrapper serializes the handle's primary key back to proto form and computes
         // HMAC-SHA256 with its value bytes.
         wrappers.put(Tag.class, (h, factory) -> {
            ProtoKeySerialization s = (ProtoKeySerialization)MutableSerializationRegistry.INSTANCE.serializeKey(((AppHelper)h).getPrimary().getKey());
            return (Tag)data -> hmac(s.value.bytes, data);
         });
         Tag tag = (Tag)handle.getPrimitive(Tag.class);
         // The tag equals HMAC-SHA256 over SECRET, which shows the primary's bytes reached the
         // wrapper.
         assertArrayEquals(hmac(SECRET, new byte[] {1, 2}), tag.compute(new byte[] {1, 2}));
         AppHelper disabled = AppHelper.fromKeyset(keyset(9, key(9, DISABLED, RAW, "t")));
         // A keyset whose only key, the primary, is disabled gives no primitive.
         assertThrows(GSE, () -> disabled.getPrimitive(Tag.class));
      } finally {
         // The wrapper map is shared, so the entry is removed even when an assertion fails.
         wrappers.remove(Tag.class);
      }
   }

   @Test
   public void badKeysAreKeptWhenLenientAndRejectedWhenStrict() throws Exception {
      HashMap<RegistryIndex, Object> parsers = MutableSerializationRegistry.INSTANCE.registry.get().entries;
      RegistryIndex index = new RegistryIndex(ProtoKeySerialization.class, "type/bad");
      // Any key with type URL "type/bad" now fails to parse with "bad key".
      parsers.put(index, (MutableSerializationRegistry.Parser)s -> { throw new GeneralSecurityException("bad key"); });
      // Key 8 fails its parser and key 9 has UNKNOWN_STATUS, yet lenient parsing still builds the
      // handle.
      KeysetProto bad = keyset(7, key(7, ENABLED, TINK, "type/hmac"),
            key(8, ENABLED, TINK, "type/bad"),
            key(9, UNKNOWN_STATUS, TINK, "type/hmac"));
      try {
         AppHelper handle = AppHelper.fromKeyset(bad);
         assertEquals("Keyset-Entry at position 1 didn't parse correctly",
               assertThrows(IllegalStateException.class, () -> handle.getEntryAt(1)).getMessage());
         // Key 9, with UNKNOWN_STATUS, is also refused when read.
         assertThrows(IllegalStateException.class, () -> handle.getEntryAt(2));
         assertEquals("Invalid index 3 for keyset of size 3",
               assertThrows(IndexOutOfBoundsException.class, () -> handle.getEntryAt(3)).getMessage());
         assertTrue(assertThrows(GSE, () -> handle.getPrimitive(Tag.class))
               .getMessage().contains("index 1 and type_url type/bad"));
         KeysetProto noPrimary = keyset(1, key(9, ENABLED, RAW, "t"));
         // Primary 1 matches no key; leniently this fails only when getPrimary is called.
         assertThrows(IllegalStateException.class, () -> AppHelper.fromKeyset(noPrimary).getPrimary());
         STRICT.set(true);
         // Under STRICT, the parser's own error surfaces from fromKeyset.
         assertEquals("bad key", assertThrows(GSE, () -> AppHelper.fromKeyset(bad)).getMessage());
         parsers.remove(index);
         // With the failing parser gone, the keyset still holds key 9 with UNKNOWN_STATUS and is
         // still rejected.
         assertThrows(GSE, () -> AppHelper.fromKeyset(bad));
         assertThrows(GSE, () -> AppHelper.fromKeyset(noPrimary));
         KeysetKey five = key(5, ENABLED, TINK, "t");
         // Two copies of key 5 give a duplicate-id error.
         assertTrue(assertThrows(GSE, () -> AppHelper.fromKeyset(keyset(5, five, five)))
               .getMessage().startsWith("KeyID 5 is duplicated"));
      } finally {
         // The flag is global, so it is always reset.
         STRICT.set(false);
         parsers.remove(index);
      }
      // An empty keyset is refused even under lenient parsing.
      assertThrows(GSE, () -> AppHelper.fromKeyset(keyset(0)));
      ProtoKeySerialization tied = AppHelper.parseKeyData(key(3, ENABLED, TINK, "t"));
      // A serialization parsed from key 3 and wrapped as a LegacyProtoKey cannot become an entry
      // with id 4.
      assertThrows(GSE, () -> AppHelper.toKeysetEntry(new LegacyProtoKey(tied), ENABLED, 4));
   }
}
