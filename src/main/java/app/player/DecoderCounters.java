package app.player;

/** Counters of a video decoder, reported when video is disabled; a decoder holds their lock while writing. */
public final class DecoderCounters {}
