// Stand-in for the media player's image renderer: it keeps its decoder factory, decodes nothing.
package image;

import bandwidth.DecoderFactory;

import player.Renderer;

public final class ImageRenderer implements Renderer {

    public final DecoderFactory decoders;

    public ImageRenderer(DecoderFactory decoders) {
        this.decoders = decoders;
    }
}
