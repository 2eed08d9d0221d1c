package bridge;

/** Hosts the plug-in bridge. */
public final class BridgeHost {
}
