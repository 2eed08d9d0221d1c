/*
 * Carries one flag, fixed at construction, saying whether debug messages print.
 */
package debug;

/**
 * Whether debug messages are printed.
 */
public final class DebugConfig {

    public final boolean enabled;

    public DebugConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
