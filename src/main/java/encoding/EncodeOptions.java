package encoding;

/**
 * Options for a DataEncoder.
 */
public final class EncodeOptions {
}
