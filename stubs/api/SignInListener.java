// Stand-in for the sign-in service's API clients: each registered one is in instances.
package api;

import java.util.HashSet;
import java.util.Set;

public class SignInListener {

    public static final Set instances = new HashSet();
}
