// Stand-in for the sign-in service's session manager: counts the sign-outs it is told of.
package session;

public final class SessionManager {

    public static int signOuts;

    public static synchronized void onSignOut() {
        signOuts++;
    }
}
