/*
 * Holds one keyset entry: the key's data, its status, its numeric id and its output prefix type.
 * It is filled like the other messages, through static setters on the instance a Builder holds. An
 * entry that was never set up reads as UNKNOWN_STATUS, id 0 and UNKNOWN_PREFIX.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeysetKey implements GeneratedMessageLite.Msg {
   /**
    * Null until setKeyData runs; hasKeyData is the only way to tell, because getKeyData never
    * returns null.
    */
   private KeyDataProto keyData;
   private KeyStatusType status = KeyStatusType.UNKNOWN_STATUS;
   private int keyId;
   private OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

   public static GeneratedMessageLite.Builder newBuilder() {
      return new GeneratedMessageLite.Builder(new KeysetKey());
   }

   public static void setKeyData(KeysetKey m, KeyDataProto v) {
      m.keyData = v;
   }

   public static void setStatus(KeysetKey m, KeyStatusType v) {
      m.status = v;
   }

   public static void setKeyId(KeysetKey m, int v) {
      m.keyId = v;
   }

   public static void setOutputPrefixType(KeysetKey m, OutputPrefixType v) {
      m.outputPrefixType = v;
   }

   public boolean hasKeyData() {
      return keyData != null;
   }

   // An unset message field reads as an empty one.
   public KeyDataProto getKeyData() {
      return keyData == null ? new KeyDataProto() : keyData;
   }

   public KeyStatusType getStatus() {
      return status;
   }

   public int getKeyId() {
      return keyId;
   }

   public OutputPrefixType getOutputPrefixType() {
      return outputPrefixType;
   }

   /**
    * Shallow: the copy shares the same KeyDataProto object.
    */
   @Override
   public GeneratedMessageLite.Msg copy() {
      KeysetKey c = new KeysetKey();
      c.keyData = keyData;
      c.status = status;
      c.keyId = keyId;
      c.outputPrefixType = outputPrefixType;
      return c;
   }
}
