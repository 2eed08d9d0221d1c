/*
 * Starts a StringBuilder holding head, then value in decimal, then tail.
 */
package strings;

public final class Builders {
   public static StringBuilder start(String head, int value, String tail) {
      return new StringBuilder(head).append(value).append(tail);
   }
}
