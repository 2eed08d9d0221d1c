/*
 * Throws security, index and missing-class failures with composed messages; none of these methods
 * returns normally.
 */
package errors;

import java.security.GeneralSecurityException;

public final class Failures {
   // Throws a GeneralSecurityException even from callers that do not declare it.
   public static void fail(String message) {
      // The cast to T is erased at run time, so the checked GeneralSecurityException propagates
      // unchanged even though T is RuntimeException.
      Failures.<RuntimeException>sneaky(new GeneralSecurityException(message));
   }

   public static void failIndex(int size, StringBuilder message) {
      // Appends size to the caller's builder, so "size: " and 3 give "size: 3", and the builder
      // keeps that text.
      throw new IndexOutOfBoundsException(message.append(size).toString());
   }

   public static void failMissing(String message, Class cls) throws GeneralSecurityException {
      throw new GeneralSecurityException(message + cls.getName());
   }

   private static <T extends Throwable> void sneaky(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
