/*
 * Turns key code points into characters. One pending accent is kept between calls, so a dead key
 * can change the next character typed.
 */
package keys;

import android.view.KeyCharacterMap;

/** Combines a dead key (a combining accent) with the character typed after it. */
public final class CharacterCombiner {

    // The accent waiting for its character, 0 if none.
    public int pending;

    public Character apply(int codePoint) {
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // A second dead key combines with the first where a combination exists.
            int combined = pending != 0 ? KeyCharacterMap.getDeadChar(pending, accent) : 0;
            // After two dead keys combine, pending holds the combination, and the next character
            // is combined with that.
            pending = combined != 0 ? combined : accent;
            // A dead key yields the bare accent, not 0.
            return (char) accent;
        }
        // Keys without a character (such as shift) leave a waiting accent in place.
        if (pending != 0 && codePoint != 0) {
            // Example: a pending acute accent followed by e gives é. pending clears whether or not
            // a combination exists, and without one the plain character is returned.
            int combined = KeyCharacterMap.getDeadChar(pending, codePoint);
            pending = 0;
            if (combined != 0) {
                return (char) combined;
            }
        }
        // The cast keeps only the low 16 bits of the code point.
        return (char) codePoint;
    }
}
