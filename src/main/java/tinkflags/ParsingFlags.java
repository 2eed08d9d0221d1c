/*
 * validateKeysets is one shared instance whose AtomicBoolean starts false and can be switched from
 * any thread.
 */
package tinkflags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ParsingFlags {
   // When set, keysets with a bad key, a repeated id or no primary are rejected on parsing.
   public static final ParsingFlags validateKeysets = new ParsingFlags();

   public final AtomicBoolean value = new AtomicBoolean(false);
}
