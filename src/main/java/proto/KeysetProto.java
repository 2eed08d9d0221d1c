/*
 * Holds a keyset: a primary key id and an ordered list of keys, added one at a time through addKey
 * on a Builder's instance. Keys keep their insertion order, and nothing here rejects a repeated id
 * or a primary id that matches no key.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeysetProto implements GeneratedMessageLite.Msg {
   private int primaryKeyId;
   private ArrayList<KeysetKey> key = new ArrayList<>();

   public static GeneratedMessageLite.Builder newBuilder() {
      return new GeneratedMessageLite.Builder(new KeysetProto());
   }

   public static void addKey(KeysetProto m, KeysetKey v) {
      m.key.add(v);
   }

   public static void setPrimaryKeyId(KeysetProto m, int v) {
      m.primaryKeyId = v;
   }

   public int getPrimaryKeyId() {
      return primaryKeyId;
   }

   public int getKeyCount() {
      return key.size();
   }

   /**
    * A read-only view over the live list, so keys added later through addKey show up in it.
    */
   public List<KeysetKey> getKeyList() {
      return Collections.unmodifiableList(key);
   }

   public KeysetKey getKey(int i) {
      return key.get(i);
   }

   @Override
   public GeneratedMessageLite.Msg copy() {
      KeysetProto c = new KeysetProto();
      c.primaryKeyId = primaryKeyId;
      // Gets a new list holding the same KeysetKey objects.
      c.key.addAll(key);
      return c;
   }
}
