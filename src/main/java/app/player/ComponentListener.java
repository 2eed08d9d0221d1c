/*
 * Holds the player that receives its renderers' events.
 */
package app.player;

/** The player's listener for its renderers' events. */
public final class ComponentListener {
    public final PlayerImpl player;

    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
