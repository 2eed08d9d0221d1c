// Stand-in for the media player's video renderer: it keeps its settings and draws nothing.
package video;

import player.Renderer;

public final class VideoRenderer implements Renderer {

    public final VideoRendererBuilder builder;

    public VideoRenderer(VideoRendererBuilder builder) {
        this.builder = builder;
    }
}
