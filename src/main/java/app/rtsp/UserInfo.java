/*
 * Immutable username and password pair. parseUserInfo gives an empty password, not null, when the
 * user info has no colon.
 */
package app.rtsp;

/**
 * Credentials from a uri's user info.
 */
public final class UserInfo {

    public final String username;
    public final String password;

    public UserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
