// Stand-in for the audio output device: it keeps the settings it is built with and plays nothing.
package audio;

import channel.Holder;

public final class AudioSink {

    public final Holder settings;

    public AudioSink(Holder settings) {
        this.settings = settings;
    }
}
