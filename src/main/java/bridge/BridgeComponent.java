package bridge;

/** A part of the plug-in bridge. */
public interface BridgeComponent {
}
