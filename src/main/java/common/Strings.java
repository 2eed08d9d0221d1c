/*
 * Joins a prefix, an int in decimal and a suffix, so "x=", 3, ";" gives "x=3;".
 */
package common;

public final class Strings {
   public static String concat(String head, int value, String tail) {
      return head + value + tail;
   }
}
