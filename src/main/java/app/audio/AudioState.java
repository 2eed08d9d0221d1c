/*
 * Static slot for the AudioManager, null until some code stores it.
 */
package app.audio;

import android.media.AudioManager;

/** The audio service, shared once fetched. */
public final class AudioState {
    public static AudioManager audioManager;
}
