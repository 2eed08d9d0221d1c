// Stand-in for the media player's subtitle renderer: it keeps its output and looper, decodes nothing.
package textout;

import android.os.Looper;

import player.Renderer;
import player.RendererListener;

public final class TextRenderer implements Renderer {

    public final RendererListener output;
    public final Looper looper;

    public TextRenderer(RendererListener output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
