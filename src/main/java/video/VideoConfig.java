package video;

/** Video settings that a helper keeps. */
public final class VideoConfig {
}
