// Stand-in for the media player's renderer type; the renderers here decode and draw nothing.
package player;

public interface Renderer {
}
