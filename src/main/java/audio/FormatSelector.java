/*
 * Shared default instance with no state of its own.
 */
package audio;

/** Chooses the output format of the audio sink. */
public final class FormatSelector {

    public static final FormatSelector DEFAULT = new FormatSelector();
}
