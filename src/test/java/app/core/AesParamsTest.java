/*
 * Checks how AppHelper builds AES parameters: both a key size and a variant must be set, and only
 * some key sizes are accepted.
 */
package app.core;

import static org.junit.Assert.*;

import aes.AesParams;
import aes.Variant;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesParamsTest {
   @Test
   public void buildsParamsFromKeySizeAndVariant() throws Exception {
      AppHelper helper = new AppHelper(0, Variant.TINK, null);
      helper.setKeySize(32);
      AesParams params = helper.buildParams();
      assertEquals(32, params.keySizeBytes);
      assertEquals(Variant.TINK, params.variant);
      helper.setKeySize(16);
      assertEquals(16, helper.buildParams().keySizeBytes);
   }

   @Test
   public void rejectsWrongSizeAndMissingParts() throws Exception {
      AppHelper helper = new AppHelper(0, false);
      // A 24-byte size is refused at once by setKeySize, while 16 and 32 are accepted.
      assertThrows(InvalidAlgorithmParameterException.class, () -> helper.setKeySize(24));
      helper.setKeySize(16);
      // With a valid size but no variant, buildParams fails and names the missing variant.
      assertEquals("Variant is not set", assertThrows(GeneralSecurityException.class, helper::buildParams).getMessage());
      helper.extra = Variant.TINK;
      // After clear the key size is gone, so the error now names it even though a variant was set
      // just before.
      helper.clear();
      assertEquals("Key size is not set", assertThrows(GeneralSecurityException.class, helper::buildParams).getMessage());
   }
}
