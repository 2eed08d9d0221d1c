// Stand-in for the media player's metadata renderer: it keeps its output and looper, decodes nothing.
package metadata;

import android.os.Looper;

import player.Renderer;
import player.RendererListener;

public final class MetadataRenderer implements Renderer {

    public final RendererListener output;
    public final Looper looper;

    public MetadataRenderer(RendererListener output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
