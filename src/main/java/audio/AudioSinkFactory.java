/*
 * Holds the builder whose sink the audio renderer receives. The builder is shared by reference.
 */
package audio;

/**
 * Gives the audio renderer the sink that its builder holds.
 */
public final class AudioSinkFactory {

    public final AudioSinkBuilder builder;

    public AudioSinkFactory(AudioSinkBuilder builder) {
        this.builder = builder;
    }
}
