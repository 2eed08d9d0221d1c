/*
 * Holds a key's data: its type URL, its key bytes and its key material type. newBuilder wraps a
 * fresh instance in a Builder, callers set fields through the static setters on that instance and
 * then build it, and the getters read the fields back.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyDataProto implements GeneratedMessageLite.Msg {
   private String typeUrl = "";
   private ByteString value = new ByteString(new byte[0]);
   private KeyMaterialType keyMaterialType = KeyMaterialType.UNKNOWN_KEYMATERIAL;

   public static GeneratedMessageLite.Builder newBuilder() {
      return new GeneratedMessageLite.Builder(new KeyDataProto());
   }

   public static void setTypeUrl(KeyDataProto m, String v) {
      m.typeUrl = v;
   }

   public static void setValue(KeyDataProto m, ByteString v) {
      m.value = v;
   }

   public static void setKeyMaterialType(KeyDataProto m, KeyMaterialType v) {
      m.keyMaterialType = v;
   }

   public String getTypeUrl() {
      return typeUrl;
   }

   public ByteString getValue() {
      return value;
   }

   public KeyMaterialType getKeyMaterialType() {
      return keyMaterialType;
   }

   /**
    * Copies field by field; the ByteString is shared with the copy, not duplicated.
    */
   @Override
   public GeneratedMessageLite.Msg copy() {
      KeyDataProto c = new KeyDataProto();
      c.typeUrl = typeUrl;
      c.value = value;
      c.keyMaterialType = keyMaterialType;
      return c;
   }
}
