package proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.t_2;

public final class KeyDataProto implements t_2.Msg {
   private String typeUrl = "";
   private h_2 value = new h_2(new byte[0]);
   private KeyMaterialType keyMaterialType = KeyMaterialType.UNKNOWN_KEYMATERIAL;

   public static t_2 newBuilder() {
      return new t_2(new KeyDataProto());
   }

   public static void setTypeUrl(KeyDataProto m, String v) {
      m.typeUrl = v;
   }

   public static void setValue(KeyDataProto m, h_2 v) {
      m.value = v;
   }

   public static void setKeyMaterialType(KeyDataProto m, KeyMaterialType v) {
      m.keyMaterialType = v;
   }

   public String getTypeUrl() {
      return typeUrl;
   }

   public h_2 getValue() {
      return value;
   }

   public KeyMaterialType getKeyMaterialType() {
      return keyMaterialType;
   }

   @Override
   public t_2.Msg copy() {
      KeyDataProto c = new KeyDataProto();
      c.typeUrl = typeUrl;
      c.value = value;
      c.keyMaterialType = keyMaterialType;
      return c;
   }
}
