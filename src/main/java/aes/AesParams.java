/*
 * Immutable pair of an AES key size in bytes and its output-prefix variant.
 */
package aes;

public final class AesParams {
   public final int keySizeBytes;
   public final Variant variant;

   public AesParams(int keySizeBytes, Variant variant) {
      this.keySizeBytes = keySizeBytes;
      this.variant = variant;
   }
}
