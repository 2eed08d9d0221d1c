// Stand-in for the media player's camera-motion renderer; it renders nothing.
package motion;

import player.Renderer;

public final class MotionRenderer implements Renderer {
}
