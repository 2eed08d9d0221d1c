// Stand-in for the media player's renderer event listener.
package player;

public interface RendererListener {

    void onAudioSinkError(Exception error);
}
