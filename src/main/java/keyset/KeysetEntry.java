/*
 * Records one keyset key with its status in both proto and enum form, together with flags for
 * being primary and for a failed parse.
 */
package keyset;

import com.google.crypto.tink.Key;

import proto.KeyStatusType;

public final class KeysetEntry {
   public final Key key;
   public final int id;
   /**
    * Kept as read, alongside the mapped status below.
    */
   public final KeyStatusType protoStatus;
   public final KeyStatus status;
   public final boolean primary;
   public final boolean parseFailed;

   public KeysetEntry(Key key, KeyStatusType protoStatus, int id, boolean primary, boolean parseFailed) {
      this.key = key;
      this.protoStatus = protoStatus;
      // A status outside ENABLED, DISABLED and DESTROYED counts as DISABLED.
      this.status = protoStatus == KeyStatusType.UNKNOWN_STATUS ? KeyStatus.DISABLED : KeyStatus.valueOf(protoStatus.name());
      this.id = id;
      this.primary = primary;
      this.parseFailed = parseFailed;
   }

   public Key getKey() {
      return key;
   }
}
