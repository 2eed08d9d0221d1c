/*
 * Throws IllegalStateException or IllegalArgumentException with the given message.
 */
package failures;

public final class StateFailures {
   public static void fail(String message) {
      throw new IllegalStateException(message);
   }

   public static void failArgument(String message) {
      throw new IllegalArgumentException(message);
   }
}
