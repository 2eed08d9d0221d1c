/*
 * Exposes the base class's checks and adds check as a short name that calls checkState.
 */
package checks;

/**
 * The checks of app.base.Checks, with check as the state check.
 */
public final class Checks extends app.base.Checks {

    public static void check(boolean ok) {
        checkState(ok);
    }
}
