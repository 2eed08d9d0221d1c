/*
 * Formats keyset metadata as text for logs.
 */
package keyset;

import proto.KeysetKey;
import proto.KeysetProto;

public final class KeysetUtil {
   // Read only so that the class is initialized.
   public static int initMarker;

   // Ids, type URLs, statuses and prefixes of a keyset; never its key bytes.
   public static String keysetInfo(KeysetProto keyset) {
      // Output starts with "primary_key_id: 7" and then adds one key_info line per key; an empty
      // key list gives only that first line.
      StringBuilder info = new StringBuilder("primary_key_id: ").append(keyset.getPrimaryKeyId());
      for (KeysetKey key : keyset.getKeyList()) {
         info.append("\nkey_info { type_url: \"").append(key.getKeyData().getTypeUrl())
            .append("\" status: ").append(key.getStatus())
            .append(" key_id: ").append(key.getKeyId())
            .append(" output_prefix_type: ").append(key.getOutputPrefixType()).append(" }");
      }
      return info.toString();
   }
}
