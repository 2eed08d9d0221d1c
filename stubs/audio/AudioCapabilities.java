// Stand-in for the audio output device's capabilities.
package audio;

public final class AudioCapabilities {
}
